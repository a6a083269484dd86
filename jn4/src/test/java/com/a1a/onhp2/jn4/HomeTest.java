/*
 * Checks the home screen. Switching tabs hides and shows fragments and recolours the tab labels.
 * Back returns to the practice tab before the two-press exit. A due share prompt and a forced
 * update start the expected intents.
 */
package com.a1a.onhp2.jn4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Test;

public class HomeTest extends Jn4Test {

    @Test
    public void tabsSwitchByHidingAndBackReturnsToPracticeThenLeavesOnASecondQuickBack() {
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.tvTabExam);
        assertTrue(main.practiceFragment.isHidden());
        assertFalse(main.examFragment.isHidden());
        assertEquals(ContextCompat.getColor(main, R.color.cl_2EC7A0), main.tvTabExam.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(main, R.color.cl_8E9D99), main.tvTabPractice.getCurrentTextColor());
        click(main, R.id.tvTabWeather);
        assertTrue(main.examFragment.isHidden());
        assertFalse(main.weatherFragment.isHidden());
        // The weather tab raises a prompt with a deny button, which is answered before back is
        // pressed.
        click(main, R.id.tvDeny);
        // Back from the weather tab switches to tab 0, practice, instead of leaving.
        main.onBackPressed();
        idle(10);
        assertEquals(0, main.currentTab);
        assertFalse(main.practiceFragment.isHidden());
        assertTrue(main.examFragment.isHidden());
        // The first back only warns; one within 1 s (of real time) after it leaves.
        main.onBackPressed();
        assertEquals("再按一次退出应用", latestToast());
        assertFalse(main.isFinishing());
        // Moving the last press 500 ms into the past puts the second press inside the 1 s window
        // without waiting in real time.
        main.lastBackPressTime = System.currentTimeMillis() - 500;
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void dueShareAndForcedUpdatePopUpsOpenTheSdkPages() {
        // The SDK's rating window was answered 7 days ago, so sharing is due; a newer version is forced.
        PreferenceUtil.put("isScoreShow", 2);
        PreferenceUtil.put("isAfterShow", 1);
        PreferenceUtil.put("showScoreDate", "2000-01-01");
        // params is the remote switch set. With new_forceUpdate on, the update dialog cannot be
        // dismissed, which the hidden ivDismiss checks.
        PreferenceUtil.put("params", "{\"update_version\":\"2\",\"new_forceUpdate\":\"on\"}");
        MainActivity main = launch(MainActivity.class, null);
        idle(10);
        click(main, R.id.tvShareNow);
        // Share now opens a system chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        assertEquals(View.GONE, main.findViewById(R.id.ivDismiss).getVisibility());
        click(main, R.id.tvUpdate);
        // Updating opens a view intent, and the forced dialog stays on screen afterwards.
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        assertTrue(main.findViewById(R.id.tvUpdate).isShown());
    }
}
