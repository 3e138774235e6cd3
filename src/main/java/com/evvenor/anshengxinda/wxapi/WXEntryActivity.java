/*
 * Receives the results that WeChat delivers to the app and finishes after each one. onCreate and
 * onNewIntent pass the Intent to the IWXAPI, which calls onReq or onResp; an Intent it cannot
 * handle closes the activity at once. For a successful login authorization, the returned code goes
 * to WeChatSignInService.getUserInfo, and the resulting JSON is parsed and posted on the default
 * EventBus. A cancel or a failure shows a toast instead.
 */
package com.evvenor.anshengxinda.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evvenor.anshengxinda.bean.WeChatUserInfoBean;
import com.evvenor.anshengxinda.tools.GlobalConstants;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调：微信登录授权后用授权码换取用户信息，以 WeChatUserInfoBean 经 EventBus 交给登录页和账号绑定页
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument asks the SDK to check the app's signature.
        api = WXAPIFactory.createWXAPI(this, GlobalConstants.WX_APPID, true);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest delivery.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only SendAuth responses are acted on; any other response just finishes the activity.
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                WeChatSignInService.getUserInfo(GlobalConstants.WX_APPID, ((SendAuth.Resp) resp).code, new WeChatSignInService.Listener() {
                    @Override
                    public void onComplete(String userInfoJson) {
                        // A plain post, not a sticky one, reaches only the subscribers registered
                        // when it is made.
                        EventBus.getDefault().post(GsonUtil.GsonToBean(userInfoJson, WeChatUserInfoBean.class));
                    }

                    @Override
                    public void onCancel() {
                        ZJToastUtil.showShort("授权取消");
                    }
                });
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ZJToastUtil.showShort("授权取消");
            } else {
                ZJToastUtil.showShort("授权失败");
            }
        }
        finish();
    }
}
