/*
 * Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk), which no registry serves: only the members
 * this app calls. Written from the app's call sites. There is no Weibo service behind it:
 * sign-in answers "cancelled" unless a test hands in a token through SsoHandler.setTestAuthResult,
 * and shared messages are kept where a test can read them (WbShareHandler.getSharedMessages).
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Media part of a Weibo message.
 */
public class BaseMediaObject {

    /** Unique id of this object. */
    public String identify;
    public String title;
    public String description;
    /** The address the shared card opens. */
    public String actionUrl;
    /** The thumbnail, as JPEG bytes. */
    public byte[] thumbData;

    public void setThumbImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        thumbData = out.toByteArray();
    }
}
