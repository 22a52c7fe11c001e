/*
 * Loads the page named by the launching intent into the layout's WebView and shows the given title
 * above it. The back button closes the screen, and taps on the menu or the title do nothing.
 */
package com.pelletro.trafficassistan;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.pelletro.trafficassistan.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * Shows the page in the "url" extra under the "title" extra.
 */
public class WebViewActivity extends BaseActivity implements TitleBarView.onItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        TitleBarView titleBar = findViewById(R.id.id_title_bar);
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setOnItemClickListener(this);
        WebView webView = findViewById(R.id.webView);
        // The url extra is read only once, in onCreate, and loaded with the WebView's default
        // settings.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackClick(View v) {
        // Finishing the screen leads to BaseActivity.onDestroy, which drops it from the
        // application's list of open screens.
        finish();
    }

    @Override
    public void onMenuClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }
}
