/*
 * Lets the user pick a front and a back ID-card photo, upload each one right after picking it, and
 * save both uploaded URLs to the user profile. Tapping either image sets mSelectType and opens the
 * picker. selectPicSuccess previews the file and starts the upload, and onUploadPicSuc stores the
 * returned URL for whichever side mSelectType names when it runs. Saving sends both URLs through
 * mModifyUserInfoPresenter.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.bean.UpLoadHeadInfo;
import com.evvenor.anshengxinda.event.ModifyUserInfoEvent;
import com.evvenor.anshengxinda.tools.DSImageUtils;
import com.evvenor.anshengxinda.tools.ZJToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:上传身份证页面
 */
public class UploadIdPicActivity extends BaseUploadPicActivity {

    private ImageView img_back;
    private TextView tv_title;
    private TextView tv_right;

    private ImageView iv_id_zheng;
    private ImageView iv_id_fan;
    /**
     * Until an image is tapped this stays 0, and a picture picked then is uploaded but its URL is
     * stored in neither field.
     */
    private int mSelectType = 0;//1正面, 2反面



    /**
     * This stays empty until an upload of the front side succeeds, so saving before then sends an
     * empty idcardA.
     */
    private String mIdZhangmianPicPath = "";
    private String mIdFanminaPicPath = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_id_pic);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_main_title);
        tv_title.setText("上传身份证");
        tv_right = findViewById(R.id.tv_right);
        tv_right.setText("保存");
        tv_right.setOnClickListener(this);
        iv_id_zheng = findViewById(R.id.iv_id_zheng);
        iv_id_fan = findViewById(R.id.iv_id_fan);
        iv_id_zheng.setOnClickListener(this);
        iv_id_fan.setOnClickListener(this);
    }


    @Override
    public void onViewClick(final View v) {
        super.onViewClick(v);
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_id_zheng:
                mSelectType = 1;
                gotoSelectPic();
                break;
            case R.id.iv_id_fan:
                mSelectType = 2;
                gotoSelectPic();
                break;
            case R.id.tv_right:
                // Both keys are always sent, so a side not uploaded during this visit goes out as
                // an empty string.
                Map<Object,Object> map = new HashMap<>();
                map.put("idcardA",mIdZhangmianPicPath);
                map.put("idcardB",mIdFanminaPicPath);
                mModifyUserInfoPresenter.modifyUserInfo(map);
                break;
        }
    }

    public void selectPicSuccess(final List<String> data) {
        // Only the first selected path is used, and a null or empty list leaves the screen
        // unchanged.
        if (data != null && data.size() > 0) {
            String path = data.get(0);
            if (mSelectType == 1){
                DSImageUtils.loadCenterCrop(this, path, iv_id_zheng);
            }else if (mSelectType == 2){
                DSImageUtils.loadCenterCrop(this, path, iv_id_fan);
            }
            // Touching outside cannot close the dialog; onUploadPicSuc or onUploadPicError
            // dismisses it.
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.show();
            mUplaodOnePicPresenter.uploadPic(path);
        }
    }

    @Override
    public void onUploadPicSuc(final UpLoadHeadInfo info) {
        ZJToastUtil.showShort("上传图片成功");
        if (mSelectType == 1){
            mIdZhangmianPicPath = info.getObj().getUrl();
        }else if (mSelectType == 2){
            mIdFanminaPicPath = info.getObj().getUrl();
        }
        mLoadingDialog.dismiss();

    }

    @Override
    public void onUploadPicError(final String err) {
        ZJToastUtil.showShort(err);
        mLoadingDialog.dismiss();
    }
    @Override
    public void onModifyUserInfoSuc() {
        ZJToastUtil.showShort("保存成功");

        // The event is posted on the default EventBus before finish so that subscribers can react
        // to the changed profile.
        ModifyUserInfoEvent event = new ModifyUserInfoEvent();
        EventBus.getDefault().post(event);

        finish();


    }

    @Override
    public void onModifyUserInfoErr(final String err) {
        // On a failed save the screen stays open and both URLs are kept, so the user can save
        // again.
        ZJToastUtil.showShort(err);
    }


}
