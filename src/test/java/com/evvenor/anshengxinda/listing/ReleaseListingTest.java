/*
 * Drives the staffing-order form end to end under Robolectric. A signed-in company user opens it,
 * passes the confidentiality dialog, and fills fields by typing, by pickers and through helper
 * screens. After submitting, the test reads the row the server stored in its listings table. The
 * helpers work on the form and on the latest shown dialog, so each must run right after the click
 * that opened that view. The other tests cover the order in which empty fields are rejected, the
 * extra insurance field one order type requires, and sums recomputed from partial numbers.
 */
package com.evvenor.anshengxinda.listing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.ui.activity.AttendanceLocationActivity;
import com.evvenor.anshengxinda.ui.activity.AttendanceTimeActivity;
import com.evvenor.anshengxinda.ui.activity.SpecialNoticeActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.ReleaseListingActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Posting a staffing order: the confidentiality notice, the form, its pickers, time and place. */
public class ReleaseListingTest extends ListingTestBase {

    /**
     * setText fires the field's text watchers just as typing would, which is what makes the
     * contract sums in the tests recompute.
     */
    private static void type(ReleaseListingActivity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Picks tomorrow at the given hour in the date dialog the time screen opened, and confirms. */
    private static void tomorrowAt(int hour) {
        // Takes whichever dialog was shown last, so the caller must click the start or end button
        // immediately before calling this.
        Dialog d = ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        // The fields are read back after adding a day, so rollover is handled: from December 31
        // this gives January 1 of the next year, and Calendar.MONTH is zero-based, as updateDate
        // expects.
        c.add(Calendar.DAY_OF_MONTH, 1);
        ((DatePicker) d.findViewById(R.id.dlg_date_picker)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        ((TimePicker) d.findViewById(R.id.dlg_time_picker)).setHour(hour);
        ((TimePicker) d.findViewById(R.id.dlg_time_picker)).setMinute(0);
        d.findViewById(R.id.dlg_tv_confirm).performClick();
    }

    @Test
    public void anOrderFilledThroughItsPickersIsStoredUnderReviewForThePoster() {
        login(12, "华安物业");
        ReleaseListingActivity form = launch(ReleaseListingActivity.class);

        // The confidentiality notice opens by itself as soon as the form launches.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        TextView title = notice.findViewById(R.id.dlg_tv_title);
        assertEquals("保密条款", title.getText().toString());
        // Clicking the notice title opens the full notice screen, and type 1 there selects the
        // listing wording checked through the title it shows.
        title.performClick();
        Intent special = nextStarted(form);
        assertEquals(1, special.getIntExtra("type", 0));
        SpecialNoticeActivity shown = launch(SpecialNoticeActivity.class, special);
        assertEquals(shown.getString(R.string.act_special_notice_title_listing), ((TextView) shown.findViewById(R.id.tv_main_title)).getText().toString());
        notice.findViewById(R.id.dlg_tv_confirm).performClick();
        assertFalse(notice.isShowing());

        // The company name is prefilled from the signed-in user.
        assertEquals("华安物业", text(form, R.id.et_company_name));
        type(form, R.id.tv_project_name, "鼓楼小区门岗");
        form.findViewById(R.id.tv_order_type).performClick();
        pick(1);
        form.findViewById(R.id.rl_person_type).performClick();
        pick(0);
        form.findViewById(R.id.et_security_personnel_age).performClick();
        pick(2, 0, 27);
        form.findViewById(R.id.et_payment_method).performClick();
        pick(0);
        type(form, R.id.et_number_security_staff, "3");
        type(form, R.id.et_security_guards_pay, "4500");
        type(form, R.id.et_platform_service_charge, "500");
        // Contract amount is staff count times pay, 3 × 4500 = 13500.0, and the total adds the
        // platform charge, 13500 + 500 = 14000.0.
        assertEquals("13500.0", text(form, R.id.et_contract_amount));
        assertEquals("14000.0", text(form, R.id.et_total_amount_contract));

        // The time screen is used twice: here for the attendance window with a start and an end,
        // and later for the application deadline, where only a start is set.
        form.findViewById(R.id.rl_attendance_time).performClick();
        answer(form, AttendanceTimeActivity.class, t -> {
            t.findViewById(R.id.bt_start_time).performClick();
            tomorrowAt(9);
            t.findViewById(R.id.bt_end_time).performClick();
            tomorrowAt(18);
            t.findViewById(R.id.bt_submit).performClick();
        });
        form.findViewById(R.id.et_attendance_location).performClick();
        answer(form, AttendanceLocationActivity.class, l -> {
            l.findViewById(R.id.et_current_city).performClick();
            // Confirms the city dialog with its default selection, since nothing is scrolled.
            ShadowDialog.getLatestDialog().findViewById(R.id.dlg_tv_confirm).performClick();
            ((TextView) l.findViewById(R.id.et_current_residence)).setText("中山北路1号");
            l.findViewById(R.id.bt_submit).performClick();
        });
        form.findViewById(R.id.et_end_time).performClick();
        answer(form, AttendanceTimeActivity.class, t -> {
            t.findViewById(R.id.bt_start_time).performClick();
            tomorrowAt(12);
            t.findViewById(R.id.bt_submit).performClick();
        });
        type(form, R.id.et_payment_amount, "14000");
        type(form, R.id.et_contact_customer_manager, "李经理");
        type(form, R.id.et_Customer_manager_contact_information, "13800000001");
        type(form, R.id.et_sales_director, "赵敏");
        type(form, R.id.et_ales_director_contact, "13800000002");
        form.findViewById(R.id.bt_submit_applications).performClick();

        // Submission goes over the network, so the test waits for the form to finish before
        // reading the stored row.
        waitFor(form::isFinishing);
        assertEquals(1, server().store.table("listings").size());
        JsonObject o = server().store.table("listings").get(0);
        assertEquals("鼓楼小区门岗", o.get("entryname").getAsString());
        assertEquals("临时", o.get("ordertype").getAsString());
        assertEquals("安保员", o.get("positiontype").getAsString());
        // The age choice is stored as a lower bound in ages and an upper bound in agesMax.
        assertEquals("20", o.get("ages").getAsString());
        assertEquals("45", o.get("agesMax").getAsString());
        assertEquals("预付100%", o.get("paymentmethod").getAsString());
        assertEquals("14000.0", o.get("totalamount").getAsString());
        // The attendance window is stored as two yyyy/MM/dd HH:mm stamps joined by " - ", built
        // from the 9 and 18 hour picks.
        assertTrue(o.get("attendancetime").getAsString().matches("\\d{4}/\\d\\d/\\d\\d 09:00 - \\d{4}/\\d\\d/\\d\\d 18:00"));
        // The location is stored as the chosen district, a comma and the typed street.
        assertTrue(o.get("placeattendance").getAsString().endsWith(",中山北路1号"));
        assertTrue(o.get("applyendtime").getAsString().endsWith(" 12:00:00"));
        // With the order type at index 1 no insurance amount is sent at all.
        assertFalse(o.has("insurancemoney"));
        // New orders are stored with the under-review status and the poster's user id, 12.
        assertEquals("审核中-1", o.get("applicationstatus").getAsString());
        assertEquals(12, o.get("userid").getAsLong());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFormStopsAtItsFirstEmptyFieldAndALongTermOrderNeedsItsInsurance() throws Exception {
        login(12, "华安物业");
        ReleaseListingActivity form = launch(ReleaseListingActivity.class);
        // Dismisses the confidentiality notice so the form itself takes the clicks.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_tv_confirm).performClick();
        form.findViewById(R.id.bt_submit_applications).performClick();
        // With nothing filled, the first check to fail is the project name.
        assertEquals("项目名称不可为空！", ShadowToast.getTextOfLatestToast());

        // A staff count of 0 resets the age to no requirement and disables the pay field, and the
        // 2 typed next is the count used in the final sum.
        type(form, R.id.et_number_security_staff, "0");
        assertEquals("无要求", text(form, R.id.et_security_personnel_age));
        assertFalse(form.findViewById(R.id.et_security_guards_pay).isEnabled());
        type(form, R.id.et_number_security_staff, "2");
        form.findViewById(R.id.tv_order_type).performClick();
        // Order type index 0 relabels the pay as monthly pay, presets the attendance time to
        // starting as soon as possible and makes the five-insurance field required.
        pick(0);
        assertEquals("月薪", text(form, R.id.tv_anbao_fei));
        assertEquals("尽快上岗", text(form, R.id.et_attendance_time));
        // Every other checked field gets the same value so validation runs through to the
        // insurance field, and the pay of 6000 also feeds the sum, 2 × 6000 = 12000.0.
        int[] fields = {R.id.tv_project_name, R.id.et_security_guards_pay, R.id.et_attendance_location, R.id.et_platform_service_charge,
                R.id.et_payment_method, R.id.et_payment_amount, R.id.et_contact_customer_manager, R.id.et_Customer_manager_contact_information,
                R.id.et_sales_director, R.id.et_ales_director_contact, R.id.et_end_time, R.id.tv_person_type};
        for (int id : fields) {
            type(form, id, "6000");
        }
        // Lets a full second of wall-clock time pass after the previous submit click before
        // clicking again.
        Thread.sleep(1000);
        form.findViewById(R.id.bt_submit_applications).performClick();
        assertEquals("五险一金不可为空！", ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_wuxian_yijin, "800");
        Thread.sleep(1000);
        form.findViewById(R.id.bt_submit_applications).performClick();
        waitFor(() -> server().store.table("listings").size() == 1);
        JsonObject o = server().store.table("listings").get(0);
        assertEquals("800", o.get("insurancemoney").getAsString());
        // The insurance amount is stored on its own field and is not added into the contract
        // amount.
        assertEquals("12000.0", o.get("contractamount").getAsString());
    }

    @Test
    public void aPartlyTypedPayOrChargeClearsTheSumsInsteadOfCrashing() {
        login(12, "华安物业");
        ReleaseListingActivity form = launch(ReleaseListingActivity.class);
        type(form, R.id.et_number_security_staff, "3");
        // A lone "." is no number, so the form blanks the contract amount instead of failing; once
        // the pay is valid the contract sum returns, and only the total, which needs the charge,
        // stays blank.
        type(form, R.id.et_security_guards_pay, ".");
        assertEquals("", text(form, R.id.et_contract_amount));
        type(form, R.id.et_security_guards_pay, "4500");
        type(form, R.id.et_platform_service_charge, ".");
        assertEquals("13500.0", text(form, R.id.et_contract_amount));
        assertEquals("", text(form, R.id.et_total_amount_contract));
    }
}
