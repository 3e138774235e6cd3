/*
 * Tests the feedback form that attaches photos. A PNG of known size is written to the cache,
 * handed back to the screen as a picture-selector result for the picker it started, and the form
 * is then submitted. The first test reads the uploaded image back from the server to check how it
 * was scaled and which fields were sent. The second drives three submits that each fail in a
 * different way and checks that the loading dialog is down after each and that nothing was stored.
 */
package com.evvenor.anshengxinda.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.evvenor.anshengxinda.AppTestBase;
import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.ui.activity.FeedBackActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

/** Feedback with photos. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedBackTest extends AppTestBase {

    @Test
    public void feedbackUploadsItsPhotosDownscaledAndSendsTheirAddresses() throws Exception {
        // signIn returns the stored user's id, which the sent record must carry as userid.
        String userId = PersonalSession.signIn();
        File photo = PersonalSession.photo(RuntimeEnvironment.getApplication().getCacheDir(), 1600, 1200);
        // Storage permission is granted before the screen opens, so the pick below is not stopped
        // by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedBackActivity feedback = launch(FeedBackActivity.class);
        PersonalSession.rows(feedback.findViewById(R.id.pic_recyclerview)).get(0).findViewById(R.id.ll_select_pic).performClick();
        // The picker intent is kept so the result below is delivered for that very request.
        Intent picker = nextStarted(feedback);
        LocalMedia picked = new LocalMedia();
        picked.setAndroidQToPath(photo.getPath());
        // putIntentResult wraps the one picked photo in the result data the screen reads on
        // RESULT_OK.
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        // Two rows are shown after the pick, one of them the picked photo.
        assertEquals(2, PersonalSession.rows(feedback.findViewById(R.id.pic_recyclerview)).size());

        ((TextView) feedback.findViewById(R.id.et_problem_title)).setText("排班时间不对");
        ((TextView) feedback.findViewById(R.id.et_problem_detail)).setText("任务中心显示的排班比实际早一小时");
        feedback.findViewById(R.id.btn_commit).performClick();
        waitFor(feedback::isFinishing);
        JsonObject sent = server().store.table("feedbacks").get(0);
        assertEquals(userId, sent.get("userid").getAsString());
        assertEquals("zhangsan", sent.get("feedbackuser").getAsString());
        assertEquals("排班时间不对", sent.get("problemtitle").getAsString());
        // picpath1 is a path on the server, so it is resolved against the server address from the
        // system property.
        try (InputStream in = new URL(System.getProperty("anbao.server") + sent.get("picpath1").getAsString()).openStream()) {
            Bitmap uploaded = BitmapFactory.decodeStream(in);
            // The 1600 x 1200 photo arrives at 1280 x 960: 1600 / 1280 = 1.25, and 1200 / 1.25 =
            // 960, so the aspect ratio is kept.
            assertEquals(1280, uploaded.getWidth());
            assertEquals(960, uploaded.getHeight());
        }
    }

    /**
     * Taps commit with a valid title, then changes the title to the given text while the upload
     * runs, so later steps in the send see the new value.
     */
    private static void commitUntilTheDialogIsDown(FeedBackActivity feedback, String title) {
        ((TextView) feedback.findViewById(R.id.et_problem_title)).setText("排班时间不对");
        feedback.findViewById(R.id.btn_commit).performClick();
        ((TextView) feedback.findViewById(R.id.et_problem_title)).setText(title);
        // Waits until no dialog that was shown is still showing, whichever way the submit ended.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void aTitleClearedDuringTheUploadsOrAFailedPictureTakesTheLoadingDialogDown() throws Exception {
        PersonalSession.signIn();
        File photo = PersonalSession.photo(RuntimeEnvironment.getApplication().getCacheDir(), 400, 300);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedBackActivity feedback = launch(FeedBackActivity.class);
        PersonalSession.rows(feedback.findViewById(R.id.pic_recyclerview)).get(0).findViewById(R.id.ll_select_pic).performClick();
        LocalMedia picked = new LocalMedia();
        picked.setAndroidQToPath(photo.getPath());
        shadowOf(feedback).receiveResult(nextStarted(feedback), Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        ((TextView) feedback.findViewById(R.id.et_problem_detail)).setText("任务中心显示的排班比实际早一小时");
        // A title cleared during the upload is caught after the upload and ends with this toast.
        commitUntilTheDialogIsDown(feedback, "");
        assertEquals("请输入问题名称", ShadowToast.getTextOfLatestToast());
        // Breaking the upload path makes the picture upload itself fail.
        server().breakPath("/member/user/importHead", 0);
        commitUntilTheDialogIsDown(feedback, "排班时间不对");
        // With the file deleted, the picture cannot be read at all.
        assertTrue(photo.delete());
        commitUntilTheDialogIsDown(feedback, "排班时间不对");
        // None of the three attempts may store feedback or close the form.
        assertTrue(server().store.table("feedbacks").isEmpty() && !feedback.isFinishing());
    }
}
