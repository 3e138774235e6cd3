package com.evvenor.anshengxinda.uiinterface;

import com.evvenor.anshengxinda.base.IBaseView;

/**
 * 修改用户信息（ModifyUserInfoPresenter）的结果回调
 */
public interface IModifyUserInfoView extends IBaseView {

    /** 修改成功 */
    void onModifyUserInfoSuc();

    /** 修改失败 */
    void onModifyUserInfoErr(String errMsg);
}
