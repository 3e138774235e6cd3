/*
 * Tests the enterprise's own listings screen, where each ViewPager page asks the server's listing2
 * endpoint for orders of one status. Orders are inserted straight into the store for user 12,
 * sometimes beside another user's, and the screen is reached from the enterprise home. The helpers
 * use the count of listing2 requests in the server log to know when a page or a reload has
 * answered. Every action is checked both on the rows shown and in the stored order objects.
 */
package com.evvenor.anshengxinda.listing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.ui.activity.ImageActivity;
import com.evvenor.anshengxinda.ui.activity.SecurityListActivity;
import com.evvenor.anshengxinda.ui.activity.SecurityResumeActivity;
import com.evvenor.anshengxinda.ui.activity.enterprise_user.EnterpriseHomeActivity;
import com.evvenor.anshengxinda.ui.activity.enterprise_user.ListingInfoDetailsActivity;
import com.evvenor.anshengxinda.ui.activity.enterprise_user.ListingInformationActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.ReleaseListingActivity;
import com.evvenor.anshengxinda.ui.fragement.ListingInformationFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My listings by status, paying, resubmitting, deleting, details, and the guards who applied. */
public class MyListingsTest extends ListingTestBase {

    /**
     * The order matches the ViewPager's pages: a tab name's index here is the page index passed to
     * setCurrentItem.
     */
    private static final String[] TABS = {"审核中", "进行中", "待支付", "待评价", "已完成"};

    /** The listings screen as the enterprise home opens it. */
    private ListingInformationActivity myListings() {
        // Exactly one listing2 request means the first page has loaded.
        ListingInformationActivity a = open(launch(EnterpriseHomeActivity.class), R.id.rl_listing, ListingInformationActivity.class);
        waitFor(() -> count("POST /ebaoan/listapplication/listing2") == 1);
        return a;
    }

    /** Shows the tab and waits for its list to come back; answers the rows' views. */
    private RecyclerView tab(ListingInformationActivity a, String type) {
        // The request count is taken before the switch, so the wait only passes on a new answer.
        // If the page is already current, no switch is made and nothing is waited for.
        int asked = count("POST /ebaoan/listapplication/listing2");
        ViewPager pager = a.findViewById(R.id.account_viewpager);
        int index = Arrays.asList(TABS).indexOf(type);
        if (pager.getCurrentItem() != index) {
            pager.setCurrentItem(index);
            waitFor(() -> count("POST /ebaoan/listapplication/listing2") > asked);
        }
        settle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Several pages can be held at once, so the fragment is matched by its ARG_TYPE
            // argument rather than by position.
            if (f instanceof ListingInformationFragment && type.equals(f.getArguments().getString(ListingInformationFragment.ARG_TYPE))) {
                return f.getView().findViewById(R.id.rv_listing);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /**
     * Reads tv_title from each laid-out row.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return out;
    }

    private static View button(RecyclerView list, int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    @Test
    public void eachStatusTabListsOnlyMyOrdersOfThatStatus() {
        login(12, "华安物业");
        // Each status maps to a tab: "审核中-1" goes under 审核中, and both "待付款" and "已付款" appear under
        // 待支付. Titles are shown as the order type in brackets followed by the entry name. User
        // 99's order must not show up anywhere.
        order(12, "门岗", "审核中-1");
        order(12, "巡逻", "进行中");
        order(12, "押运", "待付款");
        order(12, "会展", "已付款");
        order(12, "夜班", "待评价");
        order(12, "展会", "已完成");
        order(99, "别家的", "审核中-1");
        ListingInformationActivity a = myListings();

        assertEquals(List.of("【临时】门岗"), rows(tab(a, "审核中")));
        assertEquals(List.of("【临时】巡逻"), rows(tab(a, "进行中")));
        assertEquals(List.of("【临时】押运", "【临时】会展"), rows(tab(a, "待支付")));
        assertEquals(List.of("【临时】夜班"), rows(tab(a, "待评价")));
        assertEquals(List.of("【临时】展会"), rows(tab(a, "已完成")));
    }

    @Test
    public void markingAnUnpaidOrderPaidStoresItAndDropsTheButton() {
        login(12, "华安物业");
        JsonObject o = order(12, "押运", "待付款");
        ListingInformationActivity a = myListings();
        RecyclerView list = tab(a, "待支付");
        button(list, 0, R.id.bt_pay).performClick();

        // Three requests are expected: the first load, the switch to 待支付, and the reload after
        // paying.
        waitFor(() -> "已付款".equals(o.get("applicationstatus").getAsString()) && count("POST /ebaoan/listapplication/listing2") >= 3);
        settle();
        // The same RecyclerView is read again after the reload, and its first row must now hide
        // the pay button.
        assertEquals(View.GONE, button(list, 0, R.id.bt_pay).getVisibility());
    }

    @Test
    public void aFailedOrderIsResubmittedFromItsOwnFieldsAsANewOrderUnderReview() {
        login(12, "华安物业");
        // A status of "已完成,审核失败" lists the order under 已完成 with a resubmit button.
        order(12, "展会", "已完成,审核失败");
        ListingInformationActivity a = myListings();
        button(tab(a, "已完成"), 0, R.id.bt_resubmit).performClick();
        ReleaseListingActivity form = opened(a, ReleaseListingActivity.class);
        // The form opens behind a dialog, which must be confirmed before the fields are filled
        // from the old order.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_tv_confirm).performClick();
        assertEquals("展会", text(form, R.id.tv_project_name));
        // The age range is shown as "ages-agesMax", here "20-45".
        assertEquals("20-45", text(form, R.id.et_security_personnel_age));
        form.findViewById(R.id.bt_submit_applications).performClick();

        waitFor(() -> server().store.table("listings").size() == 2);
        // The resubmission is added as a second row, so the store then holds 2 orders, the new one
        // at index 1.
        JsonObject posted = server().store.table("listings").get(1);
        assertEquals("展会", posted.get("entryname").getAsString());
        assertEquals("45", posted.get("agesMax").getAsString());
        // The stored place had a comma before the street; the resubmitted one has a space there
        // instead.
        assertEquals("江苏省 南京市 鼓楼区 中山北路1号", posted.get("placeattendance").getAsString());
        assertEquals("审核中-1", posted.get("applicationstatus").getAsString());
    }

    @Test
    public void deletingRemovesAnOrderUnderReviewAndOnlyHidesADoneOne() {
        login(12, "华安物业");
        order(12, "门岗", "审核中-1");
        JsonObject done = order(12, "展会", "已完成");
        ListingInformationActivity a = myListings();

        // Deleting the order under review removes it from the store, leaving 1 row.
        RecyclerView review = tab(a, "审核中");
        confirmDelete(review);
        assertEquals(0, review.getChildCount());
        assertEquals(1, server().store.table("listings").size());

        RecyclerView finished = tab(a, "已完成");
        confirmDelete(finished);
        assertEquals(0, finished.getChildCount());
        // Deleting the finished order only sets its docstatus to "1"; the store still has 1 row,
        // and the tab no longer shows it.
        assertEquals("1", done.get("docstatus").getAsString());
        assertEquals(1, server().store.table("listings").size());
    }

    /** Deletes the first row through its confirmation and waits for the list to be asked again. */
    private static void confirmDelete(RecyclerView list) {
        // Counted before the click, so the wait passes only once the list has been asked again
        // after the delete.
        int asked = count("POST /ebaoan/listapplication/listing2");
        button(list, 0, R.id.bt_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_tv_confirm).performClick();
        waitFor(() -> count("POST /ebaoan/listapplication/listing2") > asked);
        settle();
    }

    @Test
    public void aRowOpensTheOrdersDetails() {
        login(12, "华安物业");
        order(12, "门岗", "审核中-1");
        ListingInformationActivity a = myListings();
        tab(a, "审核中").getChildAt(0).performClick();

        ListingInfoDetailsActivity details = opened(a, ListingInfoDetailsActivity.class);
        // Collects every text in the details window, so the checks don't depend on which view
        // shows a value.
        List<String> shown = texts(details.getWindow().getDecorView());
        assertTrue(shown.contains("门岗"));
        // The age range is shown with a 岁 suffix here.
        assertTrue(shown.contains("20-45岁"));
        assertTrue(shown.contains("江苏省 南京市 鼓楼区 中山北路1号"));
        assertTrue(shown.contains("13800000001"));
    }

    @Test
    public void theGuardsWhoAppliedAreListedAndOnesResumeOpens() {
        login(12, "华安物业");
        JsonObject o = order(12, "夜班", "待评价");
        JsonObject resume = new JsonObject();
        resume.addProperty("userid", "31");
        resume.addProperty("names", "张明");
        resume.addProperty("ages", "28");
        resume.addProperty("height", "178");
        resume.addProperty("headimg", "/upload/head.png");
        server().store.insert("resumes", resume);
        JsonObject applied = new JsonObject();
        // The application points at the order's id through the "listlingid" key.
        applied.addProperty("listlingid", o.get("id").getAsString());
        applied.addProperty("userid", 31);
        applied.addProperty("type", 1);
        applied.addProperty("applicationstatus", "申请中");
        server().store.insert("applications", applied);
        ListingInformationActivity a = myListings();
        button(tab(a, "待评价"), 0, R.id.bt_security_list).performClick();

        SecurityListActivity guards = opened(a, SecurityListActivity.class);
        // The guard list is fetched from a path that ends in the order's id.
        waitFor(() -> count("POST /ebaoan/listapplication/baominglist/" + o.get("id").getAsString()) == 1);
        settle();
        RecyclerView list = guards.findViewById(R.id.rv_security_list);
        assertEquals(1, list.getChildCount());
        // The row shows the resume's name, then its ages and height joined as "28岁 | 178cm".
        assertEquals(List.of("张明", "28岁 | 178cm"), texts(list.getChildAt(0)));
        list.getChildAt(0).performClick();

        SecurityResumeActivity cv = opened(guards, SecurityResumeActivity.class);
        assertEquals("张明", text(cv, R.id.tv_name));
        assertEquals("178", text(cv, R.id.tv_height));
        ImageActivity image = open(cv, R.id.img_head, ImageActivity.class);
        // The image screen is given the stored headimg path unchanged.
        assertEquals("/upload/head.png", image.getIntent().getStringExtra(ImageActivity.IMAGE_PATH));
    }

    @Test
    public void aNetworkFaultOnMarkingPaidTakesTheLoadingDialogDown() {
        login(12, "华安物业");
        String path = "/ebaoan/listapplication/" + order(12, "押运", "待付款").get("id").getAsString();
        // The order's own path is set to fail at the server, and the log line "PUT ... -> dropped"
        // is what the test waits on.
        server().breakPath(path, 0);
        button(tab(myListings(), "待支付"), 0, R.id.bt_pay).performClick();
        waitFor(() -> server().log().contains("PUT " + path + " -> dropped"));
        settle();
        // After the failed request the loading dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
