/*
 * Binds a phone number to the current member account with an SMS code. The user types a phone
 * number and taps the get-code text, which validates the number, posts it to the send-code
 * endpoint and starts a two-minute countdown on that text view. Tapping commit checks that both
 * fields are filled and posts the phone number and code to the bind endpoint. The activity
 * finishes only when the server reports success. Both requests go through OkHttpManager.postJson
 * with a CallBackUTF8, and their results are shown as toasts.
 */
package com.evvenor.anshengxinda.ui.activity;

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
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.bean.MsgCodeInfo;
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

public class BindPhoneActivity extends DSBaseActivity {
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
        setContentView(R.layout.activity_bind_phone);
        initView();
    }

    private void initView() {
        mImgBack =  findViewById(R.id.img_back);
        mTvMainTitle =  findViewById(R.id.tv_main_title);
        mProgressBar1 =  findViewById(R.id.progressBar1);
        mTvRight =  findViewById(R.id.tv_right);
        mImgRight =  findViewById(R.id.img_right);
        mViewTopTitleLine =  findViewById(R.id.view_top_title_line);
        mIvPhone =  findViewById(R.id.iv_phone);
        mEditPhone =  findViewById(R.id.edit_phone);
        mIvLoginCode =  findViewById(R.id.iv_login_code);
        mEditCode =  findViewById(R.id.edit_code);
        mVLine =  findViewById(R.id.v_line);
        mTvBtnGetCode =  findViewById(R.id.tv_btn_get_code);
        mBtnCommit =  findViewById(R.id.btn_commit);

        mImgBack.setOnClickListener(v -> finish());
        mTvMainTitle.setText("绑定手机号");
    }


    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.tv_btn_get_code:
                String phone = mEditPhone.getText().toString();
                //发送验证码
                if (!MyUtil.isPhoneNumber(phone)) {
                    ZJToastUtil.showShort("请输入正确的手机号");
                    return;
                }
                getCode(phone);
                //设置两分钟可以再次获得验证码
                new CountDownTimerUtils(mTvBtnGetCode, 120000, 1000).start();
                break;
            case R.id.btn_commit:
                // Commit checks only that both fields are non-empty. Phone format and code
                // correctness are left to the server.
                if (TextUtils.isEmpty(mEditPhone.getText())){
                    ZJToastUtil.showShort("请输入手机号！");
                    return;
                }
                if (TextUtils.isEmpty(mEditCode.getText())){
                    ZJToastUtil.showShort("请输入验证码！");
                    return;
                }
                bindPhone();
                break;
        }
    }


    /**
     * Sends a JSON body with the keys "mobile" and "verifyCode". The server's msg is toasted on
     * success and on failure, but only success closes the screen.
     */
    private void bindPhone() {
        Map<Object, Object> formMap = new HashMap<>();
        formMap.put("mobile",mEditPhone.getText().toString());
        formMap.put("verifyCode",mEditCode.getText().toString());
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/member/home/bindPhone", formMap, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String data) {
                HttpResBean mHttpResBean = GsonUtil.GsonToBean(data, HttpResBean.class);
                if (mHttpResBean.isSuccess()){
                    ZJToastUtil.showShort(mHttpResBean.getMsg());
                    finish();
                }else {
                    ZJToastUtil.showShort(mHttpResBean.getMsg());
                }

            }

            @Override
            public void onComplete(String data) {

            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });

    }

    /**
     * Requests an SMS code for the given number. The status is compared as the string "200", not
     * as a number. A null parse and any thrown exception each end in a toast instead of crashing
     * the callback.
     */
    private void getCode(String phone) {
        Map<Object, Object> formMap = new HashMap<>();
        formMap.put("mobile", phone);
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/message/phoneMessage/sendPhoneVerifyCode1", formMap, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String data) {
                try {
                    MsgCodeInfo mMsgCodeInfo = GsonUtil.GsonToBean(data, MsgCodeInfo.class);
                    if (mMsgCodeInfo != null) {
                        if ("200".equals(mMsgCodeInfo.getStatus())) {
                            ZJToastUtil.showShort("获取验证码成功");
                        } else {
                            ZJToastUtil.showShort(mMsgCodeInfo.getMsg());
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
            public void onComplete(String data) {
                // Toasts whatever data string the callback passes on completion.
                ZJToastUtil.showShort(data);
            }
        });
    }
}
