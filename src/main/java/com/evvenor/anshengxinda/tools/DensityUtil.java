package com.evvenor.anshengxinda.tools;

import android.content.res.Resources;

/**
 * dp 与 px 换算
 */
public class DensityUtil {

    /** dp 转 px（四舍五入） */
    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest. For example, 10 dp at density 2.75 is
        // 27.5, which gives 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
