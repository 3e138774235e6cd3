/*
 * Shows a screen with a back arrow, a fixed title and two swipeable pages of
 * ExpertsInvitedFragment, switched either by swiping the ViewPager or by tapping a tab in the
 * MagicIndicator strip above it. onCreate inflates the layout, then initView wires the views and
 * builds the pager adapter from the fragments and strTitle lists, and initData fills strTitle and
 * builds the tab strip. initData must run after initView because it uses the indicator and pager
 * that initView looks up. ViewPagerHelper.bind keeps the tab highlight and underline in step with
 * the page being scrolled.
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
import com.evvenor.anshengxinda.ui.fragement.ExpertsInvitedFragment;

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

public class ExpertsInvitedActivity extends DSBaseActivity {

    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private ProgressBar mProgressBar1;
    private TextView mTvRight;
    private ImageView mImgRight;
    private View mViewTopTitleLine;
    private MagicIndicator mMagicIndicator;
    private ViewPager mAccountViewpager;

    /**
     * Tab labels, handed to both the pager adapter and the navigator adapter; they are added in
     * initData, so the list is still empty when the pager adapter is constructed.
     */
    private List<String> strTitle = new ArrayList<>();
    /**
     * Pages in tab order: index 0 pairs with the first label and index 1 with the second.
     */
    private List<BaseLazyLoadFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experts_invited);
        initView();
        initData();
    }

    private void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        mProgressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mImgRight = (ImageView) findViewById(R.id.img_right);
        mViewTopTitleLine = findViewById(R.id.view_top_title_line);
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mAccountViewpager = (ViewPager) findViewById(R.id.account_viewpager);
        // The back arrow closes the screen.
        mImgBack.setOnClickListener(view -> finish());
        mTvMainTitle.setText("专家邀请");
        // Two separate instances, one per tab, each created with no arguments, so nothing here
        // makes the two pages differ.
        ExpertsInvitedFragment expertsInvitedFragment = ExpertsInvitedFragment.newInstance();
        ExpertsInvitedFragment expertsInvitedFragment2 = ExpertsInvitedFragment.newInstance();

        fragments.add(expertsInvitedFragment);
        fragments.add(expertsInvitedFragment2);
        FragementRecruitmentAdapter adapter = new FragementRecruitmentAdapter(getSupportFragmentManager(), fragments, strTitle);
        mAccountViewpager.setAdapter(adapter);
    }

    /**
     * Adds the labels first, then builds the navigator; its tab count is read from strTitle, so
     * the labels must exist before setNavigator asks for getCount.
     */
    private void initData() {
        // 标题
        strTitle.add("待接收");
        strTitle.add("已接受");

        // 指示器
        mMagicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the full width instead of letting them scroll;
        // because getTitleWeight returns the same 2.0 for every index, the two tabs get equal
        // halves.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the label list: 0 if it were null, and 2 after the two
                // adds above.
                return strTitle == null ? 0 : strTitle.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(R.layout.simple_pager_title_layout);
                TextView tv_tab = (TextView) commonPagerTitleView.findViewById(R.id.tv_main_title);
                tv_tab.setText(strTitle.get(index));
                // setTextSize(float) uses sp, so the labels are 16sp before any scaling.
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
                        // A tab being left shrinks back from 1.1 to 1.0 as leavePercent runs from
                        // 0 to 1; at leavePercent 0.5 the scale is 1.1 - 0.05 = 1.05.
                        tv_tab.setScaleX(1.1f-0.1f*leavePercent);
                        tv_tab.setScaleY(1.1f-0.1f*leavePercent);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        // The tab being entered grows from 1.0 to 1.1; enterPercent 0.3 gives
                        // 1.03, so the settled tab ends 10% larger than the others.
                        tv_tab.setScaleX(1f+0.1f*enterPercent);
                        tv_tab.setScaleY(1f+0.1f*enterPercent);
                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager to the matching page; the indicator then
                        // follows through the binding at the end of initData.
                        mAccountViewpager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set next, rather than
                // matching the tab's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The underline is 25dp wide and 1.5dp high, with both values converted to pixels
                // by DensityUtil.
                indicator.setLineWidth(DensityUtil.dip2px(25));
                indicator.setLineHeight(DensityUtil.dip2px(1.5f));
                indicator.setColors(getResources().getColor(R.color.main_title_blue));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 2.0f;
            }

        });
        mMagicIndicator.setNavigator(commonNavigator);
        // The binding forwards the pager's scroll and selection events to the indicator, which is
        // what drives onEnter, onLeave and the underline's movement.
        ViewPagerHelper.bind(mMagicIndicator, mAccountViewpager);


    }
}
