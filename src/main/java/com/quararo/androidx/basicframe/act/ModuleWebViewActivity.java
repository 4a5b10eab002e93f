/*
 * Shows a page in a WebView with a progress bar, and subclasses react through four empty hook
 * methods. onCreate inflates the layout and looks up both views, then initWebSettings configures
 * the settings and installs the chrome and view clients held in the public fields. The chrome
 * client drives the bar from load progress and forwards progress and title; the view client shows
 * the bar when a page starts, hides it when the page finishes, and forwards both events. Back
 * walks the WebView history before leaving the screen, and pause, resume and destroy are passed on
 * to the WebView.
 */
package com.quararo.androidx.basicframe.act;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.quararo.androidx.basicframe.R;

public class ModuleWebViewActivity extends ModuleActivity {
    public ProgressBar progressBar;
    public WebView webView;


    /**
     * progressBar is read only inside callbacks, which arrive after onCreate has set it and
     * installed this client.
     */
    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            progressBar.setProgress(newProgress);

            // The hook receives the same 0–100 value after the bar has been updated.
            onProgressChanged2(view, newProgress);

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            onTitleReceived(view, title);
        }
    };

    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);

            onPageLoaded(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);

            onPageLoadStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The default result is false, so the WebView loads every link itself instead of
            // handing it to another app.
            return super.shouldOverrideUrlLoading(view, request);
        }
    };


    @Override
    public void onBackPressed() {
        // Example: after following two links, two back presses step back through them and a third
        // one leaves the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_module_web_view);

        webView = findViewById(R.id.web_view);

        progressBar = findViewById(R.id.progress_bar);

        initWebSettings();
    }

    /**
     * Must run after webView is assigned in onCreate, otherwise getSettings() is called on null.
     */
    public final void initWebSettings() {
        WebSettings settings = webView.getSettings();

        // 设置WebView属性，能够执行Javascript脚本
        settings.setJavaScriptEnabled(true);

        // Lets scripts call window.open without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 设置适应分辨率
        settings.setUseWideViewPort(true);
        // Wide viewport plus overview mode zooms out so the page's width fits the screen.
        settings.setLoadWithOverviewMode(true);

        // 缩放操作
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);

        // HTML 5 本地存储支持
        settings.setDomStorageEnabled(true);

        // 设置启用地理定位
        settings.setGeolocationEnabled(true);

        // 设置允许访问文件
        settings.setAllowFileAccess(true);

        // 支持自动加载图片
        settings.setLoadsImagesAutomatically(true);

        // 设置默认编码
        settings.setDefaultTextEncodingName("utf-8");

        // Every load goes to the network; nothing is served from the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebChromeClient(chromeClient);

        webView.setWebViewClient(webViewClient);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field after destroy keeps a second onDestroy from calling destroy on the
        // same WebView.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused and resumed together with the activity.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }


    // override
    public void onProgressChanged2(WebView webView, int newProgress) {
    }

    // override
    public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
    }

    // override
    public void onPageLoaded(WebView view, String url) {
    }

    // override
    public void onTitleReceived(WebView view, String title) {
    }

}
