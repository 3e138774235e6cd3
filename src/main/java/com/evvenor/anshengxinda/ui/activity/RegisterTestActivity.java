/*
 * Runs an exam registration form: it prefills the user's resume, takes one ID photo, uploads that
 * photo and then posts the registration. onCreate binds the views and the ID number watcher in
 * initView. It then calls initData, which builds the fixed picker lists, reads the intent extras,
 * may load the school list, and always requests the resume. Clicks go through onViewClick to
 * pickers, the address screen or the gallery, and their results come back in onActivityResult.
 * Submitting chains upImagae into submitRegister, which needs coverPath (set by the photo result)
 * and recordsBean (set by the resume reply).
 */
package com.evvenor.anshengxinda.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.bean.LoginUserInfo;
import com.evvenor.anshengxinda.bean.PersonInfoBean;
import com.evvenor.anshengxinda.bean.RegisterTestBean;
import com.evvenor.anshengxinda.bean.TrainingTestBean;
import com.evvenor.anshengxinda.bean.UpLoadFileBean;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.DSImageUtils;
import com.evvenor.anshengxinda.tools.GlideEngine;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.IDCardInfoExtractor;
import com.evvenor.anshengxinda.tools.IDCardValidator;
import com.evvenor.anshengxinda.tools.MyUtil;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 报名考试页
 */
public class RegisterTestActivity extends DSBaseActivity {

    /**
     * 报名学校列表
     */
    private List<String> mSchoolNameList = new ArrayList<>();

    /**
     * 最高学历选择
     */
    private List<String> mDegreeList;
    /**
     * 婚姻状况选择
     */
    private List<String> mMaritalStatusList;
    /**
     * 政治面貌选择
     */
    private List<String> mPoliticalLandscapeList;
    /**
     * 考证类型选择
     */
    private List<String> mCertificateList;

    /**
     * Intent extra key for a RegisterTestBean record. When it is present, initData fixes the
     * school name from it and hides the class row, and no school list is fetched.
     */
    public static final String ARG_REGISTER_DATA = "arg_register_data";
    /**
     * Intent extra key for a TrainingTestBean.ObjBean. Without a register record, its presence
     * shows the class name and starts the school list fetch; submitRegister also sends its id and
     * name.
     */
    public static final String ARG_COLUMN_DATA = "arg_column_data";
    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private ProgressBar mProgressBar1;
    private TextView mTvRight;
    private ImageView mImgRight;
    private View mViewTopTitleLine;
    private AppCompatEditText mTvSchool;
    private AppCompatTextView mTvRoomName;
    private AppCompatEditText mEtTextualResearch;
    private AppCompatTextView mTvCompanyName;
    private AppCompatEditText mEtName;
    private AppCompatEditText mEtIdNumber;
    private AppCompatEditText mEtAge;
    private AppCompatEditText mEtSex;
    private RelativeLayout mRlSex;
    private AppCompatEditText mEtDateOfBirth;
    private RelativeLayout mRlDateOfBirth;
    private AppCompatEditText mEtEducationBackground;
    private AppCompatEditText mEtCensusRegisterSeat;
    private AppCompatEditText mEtNational;
    private AppCompatEditText mEtMaritalStatus;
    private AppCompatEditText mEtPoliticsStatus;
    private AppCompatEditText mEtPhone;
    private AppCompatEditText mEtEmergencyContact;
    private AppCompatEditText mEtEmergencyContactPhone;
    private AppCompatEditText mEtDiseasesHistory;
    private AppCompatImageView mIvCover;
    private AppCompatImageView mIvCamera1;
    private RelativeLayout mRlCoverPlaceholder;
    private CardView mCvChooseCover;
    private AppCompatButton mBtSubmit;
    private LinearLayout mLlRoome;
    /**
     * 选择图片本地路径
     */
    private String coverPath;
    /**
     * 我的简历数据
     */
    private PersonInfoBean.ObjBean.RecordsBean recordsBean;
    /**
     * 训练班课程数据
     */
    private TrainingTestBean.ObjBean mTrainingClassRoomBean;

    /**
     * initView must run before initData, because initData and the network callbacks it starts
     * write into the views that initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_test);
        initView();
        initData();
    }

    /**
     * 获取控件
     */
    private void initView() {
        // Each cast must match the widget type declared for that id in activity_register_test, or
        // findViewById's result fails the cast at startup.
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        mProgressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mImgRight = (ImageView) findViewById(R.id.img_right);
        mViewTopTitleLine = findViewById(R.id.view_top_title_line);
        mTvSchool = (AppCompatEditText) findViewById(R.id.tv_school);
        mTvRoomName = (AppCompatTextView) findViewById(R.id.tv_room_name);
        mEtTextualResearch = (AppCompatEditText) findViewById(R.id.et_textual_research);
        mTvCompanyName = (AppCompatTextView) findViewById(R.id.tv_company_name);
        mEtName = (AppCompatEditText) findViewById(R.id.et_name);
        mEtIdNumber = (AppCompatEditText) findViewById(R.id.et_id_number);
        mEtAge = (AppCompatEditText) findViewById(R.id.et_age);
        mEtSex = (AppCompatEditText) findViewById(R.id.et_sex);
        mRlSex = (RelativeLayout) findViewById(R.id.rl_sex);
        mEtDateOfBirth = (AppCompatEditText) findViewById(R.id.et_date_of_birth);
        mRlDateOfBirth = (RelativeLayout) findViewById(R.id.rl_date_of_birth);
        mEtEducationBackground = (AppCompatEditText) findViewById(R.id.et_education_background);
        mEtCensusRegisterSeat = (AppCompatEditText) findViewById(R.id.et_census_register_seat);
        mEtNational = (AppCompatEditText) findViewById(R.id.et_national);
        mEtMaritalStatus = (AppCompatEditText) findViewById(R.id.et_marital_status);
        mEtPoliticsStatus = (AppCompatEditText) findViewById(R.id.et_politics_status);
        mEtPhone = (AppCompatEditText) findViewById(R.id.et_phone);
        mEtEmergencyContact = (AppCompatEditText) findViewById(R.id.et_emergency_contact);
        mEtEmergencyContactPhone = (AppCompatEditText) findViewById(R.id.et_emergency_contact_phone);
        mEtDiseasesHistory = (AppCompatEditText) findViewById(R.id.et_diseases_history);
        mLlRoome = (LinearLayout) findViewById(R.id.ll_roome);
        mIvCover = (AppCompatImageView) findViewById(R.id.iv_cover);
        mIvCamera1 = (AppCompatImageView) findViewById(R.id.iv_camera1);
        mRlCoverPlaceholder = (RelativeLayout) findViewById(R.id.rl_cover_placeholder);
        mCvChooseCover = (CardView) findViewById(R.id.cv_choose_cover);
        mBtSubmit = (AppCompatButton) findViewById(R.id.bt_submit);
        //设置点击事件监听
        mImgBack.setOnClickListener(view -> finish());
        // The title is set in code, so this screen shows the same title whatever the layout holds.
        mTvMainTitle.setText("报名考试");
        // Reacts only when the text reaches exactly 18 characters. Shorter or longer input does
        // nothing, and birth date, age and gender filled by an earlier valid number stay as they
        // were.
        mEtIdNumber.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                // The length test uses the raw text, but validation uses the trimmed string, so 18
                // characters with a space in them reach the validator as 17 and get the invalid
                // toast.
                if (editable.length() == 18) {
                    // 创建验证器对象
                    IDCardValidator validator = new IDCardValidator();
                    // 获取输入的身份证号码
                    String inputString = mEtIdNumber.getText().toString().trim();
                    //验证通过
                    if (validator.isValidatedAllIdCard(inputString)) {
                        // Runs only after the validator accepts the whole number, so the extractor
                        // always reads a string that passed isValidatedAllIdCard.
                        IDCardInfoExtractor idCardInfoExtractor = new IDCardInfoExtractor(inputString);
                        int year = idCardInfoExtractor.getYear();
                        int month = idCardInfoExtractor.getMonth();
                        int day = idCardInfoExtractor.getDay();
                        // The ints are joined without padding, so year 1990, month 5, day 3 gives
                        // "1990年5月3日", not "05月03日". getPersonInfo may later overwrite this text
                        // with the resume's own birth date format.
                        mEtDateOfBirth.setText(year + "年" + month + "月" + day + "日");
                        int age = idCardInfoExtractor.getAge();
                        mEtAge.setText(String.valueOf(age));
                        // Gender comes back as display text and goes straight into the field that
                        // submitRegister sends as "gender".
                        String gender = idCardInfoExtractor.getGender();
                        mEtSex.setText(gender);
                    } else {
                        //无效身份证号码
                        ZJToastUtil.showShort("请输入正确的身份证号码！");
                    }
                }
            }

            // Required by TextWatcher; only afterTextChanged does work here.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Required by TextWatcher and left empty, so no per-keystroke handling happens.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    /**
     * Fills the four fixed option lists, then reads the intent and starts the network loads. The
     * pickers map the chosen index straight into these lists, so their order is the order the user
     * sees.
     */
    private void initData() {
        //学历
        mDegreeList = new ArrayList<>();
        // Degree choices in picker order; index 0 is the first row shown.
        mDegreeList.add("博士");
        mDegreeList.add("硕士");
        mDegreeList.add("大学本科");
        mDegreeList.add("大专");
        mDegreeList.add("其他");
        //婚姻状况
        mMaritalStatusList = new ArrayList<>();
        // Marital status choices; getPersonInfo may lock this field with the resume's value
        // instead.
        mMaritalStatusList.add("已婚");
        mMaritalStatusList.add("未婚");
        //政治面貌
        mPoliticalLandscapeList = new ArrayList<>();
        // Political status choices; like marital status, the resume can replace and lock them.
        mPoliticalLandscapeList.add("群众");
        mPoliticalLandscapeList.add("党员");
        //考证类型
        mCertificateList = new ArrayList<>();
        // Certificate types for the 考证类型 picker; this field is never prefilled, so the user always
        // picks it.
        mCertificateList.add("保安上岗资格证");
        mCertificateList.add("安检证");
        mCertificateList.add("消防中控证");

        // Both extras are read by key from the launching intent; either may be absent, which gives
        // null.
        Intent intent = getIntent();
        // This local has the registration type and is separate from the resume field recordsBean,
        // which only getPersonInfo assigns and submitRegister checks.
        RegisterTestBean.ObjBean.RecordsBean recordsBean = (RegisterTestBean.ObjBean.RecordsBean) intent.getSerializableExtra(ARG_REGISTER_DATA);
        mTrainingClassRoomBean = (TrainingTestBean.ObjBean) intent.getSerializableExtra(ARG_COLUMN_DATA);
        // With no register record, the class data decides whether the school list loads. If
        // neither extra is present, mSchoolNameList stays empty and the school picker shows no
        // rows.
        if (recordsBean == null) {
            if (mTrainingClassRoomBean != null) {
                mTvRoomName.setText(mTrainingClassRoomBean.getName());
                getRegisterList();
            }
        } else {
            // The school comes from the passed record, so the user does not choose it here.
            mTvSchool.setText(recordsBean.getSchoolname());
            // Clears the click listener on the school field, so taps on it no longer trigger a
            // handler and the passed-in school stays as set.
            mTvSchool.setOnClickListener(null);
            // The class row is hidden in this branch because no class data applies when a register
            // record is given.
            mLlRoome.setVisibility(View.GONE);
        }
        // Runs in every branch; submission stays blocked until this reply sets recordsBean.
        getPersonInfo();
    }

    /**
     * Loads every school with one request and appends each name to mSchoolNameList, which the 报名学校
     * picker then shows.
     */
    private void getRegisterList() {
        // The body nests the paging map under "pager", giving
        // {"pager":{"current":1,"size":2147483647}} so a single page holds all records. param is
        // filled after it is put, which still works because the map holds the reference.
        Map<Object, Object> map = new ArrayMap<>();
        Map<Object, Object> param = new ArrayMap<>();
        map.put("pager", param);
        param.put("current", 1);
        param.put("size", Integer.MAX_VALUE);
        // Network reply arrives in CallBackUTF8; the picker reads mSchoolNameList whenever it is
        // opened, so a tap before this reply shows fewer or no names.
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan/baomingkaoshi/listing", map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response call, String response) {
                // The whole reply is parsed into RegisterTestBean before the success flag is
                // checked.
                RegisterTestBean registerTestBean = GsonUtil.GsonToBean(response, RegisterTestBean.class);
                if (registerTestBean.isSuccess()) {
                    List<RegisterTestBean.ObjBean.RecordsBean> recordsBeans = registerTestBean.getObj().getRecords();
                    // Names are appended, not replaced, so a second call would list each school
                    // twice; with null or empty records the list is left unchanged.
                    if (recordsBeans != null && recordsBeans.size() > 0) {
                        for (int i = 0; i < recordsBeans.size(); i++) {
                            mSchoolNameList.add(recordsBeans.get(i).getSchoolname());
                        }
                    }
                } else {
                    // When the server reports failure, its message is shown and the list stays
                    // empty.
                    ZJToastUtil.showShort(registerTestBean.getMsg());
                }
            }

            // Left empty, so a finished or failed school fetch gives no feedback; the picker just
            // stays empty.
            @Override
            public void onComplete(String data) {

            }

            // Network errors are ignored here.
            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }

    /**
     * Hides the soft keyboard before any action so pickers and new screens are not covered, then
     * dispatches on the clicked view id.
     */
    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        MyUtil.hideSoftKeyboard(RegisterTestActivity.this);
        switch (v.getId()) {
            case R.id.et_textual_research://考证类型
                //条件选择器
                OptionsPickerView pvOptions = new OptionsPickerBuilder(RegisterTestActivity.this, (options1, option2, options3, v1) -> mEtTextualResearch.setText(mCertificateList.get(options1))).build();
                // The picker's first-column index options1 maps straight into mCertificateList, so
                // list order and displayed order must stay the same.
                pvOptions.setPicker(mCertificateList);
                pvOptions.show();
                break;
            // The picker uses whatever names getRegisterList has added so far, and the chosen name
            // overwrites the school field.
            case R.id.tv_school://报名学校
                if (mSchoolNameList == null) {
                    return;
                }
                // options1 indexes mSchoolNameList; selecting row 2 writes the third loaded school
                // name.
                OptionsPickerView pvOptions1 = new OptionsPickerBuilder(RegisterTestActivity.this, (options1, option2, options3, v1) -> mTvSchool.setText(mSchoolNameList.get(options1))).build();
                pvOptions1.setPicker(mSchoolNameList);
                pvOptions1.show();
                break;
            // Same index-to-list pattern, using mDegreeList.
            case R.id.et_education_background://最高学历
                OptionsPickerView pvOptions2 = new OptionsPickerBuilder(RegisterTestActivity.this, (options1, option2, options3, v1) -> mEtEducationBackground.setText(mDegreeList.get(options1))).build();
                pvOptions2.setPicker(mDegreeList);
                pvOptions2.show();
                break;
            // Writes a value from mMaritalStatusList; the resume prefill may have locked this
            // field.
            case R.id.et_marital_status://婚姻状态
                OptionsPickerView pvOptions3 = new OptionsPickerBuilder(RegisterTestActivity.this, (options1, option2, options3, v1) -> mEtMaritalStatus.setText(mMaritalStatusList.get(options1))).build();
                pvOptions3.setPicker(mMaritalStatusList);
                pvOptions3.show();
                break;
            // Writes a value from mPoliticalLandscapeList.
            case R.id.et_politics_status://政治面貌
                OptionsPickerView pvOptions4 = new OptionsPickerBuilder(RegisterTestActivity.this, (options1, option2, options3, v1) -> mEtPoliticsStatus.setText(mPoliticalLandscapeList.get(options1))).build();
                pvOptions4.setPicker(mPoliticalLandscapeList);
                pvOptions4.show();
                break;
            // Opens the location screen with a title extra. Its "arg_location" result comes back
            // in onActivityResult under REQ_REGISTERED_ADDRESS.
            case R.id.et_census_register_seat://户籍所在地
                Intent intent = new Intent(this, AttendanceLocationActivity.class);
                intent.putExtra("arg_title_name", "户籍所在地");
                startActivityForResult(intent, AttendanceLocationActivity.REQ_REGISTERED_ADDRESS);
                break;
            // Opens the gallery; the chosen file lands in coverPath through onActivityResult.
            case R.id.cv_choose_cover://选择证件照
                choosePic();
                break;
            // Checks required fields in a fixed order and stops at the first empty one, showing a
            // single toast. Age, sex, birth date, marital status, political status and company are
            // not checked here.
            case R.id.bt_submit://提交报名
                if (TextUtils.isEmpty(mTvSchool.getText())) {
                    ZJToastUtil.showShort("请选择学校名称！");
                    return;
                }
                if (TextUtils.isEmpty(mEtTextualResearch.getText())) {
                    ZJToastUtil.showShort("请选择考证类型！");
                    return;
                }
                if (TextUtils.isEmpty(mEtName.getText())) {
                    ZJToastUtil.showShort("请填写您的姓名！");
                    return;
                }
                if (TextUtils.isEmpty(mEtIdNumber.getText())) {
                    ZJToastUtil.showShort("请填写身份证号！");
                    return;
                }
                if (TextUtils.isEmpty(mEtEducationBackground.getText())) {
                    ZJToastUtil.showShort("请填写最高学历！");
                    return;
                }
                if (TextUtils.isEmpty(mEtCensusRegisterSeat.getText())) {
                    ZJToastUtil.showShort("请填写户籍所在地！");
                    return;
                }
                if (TextUtils.isEmpty(mEtNational.getText())) {
                    ZJToastUtil.showShort("请填写民族！");
                    return;
                }
                if (TextUtils.isEmpty(mEtPhone.getText())) {
                    ZJToastUtil.showShort("请填写联系电话！");
                    return;
                }
                if (TextUtils.isEmpty(mEtEmergencyContact.getText())) {
                    ZJToastUtil.showShort("请填写紧急联系人！");
                    return;
                }
                if (TextUtils.isEmpty(mEtEmergencyContactPhone.getText())) {
                    ZJToastUtil.showShort("请填写紧急联系人电话！");
                    return;
                }
                if (TextUtils.isEmpty(mEtDiseasesHistory.getText())) {
                    ZJToastUtil.showShort("请填写疾病史！");
                    return;
                }
                // coverPath is null until a photo result arrives in onActivityResult, so the photo
                // is always required.
                if (null == coverPath) {
                    ZJToastUtil.showShort("请选择您的证件照！");
                    return;
                }
                // Only the upload starts here. The registration is posted from its success
                // callback, so the server receives a photo URL rather than a local file.
                upImagae(coverPath);

                break;
        }
    }

    /**
     * 上传图片
     */
    private void upImagae(String posterPaths) {
        // No extra form fields are sent with the file; the map stays empty.
        HashMap parames = new HashMap<>();
        // Uploads the single file at posterPaths. On a reply whose status is "200", the returned
        // URL is passed to submitRegister; any other status or a network error stops the flow with
        // no message.
        OkHttpManager.getInstance().upLoadOneFileList("https://203.0.113.10:8080/member/user/importHead", parames, posterPaths, new CallBackUTF8() {
            @Override
            public void onSuccess(Response call, String response) {
                UpLoadFileBean loadFileBean = GsonUtil.GsonToBean(response, UpLoadFileBean.class);
                // Compares with the literal on the left-hand call, so a reply with a null status
                // would throw here.
                if (loadFileBean.getStatus().equals("200")) {
                    String path = loadFileBean.getObj().getUrl();
                    // Chains the next step only after a good upload.
                    submitRegister(path);
                }
            }

            // Empty callback, so a failed upload shows no toast and the user can tap submit again.
            @Override
            public void onComplete(String data) {

            }

            // Network failures during upload are silent.
            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }

    /**
     * 打开相册
     */
    private void choosePic() {
        // Images only. The selector is set to min and max one item, shows a camera button, has no
        // crop, and compresses at quality 80 while skipping files under 100 KB. The pick returns
        // under PictureConfig.CHOOSE_REQUEST to onActivityResult.
        int chooseMode = PictureMimeType.ofImage();
        // 进入相册
        PictureSelector.create(RegisterTestActivity.this)
                .openGallery(chooseMode)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .isWeChatStyle(false)// 是否开启微信图片选择风格
                .isUseCustomCamera(false)// 是否使用自定义相机
                .isWithVideoImage(true)// 图片和视频是否可以同时选择
                .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                .maxSelectNum(1)// 图片或视频总共可选择数
                .minSelectNum(1)// 图片或视频总共最小选择数，小于等于0时，不限制最小数
                .maxVideoSelectNum(1)// 视频可选数
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)//Android Q版本下是否需要获取图片真实的宽高
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())//Android Q版本下如果是视频不获取宽高时候，gif在预览显示时可以勾选此按钮
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向，不设置默认使用系统
                .isOriginalImageControl(true)// 是否显示原图复选框
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .isSingleDirectReturn(false)// 单选模式下是否直接返回
                .isPreviewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .compressQuality(80)// 图片压缩后输出质量
                .synOrAsy(true)//同步false或异步true 压缩 默认同步
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isOpenClickSound(false)// 是否开启点击声音
                .cutOutQuality(90)// 裁剪输出质量 默认100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * 提交报名
     */
    private void submitRegister(String path) {
        // recordsBean is set only when the resume reply has at least one record. Without it the
        // request is refused, even though the photo upload has already finished.
        if (recordsBean == null) {
            ZJToastUtil.showShort("不可报名请先完善简历信息");
            return;
        }
        //报名学校
        Map<Object, Object> map = new HashMap<>();
        // The school name is sent as shown in the field, either from the passed record or from the
        // picker.
        String school = mTvSchool.getText().toString();
        map.put("bmschool", school);
        //培训班级
        if (mTrainingClassRoomBean != null) {
            String classRoomName=mTvRoomName.getText().toString();
            map.put("pxclassroom", classRoomName);
            map.put("lanmuid", mTrainingClassRoomBean.getId());
        }
        //考证类型
        map.put("kztypes", mEtTextualResearch.getText().toString());
        // Company is read from a text view this screen never fills itself, so it is sent as
        // whatever the layout holds.
        map.put("sscompany", mTvCompanyName.getText().toString());
        map.put("name", mEtName.getText().toString());
        // Sends the ID number as typed or prefilled; the derived age, gender and birth text follow
        // as display strings.
        map.put("idcard", mEtIdNumber.getText().toString());
        map.put("age", mEtAge.getText().toString());
        map.put("gender", mEtSex.getText().toString());
        map.put("birth", mEtDateOfBirth.getText().toString());
        map.put("degree", mEtEducationBackground.getText().toString());
        map.put("hujisuozaidi", mEtCensusRegisterSeat.getText().toString());
        map.put("ethnicgroup", mEtNational.getText().toString());
        map.put("contactnumber", mEtPhone.getText().toString());
        map.put("emergencycontact", mEtEmergencyContact.getText().toString());
        map.put("emergencycontactnumber", mEtEmergencyContactPhone.getText().toString());
        map.put("diseasehistory", mEtDiseasesHistory.getText().toString());
        // idphoto is the server URL returned by upImagae, not the local coverPath.
        map.put("idphoto", path);
        // userid is added only when stored login data exists; otherwise the key is omitted.
        LoginUserInfo userInfo = AcountUtils.getPersonData();
        if (userInfo != null) {
            map.put("userid", userInfo.getObj().getUserid());
        }
        // Marital and political status may be empty strings, since the submit checks skip them.
        map.put("hyzt", mEtMaritalStatus.getText().toString());
        map.put("zhengzhimianmao", mEtPoliticsStatus.getText().toString());
        // The dialog is shown before posting; every callback below dismisses it.
        mLoadingDialog.show();
        String url = "https://203.0.113.10:8080/ebaoan/yonghubaoming";
        OkHttpManager.getInstance().postJson(url, map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response call, String response) {
                mLoadingDialog.dismiss();
                HttpResBean httpResBean = GsonUtil.GsonToBean(response, HttpResBean.class);
                // On success the server message is shown and the screen closes; on failure it
                // stays open with the message.
                if (httpResBean.isSuccess()) {
                    ZJToastUtil.showShort(httpResBean.getMsg());
                    finish();
                } else {
                    ZJToastUtil.showShort(httpResBean.getMsg());
                }
            }

            @Override
            public void onComplete(String data) {
                // Also dismisses the dialog and shows the text passed to onComplete.
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(data);
            }

            @Override
            public void onError(Call call, IOException e) {
                // Network failure shows the exception message and leaves the form as entered.
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(e.getMessage());
            }
        });
    }

    /**
     * 获取个人简历信息
     */
    private void getPersonInfo() {
        // Paging goes in the JSON body, as {"current":1,"size":2147483647}, while userid goes in
        // the query string.
        Map<Object, Object> map = new HashMap<>(2);
        map.put("current", 1);
        map.put("size", Integer.MAX_VALUE);
        //获取用户数据
        LoginUserInfo personData = AcountUtils.getPersonData();
        long userid = personData.getObj().getUserid();
        // The dialog stays up until one of the callbacks below dismisses it.
        mLoadingDialog.show();
        String url ="https://203.0.113.10:8080/ebaoan/permyresume/list/?userid="+userid;
        OkHttpManager.getInstance().postJson(url, map, new CallBackUTF8() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response call, String response) {
                mLoadingDialog.dismiss();
                PersonInfoBean personInfoBean = GsonUtil.GsonToBean(response, PersonInfoBean.class);
                // Only status "200" with at least one record changes the form, and only the first
                // record is used; otherwise every field stays editable and recordsBean stays null.
                if (personInfoBean.getStatus().equals("200")) {
                    List<PersonInfoBean.ObjBean.RecordsBean> mRecords = personInfoBean.getObj().getRecords();
                    if (mRecords != null&&mRecords.size()>0) {
                        // Assigning the field here is what later allows submitRegister to proceed.
                        recordsBean = mRecords.get(0);
                        String names = recordsBean.getNames();
                        // Each field follows one rule: a null or empty resume value leaves it
                        // editable, and any other value is written in and locked.
                        if (names == null || "".equals(names)) {
                            mEtName.setEnabled(true);
                        } else {
                            mEtName.setText(names);
                            mEtName.setEnabled(false);
                        }
                        String idnumber = recordsBean.getIdnumber();
                        if (idnumber == null || "".equals(idnumber)) {
                            mEtIdNumber.setEnabled(true);
                        } else {
                            // A locked ID number written here also fires the ID watcher; for an
                            // 18-character value the birth date, age and gender may be refilled
                            // before the resume values below overwrite them.
                            mEtIdNumber.setText(idnumber);
                            mEtIdNumber.setEnabled(false);
                        }
                        String ages = recordsBean.getAges();
                        if (ages == null || "".equals(ages)) {
                            mEtAge.setEnabled(true);
                        } else {
                            mEtAge.setText(ages);
                            mEtAge.setEnabled(false);
                        }
                        String gender = recordsBean.getGender();
                        if (gender == null || "".equals(gender)) {
                            mEtSex.setEnabled(true);
                        } else {
                            mEtSex.setText(gender);
                            mEtSex.setEnabled(false);
                        }
                        String birthdate = recordsBean.getBirthdate();
                        if (birthdate == null || "".equals(birthdate)) {
                            mEtDateOfBirth.setEnabled(true);
                        } else {
                            mEtDateOfBirth.setText(birthdate);
                            mEtDateOfBirth.setEnabled(false);
                        }
                        String highesteducation = recordsBean.getHighesteducation();
                        if (highesteducation == null || "".equals(highesteducation)) {
                            mEtEducationBackground.setEnabled(true);
                        } else {
                            mEtEducationBackground.setText(highesteducation);
                            mEtEducationBackground.setEnabled(false);
                        }
                        String nation = recordsBean.getNation();
                        if (nation == null || "".equals(nation)) {
                            mEtNational.setEnabled(true);
                        } else {
                            mEtNational.setText(nation);
                            mEtNational.setEnabled(false);
                        }
                        String maritalstatus = recordsBean.getMaritalstatus();
                        if (maritalstatus == null || "".equals(maritalstatus)) {
                            mEtMaritalStatus.setEnabled(true);
                        } else {
                            mEtMaritalStatus.setText(maritalstatus);
                            mEtMaritalStatus.setEnabled(false);
                        }
                        String politicaloutlook = recordsBean.getPoliticaloutlook();
                        if (politicaloutlook == null || "".equals(politicaloutlook)) {
                            mEtPoliticsStatus.setEnabled(true);
                        } else {
                            mEtPoliticsStatus.setText(politicaloutlook);
                            mEtPoliticsStatus.setEnabled(false);
                        }
                        String contactnumber = recordsBean.getContactnumber();
                        if (contactnumber == null || "".equals(contactnumber)) {
                            mEtPhone.setEnabled(true);
                        } else {
                            mEtPhone.setText(contactnumber);
                            mEtPhone.setEnabled(false);
                        }
                        String emergencycontact = recordsBean.getEmergencycontact();
                        if (emergencycontact == null || "".equals(emergencycontact)) {
                            mEtEmergencyContact.setEnabled(true);
                        } else {
                            mEtEmergencyContact.setText(emergencycontact);
                            mEtEmergencyContact.setEnabled(false);
                        }
                        String emergencycontactno = recordsBean.getEmergencycontactno();
                        if (emergencycontactno == null || "".equals(emergencycontactno)) {
                            mEtEmergencyContactPhone.setEnabled(true);
                        } else {
                            mEtEmergencyContactPhone.setText(emergencycontactno);
                            mEtEmergencyContactPhone.setEnabled(false);
                        }
                        String diseasehistory = recordsBean.getDiseasehistory();
                        if (diseasehistory == null || "".equals(diseasehistory)) {
                            mEtDiseasesHistory.setEnabled(true);
                        } else {
                            mEtDiseasesHistory.setText(diseasehistory);
                            mEtDiseasesHistory.setEnabled(false);
                        }
                        // Only null counts as missing here, so an empty string is written and the
                        // field is locked while still empty.
                        String registeredresidence = recordsBean.getRegisteredresidence();
                        if (registeredresidence == null) {
                            mEtCensusRegisterSeat.setEnabled(true);
                        } else {
                            // Commas become spaces, so "A,B,C" is shown as "A B C", the same
                            // format the location result uses.
                            String replace = registeredresidence.replaceAll(",", " ");
                            mEtCensusRegisterSeat.setText(replace);
                            mEtCensusRegisterSeat.setEnabled(false);
                        }
                        // Whenever a record exists, these two fields end up disabled, overriding
                        // the enabling above for empty values.
                        mEtMaritalStatus.setEnabled(false);
                        mEtPoliticsStatus.setEnabled(false);
                    }
                }
            }

            @Override
            public void onComplete(String data) {
                // Dismisses the dialog and shows whatever text onComplete receives.
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(data);
            }

            @Override
            public void onError(Call call, IOException e) {
                // On a network error the form is left unfilled and editable, and recordsBean stays
                // null.
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(e.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The two checks below are independent; each one matches its own request code.
        super.onActivityResult(requestCode, resultCode, data);

        // Handles the address screen. Without RESULT_OK or data, the field keeps its old text.
        if (requestCode == AttendanceLocationActivity.REQ_REGISTERED_ADDRESS && resultCode == RESULT_OK && data != null) {
            String stringExtra = data.getStringExtra("arg_location");
            // Same comma-to-space conversion as the resume value, so "A,B" is shown as "A B".
            String replace = stringExtra.replaceAll(",", " ");
            mEtCensusRegisterSeat.setText(replace);
        }
        // Handles the photo pick. The selector allows only one item, so the first entry is the
        // chosen photo.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // 图片或视频、音频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            LocalMedia localMedia = selectList.get(0);
            // Swaps the placeholder for the preview image so the user sees the chosen photo.
            mRlCoverPlaceholder.setVisibility(View.GONE);
            mIvCover.setVisibility(View.VISIBLE);
            // 压缩过则取压缩路径，否则取AndroidQ路径（Android Q以下无此路径，取原图路径）
            if (localMedia.isCompressed()) {
                // A compressed file is preferred, since that is the one that will be uploaded.
                coverPath = localMedia.getCompressPath();
                DSImageUtils.loadFitCenter(RegisterTestActivity.this, coverPath, mIvCover);
            } else {
                // Without compression, the Android Q copy path is used if it is present; if it is
                // empty, the original path is used.
                coverPath = TextUtils.isEmpty(localMedia.getAndroidQToPath()) ? localMedia.getPath() : localMedia.getAndroidQToPath();
                DSImageUtils.loadFitCenter(RegisterTestActivity.this, coverPath, mIvCover);
            }
        }
    }
}
