/*
 * Shows one notice passed as a serialized record: title and creation time in text views, and HTML
 * content in a WebView. Before loading, each "<img" in the content gets an inline style so images
 * fill the view width and keep their proportions.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.NoticeInfo;

/**
 * 通知公告详情
 */
public class NoticeDetailActivity extends DSBaseActivity {

    /**
     * Intent extra key. Its value is cast to NoticeInfo.ObjBean.RecordsBean, so callers must pass
     * that type.
     */
    public static final String DETAIL_INFO = "detail_info";

    private AppCompatTextView mTvTitle;
    private AppCompatTextView mTvTime;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        initTitleView();
        initView();
        initData();
    }

    private void initView() {
        tv_main_title.setText("通知公告");
        mTvTitle = findViewById(R.id.tv_title);
        mTvTime = findViewById(R.id.tv_time);
        mWebView = findViewById(R.id.webView);
    }

    private void initData() {
        NoticeInfo.ObjBean.RecordsBean data = (NoticeInfo.ObjBean.RecordsBean) getIntent().getSerializableExtra(DETAIL_INFO);
        if (data != null) {
            mTvTitle.setText(data.getTitle());
            mTvTime.setText(data.getCreateTime());
            String html = data.getContent();
            // Null or empty content skips loading, leaving the WebView blank.
            if (html != null && !"".equals(html)) {
                // Plain text replace. For example, "<img src='a.png'>" becomes "<img
                // style='width:100%;height:auto;' src='a.png'>".
                String newHtml = html.replace("<img", "<img style='width:100%;height:auto;'");
                // With a null base URL, relative links in the content have no page address to
                // resolve against.
                mWebView.loadDataWithBaseURL(null, newHtml, "text/html", "UTF-8", null);
            }
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        // The back icon closes the screen.
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }
}
