/*
 * Resets a forgotten password in three steps. First an image captcha is fetched when the screen
 * opens. Next, an SMS code is requested with the phone number and the captcha text. Last, the
 * phone number, SMS code and new password are posted together. Tapping the captcha image reloads
 * it. Each step checks its own inputs before sending, network results are shown as toasts, and
 * only a successful reset closes the screen.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.ForgetPasswordBean;
import com.evvenor.anshengxinda.bean.MsgCodeInfo;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.CountDownTimerUtils;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.MyUtil;
import com.evvenor.anshengxinda.tools.ShowLogUtils;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ForgetPasswordActivity extends DSBaseActivity {


    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private ProgressBar mProgressBar1;
    private TextView mTvRight;
    private ImageView mImgRight;
    private View mViewTopTitleLine;
    private AppCompatEditText mEtPhone;
    private AppCompatImageView mIvVerificationCode;
    private AppCompatEditText mEtVerificationCode;
    private View mVLine;
    private AppCompatTextView mTvSendVerificationCode;
    private AppCompatEditText mEtPassword;
    private AppCompatButton mBtSetUp;
    private EditText edit_pic_code;//图片验证码
    private AppCompatImageView iv_code_pic;//图片验证码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initView();
        initData();
    }

    private void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvMainTitle = findViewById(R.id.tv_main_title);
        mProgressBar1 = findViewById(R.id.progressBar1);
        mTvRight = findViewById(R.id.tv_right);
        mImgRight = findViewById(R.id.img_right);
        mViewTopTitleLine = findViewById(R.id.view_top_title_line);
        mEtPhone = findViewById(R.id.et_phone);
        mIvVerificationCode = findViewById(R.id.iv_verification_code);
        mEtVerificationCode = findViewById(R.id.et_verification_code);
        mVLine = findViewById(R.id.v_line);
        mTvSendVerificationCode = findViewById(R.id.tv_send_verification_code);
        mEtPassword = findViewById(R.id.et_password);
        mBtSetUp = findViewById(R.id.bt_set_up);
        mImgBack.setOnClickListener(v -> finish());
        mTvMainTitle.setText("忘记密码");

        edit_pic_code = findViewById(R.id.edit_pic_code);
        iv_code_pic = findViewById(R.id.iv_code_pic);
        // Registers the activity itself as the click listener for the captcha image. The
        // iv_code_pic case in onViewClick reloads the image.
        iv_code_pic.setOnClickListener(this);
    }

    private void initData() {
        // Fetches the captcha at once, so the user has text to enter before asking for an SMS
        // code.
        getPicCode();//captcha
    }

    /**
     * 获取图片验证码
     */
    private void getPicCode() {
        String url = "https://203.0.113.1:8080/member/home/imgCode";
        // The image arrives either as a decoded Bitmap or as an error text. Both are handed to the
        // UI thread, because views and toasts must be touched there and this callback's thread is
        // not assumed.
        OkHttpManager.getInstance().downloadImg(url, new OkHttpManager.LoadImagCallBack() {
            @Override
            public void onLoadSucc(Bitmap bitmap) {
                ForgetPasswordActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_code_pic.setImageBitmap(bitmap);
                    }
                });
            }

            @Override
            public void onLoadErr(String error) {
                ForgetPasswordActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ZJToastUtil.showShort(error);
                    }
                });
            }
        });
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.iv_code_pic:
                getPicCode();
                break;
            case R.id.tv_send_verification_code:
                // Three checks run in order: the phone number is not empty, it passes
                // MyUtil.isPhoneNumber, and the captcha text is not empty. The first failure shows
                // a toast and sends nothing.
                String mobile = mEtPhone.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ZJToastUtil.showShort("手机号不可为空！");
                    return;
                }
                if (!MyUtil.isPhoneNumber(mobile)) {
                    ZJToastUtil.showShort("请输入正确的手机号");
                    return;
                }


                if (TextUtils.isEmpty(edit_pic_code.getText().toString())) {
                    ZJToastUtil.showShort("请输入正确的图片验证码");
                    return;
                }

                //发送验证码
                getCode(mobile);

                // Counts down on the send button for 120000 ms in 1000 ms steps, which is 120
                // one-second ticks. It starts right after the request is queued, without waiting
                // for the server's answer.
                CountDownTimerUtils timerUtils = new CountDownTimerUtils(mTvSendVerificationCode, 120000, 1000);
                timerUtils.start();
                break;
            case R.id.bt_set_up:
                // The phone field is not checked again here. Whatever it holds is sent with the
                // code and the new password.
                if (TextUtils.isEmpty(mEtVerificationCode.getText())) {
                    ZJToastUtil.showShort("验证码不可为空！");
                    return;
                }

                if (TextUtils.isEmpty(mEtPassword.getText())) {
                    ZJToastUtil.showShort("登录密码不可为空！");
                    return;
                }
                goSetting();
                break;
        }
    }

    private void goSetting() {
        Map<Object, Object> map = new HashMap<>();
        map.put("verifyCode", mEtVerificationCode.getText().toString());
        map.put("mobile", mEtPhone.getText().toString());
        map.put("password", mEtPassword.getText().toString());
        String url = "https://203.0.113.1:8080/member/home/forgetPassword";
        OkHttpManager.getInstance().postJson(url, map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String resStr) {
                // Logs the raw reply under the tag TAG before parsing it.
                ShowLogUtils.d("TAG", resStr);
                ForgetPasswordBean resetPassword = GsonUtil.GsonToBean(resStr, ForgetPasswordBean.class);
                // Status string 200 shows the message and closes the screen. A parsed reply with
                // another status only shows its message, and a null parse result shows nothing.
                if (resetPassword != null && "200".equals(resetPassword.getStatus())) {
                    ZJToastUtil.showShort(resetPassword.getMsg());
                    finish();
                } else if (resetPassword != null) {
                    ZJToastUtil.showShort(resetPassword.getMsg());
                }
            }

            @Override
            public void onComplete(String resStr) {

            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }


    /**
     * 获取手机验证码
     */
    private void getCode(String telStr) {
        Map<Object, Object> map = new HashMap<>();
        map.put("mobile", telStr);
        // The captcha text typed by the user is sent along with the phone number.
        map.put("imgCode", edit_pic_code.getText().toString());
        String url = "https://203.0.113.1:8080/message/phoneMessage/sendPhoneVerifyCode1";
        OkHttpManager.getInstance().postJson(url, map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String resStr) {
                // Parsing exceptions are caught and shown as a toast, and a null parse result gets
                // its own toast.
                try {
                    MsgCodeInfo mci = GsonUtil.GsonToBean(resStr, MsgCodeInfo.class);
                    if (mci != null) {
                        if ("200".equals(mci.getStatus())) {
                            ZJToastUtil.showShort("获取验证码成功");
                        } else {
                            ZJToastUtil.showShort(mci.getMsg());
                        }
                    } else {
                        ZJToastUtil.showShort("注册验证码返回数据解析失败");
                    }
                } catch (Exception ex) {
                    ZJToastUtil.showShort(ex.getMessage());
                }
            }

            @Override
            public void onComplete(String resStr) {
                ZJToastUtil.showShort(resStr);
            }

            @Override
            public void onError(Call call, IOException e) {
                ZJToastUtil.showShort(e.getMessage());
            }
        });
    }


}
