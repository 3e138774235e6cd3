/*
 * Shows the recruitment requirements by putting a RecruitmentRequirementsFragment, made with
 * newInstance(true), into the fl_content container, and closes itself when the back image is
 * tapped.
 */
package com.evvenor.anshengxinda.ui.activity.security_company;

import android.os.Bundle;
import android.view.View;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.ui.fragement.RecruitmentRequirementsFragment;

/**
 * 招聘需求
 */
public class RecruitmentRequirementsActivity extends DSBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruitment_requirements);
        initTitleView();
        // initView writes tv_main_title and fills fl_content, so it runs only after the layout is
        // set and the title bar is set up.
        initView();
    }

    private void initView() {
        tv_main_title.setText("招聘需求");
        // 从个人中心进入时显示底部的“发布新需求”按钮
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_content, RecruitmentRequirementsFragment.newInstance(true))
                .commit();
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        // Only the back image is handled here; any other id falls through after the base handling.
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }
}
