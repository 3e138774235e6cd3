package com.evvenor.anshengxinda.account;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import com.evvenor.anshengxinda.AppTestBase;
import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.wxapi.WXEntryActivity;
import com.evvenor.anshengxinda.wxapi.WeChatSignInService;
import com.google.gson.JsonObject;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** What the sign-in and account tests share: typing, clicking, the codes a user reads, seeded users. */
abstract class AccountTestBase extends AppTestBase {

    /** Storage already allowed, so the login screen's permission request is not the first screen it starts. */
    @Before
    public void freshAppState() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** The screen the activity starts next, once the server's answer that leads there has come. */
    static Intent started(Activity a) {
        // Peeking leaves the intent in place, so nextStarted can still take it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return nextStarted(a);
    }

    static void toastShown(String text) {
        // any toast of this test: an earlier call's answer (e.g. "code sent") may still arrive after it
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** The code the screen's image-code picture shows, once it is shown (the stand-in keeps it in the caller's session). */
    static String imageCode(Activity a) {
        waitFor(() -> ((ImageView) a.findViewById(R.id.iv_code_pic)).getDrawable() != null);
        // This takes the first session holding an image code, so it assumes only one screen has
        // asked for one.
        return server().store.table("sessions").stream().filter(o -> o.has("imgCode")).findFirst().get().get("imgCode").getAsString();
    }

    /** A code of the same length that differs from the given one in every digit. */
    static String wrongCode(String code) {
        // Each digit becomes itself plus one, modulo 10: "4809" gives "5910". Only digits give
        // digits.
        StringBuilder wrong = new StringBuilder();
        for (char c : code.toCharArray()) {
            wrong.append((char) ('0' + (c - '0' + 1) % 10));
        }
        return wrong.toString();
    }

    /** Clicks "get code" and returns the code the SMS gateway stand-in then sends to the mobile (it writes each to the server's log). */
    static String smsCode(Activity a, int getCodeId, String mobile) {
        String prefix = "SMS " + mobile + " code ";
        // Counted before the click, so an older code for the same mobile is not mistaken for the
        // new one.
        int sent = count(prefix);
        click(a, getCodeId);
        waitFor(() -> count(prefix) > sent);
        List<String> log = server().log();
        // Newest entry first; the wait above makes sure a match exists before the index could run
        // below zero.
        for (int i = log.size() - 1; ; i--) {
            if (log.get(i).startsWith(prefix)) {
                return log.get(i).substring(prefix.length());
            }
        }
    }

    /**
     * Sign "3" is a personal user and "21" an agency, as the registration tests assert. A null
     * status adds no business and no businessId. The fixed names and rejection reason are what
     * other tests expect to read back.
     */
    static JsonObject seedUser(String sign, String mobile, String password, String businessStatus) {
        JsonObject user = new JsonObject();
        user.addProperty("sign", sign);
        user.addProperty("mobile", mobile);
        user.addProperty("password", password);
        user.addProperty("name", "李经理");
        user.addProperty("trueName", "张三");
        if (businessStatus != null) {
            JsonObject business = new JsonObject();
            business.addProperty("businessName", "平安保安公司");
            business.addProperty("businessStatus", businessStatus);
            business.addProperty("businessSHReasion", "营业执照不清晰");
            user.addProperty("businessId", server().store.insert("businesses", business).get("id").getAsString());
        }
        return server().store.insert("users", user);
    }

    static JsonObject user(String key, String value) {
        List<JsonObject> users = server().store.where("users", key, value);
        // Null when nothing matches; the first match otherwise.
        return users.isEmpty() ? null : users.get(0);
    }

    /** WeChat hands the app its sign-in answer (as the WeChat app does, to WXEntryActivity) for the given user. */
    static void weChatSignsIn(String profileJson) {
        // Set before sending, so WXEntryActivity's profile lookup returns this user.
        WeChatSignInService.setTestUser(profileJson);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-auth-code";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.evvenor.anshengxinda";
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // The message goes out as an activity started on the application. Nothing runs it there,
        // so it is taken and launched below.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        launch(WXEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Weibo's SDK hands the app a token for a Weibo user that Weibo's user API (the stand-in's "weiboUsers") knows. */
    static void weiboSignsIn(String uid, String name) {
        JsonObject weibo = new JsonObject();
        weibo.addProperty("id", uid);
        weibo.addProperty("access_token", "wb-token-" + uid);
        weibo.addProperty("name", name);
        weibo.addProperty("gender", "f");
        weibo.addProperty("profile_image_url", "");
        server().store.insert("weiboUsers", weibo);
        // The token string equals the access_token stored above, so the Weibo user lookup finds
        // this row.
        SsoHandler.setTestAuthResult(new Oauth2AccessToken("wb-token-" + uid, uid, Long.MAX_VALUE));
    }
}
