/*
 * Shows the logged-in user's profile in fourteen editable fields and saves them through a
 * presenter. onCreate fills the fields at once from the cached user returned by AcountUtils and
 * asks UserInfoPresenter for fresh data; when that arrives, onReceiveUserInfo refills them from
 * the same cache, not from its argument. The save action in the title bar collects every field
 * into a map for ModifyUserInfoPresenter. Success posts a ModifyUserInfoEvent on the default
 * EventBus and closes the screen, while failure shows the server message.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.UserInfo;
import com.evvenor.anshengxinda.event.ModifyUserInfoEvent;
import com.evvenor.anshengxinda.presenter.ModifyUserInfoPresenter;
import com.evvenor.anshengxinda.presenter.UserInfoPresenter;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.uiinterface.IModifyUserInfoView;
import com.evvenor.anshengxinda.uiinterface.IUserInfoView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ModifyUserInfoActivity extends DSBaseActivity implements IUserInfoView, IModifyUserInfoView {
    private ImageView img_back;
    private TextView tv_title;
    private TextView tv_right;


    private EditText edit_account;
    private EditText edit_sex;
    private EditText edit_birth_date;
    private EditText edit_hunyin;
    private EditText edit_minzu;
    private EditText edit_jiguan;
    private EditText edit_huji_dizhi;
    private EditText edit_dizhi;
    private EditText edit_idcard_number;
    private EditText edit_telephone;
    private EditText edit_wx_num;
    private EditText edit_qq_num;
    private EditText edit_beiyongren;
    private EditText edit_lianxi_fangshi;
    private UserInfoPresenter mUserInfoPresenter;
    private ModifyUserInfoPresenter mModifyUserInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_user_info);
        img_back = findViewById(R.id.img_back);
        // The activity itself is the click listener, and onViewClick switches on the back and save
        // ids.
        img_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_main_title);
        tv_title.setText("修改个人资料");
        tv_right = findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        tv_right.setText("保存");
        edit_account = findViewById(R.id.edit_account);
        edit_sex = findViewById(R.id.edit_sex);
        edit_birth_date = findViewById(R.id.edit_birth_date);
        edit_hunyin = findViewById(R.id.edit_hunyin);
        edit_minzu = findViewById(R.id.edit_minzu);
        edit_jiguan = findViewById(R.id.edit_jiguan);
        edit_huji_dizhi = findViewById(R.id.edit_huji_dizhi);
        edit_dizhi = findViewById(R.id.edit_dizhi);
        edit_idcard_number = findViewById(R.id.edit_idcard_number);
        edit_telephone = findViewById(R.id.edit_telephone);
        edit_wx_num = findViewById(R.id.edit_wx_num);
        edit_qq_num = findViewById(R.id.edit_qq_num);
        edit_beiyongren = findViewById(R.id.edit_beiyongren);
        edit_lianxi_fangshi = findViewById(R.id.edit_lianxi_fangshi);

        mUserInfoPresenter = new UserInfoPresenter(this);
        // The fetch runs while setUserInfo below shows cached values, so the form is not blank
        // while waiting.
        mUserInfoPresenter.getUserInfo();
        mModifyUserInfoPresenter = new ModifyUserInfoPresenter(this);
        setUserInfo();
    }

    private void setUserInfo() {
        // When no user is logged in, every field stays empty.
        if (AcountUtils.isLogin()) {
            UserInfo.ObjBean userInfo = AcountUtils.getUser();
            edit_account.setText(userInfo.getNickName());
            edit_sex.setText(userInfo.getSex());
            edit_birth_date.setText(userInfo.getBirthDate());
            edit_hunyin.setText(userInfo.getMarryState());
            edit_minzu.setText(userInfo.getNation());
            edit_jiguan.setText(userInfo.getNativeplace());
            edit_huji_dizhi.setText(userInfo.getBirthAddress());
            edit_dizhi.setText(userInfo.getNomalAddress());
            edit_idcard_number.setText(userInfo.getCardId());
            edit_telephone.setText(userInfo.getTellPhone());
            edit_wx_num.setText(userInfo.getWeixin());
            edit_qq_num.setText(userInfo.getQqNumber());
            edit_beiyongren.setText(userInfo.getContacts());
            edit_lianxi_fangshi.setText(userInfo.getReservephone());
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right:
                modifyUserInfo();
                break;
        }
    }

    private void modifyUserInfo() {
        String strNickName = edit_account.getText().toString();
        String strSex = edit_sex.getText().toString();
        String strBirDate = edit_birth_date.getText().toString();
        String strMarryState = edit_hunyin.getText().toString();
        String strMinzu = edit_minzu.getText().toString();
        String strNative = edit_jiguan.getText().toString();
        String strBirAddress = edit_huji_dizhi.getText().toString();
        String strNormalAddress = edit_dizhi.getText().toString();
        String strCardId = edit_idcard_number.getText().toString();
        String strTellPhone = edit_telephone.getText().toString();
        String strWx = edit_wx_num.getText().toString();
        String strQq = edit_qq_num.getText().toString();
        String strContacter = edit_beiyongren.getText().toString();
        String strRservePhone = edit_lianxi_fangshi.getText().toString();

        // Keys are the server field names; every value is sent as typed, empty strings included,
        // with no checks.
        Map<Object, Object> params = new HashMap<>();
        params.put("nickName", strNickName);
        params.put("sex", strSex);
        params.put("birthDate", strBirDate);
        params.put("marryState", strMarryState);
        params.put("nation", strMinzu);
        params.put("nativeplace", strNative);
        params.put("birthAddress", strBirAddress);
        params.put("nomalAddress", strNormalAddress);
        params.put("cardId", strCardId);
        params.put("tellPhone", strTellPhone);
        params.put("weixin", strWx);
        params.put("qqNumber", strQq);
        params.put("contacts", strContacter);
        params.put("reservephone", strRservePhone);
        mModifyUserInfoPresenter.modifyUserInfo(params);
    }

    @Override
    public void onReceiveUserInfo(UserInfo userInfo) {
        // Reads the cache again rather than the userInfo argument, so this shows the fetched data
        // only when the cache holds it.
        setUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUserInfoPresenter != null) {
            mUserInfoPresenter.clearPresenter();
        }
    }

    /**
     * Fetch errors are ignored, and the fields keep the cached values.
     */
    @Override
    public void oReceiveUserInfoErr(String msg) {

    }

    @Override
    public void onModifyUserInfoSuc() {
        ZJToastUtil.showShort("保存成功");
        //发送个人信息修改通知
        ModifyUserInfoEvent modifyUserInfoEvent = new ModifyUserInfoEvent();
        // The event is posted before finish so subscribers can refresh after the screen closes.
        EventBus.getDefault().post(modifyUserInfoEvent);
        finish();
    }

    @Override
    public void onModifyUserInfoErr(String msg) {
        // The presenter's message is shown, and the screen stays open so the user can retry.
        ZJToastUtil.showShort(msg);
    }
}
