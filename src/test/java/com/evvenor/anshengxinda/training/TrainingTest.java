/*
 * Robolectric tests of the training hub, the exam sign-up form, the classroom columns and article
 * screens, run against the test server from AppTestBase. logIn saves a login for user 7 and puts a
 * resume into the server's "resumes" table; that resume's shstatus decides whether a sign-up click
 * opens the form or the review screen. The tab, tap, page and row helpers find tabs and list rows
 * by their visible text. Each test then launches the activity from the Intent that was started.
 * Some tests break server paths with breakPath and check that no loading dialog is left showing.
 */
package com.evvenor.anshengxinda.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.evvenor.anshengxinda.bean.PersonInfoBean;
import com.evvenor.anshengxinda.bean.RegisterTestBean;
import com.evvenor.anshengxinda.bean.TrainingClassRoomBean;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.ui.activity.ArticleDetailsActivity;
import com.evvenor.anshengxinda.ui.activity.RegisterTestActivity;
import com.evvenor.anshengxinda.ui.activity.ReviewProgressActivity;
import com.evvenor.anshengxinda.ui.activity.TrainingClassRoomDetailsActivity;
import com.evvenor.anshengxinda.ui.activity.TrainingResearchActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The training hub, signing up for an exam, the classroom's columns, articles and an article. */
@Config(qualifiers = "h2400dp") // tall enough for every row of a list
public class TrainingTest extends AppTestBase {

    @Test
    public void hubShowsTheOpenExamsAndTheClassroomColumns() {
        // Status "10" is the value that lets the sign-up button open the form in the next test.
        logIn("10");
        TrainingResearchActivity hub = launch(TrainingResearchActivity.class);
        assertEquals("培训考证", ((TextView) hub.findViewById(R.id.tv_main_title)).getText().toString());
        // The exam list is read from the current pager page after its rows have arrived.
        List<String> exams = tab(hub, "报名考试", R.id.rv_register_test);
        assertTrue(exams.contains("市保安培训学校") && exams.contains("消防职业技能培训中心"));
        // The third school's name must not be listed, even though the other two are.
        assertFalse(exams.contains("安检员培训基地（已停招）"));

        List<String> columns = tab(hub, "培训课堂", R.id.rv_training_test);
        // Exactly two columns are expected, so any extra column would fail this test.
        assertEquals(2, columns.size());
        assertTrue(columns.contains("保安员基础") && columns.contains("消防安全"));
    }

    @Test
    public void signingUpChecksTheIdNumberAndStoresTheSignUp() throws Exception {
        logIn("10");
        TrainingResearchActivity hub = launch(TrainingResearchActivity.class);
        tab(hub, "报名考试", R.id.rv_register_test);
        // The sign-up click branches on the resume's status, so the test waits until the resume
        // list request reaches the server and lets its reply be handled before clicking.
        waitFor(() -> server().log().stream().anyMatch(l -> l.startsWith("POST /ebaoan/permyresume/list")));
        settle();
        // row climbs from the school's name to the list's row, so the click goes to that row's own
        // sign-up button.
        row(hub, R.id.rv_register_test, "市保安培训学校").findViewById(R.id.bt_sign_up).performClick();
        Intent open = nextStarted(hub);
        assertEquals(RegisterTestActivity.class.getName(), open.getComponent().getClassName());

        // The form is launched with the hub's Intent, so the school it carries appears in
        // tv_school.
        RegisterTestActivity form = launch(RegisterTestActivity.class, open);
        // The nation comes from the resume seeded by logIn, so seeing it means the resume has
        // filled the form.
        waitFor(() -> "汉族".equals(text(form, R.id.et_national)));
        assertEquals("市保安培训学校", text(form, R.id.tv_school));
        ((TextView) form.findViewById(R.id.et_id_number)).setText("110105199003071238");
        assertEquals("请输入正确的身份证号码！", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(form, R.id.et_sex));
        ((TextView) form.findViewById(R.id.et_id_number)).setText("110105199003071239");
        assertEquals("1990年3月7日", text(form, R.id.et_date_of_birth));
        assertEquals("男", text(form, R.id.et_sex));
        // Whole years from the birth date to today, so the expected age follows the current date.
        assertEquals(String.valueOf(Period.between(LocalDate.of(1990, 3, 7), LocalDate.now()).getYears()), text(form, R.id.et_age));

        form.findViewById(R.id.et_textual_research).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming without turning any wheel takes the picker's initial selection.
        find(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("保安上岗资格证", text(form, R.id.et_textual_research));
        form.findViewById(R.id.cv_choose_cover).performClick();
        File photo = File.createTempFile("idphoto", ".jpg");
        // A four-byte file is enough, since only its path is handed over as the compressed result.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = new LocalMedia();
        media.setCompressed(true);
        media.setCompressPath(photo.getPath());
        // The selection is delivered as the result of the Intent the cover click started, as if
        // the picture selector had returned it.
        shadowOf(form).receiveResult(nextStarted(form), Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        form.findViewById(R.id.bt_submit).performClick();
        // Submitting finishes the form once the sign-up has been sent.
        waitFor(form::isFinishing);

        JsonObject signUp = server().store.table("signups").get(0);
        // The userid 7 comes from logIn's saved login, not from anything typed on the form.
        assertEquals("7", signUp.get("userid").getAsString());
        assertEquals("市保安培训学校", signUp.get("bmschool").getAsString());
        assertEquals("保安上岗资格证", signUp.get("kztypes").getAsString());
        assertEquals("110105199003071239", signUp.get("idcard").getAsString());
        assertEquals("男", signUp.get("gender").getAsString());
        // The stored photo path is a server upload path, not the local temporary file.
        assertTrue(signUp.get("idphoto").getAsString().startsWith("/upload/"));
    }

    @Test
    public void aRejectedResumeIsSentToItsReviewBeforeSigningUp() {
        // With shstatus "20", the sign-up click shows a dialog instead of opening the form.
        logIn("20");
        TrainingResearchActivity hub = launch(TrainingResearchActivity.class);
        tab(hub, "报名考试", R.id.rv_register_test);
        waitFor(() -> server().log().stream().anyMatch(l -> l.startsWith("POST /ebaoan/permyresume/list")));
        settle();
        row(hub, R.id.rv_register_test, "市保安培训学校").findViewById(R.id.bt_sign_up).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("您的简历审核未通过，请重新提交通过后在进行报名"));
        dialog.findViewById(R.id.dlg_tv_confirm).performClick();

        Intent review = nextStarted(hub);
        assertEquals(ReviewProgressActivity.class.getName(), review.getComponent().getClassName());
        // The review screen is opened with business status "3" and the resume logIn stored, whose
        // id is r7.
        assertEquals("3", review.getStringExtra("arg_business_status"));
        assertEquals("r7", ((PersonInfoBean.ObjBean.RecordsBean) review.getSerializableExtra("arg_resume_data")).getId());
    }

    @Test
    public void aColumnListsItsArticlesAndAnArticleShowsItsTextAndVideo() {
        logIn("10");
        TrainingResearchActivity hub = launch(TrainingResearchActivity.class);
        tab(hub, "培训课堂", R.id.rv_training_test);
        row(hub, R.id.rv_training_test, "保安员基础").performClick();
        Intent open = nextStarted(hub);
        assertEquals(TrainingClassRoomDetailsActivity.class.getName(), open.getComponent().getClassName());

        TrainingClassRoomDetailsActivity column = launch(TrainingClassRoomDetailsActivity.class, open);
        ViewGroup list = column.findViewById(R.id.rv_class_room);
        // The column's articles load after launch, so the test waits for the first row.
        waitFor(() -> list.getChildCount() > 0);
        List<String> articles = texts(list);
        assertEquals("保安员基础", ((TextView) column.findViewById(R.id.tv_main_title)).getText().toString());
        assertTrue(articles.contains("保安员的职责与礼仪") && articles.contains("巡逻与交接班"));
        // An article of the other column must not appear in this one.
        assertFalse(articles.contains("灭火器的使用"));

        View withVideo = find(list, "巡逻与交接班");
        // Climbs from the title's text view to the list's direct child, so the click reaches the
        // row itself.
        while (withVideo.getParent() != list) {
            withVideo = (View) withVideo.getParent();
        }
        withVideo.performClick();
        ArticleDetailsActivity article = launch(ArticleDetailsActivity.class, nextStarted(column));
        assertEquals("巡逻与交接班", text(article, R.id.tv_title));
        // The time is expected exactly as the server's article data gives it.
        assertEquals("2026-10-09 10:00:00", text(article, R.id.tv_time));
        // The body is checked through the HTML last handed to the WebView's loadDataWithBaseURL.
        assertTrue(shadowOf((android.webkit.WebView) article.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data
                .contains("巡逻要定时定线"));
        assertEquals(View.VISIBLE, article.findViewById(R.id.jz_video).getVisibility());
    }

    @Test
    public void aNetworkFaultOnTheHubTakesTheLoadingDialogDownAndTheClassroomShowsItsError() {
        logIn("10");
        // Status 0 makes matching requests end as "dropped" in the server log, as the waits below
        // rely on.
        server().breakPath(".*/(permyresume/list|baomingkaoshi/listing|getColumn)/?", 0);
        TrainingResearchActivity hub = launch(TrainingResearchActivity.class);
        tap(hub, "培训课堂");
        // Waits for three drops, one for each alternative path in the pattern.
        waitFor(() -> server().log().stream().filter(l -> l.endsWith("-> dropped")).count() == 3);
        settle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // The classroom page shows its error text instead of a list.
        assertTrue(texts(hub.getWindow().getDecorView()).contains("出错了"));
    }

    @Test
    public void aNetworkFaultOnTheSignUpFormTakesTheLoadingDialogDown() throws Exception {
        logIn("10");
        server().breakPath("/ebaoan/yonghubaoming", 0);
        // The form is opened directly with a record holding only the school name, skipping the
        // hub.
        RegisterTestActivity form = launch(RegisterTestActivity.class, new Intent().putExtra("arg_register_data",
                GsonUtil.GsonToBean("{\"schoolname\":\"市保安培训学校\"}", RegisterTestBean.ObjBean.RecordsBean.class)));
        waitFor(() -> "汉族".equals(text(form, R.id.et_national)));
        ((TextView) form.findViewById(R.id.et_id_number)).setText("110105199003071239");
        ((TextView) form.findViewById(R.id.et_textual_research)).setText("保安上岗资格证");
        // a photo under 100 KB comes back uncompressed, and below Android Q without a Q path
        File photo = File.createTempFile("idphoto", ".jpg");
        Files.write(photo.toPath(), PNG);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        form.findViewById(R.id.cv_choose_cover).performClick();
        shadowOf(form).receiveResult(nextStarted(form), Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        form.findViewById(R.id.bt_submit).performClick();
        // Waits until the dropped sign-up request is logged, then lets its failure be handled.
        waitFor(() -> server().log().contains("POST /ebaoan/yonghubaoming -> dropped"));
        settle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        // The second part breaks the resume list that a new form loads on launch.
        server().breakPath("/ebaoan/permyresume/list/", 0);
        // Launched without any sign-up record, since only the resume request's failure is under
        // test.
        launch(RegisterTestActivity.class);
        waitFor(() -> server().log().contains("POST /ebaoan/permyresume/list/ -> dropped"));
        settle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void anArticleWithoutBodyTextShowsItsVideo() {
        // No login is needed here: the article is passed whole in the Intent, with a title and
        // video but no body text.
        TrainingClassRoomBean.ObjBean.RecordsBean video = new TrainingClassRoomBean.ObjBean.RecordsBean();
        video.setWzbt("巡逻示范");
        video.setShipin("/upload/patrol.mp4");
        ArticleDetailsActivity article = launch(ArticleDetailsActivity.class, new Intent().putExtra(ArticleDetailsActivity.ARG_ARTICLE_DETAILS, video));
        assertEquals("巡逻示范", text(article, R.id.tv_title));
        assertEquals(View.VISIBLE, article.findViewById(R.id.jz_video).getVisibility());
    }

    /** A guard logged in as the app saves it, with a resume in the given review status. */
    private static void logIn(String shstatus) {
        // The saved login has userid 7, which the resume and the stored sign-up must match.
        AcountUtils.savePersonData(GsonUtil.GsonToBean("{\"success\":true,\"obj\":{\"userid\":7,\"user\":{\"id\":7,"
                + "\"mobile\":\"13800000007\",\"name\":\"13800000007\",\"describe\":\"\"}}}", LoginUserInfo.class));
        JsonObject r = GsonUtil.GsonToBean("{\"id\":\"r7\",\"userid\":\"7\",\"names\":\"张伟\",\"highesteducation\":\"大专\","
                + "\"registeredresidence\":\"北京市 北京市 朝阳区,建国路1号\",\"nation\":\"汉族\",\"maritalstatus\":\"未婚\","
                + "\"politicaloutlook\":\"群众\",\"contactnumber\":\"13800000007\",\"emergencycontact\":\"张强\","
                + "\"emergencycontactno\":\"13900000009\",\"diseasehistory\":\"无\"}", JsonObject.class);
        // shstatus is added after parsing, so each test can choose the review status.
        r.addProperty("shstatus", shstatus);
        server().store.insert("resumes", r);
    }

    /** Taps the tab's title and returns the texts of its list once it has come. */
    private static List<String> tab(TrainingResearchActivity hub, String title, int listId) {
        tap(hub, title);
        // Each tab is a page of the pager, so the list is searched in the page now shown.
        ViewGroup list = page(hub).findViewById(listId);
        waitFor(() -> list.getChildCount() > 0);
        return texts(list);
    }

    private static void tap(TrainingResearchActivity hub, String title) {
        View tab = find(hub.findViewById(R.id.magic_indicator), title);
        // Climbs from the title text to the nearest ancestor that has a click listener, because
        // the text view itself may not handle clicks.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
    }

    private static View page(TrainingResearchActivity hub) {
        ViewPager pager = hub.findViewById(R.id.account_viewpager);
        // The page's root view is taken from the adapter's fragment at the pager's current index.
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static View row(TrainingResearchActivity hub, int listId, String title) {
        View list = page(hub).findViewById(listId);
        View v = find(list, title);
        // Stops at the view whose parent is the list, so the result is the whole row.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }


}
