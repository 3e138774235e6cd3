/*
 * Page transformer for a ViewPager: the focused page stays full size and opaque, neighbors shrink
 * and fade as they move away, and pages beyond one position off center hold alpha 0.8 and scale
 * 0.9.
 */
package com.evvenor.anshengxinda.tools;

import android.os.Build;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VpTranform implements ViewPager.PageTransformer {

  private float MIN_SCALE = 0.9f;     //缩放
  private float MIN_ALPHA = 0.8f;    //渐变
  private float MIN_TRANSLATE = 0.5f;    //平移
  private float rotationY = 0;    //旋转

  @Override public void transformPage(View page, float position) {
    if (position < -1) {
      page.setAlpha(MIN_ALPHA);
      page.setScaleX(MIN_SCALE);
      page.setScaleY(MIN_SCALE);
      page.setRotationY(0);
    } else if (position > 1) {
      page.setAlpha(MIN_ALPHA);
      page.setScaleX(MIN_SCALE);
      page.setScaleY(MIN_SCALE);
      page.setRotationY(0);
    } else {
      // 缩放
      float scale = Math.max(1 - Math.abs(position) * (1 - MIN_SCALE), MIN_ALPHA);
      // 渐变
      float alpha = Math.max(scale, 1 - Math.abs(position) * (1 - MIN_ALPHA));
      page.setAlpha(alpha);
      page.setScaleX(scale);
      page.setScaleY(scale);
      // 平移
      float z = 1 - Math.abs(position) * (1 - MIN_ALPHA);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        page.setTranslationZ(z);
      }
    }
  }
}
