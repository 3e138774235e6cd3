/*
 * Displays the fields of one SecurityInfoListBean record passed in the launching Intent, one text
 * view per field. onCreate inflates the layout, initView sets up the title bar and looks up the
 * twenty-two text views, and initData reads the record and copies each field into its view.
 * Nothing is fetched or edited here; the screen shows only what the caller placed in the extra.
 */
package com.evvenor.anshengxinda.ui.activity.security_company;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.SecurityInfoListBean;

/**
 * 信息详情
 */
public class InformationDetailsActivity extends DSBaseActivity {
    /**
     * The Intent extra key under which callers must put a serializable
     * SecurityInfoListBean.ObjBean.RecordsBean; any other type makes the cast in initData throw
     * ClassCastException.
     */
    public static final String ARG_SECURITY_INFO = "arg_security_info";
    private AppCompatTextView mTvSecurityTitle;
    private AppCompatTextView mTvSecurityInfo;
    private AppCompatTextView mTvBuyer;
    private AppCompatTextView mTvPoxorg;
    private AppCompatTextView mTvProjectBudget;
    private AppCompatTextView mTvProcurementMethod;
    private AppCompatTextView mTvPlaceOpening;
    private AppCompatTextView mTvOpeningTime;
    private AppCompatTextView mTvReleaseTime;
    private AppCompatTextView mTvStartTimeTenderPurchase;
    private AppCompatTextView mTvDeadlineSubmission;
    private AppCompatTextView mTvExpert;
    private AppCompatTextView mTvProjectName;
    private AppCompatTextView mTvItemNumber;
    private AppCompatTextView mTvProjectContact;
    private AppCompatTextView mTvBidSubstance;
    private AppCompatTextView mTvBudget;
    private AppCompatTextView mTvCapitalSource;
    private AppCompatTextView mTvViability;
    private AppCompatTextView mTvHashslinger;
    private AppCompatTextView mTvCoverage;
    private AppCompatTextView mTvQualityService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_details);
        initView();
        initData();
    }

    private void initView() {
        ImageView img_back = findViewById(R.id.img_back);
        TextView tvMainTitle = findViewById(R.id.tv_main_title);
        // The back arrow closes the screen.
        img_back.setOnClickListener(view -> finish());
        tvMainTitle.setText("信息详情");

        mTvSecurityTitle = findViewById(R.id.tv_security_title);
        mTvSecurityInfo = findViewById(R.id.tv_security_info);
        mTvBuyer = findViewById(R.id.tv_buyer);
        mTvPoxorg = findViewById(R.id.tv_poxorg);
        mTvProjectBudget = findViewById(R.id.tv_project_budget);
        mTvProcurementMethod = findViewById(R.id.tv_procurement_method);
        mTvPlaceOpening = findViewById(R.id.tv_place_opening);
        mTvOpeningTime = findViewById(R.id.tv_opening_time);
        mTvReleaseTime = findViewById(R.id.tv_release_time);
        mTvStartTimeTenderPurchase = findViewById(R.id.tv_Start_time_tender_purchase);
        mTvDeadlineSubmission = findViewById(R.id.tv_deadline_submission);
        mTvExpert = findViewById(R.id.tv_expert);
        mTvProjectName = findViewById(R.id.tv_project_name);
        mTvItemNumber = findViewById(R.id.tv_item_number);
        mTvProjectContact = findViewById(R.id.tv_project_contact);
        mTvBidSubstance = findViewById(R.id.tv_bid_substance);
        mTvBudget = findViewById(R.id.tv_budget);
        mTvCapitalSource = findViewById(R.id.tv_capital_source);
        mTvViability = findViewById(R.id.tv_viability);
        mTvHashslinger = findViewById(R.id.tv_hashslinger);
        mTvCoverage = findViewById(R.id.tv_coverage);
        mTvQualityService = findViewById(R.id.tv_quality_service);

    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        // getSerializableExtra returns null when the key is absent, which the check below handles.
        SecurityInfoListBean.ObjBean.RecordsBean data = (SecurityInfoListBean.ObjBean.RecordsBean) getIntent().getSerializableExtra(ARG_SECURITY_INFO);
        // Without a record, every view keeps whatever text the layout defines.
        if (data == null) {
            return;
        }
        mTvSecurityTitle.setText(data.getTitle());
        // Joins two fields with " | "; Java renders a null field as the text null, so titletime
        // "T" with a null address gives "T | null".
        mTvSecurityInfo.setText(data.getTitletime() + " | " + data.getAddress());
        // The remaining fields map one to one; TextView.setText with a null value shows empty text
        // rather than the word null.
        mTvBuyer.setText(data.getBuyer());
        mTvPoxorg.setText(data.getPoxorg());
        mTvProjectBudget.setText(data.getProjectbudget());
        mTvProcurementMethod.setText(data.getCgway());
        mTvPlaceOpening.setText(data.getPlaceopen());
        mTvOpeningTime.setText(data.getOpentime());
        mTvReleaseTime.setText(data.getPubtime());
        // The buy-book start and end times fill the start-time and deadline views, in that order.
        mTvStartTimeTenderPurchase.setText(data.getBuybookstarttime());
        mTvDeadlineSubmission.setText(data.getBuybookendtime());
        // View names and getters differ here: mTvExpert shows getPerson, mTvViability shows
        // getServicetime, and mTvHashslinger shows getServiceperson.
        mTvExpert.setText(data.getPerson());
        mTvProjectName.setText(data.getProjectname());
        mTvItemNumber.setText(data.getProjectnum());
        mTvProjectContact.setText(data.getProjectperson());
        mTvBidSubstance.setText(data.getContent());
        mTvBudget.setText(data.getMoney());
        mTvCapitalSource.setText(data.getMoneysource());
        mTvViability.setText(data.getServicetime());
        mTvHashslinger.setText(data.getServiceperson());
        mTvCoverage.setText(data.getServicearea());
        mTvQualityService.setText(data.getQualityservice());
    }
}
