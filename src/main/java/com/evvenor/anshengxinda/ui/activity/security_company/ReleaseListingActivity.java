/*
 * Runs the screen where a security company fills in and submits a staffing listing application. On
 * open it shows a confidentiality dialog, binds the form and, when a listing arrives in the
 * intent, fills the form from it. Text watchers keep two derived fields current: the guard head
 * count times the guard pay gives the labour fee, and the labour fee plus the platform service
 * charge gives the contract total. Choice fields open option pickers, and the time and location
 * fields open other screens whose results come back through onActivityResult. Submitting checks
 * the required fields in order, builds a key/value map and posts it as JSON. initView must run
 * before initData, because the setText calls in initData fire the watchers, and those read other
 * fields.
 */
package com.evvenor.anshengxinda.ui.activity.security_company;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.AgencyLoginInfo;
import com.evvenor.anshengxinda.bean.ListingInfoBean;
import com.evvenor.anshengxinda.bean.ReleaseListingBean;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.CommonUtils;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.MyUtil;
import com.evvenor.anshengxinda.tools.ShowLogUtils;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.Dialog.BaseDialog;
import com.evvenor.anshengxinda.ui.Dialog.MessageDialog;
import com.evvenor.anshengxinda.ui.activity.AttendanceLocationActivity;
import com.evvenor.anshengxinda.ui.activity.AttendanceTimeActivity;
import com.evvenor.anshengxinda.ui.activity.SpecialNoticeActivity;
import com.evvenor.anshengxinda.ui.widget.AmountView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The form's state is held entirely in these view fields and lists. Clicks are handled by view id
 * in onViewClick, and the derived amounts are rewritten on every edit of the fields they depend
 * on.
 */
public class ReleaseListingActivity extends DSBaseActivity {

    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private ProgressBar mProgressBar1;
    private TextView mTvRight;
    private ImageView mImgRight;
    private View mViewTopTitleLine;
    private AppCompatEditText mTvProjectName;
    private AmountView mAmountView;
    /**
     * Guard head count. Its watcher locks the guard age, height and pay fields when the text is
     * exactly "0", and it is one of the two inputs to the labour fee.
     */
    private AppCompatEditText mEtNumberSecurityStaff;
    private AppCompatTextView mTvWageBudgetTx;
    private AppCompatEditText mTvWageBudget;
    private AppCompatEditText mEtNumberSecurity;
    private AppCompatEditText mEtNumberFireControl;
    private AppCompatEditText mEtDrivingLicense;
    private RelativeLayout mRlDrivingLicense;
    private AppCompatEditText mEtMilitaryService;
    private RelativeLayout mRlMilitaryService;
    private AppCompatEditText mEtAttendanceTime;
    private RelativeLayout mRlAttendanceTime;
    private AppCompatEditText mEtAttendanceLocation;
    /**
     * Labour fee. contractAmount writes it whenever a head count or a pay field changes, and its
     * own watcher then calls totalAmount.
     */
    private AppCompatEditText mEtContractAmount;
    private AppCompatEditText mEtPaymentMethod;
    private RelativeLayout mRlPaymentMethod;
    private AppCompatEditText mEtPaymentAmount;
    private AppCompatEditText mEtContactCustomerManager;
    private AppCompatEditText mEtCustomerManagerContactInformation;
    private AppCompatEditText mEtSecurityPersonnelAge;
    private AppCompatEditText mEtSecurityGuardsHeight;
    private AppCompatEditText mEtAgeSecurityInspector;
    private AppCompatEditText mEtHeightSecurityInspector;
    private AppCompatEditText mEtFireControlAge;
    private AppCompatEditText mEtFireControlHeight;
    /**
     * Platform service charge, the second addend of the contract total. Any edit to it recomputes
     * the total.
     */
    private AppCompatEditText mEtPlatformServiceCharge;
    private AppCompatEditText mEtSalesDirector;
    private AppCompatEditText mEtAlesDirectorContact;
    private AppCompatEditText mEtGoodLanguages;
    private AppCompatEditText mEtOtherRequirements;
    /**
     * Contract total, written only by totalAmount and by initData, so a user edit lasts only until
     * the next change to the fee or the service charge.
     */
    private AppCompatEditText mEtContractAmountTotal;
    private AppCompatEditText mEtSecurityGuardsPay;//安保员工资
    private AppCompatEditText mEtHeightSecurityPay;//安检员工资
    private AppCompatEditText mEtFireControlPay;//消防中控员工资
    private RelativeLayout mRlBottom;
    private AppCompatButton mBtSubmitApplications;
    /**
     * Option lists for the pickers. They are built once in initData, and each picker callback
     * reads the text back by the selected index.
     */
    private List<String> mLanguage;
    private List<String> mDrivingList;
    private List<String> mAgeList;
    private List<String> mHeightList;
    /**
     * Holds a single "-" entry. It is the fixed middle column of the range pickers, so a chosen
     * range reads as "min-max", which is the form that submit splits.
     */
    private List<String> mBarList;
    private List<String> mPaymentList;
    private List<String> mMilitaryList;
    private List<String> mOrderTypeList;
    private AppCompatEditText mTvOrderType;//订单类型
    private AppCompatEditText mEtCompanyName;
    /**
     * Location string exactly as returned by the location screen, commas kept. For a new listing,
     * submit sends this value in place of the displayed, space-separated text.
     */
    private String attendanceLocation;
    /**
     * Listing passed in under ARG_LISTING, or null for a blank form. When it is non-null, submit
     * sends the displayed location text.
     */
    private ListingInfoBean.ObjBean.RecordsBean recordsBean;
    /**
     * Intent extra key under which a serialized RecordsBean is passed to prefill the form. It is
     * read once in initData.
     */
    public static final String ARG_LISTING = "arg_listing";
    private RelativeLayout rl_person_type;
    private AppCompatTextView tv_person_type;
    /**
     * Label for the guard pay. It switches between monthly pay and a labour fee per person,
     * depending on the order type.
     */
    private AppCompatTextView tv_anbao_fei;
    /**
     * Row for the insurance amount. It is visible only for the long-term order type, and the value
     * is then required and sent.
     */
    private LinearLayout ll_wuxian_yijin;
    private AppCompatEditText et_wuxian_yijin;
    /**
     * Application end time, filled from the AttendanceTimeActivity result under its own request
     * code.
     */
    private AppCompatEditText et_end_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The dialog is shown before initData, so the confidentiality terms appear even while the
        // form is still being filled from an intent listing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_listing);
        // Must come first: the watchers registered here read views bound here, and initData's
        // setText calls fire those watchers.
        initView();
        initDialog();
        initData();
    }

    private void initDialog() {
        // Shown every time the activity is created. It offers only a confirm button, and both
        // listener methods do nothing, so the dialog gates nothing in the form.
        new MessageDialog.Builder(this)
                .setTitle("保密条款")
                .setMessage("贵公司与远山示例信息服务有限公司在讨论、签订、执行合同过程中所获悉的属于远山示例信息服务有限公司的且无法自公开渠道获得的文件及资料（包括商业秘密、公司计划、运营活动、财务信息、技术信息、经营信息及其他商业秘密），要予以保密；未经远山示例信息服务有限公司同意，不得向任何第三方透露，但法律、法规另有规定或双方另有约定的除外。")
                .setMessageViewGone()
                .setOnTitleClickListener(dialog1 -> {
                    // Tapping the dialog title opens the special notice screen with the listing
                    // notice type, leaving the dialog's own flow unchanged.
                    Intent intent = new Intent(ReleaseListingActivity.this, SpecialNoticeActivity.class);
                    intent.putExtra("type", SpecialNoticeActivity.TYPE_LISTING);
                    startActivity(intent);
                })
                .setConfirm(getString(R.string.common_confirm))
                // 设置 null 表示不显示取消按钮
                .setCancel(null)
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                    }

                })
                .show();
    }

    /**
     * Binds every form view and attaches the watchers that keep the derived fields current.
     * Several views are looked up more than once, and the later lookup of the same id assigns the
     * same view again.
     */
    private void initView() {

        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        mProgressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mImgRight = (ImageView) findViewById(R.id.img_right);
        mViewTopTitleLine = findViewById(R.id.view_top_title_line);
        mTvProjectName = (AppCompatEditText) findViewById(R.id.tv_project_name);
        mAmountView = (AmountView) findViewById(R.id.amount_view);
        mEtNumberSecurityStaff = (AppCompatEditText) findViewById(R.id.et_number_security_staff);
        mTvWageBudgetTx = (AppCompatTextView) findViewById(R.id.tv_wage_budget_tx);
        mTvWageBudget = (AppCompatEditText) findViewById(R.id.tv_wage_budget);
        mEtNumberSecurity = (AppCompatEditText) findViewById(R.id.et_number_security);
        mEtNumberFireControl = (AppCompatEditText) findViewById(R.id.et_number_fire_control);
        mEtDrivingLicense = (AppCompatEditText) findViewById(R.id.et_driving_license);
        mRlDrivingLicense = (RelativeLayout) findViewById(R.id.rl_driving_license);
        mEtMilitaryService = (AppCompatEditText) findViewById(R.id.et_military_service);
        mRlMilitaryService = (RelativeLayout) findViewById(R.id.rl_military_service);
        mEtAttendanceTime = (AppCompatEditText) findViewById(R.id.et_attendance_time);
        mRlAttendanceTime = (RelativeLayout) findViewById(R.id.rl_attendance_time);
        mEtContractAmount = (AppCompatEditText) findViewById(R.id.et_contract_amount);
        mEtPaymentMethod = (AppCompatEditText) findViewById(R.id.et_payment_method);
        mRlPaymentMethod = (RelativeLayout) findViewById(R.id.rl_payment_method);
        mEtPaymentAmount = (AppCompatEditText) findViewById(R.id.et_payment_amount);
        mEtContactCustomerManager = (AppCompatEditText) findViewById(R.id.et_contact_customer_manager);
        mEtCustomerManagerContactInformation = (AppCompatEditText) findViewById(R.id.et_Customer_manager_contact_information);
        mRlBottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvOrderType = (AppCompatEditText) findViewById(R.id.tv_order_type);
        mEtSecurityGuardsPay = (AppCompatEditText) findViewById(R.id.et_security_guards_pay);
        mEtHeightSecurityPay = (AppCompatEditText) findViewById(R.id.et_height_security_pay);
        mEtFireControlPay = (AppCompatEditText) findViewById(R.id.et_fire_control_pay);
        mTvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        mProgressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mImgRight = (ImageView) findViewById(R.id.img_right);
        mViewTopTitleLine = findViewById(R.id.view_top_title_line);
        mEtCompanyName = (AppCompatEditText) findViewById(R.id.et_company_name);
        mTvProjectName = (AppCompatEditText) findViewById(R.id.tv_project_name);
        mAmountView = (AmountView) findViewById(R.id.amount_view);
        mEtContractAmountTotal = (AppCompatEditText) findViewById(R.id.et_total_amount_contract);
        mTvWageBudgetTx = (AppCompatTextView) findViewById(R.id.tv_wage_budget_tx);
        mTvWageBudget = (AppCompatEditText) findViewById(R.id.tv_wage_budget);
        mEtSecurityPersonnelAge = (AppCompatEditText) findViewById(R.id.et_security_personnel_age);
        mEtSecurityGuardsHeight = (AppCompatEditText) findViewById(R.id.et_security_guards_height);
        mEtNumberSecurity = (AppCompatEditText) findViewById(R.id.et_number_security);
        mEtAgeSecurityInspector = (AppCompatEditText) findViewById(R.id.et_age_security_inspector);
        mEtHeightSecurityInspector = (AppCompatEditText) findViewById(R.id.et_height_security_inspector);
        mEtNumberFireControl = (AppCompatEditText) findViewById(R.id.et_number_fire_control);
        mEtFireControlAge = (AppCompatEditText) findViewById(R.id.et_fire_control_age);
        mEtFireControlHeight = (AppCompatEditText) findViewById(R.id.et_fire_control_height);
        mEtDrivingLicense = (AppCompatEditText) findViewById(R.id.et_driving_license);
        mRlDrivingLicense = (RelativeLayout) findViewById(R.id.rl_driving_license);
        mEtMilitaryService = (AppCompatEditText) findViewById(R.id.et_military_service);
        mRlMilitaryService = (RelativeLayout) findViewById(R.id.rl_military_service);
        mEtGoodLanguages = (AppCompatEditText) findViewById(R.id.et_good_languages);
        mEtAttendanceTime = (AppCompatEditText) findViewById(R.id.et_attendance_time);
        mRlAttendanceTime = (RelativeLayout) findViewById(R.id.rl_attendance_time);
        mEtAttendanceLocation = (AppCompatEditText) findViewById(R.id.et_attendance_location);
        mEtPaymentMethod = (AppCompatEditText) findViewById(R.id.et_payment_method);
        mRlPaymentMethod = (RelativeLayout) findViewById(R.id.rl_payment_method);
        mEtPlatformServiceCharge = (AppCompatEditText) findViewById(R.id.et_platform_service_charge);
        mEtSalesDirector = (AppCompatEditText) findViewById(R.id.et_sales_director);
        mEtAlesDirectorContact = (AppCompatEditText) findViewById(R.id.et_ales_director_contact);
        mEtPaymentAmount = (AppCompatEditText) findViewById(R.id.et_payment_amount);
        mEtOtherRequirements = (AppCompatEditText) findViewById(R.id.et_other_requirements);
        mEtContactCustomerManager = (AppCompatEditText) findViewById(R.id.et_contact_customer_manager);
        mEtCustomerManagerContactInformation = (AppCompatEditText) findViewById(R.id.et_Customer_manager_contact_information);
        mBtSubmitApplications = (AppCompatButton) findViewById(R.id.bt_submit_applications);
        tv_anbao_fei = (AppCompatTextView) findViewById(R.id.tv_anbao_fei);
        ll_wuxian_yijin = (LinearLayout) findViewById(R.id.ll_wuxian_yijin);
        et_wuxian_yijin = (AppCompatEditText) findViewById(R.id.et_wuxian_yijin);
        et_end_time = (AppCompatEditText) findViewById(R.id.et_end_time);
        mRlBottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        // The back arrow closes the screen without saving; nothing typed is kept.
        mImgBack.setOnClickListener(view -> finish());
        mTvMainTitle.setText("挂牌申请");
        rl_person_type = (RelativeLayout) findViewById(R.id.rl_person_type);
        tv_person_type = (AppCompatTextView) findViewById(R.id.tv_person_type);
        // The person type row opens its picker through onViewClick, which goes on to
        // showPersonType.
        rl_person_type.setOnClickListener(this);

        // Head count watcher for guards. onTextChanged runs before afterTextChanged, so the pay
        // field is already "0" by the time the labour fee is recomputed.
        mEtNumberSecurityStaff.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // contentEquals matches only the exact text "0", so "00" or an empty field takes
                // the else branch. That branch re-enables the fields but leaves their "无要求" and
                // "0" text in place.
                if ("0".contentEquals(s)) {
                    mEtSecurityPersonnelAge.setText("无要求");
                    mEtSecurityGuardsHeight.setText("无要求");
                    // Setting the pay text also fires the shared pay watcher, so contractAmount
                    // runs once for this edit and once more in afterTextChanged below.
                    mEtSecurityGuardsPay.setText("0");
                    mEtSecurityPersonnelAge.setEnabled(false);
                    mEtSecurityGuardsHeight.setEnabled(false);
                    mEtSecurityGuardsPay.setEnabled(false);
                } else {
                    mEtSecurityPersonnelAge.setEnabled(true);
                    mEtSecurityGuardsHeight.setEnabled(true);
                    mEtSecurityGuardsPay.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                contractAmount();
            }
        });

        // Same locking rule for the inspector head count, applied to the inspector age, height and
        // pay fields.
        mEtNumberSecurity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("0".contentEquals(s)) {
                    mEtAgeSecurityInspector.setText("无要求");
                    mEtHeightSecurityInspector.setText("无要求");
                    mEtHeightSecurityPay.setText("0");
                    mEtAgeSecurityInspector.setEnabled(false);
                    mEtHeightSecurityInspector.setEnabled(false);
                    mEtHeightSecurityPay.setEnabled(false);
                } else {
                    mEtAgeSecurityInspector.setEnabled(true);
                    mEtHeightSecurityInspector.setEnabled(true);
                    mEtHeightSecurityPay.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                contractAmount();
            }
        });

        // Same locking rule for the fire control head count, applied to the fire control age,
        // height and pay fields.
        mEtNumberFireControl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("0".contentEquals(s)) {
                    mEtFireControlAge.setText("无要求");
                    mEtFireControlHeight.setText("无要求");
                    mEtFireControlPay.setText("0");
                    mEtFireControlAge.setEnabled(false);
                    mEtFireControlHeight.setEnabled(false);
                    mEtFireControlPay.setEnabled(false);
                } else {
                    mEtFireControlAge.setEnabled(true);
                    mEtFireControlHeight.setEnabled(true);
                    mEtFireControlPay.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                contractAmount();
            }
        });

        // One shared watcher on all three pay fields, so editing any pay recomputes the labour
        // fee.
        mEtSecurityGuardsPay.addTextChangedListener(textWatcher);
        mEtHeightSecurityPay.addTextChangedListener(textWatcher);
        mEtFireControlPay.addTextChangedListener(textWatcher);
        // This forms a chain: an edit to a count or a pay makes contractAmount write this field,
        // and that write lands here and refreshes the total.
        mEtContractAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                totalAmount();
            }
        });
        // A change to the service charge refreshes the total without touching the labour fee.
        mEtPlatformServiceCharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                totalAmount();
            }
        });
    }

    /**
     * Recomputes the contract total as labour fee plus platform service charge. If either field is
     * empty the total is cleared instead of computed, so a partial form never shows a stale sum.
     * Example: 13500.0 and 500 give "14000.0". Both fields are parsed with Double.parseDouble;
     * text that is not a number (such as ".") clears the total as an empty field does.
     */
    private void totalAmount() {
        String et1 = mEtContractAmount.getText().toString();
        String et2 = mEtPlatformServiceCharge.getText().toString();
        if ("".equals(et1) || "".equals(et2)) {
            mEtContractAmountTotal.setText("");
            return;
        }
        double v;
        try {
            v = Double.parseDouble(et1) + Double.parseDouble(et2);
        } catch (NumberFormatException e) {
            mEtContractAmountTotal.setText("");
            return;
        }
        // The sum is a plain double, so decimal inputs can show binary rounding. For example, 0.1
        // and 0.2 give "0.30000000000000004".
        mEtContractAmountTotal.setText(String.valueOf(v));
    }

    /**
     * Created as a field initializer, so it already exists when initView attaches it in onCreate.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            contractAmount();
        }
    };

    /**
     * 劳务费总额
     */
    private void contractAmount() {
        String et1 = mEtNumberSecurityStaff.getText().toString();//安保人员的招聘人数
        String et2 = mEtNumberSecurity.getText().toString();//安检员的招聘人数
        String et3 = mEtNumberFireControl.getText().toString();//消防中控招聘人数
        String et4 = mEtSecurityGuardsPay.getText().toString();//安保人员的薪资
        String et5 = mEtHeightSecurityPay.getText().toString();//安检员的薪资
        String et6 = mEtFireControlPay.getText().toString();//消防中控的薪资
        // A blank guard count or guard pay clears the fee. That empty write fires the fee watcher,
        // which then clears the total as well.
        if ("".equals(et1) || "".equals(et4)) {
            mEtContractAmount.setText("");
            return;
        }
        double v = 0;
        // A head count of exactly "0" leaves the fee at 0 and skips parsing. Example: head count
        // "3" and pay "4500" give "13500.0". A count that is not an integer, or a pay that is not
        // yet a number (such as "."), clears the labour fee as a blank field does.
        if (!"0".equals(et1)) {
            try {
                v = Integer.parseInt(et1) * Double.parseDouble(et4) + 0;
            } catch (NumberFormatException e) {
                mEtContractAmount.setText("");
                return;
            }
        }
        // A zero count leaves v at 0 and shows "0.0". Every write here fires the fee watcher, so
        // the total follows straight after.
        mEtContractAmount.setText(String.valueOf(v));
    }

    /**
     * Fills the form from a listing passed in under ARG_LISTING when one is present, then builds
     * the picker option lists. Each setText below fires the watchers, so the computed fields are
     * rewritten as the record loads. The contract amount and the total are set last,
     * so the stored values win over the recalculated ones.
     */
    private void initData() {
        // Returns null when the screen is opened without a listing, and then the whole prefill
        // block is skipped.
        recordsBean = (ListingInfoBean.ObjBean.RecordsBean) getIntent().getSerializableExtra(ARG_LISTING);
        if (recordsBean != null) {
            mTvProjectName.setText(recordsBean.getEntryname());
            mTvOrderType.setText(recordsBean.getOrdertype());
            tv_person_type.setText(recordsBean.getPositiontype());
            // Mirrors the order type picker callback in onViewClick. The two branches must stay
            // alike so that a loaded listing and a freshly picked type behave the same.
            if ("长期".equals(recordsBean.getOrdertype())) {
                tv_anbao_fei.setText("月薪");
                mEtSecurityGuardsPay.setHint("请填写月薪，元/人");
                ll_wuxian_yijin.setVisibility(View.VISIBLE);
                mEtAttendanceTime.setText("尽快上岗");
                // For long-term orders the attendance time is fixed text and its click handler is
                // removed. The record's own attendance time then overwrites this text further
                // down.
                mEtAttendanceTime.setOnClickListener(null);
                et_wuxian_yijin.setText(recordsBean.getInsurancemoney());
            } else {
                tv_anbao_fei.setText("招聘人员劳务费");
                mEtSecurityGuardsPay.setHint("请填写招聘人员劳务费，元/人");
                ll_wuxian_yijin.setVisibility(View.GONE);
                mEtAttendanceTime.setText("");
                mEtAttendanceTime.setOnClickListener(this);
            }
            et_end_time.setText(recordsBean.getApplyendtime());
            // Fires the guard count watcher. A stored "0" locks the guard fields and fills them
            // with defaults, but the age, height and pay set just below still overwrite that text.
            mEtNumberSecurityStaff.setText(recordsBean.getPeopleno());
            String ages = recordsBean.getAges();
            // Stored ranges arrive as separate minimum and maximum values and are joined into the
            // "min-max" form that submit splits again. For example, "18" and "45" become "18-45".
            if ("无要求".equals(ages)) {
                mEtSecurityPersonnelAge.setText(ages);
            } else {
                mEtSecurityPersonnelAge.setText(ages + "-" + recordsBean.getAgesMax());
            }
            String height = recordsBean.getHeight();
            if ("无要求".equals(height)) {
                mEtSecurityGuardsHeight.setText(height);
            } else {
                mEtSecurityGuardsHeight.setText(height + "-" + recordsBean.getHeightMax());
            }
            // Each pay setText fires the shared watcher, so the labour fee is recomputed
            // repeatedly while the record loads.
            mEtSecurityGuardsPay.setText(recordsBean.getSecurityguardsalary());
            mEtNumberSecurity.setText(recordsBean.getSecurityno());
            String securityage = recordsBean.getSecurityage();
            if ("无要求".equals(securityage)) {
                mEtAgeSecurityInspector.setText(securityage);
            } else {
                mEtAgeSecurityInspector.setText(securityage + "-" + recordsBean.getSecurityageMax());
            }
            String securityheight = recordsBean.getSecurityheight();
            if ("无要求".equals(securityheight)) {
                mEtHeightSecurityInspector.setText(securityheight);
            } else {
                mEtHeightSecurityInspector.setText(securityheight + "-" + recordsBean.getSecurityheightMax());
            }
            mEtHeightSecurityPay.setText(recordsBean.getSecurityinspectorsalary());
            mEtNumberFireControl.setText(recordsBean.getCentralfireno());
            String centralfireage = recordsBean.getCentralfireage();
            if ("无要求".equals(centralfireage)) {
                mEtFireControlAge.setText(centralfireage);
            } else {
                mEtFireControlAge.setText(centralfireage + "-" + recordsBean.getCentralfireageMax());
            }
            String centralfireheight = recordsBean.getCentralfireheight();
            if ("无要求".equals(centralfireheight)) {
                mEtFireControlHeight.setText(centralfireheight);
            } else {
                mEtFireControlHeight.setText(centralfireheight + "-" + recordsBean.getCentralfireheightMax());
            }
            mEtPlatformServiceCharge.setText(recordsBean.getSystemamount());
            mEtFireControlPay.setText(recordsBean.getFirecentralcontrolsalary());
            mEtDrivingLicense.setText(recordsBean.getLicensetype());
            mEtMilitaryService.setText(recordsBean.getMilitaryhistory());
            mEtGoodLanguages.setText(recordsBean.getLanguagesgood());
            mEtAttendanceTime.setText(recordsBean.getAttendancetime());
            String placeattendance = recordsBean.getPlaceattendance();
            // Stored locations are comma separated. They are shown with spaces, and for a loaded
            // listing that spaced text is what submit sends.
            if (placeattendance != null) {
                String s = placeattendance.replaceAll(",", " ");
                mEtAttendanceLocation.setText(s);
            }
            mEtAlesDirectorContact.setText(recordsBean.getSalercontact());
            mEtSalesDirector.setText(recordsBean.getSaler());
            mEtContractAmount.setText(recordsBean.getContractamount());
            mEtPaymentMethod.setText(recordsBean.getPaymentmethod());
            mEtPaymentAmount.setText(recordsBean.getPaymentamount());
            mEtOtherRequirements.setText(recordsBean.getOtherrequire());
            mEtContactCustomerManager.setText(recordsBean.getContacts());
            mEtCustomerManagerContactInformation.setText(recordsBean.getContactinformation());
            mEtContractAmountTotal.setText(recordsBean.getTotalamount());
        }
        // Prefills the company name from the stored agency login when one exists. Otherwise the
        // field stays empty, and submit then sends "无要求".
        AgencyLoginInfo agencyData = AcountUtils.getAgencyData();
        if (agencyData != null) {
            String businessName = agencyData.getObj().getBusinessName();
            mEtCompanyName.setText(businessName);
        }
        mLanguage = new ArrayList<>();
        mLanguage.add("无要求");
        mLanguage.add("英语");
        mLanguage.add("日语");
        mLanguage.add("法语");

        mOrderTypeList = new ArrayList<>();
        mOrderTypeList.add("长期");
        mOrderTypeList.add("临时");

        mDrivingList = new ArrayList<>();
        mDrivingList.add("无要求");
        mDrivingList.add("A1");
        mDrivingList.add("A2");
        mDrivingList.add("A3");
        mDrivingList.add("B1");
        mDrivingList.add("B2");
        mDrivingList.add("C1");
        mDrivingList.add("C2");

        mPaymentList = new ArrayList<>();
        mPaymentList.add("预付100%");
        mPaymentList.add("预付50%+结算款50%");
        mPaymentList.add("其他");

        mMilitaryList = new ArrayList<>();
        mMilitaryList.add("需要有兵役史");
        mMilitaryList.add("无要求");

        mAgeList = new ArrayList<>();
        mHeightList = new ArrayList<>();
        mBarList = new ArrayList<>();
        mBarList.add("-");

        // Ages 18 through 84, which is 67 entries. Index 0 is "18", so index n stands for age 18 +
        // n.
        for (int i = 18; i < 85; i++) {
            mAgeList.add("" + i);
        }

        // Heights 150 through 229, which is 80 entries. Index n stands for 150 + n.
        for (int i = 150; i < 230; i++) {
            mHeightList.add("" + i);
        }

    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        // The soft keyboard is hidden before anything else, so a picker or a new screen does not
        // open underneath it.
        MyUtil.hideSoftKeyboard(ReleaseListingActivity.this);
        switch (v.getId()) {
            //提交
            case R.id.bt_submit_applications:
                commitInfo();
                break;
            case R.id.rl_person_type:
                showPersonType();
                break;
            case R.id.tv_order_type://订单类型
                // A new picker is built on each tap. Long-term switches the pay label to monthly
                // pay, shows the insurance row, fixes the attendance time and removes its tap
                // target; temporary clears the time and makes it tappable again.
                OptionsPickerView pwOptions = new OptionsPickerBuilder(ReleaseListingActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String s = mOrderTypeList.get(options1);
                        mTvOrderType.setText(s);
                        if ("长期".equals(s)) {
                            tv_anbao_fei.setText("月薪");
                            mEtSecurityGuardsPay.setHint("请填写月薪，元/人");
                            ll_wuxian_yijin.setVisibility(View.VISIBLE);
                            mEtAttendanceTime.setText("尽快上岗");
                            mEtAttendanceTime.setOnClickListener(null);
                        } else {
                            tv_anbao_fei.setText("招聘人员劳务费");
                            mEtSecurityGuardsPay.setHint("请填写招聘人员劳务费，元/人");
                            ll_wuxian_yijin.setVisibility(View.GONE);
                            mEtAttendanceTime.setText("");
                            mEtAttendanceTime.setOnClickListener(ReleaseListingActivity.this);
                        }
                    }
                }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                }).build();
                pwOptions.setPicker(mOrderTypeList);
                pwOptions.show();

                break;
            //安保员-年龄选择
            case R.id.et_security_personnel_age:
                // Three columns: minimum age, the fixed "-" and maximum age. For example, indices
                // 2, 0 and 27 give "20-45". Cancel is not a no-op: it writes "无要求", and outside
                // taps are turned off so the result is always one or the other.
                OptionsPickerView picker = new OptionsPickerBuilder(ReleaseListingActivity.this, new OnOptionsSelectListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        mEtSecurityPersonnelAge.setText(mAgeList.get(options1) + mBarList.get(options2) + mAgeList.get(options3));
                    }
                }).addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mEtSecurityPersonnelAge.setText("无要求");
                    }
                }).setOutSideCancelable(false).build();
                picker.setNPicker(mAgeList, mBarList, mAgeList);
                picker.show();
                break;
            //安保员-身高选择
            case R.id.et_security_guards_height:
                // Same range picker over heights. For example, indices 20, 0 and 40 give
                // "170-190", and cancel writes "无要求".
                OptionsPickerView picker2 = new OptionsPickerBuilder(ReleaseListingActivity.this, new OnOptionsSelectListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        mEtSecurityGuardsHeight.setText(mHeightList.get(options1) + mBarList.get(options2) + mHeightList.get(options3));
                    }
                }).addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mEtSecurityGuardsHeight.setText("无要求");
                    }
                }).setOutSideCancelable(false).build();
                picker2.setNPicker(mHeightList, mBarList, mHeightList);
                picker2.show();
                break;
            //安检员-年龄选择
            case R.id.et_age_security_inspector:
                // Inspector age range. It is built like the guard age picker, and cancel writes
                // "无要求".
                OptionsPickerView picker3 = new OptionsPickerBuilder(ReleaseListingActivity.this, new OnOptionsSelectListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        mEtAgeSecurityInspector.setText(mAgeList.get(options1) + mBarList.get(options2) + mAgeList.get(options3));
                    }
                }).addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mEtAgeSecurityInspector.setText("无要求");
                    }
                }).setOutSideCancelable(false).build();
                picker3.setNPicker(mAgeList, mBarList, mAgeList);
                picker3.show();
                break;
            //安检员-身高选择
            case R.id.et_height_security_inspector:
                // Inspector height range, with the same cancel rule as the other range pickers.
                OptionsPickerView picker4 = new OptionsPickerBuilder(ReleaseListingActivity.this, new OnOptionsSelectListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        mEtHeightSecurityInspector.setText(mHeightList.get(options1) + mBarList.get(options2) + mHeightList.get(options3));
                    }
                }).addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mEtHeightSecurityInspector.setText("无要求");
                    }
                }).setOutSideCancelable(false).build();
                picker4.setNPicker(mHeightList, mBarList, mHeightList);
                picker4.show();
                break;
            //消防中控-年龄选择
            case R.id.et_fire_control_age:
                // Fire control age range, with the same cancel rule as the other range pickers.
                OptionsPickerView picker5 = new OptionsPickerBuilder(ReleaseListingActivity.this, new OnOptionsSelectListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        mEtFireControlAge.setText(mAgeList.get(options1) + mBarList.get(options2) + mAgeList.get(options3));
                    }
                }).addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mEtFireControlAge.setText("无要求");
                    }
                }).setOutSideCancelable(false).build();
                picker5.setNPicker(mAgeList, mBarList, mAgeList);
                picker5.show();
                break;
            //消防中控 身高输入框
            case R.id.et_fire_control_height:
                // Fire control height range, with the same cancel rule as the other range pickers.
                OptionsPickerView picker6 = new OptionsPickerBuilder(ReleaseListingActivity.this, new OnOptionsSelectListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        mEtFireControlHeight.setText(mHeightList.get(options1) + mBarList.get(options2) + mHeightList.get(options3));
                    }
                }).addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mEtFireControlHeight.setText("无要求");
                    }
                }).setOutSideCancelable(false).build();
                picker6.setNPicker(mHeightList, mBarList, mHeightList);
                picker6.show();
                break;
            case R.id.et_good_languages:
                // Single column picker. Unlike the range pickers, it has no cancel handler, so
                // dismissing it leaves the field as it was.
                OptionsPickerView pickerView = new OptionsPickerBuilder(ReleaseListingActivity.this, (options1, options2, options3, v1) -> {
                    mEtGoodLanguages.setText(mLanguage.get(options1));
                }).build();
                pickerView.setPicker(mLanguage);  //条件选择器
                pickerView.show();

                break;
            //驾驶证
            case R.id.rl_driving_license:
            // The row and the field inside it share one handler, so a tap on either one opens the
            // same licence picker.
            case R.id.et_driving_license:
                OptionsPickerView DrivingLicense = new OptionsPickerBuilder(ReleaseListingActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        mEtDrivingLicense.setText(mDrivingList.get(options1));
                    }
                }).build();
                DrivingLicense.setPicker(mDrivingList);  //条件选择器
                DrivingLicense.show();
                break;
            case R.id.et_attendance_time:
            case R.id.rl_attendance_time:
                Intent intent = new Intent(ReleaseListingActivity.this, AttendanceTimeActivity.class);
                // The chosen time returns through onActivityResult under REQ_ATTENDANCE_TIME and
                // is written into the field there.
                startActivityForResult(intent, AttendanceTimeActivity.REQ_ATTENDANCE_TIME);
                break;
            case R.id.et_attendance_location:
                Intent in = new Intent(ReleaseListingActivity.this, AttendanceLocationActivity.class);
                // The chosen location returns through onActivityResult, which keeps the raw string
                // and shows a spaced copy.
                startActivityForResult(in, AttendanceLocationActivity.REQ_LOCATION);
                break;
            case R.id.et_payment_method:
            case R.id.rl_payment_method:
                OptionsPickerView PaymentMethod = new OptionsPickerBuilder(ReleaseListingActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        mEtPaymentMethod.setText(mPaymentList.get(options1));
                    }
                }).build();
                PaymentMethod.setPicker(mPaymentList);  //条件选择器
                PaymentMethod.show();
                break;
            case R.id.et_military_service:
            case R.id.rl_military_service:
                OptionsPickerView Military = new OptionsPickerBuilder(ReleaseListingActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        mEtMilitaryService.setText(mMilitaryList.get(options1));
                    }
                }).build();
                Military.setPicker(mMilitaryList);  //条件选择器
                Military.show();
                break;
            case R.id.et_end_time:
                Intent intent1 = new Intent(ReleaseListingActivity.this, AttendanceTimeActivity.class);
                // Reuses the time screen with the "type" extra 11 and a separate request code, so
                // the result lands in the end time field instead of the attendance time.
                intent1.putExtra("type", 11);
                startActivityForResult(intent1, AttendanceTimeActivity.REQ_END_TIME_TIME);
                break;
            default:
                break;
        }
    }

    // 提交 部分校验
    private void commitInfo() {
        // Returns early when CommonUtils reports a fast repeated click, so quick taps do not start
        // overlapping submissions.
        if (CommonUtils.isFastDoubleClick1000()) {
            return;
        }
        // Checks run in a fixed order and stop at the first empty field, so only one toast shows
        // per tap. Only the guard count and pay are required; the inspector and fire control
        // fields are not checked.
        if (TextUtils.isEmpty(mTvProjectName.getText())) {
            ZJToastUtil.showShort("项目名称不可为空！");
            return;
        }
        if (TextUtils.isEmpty(mTvOrderType.getText())) {
            ZJToastUtil.showShort("订单类型不可为空！");
            return;
        }
        if (TextUtils.isEmpty(tv_person_type.getText().toString())) {
            ZJToastUtil.showShort("招聘人员类型不可为空！");
            return;
        }
        if (TextUtils.isEmpty(mEtNumberSecurityStaff.getText())) {
            ZJToastUtil.showShort("招聘人数不可为空！");
            return;
        }
        if (TextUtils.isEmpty(mEtSecurityGuardsPay.getText())) {
            ZJToastUtil.showShort("招聘人员薪资不可为空！");
            return;
        }
        if (TextUtils.isEmpty(mEtAttendanceTime.getText())) {
            ZJToastUtil.showShort("出勤时间不可为空！");
            return;
        }
        if (TextUtils.isEmpty(mEtAttendanceLocation.getText())) {
            ZJToastUtil.showShort("出勤地点不可为空！");
            return;
        }
        if (TextUtils.isEmpty(mEtContractAmount.getText())) {
            ZJToastUtil.showShort("劳务费总额不可为空！");
            return;
        }
        if (TextUtils.isEmpty(mEtPlatformServiceCharge.getText())) {
            ZJToastUtil.showShort("平台服务费不可为空！");
            return;
        }
        if (TextUtils.isEmpty(mEtContractAmountTotal.getText())) {
            ZJToastUtil.showShort("合同总额不可为空！");
            return;
        }
        if (TextUtils.isEmpty(mEtPaymentMethod.getText())) {
            ZJToastUtil.showShort("付款方式不可为空！");
            return;
        }
        if (TextUtils.isEmpty(mEtPaymentAmount.getText())) {
            ZJToastUtil.showShort("付款金额不可为空！");
            return;
        }
        if (TextUtils.isEmpty(mEtContactCustomerManager.getText())) {
            ZJToastUtil.showShort("联系人不可为空！");
            return;
        }
        if (TextUtils.isEmpty(mEtCustomerManagerContactInformation.getText())) {
            ZJToastUtil.showShort("联系方式不可为空！");
            return;
        }
        if (TextUtils.isEmpty(mEtSalesDirector.getText())) {
            ZJToastUtil.showShort("销售负责人不可为空！");
            return;
        }
        if (TextUtils.isEmpty(mEtAlesDirectorContact.getText())) {
            ZJToastUtil.showShort("销售负责人联系方式不可为空！");
            return;
        }
        // Insurance is required only for the long-term order type, which is the only case where
        // its row is visible.
        if ("长期".equals(mTvOrderType.getText().toString()) &&
                TextUtils.isEmpty(et_wuxian_yijin.getText())) {
            ZJToastUtil.showShort("五险一金不可为空！");
            return;

        }
        if (TextUtils.isEmpty(et_end_time.getText())) {
            ZJToastUtil.showShort("报名截止时间不可为空！");
            return;
        }
        // Reached only when every check above passes.
        submit();
    }

    /**
     * Builds a fresh list of four position types on each call and writes the chosen label into the
     * person type field.
     */
    private void showPersonType() {
        List<String> list = new ArrayList<>();
        list.add("安保员");
        list.add("安检员");
        list.add("消防中控");
        list.add("其它岗位");
        OptionsPickerView pwOptions = new OptionsPickerBuilder(ReleaseListingActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String s = list.get(options1);
                tv_person_type.setText(s);
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
            }
        }).build();
        pwOptions.setPicker(list);
        pwOptions.show();
    }

    private void submit() {
        // Keys are the request field names. Required values are sent as typed, and optional ones
        // mostly fall back to "无要求" when left empty.
        Map<Object, Object> map = new HashMap<>();
        map.put("entryname", mTvProjectName.getText().toString());//项目名称
        map.put("peopleno", mEtNumberSecurityStaff.getText().toString());//招聘人数
        map.put("securityno", mEtNumberSecurity.getText().toString());//招聘人数安检员
        map.put("centralfireno", mEtNumberFireControl.getText().toString());//招聘人数消防中控
        map.put("attendancetime", mEtAttendanceTime.getText().toString());//出勤时间
        // A loaded listing sends the displayed, space-separated location. A new listing sends the
        // raw location screen result when there is one, and otherwise the displayed text.
        if (recordsBean != null) {
            map.put("placeattendance", mEtAttendanceLocation.getText().toString());//出勤地点
        } else {
            if (attendanceLocation != null) {
                map.put("placeattendance", attendanceLocation);//出勤地点
            } else {
                map.put("placeattendance", mEtAttendanceLocation.getText().toString());//出勤地点
            }
        }
        map.put("contractamount", mEtContractAmount.getText().toString());//合同金额
        map.put("paymentmethod", mEtPaymentMethod.getText().toString());//付款方式
        map.put("paymentamount", mEtPaymentAmount.getText().toString());//付款金额
        map.put("totalamount", mEtContractAmountTotal.getText().toString());//合同总额
        map.put("contacts", mEtContactCustomerManager.getText().toString());//联系人名称
        map.put("contactinformation", mEtCustomerManagerContactInformation.getText().toString());//联络方式
        map.put("ordertype", mTvOrderType.getText().toString());//订单类型
        map.put("securityguardsalary", mEtSecurityGuardsPay.getText().toString());//安保人员工资
        map.put("securityinspectorsalary", mEtHeightSecurityPay.getText().toString());//安检人员工资
        map.put("firecentralcontrolsalary", mEtFireControlPay.getText().toString());//消防中控人员工资
        map.put("systemamount", mEtPlatformServiceCharge.getText().toString());//平台服务费
        map.put("saler", mEtSalesDirector.getText().toString());//销售负责人
        map.put("salercontact", mEtAlesDirectorContact.getText().toString());//销售负责人联系方式
        map.put("positiontype", tv_person_type.getText().toString());//招聘人员类型
        map.put("docstatus", "0");
        map.put("applyendtime", et_end_time.getText().toString());
        // The insurance key is sent only for long-term orders; for any other type it is left out
        // of the map.
        if ("长期".equals(mTvOrderType.getText().toString())) {
            map.put("insurancemoney", et_wuxian_yijin.getText().toString());
        }

        if (!TextUtils.isEmpty(mEtCompanyName.getText())) {
            map.put("corporatename", mEtCompanyName.getText().toString());
        } else {
            map.put("corporatename", "无要求");
        }

        // "无要求" fills both ends of the range. Otherwise the text is split on "-": "20-45" gives
        // "20" and "45". Text without a "-", such as an empty field, splits into one part and
        // leaves both keys out.
        if ("无要求".equals(mEtSecurityPersonnelAge.getText().toString())) {
            map.put("ages", "无要求");
            map.put("ages_max", "无要求");
        } else {
            String[] split = mEtSecurityPersonnelAge.getText().toString().split("-");
            if (split.length >= 2) {
                map.put("ages", split[0]);
                map.put("ages_max", split[1]);
            }
        }

        // Guard height uses the same rule: "无要求" for both ends, or the split parts, or no keys at
        // all when there is no "-".
        if ("无要求".equals(mEtSecurityGuardsHeight.getText().toString())) {
            map.put("height", "无要求");//安保员身高
            map.put("height_max", "无要求");//安保员身高
        } else {
            String[] split = mEtSecurityGuardsHeight.getText().toString().split("-");
            if (split.length >= 2) {
                map.put("height", split[0]);//安保员身高
                map.put("height_max", split[1]);//安保员身高
            }
        }
        // Inspector age follows the same three-way rule as the guard ranges.
        if ("无要求".equals(mEtAgeSecurityInspector.getText().toString())) {
            map.put("securityage", "无要求");//安检员年龄
            map.put("securityage_max", "无要求");
        } else {
            String[] split1 = mEtAgeSecurityInspector.getText().toString().split("-");
            if (split1.length >= 2) {
                map.put("securityage", split1[0]);//安检员年龄
                map.put("securityage_max", split1[1]);
            }
        }
        // Inspector height follows the same three-way rule.
        if ("无要求".equals(mEtHeightSecurityInspector.getText().toString())) {
            map.put("securityheight", "无要求");//安检员身高
            map.put("securityheight_max", "无要求");
        } else {
            String[] split3 = mEtHeightSecurityInspector.getText().toString().split("-");
            if (split3.length >= 2) {
                map.put("securityheight", split3[0]);//安检员身高
                map.put("securityheight_max", split3[1]);
            }
        }

        // Fire control age follows the same three-way rule.
        if ("无要求".equals(mEtFireControlAge.getText().toString())) {
            map.put("centralfireage", "无要求");//消防中控年龄
            map.put("centralfireage_max", "无要求");
        } else {
            String[] split4 = mEtFireControlAge.getText().toString().split("-");
            if (split4.length >= 2) {
                map.put("centralfireage", split4[0]);//消防中控年龄
                map.put("centralfireage_max", split4[1]);
            }
        }

        // Fire control height follows the same three-way rule.
        if ("无要求".equals(mEtFireControlHeight.getText().toString())) {
            map.put("centralfireheight", "无要求");//消防中控身高
            map.put("centralfireheight_max", "无要求");
        } else {
            String[] split5 = mEtFireControlHeight.getText().toString().split("-");
            if (split5.length >= 2) {
                map.put("centralfireheight", split5[0]);//消防中控身高
                map.put("centralfireheight_max", split5[1]);
            }
        }

        // Optional picker fields left empty are sent as "无要求", never as blank text.
        if (!TextUtils.isEmpty(mEtDrivingLicense.getText())) {
            map.put("licensetype", mEtDrivingLicense.getText().toString());//驾驶证要求
        } else {
            map.put("licensetype", "无要求");//驾驶证要求
        }
        if (!TextUtils.isEmpty(mEtMilitaryService.getText())) {
            map.put("militaryhistory", mEtMilitaryService.getText().toString());//兵役史
        } else {
            map.put("militaryhistory", "无要求");//兵役史
        }
        if (!TextUtils.isEmpty(mEtGoodLanguages.getText())) {
            map.put("languagesgood", "" + mEtGoodLanguages.getText().toString());//擅长语言
        } else {
            map.put("languagesgood", "无要求");//擅长语言
        }

        // Trimmed before the check, so text made only of spaces counts as empty and is sent as
        // "无要求".
        String string = mEtOtherRequirements.getText().toString().trim();
        if ("".equals(string)) {
            map.put("otherrequire", "无要求");
        } else {
            map.put("otherrequire", string);//其他要求
        }
        AgencyLoginInfo agencyData = AcountUtils.getAgencyData();
        if (agencyData != null) {
            // The user id is added only when agency login data is stored; otherwise the key is
            // absent from the request.
            map.put("userid", agencyData.getObj().getUserid());//用户id
        }
        map.put("applicationstatus", "审核中-1");
        // Logs the whole request map, form contents included.
        ShowLogUtils.d("TAG", map.toString());
        // The response body is parsed into ReleaseListingBean. Status "200" closes the screen and
        // then shows the server message; any other status shows the message and leaves the form
        // open for another try.
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan/listapplication", map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {
                ReleaseListingBean releaseListingBean = GsonUtil.GsonToBean(result, ReleaseListingBean.class);
                if (releaseListingBean.getStatus().equals("200")) {
                    finish();
                    ZJToastUtil.showShort(releaseListingBean.getMsg());
                } else {
                    ZJToastUtil.showShort(releaseListingBean.getMsg());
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is applied only for its own request code with RESULT_OK and non-null data,
        // so backing out of a screen leaves the field as it was.
        if (requestCode == AttendanceLocationActivity.REQ_LOCATION && resultCode == RESULT_OK && data != null) {
            // Keeps the raw string for submit and shows commas as spaces, so "a,b" is shown as "a
            // b".
            attendanceLocation = data.getStringExtra("arg_location");
            String s = attendanceLocation.replaceAll(",", " ");
            mEtAttendanceLocation.setText(s);
        }
        if (requestCode == AttendanceTimeActivity.REQ_ATTENDANCE_TIME && resultCode == RESULT_OK && data != null) {
            String attendanceTime = data.getStringExtra("arg_attendance_time");
            // Overwrites any earlier attendance time, including the fixed long-term text.
            mEtAttendanceTime.setText(attendanceTime);
        }
        if (requestCode == AttendanceTimeActivity.REQ_END_TIME_TIME && resultCode == RESULT_OK && data != null) {
            String endTime = data.getStringExtra("arg_end_time");
            // Fills the end time that commitInfo requires before it will submit.
            et_end_time.setText(endTime);
        }
    }
}
