/*
 * Shows a titled screen holding a SemiCircleView that is given a single data pair at start-up;
 * initData does nothing.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evvenor.anshengxinda.R;
import com.yhd.semicircle.SemiCircleView;

import java.util.ArrayList;
import java.util.List;

public class MyCaptainActivity extends AppCompatActivity {

    private ProgressBar mProgressBar1;
    private TextView mTvRight;
    private ImageView mImgBack;
    private ImageView mImgRight;
    private TextView mTvMainTitle;
    private SemiCircleView mSmc;
    private View mViewTopTitleLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_captain);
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

        mSmc = findViewById(R.id.smc);

        mImgBack.setOnClickListener(v -> finish());
        mTvMainTitle.setText("我要当队长");
        // Unlike the other screens, this one hides the line under the title bar.
        mViewTopTitleLine.setVisibility(View.GONE);

        // The list holds one float pair, {0, 0.01f}, passed as is to setDeepArray.
        List<float[]> list = new ArrayList<>();
        list.add(new float[]{0, 0.01f});
        mSmc.setDeepArray(list);
    }

    private void initData() {
    }
}
