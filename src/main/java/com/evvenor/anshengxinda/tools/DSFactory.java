/*
 * Builds StatusLayoutManager instances for content views.
 */
package com.evvenor.anshengxinda.tools;

import android.view.View;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * 常用对象的创建
 */
public class DSFactory {

    /**
     * 给内容 View（例如 SmartRefreshLayout）建一个状态布局管理器：空布局和出错布局可点击，点击回调到 listener
     */
    public static StatusLayoutManager getStatusLayoutManager(View contentView, OnStatusChildClickListener listener) {
        // Clicks on the status layouts' child views go to listener, and
        // setDefaultEmptyClickViewVisible(true) makes the clickable view on the default empty
        // layout visible.
        return new StatusLayoutManager.Builder(contentView)
                .setOnStatusChildClickListener(listener)
                .setDefaultEmptyClickViewVisible(true)
                .build();
    }
}
