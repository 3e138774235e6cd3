/*
 * Stand-in for the Android-PickerView 4.x library (com.bigkoo.pickerview), which no registry
 * serves: only the members this app calls.
 */
package com.bigkoo.pickerview.listener;

/**
 * Called each time a wheel of the options picker is turned, with the current index of each wheel.
 */
public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int options2, int options3);
}
