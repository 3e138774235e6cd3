/*
 * Registers an organisation account. When the screen opens it loads an image captcha and the
 * shared agreement texts, and it then drives an SMS code request and a registration request.
 * Asking for an SMS code needs a valid phone number in mEditTaxpayerNumber and a non-empty image
 * code; both are sent, and a countdown starts on the code button. The register button checks name,
 * phone, SMS code and matching 6–12 character passwords before posting the form. A status "200"
 * reply opens EnterpriseQualificationCertificationActivity with the returned business id and
 * closes this screen. The agreement and privacy links act only after getCommon has stored a
 * record, and tapping the captcha image downloads a new one.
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
import androidx.appcompat.widget.AppCompatTextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.AgencyRegistrationBean;
import com.evvenor.anshengxinda.bean.CommonDataBean;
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

/**
 * 机构注册
 */
public class AgencyRegistrationActivity extends DSBaseActivity {

    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private Button mBtnCommit;
    private EditText mEtInviteCode;
    private EditText mEditName;
    private ImageView mIvTaxpayerNumber;
    private EditText mEditTaxpayerNumber;
    private ImageView mIvLoginCode;
    private EditText mEditCode;
    private View mVLine;
    private AppCompatTextView mTvBtnGetCode;
    private ImageView mIvLoginPassword;
    private EditText mEditLoginPassword;
    private ImageView mIvConfirmPassword;
    private EditText mEditConfirmPassword;
    /**
     * First record of the common listing, set only by getCommon's success callback; until then it
     * is null and the agreement and privacy links do nothing.
     */
    private CommonDataBean.ObjBean.RecordsBean commonBean;
    private AppCompatImageView iv_code_pic;
    /**
     * Image captcha answer typed by the user; it must be non-empty before an SMS code request and
     * is sent with it as imgCode.
     */
    private EditText edit_pic_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency_registration);
        initView();
        initData();
        // The captcha download started in initData and this listing request run without waiting on
        // each other, so either may finish first.
        getCommon();
    }

    private void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvMainTitle = findViewById(R.id.tv_main_title);
        mBtnCommit = findViewById(R.id.btn_commit);
        mImgBack.setOnClickListener(v -> {
            finish();
        });
        mTvMainTitle.setText("机构注册");
        mEtInviteCode = findViewById(R.id.et_invite_code);
        mEditName = findViewById(R.id.edit_name);
        mIvTaxpayerNumber = findViewById(R.id.iv_taxpayer_number);
        mEditTaxpayerNumber = findViewById(R.id.edit_taxpayer_number);
        mIvLoginCode = findViewById(R.id.iv_login_code);
        mEditCode = findViewById(R.id.edit_code);
        mVLine = findViewById(R.id.v_line);
        mTvBtnGetCode = findViewById(R.id.tv_btn_get_code);
        mIvLoginPassword = findViewById(R.id.iv_login_password);
        mEditLoginPassword = findViewById(R.id.edit_login_password);
        mIvConfirmPassword = findViewById(R.id.iv_confirm_password);
        mEditConfirmPassword = findViewById(R.id.edit_confirm_password);
        SpannableString hint = new SpannableString("请输入专属服务码");
        // Colours the hint blue from index 3 to its end, so the first three characters keep the
        // default hint colour; SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text
        // inserted at its edges.
        hint.setSpan(new ForegroundColorSpan(Color.parseColor("#0000ff")), 3, hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEtInviteCode.setHint(hint);



        edit_pic_code = findViewById(R.id.edit_pic_code);
        iv_code_pic = findViewById(R.id.iv_code_pic);
        // Registers the activity itself as the listener, so a tap on the captcha image reaches the
        // iv_code_pic case of onViewClick and reloads the image.
        iv_code_pic.setOnClickListener(this);
    }

    private void initData() {
        getPicCode();
    }


    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            // 验证码
            case R.id.tv_btn_get_code:
                // The phone number is read from mEditTaxpayerNumber, the same field that
                // registration sends as mobile.
                String mobile = mEditTaxpayerNumber.getText().toString();
                if (!MyUtil.isPhoneNumber(mobile)) {
                    ZJToastUtil.showShort("请输入正确的手机号");
                    return;
                }else if (TextUtils.isEmpty(edit_pic_code.getText().toString())){
                    ZJToastUtil.showShort("请输入正确的图片验证码");
                    return;
                }else {
                    getCode(mobile);
                    // The countdown is built for 100 * 1200 = 120000 ms with 1000 ms ticks and
                    // starts as soon as the request is sent, without waiting for its reply.
                    CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(mTvBtnGetCode, 100 * 1200, 1000);
                    countDownTimerUtils.start();
                }
                break;
            // 注册
            case R.id.btn_commit:
                // A true result from CommonUtils.isFastDoubleClick2 drops the tap before any check
                // or request is made.
                if (CommonUtils.isFastDoubleClick2()) return;

                if (TextUtils.isEmpty(mEditName.getText())) {
                    ZJToastUtil.showShort("请输入姓名！");
                    return;
                }
                if (TextUtils.isEmpty(mEditTaxpayerNumber.getText())) {
                    ZJToastUtil.showShort("请输入手机号！");
                    return;
                }

                // A blank or whitespace-only code counts as missing because the length is taken
                // after trim.
                if (mEditCode.getText().toString().trim().length() == 0) {
                    ZJToastUtil.showShort("请输入验证码");
                    return;
                }
                // Length is measured on the trimmed text, so "  abc12  " counts as 5 and is
                // rejected, while agencyRegistration sends the password untrimmed.
                int length = mEditLoginPassword.getText().toString().trim().length();
                if (length == 0) {
                    ZJToastUtil.showShort("请输入密码");
                    return;
                }
                // Accepts 6 to 12 characters inclusive; a length of 5 or 13 shows the range
                // message.
                if (length < 6 || length > 12) {
                    ZJToastUtil.showShort("请输入6-12位密码");
                    return;
                }

                if (mEditConfirmPassword.getText().toString().trim().length() == 0) {
                    ZJToastUtil.showShort("请输入确认密码");
                    return;
                }
                // Both sides are trimmed before comparing, so passwords that differ only in outer
                // spaces still match.
                if (!mEditConfirmPassword.getText().toString().trim().equals(mEditLoginPassword.getText().toString().trim())) {
                    ZJToastUtil.showShort("两次输入的密码不一致");
                    return;
                }

                agencyRegistration();

                break;
            // 协议
            case R.id.tv_user_agreement:
                if (commonBean == null) break;
                Intent intent = new Intent(this, AgreementActivity.class);
                // With CLEAR_TOP and SINGLE_TOP, an AgreementActivity already in the task is
                // brought to the front, screens above it are cleared, and it receives the new
                // extras instead of a new copy being created.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("arg_type", "arg_user_agreement");
                // arg_type names the document and arg_data carries the user agreement text from
                // the stored record; the privacy case sends the matching pair.
                intent.putExtra("arg_data", commonBean.getUseragreement());
                startActivity(intent);
                break;
            // 隐私政策
            case R.id.tv_privacy_policy:
                if (commonBean == null) break;
                Intent intent2 = new Intent(this, AgreementActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent2.putExtra("arg_type", "arg_privacy_policy");
                intent2.putExtra("arg_data", commonBean.getPrivacypolicy());
                startActivity(intent2);
                break;
            case R.id.iv_code_pic:
                getPicCode();
                break;
            default:
                break;
        }
    }

    /**
     * 获取图片验证码
     */
    private void getPicCode() {
        // Both callbacks are posted back with runOnUiThread before touching the ImageView or
        // showing a toast; a load error shows its message and leaves the previous image in place.
        OkHttpManager.getInstance().downloadImg("https://203.0.113.10:8080/member/home/imgCode", new OkHttpManager.LoadImagCallBack() {
            @Override
            public void onLoadSucc(Bitmap bitmap) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_code_pic.setImageBitmap(bitmap);
                    }
                });
            }

            @Override
            public void onLoadErr(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ZJToastUtil.showShort(msg);
                    }
                });

            }
        });
    }

    /**
     * 获取公共信息（用户协议、隐私政策）
     */
    private void getCommon() {
        Map<Object, Object> map = new ArrayMap<>();
        Map<Object, Object> pagerMap = new ArrayMap<>();
        // Requests page 1 with size Integer.MAX_VALUE (2147483647) so the listing comes back as a
        // single page; only its first record is kept.
        map.put("pager", pagerMap);
        pagerMap.put("current", 1);
        pagerMap.put("size", Integer.MAX_VALUE);
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan/common/listing", map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String res) {
                // This local name shadows the field, which is why the assignment below qualifies
                // it with AgencyRegistrationActivity.this. A non-success reply or an empty list
                // leaves the field null.
                CommonDataBean commonBean = GsonUtil.GsonToBean(res, CommonDataBean.class);
                if (commonBean.isSuccess()) {
                    List<CommonDataBean.ObjBean.RecordsBean> list = commonBean.getObj().getRecords();
                    if (list != null && list.size() > 0) {
                        AgencyRegistrationActivity.this.commonBean = list.get(0);
                    }
                }
            }

            @Override
            public void onComplete(String res) {
            }

            @Override
            public void onError(Call call, IOException e) {
            }
        });
    }

    /**
     * 机构注册
     */
    private void agencyRegistration() {
        // Mobile, name, verification code and password are sent as typed; only the invite code is
        // trimmed, and sign is always "21".
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("mobile", mEditTaxpayerNumber.getText().toString());//手机号
        param.put("name", mEditName.getText().toString());//名
        param.put("verifyCode", mEditCode.getText().toString());//验证码
        param.put("password", mEditLoginPassword.getText().toString());//密码
        param.put("invitationCode", mEtInviteCode.getText().toString().trim());//邀请码
        param.put("sign", "21");
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/member/home/registByPhone", param,
                new CallBackUTF8() {
                    @Override
                    public void onSuccess(Response response, String res) {
                        Log.d("TAG","onSuccess: "+res);
                        try{
                            // Again shadows the field; the parsed bean is used only inside this
                            // callback.
                            AgencyRegistrationBean commonBean = GsonUtil.GsonToBean(res, AgencyRegistrationBean.class);
                            if(commonBean != null){
                                // Putting the literal first means a null status does not throw;
                                // that case shows getMsg like any other non-"200" status.
                                if("200".equals(commonBean.getStatus())){
                                    Intent intent3 = new Intent(AgencyRegistrationActivity.this, EnterpriseQualificationCertificationActivity.class);
                                    // The business id from the reply is passed as arg_business_id,
                                    // and finish() takes the registration screen off the back
                                    // stack.
                                    intent3.putExtra("arg_business_id",commonBean.getObj().getBusinessId());
                                    startActivity(intent3);
                                    finish();
                                }else{
                                    ZJToastUtil.showShort(commonBean.getMsg());
                                }
                            }else{
                                ZJToastUtil.showShort("注册返回数据解析失败");
                            }
                        }catch(Exception e){
                            ZJToastUtil.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete(String res) {
                    }

                    @Override
                    public void onError(Call call, IOException e) {
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getCode(String mobile) {
        // Sends the phone number together with the current captcha answer; the tv_btn_get_code
        // case calls this only after checking both.
        Map<Object, Object> param = new HashMap<Object, Object>();
        param.put("mobile", mobile);        // 手机号
        param.put("imgCode", edit_pic_code.getText().toString());        // 图片验证码
  OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/message/phoneMessage/sendPhoneVerifyCode1", param,
          new CallBackUTF8() {
              @Override
              public void onSuccess(Response response, String res) {
                  try{
                      MsgCodeInfo codeInfo = GsonUtil.GsonToBean(res, MsgCodeInfo.class);
                      if(codeInfo != null){
                          // Status "200" shows a fixed success toast; any other status shows the
                          // server's message.
                          if("200".equals(codeInfo.getStatus())){
                              ZJToastUtil.showShort("获取验证码成功");
                          }else{
                              ZJToastUtil.showShort(codeInfo.getMsg());
                          }
                      }else{
                          ZJToastUtil.showShort("注册验证码返回数据解析失败");
                      }
                  }catch(Exception e){
                      ZJToastUtil.showShort(e.getMessage());
                  }
              }
              // Unlike the other requests here, this callback shows network errors as a toast, and
              // onComplete also toasts whatever string it receives.
              @Override
              public void onError(Call call, IOException e) {
                  ZJToastUtil.showShort(e.getMessage());
              }
              @Override
              public void onComplete(String res) {
                  ZJToastUtil.showShort(res);
              }
          });
    }
}
