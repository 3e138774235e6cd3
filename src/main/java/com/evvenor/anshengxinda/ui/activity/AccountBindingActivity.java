/*
 * Shows which phone, QQ, WeChat and Weibo identities are tied to the logged-in account, and lets
 * the user link a new one. Stored login data (agency or personal) fills the rows. Tapping a row
 * starts that provider's authorization. Each flow ends by resolving an open id, nickname and
 * avatar URL and handing them to threePartiesBind, which posts them to the server and, on success,
 * writes the nickname into the stored login data and the row. QQ and Weibo results come back
 * through onActivityResult and WeChat's through an EventBus event, so the activity stays
 * registered from onCreate until onDestroy.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.AgencyLoginInfo;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.bean.LoginUserInfo;
import com.evvenor.anshengxinda.bean.WeChatUserInfoBean;
import com.evvenor.anshengxinda.bean.WeiBoInfoBean;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.GlobalConstants;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ShowLogUtils;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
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
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

//账号绑定
public class AccountBindingActivity extends DSBaseActivity {
    private TextView mTvMainTitle;
    private ProgressBar mProgressBar1;
    private TextView mTvRight;
    private ImageView mImgRight;
    private View mViewTopTitleLine;
    private AppCompatImageView mIvPhone;
    private AppCompatTextView mTvPhone;
    private RelativeLayout mRlBindPhone;
    private AppCompatImageView mIvQq;
    private AppCompatTextView mTvQq;
    private RelativeLayout mRlBindQq;
    private AppCompatImageView mIvWechat;
    private AppCompatTextView mTvWechat;
    private RelativeLayout mRlBindWechat;
    private AppCompatImageView mIvWeibo;
    private AppCompatTextView mTvWeibo;
    private RelativeLayout mRlBindWeibo;
    /**
     * QQ SDK instance built in initData; the login callback stores the openid and token on it so
     * getQQToken can build the user-info request.
     */
    private Tencent mTencent;
    /**
     * QQ login listener shared by mTencent.login and by handleLoginData in onActivityResult, so
     * both paths end in the same parsing and bind.
     */
    private IUiListener iUiListener;
    /**
     * Cached login records read in initData; when both exist, threePartiesBind updates and saves
     * only agencyData.
     */
    private LoginUserInfo personData;
    private AgencyLoginInfo agencyData;
    /**
     * Weibo SSO handler; onActivityResult forwards results to it so the listener passed to
     * authorize gets called.
     */
    private SsoHandler ssoHandler;
    private ImageView  mImgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the views are built so a WeChat result event can reach onEvent; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_account_binding);
        // initView must run first because initData writes into the views it looks up.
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
        mIvPhone = (AppCompatImageView) findViewById(R.id.iv_phone);
        mTvPhone = (AppCompatTextView) findViewById(R.id.tv_phone);
        mRlBindPhone = (RelativeLayout) findViewById(R.id.rl_bind_phone);
        mIvQq = (AppCompatImageView) findViewById(R.id.iv_qq);
        mTvQq = (AppCompatTextView) findViewById(R.id.tv_qq);
        mRlBindQq = (RelativeLayout) findViewById(R.id.rl_bind_qq);
        mIvWechat = (AppCompatImageView) findViewById(R.id.iv_wechat);
        mTvWechat = (AppCompatTextView) findViewById(R.id.tv_wechat);
        mRlBindWechat = (RelativeLayout) findViewById(R.id.rl_bind_wechat);
        mIvWeibo = (AppCompatImageView) findViewById(R.id.iv_weibo);
        mTvWeibo = (AppCompatTextView) findViewById(R.id.tv_weibo);
        mRlBindWeibo = (RelativeLayout) findViewById(R.id.rl_bind_weibo);

        mImgBack.setOnClickListener(v -> {
            finish();
        });
        mTvMainTitle.setText("账号绑定");

        // 创建微博实例
        WbSdk.install(this, new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        // 创建微博 SSOHandler
        ssoHandler = new SsoHandler(this);
    }

    private void initData() {
        // Both records are read fresh on each call, so the rows reflect data saved elsewhere, for
        // example after a phone change when onActivityResult calls initData again.
        agencyData = AcountUtils.getAgencyData();
        personData = AcountUtils.getPersonData();
        // Agency data is applied first and personal data second, so if both exist the personal
        // values overwrite the phone text and any non-empty names.
        if(agencyData != null){
            AgencyLoginInfo.ObjBean.UserBean user = agencyData.getObj().getUser();
            String qqname = user.getQqname();
            String mobile = user.getMobile();
            String wxname = user.getWxname();
            String wbname = user.getWbname();
            mTvPhone.setText(mobile);
            // A non-empty name counts as already bound: the row shows the name and its click
            // listener is cleared. A null or empty name leaves the row's text and listener as they
            // were.
            if(qqname != null &&!"".equals(qqname)){
                mTvQq.setText(qqname);
                mRlBindQq.setOnClickListener(null);
            }
            if(wxname != null &&!"".equals(wxname)){
                mTvWechat.setText(wxname);
                mRlBindWechat.setOnClickListener(null);
            }
            if(wbname != null &&!"".equals(wbname)){
                mTvWeibo.setText(wbname);
                mRlBindWeibo.setOnClickListener(null);
            }
        }
        if(personData != null){
            LoginUserInfo.ObjBean.UserBean user = personData.getObj().getUser();
            String mobile = user.getMobile();
            String qqname = user.getQqname();
            String wxname = user.getWxname();
            String wbname = user.getWbname();
            mTvPhone.setText(mobile);
            if(qqname != null &&!"".equals(qqname)){
                mTvQq.setText(qqname);
                mRlBindQq.setOnClickListener(null);
            }
            if(wxname != null &&!"".equals(wxname)){
                mTvWechat.setText(wxname);
                mRlBindWechat.setOnClickListener(null);
            }
            if(wbname != null &&!"".equals(wbname)){
                mTvWeibo.setText(wbname);
                mRlBindWeibo.setOnClickListener(null);
            }
        }

       //QQ登陆
        mTencent = Tencent.createInstance(GlobalConstants.QQ_APP_ID, AccountBindingActivity.this);
        // Recreated on every initData call, replacing the previous listener that mTencent.login
        // and handleLoginData would otherwise use.
        iUiListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                // A null result ends the flow with no message to the user.
                if(o == null){
                    return;
                }
                JSONObject jb = (JSONObject) o;
                try {
                    // A missing key throws JSONException, which the outer catch swallows, so no
                    // bind request is sent.
                    final String openId = jb.getString("openid");
                    String accessToken = jb.getString("access_token");
                    String expires = jb.getString("expires_in");
                    // The openid and token are stored on mTencent before getQQToken, which reads
                    // them to build the user-info request below.
                    mTencent.setOpenId(openId);
                    mTencent.setAccessToken(((JSONObject) o).getString("access_token"), ((JSONObject) o).getString("expires_in"));

                    // 获取用户信息
                    QQToken qqToken = mTencent.getQQToken();
                    // Second request: the nickname and avatar come from this user-info call, not
                    // from the login response.
                    UserInfo info = new UserInfo(getApplicationContext(), qqToken);
                    info.getUserInfo(new IUiListener() {
                        @Override
                        public void onComplete(Object o) {
                            try {
                                String nickName = ((JSONObject) o).getString("nickname");
                                String sex = ((JSONObject) o).getString("gender");
                                String headIcon = ((JSONObject) o).getString("figureurl_qq_1");
                                // openId is the value captured from the login response; the
                                // nickname and the figureurl_qq_1 avatar URL come from the
                                // user-info reply.
                                threePartiesBind(openId,"qq",nickName,headIcon);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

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
    }

    //绑定
    private void threePartiesBind(String openId,String type,String nickName,String headIcon) {
        // These keys are what the bind endpoint receives. The type tag is qq, wb or wx and decides
        // which stored field and row are updated on success.
        Map<Object, Object> map = new HashMap<>();
        map.put("openId",openId);
        map.put("personName", nickName);
        map.put("type",type);
        map.put("urlPic",  headIcon);
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/member/user/bindThirdParty",map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String obj) {
                // The reply is parsed into HttpResBean, and its message is toasted whether or not
                // the bind succeeded.
                HttpResBean httpResBean = GsonUtil.GsonToBean(obj, HttpResBean.class);
                if(httpResBean.isSuccess()){
                    ZJToastUtil.showShort(httpResBean.getMsg());
                   // Only one record is updated: agency data when present, otherwise personal
                   // data. The changed object is saved back through AcountUtils so a later
                   // initData shows the binding. Example: a Weibo bind with type wb sets wbname
                   // and the Weibo row text, then calls savAgencyData.
                   if(agencyData != null){
                       AgencyLoginInfo.ObjBean.UserBean user =agencyData.getObj().getUser();
                       // A type other than the three tags changes no field, but the record is
                       // still saved.
                       if("qq".equals(type)){
                           user.setQqname(nickName);
                           mTvQq.setText(nickName);
                       }else if("wb".equals(type)){
                           user.setWbname(nickName);
                           mTvWeibo.setText(nickName);
                       }else if("wx".equals(type)){
                           user.setWxname(nickName);
                           mTvWechat.setText(nickName);
                       }
                       AcountUtils.savAgencyData(agencyData);
                   }else if(personData != null){
                       LoginUserInfo.ObjBean.UserBean user =personData.getObj().getUser();
                       if("qq".equals(type)){
                           user.setQqname(nickName);
                           mTvQq.setText(nickName);
                       }else if("wb".equals(type)){
                           user.setWbname(nickName);
                           mTvWeibo.setText(nickName);
                       }else if("wx".equals(type)){
                           user.setWxname(nickName);
                           mTvWechat.setText(nickName);
                       }
                       AcountUtils.savePersonData(personData);
                   }
                }else{
                    ZJToastUtil.showShort(httpResBean.getMsg());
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

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        // Dispatches on the id of the tapped view; ids not listed fall through and do nothing.
        switch (v.getId()){
            case R.id.rl_bind_phone://手机
                Intent intent = new Intent(this, ChangeBindPhoneActivity.class);
                // REQ_CHANG_PHONE lets onActivityResult reload the rows when the phone screen
                // returns RESULT_OK.
                startActivityForResult(intent, ChangeBindPhoneActivity.REQ_CHANG_PHONE);
                break;
            case R.id.rl_bind_qq://Qq
                // The login result returns through onActivityResult, which hands it to
                // handleLoginData with this same iUiListener.
                mTencent.login(AccountBindingActivity.this, "all", iUiListener);
                break;
            case R.id.rl_bind_wechat://微信
                // The app id is registered with WeChat before sendReq. The authorization reply is
                // not read here; onEvent receives a WeChatUserInfoBean from the EventBus and
                // completes the bind.
                IWXAPI api = WXAPIFactory.createWXAPI(this, GlobalConstants.WX_APPID,true);
                api.registerApp(GlobalConstants.WX_APPID);
                SendAuth.Req request = new SendAuth.Req();
                // snsapi_userinfo asks for profile access, which the later nickname and avatar
                // rely on.
                request.scope = "snsapi_userinfo";
                request.state = "wechat_sdk_demo";
                api.sendReq(request);
                break;
            case R.id.rl_bind_weibo://微博
                // The authorization result arrives through onActivityResult, which passes it to
                // ssoHandler.authorizeCallBack.
                ssoHandler.authorize(new WbAuthListener() {
                    @Override
                    public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
                        // An invalid session is dropped without any message or request.
                        if(oauth2AccessToken.isSessionValid()){
                            Map<String, String> map = new HashMap<>();
                            map.put("access_token",oauth2AccessToken.getToken());
                            map.put("uid", oauth2AccessToken.getUid());
                            ShowLogUtils.d("TAG", oauth2AccessToken.getUid());
                            // The token only proves the login. The display name and avatar come
                            // from this users/show call, keyed by the access_token and uid
                            // parameters.
                            OkHttpManager.getInstance().get("https://api.weibo.com/2/users/show.json", map , new CallBackUTF8() {
                                @Override
                                public void onSuccess(Response response, String obj) {
                                    WeiBoInfoBean weiBoInfoBean = GsonUtil.GsonToBean(obj, WeiBoInfoBean.class);
                                    // A null parse result skips the bind. The Weibo uid is used as
                                    // the openId with type wb.
                                    if (weiBoInfoBean != null) {
                                        String uid = oauth2AccessToken.getUid();
                                        threePartiesBind(uid,"wb",weiBoInfoBean.getName(),weiBoInfoBean.getProfile_image_url());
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
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {

                    }
                });
                break;
        }
    }

    //微信授权返回更换数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void onEvent(WeChatUserInfoBean event){
        // The event's openid, nickname and headimgurl are passed to threePartiesBind with type wx.
        String openid = event.getOpenid();
        String nickname = event.getNickname();
        String headimgurl = event.getHeadimgurl();
        ShowLogUtils.d("TAG",headimgurl);
        threePartiesBind(openid,"wx",nickname,headimgurl);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //qq回调（QQ 登录请求码）
        if(requestCode == 11101 && resultCode == RESULT_OK){
            // The QQ SDK parses the returned intent and calls iUiListener's onComplete, onError or
            // onCancel.
            mTencent.handleLoginData(data, iUiListener);
        }
        // Reloads the rows after a phone change; this also recreates mTencent and iUiListener.
        if(requestCode == ChangeBindPhoneActivity.REQ_CHANG_PHONE && resultCode == RESULT_OK){
            initData();
        }
        // Every result reaches the Weibo handler whatever its request code, leaving the SDK to
        // pick out its own.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it the bus would keep delivering events to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
