/*
 * Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, AndroidX build),
 * which no registry serves: only the members this app calls.
 */
package net.lucode.hackware.magicindicator.abs;

/**
 * What a MagicIndicator shows: a view that follows the pager's page events.
 */
public interface IPagerNavigator {

    /** Called when the navigator is put into a MagicIndicator: it builds its views here. */
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
