/*
 * Lets the user pick a date, and optionally a time, and hands it back as epoch milliseconds. A
 * dialog is made only through Builder; the private constructor reads the builder's fields once,
 * inflates the layout, presets both pickers to the current moment, hides the time picker when time
 * is off, and sizes the window by gravity. Confirm dismisses and passes getSelectedTime to the
 * listener; cancel only dismisses. Changing the Builder after build does not affect a dialog
 * already made.
 */
package com.evvenor.anshengxinda.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatDialog;

import com.evvenor.anshengxinda.R;

import java.util.Calendar;

/**
 * 日期（可带时间）选择对话框，确定后回调所选时刻的毫秒值
 */
public class MDatePickerDialog extends AppCompatDialog {

    private final DatePicker mDatePicker;
    private final TimePicker mTimePicker;
    private final boolean mSupportTime;
    private final OnDateResultListener mListener;

    @SuppressWarnings("deprecation")
    private MDatePickerDialog(Builder builder) {
        super(builder.context, R.style.dlg_BaseDialogTheme);
        mSupportTime = builder.supportTime;
        mListener = builder.onDateResultListener;

        // Inflating against a throwaway FrameLayout with attachToRoot false gives the layout's
        // root params a parent type to resolve against without attaching the view; setContentView
        // attaches it below.
        View view = LayoutInflater.from(builder.context).inflate(R.layout.dialog_m_date_picker,
                new FrameLayout(builder.context), false);
        mDatePicker = view.findViewById(R.id.dlg_date_picker);
        mTimePicker = view.findViewById(R.id.dlg_time_picker);
        // twelveHour defaults to false, so the time picker shows 24-hour time unless
        // setTwelveHour(true) was called.
        mTimePicker.setIs24HourView(!builder.twelveHour);
        // 从现在开始选
        Calendar now = Calendar.getInstance();
        // Calendar months are zero-based, as DatePicker expects, so the month passes straight
        // through.
        mDatePicker.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        mTimePicker.setCurrentHour(now.get(Calendar.HOUR_OF_DAY));
        mTimePicker.setCurrentMinute(now.get(Calendar.MINUTE));
        // The time picker is preset even when it is hidden; getSelectedTime ignores it unless
        // mSupportTime is set.
        mTimePicker.setVisibility(mSupportTime ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.dlg_tv_cancel).setOnClickListener(v -> dismiss());
        // The dialog is dismissed before the callback runs; with no listener, confirm just closes
        // it.
        view.findViewById(R.id.dlg_tv_confirm).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onDateResult(getSelectedTime());
            }
        });
        setContentView(view);
        setCanceledOnTouchOutside(builder.canceledTouchOutside);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = builder.gravity;
            // Gravity is compared for equality, so BOTTOM or TOP gives a full-width window and
            // CENTER gives wrap-content; a combined value such as BOTTOM|CENTER_HORIZONTAL matches
            // neither and also gets wrap-content.
            params.width = builder.gravity == Gravity.BOTTOM || builder.gravity == Gravity.TOP
                    ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    /** 所选的日期和时间（不带时间时为当天 0 点），精确到分 */
    @SuppressWarnings("deprecation")
    private long getSelectedTime() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, including seconds and milliseconds, so the result falls on a
        // whole minute; without it the current second and millisecond would leak into the value.
        calendar.clear();
        // After clear(), the three-argument set leaves the hour and minute at 0, which gives
        // midnight of the picked day when time is off.
        calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        if (mSupportTime) {
            calendar.set(Calendar.HOUR_OF_DAY, mTimePicker.getCurrentHour());
            calendar.set(Calendar.MINUTE, mTimePicker.getCurrentMinute());
        }
        // The fields are read in the default time zone, so the same pick gives different
        // milliseconds on devices in different zones.
        return calendar.getTimeInMillis();
    }

    public static class Builder {

        private final Context context;
        /**
         * Builder defaults are: closes on an outside touch, centred, date only, 24-hour time, and
         * no listener.
         */
        private boolean canceledTouchOutside = true;
        private int gravity = Gravity.CENTER;
        private boolean supportTime;
        private boolean twelveHour;
        private OnDateResultListener onDateResultListener;

        public Builder(Context context) {
            this.context = context;
        }

        /** 点击对话框外部能否关闭对话框 */
        public Builder setCanceledTouchOutside(boolean canceledTouchOutside) {
            this.canceledTouchOutside = canceledTouchOutside;
            return this;
        }

        /** 对话框在窗口中的位置，例如 Gravity.BOTTOM */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** 是否同时选择时间（时、分） */
        public Builder setSupportTime(boolean supportTime) {
            this.supportTime = supportTime;
            return this;
        }

        /** 时间是否用 12 小时制 */
        public Builder setTwelveHour(boolean twelveHour) {
            this.twelveHour = twelveHour;
            return this;
        }

        public Builder setOnDateResultListener(OnDateResultListener listener) {
            this.onDateResultListener = listener;
            return this;
        }

        public MDatePickerDialog build() {
            // Each call makes a new dialog and does not show it; the caller still has to call
            // show().
            return new MDatePickerDialog(this);
        }
    }

    public interface OnDateResultListener {
        /** 确定时回调所选时刻的毫秒值 */
        void onDateResult(long time);
    }
}
