/*
 * Robolectric tests of LoginActivity's first screen: the privacy dialog and its links, and the
 * update offer. The links and agreement texts come from the server's common/listing reply. The
 * update offer compares the app with the server's "version" data, which the tests edit. One test
 * follows a confirmed update through to the download and the installer Intent; another checks a
 * failed download.
 */
package com.evvenor.anshengxinda.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evvenor.anshengxinda.AppTestBase;
import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.ui.activity.AgreementActivity;
import com.evvenor.anshengxinda.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The privacy pop-up, the agreement links, the version check, on the first login screen. */
public class LoginScreenTest extends AppTestBase {

    @Test
    public void privacyPopUpIsShownUntilAgreedAndItsLinksOpenTheServersTexts() {
        LoginActivity login = launch(LoginActivity.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        TextView text = privacy.findViewById(R.id.tv_user_agreement);
        // The link texts come from the server reply, so the test waits for that request and lets
        // it be handled first.
        waitFor(() -> server().log().stream().anyMatch(l -> l.startsWith("POST /ebaoan/common/listing")));
        settle();

        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.getText().length(), ClickableSpan.class);
        // Two links are expected; the second opens the privacy policy.
        assertEquals(2, links.length);
        links[1].onClick(text);
        Intent policy = nextStarted(login);
        assertEquals(AgreementActivity.class.getName(), policy.getComponent().getClassName());
        AgreementActivity shown = launch(AgreementActivity.class, policy);
        assertEquals("隐私政策", ((TextView) shown.findViewById(R.id.tv_main_title)).getText().toString());
        assertTrue(((TextView) shown.findViewById(R.id.tv_agreement_content)).getText().toString().contains("E安保隐私政策"));

        // The screen's own agreement text opens the user agreement, with its text carried in the
        // Intent extras.
        login.findViewById(R.id.tv_user_agreement).performClick();
        Intent agreement = nextStarted(login);
        assertEquals("arg_user_agreement", agreement.getStringExtra("arg_type"));
        assertTrue(agreement.getStringExtra("arg_data").contains("E安保用户服务协议"));

        ((Button) privacy.findViewById(R.id.btn_confirm)).performClick();
        assertFalse(privacy.isShowing());
        // Clears the recorded dialogs so that anything the relaunch shows becomes the latest
        // dialog.
        ShadowDialog.reset();
        launch(LoginActivity.class);
        Dialog later = ShadowDialog.getLatestDialog();
        // After agreeing, the relaunch must not show a new privacy dialog.
        assertTrue(later == null || later == privacy || !later.isShowing());
    }

    @Test
    public void newerVersionOnTheServerIsOfferedAndTheSameVersionSaysNothing() {
        launch(LoginActivity.class);
        waitFor(() -> server().log().stream().anyMatch(l -> l.startsWith("POST /ebaoan/versionupdate/listing")));
        settle();
        // When the server's version is no newer than the app's, no AlertDialog may appear.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof AlertDialog);
        }

        // Version code 2 makes the server's version newer; the name 1.1 appears in the offer text.
        server().data.getAsJsonObject("version").addProperty("versioncode", 2);
        server().data.getAsJsonObject("version").addProperty("versionname", "1.1");
        ShadowDialog.reset();
        LoginActivity login = launch(LoginActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertTrue(texts(offer.getWindow().getDecorView()).contains("发现新版本 1.1"));

        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent[] installer = new Intent[1];
        waitFor(() -> {
            // Drains every started Intent and keeps the one whose type is the APK package MIME
            // type, which opens the installer.
            for (Intent next = nextStarted(login); next != null; next = nextStarted(login)) {
                installer[0] = "application/vnd.android.package-archive".equals(next.getType()) ? next : installer[0];
            }
            return installer[0] != null;
        });
        // The download is saved as update.apk in the app's external files directory and must be 22
        // bytes long.
        assertEquals(22, new java.io.File(login.getExternalFilesDir(null), "update.apk").length());
    }

    @Test
    public void aFailedDownloadOfTheUpdateSaysSoAndOpensNoInstaller() {
        server().data.getAsJsonObject("version").addProperty("versioncode", 2);
        // A 404 on the download path makes the download fail.
        server().breakPath("/upload/app/.*", 404);
        LoginActivity login = launch(LoginActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.showedToast("下载失败"));
        for (Intent next = nextStarted(login); next != null; next = nextStarted(login)) {
            // No started Intent may have a type, so no installer is opened.
            assertNull(next.getType());
        }
    }
}
