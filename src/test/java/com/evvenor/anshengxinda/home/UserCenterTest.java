/*
 * Exercises the personal user center and the screens its rows start: messages, wallet and
 * withdrawal, addresses, the points mall, the service manager and the contact page. Each test is
 * signed in by the @Before method, seeds records owned by that user into the server's store,
 * launches screens directly and follows started intents by launching them. Some tests read changes
 * from the object seed returned, relying on the store handing back the stored record itself.
 * Failure cases break a server path and check that the form stays open and nothing is stored.
 */
package com.evvenor.anshengxinda.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.AppTestBase;
import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.ui.activity.AccountBindingActivity;
import com.evvenor.anshengxinda.ui.activity.AddAddressActivity;
import com.evvenor.anshengxinda.ui.activity.ApplyForActivity;
import com.evvenor.anshengxinda.ui.activity.ContactUsActivity;
import com.evvenor.anshengxinda.ui.activity.FeedBackActivity;
import com.evvenor.anshengxinda.ui.activity.GoodsDetailsActivity;
import com.evvenor.anshengxinda.ui.activity.IntegralMallActivity;
import com.evvenor.anshengxinda.ui.activity.LoginActivity;
import com.evvenor.anshengxinda.ui.activity.MessageDetailsActivity;
import com.evvenor.anshengxinda.ui.activity.MyResumeActivity;
import com.evvenor.anshengxinda.ui.activity.PersonalUserCenterActivity;
import com.evvenor.anshengxinda.ui.activity.ServiceManagerActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user center, logout, messages, withdrawal, addresses, the
 * points mall, the service manager, contact us.
 */
public class UserCenterTest extends AppTestBase {

    private String userId;

    @Before
    public void signIn() {
        userId = PersonalSession.signIn();
    }

    /**
     * Fields come in name and value pairs after the table: seed("t", "a", "1", "b", "2") stores
     * userid, a = 1 and b = 2; an odd count throws at fields[i + 1].
     */
    private JsonObject seed(String table, String... fields) {
        JsonObject record = new JsonObject();
        record.addProperty("userid", userId);
        for (int i = 0; i < fields.length; i += 2) {
            record.addProperty(fields[i], fields[i + 1]);
        }
        return server().store.insert(table, record);
    }

    /** The user center once the list with the given id shows the given number of rows. */
    private static List<View> rowsOnceLoaded(Activity center, int list, int count) {
        RecyclerView rv = center.findViewById(list);
        waitFor(() -> rv.getAdapter().getItemCount() == count);
        return PersonalSession.rows(rv);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void eachRowOpensItsScreen() {
        PersonalUserCenterActivity center = launch(PersonalUserCenterActivity.class);
        List<String> opened = new ArrayList<>();
        // The rows are tapped in this order, and each one's started activity is collected in the
        // same order.
        for (int row : new int[]{R.id.rl_my_resume, R.id.rl_account_binding, R.id.rl_feed_back, R.id.rl_contact_us,
                R.id.rl_service_manager, R.id.rl_add_address, R.id.rl_integral_mall}) {
            center.findViewById(row).performClick();
            opened.add(nextStarted(center).getComponent().getClassName());
        }
        List<String> expected = new ArrayList<>();
        for (Class<?> c : new Class<?>[]{MyResumeActivity.class, AccountBindingActivity.class, FeedBackActivity.class, ContactUsActivity.class,
                ServiceManagerActivity.class, AddAddressActivity.class, IntegralMallActivity.class}) {
            expected.add(c.getName());
        }
        // A list comparison, so both the classes and their order must match.
        assertEquals(expected, opened);
    }

    @Test
    public void logoutForgetsTheLoginSoTheLoginScreenStays() {
        PersonalUserCenterActivity center = launch(PersonalUserCenterActivity.class);
        center.findViewById(R.id.rl_logout).performClick();
        Intent login = nextStarted(center);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Only the clear-task bit is required here; other flags may be set too.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The user center finishes itself as well as starting the login screen.
        assertTrue(center.isFinishing());
        // With the stored person data gone, the login screen has no session to resume.
        assertNull(AcountUtils.getPersonData());
        LoginActivity loginScreen = launch(LoginActivity.class, login);
        // nextStarted gives null once nothing more was started; no intent with a component may
        // appear, so login does not jump ahead.
        for (Intent next = nextStarted(loginScreen); next != null; next = nextStarted(loginScreen)) {
            assertNull(next.getComponent());
        }
    }

    @Test
    public void theUsersMessagesListAndReadingOneMarksItRead() {
        // Only the unread message carries a create time, which the detail screen must show.
        JsonObject unread = seed("msgsss", "title", "排班变更", "nr", "明天改为夜班", "status", "0", "createTime", "2026-12-01 08:00:00");
        seed("msgsss", "title", "工资到账", "nr", "11月工资已发放", "status", "1");
        // A copy of the unread message owned by another user tests that the list shows only the
        // signed-in user's messages; copying first keeps the seeded object unchanged.
        server().store.insert("msgsss", unread.deepCopy().getAsJsonObject()).addProperty("userid", "someone else");
        PersonalUserCenterActivity center = launch(PersonalUserCenterActivity.class);
        // Two rows, not three, because the other user's copy is left out.
        List<View> rows = rowsOnceLoaded(center, R.id.rv_message, 2);
        assertTrue(texts(rows.get(0)).containsAll(Arrays.asList("排班变更", "明天改为夜班", "未读")));
        // The read message hides its unread tag entirely.
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.tv_unread).getVisibility());

        rows.get(0).performClick();
        Intent detail = nextStarted(center);
        assertEquals(MessageDetailsActivity.class.getName(), detail.getComponent().getClassName());
        MessageDetailsActivity details = launch(MessageDetailsActivity.class, detail);
        assertTrue(texts(details.getWindow().getDecorView()).containsAll(Arrays.asList("排班变更", "明天改为夜班", "2026-12-01 08:00:00")));
        // Opening the detail marks the message read on the server; status changes from 0 to 1.
        waitFor(() -> "1".equals(server().store.find("msgsss", unread.get("id").getAsString()).get("status").getAsString()));

        // A fresh user center reloads the list and now shows the first message without its tag.
        List<View> again = rowsOnceLoaded(launch(PersonalUserCenterActivity.class), R.id.rv_message, 2);
        assertEquals(View.GONE, again.get(0).findViewById(R.id.tv_unread).getVisibility());
    }

    @Test
    public void walletEntriesShowAndAWithdrawalToABankCardIsStored() {
        seed("mywallet", "transactionname", "11月工资", "tradinghours", "2026-11-30 18:00", "transactionamount", "3200");
        PersonalUserCenterActivity center = launch(PersonalUserCenterActivity.class);
        View row = rowsOnceLoaded(center, R.id.rv_wallet, 1).get(0);
        // The amount is shown with a ¥ prefix, while the withdrawal below stores it as the bare
        // number 3200.
        assertTrue(texts(row).containsAll(Arrays.asList("11月工资", "¥3200", "2026-11-30 18:00")));

        row.performClick();
        // The wallet row starts the withdrawal form; launching that intent carries the amount
        // over.
        ApplyForActivity apply = launch(ApplyForActivity.class, nextStarted(center));
        type(apply, R.id.et_handle_card, "北京");
        type(apply, R.id.et_bank, "中国银行");
        type(apply, R.id.et_branch, "东直门支行");
        type(apply, R.id.et_bank_card_account, "张三");
        type(apply, R.id.et_bank_card_number, "6217000000000000000");
        apply.findViewById(R.id.bt_submit).performClick();
        waitFor(apply::isFinishing);
        JsonObject cashout = server().store.table("cashouts").get(0);
        assertEquals(userId, cashout.get("userid").getAsString());
        assertEquals("6217000000000000000", cashout.get("bankcard").getAsString());
        assertEquals("东直门支行", cashout.get("branch").getAsString());
        assertEquals("3200", cashout.get("amount").getAsString());
        // A successful withdrawal ends with RESULT_OK for the screen that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
    }

    /**
     * Passes the amount with its ¥ sign as the wallet row would and fills all five fields with the
     * same digits, enough to pass the form's checks.
     */
    private static ApplyForActivity filledWithdrawal() {
        ApplyForActivity apply = launch(ApplyForActivity.class, new Intent().putExtra(ApplyForActivity.WITHDRAWAL_AMOUNT, "¥3200"));
        for (int id : new int[]{R.id.et_handle_card, R.id.et_bank, R.id.et_branch, R.id.et_bank_card_account, R.id.et_bank_card_number}) {
            type(apply, id, "6217000000000000000");
        }
        return apply;
    }

    @Test
    public void aWithdrawalTappedTwiceIsSentOnceAndANetworkFaultIsShownAndCanBeRetried() {
        ApplyForActivity apply = filledWithdrawal();
        apply.findViewById(R.id.bt_submit).performClick();
        // The second tap comes before the first request has finished, yet only one withdrawal may
        // be stored.
        apply.findViewById(R.id.bt_submit).performClick();
        waitFor(apply::isFinishing);
        settle();
        assertEquals(1, server().store.table("cashouts").size());

        // From here the withdrawal path is broken, so every later submit fails.
        server().breakPath("/ebaoan/cashout/custom", 0);
        ApplyForActivity again = filledWithdrawal();
        again.findViewById(R.id.bt_submit).performClick();
        // Waits for a second toast in this test, the one shown for the failed submit.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        again.findViewById(R.id.bt_submit).performClick();
        // The retry must send again after a failure: two dropped requests are expected.
        waitFor(() -> server().log().stream().filter(l -> l.endsWith("-> dropped")).count() == 2);
    }

    @Test
    public void oneAddressIsMadeTheDefaultAndAnotherDeleted() {
        // The first address starts as the default, the second does not.
        JsonObject home = seed("receiveaddress", "name", "张三", "phonenum", "13800138000", "area", "北京市 北京市 东城区", "detailaddress", "东直门大街1号", "isdefault", "1");
        JsonObject work = seed("receiveaddress", "name", "李四", "phonenum", "13900139000", "area", "上海市 上海市 黄浦区", "detailaddress", "南京东路2号", "isdefault", "0");
        PersonalUserCenterActivity center = launch(PersonalUserCenterActivity.class);
        List<View> rows = rowsOnceLoaded(center, R.id.rv_address, 2);
        // The phone keeps its first three and last four digits with four stars between, and the
        // parts are joined with two spaces.
        assertTrue(texts(rows.get(1)).containsAll(Arrays.asList("李四  139****9000", "上海市 上海市 黄浦区  南京东路2号")));

        rows.get(1).findViewById(R.id.cb_default).performClick();
        // Checks the seeded objects themselves: the tapped address becomes the default and the old
        // default is cleared.
        waitFor(() -> "1".equals(work.get("isdefault").getAsString()) && "0".equals(home.get("isdefault").getAsString()));
        settle();
        // The list is laid out again so the refreshed row's checkbox is read.
        assertTrue(((CheckBox) PersonalSession.rows(center.findViewById(R.id.rv_address)).get(1).findViewById(R.id.cb_default)).isChecked());

        PersonalSession.rows(center.findViewById(R.id.rv_address)).get(0).findViewById(R.id.ll_delete).performClick();
        // After the delete the list reloads to one row, the address that stayed.
        assertTrue(texts(rowsOnceLoaded(center, R.id.rv_address, 1).get(0)).contains("李四  139****9000"));
        assertNull(server().store.find("receiveaddress", home.get("id").getAsString()));
    }

    @Test
    public void anAddressIsAddedFromTheUserCenterAndEditedFromItsRow() {
        PersonalUserCenterActivity center = launch(PersonalUserCenterActivity.class);
        center.findViewById(R.id.rl_add_address).performClick();
        AddAddressActivity add = launch(AddAddressActivity.class, nextStarted(center));
        type(add, R.id.tv_name, "张三");
        type(add, R.id.tv_phone, "13800138000");
        type(add, R.id.et_address_details, "东直门大街1号");
        add.findViewById(R.id.et_location).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_tv_confirm).performClick();
        add.findViewById(R.id.bt_add_address).performClick();
        waitFor(add::isFinishing);
        JsonObject stored = server().store.table("receiveaddress").get(0);
        assertEquals(userId, stored.get("userid").getAsString());
        // The area comes from the confirmed location dialog's default and is stored with a space
        // before each part.
        assertEquals(" 北京市 北京市 东城区", stored.get("area").getAsString());

        PersonalUserCenterActivity again = launch(PersonalUserCenterActivity.class);
        // The edit button on the row opens the same form, filled from that address.
        rowsOnceLoaded(again, R.id.rv_address, 1).get(0).findViewById(R.id.ll_editor).performClick();
        AddAddressActivity edit = launch(AddAddressActivity.class, nextStarted(again));
        assertEquals("修改地址", ((TextView) edit.findViewById(R.id.tv_main_title)).getText().toString());
        assertEquals("张三", ((TextView) edit.findViewById(R.id.tv_name)).getText().toString());
        type(edit, R.id.et_address_details, "东直门大街9号");
        edit.findViewById(R.id.bt_add_address).performClick();
        waitFor(edit::isFinishing);
        // Read from the record fetched earlier, which shows the edit changed that record in place.
        assertEquals("东直门大街9号", stored.get("detailaddress").getAsString());
        // Still one record, so editing updates rather than adds.
        assertEquals(1, server().store.table("receiveaddress").size());
    }

    private static AddAddressActivity filledAddress(String phone) {
        AddAddressActivity add = launch(AddAddressActivity.class);
        type(add, R.id.tv_name, "张三");
        type(add, R.id.tv_phone, phone);
        // Types the location straight into its field instead of going through the dialog.
        type(add, R.id.et_location, "北京市 北京市 东城区");
        type(add, R.id.et_address_details, "东直门大街1号");
        return add;
    }

    @Test
    public void anEmptyOrNonJsonAnswerToANewAddressLeavesTheFormOpen() {
        AddAddressActivity add = filledAddress("13800138000");
        // An empty body and an HTML error page, each answered with status 200.
        String[] bodies = {"", "<html><body>502 Bad Gateway</body></html>"};
        for (int i = 0; i < bodies.length; i++) {
            // The log keeps growing, so the i-th attempt waits for i + 1 matching lines.
            long answers = i + 1;
            server().breakPath("/ebaoan/receiveaddress/custom", 200, bodies[i]);
            add.findViewById(R.id.bt_add_address).performClick();
            waitFor(() -> server().log().stream().filter(l -> l.equals("POST /ebaoan/receiveaddress/custom -> 200")).count() == answers);
            settle();
            // Neither answer may be taken as a saved address.
            assertFalse(add.isFinishing());
        }
    }

    @Test
    public void incompleteWithdrawalOrABadPhoneNumberSendsNothing() {
        ApplyForActivity apply = launch(ApplyForActivity.class);
        type(apply, R.id.et_handle_card, "北京");
        type(apply, R.id.et_bank, "中国银行");
        // Only two of the five withdrawal fields are filled, so the submit must stop before
        // sending.
        apply.findViewById(R.id.bt_submit).performClick();
        // A ten-digit phone number; the eleven-digit one in the other tests is accepted.
        AddAddressActivity add = filledAddress("1380013800");
        add.findViewById(R.id.bt_add_address).performClick();
        settle();
        // Neither form may have sent anything to the store.
        assertTrue(server().store.table("cashouts").isEmpty() && server().store.table("receiveaddress").isEmpty());
        assertTrue(!apply.isFinishing() && !add.isFinishing());
    }

    @Test
    public void thePointsMallShowsGoodsThatOpenTheirDetail() {
        IntegralMallActivity mall = launch(IntegralMallActivity.class);
        List<View> goods = PersonalSession.rows(mall.findViewById(R.id.rv_goods));
        // Four goods are shown though the test stored none.
        assertEquals(4, goods.size());
        goods.get(0).performClick();
        Intent detail = nextStarted(mall);
        assertEquals(GoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("商品详情", ((TextView) launch(GoodsDetailsActivity.class, detail).findViewById(R.id.tv_main_title)).getText().toString());
    }

    @Test
    public void theServiceManagerPageShowsItsCard() {
        ServiceManagerActivity manager = launch(ServiceManagerActivity.class);
        assertEquals("专属服务经理", ((TextView) manager.findViewById(R.id.tv_main_title)).getText().toString());
        // The expert phone line must be visible on the manager's card.
        assertEquals(View.VISIBLE, manager.findViewById(R.id.tv_expert_phone).getVisibility());
    }

    @Test
    public void contactUsShowsTheAppsVersion() {
        ContactUsActivity contact = launch(ContactUsActivity.class);
        assertEquals("联系我们", ((TextView) contact.findViewById(R.id.tv_main_title)).getText().toString());
        // The contact page shows the same app version as the enterprise About screen.
        assertEquals("1.0", ((TextView) contact.findViewById(R.id.tv_version)).getText().toString());
    }
}
