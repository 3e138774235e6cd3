/*
 * Shows agreement text passed in the intent, rendered from HTML, with a title chosen by the
 * arg_type extra.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;

/**
 * 用户服务协议 / 隐私政策：显示传入的 arg_data 文本
 */
public class AgreementActivity extends DSBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        initTitleView();
        String type = getIntent().getStringExtra("arg_type");
        // Only the exact value arg_privacy_policy selects the privacy title; a missing or
        // different type falls back to the service agreement title.
        tv_main_title.setText("arg_privacy_policy".equals(type) ? "隐私政策" : "用户服务协议");
        String data = getIntent().getStringExtra("arg_data");
        TextView tvContent = findViewById(R.id.tv_agreement_content);
        // A missing arg_data extra shows empty text instead of passing null to Html.fromHtml.
        tvContent.setText(data == null ? "" : Html.fromHtml(data));
    }

    @Override
    public void onViewClick(android.view.View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }
}
