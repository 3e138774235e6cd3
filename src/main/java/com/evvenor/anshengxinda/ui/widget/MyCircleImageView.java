/*
 * Clips the image view's drawing to the largest circle centred in the view. The path is rebuilt
 * whenever the size changes, and onDraw clips the canvas to it around the normal ImageView
 * drawing.
 */
package com.evvenor.anshengxinda.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形图片：把内容裁成控件内切圆
 */
public class MyCircleImageView extends AppCompatImageView {

    private final Path mClipPath = new Path();

    public MyCircleImageView(Context context) {
        super(context);
    }

    public MyCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClipPath.reset();
        // The shorter side sets the diameter: a 200x100 view gets a circle centred at (100, 50)
        // with radius 50.
        mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring the canvas undoes the clip after drawing, so anything drawn later
        // on the same canvas is not clipped.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
