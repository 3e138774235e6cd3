/*
 * Stand-in for the QQ open SDK (com.tencent.tauth, com.tencent.connect), which no registry
 * serves: only the members this app calls. Written from the app's call sites. There is no QQ
 * sign-in service behind it: sign-in and sharing answer "cancelled", unless a test hands in a
 * sign-in result through Tencent.setTestLoginResult.
 */
package com.tencent.connect.auth;

import org.json.JSONObject;

/**
 * A signed-in QQ user's credentials.
 */
public class QQToken {

    private final String mAppId;
    private final String mOpenId;
    private final String mAccessToken;
    private final String mExpiresIn;
    private final JSONObject mLoginResult;

    /**
     * @param loginResult the sign-in result these credentials came from, or null
     */
    public QQToken(String appId, String openId, String accessToken, String expiresIn, JSONObject loginResult) {
        mAppId = appId;
        mOpenId = openId;
        mAccessToken = accessToken;
        mExpiresIn = expiresIn;
        mLoginResult = loginResult;
    }

    public String getOpenId() {
        return mOpenId;
    }

    /**
     * The sign-in result these credentials came from, or null.
     */
    public JSONObject getLoginResult() {
        return mLoginResult;
    }
}
