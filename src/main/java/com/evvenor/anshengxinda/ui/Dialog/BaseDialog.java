/*
 * Wraps AppCompatDialog in a fluent builder that records the content view, gravity, size, window
 * animation and cancel flags, and applies them to a new BaseDialog only when create() runs. The
 * self-referencing type parameter B lets subclass builders chain inherited setters while keeping
 * their own type. UIBuilder adds a shared title, confirm and cancel layout. Its constructor
 * inflates the layout and makes the builder the click listener for both buttons, and its setters
 * keep the divider between the buttons in step with their visibility.
 */
package com.evvenor.anshengxinda.ui.Dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.action.AnimAction;
import com.evvenor.anshengxinda.action.ClickAction;
import com.evvenor.anshengxinda.action.ContextAction;

/**
 * desc   : 对话框基类，由 Builder 创建；回调里收到的都是这个对象
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        this(context, R.style.dlg_BaseDialogTheme);
    }

    public BaseDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * 对话框构建器：保存内容布局、位置、动画和是否可取消，show 时才创建对话框
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements ContextAction, ClickAction {

        private final Context mContext;
        /**
         * Null until create() runs; show, dismiss, getDialog and the cancel setters check it or
         * return it.
         */
        private BaseDialog mDialog;
        private View mContentView;

        /**
         * Defaults used when no setter is called: centered, wrap-content in both directions, and
         * cancelable by the back key and by an outside touch.
         */
        private int mAnimStyle = AnimAction.DEFAULT;
        private int mGravity = Gravity.CENTER;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;

        public Builder(Context context) {
            mContext = context;
        }

        @Override
        public Context getContext() {
            return mContext;
        }

        public B setContentView(@LayoutRes int layoutId) {
            // Inflates against a throwaway FrameLayout so the root's layout parameters resolve,
            // without attaching the view to it.
            return setContentView(LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false));
        }

        public B setContentView(View view) {
            mContentView = view;
            // Unchecked cast to the subclass type, so chained calls keep returning the concrete
            // builder.
            return (B) this;
        }

        /** 对话框在窗口中的位置，例如 Gravity.BOTTOM */
        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setWidth(int width) {
            mWidth = width;
            return (B) this;
        }

        /** 窗口动画，取值见 {@link AnimAction} */
        public B setAnimStyle(@StyleRes int animStyle) {
            mAnimStyle = animStyle;
            return (B) this;
        }

        /** 返回键能否关闭对话框 */
        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            // The flag is also pushed to a dialog that already exists, because create() reads the
            // stored flag only once.
            if (mDialog != null) {
                mDialog.setCancelable(cancelable);
            }
            return (B) this;
        }

        /** 点击对话框外部能否关闭对话框 */
        public B setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            if (mDialog != null) {
                mDialog.setCanceledOnTouchOutside(cancel);
            }
            return (B) this;
        }

        @Override
        public <V extends View> V findViewById(@IdRes int id) {
            // Searches the content view, so setContentView must have been called first.
            return mContentView.findViewById(id);
        }

        /**
         * Each call builds a fresh BaseDialog from the stored settings and replaces mDialog with
         * it.
         */
        public BaseDialog create() {
            if (mContentView == null) {
                throw new IllegalArgumentException("Dialog layout cannot be empty");
            }
            mDialog = new BaseDialog(mContext);
            mDialog.setContentView(mContentView);
            mDialog.setCancelable(mCancelable);
            mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            Window window = mDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = mWidth;
                params.height = mHeight;
                params.gravity = mGravity;
                // Size, gravity and animation are written into the window's attributes and set
                // back, so the window applies them.
                params.windowAnimations = mAnimStyle;
                window.setAttributes(params);
            }
            return mDialog;
        }

        /** 创建（第一次调用时）并显示对话框 */
        public BaseDialog show() {
            // The dialog is created on the first show only. Later shows reuse it, so gravity, size
            // or animation set after that point have no effect.
            if (mDialog == null) {
                create();
            }
            mDialog.show();
            return mDialog;
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        public BaseDialog getDialog() {
            return mDialog;
        }
    }

    /**
     * 带标题、确定和取消按钮的对话框构建器。布局里用 dlg_tv_title、dlg_tv_confirm、dlg_tv_cancel
     * （以及两个按钮间的分隔线 dlg_v_line，可以没有）这几个 id。
     */
    @SuppressWarnings("unchecked")
    public static class UIBuilder<B extends UIBuilder<?>> extends Builder<B> {

        private final TextView mTitleView;
        private final TextView mConfirmView;
        private final TextView mCancelView;
        private final View mLineView;

        /** 点击按钮后是否自动关闭对话框 */
        private boolean mAutoDismiss = true;

        public UIBuilder(Context context, @LayoutRes int layoutId) {
            super(context);
            setContentView(layoutId);
            mTitleView = findViewById(R.id.dlg_tv_title);
            mConfirmView = findViewById(R.id.dlg_tv_confirm);
            mCancelView = findViewById(R.id.dlg_tv_cancel);
            // The divider id may be absent from a layout, and updateLine allows for that.
            mLineView = findViewById(R.id.dlg_v_line);
            // Both buttons report to this builder's onClick, which subclasses override to tell the
            // buttons apart by view id.
            mConfirmView.setOnClickListener(this);
            mCancelView.setOnClickListener(this);
        }

        public B setTitle(CharSequence title) {
            mTitleView.setText(title);
            // A null or empty title hides the title view instead of leaving a blank gap.
            mTitleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
            return (B) this;
        }

        /** 确定按钮文本，传 null 不显示确定按钮 */
        public B setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            // Only null hides the button; an empty string leaves an empty but visible button.
            mConfirmView.setVisibility(text == null ? View.GONE : View.VISIBLE);
            updateLine();
            return (B) this;
        }

        /** 取消按钮文本，传 null 不显示取消按钮 */
        public B setCancel(CharSequence text) {
            mCancelView.setText(text);
            mCancelView.setVisibility(text == null ? View.GONE : View.VISIBLE);
            updateLine();
            return (B) this;
        }

        public B setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return (B) this;
        }

        /**
         * Subclass click handlers call this before their listeners, so with auto-dismiss off the
         * caller has to close the dialog itself.
         */
        protected void autoDismiss() {
            if (mAutoDismiss) {
                dismiss();
            }
        }

        protected TextView getTitleView() {
            return mTitleView;
        }

        private void updateLine() {
            if (mLineView != null) {
                // The divider shows only when both buttons are visible; for example,
                // setCancel(null) hides the cancel button and then the divider.
                boolean both = mConfirmView.getVisibility() == View.VISIBLE
                        && mCancelView.getVisibility() == View.VISIBLE;
                mLineView.setVisibility(both ? View.VISIBLE : View.GONE);
            }
        }
    }
}
