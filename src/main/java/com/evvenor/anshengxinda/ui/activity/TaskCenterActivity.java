/*
 * Shows a task center screen with four status tabs, each backed by a TaskProgressFragment in a
 * ViewPager, under a MagicIndicator tab strip. initView creates the fragments and sets the pager
 * adapter, then initData fills the shared title list and builds the tab navigator.
 * ViewPagerHelper.bind keeps the strip in step with swipes, and tapping a tab moves the pager to
 * that page.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.FragementRecruitmentAdapter;
import com.evvenor.anshengxinda.base.BaseLazyLoadFragment;
import com.evvenor.anshengxinda.tools.DensityUtil;
import com.evvenor.anshengxinda.ui.fragement.TaskProgressFragment;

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

public class TaskCenterActivity extends AppCompatActivity {

  private MagicIndicator mMagicIndicator;
  private ViewPager mAccountViewpager;
  /**
   * Title at index i labels the fragment at index i in fragments, so both lists must keep the same
   * order and length.
   */
  private List<String> strTitle = new ArrayList<>();
  private List<BaseLazyLoadFragment> fragments = new ArrayList<>();
  private TextView mTvMainTitle;
  private View mViewTopTitleLine;
  private ImageView mImgBack;
  private ProgressBar mProgressBar1;
  private TextView mTvRight;
  private ImageView mImgRight;
  private View mVLine;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_task_center);
    // initView must run first: initData binds the indicator to the pager, which needs its adapter
    // set by then.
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
    mVLine = findViewById(R.id.v_line);
    mAccountViewpager = findViewById(R.id.account_viewpager);


    mImgBack.setOnClickListener(v -> {
      // 处理点击事件
      finish();
    });

    mTvMainTitle.setText("任务中心");

    // These labels repeat the tab titles added in initData, so a rename or reorder has to be made
    // in both places.
    TaskProgressFragment taskProgressFragment1 = TaskProgressFragment.newInstance("待申请");
    TaskProgressFragment taskProgressFragment2 = TaskProgressFragment.newInstance("申请中");
    TaskProgressFragment taskProgressFragment3 = TaskProgressFragment.newInstance("进行中");
    TaskProgressFragment taskProgressFragment4 = TaskProgressFragment.newInstance("已完成");
    fragments.add(taskProgressFragment1);
    fragments.add(taskProgressFragment2);
    fragments.add(taskProgressFragment3);
    fragments.add(taskProgressFragment4);

    // strTitle is still empty when passed here; initData fills it only after this adapter is
    // created.
    FragementRecruitmentAdapter fragmentAdapter = new FragementRecruitmentAdapter(getSupportFragmentManager(), fragments, strTitle);
    mAccountViewpager.setAdapter(fragmentAdapter);
  }

  private void initData() {
    strTitle.add("待申请");
    strTitle.add("申请中");
    strTitle.add("进行中");
    strTitle.add("已完成");

    mMagicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));

    CommonNavigator commonNavigator = new CommonNavigator(this);
    // Adjust mode spreads the titles across the strip by their weights; since getTitleWeight
    // returns 2 for every tab, the four tabs each get a quarter of the width.
    commonNavigator.setAdjustMode(true);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {


      @Override
      public int getCount() {
        // Tab count follows strTitle, not fragments, so the strip shows four tabs only after
        // initData has added the four titles.
        return strTitle == null ? 0 : strTitle.size();
      }


      @Override
      public IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.simple_pager_title_layout);

        // Looks up tv_main_title inside the tab's own inflated layout, not the activity's header
        // title with the same id.
        final  TextView tv_tab = commonPagerTitleView.findViewById(R.id.tv_main_title);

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
            // Shrinks the leaving tab from 1.1 back to 1.0 as leavePercent goes from 0 to 1;
            // halfway through a swipe, 1.1 - 0.5 * 0.1 gives 1.05.
            tv_tab.setScaleX(1.1f - leavePercent * 0.1f);
            tv_tab.setScaleY(1.1f - leavePercent * 0.1f);

          }

          @Override
          public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            // Grows the entering tab from 1.0 to 1.1 over the swipe, mirroring onLeave, so one tab
            // shrinks while the other grows.
            tv_tab.setScaleX(enterPercent * 0.1f + 1.0f);
            tv_tab.setScaleY(enterPercent * 0.1f + 1.0f);


          }
        });
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Uses the index passed to getTitleView, so each tab opens the page at its own
            // position.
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
        // MODE_EXACTLY draws the underline at the fixed lineWidth, 25dp converted to pixels,
        // instead of matching the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(DensityUtil.dip2px(25));
        indicator.setLineHeight(DensityUtil.dip2px(1.5f));
        indicator.setColors(getResources().getColor(R.color.main_title_blue));
        return indicator;
      }
    });
    mMagicIndicator.setNavigator(commonNavigator);

    // Forwards the pager's scroll and page-change events to the indicator, which drives the
    // onEnter and onLeave scaling above.
    ViewPagerHelper.bind(mMagicIndicator, mAccountViewpager);


  }
}
