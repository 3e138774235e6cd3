package com.evvenor.anshengxinda.uiinterface;

import com.evvenor.anshengxinda.base.IBaseView;
import com.evvenor.anshengxinda.bean.UserInfo;

/**
 * 获取用户信息（UserInfoPresenter）的结果回调
 */
public interface IUserInfoView extends IBaseView {

    /** 获取成功 */
    void onReceiveUserInfo(UserInfo userInfo);

    /** 获取失败 */
    void oReceiveUserInfoErr(String errMsg);
}
