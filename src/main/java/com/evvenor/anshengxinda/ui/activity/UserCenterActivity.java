/*
 * Shows the signed-in user's profile and lets the user open edit screens, replace the head image
 * and delete "other" pictures. The profile shows stored account fields, head, ID and diploma
 * images, other pictures and an education list. setUserInfo reads every field from AcountUtils,
 * first in onCreate and again when UserInfoPresenter reports back after a fetch, including one
 * started by a ModifyUserInfoEvent. A head change runs a gallery pick, an upload through
 * UplaodOnePicPresenter, a local save of the new URL and a user update through
 * ModifyUserInfoPresenter, with one loading dialog held open across those steps. The education
 * list is requested on every resume, and deleting a picture sends the remaining list with a PUT;
 * both use OkHttpManager directly.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.EducationListAdapter;
import com.evvenor.anshengxinda.adapter.OtherPicAdapter;
import com.evvenor.anshengxinda.app.MyApplication;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.EducationInfo;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.bean.UpLoadHeadInfo;
import com.evvenor.anshengxinda.bean.UserInfo;
import com.evvenor.anshengxinda.event.ModifyUserInfoEvent;
import com.evvenor.anshengxinda.presenter.ModifyUserInfoPresenter;
import com.evvenor.anshengxinda.presenter.UplaodOnePicPresenter;
import com.evvenor.anshengxinda.presenter.UserInfoPresenter;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.CommonUtils;
import com.evvenor.anshengxinda.tools.DSImageUtils;
import com.evvenor.anshengxinda.tools.GlideEngine;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.Dialog.ActionSheetDialog;
import com.evvenor.anshengxinda.ui.widget.MyCircleImageView;
import com.evvenor.anshengxinda.uiinterface.IModifyUserInfoView;
import com.evvenor.anshengxinda.uiinterface.IUploadOnePicView;
import com.evvenor.anshengxinda.uiinterface.IUserInfoView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for three presenters; each is built with this activity and reports its results
 * through the matching interface callbacks below.
 */
public class UserCenterActivity extends DSBaseActivity implements IUserInfoView, IUploadOnePicView, IModifyUserInfoView {

    private ImageView img_back;
    private MyCircleImageView img_head;
    private TextView tv_title;
    private RecyclerView education_list;
    private RecyclerView recyclerview_other_pic;
    private Button btn_login_out;
    private UserInfoPresenter mUserInfoPresenter;
    private UplaodOnePicPresenter mUplaodOnePicPresenter;
    private ModifyUserInfoPresenter mModifyUserInfoPresenter;
    private TextView tv_user_name;  //姓名
    private TextView tv_user_other_info; //用户的其他信息

    //个人信息
    private TextView tv_name;
    private TextView tv_sex;
    private TextView tv_birth_date;
    private TextView tv_hunyin;
    private TextView tv_minzu;
    private TextView tv_jiguan;
    private TextView tv_huji_dizhi;
    private TextView tv_dizhi;
    private TextView tv_idcard_number;
    private TextView tv_telephone;
    private TextView tv_wx_num;
    private TextView tv_qq_num;
    private TextView tv_beiyong_person;
    private TextView tv_beiyong_lianxi;

    private ImageView iv_edit_info;
    private ImageView iv_edit_id_pic;
    private ImageView iv_edit_education_pic;
    private ImageView iv_add_other_pic;
    private ImageView iv_add_education;

    /**
     * Picture paths from the user's otherCard field, split on commas; null until a logged-in user
     * with that field is shown. removeByIndex replaces it, and the add button uses its length for
     * the four-picture limit.
     */
    private String[] mOtherPicArray;
    private ImageView iv_id_zheng;
    private ImageView iv_id_fan;
    private ImageView iv_education_1;
    private ImageView iv_education_2; 

    private EducationListAdapter mEducationListAdapter;
    private OtherPicAdapter mOtherPicAdapter; 

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any fetch so that a ModifyUserInfoEvent posted while this screen
        // exists reaches onEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        setStatusbarColor(getResources().getColor(R.color.main_title_blue));
        setContentView(R.layout.activity_user_center);
        // Views must be bound first, because the adapters below are attached to the RecyclerViews
        // found there.
        initView();
        mEducationListAdapter = new EducationListAdapter(this);
        education_list.setAdapter(mEducationListAdapter);
        mEducationListAdapter.notifyDataSetChanged();
        // mOtherPicAdapter has to exist before setUserInfo runs, since setUserInfo calls
        // setmPicArray on it.
        mOtherPicAdapter = new OtherPicAdapter(this);
        recyclerview_other_pic.setAdapter(mOtherPicAdapter);
        mOtherPicAdapter.notifyDataSetChanged();
        mUserInfoPresenter = new UserInfoPresenter(this);
        mUplaodOnePicPresenter = new UplaodOnePicPresenter(this);
        mModifyUserInfoPresenter = new ModifyUserInfoPresenter(this);
        // Requests fresh data, while setUserInfo right after fills the screen at once from the
        // locally stored account; onReceiveUserInfo repaints when the presenter answers.
        mUserInfoPresenter.getUserInfo();
        setUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so returning from EducationActivity or another screen reloads the
        // current list.
        getUserEducationList();
    }

    private void initView() {
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_main_title);
        tv_title.setText("个人资料");
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_user_other_info = (TextView) findViewById(R.id.tv_user_other_info);
        img_head = (MyCircleImageView) findViewById(R.id.img_head);
        // Binds the profile field TextViews so they exist before setUserInfo fills them.
        initUserInfoView();
        img_head.setOnClickListener(this);
        btn_login_out = (Button) findViewById(R.id.btn_login_out);
        btn_login_out.setOnClickListener(this);

        education_list = (RecyclerView) findViewById(R.id.education_list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        education_list.setLayoutManager(manager);

        recyclerview_other_pic = (RecyclerView) findViewById(R.id.recyclerview_other_pic);
        // Other pictures are laid out two per row.
        GridLayoutManager gridManager = new GridLayoutManager(this, 2);
        recyclerview_other_pic.setLayoutManager(gridManager);

        iv_edit_info = (ImageView) findViewById(R.id.iv_edit_info);
        iv_edit_info.setOnClickListener(this);

        iv_add_education = (ImageView) findViewById(R.id.iv_add_education);
        iv_add_education.setOnClickListener(this);

        iv_edit_id_pic = (ImageView) findViewById(R.id.iv_edit_id_pic);
        iv_edit_id_pic.setOnClickListener(this);

        iv_edit_education_pic = (ImageView) findViewById(R.id.iv_edit_education_pic);
        iv_edit_education_pic.setOnClickListener(this);

        iv_add_other_pic = (ImageView) findViewById(R.id.iv_add_other_pic);
        iv_add_other_pic.setOnClickListener(this);

        iv_id_zheng = findViewById(R.id.iv_id_zheng);
        iv_id_fan = findViewById(R.id.iv_id_fan);
        iv_education_1 = findViewById(R.id.iv_education_1);
        iv_education_2 = findViewById(R.id.iv_education_2);

    }

    //初始化个人信息的布局
    private void initUserInfoView() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_birth_date = (TextView) findViewById(R.id.tv_birth_date);
        tv_hunyin = (TextView) findViewById(R.id.tv_hunyin);
        tv_minzu = (TextView) findViewById(R.id.tv_minzu);
        tv_jiguan = (TextView) findViewById(R.id.tv_jiguan);
        tv_huji_dizhi = (TextView) findViewById(R.id.tv_huji_dizhi);
        tv_dizhi = (TextView) findViewById(R.id.tv_dizhi);
        tv_idcard_number = (TextView) findViewById(R.id.tv_idcard_number);
        tv_telephone = (TextView) findViewById(R.id.tv_telephone);
        tv_wx_num = (TextView) findViewById(R.id.tv_wx_num);
        tv_qq_num = (TextView) findViewById(R.id.tv_qq_num);
        tv_beiyong_person = (TextView) findViewById(R.id.tv_beiyong_person);
        tv_beiyong_lianxi = (TextView) findViewById(R.id.tv_beiyong_lianxi);
    }

    private void setUserInfo() {
        // When no user is logged in, nothing here runs and the views keep their layout defaults.
        if (AcountUtils.isLogin()) {
            UserInfo.ObjBean user = AcountUtils.getUser();
            tv_user_name.setText(user.getNickName());

            tv_name.setText(user.getNickName());
            tv_sex.setText(user.getSex());
            tv_birth_date.setText(user.getBirthDate());
            tv_hunyin.setText(user.getMarryState());
            tv_minzu.setText(user.getNation());
            // Image fields hold server-relative paths, so each is prefixed with the server base
            // URL before loading.
            DSImageUtils.loadCenterCrop(this, "https://203.0.113.10:8080" + user.getHeadUrl(), img_head);
            tv_jiguan.setText(user.getNativeplace());
            tv_huji_dizhi.setText(user.getBirthAddress());
            tv_dizhi.setText(user.getNomalAddress());
            tv_idcard_number.setText(user.getCardId()); 
            tv_telephone.setText(user.getTellPhone());
            tv_wx_num.setText(user.getWeixin());
            tv_qq_num.setText(user.getQqNumber());
            tv_beiyong_person.setText(user.getContacts());
            tv_beiyong_lianxi.setText(user.getReservephone());

            // otherCard holds comma-joined paths, so "a.jpg,b.jpg" gives a two-entry array. A null
            // field clears the adapter but leaves mOtherPicArray as it was.
            String otherCard = user.getOtherCard();
            if (otherCard != null) {
                mOtherPicArray = otherCard.split(",");
                mOtherPicAdapter.setmPicArray(mOtherPicArray);
            } else {
                mOtherPicAdapter.setmPicArray(null);
            }

            // Each of the four image slots is given its own drawable resource along with its URL.
            DSImageUtils.loadCenterCropDefault(this, "https://203.0.113.10:8080" + user.getIdcardA(), iv_id_zheng, R.drawable.id_zhengmian_pic);
            DSImageUtils.loadCenterCropDefault(this, "https://203.0.113.10:8080" + user.getIdcardB(), iv_id_fan, R.drawable.id_fanmian_pic);
            DSImageUtils.loadCenterCropDefault(this, "https://203.0.113.10:8080" + user.getDiplomaA(), iv_education_1, R.drawable.id_pic_zhengmian);
            DSImageUtils.loadCenterCropDefault(this, "https://203.0.113.10:8080" + user.getDiplomaB(), iv_education_2, R.drawable.id_pic_fanmian);
        }
    }

    //显示所选照片并上传
    public void uploadPic(String path) {
        // Shows the picked local file in the head view straight away, then shows a loading dialog
        // that outside touches can't close. onUploadPicError, onModifyUserInfoSuc or
        // onModifyUserInfoErr dismisses it.
        Log.d("uploadPic ", " path = " + path);
        DSImageUtils.loadFitCenter(this, path, img_head);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
        mUplaodOnePicPresenter.uploadPic(path);
    }

    //修改用户头像
    private void modifyHeaderPic(String headUrl) {
        // Sends only the headUrl field, set to the URL returned by the upload.
        Map<Object, Object> map = new HashMap();
        map.put("headUrl", headUrl);
        mModifyUserInfoPresenter.modifyUserInfo(map); 
    }


    //显示选取照片方式的dialog
    private void showSelectPicDialog() {
        new ActionSheetDialog(this).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.BLACK,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Runtime permission checks apply only from API 23; older releases
                                // grant CAMERA at install, so openCamera is called directly.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (ContextCompat.checkSelfPermission(UserCenterActivity.this,
                                            Manifest.permission.CAMERA)
                                            != PackageManager.PERMISSION_GRANTED) { 
                                        // Request code 5 marks the camera request;
                                        // onRequestPermissionsResult calls openCamera when it is
                                        // granted.
                                        ActivityCompat.requestPermissions(UserCenterActivity.this,
                                                new String[]{Manifest.permission.CAMERA}, 5);
                                    } else {
                                        openCamera();
                                    }
                                } else {
                                    openCamera();
                                }
                            }
                        })
                .addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.BLACK,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Single selection of images only; the result comes back to
                                // onActivityResult under PictureConfig.CHOOSE_REQUEST.
                                PictureSelector.create(UserCenterActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .selectionMode(PictureConfig.SINGLE)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            }
                        })
                .show();
    }

    //打开摄像头
    private void openCamera() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks (resultCode not RESULT_OK) and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // With SINGLE selection the result list holds one entry, so index 0 is the chosen
            // image, and its real file path is what gets uploaded.
            uploadPic(PictureSelector.obtainMultipleResult(data).get(0).getRealPath());
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        // Repeated taps inside the double-click window are dropped before any action, so a screen
        // is not opened twice.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_head:
                gotoSelectPic();
                break;
            case R.id.iv_add_education:
                Intent intent1 = new Intent(this, EducationActivity.class);
                intent1.putExtra("from", 100);
                startActivity(intent1);
                break;
            case R.id.iv_add_other_pic:
                // The add screen opens unless exactly four pictures are held: with three pictures
                // it opens, and with four a toast reports the limit.
                if (mOtherPicArray == null || mOtherPicArray.length != 4) {
                    startActivity(new Intent(this, UploadOtherPicActivity.class));
                } else {
                    ZJToastUtil.showShort("最多上传4张图片");
                }
                break;
            case R.id.iv_edit_info:
                startActivity(new Intent(this, ModifyUserInfoActivity.class));
                break;
            case R.id.iv_edit_id_pic:
                startActivity(new Intent(this, UploadIdPicActivity.class));
                break;
            case R.id.iv_edit_education_pic:
                startActivity(new Intent(this, UploadEducationActivity.class));
                break;
            case R.id.iv_delete:
                // The delete icon's tag carries the picture's position and is unboxed as an
                // Integer.
                int position = (int) v.getTag();
                // The position is checked against the current array so a stale tag cannot reach
                // past its end; position 2 with two pictures does nothing.
                if (position >= 0 && mOtherPicArray != null && mOtherPicArray.length > position) {
                    Map<Object, Object> map = new HashMap();
                    // removeByIndex replaces mOtherPicArray with the shortened array before the
                    // request is sent, while the adapter is refreshed only once the server answers
                    // 200.
                    String otherPicStringUrl = removeByIndex(mOtherPicArray, position);
                    map.put("otherCard", otherPicStringUrl);
                    deletOtherPic(map);
                }
                break;
        }
    }

    //删除某个索引的图片，返回剩余图片以逗号拼接的字符串
    public String removeByIndex(String[] arry, int index) {
        List<String> list = new ArrayList();
        for (String s : arry) {
            list.add(s);
        }
        list.remove(index);
        String[] array2 = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            array2[i] = list.get(i);
        }
        mOtherPicArray = array2;
        // Joins without a leading or trailing comma; removing the sole picture returns a result
        // with no entries.
        String result = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                result = list.get(i);
            } else {
                result = result + "," + list.get(i);
            }
        }
        return result;
    }

    //删除其他照片
    public void deletOtherPic(Map<Object, Object> map) {
        // Updates the current user's record by id with a PUT of the given map, which holds only
        // the otherCard field here.
        String reqUrl = "https://203.0.113.10:8080/manage/user/" + AcountUtils.getsUserId();
        OkHttpManager.getInstance().putJson(reqUrl, map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {
                try {
                    Log.d("modifyUserInfo", "result = " + result);
                    HttpResBean resBean = GsonUtil.GsonToBean(result, HttpResBean.class);
                    if (resBean != null) {
                        // Status is compared as the string "200"; any other status shows the
                        // server's msg.
                        if ("200".equals(resBean.getStatus())) {
                            ZJToastUtil.showShort("删除成功");
                            // Shows the array already shortened by removeByIndex.
                            mOtherPicAdapter.setmPicArray(mOtherPicArray);
                        } else {
                            ZJToastUtil.showShort(resBean.getMsg());
                        }
                    } else {
                        ZJToastUtil.showShort("修改用户信息解析数据失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ZJToastUtil.showShort(e.getMessage());
                }
            }

            @Override
            public void onComplete(String result) {
            }

            @Override
            public void onError(Call call, IOException e) {
            }
        });
    }

    //手动选取照片
    private void gotoSelectPic() {
        // Storage permission is checked before the picker opens. If the system says a rationale
        // should be shown, only a toast appears and no new request is made; otherwise the request
        // goes out with code 3.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) { 
                ZJToastUtil.showShort("请在设置-应用管理中,开启此应用读写手机存储授权。");
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            }
        } else {
            showSelectPicDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i("requestCode ==", "" + requestCode);
        // Code 3 is the storage request from gotoSelectPic and code 5 the camera request from the
        // photo item. Each request asks for one permission, so only the first grant result is
        // checked.
        if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showSelectPicDialog();
            } else {
                ZJToastUtil.showShort("请在设置-应用管理中,开启此应用读写手机存储授权。");
            }
        }
        if (requestCode == 5) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                ZJToastUtil.showShort("相机权限禁用了。请开启相机权");
            }
        }
    }

    private void getUserEducationList() {
        // The body filters by the current user id, and the page map asks for page 1 with up to
        // 1000 records, so the whole list arrives in one request.
        Map<Object, Object> map = new HashMap();
        map.put("userid", AcountUtils.getsUserId());

        Map<Object, Object> pageMap = new HashMap();
        pageMap.put("current", 1);
        pageMap.put("size", 1000);

        String reqUrl = "https://203.0.113.10:8080/anbao/educationid/list";
        OkHttpManager.getInstance().postJson(reqUrl, map, pageMap, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {
                try {
                    Log.d("getUserEducationList", " result = " + result);
                    EducationInfo educationInfo = GsonUtil.GsonToBean(result, EducationInfo.class);
                    if (educationInfo != null) {
                        // Only a "200" status replaces the adapter list; if parsing yields null,
                        // the list stays as it was and no toast is shown.
                        if (TextUtils.equals("200", educationInfo.getStatus())) {
                            mEducationListAdapter.setList(educationInfo.getObj().getRecords());
                        } else {
                            ZJToastUtil.showShort(educationInfo.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete(String result) {
            }

            @Override
            public void onError(Call call, IOException e) {
            }
        });
    }

    /**
     * Delivered on the main thread. The null check covers an event arriving after registration in
     * onCreate but before the presenter is created; the repaint follows in onReceiveUserInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModifyUserInfoEvent modifyUserInfoEvent) {
        if (mUserInfoPresenter != null) {
            mUserInfoPresenter.getUserInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onReceiveUserInfo(UserInfo userInfo) {
        setUserInfo();
    }

    @Override
    public void oReceiveUserInfoErr(String errMsg) {

    }

    @Override
    public void onUploadPicSuc(UpLoadHeadInfo upLoadHeadInfo) {
        MyApplication.sUserInfoBean.getObj().setHeadUrl(upLoadHeadInfo.getObj().getUrl());
        AcountUtils.saveUserInfo(MyApplication.sUserInfoBean);
        modifyHeaderPic(upLoadHeadInfo.getObj().getUrl());
    }

    @Override
    public void onUploadPicError(String errMsg) {
        // Closes the dialog opened in uploadPic; the head view keeps showing the local image.
        mLoadingDialog.dismiss();
    }

    @Override
    public void onModifyUserInfoSuc() {
        ZJToastUtil.showShort("修改头像成功");
        mLoadingDialog.dismiss();
    }

    @Override
    public void onModifyUserInfoErr(String errMsg) {
        ZJToastUtil.showShort(errMsg);
        mLoadingDialog.dismiss();
    }
}
