/*
 * Builds a three-tab screen on BaseTabActivity titled 找保安, handing initTabs the labels 推荐保安, 已有简历
 * and 推荐公司 together with a new fragment for each, listed in the same order.
 */
package com.evvenor.anshengxinda.ui.activity.security_company;

import android.os.Bundle;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.BaseTabActivity;
import com.evvenor.anshengxinda.ui.fragement.AlreadyHaveResumeFragment;
import com.evvenor.anshengxinda.ui.fragement.RecommendedCompaniesFragment;
import com.evvenor.anshengxinda.ui.fragement.RecommendedSecurityFragment;

/**
 * 找保安：推荐保安、已有简历、推荐公司
 */
public class SecurityGuardActivity extends BaseTabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_guard);
        initTitleView();
        // New fragment instances are made on every onCreate, and the three labels and three
        // fragments must stay in step when a tab is added or removed.
        initTabs("找保安", new String[]{"推荐保安", "已有简历", "推荐公司"},
                new RecommendedSecurityFragment(), new AlreadyHaveResumeFragment(), new RecommendedCompaniesFragment());
    }
}
