/*
 * Builds a bottom-anchored list of tappable text rows with a cancel row beneath it, closing the
 * sheet and reporting the tapped row's index. builder() must run before every other call, because
 * it inflates the layout and creates the dialog that the setters, addSheetItem and show all use.
 * Rows go into one shared container in call order, and a counter gives each row its index.
 */
package com.evvenor.anshengxinda.ui.Dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.action.AnimAction;

/**
 * desc   : 仿 iOS 的底部选项菜单：一列选项加一个取消按钮，点击选项后关闭并回调
 */
public class ActionSheetDialog {

    private final Context mContext;
    private AppCompatDialog mDialog;
    private LinearLayout mItemsLayout;
    /**
     * Number of rows added so far; it also serves as the next row's index.
     */
    private int mItemCount;

    public ActionSheetDialog(Context context) {
        mContext = context;
    }

    /** 创建对话框，须在其它方法之前调用 */
    public ActionSheetDialog builder() {
        // A throwaway FrameLayout parent lets the root's layout parameters be resolved, while
        // attachToRoot false keeps the view detached so setContentView can take it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_action_sheet, new FrameLayout(mContext), false);
        mItemsLayout = view.findViewById(R.id.dlg_ll_sheet_items);
        // The cancel row only dismisses the sheet; no listener is told about it.
        view.findViewById(R.id.dlg_tv_sheet_cancel).setOnClickListener(v -> mDialog.dismiss());

        mDialog = new AppCompatDialog(mContext, R.style.dlg_BaseDialogTheme);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Full width, content height and bottom gravity pin the sheet to the bottom edge of
            // the screen.
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = AnimAction.IOS;
            window.setAttributes(params);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 添加一个选项
     *
     * @param text     选项文字
     * @param color    文字颜色
     * @param listener 点击回调，which 为选项的序号（从 0 开始）
     */
    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        // Post-increment: the first call gets index 0 and leaves the counter at 1, the second call
        // gets 1, and so on.
        final int which = mItemCount++;
        // A divider goes before every row except the first, so three rows get two dividers.
        if (which > 0) {
            View line = new View(mContext);
            line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dlg_line));
            mItemsLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    mContext.getResources().getDimensionPixelSize(R.dimen.dlg_line_size)));
        }
        TextView item = new TextView(mContext);
        item.setText(text);
        // The enum holds a hex string, which parseColor turns into a color int.
        item.setTextColor(Color.parseColor(color.getName()));
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setGravity(Gravity.CENTER);
        item.setOnClickListener(v -> {
            // The sheet is dismissed before the callback runs, and with a null listener a tap just
            // closes the sheet.
            mDialog.dismiss();
            if (listener != null) {
                listener.onClick(which);
            }
        });
        mItemsLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                mContext.getResources().getDimensionPixelSize(R.dimen.dlg_sheet_item_height)));
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public enum SheetItemColor {
        BLACK("#000000");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
