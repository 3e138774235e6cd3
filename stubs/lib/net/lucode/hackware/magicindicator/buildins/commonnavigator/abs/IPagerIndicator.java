/*
 * Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, AndroidX build),
 * which no registry serves: only the members this app calls.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The mark drawn under the current tab, moved by the pager's page events.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The titles' places, given after each layout of the navigator. */
    void onPositionDataProvide(List<PositionData> dataList);
}
