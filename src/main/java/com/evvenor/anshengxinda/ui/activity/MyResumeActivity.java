/*
 * Shows the signed-in user's resume: personal details, addresses, driving licence and ID photos,
 * and lists of foreign languages, military service, work experience, professional certificates and
 * personal-show photos. Loading starts in getPersonInfo. It fetches the resume for the stored user
 * id, keeps the first record and its id, and fills the views. Only then does it fire the five list
 * requests, each of which sends that id as its userid query parameter. Clicks open editor screens
 * with startActivityForResult, and onActivityResult re-fetches only the section whose request code
 * came back OK. Choosing a new head image uploads the file, then writes the returned URL into the
 * stored login data and into the resume record.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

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
import com.evvenor.anshengxinda.bean.LoginUserInfo;
import com.evvenor.anshengxinda.bean.MilitaryServiceBean;
import com.evvenor.anshengxinda.bean.PersonInfoBean;
import com.evvenor.anshengxinda.bean.PersonalShowBean;
import com.evvenor.anshengxinda.bean.UpLoadFileBean;
import com.evvenor.anshengxinda.bean.WorkExperienceBean;
import com.evvenor.anshengxinda.event.CertificateDeleteSuccess;
import com.evvenor.anshengxinda.event.PersonShowDeleteSuccess;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.DSImageUtils;
import com.evvenor.anshengxinda.tools.GlideEngine;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ShowLogUtils;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.widget.MyCircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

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
 * The shared state is recordsBean and id. Both stay null until a resume record arrives, and the
 * list requests, the editor launches and the head-image update all read them.
 */
public class MyResumeActivity extends DSBaseActivity {


    private ImageView mImgBack;
    private TextView mTvMainTitle;
    /**
     * Each adapter is created once in initView and reused; the list requests only swap data into
     * it with setData.
     */
    private MilitaryServiceAdapter mMilitaryServiceAdapter;
    private ForeignLanguageAdapter mForeignLanguageAdapter;
    private WorkExperienceAdapter mWorkExperienceAdapter;
    private AppCompatTextView mTvDriverLicense;
    private AppCompatTextView mTvDriverType;
    private TextView mTvName;
    private TextView mTvIdNumber;
    private TextView mTvAge;
    private TextView mTvSex;
    private TextView mTvOtherInfo;
    private TextView mTvDateOfBirth;
    private TextView mTvEducationBackground;
    private TextView mTvNational;
    private TextView mTvHeight;
    private TextView mTvWeight;
    private TextView mTvMaritalStatus;
    private TextView mTvPoliticsStatus;
    private TextView mTvPhone;
    private TextView mTvEmergencyContact;
    private TextView mTvEmergencyContactPhone;
    private TextView mTvDiseasesHistory;
    private TextView mTvSpecialty;
    private RecyclerView mRvMilitaryService;
    private RelativeLayout mLayoutPhone;
    private RecyclerView mRvForeignLanguage;
    private ImageView mIvRightJiantou;
    private RelativeLayout mLayoutMywallet;
    /**
     * Resume record id taken from the first record in getPersonInfo. It is sent as the userid
     * query parameter of every section list request and as the main_id extra when opening add
     * screens, so it is null before the first successful profile load.
     */
    private String id;
    /**
     * First record of the last successful profile response. Editor screens receive it as an extra,
     * and upPersonInfo returns early while it is null.
     */
    private PersonInfoBean.ObjBean.RecordsBean recordsBean;
    /**
     * The two address EditTexts are only filled from the server record here; the edit-address
     * button opens a separate screen instead of reading them.
     */
    private AppCompatEditText mEtRegisteredPermanent;
    private AppCompatEditText mEtCurrentResidence;
    private ImageView mIvDrivingLicense;
    private RecyclerView mRvWorkExperience;
    private AppCompatImageView mIvReverseSideIdCard;
    private AppCompatImageView mIvFrontIdCard;
    private ImageView mIvIdZheng;
    private TextView mTvUserName;
    private TextView mTvUserOtherInfo;
    private MyCircleImageView mImgHead;
    private RecyclerView mRvPersonalShow;
    /**
     * Last loaded personal-show list object, handed to the personal-show editor so it starts from
     * the current items.
     */
    private PersonalShowBean.ObjBean personalShowBeanObj;
    private PersonalShowAdapter personalShowAdapter;
    private ImageView mIvIdZheng2;
    private TextView mTvPhoneText;
    private RecyclerView mRvProfessionalCertificate;
    private ProfessionalCertificateAdapter professionalCertificateAdapter;
    /**
     * Last loaded certificate list object, passed with the resume record to the certificate
     * editor.
     */
    private CertificateBean.ObjBean certificateBeanObj;
    private AppCompatTextView mTvUserInfo;

    /**
     * Registers with EventBus before any views exist, so delete events can arrive as soon as
     * creation finishes; the matching unregister is in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_my_resume);
        // initView must run before initData because the profile callback writes into the views and
        // adapters that initView looks up and creates.
        initView();

        initData();
    }

    /**
     * Views looked up in initView but declared here, between methods.
     */
    private ImageView mIvEditInfo;
    private AppCompatTextView mTvSecurityValidity;
    private ImageView mIvEditIdPic;

    /**
     * Binds all views, sets the title, and attaches a vertical or horizontal layout manager and
     * adapter to each of the five lists. No data is loaded here.
     */
    private void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvMainTitle = findViewById(R.id.tv_main_title);
        // Back arrow simply finishes the screen; it does not go through onBackPressed, so the
        // video-player check there is skipped.
        mImgBack.setOnClickListener(v -> finish());
        mTvUserName = findViewById(R.id.tv_user_name);
        mTvUserOtherInfo = findViewById(R.id.tv_user_other_info);
        mIvRightJiantou = findViewById(R.id.iv_right_jiantou);
        mLayoutMywallet = findViewById(R.id.layout_mywallet);
        mIvEditInfo = findViewById(R.id.iv_edit_info);

        mTvName = findViewById(R.id.tv_name);
        mTvIdNumber = findViewById(R.id.tv_id_number);
        mTvAge = findViewById(R.id.tv_age);
        mTvSex = findViewById(R.id.tv_sex);
        mTvOtherInfo = findViewById(R.id.tv_other_info);
        mTvDateOfBirth = findViewById(R.id.tv_date_of_birth);
        mTvEducationBackground = findViewById(R.id.tv_education_background);
        mTvNational = findViewById(R.id.tv_national);
        mTvHeight = findViewById(R.id.tv_height);
        mTvWeight = findViewById(R.id.tv_weight);
        mTvMaritalStatus = findViewById(R.id.tv_marital_status);
        mTvPoliticsStatus = findViewById(R.id.tv_politics_status);
        mTvPhone = findViewById(R.id.tv_phone);
        mImgHead = findViewById(R.id.img_head);
        mTvPhoneText = findViewById(R.id.tv_phone_text);
        mTvEmergencyContact = findViewById(R.id.tv_emergency_contact);
        mLayoutPhone = findViewById(R.id.layout_phone);
        mTvEmergencyContactPhone = findViewById(R.id.tv_emergency_contact_phone);
        mTvDiseasesHistory = findViewById(R.id.tv_diseases_history);
        mTvSpecialty = findViewById(R.id.tv_specialty);
        mTvUserInfo = findViewById(R.id.tv_user_info);

        mIvIdZheng2 = findViewById(R.id.iv_id_zheng2);

        mEtCurrentResidence = findViewById(R.id.et_current_residence);
        mEtRegisteredPermanent = findViewById(R.id.et_registered_permanent);

        mTvMainTitle.setText("我的简历");
        mRvForeignLanguage = findViewById(R.id.rv_foreign_language);
        mTvDriverType = findViewById(R.id.tv_driver_type);
        mTvDriverLicense = findViewById(R.id.tv_driver_license);
        mIvDrivingLicense = findViewById(R.id.iv_driving_license);
        mIvFrontIdCard = findViewById(R.id.iv_front_id_card);
        mIvReverseSideIdCard = findViewById(R.id.iv_reverse_side_id_card);

        mRvForeignLanguage.setLayoutManager(new LinearLayoutManager(this));
        // Tapping an existing language entry opens the editor with that record, under the same
        // request code as adding one. A RESULT_OK return therefore reloads the language list
        // either way.
        mForeignLanguageAdapter = new ForeignLanguageAdapter(new ForeignLanguageAdapter.CallBack() {
            @Override
            public void onItemClick(ForeignLanguageBean.ObjBean.RecordsBean data) {
                Intent foreignLanguageActivity = new Intent(MyResumeActivity.this, ForeignLanguageActivity.class);
                foreignLanguageActivity.putExtra("arg_language_data", data);
                startActivityForResult(foreignLanguageActivity, ForeignLanguageActivity.REQ_FOREIGN);
            }
        });
        mRvForeignLanguage.setAdapter(mForeignLanguageAdapter);

        mRvMilitaryService = findViewById(R.id.rv_military_service);
        mRvMilitaryService.setLayoutManager(new LinearLayoutManager(this));
        // Same pattern as languages: an existing military-service record goes to the editor as an
        // extra, and the result reloads only this list.
        mMilitaryServiceAdapter = new MilitaryServiceAdapter(new MilitaryServiceAdapter.CallBack() {
            @Override
            public void onClickItem(MilitaryServiceBean.ObjBean.RecordsBean data) {
                Intent militaryServiceActivity = new Intent(MyResumeActivity.this, MilitaryServiceActivity.class);
                militaryServiceActivity.putExtra("arg_military_data", data);
                startActivityForResult(militaryServiceActivity, MilitaryServiceActivity.REQ_MILITARY);
            }
        });
        mRvMilitaryService.setAdapter(mMilitaryServiceAdapter);

        mRvWorkExperience = findViewById(R.id.rv_work_experience);
        // Work-experience taps pass the tapped record to the editor; onActivityResult maps
        // REQ_WORK back to getWorkExperience.
        mWorkExperienceAdapter = new WorkExperienceAdapter(new WorkExperienceAdapter.CallBack() {
            @Override
            public void onClickItem(WorkExperienceBean.ObjBean.RecordsBean data) {
                Intent workExperienceActivity =
                        new Intent(MyResumeActivity.this, WorkExperienceActivity.class);
                workExperienceActivity.putExtra("arg_work_data", data);
                startActivityForResult(workExperienceActivity, WorkExperienceActivity.REQ_WORK);
            }
        });

        mRvWorkExperience.setLayoutManager(new LinearLayoutManager(this));
        mRvWorkExperience.setAdapter(mWorkExperienceAdapter);

        mIvIdZheng = findViewById(R.id.iv_id_zheng);
        mRvPersonalShow = findViewById(R.id.rv_personal_show);

        mIvEditIdPic = findViewById(R.id.iv_edit_id_pic);
        mTvSecurityValidity = findViewById(R.id.tv_security_validity);

        mRvProfessionalCertificate = findViewById(R.id.rv_professional_certificate);
        // Certificates and personal-show photos scroll sideways, unlike the three vertical text
        // lists above.
        mRvProfessionalCertificate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                                                                            false));
        professionalCertificateAdapter = new ProfessionalCertificateAdapter(this);
        mRvProfessionalCertificate.setAdapter(professionalCertificateAdapter);

        mRvPersonalShow.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        personalShowAdapter = new PersonalShowAdapter(this);
        mRvPersonalShow.setAdapter(personalShowAdapter);
    }

    /**
     * Kept as a single call because every other request depends on the id that getPersonInfo sets.
     */
    private void initData() {
        getPersonInfo();
    }

    /**
     * Loads the personal-show photos for the current id. It is called after a profile load, after
     * the personal-show editor returns OK, and on a PersonShowDeleteSuccess event.
     */
    private void getPersonalShow() {
        Map<String, Object> map = new HashMap<>(2);
        // Asks for page 1 with a page size of Integer.MAX_VALUE, the largest int, so the request
        // does not cap how many records come back in that page. The same paging pair is used by
        // every list request in this screen.
        map.put("current", 1);
        map.put("size", Integer.MAX_VALUE);
        OkHttpManager.getInstance()
                     .postJson("https://203.0.113.1:8080/ebaoan/personalphotos/list/?userid=" + id
                             , map, new CallBackUTF8() {
                    @Override
                    public void onSuccess(Response response, String result) {
                        PersonalShowBean personalShowBean = GsonUtil.GsonToBean(result, PersonalShowBean.class);
                        // Only a status of "200" updates the screen. Any other status, and the
                        // empty onError, leave the previous list and stored object unchanged.
                        if (personalShowBean.getStatus().equals("200")) {
                            personalShowBeanObj = personalShowBean.getObj();
                            List<PersonalShowBean.ObjBean.RecordsBean> records = personalShowBeanObj.getRecords();
                            // The whole list object is kept in personalShowBeanObj as well as
                            // being shown, because the personal-show editor receives it when
                            // launched.
                            personalShowAdapter.setData(records);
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
     * Loads professional certificates the same way. It runs after a profile load, after the
     * certificate editor returns OK, and on a CertificateDeleteSuccess event.
     */
    private void getCertificate() {
        Map<String, Object> map = new HashMap<>(2);
        map.put("current", 1);
        map.put("size", Integer.MAX_VALUE);
        OkHttpManager.getInstance()
                     .postJson("https://203.0.113.1:8080/ebaoan/professional/list/?userid=" + id
                             , map, new CallBackUTF8() {
                    @Override
                    public void onSuccess(Response response, String result) {
                        CertificateBean certificateBean = GsonUtil.GsonToBean(result, CertificateBean.class);
                        if (certificateBean.getStatus().equals("200")) {
                            // Stored so the certificate editor can be opened with the current
                            // list.
                            certificateBeanObj = certificateBean.getObj();
                            List<CertificateBean.ObjBean.RecordsBean> records = certificateBeanObj.getRecords();
                            professionalCertificateAdapter.setData(records);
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
     * Central load. It reads the user id from the login data held by AcountUtils, takes the first
     * resume record, and sets recordsBean and id. It then starts the five list requests and fills
     * every profile view. It runs once from onCreate and again after any of the five profile-level
     * editors returns OK.
     */
    private void getPersonInfo() {
        Map<String, Object> map = new HashMap<>(2);
        map.put("current", 1);
        map.put("size", Integer.MAX_VALUE);
        // The resume query uses the login user id, while the section lists below query with the
        // resume record id held in id.
        long userid = AcountUtils.getPersonData().getObj().getUserid();
        OkHttpManager.getInstance()
                     .postJson("https://203.0.113.1:8080/ebaoan/permyresume/list/?userid=" + userid, map, new CallBackUTF8() {
                         @SuppressLint("SetTextI18n")
                         @Override
                         public void onSuccess(Response response, String result) {
                             ShowLogUtils.d("TAG", result);
                             PersonInfoBean personInfoBean = GsonUtil.GsonToBean(result, PersonInfoBean.class);
                             if (personInfoBean.getStatus().equals("200")) {
                                 List<PersonInfoBean.ObjBean.RecordsBean> records = personInfoBean.getObj().getRecords();
                                 // A null or empty record list takes the else branch, which only
                                 // hides the three licence and ID photo views; recordsBean and id
                                 // keep whatever they held before.
                                 if (records != null && records.size() > 0) {
                                     recordsBean = records.get(0);
                                     // id must be assigned before the five calls below, since each
                                     // one builds its URL from it; moving these calls earlier
                                     // would send the previous or a null id.
                                     id = recordsBean.getId();
                                     getForeignLanguage();
                                     getMilitaryService();
                                     getWorkExperience();

                                     getCertificate();

                                     getPersonalShow();

                                     // The photo views are made visible even when the matching
                                     // path turns out empty below, undoing the hiding done by an
                                     // earlier empty response.
                                     mIvIdZheng.setVisibility(View.VISIBLE);
                                     mIvIdZheng2.setVisibility(View.VISIBLE);

                                     mIvDrivingLicense.setVisibility(View.VISIBLE);
                                     mTvName.setText(recordsBean.getNames());
                                     mTvIdNumber.setText(recordsBean.getIdnumber());
                                     mTvAge.setText(recordsBean.getAges());
                                     mTvSex.setText(recordsBean.getGender());
                                     mTvDateOfBirth.setText(recordsBean.getBirthdate());
                                     mTvEducationBackground.setText(recordsBean.getHighesteducation());
                                     mTvNational.setText(recordsBean.getNation());
                                     // Units are appended as plain text, so a height of 175 shows
                                     // as "175cm", and a null value shows as "nullcm" because
                                     // string concatenation turns null into "null".
                                     mTvHeight.setText(recordsBean.getHeight() + "cm");
                                     mTvWeight.setText(recordsBean.getWeight() + "kg");
                                     mTvMaritalStatus.setText(recordsBean.getMaritalstatus());
                                     mTvPoliticsStatus.setText(recordsBean.getPoliticaloutlook());
                                     mTvPhone.setText(recordsBean.getContactnumber());
                                     // 紧急联系人姓名
                                     mTvEmergencyContact.setText(recordsBean.getEmergencycontact());
                                     // 紧急联系人手机
                                     mTvEmergencyContactPhone.setText(recordsBean.getEmergencycontactno());
                                     // 病史
                                     mTvDiseasesHistory.setText(recordsBean.getDiseasehistory());
                                     // 擅长
                                     mTvSpecialty.setText(recordsBean.getSpecialty());
                                     // 其他信息
                                     mTvOtherInfo.setText(recordsBean.getOtherinfo());
                                     // 现居住地址
                                     String currentresidence = recordsBean.getCurrentresidence();
                                     if (currentresidence != null) {
                                         // Stored addresses use commas between parts; replacing
                                         // them with spaces turns "A,B,C" into "A B C" for
                                         // display. The null check skips the EditText, leaving its
                                         // previous text.
                                         String currentResidenceText = currentresidence.replaceAll(",", " ");
                                         mEtCurrentResidence.setText(currentResidenceText);
                                     }
                                     // 户籍所在地地址
                                     String registeredresidence = recordsBean.getRegisteredresidence();
                                     if (registeredresidence != null) {
                                         String registeredResidenceText =
                                                 registeredresidence.replaceAll(",", " ");
                                         mEtRegisteredPermanent.setText(registeredResidenceText);
                                     }
                                     // 驾驶证号
                                     mTvDriverLicense.setText(recordsBean.getDriverlicense());
                                     // 驾照类型
                                     mTvDriverType.setText(recordsBean.getDrivertype() + "驾照");

                                     // Each photo field holds a path relative to the server. It is
                                     // loaded only when non-null and non-empty, by prefixing the
                                     // server origin, so an empty path leaves the view's previous
                                     // image.
                                     String driverphoto = recordsBean.getDriverphoto();
                                     if (driverphoto != null && !"".equals(driverphoto)) {
                                         DSImageUtils.loadCenterCrop(MyResumeActivity.this,
                                                                     "https://203.0.113.1:8080" + driverphoto,
                                                                     mIvDrivingLicense);
                                     }

                                     String photoaddress = recordsBean.getPhotoaddress();
                                     if (photoaddress != null && !"".equals(photoaddress)) {
                                         DSImageUtils.loadCenterCrop(MyResumeActivity.this,
                                                                     "https://203.0.113.1:8080" + photoaddress,
                                                                     mIvIdZheng);
                                     }

                                     String photoaddress2 = recordsBean.getPhotoaddress2();
                                     if (photoaddress2 != null && !"".equals(photoaddress2)) {
                                         DSImageUtils.loadCenterCrop(MyResumeActivity.this,
                                                                     "https://203.0.113.1:8080" + photoaddress2,
                                                                     mIvIdZheng2);
                                     }

                                     String frontphoto = recordsBean.getFrontphoto();
                                     if (frontphoto != null && !"".equals(frontphoto)) {
                                         DSImageUtils.loadCenterCrop(MyResumeActivity.this,
                                                                     "https://203.0.113.1:8080" + frontphoto,
                                                                     mIvFrontIdCard);
                                     }

                                     String photoonback = recordsBean.getPhotoonback();
                                     if (photoonback != null && !"".equals(photoonback)) {
                                         DSImageUtils.loadCenterCrop(MyResumeActivity.this,
                                                                     "https://203.0.113.1:8080" + photoonback,
                                                                     mIvReverseSideIdCard);
                                     }

                                     // Unlike the photos above, the head image is loaded without a
                                     // null or empty check, so a missing head path still builds a
                                     // URL from the server origin alone or with "null" appended.
                                     DSImageUtils.loadCenterCrop(MyResumeActivity.this,
                                                                 "https://203.0.113.1:8080" + recordsBean.getHeadimg(),
                                                                 mImgHead);
                                     mTvUserName.setText(recordsBean.getNames());
                                     // Header line built as age, a years suffix and a dot
                                     // separator, then highest education; for an age of 30 it
                                     // starts with "30".
                                     mTvUserOtherInfo.setText(recordsBean.getAges() +
                                             "岁 · " +
                                             recordsBean.getHighesteducation());

                                     // The listener captures this response's raw relative path,
                                     // not the prefixed URL, and hands it to ImageActivity. Each
                                     // profile reload replaces these three listeners with ones
                                     // that capture the new paths.
                                     mIvDrivingLicense.setOnClickListener(v->{
                                         Intent intent = new Intent(MyResumeActivity.this, ImageActivity.class);
                                         intent.putExtra("image_path", driverphoto);
                                         startActivity(intent);
                                     });

                                     mIvIdZheng.setOnClickListener(v->{
                                         Intent intent = new Intent(MyResumeActivity.this, ImageActivity.class);
                                         intent.putExtra("image_path", photoaddress);
                                         startActivity(intent);
                                     });

                                     mIvIdZheng2.setOnClickListener(v->{
                                         Intent intent = new Intent(MyResumeActivity.this, ImageActivity.class);
                                         intent.putExtra("image_path", photoaddress2);
                                         startActivity(intent);
                                     });

                                     mTvSecurityValidity.setText("保安证编号：" + recordsBean.getValidityterm());
                                 }else{
                                     // Hiding the photo views is the only visible change for a
                                     // user who has no resume record yet.
                                     mIvIdZheng.setVisibility(View.GONE);
                                     mIvIdZheng2.setVisibility(View.GONE);
                                     mIvDrivingLicense.setVisibility(View.GONE);
                                 }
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
     * Loads work experience for the current id. The response is judged by isSuccess() rather than
     * by the "200" status string used by the other list requests.
     */
    private void getWorkExperience() {
        Map<String, Object> map = new HashMap<>(2);
        map.put("current", 1);
        map.put("size", Integer.MAX_VALUE);
        OkHttpManager.getInstance()
                     .postJson("https://203.0.113.1:8080/ebaoan/workexperience/list/?userid=" + id, map,
                             new CallBackUTF8() {
                                 @Override
                                 public void onSuccess(Response response, String result) {
                                     WorkExperienceBean workExperienceBean = GsonUtil.GsonToBean(result, WorkExperienceBean.class);
                                     if (workExperienceBean.isSuccess()) {
                                         List<WorkExperienceBean.ObjBean.RecordsBean> records = workExperienceBean.getObj()
                                                 .getRecords();
                                         mWorkExperienceAdapter.setData(records);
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
     * Loads military-service records for the current id and replaces the adapter's data on a "200"
     * status.
     */
    private void getMilitaryService() {
        Map<String, Object> map = new HashMap<>(2);
        map.put("current", 1);
        map.put("size", Integer.MAX_VALUE);
        OkHttpManager.getInstance()
                     .postJson("https://203.0.113.1:8080/ebaoan/militaryservice/list/?userid=" + id,
                             map, new CallBackUTF8() {
                                 @Override
                                 public void onSuccess(Response response, String result) {
                                     MilitaryServiceBean militaryServiceBean = GsonUtil.GsonToBean(result, MilitaryServiceBean.class);
                                     if (militaryServiceBean.getStatus().equals("200")) {
                                         List<MilitaryServiceBean.ObjBean.RecordsBean> records = militaryServiceBean.getObj()
                                                 .getRecords();
                                         mMilitaryServiceAdapter.setData(records);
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
     * Loads foreign-language records for the current id; it runs after a profile load and after
     * the language editor returns OK.
     */
    private void getForeignLanguage() {
        Map<String, Object> map = new HashMap<>(2);
        map.put("current", 1);
        map.put("size", Integer.MAX_VALUE);
        OkHttpManager.getInstance()
                     .postJson("https://203.0.113.1:8080/ebaoan/foreignlangua/list/?userid=" + id,
                             map, new CallBackUTF8() {
                                 @Override
                                 public void onSuccess(Response response, String result) {
                                     ForeignLanguageBean foreignLanguageBean = GsonUtil.GsonToBean(result, ForeignLanguageBean.class);
                                     if (foreignLanguageBean.getStatus().equals("200")) {
                                         List<ForeignLanguageBean.ObjBean.RecordsBean> records = foreignLanguageBean.getObj()
                                                 .getRecords();
                                         mForeignLanguageAdapter.setData(records);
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
     * Handles clicks by view id through the base activity's click hook. Add buttons pass only
     * main_id, while edit buttons pass the whole recordsBean. Three of the branches refuse to
     * continue and show a toast while recordsBean is still null.
     */
    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.iv_military_service:
                Intent militaryServiceActivity = new Intent(this, MilitaryServiceActivity.class);
                // main_id is the resume record id and is null if no record has loaded yet.
                militaryServiceActivity.putExtra("main_id", id);
                startActivityForResult(militaryServiceActivity, MilitaryServiceActivity.REQ_MILITARY);
                break;

            case R.id.iv_foreign_language:
                Intent foreignLanguageActivity = new Intent(this, ForeignLanguageActivity.class);
                foreignLanguageActivity.putExtra("main_id", id);
                startActivityForResult(foreignLanguageActivity, ForeignLanguageActivity.REQ_FOREIGN);
                break;

            case R.id.iv_edit_info:
                Intent personalActivity = new Intent(this, PersonalInformationActivity.class);
                // recordsBean is passed as-is and may be null here, since this branch has no
                // guard.
                personalActivity.putExtra("arg_person_info", recordsBean);
                startActivityForResult(personalActivity, PersonalInformationActivity.REQ_PERSON_INFO);
                break;

            case R.id.iv_work_experience:
                Intent workExperienceActivity =
                        new Intent(this, WorkExperienceActivity.class);
                workExperienceActivity.putExtra("main_id", id);
                startActivityForResult(workExperienceActivity, WorkExperienceActivity.REQ_WORK);
                break;

            case R.id.iv_edit_id_pic:
                Intent securityQualificationCertificateActivity =
                        new Intent(this, SecurityQualificationCertificateActivity.class);
                securityQualificationCertificateActivity.putExtra("arg_security", recordsBean);
                startActivityForResult(securityQualificationCertificateActivity, SecurityQualificationCertificateActivity.REQ_SECURITY);
                break;

            case R.id.iv_driving_edit:
                // Driving-licence editing needs an existing record, so it stops with a toast until
                // a profile has loaded.
                if (recordsBean == null) {
                    ZJToastUtil.showShort("请先完善个人信息！");
                    return;
                }
                Intent drivingLicenseActivity =
                        new Intent(this, DrivingLicenseActivity.class);
                drivingLicenseActivity.putExtra("arg_driving", recordsBean);
                startActivityForResult(drivingLicenseActivity, DrivingLicenseActivity.REQ_DRIVING);
                break;

            case R.id.iv_edit_address:
                Intent addressInformationActivity =
                        new Intent(this, AddressInformationActivity.class);
                addressInformationActivity.putExtra("arg_address", recordsBean);
                startActivityForResult(addressInformationActivity, AddressInformationActivity.REQ_ADDRESS);
                break;

            case R.id.iv_certificate:
                if (recordsBean == null) {
                    ZJToastUtil.showShort("请先完善个人信息！");
                    return;
                }
                Intent professionalCertificateActivity =
                        new Intent(this, ProfessionalCertificateActivity.class);
                professionalCertificateActivity.putExtra("arg_certificate", recordsBean);
                // The certificate editor gets both the resume record and the currently loaded
                // certificate list, which is null until getCertificate has succeeded once.
                professionalCertificateActivity.putExtra("arg_certificate_list", certificateBeanObj);
                startActivityForResult(professionalCertificateActivity, ProfessionalCertificateActivity.REQ_PROFESSIONAL);
                break;

            // Both ids share one branch. For the front-card view it first tries to show the stored
            // image; iv_upload_id always falls through to the upload screen.
            case R.id.iv_front_id_card:
            case R.id.iv_upload_id:
                if (recordsBean == null) {
                    ZJToastUtil.showShort("请完先善个人信息！");
                    return;
                }

                // 已上传身份证正面时查看大图，否则进入上传页
                if (v.getId() == R.id.iv_front_id_card) {
                    // A non-empty front photo path opens the full-size viewer and returns, so the
                    // upload screen is reached only when no front photo exists.
                    String frontphoto = recordsBean.getFrontphoto();
                    if (frontphoto!=null&&!"".equals(frontphoto)){
                        Intent intent = new Intent(this, ImageActivity.class);
                        intent.putExtra("image_path", frontphoto);
                        startActivity(intent);
                        return;
                    }
                }

                // Opens the ID-card screen with the record; REQ_IDENTITY on return triggers a full
                // profile reload.
                Intent identityCardActivity = new Intent(this, IdentityCardActivity.class);
                identityCardActivity.putExtra("arg_identity", recordsBean);
                startActivityForResult(identityCardActivity, IdentityCardActivity.REQ_IDENTITY);
                break;

            case R.id.iv_reverse_side_id_card:
                if (recordsBean == null) {
                    ZJToastUtil.showShort("请完先善个人信息！");
                    return;
                }
                // Same choice for the back of the card: view it if a path exists, otherwise open
                // the ID-card upload screen.
                String photoonback = recordsBean.getPhotoonback();
                if (photoonback!=null&&!"".equals(photoonback)){
                    Intent intent = new Intent(this, ImageActivity.class);
                    intent.putExtra("image_path", photoonback);
                    startActivity(intent);
                    return;
                }

                Intent identityCardActivity1 = new Intent(this, IdentityCardActivity.class);
                identityCardActivity1.putExtra("arg_identity", recordsBean);
                startActivityForResult(identityCardActivity1, IdentityCardActivity.REQ_IDENTITY);
                break;

            case R.id.img_head: {
                // The head image opens the picker; the rest of that flow continues in
                // onActivityResult under PictureConfig.CHOOSE_REQUEST.
                toChoosePic();
                break;
            }

            // The personal-show editor gets the resume id and the current photo list, which is
            // null until getPersonalShow has succeeded.
            case R.id.iv_personal_show:
                Intent personalShowActivity = new Intent(this, PersonalShowActivity.class);
                personalShowActivity.putExtra("main_id", id);
                personalShowActivity.putExtra("arg_personal_show", personalShowBeanObj);
                startActivityForResult(personalShowActivity, PersonalShowActivity.REQ_PERSON);
                break;
        }
    }

    /**
     * Opens the picture selector for images with the camera allowed. Selection is limited to one
     * item, with a square aspect ratio, compression and a circular dimmed crop layer. The result
     * comes back through onActivityResult with PictureConfig.CHOOSE_REQUEST.
     */
    private void toChoosePic() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isWithVideoImage(true)
                .isUseCustomCamera(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isAndroidQTransform(false)
                .isEnableCrop(false)
                .isMultipleSkipCrop(false)
                .isMultipleRecyclerAnimation(false)
                .maxSelectNum(1)
                .minSelectNum(1)
                .minVideoSelectNum(1)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .isNotPreviewDownload(true)
                .queryMaxFileSize(10)
                .isSingleDirectReturn(false)
                .previewImage(true)
                .enablePreviewAudio(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .isSingleDirectReturn(false)
                .isCamera(true)
                .imageFormat(PictureMimeType.ofPNG())
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .isEnableCrop(true)
                .setCircleStrokeWidth(3)
                .isCompress(true)
                .withAspectRatio(1, 1)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .videoMaxSecond(15)
                .videoMinSecond(10)
                .isDragFrame(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Gives the video player the first chance at the back key; when Jzvd.backPress() reports it
     * handled the press, the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Uploads the file at cutPath as the new head image. On a "200" status it writes the returned
     * URL into the stored login data, saves it, and then calls upPersonInfo so the resume record
     * points at the same URL.
     */
    private void upImagae(String cutPath) {
        HashMap<String, Object> map = new HashMap<>();
        OkHttpManager.getInstance()
                     .upLoadOneFileList("https://203.0.113.1:8080/member/user/importHead", map, cutPath, new CallBackUTF8() {
                         @Override
                         public void onSuccess(Response response, String result) {
                             UpLoadFileBean upLoadFileBean = GsonUtil.GsonToBean(result, UpLoadFileBean.class);
                             if (upLoadFileBean.getStatus().equals("200")) {
                                 String url = upLoadFileBean.getObj().getUrl();

                                 LoginUserInfo personData =
                                         AcountUtils.getPersonData();
                                 // The follow-up resume update runs only when stored login data
                                 // exists, so the login copy is saved before the resume update
                                 // request is sent.
                                 if (personData!=null) {
                                     personData.getObj().getUser().setHeadUrl(url);
                                     AcountUtils.savePersonData(personData);
                                     upPersonInfo(url);
                                 }
                             } else {
                                 // A non-"200" status shows the server message and skips both the
                                 // local save and the resume update.
                                 ZJToastUtil.showShort(upLoadFileBean.getMsg());
                             }
                         }

                         @Override
                         public void onComplete(String result) {
                             ZJToastUtil.showShort(result);
                         }

                         @Override
                         public void onError(Call call, IOException e) {
                             ZJToastUtil.showShort(e.getMessage());
                         }
                     });
    }

    /**
     * Sends a PUT with the new head URL and the login user id to the resume record named by
     * recordsBean's id. It does nothing while recordsBean is null, so an upload made before the
     * profile loads updates only the stored login data.
     */
    private void upPersonInfo(String url) {
        if (recordsBean == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("headimg", url);
        // requireNonNull throws a NullPointerException if the stored login data is gone by this
        // point.
        map.put("userid", Objects.requireNonNull(AcountUtils.getPersonData()).getObj().getUserid());
        OkHttpManager.getInstance()
                     .putJson("https://203.0.113.1:8080/ebaoan/permyresume/custom/" + recordsBean.getId(), map, new CallBackUTF8() {
                         @Override
                         public void onSuccess(Response response, String result) {
                             AddAddressBean addAddressBean = GsonUtil.GsonToBean(result, AddAddressBean.class);
                             // Only a non-"200" status shows the server message; success has no
                             // message of its own in this handler.
                             if (!addAddressBean.getStatus().equals("200")) {
                                 ZJToastUtil.showShort(addAddressBean.getMsg());
                             }
                         }

                         @Override
                         public void onComplete(String result) {
                             ZJToastUtil.showShort(result);
                         }

                         @Override
                         public void onError(Call call, IOException e) {
                             ZJToastUtil.showShort(e.getMessage());
                         }
                     });
    }

    /**
     * Stops any playing videos whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    /**
     * Each editor return reloads only the data it could have changed. Results other than
     * RESULT_OK, such as a cancelled editor, are ignored, and data is then not read.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case MilitaryServiceActivity.REQ_MILITARY:
                getMilitaryService();
                break;

            case ForeignLanguageActivity.REQ_FOREIGN:
                getForeignLanguage();
                break;

            case WorkExperienceActivity.REQ_WORK:
                getWorkExperience();
                break;

            // These five editors change fields of the resume record itself, so they re-run
            // getPersonInfo, which also re-fetches all five section lists.
            case PersonalInformationActivity.REQ_PERSON_INFO:
            case SecurityQualificationCertificateActivity.REQ_SECURITY:
            case DrivingLicenseActivity.REQ_DRIVING:
            case AddressInformationActivity.REQ_ADDRESS:
            case IdentityCardActivity.REQ_IDENTITY:
                getPersonInfo();
                break;

            case PersonalShowActivity.REQ_PERSON:
                getPersonalShow();
                break;

            case ProfessionalCertificateActivity.REQ_PROFESSIONAL:
                getCertificate();
                break;

            // The picker is limited to one selection, so the first item is the chosen image. Its
            // crop output path is both uploaded and shown at once.
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                String cutPath = localMedias.get(0).getCutPath();
                upImagae(cutPath);
                // The local file is shown immediately, before the upload finishes, so the head
                // view changes even if the upload later fails.
                DSImageUtils.loadFitCenter(this, cutPath, mImgHead);
                break;
        }
    }

    /**
     * EventBus delivers this on the main thread, and it reloads the certificate list after another
     * screen reports a deletion.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CertificateDeleteSuccess event) {
        getCertificate();
    }

    /**
     * Reloads the personal-show photos on the main thread after a deletion is reported.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PersonShowDeleteSuccess event) {
        getPersonalShow();
    }

    /**
     * Unregisters the EventBus subscriber registered in onCreate, so delete events stop reaching
     * this activity once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
