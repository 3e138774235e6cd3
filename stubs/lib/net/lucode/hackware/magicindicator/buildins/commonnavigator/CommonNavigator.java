/*
 * Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, AndroidX build),
 * which no registry serves: only the members this app calls.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of title views from the adapter with the adapter's indicator under them. In adjust
 * mode the titles share the width by their weights; otherwise they keep their own width and
 * the row scrolls.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private boolean mAttached;

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<PositionData> mPositionDataList = new ArrayList<>();

    private int mTotalCount;
    private int mCurrentIndex;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    private float mLastScrollPosition;
    /** Per title: selected or not, and how far its page is in view (1 = fully). */
    private boolean[] mSelected = new boolean[0];
    private float[] mEnterPercents = new float[0];

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (mAttached) {
            init();
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        mAttached = false;
    }

    private void init() {
        removeAllViews();
        mPositionDataList.clear();
        mIndicator = null;
        mScrollView = null;

        FrameLayout content = new FrameLayout(getContext());
        if (mAdjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        mTotalCount = mAdapter == null ? 0 : mAdapter.getCount();
        mSelected = new boolean[mTotalCount];
        mEnterPercents = new float[mTotalCount];
        if (mCurrentIndex >= mTotalCount) {
            mCurrentIndex = Math.max(0, mTotalCount - 1);
        }

        if (mAdapter != null) {
            mIndicator = mAdapter.getIndicator(getContext());
            if (mIndicator instanceof View) {
                content.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }

        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(mTitleContainer, new LayoutParams(
                mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < mTotalCount; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(getContext(), i);
            if (titleView instanceof View) {
                LinearLayout.LayoutParams lp;
                if (mAdjustMode) {
                    lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,
                            mAdapter.getTitleWeight(getContext(), i));
                } else {
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
                mTitleContainer.addView((View) titleView, lp);
            }
        }

        for (int i = 0; i < mTotalCount; i++) {
            mSelected[i] = i == mCurrentIndex;
            IPagerTitleView titleView = getTitleView(i);
            if (titleView == null) {
                continue;
            }
            if (mSelected[i]) {
                titleView.onSelected(i, mTotalCount);
            } else {
                titleView.onDeselected(i, mTotalCount);
            }
        }
        settleTitles(true);
    }

    private IPagerTitleView getTitleView(int index) {
        if (mTitleContainer == null || index < 0 || index >= mTitleContainer.getChildCount()) {
            return null;
        }
        View child = mTitleContainer.getChildAt(index);
        return child instanceof IPagerTitleView ? (IPagerTitleView) child : null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View child = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = child.getLeft();
            data.mTop = child.getTop();
            data.mRight = child.getRight();
            data.mBottom = child.getBottom();
            mPositionDataList.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                mIndicator.onPageScrolled(mCurrentIndex, 0, 0);
            }
        }
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            scrollToCurrent();
        }
    }

    /** Outside adjust mode, scrolls the row so the current title is in the middle. */
    private void scrollToCurrent() {
        if (mScrollView == null || mCurrentIndex >= mPositionDataList.size()) {
            return;
        }
        PositionData data = mPositionDataList.get(mCurrentIndex);
        mScrollView.smoothScrollTo(data.horizontalCenter() - mScrollView.getWidth() / 2, 0);
    }

    /** Sets how far the title's page is in view and tells the title if that changed. */
    private void setEnterPercent(int index, float percent, boolean leftToRight) {
        if (mEnterPercents[index] == percent) {
            return;
        }
        boolean entering = percent > mEnterPercents[index];
        mEnterPercents[index] = percent;
        IPagerTitleView titleView = getTitleView(index);
        if (titleView == null) {
            return;
        }
        if (entering) {
            titleView.onEnter(index, mTotalCount, percent, leftToRight);
        } else {
            titleView.onLeave(index, mTotalCount, 1 - percent, leftToRight);
        }
    }

    /** The current title fully in, all others fully out. */
    private void settleTitles(boolean leftToRight) {
        for (int i = 0; i < mTotalCount; i++) {
            setEnterPercent(i, i == mCurrentIndex ? 1f : 0f, leftToRight);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Here the row scrolls only when the pager is idle. The library, by default, also moves
        // the row along with the swipe.
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        float scrollPosition = position + positionOffset;
        boolean leftToRight = scrollPosition >= mLastScrollPosition;
        mLastScrollPosition = scrollPosition;
        for (int i = 0; i < mTotalCount; i++) {
            float percent;
            if (i == position) {
                percent = 1 - positionOffset;
            } else if (i == position + 1) {
                percent = positionOffset;
            } else {
                percent = 0;
            }
            setEnterPercent(i, percent, leftToRight);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position < 0 || position >= mTotalCount) {
            return;
        }
        boolean leftToRight = position >= mCurrentIndex;
        mCurrentIndex = position;
        for (int i = 0; i < mTotalCount; i++) {
            IPagerTitleView titleView = getTitleView(i);
            if (i == position && !mSelected[i]) {
                mSelected[i] = true;
                if (titleView != null) {
                    titleView.onSelected(i, mTotalCount);
                }
            } else if (i != position && mSelected[i]) {
                mSelected[i] = false;
                if (titleView != null) {
                    titleView.onDeselected(i, mTotalCount);
                }
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            // No swipe is going on (e.g. the page was set directly): jump there.
            settleTitles(leftToRight);
            mLastScrollPosition = position;
            if (mIndicator != null) {
                mIndicator.onPageScrolled(position, 0, 0);
            }
            scrollToCurrent();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            settleTitles(true);
            scrollToCurrent();
        }
    }
}
