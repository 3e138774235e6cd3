/*
 * Shows one resume and lets the company invite the person to an interview. The resume arrives in
 * the starting Intent as a serialized ResumeInfoListBean.ObjBean.RecordsBean under
 * ARG_RESUME_INFO. onCreate sets the layout, then initView looks up the text views and the invite
 * button, then initData fills the views from the extra; initData needs the views that initView
 * found, so this order must hold. Clicks on the back image and the invite button are handled in
 * onViewClick.
 */
package com.evvenor.anshengxinda.ui.activity.security_company;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.base.ResumeInfoListBean;

/**
 * 简历详情
 */
public class ResumeDetailsActivity extends DSBaseActivity {

    /**
     * Extra key that callers use to put the RecordsBean into the Intent; initData reads it back
     * with getSerializableExtra.
     */
    public static final String ARG_RESUME_INFO = "arg_resume_info";

    private AppCompatTextView mTvName;
    private AppCompatTextView mTvWorkTime;
    private AppCompatTextView mTvEducation;
    private AppCompatTextView mTvAge;
    private AppCompatTextView mTvTrainingName;
    private AppCompatTextView mTvTrainingContent;
    private AppCompatButton mBtInvitedInterview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_details);
        initTitleView();
        initView();
        initData();
    }

    private void initView() {
        tv_main_title.setText("简历详情");
        mTvName = findViewById(R.id.tv_name);
        mTvWorkTime = findViewById(R.id.tv_work_time);
        mTvEducation = findViewById(R.id.tv_education);
        mTvAge = findViewById(R.id.tv_age);
        mTvTrainingName = findViewById(R.id.tv_training_name);
        mTvTrainingContent = findViewById(R.id.tv_training_content);
        mBtInvitedInterview = findViewById(R.id.bt_invited_interview);
        // The activity itself is the click listener, and the button's id is handled in
        // onViewClick.
        mBtInvitedInterview.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        // With no such extra, getSerializableExtra returns null and the check below leaves every
        // view with its text from the layout.
        ResumeInfoListBean.ObjBean.RecordsBean recordsBean = (ResumeInfoListBean.ObjBean.RecordsBean) getIntent().getSerializableExtra(ARG_RESUME_INFO);
        if (recordsBean != null) {
            mTvName.setText(recordsBean.getName());
            mTvWorkTime.setText(recordsBean.getWorktime());
            mTvEducation.setText(recordsBean.getXueli());
            // The age gets the suffix 岁, so an age of 28 shows as "28岁"; this concatenated text is
            // why SetTextI18n is suppressed.
            mTvAge.setText(recordsBean.getAge() + "岁");
            mTvTrainingName.setText(recordsBean.getPeixunname());
            mTvTrainingContent.setText(recordsBean.getPeixuncontent());
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.bt_invited_interview://邀请面试
                // The new Intent carries no extras, so InvitedInterviewActivity gets nothing from
                // this resume.
                startActivity(new Intent(this, InvitedInterviewActivity.class));
                break;
            default:
                break;
        }
    }
}
