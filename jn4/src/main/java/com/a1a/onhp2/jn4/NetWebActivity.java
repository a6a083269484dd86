/*
 * Shows one of two legal pages in an embedded AgentWeb view, chosen by the integer "pageValue"
 * intent extra. A value of 1 loads the terms page and 2 the privacy page, each with the app id
 * appended as a query parameter. The chrome client feeds load progress into progressBar, and the
 * web client shows the bar when a page starts and hides it when the page finishes. The activity's
 * resume, pause and destroy calls are passed on to AgentWeb's lifecycle so the web view follows
 * the activity.
 */
package com.a1a.onhp2.jn4;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public class NetWebActivity extends BaseActivity {

    public AgentWeb agentWeb;

    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.lnWeb)
    public LinearLayout lnWeb;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_net_web;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // A missing extra gives -1, which matches no case and leaves the title unchanged and
        // loadurl empty.
        int pageValue = getIntent().getIntExtra("pageValue", -1);
        String loadurl = "";
        switch (pageValue) {
            case 1:
                tvPageTitle.setText(R.string.terms_of_use);
                loadurl = "https://h5.app-legal.example/privacy/service-protocol.html?appId=" + BFYConfig.getStaticticalAppid();
                break;
            case 2:
                tvPageTitle.setText(R.string.privacy_policy);
                loadurl = "https://h5.app-legal.example/privacy/index-cn.html?appId=" + BFYConfig.getStaticticalAppid();
                break;
        }
        // The web view fills lnWeb, and closeIndicator turns off AgentWeb's own indicator, leaving
        // progressBar as the only progress display. The client fields below are set by field
        // initializers at construction, so they are non-null when this runs.
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(lnWeb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebChromeClient(chromeClient)
                .setWebViewClient(webViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .createAgentWeb()
                .ready()
                .go(loadurl);

    }

    public WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i("webViewActivity", "onProgressChanged: " + newProgress);
            // progressBar is null once the view binding has been cleared, so progress reported
            // after that is ignored.
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
            }
        }
    };

    public WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i("webViewActivity", "onPageFinished: ");
            super.onPageFinished(view, url);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("webViewActivity", "onPageStarted: ");
            // The bar is shown again at each page start because onPageFinished hides it.
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    };

    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // agentWeb is created in initViews; these lifecycle calls depend on that having run first.
        agentWeb.getWebLifeCycle().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }
}
