/*
 * Runs the login screen. onCreate first checks for a stored personal or agency session and, if one
 * exists, starts the matching home screen. It then builds the form, requests storage permission,
 * fetches the common agreement records and may show a consent dialog. The userType flag, switched
 * by the two tab labels, decides whether password login, forgotten-password and third-party login
 * take the personal or the agency route. QQ, Weibo and WeChat authorisation all end in
 * threePartiesLogin, which posts the profile and routes the reply through the same status checks
 * as password login. WeChat profile data arrives as an EventBus event, so the registration in
 * onCreate and the unregistration in onDestroy must stay paired.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.bean.AgencyLoginInfo;
import com.evvenor.anshengxinda.bean.CommonDataBean;
import com.evvenor.anshengxinda.bean.LoginUserInfo;
import com.evvenor.anshengxinda.bean.WeChatUserInfoBean;
import com.evvenor.anshengxinda.bean.WeiBoInfoBean;
import com.evvenor.anshengxinda.presenter.UserInfoPresenter;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.CommonUtils;
import com.evvenor.anshengxinda.tools.GlobalConstants;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.MyUtil;
import com.evvenor.anshengxinda.tools.ShowLogUtils;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.activity.security_company.HomeActivity;
import com.evvenor.anshengxinda.uiinterface.IUserInfoView;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends UpdateCheckActivity implements IUserInfoView {

    private TextView tv_register;

    private EditText edit_account;
    private EditText edit_password;
    private Button btn_login_commit;
    /**
     * Created in onCreate with this activity as its IUserInfoView, so its results come back
     * through onReceiveUserInfo and oReceiveUserInfoErr.
     */
    private UserInfoPresenter mUserInfoPresenter;
    /**
     * Built once in onCreate from the QQ app id; during QQ authorisation it also keeps the openid
     * and access token that the profile lookup needs.
     */
    private Tencent mTencent;
    /**
     * Shared by mTencent.login in onViewClick and by handleLoginData in onActivityResult, so both
     * QQ entry points end in the same profile lookup.
     */
    private IUiListener iUiListener;
    /**
     * Weibo sign-on handler; onActivityResult passes every result to it so that the authorize
     * callbacks in onViewClick can fire.
     */
    private SsoHandler ssoHandler;
    private TextView mTvUserAgreement;
    private TextView mTvPrivacyPolicy;
    private AppCompatTextView tv_individual_user;
    private AppCompatTextView tv_institutional_users;
    private View view_line_left;
    private View view_line_right;
    /**
     * Backed by the "userAgreement" preferences file; only the "whether_agree" flag is read or
     * written here.
     */
    private SharedPreferences sharedPreferences;
    /**
     * First record returned by getCommon. It stays null until that request succeeds, and until
     * then every agreement and privacy link returns without doing anything.
     */
    private CommonDataBean.ObjBean.RecordsBean commonBean;


    //true机构注册 false 用户注册
    private boolean userType = false;

    /**
     * Order matters: the session check runs before any view is set up, and EventBus registration
     * happens before any WeChat authorisation can start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginUserInfo personData = AcountUtils.getPersonData();
        AgencyLoginInfo agencyData = AcountUtils.getAgencyData();
        // The personal session is checked first, so if both sessions are stored the personal home
        // wins. finish() does not return, so the setup below still runs on the finishing instance.
        if (personData != null) {
            Intent intent= new Intent(LoginActivity.this, IndividualUserHomeActivity.class);
            startActivity(intent);
            finish();
        } else if(agencyData!=null){
            Intent intent= new Intent(LoginActivity.this, HomeActivity.class);
            startActivity(intent);
            finish();
        }
        checkVersion();
        setStatusbarColor("");
        // Lets onEvent receive the WeChat profile; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_login);
        initPermission();
        sharedPreferences = getSharedPreferences("userAgreement", Context.MODE_PRIVATE);
        // Defaults to false, so on first launch, or after the preferences are cleared, the consent
        // dialog is shown.
        boolean whetherAgree = sharedPreferences.getBoolean("whether_agree", false);
        // Started before the dialog is shown so that commonBean can be filled by the time the user
        // taps a link inside it.
        getCommon();
        if (!whetherAgree) {
            showUserAgreement();
        }
        mTencent = Tencent.createInstance(GlobalConstants.QQ_APP_ID, LoginActivity.this);
        // Handles the QQ authorisation reply: it takes openid, access_token and expires_in, stores
        // them on mTencent, then asks QQ for the user profile and passes it to threePartiesLogin
        // with type "qq".
        iUiListener = new IUiListener() {
            @Override
            public void onComplete(Object object) {
                // A null reply carries no token, so nothing happens and no message is shown.
                if (object == null) {
                    return;
                }
                JSONObject jsonObject = (JSONObject) object;
                try {
                    // getString throws JSONException when a key is absent; the outer catch
                    // swallows it and the login silently stops.
                    final String openId = jsonObject.getString("openid");
                    final String accessToken = jsonObject.getString("access_token");
                    final String expires = jsonObject.getString("expires_in");
                    // The openid and token must be set on mTencent before getQQToken, because the
                    // UserInfo request below is built from that token.
                    mTencent.setOpenId(openId);
                    mTencent.setAccessToken(((JSONObject) object).getString("access_token"), ((JSONObject) object).getString("expires_in"));
                    QQToken qqToken = mTencent.getQQToken();
                    UserInfo info = new UserInfo(getApplicationContext(), qqToken);
                    info.getUserInfo(new IUiListener() {
                        @Override
                        public void onComplete(Object o) {
                            try {
                                // Reads nickname, gender and figureurl_qq_1 from the QQ profile;
                                // the gender text is sent to the server unchanged.
                                String nickname = ((JSONObject) o).getString("nickname");
                                String gender = ((JSONObject) o).getString("gender");
                                String figureurl_qq_1 = ((JSONObject) o).getString("figureurl_qq_1");
                                threePartiesLogin(openId,nickname,gender,figureurl_qq_1,"qq");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Errors and cancels of the profile lookup show nothing; only the
                        // authorisation step itself reports failure below.
                        @Override
                        public void onError(UiError uiError) {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(UiError uiError) {
                ZJToastUtil.showShort("授权失败");
            }

            @Override
            public void onCancel() {
                ZJToastUtil.showShort("授权取消");
            }

        };
        // Registers the Weibo app info before the SsoHandler is created; the last argument is the
        // scope list requested during authorisation.
        WbSdk.install(this, new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        ssoHandler = new SsoHandler(this);
        tv_register = (TextView) findViewById(R.id.tv_register);
        tv_register.setOnClickListener(this);
        edit_account= (EditText) findViewById(R.id.edit_account);
        edit_password= (EditText) findViewById(R.id.edit_password);
        btn_login_commit= (Button) findViewById(R.id.btn_login_commit);
        btn_login_commit.setOnClickListener(this);
        mUserInfoPresenter=new UserInfoPresenter(this);
        mTvUserAgreement = findViewById(R.id.tv_user_agreement);
        mTvPrivacyPolicy = findViewById(R.id.tv_privacy_policy);
        tv_individual_user = findViewById(R.id.tv_individual_user);
        tv_institutional_users = findViewById(R.id.tv_institutional_users);
        // Initial tab state matches userType false: the institutional tab is greyed and its
        // underline hidden.
        tv_institutional_users.setTextColor(Color.parseColor("#CACACA"));
        view_line_left = findViewById(R.id.view_line_left);
        view_line_right = findViewById(R.id.view_line_right);
        view_line_right.setVisibility(View.INVISIBLE);
        // Opens AgreementActivity with the user agreement text from commonBean. CLEAR_TOP with
        // SINGLE_TOP reuses an instance already on the stack instead of stacking a copy.
        mTvUserAgreement.setOnClickListener(v->{
            if(commonBean==null){
                return;
            }
            Intent intent = new Intent(LoginActivity.this,AgreementActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("arg_type","arg_user_agreement");
            intent.putExtra("arg_data",commonBean.getUseragreement());
            startActivity(intent);
        });
        mTvPrivacyPolicy.setOnClickListener(v->{
            // Same as the agreement link but with the privacy policy text; when commonBean is
            // null, the intent is built and then dropped.
            Intent intent = new Intent(LoginActivity.this,AgreementActivity.class);
            if(commonBean==null){
                return;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("arg_type","arg_privacy_policy");
            intent.putExtra("arg_data",commonBean.getPrivacypolicy());
            startActivity(intent);
        });
        }

    /**
     * Returns early when onCreate has already called finish() after a session redirect, so no
     * permission prompt appears over the home screen.
     */
    private void initPermission() {
        if (isFinishing()) {
            return;
        }

        // Asks for external storage write permission through XXPermissions; results only produce
        // toasts and nothing else depends on them.
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // isAll is false when only part of the requested list was granted.
                        if (!isAll) {
                            ZJToastUtil.showShort("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick is true when the denial is permanent, and then the system settings
                        // page for this app is opened.
                        if (quick) {
                            ZJToastUtil.showShort("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(LoginActivity.this);
                        } else {
                            ZJToastUtil.showShort("获取权限失败");
                        }
                    }
                });
    }

    private void getCommon() {
        // Builds the body {"pager":{"current":1,"size":Integer.MAX_VALUE}}, which asks for every
        // record on a single first page; only the first record is kept.
        Map<Object, Object> object = new ArrayMap<>();
        Map<Object,Object> pagerMap = new ArrayMap<>();
        object.put("pager",pagerMap);
        pagerMap.put("current",1);
        pagerMap.put("size",Integer.MAX_VALUE);
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan/common/listing", object, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {
                 CommonDataBean commonDataBean = GsonUtil.GsonToBean(result, CommonDataBean.class);


                // Failures reported by the server, empty record lists and the empty callbacks
                // below all leave commonBean unchanged.
                if (commonDataBean.isSuccess()) {
                    final List<CommonDataBean.ObjBean.RecordsBean> records = commonDataBean.getObj().getRecords();
                    if (records != null && records.size() > 0) {
                        commonBean = records.get(0);
                    }
                }
            }

            @Override
            public void onComplete(String errorCode) {

            }

            @Override
            public void onError(Call call, IOException errorCode) {

            }
        });
    }

    /**
     * Modal consent dialog. It cannot be dismissed with back or an outside touch, so the user must
     * press either confirm or cancel.
     */
    private void showUserAgreement() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_pop_user_privacy, null, false);
        Dialog dialog = new Dialog(this);
        // A transparent window background lets the inflated layout draw its own shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView tvAgreement = (TextView) view.findViewById(R.id.tv_user_agreement);
        Button confirmButton = (Button) view.findViewById(R.id.btn_confirm);
        Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);

        String splitString = "      欢迎使用E安保APP！在你使用时，需要连接数据或者WLAN网络，产生的流量费用请咨询当地运营商。蓝海示例科技非常重视你的隐私保护和个人信息保护。在你使用E安保APP服务前，请认真阅读";
        SpannableString splitSpanString = new SpannableString(splitString);


        String userAgreementString = "《用户服务协议》";
        SpannableString userAgreementSpanString = new SpannableString(userAgreementString);

        String privacyPolicyString = "《隐私政策》";
        SpannableString privacyPolicySpanString = new SpannableString(privacyPolicyString);

        confirmButton.setOnClickListener(v -> {
            // Stores the consent with apply(), which writes in the background, so the dialog is
            // skipped on later launches.
            sharedPreferences.edit().putBoolean("whether_agree", true).apply();
            dialog.dismiss();
        });
        cancelButton.setOnClickListener(v -> {
            // Refusing consent ends the whole process with exit code 0.
            System.exit(0);
        });
        // The span covers the whole link text, from index 0 to its length; updateDrawState colours
        // it #4171FF and removes the default link underline.
        userAgreementSpanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if(commonBean==null){
                    return;
                }
                Intent intent = new Intent(LoginActivity.this,AgreementActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("arg_type","arg_user_agreement");
                intent.putExtra("arg_data",commonBean.getUseragreement());
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#4171FF"));
                ds.setUnderlineText(false);
            }
        }, 0, userAgreementSpanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyPolicySpanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if(commonBean==null){
                    return;
                }
                Intent intent = new Intent(LoginActivity.this,AgreementActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("arg_type","arg_privacy_policy");
                intent.putExtra("arg_data",commonBean.getPrivacypolicy());
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#4171FF"));
                ds.setUnderlineText(false);
            }
        }, 0, privacyPolicySpanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The text is appended in reading order: intro, agreement link, connector, privacy link,
        // closing sentence. LinkMovementMethod is required or the ClickableSpans would ignore
        // taps.
        tvAgreement.append(splitSpanString);
        tvAgreement.append(userAgreementSpanString);
        tvAgreement.append("及");
        tvAgreement.append(privacyPolicySpanString);
        tvAgreement.append("全部条款，你同意并接受全部条款后再开始使用我们的服务。");
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Posts a third-party profile (openId, personName, sex, type, urlPic). type is "qq", "wx" or
     * "wb" depending on the caller.
     */
    private void threePartiesLogin(String openId,String name,String sex,String url,String type){
        Map<Object,Object> objectMap = new HashMap<>();
        objectMap.put("openId",openId);
        objectMap.put("personName",name);
        objectMap.put("sex",sex);
        objectMap.put("type",type);
        objectMap.put("urlPic",url);
        // sign is "21" for the agency tab and "3" for the personal tab. It is read when the
        // request is built, so the tab chosen before authorisation decides it.
        if(userType){
            objectMap.put("sign","21");
        }else{
            objectMap.put("sign","3");
        }
        // Shown here; every path of the callback below dismisses it again.
        mLoadingDialog.show();
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/member/home/thirdPartyLogin", objectMap, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {

                ShowLogUtils.d("TAG",result);
                mLoadingDialog.dismiss();
                // userType is read again when the reply arrives and decides whether the body is
                // parsed as AgencyLoginInfo or LoginUserInfo.
                if(userType){
                    try {
                       final AgencyLoginInfo agencyLoginInfo = GsonUtil.GsonToBean(result, AgencyLoginInfo.class);
                        if (agencyLoginInfo != null) {
                            final String mobile = agencyLoginInfo.getObj().getUser().getMobile();
                            // A null or empty mobile sends the user to BindPhoneActivity before
                            // the success flag is checked, and this activity stays open behind it.
                            if(mobile==null|| "".equals(mobile)){
                                Intent intent= new Intent(LoginActivity.this,BindPhoneActivity.class);
                                startActivity(intent);
                                return;
                            }
                            if (agencyLoginInfo.isSuccess()) {
                                final String businessStatus = agencyLoginInfo.getObj().getBusinessStatus();
                                final String businessId = agencyLoginInfo.getObj().getUser().getBusinessId();
                                // Status "4" or "2" saves the agency session and replaces this
                                // screen with HomeActivity. "0" opens qualification certification
                                // with the business id. Any other value, for example "1", opens
                                // ReviewProgressActivity with status, id and reason.
                                if ("4".equals(businessStatus) || "2".equals(businessStatus)) {
                                    //审核通过
                                    AcountUtils.savAgencyData(agencyLoginInfo);
                                    Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else if ("0".equals(businessStatus)) {
                                    //初次注册用户 入驻
                                    Intent intent = new Intent(LoginActivity.this, EnterpriseQualificationCertificationActivity.class);
                                    intent.putExtra("arg_business_id", businessId);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(LoginActivity.this, ReviewProgressActivity.class);
                                    intent.putExtra("arg_business_status", businessStatus);
                                    intent.putExtra("arg_business_id", businessId);
                                    intent.putExtra("arg_business_reasion", agencyLoginInfo.getObj().getBusinessSHReasion());
                                    startActivity(intent);
                                }
                            } else {
                                ZJToastUtil.showShort(agencyLoginInfo.getMsg());
                                mLoadingDialog.dismiss();
                            }
                        } else {
                            mLoadingDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mLoadingDialog.dismiss();
                    }
                }else{
                    //用户端
                    try {
                        final LoginUserInfo loginUserInfo = GsonUtil.GsonToBean(result, LoginUserInfo.class);
                        if(loginUserInfo!=null){
                            final String mobile = loginUserInfo.getObj().getUser().getMobile();
                            if(mobile==null|| "".equals(mobile)){
                                Intent intent= new Intent(LoginActivity.this,BindPhoneActivity.class);
                                startActivity(intent);
                                return;
                            }
                            if(loginUserInfo.isSuccess()){
                                AcountUtils.savePersonData(loginUserInfo);
                                Intent intent= new Intent(LoginActivity.this,IndividualUserHomeActivity.class);
                                startActivity(intent);
                                finish();
                            }else{
                                ZJToastUtil.showShort(loginUserInfo.getMsg());
                                mLoadingDialog.dismiss();
                            }

                        }else{
                            mLoadingDialog.dismiss();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        mLoadingDialog.dismiss();
                    }
                }
            }

            // Both failure callbacks hide the loading dialog and toast either the returned error
            // text or the IOException message.
            @Override
            public void onComplete(String errorCode) {
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(errorCode);
            }

            @Override
            public void onError(Call call, IOException errorCode) {
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(errorCode.getMessage());
            }
        });
    }

    /**
     * isFastDoubleClick drops rapid repeat taps before any action is dispatched.
     */
    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_register:
                startActivity(new Intent(LoginActivity.this, RoleChoicesActivity.class));
                break;
            case R.id.btn_login_commit:
                // The current tab chooses the endpoint: agencyLogin for institutional users, login
                // for individuals.
                if(userType){
                    agencyLogin();
                }else{
                    login();
                }
                break;
            case R.id.rl_unpay_order://qq登录
                // The QQ reply comes back through onActivityResult, which hands it to the same
                // iUiListener.
                mTencent.login(this, "all", iUiListener);
                break;
            case R.id.rl_to_be_received:
                // Weibo flow: after a valid session, users/show is queried with access_token and
                // uid. The uid becomes openId, and the name, gender and profile_image_url are sent
                // with type "wb". An invalid session, cancel, failure or a failed lookup all end
                // silently.
                ssoHandler.authorize(new WbAuthListener() {
                    @Override
                    public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
                        if (oauth2AccessToken.isSessionValid()) {
                            Map<String,String> paramsMap= new HashMap<>();
                            paramsMap.put("access_token",oauth2AccessToken.getToken());
                            paramsMap.put("uid",oauth2AccessToken.getUid());
                            ShowLogUtils.d("TAG",oauth2AccessToken.getUid());
                            OkHttpManager.getInstance().get("https://api.weibo.com/2/users/show.json", paramsMap, new CallBackUTF8() {
                                @Override
                                public void onSuccess(Response response, String result) {
                                  final WeiBoInfoBean weiBoInfoBean = GsonUtil.GsonToBean(result, WeiBoInfoBean.class);
                                  if(weiBoInfoBean!=null){
                                      threePartiesLogin(oauth2AccessToken.getUid(),weiBoInfoBean.getName(),weiBoInfoBean.getGender(),weiBoInfoBean.getProfile_image_url(),"wb");
                                  }
                                }

                                @Override
                                public void onComplete(String errorCode) {

                                }

                                @Override
                                public void onError(Call call, IOException errorCode) {

                                }
                            });
                        }

                    }

                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {

                    }
                });
                break;
            case R.id.rl_to_be_shipped_order:
                // Registers the WeChat app id and sends an authorisation request with scope
                // snsapi_userinfo. This activity receives the resulting profile in onEvent, not
                // here.
                IWXAPI api = WXAPIFactory.createWXAPI(this, GlobalConstants.WX_APPID, true);
                api.registerApp(GlobalConstants.WX_APPID);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo";
                api.sendReq(req);
                break;
            case R.id.tv_forget_psw:
                // The forgotten-password screen follows the current tab.
                if(userType){
                    startActivity(new Intent(LoginActivity.this, OrganizationForgetsPasswordActivity.class));
                }else{
                    startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
                }
                break;
            // Switches to the institutional tab only when the personal tab is active. It moves the
            // underline to the right and sets userType true, which later logins and third-party
            // requests read.
            case R.id.tv_institutional_users:
                if(Boolean.FALSE.equals(userType)){
                    view_line_left.setVisibility(View.INVISIBLE);
                    view_line_right.setVisibility(View.VISIBLE);
                    tv_institutional_users.setTextColor(Color.parseColor("#CACACA"));
                    tv_individual_user.setTextColor(Color.parseColor("#CACACA"));
                    userType=true;
                }
                break;
            case R.id.tv_individual_user:
                // Unconditionally returns to the personal tab, moving the underline left and
                // clearing userType.
                view_line_left.setVisibility(View.VISIBLE);
                view_line_right.setVisibility(View.INVISIBLE);
                tv_individual_user.setTextColor(Color.parseColor("#CACACA"));
                tv_institutional_users.setTextColor(Color.parseColor("#CACACA"));
                userType=false;
                break;
            default:
                break;
        }

    }

    /**
     * Agency password login. The account must pass MyUtil.isPhoneNumber and the password must be
     * non-empty; only the length is checked, so a password of spaces is sent.
     */
    private void agencyLogin() {
        final String phone = edit_account.getText().toString();
        if(!MyUtil.isPhoneNumber(phone)){
            ZJToastUtil.showShort("请输入正确的手机号");
            return;
        }
        String password = edit_password.getText().toString();
        if(password.length()==0){
            ZJToastUtil.showShort("请输入密码");
            return;
        }
        mLoadingDialog.show();
        Map<Object, Object> objectMap= new HashMap<>();
        objectMap.put("name",phone);
        objectMap.put("passWord",password);

        // The request body uses the keys "name" and "passWord".
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/member/home/qyUserLogin", objectMap, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {
                ShowLogUtils.d("TAG",result);
                try {
                    mLoadingDialog.dismiss();
                    final AgencyLoginInfo agencyLoginInfo = GsonUtil.GsonToBean(result, AgencyLoginInfo.class);
                    if (agencyLoginInfo != null) {
                        if(agencyLoginInfo.isSuccess()){
                            final String businessStatus = agencyLoginInfo.getObj().getBusinessStatus();
                            final String businessId = agencyLoginInfo.getObj().getUser().getBusinessId();
                            // Same routing as the third-party agency branch: for example "2" saves
                            // the session and finishes into HomeActivity, while "0" opens
                            // certification and keeps this screen on the stack.
                            if("4".equals(businessStatus)||"2".equals(businessStatus)){
                                //审核通过
                                AcountUtils.savAgencyData(agencyLoginInfo);
                                Intent intent= new Intent(LoginActivity.this,HomeActivity.class);
                                startActivity(intent);
                                finish();
                            }else if("0".equals(businessStatus)){
                                //初次注册用户 入驻
                                Intent intent= new Intent(LoginActivity.this,EnterpriseQualificationCertificationActivity.class);
                                intent.putExtra("arg_business_id",businessId);
                                startActivity(intent);
                            }else {
                                Intent intent= new Intent(LoginActivity.this,ReviewProgressActivity.class);
                                intent.putExtra("arg_business_status",businessStatus);
                                intent.putExtra("arg_business_id",businessId);
                                intent.putExtra("arg_business_reasion",agencyLoginInfo.getObj().getBusinessSHReasion());
                                startActivity(intent);
                            }
                        }else {
                            ZJToastUtil.showShort(agencyLoginInfo.getMsg());
                            mLoadingDialog.dismiss();
                        }
                    } else {
                        mLoadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadingDialog.dismiss();
                }
            }

            @Override
            public void onComplete(String errorCode) {
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(errorCode);
            }

            @Override
            public void onError(Call call, IOException errorCode) {
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(errorCode.getMessage());
            }
        });

    }

    /**
     * Personal password login with the same phone and password checks as agencyLogin, sent to the
     * individual login endpoint.
     */
    private void login() {
        final String phone = edit_account.getText().toString();
        if(!MyUtil.isPhoneNumber(phone)){
            ZJToastUtil.showShort("请输入正确的手机号");
            return;
        }
        String password = edit_password.getText().toString();
        if(password.length()==0){
            ZJToastUtil.showShort("请输入密码");
            return;
        }
        mLoadingDialog.show();
        Map<Object, Object> objectMap= new HashMap<>();
        objectMap.put("name",phone);
        objectMap.put("passWord",password);

        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/member/home/itUserLogin",objectMap,new CallBackUTF8() {

            @Override
            public void onSuccess(Response response, String result) {
                // The full response body, including the returned session data, is written to the
                // debug log.
                Log.d("LoginActivity"," result = "+result);
                try {
                    final LoginUserInfo loginUserInfo = GsonUtil.GsonToBean(result, LoginUserInfo.class);
                    if(loginUserInfo!=null){
                        // On success the personal session is saved before navigating, so that the
                        // next onCreate redirects straight to IndividualUserHomeActivity.
                        if(loginUserInfo.isSuccess()){
                            AcountUtils.savePersonData(loginUserInfo);
                            Intent intent= new Intent(LoginActivity.this,IndividualUserHomeActivity.class);
                            startActivity(intent);
                            finish();
                        }else{
                            ZJToastUtil.showShort(loginUserInfo.getMsg());
                            mLoadingDialog.dismiss();
                        }

                    }else{
                        mLoadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadingDialog.dismiss();
                }

            }

            // Unlike the agency login, network failures here only hide the loading dialog and show
            // no message.
            @Override
            public void onError(Call call, IOException errorCode) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onComplete(String errorCode) {
                mLoadingDialog.dismiss();
            }
        });


    }

    /**
     * Presenter success callback: hides the loading dialog and moves on through gotToLogin.
     */
    @Override
    public void onReceiveUserInfo(com.evvenor.anshengxinda.bean.UserInfo data) {
        mLoadingDialog.dismiss();
        gotToLogin();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ login result
        if (requestCode == 11101) {
            if (resultCode == RESULT_OK) {
                mTencent.handleLoginData(data, iUiListener);
            }
        }

        // Every result is also forwarded to the Weibo handler, because its authorize flow
        // completes through onActivityResult.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Opens MainActivity with CLEAR_TOP and SINGLE_TOP, so an existing instance is brought forward
     * and the activities above it are cleared, then closes this screen.
     */
    private void gotToLogin() {
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    /**
     * Delivered on the main thread, so threePartiesLogin can show the loading dialog directly. Sex
     * 1 becomes 男, 2 becomes 女, and any other value, for example 0, is sent as an empty string.
     * The type is "wx".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeChatUserInfoBean userInfoBean) {
        //wx
        String openId = userInfoBean.getOpenid();
        String name= userInfoBean.getNickname();
        String url = userInfoBean.getHeadimgurl();
        int sexInt = userInfoBean.getSex();
        String sex="";
        if(sexInt==1){
            sex="男";
        }else if(sexInt==2){
            sex="女";
        }
        ShowLogUtils.d("TAG",url);
        threePartiesLogin(openId,name,sex,url,"wx");

    }



    /**
     * Presenter failure callback: only hides the loading dialog and shows no message.
     */
    @Override
    public void oReceiveUserInfoErr(String err) {
        mLoadingDialog.dismiss();
    }
    /**
     * The loading dialog is dismissed so that no dialog stays attached to the destroyed window.
     * Unregistering here balances the EventBus registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLoadingDialog.dismiss();
        EventBus.getDefault().unregister(this);
    }
}
