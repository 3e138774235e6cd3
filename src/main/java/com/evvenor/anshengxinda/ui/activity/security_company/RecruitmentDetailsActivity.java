/*
 * Builds a two-tab screen on BaseTabActivity: after the layout and title bar are set up, initTabs
 * gets the screen title, the two tab labels and one new fragment per label.
 */
package com.evvenor.anshengxinda.ui.activity.security_company;

import android.os.Bundle;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.BaseTabActivity;
import com.evvenor.anshengxinda.ui.fragement.DemandDetailsFragment;
import com.evvenor.anshengxinda.ui.fragement.RecruitmentDetailsFragment;

/**
 * 招聘详情：招聘详情、需求详情
 */
public class RecruitmentDetailsActivity extends BaseTabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruitment_details);
        initTitleView();
        // The labels and fragments are listed in matching order here, so adding or moving a tab
        // means changing both lists together.
        initTabs("招聘详情", new String[]{"招聘详情", "需求详情"},
                new RecruitmentDetailsFragment(), new DemandDetailsFragment());
    }
}
