/*
 * Shows one article passed in as a serialized record: its title and modify time in text views, its
 * body HTML in a WebView and, when the record has a video path, a GSY video player. onCreate runs
 * initView, then initWebView, then initData, so the WebView is configured before content is loaded
 * into it. The lifecycle overrides forward resume and pause to the player, onBackPressed leaves
 * landscape video before closing the page, and onDestroy releases videos and the orientation
 * listener. orientationUtils stays null unless a video was set up, which is why each use of it is
 * null-checked.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.TrainingClassRoomBean;
import com.evvenor.anshengxinda.ui.widget.NoScrollWebView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**

 * 文章详情
 */
public class ArticleDetailsActivity extends DSBaseActivity {

    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private ProgressBar mProgressBar1;
    private TextView mTvRight;
    private ImageView mImgRight;
    private View mViewTopTitleLine;
    private AppCompatTextView mTvTitle;
    private StandardGSYVideoPlayer mJzVideo;
    private AppCompatTextView mTvTime;
    private NoScrollWebView mWebView;
    /**
     * Intent extra key holding a Serializable TrainingClassRoomBean.ObjBean.RecordsBean; a value
     * of any other type under this key fails the cast in initData.
     */
    public static final  String ARG_ARTICLE_DETAILS="arg_article_details";
    OrientationUtils orientationUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_details);
        initView();
        initWebView();
        initData();
    }



    private void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        mProgressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mImgRight = (ImageView) findViewById(R.id.img_right);
        mViewTopTitleLine = findViewById(R.id.view_top_title_line);
        mTvTitle = (AppCompatTextView)findViewById(R.id.tv_title);
        mJzVideo = (StandardGSYVideoPlayer)findViewById(R.id.jz_video);
        mTvTime = (AppCompatTextView)findViewById(R.id.tv_time);
        mWebView = (NoScrollWebView) findViewById(R.id.webView);
        mImgBack.setOnClickListener((v)->{finish();});
        mTvMainTitle.setText("文章详情");
    }

    private void initData() {
        // A missing extra leaves the text views at their layout defaults, loads no HTML and never
        // sets up the player.
        TrainingClassRoomBean.ObjBean.RecordsBean data = (TrainingClassRoomBean.ObjBean.RecordsBean) getIntent().getSerializableExtra(ARG_ARTICLE_DETAILS);

        if(data!=null) {
            mTvTitle.setText(data.getWzbt());
            mTvTime.setText(data.getModifyTime());
            // A null body becomes empty HTML, so replace below never runs on null.
            String html = data.getZhengwen() == null ? "" : data.getZhengwen();
             // Every lowercase img tag gets an inline style that stretches it to the page width at
             // proportional height, e.g. <img src='a.png'> becomes <img
             // style='width:100%;height:auto;' src='a.png'>; an uppercase <IMG is left as it is.
             String newHtml = html.replace("<img", "<img style='width:100%;height:auto;'");
            // With a null base URL and no history URL, the body is loaded as a standalone
            // document.
            mWebView.loadDataWithBaseURL(null, newHtml, "text/html", "UTF-8", null);
            String shipin = data.getShipin();
            // Null and empty video paths both skip the player; otherwise the path is appended
            // as-is to a fixed host prefix with no separator added.
            if(shipin!=null&&!"".equals(shipin)){
                mJzVideo.setVisibility(View.VISIBLE);
                initVideoView("https://203.0.113.10:8080"+shipin);
            }
        }



    }
    private void initVideoView(String videoUrl){
        //设置视频地址(不过多参数)
        mJzVideo.setUp(videoUrl, true, "");
        //加个封面
        ImageView thumbImageView = new ImageView(this);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbImageView.setImageResource((R.drawable.default_pic_icon));
        mJzVideo.setThumbImageView(thumbImageView);
        mJzVideo.getTitleTextView().setVisibility(View.VISIBLE);
        //增加返回键
        mJzVideo.getBackButton().setVisibility(View.VISIBLE);

        //增加旋转
        orientationUtils = new OrientationUtils(ArticleDetailsActivity.this, mJzVideo);

        //设置全屏按键功能
        mJzVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the player in a full-screen window on top of this activity.
                mJzVideo.startWindowFullscreen(ArticleDetailsActivity.this, true, true);
            }
        });


        //是否可以滑动调整
        mJzVideo.setIsTouchWiget(true);
        //设置返回按键功能
        mJzVideo.getBackButton().setVisibility(View.GONE);
        mJzVideo.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through onBackPressed lets a landscape player return to portrait instead
                // of closing the page.
                onBackPressed();
            }
        });
    }

    /**
     * Each override only calls super, so links and page events keep the WebView's default
     * handling; as a field initializer it exists before onCreate, so initWebView can install it.
     */
    private WebViewClient mWebViewClient = new WebViewClient(){

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    };

    private void initWebView() {
        //1.获取webSettings对象，以供后期设置操作
        WebSettings webSettings = mWebView.getSettings();
        mWebView.setWebViewClient(mWebViewClient);
        // 网页文字缩放
        webSettings.setTextZoom(350);
        //设置自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //2.允许js代码
        webSettings.setJavaScriptEnabled(true);
        //3.使用宽视口
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        //禁止WebView访问文件
        webSettings.setAllowFileAccess(false);
        // 设置可以支持缩放 false
        webSettings.setSupportZoom(false);
        // 设置出现缩放工具 false
        webSettings.setBuiltInZoomControls(false);
        //隐藏原生缩放控件
        webSettings.setDisplayZoomControls(false);
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式

        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);

        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //适配5.0不允许http和https混合使用情况
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some http sub-resources load on an https page instead of
            // blocking all of them; the SDK check keeps the call off versions before LOLLIPOP.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The three interface names are removed only on API levels from HONEYCOMB up to, but not
        // including, KITKAT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB &&Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            if (mWebView != null) {
                mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
                mWebView.removeJavascriptInterface("accessibility");
                mWebView.removeJavascriptInterface("accessibilityTraversal");
            }
        }

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // A fixed desktop user agent replaces the WebView default, so servers answering requests
        // from this page see a desktop browser.
        webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:54.0) Gecko/20100101 Firefox/54.0");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs even when no video URL was set, since mJzVideo always comes from the layout;
        // onPause mirrors this with onVideoPause.
        mJzVideo.onVideoResume();
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null && orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            orientationUtils.backToProtVideo();
            return;
        }
        mJzVideo.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mJzVideo.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the videos held by the shared GSYVideoManager before the orientation listener
        // is released.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }
}
