/*
 * Shows a web page whose URL comes from the "id_flag" intent extra, inside the shared web screen,
 * with a fixed title and the title divider hidden. It marks the WebView user agent before loading.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evvenor.anshengxinda.base.BaseWebActivity;

public class ClassOneWebActivity extends BaseWebActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_main_title.setText("详情");

        Intent intent = getIntent();
        view_top_title_line.setVisibility(View.GONE);

        String userAgentString = webView.getSettings().getUserAgentString();
        // String.replace inserts the marker before every "Android" in the default agent string.
        webView.getSettings().setUserAgentString(userAgentString.replace("Android", "HFWSH_USER Android"));

        // Without the extra, no page is loaded.
        if (intent.hasExtra("id_flag")) {
            String id_flag = intent.getStringExtra("id_flag");
            webView.loadUrl(id_flag);
        }
    }

}
