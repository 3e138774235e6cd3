/*
 * Loads the signed-in user's resume from the server, shows it section by section, and sends the
 * user to a separate editor screen for each section. getPersonInfo fetches the resume list by
 * login user id and keeps the first record in recordsBean and its id in id. It then starts five
 * list fetches keyed by that id: foreign languages, military service, work experience,
 * certificates and personal photos. Each editor is opened with startActivityForResult, and
 * onActivityResult re-fetches only the section that changed. Any RESULT_OK sets isUpData, which
 * gates submission in my-resume mode and turns on the leave-without-saving prompt. EventBus events
 * from other screens trigger the same refreshes, or close this screen.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.ForeignLanguageAdapter;
import com.evvenor.anshengxinda.adapter.MilitaryServiceAdapter;
import com.evvenor.anshengxinda.adapter.PersonalShowAdapter;
import com.evvenor.anshengxinda.adapter.ProfessionalCertificateAdapter;
import com.evvenor.anshengxinda.adapter.WorkExperienceAdapter;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.AddAddressBean;
import com.evvenor.anshengxinda.bean.CertificateBean;
import com.evvenor.anshengxinda.bean.ForeignLanguageBean;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.bean.LoginUserInfo;
import com.evvenor.anshengxinda.bean.MilitaryServiceBean;
import com.evvenor.anshengxinda.bean.PersonInfoBean;
import com.evvenor.anshengxinda.bean.PersonalShowBean;
import com.evvenor.anshengxinda.bean.UpLoadFileBean;
import com.evvenor.anshengxinda.bean.WorkExperienceBean;
import com.evvenor.anshengxinda.event.CertificateDeleteSuccess;
import com.evvenor.anshengxinda.event.FaceSuccess;
import com.evvenor.anshengxinda.event.PersonShowDeleteSuccess;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.DSImageUtils;
import com.evvenor.anshengxinda.tools.GlideEngine;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ShowLogUtils;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.Dialog.BaseDialog;
import com.evvenor.anshengxinda.ui.Dialog.MessageDialog;
import com.evvenor.anshengxinda.ui.widget.MyCircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 完善简历信息
 * */
public class ImproveResumeInformationActivity extends DSBaseActivity {

    /**
     * Adapter for the military-service list; its item click opens MilitaryServiceActivity with the
     * tapped record so that record can be edited.
     */
    private MilitaryServiceAdapter mMilitaryServiceAdapter;
    private RecyclerView mRvWorkExperience;
    private WorkExperienceAdapter mWorkExperienceAdapter;
    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private ProgressBar mProgressBar1;
    private TextView mTvRight;
    private ImageView mImgRight;
    private View mViewTopTitleLine;
    private LinearLayout mLlPromptInformation;
    private AppCompatImageView mIvCompilePersonInfo;
    private AppCompatEditText mTvName;
    private AppCompatEditText mTvIdNumber;
    private AppCompatEditText mTvOtherInfo;
    private AppCompatEditText mTvAge;
    private AppCompatEditText mTvSex;
    private AppCompatEditText mTvDateOfBirth;
    private AppCompatEditText mTvEducationBackground;
    private AppCompatEditText mTvNational;
    private AppCompatEditText mTvHeight;
    private AppCompatEditText mTvWeight;
    private AppCompatEditText mTvMaritalStatus;
    private AppCompatEditText mTvPoliticsStatus;
    private AppCompatEditText mTvPhone;
    private AppCompatEditText mTvEmergencyContact;
    private AppCompatEditText mTvEmergencyContactPhone;
    private AppCompatEditText mTvDiseasesHistory;
    private AppCompatEditText mTvSpecialty;
    private AppCompatTextView mTvIdCard;
    private AppCompatImageView mIvUploadId;
    private MyCircleImageView mImgHead;
    private TextView mTvUserName;
    private TextView mTvUserOtherInfo;
    private AppCompatImageView mIvFrontIdCard;
    private AppCompatImageView mIvReverseSideIdCard;
    private AppCompatTextView mTvUserInfo;
    private AppCompatImageView mIvEditAddress;
    private AppCompatEditText mEtCurrentResidence;
    private AppCompatEditText mEtRegisteredPermanent;
    private AppCompatImageView mIvWorkExperience;
    private AppCompatImageView mIvMilitaryService;
    private RecyclerView mRvMilitaryService;
    private ForeignLanguageAdapter mForeignLanguageAdapter;
    private RecyclerView mRvForeignLanguage;
    private AppCompatImageView mIvForeignLanguage;
    private ImageView mIvEditIdPic;
    private AppCompatTextView mTvSecurityValidity;
    private ImageView mIvIdZheng;
    private ImageView mIvIdZheng2;
    private ImageView mIvCertificate;
    private RecyclerView mRvProfessionalCertificate;
    private ProfessionalCertificateAdapter professionalCertificateAdapter;
    private ImageView mIvDrivingEdit;
    private AppCompatTextView mTvDriverType;
    private AppCompatTextView mTvDriverLicense;
    private ImageView mIvDrivingLicense;
    private ImageView mIvPersonalShow;
    private RecyclerView mRvPersonalShow;
    private PersonalShowAdapter personalShowAdapter;
    private AppCompatButton mBtNextStep;
    private LinearLayout mLlWorkExperience;
    private LinearLayout mLlMilitaryService;
    private LinearLayout mLlForeignLanguage;
    private LinearLayout mLlSecurityValidity;
    private LinearLayout mLlSecurityValidityContent;
    private LinearLayout mLlProfessionalCertificate;
    private LinearLayout mLlDriverLicense;
    private RelativeLayout mRlDriverLicenseContent;
    private LinearLayout mLlPersonalShow;
    /**
     * These two constants and mIdType are not read anywhere in this class.
     */
    private int ID_FRONT=1;
    private int ID_REVERSE_SIDE=2;
    private String mPositivePath;
    private String mReversePath;
    /**
     * Id of the resume record, taken from recordsBean in getPersonInfo. The five list requests
     * send it as their userid query value, and the editors receive it as "main_id". It stays null
     * until the first resume fetch finds a record.
     */
    private String id;
    /**
     * First record returned by the resume list request, or null when the user has none yet. Nearly
     * every editor entry point in onViewClick refuses to run while it is null, and the submit
     * checks read their photo and address values from it.
     */
    private PersonInfoBean.ObjBean.RecordsBean recordsBean;
    /**
     * True when the launching intent set ARG_MY_RESUME. It changes the submit button text,
     * requires an edit before submitting, and enables the confirm dialog on leaving. When false,
     * the notice dialog from initDialog is shown instead.
     */
    private boolean isMyResume;
    /**
     * Intent extra key for isMyResume. The literal "arg_my_resume" passed to the editor screens is
     * the same string.
     */
    public static final String ARG_MY_RESUME="arg_my_resume";
    private int mIdType;
    /**
     * Last personal-photo page object from getPersonalShow. It is replaced on every 200 response,
     * even when the list is empty, and is handed to PersonalShowActivity.
     */
    private PersonalShowBean.ObjBean personalShowBeanObj;
    /**
     * Certificate page object handed to ProfessionalCertificateActivity. getCertificate assigns it
     * only when the returned list is non-empty, so an empty result leaves the earlier value in
     * place.
     */
    private CertificateBean.ObjBean certificateBeanObj;
    /**
     * Set to true in onActivityResult whenever any child screen returns RESULT_OK, including the
     * avatar picker. It is never reset while this activity lives.
     */
    private boolean isUpData=false;


    /**
     * Registers with EventBus before anything else so the subscriber methods at the end of the
     * class can receive events for the whole lifetime; onDestroy unregisters. initView must run
     * before initData, because initData writes to mBtNextStep, which initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_improve_resume_information);
        initView();
        initData();
        initPermission();
    }

    /**
     * Requests storage and camera permissions up front. The avatar picker in toChoosePic can open
     * the camera and the gallery.
     */
    private void initPermission() {
        XXPermissions.with(this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE,Permission.CAMERA)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // all is false when only some of the requested permissions were granted. A
                        // toast then reports the partial grant; a full grant does nothing further.
                        if (!all) {
                            ZJToastUtil.showShort("获取权限成功，部分权限未正常授予");
                            return;
                        }

                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {

                        // never is true when the system will no longer show the permission prompt.
                        // The user is then sent to the app's permission settings page, because
                        // asking again here would have no effect.
                        if (never) {
                            ZJToastUtil.showShort("被永久拒绝授权，请手动授予权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(ImproveResumeInformationActivity.this);
                        } else {
                            ZJToastUtil.showShort("获取权限失败");
                        }
                    }
                });
    }

    /**
     * Shown once from initData when the screen is not opened in my-resume mode. The message text
     * is hidden, so only the title and the confirm button appear.
     */
    private void initDialog() {

        MessageDialog.Builder mBuilder=new MessageDialog.Builder(this)
                .setTitle("特别提示")
                .setMessage(" ")
                .setMessageViewGone()
                // 确定按钮文本
                .setConfirm(getString(R.string.common_confirm))
                // 设置 null 表示不显示取消按钮
                .setCancel(null);
        // Tapping the dialog title opens SpecialNoticeActivity with type 2. That is the only
        // action this dialog starts, since both button callbacks below are empty.
        mBuilder.setOnTitleClickListener(dialog -> {
            Intent intent=new Intent(ImproveResumeInformationActivity.this,SpecialNoticeActivity.class);
            intent.putExtra("type",2);
            startActivity(intent);
        });
        mBuilder.setListener(new MessageDialog.OnListener() {

            @Override
            public void onConfirm(BaseDialog dialog) {


            }

            @Override
            public void onCancel(BaseDialog dialog) {

            }
        });
        mBuilder.show();
    }

    /**
     * Binds every view from activity_improve_resume_information and sets up the back button and
     * the four RecyclerViews with their adapters. The adapters start empty and are filled later by
     * the get* fetch methods.
     */
    private void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvMainTitle = findViewById(R.id.tv_main_title);
        mProgressBar1 = findViewById(R.id.progressBar1);
        mTvRight = findViewById(R.id.tv_right);
        mImgRight = findViewById(R.id.img_right);
        mViewTopTitleLine = findViewById(R.id.view_top_title_line);
        mLlPromptInformation = findViewById(R.id.ll_prompt_information);
        mIvCompilePersonInfo = findViewById(R.id.iv_compile_person_info);
        mTvName = findViewById(R.id.tv_name);
        mTvIdNumber = findViewById(R.id.tv_id_number);
        mTvOtherInfo = findViewById(R.id.tv_other_info);
        mTvAge = findViewById(R.id.tv_age);
        mTvSex = findViewById(R.id.tv_sex);
        mTvDateOfBirth = findViewById(R.id.tv_date_of_birth);
        mTvEducationBackground = findViewById(R.id.tv_education_background);
        mTvNational = findViewById(R.id.tv_national);
        mTvHeight = findViewById(R.id.tv_height);
        mTvWeight = findViewById(R.id.tv_weight);
        mTvMaritalStatus = findViewById(R.id.tv_marital_status);
        mTvPoliticsStatus = findViewById(R.id.tv_politics_status);
        mTvPhone = findViewById(R.id.tv_phone);
        mTvEmergencyContact = findViewById(R.id.tv_emergency_contact);
        mTvEmergencyContactPhone = findViewById(R.id.tv_emergency_contact_phone);
        mTvDiseasesHistory = findViewById(R.id.tv_diseases_history);
        mTvSpecialty = findViewById(R.id.tv_specialty);
        mTvIdCard = findViewById(R.id.tv_Id_card);
        mIvUploadId = findViewById(R.id.iv_upload_id);
        mImgHead = findViewById(R.id.img_head);
        mTvUserName = findViewById(R.id.tv_user_name);
        mTvUserOtherInfo = findViewById(R.id.tv_user_other_info);
        mIvFrontIdCard = findViewById(R.id.iv_front_id_card);
        mIvReverseSideIdCard = findViewById(R.id.iv_reverse_side_id_card);
        mTvUserInfo = findViewById(R.id.tv_user_info);
        mIvEditAddress = findViewById(R.id.iv_edit_address);
        mEtCurrentResidence = findViewById(R.id.et_current_residence);
        mEtRegisteredPermanent = findViewById(R.id.et_registered_permanent);
        mIvWorkExperience = findViewById(R.id.iv_work_experience);
        mRvWorkExperience = findViewById(R.id.rv_work_experience);
        mIvMilitaryService = findViewById(R.id.iv_military_service);
        mRvMilitaryService = findViewById(R.id.rv_military_service);
        mIvForeignLanguage = findViewById(R.id.iv_foreign_language);
        mRvForeignLanguage = findViewById(R.id.rv_foreign_language);
        mIvEditIdPic = findViewById(R.id.iv_edit_id_pic);
        mTvSecurityValidity = findViewById(R.id.tv_security_validity);
        mIvIdZheng = findViewById(R.id.iv_id_zheng);
        mIvIdZheng2 = findViewById(R.id.iv_id_zheng2);
        mIvCertificate = findViewById(R.id.iv_certificate);
        mRvProfessionalCertificate = findViewById(R.id.rv_professional_certificate);
        mIvDrivingEdit = findViewById(R.id.iv_driving_edit);
        mTvDriverType = findViewById(R.id.tv_driver_type);
        mTvDriverLicense = findViewById(R.id.tv_driver_license);
        mIvDrivingLicense = findViewById(R.id.iv_driving_license);
        mIvPersonalShow = findViewById(R.id.iv_personal_show);
        mRvPersonalShow = findViewById(R.id.rv_personal_show);
        mBtNextStep = findViewById(R.id.bt_next_step);
        mLlWorkExperience = findViewById(R.id.ll_work_experience);
        mLlMilitaryService = findViewById(R.id.ll_military_service);
        mLlForeignLanguage = findViewById(R.id.ll_foreign_language);
        mLlSecurityValidity = findViewById(R.id.ll_security_validity);
        mLlSecurityValidityContent = findViewById(R.id.ll_security_validity_content);
        mLlProfessionalCertificate = findViewById(R.id.ll_professional_certificate);
        mLlDriverLicense = findViewById(R.id.ll_driver_license);
        mRlDriverLicenseContent = findViewById(R.id.rl_driver_license_content);
        mLlPersonalShow = findViewById(R.id.ll_personal_show);

        // Same decision as onBackPressed, without the video check. A confirm dialog appears only
        // when the user is editing their own resume and some child screen has returned RESULT_OK;
        // otherwise the screen closes at once.
        mImgBack.setOnClickListener(v -> {

            if (isUpData&&isMyResume){

                MessageDialog.Builder dialog = new MessageDialog.Builder(this)
                        .setTitle("提示!")
                        .setMessage("您的简历信息已修改，简历信息提交后将重新审核，是否返回？")
                        // 确定按钮文本
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // Closing here drops the edits from submission; they are not sent
                                // for review unless the submit button is used.
                                finish();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        });

                dialog.show();
            }else {
                finish();
            }



        });

        mTvMainTitle.setText("完善简历信息");

        mRvForeignLanguage.setLayoutManager(new LinearLayoutManager(this));
        // Tapping a language row opens ForeignLanguageActivity with that record, so the editor can
        // change an existing entry. The list header path in onViewClick opens the same screen
        // without a record, to add one.
        mForeignLanguageAdapter=new ForeignLanguageAdapter(new ForeignLanguageAdapter.CallBack() {
            @Override
            public void onItemClick(ForeignLanguageBean.ObjBean.RecordsBean recordsBean) {
                Intent intent=new Intent(ImproveResumeInformationActivity.this,ForeignLanguageActivity.class);
                intent.putExtra("arg_my_resume",isMyResume);
                intent.putExtra("main_id",id);
                intent.putExtra("arg_language_data",recordsBean);
                startActivityForResult(intent,ForeignLanguageActivity.REQ_FOREIGN);
            }
        });

        mRvForeignLanguage.setAdapter(mForeignLanguageAdapter);

        // Looks the view up again; it is the same id already bound a few lines above, so the field
        // keeps the same view.
        mRvMilitaryService=findViewById(R.id.rv_military_service);
        mRvMilitaryService.setLayoutManager(new LinearLayoutManager(this));

        // Works like the language adapter: a row tap passes the record and the resume id under
        // REQ_MILITARY, which onActivityResult maps back to getMilitaryService.
        mMilitaryServiceAdapter=new MilitaryServiceAdapter(new MilitaryServiceAdapter.CallBack() {
            @Override
            public void onClickItem(MilitaryServiceBean.ObjBean.RecordsBean recordsBean) {
                Intent intent=new Intent(ImproveResumeInformationActivity.this,MilitaryServiceActivity.class);
                intent.putExtra("main_id",id);
                intent.putExtra("arg_military_data",recordsBean);
                intent.putExtra("arg_my_resume",isMyResume);
                startActivityForResult(intent,MilitaryServiceActivity.REQ_MILITARY);
            }
        });

        mRvMilitaryService.setAdapter(mMilitaryServiceAdapter);

        //工作经历
        mRvWorkExperience=findViewById(R.id.rv_work_experience);
        // Row taps pass the chosen work record for editing under REQ_WORK, so a RESULT_OK reply
        // re-fetches only the work list.
        mWorkExperienceAdapter =new WorkExperienceAdapter(new WorkExperienceAdapter.CallBack() {
            @Override
            public void onClickItem(WorkExperienceBean.ObjBean.RecordsBean recordsBean) {
                Intent intent=new Intent(ImproveResumeInformationActivity.this,WorkExperienceActivity.class);
                intent.putExtra("arg_work_data",recordsBean);
                intent.putExtra("arg_my_resume",isMyResume);
                intent.putExtra("main_id",id);
                startActivityForResult(intent,WorkExperienceActivity.REQ_WORK);
            }
        });

        mRvWorkExperience.setLayoutManager(new LinearLayoutManager(this));
        mRvWorkExperience.setAdapter(mWorkExperienceAdapter);

        // Certificates and personal photos scroll horizontally, unlike the three vertical lists
        // above. These two adapters take the activity instead of a click callback.
        mRvProfessionalCertificate.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        professionalCertificateAdapter=new ProfessionalCertificateAdapter(this);
        mRvProfessionalCertificate.setAdapter(professionalCertificateAdapter);

        mRvPersonalShow.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        personalShowAdapter=new PersonalShowAdapter(this);
        mRvPersonalShow.setAdapter(personalShowAdapter);

    }

    /**
     * Reads the mode flag, adjusts the dialog and button to match, then shows the base class
     * loading dialog before the first fetch. That dialog is dismissed in getPersonInfo's
     * callbacks.
     */
    private void initData() {
        isMyResume= getIntent().getBooleanExtra(ARG_MY_RESUME,false);

        if (!isMyResume){
            initDialog();
        }

        if (isMyResume){
            mBtNextStep.setText("保存，进入审核状态");
        }

        mLoadingDialog.show();
        getPersonInfo();

    }

    /**
     * Fetches every personal photo for the resume in one request: current 1 with size
     * Integer.MAX_VALUE asks for a single page large enough to hold all rows. It must run after id
     * is set, because the id is read when the URL is built.
     */
    private void getPersonalShow() {
        Map<String,Object> map=new HashMap<>(2);
        map.put("current", 1);
        map.put("size", Integer.MAX_VALUE);

        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan/personalphotos/list/?userid=" + id,
                map, new CallBackUTF8() {


                    @Override
                    public void onSuccess(Response response, String res) {
                        PersonalShowBean personalShowBean = GsonUtil.GsonToBean(res, PersonalShowBean.class);
                        // Status is compared as the string "200". Any other status leaves the
                        // adapter and the visibility untouched.
                        if (personalShowBean.getStatus().equals("200")) {
                            personalShowBeanObj = personalShowBean.getObj();
                            List<PersonalShowBean.ObjBean.RecordsBean> records = personalShowBeanObj.getRecords();
                            personalShowAdapter.setData(records);
                            // A non-empty list shows the small edit icon and hides the empty-state
                            // block. An empty or null list does the reverse, so exactly one of the
                            // two is visible after each 200 reply.
                            if (records!=null&&records.size()>0){
                                mIvPersonalShow.setVisibility(View.VISIBLE);
                                mLlPersonalShow.setVisibility(View.GONE);
                            }else {
                                mLlPersonalShow.setVisibility(View.VISIBLE);
                                mIvPersonalShow.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, IOException e) {

                    }

                    @Override
                    public void onComplete(String res) {

                    }
                });
    }

    /**
     * Same single-page request pattern as getPersonalShow, against the certificate list.
     * onActivityResult and the CertificateDeleteSuccess event both call it again to refresh.
     */
    private void getCertificate() {

        Map<String,Object> map=new HashMap<>(2);
        map.put("current", 1);
        map.put("size", Integer.MAX_VALUE);

        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan/professional/list/?userid=" + id, map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String res) {
                CertificateBean certificateBean = GsonUtil.GsonToBean(res, CertificateBean.class);

                // Only a "200" status updates the adapter; on any other status the previous list
                // stays on screen.
                if (certificateBean.getStatus().equals("200")){
                    List<CertificateBean.ObjBean.RecordsBean> records = certificateBean.getObj().getRecords();
                    professionalCertificateAdapter.setData(records);

                    if (records!=null&&records.size()>0){
                        mIvCertificate.setVisibility(View.VISIBLE);
                        mLlProfessionalCertificate.setVisibility(View.GONE);

                        // Stored only in this branch, so certificateBeanObj is never set from an
                        // empty reply.
                        certificateBeanObj = certificateBean.getObj();

                    }else {
                        mIvCertificate.setVisibility(View.GONE);
                            mLlProfessionalCertificate.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Call call, IOException e) {

            }

            @Override
            public void onComplete(String res) {

            }
        });

    }

    /**
     * Root fetch of the screen. It asks for the resume list by the logged-in user id read from
     * AcountUtils, fills every form field from the first record, and then starts the five
     * dependent list fetches. It is called again from onActivityResult whenever an editor that
     * changes the main record returns RESULT_OK.
     */
    private void getPersonInfo() {

        Map<String,Object> map=new HashMap<>(2);
        map.put("current", 1);
        map.put("size", Integer.MAX_VALUE);


        LoginUserInfo personData = AcountUtils.getPersonData();
        // This request is keyed by the login user id, unlike the section lists, which send the
        // resume record id held in id.
        long userid=personData.getObj().getUserid();

        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan/permyresume/list/?userid=" + userid, map, new CallBackUTF8() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response response, String res) {
                ShowLogUtils.d("TAG",res);
                // Dismissed before parsing, so a malformed body cannot leave the loading dialog on
                // screen.
                mLoadingDialog.dismiss();
                PersonInfoBean personInfoBean = GsonUtil.GsonToBean(res, PersonInfoBean.class);

                if (personInfoBean.getStatus().equals("200")){
                    List<PersonInfoBean.ObjBean.RecordsBean> records = personInfoBean.getObj().getRecords();

                    // Only the first record is used; any further records in the reply are ignored.
                    if (records!=null&&records.size()>0){
                        recordsBean = records.get(0);
                        // id is assigned before the five calls below because each of them builds
                        // its URL from this field when it runs.
                        id = recordsBean.getId();
                        getForeignLanguage();
                        getMilitaryService();
                        getWorkExperience();
                        getCertificate();
                        getPersonalShow();

                        mTvName.setText(recordsBean.getNames());
                        mTvIdNumber.setText(recordsBean.getIdnumber());
                        mTvAge.setText(recordsBean.getAges());
                        mTvSex.setText(recordsBean.getGender());
                        mTvDateOfBirth.setText(recordsBean.getBirthdate());
                        mTvEducationBackground.setText(recordsBean.getHighesteducation());
                        mTvNational.setText(recordsBean.getNation());

                        String height=recordsBean.getHeight();
                        // The unit suffix is added only to a non-empty value, so "175" shows as
                        // "175cm" while a missing height leaves the field unchanged instead of
                        // showing a bare "cm". Weight below follows the same rule with "kg".
                        if (!(height==null)&&!"".equals(height)){
                            mTvHeight.setText(height+"cm");
                        }

                        String weight=recordsBean.getWeight();
                        if (!(weight==null)&&!"".equals(weight)){
                            mTvWeight.setText(weight+"kg");
                        }
                        mTvMaritalStatus.setText(recordsBean.getMaritalstatus());
                        mTvPoliticsStatus.setText(recordsBean.getPoliticaloutlook());
                        mTvPhone.setText(recordsBean.getContactnumber());
                        mTvEmergencyContact.setText(recordsBean.getEmergencycontact());
                        mTvEmergencyContactPhone.setText(recordsBean.getEmergencycontactno());
                        mTvDiseasesHistory.setText(recordsBean.getDiseasehistory());
                        mTvSpecialty.setText(recordsBean.getSpecialty());
                        mTvOtherInfo.setText(recordsBean.getOtherinfo());
                        String residence = recordsBean.getCurrentresidence();
                        // The address is stored comma-separated and shown with spaces, so "A,B,C"
                        // is displayed as "A B C". A null value leaves the field as it was.
                        if (residence!=null){
                            String s2 = residence.replaceAll(",", " ");
                            mEtCurrentResidence.setText(s2);
                        }

                        String rs = recordsBean.getRegisteredresidence();
                        if (rs!=null){
                            String s2 = rs.replaceAll(",", " ");
                            mEtRegisteredPermanent.setText(s2);
                        }

                        String driverlicense=recordsBean.getDriverlicense();
                        // Both branches set the text, so a licence number removed on the server
                        // clears the old value on refresh. The driver type below does the same,
                        // with "C1" shown as "C1驾照".
                        if (driverlicense!=null&&!"".equals(driverlicense)){
                            mTvDriverLicense.setText(driverlicense);
                        }else {
                            mTvDriverLicense.setText("");
                        }

                        String drivertype=recordsBean.getDrivertype();
                        if (drivertype!=null&&!"".equals(drivertype)){
                            mTvDriverType.setText(drivertype+"驾照");
                        }else {
                            mTvDriverType.setText("");
                        }

                        String driverphoto=recordsBean.getDriverphoto();
                        // Server paths are relative and are prefixed with the server base before
                        // loading. The same rule applies to the licence, certificate and ID card
                        // photos below.
                        DSImageUtils.loadCenterCrop(ImproveResumeInformationActivity.this,"https://203.0.113.10:8080"+recordsBean.getHeadimg(),mImgHead);
                        String names = recordsBean.getNames();
                        // With no name on record, the header falls back to the login mobile
                        // number.
                        if (names == null||"".equals(names)) {
                            String mobile = personData.getObj().getUser().getMobile();
                            mTvUserName.setText(mobile);
                        }else {
                            mTvUserName.setText(names);
                        }

                        // Builds the header subtitle from age and education, for example ages "30"
                        // gives "30岁 · " followed by the education text.
                        mTvUserOtherInfo.setText(recordsBean.getAges()+"岁"+" "+"·"+" "+recordsBean.getHighesteducation());
                        // A driver's licence photo switches the section to its filled state: edit
                        // icon, content block and photo shown, and the empty-state block hidden.
                        // Without a photo the section shows only the empty-state block, which is
                        // also a tap target for DrivingLicenseActivity.
                        if (driverphoto!=null&&!"".equals(driverphoto)){
                            mIvDrivingEdit.setVisibility(View.VISIBLE);
                            mRlDriverLicenseContent.setVisibility(View.VISIBLE);
                            mLlDriverLicense.setVisibility(View.GONE);

                            mIvDrivingLicense.setVisibility(View.VISIBLE);
                            DSImageUtils.loadCenterCrop(ImproveResumeInformationActivity.this, "https://203.0.113.10:8080"+driverphoto,mIvDrivingLicense);

                        }else {
                            mIvDrivingEdit.setVisibility(View.GONE);
                            mRlDriverLicenseContent.setVisibility(View.GONE);
                            mLlDriverLicense.setVisibility(View.VISIBLE);

                            mIvDrivingLicense.setVisibility(View.GONE);
                        }
                        String photoaddress=recordsBean.getPhotoaddress();
                        // Whether the first security-certificate photo path is present decides the
                        // section's state. Both photos are loaded in the filled state, but only
                        // the first path is checked.
                        if (photoaddress!=null&&!"".equals(photoaddress)){
                            mIvEditIdPic.setVisibility(View.VISIBLE);
                            mLlSecurityValidity.setVisibility(View.GONE);
                            mLlSecurityValidityContent.setVisibility(View.VISIBLE);

                            DSImageUtils.loadCenterCrop(ImproveResumeInformationActivity.this,"https://203.0.113.10:8080"+photoaddress,mIvIdZheng);

                            DSImageUtils.loadCenterCrop(ImproveResumeInformationActivity.this,"https://203.0.113.10:8080"+recordsBean.getPhotoaddress2(),mIvIdZheng2);
                        }else {
                            mIvEditIdPic.setVisibility(View.GONE);
                            mLlSecurityValidity.setVisibility(View.VISIBLE);
                            mLlSecurityValidityContent.setVisibility(View.GONE);

                        }

                        String frontphoto=recordsBean.getFrontphoto();
                        // ID card images load only when a path exists; otherwise the views keep
                        // their layout placeholder, and tapping them in onViewClick opens the ID
                        // card editor instead.
                        if (frontphoto!=null&&!"".equals(frontphoto)){
                            DSImageUtils.loadCenterCrop(ImproveResumeInformationActivity.this, "https://203.0.113.10:8080"+frontphoto,mIvFrontIdCard);
                        }

                        String photoonback=recordsBean.getPhotoonback();
                        if (photoonback!=null&&!"".equals(photoonback)){
                            DSImageUtils.loadCenterCrop(ImproveResumeInformationActivity.this,"https://203.0.113.10:8080"+photoonback,mIvReverseSideIdCard);
                        }

                        // These listeners are set again on every successful fetch. They capture
                        // the paths read in this callback, so after a refresh the preview opens
                        // the newest photo. The relative path is passed as is; the server prefix
                        // is not added.
                        mIvDrivingLicense.setOnClickListener(v ->{
                            Intent intent = new Intent(ImproveResumeInformationActivity.this, ImageActivity.class);
                            intent.putExtra("image_path", driverphoto);
                            startActivity(intent);
                        });

                        mIvIdZheng.setOnClickListener(v->{
                            Intent intent = new Intent(ImproveResumeInformationActivity.this, ImageActivity.class);
                            intent.putExtra("image_path", photoaddress);
                            startActivity(intent);
                        });

                        mIvIdZheng2.setOnClickListener(v->{
                            Intent intent = new Intent(ImproveResumeInformationActivity.this, ImageActivity.class);
                            intent.putExtra("image_path", recordsBean.getPhotoaddress2());
                            startActivity(intent);
                        });

                        String validityterm=recordsBean.getValidityterm();
                        // Shows the certificate number with its label prefix, or clears the text
                        // when the value is missing.
                        if (validityterm!=null&&!"".equals(validityterm)){
                            mTvSecurityValidity.setText("保安证编号："+validityterm);
                        }else {
                            mTvSecurityValidity.setText("");
                        }
                    }else {
                        // No resume record yet: shows the mobile number and puts the licence and
                        // security-certificate sections into their empty state. recordsBean stays
                        // null, so onViewClick blocks every section except the
                        // personal-information editor.
                        String mobile = personData.getObj().getUser().getMobile();
                        mTvUserName.setText(mobile);
                        mIvEditIdPic.setVisibility(View.GONE);

                        mIvDrivingEdit.setVisibility(View.GONE);
                        mIvDrivingLicense.setVisibility(View.GONE);
                        mRlDriverLicenseContent.setVisibility(View.GONE);
                        mLlDriverLicense.setVisibility(View.VISIBLE);

                        mLlSecurityValidity.setVisibility(View.VISIBLE);
                        mLlSecurityValidityContent.setVisibility(View.GONE);

                    }

                }


            }

            @Override
            public void onError(Call call, IOException e) {
                // A network failure dismisses the loading dialog and shows the exception message.
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(e.getMessage());
            }

            @Override
            public void onComplete(String res) {
                // Dismisses the dialog here as well and toasts whatever string this callback
                // receives.
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(res);
            }
        });
    }



    /**
     * Same single-page fetch as the other lists, but success is judged with isSuccess() instead of
     * comparing the status string to "200".
     */
    private void getWorkExperience() {

        Map<String,Object> map=new HashMap<>(2);
        map.put("current", 1);
        map.put("size", Integer.MAX_VALUE);
        String url = "https://203.0.113.10:8080/ebaoan/workexperience/list/?userid=" + id;

        OkHttpManager.getInstance().postJson(url, map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String res) {

                WorkExperienceBean workExperienceBean = GsonUtil.GsonToBean(res, WorkExperienceBean.class);

                // A failed reply keeps the previous rows and visibility on screen.
                if (workExperienceBean.isSuccess()){
                    List<WorkExperienceBean.ObjBean.RecordsBean> records = workExperienceBean.getObj().getRecords();
                    mWorkExperienceAdapter.setData(records);
                    if (records!=null&&records.size()>0){
                        mIvWorkExperience.setVisibility(View.VISIBLE);
                        mLlWorkExperience.setVisibility(View.GONE);
                    }else {
                        mLlWorkExperience.setVisibility(View.VISIBLE);
                        mIvWorkExperience.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Call call, IOException e) {

            }

            @Override
            public void onComplete(String res) {

            }
        });

    }


    /**
     * Loads all military-service rows for the resume. Called from getPersonInfo and again after
     * MilitaryServiceActivity returns RESULT_OK.
     */
    private void getMilitaryService() {

        Map<String,Object> map=new HashMap<>(2);
        map.put("current", 1);
        map.put("size", Integer.MAX_VALUE);

        String url = "https://203.0.113.10:8080/ebaoan/militaryservice/list/?userid=" + id;

        OkHttpManager.getInstance().postJson(url, map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String res) {

                MilitaryServiceBean militaryServiceBean = GsonUtil.GsonToBean(res, MilitaryServiceBean.class);

                if (militaryServiceBean.getStatus().equals("200")){
                    List<MilitaryServiceBean.ObjBean.RecordsBean> records = militaryServiceBean.getObj().getRecords();
                    mMilitaryServiceAdapter.setData(records);

                    // The edit icon and the empty-state block swap visibility depending on whether
                    // any rows came back.
                    if (records!=null&&records.size()>0){
                        mIvMilitaryService.setVisibility(View.VISIBLE);
                        mLlMilitaryService.setVisibility(View.GONE);
                    }else {
                        mIvMilitaryService.setVisibility(View.GONE);
                        mLlMilitaryService.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onError(Call call, IOException e) {

            }

            @Override
            public void onComplete(String res) {

            }
        });
    }

    /**
     * Loads all foreign-language rows for the resume id. Its error and complete callbacks do
     * nothing, so a failure leaves the section as it was.
     */
    private void getForeignLanguage() {

        Map<String,Object> map=new HashMap<>(2);
        map.put("current", 1);
        map.put("size", Integer.MAX_VALUE);

        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan/foreignlangua/list/?userid=" + id, map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String res) {
                ShowLogUtils.d("TAG",res);

                ForeignLanguageBean foreignLanguageBean = GsonUtil.GsonToBean(res, ForeignLanguageBean.class);
               if (foreignLanguageBean.getStatus().equals("200")) {
                   List<ForeignLanguageBean.ObjBean.RecordsBean> records = foreignLanguageBean.getObj().getRecords();
                   mForeignLanguageAdapter.setData(records);

                   if (records!=null&&records.size()>0){
                       mIvForeignLanguage.setVisibility(View.VISIBLE);
                       mLlForeignLanguage.setVisibility(View.GONE);
                   }else {
                       mLlForeignLanguage.setVisibility(View.VISIBLE);

                       mIvForeignLanguage.setVisibility(View.GONE);
                   }
               }
            }

            @Override
            public void onError(Call call, IOException e) {

            }

            @Override
            public void onComplete(String res) {

            }
        });
    }

    /**
     * Sends the resume for review by writing shstatus "1" to the current record with a PUT.
     * Without a record it returns silently; the submit button already checks this before calling.
     */
    private void submitAuditInterface(){

        if (recordsBean==null){
            return;
        }

        Map<String,Object> map=new HashMap<>();
        map.put("shstatus","1");
        OkHttpManager.getInstance().putJson("https://203.0.113.10:8080/ebaoan/permyresume/custom/" + recordsBean.getId(), map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String res) {
                mLoadingDialog.dismiss();
                HttpResBean httpResBean = GsonUtil.GsonToBean(res, HttpResBean.class);

                if (httpResBean.isSuccess()){

                    // Posts FaceSuccess. This activity also subscribes to that event and finishes
                    // on it, in addition to the explicit finish below.
                    EventBus.getDefault().post(new FaceSuccess());

                    // Opens the review progress screen with business status "1", the in-review
                    // state named by the inline comment.
                    Intent intent=new Intent(ImproveResumeInformationActivity.this,ReviewProgressActivity.class);
                    intent.putExtra("arg_business_status","1");//审核中
                    startActivity(intent);
                    finish();
                }else {
                    // On a rejected submit the server message is shown and the screen stays open
                    // for more edits.
                    ZJToastUtil.showShort(httpResBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, IOException e) {

            }

            @Override
            public void onComplete(String res) {

            }
        });
    }


    /**
     * Single click dispatcher, passed to the base class first. Each case opens one section editor
     * with startActivityForResult, so its RESULT_OK reply is routed in onActivityResult. Every
     * case except the personal-information editor and the avatar first requires recordsBean and
     * otherwise shows a "complete personal info first" toast.
     */
    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);

        switch (view.getId()){
            case R.id.iv_personal_show:
            case R.id.ll_personal_show:

                if (recordsBean == null) {
                    ZJToastUtil.showShort("请完先善个人信息！");
                    return;
                }

                // Passes the resume id, the mode flag and the last photo page to
                // PersonalShowActivity.
                Intent Personalshow=new Intent(this,PersonalShowActivity.class);
                Personalshow.putExtra("main_id",id);
                Personalshow.putExtra("arg_my_resume",isMyResume);
                Personalshow.putExtra("arg_personal_show",personalShowBeanObj);
                startActivityForResult(Personalshow,PersonalShowActivity.REQ_PERSON);
                break;
            case R.id.ll_professional_certificate:
            case R.id.iv_certificate:

                if (recordsBean == null) {
                    ZJToastUtil.showShort("请完先善个人信息！");
                    return;
                }
                // The certificate editor gets the whole resume record plus the last non-empty
                // certificate page.
                Intent certificate=new Intent(this,ProfessionalCertificateActivity.class);
                certificate.putExtra("arg_certificate",recordsBean);
                certificate.putExtra("arg_my_resume",isMyResume);
                certificate.putExtra("arg_certificate_list",certificateBeanObj);
                startActivityForResult(certificate,ProfessionalCertificateActivity.REQ_PROFESSIONAL);
                break;
            case R.id.ll_work_experience:
            case R.id.iv_work_experience:

                if (recordsBean == null) {
                    ZJToastUtil.showShort("请完先善个人信息！");
                    return;
                }

                // Opens the work editor without a record, which is the add path; row taps in the
                // adapter pass a record to edit.
                Intent workEexperience=new Intent(this,WorkExperienceActivity.class);
                workEexperience.putExtra("main_id",id);
                workEexperience.putExtra("arg_my_resume",isMyResume);
                startActivityForResult(workEexperience,WorkExperienceActivity.REQ_WORK);
                break;
            case R.id.ll_military_service:
            case R.id.iv_military_service:
                if (recordsBean == null) {
                    ZJToastUtil.showShort("请完先善个人信息！");
                    return;
                }
                Intent  intent=new Intent(this,MilitaryServiceActivity.class);
                intent.putExtra("main_id",id);
                intent.putExtra("arg_my_resume",isMyResume);
                startActivityForResult(intent,MilitaryServiceActivity.REQ_MILITARY);
                break;
            case R.id.ll_driver_license:
            case R.id.iv_driving_edit:

                if (recordsBean == null) {
                    ZJToastUtil.showShort("请完先善个人信息！");
                    return;
                }
                Intent driving=new Intent(this,DrivingLicenseActivity.class);
                driving.putExtra("arg_driving",recordsBean);
                driving.putExtra("arg_my_resume",isMyResume);
                startActivityForResult(driving,DrivingLicenseActivity.REQ_DRIVING);
                break;
            // Submission checks run in order and stop at the first failure: resume record present;
            // in my-resume mode at least one edit made; both ID card photos present; current
            // residence present. Only when all pass is submitAuditInterface called. The values
            // come from recordsBean as last fetched, so they reflect the most recent
            // getPersonInfo.
            case R.id.bt_next_step:
                if (recordsBean==null){
                    ZJToastUtil.showShort("请完先善个人信息！");
                    return;
                }

                // Someone editing their own resume must change something first. When isMyResume is
                // false, submitting without edits is allowed.
                if (!isUpData&&isMyResume){
                    ZJToastUtil.showShort("您没有编辑过简历无法提交！");
                    return;
                }

                // Both the front and the back ID card photo must be non-empty; either one missing
                // stops submission.
                if (recordsBean.getFrontphoto()==null||"".equals(recordsBean.getFrontphoto())||recordsBean.getPhotoonback()==null||"".equals(recordsBean.getPhotoonback())){
                    ZJToastUtil.showShort("请先上传身份证！");
                }else if (recordsBean.getCurrentresidence()==null||"".equals(recordsBean.getCurrentresidence())){
                    ZJToastUtil.showShort("请先完善地址信息！");
                }else {
                    submitAuditInterface();
                }

                break;
            // The address editor receives the whole record and returns under REQ_ADDRESS, which
            // triggers a full getPersonInfo refresh.
            case R.id.iv_edit_address:
            case R.id.ll_address:
                if (recordsBean == null) {
                    ZJToastUtil.showShort("请完先善个人信息！");
                    return;
                }
                Intent add=new Intent(this,AddressInformationActivity.class);
                add.putExtra("arg_address",recordsBean);
                add.putExtra("arg_my_resume",isMyResume);
                startActivityForResult(add,AddressInformationActivity.REQ_ADDRESS);
                break;
            case R.id.iv_edit_id_pic:
            case R.id.ll_security_validity:

                if (recordsBean == null) {
                    ZJToastUtil.showShort("请完先善个人信息！");
                    return;
                }
                Intent security=new Intent(this,SecurityQualificationCertificateActivity.class);
                security.putExtra("arg_security",recordsBean);
                security.putExtra("arg_my_resume",isMyResume);
                startActivityForResult(security,SecurityQualificationCertificateActivity.REQ_SECURITY);
                break;
            // This case has no null check, so it stays reachable before any resume exists.
            // recordsBean may then be sent as null, letting PersonalInformationActivity create the
            // first record.
            case R.id.iv_compile_person_info:
            case R.id.ll_user_info_parent:
                Intent intent1=new Intent(this,PersonalInformationActivity.class);
                intent1.putExtra("arg_person_info",recordsBean);
                intent1.putExtra("arg_my_resume",isMyResume);
                startActivityForResult(intent1,PersonalInformationActivity.REQ_PERSON_INFO);
                break;
            case R.id.iv_foreign_language:
            case R.id.ll_foreign_language:
                if (recordsBean == null) {
                    ZJToastUtil.showShort("请完先善个人信息！");
                    return;
                }
                Intent intent0=new Intent(this,ForeignLanguageActivity.class);
                intent0.putExtra("main_id",id);
                intent0.putExtra("arg_my_resume",isMyResume);
                startActivityForResult(intent0,ForeignLanguageActivity.REQ_FOREIGN);
                break;
            // The avatar is picked and uploaded here; the result comes back as
            // PictureConfig.CHOOSE_REQUEST.
            case R.id.img_head:
                toChoosePic();
                break;
            case R.id.iv_upload_id:

                if (recordsBean == null) {
                    ZJToastUtil.showShort("请完先善个人信息！");
                    return;
                }
                // This local Intent is named id, which hides the id field from here to the end of
                // the switch block. The later cases therefore do not use the field by that name.
                Intent id=new Intent(this,IdentityCardActivity.class);
                id.putExtra("arg_identity",recordsBean);
                id.putExtra("arg_my_resume",isMyResume);
                startActivityForResult(id,IdentityCardActivity.REQ_IDENTITY);
                break;

            case R.id.iv_front_id_card:
                if (recordsBean == null) {
                    ZJToastUtil.showShort("请完先善个人信息！");
                    return;
                }
                // An existing front photo opens the full-screen preview; a missing one opens the
                // ID card editor, so a single tap either views the photo or uploads it.
                String frontphoto = recordsBean.getFrontphoto();
                if(frontphoto!=null&&!"".equals(frontphoto)){
                    Intent intent2 = new Intent(this, ImageActivity.class);
                    intent2.putExtra("image_path", frontphoto);
                    startActivity(intent2);
                }else {
                    Intent id0=new Intent(this,IdentityCardActivity.class);
                    id0.putExtra("arg_identity",recordsBean);
                    id0.putExtra("arg_my_resume",isMyResume);
                    startActivityForResult(id0,IdentityCardActivity.REQ_IDENTITY);
                }

                break;
            case R.id.iv_reverse_side_id_card:

                if (recordsBean == null) {
                    ZJToastUtil.showShort("请完先善个人信息！");
                    return;
                }

                // Same view-or-upload choice for the back of the ID card.
                String photoonback = recordsBean.getPhotoonback();
                if(photoonback!=null&&!"".equals(photoonback)){
                    Intent intent2 = new Intent(this, ImageActivity.class);
                    intent2.putExtra("image_path", photoonback);
                    startActivity(intent2);
                }else {
                    Intent id1=new Intent(this,IdentityCardActivity.class);
                    id1.putExtra("arg_identity",recordsBean);
                    id1.putExtra("arg_my_resume",isMyResume);
                    startActivityForResult(id1,IdentityCardActivity.REQ_IDENTITY);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Opens the picture selector for a single image, with the camera offered, cropping and a
     * circular dimmed crop overlay, and compression at quality 80. The result is returned to
     * onActivityResult under CHOOSE_REQUEST. The selection mode is MULTIPLE, but max and min of 1
     * mean exactly one image is returned.
     */
    private void toChoosePic() {

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(false)
                .isUseCustomCamera(false)
                .isWithVideoImage(true)
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isOriginalImageControl(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .isSingleDirectReturn(false)
                .isPreviewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(true)
                .isCompress(true)
                .compressQuality(80)
                .synOrAsy(true)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .isOpenClickSound(false)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Uploads the picked avatar file. On a "200" reply it writes the returned URL into the cached
     * login data, saves it, and then stores it on the resume through upPersonInfo. If no login
     * data is cached, the resume is not updated.
     */
    private void upImagae(String path){
        HashMap<String, Object> params = new HashMap<>();

        OkHttpManager.getInstance().upLoadOneFileList("https://203.0.113.10:8080/member/user/importHead", params, path, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String res) {

                UpLoadFileBean upLoadFileBean = GsonUtil.GsonToBean(res,  UpLoadFileBean.class);

                if (upLoadFileBean.getStatus().equals("200")){
                    String src=upLoadFileBean.getObj().getUrl();
                    LoginUserInfo personData = AcountUtils.getPersonData();
                    if (personData!= null) {
                        personData.getObj().getUser().setHeadUrl(src);
                        AcountUtils.savePersonData(personData);
                        // Runs only after the upload reply, because the resume update needs the
                        // server URL, not the local file path.
                        upPersonInfo(src);
                    }
                }else {
                    ZJToastUtil.showShort(upLoadFileBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                ZJToastUtil.showShort(e.getMessage());
            }

            @Override
            public void onComplete(String res) {
                ZJToastUtil.showShort(res);
            }
        });
    }

    /**
     * Writes the new head image URL and the user id onto the current resume record with a PUT. It
     * does nothing when no record exists. requireNonNull throws if no login data is cached at this
     * point.
     */
    private void upPersonInfo(String headImg) {
        if (recordsBean==null){
            return;
        }

        Map<String,Object> map=new HashMap<>();
        map.put("headimg",headImg);
        long userid = Objects.requireNonNull(AcountUtils.getPersonData()).getObj().getUserid();
        map.put("userid",userid);

        OkHttpManager.getInstance().putJson("https://203.0.113.10:8080/ebaoan/permyresume/custom/"+ recordsBean.getId(), map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String res) {
                // The reply is parsed only for its status and message; a non-"200" status shows
                // the server message.
                AddAddressBean addAddressBean = GsonUtil.GsonToBean(res, AddAddressBean.class);
                if (!addAddressBean.getStatus().equals("200")){
                    ZJToastUtil.showShort(addAddressBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                ZJToastUtil.showShort(e.getMessage());
            }

            @Override
            public void onComplete(String res) {
                ZJToastUtil.showShort(res);
            }
        });
    }

    /**
     * 监听返回键
     */
    @Override
    public void onBackPressed() {
        // Jzvd.backPress() returns true when a video player consumed the press, for example by
        // leaving full screen. The activity then stays open.
        if (Jzvd.backPress()) {
            return;
        }
       // Mirrors the back-arrow logic: unsent edits to one's own resume prompt before leaving; any
       // other case falls through to the default back handling.
       if (isUpData&&isMyResume){

           MessageDialog.Builder dialog = new MessageDialog.Builder(this)
                   .setTitle("提示!")
                   .setMessage("您的简历信息已修改，简历信息提交后将重新审核，是否返回？")
                   // 确定按钮文本
                   .setConfirm(getString(R.string.common_confirm))
                   .setCancel(getString(R.string.common_cancel))
                   .setListener(new MessageDialog.OnListener() {

                       @Override
                       public void onConfirm(BaseDialog dialog) {
                           finish();
                       }

                       @Override
                       public void onCancel(BaseDialog dialog) {

                       }
                   });

           dialog.show();
       } else {
           super.onBackPressed();
       }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled child screens change nothing. Any RESULT_OK marks the resume as edited before
        // routing by request code. Case labels must be distinct constants, so the request codes of
        // these screens cannot collide.
        if (resultCode == Activity.RESULT_OK){
            isUpData=true;
            switch (requestCode){

                case ProfessionalCertificateActivity.REQ_PROFESSIONAL:
                    getCertificate();
                    break;
                case PersonalShowActivity.REQ_PERSON:
                    getPersonalShow();
                    break;
                case ForeignLanguageActivity.REQ_FOREIGN:
                    getForeignLanguage();
                    break;
                case MilitaryServiceActivity.REQ_MILITARY:
                    getMilitaryService();
                    break;
                case WorkExperienceActivity.REQ_WORK:
                    getWorkExperience();
                    break;
                // These editors change fields of the main record itself, so the whole resume is
                // reloaded. That also reruns the five list fetches.
                case PersonalInformationActivity.REQ_PERSON_INFO:
                case SecurityQualificationCertificateActivity.REQ_SECURITY:
                case DrivingLicenseActivity.REQ_DRIVING:
                case AddressInformationActivity.REQ_ADDRESS:
                case IdentityCardActivity.REQ_IDENTITY:
                    getPersonInfo();
                    break;
                case PictureConfig.CHOOSE_REQUEST: // 上传头像
                    // Uses the original path when the user chose to send the original, and
                    // otherwise the cropped file. The local image is shown at once, while the
                    // upload finishes in the background.
                    List<LocalMedia> selectList =PictureSelector.obtainMultipleResult(data);
                    String cutPath = selectList.get(0).isOriginal() ? selectList.get(0).getOriginalPath() : selectList.get(0).getCutPath();//原图不裁剪
                    upImagae(cutPath);
                    DSImageUtils.loadFitCenter(this,cutPath,mImgHead);
                    break;
                default:
                    break;
            }

        }

    }

    /**
     * Refreshes the certificate list when another screen reports a deletion, since that change
     * does not come back through onActivityResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CertificateDeleteSuccess messageEvent) {
            getCertificate();
    }

    /**
     * Closes this screen on FaceSuccess, the event posted after a successful submit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FaceSuccess messageEvent) {
        finish();
    }

    /**
     * Reloads personal photos after a deletion reported from elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PersonShowDeleteSuccess messageEvent) {
        getPersonalShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
