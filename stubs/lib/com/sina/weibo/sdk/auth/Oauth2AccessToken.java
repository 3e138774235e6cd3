/*
 * Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk), which no registry serves: only the members
 * this app calls. Written from the app's call sites. There is no Weibo service behind it:
 * sign-in answers "cancelled" unless a test hands in a token through SsoHandler.setTestAuthResult,
 * and shared messages are kept where a test can read them (WbShareHandler.getSharedMessages).
 */
package com.sina.weibo.sdk.auth;

import android.text.TextUtils;

/**
 * A Weibo sign-in's access token, the signed-in user's uid and when the token expires.
 */
public class Oauth2AccessToken {

    private final String mToken;
    private final String mUid;
    private final long mExpiresTime;

    /**
     * @param expiresTime when the token expires, in milliseconds since the epoch
     */
    public Oauth2AccessToken(String token, String uid, long expiresTime) {
        mToken = token;
        mUid = uid;
        mExpiresTime = expiresTime;
    }

    /**
     * True while the token is set and has not expired.
     */
    public boolean isSessionValid() {
        return !TextUtils.isEmpty(mToken) && mExpiresTime > System.currentTimeMillis();
    }

    public String getToken() {
        return mToken;
    }

    public String getUid() {
        return mUid;
    }
}
