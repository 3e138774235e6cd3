/*
 * Drives the work-experience form from the resume hub through adding two jobs, editing one and
 * deleting the other, then checks that a dropped request on edit or on delete leaves no dialog
 * showing. The add helper fills in one form, submits it and returns to the hub. The main test then
 * reads the hub's rows and the server's stored records after each step, so its steps must run in
 * order: two adds, an edit of row 1, then a delete of row 0.
 */
package com.evvenor.anshengxinda.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.bean.WorkExperienceBean;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.ui.activity.ImproveResumeInformationActivity;
import com.evvenor.anshengxinda.ui.activity.WorkExperienceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Work experience: add, edit, delete, from the resume hub. */
public class WorkExperienceTest extends SectionTestBase {

    /**
     * Fills every field of a new entry and submits it. The start month is always 3 and the end
     * month always 6, which is why every expected row reads like 2015/3-2018/6. opener is the hub
     * view whose tap opens the form.
     */
    private void add(ImproveResumeInformationActivity hub, int opener, String company, String post, String status, int from, int to) {
        WorkExperienceActivity form = open(hub, opener, WorkExperienceActivity.class);
        type(form, R.id.et_company_name, company);
        type(form, R.id.et_position, post);
        form.findViewById(R.id.et_states).performClick();
        pickOption(status);
        form.findViewById(R.id.bt_start_time).performClick();
        pickDate(from, 3);
        form.findViewById(R.id.bt_end_time).performClick();
        pickDate(to, 6);
        form.findViewById(R.id.bt_submit).performClick();
        closeInto(hub, form);
    }

    @Test
    public void addTwoJobsEditOneAndDeleteTheOther() {
        seedResume();
        ImproveResumeInformationActivity hub = openHub();

        // The two adds use different openers, ll_work_experience and iv_work_experience, so both
        // ways into the form are exercised.
        add(hub, R.id.ll_work_experience, "平安保安公司", "门岗", "离职", 2015, 2018);
        add(hub, R.id.iv_work_experience, "万达物业", "巡逻", "在职", 2018, 2024);
        // Each row is company, period, status, two spaces, then post, in the order the jobs were
        // added.
        assertEquals(Arrays.asList("平安保安公司 2015/3-2018/6 离职  门岗", "万达物业 2018/3-2024/6 在职  巡逻"),
                rows(hub, R.id.rv_work_experience));
        assertEquals(2, stored("workexperience").size());

        // Tapping row 1, the second job, opens the form in edit mode, which the submit button
        // shows by reading 修改.
        clickInRow(hub, R.id.rv_work_experience, 1, 0);
        WorkExperienceActivity edit = follow(hub, WorkExperienceActivity.class);
        assertEquals("修改", ((android.widget.TextView) edit.findViewById(R.id.bt_submit)).getText().toString());
        type(edit, R.id.et_position, "队长");
        edit.findViewById(R.id.bt_submit).performClick();
        closeInto(hub, edit);
        assertEquals("万达物业 2018/3-2024/6 在职  队长", rows(hub, R.id.rv_work_experience).get(1));

        // Row 0 is still the first job, so deleting it leaves only the edited second job. The
        // stored check then confirms that the edit reached the server and not only the list.
        clickInRow(hub, R.id.rv_work_experience, 0, 0);
        WorkExperienceActivity delete = follow(hub, WorkExperienceActivity.class);
        delete.findViewById(R.id.bt_delete).performClick();
        confirm();
        closeInto(hub, delete);
        assertEquals(Arrays.asList("万达物业 2018/3-2024/6 在职  队长"), rows(hub, R.id.rv_work_experience));
        assertEquals("队长", stored("workexperience").get(0).get("post").getAsString());
    }

    @Test
    public void aNetworkFaultOnEditOrDeleteTakesTheLoadingDialogDown() {
        server().breakPath("/ebaoan/workexperience/.*", 0);
        // The entry with id 900 is passed straight to the form without the hub, so submit sends
        // PUT and delete sends DELETE to the path ending in /900, as the awaited log lines show.
        WorkExperienceActivity edit = launch(WorkExperienceActivity.class, new Intent().putExtra(WorkExperienceActivity.ARG_WORK_DATA, GsonUtil.GsonToBean(
                "{id:'900',businessname:'万达物业',post:'巡逻',inaugurationstatus:'在职',workinghours:'2018/3-2024/6'}", WorkExperienceBean.ObjBean.RecordsBean.class)));
        edit.findViewById(R.id.bt_submit).performClick();
        waitFor(() -> server().log().contains("PUT /ebaoan/workexperience/900 -> dropped"));
        // The log line only shows the request failed; settle() comes before the dialog check so
        // the app's failure handling has run.
        settle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        edit.findViewById(R.id.bt_delete).performClick();
        confirm();
        waitFor(() -> server().log().contains("DELETE /ebaoan/workexperience/900 -> dropped"));
        settle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }
}
