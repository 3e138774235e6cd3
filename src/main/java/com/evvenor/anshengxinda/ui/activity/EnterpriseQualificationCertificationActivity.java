/*
 * Collects a company name plus photos of a business license and a security service permit. It
 * uploads the two photos one after the other, then submits the name and the returned URLs for the
 * business id passed in the intent. Tapping an image slot records which slot is active in mPicType
 * and opens the gallery picker; onActivityResult then stores the chosen file's path for that slot
 * and previews it. Submit checks the name and both paths, shows the loading dialog, uploads the
 * license, uploads the permit once that succeeds, and then sends the certification. A successful
 * certification opens the framework agreement screen and finishes this one.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.bean.UpLoadFileBean;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.DSImageUtils;
import com.evvenor.anshengxinda.tools.GlideEngine;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.HttpSetUitl;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 企业资质认证：新入驻的机构或审核未通过后重新提交
 */
public class EnterpriseQualificationCertificationActivity extends DSBaseActivity {

    /**
     * Intent extra key for the business id; the same id is appended to the certification URL and
     * passed on to the agreement screen.
     */
    public static final String ARG_BUSINESS_ID = "arg_business_id";

    private static final int TYPE_LICENSE = 1;
    /**
     * Slot markers stored in mPicType so the picker result knows which image it belongs to.
     */
    private static final int TYPE_PERMIT = 2;

    private AppCompatEditText mEtBusinessName;
    private AppCompatImageView mIvBusinessLicense;
    private AppCompatImageView mIvServicePermit;
    private AppCompatButton mBtSubmit;

    private String businessId;
    /**
     * Set just before the picker opens and read in onActivityResult; it is zero, matching neither
     * slot, until a slot is tapped.
     */
    private int mPicType;
    /**
     * 营业执照、保安服务许可证的本地路径
     */
    private String mLicensePath;
    private String mPermitPath;
    /**
     * 上传后服务器返回的地址
     */
    private String mLicenseUrl;
    /**
     * Both URLs are filled only by the upload chain and read only by submitCertification.
     */
    private String mPermitUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_qualification_certification);
        initTitleView();
        initView();
        initData();
    }

    private void initView() {
        tv_main_title.setText("企业资质认证");
        mEtBusinessName = findViewById(R.id.et_business_name);
        mIvBusinessLicense = findViewById(R.id.iv_business_license);
        mIvServicePermit = findViewById(R.id.iv_service_permit);
        mBtSubmit = findViewById(R.id.bt_submit);
        mIvBusinessLicense.setOnClickListener(this);
        mIvServicePermit.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
    }

    private void initData() {
        businessId = getIntent().getStringExtra(ARG_BUSINESS_ID);
    }

    @Override
    public void onViewClick(View v) {
        // The base class's click handling runs before the cases below.
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_business_license://营业执照
                mPicType = TYPE_LICENSE;
                choosePic();
                break;
            case R.id.iv_service_permit://保安服务许可证
                mPicType = TYPE_PERMIT;
                choosePic();
                break;
            case R.id.bt_submit:
                // Checks run in the order name, license, permit; the first failure shows its
                // message and stops the submit.
                if (TextUtils.isEmpty(mEtBusinessName.getText())) {
                    ZJToastUtil.showShort("请填写企业名称！");
                    return;
                }
                if (mLicensePath == null) {
                    ZJToastUtil.showShort("请上传营业执照照片！");
                    return;
                }
                if (mPermitPath == null) {
                    ZJToastUtil.showShort("请上传保安服务许可证照片！");
                    return;
                }
                // The loading dialog is shown once here and closed by the upload or submission
                // callbacks.
                mLoadingDialog.show();
                upPicture(true);
                break;
            default:
                break;
        }
    }

    /**
     * 上传营业执照（license 为 true）或服务许可证，营业执照传完接着传许可证，许可证传完提交认证
     */
    private void upPicture(final boolean license) {
        HashMap<String, String> params = new HashMap<>();
        // Sends no extra form fields, only the file at the license or permit path selected by the
        // flag.
        OkHttpManager.getInstance().upLoadOneFileList(HttpSetUitl.UP_LOAD_FILE, params, license ? mLicensePath : mPermitPath, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String json) {
                UpLoadFileBean resultBean = GsonUtil.GsonToBean(json, UpLoadFileBean.class);
                // The status is compared as a string, so only exactly "200" counts as success.
                if ("200".equals(resultBean.getStatus())) {
                    if (license) {
                        mLicenseUrl = resultBean.getObj().getUrl();
                        // After the license URL is stored, the same method runs again for the
                        // permit, so the two uploads never overlap.
                        upPicture(false);
                    } else {
                        mPermitUrl = resultBean.getObj().getUrl();
                        // Submission starts only after both URLs are set.
                        submitCertification();
                    }
                } else {
                    // A non-200 status stops the chain, closes the loading dialog and shows the
                    // server's message.
                    mLoadingDialog.dismiss();
                    ZJToastUtil.showShort(resultBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onComplete(String json) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 提交企业资质认证，成功后签署框架协议
     */
    private void submitCertification() {
        Map<Object, Object> params = new HashMap<>();
        // The trimmed name and both uploaded URLs form the JSON body.
        params.put("businessName", mEtBusinessName.getText().toString().trim());
        params.put("businessLicense", mLicenseUrl);
        params.put("servicePermit", mPermitUrl);
        // Sent as a PUT with the business id appended to the certification endpoint.
        OkHttpManager.getInstance().putJson(HttpSetUitl.AGENCY_QUALIFICATION_CERTIFICATE + businessId, params, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String json) {
                mLoadingDialog.dismiss();
                HttpResBean httpResBean = GsonUtil.GsonToBean(json, HttpResBean.class);
                // On success, the agreement screen opens with the same business id and this screen
                // finishes, so back does not return to the form. On failure, the form stays open
                // for another try.
                if (httpResBean.isSuccess()) {
                    ZJToastUtil.showShort(httpResBean.getMsg());
                    Intent intent = new Intent(EnterpriseQualificationCertificationActivity.this, FrameworkAgreementActivity.class);
                    intent.putExtra(FrameworkAgreementActivity.ARG_BUSINESS_ID, businessId);
                    startActivity(intent);
                    finish();
                } else {
                    ZJToastUtil.showShort(httpResBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onComplete(String json) {
                mLoadingDialog.dismiss();
            }
        });
    }

    @SuppressLint({"WrongConstant", "CheckResult"})
    private void choosePic() {
        // Opens the gallery for exactly one image, with the camera button available. The pick is
        // compressed at quality 80 unless it is under 100 KB, and the result comes back through
        // onActivityResult with CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .isWeChatStyle(false)// 是否开启微信图片选择风格
                .isUseCustomCamera(false)// 是否使用自定义相机
                .isWithVideoImage(true)// 图片和视频是否可以同选,只在ofAll模式下有效
                .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .maxVideoSelectNum(1) // 视频最大选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)// Android Q版本下是否需要改变原图宽高
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// Android Q版本下如果是改变视频宽高取决于Android版本
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 屏幕方向
                .isOriginalImageControl(true)// 是否显示原图控制按钮
                .selectionMode(PictureConfig.MULTIPLE)// 选择模式
                .isSingleDirectReturn(false)// 单选模式下是否直接返回
                .isPreviewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .compressQuality(80)// 压缩质量
                .synOrAsy(true)//同步true或异步false 压缩
                .hideBottomControls(false)// 是否显示底部控件（显示图片列表和完成那一行）
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .isOpenClickSound(false)// 是否开启点击声音
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST); // 结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests, and cancelled picks, are ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The picker is limited to one item, so the first entry is the choice.
            LocalMedia media = selectList.get(0);
            // 已压缩则使用压缩后的路径，未压缩则使用 Android Q 下的原图路径
            String path = media.isCompressed() ? media.getCompressPath() : media.getAndroidQToPath();
            // The slot chosen before the picker opened decides whether the license or the permit
            // path and preview is replaced; picking again for a slot overwrites its earlier path.
            if (mPicType == TYPE_LICENSE) {
                mLicensePath = path;
                DSImageUtils.loadCenterCrop(this, mLicensePath, mIvBusinessLicense);
            } else if (mPicType == TYPE_PERMIT) {
                mPermitPath = path;
                DSImageUtils.loadCenterCrop(this, mPermitPath, mIvServicePermit);
            }
        }
    }
}
