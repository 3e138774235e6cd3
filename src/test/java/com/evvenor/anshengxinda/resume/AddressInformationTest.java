/*
 * Fills both addresses from the resume hub, each as a district chosen in a dialog plus a typed
 * street. Each is stored on the resume as the district, a comma and the street, and the hub shows
 * it with the comma turned into a space once the result is handed back.
 */
package com.evvenor.anshengxinda.resume;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.ui.activity.AddressInformationActivity;
import com.evvenor.anshengxinda.ui.activity.ImproveResumeInformationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The residence and the household registration, each a chosen district and a street address. */
public class AddressInformationTest extends ResumeTestBase {

    @Test
    public void bothAddressesAreKeptOnTheResumeAndShownOnTheHub() {
        signIn();
        seedResume("names", "张三");
        ImproveResumeInformationActivity hub = launch(ImproveResumeInformationActivity.class);
        waitFor(() -> "张三".equals(text(hub, R.id.tv_name)));
        click(hub, R.id.iv_edit_address);
        Intent started = nextStarted(hub);
        AddressInformationActivity form = launch(AddressInformationActivity.class, started);

        click(form, R.id.et_current_city);
        chooseFirstDistrict();
        type(form, R.id.et_current_residence, "朝阳路1号");
        click(form, R.id.et_registered_city);
        chooseFirstDistrict();
        type(form, R.id.et_registered_permanent, "长安街2号");
        click(form, R.id.bt_submit);
        waitFor(form::isFinishing);
        // The confirmed default district is stored with a leading space and spaces between its
        // parts, then a comma before the street.
        assertEquals(" 北京市 北京市 东城区,朝阳路1号", stored("currentresidence"));
        assertEquals(" 北京市 北京市 东城区,长安街2号", stored("registeredresidence"));

        // The hub refreshes only after the address screen's result is delivered back to it.
        returnResult(hub, started, form);
        waitFor(() -> text(hub, R.id.et_current_residence).endsWith("东城区 朝阳路1号"));
        assertEquals(" 北京市 北京市 东城区 长安街2号", text(hub, R.id.et_registered_permanent));
    }

    /**
     * Confirms the latest dialog without scrolling, which keeps its default first entries.
     */
    private static void chooseFirstDistrict() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.dlg_tv_confirm).performClick();
    }
}
