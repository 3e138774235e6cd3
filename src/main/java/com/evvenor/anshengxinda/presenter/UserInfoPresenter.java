/*
 * Fetches the logged-in user's profile by id and passes it along. Data moves from the HTTP body
 * into a UserInfo bean, then into shared preferences and the in-memory copy through AcountUtils,
 * and only then to the view. Because of that order, any code the view runs already sees the new
 * profile through AcountUtils. Errors of every kind reach the view through onRecevieUserErr while
 * a view is attached.
 */
package com.evvenor.anshengxinda.presenter;

import android.util.Log;

import com.evvenor.anshengxinda.base.IBasePresenter;
import com.evvenor.anshengxinda.bean.UserInfo;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.uiinterface.IUserInfoView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * <pre>
 *     @desc   : 获取用户信息的实现类
 * </pre>
 */
public class UserInfoPresenter implements IBasePresenter {

    private IUserInfoView mIUserInfoView;

    public UserInfoPresenter(IUserInfoView iUserInfoView) {
        mIUserInfoView = iUserInfoView;
    }

    public void getUserInfo() {
        // With no stored id the method returns silently: no request is made and the view gets
        // neither success nor error, so callers waiting for a callback must check login first.
        if (AcountUtils.sUserId == null || AcountUtils.sUserId.length() == 0) {
            return;
        }
        OkHttpManager.getInstance().get("https://203.0.113.10:8080/member/user/" + AcountUtils.sUserId, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {
                try {
                    Log.d("UserInfoPresenter", "result = " + result);
                    UserInfo userInfo = GsonUtil.GsonToBean(result, UserInfo.class);
                    if (userInfo != null) {
                        if ("200".equals(userInfo.getStatus())) {
                            // Saving first refreshes MyApplication.sUserInfoBean and
                            // AcountUtils.sUserId from this response. Notifying the view before
                            // this step would let the view read the old profile.
                            AcountUtils.saveUserInfo(userInfo);
                            if (mIUserInfoView != null) {
                                mIUserInfoView.onReceiveUserInfo(userInfo);
                            }
                        } else {
                            onRecevieUserErr(userInfo.getMsg());
                        }
                    } else {
                        onRecevieUserErr("getUserInfo数据解析失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onRecevieUserErr(e.getMessage());
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                onRecevieUserErr(e.getMessage());
            }

            @Override
            public void onComplete(String failedInfo) {
                onRecevieUserErr(failedInfo);
            }
        });
    }

    private void onRecevieUserErr(String errStr) {
        if (mIUserInfoView != null) {
            mIUserInfoView.oReceiveUserInfoErr(errStr);
        }
    }

    @Override
    public void clearPresenter() {
        mIUserInfoView = null;
    }
}
