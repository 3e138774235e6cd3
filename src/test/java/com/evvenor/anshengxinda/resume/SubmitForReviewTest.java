/*
 * Drives the resume hub through submission for review. A signed-in user with a complete seeded
 * resume dismisses the special-notice dialog and submits. The stored shstatus becomes 1, and the
 * progress screen is started with business status 1. A resume missing its basic information, ID
 * card photos or address is refused by toast, one missing part at a time, with no PUT request
 * logged. A resume reopened from its review screen with business status 3 can't be resubmitted
 * until an edit is saved through the personal information form and that form's result is handed
 * back to the hub.
 */
package com.evvenor.anshengxinda.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.ui.activity.ImproveResumeInformationActivity;
import com.evvenor.anshengxinda.ui.activity.PersonalInformationActivity;
import com.evvenor.anshengxinda.ui.activity.ReviewProgressActivity;
import com.evvenor.anshengxinda.ui.activity.SpecialNoticeActivity;

import com.evvenor.anshengxinda.bean.PersonInfoBean;
import com.evvenor.anshengxinda.tools.GsonUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Submitting the completed resume for review, and resubmitting it after an edit. */
public class SubmitForReviewTest extends ResumeTestBase {

    /**
     * Field name and value pairs for seedResume. They hold the name, both ID card photos and the
     * address, which are the parts the refusal test shows the hub asks for before it lets a submit
     * through.
     */
    private static final String[] COMPLETE = {"names", "张三", "frontphoto", "/upload/1_front.png",
            "photoonback", "/upload/2_back.png", "currentresidence", " 北京市 北京市 东城区,朝阳路1号"};

    @Test
    public void completedResumeGoesToReviewAndTheProgressScreenSaysSo() {
        signIn();
        seedResume(COMPLETE);
        ImproveResumeInformationActivity hub = launch(ImproveResumeInformationActivity.class);
        // Other dialogs may be shown too, so the notice is taken as the first dialog whose layout
        // holds a title view; get() fails the test if no dialog has one.
        Dialog notice = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.dlg_tv_title) != null).findFirst().get();
        TextView title = notice.findViewById(R.id.dlg_tv_title);
        assertEquals("特别提示", title.getText().toString());
        title.performClick();
        SpecialNoticeActivity special = launch(SpecialNoticeActivity.class, nextStarted(hub));
        assertTrue(text(special, R.id.tv_notice_content).contains("审核通过后方可申请任务"));
        notice.findViewById(R.id.dlg_tv_confirm).performClick();

        // The hub fills its name view only once the resume has loaded, so waiting for it keeps the
        // submit click from acting on a hub with no data.
        waitFor(() -> "张三".equals(text(hub, R.id.tv_name)));
        click(hub, R.id.bt_next_step);
        // Submitting finishes the hub. The stored status and the started intent are read only
        // after that.
        waitFor(hub::isFinishing);
        assertEquals("1", stored("shstatus"));
        Intent progress = nextStarted(hub);
        assertEquals("1", progress.getStringExtra(ReviewProgressActivity.ARG_BUSINESS_STATUS));
        ReviewProgressActivity shown = launch(ReviewProgressActivity.class, progress);
        assertTrue(shown(shown, R.id.ll_Information_submitted));
    }

    /**
     * Refusals come in a fixed order. With nothing seeded, basic information is asked for first.
     * Each later step adds just the part the last toast named, so the next toast names the next
     * missing part.
     */
    @Test
    public void submitIsRefusedWithoutBasicInformationIdCardOrAddress() {
        signIn();
        assertEquals("请完先善个人信息！", refusal());
        seedResume("names", "张三", "frontphoto", "/upload/1_front.png");
        assertEquals("请先上传身份证！", refusal());
        // The back photo is added to the same record a fresh hub reads on its next launch, leaving
        // only the address missing.
        resume().addProperty("photoonback", "/upload/2_back.png");
        assertEquals("请先完善地址信息！", refusal());
        // Across all three refusals, no submit request reached the server and the review status
        // was never written.
        assertFalse(logged("PUT "));
        assertNull(stored("shstatus"));
    }

    /**
     * Launches a fresh hub and waits until the server log has grown past its size before launch,
     * so requests from earlier hubs in the same test can't satisfy the wait. It then settles, taps
     * submit and returns the latest toast.
     */
    private String refusal() {
        int lists = server().log().size();
        ImproveResumeInformationActivity hub = launch(ImproveResumeInformationActivity.class);
        waitFor(() -> server().log().size() > lists);
        settle();
        click(hub, R.id.bt_next_step);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void rejectedResumeResubmittedFromItsReviewGoesBackToReviewAfterAnEdit() {
        signIn();
        // The seeded weight of 70 is changed to 72 by the later edit, so the saved form differs
        // from the record.
        seedResume(COMPLETE).addProperty("shstatus", "20");
        resume().addProperty("weight", "70");
        // The review screen gets the record as a bean converted from the stored JSON, together
        // with business status 3.
        ReviewProgressActivity review = launch(ReviewProgressActivity.class, new Intent()
                .putExtra("arg_resume_data", GsonUtil.GsonToBean(resume().toString(), PersonInfoBean.ObjBean.RecordsBean.class))
                .putExtra(ReviewProgressActivity.ARG_BUSINESS_STATUS, "3"));
        click(review, R.id.bt_resubmit);
        ImproveResumeInformationActivity hub = launch(ImproveResumeInformationActivity.class, nextStarted(review));
        waitFor(() -> "张三".equals(text(hub, R.id.tv_name)));
        // Opened from the review screen, the hub's submit button reads save-and-enter-review. A
        // submit before any edit is refused.
        assertEquals("保存，进入审核状态", text(hub, R.id.bt_next_step));
        click(hub, R.id.bt_next_step);
        assertEquals("您没有编辑过简历无法提交！", ShadowToast.getTextOfLatestToast());

        click(hub, R.id.iv_compile_person_info);
        Intent started = nextStarted(hub);
        PersonalInformationActivity form = launch(PersonalInformationActivity.class, started);
        // Every field is typed on the form. The weight of 72 is the change the test checks after
        // saving.
        type(form, R.id.et_id_number, "11010519491231002X");
        type(form, R.id.et_education_background, "高中");
        type(form, R.id.et_national, "汉族");
        type(form, R.id.et_height, "178");
        type(form, R.id.et_weight, "72");
        type(form, R.id.et_phone, "13800000001");
        type(form, R.id.et_emergency_contact, "李四");
        type(form, R.id.et_emergency_contact_phone, "13900000002");
        click(form, R.id.bt_submit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("编辑提示!", ((TextView) confirm.findViewById(R.id.dlg_tv_title)).getText().toString());
        confirm.findViewById(R.id.dlg_tv_confirm).performClick();
        // Once the form closes, the record already holds the new weight and shstatus 1, so saving
        // the edit alone puts the resume back into review.
        waitFor(form::isFinishing);
        assertEquals("72", stored("weight"));
        assertEquals("1", stored("shstatus"));

        // The form's result must reach the hub before the second submit, because the hub refused a
        // submit until it knew an edit had been made.
        returnResult(hub, started, form);
        click(hub, R.id.bt_next_step);
        waitFor(hub::isFinishing);
        assertEquals("1", nextStarted(hub).getStringExtra(ReviewProgressActivity.ARG_BUSINESS_STATUS));
    }
}
