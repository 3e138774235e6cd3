/*
 * Stateless helpers for screen size, connectivity, mainland mobile number matching and masking,
 * hiding the soft keyboard, and PNG encoding of a bitmap.
 */
package com.evvenor.anshengxinda.tools;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.util.regex.Pattern;

/**
 * 常用工具：设备类型、网络、手机号、软键盘、图片转字节
 */
public class MyUtil {

    /** 中国大陆手机号：1 开头，第二位 3-9，共 11 位 */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /** 是否是平板（屏幕尺寸为 large 及以上） */
    public static boolean isPad() {
        // The mask keeps only the size bits; the size constants rise from small to xlarge, so >=
        // large covers large and xlarge.
        return (Resources.getSystem().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** 当前是否有可用的网络连接 */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one not yet connected, counts as unavailable.
        return info != null && info.isConnected();
    }

    /** 是否是手机号 */
    public static boolean isPhoneNumber(String phone) {
        // matches() needs the whole string: an 11-digit number starting 13 passes, one starting 12
        // or with 12 digits fails.
        return phone != null && PHONE_PATTERN.matcher(phone).matches();
    }

    /** 隐藏软键盘 */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // Without a focused view the decor view's window token is used, which still addresses
            // this window's keyboard.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 手机号中间四位换成星号，例如 138****5678；不是 11 位的原样返回 */
    public static String getStarMobile(String mobile) {
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            return mobile;
        }
        // Keeps the first three and the last four digits, so characters 4 to 7 become stars.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /** Bitmap 转成 PNG 字节数组（微信分享的缩略图） */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycled only after compress has read the pixels; with needRecycle true the caller
            // must not use bmp afterwards.
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
