/*
 * Covers sign-in. Personal or agency data saved beforehand sends the login screen straight to the
 * matching home. Personal login is checked field by field, then against the password the server
 * keeps. For an agency, the next screen depends on the business status stored on the server, which
 * the tests change between logins. QQ, WeChat and Weibo answers are injected through test hooks,
 * and an unknown QQ or Weibo user is sent to bind a phone. A dropped thirdPartyLogin or
 * qyUserLogin request must still take the loading dialog down.
 */
package com.evvenor.anshengxinda.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.bean.AgencyLoginInfo;
import com.evvenor.anshengxinda.bean.LoginUserInfo;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.ui.activity.BindPhoneActivity;
import com.evvenor.anshengxinda.ui.activity.EnterpriseQualificationCertificationActivity;
import com.evvenor.anshengxinda.ui.activity.IndividualUserHomeActivity;
import com.evvenor.anshengxinda.ui.activity.LoginActivity;
import com.evvenor.anshengxinda.ui.activity.ReviewProgressActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.HomeActivity;
import com.google.gson.JsonObject;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Returning users; personal login; agency login; QQ, WeChat and Weibo sign-in; binding a phone. */
public class SignInTest extends AccountTestBase {

    @Test
    public void returningPersonalOrAgencyUserLandsOnTheirHome() {
        // With person data already saved, the login screen starts the personal home at once and
        // finishes itself.
        AcountUtils.savePersonData(GsonUtil.GsonToBean("{\"success\":true,\"obj\":{\"userid\":7,\"user\":{\"id\":7,\"mobile\":\"13800000001\",\"trueName\":\"张三\"}}}", LoginUserInfo.class));
        LoginActivity login = launch(LoginActivity.class);
        Intent home = nextStarted(login);
        assertEquals(IndividualUserHomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(texts(launch(IndividualUserHomeActivity.class, home).getWindow().getDecorView()).contains("您好，张三"));

        // The person data is cleared so that only the saved agency data decides where login goes.
        AcountUtils.clearPersonData();
        AcountUtils.savAgencyData(GsonUtil.GsonToBean("{\"success\":true,\"obj\":{\"userid\":8,\"businessStatus\":\"2\",\"user\":{\"id\":8,\"mobile\":\"13800000002\",\"name\":\"李经理\"}}}", AgencyLoginInfo.class));
        login = launch(LoginActivity.class);
        home = nextStarted(login);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(texts(launch(HomeActivity.class, home).getWindow().getDecorView()).contains("欢迎，李经理"));
    }

    @Test
    public void personalLoginChecksTheFieldsThenThePasswordTheServerKeeps() {
        seedUser("3", "13800000001", "secret1", null);
        LoginActivity login = launch(LoginActivity.class);
        // Checks run in order: the phone number first, then an empty password, then the server's
        // password check. None of the three starts a screen or saves person data.
        click(login, R.id.btn_login_commit);
        toastShown("请输入正确的手机号");
        type(login, R.id.edit_account, "13800000001");
        click(login, R.id.btn_login_commit);
        toastShown("请输入密码");
        type(login, R.id.edit_password, "wrong");
        click(login, R.id.btn_login_commit);
        toastShown("用户名或密码错误");
        assertNull(nextStarted(login));
        assertNull(AcountUtils.getPersonData());

        type(login, R.id.edit_password, "secret1");
        click(login, R.id.btn_login_commit);
        assertEquals(IndividualUserHomeActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals("张三", AcountUtils.getPersonData().getObj().getUser().getTrueName());
    }

    @Test
    public void agencyLoginGoesWhereItsBusinessStatusLeads() {
        // A business status of "0" sends the agency to certification, carrying its business id.
        JsonObject agency = seedUser("21", "13800000002", "secret2", "0");
        String businessId = agency.get("businessId").getAsString();
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_institutional_users);
        type(login, R.id.edit_account, "13800000002");
        type(login, R.id.edit_password, "secret2");
        click(login, R.id.btn_login_commit);
        Intent certify = started(login);
        assertEquals(EnterpriseQualificationCertificationActivity.class.getName(), certify.getComponent().getClassName());
        assertEquals(businessId, certify.getStringExtra("arg_business_id"));

        // The store record is changed in place, so the next login reads status "3". The review
        // screen gets the status and reason, and no agency data is saved.
        server().store.find("businesses", businessId).addProperty("businessStatus", "3");
        click(login, R.id.btn_login_commit);
        Intent review = started(login);
        assertEquals(ReviewProgressActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("3", review.getStringExtra("arg_business_status"));
        assertEquals("营业执照不清晰", review.getStringExtra("arg_business_reasion"));
        assertNull(AcountUtils.getAgencyData());

        // Status "2" leads to the agency home, and the agency data saved then carries the business
        // name.
        server().store.find("businesses", businessId).addProperty("businessStatus", "2");
        click(login, R.id.btn_login_commit);
        assertEquals(HomeActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals("平安保安公司", AcountUtils.getAgencyData().getObj().getBusinessName());
    }

    @Test
    public void qqSignInWithoutPhoneBindsOneAndThenLandsHome() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        JSONObject qq = new JSONObject().put("openid", "qq-open-1").put("access_token", "t").put("expires_in", "7776000")
                .put("nickname", "QQ用户").put("gender", "男").put("figureurl_qq_1", "");
        Tencent.setTestLoginResult(qq);
        // This click after setting the QQ result starts the QQ sign-in. An unknown openid creates
        // a server user with the QQ nickname and asks for a phone.
        click(login, R.id.rl_unpay_order);
        Intent bind = started(login);
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("QQ用户", user("qqOpenId", "qq-open-1").get("qqname").getAsString());

        BindPhoneActivity bindPhone = launch(BindPhoneActivity.class, bind);
        type(bindPhone, R.id.edit_phone, "13800000005");
        String code = smsCode(bindPhone, R.id.tv_btn_get_code, "13800000005");
        // A wrong SMS code only shows the toast; the correct one finishes the screen and stores
        // the mobile on the QQ user's record.
        type(bindPhone, R.id.edit_code, wrongCode(code));
        click(bindPhone, R.id.btn_commit);
        toastShown("验证码错误");
        type(bindPhone, R.id.edit_code, code);
        click(bindPhone, R.id.btn_commit);
        waitFor(bindPhone::isFinishing);
        assertEquals("13800000005", user("qqOpenId", "qq-open-1").get("mobile").getAsString());

        // The QQ result is set again for the second sign-in. Now that the QQ user has a phone,
        // login goes straight to the personal home.
        Tencent.setTestLoginResult(qq);
        click(login, R.id.rl_unpay_order);
        assertEquals(IndividualUserHomeActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals("QQ用户", AcountUtils.getPersonData().getObj().getUser().getQqname());
    }

    @Test
    public void weChatSignInOfAnAgencyReachesCertificationThenItsHome() {
        JsonObject agency = seedUser("21", "13800000006", "secret6", "0");
        // Puts the WeChat openid on the seeded agency, so the WeChat sign-in below finds that
        // agency.
        agency.addProperty("wxOpenId", "wx-open-1");
        String businessId = agency.get("businessId").getAsString();
        String profile = "{\"openid\":\"wx-open-1\",\"nickname\":\"微信用户\",\"sex\":1,\"headimgurl\":\"\"}";
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_institutional_users);
        // The WeChat tap on the institution tab is made first; weChatSignsIn then delivers
        // WeChat's answer to WXEntryActivity.
        click(login, R.id.rl_to_be_shipped_order);
        weChatSignsIn(profile);
        Intent certify = started(login);
        assertEquals(EnterpriseQualificationCertificationActivity.class.getName(), certify.getComponent().getClassName());
        assertEquals(businessId, certify.getStringExtra("arg_business_id"));

        // Once the business status is "2", the same WeChat sign-in reaches the agency home and
        // saves the agency's mobile.
        server().store.find("businesses", businessId).addProperty("businessStatus", "2");
        weChatSignsIn(profile);
        assertEquals(HomeActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals("13800000006", AcountUtils.getAgencyData().getObj().getUser().getMobile());
    }

    @Test
    public void weiboSignInOfANewUserAsksForAPhone() {
        LoginActivity login = launch(LoginActivity.class);
        weiboSignsIn("5001", "微博用户");
        click(login, R.id.rl_to_be_received);
        assertEquals(BindPhoneActivity.class.getName(), started(login).getComponent().getClassName());
        // The unknown Weibo uid creates a server user holding the Weibo name before the phone
        // binding starts.
        assertEquals("微博用户", user("wbOpenId", "5001").get("wbname").getAsString());
    }

    @Test
    public void aNetworkFaultOnQqOrAgencySignInTakesTheLoadingDialogDown() throws Exception {
        // The pattern covers both endpoints, and status 0 logs each request as "dropped". Each
        // half waits for its dropped line and settles before checking that the latest dialog is no
        // longer showing.
        server().breakPath("/member/home/(thirdPartyLogin|qyUserLogin)", 0);
        LoginActivity login = launch(LoginActivity.class);
        Tencent.setTestLoginResult(new JSONObject().put("openid", "qq-open-2").put("access_token", "t").put("expires_in", "7776000")
                .put("nickname", "QQ用户").put("gender", "男").put("figureurl_qq_1", ""));
        click(login, R.id.rl_unpay_order);
        waitFor(() -> server().log().contains("POST /member/home/thirdPartyLogin -> dropped"));
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The agency half reuses the same login screen after the QQ failure, switching to the
        // institution tab first.
        click(login, R.id.tv_institutional_users);
        type(login, R.id.edit_account, "13800000002");
        type(login, R.id.edit_password, "secret2");
        click(login, R.id.btn_login_commit);
        waitFor(() -> server().log().contains("POST /member/home/qyUserLogin -> dropped"));
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
