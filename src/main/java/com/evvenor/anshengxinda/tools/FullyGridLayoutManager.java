/*
 * GridLayoutManager subclass that only passes its four constructor arguments to the superclass and
 * changes no behavior.
 */
package com.evvenor.anshengxinda.tools;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 放在滚动布局里的网格：RecyclerView 的高度按全部格子量出（GridLayoutManager 默认按内容自动测量）
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
