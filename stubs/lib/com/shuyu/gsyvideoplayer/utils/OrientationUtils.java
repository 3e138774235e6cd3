/*
 * Stand-in for the GSYVideoPlayer library (com.shuyu.gsyvideoplayer), which no registry serves:
 * only the members this app calls. Written from the app's call sites. It is a plain view:
 * video playback is a device's, and this stand-in plays nothing.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Keeps a player's screen orientation: portrait normally, landscape while the video is shown
 * full screen. The stand-in never goes full screen, so the screen stays as it is until
 * {@link #backToProtVideo()} turns it back to portrait.
 */
public class OrientationUtils {

    private final Activity mActivity;
    private final GSYBaseVideoPlayer mVideoPlayer;
    private int mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        mActivity = activity;
        mVideoPlayer = videoPlayer;
    }

    /**
     * The orientation the player has put the screen in, as an ActivityInfo.SCREEN_ORIENTATION_*
     * value.
     */
    public int getScreenType() {
        return mScreenType;
    }

    /**
     * Turns the screen back to portrait.
     *
     * @return how long, in milliseconds, to wait before the player may be shown in portrait
     */
    public int backToProtVideo() {
        // Nothing in this stub sets a landscape value, so this always returns 0 here, unlike the
        // real class, which changes the screen type as the device turns or goes full screen.
        if (mScreenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            return 0;
        }
        mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return 0;
    }

    /**
     * Stops following the device's rotation. The stand-in does not follow it, so there is no
     * listener to release.
     */
    public void releaseListener() {
    }
}
