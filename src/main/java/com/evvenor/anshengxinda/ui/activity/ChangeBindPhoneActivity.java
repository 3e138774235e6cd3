/*
 * Lets a signed-in user replace the phone number bound to their account by requesting an SMS code
 * for the new number and then submitting the number and the code together. onViewClick validates
 * the inputs, then calls getCode or changeBindPhone. Each of these posts JSON through
 * OkHttpManager and reports the server's answer in toasts. After a successful change, the locally
 * stored account record gets the new mobile and is saved, and the activity finishes with
 * RESULT_OK. initView must run after setContentView, because the view lookups depend on that
 * layout.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.AgencyLoginInfo;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.bean.LoginUserInfo;
import com.evvenor.anshengxinda.bean.MsgCodeInfo;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.CountDownTimerUtils;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.MyUtil;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 修改绑定的手机号
 */
public class ChangeBindPhoneActivity extends DSBaseActivity {

    public static final int REQ_CHANG_PHONE = 1;

    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private ProgressBar mProgressBar1;
    private TextView mTvRight;
    private ImageView mImgRight;
    private View mViewTopTitleLine;
    private ImageView mIvPhone;
    private EditText mEditPhone;
    private ImageView mIvLoginCode;
    private EditText mEditCode;
    private View mVLine;
    private AppCompatTextView mTvBtnGetCode;
    private Button mBtnCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_bind_phone);

        initView();
    }

    /**
     * Looks up every view once and keeps it in a field, so the click handling and request code can
     * read the inputs and drive the countdown label.
     */
    private void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        mProgressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mImgRight = (ImageView) findViewById(R.id.img_right);
        mViewTopTitleLine = findViewById(R.id.view_top_title_line);
        mIvPhone = (ImageView) findViewById(R.id.iv_phone);
        mEditPhone = (EditText) findViewById(R.id.edit_phone);
        mIvLoginCode = (ImageView) findViewById(R.id.iv_login_code);
        mEditCode = (EditText) findViewById(R.id.edit_code);
        mVLine = findViewById(R.id.v_line);
        mTvBtnGetCode = (AppCompatTextView) findViewById(R.id.tv_btn_get_code);
        mBtnCommit = (Button) findViewById(R.id.btn_commit);

        mImgBack.setOnClickListener(v -> {
            finish();
        });
        mTvMainTitle.setText("更换绑定手机号");
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.btn_commit: {
                // Commit checks only that both fields are non-empty; the phone format check runs
                // only on the get-code path.
                if (TextUtils.isEmpty(mEditPhone.getText())) {
                    ZJToastUtil.showShort("请输入手机号！");
                    return;
                }
                if (TextUtils.isEmpty(mEditCode.getText())) {
                    ZJToastUtil.showShort("请输入验证码！");
                    return;
                }
                changeBindPhone();
            }
            break;

            case R.id.tv_btn_get_code: {
                String phone = mEditPhone.getText().toString();
                // A number that fails MyUtil.isPhoneNumber returns before any request is sent or
                // any countdown starts.
                if (!MyUtil.isPhoneNumber(phone)) {
                    ZJToastUtil.showShort("请输入正确的手机号");
                    return;
                }
                getCode(phone);

                // The countdown starts as soon as the request is sent, whatever the server
                // answers: 120000 ms with 1000 ms ticks gives 120 one-second steps shown on
                // mTvBtnGetCode.
                CountDownTimerUtils floatCountDownTimer = new CountDownTimerUtils(mTvBtnGetCode, 120000, 1000);
                floatCountDownTimer.start();
            }
            break;
        }
    }

    private void changeBindPhone() {
        // Both records are read once here, and the success callback below captures them, so it
        // updates these same objects.
        LoginUserInfo personData = AcountUtils.getPersonData();
        AgencyLoginInfo agencyData = AcountUtils.getAgencyData();
        Map<Object, Object> map = new HashMap<>();
        final String phone = mEditPhone.getText().toString();
        map.put("mobile", phone);
        map.put("verifyCode", mEditCode.getText().toString());
        // userId stays 0 when neither record exists, so the request path ends in "/0". When both
        // records exist, the personal record's id is used.
        long userId = 0;
        if (personData != null) {
            userId = personData.getObj().getUserid();
        } else if (agencyData != null) {
            userId = agencyData.getObj().getUserid();
        }

        // The user id goes into the URL path, while the JSON body carries only mobile and
        // verifyCode.
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/member/home/changePhone/" + userId, map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String data) {
                HttpResBean httpResBean = GsonUtil.GsonToBean(data, HttpResBean.class);
                // Only the server's success flag decides the outcome; in both branches its msg is
                // shown to the user.
                if (httpResBean.isSuccess()) {
                    // Here the agency record is checked first, the reverse of the userId choice
                    // above; if both records exist, only the agency copy gets the new mobile.
                    if (agencyData != null) {
                        agencyData.getObj().getUser().setMobile(phone);
                        AcountUtils.savAgencyData(agencyData);
                    } else if (personData != null) {
                        personData.getObj().getUser().setMobile(phone);
                        AcountUtils.savePersonData(personData);
                    }
                    ZJToastUtil.showShort(httpResBean.getMsg());
                    // The result intent carries no extras, so RESULT_OK alone tells the caller
                    // that the number was changed.
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ZJToastUtil.showShort(httpResBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, IOException e) {

            }

            @Override
            public void onComplete(String result) {

            }

        });
    }

    private void getCode(String mobile) {
        Map<Object, Object> map = new HashMap<>();
        map.put("mobile", mobile);

        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/message/phoneMessage/sendPhoneVerifyCode1", map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String data) {
                try {
                    // Parsing sits inside try, so an exception during parsing or handling becomes
                    // a toast of its message instead of propagating.
                    MsgCodeInfo codeInfo = GsonUtil.GsonToBean(data, MsgCodeInfo.class);
                    if (codeInfo != null) {
                        // Status is compared as the string "200", so a response whose status field
                        // is another value shows the server's msg instead.
                        if ("200".equals(codeInfo.getStatus())) {
                            ZJToastUtil.showShort("获取验证码成功");
                        } else {
                            ZJToastUtil.showShort(codeInfo.getMsg());
                        }
                    } else {
                        ZJToastUtil.showShort("注册验证码返回数据解析失败");
                    }
                } catch (Exception e) {
                    ZJToastUtil.showShort(e.getMessage());
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                ZJToastUtil.showShort(e.getMessage());
            }

            @Override
            public void onComplete(String result) {
                // Whatever string the callback passes on completion is shown as a toast.
                ZJToastUtil.showShort(result);
            }
        });
    }
}
