/*
 * Lets the signed-in user change their avatar, name and job, keeping a locally cached login record
 * and the server in step. initData reads the cached record from AcountUtils, keeps it in
 * agencyData, and keeps its user part in userData. Name and job edits go through an InputDialog.
 * They change userData, save agencyData locally, then call upInfo to PUT that one field to the
 * user's server record. An avatar change runs from the action sheet to PictureSelector and then
 * onActivityResult, which shows the local image and calls upImage; a successful upload then calls
 * upInfo with the returned URL.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.AgencyLoginInfo;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.bean.UpLoadFileBean;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.DSImageUtils;
import com.evvenor.anshengxinda.tools.GlideEngine;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.Dialog.ActionSheetDialog;
import com.evvenor.anshengxinda.ui.Dialog.BaseDialog;
import com.evvenor.anshengxinda.ui.Dialog.InputDialog;
import com.evvenor.anshengxinda.ui.widget.MyCircleImageView;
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

public class EditPersonDataActivity extends DSBaseActivity {

    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private MyCircleImageView mIvUserHeader;
    private AppCompatImageView mIvRightName;
    private AppCompatTextView mTvName;
    private AppCompatImageView mIvRightJobs;
    private AppCompatTextView mTvJobs;
    /**
     * Whole cached login record; this is the object written back by savAgencyData after every
     * edit, so changes made through userData are persisted with it.
     */
    private AgencyLoginInfo agencyData;
    /**
     * User part nested inside agencyData. Setters are called on this object so the next save of
     * agencyData carries the change; it also supplies the id for the update URL and the headUrl
     * for the large-image view.
     */
    private AgencyLoginInfo.ObjBean.UserBean userData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_person_data);
        initView();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick is handled; a cancelled picker leaves the avatar unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // request code used by toChoosePic()
                case PictureConfig.CHOOSE_REQUEST: {
                    // The picker is limited to one item, so only the first entry of the returned
                    // list is used.
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    // If the user chose the original image, the picker skips cropping and the
                    // original path is taken; otherwise the cropped file path is used.
                    String path = result.get(0).isOriginal() ? result.get(0).getOriginalPath() : result.get(0).getCutPath();//原图不裁剪
                    // The local file is shown at once, before the upload below finishes, so the
                    // view reflects the new choice immediately.
                    DSImageUtils.loadFitCenter(EditPersonDataActivity.this, path, mIvUserHeader);
                    upImage(path);
                }
                break;
                default:
                    break;
            }
        }
    }

    private void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        mImgBack.setOnClickListener(v -> finish());
        mTvMainTitle.setText("编辑资料");
        mIvUserHeader = (MyCircleImageView) findViewById(R.id.iv_user_header);
        mIvRightName = (AppCompatImageView) findViewById(R.id.iv_right_name);
        mTvName = (AppCompatTextView) findViewById(R.id.tv_name);
        mIvRightJobs = (AppCompatImageView) findViewById(R.id.iv_right_jobs);
        mTvJobs = (AppCompatTextView) findViewById(R.id.tv_jobs);
    }

    /**
     * 初始赋值
     */
    private void initData() {
        // When no cached record exists, the views keep their layout defaults and userData stays
        // null.
        agencyData = AcountUtils.getAgencyData();
        if (agencyData != null) {
            userData = agencyData.getObj().getUser();
            mTvName.setText(userData.getName());
            mTvJobs.setText(userData.getJob());
            // The stored headUrl is a path relative to the server, so the server base address is
            // prefixed before loading.
            DSImageUtils.loadFitCenter(EditPersonDataActivity.this,
                    "https://203.0.113.10:8080" + userData.getHeadUrl(),
                    mIvUserHeader);
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            // The avatar image and its surrounding row both open the same picture sheet.
            case R.id.iv_user_header:
            case R.id.rl_header:
                showSelectPicDialog();
                break;
            case R.id.rl_name: {
                // Auto-dismiss is off so an empty entry can keep the dialog open; the listener
                // dismisses it itself on a valid confirm or on cancel.
                InputDialog.Builder builder = new InputDialog.Builder(this)
                        .setTitle("姓名")
                        .setContent(mTvName.getText().toString())
                        .setHint("请填写姓名")
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setAutoDismiss(false);
                builder.setListener(new InputDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        // Empty input only shows a toast and leaves the dialog open for another
                        // try.
                        if (content == null || "".equals(content)) {
                            ZJToastUtil.showShort("请填写您的姓名！");
                        } else {
                            // The local record is updated and saved first, then the server request
                            // is started asynchronously, and the label is updated without waiting
                            // for its reply.
                            userData.setName(content);
                            AcountUtils.savAgencyData(agencyData);
                            upInfo("name", content);
                            mTvName.setText(content);
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                        .show();
            }
            break;
            // Same flow as the name row, but it edits the job and sends it under the key "job".
            case R.id.rl_jobs: {
                InputDialog.Builder builder = new InputDialog.Builder(this)
                        .setTitle("岗位")
                        .setContent(mTvJobs.getText().toString())
                        .setHint("请填写岗位")
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setAutoDismiss(false);
                builder.setListener(new InputDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        if (content == null || "".equals(content)) {
                            ZJToastUtil.showShort("请填写您的岗位！");
                        } else {
                            userData.setJob(content);
                            AcountUtils.savAgencyData(agencyData);
                            upInfo("job", content);
                            mTvJobs.setText(content);
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                        .show();
            }
            break;
            default:
                break;
        }
    }

    /**
     * Back cannot close this sheet, but a touch outside it does.
     */
    private void showSelectPicDialog() {
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("查看大图", ActionSheetDialog.SheetItemColor.BLACK, which -> {
                    Intent intent = new Intent(this, ImageActivity.class);
                    // The stored relative headUrl is passed as is, without the server base address
                    // prefixed in initData.
                    intent.putExtra("image_path", userData.getHeadUrl());
                    startActivity(intent);
                })
                .addSheetItem("拍照或选择图片", ActionSheetDialog.SheetItemColor.BLACK, which -> toChoosePic())
                .show();
    }

    private void toChoosePic() {
        // Picker setup for exactly one image (min and max both 1), with the camera allowed,
        // cropping with a circular dimmed layer and no frame or grid, and compression at quality
        // 80; the result comes back to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(EditPersonDataActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(false)// 是否开启微信图片选择风格
                .isUseCustomCamera(false)// 是否使用自定义相机
                .isWithVideoImage(true)// 图片和视频是否可以同选,只针对compose模式
                .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                .maxSelectNum(1)
                .minSelectNum(1)// 最小选择数量
                .maxVideoSelectNum(1)
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)//如果图片有旋转角度必须设置为true
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度必须设置为true
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isOriginalImageControl(true)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图，压缩、裁剪功能将会失效
                .selectionMode(PictureConfig.MULTIPLE)
                .isSingleDirectReturn(false)
                .isPreviewImage(true)
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .isEnableCrop(true)
                .isCompress(true)
                .compressQuality(80)
                .synOrAsy(true)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .isOpenClickSound(false)
                .cutOutQuality(90)// 裁剪输出质量 默认100
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Two server steps in sequence: the file is uploaded as multipart with no extra params, and
     * only after a "200" status is the returned URL stored locally and sent to the profile through
     * upInfo.
     */
    private void upImage(String file) {
        Map<String, Object> params = new HashMap<>();
        OkHttpManager.getInstance().upLoadOneFileList("https://203.0.113.10:8080/member/user/importHead", params, file, new CallBackUTF8() {
            @Override
            public void onError(Call call, IOException e) {
                ZJToastUtil.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(Response response, String result) {
                UpLoadFileBean bean = GsonUtil.GsonToBean(result, UpLoadFileBean.class);
                // The status is compared as a string; any other value leaves the stored headUrl
                // unchanged, even though the view already shows the new image.
                if (bean.getStatus().equals("200")) {
                    String path = bean.getObj().getUrl();
                    userData.setHeadUrl(path);
                    AcountUtils.savAgencyData(agencyData);
                    // The upload only stores the file, so the profile record is pointed at it by
                    // sending the returned URL as the "headUrl" field.
                    upInfo("headUrl", path);
                }
            }

            @Override
            public void onComplete(String result) {
                ZJToastUtil.showShort(result);
            }
        });
    }

    //修改个人基本资料
    private void upInfo(String name, String data) {
        // Each call sends a single field, e.g. upInfo("job", "manager") sends the body
        // {"job":"manager"} to the user's record.
        Map<String, Object> params = new HashMap<>(2);
        params.put(name, data);
        // The user id from userData picks the record to update.
        OkHttpManager.getInstance().putJson("https://203.0.113.10:8080/member/user/" + userData.getId(), params, new CallBackUTF8() {
            @Override
            public void onError(Call call, IOException e) {
                ZJToastUtil.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(Response response, String result) {
                HttpResBean bean = GsonUtil.GsonToBean(result, HttpResBean.class);
                // The server message is shown in both branches, so the user sees the server's own
                // success or failure text.
                if (bean.isSuccess()) {
                    ZJToastUtil.showShort(bean.getMsg());
                } else {
                    ZJToastUtil.showShort(bean.getMsg());
                }
            }

            @Override
            public void onComplete(String result) {
                ZJToastUtil.showShort(result);
            }
        });
    }
}
