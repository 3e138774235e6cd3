/*
 * Shows one message passed through the intent as a serialized record: its title, creation time and
 * body. When the record's status is not "1", it also sends a PUT that marks the message read. The
 * read request's callbacks are empty, so the screen looks the same whatever the server replies.
 * onCreate sets up the title bar before initView writes the inherited tv_main_title, then fills
 * the views from the intent.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.MessageDataBean;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.okhttp.HttpSetUitl;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 消息详情
 */
public class MessageDetailsActivity extends DSBaseActivity {

    /**
     * Intent extra key. Its value is cast to MessageDataBean.ObjBean.RecordsBean in initData, so
     * callers must pass that type.
     */
    public static final String ARG_MESSAGE_DATA = "arg_message_data";

    private AppCompatTextView mTvTitle;
    private AppCompatTextView mTvTime;
    private AppCompatTextView mTvMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        initTitleView();
        initView();
        initData();
    }

    private void initView() {
        tv_main_title.setText("消息详情");
        mTvTitle = findViewById(R.id.tv_title);
        mTvTime = findViewById(R.id.tv_time);
        mTvMessage = findViewById(R.id.tv_message);
    }

    private void initData() {
        // If the extra is absent, data is null: the views stay blank and no request is sent.
        MessageDataBean.ObjBean.RecordsBean data = (MessageDataBean.ObjBean.RecordsBean) getIntent().getSerializableExtra(ARG_MESSAGE_DATA);
        if (data != null) {
            mTvTitle.setText(data.getTitle());
            mTvTime.setText(data.getCreateTime());
            mTvMessage.setText(data.getNr());
            // 未读消息置为已读（列表中 status 为 "1" 表示已读）
            if (!"1".equals(data.getStatus())) {
                // The record id is appended straight onto the READ_MESSAGE base to form the URL.
                // Records already marked "1" send nothing.
                readMessage(HttpSetUitl.READ_MESSAGE + data.getId());
            }
        }
    }

    /**
     * 消息置为已读
     */
    private void readMessage(String url) {
        // Body is {"status":"1"}, the same value initData treats as read.
        Map<Object, Object> map = new HashMap<>();
        map.put("status", "1");
        // All three callbacks are empty. Success or failure leaves the screen and the passed
        // record unchanged, and a network error is silently dropped.
        OkHttpManager.getInstance().putJson(url, map, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {

            }

            @Override
            public void onError(Call call, IOException e) {

            }

            @Override
            public void onComplete(String result) {

            }
        });
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        // The back icon in the title bar closes the screen.
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }
}
