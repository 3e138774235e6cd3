/*
 * Shows the saved list of large-scale security information. initView binds the title bar, sets the
 * title and attaches SecurityInfoAdapter to the RecyclerView. initData then posts page 1 with size
 * Integer.MAX_VALUE as JSON to HttpSetUitl.GET_SECURITY_INFO_LIST. On success the reply is parsed
 * into SecurityInfoListBean, and when its status is "200" its records go to the adapter in one
 * call. The error and completion callbacks do nothing.
 */
package com.evvenor.anshengxinda.ui.activity.security_company;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.SecurityInfoAdapter;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.SecurityInfoListBean;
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
 *  我收藏的大型安保信息
 */
public class MyFavoriteActivity extends DSBaseActivity {


    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private ProgressBar mProgressBar1;
    private TextView mTvRight;
    private ImageView mImgRight;
    private View mViewTopTitleLine;
    private RecyclerView mRvSecurityInfo;
    /**
     * Created in initView and filled by the success callback that initData sets up, so initView
     * must run first.
     */
    private SecurityInfoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favorite);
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

        mImgBack.setOnClickListener(view -> {
            finish();
        });
        mTvMainTitle.setText("我收藏的大型安保信息");

        mRvSecurityInfo = findViewById(R.id.rv_security_info);
        mRvSecurityInfo.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SecurityInfoAdapter(this);
        mRvSecurityInfo.setAdapter(adapter);
    }

    private void initData() {
        Map<Object, Object> map = new HashMap<>();
        map.put("current", 1);
        // Size Integer.MAX_VALUE with current 1 fetches the list as one page; no paging follows.
        map.put("size", Integer.MAX_VALUE);
        OkHttpManager.getInstance().postJson(HttpSetUitl.GET_SECURITY_INFO_LIST, map, new CallBackUTF8() {
            @Override
            public void onError(Call call, IOException e) {

            }

            @Override
            public void onSuccess(Response response, String result) {
                SecurityInfoListBean bean = GsonUtil.GsonToBean(result, SecurityInfoListBean.class);
                // The literal comes first, so a null status counts as failure instead of throwing.
                if ("200".equals(bean.getStatus())) {
                    adapter.setData(bean.getObj().getRecords());
                }
            }

            @Override
            public void onComplete(String result) {

            }
        });
    }
}
