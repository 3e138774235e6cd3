/*
 * Robolectric tests of the first-launch guide and of later launches. The preference
 * "is_first_in_app" decides whether WelcomePageActivity shows three guide pages or goes straight
 * on to MainActivity. MainActivity, with no saved login, then starts LoginActivity.
 */
package com.evvenor.anshengxinda.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.evvenor.anshengxinda.AppTestBase;
import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.ui.activity.LoginActivity;
import com.evvenor.anshengxinda.ui.activity.MainActivity;
import com.evvenor.anshengxinda.ui.activity.WelcomePageActivity;

import org.junit.Test;

/** The guide pages on the first launch only, then on through MainActivity to the login screen. */
public class LaunchTest extends AppTestBase {

    @Test
    public void firstLaunchShowsThreeGuidePagesAndTryItLeadsToLogin() {
        WelcomePageActivity welcome = launch(WelcomePageActivity.class);
        ViewPager pager = welcome.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // While the guide is showing, nothing has been started yet.
        assertNull(nextStarted(welcome));

        Bitmap first = ((BitmapDrawable) ((ImageView) pager.getChildAt(0).findViewById(R.id.welcome_bg_image)).getDrawable()).getBitmap();
        // Jumping to the last page without smooth scrolling must recycle the first page's bitmap.
        pager.setCurrentItem(2, false);
        assertTrue(first.isRecycled());
        View tryIt = findVisibleTryIt(pager);
        assertTrue(tryIt != null && tryIt.performClick());
        Intent main = nextStarted(welcome);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        MainActivity mainActivity = launch(MainActivity.class, main);
        // With no login saved, MainActivity moves straight on to the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted(mainActivity).getComponent().getClassName());
    }

    @Test
    public void laterLaunchSkipsTheGuide() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the flag is stored before the welcome screen reads it.
        context.getSharedPreferences("is_first_in_app", Context.MODE_PRIVATE).edit().putBoolean("is_first_in_app", false).commit();
        WelcomePageActivity welcome = launch(WelcomePageActivity.class);
        assertEquals(MainActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    private static View findVisibleTryIt(ViewPager pager) {
        // Only pages the ViewPager has created are its children; the first visible button found is
        // returned, or null if none.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.tiyan_btn);
            if (button.getVisibility() == View.VISIBLE) {
                return button;
            }
        }
        return null;
    }
}
