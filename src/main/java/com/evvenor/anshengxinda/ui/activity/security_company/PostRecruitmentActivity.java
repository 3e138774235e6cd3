package com.evvenor.anshengxinda.ui.activity.security_company;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.HttpSetUitl;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.activity.AttendanceLocationActivity;
import com.evvenor.anshengxinda.ui.activity.AttendanceTimeActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 发布招聘需求
 */
public class PostRecruitmentActivity extends DSBaseActivity {

    private static final int REQ_ADDRESS = 1;
    private static final int REQ_DEADLINE = 256;

    private AppCompatEditText mEtNeedName;
    private AppCompatEditText mEtRecruitmentType;
    private AppCompatEditText mEtNum;
    private AppCompatEditText mEtExperience;
    private AppCompatEditText mEtEducation;
    private AppCompatEditText mEtMoney;
    private AppCompatEditText mEtAddress;
    private AppCompatEditText mEtDeadline;
    private AppCompatEditText mEtEmail;
    private AppCompatEditText mEtJobDesc;
    private AppCompatButton mBtSubmit;

    private List<String> mRecruitmentTypeList;
    private List<String> mExperienceList;
    private List<String> mEducationList;
    /**
     * 工作地点，省市区以逗号分隔
     */
    private String mAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_recruitment);
        initTitleView();
        initView();
        initData();
    }

    private void initView() {
        tv_main_title.setText("发布招聘需求");
        mEtNeedName = findViewById(R.id.et_need_name);
        mEtRecruitmentType = findViewById(R.id.et_recruitment_type);
        mEtNum = findViewById(R.id.et_num);
        mEtExperience = findViewById(R.id.et_experience);
        mEtEducation = findViewById(R.id.et_education);
        mEtMoney = findViewById(R.id.et_money);
        mEtAddress = findViewById(R.id.et_address);
        mEtDeadline = findViewById(R.id.et_deadline);
        mEtEmail = findViewById(R.id.et_email);
        mEtJobDesc = findViewById(R.id.et_job_desc);
        mBtSubmit = findViewById(R.id.bt_submit);

        mEtRecruitmentType.setOnClickListener(this);
        mEtExperience.setOnClickListener(this);
        mEtEducation.setOnClickListener(this);
        mEtAddress.setOnClickListener(this);
        mEtDeadline.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
    }

    private void initData() {
        //招聘类型
        mRecruitmentTypeList = new ArrayList<>();
        mRecruitmentTypeList.add("全职");
        mRecruitmentTypeList.add("兼职");
        //经验要求
        mExperienceList = new ArrayList<>();
        mExperienceList.add("不限");
        mExperienceList.add("1年以下");
        mExperienceList.add("1-3年");
        mExperienceList.add("3-5年");
        mExperienceList.add("5年以上");
        //学历要求
        mEducationList = new ArrayList<>();
        mEducationList.add("不限");
        mEducationList.add("初中");
        mEducationList.add("高中");
        mEducationList.add("中专");
        mEducationList.add("大专");
        mEducationList.add("大学本科");
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.et_recruitment_type://招聘类型
                OptionsPickerView pvType = new OptionsPickerBuilder(this, (options1, option2, options3, v1) -> mEtRecruitmentType.setText(mRecruitmentTypeList.get(options1))).build();
                pvType.setPicker(mRecruitmentTypeList);
                pvType.show();
                break;
            case R.id.et_experience://经验要求
                OptionsPickerView pvExperience = new OptionsPickerBuilder(this, (options1, option2, options3, v1) -> mEtExperience.setText(mExperienceList.get(options1))).build();
                pvExperience.setPicker(mExperienceList);
                pvExperience.show();
                break;
            case R.id.et_education://学历要求
                OptionsPickerView pvEducation = new OptionsPickerBuilder(this, (options1, option2, options3, v1) -> mEtEducation.setText(mEducationList.get(options1))).build();
                pvEducation.setPicker(mEducationList);
                pvEducation.show();
                break;
            case R.id.et_address://工作地点
                Intent location = new Intent(this, AttendanceLocationActivity.class);
                location.putExtra(AttendanceLocationActivity.ARG_TITLE_NAME, "工作地点");
                startActivityForResult(location, REQ_ADDRESS);
                break;
            case R.id.et_deadline://截止时间
                Intent time = new Intent(this, AttendanceTimeActivity.class);
                time.putExtra("type", 11);
                startActivityForResult(time, REQ_DEADLINE);
                break;
            case R.id.bt_submit:
                postRecruitment();
                break;
            default:
                break;
        }
    }

    private void postRecruitment() {
        if (TextUtils.isEmpty(mEtNeedName.getText())) {
            ZJToastUtil.showShort("请填写招聘岗位！");
            return;
        }
        if (TextUtils.isEmpty(mEtRecruitmentType.getText())) {
            ZJToastUtil.showShort("请选择招聘类型！");
            return;
        }
        if (TextUtils.isEmpty(mEtNum.getText())) {
            ZJToastUtil.showShort("请填写招聘人数！");
            return;
        }
        if (TextUtils.isEmpty(mEtMoney.getText())) {
            ZJToastUtil.showShort("请填写薪资待遇！");
            return;
        }
        if (TextUtils.isEmpty(mEtAddress.getText())) {
            ZJToastUtil.showShort("请选择工作地点！");
            return;
        }
        Map<Object, Object> map = new HashMap<>();
        map.put("needname", mEtNeedName.getText().toString().trim());
        map.put("zhaopintype", mEtRecruitmentType.getText().toString());
        map.put("num", mEtNum.getText().toString().trim());
        map.put("exprequire", mEtExperience.getText().toString());
        map.put("xuelirequire", mEtEducation.getText().toString());
        map.put("money", mEtMoney.getText().toString().trim());
        map.put("address", mAddress);
        map.put("deadline", mEtDeadline.getText().toString());
        map.put("email", mEtEmail.getText().toString().trim());
        map.put("jobdesc", mEtJobDesc.getText().toString().trim());
        mLoadingDialog.show();
        OkHttpManager.getInstance().postJson(HttpSetUitl.POST_RECRUITMENT_REQUIREMENTS, map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {
                mLoadingDialog.dismiss();
                HttpResBean httpResBean = GsonUtil.GsonToBean(result, HttpResBean.class);
                if (httpResBean.isSuccess()) {
                    ZJToastUtil.showShort(httpResBean.getMsg());
                    finish();
                } else {
                    ZJToastUtil.showShort(httpResBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onComplete(String result) {
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_ADDRESS && resultCode == RESULT_OK && data != null) {
            mAddress = data.getStringExtra(AttendanceLocationActivity.ARG_LOCATION);
            if (mAddress != null) {
                mEtAddress.setText(mAddress.replaceAll(",", " "));
            }
        }
        if (requestCode == REQ_DEADLINE && resultCode == RESULT_OK && data != null) {
            mEtDeadline.setText(data.getStringExtra("arg_end_time"));
        }
    }
}
