/*
 * Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk), which no registry serves: only the members
 * this app calls. Written from the app's call sites. There is no Weibo service behind it:
 * sign-in answers "cancelled" unless a test hands in a token through SsoHandler.setTestAuthResult,
 * and shared messages are kept where a test can read them (WbShareHandler.getSharedMessages).
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;

/**
 * Signs the user in with Weibo from an Activity.
 */
public class SsoHandler {

    /** Token a test has handed in for the next {@link #authorize}; null normally. */
    private static Oauth2AccessToken sTestAuthResult;

    private final Activity mActivity;

    public SsoHandler(Activity activity) {
        mActivity = activity;
    }

    /**
     * For tests only; the app never calls this. The next {@link #authorize} call, on any handler,
     * answers its listener's onSuccess with {@code token} instead of cancel(). Used once.
     */
    public static synchronized void setTestAuthResult(Oauth2AccessToken token) {
        sTestAuthResult = token;
    }

    private static synchronized Oauth2AccessToken takeTestAuthResult() {
        Oauth2AccessToken token = sTestAuthResult;
        sTestAuthResult = null;
        return token;
    }

    /**
     * Signs the user in. With no Weibo service behind the stand-in, the listener hears cancel(),
     * unless a test handed in a token.
     */
    public void authorize(WbAuthListener listener) {
        // The listener is called before authorize returns, on the caller's thread, unlike the real
        // SDK, which answers later, after its sign-in screen comes back through authorizeCallBack.
        Oauth2AccessToken token = takeTestAuthResult();
        if (token == null) {
            listener.cancel();
        } else {
            listener.onSuccess(token);
        }
    }

    /**
     * Hands the result of Weibo's sign-in screen on to the listener. The stand-in opens no such
     * screen (authorize answers directly), so there is nothing to hand on.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
