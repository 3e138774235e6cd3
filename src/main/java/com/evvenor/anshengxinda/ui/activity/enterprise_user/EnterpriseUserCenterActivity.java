/*
 * Personal center for an enterprise user. It looks up the views of its layout once in initView,
 * sets the title and back behaviour, and routes clicks on the menu rows to company information,
 * recruitment requirements, interview management and about screens. The quit row clears stored
 * account data through AcountUtils and then restarts the app at the login screen in a fresh task.
 * initData is called after initView but does nothing yet.
 */
package com.evvenor.anshengxinda.ui.activity.enterprise_user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.ui.activity.LoginActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.AboutActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.CompanyInformationActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.InterviewManagementActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.RecruitmentRequirementsActivity;

/**
 *  企业个人中心
 */
public class EnterpriseUserCenterActivity extends DSBaseActivity {

    /**
     * View references are cached by initView; they are null until onCreate has inflated the layout
     * and called it.
     */
    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private ProgressBar mProgressBar1;
    private TextView mTvRight;
    private ImageView mImgRight;
    private View mViewTopTitleLine;
    private AppCompatTextView mTvUserName;
    private AppCompatTextView mTvCompany;
    private AppCompatImageView mIvCorporateInformation;
    private AppCompatTextView mTvCorporateInformation;
    private RelativeLayout mRlCorporateInformation;
    private AppCompatImageView mIvRecruitmentRequirements;
    private AppCompatTextView mTvRecruitmentRequirements;
    private RelativeLayout mRlRecruitmentRequirements;
    private AppCompatImageView mIvInterviewManagement;
    private AppCompatTextView mTvInterviewManagement;
    private RelativeLayout mRlInterviewManagement;
    private AppCompatImageView mIvAbout;
    private AppCompatTextView mTvAbout;
    private RelativeLayout mRlAbout;
    private AppCompatImageView mIvQuit;
    private AppCompatTextView mTvQuit;
    private RelativeLayout mRlQuit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_user_center);
        initView();
        initData();
    }

    private void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvMainTitle = findViewById(R.id.tv_main_title);
        mProgressBar1 = findViewById(R.id.progressBar1);
        mTvRight = findViewById(R.id.tv_right);
        mImgRight = findViewById(R.id.img_right);
        mViewTopTitleLine = findViewById(R.id.view_top_title_line);
        mTvUserName = findViewById(R.id.tv_user_name);
        mTvCompany = findViewById(R.id.tv_company);
        mIvCorporateInformation = findViewById(R.id.iv_corporate_information);
        mTvCorporateInformation = findViewById(R.id.tv_corporate_information);
        mRlCorporateInformation = findViewById(R.id.rl_corporate_information);
        mIvRecruitmentRequirements = findViewById(R.id.iv_recruitment_requirements);
        mTvRecruitmentRequirements = findViewById(R.id.tv_recruitment_requirements);
        mRlRecruitmentRequirements = findViewById(R.id.rl_recruitment_requirements);
        mIvInterviewManagement = findViewById(R.id.iv_interview_management);
        mTvInterviewManagement = findViewById(R.id.tv_interview_management);
        mRlInterviewManagement = findViewById(R.id.rl_interview_management);
        mIvAbout = findViewById(R.id.iv_about);
        mTvAbout = findViewById(R.id.tv_about);
        mRlAbout = findViewById(R.id.rl_about);
        mIvQuit = findViewById(R.id.iv_quit);
        mTvQuit = findViewById(R.id.tv_quit);
        mRlQuit = findViewById(R.id.rl_quit);
        // The header back arrow only finishes this activity, returning to whichever screen
        // launched it.
        mImgBack.setOnClickListener(view -> finish());

        String name = "个人中心";
        mTvMainTitle.setText(name);

        // The divider under the top title bar is hidden on this screen only; other screens that
        // share the header keep it.
        mViewTopTitleLine.setVisibility(View.GONE);
    }

    @Override
    public void onViewClick(View v) {
        // The base class sees the click first, then the row id chooses a destination; clicks on
        // any other view are ignored here.
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.rl_corporate_information:
                startActivity(new Intent(this, CompanyInformationActivity.class));
                break;
            case R.id.rl_recruitment_requirements:
                startActivity(new Intent(this, RecruitmentRequirementsActivity.class));
                break;
            case R.id.rl_interview_management:
                startActivity(new Intent(this, InterviewManagementActivity.class));
                break;
            case R.id.rl_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.rl_quit:
                // Account data is cleared before the login screen starts, so the cleared state is
                // already in place when the new task begins.
                AcountUtils.clearAgencyData();
                Intent quitIntent = new Intent(this, LoginActivity.class);
                // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so
                // Back from login cannot return to enterprise screens.
                quitIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(quitIntent);
                break;
        }
    }

    /**
     * Called from onCreate after initView, but has no body yet, so the user name and company views
     * keep their layout text.
     */
    private void initData() {

    }
}
