/*
 * Lets the user pick either a start and end time for attendance or, when started with the "type"
 * extra, a single sign-up deadline, and returns the chosen text to the caller through setResult.
 * onCreate binds the views and then switches to deadline mode, which relabels the first button and
 * hides the end button. onViewClick opens a bottom date-time picker for each button and validates
 * each pick. On submit it reads the button texts back and returns them. The picks share two
 * fields: isEndTime selects the mode, and mStartTime holds the last first-button pick, which the
 * end-time check compares against.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.ui.widget.MDatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AttendanceTimeActivity extends DSBaseActivity {
    /**
     * Request codes for callers that start this screen for a result, and extra keys.
     * ARG_ATTENDANCE_TIME carries the start-end range and ARG_END_TIME carries the single
     * deadline.
     */
    public static final int REQ_END_TIME_TIME = 0x100;
    public static final int REQ_ATTENDANCE_TIME = 0x2;
    public static final String ARG_ATTENDANCE_TIME = "arg_attendance_time";
    public static final String ARG_END_TIME = "arg_end_time";
    public static final String TYPE_INFO = "type";
    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private ProgressBar mProgressBar1;
    private TextView mTvRight;
    private ImageView mImgRight;
    private View mViewTopTitleLine;
    private AppCompatButton mBtStartTime;
    private AppCompatButton mBtEndTime;
    private AppCompatButton mBtSubmit;
    private AppCompatTextView tv_title;

    /**
     * True only in deadline mode. It is set once in onCreate and read by the first picker and by
     * submit.
     */
    private boolean isEndTime = false;
    /**
     * Epoch milliseconds of the last first-button pick. It stays 0 until a pick is made, so before
     * that the end picker's "not before start" check passes any time.
     */
    private long mStartTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_time);
        initView();
        initData();
        // Only the presence of the extra matters; its value is never read.
        if (getIntent().hasExtra(TYPE_INFO)){
            isEndTime = true;
            tv_title.setText("请选择截止时间");
            // Submit compares the button text against this exact prompt to tell whether a deadline
            // has been chosen, so both strings must stay identical.
            mBtStartTime.setText("请选择截止时间");
            mTvMainTitle.setText("报名截止时间");
            mBtEndTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void  onViewClick(View view){
        super.onViewClick(view);
        switch (view.getId()){
            case R.id.bt_start_time:
                // setCanceledTouchOutside is called twice on the builder; the later false call is
                // the one that takes effect.
                new MDatePickerDialog.Builder(this)
                        .setCanceledTouchOutside(true)
                        .setGravity(Gravity.BOTTOM)
                        .setSupportTime(true)
                        .setTwelveHour(false)
                        .setCanceledTouchOutside(false)
                        .setOnDateResultListener(new MDatePickerDialog.OnDateResultListener() {
                            @Override
                            public void onDateResult(long time) {
                                // In deadline mode there is no lower bound: past times are
                                // accepted and shown with seconds in a dash-separated pattern.
                                if (isEndTime){
                                    mStartTime = time;
                                    final Calendar selectedDate = Calendar.getInstance();
                                    selectedDate.setTimeInMillis(time);
                                    // getDateInstance returns a locale-dependent DateFormat. It is
                                    // cast to SimpleDateFormat so that applyPattern can replace
                                    // the locale pattern with a fixed one.
                                    SimpleDateFormat formatter = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
                                    formatter.applyPattern("yyyy-MM-dd HH:mm:ss");
                                    String dateString = formatter.format(new Date(time));
                                    mBtStartTime.setText(dateString);
                                }else {
                                    mStartTime = time;
                                    // Rejects picks more than 50 000 ms before now. For example, a
                                    // pick 60 000 ms in the past shows the toast and leaves the
                                    // button text unchanged, while one 30 000 ms in the past is
                                    // accepted.
                                    if (System.currentTimeMillis() - 50000 > time){
                                        ZJToastUtil.showShort("出勤时间不能在当前时间之后");
                                        return;
                                    }
                                    final Calendar selectedDate = Calendar.getInstance();
                                    selectedDate.setTimeInMillis(time);
                                    SimpleDateFormat formatter = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
                                    formatter.applyPattern("yyyy/MM/dd HH:mm");
                                    String dateString = formatter.format(new Date(time));
                                    mBtStartTime.setText(dateString);
                                }
                            }
                        }).build().show();
                break;
            case R.id.bt_end_time:
                new MDatePickerDialog.Builder(this)
                        .setCanceledTouchOutside(true)
                        .setGravity(Gravity.BOTTOM)
                        .setSupportTime(true)
                        .setTwelveHour(false)
                        .setCanceledTouchOutside(false)
                        .setOnDateResultListener(new MDatePickerDialog.OnDateResultListener() {
                            @Override
                            public void onDateResult(long time) {
                                // Only an end strictly earlier than mStartTime is rejected. An end
                                // equal to the start is accepted.
                                if (mStartTime > time){
                                    ZJToastUtil.showShort("结束时间不能在开始时间之后");
                                    return;
                                }
                                SimpleDateFormat formatter = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
                                formatter.applyPattern("yyyy/MM/dd HH:mm");
                                String dateString = formatter.format(new Date(time));
                                mBtEndTime.setText(dateString);
                            }
                        }).build().show();
                break;
            case R.id.bt_submit:
                if (isEndTime){
                    // A button still showing its prompt text counts as not yet chosen.
                    if ("请选择截止时间".equals(mBtStartTime.getText().toString())){
                        ZJToastUtil.showShort("请选择截止时间！");
                    }else {
                        String dateStr  = mBtStartTime.getText().toString();
                        Intent intent = new Intent();
                        intent.putExtra(ARG_END_TIME,dateStr);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                }else {
                    if ("请选择开始时间".equals(mBtStartTime.getText().toString())){
                        ZJToastUtil.showShort("请选择开始时间！");
                    }else if ("请选择结束时间".equals(mBtEndTime.getText().toString())){
                        ZJToastUtil.showShort("请选择结束时间！");
                    }else {
                        // The result is the two button texts joined by " - ". Both are in the
                        // slash pattern "yyyy/MM/dd HH:mm", so the caller receives plain text, not
                        // timestamps.
                        String dateStr  = mBtStartTime.getText().toString() + " - " + mBtEndTime.getText().toString();
                        Intent intent = new Intent();
                        intent.putExtra(ARG_ATTENDANCE_TIME,dateStr);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                }
                break;
        }
    }
    private void initData() {

    }

    /**
     * Looks up the title-bar and button views. It must run before the deadline-mode block in
     * onCreate, which writes to tv_title and the buttons.
     */
    private void initView() {
        mImgBack =  findViewById(R.id.img_back);
        mTvMainTitle =  findViewById(R.id.tv_main_title);
        mImgBack.setOnClickListener(v -> finish());
        mTvMainTitle.setText("出勤时间");
        mProgressBar1 =  findViewById(R.id.progressBar1);
        mTvRight =  findViewById(R.id.tv_right);
        mImgRight =  findViewById(R.id.img_right);
        mViewTopTitleLine =  findViewById(R.id.view_top_title_line);
        mBtStartTime =  findViewById(R.id.bt_start_time);
        mBtEndTime =  findViewById(R.id.bt_end_time);
        mBtSubmit =  findViewById(R.id.bt_submit);
        tv_title = findViewById(R.id.tv_title);
    }

}
