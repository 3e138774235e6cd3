/*
 * Covers the registration paths. The role-choice screen opens personal or agency registration.
 * Personal registration needs matching passwords, stores a user the test finds by mobile and leads
 * through the success screen to login. Agency registration creates a business and opens
 * certification with its id. Other tests check what the review-progress screen shows for the
 * status and data passed in, and where each row of the role list leads depending on whether the
 * user is logged in. Codes come from the server's session and log through the helpers.
 */
package com.evvenor.anshengxinda.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.bean.PersonInfoBean;
import com.evvenor.anshengxinda.ui.activity.AgencyRegistrationActivity;
import com.evvenor.anshengxinda.ui.activity.EnterpriseQualificationCertificationActivity;
import com.evvenor.anshengxinda.ui.activity.ImproveResumeInformationActivity;
import com.evvenor.anshengxinda.ui.activity.LoginActivity;
import com.evvenor.anshengxinda.ui.activity.RegisterActivity;
import com.evvenor.anshengxinda.ui.activity.ReviewProgressActivity;
import com.evvenor.anshengxinda.ui.activity.RoleChoicesActivity;
import com.evvenor.anshengxinda.ui.activity.SelectRoleActivity;
import com.evvenor.anshengxinda.ui.activity.enterprise_user.EnterpriseHomeActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Choosing a role, personal and agency registration, review progress, the role list. */
public class RegistrationTest extends AccountTestBase {

    @Test
    public void roleChoiceLeadsToTheMatchingRegistration() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_register);
        Intent choose = nextStarted(login);
        assertEquals(RoleChoicesActivity.class.getName(), choose.getComponent().getClassName());
        RoleChoicesActivity roles = launch(RoleChoicesActivity.class, choose);
        // Each choice uses a fresh screen built from the same intent, so the first choice's
        // checked box does not carry over.
        click(roles, R.id.cb_individual_user);
        click(roles, R.id.bt_next_step);
        assertEquals(RegisterActivity.class.getName(), nextStarted(roles).getComponent().getClassName());

        roles = launch(RoleChoicesActivity.class, choose);
        click(roles, R.id.cb_employer);
        click(roles, R.id.bt_next_step);
        assertEquals(AgencyRegistrationActivity.class.getName(), nextStarted(roles).getComponent().getClassName());
    }

    @Test
    public void personalRegistrationStoresTheUserAndSendsThemToLogIn() {
        RegisterActivity register = launch(RegisterActivity.class);
        type(register, R.id.edit_phone, "13800000011");
        type(register, R.id.edit_pic_code, imageCode(register));
        type(register, R.id.edit_code, smsCode(register, R.id.tv_btn_get_code, "13800000011"));
        type(register, R.id.et_new_password, "secret11");
        // The confirmation differs from the password, so the commit only shows the mismatch toast.
        type(register, R.id.et_password_confirm, "secret12");
        click(register, R.id.btn_commit);
        toastShown("两次输入的密码不一致");

        type(register, R.id.et_password_confirm, "secret11");
        click(register, R.id.btn_commit);
        // started waits for the server's answer that opens the next screen, so the user record
        // exists when it is read below.
        Intent done = started(register);
        JsonObject user = user("mobile", "13800000011");
        assertEquals("3", user.get("sign").getAsString());
        assertEquals("secret11", user.get("password").getAsString());
        ReviewProgressActivity progress = launch(ReviewProgressActivity.class, done);
        assertTrue(texts(progress.getWindow().getDecorView()).contains("您已经注册成功了，请前往登录"));
        click(progress, R.id.bt_success);
        assertEquals(LoginActivity.class.getName(), nextStarted(progress).getComponent().getClassName());

        // A second registration with the same number is refused, and the stored password stays the
        // first one.
        register = launch(RegisterActivity.class);
        type(register, R.id.edit_phone, "13800000011");
        type(register, R.id.edit_pic_code, imageCode(register));
        type(register, R.id.edit_code, smsCode(register, R.id.tv_btn_get_code, "13800000011"));
        type(register, R.id.et_new_password, "secret13");
        type(register, R.id.et_password_confirm, "secret13");
        click(register, R.id.btn_commit);
        toastShown("该手机号已注册");
        assertEquals("secret11", user("mobile", "13800000011").get("password").getAsString());
    }

    @Test
    public void agencyRegistrationCreatesANewBusinessToCertify() {
        AgencyRegistrationActivity register = launch(AgencyRegistrationActivity.class);
        type(register, R.id.edit_name, "王总");
        // The mobile number goes into edit_taxpayer_number, and the user is later found by that
        // same number.
        type(register, R.id.edit_taxpayer_number, "13800000012");
        type(register, R.id.edit_pic_code, imageCode(register));
        type(register, R.id.edit_code, smsCode(register, R.id.tv_btn_get_code, "13800000012"));
        type(register, R.id.edit_login_password, "secret12");
        type(register, R.id.edit_confirm_password, "secret12");
        click(register, R.id.btn_commit);
        Intent certify = started(register);
        assertEquals(EnterpriseQualificationCertificationActivity.class.getName(), certify.getComponent().getClassName());
        JsonObject user = user("mobile", "13800000012");
        assertEquals("21", user.get("sign").getAsString());
        assertEquals("王总", user.get("name").getAsString());
        // The business id passed to certification is the one stored on the new user, and that
        // business starts with status "0".
        assertEquals(user.get("businessId").getAsString(), certify.getStringExtra("arg_business_id"));
        assertEquals("0", server().store.find("businesses", user.get("businessId").getAsString()).get("businessStatus").getAsString());
    }

    @Test
    public void agreementLinksWaitForTheTextsAndAFailedImageCodeKeepsThePicture() {
        // Status 0 shows up in the server log as "dropped". Both screens request the listing when
        // created, hence the wait for two dropped lines.
        server().breakPath("/ebaoan/common/listing", 0);
        RegisterActivity register = launch(RegisterActivity.class);
        AgencyRegistrationActivity agency = launch(AgencyRegistrationActivity.class);
        waitFor(() -> server().log().stream().filter(l -> l.endsWith("listing -> dropped")).count() == 2);
        settle();
        // With the listing never loaded, tapping either agreement link starts nothing on either
        // screen.
        for (android.app.Activity a : new android.app.Activity[]{register, agency}) {
            click(a, R.id.tv_user_agreement);
            click(a, R.id.tv_privacy_policy);
            assertNull(nextStarted(a));
        }

        // A picture is loaded first, so the failed refresh below has a bitmap to keep.
        imageCode(register);
        server().breakPath("/member/home/imgCode", 500);
        click(register, R.id.iv_code_pic);
        waitFor(() -> server().log().contains("GET /member/home/imgCode -> 500"));
        settle();
        // After the 500 answer, the image view still holds a drawable with a bitmap.
        assertNotNull(((BitmapDrawable) ((ImageView) register.findViewById(R.id.iv_code_pic)).getDrawable()).getBitmap());
    }

    @Test
    public void reviewProgressShowsTheStatusAndResubmitsARejection() {
        // Status "3" with a business id and a reason shows the failure block with the reason.
        // Resubmitting opens certification with the same id.
        Intent rejected = new Intent().putExtra("arg_business_status", "3").putExtra("arg_business_id", "1001")
                .putExtra("arg_business_reasion", "营业执照不清晰");
        ReviewProgressActivity progress = launch(ReviewProgressActivity.class, rejected);
        assertEquals(View.VISIBLE, progress.findViewById(R.id.ll_audit_failure).getVisibility());
        assertTrue(texts(progress.getWindow().getDecorView()).contains("失败原因：营业执照不清晰"));
        click(progress, R.id.bt_resubmit);
        Intent certify = nextStarted(progress);
        assertEquals(EnterpriseQualificationCertificationActivity.class.getName(), certify.getComponent().getClassName());
        assertEquals("1001", certify.getStringExtra("arg_business_id"));

        // Given resume data instead of a business id, the failure block shows the resume's reason,
        // and resubmitting opens the resume screen.
        PersonInfoBean.ObjBean.RecordsBean resume = new PersonInfoBean.ObjBean.RecordsBean();
        resume.setShresion("照片不清晰");
        progress = launch(ReviewProgressActivity.class, new Intent().putExtra("arg_business_status", "3").putExtra("arg_resume_data", resume));
        assertTrue(texts(progress.getWindow().getDecorView()).contains("失败原因：照片不清晰"));
        click(progress, R.id.bt_resubmit);
        assertEquals(ImproveResumeInformationActivity.class.getName(), nextStarted(progress).getComponent().getClassName());

        // Status "1" shows the submitted block and hides the failure block.
        progress = launch(ReviewProgressActivity.class, new Intent().putExtra("arg_business_status", "1"));
        assertEquals(View.VISIBLE, progress.findViewById(R.id.ll_Information_submitted).getVisibility());
        assertEquals(View.GONE, progress.findViewById(R.id.ll_audit_failure).getVisibility());
    }

    @Test
    public void roleListOpensTheHomesWhenLoggedInAndRegistrationOtherwise() {
        // With the login flag true, rows 1 and 2 open the two homes and row 0 starts nothing.
        // Without the extra, below, row 0 opens personal registration.
        SelectRoleActivity list = launch(SelectRoleActivity.class, new Intent().putExtra(SelectRoleActivity.ARG_WHETHER_THE_LOGIN, true));
        RecyclerView roles = list.findViewById(R.id.recycler_view);
        assertEquals(4, roles.getAdapter().getItemCount());
        click(roles.getChildAt(1));
        assertEquals(HomeActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        click(roles.getChildAt(2));
        assertEquals(EnterpriseHomeActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        click(roles.getChildAt(0));
        assertNull(nextStarted(list));

        list = launch(SelectRoleActivity.class);
        click(((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(0));
        assertEquals(RegisterActivity.class.getName(), nextStarted(list).getComponent().getClassName());
    }
}
