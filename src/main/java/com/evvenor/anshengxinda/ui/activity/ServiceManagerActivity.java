/*
 * Screen for an exclusive service manager. onCreate binds the title bar and the manager profile
 * views in initView, then calls initData, which has no body. So far the only runtime changes are
 * hiding the title divider, setting a fixed title and closing on the back image. The name,
 * company, occupation, phone, email, location and header views are looked up but not written, so
 * they show whatever the layout declares.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.ui.widget.MyCircleImageView;

public class ServiceManagerActivity extends DSBaseActivity {

    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private ProgressBar mProgressBar1;
    private TextView mTvRight;
    private ImageView mImgRight;
    private View mViewTopTitleLine;
    private AppCompatTextView mTvExpertName;
    private AppCompatTextView mTvExpertCompany;
    private AppCompatTextView mTvOccupation;
    private AppCompatTextView mTvExpertPhone;
    private AppCompatTextView mTvExpertEmail;
    private AppCompatTextView mTvLocation;
    /**
     * Circular header image view, bound in initView.
     */
    private MyCircleImageView mIvHeader;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_service_manager);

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
        mTvExpertName = findViewById(R.id.tv_expert_name);
        mTvExpertCompany = findViewById(R.id.tv_expert_company);
        mTvOccupation = findViewById(R.id.tv_occupation);
        mTvExpertPhone = findViewById(R.id.tv_expert_phone);
        mTvExpertEmail = findViewById(R.id.tv_expert_email);
        mTvLocation = findViewById(R.id.tv_location);
        mIvHeader = findViewById(R.id.iv_header);

        // Hides the line under the title bar on this screen.
        mViewTopTitleLine.setVisibility(View.GONE);
        mImgBack.setOnClickListener((v) -> finish());
        mTvMainTitle.setText("专属服务经理");
    }

    /**
     * Has no body, so the profile text views keep the values from the layout.
     */
    private void initData() {

    }
}
