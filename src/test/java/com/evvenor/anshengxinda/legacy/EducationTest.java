/*
 * Drives the legacy education screens through one entry's whole life, then checks that an
 * incomplete form is never sent. The entry is added from the user center, checked in the fake
 * server's "educations" table and in the list row, edited, and then deleted. Each phase reopens
 * the user center through centerWith, which waits for the list to settle at an expected size
 * before any row is read. The add, edit and delete screens are launched from intents the previous
 * screen recorded. Success is judged by the screen finishing and by the stored table.
 */
package com.evvenor.anshengxinda.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.AppTestBase;
import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.ui.activity.EducationActivity;
import com.evvenor.anshengxinda.ui.activity.UserCenterActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Arrays;

/** Education entries of the legacy user center, added, edited and deleted. */
public class EducationTest extends AppTestBase {

    /**
     * Types values into the form in id order: edit_school, edit_xueli, edit_zhuanye,
     * edit_school_time, edit_school_jingli. Passing fewer values leaves the later fields as they
     * were, which the edit and empty-field cases rely on. More than five values would run past the
     * array.
     */
    private static void fill(EducationActivity screen, String... values) {
        int[] fields = {R.id.edit_school, R.id.edit_xueli, R.id.edit_zhuanye, R.id.edit_school_time, R.id.edit_school_jingli};
        for (int i = 0; i < values.length; i++) {
            ((TextView) screen.findViewById(fields[i])).setText(values[i]);
        }
    }

    /** The user center, freshly opened, once its education list shows the given number of entries. */
    private static UserCenterActivity centerWith(int entries) {
        UserCenterActivity center = launch(UserCenterActivity.class);
        RecyclerView list = center.findViewById(R.id.education_list);
        // Both counts are checked because the test reads rows through getChildAt, which only sees
        // children that have been laid out.
        waitFor(() -> list.getAdapter().getItemCount() == entries && list.getChildCount() == entries);
        return center;
    }

    @Test
    public void anEntryIsAddedEditedAndDeleted() {
        // Kept so the stored row's userid can be compared with the signed-in user.
        String userId = LegacySession.signIn().get("id").getAsString();
        UserCenterActivity center = centerWith(0);
        settle();
        center.findViewById(R.id.iv_add_education).performClick();
        EducationActivity add = launch(EducationActivity.class, nextStarted(center));
        assertEquals(View.GONE, add.findViewById(R.id.btn_delete).getVisibility());
        fill(add, "北京保安学校", "中专", "安全保卫", "2015-2018", "学生会干部");
        add.findViewById(R.id.tv_right).performClick();
        waitFor(add::isFinishing);
        // This is the live row object from the store, and it is read again after the edit, so the
        // edit must update this row rather than add a new one.
        JsonObject stored = server().store.table("educations").get(0);
        assertEquals(userId, stored.get("userid").getAsString());

        UserCenterActivity again = centerWith(1);
        View row = ((RecyclerView) again.findViewById(R.id.education_list)).getChildAt(0);
        assertTrue(texts(row).containsAll(Arrays.asList("北京保安学校", "2015-2018", "安全保卫")));
        row.performClick();
        // Kept and reused for the delete step, so that step opens the same entry in edit mode,
        // where btn_delete is usable.
        Intent editing = nextStarted(again);
        EducationActivity edit = launch(EducationActivity.class, editing);
        assertEquals("学生会干部", ((TextView) edit.findViewById(R.id.edit_school_jingli)).getText().toString());
        // Only the first two fields are rewritten; the others keep the values the screen loaded.
        fill(edit, "北京保安学校", "大专");
        edit.findViewById(R.id.tv_right).performClick();
        waitFor(edit::isFinishing);
        assertEquals("大专", stored.get("education").getAsString());

        EducationActivity delete = launch(EducationActivity.class, editing);
        delete.findViewById(R.id.btn_delete).performClick();
        waitFor(delete::isFinishing);
        assertTrue(server().store.table("educations").isEmpty());
        centerWith(0);
    }

    @Test
    public void anEntryWithAnEmptyFieldIsNotSent() {
        LegacySession.signIn();
        // Launched directly with a "from" extra rather than from the user center.
        Intent intent = new Intent().putExtra("from", 100);
        EducationActivity add = launch(EducationActivity.class, intent);
        // Only four values are given, so edit_school_jingli stays empty.
        fill(add, "北京保安学校", "中专", "安全保卫", "2015-2018");
        add.findViewById(R.id.tv_right).performClick();
        settle();
        // After settling, the screen must still be open and nothing may have been stored.
        assertFalse(add.isFinishing());
        assertTrue(server().store.table("educations").isEmpty());
    }
}
