/*
 * Uploads one local image file and reports back to the view. When HTTP is 200 and the parsed
 * status is "200", the view gets the whole parsed bean. Network failures, non-200 codes, parse
 * failures and exceptions all funnel into onUploadError. That method skips the call once
 * clearPresenter has dropped the view.
 */
package com.evvenor.anshengxinda.presenter;

import android.util.Log;

import com.evvenor.anshengxinda.base.IBasePresenter;
import com.evvenor.anshengxinda.bean.UpLoadHeadInfo;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.uiinterface.IUploadOnePicView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * <pre>
 *     @desc   : 上传一张图片的接口
 * </pre>
 */
public class UplaodOnePicPresenter implements IBasePresenter {

    private IUploadOnePicView mIUploadOnePicView;

    public UplaodOnePicPresenter(IUploadOnePicView iUploadOnePicView) {
        mIUploadOnePicView = iUploadOnePicView;
    }

    public void uploadPic(String picPath) {
        // No extra form fields are passed (null params); picPath is the single file sent.
        OkHttpManager.getInstance().upLoadOneFileList("https://203.0.113.10:8080/member/user/importHead", null, picPath, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {
                try {
                    Log.d("uploadPic", "result = " + result);
                    UpLoadHeadInfo info = GsonUtil.GsonToBean(result, UpLoadHeadInfo.class);
                    if (info != null) {
                        if ("200".equals(info.getStatus())) {
                            if (mIUploadOnePicView != null) {
                                // The view receives the whole bean, status and msg included, and
                                // picks out the fields it needs.
                                mIUploadOnePicView.onUploadPicSuc(info);
                            }
                        } else {
                            onUploadError(info.getMsg());
                        }
                    } else {
                        // GsonToBean gave null, so the body could not be mapped to UpLoadHeadInfo,
                        // and a fixed message is reported instead.
                        onUploadError("上传图片数据解析错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onUploadError(e.getMessage());
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                onUploadError(e.getMessage());
            }

            @Override
            public void onComplete(String failedInfo) {
                onUploadError(failedInfo);
            }
        });
    }

    private void onUploadError(String errStr) {
        if (mIUploadOnePicView != null) {
            mIUploadOnePicView.onUploadPicError(errStr);
        }
    }

    @Override
    public void clearPresenter() {
        mIUploadOnePicView = null;
    }
}
