/*
 * Checks the resume's photo flows. An avatar chosen in the gallery with cropping is uploaded, and
 * its URL is saved on the resume and in the signed-in user's data. The two ID card sides chosen
 * without cropping are saved on the resume and then loaded by the hub. The last test asks for
 * missing sides and breaks the server in two ways to see the loading dialog close each time.
 */
package com.evvenor.anshengxinda.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.ui.activity.IdentityCardActivity;
import com.evvenor.anshengxinda.ui.activity.ImproveResumeInformationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The avatar and the ID card's two sides: chosen in the gallery, uploaded, kept on the resume. */
public class ResumePhotosTest extends ResumeTestBase {

    @Test
    public void avatarChosenInTheGalleryIsUploadedAndKeptOnTheResume() throws Exception {
        signIn();
        seedResume("names", "张三");
        ImproveResumeInformationActivity hub = launch(ImproveResumeInformationActivity.class);
        waitFor(() -> "张三".equals(text(hub, R.id.tv_name)));
        click(hub, R.id.img_head);
        // true marks the answer as cropped, as the avatar picker expects, while the ID card sides
        // in the next test are answered uncropped.
        answerGallery(hub, "head.png", true);
        waitFor(() -> logged("PUT /ebaoan/permyresume/custom/"));
        String url = stored("headimg");
        // The server stores uploads under /upload/ and keeps the chosen file name at the end of
        // the path.
        assertTrue(url, url.startsWith("/upload/") && url.endsWith("head.png"));
        // The saved login data is updated with the new head URL as well as the resume.
        assertEquals(url, AcountUtils.getPersonData().getObj().getUser().getHeadUrl());
    }

    @Test
    public void bothSidesOfTheIdCardAreUploadedAndKeptOnTheResume() throws Exception {
        signIn();
        seedResume("names", "张三");
        ImproveResumeInformationActivity hub = launch(ImproveResumeInformationActivity.class);
        waitFor(() -> "张三".equals(text(hub, R.id.tv_name)));
        click(hub, R.id.iv_upload_id);
        Intent started = nextStarted(hub);
        IdentityCardActivity card = launch(IdentityCardActivity.class, started);
        click(card, R.id.iv_front_id_card);
        answerGallery(card, "front.png", false);
        click(card, R.id.iv_reverse_side_id_card);
        answerGallery(card, "back.png", false);
        click(card, R.id.bt_submit);
        waitFor(card::isFinishing);
        assertTrue(stored("frontphoto").endsWith("front.png"));
        assertTrue(stored("photoonback").endsWith("back.png"));

        returnResult(hub, started, card);
        // After the result is handed back, the hub requests both stored images, and each must be
        // answered with 200.
        waitFor(() -> logged("GET " + stored("frontphoto") + " -> 200") && logged("GET " + stored("photoonback") + " -> 200"));
    }

    @Test
    public void missingIdCardSidesAreAskedForAndAFailedSaveEndsTheWait() throws Exception {
        signIn();
        seedResume("names", "张三"); // no photo stored yet: the record reads null for both sides
        ImproveResumeInformationActivity hub = launch(ImproveResumeInformationActivity.class);
        waitFor(() -> "张三".equals(text(hub, R.id.tv_name)));
        click(hub, R.id.iv_upload_id);
        IdentityCardActivity card = launch(IdentityCardActivity.class, nextStarted(hub));
        click(card, R.id.bt_submit);
        // The front side is asked for first when neither side is present.
        assertEquals("请上传身份证正面照片！", ShadowToast.getTextOfLatestToast());
        click(card, R.id.iv_front_id_card);
        answerGallery(card, "front.png", false);
        click(card, R.id.iv_reverse_side_id_card);
        answerGallery(card, "back.png", false);

        // The pattern covers every path under the custom resume endpoint, and status 0 drops those
        // requests without a reply.
        server().breakPath("/ebaoan/permyresume/custom/.*", 0);
        click(card, R.id.bt_submit);
        waitFor(() -> logged("PUT /ebaoan/permyresume/custom/"));
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog
        // Now the upload endpoint answers 500 instead, so the failure is reported with its status
        // code and the card screen stays open.
        server().breakPath("/member/user/importHead", 500);
        click(card, R.id.bt_submit);
        waitFor(() -> logged("POST /member/user/importHead -> 500"));
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog
        assertTrue(ShadowToast.getTextOfLatestToast().contains("500"));
        assertFalse(card.isFinishing());
    }
}
