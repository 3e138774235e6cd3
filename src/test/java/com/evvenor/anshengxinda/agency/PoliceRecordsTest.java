/*
 * Publishes a police record through its form and checks it in the policeinfo table. It then lists
 * seeded records and opens the details of one. The values typed or seeded in each test are the
 * ones expected on screen or in the store.
 */
package com.evvenor.anshengxinda.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.ui.activity.AddPoliceRecordActivity;
import com.evvenor.anshengxinda.ui.activity.HandPoliceInfoActivity;
import com.evvenor.anshengxinda.ui.activity.PoliceRecordListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Publishing a police record, the police records and one's details. */
public class PoliceRecordsTest extends AgencyTestBase {

    @Test
    public void publishedPoliceRecordIsStoredWithThePickedTime() {
        AddPoliceRecordActivity form = launch(AddPoliceRecordActivity.class);
        ((EditText) form.findViewById(R.id.edit_police_title)).setText("北门有人强行闯入");
        ((EditText) form.findViewById(R.id.edit_account)).setText("李队长");
        ((EditText) form.findViewById(R.id.edit_connect_way)).setText("13900000002");
        ((EditText) form.findViewById(R.id.edit_descript)).setText("一名男子翻越北门护栏，已被控制。");
        // The time row opens a picker dialog; confirming it as shown fills tv_time with the picked
        // time.
        form.findViewById(R.id.rl_select_time).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        String time = text(form, R.id.tv_time);
        // The time must have the form yyyy-MM-dd HH:mm:ss, and that exact text is expected in the
        // stored record.
        assertTrue(time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        form.findViewById(R.id.btn_login_commit).performClick();
        waitFor(form::isFinishing);
        // The first record of policeinfo is expected to be the one just published.
        JsonObject stored = server().store.table("policeinfo").get(0);
        assertEquals("北门有人强行闯入", stored.get("title").getAsString());
        assertEquals("13900000002", stored.get("mobile").getAsString());
        assertEquals(time, stored.get("policetime").getAsString());
    }

    @Test
    public void policeRecordsAreListedAndOneOpensItsDetails() {
        // Two records are seeded in this order, and row 1 must be the second, so the list is
        // expected to keep the stored order.
        server().store.insert("policeinfo", json("{title:'仓库报警器误报', name:'王主管', mobile:'13700000003', policetime:'2024-03-02 21:15:00', policedesc:'经查为线路老化引起。'}"));
        server().store.insert("policeinfo", json("{title:'北门有人强行闯入', name:'李队长', mobile:'13900000002', policetime:'2024-03-05 02:40:00', policedesc:'已被控制。'}"));
        PoliceRecordListActivity records = launch(PoliceRecordListActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_police_record);
        waitFor(() -> count(list) == 2);
        // A row shows exactly two texts: the title, and the time after its 报警时间： label.
        assertEquals(List.of("北门有人强行闯入", "报警时间：2024-03-05 02:40:00"), texts(row(list, 1)));

        row(list, 1).performClick();
        // The details must show the reporter, contact and description of that same record.
        HandPoliceInfoActivity record = launch(HandPoliceInfoActivity.class, nextStarted(records));
        assertEquals("李队长", text(record, R.id.tv_person));
        assertEquals("13900000002", text(record, R.id.tv_police_connect));
        assertEquals("已被控制。", text(record, R.id.tv_descript));
    }
}
