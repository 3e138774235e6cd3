/*
 * Logs any object at debug level; String.valueOf turns null into the text null.
 */
package com.evvenor.anshengxinda.tools;

import android.util.Log;

/**
 * 日志输出
 */
public class ShowLogUtils {

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
