package com.evvenor.anshengxinda.agency;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.AppTestBase;
import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.bean.AgencyLoginInfo;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.ui.activity.LoginActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.HomeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** An agency signed in as the app keeps it, and the steps the agency screens share. */
public abstract class AgencyTestBase extends AppTestBase {

    /**
     * Both ids appear in the server's records and in the saved login. They must agree for lookups
     * by USER_ID to find the signed-in user.
     */
    protected static final String BUSINESS_ID = "8001";
    protected static final String USER_ID = "8002";

    /** Lenient JSON (single quotes allowed) as a record. */
    protected static JsonObject json(String text) {
        // Gson's lenient parsing accepts unquoted keys and single quotes. Text that is not an
        // object throws.
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** The agency's business and user in the stand-in's tables. */
    private static void seedAgency(String businessStatus) {
        // Inserts unconditionally, so a test must seed only once.
        server().store.insert("businesses", json("{id:'" + BUSINESS_ID + "', businessName:'平安保安服务有限公司', businessStatus:'" + businessStatus + "'}"));
        server().store.insert("users", json("{id:'" + USER_ID + "', mobile:'13800000001', password:'a123456', name:'张经理', sign:'21',"
                + " businessId:'" + BUSINESS_ID + "', job:'总经理', headUrl:''}"));
    }

    /** By taps from the login screen: an approved agency signs in on the institution tab; its home, once its grid is listed. */
    public static HomeActivity agencyHomeFromLogin() {
        // This path always seeds status "4"; signInAgency takes its status from the caller.
        seedAgency("4");
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.tv_institutional_users));
        ((TextView) login.findViewById(R.id.edit_account)).setText("13800000001");
        ((TextView) login.findViewById(R.id.edit_password)).setText("a123456");
        click(login.findViewById(R.id.btn_login_commit));
        waitFor(login::isFinishing);
        Intent next = nextStarted(login);
        // The first intent with a component is taken as the home; component-less ones are skipped.
        while (next.getComponent() == null) { // what the login screen opened on its start
            next = nextStarted(login);
        }
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = launch(HomeActivity.class, next);
        // The grid fills after a request. Returning earlier would leave row() finding no views.
        waitFor(() -> count(home.findViewById(R.id.rv_grid)) > 0);
        return home;
    }

    /** The agency's business and user in the stand-in's tables, and its login saved in agency_data. */
    protected static void signInAgency(String businessStatus) {
        seedAgency(businessStatus);
        // Mirrors a login response (userid and user.id unquoted, other ids quoted) and is saved
        // without any request being made.
        JsonObject login = json("{success:true, obj:{userid:" + USER_ID + ", businessName:'平安保安服务有限公司', businessStatus:'" + businessStatus + "',"
                + " user:{id:" + USER_ID + ", businessId:'" + BUSINESS_ID + "', mobile:'13800000001', name:'张经理', job:'总经理', headUrl:''}}}");
        AcountUtils.savAgencyData(GsonUtil.GsonToBean(login.toString(), AgencyLoginInfo.class));
    }

    protected static String field(String table, String id, String key) {
        JsonObject record = server().store.find(table, id);
        // Null when the record or key is missing. A key stored as JSON null would make getAsString
        // throw.
        return record == null || !record.has(key) ? null : record.get(key).getAsString();
    }

    /**
     * Taps the view that opens the photo picker and answers the picker with a one-pixel photo
     * (first waiting out the picker's 800 ms guard against double taps).
     */
    protected static void pickPhoto(Activity activity, View opener) throws IOException, InterruptedException {
        // 850 ms clears the picker's 800 ms guard with 50 ms to spare.
        Thread.sleep(850);
        opener.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), PNG);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // Compress and cut paths point at the same file, so whichever path the screen uploads is
        // this PNG.
        media.setCompressed(true);
        media.setCompressPath(photo.getPath());
        media.setCutPath(photo.getPath());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /** The list's row at the position, after laying the list out tall enough for every row. */
    public static View row(RecyclerView list, int position) {
        // Remeasured on every call, so rows loaded since the last call are laid out too. At 1080
        // by 20000 px every row fits. findViewByPosition gives null for a row not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    protected static int count(RecyclerView list) {
        // Counts the adapter's items, not laid-out children, so it works before any layout.
        return list.getAdapter().getItemCount();
    }


    protected static boolean called(String request) {
        // A prefix match ignores the status and anything after the prefix, such as an id at the
        // end of the path.
        return server().log().stream().anyMatch(l -> l.startsWith(request));
    }

    /** The view under root that shows the text, or null. */
    protected static View withText(View root, String text) {
        // Depth-first in child order; the first view whose whole text equals the given text wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
