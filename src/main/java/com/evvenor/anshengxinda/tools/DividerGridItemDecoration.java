/*
 * Draws grid dividers for a RecyclerView: getItemOffsets reserves a gap to the right of and below
 * each cell except in the last column and the last row, and onDraw paints rectangles along the
 * same edges. Both derive column and row from the adapter position and the span count, which
 * matches the layout only when every item takes one span.
 */
package com.evvenor.anshengxinda.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的分隔线：格子之间画横线和竖线，最后一列不画右边线，最后一行不画下边线
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mDividerSize;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param context     上下文
     * @param dividerSize 分隔线宽度（px）
     * @param colorRes    分隔线颜色
     */
    public DividerGridItemDecoration(Context context, int dividerSize, @ColorRes int colorRes) {
        mDividerSize = dividerSize;
        mPaint.setColor(ContextCompat.getColor(context, colorRes));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has no adapter position, so it gets no offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        int right = isLastColumn(position, spanCount) ? 0 : mDividerSize;
        int bottom = isLastRow(position, spanCount, itemCount) ? 0 : mDividerSize;
        outRect.set(0, 0, right, bottom);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        // state.getItemCount() counts all adapter items, not just the visible children, so the
        // last row is judged on the whole list.
        int itemCount = state.getItemCount();
        // Only attached children are visited, so lines are drawn for the cells on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            if (!isLastRow(position, spanCount, itemCount)) {
                // 下边线，连同右下角的交叉点
                c.drawRect(left, bottom, right + mDividerSize, bottom + mDividerSize, mPaint);
            }
            if (!isLastColumn(position, spanCount)) {
                c.drawRect(right, top, right + mDividerSize, bottom, mPaint);
            }
        }
    }

    private static int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        // Any other layout manager counts as one column, so every item is its own last column and
        // gets no right gap.
        return 1;
    }

    private static boolean isLastColumn(int position, int spanCount) {
        // With 3 columns, positions 2, 5 and 8 are the last column.
        return (position + 1) % spanCount == 0;
    }

    private static boolean isLastRow(int position, int spanCount, int itemCount) {
        // The last row holds itemCount % spanCount items, or a full spanCount when the division is
        // exact: 7 items in 3 columns give a last row of 1, so only position 6 lacks a bottom
        // line; 6 items give 3, so positions 3 to 5 lack it.
        int lastRowCount = itemCount % spanCount == 0 ? spanCount : itemCount % spanCount;
        return position >= itemCount - lastRowCount;
    }
}
