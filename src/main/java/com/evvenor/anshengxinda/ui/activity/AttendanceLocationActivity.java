/*
 * Lets the user pick a province, city and area in an address dialog and type a detailed address,
 * then returns both, joined by a comma, to the caller as an Intent result. A caller can replace
 * the default title, and with it both field hints, through an Intent extra that initData reads
 * after initView has bound the views. Clicks are handled in onViewClick, an override from the base
 * class: the city field opens the dialog, and the submit button validates and finishes.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.ui.Dialog.AddressDialog;
import com.evvenor.anshengxinda.ui.Dialog.BaseDialog;

/**
 * describe:出勤地点
 */
public class AttendanceLocationActivity extends DSBaseActivity {

    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private ProgressBar mProgressBar1;
    private TextView mTvRight;
    private ImageView mImgRight;
    private View mViewTopTitleLine;
    private AppCompatEditText mEtCurrentCity;
    private AppCompatEditText mEtCurrentResidence;
    private AppCompatButton mBtSubmit;
    /**
     * These request codes let a caller tell which address it asked for; the binary literals are 1,
     * 2 and 3, not separate bits, since 3 equals 1 | 2.
     */
    public static final int     REQ_LOCATION = 0b00000001 ; //1
    public static final int     REQ_REGISTERED_ADDRESS = 0b00000010 ; //2
    public static final int     REQ_BUSINESS_ADDRESS = 0b00000011 ; // 3
    /**
     * Result extra key; its value is the city text, a comma, then the detailed address.
     */
    public static final String     ARG_LOCATION = "arg_location"; //地点
    /**
     * Optional extra; when it is absent, the title set in initView and the layout hints stay in
     * place.
     */
    public static final String     ARG_TITLE_NAME = "arg_title_name"; //标题
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_location);
        initView();
        initData();
    }

    private void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        mImgBack.setOnClickListener((v)->{finish();});
        mTvMainTitle.setText("出勤地点");
        mProgressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mImgRight = (ImageView) findViewById(R.id.img_right);
        mViewTopTitleLine = findViewById(R.id.view_top_title_line);
        mEtCurrentCity = (AppCompatEditText)findViewById(R.id.et_current_city);
        mEtCurrentResidence = (AppCompatEditText)findViewById(R.id.et_current_residence);
        mBtSubmit = (AppCompatButton)findViewById(R.id.bt_submit);
    }

    private void initData() {
        String titleName = getIntent().getStringExtra(ARG_TITLE_NAME);
        if(titleName!=null){
            mTvMainTitle.setText(titleName);
            // Both hints are built around the passed title, so each field names what is being
            // asked for.
            mEtCurrentCity.setHint("请选择"+titleName);
            mEtCurrentResidence.setHint("请填写"+titleName+"详细地址");
        }

    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()){

            case R.id.et_current_city:
                new AddressDialog.Builder(this)
                        .setTitle(getString(R.string.address_title))
                        .setListener(new AddressDialog.OnListener() {

                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onSelected(BaseDialog dialog, String province, String city, String area) {
                                // Each part gets a leading space, e.g. province P, city C and area
                                // A give " P C A", and that leading space stays in the returned
                                // address.
                                mEtCurrentCity.setText(" "+province+" "+city+" "+area);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.bt_submit:
                // Both checks only catch empty text; a city chosen in the dialog always passes,
                // since its text holds at least three spaces.
                if(TextUtils.isEmpty(mEtCurrentCity.getText())){
                    ZJToastUtil.showShort("请选择地址信息!");
                    return;
                }
                if(TextUtils.isEmpty(mEtCurrentResidence.getText())){
                    ZJToastUtil.showShort("请填写详细地址!");
                    return;
                }
                // Example: city " P C A" and detail "Room 1" give " P C A,Room 1"; commas typed
                // into the detail field are kept as typed.
                String currentAddress = mEtCurrentCity.getText().toString()+","+mEtCurrentResidence.getText().toString();
                Intent intent = new Intent();
                intent.putExtra(ARG_LOCATION,currentAddress);
                setResult(RESULT_OK,intent);
                finish();
                break;
            default:
                break;
        }
    }
}
