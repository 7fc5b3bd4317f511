package com.lannorex.android.hospitaloutside.view2.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the page at "url" under "title" (path 62 chart, path 76 scale, path 78 sleep report); a "token" goes
 * along as the app's token header.
 */
public class ActWebView extends ActBase {

    public WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_web_view);
        findViewById(R.id.imv_back).setOnClickListener(v -> onBackPressed());
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links and form posts (the scale page) stay in this view.
        webView.setWebViewClient(new WebViewClient());
        Bundle bundle = getBundle();
        if (bundle == null) return;
        ((TextView) findViewById(R.id.txv_title)).setText(bundle.getString("title"));
        Map<String, String> headers = new HashMap<>();
        String token = bundle.getString("token");
        if (!TextUtils.isEmpty(token)) headers.put("outer-sick-app-token", token);
        webView.loadUrl(bundle.getString("url", ""), headers);
    }

    @Override
    public void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
