/*
 * Shows notices one at a time, sliding the next one in from below while the current one leaves
 * upward. setAdapter rebuilds every child view from a NoticeAdapter and wires each child's click
 * to the shared OnItemClickListener together with its position. The listener is looked up at click
 * time, so it can be set before or after the adapter. The constructor sets only the interval and
 * the animations; it does not call startFlipping.
 */
package com.evvenor.anshengxinda.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.evvenor.anshengxinda.adapter.NoticeAdapter;

/**
 * 上下滚动的公告栏：每条公告一个子 View，由 NoticeAdapter 提供，定时向上翻到下一条
 */
public class ENoticeView extends ViewFlipper {

    /** 每条停留的时间 */
    private static final int FLIP_INTERVAL = 3000;
    /** 翻动动画的时长 */
    private static final int ANIM_DURATION = 500;

    /**
     * Null until setOnItemClickListener is called; while it is null, taps on a notice are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public ENoticeView(Context context) {
        this(context, null);
    }

    public ENoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The interval is in milliseconds, so each notice stays for 3000 ms, and the 500 ms slide
        // is set on both animations below.
        setFlipInterval(FLIP_INTERVAL);
        // 新的一条从下方进入，旧的一条向上移出
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        // With RELATIVE_TO_SELF, values are fractions of the view's own height: for a 40-px-tall
        // notice the new one moves from y=40 to 0 and the old one from 0 to -40.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /** 用 adapter 的内容替换当前所有公告 */
    public void setAdapter(NoticeAdapter adapter) {
        // The old notices are removed first, so passing null simply empties the bar.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // The index is copied into a final local so each click lambda reports its own position
            // rather than the loop's last value.
            final int position = i;
            View view = adapter.getView(getContext(), i);
            view.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(position);
                }
            });
            addView(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        /** 点击了第 position 条公告 */
        void onClick(int position);
    }
}
