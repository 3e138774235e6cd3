/*
 * Covers the resume's two list sections, military service and foreign languages, through the hub.
 * The first entry is added from the empty-section view and the second from the section's icon. A
 * row opens the same form to edit that entry, and the form's delete button removes it after a
 * confirm. closeInto hands each form's result to the hub before the next step, so the hub's rows
 * match the stored records. One test launches the service form directly with the custom submission
 * path broken, and checks that the form still finishes with RESULT_OK after storing exactly one
 * record.
 */
package com.evvenor.anshengxinda.section;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.ui.activity.ForeignLanguageActivity;
import com.evvenor.anshengxinda.ui.activity.ImproveResumeInformationActivity;
import com.evvenor.anshengxinda.ui.activity.MilitaryServiceActivity;

import org.junit.Test;

import java.util.Arrays;

/** Military service and foreign languages: add, edit, delete, from the resume hub. */
public class MilitaryAndLanguageTest extends SectionTestBase {

    /**
     * Opens the service form from the given view, types the unit and picks January of each year.
     * The hub row then reads unit, a space, and the from-to years, for example 武警某部 2008-2010.
     */
    private void addService(ImproveResumeInformationActivity hub, int opener, String unit, int from, int to) {
        MilitaryServiceActivity form = open(hub, opener, MilitaryServiceActivity.class);
        type(form, R.id.et_unit_name, unit);
        form.findViewById(R.id.bt_start_time).performClick();
        pickDate(from, 1);
        form.findViewById(R.id.bt_end_time).performClick();
        pickDate(to, 1);
        form.findViewById(R.id.bt_submit).performClick();
        closeInto(hub, form);
    }

    @Test
    public void addTwoServicesEditOneAndDeleteTheOther() {
        seedResume();
        ImproveResumeInformationActivity hub = openHub();

        // Submit checks the fields in order: a missing unit name first, then a missing end time
        // once the name is there. Neither attempt stores a record.
        MilitaryServiceActivity empty = open(hub, R.id.ll_military_service, MilitaryServiceActivity.class);
        empty.findViewById(R.id.bt_start_time).performClick();
        pickDate(2008, 1);
        empty.findViewById(R.id.bt_submit).performClick();
        assertEquals("请填写服役部队名称！", lastToast());
        type(empty, R.id.et_unit_name, "武警某部");
        empty.findViewById(R.id.bt_submit).performClick();
        assertEquals("请选择结束时间！", lastToast());
        assertEquals(0, stored("militaryservice").size());
        // The refused form is closed directly, with no result handed to the hub.
        empty.finish();

        addService(hub, R.id.ll_military_service, "武警某部", 2008, 2010);
        // The second add goes through iv_military_service rather than the empty-section view used
        // for the first.
        addService(hub, R.id.iv_military_service, "陆军某部", 2010, 2013);
        assertEquals(Arrays.asList("武警某部 2008-2010", "陆军某部 2010-2013"), rows(hub, R.id.rv_military_service));

        // A viewId of 0 clicks the row itself, opening the form for the second service; only its
        // end year moves to 2014.
        clickInRow(hub, R.id.rv_military_service, 1, 0);
        MilitaryServiceActivity edit = follow(hub, MilitaryServiceActivity.class);
        edit.findViewById(R.id.bt_end_time).performClick();
        pickDate(2014, 1);
        edit.findViewById(R.id.bt_submit).performClick();
        closeInto(hub, edit);

        // Deleting the first service leaves only the edited one, whose stored years read
        // 2010-2014.
        clickInRow(hub, R.id.rv_military_service, 0, 0);
        MilitaryServiceActivity delete = follow(hub, MilitaryServiceActivity.class);
        delete.findViewById(R.id.bt_delete).performClick();
        confirm();
        closeInto(hub, delete);
        assertEquals(Arrays.asList("陆军某部 2010-2014"), rows(hub, R.id.rv_military_service));
        assertEquals("2010-2014", stored("militaryservice").get(0).get("years").getAsString());
    }

    @Test
    public void aFailedReviewSubmissionAfterAnAddClosesTheFormSoTheServiceIsNotAddedTwice() {
        seedResume();
        // Every request under the custom path fails with 0 before the form opens. ARG_MY_RESUME
        // true launches it as it would be launched for the user's own resume.
        server().breakPath("/ebaoan/permyresume/custom/.*", 0);
        MilitaryServiceActivity form = launch(MilitaryServiceActivity.class, new Intent()
                .putExtra(MilitaryServiceActivity.ARG_MAIN_ID, RESUME).putExtra(MilitaryServiceActivity.ARG_MY_RESUME, true));
        type(form, R.id.et_unit_name, "武警某部");
        form.findViewById(R.id.bt_start_time).performClick();
        pickDate(2008, 1);
        form.findViewById(R.id.bt_end_time).performClick();
        pickDate(2010, 1);
        form.findViewById(R.id.bt_submit).performClick();
        // A confirm dialog follows the submit. The form must finish with RESULT_OK even though
        // that request fails.
        confirm();
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // A single stored record shows the service was added once.
        assertEquals(1, stored("militaryservice").size());
    }

    /**
     * The language and its level both come from option pickers. The hub row joins them with a
     * space.
     */
    private void addLanguage(ImproveResumeInformationActivity hub, int opener, String language, String level) {
        ForeignLanguageActivity form = open(hub, opener, ForeignLanguageActivity.class);
        form.findViewById(R.id.et_language).performClick();
        pickOption(language);
        form.findViewById(R.id.et_proficiency).performClick();
        pickOption(level);
        form.findViewById(R.id.bt_submit).performClick();
        closeInto(hub, form);
    }

    @Test
    public void addTwoLanguagesWithTheirLevelEditOneAndDeleteTheOther() {
        seedResume();
        ImproveResumeInformationActivity hub = openHub();

        addLanguage(hub, R.id.ll_foreign_language, "英语", "熟练");
        addLanguage(hub, R.id.iv_foreign_language, "日语", "普通");
        assertEquals(Arrays.asList("英语 熟练", "日语 普通"), rows(hub, R.id.rv_foreign_language));

        // Only the second language's level is changed, to 精通.
        clickInRow(hub, R.id.rv_foreign_language, 1, 0);
        ForeignLanguageActivity edit = follow(hub, ForeignLanguageActivity.class);
        edit.findViewById(R.id.et_proficiency).performClick();
        pickOption("精通");
        edit.findViewById(R.id.bt_submit).performClick();
        closeInto(hub, edit);

        clickInRow(hub, R.id.rv_foreign_language, 0, 0);
        ForeignLanguageActivity delete = follow(hub, ForeignLanguageActivity.class);
        delete.findViewById(R.id.bt_delete).performClick();
        confirm();
        closeInto(hub, delete);
        assertEquals(Arrays.asList("日语 精通"), rows(hub, R.id.rv_foreign_language));
        // Only the edited language remains, both in the hub's rows and in the foreignlangua
        // records.
        assertEquals(1, stored("foreignlangua").size());
    }
}
