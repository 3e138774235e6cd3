/*
 * Launches the manifest's launcher activity under Robolectric and follows each app activity it
 * starts, settling after each launch, for at most ten hops. If a hop starts nothing and the screen
 * has the guide pager, the test moves to page index 2 and clicks the visible "try it" button, then
 * reads what that click started. When no further app screen is started, it draws the last
 * activity's window, or a dialog still showing above it, into a PNG. It then prints the visible
 * texts of the activity and of that dialog. findVisible picks the button from the pager page that
 * is actually visible.
 */
package com.evvenor.anshengxinda;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.evvenor.anshengxinda.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): launches the manifest's launcher activity as Android would,
 * with the server stand-in running, follows the activities the app starts, writes the screen it
 * reaches to target/start-screen.png and prints that screen's visible texts. Run by name only.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    /**
     * A ViewPager can hold several pages at once, each inflated from the same layout, so each page
     * can hold a view with this id. Searching each page and keeping only a VISIBLE match avoids
     * returning the copy on a hidden page. Returns null if no page has a visible match.
     */
    private static View findVisible(View pager, int id) {
        android.view.ViewGroup group = (android.view.ViewGroup) pager;
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i).findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        // The loop stops when a screen starts nothing, or after ten launches if screens keep
        // starting one another.
        for (int hop = 0; intent != null && hop < 10; hop++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("start: " + cls.getSimpleName());
            // setup() drives the activity through create, start, resume and visible. The next
            // started intent is read only after settle(), so a screen that starts its successor
            // once work is posted is still followed.
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                // a system screen, such as the permission request: the app's own screen stays
                System.out.println("system: " + intent.getAction());
                intent = null;
            }
            androidx.viewpager.widget.ViewPager guide = activity.findViewById(R.id.viewpager);
            if (intent == null && guide != null) {
                // the first launch stops at the guide pages: swipe to the last one and tap "try it", as a person would
                System.out.println("tap: try it on the last guide page");
                guide.setCurrentItem(2);
                findVisible(guide, R.id.tiyan_btn).performClick();
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        // Only a dialog that is still showing replaces the activity's window as the picture; a
        // dismissed one leaves the activity as the screen.
        View screen = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            screen = dialog.getWindow().getDecorView();
        }
        File png = new File("target/start-screen.png");
        // createBitmap rejects a zero width or height, so Math.max(1, …) yields at least a 1×1
        // image even when the view has no size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The screen differs from the activity's decor view only when a showing dialog was chosen
        // above, which is what adds the dialog note.
        System.out.println("screen: " + activity.getClass().getSimpleName() + (screen != activity.getWindow().getDecorView() ? " (with a dialog over it)" : ""));
        System.out.println("picture: " + png.getAbsolutePath());
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        if (screen != activity.getWindow().getDecorView()) {
            System.out.println("dialog:");
            for (String text : texts(screen)) {
                System.out.println("  " + text);
            }
        }
        // Runs main-looper tasks still queued before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
