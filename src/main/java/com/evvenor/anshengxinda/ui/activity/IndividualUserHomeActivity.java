/*
 * Shows the signed-in individual user's home screen: a greeting and avatar, a two-column grid of
 * function buttons, an image carousel and a scrolling notice line. onCreate binds the views first,
 * so the grid adapter, banner and notice view exist before the three listing requests it then
 * sends. Each request posts an empty "entity" with a first-page "pager" of up to 1000 rows. A
 * reply only updates the screen when its status is "200"; parse errors are printed and network
 * errors are ignored, so the widget keeps its current state. onResume reruns initData so the
 * greeting and avatar follow changes made on other screens.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.ImageAdapter;
import com.evvenor.anshengxinda.adapter.NoticeAdapter;
import com.evvenor.anshengxinda.adapter.PersonHomeGridAdapter;
import com.evvenor.anshengxinda.bean.BannerInfo;
import com.evvenor.anshengxinda.bean.HomeBtnInfo;
import com.evvenor.anshengxinda.bean.LoginUserInfo;
import com.evvenor.anshengxinda.bean.NoticeInfo;
import com.evvenor.anshengxinda.bean.PersonInfoBean;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.CommonUtils;
import com.evvenor.anshengxinda.tools.DSImageUtils;
import com.evvenor.anshengxinda.tools.DensityUtil;
import com.evvenor.anshengxinda.tools.DividerGridItemDecoration;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ShowLogUtils;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.widget.ENoticeView;
import com.evvenor.anshengxinda.ui.widget.MyCircleImageView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class IndividualUserHomeActivity extends UpdateCheckActivity {

    private ImageView mImgBack;
    private TextView mTvMainTitle;

    private AppCompatTextView mTvUserName;
    private MyCircleImageView mCircleImageHeader;
    private RecyclerView mRvGrid;
    private PersonHomeGridAdapter mPersonHomeGridAdapter;
    private Banner banner;
    private ENoticeView noticeView;
    private AppCompatTextView tv_goto_guangwang;
    private NoticeAdapter mNoticeAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_individual_user_home);
        initView();
        initData();
        getBanner();
        getNotice();
        getHomeBtnInfo();
    }

    /**
     * Loads the home-page function buttons and hands them to the grid adapter, which is created in
     * initView before this runs.
     */
    private void getHomeBtnInfo() {
        Map<Object, Object> param = new HashMap<>();
        Map<Object, Object> entity = new HashMap<>();
        Map<Object, Object> pager = new HashMap<>();
        // The nested maps are put into param while still empty; they are filled below, and since
        // param holds the same map objects, the posted body still carries the current page, size
        // and sort list.
        param.put("pager", pager);
        param.put("entity", entity);

        // 创建分页信息
        pager.put("current", 1);
        pager.put("size", 1000);
        // 排序
        List<Map<Object, Object>> sortProps = new ArrayList<>();
        Map<Object, Object> sortProp = new HashMap<>();
        // Asks the server to sort by the "seqencing" field, with the flag sent as the string
        // "true" rather than a boolean; the grid shows rows in the order they arrive.
        sortProp.put("key", "seqencing");
        sortProp.put("value", "true");
        sortProps.add(sortProp);
        pager.put("sortProps", sortProps);
        // 请求网络
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan2/homepage/listing", param, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String string) {
                try {
                    HomeBtnInfo homeBtnInfo = GsonUtil.GsonToBean(string, HomeBtnInfo.class);
                    // Calling equals on the literal means a null status simply fails the test,
                    // while a null body or null obj throws and ends up in the catch below.
                    if ("200".equals(homeBtnInfo.getStatus())) {
                        List<HomeBtnInfo.ObjBean.RecordsBean> records = homeBtnInfo.getObj().getRecords();
                        // Replaces the grid's whole list with the returned records.
                        mPersonHomeGridAdapter.setList(records);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Nothing is done on completion or on a network error, so the grid keeps whatever it
            // showed before, which is empty on first launch.
            @Override
            public void onComplete(String string) {

            }

            @Override
            public void onError(Call call, IOException err) {

            }
        });
    }

    // 首页功能按钮点击
    private PersonHomeGridAdapter.OnItemClickListener mOnItemClickListener = new PersonHomeGridAdapter.OnItemClickListener() {
        // Routes by grid position alone, not by the record shown in that cell: 0 opens the user
        // center, 1 the task center, 2 training, 3 the captain screen. Any other position does
        // nothing.
        @Override
        public void onItemClick(int position) {
            if (position == 0) {
                Intent intent = new Intent(IndividualUserHomeActivity.this, PersonalUserCenterActivity.class);
                startActivity(intent);
            } else if (position == 1) {
                // Only the task center entry is guarded, so a tap that
                // CommonUtils.isFastDoubleClick1000 reports as a quick repeat starts no second
                // screen.
                if (CommonUtils.isFastDoubleClick1000()) {
                    return;
                }
                Intent intent = new Intent(IndividualUserHomeActivity.this, TaskCenterActivity.class);
                startActivity(intent);
            } else if (position == 2) {
                Intent intent = new Intent(IndividualUserHomeActivity.this, TrainingResearchActivity.class);
                startActivity(intent);
            } else if (position == 3) {
                Intent intent = new Intent(IndividualUserHomeActivity.this, MyCaptainActivity.class);
                startActivity(intent);
            }
        }
    };

    private void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvMainTitle = findViewById(R.id.tv_main_title);
        mImgBack.setOnClickListener(v -> finish());
        // The back button keeps its finish listener but is hidden, so this screen shows no back
        // arrow in its title bar.
        mImgBack.setVisibility(View.GONE);
        mTvMainTitle.setText("E安保");
        mTvUserName = findViewById(R.id.tv_user_name);
        mCircleImageHeader = findViewById(R.id.circle_image_header);
        mRvGrid = findViewById(R.id.rv_grid);
        // Two columns, so the four routed buttons fill two rows.
        mRvGrid.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter gets the click listener field, which is set up by its initializer before
        // onCreate runs.
        mPersonHomeGridAdapter = new PersonHomeGridAdapter(this, mOnItemClickListener);
        mRvGrid.setAdapter(mPersonHomeGridAdapter);
        // Draws 1.5 dp grid dividers, converted to pixels, in the home background colour.
        mRvGrid.addItemDecoration(new DividerGridItemDecoration(this, DensityUtil.dip2px(1.5f), R.color.home_bg));

        banner = findViewById(R.id.banner);
        noticeView = findViewById(R.id.notice_view);
        tv_goto_guangwang = findViewById(R.id.tv_goto_guangwang);
        // Registers the activity itself as the click listener; onViewClick below handles this view
        // by its id.
        tv_goto_guangwang.setOnClickListener(this);


    }

    /**
     * Loads the carousel images and sets up the banner only once records arrive, so the banner has
     * no adapter until then.
     */
    private void getBanner() {
        // 创建参数
        Map<Object, Object> param = new HashMap<>();
        Map<Object, Object> entity = new HashMap<>();
        Map<Object, Object> pager = new HashMap<>();
        param.put("pager", pager);
        param.put("entity", entity);

        // 创建分页信息
        pager.put("current", 1);
        pager.put("size", 1000);
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan2/appbanner/listing", param, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String string) {
                try {
                    BannerInfo bannerInfo = GsonUtil.GsonToBean(string, BannerInfo.class);
                    if ("200".equals(bannerInfo.getStatus())) {
                        List<BannerInfo.ObjBean.RecordsBean> records = bannerInfo.getObj().getRecords();
                        // A null list leaves the banner as it was; an empty list still gets an
                        // adapter, indicator and timing.
                        if (records != null) {
                            // The indicator, gallery effect and timing are set again on every
                            // successful reply, along with a new adapter over the returned
                            // records.
                            banner.setAdapter(new ImageAdapter(records));
                            //indicator
                            banner.setIndicator(new CircleIndicator(IndividualUserHomeActivity.this));
                            //gallery effect
                            banner.setBannerGalleryEffect(18, 10);
                            // 轮播间隔设置
                            banner.setLoopTime(6000);
                            // Each slide animation lasts 800 ms within the 6000 ms loop interval
                            // set above.
                            banner.setScrollTime(800);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete(String string) {

            }

            @Override
            public void onError(Call call, IOException err) {

            }
        });
    }

    /**
     * Loads notice titles into the scrolling notice view and makes each one open its detail
     * screen.
     */
    private void getNotice() {
        // 创建参数
        Map<Object, Object> param = new HashMap<>();
        Map<Object, Object> entity = new HashMap<>();
        Map<Object, Object> pager = new HashMap<>();
        param.put("pager", pager);
        param.put("entity", entity);

        // 创建分页信息
        pager.put("current", 1);
        pager.put("size", 1000);
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan2/tongzhigonggao/listing", param, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String string) {
                try {
                    NoticeInfo noticeInfo = GsonUtil.GsonToBean(string, NoticeInfo.class);
                    if ("200".equals(noticeInfo.getStatus())) {
                        List<NoticeInfo.ObjBean.RecordsBean> records = noticeInfo.getObj().getRecords();
                        if (records != null) {
                            // The adapter and the click listener both read the captured records
                            // list, so the count, row text and clicked item all come from this one
                            // reply.
                            mNoticeAdapter = new NoticeAdapter() {
                                @Override
                                public int getCount() {
                                    return records.size();
                                }

                                @Override
                                public View getView(Context cntext, int position) {
                                    // Each call inflates a new row and sets its title; views are
                                    // not reused.
                                    View view = View.inflate(cntext, R.layout.top_line_item, null);
                                    AppCompatTextView tvContent = view.findViewById(R.id.tv_content);
                                    tvContent.setText(records.get(position).getTitle());
                                    return view;
                                }
                            };
                            // The adapter is attached before flipping starts, so the first flip
                            // already has rows.
                            noticeView.setAdapter(mNoticeAdapter);
                            noticeView.startFlipping();
                            noticeView.setOnItemClickListener(new ENoticeView.OnItemClickListener() {
                                @Override
                                public void onClick(int position) {
                                    Intent intent = new Intent(IndividualUserHomeActivity.this, NoticeDetailActivity.class);
                                    // Passes the tapped notice record as a whole under
                                    // "detail_info" for NoticeDetailActivity to read.
                                    intent.putExtra("detail_info", records.get(position));
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete(String string) {

            }

            @Override
            public void onError(Call call, IOException err) {

            }
        });
    }

    /**
     * onResume also runs right after onCreate, so on first launch initData runs twice; later runs
     * refresh the greeting after returning from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Fills the greeting and avatar from the locally stored login data, with no network request
     * for the user itself.
     */
    @SuppressLint("SetTextI18n")
    private void initData() {
        LoginUserInfo personData = AcountUtils.getPersonData();
        // With no stored login, or login data with no obj, the views keep their layout defaults.
        if (personData != null) {
            if (personData.getObj() == null) {
                return;
            }
            LoginUserInfo.ObjBean.UserBean user = personData.getObj().getUser();
            String trueName = user.getTrueName();
            // Falls back to the mobile number when the real name is null or empty, e.g. an empty
            // name with mobile 13800000000 shows "您好，13800000000".
            if (trueName == null || "".equals(trueName)) {
                mTvUserName.setText("您好，" + user.getMobile());
            } else {
                mTvUserName.setText("您好，" + trueName);
            }
            // The stored head URL is a path joined onto the server base address before it is
            // loaded.
            DSImageUtils.loadFitCenter(this, "https://203.0.113.10:8080" + user.getHeadUrl(), mCircleImageHeader);
        }
    }

    /**
     * super runs first so the base class still handles its own views, and then only the
     * official-site link is checked here.
     */
    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        if (v.getId() == R.id.tv_goto_guangwang) {
            Uri uri = Uri.parse("http://www.official-site.example/pub/html/Security/indexweb/index.html");
            // Opens the official site in whatever app handles ACTION_VIEW for that URI, normally a
            // browser.
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Fetches the current user's resume records and opens a screen based on the review status of
     * the first record.
     */
    private void getPersonInfo() {
        Map<Object, Object> params = new HashMap<>(2);
        params.put("current", 1);
        // Integer.MAX_VALUE as the page size asks for all records in one page.
        params.put("size", Integer.MAX_VALUE);
        long userid = AcountUtils.getPersonData().getObj().getUserid();
        // The loading dialog is shown here and dismissed on the first line of onSuccess.
        mLoadingDialog.show();
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan/permyresume/list/?userid=" + userid, params, new CallBackUTF8() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response response, String string) {
                ShowLogUtils.d("TAG", string);
                mLoadingDialog.dismiss();
                PersonInfoBean personInfoBean = GsonUtil.GsonToBean(string, PersonInfoBean.class);
                if (personInfoBean.getStatus().equals("200")) {
                    List<PersonInfoBean.ObjBean.RecordsBean> records = personInfoBean.getObj().getRecords();
                    if (records != null && records.size() > 0) {
                        // Only the first record counts: "1" opens review progress with business
                        // status "1", "10" the task center, "20" review progress with the record
                        // and status "3". Any other status goes to resume completion.
                        PersonInfoBean.ObjBean.RecordsBean recordsBean = records.get(0);
                        String shstatus = recordsBean.getShstatus();
                        if ("1".equals(shstatus)) {
                            Intent intent = new Intent(IndividualUserHomeActivity.this, ReviewProgressActivity.class);
                            intent.putExtra("arg_business_status", "1");
                            startActivity(intent);
                        } else if ("10".equals(shstatus)) {
                            Intent intent = new Intent(IndividualUserHomeActivity.this, TaskCenterActivity.class);
                            startActivity(intent);
                        } else if ("20".equals(shstatus)) {
                            Intent intent = new Intent(IndividualUserHomeActivity.this, ReviewProgressActivity.class);
                            intent.putExtra("arg_resume_data", recordsBean);
                            intent.putExtra("arg_business_status", "3");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(IndividualUserHomeActivity.this, ImproveResumeInformationActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        // With a null or empty record list, the user is also sent to fill in the
                        // resume.
                        Intent intent = new Intent(IndividualUserHomeActivity.this, ImproveResumeInformationActivity.class);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onComplete(String string) {

            }

            @Override
            public void onError(Call call, IOException err) {
            }
        });

    }


}
