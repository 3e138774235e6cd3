/*
 * Abstract source of item views: a count plus a view built for each index.
 */
package com.evvenor.anshengxinda.adapter;

import android.content.Context;
import android.view.View;

public abstract class NoticeAdapter {
    abstract public int getCount();

    abstract public View getView(Context context, int index);
}
