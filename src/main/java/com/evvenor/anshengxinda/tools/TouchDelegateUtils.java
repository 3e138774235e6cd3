/*
 * Widens a small view's touch area: a lazily created, double-checked singleton installs a
 * TouchDelegate on the view's parent covering the view's hit rectangle grown by the given margins.
 */
package com.evvenor.anshengxinda.tools;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * 修复小view点击区域太小
 */
public class TouchDelegateUtils {

  private static volatile TouchDelegateUtils instance = null;

  private TouchDelegateUtils() {
  }

  public static TouchDelegateUtils getInstance() {
    if(instance == null){
      synchronized (TouchDelegateUtils.class){
        if(instance == null){
          instance = new TouchDelegateUtils();
        }
      }
    }
    return instance;
  }

  public void setDelegateRect(final View view, final int addWidth, final int addHeight) {
    final View parent = (View) view.getParent();
    // Posted to the parent so the hit rectangle is read after layout; before layout it would be
    // empty.
    parent.post(new Runnable() {
      @Override public void run() {
        final Rect rect = new Rect();
        view.getHitRect(rect);
        //由于图片太小了,点击区域范围扩大
        rect.left -= addWidth;
        rect.top -= addHeight;
        rect.right += addWidth;
        rect.bottom += addHeight;
        final TouchDelegate touchDelegate = new TouchDelegate(rect, view);
        // A parent holds one TouchDelegate, so a later call for another child of the same parent
        // replaces this one.
        parent.setTouchDelegate(touchDelegate);
      }
    });
  }
}
