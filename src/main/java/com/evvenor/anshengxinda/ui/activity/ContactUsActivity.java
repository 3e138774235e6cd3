/*
 * Shows a static contact page. It sets the title, makes the back arrow finish the activity, and
 * displays the app version name from VersionHelper. initView must run before initData, because
 * initData writes to mTvVersion, which stays null until findViewById assigns it.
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
import com.evvenor.anshengxinda.tools.VersionHelper;

/**
 * 联系我们
 */
public class ContactUsActivity extends DSBaseActivity {

    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private ProgressBar mProgressBar1;
    private TextView mTvRight;
    private ImageView mImgRight;
    private View mViewTopTitleLine;
    private AppCompatTextView mTvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        initView();
        initData();
    }

    /**
     * All header views are looked up here, but only the title and the back arrow are configured.
     */
    private void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        mProgressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mImgRight = (ImageView) findViewById(R.id.img_right);
        mViewTopTitleLine = findViewById(R.id.view_top_title_line);
        mTvVersion = (AppCompatTextView) findViewById(R.id.tv_version);

        mTvMainTitle.setText("联系我们");
        mImgBack.setOnClickListener(v -> {
            finish();
        });
    }

    private void initData() {
        // The version name is shown exactly as VersionHelper returns it.
        mTvVersion.setText(VersionHelper.getVerName());
    }
}
