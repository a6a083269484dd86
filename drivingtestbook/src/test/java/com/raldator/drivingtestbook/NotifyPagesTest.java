/*
 * Covers the screens a notification can open. NotifyUrlActivity loads SP notifyUrl in its own
 * WebView, and back steps through that page's history before finishing. BrowserUrlActivity takes
 * url, title and go from its extras, or from SP notifyUrl and notifyGo when started without them,
 * and hands the link to another activity. SplashAdActivity only has to open and stay open on back.
 * Robolectric's package manager supplies the browser, and its WebView shadow supplies the history.
 */
package com.raldator.drivingtestbook;

import static com.raldator.drivingtestbook.AppRun.click;
import static com.raldator.drivingtestbook.AppRun.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import com.raldator.drivingtestbook.push.activity.BrowserUrlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import lib.core.sdk.base.storage.SpUtils;

/** The pages a notification opens: the web page of SP notifyUrl, the browser hand-over, the hot-start ad screen. */
@RunWith(RobolectricTestRunner.class)
public class NotifyPagesTest {

    @Test
    public void notifyUrlShowsThePageAndBackWalksItsHistory() throws Exception {
        SpUtils.putString("notifyUrl", "https://example.org/news");
        NotifyUrlActivity page = (NotifyUrlActivity) launch(NotifyUrlActivity.class);
        WebView webView = page.findViewById(R.id.webView);
        assertEquals("https://example.org/news", webView.getUrl());
        // A link inside the page opens in the same view; the web engine keeps both in its history.
        page.webView.getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.org/news/1");
        assertEquals("https://example.org/news/1", webView.getUrl());
        // Two entries pushed into the shadow's history give it a page to go back to.
        shadowOf(webView).pushEntryToHistory("https://example.org/news");
        shadowOf(webView).pushEntryToHistory("https://example.org/news/1");
        // With a page to go back to, back only calls goBack once and keeps the activity.
        click(page, R.id.tv_back);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // Back on the first page, the same link opens again.
        webView.loadUrl("https://example.org/news");
        page.webView.getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.org/news/1");
        assertEquals("https://example.org/news/1", webView.getUrl());
        click(page, R.id.tv_back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void browserUrlHandsTheLinkToTheBrowserOrTheAlipayLinkAndFinishes() throws Exception {
        // The device has a browser.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);

        Intent notification = new Intent(RuntimeEnvironment.getApplication(), BrowserUrlActivity.class)
                .putExtra("url", "https://example.org/offer").putExtra("title", "限时活动通知").putExtra("go", "systemBrowser");
        ActivityController<BrowserUrlActivity> controller = Robolectric.buildActivity(BrowserUrlActivity.class, notification).setup();
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/offer", opened.getDataString());
        // The six-character title is stored under notifyTitle with its first five characters only.
        assertEquals("限时活动通", SpUtils.getString("notifyTitle", ""));
        // Pausing and resuming after the hand-over is the return from the browser that finishes
        // the activity.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());

        // Without Alipay the link's own address opens in the browser.
        SpUtils.putString("notifyUrl", "alipays://platformapi/startapp?appId=1&url=https%3A%2F%2Fexample.org%2Fpay");
        SpUtils.putString("notifyGo", "alipay");
        Activity push = launch(BrowserUrlActivity.class);
        assertEquals("https://example.org/pay", shadowOf(push).getNextStartedActivity().getDataString());
    }

    @Test
    public void theHotStartAdScreenOpens() throws Exception {
        Activity ad = launch(SplashAdActivity.class);
        assertFalse(ad.isFinishing());
        // Back alone does not finish the ad screen.
        ad.onBackPressed();
        assertFalse(ad.isFinishing());
    }
}
