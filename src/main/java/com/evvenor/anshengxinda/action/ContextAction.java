/*
 * Routes resource lookups and Activity launches through the single Context returned by getContext,
 * which implementers must supply. Every default method calls getContext again, so it must not
 * return null. Drawables, colors and system services are resolved through ContextCompat for
 * compatibility across API levels.
 */
package com.evvenor.anshengxinda.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * desc   : Context 操作意图类
 */
public interface ContextAction {

    /**
     * 获取 Context 对象
     */
    Context getContext();

    /**
     * 获取 Resources 对象
     */
    default Resources getResources() {
        return getContext().getResources();
    }

    /**
     * 获取字符串
     */
    default String getString(@StringRes int id) {
        return getContext().getString(id);
    }

    /**
     * 获取带参字符串
     */
    default String getString(@StringRes int id, Object... formatArgs) {
        // Formats the resource text with formatArgs in the manner of String.format.
        return getResources().getString(id, formatArgs);
    }

    /**
     * 获取 Drawable
     */
    default Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(getContext(), id);
    }

    /**
     * 获取颜色
     */
    @ColorInt
    default int getColor(@ColorRes int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    /**
     * 跳转 Activity
     */
    default void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    /**
     * 跳转 Activity
     */
    default void startActivity(Intent intent) {
        // Starting an Activity from a non-Activity Context, such as an application context,
        // requires FLAG_ACTIVITY_NEW_TASK. An Activity context keeps the new screen in its own
        // task.
        if (!(getContext() instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }

    /**
     * 获取系统服务
     */
    default <S> S getSystemService(@NonNull Class<S> serviceClass) {
        return ContextCompat.getSystemService(getContext(), serviceClass);
    }
}
