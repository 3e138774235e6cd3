/*
 * Product details screen that binds the shared title bar, sets its title and closes when the back
 * icon is tapped. It loads no data.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;

//商品详情
public class GoodsDetailsActivity extends DSBaseActivity {

    private ImageView mImgBack;
    private TextView mTvMainTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        initView();
        initData();
    }

    private void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvMainTitle = findViewById(R.id.tv_main_title);

        mImgBack.setOnClickListener(v -> finish());
        mTvMainTitle.setText("商品详情");
    }

    /**
     * This method is empty, so the screen shows only its static layout.
     */
    private void initData() {

    }
}
