package com.evvenor.anshengxinda.action;

import com.evvenor.anshengxinda.R;

/**
 * desc   : Activity 动画意图类
 */
public interface AnimAction {

    /** 从底部弹入动画 */
    int  BOTTOM  = R.style.BottomAnimStyle;
    /** 从左边弹入动画 */
    int  LEFT   = R.style.LeftAnimStyle;
    /** 从右边弹入动画 */
    int  RIGHT  = R.style.RightAnimStyle;
    /** 从顶部弹入动画 */
    int  TOP    = R.style.TopAnimStyle;
    /** 缩小缩放动画 */
    int  SCALE  = R.style.ScaleAnimStyle;
    /** 缩小缩放动画 */
    int  DEFAULT  = R.style.ScaleAnimStyle;
    /** 仿IOS底部弹出框动画 */
    int  IOS    = R.style.IOSAnimStyle;
    /** Toast 动画 */
    int  TOAST  = android.R.style.Animation_Toast;
    /** 没有动画 */
    int  NO_ANIM = 0;
}
