/*
 * Tests the task center: four status tabs list tasks according to seeded application records, a
 * row opens task details, and the sign-up button checks the resume's approval status and the
 * certificates the post requires before it posts an application. Each test seeds a logged-in user,
 * a resume, certificates or applications into the server store, launches screens and then waits on
 * the server log, because every load is asynchronous. The tab, row and dialogSays helpers find
 * views by their visible text. resumeRead and resumeAsks count logged requests, so a test can wait
 * for the n-th load rather than any load.
 */
package com.evvenor.anshengxinda.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evvenor.anshengxinda.AppTestBase;
import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.bean.LoginUserInfo;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.ui.activity.ReviewProgressActivity;
import com.evvenor.anshengxinda.ui.activity.TaskCenterActivity;
import com.evvenor.anshengxinda.ui.activity.TaskDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The four status tabs, a task's details, applying and the checks before it. */
@Config(qualifiers = "h2400dp") // tall enough for every task row of a tab
public class TaskCenterTest extends AppTestBase {

    @Test
    public void eachStatusTabListsItsTasks() {
        // Listings 102 to 105 each get one application, in a different status; the to-apply tab is
        // then expected to hold exactly one bracketed title.
        logIn("");
        apply("102", "申请中");
        apply("103", "进行中");
        apply("104", "已完成");
        apply("105", "已完成,未到岗");
        TaskCenterActivity center = launch(TaskCenterActivity.class);
        List<String> toApply = tab(center, "待申请");
        assertTrue(toApply.contains("【长期】万达广场商场安保"));
        assertTrue(toApply.contains("报名"));
        assertEquals(1, toApply.stream().filter(t -> t.startsWith("【")).count());

        List<String> applying = tab(center, "申请中");
        // An application in progress shows 申请中... on its row, and must not also show 报名失败.
        assertTrue(applying.contains("【临时】体育中心演唱会安保") && applying.contains("申请中...") && !applying.contains("报名失败"));
        List<String> inProgress = tab(center, "进行中");
        assertTrue(inProgress.contains("【临时】地铁站安检") && inProgress.contains("进行中..."));
        List<String> done = tab(center, "已完成");
        assertTrue(done.contains("【临时】写字楼消防中控值守") && done.contains("已完成"));
        assertTrue(done.contains("【临时】会展中心引导") && done.contains("已完成,未到岗"));
    }

    @Test
    public void aTaskOpensItsDetails() {
        logIn("");
        TaskCenterActivity center = launch(TaskCenterActivity.class);
        tab(center, "待申请");
        row(center, "【临时】地铁站安检").performClick();
        // The started intent is only recorded, so the details screen is launched from it by hand.
        Intent open = nextStarted(center);
        assertEquals(TaskDetailsActivity.class.getName(), open.getComponent().getClassName());

        TaskDetailsActivity details = launch(TaskDetailsActivity.class, open);
        List<String> shown = texts(details.getWindow().getDecorView());
        assertTrue(shown.contains("地铁站安检"));
        assertTrue(shown.contains("公司名称：安盛保安服务有限公司"));
        assertTrue(shown.contains("18-40岁"));
        assertTrue(shown.contains("地铁1号线火车站站"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_anjianyuan).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.rl_bottom).getVisibility());
    }

    @Test
    public void applyingRecordsTheApplicationAndMovesTheTaskToApplying() {
        LoginUserInfo user = logIn("");
        // An shstatus of 10 lets the resume through the approval check, and 安检证 is the certificate
        // that 地铁站安检 asks for, so the tap reaches the confirm dialog.
        resume("10");
        certificate("安检证");
        TaskCenterActivity center = launch(TaskCenterActivity.class);
        tab(center, "待申请");
        // Without this wait the tap can come before the resume is read, which gives the toast
        // tested in the last test instead of the dialog.
        resumeRead(1);
        row(center, "【临时】地铁站安检").findViewById(R.id.bt_sign_up).performClick();
        dialogSays("请确认是否报名该任务，确认后，将有相关人员与您联系").findViewById(R.id.dlg_tv_confirm).performClick();
        waitFor(() -> "报名提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // The application lands under listing 103 for user 7, with type 2 and status 申请中.
        JsonObject stored = server().store.where("applications", "listlingid", "103").get(0);
        assertEquals(String.valueOf(user.getObj().getUserid()), stored.get("userid").getAsString());
        assertEquals(2, stored.get("type").getAsInt());
        assertEquals("申请中", stored.get("applicationstatus").getAsString());
        // The to-apply tab reloads asynchronously after applying, so the task's move between tabs
        // is awaited, not asserted at once.
        waitFor(() -> !tab(center, "待申请").contains("【临时】地铁站安检"));
        assertTrue(tab(center, "申请中").contains("【临时】地铁站安检"));
    }

    @Test
    public void applyingChecksTheResumeAndTheCertificatesThePostNeeds() {
        logIn("");
        // An shstatus of 1 means the resume is not yet approved, so sign-up goes to
        // ReviewProgressActivity carrying that status.
        JsonObject resume = resume("1");
        certificate("驾驶证");
        TaskCenterActivity center = launch(TaskCenterActivity.class);
        tab(center, "待申请");
        resumeRead(1);
        row(center, "【长期】万达广场商场安保").findViewById(R.id.bt_sign_up).performClick();
        Intent review = nextStarted(center);
        assertEquals(ReviewProgressActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("1", review.getStringExtra("arg_business_status"));

        // The returned record is changed in place to 10 and the screen is relaunched; this second
        // launch is why resumeRead now waits for a second certificate read.
        resume.addProperty("shstatus", "10");
        center = launch(TaskCenterActivity.class);
        tab(center, "待申请");
        resumeRead(2);
        row(center, "【临时】地铁站安检").findViewById(R.id.bt_sign_up).performClick();
        // With only 驾驶证 on file, each temporary post asks for its own missing certificate, and
        // every dialog is cancelled.
        dialogSays("您简历无安检证信息，请先完善再进行报名").findViewById(R.id.dlg_tv_cancel).performClick();
        row(center, "【临时】写字楼消防中控值守").findViewById(R.id.bt_sign_up).performClick();
        dialogSays("您简历无消防中控证信息，请先完善再进行报名").findViewById(R.id.dlg_tv_cancel).performClick();
        row(center, "【临时】体育中心演唱会安保").findViewById(R.id.bt_sign_up).performClick();
        dialogSays("您简历无保安证信息，请先完善再进行报名").findViewById(R.id.dlg_tv_cancel).performClick();
        // a long-term post asks for nothing more than the approved resume
        row(center, "【长期】万达广场商场安保").findViewById(R.id.bt_sign_up).performClick();
        dialogSays("请确认是否报名该任务，确认后，将有相关人员与您联系").findViewById(R.id.dlg_tv_cancel).performClick();
        // Every dialog was cancelled, so no application may have been stored.
        assertTrue(server().store.table("applications").isEmpty());
    }

    @Test
    public void noSignInOrANetworkFaultLeavesNoLoadingDialogUp() {
        // With no one signed in, the screen must still take down any loading dialog it raised.
        launch(TaskCenterActivity.class); // no one signed in
        settle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        logIn("");
        resume("10");
        certificate("安检证");
        // Status 0 makes the server drop the request, as the -> dropped log lines show.
        server().breakPath("/ebaoan/delistingtask", 0);
        TaskCenterActivity center = launch(TaskCenterActivity.class);
        tab(center, "待申请");
        resumeRead(1);
        row(center, "【临时】地铁站安检").findViewById(R.id.bt_sign_up).performClick();
        dialogSays("请确认是否报名该任务，确认后，将有相关人员与您联系").findViewById(R.id.dlg_tv_confirm).performClick();
        waitFor(() -> server().log().contains("POST /ebaoan/delistingtask -> dropped"));
        settle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        server().breakPath("/ebaoan/delistingtask", 200); // an empty answer, the same
        row(center, "【临时】地铁站安检").findViewById(R.id.bt_sign_up).performClick();
        dialogSays("请确认是否报名该任务，确认后，将有相关人员与您联系").findViewById(R.id.dlg_tv_confirm).performClick();
        waitFor(() -> server().log().contains("POST /ebaoan/delistingtask -> 200"));
        settle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        server().breakPath("/ebaoan/delistingtask", 0);

        row(center, "【临时】地铁站安检").performClick();
        // The log size is taken before the details screen opens, so the wait below only matches
        // requests that screen sends.
        int asked = server().log().size();
        TaskDetailsActivity details = launch(TaskDetailsActivity.class, nextStarted(center));
        waitFor(() -> server().log().subList(asked, server().log().size()).stream().anyMatch(l -> l.startsWith("POST /ebaoan/professional/list")));
        settle();
        details.findViewById(R.id.bt_apply).performClick();
        int applied = server().log().size();
        dialogSays("请确认是否报名该任务，确认后，将有相关人员与您联系").findViewById(R.id.dlg_tv_confirm).performClick();
        waitFor(() -> server().log().subList(applied, server().log().size()).contains("POST /ebaoan/delistingtask -> dropped"));
        settle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        server().breakPath("/ebaoan/delistingtask", 200);
        details.findViewById(R.id.bt_apply).performClick();
        dialogSays("请确认是否报名该任务，确认后，将有相关人员与您联系").findViewById(R.id.dlg_tv_confirm).performClick();
        // Two lines are expected because the first -> 200 answer came from the sign-up on the
        // center's list.
        waitFor(() -> server().log().stream().filter(l -> l.equals("POST /ebaoan/delistingtask -> 200")).count() == 2);
        settle();
        // An empty answer must also leave the details screen open.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing) && !details.isFinishing());

        server().breakPath("/ebaoan/listapplication/listing1", 0);
        // A fresh screen whose listing request is dropped must show 出错了 in place of the list.
        ActivityController<TaskCenterActivity> failing = Robolectric.buildActivity(TaskCenterActivity.class).setup();
        waitFor(() -> server().log().contains("POST /ebaoan/listapplication/listing1 -> dropped"));
        settle();
        assertTrue(texts(failing.get().getWindow().getDecorView()).contains("出错了"));
        // back on the screen, the resume alone is asked again
        server().breakPath("/ebaoan/permyresume/list/", 0);
        failing.pause().resume();
        waitFor(() -> server().log().contains("POST /ebaoan/permyresume/list/ -> dropped"));
        settle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void anApplyTapWithoutTheResumeSaysSoAndAsksForItAgain() {
        logIn("");
        resume("10");
        // The resume request gets status 200 but an HTML body, so the screen holds no resume when
        // sign-up is tapped.
        server().breakPath("/ebaoan/permyresume/list/", 200, "<html><body>502 Bad Gateway</body></html>");
        TaskCenterActivity center = launch(TaskCenterActivity.class);
        tab(center, "待申请");
        settle();
        long asked = resumeAsks();
        row(center, "【临时】地铁站安检").findViewById(R.id.bt_sign_up).performClick();
        assertEquals("未获取到简历信息，请稍后重试", ShadowToast.getTextOfLatestToast());
        waitFor(() -> resumeAsks() > asked);

        row(center, "【临时】地铁站安检").performClick();
        long opened = resumeAsks();
        TaskDetailsActivity details = launch(TaskDetailsActivity.class, nextStarted(center));
        waitFor(() -> resumeAsks() > opened);
        settle();
        // Clears earlier toasts so the check below can only match a toast from the details
        // screen's own tap.
        ShadowToast.reset();
        long again = resumeAsks();
        details.findViewById(R.id.bt_apply).performClick();
        assertEquals("未获取到简历信息，请稍后重试", ShadowToast.getTextOfLatestToast());
        waitFor(() -> resumeAsks() > again);
    }

    private static long resumeAsks() {
        // Each resume load is one such POST in the log, so the tests compare this count before and
        // after a tap.
        return count("POST /ebaoan/permyresume/list/");
    }

    /** A guard logged in as the app saves it; describe is the guard-licence number. */
    static LoginUserInfo logIn(String describe) {
        // User id 7 matches the userid of 7 that the resume and application rows carry.
        LoginUserInfo user = GsonUtil.GsonToBean("{\"success\":true,\"obj\":{\"userid\":7,\"user\":{\"id\":7,\"mobile\":\"13800000007\","
                + "\"name\":\"13800000007\",\"trueName\":\"张伟\",\"describe\":\"" + describe + "\"}}}", LoginUserInfo.class);
        AcountUtils.savePersonData(user);
        return user;
    }

    static JsonObject resume(String shstatus) {
        JsonObject r = new JsonObject();
        // The id r7 is what certificate rows use as their userid, so certificates belong to the
        // resume, not to the user.
        r.addProperty("id", "r7");
        r.addProperty("userid", "7");
        r.addProperty("names", "张伟");
        r.addProperty("shstatus", shstatus);
        return server().store.insert("resumes", r);
    }

    private static void certificate(String type) {
        JsonObject c = new JsonObject();
        c.addProperty("userid", "r7");
        c.addProperty("certificatetype", type);
        server().store.insert("professional", c);
    }

    private static void apply(String listingId, String status) {
        JsonObject a = new JsonObject();
        a.addProperty("listlingid", listingId);
        a.addProperty("userid", "7");
        a.addProperty("applicationstatus", status);
        server().store.insert("applications", a);
    }

    /** Taps the tab's title and returns the texts of its page once its list has come. */
    private static List<String> tab(TaskCenterActivity center, String title) {
        View indicator = center.findViewById(R.id.magic_indicator);
        // The title text itself may carry no listener, so the loop climbs to the nearest ancestor
        // that handles the click.
        View tab = find(indicator, title);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        // The log size is taken before the click, so only a listing request sent by this tab
        // counts.
        int asked = server().log().size();
        tab.performClick();
        ViewPager pager = center.findViewById(R.id.account_viewpager);
        View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        // a tab not loaded yet asks the stand-in now; one already loaded asks nothing
        long clicked = System.currentTimeMillis();
        // Waits at most about a second for a listing request, since a tab loaded before sends
        // none, then waits for rows.
        waitFor(() -> System.currentTimeMillis() - clicked > 1000
                || server().log().subList(asked, server().log().size()).stream().anyMatch(l -> l.startsWith("POST /ebaoan/listapplication/listing1")));
        settle();
        // The visible ll_space counts as loaded too, so an empty tab does not stall the wait.
        waitFor(() -> ((ViewGroup) page.findViewById(R.id.rv_task)).getChildCount() > 0 || page.findViewById(R.id.ll_space).getVisibility() == View.VISIBLE);
        return texts(page);
    }

    /** The list row showing the title, on the current tab. */
    private static View row(Activity center, String title) {
        ViewPager pager = center.findViewById(R.id.account_viewpager);
        View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        View text = find(page, title);
        // Climbs until the parent is rv_task, so the whole row comes back and a caller can find
        // bt_sign_up inside it.
        while (text.getParent() != page.findViewById(R.id.rv_task)) {
            text = (View) text.getParent();
        }
        return text;
    }

    /** The dialog now showing, after checking its message. */
    private static Dialog dialogSays(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(message));
        return dialog;
    }

    /** Waits until the screen has read the resume and its certificates for the n-th time. */
    private static void resumeRead(int n) {
        // Uses >= so a read counted before the call still satisfies a wait for that n.
        waitFor(() -> count("POST /ebaoan/professional/list") >= n);
        settle();
    }

}
