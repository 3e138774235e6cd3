/*
 * Form for adding a sub-account under a business whose id comes in the intent. The user enters
 * phone, name and job. Submit checks them in that order, stops at the first empty one with a
 * toast, then posts all four values as JSON. A loading dialog covers the request. On a successful
 * reply the activity returns RESULT_OK to its caller and closes; otherwise it shows the server
 * message and stays open.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.HttpSetUitl;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

//新增子账号
public class NewBypassAccountActivity extends DSBaseActivity {

    /**
     * Intent extra key for the business id, read once in initData.
     */
    public static final String ARG_BUSINESSID = "arg_businessid";

    private AppCompatEditText mEtPhone;
    private AppCompatEditText mEtName;
    private AppCompatEditText mEtJobs;
    private AppCompatButton mBtSubmit;

    /**
     * Null when the caller omits the extra. It is then put into the request map as a null value.
     */
    private String businessId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_bypass_account);
        initTitleView();
        initView();
        initData();
    }

    private void initView() {
        tv_main_title.setText("新增子账号");
        mEtPhone = findViewById(R.id.et_phone);
        mEtName = findViewById(R.id.et_name);
        mEtJobs = findViewById(R.id.et_jobs);
        mBtSubmit = findViewById(R.id.bt_submit);
        // The submit button uses the activity as its listener; the click arrives in onViewClick
        // under R.id.bt_submit.
        mBtSubmit.setOnClickListener(this);
    }

    private void initData() {
        businessId = getIntent().getStringExtra(ARG_BUSINESSID);
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.bt_submit:
                addAccount();
                break;
            default:
                break;
        }
    }

    private void addAccount() {
        // isEmpty only rejects zero-length text. An all-space entry passes these checks but is
        // trimmed to "" when the map is built.
        if (TextUtils.isEmpty(mEtPhone.getText())) {
            ZJToastUtil.showShort("请输入手机号！");
            return;
        }
        if (TextUtils.isEmpty(mEtName.getText())) {
            ZJToastUtil.showShort("请输入姓名！");
            return;
        }
        if (TextUtils.isEmpty(mEtJobs.getText())) {
            ZJToastUtil.showShort("请输入职务！");
            return;
        }
        // Keys mobile, name, job and businessId are the request body's field names. Values are
        // trimmed, so " 138 " is sent as "138".
        Map<Object, Object> map = new HashMap<>();
        map.put("mobile", mEtPhone.getText().toString().trim());
        map.put("name", mEtName.getText().toString().trim());
        map.put("job", mEtJobs.getText().toString().trim());
        map.put("businessId", businessId);
        // Shown just before the request. Each of the three callbacks dismisses it.
        mLoadingDialog.show();
        OkHttpManager.getInstance().postJson(HttpSetUitl.NEW_BYPASS_ACCOUNT, map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String data) {
                mLoadingDialog.dismiss();
                // Outcome is decided by the parsed envelope's isSuccess. Its msg is toasted in
                // both branches, so the user sees the server's wording either way.
                HttpResBean mHttpResBean = GsonUtil.GsonToBean(data, HttpResBean.class);
                if (mHttpResBean.isSuccess()) {
                    ZJToastUtil.showShort(mHttpResBean.getMsg());
                    Intent intent = new Intent();
                    // RESULT_OK with an empty intent tells the calling screen through
                    // onActivityResult that an account was added; no data is returned.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ZJToastUtil.showShort(mHttpResBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                // A failed request only closes the dialog; the form stays filled so the user can
                // submit again.
                mLoadingDialog.dismiss();
            }

            @Override
            public void onComplete(String data) {
                // Also dismisses. On an already-closed dialog, dismiss has no effect.
                mLoadingDialog.dismiss();
            }
        });
    }
}
