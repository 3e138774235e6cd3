/*
 * Shows the interview-details screen: it loads its layout, makes the back arrow close the activity
 * and sets the title text, while initData has no body.
 */
package com.evvenor.anshengxinda.ui.activity.security_company;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;

/**
 *  面试管理---查看详情
 */
public class InterviewManagementDetailsActivity extends DSBaseActivity {


    private ImageView mImgBack;
    private TextView mTvMainTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the back arrow and the title are bound here; no other view in this layout receives
        // data from this class.
        setContentView(R.layout.activity_interview_management_details);
        initView();
        initData();
    }

    private void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvMainTitle = findViewById(R.id.tv_main_title);
        mImgBack.setOnClickListener(view -> {
            finish();
        });
        mTvMainTitle.setText("面试管理");
    }

    private void initData() {
    }
}
