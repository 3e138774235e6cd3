/*
 * Lists the sub-accounts of the logged-in agency's business and opens screens to view one or add a
 * new one. getSubaccountList fetches the list by business id and hands it to the adapter. It runs
 * on creation and again whenever either child screen returns RESULT_OK. Without stored agency data
 * nothing loads and the add button does nothing.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.AccountManagementAdapter;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.AccountManagementBean;
import com.evvenor.anshengxinda.bean.AgencyLoginInfo;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

//子账号管理
public class AccountManagementActivity extends DSBaseActivity {
    private TextView mTvMainTitle;
    private ProgressBar mProgressBar1;
    private TextView mTvRight;
    private ImageView mImgRight;
    private View mViewTopTitleLine;
    private RecyclerView mRvAccount;
    private RelativeLayout mRlBottom;
    private AppCompatButton mBtAddAddress;
    private ImageView mImgBack;
    /**
     * Built in initView with an item callback; each successful fetch replaces its data.
     */
    private AccountManagementAdapter accountManagementAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_management);
        initView();
        initData();
    }

    private void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        mProgressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mImgRight = (ImageView) findViewById(R.id.img_right);
        mViewTopTitleLine = findViewById(R.id.view_top_title_line);
        mBtAddAddress = (AppCompatButton) findViewById(R.id.bt_add_address);
        mRlBottom = (RelativeLayout) findViewById(R.id.rl_bottom);

        mImgBack.setOnClickListener(v -> {
            finish();
        });
        mTvMainTitle.setText("子账号管理");

        mRvAccount = (RecyclerView) findViewById(R.id.rv_account);
        mRvAccount.setLayoutManager(new LinearLayoutManager(this));
        // The whole ObjBean is sent as the arg_account_info extra, so it must be Serializable or
        // Parcelable for putExtra to accept it.
        accountManagementAdapter = new AccountManagementAdapter(new AccountManagementAdapter.CallBack() {
            @Override
            public void onItemClick(AccountManagementBean.ObjBean obj) {
                Intent intent = new Intent(AccountManagementActivity.this, BypassAccountInformationActivity.class);
                intent.putExtra("arg_account_info", obj);
                startActivityForResult(intent, BypassAccountInformationActivity.REQ_ACCOUNT);
            }
        });
        mRvAccount.setAdapter(accountManagementAdapter);

        // Agency data is re-read on each tap, and the tap is ignored without it. Request code 2 is
        // matched in onActivityResult to refresh the list.
        mBtAddAddress.setOnClickListener(v -> {
            AgencyLoginInfo agencyData = AcountUtils.getAgencyData();
            if (agencyData == null) return;
            String businessId = agencyData.getObj().getUser().getBusinessId();
            Intent intent = new Intent(AccountManagementActivity.this, NewBypassAccountActivity.class);
            intent.putExtra("arg_businessid", businessId);
            startActivityForResult(intent, 2);
        });
    }

    private void initData() {
        getSubaccountList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either child screen returning RESULT_OK reloads the whole list; a cancel leaves it as it
        // is.
        if(requestCode == BypassAccountInformationActivity.REQ_ACCOUNT && resultCode == RESULT_OK){
            getSubaccountList();
        }
        if(requestCode == 2 && resultCode == RESULT_OK){
            getSubaccountList();
        }
    }

    //查询子账号列表
    private void getSubaccountList() {
        AgencyLoginInfo agencyData = AcountUtils.getAgencyData();
        // With no agency logged in, no request is sent and the adapter keeps whatever it already
        // shows.
        if (agencyData == null) return;
        Map<Object, Object> map = new HashMap<>();
        String businessId = agencyData.getObj().getUser().getBusinessId();

        // The business id travels in the URL path; the JSON body is an empty map.
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/member/business/qyUserList/" + businessId, map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String obj) {
                AccountManagementBean bean = GsonUtil.GsonToBean(obj, AccountManagementBean.class);
                // Only a successful response replaces the adapter data; a failed one leaves the
                // previous list on screen.
                if (bean.isSuccess()) {
                    accountManagementAdapter.setData(bean.getObj());
                }
            }

            @Override
            public void onComplete(String data) {
            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }
}
