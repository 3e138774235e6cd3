/*
 * Shows year, month and day pickers preset to today, where the day picker's maximum follows the
 * chosen year and month. The constructor sets the ranges and initial values, then attaches
 * listeners to the year and month pickers so any change reruns updateDays. Confirming reports the
 * three picker values, with the month counted from 1.
 */
package com.evvenor.anshengxinda.ui.Dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.action.AnimAction;

import java.util.Calendar;

/**
 * desc   : 日期选择对话框：年、月、日三列，默认选中今天；月份从 1 开始
 */
public final class DateDialog {

    public static final class Builder extends BaseDialog.UIBuilder<Builder>
            implements NumberPicker.OnValueChangeListener {

        /** 可选的年份：今年往前 80 年到往后 20 年 */
        private static final int YEARS_BEFORE = 80;
        /**
         * If the current year is Y, the year picker spans Y-80 to Y+20.
         */
        private static final int YEARS_AFTER = 20;

        private final NumberPicker mYearView;
        private final NumberPicker mMonthView;
        private final NumberPicker mDayView;
        private OnListener mListener;

        public Builder(Context context) {
            super(context, R.layout.dialog_date);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setAnimStyle(AnimAction.BOTTOM);

            mYearView = findViewById(R.id.dlg_np_year);
            mMonthView = findViewById(R.id.dlg_np_month);
            mDayView = findViewById(R.id.dlg_np_day);

            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            mYearView.setMinValue(year - YEARS_BEFORE);
            mYearView.setMaxValue(year + YEARS_AFTER);
            mYearView.setValue(year);
            // Without wrapping, scrolling past either end of the year range stops there instead of
            // jumping to the other end.
            mYearView.setWrapSelectorWheel(false);

            mMonthView.setMinValue(1);
            mMonthView.setMaxValue(12);
            // Calendar months are zero-based, so one is added to match the 1 to 12 picker.
            mMonthView.setValue(calendar.get(Calendar.MONTH) + 1);

            mDayView.setMinValue(1);
            // The day maximum is set before today's day is selected, so that day falls within the
            // range.
            updateDays();
            mDayView.setValue(calendar.get(Calendar.DAY_OF_MONTH));

            mYearView.setOnValueChangedListener(this);
            mMonthView.setOnValueChangedListener(this);
        }

        /** 不选择日，只选年月 */
        public Builder setIgnoreDay() {
            // This only hides the picker; onSelected still reports its current value.
            mDayView.setVisibility(View.GONE);
            return this;
        }

        /** 不选择月 */
        public Builder setIgnoreMonth() {
            mMonthView.setVisibility(View.GONE);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // Only the year and month pickers carry this listener, so day changes never reach this
            // method.
            updateDays();
        }

        /** 日的最大值跟随所选的年月 */
        private void updateDays() {
            Calendar calendar = Calendar.getInstance();
            // Clearing first leaves only the fields set next, which gives day 1 of the chosen
            // month.
            calendar.clear();
            calendar.set(mYearView.getValue(), mMonthView.getValue() - 1, 1);
            // getActualMaximum accounts for month length and leap years: February gives 29 in a
            // leap year and 28 otherwise.
            mDayView.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.dlg_tv_confirm) {
                // Auto-dismiss runs first, but the pickers keep their values, so the callback
                // still sees the selection.
                autoDismiss();
                if (mListener != null) {
                    mListener.onSelected(getDialog(), mYearView.getValue(), mMonthView.getValue(), mDayView.getValue());
                }
            } else if (id == R.id.dlg_tv_cancel) {
                autoDismiss();
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                }
            }
        }
    }

    public interface OnListener {

        /** 点击确定时回调，month 从 1 开始 */
        void onSelected(BaseDialog dialog, int year, int month, int day);

        /** 点击取消时回调 */
        void onCancel(BaseDialog dialog);
    }
}
