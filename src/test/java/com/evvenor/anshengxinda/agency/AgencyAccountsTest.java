/*
 * Drives the agency's profile and sub-account screens against the local server's store. Each test
 * first saves an agency login with signInAgency, then checks both what the screens show and what
 * the records hold. Edits go through dialogs and the photo picker, and the picker's answers are
 * fed back with receiveResult. Lists are awaited on their adapter count, then read through row and
 * texts on laid-out rows. When a child screen finishes, its result is handed back to the list
 * activity with receiveResult, after which the list is expected to reload.
 */
package com.evvenor.anshengxinda.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.ui.activity.AccountManagementActivity;
import com.evvenor.anshengxinda.ui.activity.BypassAccountInformationActivity;
import com.evvenor.anshengxinda.ui.activity.EditPersonDataActivity;
import com.evvenor.anshengxinda.ui.activity.NewBypassAccountActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The agency user's profile; the sub-accounts, one viewed and deleted, one added. */
public class AgencyAccountsTest extends AgencyTestBase {

    @Test
    public void profileNameAndAvatarAreStoredOnTheServerAndInTheLogin() throws Exception {
        // The seeded user starts as 张经理 with job 总经理, which the profile must show before any edit.
        signInAgency("2");
        EditPersonDataActivity profile = launch(EditPersonDataActivity.class);
        assertEquals("张经理", text(profile, R.id.tv_name));
        assertEquals("总经理", text(profile, R.id.tv_jobs));

        // Tapping the name row opens an input dialog; the latest dialog is the one just shown, so
        // its field and confirm button are reached through it.
        profile.findViewById(R.id.rl_name).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.dlg_et_input)).setText("张明");
        input.findViewById(R.id.dlg_tv_confirm).performClick();
        // The rename reaches the server asynchronously, so the test waits on the stored record
        // before checking the screen and the saved login, which must both carry the new name.
        waitFor(() -> "张明".equals(field("users", USER_ID, "name")));
        assertEquals("张明", text(profile, R.id.tv_name));
        assertEquals("张明", AcountUtils.getAgencyData().getObj().getUser().getName());

        // The avatar row opens a sheet; pickPhoto taps its option and answers with a cropped and
        // compressed photo. The stored headUrl must then start with /upload/ and match the login
        // saved on the device.
        profile.findViewById(R.id.rl_header).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        pickPhoto(profile, withText(sheet, "拍照或选择图片"));
        waitFor(() -> field("users", USER_ID, "headUrl").startsWith("/upload/"));
        assertEquals(field("users", USER_ID, "headUrl"), AcountUtils.getAgencyData().getObj().getUser().getHeadUrl());

        File photo = File.createTempFile("original", ".png"); // the original image, which the picker does not crop
        Files.write(photo.toPath(), PNG);
        // Unlike pickPhoto's media, this one is marked original and has no cut or compress path,
        // so the upload has only the original path to take.
        LocalMedia original = new LocalMedia();
        original.setPath(photo.getPath());
        original.setOriginal(true);
        original.setOriginalPath(photo.getPath());
        // Waits out the picker's 800 ms double-tap guard again, since the previous pick opened it
        // moments ago.
        Thread.sleep(850);
        profile.findViewById(R.id.rl_header).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照或选择图片").performClick();
        // Answers the picker that the avatar tap just started with the original-only media.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(original))));
        // The temp file's name begins with original, so this expects the stored URL to come from
        // the uncropped file rather than from the first upload.
        waitFor(() -> field("users", USER_ID, "headUrl").contains("original"));
    }

    @Test
    public void subAccountsOfTheAgencyAreListedAndOneIsViewedAndDeleted() {
        signInAgency("2");
        // Two more users: 8003 belongs to the agency's business and 9003 to another one. The list
        // must therefore show only the signed-in user and 8003, two rows.
        server().store.insert("users", json("{id:'8003', mobile:'13900000002', name:'李队长', job:'保安队长', sign:'21', businessId:'" + BUSINESS_ID + "'}"));
        server().store.insert("users", json("{id:'9003', mobile:'13700000003', name:'王主管', job:'主管', sign:'21', businessId:'9001'}"));
        AccountManagementActivity accounts = launch(AccountManagementActivity.class);
        RecyclerView list = accounts.findViewById(R.id.rv_account);
        waitFor(() -> count(list) == 2);
        // Row 1 is 李队长, shown as mobile then job; row 0 is the signed-in user.
        assertEquals(List.of("13900000002", "保安队长"), texts(row(list, 1)).subList(0, 2));

        row(list, 1).performClick();
        // The row tap starts the account screen for a result; its intent is reused both to launch
        // that screen and to answer the list later.
        ShadowActivity.IntentForResult opened = shadowOf(accounts).getNextStartedActivityForResult();
        BypassAccountInformationActivity account = launch(BypassAccountInformationActivity.class, opened.intent);
        assertEquals("13900000002", text(account, R.id.tv_phone));
        assertEquals("李队长", text(account, R.id.tv_name));
        // Deleting must remove 8003 from the store and finish with RESULT_OK.
        account.findViewById(R.id.bt_delete).performClick();
        waitFor(account::isFinishing);
        assertNull(server().store.find("users", "8003"));
        assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());

        // Hands the result back to the list, which must reload down to one row, the signed-in
        // user's mobile.
        shadowOf(accounts).receiveResult(opened.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> count(list) == 1);
        assertEquals("13800000001", texts(row(list, 0)).get(0));
    }

    @Test
    public void newSubAccountJoinsTheAgencyAndShowsInTheList() {
        signInAgency("2");
        AccountManagementActivity accounts = launch(AccountManagementActivity.class);
        RecyclerView list = accounts.findViewById(R.id.rv_account);
        // Only the signed-in user is listed before anything is added.
        waitFor(() -> count(list) == 1);
        accounts.findViewById(R.id.bt_add_address).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(accounts).getNextStartedActivityForResult();
        NewBypassAccountActivity form = launch(NewBypassAccountActivity.class, opened.intent);
        // fill sets mobile, name and job, in that order.
        fill(form, "13600000004", "赵班长", "班长");
        form.findViewById(R.id.bt_submit).performClick();
        waitFor(form::isFinishing);
        // The new user must be created under the agency's business and with sign 21, though fill
        // enters only mobile, name and job.
        JsonObject added = server().store.where("users", "mobile", "13600000004").get(0);
        assertEquals(BUSINESS_ID, added.get("businessId").getAsString());
        assertEquals("21", added.get("sign").getAsString());

        // Passes the form's own result code, so the list reloads only if the form reported
        // success; the new user must then be listed second.
        shadowOf(accounts).receiveResult(opened.intent, shadowOf(form).getResultCode(), new Intent());
        waitFor(() -> count(list) == 2);
        assertEquals(List.of("13600000004", "班长"), texts(row(list, 1)).subList(0, 2));
    }

    @Test
    public void aMobileAlreadyRegisteredIsRefusedAndTheFormStays() {
        signInAgency("2");
        // The form is launched directly with the business id, and the mobile entered is the
        // signed-in user's, which is already in the store.
        NewBypassAccountActivity form = launch(NewBypassAccountActivity.class, new Intent().putExtra("arg_businessid", BUSINESS_ID));
        fill(form, "13800000001", "赵班长", "班长");
        form.findViewById(R.id.bt_submit).performClick();
        // Waits for the add request to be logged; settle then lets the reply be handled before the
        // toast is read.
        waitFor(() -> called("POST /member/user/addQyUser"));
        settle();
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // The refusal must keep the form open and leave a single user with that mobile.
        assertFalse(form.isFinishing());
        assertEquals(1, server().store.where("users", "mobile", "13800000001").size());
    }

    /**
     * Fills the new-account form's phone, name and job fields; it neither submits nor waits.
     */
    private static void fill(NewBypassAccountActivity form, String mobile, String name, String job) {
        ((EditText) form.findViewById(R.id.et_phone)).setText(mobile);
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_jobs)).setText(job);
    }
}
