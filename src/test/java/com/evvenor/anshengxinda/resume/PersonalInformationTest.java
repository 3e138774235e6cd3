/*
 * Walks the basic-information form from the resume hub twice. With no resume yet, the hub starts
 * it without a person-info extra and a submit creates the resume; with one, the form opens filled
 * and a submit updates the same row. The hub shows saved values only after the form's result is
 * handed back to it. A second test drops the resume list request and checks that the loading
 * dialog goes away, and the two static helpers find a number picker and a labelled button inside a
 * dialog's view tree.
 */
package com.evvenor.anshengxinda.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.NumberPicker;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.ui.activity.ImproveResumeInformationActivity;
import com.evvenor.anshengxinda.ui.activity.PersonalInformationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The basic information creates the resume the first time and edits it later. */
public class PersonalInformationTest extends ResumeTestBase {

    @Test
    public void basicInformationCreatesTheResumeThenEditsIt() {
        signIn();
        ImproveResumeInformationActivity hub = launch(ImproveResumeInformationActivity.class);
        waitFor(() -> logged("POST /ebaoan/permyresume/list/"));
        click(hub, R.id.iv_compile_person_info);
        Intent create = nextStarted(hub);
        // With no resume yet the hub passes no person info, which starts the form empty for
        // creating one.
        assertNull(create.getSerializableExtra("arg_person_info"));

        PersonalInformationActivity form = launch(PersonalInformationActivity.class, create);
        type(form, R.id.et_name, "张三");
        // The form derives sex and birth date from the ID number by the national ID layout: digits
        // 7 to 14 give 19491231, and the 17th digit, 2, is even, which marks female.
        type(form, R.id.et_id_number, "11010519491231002X");
        assertEquals("女", text(form, R.id.et_sex));
        assertEquals("1949年12月31日", text(form, R.id.et_date_of_birth));
        click(form, R.id.et_education_background);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Index 4 in the education picker is the high-school entry the next assertions check.
        findPicker(picker.getWindow().getDecorView()).setValue(4);
        clickButton(picker, "确定");
        assertEquals("高中", text(form, R.id.et_education_background));
        type(form, R.id.et_national, "汉族");
        type(form, R.id.et_height, "178");
        type(form, R.id.et_weight, "70");
        type(form, R.id.et_phone, "13800000001");
        type(form, R.id.et_emergency_contact, "李四");
        click(form, R.id.bt_submit);
        // Everything but the emergency contact phone is filled, so the submit stops there.
        assertEquals("请填写紧急联系人电话！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_emergency_contact_phone, "13900000002");
        click(form, R.id.bt_submit);
        waitFor(form::isFinishing);
        assertEquals(1, server().store.table("resumes").size());
        assertEquals("张三", stored("names"));
        assertEquals("高中", stored("highesteducation"));
        assertEquals("女", stored("gender"));

        returnResult(hub, create, form);
        waitFor(() -> "张三".equals(text(hub, R.id.tv_name)));
        assertEquals("178cm", text(hub, R.id.tv_height));
        assertEquals("13900000002", text(hub, R.id.tv_emergency_contact_phone));

        click(hub, R.id.iv_compile_person_info);
        Intent edit = nextStarted(hub);
        PersonalInformationActivity again = launch(PersonalInformationActivity.class, edit);
        assertEquals("张三", text(again, R.id.et_name));
        type(again, R.id.et_height, "180");
        click(again, R.id.bt_submit);
        waitFor(again::isFinishing);
        // Still one row: the second submit updates the existing resume rather than adding one.
        assertEquals(1, server().store.table("resumes").size());
        assertEquals("180", stored("height"));
        assertEquals("张三", stored("names"));
        returnResult(hub, edit, again);
        waitFor(() -> "180cm".equals(text(hub, R.id.tv_height)));
    }

    @Test
    public void aNetworkFaultOnTheResumeRequestTakesTheLoadingDialogDown() {
        signIn();
        server().breakPath("/ebaoan/permyresume/list/", 0);
        launch(ImproveResumeInformationActivity.class);
        waitFor(() -> server().log().contains("POST /ebaoan/permyresume/list/ -> dropped"));
        settle();
        // Only a dialog of the exact Dialog class counts, not subclasses, so other dialogs left
        // open do not fail the check.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.getClass() == Dialog.class && d.isShowing()));
    }

    /**
     * Depth-first search in child order, returning the view itself if it is a NumberPicker, else
     * the first one found below it, or null when the tree holds none.
     */
    static NumberPicker findPicker(android.view.View v) {
        if (v instanceof NumberPicker) {
            return (NumberPicker) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                NumberPicker p = findPicker(g.getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    static void clickButton(Dialog dialog, String label) {
        // Only touchable views are searched, and the first Button whose text equals the label
        // exactly is clicked; no match fails the test with the label in the message.
        for (android.view.View v : dialog.getWindow().getDecorView().getTouchables()) {
            if (v instanceof Button && label.equals(((Button) v).getText().toString())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }
}
