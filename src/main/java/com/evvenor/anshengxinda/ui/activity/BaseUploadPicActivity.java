/*
 * Base activity for screens that let the user choose one picture, from the camera or from the
 * gallery, and then handle it in a subclass. onCreate creates an upload presenter and a
 * profile-update presenter with this activity as their view, and onDestroy clears both.
 * gotoSelectPic is the entry point. It checks the storage permission, requesting it with code 3 if
 * needed, and then shows the camera/gallery action sheet. Gallery results come back in
 * onActivityResult and are passed as file paths to selectPicSuccess, which subclasses override
 * together with the empty presenter callbacks.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.UpLoadHeadInfo;
import com.evvenor.anshengxinda.presenter.ModifyUserInfoPresenter;
import com.evvenor.anshengxinda.presenter.UplaodOnePicPresenter;
import com.evvenor.anshengxinda.tools.GlideEngine;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.ui.Dialog.ActionSheetDialog;
import com.evvenor.anshengxinda.uiinterface.IModifyUserInfoView;
import com.evvenor.anshengxinda.uiinterface.IUploadOnePicView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class BaseUploadPicActivity extends DSBaseActivity  implements IUploadOnePicView, IModifyUserInfoView {
    protected List<String> picpath = new ArrayList<>();
    protected UplaodOnePicPresenter mUplaodOnePicPresenter;
    protected ModifyUserInfoPresenter mModifyUserInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUplaodOnePicPresenter = new UplaodOnePicPresenter(this);
        mModifyUserInfoPresenter = new ModifyUserInfoPresenter(this);
    }


    //=====================选择相机或者相册=========================
    public void showSelectPicDialog() {
        // The sheet cannot be dismissed by the back key or by touching outside it.
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.BLACK
                        , which -> {
                            // From API 23 on, the camera permission is checked at runtime. The
                            // request uses code 5, which onRequestPermissionsResult maps back to
                            // openCamera once granted.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//23及以上，动态权限
                                if (ContextCompat.checkSelfPermission(BaseUploadPicActivity.this,
                                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(BaseUploadPicActivity.this
                                            , new String[]{Manifest.permission.CAMERA}, 5);
                                } else {
                                    openCamera();
                                }
                            } else {
                                openCamera();
                            }
                        })
                .addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.BLACK
                        , which -> PictureSelector.create(this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .selectionMode(PictureConfig.SINGLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST))
                .show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored here. Each returned LocalMedia
        // contributes its real file path, so in single mode the list normally holds one path.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<String> paths = new ArrayList<>();
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                paths.add(media.getRealPath());
            }
            selectPicSuccess(paths);
        }
    }

    //选好的照片，由子类显示并上传
    public void selectPicSuccess(List<String> data) {
    }

    /**
     * Entry point for choosing a picture. The camera permission is checked later, only when the
     * camera item is tapped.
     */
    protected void gotoSelectPic() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 先判断有没有权限 ，没有就在这里进行权限的申请
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ZJToastUtil.showShort("请在设置-应用管理中,开启此应用读写手机存储授权。");
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            }
        } else {
            //说明已经获取到读写权限了
            showSelectPicDialog();
        }
    }
    /**
     * Codes 3 (storage) and 5 (camera) match the requests made in this class. An empty
     * grantResults array, which happens when the request is interrupted, is treated as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i("requestCode ==", requestCode + "");
        if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showSelectPicDialog();
            } else {
                ZJToastUtil.showShort("请在设置-应用管理中,开启此应用读写手机存储授权。");
            }
        }
        if (requestCode == 5) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();//打开相机
            } else {
                ZJToastUtil.showShort("相机权限禁用了。请开启相机权");
            }
        }
    }

    /**
     * Presenter callbacks with empty default bodies; subclasses override the ones they use.
     */
    @Override
    public void onUploadPicError(String message) {

    }

    @Override
    public void onUploadPicSuc(UpLoadHeadInfo uUpLoadHeadInfo) {

    }

    @Override
    public void onModifyUserInfoSuc() {

    }

    @Override
    public void onModifyUserInfoErr(String msg) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both presenters created in onCreate, so that any late callback no longer
        // reaches a destroyed activity's view.
        mUplaodOnePicPresenter.clearPresenter();
        mModifyUserInfoPresenter.clearPresenter();
    }

    private void openCamera() {
    }
}
