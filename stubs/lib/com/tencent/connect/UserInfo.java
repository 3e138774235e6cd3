/*
 * Stand-in for the QQ open SDK (com.tencent.tauth, com.tencent.connect), which no registry
 * serves: only the members this app calls. Written from the app's call sites. There is no QQ
 * sign-in service behind it: sign-in and sharing answer "cancelled", unless a test hands in a
 * sign-in result through Tencent.setTestLoginResult.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

/**
 * Profile request ("nickname", "gender", "figureurl_qq_1", ...) for a signed-in QQ user.
 */
public class UserInfo {

    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mToken = token;
    }

    /**
     * Answers with the user's profile. With no QQ service behind the stand-in, the profile is the
     * sign-in result the token came from (so it carries what the test that handed it in put
     * there), for the same openid; without one the listener hears onCancel.
     */
    public void getUserInfo(IUiListener listener) {
        JSONObject loginResult = mToken.getLoginResult();
        if (loginResult != null && mToken.getOpenId() != null
                && mToken.getOpenId().equals(loginResult.optString("openid"))) {
            listener.onComplete(loginResult);
        } else {
            listener.onCancel();
        }
    }
}
