package com.evvenor.anshengxinda.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.MessageNotificationAdapter;
import com.evvenor.anshengxinda.adapter.MyWalletListAdapter;
import com.evvenor.anshengxinda.adapter.ShippingAddressAdapter;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.bean.MessageDataBean;
import com.evvenor.anshengxinda.bean.MyWalletBean;
import com.evvenor.anshengxinda.bean.ShippingAddressListBean;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.HttpSetUitl;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 个人中心（个人用户）：各功能入口，以及我的消息、钱包明细和收货地址列表
 */
public class PersonalUserCenterActivity extends DSBaseActivity implements ShippingAddressAdapter.CallBack, MyWalletListAdapter.CallBack {

    private MessageNotificationAdapter mMessageAdapter;
    private MyWalletListAdapter mWalletAdapter;
    private ShippingAddressAdapter mAddressAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_user_center);
        initTitleView();
        initView();
    }

    private void initView() {
        tv_main_title.setText("个人中心");
        findViewById(R.id.rl_my_resume).setOnClickListener(this);
        findViewById(R.id.rl_account_binding).setOnClickListener(this);
        findViewById(R.id.rl_feed_back).setOnClickListener(this);
        findViewById(R.id.rl_contact_us).setOnClickListener(this);
        findViewById(R.id.rl_service_manager).setOnClickListener(this);
        findViewById(R.id.rl_add_address).setOnClickListener(this);
        findViewById(R.id.rl_integral_mall).setOnClickListener(this);
        findViewById(R.id.rl_logout).setOnClickListener(this);

        mMessageAdapter = new MessageNotificationAdapter(this);
        mWalletAdapter = new MyWalletListAdapter(this);
        mAddressAdapter = new ShippingAddressAdapter(this);
        setList(R.id.rv_message, mMessageAdapter);
        setList(R.id.rv_wallet, mWalletAdapter);
        setList(R.id.rv_address, mAddressAdapter);
    }

    private void setList(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AcountUtils.getPersonData() == null) {
            return;
        }
        long userId = AcountUtils.getPersonData().getObj().getUserid();
        OkHttpManager.getInstance().postJson(HttpSetUitl.GET_MESSAGE_LIST, listingParams(userId), new ListCallBack() {
            @Override
            public void onSuccess(Response response, String result) {
                MessageDataBean bean = GsonUtil.GsonToBean(result, MessageDataBean.class);
                if ("200".equals(bean.getStatus())) {
                    mMessageAdapter.setData(bean.getObj().getRecords());
                }
            }
        });
        OkHttpManager.getInstance().postJson(HttpSetUitl.MY_WALLET_LIST, listingParams(userId), new ListCallBack() {
            @Override
            public void onSuccess(Response response, String result) {
                MyWalletBean bean = GsonUtil.GsonToBean(result, MyWalletBean.class);
                if ("200".equals(bean.getStatus())) {
                    mWalletAdapter.setData(bean.getObj().getRecords());
                }
            }
        });
        getAddressList();
    }

    // 分页参数，查询条件为当前用户
    private Map<Object, Object> listingParams(long userId) {
        Map<Object, Object> param = new HashMap<>();
        Map<Object, Object> entity = new HashMap<>();
        Map<Object, Object> pager = new HashMap<>();
        param.put("pager", pager);
        param.put("entity", entity);
        pager.put("current", 1);
        pager.put("size", 1000);
        entity.put("userid", userId);
        return param;
    }

    private void getAddressList() {
        Map<Object, Object> params = new HashMap<>(2);
        params.put("current", 1);
        params.put("size", 1000);
        long userId = AcountUtils.getPersonData().getObj().getUserid();
        OkHttpManager.getInstance().postJson(HttpSetUitl.SHIPPING_ADDRESS_LIST + "/?userid=" + userId, params, new ListCallBack() {
            @Override
            public void onSuccess(Response response, String result) {
                ShippingAddressListBean bean = GsonUtil.GsonToBean(result, ShippingAddressListBean.class);
                if ("200".equals(bean.getStatus())) {
                    mAddressAdapter.setData(bean.getObj().getRecords());
                }
            }
        });
    }

    // 以明细金额申请提现，回来时 onResume 重新加载钱包
    @Override
    public void onWithdraw(String amount) {
        Intent intent = new Intent(this, ApplyForActivity.class);
        intent.putExtra(ApplyForActivity.WITHDRAWAL_AMOUNT, amount);
        startActivityForResult(intent, ApplyForActivity.REQ_APPLY);
    }

    @Override
    public void onDeleteAddress(String id) {
        OkHttpManager.getInstance().delete(HttpSetUitl.DELETE_THE_ADDRESS + id, new AddressCallBack());
    }

    @Override
    public void onUpData(ShippingAddressListBean.ObjBean.RecordsBean recordsBean) {
        Intent intent = new Intent(this, AddAddressActivity.class);
        intent.putExtra(AddAddressActivity.ARG_ADDRESS_INFO, recordsBean);
        startActivity(intent);
    }

    @Override
    public void onSetDefault(String id) {
        OkHttpManager.getInstance().putJson(HttpSetUitl.SET_DEFAULT_ADDRESS + id, new HashMap<>(), new AddressCallBack());
    }

    // 删除或设为默认之后重新加载地址列表
    private class AddressCallBack extends ListCallBack {
        @Override
        public void onSuccess(Response response, String result) {
            HttpResBean bean = GsonUtil.GsonToBean(result, HttpResBean.class);
            ZJToastUtil.showShort(bean.getMsg());
            getAddressList();
        }
    }

    private abstract static class ListCallBack extends CallBackUTF8 {
        @Override
        public void onComplete(String result) {
        }

        @Override
        public void onError(Call call, IOException e) {
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_my_resume://我的简历
                startActivity(new Intent(this, MyResumeActivity.class));
                break;
            case R.id.rl_account_binding://账号绑定
                startActivity(new Intent(this, AccountBindingActivity.class));
                break;
            case R.id.rl_feed_back://我要反馈
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.rl_contact_us://联系我们
                startActivity(new Intent(this, ContactUsActivity.class));
                break;
            case R.id.rl_service_manager://专属服务经理
                startActivity(new Intent(this, ServiceManagerActivity.class));
                break;
            case R.id.rl_add_address://收货地址
                startActivity(new Intent(this, AddAddressActivity.class));
                break;
            case R.id.rl_integral_mall://积分商城
                startActivity(new Intent(this, IntegralMallActivity.class));
                break;
            case R.id.rl_logout://退出登录
                AcountUtils.clearPersonData();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }
}
