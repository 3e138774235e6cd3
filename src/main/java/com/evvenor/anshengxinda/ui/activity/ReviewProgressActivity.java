/*
 * Shows the outcome of a personal registration or an enterprise review. It chooses among a pending
 * panel, a success panel and a failure panel based on the launching intent's extras. initView
 * binds the views and fills the success panel with default registration texts. initData then reads
 * the extras, makes the matching panel visible, and may replace those texts or fill in the failure
 * reason. Clicks send the user to login, or to a resubmission screen chosen by whether resume data
 * or a failed enterprise status was passed.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.PersonInfoBean;

public class ReviewProgressActivity extends DSBaseActivity {

    public static final String ARG_BUSINESS_STATUS = "arg_business_status";
    public static final String ARG_BUSINESS_ID = "arg_business_id";
    public static final String ARG_BUSINESS_REASION = "arg_business_reasion";
    public static final String ARG_RESUME_DATA = "arg_resume_data";
    public static final String ARG_PERSON_SUCCESS = "arg_person_success";
    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private LinearLayout mLlInformationSubmitted;
    private AppCompatTextView mTvSuccessTitle;
    private AppCompatTextView mTvSuccessInfo;
    private AppCompatButton mBtSuccess;
    private LinearLayout mLlRegisteredSuccessfully;
    private AppCompatTextView mTvCauseFailure;
    private AppCompatButton mBtResubmit;
    private LinearLayout mLlAuditFailure;
    private AppCompatTextView mTvServiceTel;
    private LinearLayout mLlCustomerService;
    /**
     * Raw enterprise status string from the intent: "1" or "5" selects the waiting panel, "2" the
     * success panel and "3" the failure panel. Any other value, including null, shows no
     * enterprise panel.
     */
    private String businessStatus;
    private String businessId;
    /**
     * Record passed with a rejection; whether it is present decides where resubmission leads.
     */
    private PersonInfoBean.ObjBean.RecordsBean resumeData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_progress);
        initView();
        initData();

    }

    private void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        //设置标题
        mTvMainTitle.setText("审核进展");
        //返回按钮
        mImgBack.setOnClickListener(v -> finish());
        //等待审核
        mLlInformationSubmitted = (LinearLayout) findViewById(R.id.ll_Information_submitted);
        //成功注册
        mTvSuccessTitle = (AppCompatTextView) findViewById(R.id.tv_success_title);
        mTvSuccessInfo = (AppCompatTextView) findViewById(R.id.tv_success_info);
        mBtSuccess = (AppCompatButton) findViewById(R.id.bt_success);
        mLlRegisteredSuccessfully = (LinearLayout) findViewById(R.id.ll_registered_successfully);
        //审核失败
        mTvCauseFailure = (AppCompatTextView) findViewById(R.id.tv_cause_failure);
        mBtResubmit = (AppCompatButton) findViewById(R.id.bt_resubmit);
        mLlAuditFailure = (LinearLayout) findViewById(R.id.ll_audit_failure);
        mTvServiceTel = (AppCompatTextView) findViewById(R.id.tv_service_tel);
        mLlCustomerService = (LinearLayout) findViewById(R.id.ll_customer_service);
        //默认注册
        mTvSuccessTitle.setText("注册成功");
        mTvSuccessInfo.setText("您已经注册成功了，请前往登录");
        mBtSuccess.setText("前往登录");
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        // Only setVisibility(VISIBLE) is called below, so a panel that is not chosen keeps
        // whatever visibility the layout gives it. The personal flag and the enterprise status are
        // checked separately, so both can take effect.
        Intent intent = getIntent();
        businessStatus = intent.getStringExtra(ARG_BUSINESS_STATUS);
        businessId = intent.getStringExtra(ARG_BUSINESS_ID);
        String shreasion = intent.getStringExtra(ARG_BUSINESS_REASION);
        // Null when the extra is absent; the result is cast, so the extra must be this record
        // type.
        resumeData = (PersonInfoBean.ObjBean.RecordsBean) intent.getSerializableExtra(ARG_RESUME_DATA);

        boolean personSuccess = intent.getBooleanExtra(ARG_PERSON_SUCCESS, false);
        //如果是个人注册
        if (personSuccess) {
            //默认注册
            mLlRegisteredSuccessfully.setVisibility(View.VISIBLE);
            mTvSuccessTitle.setText("注册成功");
            mTvSuccessInfo.setText("您已经注册成功了，请前往登录");
            mBtSuccess.setText("前往登录");
        }
        //如果是企业注册
        if ("1".equals(businessStatus) || "5".equals(businessStatus)) {
            //等待审核
            mLlInformationSubmitted.setVisibility(View.VISIBLE);
        } else if ("2".equals(businessStatus)) {
            //审核成功
            mLlRegisteredSuccessfully.setVisibility(View.VISIBLE);
            // Approval reuses the success panel and only changes its title from the default.
            mTvSuccessTitle.setText("审核成功");
            mBtSuccess.setText("前往登录");
            mTvSuccessInfo.setText("您已经注册成功了，请前往登录");
        } else if ("3".equals(businessStatus)) {
            //审核失败
            mLlAuditFailure.setVisibility(View.VISIBLE);
            if (resumeData != null) {
                mTvCauseFailure.setText("失败原因：" + resumeData.getShresion());
            }
            // A non-empty reason extra overrides the record's reason written just before it. With
            // both present the extra's text is shown; with only the record, its reason stays.
            if (shreasion != null && !"".equals(shreasion)) {
                mTvCauseFailure.setText("失败原因：" + shreasion);
            }
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.bt_success:
                // CLEAR_TOP with SINGLE_TOP returns to a LoginActivity already in the task and
                // drops the screens above it, instead of creating another instance.
                Intent intentHome = new Intent(this, LoginActivity.class);
                intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentHome.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intentHome);
                finish();
                break;
            case R.id.bt_resubmit:
                // Resume data takes precedence: with it, resubmission goes to editing the resume.
                // Without it, only status "3" leads anywhere, and other statuses leave the tap
                // with no effect.
                if (resumeData != null) {
                    Intent intent = new Intent(this, ImproveResumeInformationActivity.class);
                    intent.putExtra(ImproveResumeInformationActivity.ARG_MY_RESUME, true);
                    startActivity(intent);
                    finish();
                } else {
                    if ("3".equals(businessStatus)) {
                        //企业认证(3不通过)
                        Intent intent = new Intent(this, EnterpriseQualificationCertificationActivity.class);
                        // The business id received from the intent is passed on under the same
                        // key.
                        intent.putExtra(ReviewProgressActivity.ARG_BUSINESS_ID, businessId);
                        startActivity(intent);
                        finish();
                    }
                }
                break;
        }
    }

    public void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

}
