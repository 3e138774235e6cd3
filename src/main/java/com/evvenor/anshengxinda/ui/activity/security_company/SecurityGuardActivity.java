package com.evvenor.anshengxinda.ui.activity.security_company;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.FragementRecruitmentAdapter;
import com.evvenor.anshengxinda.base.BaseLazyLoadFragment;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.tools.DensityUtil;
import com.evvenor.anshengxinda.ui.fragement.AlreadyHaveResumeFragment;
import com.evvenor.anshengxinda.ui.fragement.RecommendedCompaniesFragment;
import com.evvenor.anshengxinda.ui.fragement.RecommendedSecurityFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 找保安：推荐保安、已有简历、推荐公司
 */
public class SecurityGuardActivity extends DSBaseActivity {

    private MagicIndicator mMagicIndicator;
    private ViewPager mAccountViewpager;
    private List<String> strTitle = new ArrayList<>();
    private List<BaseLazyLoadFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_guard);
        initTitleView();
        initView();
        initData();
    }

    private void initView() {
        mMagicIndicator = findViewById(R.id.magic_indicator);
        mAccountViewpager = findViewById(R.id.account_viewpager);

        tv_main_title.setText("找保安");

        // 页面顺序与 initData 中的标题顺序一致
        RecommendedSecurityFragment recommendedSecurityFragment = new RecommendedSecurityFragment();
        fragments.add(recommendedSecurityFragment);
        AlreadyHaveResumeFragment alreadyHaveResumeFragment = new AlreadyHaveResumeFragment();
        fragments.add(alreadyHaveResumeFragment);
        RecommendedCompaniesFragment recommendedCompaniesFragment = new RecommendedCompaniesFragment();
        fragments.add(recommendedCompaniesFragment);

        FragementRecruitmentAdapter fragmentAdapter = new FragementRecruitmentAdapter(getSupportFragmentManager(), fragments, strTitle);
        mAccountViewpager.setAdapter(fragmentAdapter);
    }

    private void initData() {
        strTitle.add("推荐保安");
        strTitle.add("已有简历");
        strTitle.add("推荐公司");

        mMagicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return strTitle == null ? 0 : strTitle.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(R.layout.simple_pager_title_layout);
                final TextView tv_tab = commonPagerTitleView.findViewById(R.id.tv_main_title);
                tv_tab.setText(strTitle.get(index));
                tv_tab.setTextSize(16);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        tv_tab.setTextColor(getResources().getColor(R.color.black));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tv_tab.setTextColor(Color.BLACK);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        tv_tab.setScaleX(1.1f - leavePercent * 0.1f);
                        tv_tab.setScaleY(1.1f - leavePercent * 0.1f);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        tv_tab.setScaleX(enterPercent * 0.1f + 1.0f);
                        tv_tab.setScaleY(enterPercent * 0.1f + 1.0f);
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAccountViewpager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 2;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtil.dip2px(25));
                indicator.setLineHeight(DensityUtil.dip2px(1.5f));
                indicator.setColors(getResources().getColor(R.color.main_title_blue));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        //将指示器与ViewPager进行绑定
        ViewPagerHelper.bind(mMagicIndicator, mAccountViewpager);
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }
}
