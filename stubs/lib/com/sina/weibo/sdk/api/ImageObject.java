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
 * An image to post.
 */
public class ImageObject extends BaseMediaObject {

    /** The image, as JPEG bytes. */
    public byte[] imageData;

    public void setImageObject(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        imageData = out.toByteArray();
    }
}
