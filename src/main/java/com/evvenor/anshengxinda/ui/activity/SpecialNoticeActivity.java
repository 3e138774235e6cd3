package com.evvenor.anshengxinda.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;

/**
 * 特别提示：type 1 挂牌申请的保密条款，type 2 填写简历的特别提示
 */
public class SpecialNoticeActivity extends DSBaseActivity {

    public static final String TYPE = "type";
    public static final int TYPE_LISTING = 1;
    public static final int TYPE_RESUME = 2;

    private AppCompatTextView mTvNoticeContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_notice);
        initTitleView();
        initView();
        initData();
    }

    private void initView() {
        mTvNoticeContent = findViewById(R.id.tv_notice_content);
    }

    private void initData() {
        int type = getIntent().getIntExtra(TYPE, TYPE_RESUME);
        if (type == TYPE_LISTING) {
            tv_main_title.setText(R.string.act_special_notice_title_listing);
            mTvNoticeContent.setText(R.string.act_special_notice_listing);
        } else {
            tv_main_title.setText(R.string.act_special_notice_title_resume);
            mTvNoticeContent.setText(R.string.act_special_notice_resume);
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }
}
