/*
 * Runs the personal sign-up screen. When created, it loads an image captcha and the agreement
 * texts. Once a phone number and captcha text are entered, the user can request an SMS code, and
 * the form is checked locally before the registration is posted. Every request goes through
 * OkHttpManager, and each reply is parsed by GsonUtil and judged by a status string of "200". The
 * agreement record fetched by getCommon is held in a field that the two agreement links read. A
 * successful registration hands over to the review-progress screen and closes this one.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.CommonDataBean;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.bean.MsgCodeInfo;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.CommonUtils;
import com.evvenor.anshengxinda.tools.CountDownTimerUtils;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.MyUtil;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class RegisterActivity extends DSBaseActivity {
    private TextView tv_btn_get_code;
    private ImageView img_back;
    private TextView tv_title;
    private EditText edit_phone;
    private EditText et_new_password;
    private EditText et_password_confirm;
    private EditText edit_code;
    private Button btn_commit;
    /**
     * Last number read from the phone field; it is overwritten on each code request or submit
     * attempt.
     */
    private String phone;
    private String mPartId;
    /**
     * Intent extra key whose value is read into mPartId when the screen is built.
     */
    public static final String PARTID = "partId";
    private EditText mEtInviteCode;
    private TextView mTvUserAgreement, mTvPrivacyPolicy;
    /**
     * First agreement record returned by getCommon. It stays null until that reply arrives, and
     * while it is null both agreement links ignore taps.
     */
    private CommonDataBean.ObjBean.RecordsBean commonBean;
    private EditText edit_pic_code;
    private AppCompatImageView iv_code_pic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Views are bound before the two requests start because the captcha callback writes into
        // iv_code_pic.
        initView();

        getCommon();
        getPicCode();
    }

    private void initView() {
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_main_title);
        tv_title.setText("个人注册");
        tv_title.setVisibility(View.VISIBLE);
        tv_btn_get_code = findViewById(R.id.tv_btn_get_code);
        tv_btn_get_code.setOnClickListener(this);
        mEtInviteCode = findViewById(R.id.et_invite_code);
        SpannableString spannableString = new SpannableString("请输入专属服务码");
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        // Colours from index 3 to the end of the hint: with this eight-character hint the last
        // five characters are blue and the first three keep the default hint colour.
        spannableString.setSpan(blueSpan, 3, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEtInviteCode.setHint(spannableString);
        edit_phone = findViewById(R.id.edit_phone);
        et_new_password = findViewById(R.id.et_new_password);
        edit_code = findViewById(R.id.edit_code);
        et_password_confirm = findViewById(R.id.et_password_confirm);
        btn_commit = findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(this);

        Intent intent = getIntent();
        // mPartId stays null when the launching intent carries no such extra.
        if (intent.hasExtra(PARTID)) mPartId = intent.getStringExtra(PARTID);
        mTvUserAgreement = findViewById(R.id.tv_user_agreement);
        mTvPrivacyPolicy = findViewById(R.id.tv_privacy_policy);
        mTvUserAgreement.setOnClickListener(v -> {
            if (commonBean == null) return;
            Intent intent1 = new Intent(RegisterActivity.this, AgreementActivity.class);
            // With CLEAR_TOP and SINGLE_TOP, an AgreementActivity already in the task is brought
            // forward and reused instead of a second copy being stacked.
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent1.putExtra("arg_type", "arg_user_agreement");
            intent1.putExtra("arg_data", commonBean.getUseragreement());
            startActivity(intent1);
        });
        mTvPrivacyPolicy.setOnClickListener(v -> {
            if (commonBean == null) return;
            Intent intent1 = new Intent(RegisterActivity.this, AgreementActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent1.putExtra("arg_type", "arg_privacy_policy");
            intent1.putExtra("arg_data", commonBean.getPrivacypolicy());
            startActivity(intent1);
        });
        edit_pic_code = findViewById(R.id.edit_pic_code);
        iv_code_pic = findViewById(R.id.iv_code_pic);
        // Tapping the captcha image requests a fresh one through getPicCode.
        iv_code_pic.setOnClickListener(this);
    }


    /**
     * Handles clicks for the views that initView registered with this activity; a fast repeated
     * tap is dropped before any case runs.
     */
    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        if (CommonUtils.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_code_pic:
                getPicCode();
                break;

            case R.id.tv_btn_get_code:
                // Unlike the submit path, the number is not trimmed here, so surrounding spaces
                // reach the phone check.
                phone = edit_phone.getText().toString();
                if (!MyUtil.isPhoneNumber(phone)) {
                    ZJToastUtil.showShort("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(edit_pic_code.getText().toString())) {
                    ZJToastUtil.showShort("请输入正确的图片验证码");
                    return;
                }
                getCode(phone);
                // The countdown starts right after the request is issued, without waiting for its
                // reply, so it runs even when the server refuses to send a code.
                CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tv_btn_get_code, 120000, 1000);
                mCountDownTimerUtils.start();
                break;

            case R.id.btn_commit:
                // Submit has a second repeat guard on top of the general one, so both checks must
                // pass before validation starts.
                if (CommonUtils.isFastDoubleClick2()) return;
                phone = edit_phone.getText().toString().trim();
                if (!MyUtil.isPhoneNumber(phone)) {
                    ZJToastUtil.showShort("请输入正确的手机号");
                    return;
                }
                int len1 = et_new_password.getText().toString().trim().length();
                if (len1 == 0) {
                    ZJToastUtil.showShort("请输入密码");
                    return;
                } else if (len1 < 6 || len1 > 12) {
                    ZJToastUtil.showShort("请输入6-12位密码");
                    return;
                }
                int len2 = et_password_confirm.getText().toString().trim().length();
                if (len2 == 0) {
                    ZJToastUtil.showShort("请输入确认密码");
                    return;
                } else if (len2 < 6 || len2 > 12) {
                    ZJToastUtil.showShort("请输入6-12位确认密码");
                    return;
                }
                // Both fields are compared after trimming, so "abc123 " and "abc123" count as
                // equal.
                if (!et_password_confirm.getText().toString().trim().equals(et_new_password.getText().toString().trim())) {
                    ZJToastUtil.showShort("两次输入的密码不一致");
                    return;
                }
                if (edit_code.getText().toString().trim().length() == 0) {
                    ZJToastUtil.showShort("请输入验证码");
                    return;
                } else {
                    // Only the SMS code's presence is checked here; the invite code is read inside
                    // register and may be empty.
                    register(phone, et_new_password.getText().toString().trim(), et_password_confirm.getText().toString().trim(), edit_code.getText().toString().trim());
                }
                break;
        }
    }

    private void getPicCode() {
        // Each call fetches a new image; on success the bitmap replaces the one shown, and on
        // failure the error message is toasted.
        OkHttpManager.getInstance().downloadImg("https://203.0.113.1:8080/member/home/imgCode", new OkHttpManager.LoadImagCallBack() {
            @Override
            public void onLoadSucc(final Bitmap bitmap) {
                // Posted to the main thread so the view is updated there, whatever thread the
                // loader calls back on.
                runOnUiThread(() -> iv_code_pic.setImageBitmap(bitmap));
            }

            @Override
            public void onLoadErr(String msg) {
                runOnUiThread(() -> ZJToastUtil.showShort(msg));
            }
        });
    }

    /**
     * 获取公共数据（用户协议、隐私政策）
     */
    private void getCommon() {
        Map<Object, Object> params = new ArrayMap<>();

        // 设置 pager 参数
        Map<String, Object> pagerParams = new ArrayMap<>();
        params.put("pager", pagerParams);
        pagerParams.put("current", 1);
        // Page 1 with size Integer.MAX_VALUE asks for every record in a single page, though only
        // the first record is kept.
        pagerParams.put("size", Integer.MAX_VALUE);
        OkHttpManager.getInstance().postJson("https://203.0.113.1:8080/ebaoan/common/listing", params, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {
                CommonDataBean dataBean = GsonUtil.GsonToBean(result, CommonDataBean.class);
                // A reply that is not successful, or has an empty record list, leaves commonBean
                // as it was.
                if (dataBean.isSuccess()) {
                    List<CommonDataBean.ObjBean.RecordsBean> records = dataBean.getObj().getRecords();
                    if (records != null && records.size() > 0) {
                        commonBean = records.get(0);
                    }
                }
            }

            // Failures are ignored here, so the agreement links stay inactive.
            @Override
            public void onError(Call call, IOException e) {

            }

            @Override
            public void onComplete(String msg) {

            }
        });
    }

    /*   获取注册验证码
     */
    private void getCode(String phone) {
        Map<Object, Object> params = new HashMap<>();
        params.put("mobile", phone);
        // The captcha text is sent as typed, untrimmed, along with the phone number.
        params.put("imgCode", edit_pic_code.getText().toString());
        OkHttpManager.getInstance().postJson("https://203.0.113.1:8080/message/phoneMessage/sendPhoneVerifyCode1", params, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {
                try {
                    MsgCodeInfo msgCodeInfo = GsonUtil.GsonToBean(result, MsgCodeInfo.class);
                    if (msgCodeInfo != null) {
                        // Status is compared as the string "200"; any other value shows the
                        // server's own message.
                        if ("200".equals(msgCodeInfo.getStatus())) {
                            ZJToastUtil.showShort("获取验证码成功");
                        } else {
                            ZJToastUtil.showShort(msgCodeInfo.getMsg());
                        }
                    } else {
                        ZJToastUtil.showShort("注册验证码返回数据解析失败");
                    }
                } catch (Exception e) {
                    // A parsing exception is reported by toasting its message.
                    ZJToastUtil.showShort(e.getMessage());
                }

            }

            @Override
            public void onError(Call call, IOException e) {
                ZJToastUtil.showShort(e.getMessage());
            }

            @Override
            public void onComplete(String msg) {
                // Whatever message CallBackUTF8 passes on completion is toasted as well.
                ZJToastUtil.showShort(msg);
            }
        });
    }

    /**
     * 注册
     */
    private void register(String phone, String password, String pwd, String verifyCode) {
        Map<Object, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("verifyCode", verifyCode);    //验证码
        params.put("password", password);    //密码
        // An empty invite field is sent as an empty string rather than being left out.
        params.put("invitationCode", mEtInviteCode.getText().toString().trim());
        OkHttpManager.getInstance().postJson("https://203.0.113.1:8080/member/home/registByPhone", params, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {
                Log.d("TAG", "onSuccess: " + result);
                try {
                    HttpResBean httpResBean = GsonUtil.GsonToBean(result, HttpResBean.class);
                    if (httpResBean != null) {
                        // On status "200" the review screen opens with the personal-success flag
                        // set, so it shows the registration-success panel. This screen then
                        // finishes, so Back does not return to the filled form.
                        if ("200".equals(httpResBean.getStatus())) {
                            ZJToastUtil.showShort("注册成功");
                            Intent intent = new Intent(RegisterActivity.this, ReviewProgressActivity.class);
                            intent.putExtra(ReviewProgressActivity.ARG_PERSON_SUCCESS, true);
                            startActivity(intent);
                            finish();
                        } else {
                            ZJToastUtil.showShort(httpResBean.getMsg());
                        }
                    } else {
                        // A null from the parser is reported as a parse failure instead of being
                        // dereferenced.
                        ZJToastUtil.showShort("注册返回数据解析失败");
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
            public void onComplete(String msg) {
                ZJToastUtil.showShort(msg);
            }
        });
    }
}
