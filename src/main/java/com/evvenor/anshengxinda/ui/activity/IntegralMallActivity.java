/*
 * Shows a titled screen with a two-column grid of mall goods, all supplied by IntegralMallAdapter,
 * which is given only the context; initData does nothing, and no data is loaded here.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.IntegralMallAdapter;
import com.evvenor.anshengxinda.base.DSBaseActivity;

public class IntegralMallActivity extends DSBaseActivity {
    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private RecyclerView mRvGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_mall);
        initView();
        initData();
    }

    /**
     * Sets up the back button, the title and the goods grid; the adapter is kept only as a local
     * because nothing here updates it later.
     */
    private void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvMainTitle = findViewById(R.id.tv_main_title);
        mImgBack.setOnClickListener(v -> finish());
        mTvMainTitle.setText("积分商城");
        mRvGoods = findViewById(R.id.rv_goods);
        mRvGoods.setLayoutManager(new GridLayoutManager(this, 2));
        IntegralMallAdapter integralMallAdapter = new IntegralMallAdapter(this);
        mRvGoods.setAdapter(integralMallAdapter);
    }

    private void initData() {

    }
}
