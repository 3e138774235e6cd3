/*
 * Looks up the installed package's version name through the application-wide context, and returns
 * an empty string, after printing the stack trace, if the package lookup fails.
 */
package com.evvenor.anshengxinda.tools;

import android.content.Context;
import android.content.pm.PackageManager;

import com.evvenor.anshengxinda.app.MyApplication;

/**
 * 应用版本信息
 */
public class VersionHelper {

    /** 应用的版本名（AndroidManifest 的 versionName），取不到时返回空字符串 */
    public static String getVerName() {
        Context context = MyApplication.sContext;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
