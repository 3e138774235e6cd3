/*
 * Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk), which no registry serves: only the members
 * this app calls. Written from the app's call sites. There is no Weibo service behind it:
 * sign-in answers "cancelled" unless a test hands in a token through SsoHandler.setTestAuthResult,
 * and shared messages are kept where a test can read them (WbShareHandler.getSharedMessages).
 */
package com.sina.weibo.sdk.api;

/**
 * The text of a post.
 */
public class TextObject {

    public String text;
}
