package com.evvenor.anshengxinda.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.PoliceRecordListAdapter;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.PoliceRecordInfo;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.okhttp.HttpSetUitl;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 警情记录：点击一条进入处理警情
 */
public class PoliceRecordListActivity extends DSBaseActivity {

    private PoliceRecordListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_police_record_list);
        initTitleView();
        tv_main_title.setText("警情记录");
        RecyclerView rvPoliceRecord = findViewById(R.id.rv_police_record);
        rvPoliceRecord.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PoliceRecordListAdapter(this);
        rvPoliceRecord.setAdapter(mAdapter);
        getPoliceRecords();
    }

    private void getPoliceRecords() {
        Map<Object, Object> map = new HashMap<>();
        map.put("current", 1);
        map.put("size", Integer.MAX_VALUE);
        OkHttpManager.getInstance().postJson(HttpSetUitl.POLICE_RECORD_LIST, map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {
                PoliceRecordInfo bean = GsonUtil.GsonToBean(result, PoliceRecordInfo.class);
                if ("200".equals(bean.getStatus())) {
                    mAdapter.setList(bean.getObj().getRecords());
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
    public void onViewClick(View v) {
        super.onViewClick(v);
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }
}
