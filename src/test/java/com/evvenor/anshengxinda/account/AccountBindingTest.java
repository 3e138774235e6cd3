/*
 * Signs a seeded user in through the login screen, then drives the account-binding screen. For QQ,
 * WeChat and Weibo, the test waits until the screen shows each nickname, then checks the openids
 * on the server's user record and the WeChat name in the locally saved person data. It then
 * changes the bound phone twice: first to a number another seeded user owns, then to a free one.
 * Finally it hands the change screen's result back to the binding screen.
 */
package com.evvenor.anshengxinda.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.ui.activity.AccountBindingActivity;
import com.evvenor.anshengxinda.ui.activity.ChangeBindPhoneActivity;
import com.evvenor.anshengxinda.ui.activity.LoginActivity;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Binding QQ, WeChat and Weibo to the signed-in account, and changing its bound phone. */
public class AccountBindingTest extends AccountTestBase {

    @Test
    public void signedInUserBindsQqWeChatAndWeiboAndChangesThePhone() throws Exception {
        seedUser("3", "13800000001", "secret1", null);
        // This second user owns 13800000008, so the first phone change below is refused.
        seedUser("3", "13800000008", "secret8", null);
        ActivityController<LoginActivity> signIn = Robolectric.buildActivity(LoginActivity.class).setup();
        type(signIn.get(), R.id.edit_account, "13800000001");
        type(signIn.get(), R.id.edit_password, "secret1");
        click(signIn.get(), R.id.btn_login_commit);
        // started waits until the login answer has started the next screen, so the session exists
        // before the binding screen opens.
        started(signIn.get());
        signIn.destroy();

        AccountBindingActivity binding = launch(AccountBindingActivity.class);
        assertEquals("13800000001", text(binding, R.id.tv_phone));
        // The QQ result is set before the tap that starts the QQ sign-in.
        Tencent.setTestLoginResult(new JSONObject().put("openid", "qq-open-2").put("access_token", "t").put("expires_in", "7776000")
                .put("nickname", "QQ昵称").put("gender", "女").put("figureurl_qq_1", ""));
        click(binding, R.id.rl_bind_qq);
        waitFor(() -> "QQ昵称".equals(text(binding, R.id.tv_qq)));
        click(binding, R.id.rl_bind_wechat);
        // WeChat's answer arrives after the tap, delivered to WXEntryActivity. Weibo's token, like
        // QQ's result, is set before its tap.
        weChatSignsIn("{\"openid\":\"wx-open-2\",\"nickname\":\"微信昵称\",\"sex\":2,\"headimgurl\":\"\"}");
        waitFor(() -> "微信昵称".equals(text(binding, R.id.tv_wechat)));
        weiboSignsIn("5002", "微博昵称");
        click(binding, R.id.rl_bind_weibo);
        waitFor(() -> "微博昵称".equals(text(binding, R.id.tv_weibo)));
        assertEquals("qq-open-2", user("mobile", "13800000001").get("qqOpenId").getAsString());
        assertEquals("wx-open-2", user("mobile", "13800000001").get("wxOpenId").getAsString());
        assertEquals("5002", user("mobile", "13800000001").get("wbOpenId").getAsString());
        // The WeChat nickname also reaches the locally saved person data, not only the server
        // record.
        assertEquals("微信昵称", AcountUtils.getPersonData().getObj().getUser().getWxname());

        click(binding, R.id.rl_bind_phone);
        Intent change = nextStarted(binding);
        ChangeBindPhoneActivity changePhone = launch(ChangeBindPhoneActivity.class, change);
        type(changePhone, R.id.edit_phone, "13800000008");
        // smsCode taps "get code" and returns the code the server logged for this number.
        type(changePhone, R.id.edit_code, smsCode(changePhone, R.id.tv_btn_get_code, "13800000008"));
        click(changePhone, R.id.btn_commit);
        // The number belongs to the second seeded user, so a toast refuses the change and the
        // screen stays open for the next attempt.
        toastShown("该手机号已被绑定");

        type(changePhone, R.id.edit_phone, "13800000009");
        type(changePhone, R.id.edit_code, smsCode(changePhone, R.id.tv_btn_get_code, "13800000009"));
        click(changePhone, R.id.btn_commit);
        waitFor(changePhone::isFinishing);
        // The password is still secret1 under the new number, so the existing record moved rather
        // than a new user being created.
        assertEquals("secret1", user("mobile", "13800000009").get("password").getAsString());
        // The result is handed over by hand, with the intent that started the change screen; the
        // phone view shows the new number only after it.
        shadowOf(binding).receiveResult(change, Activity.RESULT_OK, new Intent());
        assertEquals("13800000009", text(binding, R.id.tv_phone));
    }

}
