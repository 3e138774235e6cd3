/*
 * Edits the current-residence and registered-residence pairs of a resume record passed in through
 * the launching Intent. The server stores each pair as one "region,detail" string. initData splits
 * the stored strings into the four input fields, the two region fields are filled from an
 * AddressDialog picker, and the submit button requires all four fields to be non-empty. When the
 * record is the user's own resume, a confirmation dialog comes first. upAddress then sends both
 * joined strings in a PUT keyed by the record id. On success it either returns RESULT_OK at once
 * or first sends a second PUT that sets shstatus to "1". Without a record in the Intent, no
 * request is sent.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.AddAddressBean;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.bean.PersonInfoBean;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ShowLogUtils;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.Dialog.AddressDialog;
import com.evvenor.anshengxinda.ui.Dialog.BaseDialog;
import com.evvenor.anshengxinda.ui.Dialog.MessageDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AddressInformationActivity extends DSBaseActivity {

    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private ImageView mImgRight;
    private TextView mTvRight;
    private View mViewTopTitleLine;
    private AppCompatEditText mEtCurrentCity;
    private AppCompatEditText mEtCurrentResidence;
    private AppCompatEditText mEtRegisteredCity;
    private AppCompatEditText mEtRegisteredPermanent;
    private AppCompatButton mBtSubmit;
    /**
     * Intent extra key for the Serializable resume record read in initData; its id forms the last
     * path segment of both PUT requests.
     */
    public static final String ARG_ADDRESS = "arg_address";
    /**
     * Intent extra key for a boolean, false when absent, that turns on the re-review dialog and
     * the follow-up audit request.
     */
    public static final String ARG_MY_RESUME = "arg_my_resume";
    private ProgressBar mProgressBar1;
    /**
     * Null when the caller passed no record; upAddress and submitAuditInterface then return
     * without making any request.
     */
    private PersonInfoBean.ObjBean.RecordsBean recordsBean;
    private boolean isMyResume;

    public static final int REQ_ADDRESS = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_information);
        // initView must run first because initData writes the stored address text into the views
        // that initView looks up.
        initView();
        initData();
    }

    private void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvMainTitle = findViewById(R.id.tv_main_title);
        mProgressBar1 = findViewById(R.id.progressBar1);
        mTvRight = findViewById(R.id.tv_right);
        mImgRight = findViewById(R.id.img_right);
        mViewTopTitleLine = findViewById(R.id.view_top_title_line);
        mEtCurrentResidence = findViewById(R.id.et_current_residence);
        mEtRegisteredPermanent = findViewById(R.id.et_registered_permanent);
        mBtSubmit = findViewById(R.id.bt_submit);
        mImgBack.setOnClickListener(v -> {
            finish();
        });
        mEtCurrentCity = findViewById(R.id.et_current_city);
        mEtRegisteredCity = findViewById(R.id.et_registered_city);
        mTvMainTitle.setText("地址信息");
        mBtSubmit.setOnClickListener(v -> {
            // Checks run in screen order and stop at the first empty field, so each tap shows at
            // most one toast.
            if (TextUtils.isEmpty(mEtCurrentCity.getText())) {
                ZJToastUtil.showShort("请选择当前居住地所在省市区!");
                return;
            }
            if (TextUtils.isEmpty(mEtCurrentResidence.getText())) {
                ZJToastUtil.showShort("请填当前居住地!");
                return;
            }
            if (TextUtils.isEmpty(mEtRegisteredCity.getText())) {
                ZJToastUtil.showShort("请选择户口所在地所在省市区!");
                return;
            }
            if (TextUtils.isEmpty(mEtRegisteredPermanent.getText())) {
                ZJToastUtil.showShort("请填写户口所在地!");
                return;
            }
            // For the user's own resume the change must be confirmed because the edited resume
            // goes back for review; cancelling closes the dialog and sends nothing.
            if (isMyResume) {
                new MessageDialog.Builder(this)
                        .setTitle("编辑提示!")
                        .setMessage("您的简历信息已修改，简历信息提交后将重新审核")
                        // 确定按钮文本
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                upAddress();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
            } else {
                upAddress();

            }

        });
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        // Both region fields share one picker; the chosen text lands in whichever field was
        // tapped.
        switch (v.getId()) {
            case R.id.et_current_city:
                chooseLocation(mEtCurrentCity);
                break;
            case R.id.et_registered_city:
                chooseLocation(mEtRegisteredCity);
                break;
        }

    }

    private void chooseLocation(TextView textView) {
        new AddressDialog.Builder(this)
                .setTitle(getString(R.string.address_title))
                .setListener(new AddressDialog.OnListener() {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSelected(BaseDialog dialog, String province, String city, String district) {
                        // The text starts with a space and separates the parts with spaces, e.g. "
                        // P C D"; this exact text, leading space included, becomes the part before
                        // the comma in upAddress.
                        textView.setText(" " + province + " " + city + " " + district);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }

    final void upAddress() {
        if (recordsBean == null) {
            return;
        }
        // Each value joins region and detail with a comma, e.g. region " P C D" and detail "No. 5"
        // give " P C D,No. 5"; initData splits on that comma to refill the fields.
        Map<Object, Object> paramesMap = new HashMap<>();
        paramesMap.put("currentresidence", mEtCurrentCity.getText().toString() + "," + mEtCurrentResidence.getText().toString());
        paramesMap.put("registeredresidence", mEtRegisteredCity.getText().toString() + "," + mEtRegisteredPermanent.getText().toString());

        OkHttpManager.getInstance().putJson("https://203.0.113.10:8080/ebaoan/permyresume/custom/" + recordsBean.getId(), paramesMap, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String res) {
                AddAddressBean addAddressBean = GsonUtil.GsonToBean(res, AddAddressBean.class);
                // Only status "200" counts as saved; any other status shows the server message and
                // keeps the screen open. onComplete and onError are empty, so a failed call leaves
                // the screen unchanged.
                if (addAddressBean.getStatus().equals("200")) {
                    ZJToastUtil.showShort(addAddressBean.getMsg());
                    // Edits to the user's own resume need the audit request before the result is
                    // returned; other callers get RESULT_OK with an empty Intent at once.
                    if (isMyResume) {
                        submitAuditInterface();
                    } else {
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }


                } else {
                    ZJToastUtil.showShort(addAddressBean.getMsg());
                }
            }

            @Override
            public void onComplete(String res) {

            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }
    /**
     * Uses the same record endpoint as upAddress but sends only shstatus "1", and runs only after
     * that address update reported status "200".
     */
    private void submitAuditInterface() {   //提交审核
        if (recordsBean == null) {
            return;
        }
        Map<Object, Object> paramesMap = new HashMap<>();
        paramesMap.put("shstatus", "1");
        OkHttpManager.getInstance().putJson("https://203.0.113.10:8080/ebaoan/permyresume/custom/" + recordsBean.getId(), paramesMap, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String res) {
                // Dismisses the inherited loading dialog before the reply is parsed.
                mLoadingDialog.dismiss();
                HttpResBean httpResBean = GsonUtil.GsonToBean(res, HttpResBean.class);
                // Success here is judged by HttpResBean.isSuccess rather than a status string; on
                // failure the message is shown and the activity stays open.
                if (httpResBean.isSuccess()) {
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    ZJToastUtil.showShort(httpResBean.getMsg());
                }
            }

            @Override
            public void onComplete(String res) {
            }

            @Override
            public void onError(Call call, IOException e) {
            }
        });
    }
    private void initData() {
        Intent intent=getIntent();
        recordsBean= (PersonInfoBean.ObjBean.RecordsBean) intent.getSerializableExtra(ARG_ADDRESS);
        isMyResume=intent.getBooleanExtra(ARG_MY_RESUME,false);
        if (recordsBean!=null){
            String currentresidence = recordsBean.getCurrentresidence();
            // An empty or absent string leaves both fields blank. split(",") turns " P C D,No. 5"
            // into [" P C D", "No. 5"]. With no comma the length is 1 and nothing is filled, and
            // any pieces after the second are not shown.
            if (currentresidence!=null&&!"".equals(currentresidence)){
                String[] splits = currentresidence.split(",");
                ShowLogUtils.d("TAG",splits.length);
                if (splits.length>=2){
                    mEtCurrentCity.setText(splits[0]);
                    mEtCurrentResidence.setText(splits[1]);
                }
            }
            String Registeredresidence = recordsBean.getRegisteredresidence();
            // Only null is checked here, but an empty string splits into one piece and so also
            // leaves both fields blank.
            if (Registeredresidence!=null){
                String[] splits1 = Registeredresidence.split(",");
                if (splits1.length>=2){
                    mEtRegisteredCity.setText(splits1[0]);
                    mEtRegisteredPermanent.setText(splits1[1]);
                }
            }
        }


    }
}
