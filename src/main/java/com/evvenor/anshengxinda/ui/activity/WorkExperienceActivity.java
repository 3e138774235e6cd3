/*
 * Lets the user add, edit or delete one work-experience entry of a resume and sends each change to
 * the server. initData reads the intent extras. A serialized record puts the screen in edit mode,
 * fills the fields from it and shows the delete button; with no record, submitting creates a new
 * entry. onViewClick handles the status picker, the two month pickers, form validation and the
 * delete confirmation, then hands off to addWorkExperience, upWorkExperience or
 * deleteWorkExperience. When the caller marks the resume as the user's own, a successful save or
 * delete is followed by submitAuditInterface, which flags the resume for review before the screen
 * finishes with RESULT_OK.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.AddAddressBean;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.bean.WorkExperienceBean;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.MyUtil;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.Dialog.BaseDialog;
import com.evvenor.anshengxinda.ui.Dialog.DateDialog;
import com.evvenor.anshengxinda.ui.Dialog.MessageDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class WorkExperienceActivity extends DSBaseActivity {

    public static final int REQ_WORK = 100;

    /**
     * Intent extra key for the Serializable RecordsBean being edited; when it is absent,
     * submitting creates a new record.
     */
    public static final String ARG_WORK_DATA = "arg_work_data";
    /**
     * Key for the id that addWorkExperience sends as userid and that submitAuditInterface puts in
     * its path; if it is missing, the audit request is skipped.
     */
    public static final String ARG_MAIN_ID = "main_id";
    /**
     * Key for a boolean flag, false by default. It adds a re-review confirmation before saving and
     * an audit request after a successful save or delete.
     */
    public static final String ARG_MY_RESUME = "arg_my_resume";

    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private AppCompatEditText mEtCompanyName; // 从业机构名称
    private AppCompatEditText mEtPosition; // 任职岗位
    private AppCompatEditText mEtStates; // 就职状态
    private AppCompatButton mBtStartTime; // 开始时间
    private AppCompatButton mBtDelete; // 删除
    private AppCompatButton mBtEndTime; // 结束时间
    private AppCompatButton mBtSubmit;

    private boolean isMyResume;

    /**
     * Options for the employment-status picker. The picker's index options1 indexes this list
     * directly, so index 0 gives 在职 (employed) and index 1 gives 离职 (left).
     */
    private List<String> mJobStatus;

    /**
     * The record being edited, or null for a new one. Whether it is null decides between POST and
     * PUT on submit, and its id builds the PUT and DELETE paths.
     */
    private WorkExperienceBean.ObjBean.RecordsBean recordsBean;
    private String mainId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_experience);
        // initView must run before initData, because initData writes into the views that initView
        // looks up.
        initView();
        initData();
    }

    private void initView() {
        mImgBack = findViewById(R.id.img_back); // 返回
        mTvMainTitle = findViewById(R.id.tv_main_title); // 主标题
        mEtCompanyName = findViewById(R.id.et_company_name); // 从业机构名称
        mEtPosition = findViewById(R.id.et_position); // 任职岗位
        mEtStates = findViewById(R.id.et_states); // 就职状态
        mBtStartTime = findViewById(R.id.bt_start_time); // 开始时间
        mBtDelete = findViewById(R.id.bt_delete); // 删除
        mBtEndTime = findViewById(R.id.bt_end_time); // 结束时间
        mBtSubmit = findViewById(R.id.bt_submit); // 提交

        mImgBack.setOnClickListener(v -> finish());

        mTvMainTitle.setText("工作经历");
    }

    private void initData() {
        mJobStatus = new ArrayList<>();
        mJobStatus.add("在职");
        mJobStatus.add("离职");

        Intent intent = getIntent();
        recordsBean = (WorkExperienceBean.ObjBean.RecordsBean) intent.getSerializableExtra(ARG_WORK_DATA);
        isMyResume = intent.getBooleanExtra(ARG_MY_RESUME,false);
        mainId = intent.getStringExtra(ARG_MAIN_ID);

        // Edit mode: the fields are prefilled, the submit button is relabelled as modify and
        // delete becomes available. Without a record, delete keeps its layout visibility.
        if (recordsBean != null){
            mEtCompanyName.setText(recordsBean.getBusinessname());
            mEtStates.setText(recordsBean.getInaugurationstatus());
            mEtPosition.setText(recordsBean.getPost());
            mBtSubmit.setText("修改");
            mBtDelete.setVisibility(View.VISIBLE);

            // Working hours are stored as one "start-end" string, the same form that
            // upWorkExperience and addWorkExperience build. For example, "2019/3-2021/7" splits
            // into "2019/3" and "2021/7". A value with no dash gives a single element, and both
            // buttons keep their current text.
            String[] times = recordsBean.getWorkinghours().split("-");
            if (times.length >= 2){
                mBtStartTime.setText(times[0]);
                mBtEndTime.setText(times[1]);
            }
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        // Hides the soft keyboard before any picker or dialog for the clicked view opens.
        MyUtil.hideSoftKeyboard(this);
        switch (v.getId()) {
            case R.id.et_states:
                // options1 is the chosen index in mJobStatus; the second and third levels go
                // unused because only one list is given to setPicker.
                OptionsPickerView pickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v1) -> {
                    mEtStates.setText(mJobStatus.get(options1));
                }).build();
                pickerView.setPicker(mJobStatus);
                pickerView.show();
                break;
            case R.id.bt_start_time://开始时间
                // setIgnoreDay limits the choice to year and month. The result is written as
                // "year/month", so year 2020 and month 5 become "2020/5". The slash keeps the dash
                // free to act as the start/end separator in the saved string.
                new DateDialog.Builder(this).setTitle(getString(R.string.date_title))
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setIgnoreDay().setListener(new DateDialog.OnListener() {

                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onSelected(BaseDialog dialog, int year, int month, int day) {
                        mBtStartTime.setText(year + "/" + month);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                        .show();
                break;
            // The delete button is only made visible in edit mode, so recordsBean is set when
            // deleteWorkExperience runs from here.
            case R.id.bt_delete:
                new MessageDialog.Builder(this)
                        .setMessage("是否删除？")
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                deleteWorkExperience();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            case R.id.bt_end_time:
                new DateDialog.Builder(this).setTitle(getString(R.string.date_title))
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setIgnoreDay().setListener(new DateDialog.OnListener() {

                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onSelected(BaseDialog dialog, int year, int month, int day) {
                        // Same "year/month" format as the start time, so the combined "start-end"
                        // string splits back into exactly two parts.
                        mBtEndTime.setText(year + "/" + month);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                        .show();
                break;
            case R.id.bt_submit:
                // The checks run in field order and stop at the first failure, showing one toast
                // per tap.
                if (TextUtils.isEmpty(mEtCompanyName.getText())) {
                    ZJToastUtil.showShort("请填写从业机构名称！");
                    return;
                }

                if (TextUtils.isEmpty(mEtPosition.getText())) {
                    ZJToastUtil.showShort("请填写任职岗位！");
                    return;
                }

                if (TextUtils.isEmpty(mEtStates.getText())) {
                    ZJToastUtil.showShort("请填写就职状态！");
                    return;
                }

                // The time buttons are checked against their prompt text rather than for
                // emptiness, because a button keeps this prompt as its text until a month is
                // picked.
                if ("请选择开始时间".equals(mBtStartTime.getText().toString())){
                    ZJToastUtil.showShort("请选择开始时间！");
                    return;
                }

                if ("请选择结束时间".equals(mBtEndTime.getText().toString())){
                    ZJToastUtil.showShort("请选择结束时间！");
                    return;
                }

                // For the user's own resume, a dialog warns that the change triggers re-review.
                // Only confirming sends the request; cancelling leaves the form as it is.
                if (isMyResume){
                    new MessageDialog.Builder(this)
                            .setTitle("编辑提示!")
                            .setMessage("您的简历信息已修改，简历信息提交后将重新审核")
                            .setConfirm(getString(R.string.common_confirm))
                            .setCancel(getString(R.string.common_cancel))
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // A null recordsBean means a new entry (POST); otherwise the
                                    // existing entry is updated by its id (PUT).
                                    if (recordsBean == null) {
                                        addWorkExperience();
                                    } else {
                                        upWorkExperience();
                                    }
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {

                                }
                            })
                            .show();
                } else {
                    if (recordsBean == null){
                        addWorkExperience();
                    }else {
                        upWorkExperience();
                    }

                }

                break;
        }
    }

    /**
     * Sends an HTTP DELETE for the current record's id. Success is judged by the body's status
     * string "200", not by the HTTP code. onComplete and onError both hide the loading dialog and
     * show the message they receive.
     */
    private void deleteWorkExperience() {
        mLoadingDialog.show();
        OkHttpManager.getInstance().delete("https://203.0.113.10:8080/ebaoan/workexperience/" + recordsBean.getId(), new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String resultMsg) {
                mLoadingDialog.dismiss();
                // The reply is parsed into HttpResBean only for its status and msg fields.
                HttpResBean resBean = GsonUtil.GsonToBean(resultMsg, HttpResBean.class);
                if (resBean.getStatus().equals("200")) {
                    ZJToastUtil.showShort(resBean.getMsg());
                    // For the user's own resume, finishing is left to submitAuditInterface, which
                    // also dismisses the loading dialog.
                    if (isMyResume){
                        submitAuditInterface();
                    } else {
                        Intent intent = new Intent();
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                } else {
                    ZJToastUtil.showShort(resBean.getMsg());
                }
            }

            @Override
            public void onComplete(String errMsg) {
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(errMsg);
            }

            @Override
            public void onError(Call call, IOException e) {
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(e.getMessage());
            }
        });
    }

    private void upWorkExperience() {
        Map<String, Object> params = new HashMap<>();
        // Joins the two button texts into the stored form; "2020/5" and "2023/1" become
        // "2020/5-2023/1", which initData later splits on the dash.
        params.put("workinghours", mBtStartTime.getText().toString() + "-" + mBtEndTime.getText().toString());
        params.put("businessname", mEtCompanyName.getText().toString());
        params.put("inaugurationstatus", mEtStates.getText().toString());
        params.put("post", mEtPosition.getText().toString());

        mLoadingDialog.show();
        // PUT to the record's id path with a JSON body of the four edited fields; the body has no
        // userid, unlike the POST in addWorkExperience.
        OkHttpManager.getInstance()
                .putJson("https://203.0.113.10:8080/ebaoan/workexperience/" + recordsBean.getId(),
                        params, new CallBackUTF8() {
                            @Override
                            public void onSuccess(Response response, String resultMsg) {
                                mLoadingDialog.dismiss();
                                // The reply is read as AddAddressBean here purely for its status
                                // and msg fields.
                                AddAddressBean bean = GsonUtil.GsonToBean(resultMsg, AddAddressBean.class);
                                if (bean.getStatus().equals("200")) {
                                    ZJToastUtil.showShort(bean.getMsg());
                                    // Same branching as in deleteWorkExperience: the audit request
                                    // for the user's own resume, otherwise RESULT_OK and finish.
                                    if (isMyResume){
                                        submitAuditInterface();
                                    } else {
                                        Intent intent = new Intent();
                                        setResult(RESULT_OK,intent);
                                        finish();
                                    }
                                } else {
                                    ZJToastUtil.showShort(bean.getMsg());
                                }
                            }

                            @Override
                            public void onComplete(String errMsg) {
                                mLoadingDialog.dismiss();
                                ZJToastUtil.showShort(errMsg);
                            }

                            @Override
                            public void onError(Call call, IOException e) {
                                mLoadingDialog.dismiss();
                                ZJToastUtil.showShort(e.getMessage());
                            }
                        });
    }

    private void submitAuditInterface() {
        // With no resume id, no request is made and the screen stays open after the earlier
        // success toast.
        if (mainId == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Sets shstatus to "1" on the resume identified by mainId, flagging it for review after
        // the record change.
        params.put("shstatus", "1");
        OkHttpManager.getInstance()
                .putJson("https://203.0.113.10:8080/ebaoan/permyresume/custom/" + mainId,
                        params, new CallBackUTF8() {
                            @Override
                            public void onSuccess(Response response, String resultMsg) {
                                // This call is the last step of the save or delete chain, so it
                                // also closes the loading dialog opened before the record request.
                                mLoadingDialog.dismiss();
                                HttpResBean bean = GsonUtil.GsonToBean(resultMsg, HttpResBean.class);
                                // Success here is read from isSuccess rather than by comparing the
                                // status string with "200" as the record calls do.
                                if (bean.isSuccess()) {
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK,intent);
                                    finish();
                                } else {
                                    ZJToastUtil.showShort(bean.getMsg());
                                }
                            }

                            @Override
                            public void onComplete(String errMsg) {
                                mLoadingDialog.dismiss();
                                ZJToastUtil.showShort(errMsg);
                                //记录已保存，返回后可在简历页再提交审核
                                setResult(RESULT_OK, new Intent());
                                finish();
                            }

                            @Override
                            public void onError(Call call, IOException e) {
                                mLoadingDialog.dismiss();
                                ZJToastUtil.showShort(e.getMessage());
                                // Network failure of the audit step still returns RESULT_OK,
                                // because the record change itself has already succeeded on the
                                // server.
                                setResult(RESULT_OK, new Intent());
                                finish();
                            }
                        });
    }

    /**
     * Creates a new record by POST with the same four fields plus mainId as userid. The server
     * assigns the id, so none goes in the path.
     */
    private void addWorkExperience() {
        Map<String, Object> params = new HashMap<>();
        params.put("workinghours", mBtStartTime.getText().toString() + "-" + mBtEndTime.getText().toString());
        params.put("businessname", mEtCompanyName.getText().toString());
        params.put("inaugurationstatus", mEtStates.getText().toString());
        params.put("post", mEtPosition.getText().toString());
        // mainId is passed as it arrived in the intent, so a missing extra goes into the map as a
        // null userid.
        params.put("userid", mainId);
        // On a "200" status this follows the same path as the update: a toast, then either the
        // audit request or RESULT_OK and finish.
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan/workexperience", params, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String resultMsg) {
                AddAddressBean bean = GsonUtil.GsonToBean(resultMsg, AddAddressBean.class);
                // Any status other than "200" shows the server's message and leaves the form
                // filled so the user can correct it and submit again.
                if (bean.getStatus().equals("200")) {
                    ZJToastUtil.showShort(bean.getMsg());
                    if (isMyResume){
                        submitAuditInterface();
                    } else {
                        Intent intent = new Intent();
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                } else {
                    ZJToastUtil.showShort(bean.getMsg());
                }
            }

            @Override
            public void onComplete(String errMsg) {

            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }
}
