/*
 * Signs in a legacy user and edits the profile through the user center's screens, checking each
 * change in the live stored user object. The address and telephone are edited first. Then the
 * avatar is uploaded, followed by the ID and diploma pairs and a single "other" photo, and finally
 * the other photo is deleted. Every picture goes through pickAndUpload, which counts importHead
 * posts in the server log and waits for exactly one more. The user object and the photo path are
 * set at the start of the test and shared by all the helpers.
 */
package com.evvenor.anshengxinda.legacy;

import static com.evvenor.anshengxinda.legacy.LegacySession.pickPhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.AppTestBase;
import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.ui.activity.ModifyUserInfoActivity;
import com.evvenor.anshengxinda.ui.activity.UploadEducationActivity;
import com.evvenor.anshengxinda.ui.activity.UploadIdPicActivity;
import com.evvenor.anshengxinda.ui.activity.UploadOtherPicActivity;
import com.evvenor.anshengxinda.ui.activity.UserCenterActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The legacy user center edits the profile fields, the avatar, the ID, diploma and other photos. */
public class UserCenterEditsTest extends AppTestBase {

    /**
     * This is the stored user object itself, so server-side writes show up in it without
     * reloading.
     */
    private JsonObject user;
    private String photo;

    private long uploads() {
        return count("POST /member/user/importHead");
    }

    /**
     * Waits for the count to grow by exactly one, so each pick is tied to its own upload before
     * the next one starts.
     */
    private void pickAndUpload(Activity screen, int view) throws InterruptedException {
        long before = uploads();
        pickPhoto(screen, screen.findViewById(view), photo);
        waitFor(() -> uploads() == before + 1);
        settle();
    }

    /** Opens the screen from the user center's button, picks a photo for each view and saves. */
    private <T extends Activity> void uploadPair(UserCenterActivity center, int button, Class<T> cls, int first, int second, String keyA, String keyB)
            throws InterruptedException {
        // Settles first so the user center has handled the previous screen's return before the
        // button is clicked.
        settle();
        center.findViewById(button).performClick();
        T screen = launch(cls, nextStarted(center));
        pickAndUpload(screen, first);
        pickAndUpload(screen, second);
        screen.findViewById(R.id.tv_right).performClick();
        waitFor(screen::isFinishing);
        // Both keys must hold server upload paths, and the next check requires the two to differ
        // even though the same file was picked for both.
        assertTrue(user.get(keyA).getAsString().startsWith("/upload/") && user.get(keyB).getAsString().startsWith("/upload/"));
        assertNotEquals(user.get(keyA), user.get(keyB));
    }

    @Test
    public void profileFieldsAvatarAndPhotosAreSavedAndShown() throws Exception {
        user = LegacySession.signIn();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        // A small file on disk, only there to be picked.
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        photo = file.getPath();
        // Granted up front so the photo picker can open without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserCenterActivity center = launch(UserCenterActivity.class);
        // Waits for the server's profile to load, so later edits change loaded values.
        waitFor(() -> "北京市东城区".equals(text(center, R.id.tv_dizhi)));

        center.findViewById(R.id.iv_edit_info).performClick();
        ModifyUserInfoActivity modify = launch(ModifyUserInfoActivity.class, nextStarted(center));
        ((TextView) modify.findViewById(R.id.edit_dizhi)).setText("北京市朝阳区建国路1号");
        ((TextView) modify.findViewById(R.id.edit_telephone)).setText("13700137000");
        modify.findViewById(R.id.tv_right).performClick();
        waitFor(() -> "北京市朝阳区建国路1号".equals(text(center, R.id.tv_dizhi)));
        assertEquals("13700137000", text(center, R.id.tv_telephone));
        // Editing the address and telephone must leave the nickname as it was.
        assertEquals("王保安", user.get("nickName").getAsString());

        settle();
        pickAndUpload(center, R.id.img_head);
        // The avatar uses the same upload counting; the stored headUrl is then checked for an
        // upload path.
        waitFor(() -> user.has("headUrl") && user.get("headUrl").getAsString().startsWith("/upload/"));

        uploadPair(center, R.id.iv_edit_id_pic, UploadIdPicActivity.class, R.id.iv_id_zheng, R.id.iv_id_fan, "idcardA", "idcardB");
        uploadPair(center, R.id.iv_edit_education_pic, UploadEducationActivity.class, R.id.iv_education_1, R.id.iv_education_2, "diplomaA", "diplomaB");

        settle();
        center.findViewById(R.id.iv_add_other_pic).performClick();
        UploadOtherPicActivity other = launch(UploadOtherPicActivity.class, nextStarted(center));
        pickAndUpload(other, R.id.iv_id_zheng);
        other.findViewById(R.id.tv_right).performClick();
        waitFor(() -> user.has("otherCard") && user.get("otherCard").getAsString().startsWith("/upload/"));
        // The saved path is kept so that saving again without a new pick can be shown to leave it
        // unchanged.
        String saved = user.get("otherCard").getAsString();
        settle();
        center.findViewById(R.id.iv_add_other_pic).performClick();
        UploadOtherPicActivity unchanged = launch(UploadOtherPicActivity.class, nextStarted(center));
        unchanged.findViewById(R.id.tv_right).performClick(); // saved with no new picture
        waitFor(unchanged::isFinishing);
        assertEquals(saved, user.get("otherCard").getAsString());
        RecyclerView others = center.findViewById(R.id.recyclerview_other_pic);
        // Waits for exactly one other-photo row whose delete icon is visible before tapping it.
        waitFor(() -> others.getChildCount() == 1 && others.getChildAt(0).findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE);
        settle();
        others.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        // Deleting the row clears otherCard to an empty string rather than removing the key.
        waitFor(() -> user.get("otherCard").getAsString().isEmpty());
    }
}
