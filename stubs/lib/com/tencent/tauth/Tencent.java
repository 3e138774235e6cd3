/*
 * Stand-in for the QQ open SDK (com.tencent.tauth, com.tencent.connect), which no registry
 * serves: only the members this app calls. Written from the app's call sites. There is no QQ
 * sign-in service behind it: sign-in and sharing answer "cancelled", unless a test hands in a
 * sign-in result through Tencent.setTestLoginResult.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

/**
 * Entry point of the QQ SDK for one app id: sign-in, the signed-in token, sharing.
 */
public class Tencent {

    /** Sign-in result a test has handed in for the next {@link #login}; null normally. */
    private static JSONObject sTestLoginResult;

    private final String mAppId;
    private String mOpenId;
    private String mAccessToken;
    private String mExpiresIn;
    /** The result of this instance's last successful sign-in. */
    private JSONObject mLoginResult;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        // Always a new instance, with context ignored; the SDK hands back the same instance for
        // the same app id.
        return new Tencent(appId);
    }

    /**
     * For tests only; the app never calls this. The next {@link #login} call, on any instance,
     * answers its listener's onComplete with {@code result} (a sign-in result: "openid",
     * "access_token", "expires_in"; the test may add the profile fields that
     * {@link com.tencent.connect.UserInfo#getUserInfo} then answers with) instead of onCancel.
     * Used once.
     */
    public static synchronized void setTestLoginResult(JSONObject result) {
        sTestLoginResult = result;
    }

    private static synchronized JSONObject takeTestLoginResult() {
        JSONObject result = sTestLoginResult;
        sTestLoginResult = null;
        return result;
    }

    /**
     * Signs the user in with QQ. With no QQ service behind the stand-in, the listener hears
     * onCancel, unless a test handed in a result.
     */
    public void login(Activity activity, String scope, IUiListener listener) {
        JSONObject result = takeTestLoginResult();
        if (result == null) {
            listener.onCancel();
            return;
        }
        // Only the result is kept here; unlike the SDK's login, openid and token stay unset until
        // setOpenId and setAccessToken.
        mLoginResult = result;
        listener.onComplete(result);
    }

    /**
     * Hands the sign-in result carried back by QQ's sign-in screen to the listener. The stand-in
     * opens no such screen (login answers directly), so no result comes back this way and the
     * listener is not called.
     */
    public void handleLoginData(Intent data, IUiListener listener) {
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mAccessToken = accessToken;
        mExpiresIn = expiresIn;
    }

    /**
     * The signed-in user's token, for requests such as UserInfo.
     */
    public QQToken getQQToken() {
        return new QQToken(mAppId, mOpenId, mAccessToken, mExpiresIn, mLoginResult);
    }

    /** The share requests handed to {@link #shareToQQ}, in order, where a test can read them. */
    private static final java.util.List<Bundle> sSharedParams = new java.util.ArrayList<>();

    public static synchronized java.util.List<Bundle> getSharedParams() {
        return new java.util.ArrayList<>(sSharedParams);
    }

    /**
     * Shares to QQ. With no QQ behind the stand-in, the request is kept (see getSharedParams) and
     * the listener (if any) hears onCancel.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        synchronized (Tencent.class) {
            sSharedParams.add(params);
        }
        if (listener != null) {
            listener.onCancel();
        }
    }
}
