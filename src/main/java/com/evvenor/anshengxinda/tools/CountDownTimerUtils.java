/*
 * Drives a verification-code button with Android's CountDownTimer: each tick locks it and shows
 * the seconds left, and the finish restores the text captured at construction and unlocks it.
 */
package com.evvenor.anshengxinda.tools;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * “获取验证码”按钮的倒计时：计时中按钮不可用并显示剩余秒数，结束后恢复原来的文字
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView mTextView;
    private final CharSequence mOriginalText;

    /**
     * @param textView          获取验证码的按钮
     * @param millisInFuture    倒计时总时长（毫秒）
     * @param countDownInterval 刷新间隔（毫秒）
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        // Captured once here, so any text set on the button after construction is lost when the
        // countdown finishes.
        mOriginalText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Integer division truncates, so 59500 ms left shows 59.
        mTextView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText(mOriginalText);
        mTextView.setEnabled(true);
    }
}
