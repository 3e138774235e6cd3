/*
 * Lets the user enter an interview contact's name and number and returns them to the calling
 * activity. Save checks that both fields are filled, otherwise a toast names the missing field.
 * The values come back in a RESULT_OK intent under ARG_CONTACT_NAME and ARG_CONTACT_NUMBER, and
 * the screen closes.
 */
package com.evvenor.anshengxinda.ui.activity;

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

public class InterviewContactActivity extends DSBaseActivity {

    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private ProgressBar mProgressBar1;
    private TextView mTvRight;
    private ImageView mImgRight;
    private View mViewTopTitleLine;
    private AppCompatEditText mEtContactName;
    private AppCompatEditText mEtContactNumber;
    private AppCompatButton mBtSave;
    /**
     * Public request code that callers can use when starting this screen for a result; nothing in
     * this class reads it.
     */
    public final static int REQ_COMPILE = 100;
    /**
     * Extra keys for the returned name and number; callers must read the result intent with these
     * same keys.
     */
    public static final String ARG_CONTACT_NAME ="arg_contact_name";
    public static final String ARG_CONTACT_NUMBER ="arg_contact_number";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_contact);
        initView();
        initData();
    }

    private void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvMainTitle = findViewById(R.id.tv_main_title);
        mProgressBar1 = findViewById(R.id.progressBar1);
        mTvRight = findViewById(R.id.tv_right);
        mImgRight = findViewById(R.id.img_right);
        mViewTopTitleLine = findViewById(R.id.view_top_title_line);
        mEtContactName = findViewById(R.id.et_contact_name);
        mEtContactNumber = findViewById(R.id.et_contact_number);
        mBtSave = findViewById(R.id.bt_save);

        mImgBack.setOnClickListener(v -> finish());
        mTvMainTitle.setText("编辑面试联系人信息");
        // The name is checked before the number, so with both empty only the name toast appears;
        // text made only of spaces still passes, since TextUtils.isEmpty checks length alone.
        mBtSave.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mEtContactName.getText())) {
                ZJToastUtil.showShort("请填写联系人姓名");
                return;
            }
            if (TextUtils.isEmpty(mEtContactNumber.getText())) {
                ZJToastUtil.showShort("请填写联系人电话");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra(ARG_CONTACT_NAME, mEtContactName.getText().toString());
            intent.putExtra(ARG_CONTACT_NUMBER, mEtContactNumber.getText().toString());
            // The result is set before finish so the caller receives RESULT_OK and both extras;
            // leaving with the back button gives no result intent.
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    private void initData() {

    }
}
