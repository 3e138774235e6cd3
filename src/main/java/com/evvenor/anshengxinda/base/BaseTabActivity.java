/*
 * Builds a tabbed screen from one call to initTabs. The titles and pages go into two parallel
 * lists, a FragementRecruitmentAdapter pages the fragments in the ViewPager, and a CommonNavigator
 * on the MagicIndicator draws one title view per title. ViewPagerHelper.bind keeps the two in
 * step: swiping scales the titles and slides the line, and tapping a title moves the pager. The
 * layout set before initTabs must hold magic_indicator, account_viewpager and the title text
 * tv_main_title.
 */
package com.evvenor.anshengxinda.base;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.FragementRecruitmentAdapter;
import com.evvenor.anshengxinda.tools.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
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
 * 标签页（MagicIndicator + ViewPager）的页面：培训考证、招聘详情、找保安
 */
public abstract class BaseTabActivity extends DSBaseActivity {

    private MagicIndicator mMagicIndicator;
    private ViewPager mAccountViewpager;
    /**
     * Title i names page i, and the adapter and the navigator both read these same lists, so their
     * sizes must match.
     */
    private final List<String> strTitle = new ArrayList<>();
    private final List<BaseLazyLoadFragment> fragments = new ArrayList<>();

    /** 标题栏文字、各标签标题及其页面（顺序一致） */
    protected void initTabs(String title, String[] titles, BaseLazyLoadFragment... pages) {
        mMagicIndicator = findViewById(R.id.magic_indicator);
        mAccountViewpager = findViewById(R.id.account_viewpager);
        tv_main_title.setText(title);
        // The lists are only appended to and never cleared, so initTabs runs once per activity.
        strTitle.addAll(Arrays.asList(titles));
        fragments.addAll(Arrays.asList(pages));
        FragementRecruitmentAdapter fragmentAdapter = new FragementRecruitmentAdapter(getSupportFragmentManager(), fragments, strTitle);
        mAccountViewpager.setAdapter(fragmentAdapter);

        mMagicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles over the full indicator width in proportion to
        // getTitleWeight, instead of letting them scroll.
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
                // This id is looked up inside the title view's own layout, not in the activity's
                // title bar, even though both use tv_main_title.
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
                        // The tab being left shrinks from 110% to 100%: leavePercent 0 gives 1.1,
                        // 0.5 gives 1.05 and 1 gives 1.0.
                        tv_tab.setScaleX(1.1f - leavePercent * 0.1f);
                        tv_tab.setScaleY(1.1f - leavePercent * 0.1f);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        // Mirror of onLeave: enterPercent 0 gives 1.0 and 1 gives 1.1, so the
                        // selected title ends at 110%.
                        tv_tab.setScaleX(enterPercent * 0.1f + 1.0f);
                        tv_tab.setScaleY(enterPercent * 0.1f + 1.0f);
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the final parameter of getTitleView, so each title's listener
                        // jumps to its own page.
                        mAccountViewpager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Every title gets the same weight, so in adjust mode each tab takes an equal
                // share of the width; only the ratio between weights matters.
                return 2;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the fixed line width set below rather than the title's width,
                // so the line is 25dp under every tab.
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
        // Only the back arrow is handled here; every other click goes no further than the super
        // call.
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }
}
