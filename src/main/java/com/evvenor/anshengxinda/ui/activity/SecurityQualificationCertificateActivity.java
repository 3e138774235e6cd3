/*
 * Edits a security guard qualification certificate: a certificate number plus photos of its first
 * and last pages, tied to the record passed in through the intent. initData fills the views from
 * that record. Tapping a photo slot sets mIcType and opens the picker, and onActivityResult stores
 * the picked local path in mFirstPath or mSecondPath. Submit validates the inputs and then runs a
 * chain of callbacks: upImagae, then upSecondImage, then upSecurity, and finally
 * submitAuditInterface in resume mode. Each upload saves its returned URL into firstUrl or
 * secondUrl for the final PUT. Delete sends the same PUT with blank fields.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.GridImageAdapter;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.AddAddressBean;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.bean.LoginUserInfo;
import com.evvenor.anshengxinda.bean.PersonInfoBean;
import com.evvenor.anshengxinda.bean.UpLoadFileBean;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.DSImageUtils;
import com.evvenor.anshengxinda.tools.FullyGridLayoutManager;
import com.evvenor.anshengxinda.tools.GlideEngine;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.Dialog.BaseDialog;
import com.evvenor.anshengxinda.ui.Dialog.MessageDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Clicks are handled in onViewClick, which overrides DSBaseActivity's version. mLoadingDialog,
 * used by the upload and PUT steps, is not declared here, so it comes from the superclass.
 */
public class SecurityQualificationCertificateActivity extends DSBaseActivity {

    /**
     * Intent key for the Serializable record being edited. initData reads it, and every network
     * method returns early while it is null.
     */
    public static final String ARG_SECURITY = "arg_security";
    public static final int REQ_SECURITY = 4;
    /**
     * Intent key for a boolean flag. When it is true, submit shows a re-review confirmation, and a
     * successful save or delete goes on to submitAuditInterface instead of finishing at once.
     */
    public static final String ARG_MY_RESUME = "arg_my_resume";
    private ImageView mImgBack, mImgRight;
    private TextView mTvMainTitle;
    private ProgressBar mProgressBar1;
    private TextView mTvRight;
    private View mViewTopTitleLine;
    private RecyclerView mRecycler;
    private AppCompatButton mBtSubmit,mBtDelete;//提交按钮
    private GridImageAdapter mAdapter;
    /**
     * 保安证编号
     */
    private AppCompatEditText mEtSecurityCardNumber;
    private AppCompatImageView mIvFirst;
    private AppCompatImageView mIvSecond;
    /**
     * The record being edited. Its id forms the PUT path, and its stored photo addresses let
     * submit pass without a newly picked image.
     */
    private PersonInfoBean.ObjBean.RecordsBean recordsBean;
    private boolean isMyResume;
    /**
     * IC_FIRST and IC_SECOND are slot tags. Each is written into mIcType before the picker opens,
     * so onActivityResult knows which photo and view to update.
     */
    private int IC_FIRST = 1;
    private int IC_SECOND = 2;
    private int mIcType;
    /**
     * mFirstPath and mSecondPath hold the local paths of photos picked in this session and stay
     * null until a pick. Whether they are null decides which uploads the submit chain runs.
     */
    private String mFirstPath;
    private String mSecondPath;
    /**
     * firstUrl and secondUrl are server URLs taken from the upload responses. upSecurity adds each
     * to the PUT body only when it is non-null, so a side that was not re-picked keeps its stored
     * address.
     */
    private String firstUrl;
    private String secondUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData writes into the views that initView
        // looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_qualification_certificate);
        initView();
        initData();
    }

    private void initView() {
        mImgBack=findViewById(R.id.img_back);
        mTvMainTitle=findViewById(R.id.tv_main_title);
        mProgressBar1=findViewById(R.id.progressBar1);
        mTvRight=findViewById(R.id.tv_right);
        mImgRight=findViewById(R.id.img_right);
        mViewTopTitleLine=findViewById(R.id.view_top_title_line);
        mRecycler=findViewById(R.id.recycler);
        mBtSubmit=findViewById(R.id.bt_submit);
        mImgBack.setOnClickListener(view -> {
            finish();
        });

        mTvMainTitle.setText("保安上岗资格证");
        mEtSecurityCardNumber=findViewById(R.id.et_security_card_number);
        mIvFirst=findViewById(R.id.iv_first);
        mIvSecond=findViewById(R.id.iv_second);
        mBtDelete=findViewById(R.id.bt_delete);

        // A four-column grid. spanCount below repeats the 4 so that the spacing decoration splits
        // the gaps across the same number of columns.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,4, RecyclerView.VERTICAL, false);
        mRecycler.setLayoutManager(manager);
        int spanCount = 4;
        // 8 dp is converted to pixels for the current screen density before it is passed to the
        // decoration.
        int spacing = ScreenUtils.dip2px(this, 8);
        mRecycler.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, false));
        // The onAddPicClickListener field initializer runs when the activity is constructed,
        // before onCreate, so the adapter receives a non-null listener even though the field is
        // declared further down.
        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        mRecycler.setAdapter(mAdapter);
        // Tapping a grid item opens a preview chosen by the item's MIME type: a video player, an
        // audio player, or an image pager over the whole list starting at the tapped position.
        mAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = mAdapter.getData();
            // This guard skips the lookup when the adapter holds no media.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int mediaType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mediaType) {
                    case PictureConfig.TYPE_VIDEO:
                        // The video path prefers the Android Q sandbox copy and falls back to the
                        // original path when that copy is empty.
                        PictureSelector.create(SecurityQualificationCertificateActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // For audio, the sandbox copy is used only when the original path is a
                        // content URI, and the plain path is used otherwise.
                        PictureSelector.create(SecurityQualificationCertificateActivity.this)
                                .externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        PictureSelector.create(SecurityQualificationCertificateActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .isNotPreviewDownload(true)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });
    }

    private void initData() {
        // Both extras are read once. A missing boolean defaults to false, which is the non-resume
        // flow.
        Intent intent = getIntent();
        recordsBean = (PersonInfoBean.ObjBean.RecordsBean) intent.getSerializableExtra(ARG_SECURITY);
        isMyResume=intent.getBooleanExtra(ARG_MY_RESUME,false);
        // With no record, the number field and both photo slots are left empty.
        if(recordsBean !=null){
            //初始化数据
            String validityterm = recordsBean.getValidityterm();//保安资格证编号

            // The certificate number is kept in the record's validityterm field, the same key that
            // upSecurity and deleteSecurity write.
            mEtSecurityCardNumber.setText(validityterm);
            //正面
            String photoaddress = recordsBean.getPhotoaddress();
            // The stored photo address is relative. The server base is prepended to it, and a null
            // or empty value leaves the slot unloaded.
            if (photoaddress != null&&!"".equals(photoaddress)) {
                String Url = "https://203.0.113.10:8080" + photoaddress;
                DSImageUtils.loadCenterCrop(this, Url, mIvFirst);
                mBtDelete.setVisibility(View.VISIBLE);//正面有值，删除按钮才显示
            }
            //反面
            String photoaddress2 = recordsBean.getPhotoaddress2();
            // The back page loads the same way but does not affect the delete button, so a record
            // with only a back photo offers no delete.
            if (photoaddress2 != null&&!"".equals(photoaddress2)) {
                String Url = "https://203.0.113.10:8080" + photoaddress2;
                DSImageUtils.loadCenterCrop(this, Url, mIvSecond);
            }
        }
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.bt_delete:
                // Delete asks for confirmation first. Cancel just closes the dialog, and confirm
                // sends the clearing request.
                new MessageDialog.Builder(this)
                        .setMessage("是否删除？")
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                deleteSecurity();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            case R.id.bt_submit:
                // The checks run in order (number, first page, last page). The first one that
                // fails shows a toast and stops the submit.
                if (TextUtils.isEmpty(mEtSecurityCardNumber.getText())) {
                    ZJToastUtil.showShort("请填写您的保安证编号！");
                    return;
                }

                // A side passes when the user picked a new image or the record already has an
                // address. For example, if the record has a photoaddress and nothing new was
                // picked, the check passes; if it has none and nothing was picked, the toast
                // shows.
                String photoaddress = recordsBean.getPhotoaddress();
                if (mFirstPath == null&&TextUtils.isEmpty(photoaddress)) {
                    ZJToastUtil.showShort("请选择您的保安资格证第一页！");
                    return;
                }
                String photoaddress2 = recordsBean.getPhotoaddress2();
                if (mSecondPath == null&&TextUtils.isEmpty(photoaddress2)) {
                    ZJToastUtil.showShort("请选择您的保安资最后一页！");
                    return;
                }
                // Resume mode wraps the same upload dispatch in a confirmation that warns the edit
                // will be reviewed again.
                if (isMyResume) {
                    new MessageDialog.Builder(this)
                            .setTitle("编辑提示!")
                            .setMessage("您的简历信息已修改，简历信息提交后将重新审核")
                            .setConfirm(getString(R.string.common_confirm))
                            .setCancel(getString(R.string.common_cancel))
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // The chain starts at the front upload only if the front was
                                    // re-picked. Otherwise it starts at upSecondImage, which
                                    // itself skips to upSecurity when the back was not re-picked
                                    // either, so the number alone is saved.
                                    if (mFirstPath != null) {
                                        //上传图像
                                        upImagae();//第一张图片
                                    } else {
                                        upSecondImage();//上传第二张
                                    }
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                }
                            })
                            .show();
                } else {
                    // This is the same dispatch as in the confirmation callback, for the
                    // non-resume flow.
                    if (mFirstPath != null) {
                        //上传图像
                        upImagae();//第一张图片
                    } else {
                        upSecondImage();//上传第二张
                    }
                }
                break;
            case R.id.iv_first:
                // The slot tag is set before the picker opens, because the result arrives later in
                // onActivityResult with no other clue about which slot was tapped.
                mIcType = IC_FIRST;
                choosePic();
                break;
            case R.id.iv_second:
                mIcType = IC_SECOND;
                choosePic();
                break;
            default:
                break;
        }
    }
    /**
     * Clears the certificate by PUTting empty strings for the number and both photo keys on the
     * record. On status 200 it also blanks the cached user's describe value, then either submits
     * for audit or returns RESULT_OK.
     */
    private void deleteSecurity() {
        Map<String, String> map = new HashMap<>();
        map.put("validityterm", "");
        map.put("photoaddress", "");
        map.put("photoaddress2", "");
        // The record id is appended to the custom-resume endpoint. upSecurity and
        // submitAuditInterface use the same endpoint.
        OkHttpManager.getInstance().putJson( "https://203.0.113.10:8080/ebaoan/permyresume/custom/" + recordsBean.getId(), map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String t) {
                mLoadingDialog.dismiss();
                AddAddressBean addAddressBean = GsonUtil.GsonToBean(t, AddAddressBean.class);
                String status = addAddressBean.getStatus();
                // Status is compared as the string "200". Any other value only shows the server
                // message and leaves the activity open.
                if (status.equals("200")) {
                    ZJToastUtil.showShort(addAddressBean.getMsg());
                    // 更改本地的用户信息：
                    LoginUserInfo personData = AcountUtils.getPersonData();
                    if(personData != null) {
                        personData.getObj().getUser().setDescribe("");
                        AcountUtils.savePersonData(personData);
                    }
                    // In resume mode, finishing is left to submitAuditInterface after the audit
                    // request succeeds.
                    if (isMyResume) {
                        //修改简历启动的
                        submitAuditInterface();//提交审核接口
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
            public void onError(Call call, IOException e) {
            }

            @Override
            public void onComplete(String t) {
            }
        });
    }
    /**
     * Opens the gallery or camera for one compressed image (quality 80, no crop, no GIF). The
     * result returns through onActivityResult under CHOOSE_REQUEST, not through a callback.
     */
    private void choosePic() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(false)
                .isUseCustomCamera(false)
                .isWithVideoImage(true)
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(1)//选取一张
                .minSelectNum(1)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isOriginalImageControl(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .isSingleDirectReturn(false)
                .isPreviewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(false)
                .isCompress(true)
                .compressQuality(80)
                .synOrAsy(true)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .isOpenClickSound(false)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    //选择照片后回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick leaves the current path and image
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first item is used, matching the picker's one-image limit.
                    LocalMedia localMedia = selectList.get(0);
                    // 已压缩则取压缩路径，否则取原图路径（Android Q 起为沙盒中的副本）
                    if (localMedia.isCompressed()) {
                        // The compressed file becomes the path that will be uploaded, so the
                        // smaller file is what gets sent.
                        String compressPath = localMedia.getCompressPath();//压缩后的路径
                        // The result goes to the slot named by mIcType. If neither tag is set,
                        // nothing is stored.
                        if (mIcType == IC_FIRST) {
                            mFirstPath = compressPath;
                            DSImageUtils.loadCenterCrop(this, compressPath, mIvFirst);
                        } else if (mIcType == IC_SECOND) {
                            mSecondPath = compressPath;
                            DSImageUtils.loadCenterCrop(this, compressPath, mIvSecond);//设置背景
                        }
                    } else {
                        // This path is used when the image was not compressed. The sandbox copy is
                        // preferred, and the original path is used when that copy is empty.
                        String androidQToPath = TextUtils.isEmpty(localMedia.getAndroidQToPath()) ? localMedia.getPath() : localMedia.getAndroidQToPath();
                        if (mIcType == IC_FIRST) {
                            mFirstPath = androidQToPath;
                            DSImageUtils.loadCenterCrop(this, androidQToPath, mIvFirst);
                        } else if (mIcType == IC_SECOND) {
                            mSecondPath = androidQToPath;
                            DSImageUtils.loadCenterCrop(this, androidQToPath, mIvSecond);//设置背景
                        }
                    }
                    break;
            }
        }
    }

    private static ArrayList<String> mImageList = new ArrayList<>();

    /**
     * 自由配置选项
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> {
        // This picker feeds the grid adapter, not the certificate slots. It preselects the
        // adapter's current data and delivers the result to MyResultCallback instead of
        // onActivityResult.
        PictureSelector.create(SecurityQualificationCertificateActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(false)
                .isUseCustomCamera(false)
                .isWithVideoImage(true)
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(1)//选取一张
                .minSelectNum(1)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isOriginalImageControl(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .isSingleDirectReturn(false)
                .isPreviewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(false)
                .isCompress(true)
                .compressQuality(80)
                .synOrAsy(true)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .isOpenClickSound(false)
                .selectionData(mAdapter.getData())
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(new MyResultCallback(mAdapter));
    };

    /**
     * 返回结果回调
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        /**
         * The callback keeps the adapter through a weak reference, so a pending picker result does
         * not hold the adapter strongly.
         */
        private WeakReference<GridImageAdapter> mAdapterWeakReference;

        public MyResultCallback(GridImageAdapter adapter) {
            super();
            this.mAdapterWeakReference = new WeakReference<>(adapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // The loop overwrites imagePath on each item, so it ends with the last item's
            // compressed path, or that item's Android Q path when it was not compressed.
            for (LocalMedia media : result) {
                String cutPath = media.getCompressPath();//压缩后
                String androidQToPath = media.getAndroidQToPath();//原始

                if (cutPath==null){
                    imagePath=androidQToPath;

                } else {
                    imagePath=cutPath;
                }
            }
            // The adapter's list is replaced with the full result and then redrawn. The null check
            // covers an adapter that has already been collected.
            if (mAdapterWeakReference.get() != null) {
                mAdapterWeakReference.get().setList(result);
                mAdapterWeakReference.get().notifyDataSetChanged();
            }
        }

        @Override
        public void onCancel() {
        }
    }

    private String imagePath;

    //上传图片第一张图片
    private void upImagae() {
        // Without a record there is no id to save under, so the chain does not start.
        if (recordsBean == null) {
            return;
        }
        // The loading dialog is shown here and dismissed by whichever step ends the chain: an
        // error, a non-200 status, or the final PUT.
        mLoadingDialog.show();
        Map<String, String> map = new HashMap<>();
        // Both branches upload the front image to the same endpoint. If a new back image is also
        // waiting, the next step is upSecondImage; otherwise it goes straight to upSecurity.
        if(mSecondPath != null) {
            OkHttpManager.getInstance().upLoadOneFileList("https://203.0.113.10:8080/member/user/importHead", map, mFirstPath, new CallBackUTF8() {
                @Override
                public void onSuccess(Response response, String t) {
                    UpLoadFileBean upLoadFileBean = GsonUtil.GsonToBean(t, UpLoadFileBean.class);
                    String status = upLoadFileBean.getStatus();
                    if (status.equals("200")) {
                        // The returned URL is saved before the next step, because upSecurity reads
                        // firstUrl when it builds the PUT body.
                        firstUrl = upLoadFileBean.getObj().getUrl();
                        upSecondImage();
                    } else {
                        mLoadingDialog.dismiss();
                        ZJToastUtil.showShort(upLoadFileBean.getMsg());
                    }
                }
                @Override
                public void onError(Call call, IOException e) {
                    mLoadingDialog.dismiss();
                    ZJToastUtil.showShort(e.getMessage());
                }
                @Override
                public void onComplete(String t) {
                    mLoadingDialog.dismiss();
                    ZJToastUtil.showShort(t);
                }
            });
        }else {
            OkHttpManager.getInstance().upLoadOneFileList("https://203.0.113.10:8080/member/user/importHead", map, mFirstPath, new CallBackUTF8() {
                @Override
                public void onSuccess(Response response, String t) {
                    UpLoadFileBean upLoadFileBean = GsonUtil.GsonToBean(t, UpLoadFileBean.class);
                    String status = upLoadFileBean.getStatus();
                    if (status.equals("200")) {
                        // Only the front changed, so upSecurity runs next and secondUrl is left as
                        // it was.
                        firstUrl = upLoadFileBean.getObj().getUrl();
                        upSecurity();
                    } else {
                        mLoadingDialog.dismiss();
                        ZJToastUtil.showShort(upLoadFileBean.getMsg());
                    }
                }
                @Override
                public void onError(Call call, IOException e) {
                    mLoadingDialog.dismiss();
                    ZJToastUtil.showShort(e.getMessage());
                }
                @Override
                public void onComplete(String t) {
                    mLoadingDialog.dismiss();
                    ZJToastUtil.showShort(t);
                }
            });
        }
    }

    //上传第二张图片
    private void upSecondImage() {
        // This is the same record guard as the first upload. It is needed because submit can enter
        // the chain here directly.
        if (recordsBean == null) {
            return;
        }
        // With no new back image, the chain skips to the final PUT, which carries firstUrl if the
        // front was just uploaded.
        if (mSecondPath == null) {//没有换图片，只提交编号
            upSecurity();
            return;
        }
        Map<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().upLoadOneFileList("https://203.0.113.10:8080/member/user/importHead", map, mSecondPath, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String t) {
                UpLoadFileBean upLoadFileBean = GsonUtil.GsonToBean(t, UpLoadFileBean.class);
                String status = upLoadFileBean.getStatus();
                if (status.equals("200")) {
                    // The back URL is stored for upSecurity, which puts it under photoaddress2.
                    secondUrl = upLoadFileBean.getObj().getUrl();
                    upSecurity();
                } else {
                    mLoadingDialog.dismiss();
                    ZJToastUtil.showShort(upLoadFileBean.getMsg());
                }
            }
            @Override
            public void onError(Call call, IOException e) {
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(e.getMessage());
            }
            @Override
            public void onComplete(String t) {
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(t);
            }
        });
    }

    //提交保安证信息
    private void upSecurity() {
        // Without a record there is no id for the PUT path.
        if (recordsBean == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The number is always sent. The photo keys are added only for sides uploaded in this
        // session. For example, if only the front changed, the body is validityterm plus
        // photoaddress.
        map.put("validityterm", mEtSecurityCardNumber.getText().toString());
        if(firstUrl != null) {
            map.put("photoaddress", firstUrl);
        }
        if(secondUrl != null) {
            map.put("photoaddress2", secondUrl);
        }
        OkHttpManager.getInstance().putJson( "https://203.0.113.10:8080/ebaoan/permyresume/custom/" + recordsBean.getId(), map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String t) {
                // The dialog closes as soon as the PUT answers, even if an audit request follows
                // in resume mode.
                mLoadingDialog.dismiss();
                AddAddressBean addAddressBean = GsonUtil.GsonToBean(t, AddAddressBean.class);
                String status = addAddressBean.getStatus();
                if (status.equals("200")) {
                    ZJToastUtil.showShort(addAddressBean.getMsg());
                    // 更改本地的用户信息：
                    LoginUserInfo personData = AcountUtils.getPersonData();
                    if(personData != null) {
                        // The cached user's describe value is set to the saved number, which keeps
                        // it consistent with what deleteSecurity blanks.
                        personData.getObj().getUser().setDescribe(mEtSecurityCardNumber.getText().toString());
                        AcountUtils.savePersonData(personData);
                    }
                    // Resume mode chains to the audit request, and it finishes only if that
                    // request succeeds. The plain mode returns RESULT_OK here.
                    if (isMyResume) {
                        //修改简历启动的
                        submitAuditInterface();//提交审核接口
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
            public void onError(Call call, IOException e) {
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(e.getMessage());
            }
            @Override
            public void onComplete(String t) {
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(t);
            }
        });
    }

    //提交审核接口
    private void submitAuditInterface() {
        // This guard matches the other network steps: the record id is required for the path.
        if (recordsBean == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Sets shstatus to "1" on the record. This is a separate PUT sent only after the field
        // update has succeeded.
        map.put("shstatus", "1");
        OkHttpManager.getInstance().putJson("https://203.0.113.10:8080/ebaoan/permyresume/custom/" + recordsBean.getId(), map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String t) {
                mLoadingDialog.dismiss();
                HttpResBean httpResBean = GsonUtil.GsonToBean(t, HttpResBean.class);
                // Success here is read through isSuccess on a different response type, not by
                // comparing a status string. Only success returns RESULT_OK and closes the screen.
                if (httpResBean.isSuccess()) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ZJToastUtil.showShort(httpResBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(e.getMessage());
            }

            @Override
            public void onComplete(String t) {
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(t);
            }
        });
    }
}
