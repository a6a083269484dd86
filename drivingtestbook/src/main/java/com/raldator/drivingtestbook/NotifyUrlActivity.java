/*
 * Shows a web page whose address was stored under "notifyUrl" in SpUtils, inside a
 * JavaScript-enabled WebView. PageLoadClient tracks whether a page has finished loading and
 * handles every link itself. http and https links load in the same view, skipping a repeat of the
 * last one. Other schemes only raise a toast, throttled by the shared pageLoaded flag and a 2 s
 * handler task. The back button and back key step through web history before closing the screen,
 * and the page title becomes the activity title.
 */
package com.raldator.drivingtestbook;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.raldator.drivingtestbook.base.BaseActivity;

import lib.core.sdk.base.storage.SpUtils;
import app.util.AppHelper;

public class NotifyUrlActivity extends BaseActivity {
    @BindView(R.id.cl_top)
    public ImageView cl_top;
    @BindView(R.id.tv_back)
    public TextView tv_back;
    @BindView(R.id.tv_close)
    public TextView tv_close;
    @BindView(R.id.webView)
    public WebView webView;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    public String notifyUrl;
    /**
     * Set true when a page finishes or when pageLoadedTask runs. Set false when a page starts or a
     * toast is shown. The toast branch fires only while it is true.
     */
    public boolean pageLoaded;
    /**
     * Created in the constructor, so it posts to the looper of the thread that builds the
     * activity.
     */
    public Handler handler;
    public Runnable pageLoadedTask;
    public String lastUrl="";

    public NotifyUrlActivity() {
        this.handler = new Handler();
        this.pageLoadedTask = new Runnable() {
            @Override
            public void run() {
                pageLoaded = true;
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify_url;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initData(Bundle savedInstanceState) {
        adjustStatusBarHeight(cl_top);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置支持javascript脚本
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 让javascript可以自动打开windows
        webSettings.setAppCacheEnabled(true); // 设置缓存
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even an expired one,
        // and uses the network only otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 设置缓存模式
        webSettings.setSupportZoom(true); // 支持缩放(页面上的缩放按钮)
        webSettings.setUseWideViewPort(true); // 将图片调整到适合webvIew的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局
        webSettings.setDisplayZoomControls(true); // 设置可以被显示的屏幕控制
        webSettings.setDefaultFontSize(12);
        notifyUrl = SpUtils.getString("notifyUrl", "");
        Log.e("asfaaswf", "notifyUrl= " + notifyUrl);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PageLoadClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.loadUrl(notifyUrl);

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back in page history first and leaves the screen only when there is none.
                // tv_close finishes in either case.
                if (webView.canGoBack()) {
                    webView.goBack();
                    lastUrl = "";
                } else {
                    finish();
                }
            }
        });

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back press with web history is consumed here. Other keys, and back with no
        // history, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                lastUrl = "";
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public class PageLoadClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            pageLoaded = true;
            Log.e("asfaasf", "222");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pageLoaded = false;
            Log.e("asfaasf", "11");
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.e("asasf0", "error");
        }

        @Override
        @RequiresApi(21)
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("asfaasf", "url= " + url);
            // Links starting with "http", which also covers https, load inside this view. A link
            // equal to the last one loaded is ignored until the user goes back. Strings of four
            // characters or fewer take the other branch.
            if (url.length()>4 && url.substring(0,4).equals("http")) {
                if (!lastUrl.equals(url)){
                    view.loadUrl(url);
                    lastUrl=url;
                }
            } else {
                // A non-http link shows the toast at most once per 2 s: the flag is cleared, any
                // pending reset is removed, and a new reset is posted for 2000 ms later. A page
                // must also have finished loading first.
                if (pageLoaded && handler != null) {
                    pageLoaded = false;
                    handler.removeCallbacks(pageLoadedTask);
                    handler.postDelayed(pageLoadedTask, 2000L);
                    AppHelper.showToast(NotifyUrlActivity.this, "网页错误，无法打开");
                }

            }
            // Returning true stops the WebView from loading any link on its own, so only the
            // explicit loadUrl above navigates.
            return true;
        }
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Puts the page title into the activity's title through setTitle.
            setTitle(title);
        }
    }

}
