/*
 * Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, AndroidX build),
 * which no registry serves: only the members this app calls.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Gives a CommonNavigator its tabs: how many, a title view for each, and the indicator.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    /** The share of the width the title gets in adjust mode. */
    public float getTitleWeight(Context context, int index) {
        return 1;
    }
}
