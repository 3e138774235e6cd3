/*
 * Makes an activity draw under the status bar, then fills that strip again with a color, a
 * drawable or top padding, and separately switches the status bar icon color through two
 * reflective paths or the stock API. A caller chains with(), the setters and
 * clearActionBarShadow(), then calls init(). init() runs fullScreen first and then each step whose
 * field was set. The fields only carry choices from the setters to init(). The static light and
 * dark methods return a code (0 none, 1 and 2 the reflective paths, 3 the stock API) that the
 * two-argument overloads take to repeat the same path.
 */
package com.evvenor.anshengxinda.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.evvenor.anshengxinda.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Android 沉浸式的UI方案
 */

public class StatusbarUtils {

  /**
   * -1000 is the "no color chosen" sentinel: init() adds a colored bar only when mColor differs
   * from it.
   */
  private int mColor = -1000;
  /**
   * When non-null, init() adds a bar with this background, after the color step, so both can take
   * effect.
   */
  private Drawable mDrawable;

  private Activity mActivity;

  private boolean mIsDrawerLayout;
  private boolean mIsActionBar;

  /**
   * Id of a direct child of the DrawerLayout; with mIsDrawerLayout set, that view is moved into a
   * new vertical LinearLayout under the status bar view.
   */
  private int mContentResourseIdInDrawer; //只能填充一个view

  public StatusbarUtils(Activity activity) {
    this.mActivity = activity;
  }

  public static StatusbarUtils with(Activity activity) {
    return new StatusbarUtils(activity);
  }

  public int getColor() {
    return mColor;
  }

  /**
   * Any int other than -1000 turns on the colored bar in init().
   */
  public StatusbarUtils setColor(int color) {
    mColor = color;
    return this;
  }

  public Drawable getDrawable() {
    return mDrawable;
  }

  public StatusbarUtils setDrawable(Drawable drawable) {
    mDrawable = drawable;
    return this;
  }

  public boolean isDrawerLayout() {
    return mIsDrawerLayout;
  }


  public boolean isActionBar() {
    return mIsActionBar;
  }

  /**
   * 在某些机型上默认就有Actionbar时候则需要使用这个方法
   */
  public StatusbarUtils setIsActionBar(boolean isActionBar) {
    mIsActionBar = isActionBar;
    return this;
  }

  /**
   * The drawer paths look up resourseId with findViewById and read its layout params, so the id
   * must name a view present in the activity when init() runs.
   */
  public StatusbarUtils setDrawerLayoutContentId(boolean isDrawerLayout, int resourseId) {
    mIsDrawerLayout = isDrawerLayout;
    mContentResourseIdInDrawer = resourseId;
    return this;
  }

  /**
   * Order matters: fullScreen lets content draw under the status bar, the color and drawable steps
   * give that space back as a bar view or top padding, then the drawer fitting runs, and the
   * action bar step runs last.
   */
  public void init() {
    fullScreen(mActivity); //全屏设置
    if (mColor != -1000) {
      addStatusViewWithColor(mActivity, mColor);
    }
    if (mDrawable != null) {
      addStatusViewWithDrawble(mActivity, mDrawable);
    }
    if (isDrawerLayout()) {
      fitsSystemWindows(mActivity);
    }
    if (isActionBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      ViewGroup viewGroup = (ViewGroup) mActivity.getWindow().getDecorView()
          .findViewById(android.R.id.content);
      // setPadding replaces any top padding set earlier instead of adding to it; e.g. a 63 px
      // status bar and a 147 px action bar give 210 px, which clears both bars.
      viewGroup.setPadding(0, StatusbarUtils.getStatusBarHeight(mActivity) + getActionBarHeight(
          mActivity), 0, 0);
    }
  }

  /**
   * 去除Actionbar的阴影
   */
  public StatusbarUtils clearActionBarShadow() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // The cast assumes an AppCompatActivity; elevation, which draws the shadow, is only set on
      // Lollipop and up.
      ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();
      if (actionBar != null) {
        actionBar.setElevation(0);
      }
    }
    return this;
  }

  /**
   * 处理4.4上全屏和状态栏填充的View的冲突
   *
   */
  private void fitsSystemWindows(Activity activity) {
    // Only the first child of the content frame, the root of the layout the activity set, is
    // changed, and only if it exists.
    ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
    View content = contentView.getChildAt(0);
    if (content != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      content.setFitsSystemWindows(true);
      if (content instanceof DrawerLayout) {
        DrawerLayout drawerLayout = (DrawerLayout) content;
        // With clip-to-padding off, the drawer's children can still draw into the padded strip
        // under the status bar.
        drawerLayout.setClipToPadding(false);
      }
    }
  }

  /**
   * 获取状态栏高度
   */
  public static int getStatusBarHeight(Activity activity) {
    int result = 0;
    // Looks the platform's status_bar_height dimen up by name; getIdentifier returns 0 when none
    // is found, so the result then stays 0.
    int resourceId = activity.getResources()
        .getIdentifier("status_bar_height", "dimen", "android");
    //dimen 是在sdk里面的res/value/dimen。xml 文件里面。
    if (resourceId > 0) {
      result = activity.getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }

  /**
   * 获取ActionBar高度
   */
  public static int getActionBarHeight(Context context) {
    int actionBarHeight = 0;
    // Resolves the theme's actionBarSize attribute and converts its dimension to pixels for the
    // current display metrics; below ICE_CREAM_SANDWICH the height is 0.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      TypedValue tv = new TypedValue();
      context.getTheme()
          .resolveAttribute(android.R.attr.actionBarSize, tv, true);
      actionBarHeight = TypedValue
          .complexToDimensionPixelSize(tv.data, context.getResources()
              .getDisplayMetrics());
    }
    return actionBarHeight;
  }

  /**
   * 添加半透明矩形条
   *
   * @param activity 需要设置的activity
   * @param color 状态栏颜色值
   */
  private void addStatusViewWithColor(Activity activity, int color) {
    // Below KitKat nothing is added, matching fullScreen, which leaves the window alone there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      if (isDrawerLayout()) { //如果使用了DrawerLayout
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        // The first child of the content frame must be a DrawerLayout, or the cast below fails.
        View content = contentView.getChildAt(0);
        LinearLayout contentLayout = new LinearLayout(activity);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        View statusBarTintView = new View(activity);
        statusBarTintView.setId(R.id.statusBarView_id);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            StatusbarUtils.getStatusBarHeight(activity));
        statusBarTintView.setBackgroundColor(color);
        // The bar goes in first so the vertical layout stacks it above the moved content, exactly
        // one status bar height tall.
        contentLayout.addView(statusBarTintView, layoutParams);
        DrawerLayout drawerLayout = (DrawerLayout) content;
        View drawerLayoutContent = activity.findViewById(mContentResourseIdInDrawer);
        // The content view leaves the drawer before it joins the LinearLayout, since a view can
        // have only one parent; its own layout params go with it.
        drawerLayout.removeView(drawerLayoutContent);
        contentLayout.addView(drawerLayoutContent, drawerLayoutContent.getLayoutParams());
        // Index 0 makes the wrapper the drawer's first child, drawn beneath any drawer panels
        // after it.
        drawerLayout.addView(contentLayout, 0);
      } else {
        ViewGroup viewGroup = (ViewGroup) mActivity.getWindow().getDecorView()
            .findViewById(android.R.id.content);
        // Without a drawer, the content frame is padded by the status bar height; on Lollipop and
        // up the window's own status bar color fills that gap, while on KitKat, where fullScreen
        // made the bar translucent, a colored view is laid over the top of the decor view.
        viewGroup.setPadding(0, StatusbarUtils.getStatusBarHeight(mActivity), 0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          activity.getWindow().setStatusBarColor(color);
        } else {
          ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
          View statusBarTintView = new View(activity);
          statusBarTintView.setId(R.id.statusBarView_id);
          ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              StatusbarUtils.getStatusBarHeight(activity));
          statusBarTintView.setBackgroundColor(color);
          decorView.addView(statusBarTintView, layoutParams);
        }
      }
    }
  }


  /**
   * 添加半透明矩形条
   *
   * @param activity 需要设置的activity
   * @param drawable 状态栏背景值
   */
  private void addStatusViewWithDrawble(Activity activity, Drawable drawable) {
    // Builds the bar view first, since both branches below use it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      View statusBarTintView = new View(activity);
      statusBarTintView.setId(R.id.statusBarView_id);
      ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          StatusbarUtils.getStatusBarHeight(activity));
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        statusBarTintView.setBackground(drawable);
      } else {
        statusBarTintView.setBackgroundDrawable(drawable);
      }
      // Same drawer rewrapping as addStatusViewWithColor, with the drawable bar in place of the
      // colored one.
      if (isDrawerLayout()) { //如果使用了DrawerLayout
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        View content = contentView.getChildAt(0);
        LinearLayout contentLayout = new LinearLayout(activity);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        contentLayout.addView(statusBarTintView, layoutParams);

        DrawerLayout drawerLayout = (DrawerLayout) content;
        View drawerLayoutContent = activity.findViewById(mContentResourseIdInDrawer);
        drawerLayout.removeView(drawerLayoutContent);
        contentLayout.addView(drawerLayoutContent, drawerLayoutContent.getLayoutParams());
        drawerLayout.addView(contentLayout, 0);
      } else {
        // Unlike the color path, this uses a bar view on every version, since the window status
        // bar color API takes only an int color.
        ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        decorView.addView(statusBarTintView, layoutParams);
        ViewGroup viewGroup = (ViewGroup) mActivity.getWindow().getDecorView()
            .findViewById(android.R.id.content);
        viewGroup.setPadding(0, StatusbarUtils.getStatusBarHeight(mActivity), 0, 0);
      }
    }
  }

  /**
   * 设置全屏
   *
   * @param activity 需要设置的activity
   */
  private void fullScreen(Activity activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // Lollipop and up: clear translucency, lay content out under the status bar, let the window
      // draw the bar background and make it transparent; the light status bar flag asks for dark
      // icons.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        //设置透明
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        decorView.setSystemUiVisibility(option);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

      } else {
        //4.4 使用半透明状态栏
        Window window = activity.getWindow();
        // KitKat only: OR the translucent status flag into the current attributes and write them
        // back, keeping every other flag.
        WindowManager.LayoutParams attributes = window.getAttributes();
        int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        attributes.flags |= flagTranslucentStatus;
        window.setAttributes(attributes);
      }
    }
  }


  /*---------------------------------------------------------------------------------------------*/

  /**
   * 设置状态栏全透明
   *
   * @param activity 需要设置的activity
   */
  public static void setStatusTransparent(Activity activity) {
    // Like fullScreen but for the navigation bar too: content is laid out under both bars with
    // stable insets, and both bars become transparent; init() does not call this.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        //设置透明
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        int flagTranslucentNavigation = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        attributes.flags |= flagTranslucentNavigation;
        window.setAttributes(attributes);
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
      } else {
        //4.4 使用半透明状态栏和导航栏
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        attributes.flags |= flagTranslucentStatus;
        int flagTranslucentNavigation = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        attributes.flags |= flagTranslucentNavigation;
        window.setAttributes(attributes);
      }
    }


  }

  //------------------------------------------------设置状态栏文字颜色----------------------------------

  public static int statusBarWhiteLightMode(Activity activity) {
    int version = 0;
    // Tries the paths in order and stops at the first that succeeds: MIUISetStatusBarLightMode
    // gives 1, FlymeSetStatusBarLightMode gives 2, else Marshmallow and up give 3; otherwise 0.
    // Both reflective calls get false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      if (MIUISetStatusBarLightMode(activity, false)) {
        return 1;
      } else if (FlymeSetStatusBarLightMode(activity.getWindow(), false)) {
        return 2;
      } else {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          // Replaces every system UI flag with the two layout flags, which also drops the light
          // status bar flag.
          activity.getWindow().getDecorView().setSystemUiVisibility(
              View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
          return 3;
        }
      }
    }
    return version;
  }

  /**
   * Same order and codes as statusBarWhiteLightMode but passes true; the stock path ORs in the
   * light status bar flag and keeps the other flags.
   */
  public static int statusBarDarkMode(Activity activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      if (MIUISetStatusBarLightMode(activity, true)) {
        return 1;
      } else if (FlymeSetStatusBarLightMode(activity.getWindow(), true)) {
        return 2;
      } else {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          int set = activity.getWindow().getDecorView().getSystemUiVisibility();
          set = set | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
          activity.getWindow().getDecorView().setSystemUiVisibility(set);
          return 3;
        }
      }
    }
    return 0;
  }

  public static int statusBarTextWhite(Activity activity) {
    int version = 0;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      if (MIUISetStatusBarLightMode(activity, false)) {
        return 1;
      } else if (FlymeSetStatusBarLightMode(activity.getWindow(), false)) {
        return 2;
      } else {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          int set = activity.getWindow().getDecorView().getSystemUiVisibility();
          // Clears only the light status bar bit, whereas statusBarWhiteLightMode overwrites every
          // flag.
          set &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
          activity.getWindow().getDecorView().setSystemUiVisibility(set);
          return 3;
        }
      }
    }
    return version;
  }


  /**
   * Replays a code from the single-argument methods without probing again: 1 and 2 call the
   * matching reflective method with true, 3 sets the light status bar bit, any other value does
   * nothing.
   */
  public static void statusBarWhiteLightMode(Activity activity, int version) {
    if (version == 1) {
      MIUISetStatusBarLightMode(activity, true);
    } else if (version == 2) {
      FlymeSetStatusBarLightMode(activity.getWindow(), true);
    } else if (version == 3) {
      int set = activity.getWindow().getDecorView().getSystemUiVisibility();
      set = set | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
      activity.getWindow().getDecorView().setSystemUiVisibility(set);
    }
  }

  /**
   * Counterpart of the overload above with false; for code 3 it clears every system UI flag,
   * including the layout flags fullScreen set.
   */
  public static void statusBarDarkMode(Activity activity, int version) {
    if (version == 1) {
      MIUISetStatusBarLightMode(activity, false);
    } else if (version == 2) {
      FlymeSetStatusBarLightMode(activity.getWindow(), false);
    } else if (version == 3) {
      activity.getWindow().getDecorView().setSystemUiVisibility(0);
    }
  }

  /**
   * Reads a static bit from one declared field of WindowManager.LayoutParams and an int from
   * another on the window's params, sets or clears that bit, and writes the params back; it is
   * true only when every reflective step succeeds, false for a null window or any exception.
   */
  public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
    boolean result = false;
    if (window != null) {
      try {
        WindowManager.LayoutParams lp = window.getAttributes();
        Field darkFlag = WindowManager.LayoutParams.class
            .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
        Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
        darkFlag.setAccessible(true);
        meizuFlags.setAccessible(true);
        int bit = darkFlag.getInt(null);
        int value = meizuFlags.getInt(lp);
        if (dark) {
          value |= bit;
        } else {
          value &= ~bit;
        }
        meizuFlags.setInt(lp, value);
        window.setAttributes(lp);
        result = true;
      } catch (Exception e) {

      }
    }
    return result;
  }


  /**
   * Needs the class named below and a setExtraFlags(int, int) method on the window's class; if a
   * lookup or the call throws, it returns false before the stock flags are touched, so callers
   * move on to the next path.
   */
  public static boolean MIUISetStatusBarLightMode(Activity activity, boolean darkmode) {
    boolean result = false;
    Window window = activity.getWindow();
    if (window != null) {
      Class clazz = window.getClass();
      try {
        int darkModeFlag = 0;
        Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
        Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
        // The field is static, so the object passed to getInt is ignored.
        darkModeFlag = field.getInt(layoutParams);
        Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
        // The second argument is always the flag; the first is the flag to set it or 0 to clear
        // it.
        if (darkmode) {
          extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
        } else {
          extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
        }
        result = true;
      } catch (Exception e) {
        return false;
      }
      try {
        //新版本采用了系统API，旧方法无效但不会报错，所以两个方法同时调用

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          if (darkmode) {
            int set = activity.getWindow().getDecorView().getSystemUiVisibility();
            set = set | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            activity.getWindow().getDecorView().setSystemUiVisibility(set);
            result = true;
          } else {
            activity.getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                );
          }
        }
      } catch (Exception e) {

      }
    }
    return result;
  }

}
