/*
 * Read-only detail page for one listing. The caller passes a serialized
 * ListingInfoBean.ObjBean.RecordsBean under ARG_LISTING_INFO. onCreate inflates the layout,
 * initView binds every text view, and initData then fills them from that record. Age and height
 * values become ranges with a unit unless they equal the no-requirement marker. Long-term orders
 * also reveal the insurance row and relabel the fee. The completion time appears only for finished
 * applications.
 */
package com.evvenor.anshengxinda.ui.activity.enterprise_user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.ListingInfoBean;

public class ListingInfoDetailsActivity extends DSBaseActivity {
    /**
     * Intent extra key. The value stored under it must be a Serializable RecordsBean, because
     * initData casts it to that type.
     */
    public static final String ARG_LISTING_INFO = "arg_listing_info";


    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private AppCompatTextView mTvTitle;
    private AppCompatTextView mTvCompanyName;
    private AppCompatTextView mTvReleaseTime;
    private AppCompatTextView mTvSecurityNumber;
    private AppCompatTextView mTvSecurityAge;
    private AppCompatTextView mTvSecurityHeight;
    private AppCompatTextView mTvSubjectNumber;
    private AppCompatTextView mTvRayAge;
    private AppCompatTextView mTvRayHeight;
    private AppCompatTextView mTvFireControlNumber;
    private AppCompatTextView mTvFireControlAge;
    private AppCompatTextView mTvFireControlHeight;
    private AppCompatTextView mTvOrderType;
    private AppCompatTextView mTvDrivingLicense;
    private AppCompatTextView mTvMilitaryService;
    private AppCompatTextView mTvGoodLanguages;
    private AppCompatTextView mTvAttendanceTime;
    private AppCompatTextView mTvAttendanceLocation;
    private AppCompatTextView mTvContractAmount;
    private AppCompatTextView mTvPaymentMethod;
    private AppCompatTextView mTvPaymentAmount;
    private AppCompatTextView mTvOtherRequirements;
    private AppCompatTextView mTvContacts;
    private AppCompatTextView mTvContactInformation;
    private AppCompatTextView mTvSalesDirector;
    private AppCompatTextView mTvAlesDirectorContact;
    private AppCompatTextView mTvPlatformServiceCharge;
    private AppCompatTextView mTvTotalAmountContract;
    private AppCompatTextView mTvSecurityGuardsPay;
    private AppCompatTextView mTvHeightSecurityPay;
    private AppCompatTextView mTvFireControlPay;
    private AppCompatTextView mTvCompletionTime;
    private AppCompatTextView tv_end_time;

    private LinearLayout ll_wuxian_yijin_view;
    private AppCompatTextView tv_wuxian_yijin;
    private View view_wuxian_yijin;
    private AppCompatTextView tv_laowu_fei;
    private AppCompatTextView tv_person_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing_info_details);
        initView();
        initData();
    }

    /**
     * Must run before initData, which writes to every view bound here; the title and back
     * behaviour are set before the content views are bound.
     */
    private void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvMainTitle = findViewById(R.id.tv_main_title);
        mImgBack.setOnClickListener(view -> finish());
        mTvMainTitle.setText("挂牌详情");

        mTvTitle = findViewById(R.id.tv_title);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mTvReleaseTime = findViewById(R.id.tv_release_time);
        mTvSecurityNumber = findViewById(R.id.tv_security_number);
        mTvSecurityAge = findViewById(R.id.tv_security_age);
        mTvSecurityHeight = findViewById(R.id.tv_security_height);
        mTvSubjectNumber = findViewById(R.id.tv_subject_number);
        mTvRayAge = findViewById(R.id.tv_ray_age);
        mTvRayHeight = findViewById(R.id.tv_ray_height);
        mTvFireControlNumber = findViewById(R.id.tv_fire_control_number);
        mTvFireControlAge = findViewById(R.id.tv_Fire_control_age);
        mTvFireControlHeight = findViewById(R.id.tv_fire_control_height);
        mTvOrderType = findViewById(R.id.tv_order_type);
        mTvDrivingLicense = findViewById(R.id.tv_driving_license);
        mTvMilitaryService = findViewById(R.id.tv_military_service);
        mTvGoodLanguages = findViewById(R.id.tv_good_languages);
        mTvAttendanceTime = findViewById(R.id.tv_attendance_time);
        mTvAttendanceLocation = findViewById(R.id.tv_attendance_location);
        mTvContractAmount = findViewById(R.id.tv_contract_amount);
        mTvPaymentMethod = findViewById(R.id.tv_payment_method);
        mTvPaymentAmount = findViewById(R.id.tv_payment_amount);

        mTvOtherRequirements = findViewById(R.id.tv_other_requirements);
        mTvContacts = findViewById(R.id.tv_contacts);
        mTvContactInformation = findViewById(R.id.tv_contact_information);
        mTvSalesDirector = findViewById(R.id.tv_sales_director);
        mTvAlesDirectorContact = findViewById(R.id.tv_ales_director_contact);
        mTvPlatformServiceCharge = findViewById(R.id.tv_platform_service_charge);
        mTvTotalAmountContract = findViewById(R.id.tv_total_amount_contract);
        mTvSecurityGuardsPay = findViewById(R.id.tv_security_guards_pay);
        mTvHeightSecurityPay = findViewById(R.id.tv_height_security_pay);
        mTvFireControlPay = findViewById(R.id.tv_fire_control_pay);
        mTvCompletionTime = findViewById(R.id.tv_completion_time);

        ll_wuxian_yijin_view = findViewById(R.id.ll_wuxian_yijin_view);
        tv_wuxian_yijin = findViewById(R.id.tv_wuxian_yijin);
        view_wuxian_yijin = findViewById(R.id.view_wuxian_yijin);
        tv_end_time = findViewById(R.id.tv_end_time);
        tv_laowu_fei = findViewById(R.id.tv_laowu_fei);
        tv_person_type = findViewById(R.id.tv_person_type);
    }

    /**
     * Strings are built by concatenating labels and values, hence the suppressed lint warning
     * about localisable text.
     */
    @SuppressLint("SetTextI18n")
    private void initData() {
        // A different Serializable type stored under the key would fail this cast with a
        // ClassCastException.
        ListingInfoBean.ObjBean.RecordsBean listingInfo =
                (ListingInfoBean.ObjBean.RecordsBean) getIntent().getSerializableExtra(ARG_LISTING_INFO);
        // With no extra, the method returns without touching any view, so the page shows only the
        // layout's default text.
        if (listingInfo != null) {
            // 安保人员信息
            String entryname = listingInfo.getEntryname();
            // Values are passed to setText as received; a null getter result leaves the view empty
            // rather than showing a placeholder.
            mTvTitle.setText(entryname);

            String corporatename = listingInfo.getCorporatename();
            mTvCompanyName.setText("公司名称：" + corporatename);

            String createTime = listingInfo.getCreateTime();
            mTvReleaseTime.setText("发布时间：" + createTime);

            mTvSecurityNumber.setText(listingInfo.getPeopleno());

            tv_person_type.setText(listingInfo.getPositiontype());

            String ages = listingInfo.getAges();
            // A minimum of exactly 无要求 is shown on its own. Any other value becomes a range, e.g.
            // ages "18" with agesMax "45" gives "18-45岁".
            if("无要求".equals(ages)){
                mTvSecurityAge.setText(ages);
            }else{
                mTvSecurityAge.setText(ages+"-"+listingInfo.getAgesMax()+"岁");
            }

            String height = listingInfo.getHeight();
            if("无要求".equals(height)){
                mTvSecurityHeight.setText(height);
            }else{
                // Same rule as the age, with a cm suffix: height "170" and heightMax "185" give
                // "170-185cm".
                mTvSecurityHeight.setText(height + "-" + listingInfo.getHeightMax()+"cm");
            }

            mTvSubjectNumber.setText(listingInfo.getSecurityno());

            String securityage = listingInfo.getSecurityage();
            if("无要求".equals(securityage)){
                mTvRayAge.setText(securityage);
            }else{
                // Ages for the second staff group follow the same range rule using securityage and
                // securityageMax.
                mTvRayAge.setText(securityage + "-" + listingInfo.getSecurityageMax()+"岁");
            }

            String securityheight = listingInfo.getSecurityheight();
            if("无要求".equals(securityheight)){
                mTvRayHeight.setText(securityheight);
            }else{
                // Heights for the second staff group use securityheight and securityheightMax,
                // with the cm unit.
                mTvRayHeight.setText(securityheight + "-" + listingInfo.getSecurityheightMax()+"cm");
            }

            mTvFireControlNumber.setText(listingInfo.getCentralfireno());

            String centralfireage = listingInfo.getCentralfireage();
            if("无要求".equals(centralfireage)){
                mTvFireControlAge.setText(centralfireage);
            }else{
                // Fire-control age range, same 无要求 rule as the other groups.
                mTvFireControlAge.setText(centralfireage + "-" + listingInfo.getCentralfireageMax()+"岁");
            }

            String centralfireheight = listingInfo.getCentralfireheight();
            // There are three outcomes. A height equal to 无要求 is shown verbatim. An empty
            // fire-control age string also shows 无要求. Any other case shows a cm range, e.g. "165"
            // and "180" give "165-180cm".
            if("无要求".equals(centralfireheight)){
                mTvFireControlHeight.setText(centralfireheight);
            }else if("".equals(centralfireage)){
                mTvFireControlHeight.setText("无要求");
            }else{
                mTvFireControlHeight.setText(centralfireheight + "-" + listingInfo.getCentralfireheightMax()+"cm");
            }

            mTvOrderType.setText(listingInfo.getOrdertype());

            // Only the exact order type 长期 shows the insurance row and its divider and relabels
            // the fee line as monthly salary. Other types keep whatever visibility and label the
            // layout declares.
            if("长期".equals(listingInfo.getOrdertype())){

                ll_wuxian_yijin_view.setVisibility(View.VISIBLE);
                view_wuxian_yijin.setVisibility(View.VISIBLE);

                tv_wuxian_yijin.setText(listingInfo.getInsurancemoney());

                tv_laowu_fei.setText("月薪：");
            }

            // The application end time is shown for every order type, unlike the insurance row
            // above.
            tv_end_time.setText(listingInfo.getApplyendtime());

            mTvDrivingLicense.setText(listingInfo.getLicensetype());

            mTvMilitaryService.setText(listingInfo.getMilitaryhistory());

            mTvGoodLanguages.setText(listingInfo.getLanguagesgood());

            // For 长期 orders a fixed "start as soon as possible" text replaces the stored
            // attendance time; other order types show getAttendancetime directly.
            if("长期".equals(listingInfo.getOrdertype())){
                mTvAttendanceTime.setText("尽快上岗");
            }else{
                mTvAttendanceTime.setText(listingInfo.getAttendancetime());
            }


            String placeattendance = listingInfo.getPlaceattendance();
            // A null location skips the view entirely. Otherwise every comma becomes a space, e.g.
            // "A,B,C" gives "A B C"; replaceAll treats the comma as a literal in its regular
            // expression.
            if(placeattendance != null){
                String location = placeattendance.replaceAll(",", " ");
                mTvAttendanceLocation.setText(location);
            }

            // The salary fields for the three staff groups are copied as received, with no unit or
            // formatting added.
            mTvSecurityGuardsPay.setText(listingInfo.getSecurityguardsalary());

            mTvHeightSecurityPay.setText(listingInfo.getSecurityinspectorsalary());

            mTvFireControlPay.setText(listingInfo.getFirecentralcontrolsalary());

            mTvContractAmount.setText(listingInfo.getContractamount());

            mTvPaymentMethod.setText(listingInfo.getPaymentmethod());

            mTvPaymentAmount.setText(listingInfo.getPaymentamount());

            // 合同信息
            mTvOtherRequirements.setText(listingInfo.getOtherrequire());
            // The contact and sales fields follow, each copied straight from the record without a
            // label prefix.
            mTvContacts.setText(listingInfo.getContacts());
            mTvContactInformation.setText(listingInfo.getContactinformation());
            mTvAlesDirectorContact.setText(listingInfo.getSalercontact());
            mTvSalesDirector.setText(listingInfo.getSaler());
            // The platform service charge and the contract total are both displayed exactly as the
            // server strings arrive.
            mTvPlatformServiceCharge.setText(listingInfo.getSystemamount());
            mTvTotalAmountContract.setText(listingInfo.getTotalamount());

            String applicationstatus = listingInfo.getApplicationstatus();
            // The completion row is shown only when the status equals 已完成 exactly. For any other
            // status its visibility stays as the layout sets it, and its text is left unchanged.
            if ("已完成".equals(applicationstatus)) {
                // 完成时间
                mTvCompletionTime.setVisibility(View.VISIBLE);
                // The label is prefixed in code, so a null end time would render as the literal
                // text "null" after the label.
                mTvCompletionTime.setText("完成时间：" + listingInfo.getEndtime());
            }

        }

    }
}
