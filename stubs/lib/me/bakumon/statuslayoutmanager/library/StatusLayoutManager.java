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
import android.widget.TextView;

/**
 * Switches a content view with an empty or error layout: the shown layout takes the
 * content's place (same index and layout params) in the content's parent.
 */
public class StatusLayoutManager {

    private final View contentLayout;
    private final boolean emptyClickViewVisible;
    private final OnStatusChildClickListener onStatusChildClickListener;

    private View emptyLayout;
    private View errorLayout;
    /** The view now standing in the content's place. */
    private View currentLayout;

    private StatusLayoutManager(Builder builder) {
        contentLayout = builder.contentLayout;
        emptyClickViewVisible = builder.emptyClickViewVisible;
        onStatusChildClickListener = builder.onStatusChildClickListener;
        currentLayout = contentLayout;
    }

    /** Puts the content view back. */
    public void showSuccessLayout() {
        showLayout(contentLayout);
    }

    public void showEmptyLayout() {
        if (emptyLayout == null) {
            emptyLayout = createStatusLayout("暂无数据", "点击重试", emptyClickViewVisible,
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
            errorLayout = createStatusLayout("出错了", "点击重试", true,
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
        private boolean emptyClickViewVisible = true;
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

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
