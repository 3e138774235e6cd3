/*
 * Shows a list of people linked to one listing record that the launching Intent carries. onCreate
 * builds the views first, then initData reads the record and requests the list by the record's id,
 * but only for three application status values. The response is parsed and either handed to the
 * adapter or replaced by a placeholder panel when it is empty. If the success flag is false, the
 * server's message is shown as a toast.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.SecurityListAdapter;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.ListingInfoBean;
import com.evvenor.anshengxinda.bean.SecurityListBean;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ShowLogUtils;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 保安列表
 */
public class SecurityListActivity extends DSBaseActivity {
    /**
     * Intent extra key. The caller must store a serializable ListingInfoBean.ObjBean.RecordsBean
     * under it, because initData casts the extra to that type.
     */
    public static final String ARG_Listing_INFO = "arg_listing_info";
    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private RecyclerView mRvSecurityList;
    private SecurityListAdapter securityListAdapter;
    /**
     * Placeholder panel for when there is nothing to list; mTvInfo holds its text.
     */
    private LinearLayout mLlSpace;
    private AppCompatTextView mTvInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_list);
        // initView must run before initData, because initData and the network callback use
        // mLlSpace and the adapter that initView creates.
        initView();
        initData();
    }

    private void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        mRvSecurityList = (RecyclerView) findViewById(R.id.rv_security_list);
        mImgBack.setOnClickListener(v -> finish());
        mTvMainTitle.setText("保安列表");
        mRvSecurityList.setLayoutManager(new LinearLayoutManager(this));
        securityListAdapter = new SecurityListAdapter(this);
        mRvSecurityList.setAdapter(securityListAdapter);
        mLlSpace = (LinearLayout) findViewById(R.id.ll_space);
        mTvInfo = (AppCompatTextView) findViewById(R.id.tv_info);
    }

    private void initData() {
        Intent intent = getIntent();
        // This is null when the extra is missing; then no request is made and the placeholder
        // keeps its layout default visibility.
        ListingInfoBean.ObjBean.RecordsBean objsBean = (ListingInfoBean.ObjBean.RecordsBean) intent.getSerializableExtra(ARG_Listing_INFO);
        if (objsBean != null) {
            String applicationstatus = objsBean.getApplicationstatus();
            String id = objsBean.getId();
            // Only these three statuses trigger a request; with any other status the list stays
            // empty.
            if (("待评价").equals(applicationstatus) || ("已完成").equals(applicationstatus) || ("已完成,审核失败").equals(applicationstatus)) {
                getSecurityList(id);
                // Hides the placeholder while the request runs; the callback shows it again if the
                // list comes back empty.
                mLlSpace.setVisibility(View.GONE);
            }
        }
    }

    private void getSecurityList(String id) {
        // The map is empty because the record id travels in the URL path, so the JSON body carries
        // no fields.
        HashMap<String, Object> requestMap = new HashMap<>();
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan/listapplication/baominglist/" + id, requestMap, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {
                ShowLogUtils.d("TAG", result);
                SecurityListBean securityListBean = GsonUtil.GsonToBean(result, SecurityListBean.class);
                // When the success flag is false, only a toast is shown and the list and
                // placeholder are left as they were.
                if (securityListBean.isSuccess()) {
                    List<SecurityListBean.ObjBean> obj = securityListBean.getObj();
                    // A null list and an empty list both count as no data; for example, an obj of
                    // size 0 shows the placeholder text.
                    if (obj != null && obj.size() > 0) {
                        securityListAdapter.setData(obj);
                        mLlSpace.setVisibility(View.GONE);
                    } else {
                        mLlSpace.setVisibility(View.VISIBLE);
                        mTvInfo.setText("暂无数据");
                    }
                } else {
                    ZJToastUtil.showShort(securityListBean.getMsg());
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
