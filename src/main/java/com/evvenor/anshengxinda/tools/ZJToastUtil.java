/*
 * Shows short or long toasts with the application context; showToast keeps one centered Toast in a
 * static field, created on first use and later only given new text, while showShort and showLong
 * build a new default-position Toast on every call.
 */
package com.evvenor.anshengxinda.tools;

import android.view.Gravity;
import android.widget.Toast;

import com.evvenor.anshengxinda.app.MyApplication;

public class ZJToastUtil {

  private static Toast toasts;

  public static void showToast(CharSequence text) {
    if (toasts == null) {
      toasts = Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT);
      toasts.setGravity(Gravity.CENTER, 0, 0);
    } else {
      toasts.setText(text);
    }
    toasts.show();
  }

  public static void showShort(String msg) {
    Toast mToast = Toast.makeText(MyApplication.sContext, "", Toast.LENGTH_SHORT);
    mToast.setText(msg);
    mToast.show();
  }

  public static void showLong(String msg) {
    Toast mToast = Toast.makeText(MyApplication.sContext, "", Toast.LENGTH_LONG);
    mToast.setText(msg);
    mToast.show();
  }
}
