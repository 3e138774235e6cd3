/*
 * Shows the details of one task handed in through the launching intent and lets the user apply for
 * it. onCreate binds the views and fills them from the task record. Each onResume fetches the
 * user's resume and then that resume's certificates, keeping them in mPersonInfoBean and
 * certificateList. The apply button runs gotoBaoming, which reads those cached results to route
 * the user to a review or resume screen, or to the confirmation in toApply. toApply posts the
 * application and closes with RESULT_OK. Because both fetches are asynchronous, a tap before they
 * answer sees the null or earlier cached values.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.CertificateBean;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.bean.LoginUserInfo;
import com.evvenor.anshengxinda.bean.PersonInfoBean;
import com.evvenor.anshengxinda.bean.TaskDataBean;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ShowLogUtils;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.Dialog.BaseDialog;
import com.evvenor.anshengxinda.ui.Dialog.MessageDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Screen state is the task record from the intent plus the resume and certificate results cached
 * from the network; the apply flow reads only the cached copies.
 */
public class TaskDetailsActivity extends DSBaseActivity {

    private ImageView mImgBack;
    private TextView mTvMainTitle;
    /**
     * Set once in initData from the ARG_TASK_INFO extra; toApply later sends its id as the listing
     * being applied for.
     */
    private TaskDataBean.ObjBean.RecordsBean recordsBean;

    private AppCompatTextView mTvTitle;
    private AppCompatTextView mTvCompanyId;
    private AppCompatTextView mTvReleaseTime;
    private RelativeLayout mRlBottom;
    private AppCompatButton mBtApply;
    private AppCompatTextView mTvNumberSecurityStaff;
    private AppCompatTextView mTvSecurityStaffAge;
    private AppCompatTextView mTvSecurityStaffHeight;
    private AppCompatTextView mTvSecurityStaffSalary;
    private AppCompatTextView mTvNumberSubject;
    private AppCompatTextView mTvSafetyInspectorAge;
    private AppCompatTextView mTvSafetyInspectorHeight;
    private AppCompatTextView mTvSafetyInspectorSalary;
    private AppCompatTextView mTvNumberFireControl;
    private AppCompatTextView mTvFireControlAge;
    private AppCompatTextView mTvOrderType;
    private AppCompatTextView mTvFireControlHeight;
    private AppCompatTextView mTvFireControlSalary;
    private AppCompatTextView mTvDriverLicenseRequirement;
    private AppCompatTextView mTvHistoryMilitaryService;
    private AppCompatTextView mTvGoodLanguages;
    private AppCompatTextView mTvAttendanceTime;
    private AppCompatTextView mTvCompletionTime;
    private AppCompatTextView mTvAttendanceLocation;
    private AppCompatTextView mTvOtherRequirements;

    /**
     * Intent extra key for a status string; only the value "待申请" makes the bottom apply bar
     * visible.
     */
    public static final String TASK_TYPE = "task_type";
    /**
     * Intent extra key for the Serializable task record that initData casts to RecordsBean.
     */
    public static final String ARG_TASK_INFO = "arg_task_info";

    public static final int REQ_APPLY = 1;
    private List<String> mList;
    private LinearLayout ll_wuxian_yijin_view;
    private AppCompatTextView tv_wuxian_yijin;
    private View view_wuxian_yijin;
    private AppCompatTextView tv_end_time;
    private AppCompatTextView tv_laowu_fei;
    private LinearLayout ll_anbaoyuan;
    private LinearLayout ll_anjianyuan;
    private LinearLayout ll_xiaofang_zhongkong;
    /**
     * Overwritten with whatever each resume response parses to, including null; gotoBaoming treats
     * null as "not loaded yet" and refetches.
     */
    private PersonInfoBean mPersonInfoBean;
    /**
     * Null until the first successful certificate response, and replaced only when a later
     * response has status "200".
     */
    private List<CertificateBean.ObjBean.RecordsBean> certificateList;
    private AppCompatTextView tv_person_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_details);
        initView();
        initData();
    }


    /**
     * Looks up every view once and stores it in a field; the back arrow simply finishes the
     * activity without setting a result.
     */
    private void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvMainTitle = findViewById(R.id.tv_main_title);
        mImgBack.setOnClickListener(v -> {
            finish();
        });

        mTvMainTitle.setText("任务详情");

        mTvTitle = findViewById(R.id.tv_title);
        mTvCompanyId = findViewById(R.id.tv_company_id);
        mTvReleaseTime = findViewById(R.id.tv_release_time);
        mRlBottom = findViewById(R.id.rl_bottom);
        mBtApply = findViewById(R.id.bt_apply);
        mTvNumberSecurityStaff = findViewById(R.id.tv_number_security_staff);
        mTvSecurityStaffAge = findViewById(R.id.tv_security_staff_age);
        mTvSecurityStaffHeight = findViewById(R.id.tv_security_staff_height);
        mTvSecurityStaffSalary = findViewById(R.id.tv_security_staff_salary);
        mTvNumberSubject = findViewById(R.id.tv_number_subject);

        mTvSafetyInspectorAge = findViewById(R.id.tv_safety_inspector_age);
        mTvSafetyInspectorHeight = findViewById(R.id.tv_safety_inspector_height);
        mTvSafetyInspectorSalary = findViewById(R.id.tv_safety_inspector_salary);

        mTvNumberFireControl = findViewById(R.id.tv_number_fire_control);
        mTvFireControlAge = findViewById(R.id.tv_fire_control_age);
        mTvOrderType = findViewById(R.id.tv_order_type);
        mTvFireControlHeight = findViewById(R.id.tv_fire_control_height);
        mTvFireControlSalary = findViewById(R.id.tv_fire_control_salary);
        mTvDriverLicenseRequirement = findViewById(R.id.tv_driver_license_requirement);
        mTvHistoryMilitaryService = findViewById(R.id.tv_history_military_service);
        mTvGoodLanguages = findViewById(R.id.tv_good_languages);
        mTvAttendanceTime = findViewById(R.id.tv_attendance_time);
        mTvCompletionTime = findViewById(R.id.tv_completion_time);
        mTvAttendanceLocation = findViewById(R.id.tv_attendance_location);
        mTvOtherRequirements = findViewById(R.id.tv_other_requirements);

        ll_wuxian_yijin_view = findViewById(R.id.ll_wuxian_yijin_view);
        tv_wuxian_yijin = findViewById(R.id.tv_wuxian_yijin);
        view_wuxian_yijin = findViewById(R.id.view_wuxian_yijin);
        tv_end_time = findViewById(R.id.tv_end_time);
        tv_laowu_fei = findViewById(R.id.tv_laowu_fei);

        ll_anbaoyuan = findViewById(R.id.ll_anbaoyuan);
        ll_anjianyuan = findViewById(R.id.ll_anjianyuan);
        ll_xiaofang_zhongkong = findViewById(R.id.ll_xiaofang_zhongkong);
        tv_person_type = (AppCompatTextView) findViewById(R.id.tv_person_type);

        mList = new ArrayList<>();
    }

    /**
     * Decides what an apply tap does from the cached resume review status, the task's order type
     * and position type, and the user's certificates. Only the first resume record is consulted.
     * Each branch ends by opening a screen, showing a notice dialog, or calling toApply with the
     * position code.
     */
    private void gotoBaoming(TaskDataBean.ObjBean.RecordsBean recordsBean, LoginUserInfo personData) {
        String positiontype = recordsBean.getPositiontype();
        // When the bean is non-null but its status is not "200", neither this branch nor the null
        // branch runs, so the tap has no visible effect.
        if (mPersonInfoBean != null && "200".equals(mPersonInfoBean.getStatus())) {
            List<PersonInfoBean.ObjBean.RecordsBean> records = mPersonInfoBean.getObj().getRecords();
            if (records != null && records.size() > 0) {
                // Only the first record counts; any further resume records are ignored.
                PersonInfoBean.ObjBean.RecordsBean recordsBean1 = records.get(0);
                String shstatus = recordsBean1.getShstatus();
                if ("1".equals(shstatus)) {
                    //正在审核中
                    Intent intent = new Intent(this, ReviewProgressActivity.class);
                    // Status "1" passes the value "1" to ReviewProgressActivity and no resume
                    // record; the failed case further down passes the record together with "3".
                    intent.putExtra("arg_business_status", "1");
                    startActivity(intent);
                } else if ("10".equals(shstatus)) {
                    //审核通过
                    //判断岗位是否是其他，
                    if ("其它岗位".equals(positiontype)) {
                        toApply(4);
                        return;
                    }
                    //判断是否是长期任务
                    if ("长期".equals(recordsBean.getOrdertype())) {
                        if ("安保员".equals(positiontype)) {
                            toApply(1);
                        } else if ("安检员".equals(positiontype)) {
                            toApply(2);
                        }else if ("消防中控".equals(positiontype)) {
                            toApply(3);
                        }
                        return;
                    }

                    //判断岗位类型
                    if ("安检员".equals(positiontype)) {
                        //查看是否有安检证
                        if (certificateList == null) {
                            showNocticeDialog("您简历无安检证信息，请先完善再进行报名");
                            return;
                        }
                        boolean isHaveZhegnshu = false;
                        // A linear scan stops at the first record whose certificate type equals
                        // "安检证"; any number of other certificates are allowed.
                        for (CertificateBean.ObjBean.RecordsBean certificate : certificateList) {
                            if ("安检证".equals(certificate.getCertificatetype())) {
                                isHaveZhegnshu = true;
                                break;
                            }
                        }
                        if (!isHaveZhegnshu) {
                            showNocticeDialog("您简历无安检证信息，请先完善再进行报名");
                            return;
                        }
                        toApply(2);
                    } else if ("安保员".equals(positiontype)) {
                        // personData was captured when initData ran, not at tap time, so later
                        // changes to the stored login data are not seen here.
                        if (personData != null) {
                            String describe = personData.getObj().getUser().getDescribe();
                            // Both a null and an empty describe string count as having no
                            // security-guard certificate.
                            if (describe == null || "".equals(describe)) {
                                showNocticeDialog("您简历无保安证信息，请先完善再进行报名");
                                return;
                            }
                            toApply(1);
                        } else {
                            showNocticeDialog("您未填写简历，请先填写简历信息");
                        }
                    } else if ("消防中控".equals(positiontype)) {
                        //查看是否有消防中控证
                        if (certificateList == null) {
                            showNocticeDialog("您简历无消防中控证信息，请先完善再进行报名");
                            return;
                        }
                        boolean isHaveZhegnshu = false;
                        for (CertificateBean.ObjBean.RecordsBean certificate : certificateList) {
                            if ("消防中控证".equals(certificate.getCertificatetype())) {
                                isHaveZhegnshu = true;
                                break;
                            }
                        }
                        if (!isHaveZhegnshu) {
                            showNocticeDialog("您简历无消防中控证信息，请先完善再进行报名");
                            return;
                        }
                        toApply(3);
                    }
                } else if ("20".equals(shstatus)){
                    //审核失败
                    Intent intent = new Intent(this, ReviewProgressActivity.class);
                    intent.putExtra("arg_resume_data",recordsBean1);
                    intent.putExtra("arg_business_status", "3");
                    startActivity(intent);
                }else {
                    showNocticeDialog("您未填写简历，请先填写简历信息");
                }
            }else {
                showNocticeDialog("您未填写简历，请先填写简历信息");
            }
        } else if (mPersonInfoBean == null) {//简历未取到：告知并重新获取
            ZJToastUtil.showShort("未获取到简历信息，请稍后重试");
            getPersonInfo();
        }
    }

    /**
     * The argument is shown as the dialog message, not its title. Confirming opens
     * ImproveResumeInformationActivity, and when the user comes back onResume refetches the resume
     * and certificates.
     */
    private void showNocticeDialog(String title) {
        MessageDialog.Builder messageDialog = new MessageDialog.Builder(this)
                .setTitle("提示")
                .setMessage(title)
                .setConfirm("前往")
                .setCancel("取消");

        messageDialog.setListener(new MessageDialog.OnListener() {

            @Override
            public void onConfirm(BaseDialog dialog) {
                dialog.dismiss();
                Intent intent = new Intent(TaskDetailsActivity.this, ImproveResumeInformationActivity.class);
                startActivity(intent);
            }

            @Override
            public void onCancel(BaseDialog dialog) {
                dialog.dismiss();
            }
        });
        messageDialog.show();
    }

    /**
     * 岗位类型type:
     * Integer
     * 1=安保员，2=安检员，3=消防中控，4=其它
     */
    private void toApply(int type) {
        MessageDialog.Builder messageDialog = new MessageDialog.Builder(this)
                .setTitle("提示")
                .setMessage("请确认是否报名该任务，确认后，将有相关人员与您联系")
                .setConfirm(getString(R.string.common_confirm))
                .setCancel("取消");
        messageDialog.setListener(new MessageDialog.OnListener() {

            @Override
            public void onConfirm(BaseDialog dialog2) {
                dialog2.dismiss();
                // Keys are Object-typed so the int code, the strings and the long user id can
                // share one JSON body.
                Map<Object, Object> map = new HashMap<>();
                map.put("type", type);
                map.put("applicationstatus", "申请中");
                map.put("listlingid", recordsBean.getId());
                // Objects.requireNonNull throws NullPointerException here if no login data is
                // stored, before any request is made.
                map.put("userid", Objects.requireNonNull(AcountUtils.getPersonData()).getObj().getUserid());
                // Shown before posting; each of the three callbacks below dismisses it, so it
                // closes on every outcome.
                mLoadingDialog.show();
                OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan/delistingtask", map, new CallBackUTF8() {
                    @Override
                    public void onSuccess(Response response, String str) {
                        mLoadingDialog.dismiss();
                        HttpResBean httpResBean = GsonUtil.GsonToBean(str, HttpResBean.class);
                        // A null parse result falls through both checks: the loading dialog closes
                        // and no toast appears.
                        if (httpResBean != null && httpResBean.isSuccess()) {
                            ZJToastUtil.showShort("报名提交成功");
                            Intent intent = new Intent();
                            // Returns RESULT_OK to a caller that started this screen for a result,
                            // then closes it so the list can refresh.
                            setResult(RESULT_OK,intent);
                            finish();
                        }else if (httpResBean != null) {
                            // The server message is shown and the screen stays open, so the user
                            // can try again.
                            ZJToastUtil.showShort(httpResBean.getMsg());
                        }
                    }

                    @Override
                    public void onComplete(String result) {
                        mLoadingDialog.dismiss();
                        ZJToastUtil.showShort(result);
                    }

                    @Override
                    public void onError(Call call, IOException e) {
                        mLoadingDialog.dismiss();
                        // Network failures show the IOException message as a toast.
                        ZJToastUtil.showShort(e.getMessage());
                    }
                });
            }

            @Override
            public void onCancel(BaseDialog dialog) {
                dialog.dismiss();
            }
        });
        messageDialog.show();
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        Intent intent = getIntent();
        recordsBean = (TaskDataBean.ObjBean.RecordsBean) intent.getSerializableExtra(ARG_TASK_INFO);
        String task_type = intent.getStringExtra(TASK_TYPE);
        // For any other value the bottom bar keeps the visibility set in the layout.
        if ("待申请".equals(task_type)) {
            mRlBottom.setVisibility(View.VISIBLE);
        }
        // Without a record no field is filled and the apply button gets no click listener.
        if (recordsBean != null) {
            // Read once here and captured by the lambda, so gotoBaoming always receives this
            // snapshot.
            LoginUserInfo personData = AcountUtils.getPersonData();
            mBtApply.setOnClickListener(v -> {
                gotoBaoming(recordsBean,personData);
            });
            mTvTitle.setText(recordsBean.getEntryname());
            mTvCompanyId.setText("公司名称：" + recordsBean.getCorporatename());
            mTvReleaseTime.setText("发布时间：" + recordsBean.getCreateTime());
            mTvNumberSecurityStaff.setText(recordsBean.getPeopleno() + "人");
            tv_person_type.setText(recordsBean.getPositiontype());
            if (recordsBean.getPeopleno() !=null) {


                // A count of exactly "0" hides the security-guard block. The inspector and
                // fire-control blocks below use the same rule on their own counts.
                if ("0".equals(recordsBean.getPeopleno())) {
                    ll_anbaoyuan.setVisibility(View.GONE);
                } else {
                    ll_anbaoyuan.setVisibility(View.VISIBLE);
                }

            }
            String ages = recordsBean.getAges();
            if ("无要求".equals(ages)) {
                mTvSecurityStaffAge.setText(ages);
            }else {
                // Example: height "170" and heightMax "185" display "170-185cm".
                mTvSecurityStaffAge.setText(ages + "-" + recordsBean.getAgesMax() + "岁");
            }
            String height = recordsBean.getHeight();
            if ("无要求".equals(height)) {
                mTvSecurityStaffHeight.setText(height);
            }else {
                mTvSecurityStaffHeight.setText(height + "-" + recordsBean.getHeightMax() + "cm");
            }
            mTvSecurityStaffSalary.setText(recordsBean.getSecurityguardsalary() + "元/人");
            mTvNumberSubject.setText(recordsBean.getSecurityno() + "人");
            if ("0".equals(recordsBean.getSecurityno())) {
                ll_anjianyuan.setVisibility(View.GONE);
            } else {
                ll_anjianyuan.setVisibility(View.VISIBLE);
            }
            String securityage = recordsBean.getSecurityage();
            if ("无要求".equals(securityage)) {
                mTvSafetyInspectorAge.setText(securityage);
            }else {
                mTvSafetyInspectorAge.setText(securityage + "-" + recordsBean.getSecurityageMax() + "岁");
            }
            String securityheight = recordsBean.getSecurityheight();
            if ("无要求".equals(securityheight)) {
                mTvSafetyInspectorHeight.setText(securityheight);
            }else {
                mTvSafetyInspectorHeight.setText(securityheight + "-" + recordsBean.getSecurityheightMax() + "cm");
            }
            mTvOrderType.setText(recordsBean.getOrdertype());
            // Long-term tasks show the insurance row and relabel the fee caption "月薪：". Short-term
            // tasks keep the layout's defaults for both.
            if ("长期".equals(recordsBean.getOrdertype())) {
                ll_wuxian_yijin_view.setVisibility(View.VISIBLE);
                view_wuxian_yijin.setVisibility(View.VISIBLE);
                tv_wuxian_yijin.setText(recordsBean.getInsurancemoney());
                tv_laowu_fei.setText("月薪：");
            }
            tv_end_time.setText(recordsBean.getApplyendtime());
            mTvSafetyInspectorSalary.setText(recordsBean.getSecurityinspectorsalary() + "元/人");
            mTvNumberFireControl.setText(recordsBean.getCentralfireno() + "人");
            if ("0".equals(recordsBean.getCentralfireno())) {
                ll_xiaofang_zhongkong.setVisibility(View.GONE);
            } else {
                ll_xiaofang_zhongkong.setVisibility(View.VISIBLE);
            }
            String centralfireage = recordsBean.getCentralfireage();
            if ("无要求".equals(centralfireage)) {
                mTvFireControlAge.setText(centralfireage);
            }else {
                mTvFireControlAge.setText(centralfireage + "-" + recordsBean.getCentralfireageMax() + "岁");
            }
            String centralfireheight = recordsBean.getCentralfireheight();
            if ("无要求".equals(centralfireheight)) {
                mTvFireControlHeight.setText(centralfireheight);
            }else {
                mTvFireControlHeight.setText(centralfireheight + "-" + recordsBean.getCentralfireheightMax() + "cm");
            }
            mTvFireControlSalary.setText(recordsBean.getFirecentralcontrolsalary() + "元/人");
            mTvDriverLicenseRequirement.setText(recordsBean.getLicensetype());
            mTvHistoryMilitaryService.setText(recordsBean.getMilitaryhistory());
            mTvGoodLanguages.setText(recordsBean.getLanguagesgood());
            // The same "长期" test replaces the attendance time with the fixed text "尽快上岗".
            if ("长期".equals(recordsBean.getOrdertype())) {
                mTvAttendanceTime.setText("尽快上岗");
            } else {
                mTvAttendanceTime.setText(recordsBean.getAttendancetime());
            }
            mTvAttendanceLocation.setText(recordsBean.getPlaceattendance());
            mTvOtherRequirements.setText(recordsBean.getOtherrequire());

            // The completion time appears only when the task's application status is "已完成";
            // otherwise the view keeps its layout visibility.
            if ("已完成".equals(recordsBean.getApplicationstatus())) {
                mTvCompletionTime.setVisibility(View.VISIBLE);
                mTvCompletionTime.setText("完成时间：" + recordsBean.getEndtime());
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断一下是否上传过简历
        getPersonInfo();
    }

    /**
     * Fetches the current user's resume list and, when it has records, chains to getCertificate
     * with the first record's id. Results land in fields only and update no views.
     */
    private void getPersonInfo() {
        Map<Object, Object> map = new HashMap<>(2);
        // Asks for page 1 with Integer.MAX_VALUE as the page size.
        map.put("current", 1);
        map.put("size", Integer.MAX_VALUE);
        // Unlike toApply, there is no requireNonNull around the stored login data here.
        long userid = AcountUtils.getPersonData().getObj().getUserid();
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan/permyresume/list/?userid=" + userid, map, new CallBackUTF8() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response response, String str) {
                ShowLogUtils.d("TAG", str);
                // The loading dialog is dismissed here even though this request never shows it.
                mLoadingDialog.dismiss();
                PersonInfoBean personInfoBean = GsonUtil.GsonToBean(str, PersonInfoBean.class);
                // Stored before the status check, so a failed parse leaves null and a non-"200"
                // response leaves a bean that gotoBaoming ignores.
                mPersonInfoBean = personInfoBean;
                if (personInfoBean != null && "200".equals(personInfoBean.getStatus())) {
                    List<PersonInfoBean.ObjBean.RecordsBean> records = personInfoBean.getObj().getRecords();
                    if (records != null && records.size() > 0) {
                        // The first record's id is what getCertificate uses to look up
                        // certificates, which matches gotoBaoming reading records.get(0).
                        String id = records.get(0).getId();
                        getCertificate(id);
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
     * Loads the certificate records for a resume id and caches them for gotoBaoming. The resume
     * record id is sent as the userid query parameter, with the same paging body as getPersonInfo.
     */
    private void getCertificate(String id) {
        Map<Object, Object> map = new HashMap<>(2);
        map.put("current", 1);
        map.put("size", Integer.MAX_VALUE);
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan/professional/list/?userid=" + id, map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String str) {
                CertificateBean certificateBean = GsonUtil.GsonToBean(str, CertificateBean.class);
                if (certificateBean != null && "200".equals(certificateBean.getStatus())) {
                    // May be set to null if the response has no records list, which gotoBaoming
                    // treats as having no certificates.
                    certificateList = certificateBean.getObj().getRecords();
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
