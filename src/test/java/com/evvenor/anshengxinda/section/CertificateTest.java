/*
 * Exercises the other-certificate section. From the resume hub, the certificate screen adds images
 * through its grid's add cell and the gallery, and each image is named in a dialog. Submit saves
 * the images as professional records, with the name in certificatetype. Submitting with no image
 * is refused, and so is confirming an empty name, which leaves the naming dialog open. Reopening
 * the screen shows saved certificates pre-selected, so the gallery returns them along with new
 * picks. Deleting from the grid removes the record without a submit, and the hub's list follows.
 */
package com.evvenor.anshengxinda.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.ui.activity.ImproveResumeInformationActivity;
import com.evvenor.anshengxinda.ui.activity.ProfessionalCertificateActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Other certificates: add with a name, delete, from the resume hub. */
public class CertificateTest extends SectionTestBase {

    /** Taps the grid's add cell, chooses in the gallery and names the certificate in the app's dialog. */
    private static void addInGrid(ProfessionalCertificateActivity form, String name, LocalMedia... chosen) {
        // The add cell comes after every image already shown, so its index is the cell count minus
        // one. With one saved certificate, the count is 2 and the add cell is index 1.
        int cells = rows(form, R.id.recycler).size();
        clickInRow(form, R.id.recycler, cells - 1, R.id.ll_add);
        chooseInGallery(form, chosen);
        Dialog naming = ShadowDialog.getLatestDialog();
        ((EditText) naming.findViewById(R.id.dlg_et_input)).setText(name);
        confirm();
    }

    /**
     * Maps stored professional records to their certificatetype, in the order the store returns
     * them, which the list assertions compare against.
     */
    private static List<String> names(List<JsonObject> records) {
        List<String> out = new ArrayList<>();
        records.forEach(r -> out.add(r.get("certificatetype").getAsString()));
        return out;
    }

    @Test
    public void certificatesAreAddedWithTheirNamesAndDeleted() {
        seedResume();
        ImproveResumeInformationActivity hub = openHub();

        ProfessionalCertificateActivity form = open(hub, R.id.ll_professional_certificate, ProfessionalCertificateActivity.class);
        form.findViewById(R.id.bt_submit).performClick();
        assertEquals("请选择您的证书！", lastToast());
        int cells = rows(form, R.id.recycler).size();
        clickInRow(form, R.id.recycler, cells - 1, R.id.ll_add);
        chooseInGallery(form, galleryImage("anjian.png"));
        Dialog naming = ShadowDialog.getLatestDialog();
        // Confirming before a name is typed must keep the dialog up, so the same dialog is then
        // filled in and confirmed.
        naming.findViewById(R.id.dlg_tv_confirm).performClick();
        assertEquals("请填写证书名称！", lastToast());
        assertTrue(naming.isShowing());
        ((EditText) naming.findViewById(R.id.dlg_et_input)).setText("安检证");
        confirm();
        form.findViewById(R.id.bt_submit).performClick();
        closeInto(hub, form);
        assertEquals(Arrays.asList("安检证"), rows(hub, R.id.rv_professional_certificate));
        assertEquals(Arrays.asList("安检证"), names(stored("professional")));

        // the gallery hands back the certificate already shown (it is pre-selected) with the new one
        ProfessionalCertificateActivity more = open(hub, R.id.iv_certificate, ProfessionalCertificateActivity.class);
        // The grid's first item is the certificate saved earlier. It is passed back with the new
        // image, as a gallery does for a pre-selected item, and the add must not turn it into a
        // second cell.
        LocalMedia shown = ((com.evvenor.anshengxinda.adapter.GridImageAdapter) ((androidx.recyclerview.widget.RecyclerView)
                more.findViewById(R.id.recycler)).getAdapter()).getData().get(0);
        addInGrid(more, "消防中控证", shown, galleryImage("xiaofang.png"));
        assertEquals(3, rows(more, R.id.recycler).size()); // the two certificates and the add cell
        // The pre-selected item still carries the saved certificate's name as its cut path after
        // the new one is added.
        assertEquals("安检证", shown.getCutPath());
        more.findViewById(R.id.bt_submit).performClick();
        closeInto(hub, more);
        assertEquals(Arrays.asList("安检证", "消防中控证"), rows(hub, R.id.rv_professional_certificate));
        assertEquals(Arrays.asList("安检证", "消防中控证"), names(stored("professional")));

        ProfessionalCertificateActivity delete = open(hub, R.id.iv_certificate, ProfessionalCertificateActivity.class);
        // Deleting takes effect without submitting. The wait is on the stored count falling to
        // one, and after settling the hub lists only the remaining certificate.
        clickInRow(delete, R.id.recycler, 0, R.id.iv_delete);
        waitFor(() -> stored("professional").size() == 1);
        settle();
        assertEquals(Arrays.asList("消防中控证"), rows(hub, R.id.rv_professional_certificate));
    }
}
