/*
 * Extends the shared title-and-buttons builder with one text field, and on confirm passes the
 * field's current text to the listener.
 */
package com.evvenor.anshengxinda.ui.Dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.evvenor.anshengxinda.R;

/**
 * desc   : 输入对话框：标题、一个输入框、确定和取消按钮
 */
public final class InputDialog {

    public static final class Builder extends BaseDialog.UIBuilder<Builder> {

        private final EditText mInputView;
        private OnListener mListener;

        public Builder(Context context) {
            super(context, R.layout.dialog_input);
            // The field is looked up in the layout inflated by the superclass constructor, so the
            // setters here work before show.
            mInputView = findViewById(R.id.dlg_et_input);
        }

        /** 输入框的提示文字 */
        public Builder setHint(CharSequence text) {
            mInputView.setHint(text);
            return this;
        }

        /** 输入框的初始内容 */
        public Builder setContent(CharSequence text) {
            // After the content is set, the cursor moves to the end of the text; a null content
            // skips that step.
            mInputView.setText(text);
            if (text != null) {
                mInputView.setSelection(mInputView.getText().length());
            }
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.dlg_tv_confirm) {
                // Auto-dismiss runs before the text is read, but the field keeps its content, so
                // the listener still receives it; an empty field gives an empty string.
                autoDismiss();
                if (mListener != null) {
                    mListener.onConfirm(getDialog(), mInputView.getText().toString());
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

        /** 点击确定时回调，content 为输入框的内容 */
        void onConfirm(BaseDialog dialog, String content);

        /** 点击取消时回调 */
        void onCancel(BaseDialog dialog);
    }
}
