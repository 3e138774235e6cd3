/*
 * Extends the shared title-and-buttons builder with a message line and an optional title click,
 * routing all three clicks through one onClick by view id.
 */
package com.evvenor.anshengxinda.ui.Dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evvenor.anshengxinda.R;

/**
 * desc   : 消息对话框：标题、消息、确定和取消按钮
 */
public final class MessageDialog {

    public static final class Builder extends BaseDialog.UIBuilder<Builder> {

        private final TextView mMessageView;
        private OnListener mListener;
        private OnTitleClickListener mOnTitleClickListener;

        public Builder(Context context) {
            super(context, R.layout.dialog_message);
            mMessageView = findViewById(R.id.dlg_tv_message);
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }

        /** 不显示消息内容，只显示标题和按钮 */
        public Builder setMessageViewGone() {
            // Hiding is separate from setMessage, so a message set earlier stays in the hidden
            // view.
            mMessageView.setVisibility(View.GONE);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /** 标题可点击，点击后回调（对话框不关闭） */
        public Builder setOnTitleClickListener(OnTitleClickListener listener) {
            mOnTitleClickListener = listener;
            // The title reacts to clicks only after this call registers the builder as its
            // listener.
            getTitleView().setOnClickListener(this);
            return this;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // A title click skips autoDismiss, so the dialog stays open.
            if (id == R.id.dlg_tv_title) {
                if (mOnTitleClickListener != null) {
                    mOnTitleClickListener.onTitleClick(getDialog());
                }
            } else if (id == R.id.dlg_tv_confirm) {
                // Confirm and cancel close the dialog first when auto-dismiss is on, then call the
                // listener with the dialog.
                autoDismiss();
                if (mListener != null) {
                    mListener.onConfirm(getDialog());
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

        /** 点击确定时回调 */
        void onConfirm(BaseDialog dialog);

        /** 点击取消时回调 */
        void onCancel(BaseDialog dialog);
    }

    public interface OnTitleClickListener {

        /** 点击标题时回调 */
        void onTitleClick(BaseDialog dialog);
    }
}
