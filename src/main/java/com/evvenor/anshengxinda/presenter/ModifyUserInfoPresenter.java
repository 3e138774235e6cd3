/*
 * Sends the edited profile fields as a JSON PUT to a path ending in the current user id, then
 * reports the outcome to the view. Success needs both HTTP 200 and a parsed body whose status is
 * the string "200"; every other outcome goes through onModifyError with a message. CallBackUTF8
 * delivers all three callbacks on the main thread, so the view can touch UI directly. The view
 * reference is the only state, and after clearPresenter nulls it, late responses reach no view.
 */
package com.evvenor.anshengxinda.presenter;

import android.util.Log;

import com.evvenor.anshengxinda.base.IBasePresenter;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.uiinterface.IModifyUserInfoView;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * <pre>
 *     @desc   : 修改用户信息实现
 * </pre>
 */
public class ModifyUserInfoPresenter implements IBasePresenter {

    private IModifyUserInfoView mIModifyUserInfoView;

    public ModifyUserInfoPresenter(IModifyUserInfoView iModifyUserInfoView) {
        mIModifyUserInfoView = iModifyUserInfoView;
    }

    public void modifyUserInfo(Map<Object, Object> paramsMap) {
        // getsUserId() yields "" when nobody is logged in, so the path then ends at "user/" with
        // no id.
        OkHttpManager.getInstance().putJson("https://203.0.113.10:8080/manage/user/" + AcountUtils.getsUserId(), paramsMap, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {
                try {
                    Log.d("modifyUserInfo", "result = " + result);
                    HttpResBean httpResBean = GsonUtil.GsonToBean(result, HttpResBean.class);
                    if (httpResBean != null) {
                        // A missing status makes getStatus() null, which also fails this string
                        // comparison and sends the server's msg to the error path.
                        if ("200".equals(httpResBean.getStatus())) {
                            if (mIModifyUserInfoView != null) {
                                mIModifyUserInfoView.onModifyUserInfoSuc();
                            }
                        } else {
                            onModifyError(httpResBean.getMsg());
                        }
                    } else {
                        onModifyError("修改用户信息解析数据失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onModifyError(e.getMessage());
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                onModifyError(e.getMessage());
            }

            @Override
            public void onComplete(String failedInfo) {
                onModifyError(failedInfo);
            }
        });
    }


    private void onModifyError(String errStr) {
        if (mIModifyUserInfoView != null) {
            mIModifyUserInfoView.onModifyUserInfoErr(errStr);
        }
    }

    @Override
    public void clearPresenter() {
        mIModifyUserInfoView = null;
    }
}
