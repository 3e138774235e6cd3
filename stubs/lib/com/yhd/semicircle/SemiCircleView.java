/*
 * Stand-in for the HDSemicircle library (com.yhd.semicircle), which no registry serves: only the
 * members this app calls. Written from the app's call sites.
 */
package com.yhd.semicircle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A half ring (the upper half of a circle, left to right) drawn as a light track, with the given
 * stretches of it drawn over in a deep colour.
 */
public class SemiCircleView extends View {

    private static final int TRACK_COLOR = 0xFFE6E6E6;
    private static final int DEEP_COLOR = 0xFF3D7EFF;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDeepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private List<float[]> mDeepArray = new ArrayList<>();

    public SemiCircleView(Context context) {
        super(context);
        init();
    }

    public SemiCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SemiCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setColor(TRACK_COLOR);
        mDeepPaint.setStyle(Paint.Style.STROKE);
        mDeepPaint.setColor(DEEP_COLOR);
        mDeepPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Sets the stretches drawn in the deep colour. Each entry is {start, end}, as fractions of the
     * half ring from its left end (0) to its right end (1).
     */
    public void setDeepArray(List<float[]> deepArray) {
        mDeepArray = deepArray == null ? new ArrayList<float[]>() : deepArray;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float outerRadius = Math.min(width / 2f, height);
        float stroke = outerRadius * 0.15f;
        float radius = outerRadius - stroke / 2f;
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + height - stroke / 2f;
        mOval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        mTrackPaint.setStrokeWidth(stroke);
        mDeepPaint.setStrokeWidth(stroke);

        canvas.drawArc(mOval, 180f, 180f, false, mTrackPaint);
        for (float[] range : mDeepArray) {
            if (range == null || range.length < 2) {
                continue;
            }
            float start = Math.max(0f, Math.min(1f, range[0]));
            float end = Math.max(0f, Math.min(1f, range[1]));
            if (end > start) {
                canvas.drawArc(mOval, 180f + start * 180f, (end - start) * 180f, false, mDeepPaint);
            }
        }
    }
}
