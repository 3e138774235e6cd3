/*
 * Reads a single color or float from the context's theme through a one-element TypedArray, giving
 * 0 when the attribute is unset and recycling the array in finally.
 */
package com.evvenor.anshengxinda.tools;

import android.content.Context;
import android.content.res.TypedArray;

public class ThemeUtils {
  private ThemeUtils(){}

  public static int getColorFromAttrRes(int attr, Context context) {
    TypedArray ta = context.obtainStyledAttributes(new int[] {attr});
    try {
      return ta.getColor(0, 0);
    } finally {
      ta.recycle();
    }
  }
  public static float getFloatFromAttrRes(int attr, Context context) {
    TypedArray ta = context.obtainStyledAttributes(new int[] {attr});
    try {
      return ta.getFloat(0, 0);
    } finally {
      ta.recycle();
    }
  }
}
