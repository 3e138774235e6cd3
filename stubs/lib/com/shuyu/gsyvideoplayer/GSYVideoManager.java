/*
 * Stand-in for the GSYVideoPlayer library (com.shuyu.gsyvideoplayer), which no registry serves:
 * only the members this app calls. Written from the app's call sites. It is a plain view:
 * video playback is a device's, and this stand-in plays nothing.
 */
package com.shuyu.gsyvideoplayer;

/**
 * Owner of the shared media player.
 */
public class GSYVideoManager {

    private GSYVideoManager() {
    }

    /**
     * Stops and releases every player. The stand-in's players never start playback, so there is
     * nothing to release.
     */
    public static void releaseAllVideos() {
    }
}
