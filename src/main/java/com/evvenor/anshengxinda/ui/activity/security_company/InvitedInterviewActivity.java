/*
 * Drives the invite-to-interview form. The two service-type radio buttons copy their checked state
 * into their selected state. Clicks handled in onViewClick open an address dialog, a date-and-time
 * picker or InterviewContactActivity. Each choice is written straight into its text view: the
 * address as a space-separated string, the time in the yyyy-MM-dd HH:mm pattern, and the contact
 * name and phone from the result extras that onActivityResult reads. The class keeps no form
 * values of its own; the views hold them.
 */
package com.evvenor.anshengxinda.ui.activity.security_company;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.ui.Dialog.AddressDialog;
import com.evvenor.anshengxinda.ui.Dialog.BaseDialog;
import com.evvenor.anshengxinda.ui.activity.InterviewContactActivity;
import com.evvenor.anshengxinda.ui.widget.MDatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 *   邀请面试
 */
public class InvitedInterviewActivity extends DSBaseActivity {


    private ImageView mImgBack;
    private RadioButton mRbLongService;
    private RadioButton mRbTemporaryService;
    private RadioGroup mRgType;
    private AppCompatTextView mTvInterviewLocation;
    private AppCompatEditText mEtInterviewTime;
    private AppCompatTextView mTvContactName;
    private AppCompatTextView mTvContactPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invited_interview);
        initView();
        initData();
    }

    private void initView() {
        mImgBack = findViewById(R.id.img_back);
        mImgBack.setOnClickListener(view -> {
            finish();
        });

        mRbLongService = findViewById(R.id.rb_Long_service);
        mRbTemporaryService = findViewById(R.id.rb_temporary_service);
        mRgType = findViewById(R.id.rg_type);
        mTvInterviewLocation = findViewById(R.id.tv_interview_location);
        mEtInterviewTime = findViewById(R.id.et_interview_time);
        mTvContactName = findViewById(R.id.tv_contact_name);
        mTvContactPhone = findViewById(R.id.tv_contact_phone);
        // Copies the checked button into the selected state, so after either choice exactly one of
        // the two buttons is selected; any other id leaves both as they were.
        mRgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_Long_service:
                        mRbLongService.setSelected(true);
                        mRbTemporaryService.setSelected(false);
                        break;
                    case R.id.rb_temporary_service:
                        mRbLongService.setSelected(false);
                        mRbTemporaryService.setSelected(true);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onViewClick(View view) {
        // Dispatch is by view id; ids not listed below get nothing here beyond what the base class
        // does.
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.iv_compile://快速编辑联系方式
                Intent intent = new Intent(this, InterviewContactActivity.class);
                // REQ_COMPILE is the code onActivityResult checks to recognise the result of this
                // launch.
                startActivityForResult(intent,InterviewContactActivity.REQ_COMPILE);
                break;
            case R.id.rl_interview_location://选择面试地点
                new AddressDialog.Builder(this)
                        .setTitle(getString(R.string.address_title))
                        .setListener(new AddressDialog.OnListener() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onSelected(BaseDialog dialog, String province, String city, String area) {
                                // Each part is preceded by a space, so the parts A, B and C show
                                // as " A B C".
                                mTvInterviewLocation.setText(" " + province + " " + city + " " + area);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            case R.id.rl_interview_time://选择面试时间
                new MDatePickerDialog.Builder(this)
                        .setCanceledTouchOutside(true)
                        .setGravity(Gravity.BOTTOM)
                        .setSupportTime(true)
                        .setTwelveHour(false)
                        .setCanceledTouchOutside(false)
                        .setOnDateResultListener(new MDatePickerDialog.OnDateResultListener() {
                            @Override
                            public void onDateResult(long time) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(time);
                                // Only the pattern set on the next line shapes the output; the
                                // default locale and time zone still apply.
                                SimpleDateFormat format = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
                                format.applyPattern("yyyy-MM-dd HH:mm");
                                // Formats in 24-hour time to match setTwelveHour(false), so five
                                // minutes past two in the afternoon shows as 14:05 after the date.
                                String format1 = format.format(new Date(time));
                                mEtInterviewTime.setText(format1);
                            }
                        }).build().show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, cancelled results and a null Intent are all ignored.
        if (requestCode == InterviewContactActivity.REQ_COMPILE && resultCode == RESULT_OK) {
            if (data != null) {
                String arg_contact_name = data.getStringExtra("arg_contact_name");
                String arg_contact_number = data.getStringExtra("arg_contact_number");
                // A missing extra yields null, which TextView shows as empty text.
                mTvContactName.setText(arg_contact_name);
                mTvContactPhone.setText(arg_contact_number);
            }

        }
    }

    private void initData() {
    }
}
