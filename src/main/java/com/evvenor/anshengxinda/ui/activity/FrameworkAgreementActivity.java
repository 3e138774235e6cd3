/*
 * Shows a framework agreement and lets the user accept or decline it. Declining just closes the
 * screen. Accepting sends a PUT with an empty JSON body to a URL ending in the business id passed
 * in the Intent, and the screen closes only when the server reports success.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

//框架协议
public class FrameworkAgreementActivity extends DSBaseActivity {

    /**
     * Intent extra key for the business id that ends the signing URL.
     */
    public static final String ARG_BUSINESS_ID = "arg_business_id";

    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private AppCompatButton mBtDisagree;
    private AppCompatButton mBtAgree;

    private String businessId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_framework_agreement);
        initView();
        initData();
    }

    private void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvMainTitle = findViewById(R.id.tv_main_title);
        mBtDisagree = findViewById(R.id.bt_disagree);
        mBtAgree = findViewById(R.id.bt_agree);

        mImgBack.setOnClickListener(v -> finish());
        mTvMainTitle.setText("框架协议");

        // Declining sends nothing to the server.
        mBtDisagree.setOnClickListener(v -> {
            finish();
        });
        mBtAgree.setOnClickListener(v -> {
            signAgreement();
        });
    }

    private void initData() {
        Intent intent = getIntent();
        businessId = intent.getStringExtra(ARG_BUSINESS_ID);
    }

    /**
     * 签署协议
     */
    private void signAgreement() {
        // The request carries no fields; the business id in the path is the only value it sends.
        HashMap<Object, Object> map = new HashMap<>();
        String url = "https://203.0.113.1:8080/member/business/qsxy/" + businessId;
        OkHttpManager.getInstance().putJson(url, map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String resStr) {
                HttpResBean httpResBean = GsonUtil.GsonToBean(resStr, HttpResBean.class);
                // On failure the screen stays open with the server message, so the user can tap
                // agree again.
                if (httpResBean.isSuccess()) {
                    finish();
                    ZJToastUtil.showShort(httpResBean.getMsg());
                }else {
                    ZJToastUtil.showShort(httpResBean.getMsg());
                }
            }

            @Override
            public void onComplete(String resStr) {

            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }
}
