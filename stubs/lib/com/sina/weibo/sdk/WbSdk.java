/*
 * Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk), which no registry serves: only the members
 * this app calls. Written from the app's call sites. There is no Weibo service behind it:
 * sign-in answers "cancelled" unless a test hands in a token through SsoHandler.setTestAuthResult,
 * and shared messages are kept where a test can read them (WbShareHandler.getSharedMessages).
 */
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

/**
 * Holds the app's Weibo registration.
 */
public class WbSdk {

    private static AuthInfo sAuthInfo;

    private WbSdk() {
    }

    public static void install(Context context, AuthInfo authInfo) {
        // The registration is only stored and nothing here reads it, unlike the real SDK, which
        // sets itself up from it.
        sAuthInfo = authInfo;
    }
}
