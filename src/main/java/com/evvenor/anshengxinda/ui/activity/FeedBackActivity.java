/*
 * Collects a feedback title, a detail text and up to four gallery images, then posts them as JSON
 * to a feedback endpoint. Images picked in choosePic come back through onActivityResult as local
 * paths in mPicPathList, which the grid adapter shows. On commit, checkEmpty validates the fields
 * and builds the request map. With images, each path is compressed by initLuban and uploaded by
 * the presenter; onUploadPicSuc gathers the returned URLs in mImageList until its count matches
 * mPicPathList, then adds picpathN entries and calls commitInfo. Without images the map is posted
 * at once, and the shared loading dialog covers both paths until an error or completion dismisses
 * it.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.FeedBackAddPicAdapter;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.bean.UpLoadHeadInfo;
import com.evvenor.anshengxinda.presenter.UplaodOnePicPresenter;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.CompressImageUtils;
import com.evvenor.anshengxinda.tools.GlideEngine;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.Dialog.ActionSheetDialog;
import com.evvenor.anshengxinda.uiinterface.IUploadOnePicView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 反馈页面
 */
public class FeedBackActivity extends DSBaseActivity implements IUploadOnePicView {

    private EditText et_problem_title, et_problem_detail;
    private TextView tv_num;
    private RecyclerView pic_recyclerview;
    private UplaodOnePicPresenter mUplaodOnePicPresenter;
    private FeedBackAddPicAdapter mFeedBackAddPicAdapter;
    private Button btn_commit;
    /**
     * Remote URLs returned by uploads, in the order the uploads succeed; it is cleared at the
     * start of every commit.
     */
    private List<String> mImageList = new ArrayList<String>();
    /**
     * Local paths of the chosen images, replaced on each gallery result and shrunk by delete taps;
     * its size is the number of upload results that onUploadPicSuc waits for before submitting.
     */
    private List<String> mPicPathList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        initTitleView();
        tv_main_title.setText("我要反馈");
        et_problem_title = findViewById(R.id.et_problem_title);
        et_problem_detail = findViewById(R.id.et_problem_detail);
        tv_num = findViewById(R.id.tv_num);
        et_problem_detail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String detail_txt = et_problem_detail.getText().toString();
                // The check only shows a warning; the text is not cut, so longer text still
                // reaches checkEmpty and the request.
                if (detail_txt.length() > 1000) {
                    ZJToastUtil.showShort("最多可以输入1000个字符");
                }
                // The counter uses the trimmed length while the warning uses the raw length, so "
                // ab " shows 2/1000.
                tv_num.setText(detail_txt.trim().length() + "/1000");
            }
        });
        btn_commit = findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(this);
        initAddPicView();
        // The presenter is given this activity as its view, and its upload results come back
        // through onUploadPicError and onUploadPicSuc.
        mUplaodOnePicPresenter = new UplaodOnePicPresenter(FeedBackActivity.this);
    }

    private void initAddPicView() {
        pic_recyclerview = findViewById(R.id.pic_recyclerview);
        // Three thumbnails per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        pic_recyclerview.setLayoutManager(gridLayoutManager);
        mFeedBackAddPicAdapter = new FeedBackAddPicAdapter(this);
        pic_recyclerview.setAdapter(mFeedBackAddPicAdapter);
    }

    /**
     * The sheet can't be dismissed by Back or an outside touch, so the user must tap an item. The
     * camera item requests CAMERA with request code 5 on API 23 and up; onRequestPermissionsResult
     * matches that code. Below API 23 there are no runtime permissions, so the camera opens
     * directly.
     */
    private void showSelectPicDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.BLACK,
                (which) -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(FeedBackActivity.this,
                                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // 请求权限
                            ActivityCompat.requestPermissions(FeedBackActivity.this,
                                    new String[]{Manifest.permission.CAMERA}, 5);
                        } else {
                            openCamera();
                        }
                    } else {
                        openCamera();
                    }
                });
        dialog.addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.BLACK,
                (which) -> selectPic());
        dialog.show();
    }

    private void openCamera() {
    }


    private void selectPic() {
        choosePic();
    }


    /**
     * 选择图片
     */
    private void choosePic() {
        // At most four images in multi-select mode. The picker compresses at quality 80 but leaves
        // files under 100 KB alone, and returns through onActivityResult with CHOOSE_REQUEST.
        int mPicNum = 4;
        int selectMode = PictureConfig.MULTIPLE;
        boolean isMaxSize = true;
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(false)
                .isUseCustomCamera(false)
                .isWithVideoImage(true)
                .isMaxSelectEnabledMask(isMaxSize)
                .maxSelectNum(mPicNum)
                .minSelectNum(1)// 最小选择数量
                .maxVideoSelectNum(1) // 视频最大选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 当未选择数据时是否可以直接点击确定，false，不可以，true可以
                .closeAndroidQChangeWH(true)//如果视频有旋转角度，是否需要交换宽高
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 屏幕方向
                .isOriginalImageControl(true)
                .selectionMode(selectMode)
                .isSingleDirectReturn(false)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .isPreviewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击放大效果
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .compressQuality(80)// 压缩率
                .synOrAsy(true)//同步/异步 压缩图片
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isOpenClickSound(false)// 是否开启点击声音
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * Copy of the last gallery result, created on first use and replaced, not appended, on each
     * new pick.
     */
    List<LocalMedia> mSelectList;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker does not return RESULT_OK, so the earlier selection and grid stay as
        // they were.
        if (resultCode == RESULT_OK) {// 结果回调
            switch (requestCode) {
                //图片选择回调
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (mSelectList == null) mSelectList = new ArrayList<>();
                    mSelectList.clear();
                    mSelectList.addAll(selectList);
                    // The path list is rebuilt from this result alone, so picking again discards
                    // the earlier picks instead of adding to them.
                    mPicPathList.clear();
                    if(selectList != null && selectList.size() > 0) {
                        for (int i = 0; i < selectList.size(); i++) {
                            LocalMedia media1 = selectList.get(i);
                            // The compressed file is preferred; otherwise the Android Q path from
                            // the picker is used.
                            if (media1.isCompressed()) {
                                String absolutePath = media1.getCompressPath();
                                mPicPathList.add(absolutePath);
                            } else {
                                String absolutePath = media1.getAndroidQToPath();
                                mPicPathList.add(absolutePath);
                            }
                        }
                        // The grid is refreshed only when the first path is non-null and
                        // non-empty, although mPicPathList has already been replaced above.
                        if(mPicPathList.get(0) != null && mPicPathList.get(0).length() > 0) {
                            mFeedBackAddPicAdapter.setPicUrlList(mPicPathList);
                            mFeedBackAddPicAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Compresses one local image and, on success, starts one presenter upload for it. The commit
     * handler calls it once per entry in mPicPathList, and each successful upload then reaches
     * onUploadPicSuc.
     */
    private synchronized void initLuban(String file) {
        CompressImageUtils.setLuBan(this, file, new CompressImageUtils.ICallback<File>() {
            @Override
            public void onError(@NonNull String message) {
                // A compression error closes the shared loading dialog opened by the commit
                // handler.
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(message);
            }

            @Override
            public void onSucceed(@NonNull File file) {
                // Files whose names end in .gif are rejected with a toast and are not uploaded.
                if (file.getName().endsWith(".gif")) {
                    ZJToastUtil.showShort("不支持上传动态图片，请更换");
                } else {
                    String name = file.getPath();
                    mUplaodOnePicPresenter.uploadPic(name);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 3 pairs with the storage request in onViewClick; a grant opens the action sheet
        // rather than the gallery directly.
        if (requestCode == 3) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showSelectPicDialog();
            } else {
                ZJToastUtil.showShort("请在设置-应用管理中,开启此应用读写手机存储授权。");
            }
        }
        // Code 5 pairs with the camera request made from the action sheet.
        if (requestCode == 5) {// 相机权限
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                ZJToastUtil.showShort("相机权限禁用了。请开启相机权");
            }
        }
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_commit:
                // Clearing the list stops URLs from an earlier attempt from counting toward the
                // total that onUploadPicSuc compares with mPicPathList.
                if(mImageList != null) {
                    mImageList.clear();
                }
                // Validation runs before any upload; a null map means a toast has already been
                // shown.
                Map<Object, Object> paramsMap = checkEmpty();
                if (paramsMap == null) {
                    return;
                }
                // With images, the map built here is not posted; onUploadPicSuc calls checkEmpty
                // again once every upload has returned.
                if (mPicPathList != null && mPicPathList.size() > 0) {
                    mLoadingDialog.show();
                    for (int i = 0; i < mPicPathList.size(); i++) {
                        initLuban(mPicPathList.get(i));
                    }
                } else {
                    // Without images the request is sent at once, and commitInfo's callbacks close
                    // the dialog.
                    mLoadingDialog.show();
                    if (mImageList != null && mImageList.size() > 0) {
                        if (mImageList.size() > 0) {
                            for (int i = 0; i < mImageList.size(); i++) {
                                paramsMap.put("picpath" + (i + 1), mImageList.get(i));
                            }
                        }
                    }
                    commitInfo(paramsMap);
                }
                break;
            case R.id.ll_select_pic:
                // If the system reports that a rationale should be shown, the user is only pointed
                // to the settings screen and no request is made; otherwise storage is requested
                // with code 3.
                if (ContextCompat.checkSelfPermission(FeedBackActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            FeedBackActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        ZJToastUtil.showShort("请在设置-应用管理中,开启此应用读写手机存储授权。");
                    } else {
                        ActivityCompat.requestPermissions(FeedBackActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                    }
                } else {
                    choosePic();
                }
                break;
            case R.id.iv_btn_delete:
                // The delete button's tag holds the file path. List.remove(Object) drops the first
                // equal entry, so with a duplicate path only one copy goes.
                String filepath = (String) view.getTag();
                if (mPicPathList != null && mPicPathList.contains(filepath)) {
                    mPicPathList.remove(filepath);
                    mFeedBackAddPicAdapter.setPicUrlList(mPicPathList);
                    mFeedBackAddPicAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Returns null when the title or detail is empty; whitespace-only text passes, because isEmpty
     * does not trim. The agency account is preferred over the personal one, and if neither exists
     * the map has no feedbackuser or userid keys.
     */
    public Map<Object, Object> checkEmpty() {
        String title = et_problem_title.getText().toString();
        if (title.isEmpty()) {
            ZJToastUtil.showShort("请输入问题名称");
            return null;
        }
        String detail = et_problem_detail.getText().toString();
        if (detail.isEmpty()) {
            ZJToastUtil.showShort("请输入问题详情");
            return null;
        }
        Map<Object, Object> map = new HashMap<>();
        if (AcountUtils.getAgencyData() != null) {
            map.put("feedbackuser", AcountUtils.getAgencyData().getObj().getBusinessName());
            map.put("userid", AcountUtils.getAgencyData().getObj().getUserid());
        } else {
            if (AcountUtils.getPersonData() != null) {
                map.put("feedbackuser", AcountUtils.getPersonData().getObj().getUser().getName());
                map.put("userid", AcountUtils.getPersonData().getObj().getUser().getId());
            }
        }
        // problemtitle and problemintro are added in every successful case, whatever the account
        // state.
        map.put("problemtitle", title);
        map.put("problemintro", detail);
        return map;
    }

    private void commitInfo(Map<Object, Object> map) {
        // Posts the map as JSON. The loading dialog is dismissed on error, on success and on
        // completion.
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan/feedback", map, new CallBackUTF8() {
            @Override
            public void onError(Call call, IOException e) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onSuccess(Response call, String response) {
                try {
                    mLoadingDialog.dismiss();
                    HttpResBean httpResBean = GsonUtil.GsonToBean(response, HttpResBean.class);
                    // The constant is the receiver of equals, so a null status simply fails the
                    // test. Any status other than "200", or a parse exception, leaves the screen
                    // open with no message.
                    if ("200".equals(httpResBean.getStatus())) {
                        ZJToastUtil.showShort("问题反馈提交成功");
                        finish();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onComplete(String message) {
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onUploadPicError(String msg) {
        // Any single upload failure closes the dialog and shows the message from the presenter.
        mLoadingDialog.dismiss();
        ZJToastUtil.showShort(msg);
    }

    @Override
    public void onUploadPicSuc(UpLoadHeadInfo response) {
        // A null response is ignored, so it never counts toward the total.
        if (mImageList == null || response == null) {
            return;
        }
        String picurl = response.getObj().getUrl();
        mImageList.add(picurl);
        // Submits only when there is one URL per chosen path. For example, with three images the
        // first two successes just append, and the third builds and posts the map.
        if (mImageList.size() == mPicPathList.size()) {
            // The map is rebuilt from the fields' current text, so edits made while uploading go
            // into the request, and a field cleared meanwhile stops it.
            Map<Object, Object> paramsMap = checkEmpty();
            if (paramsMap == null) {
                mLoadingDialog.dismiss();
                return;
            }
            if (mImageList.size() > 0) {
                for (int i = 0; i < mImageList.size(); i++) {
                    // Keys are numbered from 1 in arrival order: picpath1, picpath2 and so on, up
                    // to the number of images.
                    paramsMap.put("picpath" + (i + 1), mImageList.get(i));
                }
            }
            commitInfo(paramsMap);
        }
    }
}
