/*
 * Covers the two password-reset screens. Each is reached from the login screen's forget link, by
 * default for a personal user and from the institution tab for an agency. Each needs the image
 * code, which the server keeps in the caller's session, and an SMS code, which the server writes
 * to its log. The last test makes the reset endpoint answer 200 with an empty or an HTML body and
 * checks that neither screen finishes.
 */
package com.evvenor.anshengxinda.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.ui.activity.ForgetPasswordActivity;
import com.evvenor.anshengxinda.ui.activity.LoginActivity;
import com.evvenor.anshengxinda.ui.activity.OrganizationForgetsPasswordActivity;

import org.junit.Test;

/** A personal user and an agency reset their password with the image code and an SMS code. */
public class PasswordResetTest extends AccountTestBase {

    @Test
    public void personalResetNeedsTheImageCodeAndTheSmsCode() {
        seedUser("3", "13800000001", "old-pass", null);
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_forget_psw);
        Intent intent = nextStarted(login);
        assertEquals(ForgetPasswordActivity.class.getName(), intent.getComponent().getClassName());
        ForgetPasswordActivity reset = launch(ForgetPasswordActivity.class, intent);
        // imageCode waits until the picture is shown, then reads the code from the server's
        // session record.
        String imageCode = imageCode(reset);

        type(reset, R.id.et_phone, "13800000001");
        // wrongCode changes every digit by one, e.g. "4709" becomes "5810", so the image code is
        // surely wrong.
        type(reset, R.id.edit_pic_code, wrongCode(imageCode));
        click(reset, R.id.tv_send_verification_code);
        toastShown("图片验证码错误");
        // A wrong image code must stop the request before any SMS is sent; the log holds no "SMS "
        // line.
        assertFalse(server().log().stream().anyMatch(l -> l.startsWith("SMS ")));

        type(reset, R.id.edit_pic_code, imageCode);
        type(reset, R.id.et_verification_code, smsCode(reset, R.id.tv_send_verification_code, "13800000001"));
        type(reset, R.id.et_password, "new-pass");
        click(reset, R.id.bt_set_up);
        waitFor(reset::isFinishing);
        assertEquals("new-pass", user("mobile", "13800000001").get("password").getAsString());
    }

    @Test
    public void agencyResetsItsPasswordFromTheInstitutionTab() {
        seedUser("21", "13800000002", "old-pass", "2");
        LoginActivity login = launch(LoginActivity.class);
        // Switching to the institution tab first makes the same forget link open the agency reset
        // screen.
        click(login, R.id.tv_institutional_users);
        click(login, R.id.tv_forget_psw);
        Intent intent = nextStarted(login);
        assertEquals(OrganizationForgetsPasswordActivity.class.getName(), intent.getComponent().getClassName());
        OrganizationForgetsPasswordActivity reset = launch(OrganizationForgetsPasswordActivity.class, intent);

        type(reset, R.id.et_phone, "13800000002");
        type(reset, R.id.edit_pic_code, imageCode(reset));
        type(reset, R.id.et_verification_code, smsCode(reset, R.id.tv_send_verification_code, "13800000002"));
        type(reset, R.id.et_password, "new-pass");
        click(reset, R.id.btn_commitbtn_commit);
        waitFor(reset::isFinishing);
        assertEquals("new-pass", user("mobile", "13800000002").get("password").getAsString());
    }

    @Test
    public void anEmptyOrNonJsonAnswerToTheResetLeavesEitherScreenOpen() {
        Activity[] screens = {launch(ForgetPasswordActivity.class), launch(OrganizationForgetsPasswordActivity.class)};
        String[] bodies = {"", "<html><body>502 Bad Gateway</body></html>"};
        // The loop covers 2 screens × 2 bodies. i / 2 picks the screen and i % 2 the body, so i =
        // 0 and 1 use the personal screen with the empty and then the HTML body, and i = 2 and 3
        // use the agency screen.
        for (int i = 0; i < screens.length * bodies.length; i++) {
            Activity screen = screens[i / bodies.length];
            // Each pass adds one logged 200 answer, so after pass i there are i + 1 such lines.
            // Waiting for that exact count ties the wait to this pass's click.
            long answers = i + 1;
            server().breakPath("/member/home/forgetPassword", 200, bodies[i % bodies.length]);
            type(screen, R.id.et_verification_code, "123456");
            type(screen, R.id.et_password, "new-pass");
            click(screen, screen == screens[0] ? R.id.bt_set_up : R.id.btn_commitbtn_commit);
            waitFor(() -> server().log().stream().filter(l -> l.equals("POST /member/home/forgetPassword -> 200")).count() == answers);
            // settle lets the screen handle the answer before the check that it stayed open.
            settle();
            assertFalse(screen.isFinishing());
        }
    }
}
