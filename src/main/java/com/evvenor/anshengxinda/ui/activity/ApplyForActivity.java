/*
 * Collects bank details for withdrawing an amount the caller passes in, checks that every field is
 * filled, and posts them as JSON together with the logged-in user's id and name. onCreate inflates
 * the layout, initView binds the views and the submit listener, and initData then shows the amount
 * from the launching Intent. The submit listener runs five emptiness checks in order and calls
 * withdrawal only when all pass. withdrawal raises mSubmitting before the request and each
 * callback lowers it, so taps during a pending request are dropped. A success response returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.bean.LoginUserInfo;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * describe:申请提现页面
 */
public class ApplyForActivity extends DSBaseActivity {

    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private AppCompatTextView             mTvWithdrawalAmount;
    private AppCompatEditText             mEtHandleCard;
    private AppCompatEditText             mEtBank;
    private AppCompatEditText             mEtBranch;
    private AppCompatEditText             mEtBankCardAccount;
    private AppCompatEditText             mEtBankCardNumber;
    private AppCompatButton               mBtSubmit;
    /**
     * Set true just before postJson and cleared in each of the three callbacks; while it is true,
     * withdrawal returns without sending anything.
     */
    private boolean mSubmitting; // 提现请求未返回前，忽略再次点击提交
    /**
     * Intent extra key for the amount text; initData shows it unchanged, and withdrawal strips the
     * ¥ sign from the displayed text before sending.
     */
    public static final String WITHDRAWAL_AMOUNT ="withdrawal_amount"; // 取现金额

    /**
     * Request code a caller can pair with startActivityForResult; nothing inside this activity
     * reads it.
     */
    public static final int     REQ_APPLY = 0b00000001 ; //1

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for);
        // initView must run first because initData writes into mTvWithdrawalAmount, which initView
        // looks up.
        initView();
        initData();
    }

    private void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        mImgBack.setOnClickListener((v)->{finish();});
        mTvMainTitle.setText("提现申请");
        mTvWithdrawalAmount = (AppCompatTextView)findViewById(R.id.tv_withdrawal_amount);
        mEtHandleCard = (AppCompatEditText)findViewById(R.id.et_handle_card);
        mEtBank = (AppCompatEditText)findViewById(R.id.et_bank);
        mEtBranch = (AppCompatEditText)findViewById(R.id.et_branch);
        mEtBankCardAccount = (AppCompatEditText)findViewById(R.id.et_bank_card_account);
        mEtBankCardNumber = (AppCompatEditText)findViewById(R.id.et_bank_card_number);
        mBtSubmit = (AppCompatButton)findViewById(R.id.bt_submit);
        mBtSubmit.setOnClickListener((v)->{

            // Checks run top to bottom and stop at the first empty field, so one tap shows at most
            // one toast; TextUtils.isEmpty treats null and zero-length text alike, while a field
            // holding only spaces passes.
            if(TextUtils.isEmpty(mEtHandleCard.getText())){

                ZJToastUtil.showShort("请输入办卡地!");
                return;

            }
            if(TextUtils.isEmpty(mEtBank.getText())){

                ZJToastUtil.showShort("请输入银行名称!");
                return;

            }
            if(TextUtils.isEmpty(mEtBranch.getText())){

                ZJToastUtil.showShort("请输入支行名称!");
                return;

            }
            if(TextUtils.isEmpty(mEtBankCardAccount.getText())){

                ZJToastUtil.showShort("请输入银行卡户名!");
                return;

            }
            if(TextUtils.isEmpty(mEtBankCardNumber.getText())){

                ZJToastUtil.showShort("请输入银行卡号!");
                return;

            }
            withdrawal();
        });
    }

    // 取现申请
    private void withdrawal() {

        Map<Object,Object> requestMap = new HashMap<>();
        LoginUserInfo personData = AcountUtils.getPersonData();
        // Without a stored login there is no user id to send, so the method returns silently; it
        // also returns while an earlier request is still pending.
        if(personData == null || mSubmitting){
            return ;
        }
        requestMap.put("userid",personData.getObj().getUserid());
        requestMap.put("username",personData.getObj().getUser().getTrueName());
        // The amount is read back from the label rather than the extra, with the ¥ sign removed: a
        // label of ¥100.00 is sent as 100.00.
        requestMap.put("amount",mTvWithdrawalAmount.getText().toString().replace("¥",""));
        requestMap.put("bankadi",mEtHandleCard.getText().toString());
        requestMap.put("bank",mEtBank.getText().toString());
        requestMap.put("branch",mEtBranch.getText().toString());
        requestMap.put("bankuser",mEtBankCardAccount.getText().toString());
        requestMap.put("bankcard",mEtBankCardNumber.getText().toString());
        requestMap.put("status","0");

        // The flag is raised only after the map is built, so the early return above never leaves
        // it stuck at true.
        mSubmitting = true;
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan/cashout/custom", requestMap, new CallBackUTF8() {

            @Override
            public void onError(Call call, IOException e) {
                mSubmitting = false;
                ZJToastUtil.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(Response response, String result) {
                mSubmitting = false;
                // The null checks cover a body that does not parse into HttpResBean; then nothing
                // is shown, the flag is already cleared, and the screen stays open for another
                // tap.
                HttpResBean resBean = GsonUtil.GsonToBean(result, HttpResBean.class);
                if(resBean != null && resBean.isSuccess()){
                    ZJToastUtil.showShort(resBean.getMsg());
                    Intent intent = new Intent();
                    // The empty Intent carries no data; the caller learns of success only from
                    // RESULT_OK.
                    setResult(RESULT_OK,intent);
                    finish();
                }else if(resBean != null){
                    ZJToastUtil.showShort(resBean.getMsg());
                }
            }

            @Override
            public void onComplete(String result) {
                mSubmitting = false;
                ZJToastUtil.showShort(result);
            }
        });
    }

    private void initData() {
        // With no extra the label keeps its layout text, and that text is what withdrawal would
        // later send as the amount.
        String withdrawalAmount = getIntent().getStringExtra(WITHDRAWAL_AMOUNT);
        if(withdrawalAmount != null){
            mTvWithdrawalAmount.setText(withdrawalAmount);
        }
    }
}
