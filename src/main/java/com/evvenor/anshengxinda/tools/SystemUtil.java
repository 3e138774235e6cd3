/*
 * Checks connectivity through the application context, so callers need no Context of their own.
 */
package com.evvenor.anshengxinda.tools;

import com.evvenor.anshengxinda.app.MyApplication;

/**
 * 系统状态
 */
public class SystemUtil {

    /** 当前是否连着网络 */
    public static boolean isNetworkConnected() {
        return MyUtil.isNetworkAvailable(MyApplication.sContext);
    }
}
