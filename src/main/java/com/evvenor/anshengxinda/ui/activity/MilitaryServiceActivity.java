/*
 * Lets the user add, edit or delete one military-service entry, made of a unit name and a
 * start-end year range, through REST calls. Intent extras set the mode: a serialized record
 * switches the screen to edit mode, a boolean marks the resume context, and a string id is sent as
 * the user id on creation and as the resume id for the audit call. Submit first validates the
 * input, then POSTs a new record or PUTs to the existing record's id; delete sends DELETE to that
 * id. On status "200", the resume context calls submitAuditInterface before finishing, and
 * otherwise the screen returns RESULT_OK and finishes at once.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.annotation.SuppressLint;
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
import com.evvenor.anshengxinda.bean.MilitaryServiceBean;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ShowLogUtils;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.Dialog.BaseDialog;
import com.evvenor.anshengxinda.ui.Dialog.DateDialog;
import com.evvenor.anshengxinda.ui.Dialog.MessageDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MilitaryServiceActivity extends DSBaseActivity {
    public static final String ARG_MILITARY_DATA = "arg_military_data";
    public static final String ARG_MY_RESUME = "arg_my_resume";
    public static final String ARG_MAIN_ID = "main_id";
    public static final int REQ_MILITARY = 1;

    private ProgressBar mProgressBar1;
    private TextView mTvRight;
    private ImageView mImgBack;
    private ImageView mImgRight;
    private TextView mTvMainTitle;

    private View mViewTopTitleLine;

    private AppCompatEditText mEtUnitName;
    private AppCompatButton mBtStartTime;
    private AppCompatButton mBtEndTime;
    private AppCompatButton mBtDelete;
    private AppCompatButton mBtSubmit;
    /**
     * True when opened from the resume screen: every successful save or delete then goes through
     * the confirm dialog (saves only) and the audit call.
     */
    private boolean isMyResume;
    /**
     * Id from the intent, used both as the userid of a new record and as the path id of the audit
     * request; null makes submitAuditInterface return early.
     */
    private String mainId;
    /**
     * Record being edited; null means add mode, and this null check chooses between
     * addMilitaryService and upMilitaryService.
     */
    private MilitaryServiceBean.ObjBean.RecordsBean recordsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_military_service);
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

        mEtUnitName = findViewById(R.id.et_unit_name);
        mBtStartTime = findViewById(R.id.bt_start_time);
        mBtEndTime = findViewById(R.id.bt_end_time);
        mBtDelete = findViewById(R.id.bt_delete);
        mBtSubmit = findViewById(R.id.bt_submit);

        mImgBack.setOnClickListener(v -> finish());
        mTvMainTitle.setText("兵役史");
    }

    private void initData() {
        Intent argIntent = getIntent();
        // getSerializableExtra gives null when the extra is absent, so a plain launch opens in add
        // mode.
        recordsBean = (MilitaryServiceBean.ObjBean.RecordsBean) argIntent.getSerializableExtra(ARG_MILITARY_DATA);
        isMyResume = argIntent.getBooleanExtra(ARG_MY_RESUME, false);
        mainId = argIntent.getStringExtra(ARG_MAIN_ID);
        if (recordsBean != null) {
            mEtUnitName.setText(recordsBean.getServiceunitname());
            mBtSubmit.setText("修改");
            // The delete button is made visible here only, so deleting always has a record with an
            // id to target.
            mBtDelete.setVisibility(View.VISIBLE);
            String period = recordsBean.getYears();
            // Splits the stored range back into its two years, for example "2001-2005" gives
            // "2001" and "2005"; with fewer than two parts, both buttons keep their current text.
            String[] split = period.split("-");
            if (split.length >= 2) {
                mBtStartTime.setText(split[0]);
                mBtEndTime.setText(split[1]);
            }
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        // Handles the ids of the delete, start year, end year and submit buttons; other ids fall
        // through.
        switch (v.getId()) {
            case R.id.bt_delete:
                new MessageDialog.Builder(this)
                        .setMessage("是否删除？")
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                deleteMilitaryService();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.bt_end_time:
                // Day and month are ignored, so only the year is picked, and onSelected writes
                // just that year as the button text.
                new DateDialog.Builder(this)
                        .setTitle(getString(R.string.date_title))
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setIgnoreDay()
                        .setIgnoreMonth()
                        .setListener(new DateDialog.OnListener() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onSelected(BaseDialog dialog, int year, int month, int day) {
                                mBtEndTime.setText(String.valueOf(year));
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.bt_start_time:
                new DateDialog.Builder(this)
                        .setTitle(getString(R.string.date_title))
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setIgnoreDay()
                        .setIgnoreMonth()
                        .setListener(new DateDialog.OnListener() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onSelected(BaseDialog dialog, int year, int month, int day) {
                                mBtStartTime.setText(String.valueOf(year));
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.bt_submit:
                // TextUtils.isEmpty is true for both a null and a zero-length Editable.
                if (TextUtils.isEmpty(mEtUnitName.getText())) {
                    ZJToastUtil.showShort("请填写服役部队名称！");
                    return;
                }
                // Choosing a year replaces the button text with the year, so text still equal to
                // this prompt means no start year has been chosen.
                if ("请选择开始时间".equals(mBtStartTime.getText().toString())) {
                    ZJToastUtil.showShort("请选择开始时间！");
                    return;
                }
                if ("请选择结束时间".equals(mBtEndTime.getText().toString())) {
                    ZJToastUtil.showShort("请选择结束时间！");
                    return;
                }
                // In the resume context the user must first confirm that a change sends the resume
                // back for review; cancelling sends no request.
                if (isMyResume) {
                    new MessageDialog.Builder(this)
                            .setTitle("编辑提示!")
                            .setMessage("您的简历信息已修改，简历信息提交后将重新审核")
                            .setConfirm(getString(R.string.common_confirm))
                            .setCancel(getString(R.string.common_cancel))
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    if (recordsBean == null) {
                                        addMilitaryService();
                                    } else {
                                        upMilitaryService();
                                    }
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {

                                }
                            })
                            .show();
                } else {
                    if (recordsBean == null) {
                        addMilitaryService();
                    } else {
                        upMilitaryService();
                    }
                }
                break;
        }
    }

    private void deleteMilitaryService() {
        // Sends DELETE to the record's id; the outcome is handled the same way as in the add and
        // update calls.
        OkHttpManager.getInstance().delete("https://203.0.113.10:8080/ebaoan/militaryservice/" + recordsBean.getId(),
                new CallBackUTF8() {
                    @Override
                    public void onSuccess(Response response, String result) {
                        // Only the status and message of the reply are read; status is compared as
                        // the string "200", and the server message is shown on both paths.
                        AddAddressBean addAddressBean = GsonUtil.GsonToBean(result, AddAddressBean.class);
                        if (addAddressBean.getStatus().equals("200")) {
                            ZJToastUtil.showShort(addAddressBean.getMsg());
                            if (isMyResume) {
                                submitAuditInterface();
                            } else {
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        } else {
                            ZJToastUtil.showShort(addAddressBean.getMsg());
                        }
                    }

                    // Both of these handlers are empty, so a failed request shows nothing and the
                    // screen stays open.
                    @Override
                    public void onComplete(String result) {

                    }

                    @Override
                    public void onError(Call call, IOException e) {

                    }
                });
    }

    private void upMilitaryService() {
        Map<String, String> params = new HashMap<>();
        // Joins the two button texts with a dash, for example "2001" and "2005" become
        // "2001-2005", the same form initData splits.
        params.put("years", mBtStartTime.getText().toString() + "-" + mBtEndTime.getText().toString());
        params.put("serviceunitname", mEtUnitName.getText().toString());
        // The update sends only years and unit name; the record id goes in the path instead of a
        // userid field.
        OkHttpManager.getInstance().putJson("https://203.0.113.10:8080/ebaoan/militaryservice/" + recordsBean.getId(),
                params, new CallBackUTF8() {
                    @Override
                    public void onSuccess(Response response, String result) {
                        AddAddressBean addAddressBean = GsonUtil.GsonToBean(result, AddAddressBean.class);
                        if (addAddressBean.getStatus().equals("200")) {
                            ZJToastUtil.showShort(addAddressBean.getMsg());
                            if (isMyResume) {
                                submitAuditInterface();
                            } else {
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        } else {
                            ZJToastUtil.showShort(addAddressBean.getMsg());
                        }
                    }

                    @Override
                    public void onComplete(String result) {

                    }

                    @Override
                    public void onError(Call call, IOException e) {

                    }
                });
    }

    private void addMilitaryService() {
        Map<String, String> params = new HashMap<>();
        params.put("years", mBtStartTime.getText().toString() + "-" + mBtEndTime.getText().toString());
        params.put("serviceunitname", mEtUnitName.getText().toString());
        // Unlike the update, a new record carries mainId as its owning user id.
        params.put("userid", mainId);
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan/militaryservice",
                params, new CallBackUTF8() {
                    @Override
                    public void onSuccess(Response response, String result) {
                        AddAddressBean addAddressBean = GsonUtil.GsonToBean(result, AddAddressBean.class);
                        if (addAddressBean.getStatus().equals("200")) {
                            ZJToastUtil.showShort(addAddressBean.getMsg());
                            if (isMyResume) {
                                submitAuditInterface();
                            } else {
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        } else {
                            ZJToastUtil.showShort(addAddressBean.getMsg());
                        }
                    }

                    @Override
                    public void onComplete(String result) {

                    }

                    @Override
                    public void onError(Call call, IOException e) {

                    }
                });
    }

    /**
     * 提交审核
     */
    private void submitAuditInterface() {
        // Without a resume id, the audit request is skipped and the screen stays open after the
        // record was saved.
        if (this.mainId == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Sets the resume's review status field to "1" through the resume endpoint keyed by
        // mainId.
        params.put("shstatus", "1");
        OkHttpManager.getInstance().putJson("https://203.0.113.10:8080/ebaoan/permyresume/custom/" + this.mainId,
                params, new CallBackUTF8() {
                    @Override
                    public void onSuccess(Response response, String result) {
                        ShowLogUtils.d("TAG", result);
                        mLoadingDialog.dismiss();
                        HttpResBean resultBean = GsonUtil.GsonToBean(result, HttpResBean.class);
                        // Unlike the record calls, success here is read from isSuccess rather than
                        // a status string; on success the caller gets RESULT_OK.
                        if (resultBean.isSuccess()) {
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ZJToastUtil.showShort(resultBean.getMsg());
                        }
                    }

                    @Override
                    public void onComplete(String result) {
                        mLoadingDialog.dismiss();
                        ZJToastUtil.showShort(result);
                        //记录已保存，返回后可在简历页再提交审核
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }

                    @Override
                    public void onError(Call call, IOException e) {
                        // A network error still finishes with RESULT_OK, after showing the
                        // exception message.
                        mLoadingDialog.dismiss();
                        ZJToastUtil.showShort(e.getMessage());
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                });
    }
}
