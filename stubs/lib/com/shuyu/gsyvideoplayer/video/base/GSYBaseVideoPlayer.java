/*
 * Stand-in for the GSYVideoPlayer library (com.shuyu.gsyvideoplayer), which no registry serves:
 * only the members this app calls. Written from the app's call sites. It is a plain view:
 * video playback is a device's, and this stand-in plays nothing.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Player view, built in code: a black frame holding the cover image (thumb), a top bar with the
 * back button and the title, and the full-screen button at the bottom right.
 */
public class GSYBaseVideoPlayer extends FrameLayout {

    private FrameLayout mThumbImageViewLayout;
    private TextView mTitleTextView;
    private ImageView mBackButton;
    private ImageView mFullscreenButton;

    private String mUrl;
    private boolean mCacheWithPlay;
    private boolean mIsTouchWiget = true;
    private VideoAllCallBack mVideoAllCallBack;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int iconSize = (int) (40 * density);
        int padding = (int) (8 * density);
        setBackgroundColor(Color.BLACK);

        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mBackButton.setPadding(padding, padding, padding, padding);
        topBar.addView(mBackButton, new LinearLayout.LayoutParams(iconSize, iconSize));

        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleTextView.setSingleLine(true);
        mTitleTextView.setPadding(padding, 0, padding, 0);
        topBar.addView(mTitleTextView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        mFullscreenButton.setPadding(padding, padding, padding, padding);
        addView(mFullscreenButton, new LayoutParams(iconSize, iconSize, Gravity.BOTTOM | Gravity.END));
    }

    /**
     * Sets the video to show and its title.
     *
     * @param url          the video's address
     * @param cacheWithPlay whether playback should also write the video to the cache
     * @param title        shown in the title bar
     * @return true once the player holds the video
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCacheWithPlay = cacheWithPlay;
        mTitleTextView.setText(title);
        return true;
    }

    /**
     * Shows the view as the cover, filling the player.
     */
    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /**
     * Shows the player full screen and gives the full-screen player. The full-screen window
     * belongs to playback, which the stand-in does not do: the player stays where it is and is
     * itself the answer.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return this;
    }

    /**
     * Whether swipes on the player adjust progress, volume and brightness.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
        // The flag is only stored, since this stub has no swipe handling, unlike the real player,
        // where it turns those gestures on or off.
        mIsTouchWiget = isTouchWiget;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        // The callback is only stored, since this stub raises no playback events, unlike the real
        // player, which reports them through it.
        mVideoAllCallBack = videoAllCallBack;
    }

    /**
     * Resumes paused playback; the stand-in never plays, so nothing resumes.
     */
    public void onVideoResume() {
    }

    /**
     * Pauses playback; the stand-in never plays, so nothing pauses.
     */
    public void onVideoPause() {
    }
}
