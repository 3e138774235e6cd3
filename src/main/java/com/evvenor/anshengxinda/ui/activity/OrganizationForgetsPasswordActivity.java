/*
 * Drives a forgot-password screen in three steps. A picture captcha is downloaded when the screen
 * opens and again when its image is tapped. A valid phone number plus the typed captcha then
 * request an SMS code, and the code, phone and new password are posted to reset the password.
 * Click handling in onViewClick validates input and returns early before any request is sent. Each
 * JSON reply is parsed with GsonUtil, and only a status of "200" counts as success.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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

/**
 * @descrption 忘记密码
 */
public class OrganizationForgetsPasswordActivity extends DSBaseActivity {
    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private ProgressBar mProgressBar1;
    private TextView mTvRight;
    private ImageView mImgRight;
    private View mViewTopTitleLine;
    private ImageView mIvNewPassword;
    private EditText mEditNewPassword;
    private Button mBtnCommit;
    private ImageView mIvLegalPerson;
    private EditText mEditLegalPerson;
    private ImageView mIvEnterpriseId;
    private EditText mEditEnterpriseId;
    private ImageView mIvLegalPersonId;
    private EditText mEditLegalPersonId;
    private Button mBtnCommitbtnCommit;
    private AppCompatEditText mEtPhone;
    private AppCompatEditText mEtVerificationCode;
    private AppCompatTextView mTvSendVerificationCode;
    private AppCompatEditText mEtPassword;
    /**
     * Captcha input and image. The typed text is sent as imgCode when requesting the SMS code, and
     * the image is replaced each time getPicCode succeeds.
     */
    private EditText edit_pic_code;
    private AppCompatImageView iv_code_pic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set first because every findViewById call in initView resolves
        // against it.
        setContentView(R.layout.activity_organization_forgets_password);

        // initView must run before initData, since the captcha download callback writes into
        // iv_code_pic, which must already be assigned.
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
        mIvNewPassword = (ImageView) findViewById(R.id.iv_new_password);
        mBtnCommit = (Button) findViewById(R.id.btn_commit);

        // The back arrow just closes the screen without sending anything.
        mImgBack.setOnClickListener(v -> finish());
        mTvMainTitle.setText("忘记密码");

        mEtPhone = (AppCompatEditText) findViewById(R.id.et_phone);
        mEtVerificationCode = (AppCompatEditText) findViewById(R.id.et_verification_code);
        mTvSendVerificationCode = (AppCompatTextView) findViewById(R.id.tv_send_verification_code);
        mEtPassword = (AppCompatEditText) findViewById(R.id.et_password);
        mBtnCommitbtnCommit = (Button) findViewById(R.id.btn_commitbtn_commit);
        edit_pic_code = (EditText) findViewById(R.id.edit_pic_code);
        iv_code_pic = (AppCompatImageView) findViewById(R.id.iv_code_pic);
        // Registers this activity as the captcha image's click listener, and onViewClick handles
        // that view under the iv_code_pic case.
        iv_code_pic.setOnClickListener(this);
    }

    private void initData() {
        // Loads the first captcha right away so the user can read it before asking for an SMS
        // code.
        getPicCode();
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        // Each branch that fails validation shows a toast and returns, so no request is made for
        // incomplete input.
        switch (view.getId()) {
            case R.id.btn_commitbtn_commit:
                // Only the SMS code and password are checked here. The phone number is validated
                // only in the send-code branch, and goSetting reads the phone field as it stands.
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
            // Tapping the image fetches a new captcha, which replaces the old bitmap once it
            // arrives.
            case R.id.iv_code_pic://图片验证码
                getPicCode();
                break;
            case R.id.tv_send_verification_code://获取验证码
                String phone = mEtPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ZJToastUtil.showShort("手机号不可为空！");
                    return;
                }
                if (!MyUtil.isPhoneNumber(phone)) {
                    ZJToastUtil.showShort("请输入正确的手机号");
                    return;
                }
                // The captcha is only checked for being non-empty. Whether it matches is decided
                // by the server when getCode posts it.
                if (TextUtils.isEmpty(edit_pic_code.getText().toString())) {
                    ZJToastUtil.showShort("请输入正确的图片验证码");
                    return;
                }
                getCode(phone);
                // Counts down 120000 ms in 1000 ms ticks, which is 120 ticks over two minutes, on
                // the send-code text view. It starts as soon as the request is issued, whatever
                // the server later answers.
                new CountDownTimerUtils(mTvSendVerificationCode, 120000L, 1000L).start();
                break;
            default:
                break;
        }
    }

    /**
     * Downloads the captcha bitmap. Both callbacks hand their work to the main thread before
     * touching views or showing toasts.
     */
    private void getPicCode() {
        String url = "https://203.0.113.10:8080/member/home/imgCode";
        OkHttpManager.getInstance().downloadImg(url, new OkHttpManager.LoadImagCallBack() {
            @Override
            public void onLoadSucc(Bitmap bitmap) {
                // The ImageView may only be updated on the UI thread, so the bitmap is posted
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_code_pic.setImageBitmap(bitmap);
                    }
                });

            }

            @Override
            public void onLoadErr(String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed download leaves the previous captcha image in place and only
                        // shows the error text.
                        ZJToastUtil.showShort(error);
                    }
                });

            }
        });
    }

    /**
     * Posts verifyCode, mobile and password as JSON. On success the screen closes, otherwise the
     * server message is shown and the user stays.
     */
    private void goSetting() {
        Map<Object, Object> params = new HashMap<>();
        params.put("verifyCode",mEtVerificationCode.getText().toString());
        params.put("mobile",mEtPhone.getText().toString());
        params.put("password",mEtPassword.getText().toString());

        OkHttpManager.getInstance()
                .postJson("https://203.0.113.10:8080/member/home/forgetPassword", params, new CallBackUTF8() {

                    @Override
                    public void onSuccess(Response response, String resStr) {
                        ShowLogUtils.d("TAG", resStr);

                        ForgetPasswordBean bean = GsonUtil.GsonToBean(resStr, ForgetPasswordBean.class);
                        // If the status is "200", the server message is shown and the activity
                        // finishes. Any other status shows the message but keeps the form. A null
                        // bean, meaning the reply could not be parsed, shows nothing.
                        if(bean != null && "200".equals(bean.getStatus())){

                            ZJToastUtil.showShort(bean.getMsg());
                            OrganizationForgetsPasswordActivity.this.finish();
                        }else if(bean != null){
                            ZJToastUtil.showShort(bean.getMsg());
                        }


                    }

                    // Network failures for the reset request end here without any feedback to the
                    // user.
                    @Override
                    public void onError(Call call, IOException e) {

                    }

                    @Override
                    public void onComplete(String data) {
                    }
                });
    }

    /**
     * Requests an SMS code for the given phone, attaching the captcha text the user typed so the
     * server can check it.
     */
    private void getCode(String phone) {
        Map<Object, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("imgCode", edit_pic_code.getText().toString());
        OkHttpManager.getInstance()
                .postJson("https://203.0.113.10:8080/message/phoneMessage/sendPhoneVerifyCode1", params, new CallBackUTF8() {

                    @Override
                    public void onSuccess(Response response, String resStr) {
                        try {
                            // A reply that cannot be parsed either yields null, which shows the
                            // generic parse-failure toast, or throws, which the catch below shows
                            // as the exception message.
                            MsgCodeInfo info = GsonUtil.GsonToBean(resStr, MsgCodeInfo.class);
                            if (info != null) {
                                // Status "200" confirms the SMS was sent. Any other status shows
                                // the server's own message, for example about a wrong captcha.
                                if ("200".equals(info.getStatus())) {
                                    ZJToastUtil.showShort("获取验证码成功");
                                } else {
                                    ZJToastUtil.showShort(info.getMsg());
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
                        // Transport errors surface as the IOException message in a toast.
                        ZJToastUtil.showShort(e.getMessage());
                    }

                    @Override
                    public void onComplete(String data) {
                        // Shows whatever data string the manager passes on completion, in addition
                        // to any toast from onSuccess.
                        ZJToastUtil.showShort(data);
                    }
                });
    }
}
