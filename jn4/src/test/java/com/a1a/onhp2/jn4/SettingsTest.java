/*
 * Robolectric tests that walk the settings pages through the Jn4Test helpers. The first test
 * follows one path. A privacy policy version in the stored params tags the practice fragment and
 * the settings row, and seeing the about page clears that tag. The about page's two legal rows
 * each open a titled web page. The feedback, invite and rating rows each start an intent that is
 * checked right after its click. The second test only checks that the precautions page's back
 * button finishes it.
 */
package com.a1a.onhp2.jn4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Test;

public class SettingsTest extends Jn4Test {

    @Test
    public void settingsOpenAboutWithItsLegalPagesFeedbackInviteAndRating() throws Exception {
        // A new privacy policy is tagged until the about page has been seen.
        PreferenceUtil.put("params", "{\"PrivacyPolicy\":\"2\"}");
        // The params are put before launch because the tag is checked straight after it.
        MainActivity main = launch(MainActivity.class, null);
        assertEquals(View.VISIBLE, main.practiceFragment.viewTag.getVisibility());
        click(main, R.id.ivSetting);
        SettingActivity settings = started(main, SettingActivity.class);
        assertEquals(View.VISIBLE, settings.viewTag.getVisibility());
        click(settings, R.id.flAboutUs);
        AboutActivity about = started(settings, AboutActivity.class);
        assertEquals("科目一模拟考试", ((TextView) about.findViewById(R.id.tvAppName)).getText().toString());
        assertEquals("版本 1.0.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        // A fresh settings page, launched after the about page was seen, no longer shows the tag.
        assertEquals(View.GONE, launch(SettingActivity.class, null).viewTag.getVisibility());
        // The about page opens the terms of use and the privacy policy.
        String[] titles = {"用户协议", "隐私政策"};
        String[] pages = {"service-protocol.html", "index-cn.html"};
        int[] rows = {R.id.tvTermsOfUse, R.id.tvPrivacyPolicy};
        for (int i = 0; i < 2; i++) {
            click(about, rows[i]);
            NetWebActivity web = started(about, NetWebActivity.class);
            assertEquals(titles[i], web.tvPageTitle.getText().toString());
            // For i = 0 this expects the terms page, ending
            // service-protocol.html?appId=YOUR_APP_ID, as the last URL of the WebView that is
            // lnWeb's first child.
            assertEquals("https://h5.app-legal.example/privacy/" + pages[i] + "?appId=YOUR_APP_ID",
                    shadowOf((WebView) web.lnWeb.getChildAt(0)).getLastLoadedUrl());
        }
        click(settings, R.id.flFeedback);
        assertTrue(shadowOf(settings).getNextStartedActivity().getStringExtra("url").contains("h5-chat?appId=YOUR_APP_ID"));
        click(settings, R.id.flInvited);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(settings).getNextStartedActivity().getAction());
        click(settings, R.id.flScore);
        assertEquals("market://details?id=com.a1a.onhp2.jn4", shadowOf(settings).getNextStartedActivity().getDataString());
        click(settings, R.id.ivPageBack);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void precautionsPageGoesBack() {
        PrecautionsActivity precautions = launch(PrecautionsActivity.class, null);
        click(precautions, R.id.ivPageBack);
        assertTrue(precautions.isFinishing());
    }
}
