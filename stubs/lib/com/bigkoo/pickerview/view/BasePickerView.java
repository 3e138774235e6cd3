/*
 * Stand-in for the Android-PickerView 4.x library (com.bigkoo.pickerview), which no registry
 * serves: only the members this app calls.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * A picker shown in an {@link android.app.Dialog}: a bar with the cancel button, the title and
 * the submit button, above a row of wheels that the subclass fills.
 */
public abstract class BasePickerView {

    protected PickerOptions mPickerOptions;
    protected Context context;
    /** The row the subclass puts its wheels in. */
    protected LinearLayout wheelsLayout;

    private Dialog mDialog;

    public BasePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        context = pickerOptions.context;
        initViews();
    }

    private void initViews() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(mPickerOptions.bgColorTitle);

        Button btnCancel = newBarButton(mPickerOptions.textContentCancel, mPickerOptions.textColorCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPickerOptions.cancelListener != null) {
                    mPickerOptions.cancelListener.onClick(v);
                }
                dismiss();
            }
        });

        TextView tvTitle = new TextView(context);
        tvTitle.setText(mPickerOptions.textContentTitle);
        tvTitle.setTextColor(mPickerOptions.textColorTitle);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeTitle);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setSingleLine(true);

        Button btnSubmit = newBarButton(mPickerOptions.textContentConfirm, mPickerOptions.textColorConfirm);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });

        titleBar.addView(btnCancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        titleBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(btnSubmit, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));

        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        wheelsLayout.setGravity(Gravity.CENTER);
        wheelsLayout.setBackgroundColor(mPickerOptions.bgColorWheel);
        wheelsLayout.setPadding(dp(8), dp(8), dp(8), dp(8));

        root.addView(titleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(wheelsLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // This stub always shows the picker in its own Dialog, whatever isDialog is; the library
        // only uses a Dialog when isDialog is true and otherwise attaches the picker to the decor
        // view.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(mPickerOptions.cancelable);
        Window window = mDialog.getWindow();
        if (window != null) {
            // Drop the theme's inset dialog frame so the picker reaches the screen edges.
            window.setBackgroundDrawable(new ColorDrawable(mPickerOptions.bgColorWheel));
            if (mPickerOptions.isDialog) {
                window.setGravity(Gravity.CENTER);
                window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 9 / 10,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    private Button newBarButton(String text, int textColor) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(textColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeSubmitCancel);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setAllCaps(false);
        button.setPadding(dp(16), 0, dp(16), 0);
        return button;
    }

    /** A new wheel in the content text size; its items are given by setWheelItems. */
    protected NumberPicker newWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Here the content text size is applied only from Android Q on, so below Q the wheels keep
        // NumberPicker's default size; the library's own wheel view uses textSizeContent on every
        // version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    mPickerOptions.textSizeContent, context.getResources().getDisplayMetrics()));
        }
        return wheel;
    }

    /**
     * Gives the wheel the item texts, for the values minValue, minValue + 1, ..., and selects
     * value.
     */
    protected void setWheelItems(NumberPicker wheel, int minValue, String[] texts, int value) {
        wheel.setDisplayedValues(null);
        if (texts.length == 0) {
            texts = new String[]{""};
        }
        wheel.setMinValue(minValue);
        wheel.setMaxValue(minValue + texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(mPickerOptions.cyclic);
    }

    protected int dp(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void show() {
        mDialog.show();
    }

    /** The dialog the picker is shown in. */
    public Dialog getDialog() {
        // In this stub the dialog always exists; in the library this returns null when the picker
        // is not built as a dialog.
        return mDialog;
    }

    private void dismiss() {
        mDialog.dismiss();
    }

    /** Hands the current selection to the app's listener; called by the submit button. */
    protected abstract void returnData();
}
