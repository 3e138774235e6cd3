/*
 * Shows a three-image welcome pager the first time the app is opened and moves on to MainActivity
 * afterwards; on later launches it goes to MainActivity straight away. A first-run flag in
 * SharedPreferences decides which path is taken. The adapter gets this activity as its
 * IWelcomeBtnClicked callback and triggers the move.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.WelcomePageAdapter;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.uiinterface.IWelcomeBtnClicked;

import java.util.ArrayList;

public class WelcomePageActivity extends DSBaseActivity implements
        View.OnClickListener, ViewPager.OnPageChangeListener, IWelcomeBtnClicked {
    private Context mContext;
    private ArrayList<Integer> photoList;
    private ViewPager mViewPager;
    private WelcomePageAdapter mWelcomePageAdapter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spread_page);
        initViews();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onTiYanBtnClick() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initViews has created the adapter.
        if (mWelcomePageAdapter != null) {
            mWelcomePageAdapter.clearBitMap();
        }
    }

    public void initViews() {
        setStatusbarColor("");
        mContext = this;
        photoList = new ArrayList<>();
        photoList.add(R.drawable.spread_page_image1);
        photoList.add(R.drawable.spread_page_image2);
        photoList.add(R.drawable.spread_page_image3);
        mViewPager = this.findViewById(R.id.viewpager);
        mWelcomePageAdapter = new WelcomePageAdapter(mContext, photoList, this); 
        mViewPager.setAdapter(mWelcomePageAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(this);

        SharedPreferences sp = mContext.getSharedPreferences("is_first_in_app",
                Context.MODE_PRIVATE);

        // Defaults to true when the key is missing, which is the case on first run. The flag is
        // written false right away, so a later launch skips ahead even if this run ended before
        // the button was tapped.
        boolean isFirstIn = sp.getBoolean("is_first_in_app", true);
        if (isFirstIn) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("is_first_in_app", false);
            editor.commit();
        } else {
            // On later launches the pager is still built, but the activity moves to MainActivity
            // and finishes at once.
            onTiYanBtnClick();
        }
    }
}
