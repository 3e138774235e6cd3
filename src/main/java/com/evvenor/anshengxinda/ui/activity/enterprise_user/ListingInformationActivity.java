/*
 * Shows a screen of five status tabs, each a ListingInformationFragment created with its own
 * status label and paged in a ViewPager. initView builds the fragments and the pager adapter, and
 * initData then fills the matching title list and builds a CommonNavigator. That navigator
 * supplies the tab title views and a line indicator to the MagicIndicator, and ViewPagerHelper
 * binds the indicator to the pager so swipes and tab taps stay in step. The fragment list and
 * title list share one order, so index i of strTitle labels fragment i.
 */
package com.evvenor.anshengxinda.ui.activity.enterprise_user;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.FragementRecruitmentAdapter;
import com.evvenor.anshengxinda.base.BaseLazyLoadFragment;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.tools.DensityUtil;
import com.evvenor.anshengxinda.ui.fragement.ListingInformationFragment;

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

public class ListingInformationActivity extends DSBaseActivity {

    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private MagicIndicator mMagicIndicator;
    private ViewPager mAccountViewpager;
    /**
     * Tab labels in the same order as fragments. The navigator adapter reads this list both for
     * the tab count and, by index, for each tab's text.
     */
    private List<String> strTitle = new ArrayList<>();
    /**
     * Pages shown by the ViewPager, one per status label, added in initView before the adapter is
     * created.
     */
    private List<BaseLazyLoadFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing_information);
        // initData uses mMagicIndicator and mAccountViewpager, which are only assigned in
        // initView, so this order must stay.
        initView();
        initData();
    }

    private void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvMainTitle = findViewById(R.id.tv_main_title);
        mMagicIndicator = findViewById(R.id.magic_indicator);
        mAccountViewpager = findViewById(R.id.account_viewpager);

        mImgBack.setOnClickListener(v->finish());
        mTvMainTitle.setText("我的挂牌信息");

        // Each fragment gets the same label that initData later puts at the same index of
        // strTitle; adding, removing or reordering a tab means changing both places.
        ListingInformationFragment fragment1 = ListingInformationFragment.newInstance("审核中");
        ListingInformationFragment fragment2 = ListingInformationFragment.newInstance("进行中");
        ListingInformationFragment fragment3 = ListingInformationFragment.newInstance("待支付");
        ListingInformationFragment fragment4= ListingInformationFragment.newInstance("待评价");
        ListingInformationFragment fragment5 = ListingInformationFragment.newInstance("已完成");
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
        fragments.add(fragment5);
        // strTitle is still empty when passed here; its five labels are only added when initData
        // runs next.
        FragementRecruitmentAdapter mPagerAdapter = new FragementRecruitmentAdapter(getSupportFragmentManager(), fragments, strTitle);
        mAccountViewpager.setAdapter(mPagerAdapter);

    }
    private void initData(){
        strTitle.add("审核中");
        strTitle.add("进行中");
        strTitle.add("待支付");
        strTitle.add("待评价");
        strTitle.add("已完成");

        mMagicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode lays the tabs out by the weights returned from getTitleWeight instead of by
        // each title's own width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero tabs instead of a NullPointerException.
                return strTitle == null ? 0 : strTitle.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each tab inflates its own copy of the title layout. tv_main_title is looked up
                // inside this copy, so it is the tab's own text and not the activity's header
                // title.
                commonPagerTitleView.setContentView(R.layout.simple_pager_title_layout);

                final TextView tv_tab = (TextView) commonPagerTitleView.findViewById(R.id.tv_main_title);
                //设置tab标题
                tv_tab.setText(strTitle.get(index));

                tv_tab.setTextSize(16);
                commonPagerTitleView.setOnPagerTitleChangeListener(
                        new CommonPagerTitleView.OnPagerTitleChangeListener() {
                            @Override
                            public void onSelected(int index, int totalCount) {
                                // Selected and deselected tabs both end up with black text, so the
                                // current tab is marked only by its scale and the indicator line.
                                tv_tab.setTextColor(getResources().getColor(R.color.black));

                            }

                            @Override
                            public void onDeselected(int index, int totalCount) {
                                tv_tab.setTextColor(Color.BLACK);
                            }

                            @Override
                            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                                // Shrinks the tab being left from 1.1 back to 1.0 as the swipe
                                // progresses; at leavePercent 0.5 the scale is 1.1 - 0.05 = 1.05.
                                tv_tab.setScaleX(1.1f - leavePercent * 0.1f);
                                tv_tab.setScaleY(1.1f - leavePercent * 0.1f);

                            }

                            @Override
                            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                                // Grows the tab being entered from 1.0 to 1.1; at enterPercent 0.3
                                // the scale is 1.0 + 0.03 = 1.03. This mirrors onLeave, so the two
                                // meet in the middle of a swipe.
                                tv_tab.setScaleX(enterPercent * 0.1f + 1.0f);
                                tv_tab.setScaleY(enterPercent * 0.1f + 1.0f);

                            }
                        });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the final parameter captured when the view was built, so each
                        // tab jumps the pager to its own page.
                        mAccountViewpager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A single line drawn under the current tab, sized by the fixed width and height
                // set below.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // 指示器模式：固定线宽
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                //设置指示器line宽度
                indicator.setLineWidth(DensityUtil.dip2px(25));
                indicator.setLineHeight(DensityUtil.dip2px(1.5f));
                // 指示器颜色
                indicator.setColors(ListingInformationActivity.this.getResources().getColor(R.color.main_title_blue));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
//                平分tab
                return 2f;
            }
        });

        mMagicIndicator.setNavigator(commonNavigator);

        // Binding makes pager scrolls drive the indicator's position and the title callbacks
        // above.
        ViewPagerHelper.bind(mMagicIndicator, mAccountViewpager);

    }


}
