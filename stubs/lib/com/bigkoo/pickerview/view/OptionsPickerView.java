/*
 * Stand-in for the Android-PickerView 4.x library (com.bigkoo.pickerview), which no registry
 * serves: only the members this app calls.
 */
package com.bigkoo.pickerview.view;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Options picker: one wheel per list; submitting reports the index chosen on each wheel.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final List<NumberPicker> mWheels = new ArrayList<>();

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    /** A single wheel. */
    public void setPicker(List<T> optionsItems) {
        setWheels(optionsItems, null, null);
    }

    /** Up to three wheels that turn independently of each other. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        setWheels(options1Items, options2Items, options3Items);
    }

    private void setWheels(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        wheelsLayout.removeAllViews();
        mWheels.clear();
        addWheel(options1Items);
        addWheel(options2Items);
        addWheel(options3Items);
    }

    private void addWheel(List<T> items) {
        if (items == null) {
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            // The stub shows every item through String.valueOf, whereas the library's wheel shows
            // getPickerViewText() for items that implement IPickerViewData.
            texts[i] = String.valueOf(items.get(i));
        }
        NumberPicker wheel = newWheel();
        setWheelItems(wheel, 0, texts, 0);
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mPickerOptions.optionsSelectChangeListener != null) {
                    mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(
                            index(0), index(1), index(2));
                }
            }
        });
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mWheels.add(wheel);
    }

    private int index(int wheel) {
        return wheel < mWheels.size() ? mWheels.get(wheel).getValue() : 0;
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            // The library passes the view that was clicked as the last argument; this stub always
            // passes null.
            mPickerOptions.optionsSelectListener.onOptionsSelect(index(0), index(1), index(2), null);
        }
    }
}
