/*
 * Drives the enterprise user's screens under Robolectric, reaching them the way a person would:
 * agency login, the agency home grid, the role picker, then the enterprise home. Small helpers
 * replay that tap path and open the user center or the recommended-guard list on top of it. Tests
 * tap views, fill fields and confirm dialogs, then check three things: what the screens show, how
 * many requests of each kind the server log records, and what the server's store holds afterwards.
 * Request counts are compared with exact totals, so a test that can meet a request twice counts
 * before and after.
 */
package com.evvenor.anshengxinda.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.agency.AgencyTestBase;
import com.evvenor.anshengxinda.listing.ListingTestBase;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.ui.activity.AgreementActivity;
import com.evvenor.anshengxinda.ui.activity.AttendanceLocationActivity;
import com.evvenor.anshengxinda.ui.activity.InterviewContactActivity;
import com.evvenor.anshengxinda.ui.activity.LoginActivity;
import com.evvenor.anshengxinda.ui.activity.SelectRoleActivity;
import com.evvenor.anshengxinda.ui.activity.enterprise_user.EnterpriseHomeActivity;
import com.evvenor.anshengxinda.ui.activity.enterprise_user.EnterpriseUserCenterActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.AboutActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.CompanyInformationActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.HomeActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.InterviewManagementActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.InterviewManagementDetailsActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.InvitedInterviewActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.PostRecruitmentActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.RecruitmentDetailsActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.RecruitmentRequirementsActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.ResumeDetailsActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.SecurityGuardActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/** The enterprise user's home, user center, company, requirements, interviews, guards and quitting. */
public class EnterpriseUserTest extends ListingTestBase {

    /** The way in, by taps: an agency signs in on the login screen, taps its role tile and picks 企业用户. */
    private static EnterpriseHomeActivity enterpriseHome() {
        // Every call replays the whole sign-in and role choice, so each caller gets a fresh chain
        // of activities rather than sharing one.
        HomeActivity agencyHome = AgencyTestBase.agencyHomeFromLogin();
        // The tap only starts the next screen; opened is then given the tapped screen and the
        // class it is expected to lead to.
        AgencyTestBase.row(agencyHome.findViewById(R.id.rv_grid), 9).performClick();
        SelectRoleActivity roles = opened(agencyHome, SelectRoleActivity.class);
        ((RecyclerView) roles.findViewById(R.id.recycler_view)).getChildAt(2).performClick();
        // Fails unless the role row really leads to the enterprise home, so a change in the role
        // list's order shows up here first.
        return opened(roles, EnterpriseHomeActivity.class);
    }

    /**
     * Builds a new enterprise home each time, so a test that calls this twice goes through login
     * twice and the log's request counts keep growing across both.
     */
    private static EnterpriseUserCenterActivity userCenter() {
        return open(enterpriseHome(), R.id.rl_user, EnterpriseUserCenterActivity.class);
    }

    /** The recommended guards, once listed. */
    private static SecurityGuardActivity guards() {
        // The list is filled from a recommend request; waiting for exactly one such request, then
        // settling, lets the response reach the adapter before a caller reads rows.
        SecurityGuardActivity guards = open(enterpriseHome(), R.id.rl_security, SecurityGuardActivity.class);
        waitFor(() -> count("POST /anbao/recommend") == 1);
        settle();
        return guards;
    }

    /**
     * The guard list lives inside the pager's first page view, so this only works after the pager
     * has created that page.
     */
    private static RecyclerView guardList(SecurityGuardActivity guards) {
        return ((ViewPager) guards.findViewById(R.id.account_viewpager)).getChildAt(0).findViewById(R.id.rv_security);
    }

    @Test
    public void theEnterpriseRoleOpensItsHomeAndUserCenter() {
        EnterpriseHomeActivity home = enterpriseHome();
        // The home is the root of the enterprise role, which is why its back arrow is hidden
        // rather than merely disabled.
        assertEquals("E安保", text(home, R.id.tv_main_title));
        assertEquals(View.GONE, home.findViewById(R.id.img_back).getVisibility());

        EnterpriseUserCenterActivity center = open(home, R.id.rl_user, EnterpriseUserCenterActivity.class);
        assertEquals("个人中心", text(center, R.id.tv_main_title));
    }

    /**
     * Save is refused while a required field is empty and goes through once it is filled, which is
     * seen as the screen finishing and a single PUT.
     */
    @Test
    public void theCompanyRecordIsShownAndSavedOnlyWhenComplete() throws Exception {
        CompanyInformationActivity company = open(userCenter(), R.id.rl_corporate_information, CompanyInformationActivity.class);
        // The fields are filled from the server after the screen opens; editing before this wait
        // would let the loaded record overwrite the test's text.
        waitFor(() -> text(company, R.id.et_company_name).length() > 0);
        assertEquals("华安示例物业管理有限公司", text(company, R.id.et_company_name));
        assertEquals("中山北路100号", text(company, R.id.tv_detailed_address));

        ((TextView) company.findViewById(R.id.tv_scale_company)).setText("");
        // With the scale blank the save stops at a toast and sends nothing, which is why exactly
        // one PUT is expected at the end.
        company.findViewById(R.id.bt_save).performClick();
        assertEquals("请填写公司规模", ShadowToast.getTextOfLatestToast());
        ((TextView) company.findViewById(R.id.tv_scale_company)).setText("500人以上");
        ((TextView) company.findViewById(R.id.tv_company_introduction)).setText("新的公司介绍");
        company.findViewById(R.id.bt_save).performClick();

        // Finishing is the screen's sign that the PUT succeeded; only then is the store read back.
        waitFor(company::isFinishing);
        JsonObject stored = server().store.find("companymsg", "1");
        assertEquals("500人以上", stored.get("companynum").getAsString());
        assertEquals("新的公司介绍", stored.get("companyprofile").getAsString());
        assertEquals(1, count("PUT /ebaoan/companymsg/1"));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheServersTexts() {
        EnterpriseUserCenterActivity center = userCenter();
        // Reading the count first lets the wait look for one more listing request, however many
        // screens on the path already sent one.
        int asked = count("POST /ebaoan/common/listing");
        AboutActivity about = open(center, R.id.rl_about, AboutActivity.class);
        assertEquals("1.0", text(about, R.id.tv_version));
        waitFor(() -> count("POST /ebaoan/common/listing") == asked + 1);
        // Settling after the request lets the fetched texts reach the About screen before its rows
        // pass them on to the agreement screen.
        settle();
        AgreementActivity shown = open(about, R.id.rl_service_agreement, AgreementActivity.class);
        assertTrue(text(shown, R.id.tv_agreement_content).contains("E安保隐私政策"));
        shown = open(about, R.id.rl_copyright_information, AgreementActivity.class);
        assertTrue(text(shown, R.id.tv_agreement_content).contains("E安保用户服务协议"));
    }

    @Test
    public void requirementsAreListedAndOneOpensItsDetails() {
        RecruitmentRequirementsActivity requirements = open(userCenter(), R.id.rl_recruitment_requirements, RecruitmentRequirementsActivity.class);
        // One list request is expected for a freshly built user center, and settling lets the rows
        // bind before they are read.
        waitFor(() -> count("POST /ebaoan/postjobrequire/list") == 1);
        settle();
        assertEquals(View.VISIBLE, requirements.findViewById(R.id.rl_bottom).getVisibility());
        RecyclerView list = requirements.findViewById(R.id.rv_recruitment);
        // The second text joins type, experience, education and pay with " | ", so a format change
        // breaks this equality.
        assertEquals(List.of("小区门岗保安", "全职 | 1-3年 | 高中 | 4500"), texts(list.getChildAt(0)));

        list.getChildAt(0).performClick();
        RecruitmentDetailsActivity details = opened(requirements, RecruitmentDetailsActivity.class);
        List<String> shown = texts(details.getWindow().getDecorView());
        assertTrue(shown.containsAll(List.of("招聘详情", "需求详情", "保安员上岗证", "巡逻岗")));
    }

    @Test
    public void aNetworkFaultOnTheRequirementsTakesTheLoadingDialogDown() {
        // The path is broken before the screen opens, so the very first list request fails; the
        // log marks it as dropped.
        server().breakPath("/ebaoan/postjobrequire/list", 0);
        open(userCenter(), R.id.rl_recruitment_requirements, RecruitmentRequirementsActivity.class);
        waitFor(() -> server().log().contains("POST /ebaoan/postjobrequire/list -> dropped"));
        settle();
        // The latest dialog is the loading dialog shown for the request; a failed request must
        // still take it down.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Covers a rejected submit without an address, then a full one, then the stored record and its
     * place at the head of the list.
     */
    @Test
    public void aPostedRequirementIsStoredAndListedFirst() {
        RecruitmentRequirementsActivity requirements = open(userCenter(), R.id.rl_recruitment_requirements, RecruitmentRequirementsActivity.class);
        PostRecruitmentActivity post = open(requirements, R.id.bt_release_new, PostRecruitmentActivity.class);
        ((TextView) post.findViewById(R.id.et_need_name)).setText("写字楼巡逻");
        post.findViewById(R.id.et_recruitment_type).performClick();
        // Option 1 of the type picker is later stored as 兼职, and option 2 of the education picker
        // as 高中.
        pick(1);
        ((TextView) post.findViewById(R.id.et_num)).setText("2");
        post.findViewById(R.id.et_education).performClick();
        pick(2);
        ((TextView) post.findViewById(R.id.et_money)).setText("5000");
        post.findViewById(R.id.bt_submit).performClick();
        // Every other field is filled here, so this toast proves the address is the one field
        // still missing.
        assertEquals("请选择工作地点！", ShadowToast.getTextOfLatestToast());

        post.findViewById(R.id.et_address).performClick();
        // The tap on the address field opens the location screen; answer runs the block on it, and
        // what it submits fills the address back on the post form.
        answer(post, AttendanceLocationActivity.class, l -> {
            assertEquals("工作地点", text(l, R.id.tv_main_title));
            l.findViewById(R.id.et_current_city).performClick();
            // The city dialog is confirmed with its default choice, so the city part of the
            // address is not fixed by the test.
            ShadowDialog.getLatestDialog().findViewById(R.id.dlg_tv_confirm).performClick();
            ((TextView) l.findViewById(R.id.et_current_residence)).setText("汉中路8号");
            l.findViewById(R.id.bt_submit).performClick();
        });
        post.findViewById(R.id.bt_submit).performClick();

        waitFor(post::isFinishing);
        // The new record sits at index 1, after the one requirement already stored; the list check
        // below expects the same two.
        JsonObject stored = server().store.table("postjobrequire").get(1);
        assertEquals("写字楼巡逻", stored.get("needname").getAsString());
        assertEquals("兼职", stored.get("zhaopintype").getAsString());
        assertEquals("高中", stored.get("xuelirequire").getAsString());
        // The stored address is the chosen city, a comma, then the typed street; only the street
        // is known, so only the end is checked.
        assertTrue(stored.get("address").getAsString().endsWith(",汉中路8号"));

        RecruitmentRequirementsActivity again = open(userCenter(), R.id.rl_recruitment_requirements, RecruitmentRequirementsActivity.class);
        // This is the second list request in the test, because the second user center is a fresh
        // chain that asks again.
        waitFor(() -> count("POST /ebaoan/postjobrequire/list") == 2);
        settle();
        RecyclerView list = again.findViewById(R.id.rv_recruitment);
        assertEquals(2, list.getChildCount());
        // The newest requirement is listed first, ahead of the one that was first before.
        assertEquals("写字楼巡逻", texts(list.getChildAt(0)).get(0));
    }

    @Test
    public void interviewsArePendingWithDetailsOrProcessed() {
        // The first page lists pending interviews with a details button; the second page, loaded
        // on demand, lists processed ones without it.
        InterviewManagementActivity interviews = open(userCenter(), R.id.rl_interview_management, InterviewManagementActivity.class);
        waitFor(() -> count("POST /ebaoan/meetmanager/list") == 1);
        settle();
        ViewPager pager = interviews.findViewById(R.id.account_viewpager);
        RecyclerView first = (RecyclerView) pager.getChildAt(0).findViewById(R.id.rv_interview);
        assertTrue(texts(first.getChildAt(0)).contains("待处理"));
        first.getChildAt(0).findViewById(R.id.bt_view_details).performClick();
        assertEquals("面试管理", text(opened(interviews, InterviewManagementDetailsActivity.class), R.id.tv_main_title));

        // Moving to page 1 triggers that page's own list request, hence the wait for a second one.
        pager.setCurrentItem(1);
        waitFor(() -> count("POST /ebaoan/meetmanager/list") == 2);
        settle();
        RecyclerView second = (RecyclerView) pager.getChildAt(1).findViewById(R.id.rv_interview);
        assertTrue(texts(second.getChildAt(0)).contains("已处理"));
        // Processed interviews hide the details button entirely rather than disabling it.
        assertEquals(View.GONE, second.getChildAt(0).findViewById(R.id.bt_view_details).getVisibility());
    }

    @Test
    public void recommendedGuardsAreListedAndOnesResumeOpens() {
        SecurityGuardActivity guards = guards();
        RecyclerView list = guardList(guards);
        // Two guards are recommended; the first row joins experience, education and age with "|".
        assertEquals(2, list.getChildCount());
        assertTrue(texts(list.getChildAt(0)).containsAll(List.of("王强", "5年|高中|32岁")));

        // The second row opens that guard's resume, which differs from the first row's guard.
        list.getChildAt(1).performClick();
        ResumeDetailsActivity resume = opened(guards, ResumeDetailsActivity.class);
        assertEquals("陈刚", text(resume, R.id.tv_name));
        assertEquals("27岁", text(resume, R.id.tv_age));
        assertEquals("押运员培训", text(resume, R.id.tv_training_content));
    }

    @Test
    public void anInterviewInvitationTakesTypePlaceTimeAndContact() {
        SecurityGuardActivity guards = guards();
        guardList(guards).getChildAt(1).performClick();
        ResumeDetailsActivity resume = opened(guards, ResumeDetailsActivity.class);
        InvitedInterviewActivity invite = open(resume, R.id.bt_invited_interview, InvitedInterviewActivity.class);
        // The two service types are checked through isSelected, so tapping one must select it and
        // clear the other.
        invite.findViewById(R.id.rb_temporary_service).performClick();
        assertTrue(invite.findViewById(R.id.rb_temporary_service).isSelected());
        assertFalse(invite.findViewById(R.id.rb_Long_service).isSelected());

        invite.findViewById(R.id.rl_interview_location).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_tv_confirm).performClick();
        // The confirmed location is three space-separated parts, each preceded by a space, such as
        // " A B C".
        assertTrue(text(invite, R.id.tv_interview_location).matches(" \\S+ \\S+ \\S+"));

        invite.findViewById(R.id.rl_interview_time).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        ((DatePicker) date.findViewById(R.id.dlg_date_picker)).updateDate(2027, Calendar.JANUARY, 10);
        date.findViewById(R.id.dlg_tv_confirm).performClick();
        assertTrue(text(invite, R.id.et_interview_time).startsWith("2027-01-10 "));

        // The edit icon opens the contact screen; what it saves returns to the invitation and
        // fills the two contact fields.
        invite.findViewById(R.id.iv_compile).performClick();
        answer(invite, InterviewContactActivity.class, c -> {
            ((TextView) c.findViewById(R.id.et_contact_name)).setText("李经理");
            ((TextView) c.findViewById(R.id.et_contact_number)).setText("13800000001");
            c.findViewById(R.id.bt_save).performClick();
        });
        assertEquals("李经理", text(invite, R.id.tv_contact_name));
        assertEquals("13800000001", text(invite, R.id.tv_contact_phone));
    }

    @Test
    public void quittingEndsTheSessionAndStaysOnTheLoginScreen() {
        EnterpriseUserCenterActivity center = userCenter();
        center.findViewById(R.id.rl_quit).performClick();
        Intent login = nextStarted(center);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags must be exactly new task plus clear task, so the login screen replaces the
        // whole back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        // The agency record is cleared on quit, so nothing is left for the login screen to sign
        // back in with.
        assertNull(AcountUtils.getAgencyData());

        LoginActivity shown = launch(LoginActivity.class, login);
        // nextStarted returns null once nothing else was started; any intent the login screen
        // starts must have no component, so it never moves on to a screen of the app.
        for (Intent next = nextStarted(shown); next != null; next = nextStarted(shown)) {
            assertNull(next.getComponent());
        }
        assertFalse(shown.isFinishing());
    }
}
