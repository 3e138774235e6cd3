/*
 * Stand-in for the ZLoading library (com.zyao89.view.zloading), which no registry serves: only
 * the members this app calls. Written from the app's call sites.
 */
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog: not itself a Dialog but a holder that builds one on the first {@link #show()},
 * with a turning progress circle in the loading colour and the hint text under it.
 */
public class ZLoadingDialog {

    private final Context mContext;
    private Z_TYPE mLoadingType = Z_TYPE.ROTATE_CIRCLE;
    private int mLoadingColor = Color.BLACK;
    private String mHintText;
    private boolean mCancelable = true;
    private boolean mCanceledOnTouchOutside = true;
    private Dialog mDialog;

    public ZLoadingDialog(Context context) {
        mContext = context;
    }

    /**
     * The type is stored but never read by create. Every dialog shows the platform's indeterminate
     * ProgressBar, whereas the library draws the animation the chosen type names.
     */
    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        mLoadingType = type;
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        mLoadingColor = color;
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        mHintText = text;
        return this;
    }

    public ZLoadingDialog setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
        return this;
    }

    public ZLoadingDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mCanceledOnTouchOutside = canceledOnTouchOutside;
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
        return this;
    }

    public void show() {
        if (mDialog == null) {
            mDialog = create();
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    private Dialog create() {
        float density = mContext.getResources().getDisplayMetrics().density;

        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        content.setPadding(padding, padding, padding, padding);
        content.setMinimumWidth((int) (100 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        // ROTATE_CIRCLE, the only type there is, is an indeterminate progress circle.
        ProgressBar progress = new ProgressBar(mContext);
        progress.setIndeterminate(true);
        progress.setIndeterminateTintList(ColorStateList.valueOf(mLoadingColor));
        int size = (int) (40 * density);
        content.addView(progress, new LinearLayout.LayoutParams(size, size));

        TextView hint = new TextView(mContext);
        hint.setText(mHintText);
        hint.setTextColor(mLoadingColor);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hint.setGravity(Gravity.CENTER);
        hint.setVisibility(TextUtils.isEmpty(mHintText) ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        hintParams.topMargin = (int) (10 * density);
        content.addView(hint, hintParams);

        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Touch-outside first: turning it on also makes a Dialog cancelable, which
        // setCancelable then settles.
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        dialog.setCancelable(mCancelable);
        return dialog;
    }
}
