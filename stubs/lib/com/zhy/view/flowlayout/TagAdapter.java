/*
 * Stand-in for hongyang's FlowLayout library (com.zhy.view.flowlayout), which no registry serves:
 * only the members this app calls. Written from the app's call sites.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Supplies the tags of a {@link TagFlowLayout}: one view per item of the list.
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagData;

    public TagAdapter(List<T> data) {
        mTagData = data;
    }

    public int getCount() {
        return mTagData == null ? 0 : mTagData.size();
    }

    public T getItem(int position) {
        return mTagData.get(position);
    }

    /**
     * Makes the view of the tag at {@code position}; it must not have a parent yet.
     */
    public abstract View getView(FlowLayout parent, int position, T t);
}
