/*
 * Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk), which no registry serves: only the members
 * this app calls. Written from the app's call sites. There is no Weibo service behind it:
 * sign-in answers "cancelled" unless a test hands in a token through SsoHandler.setTestAuthResult,
 * and shared messages are kept where a test can read them (WbShareHandler.getSharedMessages).
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shares messages on Weibo from an Activity. With no Weibo behind the stand-in, each message is
 * kept, in order, in a list tests read through {@link #getSharedMessages()}.
 */
public class WbShareHandler {

    private static final List<WeiboMultiMessage> sSharedMessages = new ArrayList<>();

    private final Activity mActivity;

    public WbShareHandler(Activity activity) {
        mActivity = activity;
    }

    public void registerApp() {
    }

    /**
     * Colour of the progress shown while a share is sent.
     */
    public void setProgressColor(int color) {
    }

    /**
     * Shares the message.
     *
     * @param clientOnly true to share only through the Weibo app, never through the web page
     */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        // Only kept here: clientOnly is ignored, and nothing reaches Weibo as it would through the
        // SDK.
        synchronized (sSharedMessages) {
            sSharedMessages.add(message);
        }
    }

    /**
     * For tests: every message shared so far, oldest first.
     */
    public static List<WeiboMultiMessage> getSharedMessages() {
        synchronized (sSharedMessages) {
            return Collections.unmodifiableList(new ArrayList<>(sSharedMessages));
        }
    }
}
