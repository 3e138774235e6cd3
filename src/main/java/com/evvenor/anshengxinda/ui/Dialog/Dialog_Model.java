/*
 * Builds a simple alert with an optional title, message and two buttons. It uses DialogInterface
 * listeners, so handlers receive the dialog and a BUTTON_POSITIVE or BUTTON_NEGATIVE code. The
 * Builder only stores settings. create() inflates a fresh layout, hides every part whose text was
 * left null, binds the buttons and applies the cancel flag.
 */
package com.evvenor.anshengxinda.ui.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.evvenor.anshengxinda.R;

/**
 * desc   : 简单的提示对话框：标题、消息、否定和肯定按钮，按钮回调与系统 AlertDialog 相同
 */
public class Dialog_Model extends AppCompatDialog {

    public Dialog_Model(Context context) {
        super(context, R.style.dlg_BaseDialogTheme);
    }

    public static class Builder {

        private final Context context;
        private String title;
        private String message;
        /**
         * The dialog is cancelable unless setCannel(false) is called.
         */
        private boolean cancelable = true;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** 返回键和点击外部能否关闭对话框 */
        public Builder setCannel(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Every call inflates a new layout and returns a new dialog; nothing is shared between
         * calls.
         */
        public Dialog_Model create() {
            final Dialog_Model dialog = new Dialog_Model(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_model, new FrameLayout(context), false);
            TextView titleView = layout.findViewById(R.id.dlg_tv_title);
            TextView messageView = layout.findViewById(R.id.dlg_tv_message);
            TextView positiveView = layout.findViewById(R.id.dlg_tv_confirm);
            TextView negativeView = layout.findViewById(R.id.dlg_tv_cancel);
            View lineView = layout.findViewById(R.id.dlg_v_line);

            // Only null hides the title or message; an empty string keeps the view visible and
            // blank.
            if (title == null) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }
            if (message == null) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setText(message);
            }
            // Each button's click reports the DialogInterface constant for its role, matching what
            // AlertDialog handlers expect.
            bindButton(dialog, positiveView, positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, negativeView, negativeButtonText, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            // The divider stays only when both button texts were given.
            if (positiveButtonText == null || negativeButtonText == null) {
                lineView.setVisibility(View.GONE);
            }

            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            return dialog;
        }

        private static void bindButton(Dialog_Model dialog, TextView button, String text,
                                       DialogInterface.OnClickListener listener, int which) {
            // A null text hides the button and leaves it without a click listener.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(v -> {
                // A listener replaces the default close, so it must dismiss the dialog itself if
                // the dialog should go away; with no listener, a tap just dismisses.
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            });
        }
    }
}
