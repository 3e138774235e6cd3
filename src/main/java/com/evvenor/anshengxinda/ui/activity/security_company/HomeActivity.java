/*
 * Home screen for the logged-in account. It shows a welcome line and avatar taken from stored
 * login data, a banner carousel, a flipping notice ticker and a two-column grid of entries.
 * onCreate wires the views, fills the user header, then sends three independent JSON POSTs for
 * banners, notices and grid entries. Each reply is parsed with GsonUtil and updates its own view
 * only when the status string equals "200". The requests share no state and may complete in any
 * order. onResume refreshes the header each time the screen returns, and startNoticeView and
 * stopNoticeView let other code pause or resume the ticker.
 */
package com.evvenor.anshengxinda.ui.activity.security_company;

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
import com.evvenor.anshengxinda.adapter.HomeGridAdapter;
import com.evvenor.anshengxinda.adapter.ImageAdapter;
import com.evvenor.anshengxinda.adapter.NoticeAdapter;
import com.evvenor.anshengxinda.bean.AgencyLoginInfo;
import com.evvenor.anshengxinda.bean.BannerInfo;
import com.evvenor.anshengxinda.bean.HomeBtnInfo;
import com.evvenor.anshengxinda.bean.NoticeInfo;
import com.evvenor.anshengxinda.tools.AcountUtils;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.DSImageUtils;
import com.evvenor.anshengxinda.tools.DensityUtil;
import com.evvenor.anshengxinda.tools.DividerGridItemDecoration;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.activity.NoticeDetailActivity;
import com.evvenor.anshengxinda.ui.activity.UpdateCheckActivity;
import com.evvenor.anshengxinda.ui.widget.ENoticeView;
import com.evvenor.anshengxinda.ui.widget.MyCircleImageView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HomeActivity extends UpdateCheckActivity {

    private ENoticeView noticeView;
    /**
     * Replaced by a new adapter over the fetched list on each successful notice reply.
     */
    private NoticeAdapter mNoticeAdapter;
    private RecyclerView mRvGrid;
    private HomeGridAdapter mHomeGridAdapter;
    private MyCircleImageView mCircleImageHeader;
    private AppCompatTextView mTvUserName;
    private Banner banner;
    private AppCompatTextView tv_goto_guangwang;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initView();
        initData();
        getBanner();
        getNotice();
        getHomeBtnInfo();

    }

    /**
     * Requests the grid entries with the body {"pager":{"current":1,"size":1000},"entity":{}}:
     * page 1, up to 1000 records, and an empty filter.
     */
    private void getHomeBtnInfo() {
        Map<Object, Object> params = new HashMap<>();
        Map<Object, Object> value = new HashMap<>();
        Map<Object, Object> pager = new HashMap<>();
        // pager is put into params before its keys are filled; this works because params holds a
        // reference to the same map, not a snapshot of it.
        params.put("pager", pager);
        params.put("entity", value);
        pager.put("current", 1);
        pager.put("size", 1000);
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan2/homepagecompany/listing", params, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {
                try {
                    // A null bean or obj throws NullPointerException, and so does malformed JSON
                    // or a parse error; the catch below only logs it, and the grid stays as it
                    // was.
                    HomeBtnInfo homeBtnInfo = GsonUtil.GsonToBean(result, HomeBtnInfo.class);
                    if ("200".equals(homeBtnInfo.getStatus())) {
                        List<HomeBtnInfo.ObjBean.RecordsBean> list = homeBtnInfo.getObj().getRecords();
                        // Replaces the grid's content with the fetched records.
                        mHomeGridAdapter.setList(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete(String result) {

            }

            // Transport failures and completion are ignored, so after a network error the grid
            // stays empty and nothing retries.
            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }

    private void initView() {
        TextView tvMainTitle = findViewById(R.id.tv_main_title);
        ImageView img_back = findViewById(R.id.img_back);
        // The shared title bar's back arrow is hidden on this screen.
        img_back.setVisibility(View.GONE);
        tvMainTitle.setText("E安保");

        mRvGrid = findViewById(R.id.rv_grid);
        mCircleImageHeader = findViewById(R.id.circle_image_header);
        //设置列表的排列方式
        mRvGrid.setLayoutManager(new GridLayoutManager(this, 2));
        // Two columns per row, set on the line above; the adapter starts empty and is filled by
        // getHomeBtnInfo.
        mHomeGridAdapter = new HomeGridAdapter(this);
        mRvGrid.setAdapter(mHomeGridAdapter);
        // Draws 1.5dp dividers between cells in the home_bg color.
        mRvGrid.addItemDecoration(new DividerGridItemDecoration(this,DensityUtil.dip2px(1.5f),R.color.home_bg));

        mTvUserName = findViewById(R.id.tv_user_name);
        banner = findViewById(R.id.banner);
        noticeView = findViewById(R.id.notice_view);
        tv_goto_guangwang = findViewById(R.id.tv_goto_guangwang);
        // The activity itself is passed as the click listener; onViewClick handles this view's id.
        tv_goto_guangwang.setOnClickListener(this);


    }

    /**
     * Fetches the banner images using the same paged body as the grid request.
     */
    private void getBanner() {
        Map<Object, Object> params = new HashMap<>();

        Map<Object, Object> value = new HashMap<>();
        Map<Object, Object> pager = new HashMap<>();
        params.put("pager", pager);
        params.put("entity", value);
        pager.put("current", 1);
        pager.put("size", 1000);
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan2/qyappbanner/listing", params, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {
                try {
                    BannerInfo bannerinfo = GsonUtil.GsonToBean(result, BannerInfo.class);
                    if ("200".equals(bannerinfo.getStatus())) {
                        List<BannerInfo.ObjBean.RecordsBean> list = bannerinfo.getObj().getRecords();
                        // A null record list leaves the banner unconfigured; the adapter,
                        // indicator and timings are set only once data is present.
                        if (list != null) {
                            banner.setAdapter(new ImageAdapter(list));
                            banner.setIndicator(new CircleIndicator(HomeActivity.this));
                            banner.setBannerGalleryEffect(18, 10);
                            // The banner advances every 5000 ms, and each slide animates over 800
                            // ms.
                            banner.setLoopTime(5000);
                            banner.setScrollTime(800);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete(String result) {

            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            // Opens the public website through ACTION_VIEW, so whichever installed app handles web
            // links shows it.
            case R.id.tv_goto_guangwang:
                Uri uri = Uri.parse("http://www.company-site.example/pub/html/Security/indexweb/index.html");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;

        }
    }

    /**
     * Null-guarded, so a call made before initView has found the notice view does nothing; the
     * same holds for startNoticeView.
     */
    public void stopNoticeView() {
        if (noticeView != null) {
            noticeView.stopFlipping();
        }
    }

    public void startNoticeView() {
        if (noticeView != null) {
            noticeView.startFlipping();
        }
    }

    //获取通知公告
    private void getNotice() {
        // Fetches notice titles for the ticker using the same paged body as the other two
        // requests.
        Map<Object, Object> params = new HashMap<>();

        Map<Object, Object> value = new HashMap<>();
        Map<Object, Object> pager = new HashMap<>();
        params.put("pager", pager);
        params.put("entity", value);
        pager.put("current", 1);
        pager.put("size", 1000);
        OkHttpManager.getInstance().postJson("https://203.0.113.10:8080/ebaoan2/tongzhigonggao/listing", params, new CallBackUTF8() {
            @Override
            public void onSuccess(Response response, String result) {
                try {
                    NoticeInfo noticeInfo = GsonUtil.GsonToBean(result, NoticeInfo.class);
                    if ("200".equals(noticeInfo.getStatus())) {
                        List<NoticeInfo.ObjBean.RecordsBean> list = noticeInfo.getObj().getRecords();

                        // The anonymous adapter captures list, so the ticker count, the titles and
                        // the click target all read the same fetched records.
                        if (list != null) {
                            // 设置数据
                            mNoticeAdapter = new NoticeAdapter() {
                                @Override
                                public int getCount() {
                                    return list.size();
                                }

                                @Override
                                public View getView(Context context, int position) {
                                    // Each ticker row inflates a fresh top_line_item view that
                                    // shows only the notice title.
                                    View top_line_item = View.inflate(context, R.layout.top_line_item, null);
                                    AppCompatTextView tv_content = top_line_item.findViewById(R.id.tv_content);

                                    tv_content.setText(list.get(position).getTitle());
                                    return top_line_item;
                                }
                            };
                            noticeView.setAdapter(mNoticeAdapter);
                            // Flipping starts as soon as the adapter is set.
                            noticeView.startFlipping();
                            noticeView.setOnItemClickListener(new ENoticeView.OnItemClickListener() {
                                @Override
                                public void onClick(int position) {
                                    Intent intent = new Intent(HomeActivity.this, NoticeDetailActivity.class);
                                    // The whole record goes under "detail_info" for
                                    // NoticeDetailActivity; position comes from the ticker and
                                    // indexes the same captured list.
                                    intent.putExtra("detail_info", list.get(position));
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
            public void onComplete(String result) {

            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The header is re-read every time the screen becomes visible, including right after
        // onCreate, so on first launch it is filled twice.
        initData();
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        AgencyLoginInfo agencyData = AcountUtils.getAgencyData();
        // If no agency data is stored, the header keeps its layout defaults.
        if (agencyData != null) {
            AgencyLoginInfo.ObjBean.UserBean user = agencyData.getObj().getUser();
            String name = user.getName();
            // The greeting uses the name, falling back to the mobile number when the name is null
            // or empty.
            if (name != null && !"".equals(name)) {
                mTvUserName.setText("欢迎，" + name);
            } else {
                mTvUserName.setText("欢迎，" + user.getMobile());
            }
            String headUrl = user.getHeadUrl();
            // headUrl is appended as a path to the server base; string concatenation turns a null
            // headUrl into the text null inside the URL.
            DSImageUtils.loadFitCenter(HomeActivity.this, "https://203.0.113.10:8080" + headUrl, mCircleImageHeader);
        }
    }
}
