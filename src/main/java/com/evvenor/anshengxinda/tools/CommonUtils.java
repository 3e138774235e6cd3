/*
 * Debounces taps by comparing the current time with a remembered timestamp, and also reads the
 * Android ID from system settings.
 */
package com.evvenor.anshengxinda.tools;

import android.content.Context;
import android.provider.Settings;

/**
 * <pre>
 *     @desc   : 通用工具类
 * </pre>
 */
public class CommonUtils {

    /**
     * Shared by the 300, 1000, 2000 and 60000 ms checks, so a tap accepted by one of them starts
     * the window for all four.
     */
    private static long lastClickTime;
    //提交按钮另计时：点击时 isFastDoubleClick 刚记下 lastClickTime
    private static long lastSubmitTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Example: accepted at t=1000, a call at 1200 gives 200 and is rejected without moving
        // lastClickTime. A call at 1300 gives 300, is accepted and records 1300. A gap of zero or
        // below counts as accepted.
        if (0 < timeD && timeD < 300) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isFastDoubleClick1000() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isFastDoubleClick2000() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 2000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isFastDoubleClick60000() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 60000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isFastDoubleClick2() {
        long time = System.currentTimeMillis();
        long timeD = time - lastSubmitTime;
        if (0 < timeD && timeD < 5000) {
            return true;
        }
        lastSubmitTime = time;
        return false;
    }

    /**
     * 是否每半个小时只能点击一次
     */
    public static boolean isFastDoubleClick3(long lastTime) {
        // Stateless: the caller must store the last accepted time and pass it in; the window is
        // 1,800,000 ms.
        long time = System.currentTimeMillis();
        long timeD = time - lastTime;
        if (0 < timeD && timeD < 1000 * 60 * 30) {
            return true;
        }
        return false;
    }


    public static String getAndroidId(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAndroidDeviceID(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 用来判断是否高用户
     */

    public static boolean checkGaoyong(Context context) {

        return false;
    }
}
