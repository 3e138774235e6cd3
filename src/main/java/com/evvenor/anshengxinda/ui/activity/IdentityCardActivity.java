/*
 * Lets the user pick photos of the front and back of an identity card, upload them, and save the
 * returned URLs onto the resume record passed in the intent. Tapping a card image stores the side
 * in mIdType and opens a single-image picker. onActivityResult then puts the chosen local path
 * into mPositivePath or mReversePath. Submit runs a chain of calls: front upload, then back upload
 * if one is pending, then upIdentity's PUT, then either submitAuditInterface (own resume) or
 * finish with RESULT_OK. The loading dialog is shown at the start of the chain and dismissed on
 * each failure and at the end.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.AddAddressBean;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.bean.PersonInfoBean;
import com.evvenor.anshengxinda.bean.UpLoadFileBean;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.DSImageUtils;
import com.evvenor.anshengxinda.tools.GlideEngine;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.Dialog.BaseDialog;
import com.evvenor.anshengxinda.ui.Dialog.MessageDialog;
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

public class IdentityCardActivity extends DSBaseActivity {

    /**
     * Extra key for the PersonInfoBean record. Its id forms the PUT path, and its photo fields
     * decide whether a side still needs a picture on submit.
     */
    public static final String ARG_IDENTITY = "arg_identity";
    /**
     * When true, submit first shows a confirmation dialog, and a successful photo update is
     * followed by the audit-status request instead of finishing at once.
     */
    public static final String ARG_MY_RESUME = "arg_my_resume";
    public static final int REQ_IDENTITY = 9;

    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private ProgressBar mProgressBar1;
    private TextView mTvRight;
    private ImageView mImgRight;
    private View mViewTopTitleLine;
    private AppCompatImageView mIvFrontIdCard;
    private AppCompatImageView mIvReverseSideIdCard;
    private AppCompatButton mBtSubmit;

    /**
     * Side markers compared against mIdType: 1 means the front and 2 means the back.
     */
    private int ID_FRONT = 1;
    private int ID_REVERSE_SIDE = 2;
    /**
     * Set on each card click before the picker opens. It is still 0 until the first click, and a
     * result arriving with 0 matches neither side and is ignored.
     */
    private int mIdType;
    /**
     * Local file paths of newly picked images. Null means no new pick for that side, so submit
     * relies on the photo already on the record.
     */
    private String mPositivePath;
    private String mReversePath;
    private boolean isMyResume;
    /**
     * Record received from the intent. It is read by initData, by the submit checks and by both
     * PUT requests.
     */
    private PersonInfoBean.ObjBean.RecordsBean recordsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_card);
        initView();
        initData();
    }

    private void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        mProgressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mImgRight = (ImageView) findViewById(R.id.img_right);
        mViewTopTitleLine = findViewById(R.id.view_top_title_line);
        mIvFrontIdCard = (AppCompatImageView) findViewById(R.id.iv_front_id_card);
        mIvReverseSideIdCard = (AppCompatImageView) findViewById(R.id.iv_reverse_side_id_card);
        mBtSubmit = (AppCompatButton) findViewById(R.id.bt_submit);

        mImgBack.setOnClickListener(view -> finish());
        mTvMainTitle.setText("身份证信息");
    }

    /**
     * Reads the record and the own-resume flag, then shows any photos the record already has.
     * Stored photo fields are paths that are appended to the server host prefix.
     */
    private void initData() {
        Intent intent = getIntent();
        recordsBean = (PersonInfoBean.ObjBean.RecordsBean) intent.getSerializableExtra(ARG_IDENTITY);
        isMyResume = intent.getBooleanExtra(ARG_MY_RESUME, false);

        if (recordsBean != null) {

		    String	frontphoto = recordsBean.getFrontphoto();
            // Loading only non-empty paths keeps a bare host URL from being requested when a side
            // has no photo yet.
            if (frontphoto != null && !"".equals(frontphoto)) {
                DSImageUtils.loadCenterCrop(this, "https://203.0.113.10:8080" + recordsBean.getFrontphoto(), mIvFrontIdCard);
            }
		    String photoonback = recordsBean.getPhotoonback();
            if (photoonback != null && !"".equals(photoonback)) {
                DSImageUtils.loadCenterCrop(this, "https://203.0.113.10:8080" + recordsBean.getPhotoonback(), mIvReverseSideIdCard);
            }
        }
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        final int id = view.getId();
        // The side must be stored before the picker opens, because the picker's result arrives
        // later in onActivityResult, which only has mIdType to tell the two images apart.
        if (id == R.id.iv_front_id_card) {
            mIdType = ID_FRONT;
            choosePic();
        } else if (id == R.id.iv_reverse_side_id_card) {
            mIdType = ID_REVERSE_SIDE;
            choosePic();
        } else if (id == R.id.bt_submit) {
            // A side passes when the record already has a photo or a new one was picked. For
            // example, a stored front photo with no new pick passes this check.
            if (TextUtils.isEmpty(recordsBean.getFrontphoto()) && mPositivePath == null) {
                ZJToastUtil.showShort("请上传身份证正面照片！");
                return;
            }
            if (TextUtils.isEmpty(recordsBean.getPhotoonback()) && mReversePath == null) {
                ZJToastUtil.showShort("请上传身份证反面照片！");
                return;
            }
            // For the user's own resume, a confirmation dialog comes first because a successful
            // save is followed by a request that resets the audit status.
            if (isMyResume) {
                new MessageDialog.Builder(this)
                        .setTitle("编辑提示!")
                        .setMessage("您的简历信息已修改，简历信息提交后将重新审核")
                        // 确定按钮文本
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // Starts the chain at the front upload when one is pending, and
                                // upPositivePath continues to the back upload itself. If neither
                                // side was newly picked, no request is sent.
                                if (mPositivePath != null) {
                                    upPositivePath();
                                } else if (mReversePath != null) {
                                    upReversePath();
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
            } else {
                // Same chain as the confirm branch, but without the dialog.
                if (mPositivePath != null) {
                    upPositivePath();
                } else if (mReversePath != null) {
                    upReversePath();
                }
            }
        }
    }

    /**
     * Uploads the new front image. The loading dialog shown here stays up through the chained
     * calls and is dismissed by whichever step fails or finishes.
     */
    private void upPositivePath() {
        mLoadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        // Both branches are the same except for the step after a successful upload. With a back
        // image pending, it goes on to upReversePath; otherwise it goes straight to upIdentity.
        if (mReversePath != null) {
            OkHttpManager.getInstance().upLoadOneFileList("https://203.0.113.10:8080/member/user/importHead", params, mPositivePath, new CallBackUTF8() {
                @Override
                public void onError(Call call, IOException e) {
                    mLoadingDialog.dismiss();
                    ZJToastUtil.showShort(e.getMessage());
                }

                @Override
                public void onSuccess(Response response, String json) {
                    UpLoadFileBean resultBean = GsonUtil.GsonToBean(json, UpLoadFileBean.class);
                    // The status is compared as the string "200". Any other status shows the
                    // server message and stops the chain, so no later request is made.
                    if (resultBean.getStatus().equals("200")) {
                        // Stored for upIdentity, which sends it as frontphoto.
                        mPositiveUrl = resultBean.getObj().getUrl();
                        upReversePath();
                    } else {
                        mLoadingDialog.dismiss();
                        ZJToastUtil.showShort(resultBean.getMsg());
                    }
                }

                @Override
                public void onComplete(String json) {
                    mLoadingDialog.dismiss();
                    ZJToastUtil.showShort(json);
                }
            });
        } else {
            OkHttpManager.getInstance().upLoadOneFileList("https://203.0.113.10:8080/member/user/importHead", params, mPositivePath, new CallBackUTF8() {
                @Override
                public void onError(Call call, IOException e) {
                    mLoadingDialog.dismiss();
                    ZJToastUtil.showShort(e.getMessage());
                }

                @Override
                public void onSuccess(Response response, String json) {
                    UpLoadFileBean resultBean = GsonUtil.GsonToBean(json, UpLoadFileBean.class);
                    if (resultBean.getStatus().equals("200")) {
                        // Only the front was newly picked, so the front URL goes into the record
                        // update directly.
                        mPositiveUrl = resultBean.getObj().getUrl();
                        upIdentity();
                    } else {
                        mLoadingDialog.dismiss();
                        ZJToastUtil.showShort(resultBean.getMsg());
                    }
                }

                @Override
                public void onComplete(String json) {
                    mLoadingDialog.dismiss();
                    ZJToastUtil.showShort(json);
                }
            });
        }
    }

    /**
     * Server URLs returned by the uploads. upIdentity only adds the non-null ones to the request
     * body.
     */
    private String mPositiveUrl;
    private String mReverseUrl;

    /**
     * Uploads the new back image. It is reached either directly from submit, when only the back
     * was picked, or after a successful front upload. On a "200" status it stores the URL and
     * calls upIdentity.
     */
    private void upReversePath() {
        mLoadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().upLoadOneFileList("https://203.0.113.10:8080/member/user/importHead", params, mReversePath, new CallBackUTF8() {
            @Override
            public void onError(Call call, IOException e) {
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(Response response, String json) {
                UpLoadFileBean resultBean = GsonUtil.GsonToBean(json, UpLoadFileBean.class);
                if (resultBean.getStatus().equals("200")) {
                    mReverseUrl = resultBean.getObj().getUrl();
                    upIdentity();
                } else {
                    mLoadingDialog.dismiss();
                    ZJToastUtil.showShort(resultBean.getMsg());
                }
            }

            @Override
            public void onComplete(String json) {
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(json);
            }
        });
    }

    /**
     * Sends a PUT to the resume resource named by the record id. The body holds only the URLs
     * uploaded in this run. For example, if only the back was picked, the body is just
     * photoonback.
     */
    private void upIdentity() {
        if (recordsBean == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (mPositiveUrl != null) {
            params.put("frontphoto", mPositiveUrl);
        }
        if (mReverseUrl != null) {
            params.put("photoonback", mReverseUrl);
        }
        OkHttpManager.getInstance().putJson("https://203.0.113.10:8080/ebaoan/permyresume/custom/" + recordsBean.getId(), params,
                new CallBackUTF8() {

                    @Override
                    public void onError(Call call, IOException e) {
                        mLoadingDialog.dismiss();
                        ZJToastUtil.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Response response, String json) {
                        mLoadingDialog.dismiss();
                        AddAddressBean addAddressBean = GsonUtil.GsonToBean(json, AddAddressBean.class);
                        // On a "200" status, the own-resume case goes on to the audit request
                        // while holding the loading state. Any other case returns RESULT_OK to the
                        // caller and closes.
                        if (addAddressBean.getStatus().equals("200")) {
                            ZJToastUtil.showShort(addAddressBean.getMsg());
                            if (isMyResume) {
                                submitAuditInterface();
                            } else {
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        } else {
                            ZJToastUtil.showShort(addAddressBean.getMsg());
                        }
                    }

                    @Override
                    public void onComplete(String json) {
                        mLoadingDialog.dismiss();
                        ZJToastUtil.showShort(json);
                    }
                });
    }

    /**
     * Second PUT to the same resume resource, with shstatus set to "1". Success here is read from
     * HttpResBean.isSuccess rather than from a status string. On success it returns RESULT_OK and
     * closes.
     */
    private void submitAuditInterface() {
        if (recordsBean == null) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("shstatus", "1");
        OkHttpManager.getInstance().putJson("https://203.0.113.10:8080/ebaoan/permyresume/custom/" + recordsBean.getId(), params,
                new CallBackUTF8() {

                    @Override
                    public void onError(Call call, IOException e) {
                        mLoadingDialog.dismiss();
                        ZJToastUtil.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Response response, String json) {
                        mLoadingDialog.dismiss();
                        HttpResBean httpResBean = GsonUtil.GsonToBean(json, HttpResBean.class);
                        if (httpResBean.isSuccess()) {
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ZJToastUtil.showShort(httpResBean.getMsg());
                        }
                    }

                    @Override
                    public void onComplete(String json) {
                        mLoadingDialog.dismiss();
                        ZJToastUtil.showShort(json);
                    }
                });
    }

    /**
     * Opens the picker limited to exactly one image, with the camera button shown. Images are
     * compressed at quality 80 unless they are under 100 KB. Cropping is switched off. The result
     * comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    @SuppressLint({"WrongConstant", "CheckResult"})
    private void choosePic() {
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
        // Only confirmed results for the picker's request code are handled. A cancelled pick
        // leaves both paths unchanged.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first item is used. The picker is configured with a minimum of one
            // selection and isReturnEmpty set to false.
            LocalMedia media = selectList.get(0);
            // 已压缩则使用压缩后的路径
            if (media.isCompressed()) {
                // The compressed file is used when present, so the upload sends the smaller copy.
                String compressPath = media.getCompressPath();
                if (mIdType == ID_FRONT) {//正面
                    mPositivePath = compressPath;
                    DSImageUtils.loadCenterCrop(this, mPositivePath, mIvFrontIdCard);
                } else if (mIdType == ID_REVERSE_SIDE) {//反面
                    mReversePath = compressPath;
                    DSImageUtils.loadCenterCrop(this, mReversePath, mIvReverseSideIdCard);
                }
            } else {
                // 未压缩则使用原图路径（Android Q 起为沙盒中的副本）
                String androidQToPath = TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath();
                // The same side routing as the compressed branch, using the path chosen on the
                // line above. The preview is reloaded from the local file.
                if (mIdType == ID_FRONT) {//正面
                    mPositivePath = androidQToPath;
                    DSImageUtils.loadCenterCrop(this, mPositivePath, mIvFrontIdCard);
                } else if (mIdType == ID_REVERSE_SIDE) {//反面
                    mReversePath = androidQToPath;
                    DSImageUtils.loadCenterCrop(this, mReversePath, mIvReverseSideIdCard);
                }
            }
        }
    }
}
