package com.evvenor.anshengxinda;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvenor.anshengxinda.bean.LoginUserInfo;
import com.evvenor.anshengxinda.bean.UserInfo;
import com.evvenor.anshengxinda.server.StandInServer;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs each test against a fresh server stand-in on 127.0.0.1, which the app reaches through its
 * one server setting (the anbao.server property that tools/Constants reads).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** A 1x1 PNG, the photo a test's "gallery" hands back. */
    public static final byte[] PNG = android.util.Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", android.util.Base64.DEFAULT);

    private static StandInServer server;
    private static String serverUrl;

    /** The stand-in of this test JVM; the app's setting is read once per class loader, so it stays. */
    protected static StandInServer server() {
        return server;
    }

    /**
     * Stores the user on the stand-in and saves their sign-in as the app keeps it: the personal
     * login, or (legacy) the user_info that holds only the user's id. Returns the stored user.
     */
    public static JsonObject signIn(JsonObject user, boolean legacy) {
        // insert returns the stored record, which carries the id it was given.
        user = server.store.insert("users", user);
        String id = user.get("id").getAsString();
        if (legacy) {
            // In this legacy form the id is written as a quoted string.
            AcountUtils.saveUserInfo(GsonUtil.GsonToBean("{\"status\":\"200\",\"obj\":{\"id\":\"" + id + "\"}}", UserInfo.class));
        } else {
            // Here the id is written unquoted as userid, while the whole user object sits under
            // user.
            AcountUtils.savePersonData(GsonUtil.GsonToBean("{\"success\":true,\"obj\":{\"userid\":" + id + ",\"user\":" + user + "}}", LoginUserInfo.class));
        }
        return user;
    }

    @Before
    public void startServer() throws Exception {
        // The server is started and the property set only once, since the app reads the setting
        // once per class loader.
        if (server == null) {
            server = new StandInServer();
            serverUrl = server.start();
            System.setProperty("anbao.server", serverUrl);
        }
        // Data from the previous test is dropped, while the same URL stays valid.
        server.reset();
        // as on a fresh app start: no image of an earlier test in Glide's caches
        com.bumptech.glide.Glide.tearDown();
        // nor a screen of an earlier test listening on EventBus, nor a recent click
        java.lang.reflect.Field subscribers = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        // The keys are copied first, because unregister removes entries from the map being
        // iterated.
        for (Object o : new ArrayList<>(((java.util.Map<?, ?>) subscribers.get(org.greenrobot.eventbus.EventBus.getDefault())).keySet())) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(o);
        }
        // Click guards from the previous test would otherwise swallow the first click of this one.
        forgetClicks();
    }

    /** Lets this test's calls in flight end here, so that no answer of theirs reaches the next test's looper and screens. */
    @After
    public void letCallsLand() throws Exception {
        java.lang.reflect.Field client = com.evvenor.anshengxinda.tools.okhttp.OkHttpManager.class.getDeclaredField("mOkHttpClient");
        client.setAccessible(true);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.get(com.evvenor.anshengxinda.tools.okhttp.OkHttpManager.getInstance())).dispatcher();
        // After 10 s the wait gives up without failing the test.
        long end = System.currentTimeMillis() + 10000;
        while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    private static void forgetClicks() {
        try {
            for (String name : new String[]{"lastClickTime", "lastSubmitTime"}) {
                java.lang.reflect.Field last = com.evvenor.anshengxinda.tools.CommonUtils.class.getDeclaredField(name);
                last.setAccessible(true);
                // Zero puts the last click far outside the 300 ms and 5 s windows.
                last.set(null, 0L);
            }
        } catch (ReflectiveOperationException e) {
            // A renamed field makes every test fail loudly instead of leaving the guards active.
            throw new AssertionError(e);
        }
    }

    /** Clicks at a person's pace: the app drops a click within 300 ms of another, and a submit within 5 s of the last. */
    public static void click(View v) {
        // The guards are reset before each click, so back-to-back clicks in a test all count.
        forgetClicks();
        v.performClick();
        // Idling runs whatever the click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (server answers arrive on OkHttp's threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling on every round lets answers posted from OkHttp threads run before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so a condition already true never
            // times out.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the calls in flight come back, then idles the main looper. */
    protected static void settle() {
        // The fixed 300 ms is for cases with nothing specific to wait on.
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs anything posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent());
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // The component is pinned to the app package, so the intent targets cls whatever the
        // caller set.
        intent.setClassName("com.evvenor.anshengxinda", cls.getName());
        // setup() drives the activity through create, start and resume before it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The next activity the given one started, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** How many requests of the given start ("POST /path") the stand-in has had. */
    protected static int count(String request) {
        // The start is matched as a prefix, so "POST /a" also counts "POST /ab".
        return (int) server().log().stream().filter(l -> l.startsWith(request)).count();
    }

    /** The text of the text view with this id. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first text view under root that shows exactly this text, or null. */
    public static View find(View root, String text) {
        // The search is depth-first and checks a view before its children. The whole text must
        // match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every visible text under a view. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // An invisible or gone view hides its whole subtree, visible children included.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Empty texts are left out.
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
