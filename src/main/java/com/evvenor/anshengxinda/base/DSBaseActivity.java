/*
 * Base for the app's screens: it applies the theme, registers with MyActivityManager from onCreate
 * until onDestroy, locks orientation (no sensor rotation on tablets, portrait otherwise) and
 * builds a loading dialog that cannot be cancelled. On Android 8.0 a translucent or floating
 * window rejects fixed orientations, so onCreate resets the stored orientation by reflection and
 * setRequestedOrientation then ignores requests. Clicks on the title images reach the onViewClick
 * hook. At the task root, two back presses within 2000 ms close every registered activity and
 * exit.
 */
package com.evvenor.anshengxinda.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.tools.MyActivityManager;
import com.evvenor.anshengxinda.tools.MyUtil;
import com.evvenor.anshengxinda.tools.StatusbarUtils;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.ui.activity.LoginActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.jessyan.autosize.internal.CustomAdapt;

public class DSBaseActivity extends AppCompatActivity implements View.OnClickListener, CustomAdapt {

    public ZLoadingDialog mLoadingDialog;
    /**
     * Set by a first back press at the task root and cleared 2000 ms later.
     */
    private boolean backPressed;
    protected TextView tv_main_title;
    protected TextView tv_right;
    protected ImageView img_back;
    protected ImageView img_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before isTranslucentOrFloating, which reads window attributes from the current
        // theme.
        setTheme(R.style.MyActivityTheme);
        // API 26 throws IllegalStateException when a translucent or floating activity has a fixed
        // orientation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        // Removed again in onDestroy; finishAllActivity in onBackPressed relies on this
        // registration.
        MyActivityManager.getInstance().pushActivity(this);
        if (MyUtil.isPad()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        StatusbarUtils.statusBarDarkMode(this);

        //创建LoadingDialog
        if (mLoadingDialog == null) {
            mLoadingDialog = new ZLoadingDialog(DSBaseActivity.this);
            mLoadingDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                    .setLoadingColor(getResources().getColor(R.color.black))//颜色
                    .setHintText("Loading...")
                    .setCancelable(false);
        }
    }

    /**
     * Call after setContentView: a layout lacking img_back or img_right throws
     * NullPointerException here, while tv_right and view_top_title_line just stay null.
     */
    protected void initTitleView() {
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        tv_main_title = findViewById(R.id.tv_main_title);
        tv_right = findViewById(R.id.tv_right);
        img_right = findViewById(R.id.img_right);
        img_right.setOnClickListener(this);
        view_top_title_line = findViewById(R.id.view_top_title_line);
    }

    protected View view_top_title_line;

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Also drops the calls from onCreate, onConfigurationChanged and subclasses.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    //通过反射获取 isTranslucentOrFloating 方法
    private boolean isTranslucentOrFloating() {
        boolean result = false;
        try {
            // Any reflection failure is printed and leaves result false, which skips the API 26
            // workaround.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            result = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //通过反射修改 mActivityInfo ，将屏幕方向修改为 SCREEN_ORIENTATION_UNSPECIFIED
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    public void setStatusbarColor(String Color) {
        // An empty string keeps the default colour; text that parseColor cannot read, such as
        // "red1", throws IllegalArgumentException.
        if (Color.length() < 1) {
            StatusbarUtils.with(this).init();
        } else {
            StatusbarUtils.with(this).setColor(android.graphics.Color.parseColor(Color)).init();
        }
        StatusbarUtils.statusBarDarkMode(this);
    }

    /**
     * Takes a packed ARGB int and applies white-light mode, unlike the String overload's dark
     * mode.
     */
    public void setStatusbarColor(int Color) {
        StatusbarUtils.with(this).setColor(Color).init();

        StatusbarUtils.statusBarWhiteLightMode(this);
    }

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    /**
     * Empty hook that subclasses override for title-image clicks.
     */
    public void onViewClick(View v) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (MyUtil.isPad()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms calls super, finishes all registered activities, then
        // System.exit(0), so nothing below runs; otherwise the flag is set and the screen stays.
        if (isTaskRoot()) { //检测当前Activity是否是栈里面的最后一个
            if (backPressed) {
                super.onBackPressed();
                MyActivityManager.getInstance().finishAllActivity();
                System.exit(0);
            }
            backPressed = true;
            ZJToastUtil.showShort("再按一次退出程序");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressed = false;
                }
            }, 2000);
        } else {
            super.onBackPressed();
        }
        // Runs after a first press at the root or after a normal back.
        onBack();
    }

    protected void onBack() {

    }

    @Override
    protected void onDestroy() {
        MyActivityManager.getInstance().popActivity(this);
        // Dismissed so the dialog window does not outlive the activity.
        mLoadingDialog.dismiss();
        mLoadingDialog.cancel();
        super.onDestroy();
    }

    public void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    //隐藏软键盘
    public void hideSoftInput() {
        // With nothing focused there is no token, so nothing happens; HIDE_NOT_ALWAYS keeps a
        // keyboard that was shown with SHOW_FORCED.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
