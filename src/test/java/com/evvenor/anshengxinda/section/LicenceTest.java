/*
 * Covers the two licences that are kept as columns of the resume record itself rather than as
 * section rows. The security licence is added from the hub with a number and two photos. It is
 * then reopened three times: to replace the first photo, to change only the number, and to delete
 * it. Each save writes photoaddress and photoaddress2 into the record and the number into the
 * saved login user's describe; delete empties them. The driving licence follows the same path with
 * a type, a validity range and one photo. A last test breaks the save's requests one at a time and
 * checks that the loading dialog comes down and the form stays open.
 */
package com.evvenor.anshengxinda.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.ui.activity.DrivingLicenseActivity;
import com.evvenor.anshengxinda.ui.activity.ImproveResumeInformationActivity;
import com.evvenor.anshengxinda.ui.activity.SecurityQualificationCertificateActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The security-guard licence and the driving licence, fields of the resume record. */
public class LicenceTest extends SectionTestBase {


    @Test
    public void securityLicenceIsAddedReplacedRenumberedAndDeleted() {
        // The returned record is read again after each save to see what that save wrote.
        JsonObject resume = seedResume();
        ImproveResumeInformationActivity hub = openHub();

        SecurityQualificationCertificateActivity form = open(hub, R.id.ll_security_validity, SecurityQualificationCertificateActivity.class);
        type(form, R.id.et_security_card_number, "BA2020-0007");
        form.findViewById(R.id.iv_first).performClick();
        chooseInGalleryForResult(form, galleryImage("first.png"));
        form.findViewById(R.id.bt_submit).performClick();
        // Submitting with only the first photo is refused with a toast naming the last page.
        assertEquals("请选择您的保安资最后一页！", lastToast());
        form.findViewById(R.id.iv_second).performClick();
        chooseInGalleryForResult(form, galleryImage("last.png"));
        form.findViewById(R.id.bt_submit).performClick();
        closeInto(hub, form);
        waitFor(() -> text(hub, R.id.tv_security_validity).equals("保安证编号：BA2020-0007"));
        assertTrue(resume.get("photoaddress").getAsString().endsWith("first.png"));
        assertTrue(resume.get("photoaddress2").getAsString().endsWith("last.png"));
        // Saving also writes the licence number into the describe of the person data held by
        // AcountUtils.
        assertEquals("BA2020-0007", AcountUtils.getPersonData().getObj().getUser().getDescribe());

        // Once a licence exists, the hub opens the form from the edit icon, and the form comes
        // back filled with the saved number.
        SecurityQualificationCertificateActivity replace = open(hub, R.id.iv_edit_id_pic, SecurityQualificationCertificateActivity.class);
        assertEquals("BA2020-0007", text(replace, R.id.et_security_card_number));
        replace.findViewById(R.id.iv_first).performClick();
        chooseInGalleryForResult(replace, galleryImage("first2.png"));
        replace.findViewById(R.id.bt_submit).performClick();
        closeInto(hub, replace);
        assertTrue(resume.get("photoaddress").getAsString().endsWith("first2.png"));
        // Replacing only the first photo leaves the second photo's stored path unchanged.
        assertTrue(resume.get("photoaddress2").getAsString().endsWith("last.png"));

        SecurityQualificationCertificateActivity renumber = open(hub, R.id.iv_edit_id_pic, SecurityQualificationCertificateActivity.class);
        // Changing just the number saves without picking a photo and keeps the replaced first
        // photo.
        type(renumber, R.id.et_security_card_number, "BA2024-0009");
        renumber.findViewById(R.id.bt_submit).performClick();
        closeInto(hub, renumber);
        waitFor(() -> text(hub, R.id.tv_security_validity).equals("保安证编号：BA2024-0009"));
        assertTrue(resume.get("photoaddress").getAsString().endsWith("first2.png"));

        SecurityQualificationCertificateActivity delete = open(hub, R.id.iv_edit_id_pic, SecurityQualificationCertificateActivity.class);
        delete.findViewById(R.id.bt_delete).performClick();
        confirm();
        closeInto(hub, delete);
        // After the delete, the hub shows the empty-section entry again.
        waitFor(() -> hub.findViewById(R.id.ll_security_validity).getVisibility() == View.VISIBLE);
        // Concatenating the two columns checks that both are empty strings in one assertion. The
        // login user's describe is emptied as well.
        assertEquals("", resume.get("validityterm").getAsString() + resume.get("photoaddress").getAsString());
        assertEquals("", AcountUtils.getPersonData().getObj().getUser().getDescribe());
    }

    @Test
    public void drivingLicenceIsAddedEditedAndDeleted() {
        JsonObject resume = seedResume();
        // Both driving columns are taken out, so this test starts from absent fields rather than
        // the empty strings seedResume writes.
        resume.remove("driverlicense"); // never set: the record reads null
        resume.remove("driverphoto");
        ImproveResumeInformationActivity hub = openHub();

        DrivingLicenseActivity form = open(hub, R.id.ll_driver_license, DrivingLicenseActivity.class);
        form.findViewById(R.id.et_driving_license).performClick();
        pickOption("C1");
        form.findViewById(R.id.bt_start_time).performClick();
        pickDate(2020, 3);
        form.findViewById(R.id.bt_end_time).performClick();
        pickDate(2026, 3);
        form.findViewById(R.id.bt_submit).performClick();
        // The type and both dates alone are refused until a licence photo is chosen.
        assertEquals("请选择您的驾驶执照！", lastToast());
        form.findViewById(R.id.iv_driving).performClick();
        chooseInGalleryForResult(form, galleryImage("licence.png"));
        form.findViewById(R.id.bt_submit).performClick();
        closeInto(hub, form);
        waitFor(() -> text(hub, R.id.tv_driver_type).equals("C1驾照"));
        // The hub joins the picked year and month of each end as year.month and puts a hyphen
        // between them, so 2020/3 and 2026/3 become 2020.3-2026.3.
        assertEquals("2020.3-2026.3", text(hub, R.id.tv_driver_license));
        assertTrue(resume.get("driverphoto").getAsString().endsWith("licence.png"));

        DrivingLicenseActivity edit = open(hub, R.id.iv_driving_edit, DrivingLicenseActivity.class);
        assertEquals("2020.3", text(edit, R.id.bt_start_time));
        // On the reopened form, the type picker is opened from the rl_driving_license row.
        // Changing only the type keeps the stored photo.
        edit.findViewById(R.id.rl_driving_license).performClick();
        pickOption("B1");
        edit.findViewById(R.id.bt_submit).performClick();
        closeInto(hub, edit);
        waitFor(() -> text(hub, R.id.tv_driver_type).equals("B1驾照"));
        assertTrue(resume.get("driverphoto").getAsString().endsWith("licence.png"));

        DrivingLicenseActivity delete = open(hub, R.id.iv_driving_edit, DrivingLicenseActivity.class);
        delete.findViewById(R.id.bt_delete).performClick();
        confirm();
        closeInto(hub, delete);
        waitFor(() -> hub.findViewById(R.id.ll_driver_license).getVisibility() == View.VISIBLE);
        // The delete empties drivertype and driverphoto, checked together by concatenation.
        assertEquals("", resume.get("drivertype").getAsString() + resume.get("driverphoto").getAsString());
    }

    @Test
    public void aFailedSecurityLicenceSaveEndsTheWait() {
        seedResume();
        ImproveResumeInformationActivity hub = openHub();
        SecurityQualificationCertificateActivity form = open(hub, R.id.ll_security_validity, SecurityQualificationCertificateActivity.class);
        type(form, R.id.et_security_card_number, "BA2020-0007");
        form.findViewById(R.id.iv_first).performClick();
        chooseInGalleryForResult(form, galleryImage("first.png"));
        form.findViewById(R.id.iv_second).performClick();
        chooseInGalleryForResult(form, galleryImage("last.png"));

        // First the resume PUT under the custom path is broken with 0, which the showcase test's
        // log reads as dropped rather than answered.
        server().breakPath("/ebaoan/permyresume/custom/.*", 0);
        form.findViewById(R.id.bt_submit).performClick();
        waitFor(() -> server().log().stream().anyMatch(l -> l.startsWith("PUT /ebaoan/permyresume/custom/")));
        // Settling after the request is logged lets the failure handling run before the dialog is
        // checked.
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog
        // Next, the upload is answered with status 500. The toast shows that status and the form
        // does not finish.
        server().breakPath("/member/user/importHead", 500);
        form.findViewById(R.id.bt_submit).performClick();
        waitFor(() -> server().log().contains("POST /member/user/importHead -> 500"));
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog
        assertTrue(lastToast().contains("500"));
        assertFalse(form.isFinishing());
    }
}
