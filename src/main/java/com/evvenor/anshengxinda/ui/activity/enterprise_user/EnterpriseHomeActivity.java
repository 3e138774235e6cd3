/*
 * Launcher screen for the enterprise user: it lays out a fixed title with no back arrow and starts
 * the user-center, listing-information or security-guard screen depending on which row id was
 * clicked.
 */
package com.evvenor.anshengxinda.ui.activity.enterprise_user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.ui.activity.security_company.SecurityGuardActivity;

/**
 *  企业首页
 */
public class EnterpriseHomeActivity extends DSBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_home);
        initView();
        initData();
    }

    private void initView() {
        ImageView imgBack = findViewById(R.id.img_back);
        TextView tvMainTitle = findViewById(R.id.tv_main_title);
        // Back arrow is hidden because this is the enterprise entry screen and has nothing inside
        // the app to go back to.
        imgBack.setVisibility(View.GONE);
        String name = "E安保";
        tvMainTitle.setText(name);

    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        // Ids other than these three rows fall through with no action beyond the base class
        // handling above.
        switch (v.getId()) {
            case R.id.rl_user:
                startActivity(new Intent(this, EnterpriseUserCenterActivity.class));
                break;
            case R.id.rl_listing:
                startActivity(new Intent(this, ListingInformationActivity.class));
                break;
            case R.id.rl_security:
                startActivity(new Intent(this, SecurityGuardActivity.class));
                break;
        }
    }

    private void initData() {

    }
}
