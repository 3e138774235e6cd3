/*
 * Shows one sub-account's phone number, name and job, and lets the user delete that account. The
 * account arrives as a Serializable AccountManagementBean.ObjBean under ARG_ACCOUNT_INFO. onCreate
 * binds the views first and fills them afterwards in initData. Delete sends a PUT with the account
 * id in the path. On a successful response the activity returns RESULT_OK with an empty intent and
 * finishes; otherwise it only shows the server message.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.AccountManagementBean;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.suke.widget.SwitchButton;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BypassAccountInformationActivity extends DSBaseActivity {
    public static final String  ARG_ACCOUNT_INFO = "arg_account_info";
    /**
     * Request code for callers that open this screen for a result and want to know whether the
     * account was deleted.
     */
    public static final int REQ_ACCOUNT = 0x1;
    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private ProgressBar mProgressBar1;
    private TextView mTvRight;
    private ImageView mImgRight;
    private View mViewTopTitleLine;
    private SwitchButton mSbTranscribe;
    private AppCompatImageView mIvRightPhone;
    private AppCompatTextView mTvPhone;
    private AppCompatImageView mIvRightName;
    private AppCompatTextView mTvName;
    private AppCompatImageView mIvRightJobs;
    private AppCompatTextView mTvJobs;
    private AppCompatButton mBtDelete;

    /**
     * Account shown on this screen. It is set once in initData and read by deleteAccount for the
     * id.
     */
    private AccountManagementBean.ObjBean objBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bypass_account_information);
        initView();
        initData();
    }

    private void initView() {
        mImgBack =  findViewById(R.id.img_back);
        mTvMainTitle =  findViewById(R.id.tv_main_title);
        mProgressBar1 =  findViewById(R.id.progressBar1);
        mTvRight =  findViewById(R.id.tv_right);
        mImgRight =  findViewById(R.id.img_right);
        mViewTopTitleLine =  findViewById(R.id.view_top_title_line);
        mImgBack.setOnClickListener(v -> finish());
        mTvMainTitle.setText("子账号基本信息");
        mSbTranscribe =  findViewById(R.id.sb_transcribe);
        mIvRightPhone =  findViewById(R.id.iv_right_phone);
        mTvPhone =  findViewById(R.id.tv_phone);
        mIvRightName =  findViewById(R.id.iv_right_name);
        mTvName =  findViewById(R.id.tv_name);
        mIvRightJobs =  findViewById(R.id.iv_right_jobs);
        mTvJobs =  findViewById(R.id.tv_jobs);
        mBtDelete =  findViewById(R.id.bt_delete);

        // The listener is set before initData runs, but it reads objBean only when tapped.
        // Deleting therefore requires the account extra to have been present.
        mBtDelete.setOnClickListener(v -> deleteAccount());
    }

    private void deleteAccount() {
        Map map = new HashMap();
        // The body is an empty map; the account is identified only by the id appended to the path.
        OkHttpManager.getInstance().putJson("https://203.0.113.10:8080/member/business/removeUser/" + objBean.getId(), map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String data) {
                HttpResBean mHttpResBean = GsonUtil.GsonToBean(data, HttpResBean.class);
                // On failure the screen stays open with the server message and no result is set.
                if (mHttpResBean.isSuccess()) {
                    ZJToastUtil.showShort(mHttpResBean.getMsg());
                    Intent intent = new Intent();
                    setResult(RESULT_OK,intent);
                    finish();
                } else {
                    ZJToastUtil.showShort(mHttpResBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, IOException e) {

            }

            @Override
            public void onComplete(String data) {

            }
        });
    }

    private void initData() {
        // getSerializableExtra returns null when the extra is absent. In that case the text views
        // keep their layout contents.
        objBean = (AccountManagementBean.ObjBean) getIntent().getSerializableExtra(ARG_ACCOUNT_INFO);
        if (objBean != null) {
            mTvPhone.setText(objBean.getMobile());
            mTvJobs.setText(objBean.getJob());
            mTvName.setText(objBean.getName());
        }
    }
}
