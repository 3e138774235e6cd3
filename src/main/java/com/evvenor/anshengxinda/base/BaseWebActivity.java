package com.evvenor.anshengxinda.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.evvenor.anshengxinda.R;

/**
 * Base of the screens that show a web page: a title bar over a WebView. Subclasses set the title,
 * adjust the settings of {@link #webView} and load their URL after super.onCreate. Links open
 * inside the page, and back (the title arrow or the key) first goes back through the page history.
 */
public class BaseWebActivity extends DSBaseActivity {

    protected WebView webView;
    private ProgressBar progressBar1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        initTitleView();
        progressBar1 = findViewById(R.id.progressBar1);
        webView = findViewById(R.id.web_view);

        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are on, so pages that run scripts or use localStorage work.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode fits a desktop-width page to the screen width when it
        // loads.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Without a WebViewClient, tapped links would be handed to an outside browser instead of
        // loading here.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar under the title shows the page load and hides once it is complete.
                if (newProgress >= 100) {
                    progressBar1.setVisibility(View.GONE);
                } else {
                    progressBar1.setVisibility(View.VISIBLE);
                    progressBar1.setProgress(newProgress);
                }
            }
        });
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        if (v.getId() == R.id.img_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and the view destroyed before super.onDestroy(); webView must not be
        // used after destroy().
        webView.stopLoading();
        webView.destroy();
        super.onDestroy();
    }
}
