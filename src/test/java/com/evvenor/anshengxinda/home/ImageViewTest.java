/*
 * Uploads a photo straight to the server's head-upload endpoint with OkHttp and stores a resume
 * whose front photo is the returned url. The resume screen is then opened for the signed-in user
 * and its ID-photo view tapped. The started intent must carry the same url as image_path, and the
 * image screen launched from it must end up showing the decoded photo scaled to its own width.
 */
package com.evvenor.anshengxinda.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ImageView;

import com.evvenor.anshengxinda.AppTestBase;
import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.ui.activity.ImageActivity;
import com.evvenor.anshengxinda.ui.activity.MyResumeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** An image full screen: the ID photo of my resume. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewTest extends AppTestBase {

    @Test
    public void tappingAnUploadedIdPhotoShowsItFullScreen() throws Exception {
        String userId = PersonalSession.signIn();
        File photo = PersonalSession.photo(RuntimeEnvironment.getApplication().getCacheDir(), 640, 400);
        // A multipart form with one part named file holding the PNG bytes.
        RequestBody upload = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", photo.getName(), RequestBody.create(MediaType.get("image/png"), Files.readAllBytes(photo.toPath()))).build();
        String url;
        try (Response answer = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("anbao.server") + "/member/user/importHead").post(upload).build()).execute()) {
            // The reply is JSON whose obj.url is the stored image's address; that address is
            // stored on the resume as is.
            url = com.google.gson.JsonParser.parseString(answer.body().string()).getAsJsonObject().getAsJsonObject("obj").get("url").getAsString();
        }
        JsonObject resume = new JsonObject();
        resume.addProperty("userid", userId);
        resume.addProperty("names", "张三");
        resume.addProperty("frontphoto", url);
        // The resume is keyed by the signed-in user's id, so the resume list request returns it.
        server().store.insert("resumes", resume);

        MyResumeActivity myResume = launch(MyResumeActivity.class);
        // Log lines carry a suffix after the request, so the match is on the start.
        waitFor(() -> server().log().stream().anyMatch(l -> l.startsWith("POST /ebaoan/permyresume/list")));
        settle();
        myResume.findViewById(R.id.iv_front_id_card).performClick();
        Intent full = nextStarted(myResume);
        assertEquals(ImageActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(url, full.getStringExtra("image_path"));
        // The wait below cross-multiplies 400 / 640 = 5 / 8 to avoid integer division: on a view
        // 1080 wide the drawable must be 675 high.
        ImageView shown = launch(ImageActivity.class, full).findViewById(R.id.photo_image);
        // the 640 x 400 photo, fitted to the screen's width
        waitFor(() -> shown.getDrawable() != null && shown.getDrawable().getIntrinsicWidth() == shown.getWidth()
                && shown.getDrawable().getIntrinsicHeight() * 8 == shown.getWidth() * 5);
    }
}
