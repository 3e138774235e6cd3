/*
 * Stand-in for the Android-PickerView 4.x library (com.bigkoo.pickerview), which no registry
 * serves: only the members this app calls.
 */
package com.bigkoo.pickerview.view;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Date/time picker: a wheel for each field the type shows (year, month, day, hour, minute,
 * second), kept inside the range date; submitting reports the chosen date.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] mWheels = new NumberPicker[6];
    private final int[] mValues = new int[6];
    private final int[] mStart = new int[6];
    private final int[] mEnd = new int[6];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        initTime();
    }

    private void initTime() {
        Calendar date = mPickerOptions.date != null ? mPickerOptions.date : Calendar.getInstance();
        Calendar start = mPickerOptions.startDate;
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        Calendar end = mPickerOptions.endDate;
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        for (int i = 0; i < 6; i++) {
            mValues[i] = date.get(FIELDS[i]);
            mStart[i] = start.get(FIELDS[i]);
            mEnd[i] = end.get(FIELDS[i]);
        }

        boolean[] type = mPickerOptions.type;
        for (int i = 0; i < 6; i++) {
            if (type == null || i >= type.length || !type[i]) {
                continue;
            }
            final int field = i;
            NumberPicker wheel = newWheel();
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    mValues[field] = newVal;
                    // Turning a wheel here only re-clamps and refreshes the fields; unlike the
                    // library, no time-change listener is told.
                    updateWheels();
                }
            });
            mWheels[i] = wheel;

            String label = mPickerOptions.labels[i];
            if (mPickerOptions.isCenterLabel && label != null && label.length() > 0) {
                LinearLayout column = new LinearLayout(context);
                column.setOrientation(LinearLayout.HORIZONTAL);
                column.setGravity(Gravity.CENTER);
                column.addView(wheel, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView tvLabel = new TextView(context);
                tvLabel.setText(label);
                tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent);
                column.addView(tvLabel, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                wheelsLayout.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            } else {
                wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        updateWheels();
    }

    /**
     * Clamps every field into what the range allows given the fields above it, and refreshes
     * the wheels' items.
     */
    private void updateWheels() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int min = atStart ? mStart[i] : naturalMin(i);
            int max = atEnd ? mEnd[i] : naturalMax(i);
            if (mValues[i] < min) {
                mValues[i] = min;
            }
            if (mValues[i] > max) {
                mValues[i] = max;
            }
            atStart = atStart && mValues[i] == mStart[i];
            atEnd = atEnd && mValues[i] == mEnd[i];

            NumberPicker wheel = mWheels[i];
            if (wheel != null) {
                String label = mPickerOptions.labels[i];
                boolean withLabel = !mPickerOptions.isCenterLabel && label != null;
                String[] texts = new String[Math.max(0, max - min + 1)];
                for (int k = 0; k < texts.length; k++) {
                    // Calendar months count from 0; the wheel shows 1 to 12.
                    int shown = i == 1 ? min + k + 1 : min + k;
                    texts[k] = withLabel ? shown + label : String.valueOf(shown);
                }
                setWheelItems(wheel, min, texts, mValues[i]);
            }
        }
    }

    private int naturalMin(int i) {
        return i == 2 ? 1 : 0;
    }

    private int naturalMax(int i) {
        switch (i) {
            case 1:
                return 11;
            case 2:
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(mValues[0], mValues[1], 1);
                return month.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(mValues[0], mValues[1], mValues[2], mValues[3], mValues[4], mValues[5]);
            // The library passes the view that was clicked as the second argument; this stub
            // always passes null.
            mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), null);
        }
    }
}
