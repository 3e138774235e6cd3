package com.evvenor.anshengxinda.action;

import android.view.View;

import androidx.annotation.IdRes;

/**
 * desc   : 点击事件处理意图类
 */
public interface ClickAction extends View.OnClickListener {

    /**
     * 查找View
     *
     * @param id            控件的id
     * @param <V>           继承自View
     * @return              泛型View
     */
    <V extends View> V findViewById(@IdRes int id);


    /**
     * View 点击事件回调
     *
     * @param view          被点击的View对象
     */
    @Override
    default void onClick(View view) {}

    /**
     * 设置View的点击监听
     *
     * @param ids           控件的id
     */
    default void setOnClickListener(@IdRes int... ids) {
        for (int id : ids) {
            // A view missing from the tree throws here. Every id shares this listener, so onClick
            // must branch on view.getId().
            findViewById(id).setOnClickListener(this);
        }
    }
}
