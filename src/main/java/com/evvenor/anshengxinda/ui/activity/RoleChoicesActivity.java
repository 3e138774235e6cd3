/*
 * Lets the user pick between an individual and an employer role using two checkboxes kept mutually
 * exclusive, then opens the next screen for that role. A boolean extra chooses the flow. When it
 * is true, the button opens a home screen and leaves this one on the back stack. Otherwise it
 * opens the matching registration screen and finishes.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.ui.activity.security_company.HomeActivity;

public class RoleChoicesActivity extends AppCompatActivity {
    public static final String ARG_LOGIN_OR_REGISTER = "arg_login_or_register";
    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private CheckBox mCbIndividualUser;
    private LinearLayout mLlIndividualUser;
    private CheckBox mCbEmployer;
    private LinearLayout mLlEmployer;
    private AppCompatButton mBtNextStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_role_choices);
        initView();
        initData();
    }

    private void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        mImgBack.setOnClickListener(v -> finish());
        mTvMainTitle.setText("选择角色");
        mCbIndividualUser = (CheckBox) findViewById(R.id.cb_individual_user);
        mLlIndividualUser = (LinearLayout) findViewById(R.id.ll_individual_user);
        mCbEmployer = (CheckBox) findViewById(R.id.cb_employer);
        mLlEmployer = (LinearLayout) findViewById(R.id.ll_employer);
        // CheckBox only calls its listener when its state changes, so the two listeners settle.
        // Checking employer unchecks individual, whose listener then sets values that are already
        // in place and stops. Tapping a checked box unchecks it and checks the other, so each tap
        // leaves exactly one box checked.
        mCbEmployer.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mCbEmployer.setChecked(isChecked);
            mCbIndividualUser.setChecked(!isChecked);
        });
        mCbIndividualUser.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mCbEmployer.setChecked(!isChecked);
            mCbIndividualUser.setChecked(isChecked);
        });
        mBtNextStep = (AppCompatButton) findViewById(R.id.bt_next_step);
    }

    private void initData() {
        // Defaults to false, the registration flow, when the extra is missing.
        boolean loginOrRegister = getIntent().getBooleanExtra(ARG_LOGIN_OR_REGISTER, false);
        if (loginOrRegister) {
            mBtNextStep.setOnClickListener(v -> {
                if (mCbIndividualUser.isChecked()) {
                    Intent intent = new Intent(RoleChoicesActivity.this, IndividualUserHomeActivity.class);
                    startActivity(intent);
                } else {
                    // Any state where the individual box is unchecked counts as employer here.
                    Intent intent = new Intent(RoleChoicesActivity.this, HomeActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            mBtNextStep.setOnClickListener(v -> {
                if (mCbIndividualUser.isChecked()) {
                    Intent intent = new Intent(RoleChoicesActivity.this, RegisterActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(RoleChoicesActivity.this, AgencyRegistrationActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }
}
