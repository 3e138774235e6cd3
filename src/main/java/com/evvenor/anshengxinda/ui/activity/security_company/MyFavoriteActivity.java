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
        // These title-bar views are looked up but never used on this screen.
        mViewTopTitleLine = findViewById(R.id.view_top_title_line);

        mImgBack.setOnClickListener(view -> {
            finish();
        });
        mTvMainTitle.setText("我收藏的大型安保信息");

        mRvSecurityInfo = findViewById(R.id.rv_security_info);
        mRvSecurityInfo.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created without data and initData loads nothing, so the list shows no
        // rows.
        SecurityInfoAdapter adapter = new SecurityInfoAdapter(this);
        mRvSecurityInfo.setAdapter(adapter);
    }

    private void initData() {
    }
}
