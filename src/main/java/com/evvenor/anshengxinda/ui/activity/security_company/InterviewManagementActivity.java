/*
 * Hosts the interview-management screen: two InterviewManagementFragment pages, built with
 * arguments true and false, in a ViewPager, with a MagicIndicator tab strip above them. onCreate
 * runs initView, which finds the views and gives the pager its adapter, and then initData, which
 * fills the two tab titles and builds the navigator. The fragment list and the title list are kept
 * in the same order, so the first title labels the page built with true and the second labels the
 * page built with false. Tapping a tab moves the pager, and ViewPagerHelper keeps the indicator in
 * step when the pager is swiped.
 */
package com.evvenor.anshengxinda.ui.activity.security_company;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.FragementRecruitmentAdapter;
import com.evvenor.anshengxinda.base.BaseLazyLoadFragment;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.tools.DensityUtil;
import com.evvenor.anshengxinda.ui.fragement.InterviewManagementFragment;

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
 *  面试管理
 */
public class InterviewManagementActivity extends DSBaseActivity {


    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private ProgressBar mProgressBar1;
    private TextView mTvRight;
    private ImageView mImgRight;
    private View mViewTopTitleLine;
    private ViewPager mAccountViewpager;
    private MagicIndicator mMagicIndicator;
    /**
     * Tab labels, read by position in getCount and getTitleView; the list is empty until initData
     * adds its two entries.
     */
    private List<String> strTitle = new ArrayList<>();
    /**
     * Pages shown by the pager; entry i must line up with strTitle entry i, or a tab would be
     * labelled with the wrong page's title.
     */
    private List<BaseLazyLoadFragment> fragments = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_management);
        // initView must run first: initData uses mMagicIndicator and mAccountViewpager, which are
        // assigned only there.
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
        mMagicIndicator = findViewById(R.id.magic_indicator);
        mAccountViewpager = findViewById(R.id.account_viewpager);
        mImgBack.setOnClickListener(view -> {
            finish();
        });
        mTvMainTitle.setText("面试管理");
        InterviewManagementFragment interviewManagementFragment1 = InterviewManagementFragment.newInstance(true);
        InterviewManagementFragment interviewManagementFragment2 = InterviewManagementFragment.newInstance(false);
        fragments.add(interviewManagementFragment1);
        fragments.add(interviewManagementFragment2);
        // strTitle is handed over here while still empty; initData fills this same list
        // afterwards.
        FragementRecruitmentAdapter adapter = new FragementRecruitmentAdapter(getSupportFragmentManager(), fragments, strTitle);
        mAccountViewpager.setAdapter(adapter);
    }

    private void initData() {
        strTitle.add("待处理");
        strTitle.add("已处理");

        mMagicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the full width, and because getTitleWeight returns 2
        // for both tabs, each tab gets half.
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
                // The id is looked up inside the inflated tab layout, so it finds the tab's own
                // text view and not the activity's title view.
                final TextView tv_tab = (TextView) commonPagerTitleView.findViewById(R.id.tv_main_title);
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
                        // Scale shrinks from 1.1 to 1.0 as the tab is left; at leavePercent 0.5 it
                        // is 1.1 - 0.05 = 1.05.
                        tv_tab.setScaleX(1.1f - 0.1f * leavePercent);
                        tv_tab.setScaleY(1.1f - 0.1f * leavePercent);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        // Mirror of onLeave: grows from 1.0 to 1.1, so halfway through a swipe
                        // both tabs sit at 1.05.
                        tv_tab.setScaleX(1.0f + 0.1f * enterPercent);
                        tv_tab.setScaleY(1.0f + 0.1f * enterPercent);
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the tab position captured in getTitleView, which matches the
                        // page position because both lists share one order.
                        mAccountViewpager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below rather than at the
                // width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtil.dip2px(25));
                indicator.setLineHeight(DensityUtil.dip2px(1.5f));
                indicator.setColors(getResources().getColor(R.color.main_title_blue));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 2;
            }
        });
        // Installs the navigator, which asks the adapter above for its count, its title views and
        // its indicator.
        mMagicIndicator.setNavigator(commonNavigator);
        //ViewPager：必须设置，否则指示器不起作用。
        //将指示器与ViewPager进行绑定
        ViewPagerHelper.bind(mMagicIndicator, mAccountViewpager);
    }

}
