/*
 * Opens MainActivity for a signed-in legacy user, clicks every tab, and checks which fragment
 * fills fl_main_content and that the tab is selected. On the Mine tab it waits for the profile the
 * server returns, follows the edit link to the user center, and then logs out through the
 * confirmation dialog. Logout is checked in three places: the activity finishes, the stored user
 * info is cleared, and the login screen is started after an ajaxLeave request.
 */
package com.evvenor.anshengxinda.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.evvenor.anshengxinda.AppTestBase;
import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.ui.activity.LoginActivity;
import com.evvenor.anshengxinda.ui.activity.MainActivity;
import com.evvenor.anshengxinda.ui.activity.UserCenterActivity;
import com.evvenor.anshengxinda.ui.fragement.HomeFragment;
import com.evvenor.anshengxinda.ui.fragement.LearnFragment;
import com.evvenor.anshengxinda.ui.fragement.MineFragment;
import com.evvenor.anshengxinda.ui.fragement.RecruitFragment;
import com.evvenor.anshengxinda.ui.fragement.TaskFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** MainActivity's tabs, the Mine tab's profile and its logout. */
public class MainTabsTest extends AppTestBase {

    @Test
    public void tabsSwitchAndMineShowsTheServersProfileAndLogsOut() {
        LegacySession.signIn();
        MainActivity main = launch(MainActivity.class);
        int[] tabs = {R.id.tv_tab_home, R.id.tv_tab_learn, R.id.tv_tab_recruit, R.id.tv_tab_task, R.id.tv_tab_mine};
        Class<?>[] pages = {HomeFragment.class, LearnFragment.class, RecruitFragment.class, TaskFragment.class, MineFragment.class};
        assertEquals(HomeFragment.class, shown(main).getClass());
        // Walks the tabs from last to first, so each click changes the page. Mine is clicked while
        // Home is shown, and Home is clicked last while Learn is shown.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(pages[i], shown(main).getClass());
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
        // Mine is clicked again so the profile loads. The name only appears once the server's
        // reply is shown, hence the wait before the other fields are read.
        main.findViewById(R.id.tv_tab_mine).performClick();
        waitFor(() -> "王保安".equals(text(main, R.id.tv_name)));
        assertEquals("北京安盛保安服务有限公司", text(main, R.id.tv_company_name));
        assertEquals("队长", text(main, R.id.tv_zhiwu));
        assertEquals("一中队", text(main, R.id.tv_bumen));
        main.findViewById(R.id.rl_edit_user_info).performClick();
        assertEquals(UserCenterActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        main.findViewById(R.id.rl_login_out).performClick();
        // The logout goes through a confirmation dialog, so the most recent dialog's confirm
        // button completes it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_tv_confirm).performClick();
        waitFor(main::isFinishing);
        assertNull(AcountUtils.getUserInfo());
        Intent login = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(server().log().contains("POST /manage/home/ajaxLeave -> 200"));
    }

    /**
     * Returns whichever fragment currently occupies the main content container.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
    }
}
