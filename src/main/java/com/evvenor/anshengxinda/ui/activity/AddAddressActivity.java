/*
 * Collects a consignee's name, phone, region and street address and saves them to the server,
 * either as a new address or as an edit of an existing one. initData fixes the mode from whether
 * the launching Intent carries a RecordsBean under ARG_ADDRESS_INFO. With one, the fields are
 * prefilled and submit sends a PUT through upAddress. Without one, submit sends a POST with the
 * logged-in user's id through addAddress. The region field is filled from an AddressDialog, and on
 * a "200" reply the screen returns RESULT_OK and closes, so the caller can react to the saved
 * address.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.AddAddressBean;
import com.evvenor.anshengxinda.bean.LoginUserInfo;
import com.evvenor.anshengxinda.bean.ShippingAddressListBean;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.MyUtil;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.Dialog.AddressDialog;
import com.evvenor.anshengxinda.ui.Dialog.BaseDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

// 添加收货地址页面（ 添加 和 编辑 收货地址）
public class AddAddressActivity extends DSBaseActivity {

    // 这是Intent 的参数名
    public static final String ARG_ADDRESS_INFO = "arg_address_info";
    // 这是Intent 请求的 码
    public static final int REQ_SUCCESS = 1;
    /**
     * Null in add mode; in edit mode it is the address being changed, and its id forms the PUT
     * path in upAddress.
     */
    private ShippingAddressListBean.ObjBean.RecordsBean recordsBean;
    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private ProgressBar mProgressBar1;
    private TextView mTvRight;
    private ImageView mImgRight;
    private View mViewTopTitleLine;
    private AppCompatEditText mTvName;
    private AppCompatEditText mTvPhone;
    private AppCompatEditText mEtLocation;
    private AppCompatEditText mEtAddressDetails;
    private AppCompatButton mBtAddAddress;
    private RelativeLayout mRlBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView so that its findViewById calls can resolve the views.
        setContentView(R.layout.activity_add_address);
        initView();

        initData();

    }

    /* 初始化 视图 */
    private void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        mProgressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mImgRight = (ImageView) findViewById(R.id.img_right);
        mViewTopTitleLine = findViewById(R.id.view_top_title_line);
        mTvName = (AppCompatEditText) findViewById(R.id.tv_name);
        mTvPhone = (AppCompatEditText) findViewById(R.id.tv_phone);
        mEtLocation = (AppCompatEditText) findViewById(R.id.et_location);
        mEtAddressDetails = (AppCompatEditText) findViewById(R.id.et_address_details);
        mBtAddAddress = (AppCompatButton) findViewById(R.id.bt_add_address);
        mRlBottom = (RelativeLayout) findViewById(R.id.rl_bottom);

        // Closing here sets no result, so the caller receives Android's default RESULT_CANCELED.
        mImgBack.setOnClickListener(view -> finish());

        // initData runs after this and replaces the title in edit mode, so the two calls must keep
        // this order.
        mTvMainTitle.setText("收货地址");

    }

    /* 初始化 数据 */
    private void initData() {
        // An absent extra gives null, which selects add mode for the rest of the screen's life.
        recordsBean = ((ShippingAddressListBean.ObjBean.RecordsBean) getIntent().getSerializableExtra(ARG_ADDRESS_INFO));

        // 传过来的数据 不为空 就表示是 编辑地址
        if (null != recordsBean) {
            mTvMainTitle.setText("修改地址");
            mBtAddAddress.setText("修改收货地址");

            // 设置收货人 数据
            mTvName.setText(recordsBean.getName());
            // 设置 电话号码
            mTvPhone.setText(recordsBean.getPhonenum());
            // 设置 收货区域
            mEtLocation.setText(recordsBean.getArea());
            //  设置 收货详细地址
            mEtAddressDetails.setText(recordsBean.getDetailaddress());
        }
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);

        // Dispatches on the clicked view's id; only the submit button and the region field are
        // handled beyond the base class's own handling.
        switch (view.getId()) {
            case R.id.bt_add_address:
                // TextUtils.isEmpty is true only for null or zero length, so a field of only
                // spaces passes these checks. The empty checks run before the phone format check,
                // so an empty phone gets the empty message rather than the format one.
                if (TextUtils.isEmpty(mTvName.getText())){
                    ZJToastUtil.showShort("姓名不可为空！");
                    return;
                }
                if (TextUtils.isEmpty(mTvPhone.getText())){
                    ZJToastUtil.showShort("电话不可为空！");
                    return;
                }
                if (TextUtils.isEmpty(mEtLocation.getText())){
                    ZJToastUtil.showShort("请选择省市区！");
                    return;
                }
                if (TextUtils.isEmpty(mEtAddressDetails.getText())){
                    ZJToastUtil.showShort("请填写详细地址！");
                    return;
                }
                if(!MyUtil.isPhoneNumber(mTvPhone.getText().toString())){
                    ZJToastUtil.showShort("请输入正确的手机号！");
                    return;
                }

                // Only edit mode reaches upAddress, which needs recordsBean for the id in its URL.
                if (null == recordsBean) {
                    addAddress();
                } else {
                    upAddress();
                }

                break;
            case R.id.et_location:
                // Opens the province, city and area picker; cancelling leaves the region field
                // unchanged.
                new AddressDialog.Builder(this)
                        .setTitle(getString(R.string.address_title))
                        .setListener(new AddressDialog.OnListener() {

                            @Override
                            @SuppressLint("SetTextI18n")
                            public void onSelected(BaseDialog dialog, String province, String city, String area) {
                                // The parts are joined with a leading space, so province A, city B
                                // and area C become " A B C", and that string is sent to the
                                // server as the area value.
                                mEtLocation.setText(" " + province + " " + city+ " " + area);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }

                        })
                        .show();
                break;
        }
    }

    /* 上传修改收货地址 */
    private void upAddress(){
        // Sends the four edited fields without a user id, because the record is identified by the
        // id in the URL path.
        Map<Object, Object> params = new HashMap<>(4);
        // 收货人姓名
        params.put("name", mTvName.getText().toString());
        // 收货人电话
        params.put("phonenum", mTvPhone.getText().toString());
        // 收货人区域
        params.put("area", mEtLocation.getText().toString());
        // 详细地址
        params.put("detailaddress", mEtAddressDetails.getText().toString());

        OkHttpManager.getInstance().putJson("https://203.0.113.1:8080/ebaoan/receiveaddress/" + recordsBean.getId(), params, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {
                AddAddressBean addAddressBean = GsonUtil.GsonToBean(result, AddAddressBean.class);
                // The status is compared as a string. A reply that fails to parse gives null and
                // shows nothing, while any other status shows the server's message and keeps the
                // form open for another try.
                if (addAddressBean != null && "200".equals(addAddressBean.getStatus())) {
                    ZJToastUtil.showShort(addAddressBean.getMsg());

                    Intent intent = new Intent();
                    // The empty Intent only carries RESULT_OK back to the caller.
                    AddAddressActivity.this.setResult(RESULT_OK, intent);
                    AddAddressActivity.this.finish();
                } else if (addAddressBean != null) {
                    ZJToastUtil.showShort(addAddressBean.getMsg());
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
    /* 上传添加收货地址 */
    private void addAddress() {
        // Without a stored login the method returns silently, so the button appears to do nothing.
        LoginUserInfo accountInfo = AcountUtils.getPersonData();
        if (accountInfo == null) return;
        long userId = accountInfo.getObj().getUserid();

        Map<Object, Object> params = new HashMap<>(4);
        // 收货人姓名
        params.put("name", mTvName.getText().toString());
        // 收货人电话
        params.put("phonenum", mTvPhone.getText().toString());
        // 收货人区域
        params.put("area", mEtLocation.getText().toString());
        // 详细地址
        params.put("detailaddress", mEtAddressDetails.getText().toString());
        // 用户id
        params.put("userid", userId);


            // Creates the address under the user id read above and handles the reply the same way
            // as the edit request.
            OkHttpManager.getInstance().postJson("https://203.0.113.1:8080/ebaoan/receiveaddress/custom", params, new CallBackUTF8() {
                @Override
                public void onSuccess(Response response, String result) {
                    AddAddressBean addAddressBean = GsonUtil.GsonToBean(result, AddAddressBean.class);
                    if (addAddressBean != null && "200".equals(addAddressBean.getStatus())) {
                        ZJToastUtil.showShort(addAddressBean.getMsg());

                        Intent intent = new Intent();
                        AddAddressActivity.this.setResult(RESULT_OK, intent);
                        AddAddressActivity.this.finish();
                    } else if (addAddressBean != null) {
                        ZJToastUtil.showShort(addAddressBean.getMsg());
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
