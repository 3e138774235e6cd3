/*
 * Stand-in for the GSYVideoPlayer library (com.shuyu.gsyvideoplayer), which no registry serves:
 * only the members this app calls. Written from the app's call sites. It is a plain view:
 * video playback is a device's, and this stand-in plays nothing.
 */
package com.shuyu.gsyvideoplayer.listener;

/**
 * Listener for a player's playback events. The app only clears it (passes null), and the
 * stand-in has no playback events, so it declares none.
 */
public interface VideoAllCallBack {
}
