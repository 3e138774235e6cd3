/*
 * Displays one expert's profile from an ExpertsListBean.ObjBean.RecordsBean passed in the starting
 * intent under ARG_EXPERT_INFO. initView finds the header and detail views, and initData then
 * reads the extra and writes its fields into them. No network request is made, so everything shown
 * comes from that extra.
 */
package com.evvenor.anshengxinda.ui.activity.security_company;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.bean.ExpertsListBean;
import com.evvenor.anshengxinda.tools.DSImageUtils;
import com.evvenor.anshengxinda.ui.widget.MyCircleImageView;

/**
 * 专家简介
 */
public class ExpertIntroductionActivity extends AppCompatActivity {
    /**
     * Callers must put a Serializable ExpertsListBean.ObjBean.RecordsBean under this key. An extra
     * of any other type makes the cast in initData throw ClassCastException.
     */
    public static final String ARG_EXPERT_INFO = "arg_expert_info";
    private ImageView mImgBack;
    private TextView mTvMainTitle;
    /**
     * 头像
     */
    private MyCircleImageView mIvHeader;
    /**
     * 专家姓名
     */
    private AppCompatTextView mTvExpertName;
    /**
     * 专家公司
     */
    private AppCompatTextView mTvExpertCompany;
    /**
     * 职业
     */
    private AppCompatTextView mTvOccupation;
    /**
     * 手机号
     */
    private AppCompatTextView mTvExpertPhone;
    /**
     * 邮箱
     */
    private AppCompatTextView mTvExpertEmail;
    /**
     * 所在地
     */
    private AppCompatTextView mTvLocation;
    /**
     * 拨打电话
     */
    private AppCompatButton mBtCallPhone;
    /**
     * 发出邀请
     */
    private AppCompatButton mBtInviteService;
    /**
     * 个人简介
     */
    private AppCompatTextView mTvIndividualResume;
    /**
     * 工作经验
     */
    private AppCompatTextView mTvExperienceCompany;
    /**
     * Second line of the work-experience block, filled with the work period and position.
     */
    private AppCompatTextView mTvExperienceInfo;
    /**
     * 教育背景
     */
    private AppCompatTextView mTvUniversity;
    /**
     * Second line of the education block.
     */
    private AppCompatTextView mTvUniversityInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_introduction);
        initView();
        initData();
    }

    private void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvMainTitle = findViewById(R.id.tv_main_title);
        mImgBack.setOnClickListener(v -> finish());
        mTvMainTitle.setText("专家简介");
        mTvExpertName = findViewById(R.id.tv_expert_name);
        mTvExpertCompany = findViewById(R.id.tv_expert_company);
        mTvOccupation = findViewById(R.id.tv_occupation);
        mTvExpertPhone = findViewById(R.id.tv_expert_phone);
        mTvExpertEmail = findViewById(R.id.tv_expert_email);
        mTvLocation = findViewById(R.id.tv_location);
        mBtCallPhone = findViewById(R.id.bt_call_phone);
        mBtInviteService = findViewById(R.id.bt_Invite_service);
        mTvIndividualResume = findViewById(R.id.tv_individual_resume);
        mTvExperienceCompany = findViewById(R.id.tv_experience_company);
        mTvExperienceInfo = findViewById(R.id.tv_experience_info);
        mTvUniversity = findViewById(R.id.tv_university);
        mTvUniversityInfo = findViewById(R.id.tv_university_info);
        mIvHeader = findViewById(R.id.iv_header);
    }

    /**
     * The lint warning is suppressed because some texts below are built by string concatenation.
     */
    @SuppressLint("SetTextI18n")
    private void initData() {
        Intent intent = getIntent();
        // getSerializableExtra returns null when no extra is stored under the key.
        ExpertsListBean.ObjBean.RecordsBean expertInfo = (ExpertsListBean.ObjBean.RecordsBean) intent.getSerializableExtra(ARG_EXPERT_INFO);
        // With no extra, every view keeps its layout default and the screen still opens.
        if (expertInfo == null) {
            //异常情况
            return;
        }


        // The header image is loaded from the record's link URL, centre-cropped into the circular
        // view.
        DSImageUtils.loadCenterCrop(ExpertIntroductionActivity.this, expertInfo.getLinkurl(), mIvHeader);
        //姓名
        mTvExpertName.setText(expertInfo.getName());
        //职务
        mTvOccupation.setText(expertInfo.getJontitle());
        //邮箱
        mTvExpertEmail.setText(expertInfo.getEmail());
        //所在地
        mTvLocation.setText(expertInfo.getAddress());
        //个人简历
        mTvIndividualResume.setText(expertInfo.getPersonmsg());
        //工作经验
        mTvExperienceCompany.setText(expertInfo.getWorkcompany());
        // The parts are joined with two spaces, as in worktime + "  " + jobposition; a null part
        // appears as the text "null", as Java string concatenation gives. The education line below
        // joins three parts the same way.
        mTvExperienceInfo.setText(expertInfo.getWorktime() + "  " + expertInfo.getJobposition());
        //教育背景
        mTvUniversity.setText(expertInfo.getSchooltime() + "  " + expertInfo.getProfessional() + "  " + expertInfo.getXueli());

    }
}
