package com.evvenor.anshengxinda.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.tools.AcountUtils;

/**
 * 个人中心（个人用户）
 */
public class PersonalUserCenterActivity extends DSBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_user_center);
        initTitleView();
        initView();
    }

    private void initView() {
        tv_main_title.setText("个人中心");
        findViewById(R.id.rl_my_resume).setOnClickListener(this);
        findViewById(R.id.rl_account_binding).setOnClickListener(this);
        findViewById(R.id.rl_feed_back).setOnClickListener(this);
        findViewById(R.id.rl_contact_us).setOnClickListener(this);
        findViewById(R.id.rl_service_manager).setOnClickListener(this);
        findViewById(R.id.rl_apply_for).setOnClickListener(this);
        findViewById(R.id.rl_add_address).setOnClickListener(this);
        findViewById(R.id.rl_integral_mall).setOnClickListener(this);
        findViewById(R.id.rl_logout).setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_my_resume://我的简历
                startActivity(new Intent(this, MyResumeActivity.class));
                break;
            case R.id.rl_account_binding://账号绑定
                startActivity(new Intent(this, AccountBindingActivity.class));
                break;
            case R.id.rl_feed_back://我要反馈
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.rl_contact_us://联系我们
                startActivity(new Intent(this, ContactUsActivity.class));
                break;
            case R.id.rl_service_manager://专属服务经理
                startActivity(new Intent(this, ServiceManagerActivity.class));
                break;
            case R.id.rl_apply_for://申请提现
                startActivity(new Intent(this, ApplyForActivity.class));
                break;
            case R.id.rl_add_address://收货地址
                startActivity(new Intent(this, AddAddressActivity.class));
                break;
            case R.id.rl_integral_mall://积分商城
                startActivity(new Intent(this, IntegralMallActivity.class));
                break;
            case R.id.rl_logout://退出登录
                AcountUtils.clearPersonData();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }
}
