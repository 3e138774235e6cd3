/*
 * Walks the agency's qualification certification and the framework agreement that follows it.
 * Photos are supplied through pickPhoto, and outcomes are read from the businesses table. Each
 * test saves an agency login at a given business status. It then checks how the status and the
 * stored fields change, or that no request was made when the form or server refuses.
 */
package com.evvenor.anshengxinda.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.ui.activity.EnterpriseQualificationCertificationActivity;
import com.evvenor.anshengxinda.ui.activity.FrameworkAgreementActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The qualification certification, the framework agreement. */
public class CertificationTest extends AgencyTestBase {

    /**
     * Starts the certification form for the business id passed in arg_business_id; an id absent
     * from the table is still sent as given.
     */
    private static EnterpriseQualificationCertificationActivity certification(String businessId) {
        return launch(EnterpriseQualificationCertificationActivity.class, new Intent().putExtra("arg_business_id", businessId));
    }

    @Test
    public void certificationUploadsBothPhotosPutsTheBusinessUnderReviewAndLeadsToTheAgreement() throws Exception {
        signInAgency("0");
        EnterpriseQualificationCertificationActivity form = certification(BUSINESS_ID);
        ((EditText) form.findViewById(R.id.et_business_name)).setText("平安保安服务集团有限公司");
        // Each pickPhoto waits 850 ms first, so the two picks in a row both clear the picker's
        // double-tap guard.
        pickPhoto(form, form.findViewById(R.id.iv_business_license));
        pickPhoto(form, form.findViewById(R.id.iv_service_permit));
        form.findViewById(R.id.bt_submit).performClick();

        waitFor(form::isFinishing);
        // A successful submit moves the business status from 0 to 1 and stores the new name.
        assertEquals("1", field("businesses", BUSINESS_ID, "businessStatus"));
        assertEquals("平安保安服务集团有限公司", field("businesses", BUSINESS_ID, "businessName"));
        assertTrue(field("businesses", BUSINESS_ID, "businessLicense").startsWith("/upload/"));
        // The two photos are uploaded separately, so the license and permit paths must differ.
        assertNotEquals(field("businesses", BUSINESS_ID, "businessLicense"), field("businesses", BUSINESS_ID, "servicePermit"));
        // On success the form opens the agreement, passing the same business id.
        Intent next = nextStarted(form);
        assertEquals(FrameworkAgreementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(BUSINESS_ID, next.getStringExtra("arg_business_id"));
    }

    @Test
    public void certificationWithoutBothPhotosSendsNothingAndARefusalKeepsTheForm() throws Exception {
        signInAgency("0");
        // 9999 is not in the businesses table, so the final update is refused.
        EnterpriseQualificationCertificationActivity form = certification("9999");
        ((EditText) form.findViewById(R.id.et_business_name)).setText("平安保安服务有限公司");
        pickPhoto(form, form.findViewById(R.id.iv_business_license));
        form.findViewById(R.id.bt_submit).performClick();
        // With only the license picked, the form asks for the permit and, after settle, must not
        // have uploaded anything.
        assertEquals("请上传保安服务许可证照片！", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(called("POST /member/user/importHead"));

        pickPhoto(form, form.findViewById(R.id.iv_service_permit));
        form.findViewById(R.id.bt_submit).performClick();
        // Once both photos are picked, the request reaches the business update, which answers that
        // the business does not exist.
        waitFor(() -> called("PUT /member/business/9999"));
        settle();
        assertEquals("企业不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // The refusal keeps the form open and leaves the agency's own business at status 0.
        assertEquals("0", field("businesses", BUSINESS_ID, "businessStatus"));
    }

    @Test
    public void disagreeingLeavesWithoutSigningAndAgreeingSignsTheAgreement() {
        signInAgency("1");
        Intent start = new Intent().putExtra("arg_business_id", BUSINESS_ID);
        FrameworkAgreementActivity declined = launch(FrameworkAgreementActivity.class, start);
        // Disagreeing finishes at once, and after settle no signing request may be in the log.
        // called matches by prefix, so any path under qsxy counts.
        declined.findViewById(R.id.bt_disagree).performClick();
        assertTrue(declined.isFinishing());
        settle();
        assertFalse(called("PUT /member/business/qsxy/"));

        FrameworkAgreementActivity agreement = launch(FrameworkAgreementActivity.class, start);
        // Agreeing signs the agreement: the status becomes 5 and qsxy becomes 1.
        agreement.findViewById(R.id.bt_agree).performClick();
        waitFor(agreement::isFinishing);
        assertEquals("5", field("businesses", BUSINESS_ID, "businessStatus"));
        assertEquals("1", field("businesses", BUSINESS_ID, "qsxy"));
    }
}
