/*
 * Entry screen after the welcome page. It sends the user to login and closes when no stored user
 * info exists. Otherwise it builds five tab fragments and wires five text tabs to the activity's
 * click handling, then shows the first tab. Tab i always pairs with fragments[i]. A click swaps
 * that fragment into the content container and marks only that tab as selected.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.ui.fragement.HomeFragment;
import com.evvenor.anshengxinda.ui.fragement.LearnFragment;
import com.evvenor.anshengxinda.ui.fragement.MineFragment;
import com.evvenor.anshengxinda.ui.fragement.RecruitFragment;
import com.evvenor.anshengxinda.ui.fragement.TaskFragment;

/**
 * 欢迎页之后的主页：已有旧版用户信息（user_info）时显示五个标签页，否则去登录
 */
public class MainActivity extends DSBaseActivity {

    /**
     * One fragment per tab, in the same order as tabs. The same instances are reused on every
     * switch rather than recreated.
     */
    private final Fragment[] fragments = new Fragment[5];
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning right after finish skips the layout and tab setup, so nothing below runs for a
        // logged-out user.
        if (AcountUtils.getUserInfo() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        fragments[0] = HomeFragment.newInstance("", "");
        fragments[1] = LearnFragment.newInstance("", "");
        fragments[2] = RecruitFragment.newInstance("", "");
        fragments[3] = TaskFragment.newInstance("", "");
        fragments[4] = MineFragment.newInstance("", "");
        tabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_learn),
                findViewById(R.id.tv_tab_recruit), findViewById(R.id.tv_tab_task), findViewById(R.id.tv_tab_mine)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Starts on index 0, the home fragment.
        showTab(0);
    }

    @Override
    public void onViewClick(View v) {
        // Matches the clicked view by reference. A view that is not one of the five tabs matches
        // nothing and is ignored.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        // replace removes whichever tab fragment was in the container. commitNow applies the
        // change at once, before the selection states below are updated.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_content, fragments[index]).commitNow();
        for (int i = 0; i < tabs.length; i++) {
            // Exactly one tab ends up selected. For example, index 2 selects the recruit tab and
            // clears the other four.
            tabs[i].setSelected(i == index);
        }
    }
}
