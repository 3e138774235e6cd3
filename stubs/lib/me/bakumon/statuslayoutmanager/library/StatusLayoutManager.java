/*
 * Stand-in for the StatusLayoutManager library (me.bakumon.statuslayoutmanager), which no
 * registry serves: only the members this app calls.
 */
package me.bakumon.statuslayoutmanager.library;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Switches a content view with an empty, error or loading layout: the shown layout takes the
 * content's place (same index and layout params) in the content's parent.
 */
public class StatusLayoutManager {

    private final View contentLayout;
    private final String emptyText;
    private final String emptyClickViewText;
    private final boolean emptyClickViewVisible;
    private final String errorText;
    private final String errorClickViewText;
    private final boolean errorClickViewVisible;
    private final String loadingText;
    private final OnStatusChildClickListener onStatusChildClickListener;

    private View emptyLayout;
    private View errorLayout;
    private View loadingLayout;
    /** The view now standing in the content's place. */
    private View currentLayout;

    private StatusLayoutManager(Builder builder) {
        contentLayout = builder.contentLayout;
        emptyText = builder.emptyText;
        emptyClickViewText = builder.emptyClickViewText;
        emptyClickViewVisible = builder.emptyClickViewVisible;
        errorText = builder.errorText;
        errorClickViewText = builder.errorClickViewText;
        errorClickViewVisible = builder.errorClickViewVisible;
        loadingText = builder.loadingText;
        onStatusChildClickListener = builder.onStatusChildClickListener;
        currentLayout = contentLayout;
    }

    /** Puts the content view back. */
    public void showSuccessLayout() {
        showLayout(contentLayout);
    }

    public void showEmptyLayout() {
        if (emptyLayout == null) {
            emptyLayout = createStatusLayout(emptyText, emptyClickViewText, emptyClickViewVisible,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onStatusChildClickListener != null) {
                                onStatusChildClickListener.onEmptyChildClick(v);
                            }
                        }
                    });
        }
        showLayout(emptyLayout);
    }

    public void showErrorLayout() {
        if (errorLayout == null) {
            errorLayout = createStatusLayout(errorText, errorClickViewText, errorClickViewVisible,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onStatusChildClickListener != null) {
                                onStatusChildClickListener.onErrorChildClick(v);
                            }
                        }
                    });
        }
        showLayout(errorLayout);
    }

    public void showLoadingLayout() {
        if (loadingLayout == null) {
            Context context = contentLayout.getContext();
            LinearLayout layout = newColumn(context);
            layout.addView(new ProgressBar(context), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tvLoading = newText(context, loadingText, Color.GRAY);
            layout.addView(tvLoading, wrapWithTopMargin(context));
            loadingLayout = layout;
        }
        showLayout(loadingLayout);
    }

    private View createStatusLayout(String text, String clickViewText, boolean clickViewVisible,
                                    View.OnClickListener clickListener) {
        Context context = contentLayout.getContext();
        LinearLayout layout = newColumn(context);
        layout.addView(newText(context, text, Color.GRAY), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView clickView = newText(context, clickViewText, 0xFF3F51B5);
        int padding = dp(context, 8);
        clickView.setPadding(padding * 2, padding, padding * 2, padding);
        clickView.setOnClickListener(clickListener);
        clickView.setVisibility(clickViewVisible ? View.VISIBLE : View.GONE);
        layout.addView(clickView, wrapWithTopMargin(context));
        return layout;
    }

    private static LinearLayout newColumn(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        // Swallows clicks so they do not reach what is behind.
        layout.setClickable(true);
        return layout;
    }

    private static TextView newText(Context context, String text, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private static LinearLayout.LayoutParams wrapWithTopMargin(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(context, 12);
        return params;
    }

    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Replaces the view now in the content's place with the given one. */
    private void showLayout(View layout) {
        if (layout == currentLayout) {
            return;
        }
        ViewGroup parent = (ViewGroup) currentLayout.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(currentLayout);
        ViewGroup.LayoutParams params = currentLayout.getLayoutParams();
        parent.removeViewAt(index);
        if (layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        parent.addView(layout, index, params);
        currentLayout = layout;
    }

    public static final class Builder {

        private final View contentLayout;
        private String emptyText = "暂无数据";
        private String emptyClickViewText = "点击重试";
        private boolean emptyClickViewVisible = true;
        private String errorText = "出错了";
        private String errorClickViewText = "点击重试";
        private boolean errorClickViewVisible = true;
        private String loadingText = "加载中...";
        private OnStatusChildClickListener onStatusChildClickListener;

        /** contentLayout: the view the status layouts take turns with; it must have a parent. */
        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener listener) {
            this.onStatusChildClickListener = listener;
            return this;
        }

        /** Whether the empty layout shows its clickable retry text. */
        public Builder setDefaultEmptyClickViewVisible(boolean visible) {
            this.emptyClickViewVisible = visible;
            return this;
        }

        public Builder setDefaultEmptyText(String text) {
            this.emptyText = text;
            return this;
        }

        public Builder setDefaultEmptyClickViewText(String text) {
            this.emptyClickViewText = text;
            return this;
        }

        public Builder setDefaultErrorText(String text) {
            this.errorText = text;
            return this;
        }

        public Builder setDefaultErrorClickViewText(String text) {
            this.errorClickViewText = text;
            return this;
        }

        /** Whether the error layout shows its clickable retry text. */
        public Builder setDefaultErrorClickViewVisible(boolean visible) {
            this.errorClickViewVisible = visible;
            return this;
        }

        public Builder setDefaultLoadingText(String text) {
            this.loadingText = text;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
