package com.evvenor.anshengxinda.listing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import com.evvenor.anshengxinda.AppTestBase;
import com.evvenor.anshengxinda.bean.AgencyLoginInfo;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** What the listing and enterprise tests share: the saved login, stored orders, pickers, results. */
public abstract class ListingTestBase extends AppTestBase {

    /** Only this agency's orders: the operators' sample listings (for the guards' task list) are left out. */
    @org.junit.Before
    public void noSampleListings() {
        // Runs before each test of every subclass.
        server().store.table("listings").clear();
    }

    /** Saves the login the agency/enterprise screens read (agency_data), as the login screen would. */
    protected static void login(long userid, String businessName) {
        // businessStatus is "4" and user.id equals userid. businessName is spliced into the JSON
        // unescaped, so it must hold no quote or backslash.
        AcountUtils.savAgencyData(GsonUtil.GsonToBean("{\"success\":true,\"obj\":{\"userid\":" + userid
                + ",\"businessName\":\"" + businessName + "\",\"businessStatus\":\"4\",\"user\":{\"id\":" + userid + "}}}",
                AgencyLoginInfo.class));
    }

    /** Stores an order of the given user with the given status, as the posting form would have. */
    protected static JsonObject order(long userid, String name, String status) {
        // The amounts add up: 3 guards × 4500 = 13500 contract, + 500 system = 14000 total, paid
        // 100% = 14000. The ages show as "20-45".
        JsonObject o = new JsonObject();
        o.addProperty("userid", userid);
        o.addProperty("entryname", name);
        o.addProperty("ordertype", "临时");
        o.addProperty("positiontype", "安保员");
        o.addProperty("peopleno", "3");
        o.addProperty("ages", "20");
        o.addProperty("agesMax", "45");
        o.addProperty("placeattendance", "江苏省 南京市 鼓楼区,中山北路1号");
        o.addProperty("securityguardsalary", "4500");
        o.addProperty("attendancetime", "2027/01/05 09:00 - 2027/01/05 18:00");
        o.addProperty("contractamount", "13500.0");
        o.addProperty("systemamount", "500");
        o.addProperty("totalamount", "14000.0");
        o.addProperty("paymentmethod", "预付100%");
        o.addProperty("paymentamount", "14000");
        o.addProperty("contacts", "李经理");
        o.addProperty("contactinformation", "13800000001");
        o.addProperty("saler", "赵敏");
        o.addProperty("salercontact", "13800000002");
        o.addProperty("applyendtime", "2027-01-04 12:00:00");
        o.addProperty("applicationstatus", status);
        o.addProperty("docstatus", "0");
        o.addProperty("createTime", "2026-12-01 09:00:00");
        // Returns the stored row itself, so tests can read status changes the server makes later.
        return server().store.insert("listings", o);
    }


    /** Turns the wheels of the picker on screen to the given indexes and confirms. */
    protected static void pick(int... values) {
        Dialog d = ShadowDialog.getLatestDialog();
        List<View> all = new ArrayList<>();
        collect(d.getWindow().getDecorView(), all);
        int w = 0;
        // Values go to the pickers in the order collect finds them. Extra pickers keep their value
        // and extra values are ignored.
        for (View v : all) {
            if (v instanceof NumberPicker && w < values.length) {
                ((NumberPicker) v).setValue(values[w++]);
            }
        }
        // Clicks every button labelled 确定 in the dialog.
        for (View v : all) {
            if (v instanceof Button && "确定".contentEquals(((Button) v).getText())) {
                v.performClick();
            }
        }
    }

    /**
     * Pre-order: each parent comes before its children.
     */
    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Clicks the view and opens the screen it started, which must be of the given class. */
    protected static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        from.findViewById(id).performClick();
        return opened(from, cls);
    }

    /** The screen the caller started last, which must be of the given class, opened. */
    protected static <T extends Activity> T opened(Activity from, Class<T> cls) {
        Intent next = nextStarted(from);
        // A wrong screen fails with its component named, instead of launching the wrong class.
        if (!cls.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent());
        }
        return launch(cls, next);
    }

    /** Runs the screen the caller started for a result, lets the test fill it, and hands its answer back. */
    protected static <T extends Activity> void answer(Activity caller, Class<T> cls, Consumer<T> fill) {
        Intent started = shadowOf(caller).getNextStartedActivity();
        if (!cls.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("started " + started.getComponent());
        }
        T screen = launch(cls, started);
        fill.accept(screen);
        // Hands the screen's result code and intent to the caller as if the screen had finished.
        shadowOf(caller).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
