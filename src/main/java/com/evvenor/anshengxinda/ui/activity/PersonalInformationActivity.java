/*
 * Edits the basic personal section of a résumé. When the intent carries an existing record, the
 * form is prefilled and submit PUTs the changes to that record's id. Without one, submit POSTs a
 * new record linked to the stored login user's id, or goes to login if none is stored. A valid
 * 18-character ID number fills birth date, age and sex. Sex, education, marital and political
 * status come from single-column pickers over fixed lists. For the user's own existing résumé,
 * submit asks for confirmation first. A successful save is then followed by a second PUT setting
 * the audit status, and only then is RESULT_OK returned.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.AddAddressBean;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.bean.LoginUserInfo;
import com.evvenor.anshengxinda.bean.PersonInfoBean;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.IDCardInfoExtractor;
import com.evvenor.anshengxinda.tools.IDCardValidator;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.HttpSetUitl;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.Dialog.BaseDialog;
import com.evvenor.anshengxinda.ui.Dialog.MessageDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 个人信息（简历基本信息）。简历还不存在时由这里创建，之后在这里修改。
 */
public class PersonalInformationActivity extends DSBaseActivity {

    /**
     * Intent extra key for the existing record. Its presence switches the screen from create mode
     * to edit mode.
     */
    public static final String ARG_PERSON_INFO = "arg_person_info";
    /**
     * Boolean extra, false when absent. It only has an effect when a record was also passed.
     */
    public static final String ARG_MY_RESUME = "arg_my_resume";
    public static final int REQ_PERSON_INFO = 3;

    private AppCompatEditText mEtName;
    private AppCompatEditText mEtIdNumber;
    private AppCompatEditText mEtAge;
    private AppCompatEditText mEtSex;
    private AppCompatEditText mEtDateOfBirth;
    private AppCompatEditText mEtEducationBackground;
    private AppCompatEditText mEtNational;
    private AppCompatEditText mEtHeight;
    private AppCompatEditText mEtWeight;
    private AppCompatEditText mEtMaritalStatus;
    private AppCompatEditText mEtPoliticsStatus;
    private AppCompatEditText mEtPhone;
    private AppCompatEditText mEtEmergencyContact;
    private AppCompatEditText mEtEmergencyContactPhone;
    private AppCompatEditText mEtDiseasesHistory;
    private AppCompatEditText mEtSpecialty;
    private AppCompatEditText mEtOtherInfo;
    private AppCompatButton mBtSubmit;

    /**
     * Picker option lists filled in initData. A picker returns a row index, which is looked up
     * directly in the matching list, so list order is the display order.
     */
    private List<String> mSexList;
    private List<String> mDegreeList;
    private List<String> mMaritalStatusList;
    private List<String> mPoliticalLandscapeList;

    /**
     * Null means create mode. When set, its id forms the update and audit URLs.
     */
    private PersonInfoBean.ObjBean.RecordsBean recordsBean;
    /**
     * When true together with a record, submit adds the confirmation dialog and the follow-up
     * audit request.
     */
    private boolean isMyResume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        initTitleView();
        initView();
        initData();
    }

    private void initView() {
        tv_main_title.setText("个人信息");
        mEtName = findViewById(R.id.et_name);
        mEtIdNumber = findViewById(R.id.et_id_number);
        mEtAge = findViewById(R.id.et_age);
        mEtSex = findViewById(R.id.et_sex);
        mEtDateOfBirth = findViewById(R.id.et_date_of_birth);
        mEtEducationBackground = findViewById(R.id.et_education_background);
        mEtNational = findViewById(R.id.et_national);
        mEtHeight = findViewById(R.id.et_height);
        mEtWeight = findViewById(R.id.et_weight);
        mEtMaritalStatus = findViewById(R.id.et_marital_status);
        mEtPoliticsStatus = findViewById(R.id.et_politics_status);
        mEtPhone = findViewById(R.id.et_phone);
        mEtEmergencyContact = findViewById(R.id.et_emergency_contact);
        mEtEmergencyContactPhone = findViewById(R.id.et_emergency_contact_phone);
        mEtDiseasesHistory = findViewById(R.id.et_diseases_history);
        mEtSpecialty = findViewById(R.id.et_specialty);
        mEtOtherInfo = findViewById(R.id.et_other_info);
        mBtSubmit = findViewById(R.id.bt_submit);

        // Clicks on these four fields open option pickers in onViewClick; the submit button goes
        // there as well.
        mEtSex.setOnClickListener(this);
        mEtEducationBackground.setOnClickListener(this);
        mEtMaritalStatus.setOnClickListener(this);
        mEtPoliticsStatus.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);

        //输入18位身份证号后，自动填写出生日期、年龄和性别
        mEtIdNumber.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                // Fires only at exactly 18 characters; any other length does nothing. It also
                // fires when initData prefills the ID, so an invalid stored ID shows the toast on
                // open.
                if (editable.length() == 18) {
                    IDCardValidator validator = new IDCardValidator();
                    // The length check counts raw characters, but validation uses the trimmed
                    // text.
                    String inputString = mEtIdNumber.getText().toString().trim();
                    if (validator.isValidatedAllIdCard(inputString)) {
                        IDCardInfoExtractor idCardInfoExtractor = new IDCardInfoExtractor(inputString);
                        // Builds the date as year + "年" + month + "月" + day + "日". How each part
                        // is formatted is decided by IDCardInfoExtractor.
                        mEtDateOfBirth.setText(idCardInfoExtractor.getYear() + "年" + idCardInfoExtractor.getMonth() + "月" + idCardInfoExtractor.getDay() + "日");
                        // Overwrites any age already typed, using the age the extractor computes
                        // from the ID.
                        mEtAge.setText(String.valueOf(idCardInfoExtractor.getAge()));
                        // Overwrites any sex already chosen with the gender the extractor derives
                        // from the ID.
                        mEtSex.setText(idCardInfoExtractor.getGender());
                    } else {
                        ZJToastUtil.showShort("请输入正确的身份证号码！");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    private void initData() {
        //性别
        mSexList = new ArrayList<>();
        // Index 0 is "男" and index 1 is "女", matching the picker rows.
        mSexList.add("男");
        mSexList.add("女");
        //学历
        mDegreeList = new ArrayList<>();
        // Eight entries. For example, row 2 yields "大学本科".
        mDegreeList.add("博士");
        mDegreeList.add("硕士");
        mDegreeList.add("大学本科");
        mDegreeList.add("大专");
        mDegreeList.add("高中");
        mDegreeList.add("中专");
        mDegreeList.add("初中");
        mDegreeList.add("其他");
        //婚姻状况
        mMaritalStatusList = new ArrayList<>();
        mMaritalStatusList.add("已婚");
        mMaritalStatusList.add("未婚");
        //政治面貌
        mPoliticalLandscapeList = new ArrayList<>();
        mPoliticalLandscapeList.add("群众");
        mPoliticalLandscapeList.add("党员");

        Intent intent = getIntent();
        recordsBean = (PersonInfoBean.ObjBean.RecordsBean) intent.getSerializableExtra(ARG_PERSON_INFO);
        // Defaults to false, so callers that omit the flag skip the confirmation and audit steps.
        isMyResume = intent.getBooleanExtra(ARG_MY_RESUME, false);
        // Fills every field from the stored record, including the optional ones.
        if (recordsBean != null) {
            mEtName.setText(recordsBean.getNames());
            mEtIdNumber.setText(recordsBean.getIdnumber());
            // Age, sex and birth date are set after the ID. The stored values therefore replace
            // whatever the ID watcher just derived.
            mEtAge.setText(recordsBean.getAges());
            mEtSex.setText(recordsBean.getGender());
            mEtDateOfBirth.setText(recordsBean.getBirthdate());
            mEtEducationBackground.setText(recordsBean.getHighesteducation());
            mEtNational.setText(recordsBean.getNation());
            mEtHeight.setText(recordsBean.getHeight());
            mEtWeight.setText(recordsBean.getWeight());
            mEtMaritalStatus.setText(recordsBean.getMaritalstatus());
            mEtPoliticsStatus.setText(recordsBean.getPoliticaloutlook());
            mEtPhone.setText(recordsBean.getContactnumber());
            mEtEmergencyContact.setText(recordsBean.getEmergencycontact());
            mEtEmergencyContactPhone.setText(recordsBean.getEmergencycontactno());
            mEtDiseasesHistory.setText(recordsBean.getDiseasehistory());
            mEtSpecialty.setText(recordsBean.getSpecialty());
            mEtOtherInfo.setText(recordsBean.getOtherinfo());
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.et_sex://性别
                // Each click builds a new picker. options1 indexes mSexList; the second and third
                // indices are unused because only one column is set.
                OptionsPickerView pvSex = new OptionsPickerBuilder(this, (options1, option2, options3, v1) -> mEtSex.setText(mSexList.get(options1))).build();
                pvSex.setPicker(mSexList);
                pvSex.show();
                break;
            case R.id.et_education_background://最高学历
                // Example: choosing the third row sets mDegreeList.get(2), "大学本科".
                OptionsPickerView pvDegree = new OptionsPickerBuilder(this, (options1, option2, options3, v1) -> mEtEducationBackground.setText(mDegreeList.get(options1))).build();
                pvDegree.setPicker(mDegreeList);
                pvDegree.show();
                break;
            case R.id.et_marital_status://婚姻状况
                OptionsPickerView pvMarital = new OptionsPickerBuilder(this, (options1, option2, options3, v1) -> mEtMaritalStatus.setText(mMaritalStatusList.get(options1))).build();
                pvMarital.setPicker(mMaritalStatusList);
                pvMarital.show();
                break;
            case R.id.et_politics_status://政治面貌
                OptionsPickerView pvPolitics = new OptionsPickerBuilder(this, (options1, option2, options3, v1) -> mEtPoliticsStatus.setText(mPoliticalLandscapeList.get(options1))).build();
                pvPolitics.setPicker(mPoliticalLandscapeList);
                pvPolitics.show();
                break;
            case R.id.bt_submit:
                // checkInput has already shown the toast for the first missing field, so this only
                // stops the submit.
                if (!checkInput()) {
                    return;
                }
                // Confirmation applies only when editing the user's own existing résumé. Creating
                // a record, or editing without the flag, saves immediately.
                if (isMyResume && recordsBean != null) {
                    new MessageDialog.Builder(this)
                            .setTitle("编辑提示!")
                            .setMessage("您的简历信息已修改，简历信息提交后将重新审核")
                            // 确定按钮文本
                            .setConfirm(getString(R.string.common_confirm))
                            .setCancel(getString(R.string.common_cancel))
                            .setListener(new MessageDialog.OnListener() {

                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // Saving happens only on confirm. The cancel handler is empty,
                                    // so nothing is sent.
                                    upPersonInfo();
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {

                                }
                            })
                            .show();
                } else {
                    upPersonInfo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks ten required fields in order and stops at the first empty one with a toast. Age,
     * birth date, marital status, political status, disease history, specialty and other info may
     * be left empty.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(mEtName.getText())) {
            ZJToastUtil.showShort("请填写您的姓名！");
            return false;
        }
        // Only emptiness is checked here. The watcher's 18-character validation shows a toast but
        // does not block submission.
        if (TextUtils.isEmpty(mEtIdNumber.getText())) {
            ZJToastUtil.showShort("请填写身份证号！");
            return false;
        }
        if (TextUtils.isEmpty(mEtSex.getText())) {
            ZJToastUtil.showShort("请选择性别！");
            return false;
        }
        if (TextUtils.isEmpty(mEtEducationBackground.getText())) {
            ZJToastUtil.showShort("请填写最高学历！");
            return false;
        }
        if (TextUtils.isEmpty(mEtNational.getText())) {
            ZJToastUtil.showShort("请填写民族！");
            return false;
        }
        if (TextUtils.isEmpty(mEtHeight.getText())) {
            ZJToastUtil.showShort("请填写身高！");
            return false;
        }
        if (TextUtils.isEmpty(mEtWeight.getText())) {
            ZJToastUtil.showShort("请填写体重！");
            return false;
        }
        if (TextUtils.isEmpty(mEtPhone.getText())) {
            ZJToastUtil.showShort("请填写联系电话！");
            return false;
        }
        if (TextUtils.isEmpty(mEtEmergencyContact.getText())) {
            ZJToastUtil.showShort("请填写紧急联系人！");
            return false;
        }
        if (TextUtils.isEmpty(mEtEmergencyContactPhone.getText())) {
            ZJToastUtil.showShort("请填写紧急联系人电话！");
            return false;
        }
        return true;
    }

    /**
     * 没有简历时新建简历，否则修改简历的个人信息
     */
    private void upPersonInfo() {
        // Keys are the request body's field names. Typed fields are trimmed. Gender, education,
        // marital status and political status are sent as-is because they hold picker or extractor
        // values.
        Map<Object, Object> map = new HashMap<>();
        map.put("names", mEtName.getText().toString().trim());
        map.put("idnumber", mEtIdNumber.getText().toString().trim());
        map.put("ages", mEtAge.getText().toString().trim());
        map.put("gender", mEtSex.getText().toString());
        map.put("birthdate", mEtDateOfBirth.getText().toString().trim());
        map.put("highesteducation", mEtEducationBackground.getText().toString());
        map.put("nation", mEtNational.getText().toString().trim());
        map.put("height", mEtHeight.getText().toString().trim());
        map.put("weight", mEtWeight.getText().toString().trim());
        map.put("maritalstatus", mEtMaritalStatus.getText().toString());
        map.put("politicaloutlook", mEtPoliticsStatus.getText().toString());
        map.put("contactnumber", mEtPhone.getText().toString().trim());
        map.put("emergencycontact", mEtEmergencyContact.getText().toString().trim());
        map.put("emergencycontactno", mEtEmergencyContactPhone.getText().toString().trim());
        map.put("diseasehistory", mEtDiseasesHistory.getText().toString().trim());
        map.put("specialty", mEtSpecialty.getText().toString().trim());
        map.put("otherinfo", mEtOtherInfo.getText().toString().trim());

        // One callback serves both create and update. Success needs a non-null parse with status
        // "200". A null parse only closes the loading dialog and shows nothing.
        CallBackUTF8 callBack = new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String res) {
                mLoadingDialog.dismiss();
                AddAddressBean addAddressBean = GsonUtil.GsonToBean(res, AddAddressBean.class);
                if (addAddressBean != null && "200".equals(addAddressBean.getStatus())) {
                    ZJToastUtil.showShort(addAddressBean.getMsg());
                    // For the user's own résumé, the save is followed by the audit request instead
                    // of closing; that request shows the loading dialog again.
                    if (isMyResume && recordsBean != null) {
                        submitAuditInterface();
                    } else {
                        // RESULT_OK with an empty intent tells the caller the save succeeded.
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                } else if (addAddressBean != null) {
                    ZJToastUtil.showShort(addAddressBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onComplete(String res) {
                mLoadingDialog.dismiss();
            }
        };

        // No record means the résumé is new and must be created.
        if (recordsBean == null) {
            //新建简历
            LoginUserInfo personData = AcountUtils.getPersonData();
            // Without stored login data there is no user id, so no request is made and the user is
            // sent to login.
            if (personData == null) {
                goToLogin();
                return;
            }
            // The stored user id links the new résumé to the logged-in account.
            map.put("userid", personData.getObj().getUserid());
            mLoadingDialog.show();
            OkHttpManager.getInstance().postJson(HttpSetUitl.PUT_PERSON_INFO, map, callBack);
        } else {
            mLoadingDialog.show();
            // Update uses PUT on SUBMIT_AUDIT_INTERFACE plus the record id, for example the base
            // plus "7" for id 7. submitAuditInterface uses the same URL but sends only shstatus.
            OkHttpManager.getInstance().putJson(HttpSetUitl.SUBMIT_AUDIT_INTERFACE + recordsBean.getId(), map, callBack);
        }
    }

    /**
     * 提交审核
     */
    private void submitAuditInterface() {
        // Returns without a request when there is no record id to address.
        if (recordsBean == null) {
            return;
        }
        Map<Object, Object> map = new HashMap<>();
        // Sends only shstatus "1" to the same record URL used for the update.
        map.put("shstatus", "1");
        mLoadingDialog.show();
        OkHttpManager.getInstance().putJson(HttpSetUitl.SUBMIT_AUDIT_INTERFACE + recordsBean.getId(), map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String res) {
                mLoadingDialog.dismiss();
                // Success here is judged by HttpResBean.isSuccess, not the "200" status string
                // that upPersonInfo checks.
                HttpResBean httpResBean = GsonUtil.GsonToBean(res, HttpResBean.class);
                if (httpResBean.isSuccess()) {
                    Intent intent = new Intent();
                    // RESULT_OK is returned only after both the save and the audit request
                    // succeed.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // If the audit request fails, the edited info is already saved but the screen
                    // stays open and shows the server message.
                    ZJToastUtil.showShort(httpResBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onComplete(String res) {
                mLoadingDialog.dismiss();
            }
        });
    }
}
