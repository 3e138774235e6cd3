/*
 * Loads a list of experts into a RecyclerView on a screen marked deprecated. initData resets mPage
 * to 1 and calls getExpertsData. That method posts the page number and a size of Integer.MAX_VALUE
 * as JSON and parses the reply with GsonUtil into ExpertsListBean. When the status is "200" and
 * the record list is not null, it passes the records to SpecialistAdapter. The error and
 * completion callbacks do nothing, so a failed request leaves the list as it was.
 */
package com.evvenor.anshengxinda.ui.activity.security_company;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.SpecialistAdapter;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.ExpertsListBean;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 *  我要找专家
 */
@Deprecated
public class LookingSpecialistActivity extends DSBaseActivity {

    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private RecyclerView mRvSpecialist;
    private SpecialistAdapter specialistAdapter;
    /**
     * Page number sent as "current"; only initData sets it, and only to 1.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_looking_specialist);
        initView();
        initData();
    }

    private void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvMainTitle = findViewById(R.id.tv_main_title);
        mRvSpecialist = findViewById(R.id.rv_specialist);
        mImgBack.setOnClickListener(v -> finish());
        mTvMainTitle.setText("我要找专家");
        mRvSpecialist.setLayoutManager(new LinearLayoutManager(this));
        specialistAdapter = new SpecialistAdapter(this);
        mRvSpecialist.setAdapter(specialistAdapter);
    }

    private void initData() {
        mPage = 1;
        getExpertsData();
    }

    private void getExpertsData(){
        Map<Object, Object> map = new HashMap<>();
        map.put("current",mPage );
        // With Integer.MAX_VALUE as the size the list comes back in one page, and no later page is
        // requested.
        map.put("size", Integer.MAX_VALUE);
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan/expertjianjie/list", map, new CallBackUTF8() {
            @Override
            public void onError(Call call, IOException e) {

            }

            @Override
            public void onSuccess(Response response, String result) {
                ExpertsListBean expertsListBean = GsonUtil.GsonToBean(result, ExpertsListBean.class);
                // The status is compared as a string, so only the text "200" counts as success.
                if (expertsListBean.getStatus().equals("200")){
                    List<ExpertsListBean.ObjBean.RecordsBean> recordsBeans = expertsListBean.getObj().getRecords();
                    if (recordsBeans != null) {
                        // The whole record list goes to the adapter in one call; a null list
                        // leaves the adapter untouched.
                        specialistAdapter.setData(recordsBeans);
                    }
                }
            }

            @Override
            public void onComplete(String result) {

            }
        });
    }
}
