/*
 * Shows one security guard's resume, passed in as a SecurityListBean.ObjBean extra under
 * ARG_RESUME. onCreate runs initView first, binding views and attaching empty adapters, then
 * initData, which fills the basic fields and images from the bean. initData then fires five list
 * requests keyed by the bean's id: military service, foreign language, personal photos,
 * certificates and work experience. Each callback parses its JSON, hands the records to its
 * adapter and hides or shows its section. Back presses and onPause defer to the Jzvd video player
 * so playback is closed with the screen.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.evvenor.anshengxinda.bean.CertificateBean;
import com.evvenor.anshengxinda.bean.ForeignLanguageBean;
import com.evvenor.anshengxinda.bean.MilitaryServiceBean;
import com.evvenor.anshengxinda.bean.PersonalShowBean;
import com.evvenor.anshengxinda.bean.SecurityListBean;
import com.evvenor.anshengxinda.bean.WorkExperienceBean;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.DSImageUtils;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ShowLogUtils;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.widget.MyCircleImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SecurityResumeActivity extends DSBaseActivity {
    /**
     * Intent key for the Serializable SecurityListBean.ObjBean that initData reads; without it the
     * screen stays as inflated and sends no request.
     */
    public static final String ARG_RESUME = "arg_resume";


    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private MyCircleImageView mImgHead;
    private RecyclerView mRvMilitaryService;
    private RecyclerView mRvForeignLanguage;
    private AppCompatTextView mTvSecurityValidity;
    private ImageView mIvIdZheng;
    /**
     * Shows the photoonback image, while mIvIdZheng shows the photoaddress image.
     */
    private ImageView iv_id_zheng1;
    private AppCompatTextView mTvDriverType;
    private AppCompatTextView mTvDriverLicense;
    private ImageView mIvDrivingLicense;
    private RecyclerView mRvPersonalShow;
    private AppCompatTextView mTvName;
    private LinearLayout mLlMilitaryService;
    private LinearLayout mLlForeignLanguage;
    private LinearLayout mLlSecurityValidity;
    private LinearLayout mLlDriverLicense;
    private LinearLayout mLlPersonalShow;
    private AppCompatTextView mTvAge;
    private AppCompatTextView mTvHeight;

    private MilitaryServiceAdapter mMilitaryServiceAdapter;
    private ForeignLanguageAdapter mForeignLanguageAdapter;
    private PersonalShowAdapter personalShowAdapter;
    private ProfessionalCertificateAdapter professionalCertificateAdapter;

    private LinearLayout ll_work;
    private RecyclerView rv_work_experience;
    private WorkExperienceAdapter mWorkExperienceAdapter;

    private RecyclerView rv_professional_certificate;
    private TextView mTvUserName;
    private RelativeLayout mLayoutMywallet;
    private ImageView mIvRightJiantou;
    /**
     * Container of the certificate section, toggled by getCertificate.
     */
    private LinearLayout ll_other_zhengshu;
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must come before initData, because initData and the request callbacks write to
        // the views and adapters initView assigns; otherwise those fields would still be null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_resume);

        initView();


        initData();

    }

    private void initView() {

        mImgBack = findViewById(R.id.img_back);
        mTvMainTitle = findViewById(R.id.tv_main_title);

        mImgBack.setOnClickListener((v) -> finish());
        mTvMainTitle.setText("保安简历");

        mImgHead = findViewById(R.id.img_head);

        mTvUserName = (TextView) findViewById(R.id.tv_user_name);
        mIvRightJiantou = (ImageView) findViewById(R.id.iv_right_jiantou);
        mLayoutMywallet = (RelativeLayout) findViewById(R.id.layout_mywallet);
        mRvMilitaryService = findViewById(R.id.rv_military_service);
        mRvForeignLanguage = findViewById(R.id.rv_foreign_language);
        mTvSecurityValidity = findViewById(R.id.tv_security_validity);
        mIvIdZheng = findViewById(R.id.iv_id_zheng);

        iv_id_zheng1 = findViewById(R.id.iv_id_zheng1);
        mTvDriverType = findViewById(R.id.tv_driver_type);
        mTvDriverLicense = findViewById(R.id.tv_driver_license);
        mIvDrivingLicense = findViewById(R.id.iv_driving_license);
        mRvPersonalShow = findViewById(R.id.rv_personal_show);
        mTvName = findViewById(R.id.tv_name);
        mLlMilitaryService = findViewById(R.id.ll_military_service);
        mLlForeignLanguage = findViewById(R.id.ll_foreign_language);
        mLlSecurityValidity = findViewById(R.id.ll_security_validity);
        mLlDriverLicense = findViewById(R.id.ll_driver_license);
        mLlPersonalShow = findViewById(R.id.ll_personal_show);

        mTvAge = findViewById(R.id.tv_age);
        mTvHeight = findViewById(R.id.tv_height);


        mRvMilitaryService.setLayoutManager(new LinearLayoutManager(this));
        // The adapters are created empty here, and the request callbacks later fill them through
        // setData.
        mMilitaryServiceAdapter = new MilitaryServiceAdapter(itemBean -> {

        });
        mRvMilitaryService.setAdapter(mMilitaryServiceAdapter);

        mRvForeignLanguage.setLayoutManager(new LinearLayoutManager(this));
        mForeignLanguageAdapter = new ForeignLanguageAdapter(itemBean -> {

        });
        mRvForeignLanguage.setAdapter(mForeignLanguageAdapter);

        // Personal photos scroll horizontally, as do certificates below; the other lists are
        // vertical.
        mRvPersonalShow.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        personalShowAdapter = new PersonalShowAdapter(this);
        mRvPersonalShow.setAdapter(personalShowAdapter);


        //证书
        ll_other_zhengshu = (LinearLayout) findViewById(R.id.ll_other_zhengshu);
        rv_professional_certificate = (RecyclerView) findViewById(R.id.rv_professional_certificate);
        rv_professional_certificate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        professionalCertificateAdapter = new ProfessionalCertificateAdapter(this);
        rv_professional_certificate.setAdapter(professionalCertificateAdapter);

        //工作经历
        ll_work = (LinearLayout) findViewById(R.id.ll_work);
        rv_work_experience = (RecyclerView) findViewById(R.id.rv_work_experience);
        rv_work_experience.setLayoutManager(new LinearLayoutManager(this));
        mWorkExperienceAdapter = new WorkExperienceAdapter(itemBean -> {

        });
        rv_work_experience.setAdapter(mWorkExperienceAdapter);
    }


    /**
     * Requests page 1 with a page size of Integer.MAX_VALUE, so a single page can hold every
     * certificate and no later page is fetched. The user id goes in the query string and the
     * paging map is posted as the JSON body.
     */
    private void getCertificate(String user_id) {
        Map map = new HashMap(2);
        map.put("current", 1);
        map.put("size", Integer.MAX_VALUE);
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan/professional/list/?userid=" + user_id, map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {
                CertificateBean certificateBean = GsonUtil.GsonToBean(result, CertificateBean.class);
                // Success is judged by the status string "200", not the HTTP code; any other
                // status leaves the adapter and section as they were.
                if (certificateBean.getStatus().equals("200")) {

                    List<CertificateBean.ObjBean.RecordsBean> records = certificateBean.getObj().getRecords();

                    professionalCertificateAdapter.setData(records);

                    // The section follows the list both ways: 0 records or null hides it, and 3
                    // records show it, so a second call would correct an earlier state.
                    if (records != null && records.size() > 0) ll_other_zhengshu.setVisibility(View.VISIBLE);
                    else ll_other_zhengshu.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete(String result) {

            }

            // A failed request changes nothing, so the section keeps the visibility declared in
            // the layout.
            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }

    /**
     * Same paging request as getCertificate, but against the work experience list.
     */
    private void getWorkExperience(String user_id) {
        Map map = new HashMap(2);
        map.put("current", 1);
        map.put("size", Integer.MAX_VALUE);
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan/workexperience/list/?userid=" + user_id, map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {
                WorkExperienceBean workExperienceBean = GsonUtil.GsonToBean(result, WorkExperienceBean.class);
                // Unlike the other four requests, this one checks isSuccess() instead of comparing
                // the status with "200".
                if (workExperienceBean.isSuccess()) {

                    List<WorkExperienceBean.ObjBean.RecordsBean> records = workExperienceBean.getObj().getRecords();

                    mWorkExperienceAdapter.setData(records);
                    // As with certificates, the work section is made visible on a non-empty list
                    // and hidden on a null or empty one.
                    if (records != null && records.size() > 0) ll_work.setVisibility(View.VISIBLE);
                    else ll_work.setVisibility(View.GONE);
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

    @SuppressLint("SetTextI18n")
    private void initData() {

        // The bean is read as a Serializable extra and cast; a null extra makes the method return
        // before any view is filled or any request sent.
        SecurityListBean.ObjBean bean = (SecurityListBean.ObjBean) getIntent().getSerializableExtra(ARG_RESUME);

        if (bean == null) return;

        // This id is sent as userid to all five list requests. Their responses may arrive in any
        // order, and each one touches only its own adapter and section.
        String id = bean.getId();
        getMilitaryService(id);
        getForeignLanguage(id);
        getPersonalShow(id);

        //证书
        getCertificate(id);

        //工作经历
        getWorkExperience(id);

        mTvUserName.setText(bean.getNames());

        // Image paths in the bean are relative; each load prefixes the server root to them. The
        // click handlers below pass only the raw relative path to ImageActivity.
        DSImageUtils.loadCenterCrop(SecurityResumeActivity.this, "https://203.0.113.10:8080" + bean.getHeadimg(), mImgHead);


        mTvName.setText(bean.getNames());
        mTvAge.setText(bean.getAges());
        mTvHeight.setText(bean.getHeight());

        mTvDriverLicense.setText(bean.getDriverlicense());
        mTvDriverType.setText(bean.getDrivertype() + "驾照");

        String driverimge = bean.getDriverphoto();
        String    cardposbacki=bean.getPhotoonback();
        String  cardnegimage=bean.getPhotoaddress();
        mTvSecurityValidity.setText("保安证编号："+bean.getValidityterm());
        // Treats null and "" alike. A missing driver photo hides the whole driver section,
        // including the type and number text set above.
        if (driverimge !=null && !"".equals(driverimge)){
            DSImageUtils.loadCenterCrop(SecurityResumeActivity.this, "https://203.0.113.10:8080" + driverimge, mIvDrivingLicense);
        }else{
            mLlDriverLicense.setVisibility(View.GONE);
        }
        // ImageActivity receives the unprefixed path under "image_path"; the listener is attached
        // even when the section is hidden, and a GONE view gets no clicks.
        mIvDrivingLicense.setOnClickListener(v -> {
            Intent intent = new Intent(SecurityResumeActivity.this, ImageActivity.class);
            intent.putExtra("image_path",driverimge);
            startActivity(intent);
        });

        // Each ID photo is hidden on its own when its path is null or empty, while the container
        // decision follows below.
        if (cardposbacki !=null && !"".equals(cardposbacki)){
            DSImageUtils.loadCenterCrop(SecurityResumeActivity.this, "https://203.0.113.10:8080" + cardposbacki, iv_id_zheng1);
        }else{
            iv_id_zheng1.setVisibility(View.GONE);
        }
        if (cardnegimage !=null && !"".equals(cardnegimage)){
            DSImageUtils.loadCenterCrop(SecurityResumeActivity.this, "https://203.0.113.10:8080" + cardnegimage, mIvIdZheng);
        }else{
            mIvIdZheng.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty covers null and "", matching the per-image checks above. With only one
        // photo present, say photoaddress set and photoonback empty, iv_id_zheng1 is GONE,
        // mIvIdZheng loads and the section stays VISIBLE.
        if (TextUtils.isEmpty(cardnegimage)&&TextUtils.isEmpty(cardposbacki)){ // 两张证件照都为空
            mLlSecurityValidity.setVisibility(View.GONE);
        }else {
            mLlSecurityValidity.setVisibility(View.VISIBLE);
        }
        mIvIdZheng.setOnClickListener(v -> {
            Intent intent = new Intent(SecurityResumeActivity.this, ImageActivity.class);
            intent.putExtra("image_path", cardnegimage);
            startActivity(intent);
        });
        iv_id_zheng1.setOnClickListener(v -> {
            Intent intent = new Intent(SecurityResumeActivity.this, ImageActivity.class);
            intent.putExtra("image_path", cardposbacki);
            startActivity(intent);
        });

        // The head image opens full screen with the raw relative path, like the other photos.
        mImgHead.setOnClickListener(v -> {
            Intent intent = new Intent(SecurityResumeActivity.this, ImageActivity.class);
            intent.putExtra("image_path", bean.getHeadimg());
            startActivity(intent);
        });
    }
    @Override
    public void onBackPressed() {

        // When the video player consumes the back press, the activity is not finished; only
        // otherwise does the default back handling run.
        if (Jzvd.backPress()) return;

        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player when the screen leaves the foreground, so no video keeps playing
        // behind other screens.
        Jzvd.releaseAllVideos();
    }

    /**
     * Same paging request as the others. Together with getForeignLanguage and getPersonalShow, its
     * section is only ever hidden here and never set VISIBLE.
     */
    private void getMilitaryService(String user_id) {
        Map map = new HashMap(2);
        map.put("current", 1);
        map.put("size", Integer.MAX_VALUE);
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan/militaryservice/list/?userid=" + user_id, map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {
                MilitaryServiceBean militaryServiceBean = GsonUtil.GsonToBean(result, MilitaryServiceBean.class);
                if (militaryServiceBean.getStatus().equals("200")) {

                    List<MilitaryServiceBean.ObjBean.RecordsBean> records = militaryServiceBean.getObj().getRecords();

                    // A null or empty list hides the section, but the records are still passed to
                    // the adapter afterwards in either case.
                    if (records == null || records.size() <= 0)
                        mLlMilitaryService.setVisibility(View.GONE);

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

    private void getForeignLanguage(String user_id) {
        Map map = new HashMap(2);
        map.put("current", 1);
        map.put("size", Integer.MAX_VALUE);
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan/foreignlangua/list/?userid=" + user_id, map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {
                // Logs the raw response body before parsing; this is the only request that does.
                ShowLogUtils.d("TAG", result);

                ForeignLanguageBean foreignLanguageBean = GsonUtil.GsonToBean(result, ForeignLanguageBean.class);
                if (foreignLanguageBean.getStatus().equals("200")) {

                    List<ForeignLanguageBean.ObjBean.RecordsBean> records = foreignLanguageBean.getObj().getRecords();

                    // Hides the language section on a null or empty list. A non-empty list relies
                    // on the layout's own visibility.
                    if (records == null || records.size() <= 0)
                        mLlForeignLanguage.setVisibility(View.GONE);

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

    private void getPersonalShow(String user_id) {
        Map map = new HashMap(2);
        map.put("current", 1);
        map.put("size", Integer.MAX_VALUE);
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan/personalphotos/list/?userid=" + user_id, map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {
                PersonalShowBean personalShowBean = GsonUtil.GsonToBean(result, PersonalShowBean.class);
                if (personalShowBean.getStatus().equals("200")) {

                    List<PersonalShowBean.ObjBean.RecordsBean> records = personalShowBean.getObj().getRecords();

                    // Hides the horizontal photo strip's section on a null or empty list before
                    // handing the records to the adapter.
                    if (records == null || records.size() <= 0)
                        mLlPersonalShow.setVisibility(View.GONE);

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

}
