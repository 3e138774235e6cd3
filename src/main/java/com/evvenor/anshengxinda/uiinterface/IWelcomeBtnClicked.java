/*
 * One callback, fired when the 立即体验 button on the last guide page is tapped.
 */
package com.evvenor.anshengxinda.uiinterface;

/**
 * 引导页最后一页“立即体验”按钮的点击回调
 */
public interface IWelcomeBtnClicked {

    void onTiYanBtnClick();
}
