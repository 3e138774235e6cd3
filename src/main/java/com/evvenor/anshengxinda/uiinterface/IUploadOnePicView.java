package com.evvenor.anshengxinda.uiinterface;

import com.evvenor.anshengxinda.base.IBaseView;
import com.evvenor.anshengxinda.bean.UpLoadHeadInfo;

/**
 * 上传一张图片（UplaodOnePicPresenter）的结果回调
 */
public interface IUploadOnePicView extends IBaseView {

    /** 上传成功 */
    void onUploadPicSuc(UpLoadHeadInfo upLoadHeadInfo);

    /** 上传失败 */
    void onUploadPicError(String errMsg);
}
