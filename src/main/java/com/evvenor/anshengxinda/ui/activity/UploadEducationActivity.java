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
 * @Description:上传学历证书页面
 */
public class UploadEducationActivity extends BaseUploadPicActivity {

    private ImageView img_back;
    private TextView tv_title;
    private TextView tv_right;

    private ImageView iv_education_1;
    private ImageView iv_education_2;
    /**
     * 1 证书第一张（diplomaA）, 2 证书第二张（diplomaB）; 0 表示还未选择
     */
    private int mSelectType = 0;

    /**
     * 上传成功后服务器返回的地址，未上传时为 ""
     */
    private String mDiplomaAPicPath = "";
    private String mDiplomaBPicPath = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_education);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_main_title);
        tv_title.setText("上传学历证书");
        tv_right = findViewById(R.id.tv_right);
        tv_right.setText("保存");
        tv_right.setOnClickListener(this);
        iv_education_1 = findViewById(R.id.iv_education_1);
        iv_education_2 = findViewById(R.id.iv_education_2);
        iv_education_1.setOnClickListener(this);
        iv_education_2.setOnClickListener(this);
    }


    @Override
    public void onViewClick(final View v) {
        super.onViewClick(v);
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_education_1:
                mSelectType = 1;
                gotoSelectPic();
                break;
            case R.id.iv_education_2:
                mSelectType = 2;
                gotoSelectPic();
                break;
            case R.id.tv_right:
                Map<Object,Object> map = new HashMap<>();
                map.put("diplomaA",mDiplomaAPicPath);
                map.put("diplomaB",mDiplomaBPicPath);
                mModifyUserInfoPresenter.modifyUserInfo(map);
                break;
        }
    }

    public void selectPicSuccess(final List<String> data) {
        if (data != null && data.size() > 0) {
            String path = data.get(0);
            if (mSelectType == 1){
                DSImageUtils.loadCenterCrop(this, path, iv_education_1);
            }else if (mSelectType == 2){
                DSImageUtils.loadCenterCrop(this, path, iv_education_2);
            }
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.show();
            mUplaodOnePicPresenter.uploadPic(path);
        }
    }

    @Override
    public void onUploadPicSuc(final UpLoadHeadInfo info) {
        ZJToastUtil.showShort("上传图片成功");
        if (mSelectType == 1){
            mDiplomaAPicPath = info.getObj().getUrl();
        }else if (mSelectType == 2){
            mDiplomaBPicPath = info.getObj().getUrl();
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

        ModifyUserInfoEvent event = new ModifyUserInfoEvent();
        EventBus.getDefault().post(event);

        finish();
    }

    @Override
    public void onModifyUserInfoErr(final String err) {
        ZJToastUtil.showShort(err);
    }


}
