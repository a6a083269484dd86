/*
 * Covers the splash flows on a fresh install. Agreeing and allowing permissions leads to the car
 * type choice and then home. Denying permissions still shows the splash ad and then the car type
 * choice. A later launch goes home exactly once, and refusing the agreement exits the process.
 */
package com.a1a.onhp2.jn4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.blankj.utilcode.util.SPUtils;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;

public class LaunchTest extends Jn4Test {

    @Test
    public void firstLaunchAgreesAllowsChoosesTheCarTypeThenHome() throws Exception {
        // The permissions are granted before launch, so the allow step finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = launch(SplashActivity.class, null);
        // A second of simulated time lets the splash's delayed steps run before the agreement
        // buttons are looked up.
        idle(1000);
        click(splash, R.id.tvAgree);
        // Agreeing stores the app version; laterLaunchSkipsStraightHomeOnce sets the same key to
        // stand for a device already set up.
        assertEquals("1.0.0", SPUtils.getInstance().getString("app_version"));
        click(splash, R.id.tvAllow);
        assertTrue(PreferenceUtil.getBoolean("phoneState", false));
        CarTypeActivity carType = started(splash, CarTypeActivity.class);
        assertTrue(splash.isFinishing());
        click(carType, R.id.tvCarTruck);
        // The choice is stored as its display label.
        assertEquals("货车 A2/B2", SPUtils.getInstance().getString("carType"));
        started(carType, MainActivity.class);
    }

    @Test
    public void deniedPermissionsStillReachTheSplashAdThenItsEnd() throws Exception {
        adsOn();
        SplashActivity splash = launch(SplashActivity.class, null);
        idle(1000);
        click(splash, R.id.tvAgree);
        click(splash, R.id.tvDeny);
        assertFalse(PreferenceUtil.getBoolean("phoneState", true));
        // Each round gives 10 ms of simulated time and 10 ms of real time, up to 3000 rounds, for
        // the ad library to add its view.
        for (int i = 0; i < 3000 && splash.splashContainer.getChildCount() == 0; i++) {
            idle(10);
            Thread.sleep(10);
        }
        // The splash ad appears as a text view with the ad label, placed in splashContainer.
        assertEquals("广告", ((android.widget.TextView) splash.splashContainer.getChildAt(0)).getText().toString());
        started(splash, CarTypeActivity.class);
    }

    @Test
    public void laterLaunchSkipsStraightHomeOnce() throws Exception {
        // With the version already stored and isFirstUse false, the device looks set up, so the
        // skip view is available at once.
        SPUtils.getInstance().put("app_version", "1.0.0");
        SPUtils.getInstance().put("isFirstUse", false);
        SplashActivity splash = launch(SplashActivity.class, null);
        click(splash, R.id.skipView);
        started(splash, MainActivity.class);
        // Two more seconds must start no second MainActivity, for example from a splash timer that
        // would still fire after the skip.
        idle(2000);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void refusingTheAgreementLeaves() {
        SplashActivity splash = launch(SplashActivity.class, null);
        idle(1000);
        SecurityManager before = System.getSecurityManager();
        // The manager allows everything except exit, where it throws, so System.exit(0) surfaces
        // as an exception the test can catch.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            click(splash, R.id.tvDisagree);
            fail("the app did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // The previous manager is restored whatever happened, so later tests are not stopped
            // from exiting.
            System.setSecurityManager(before);
        }
        assertTrue(splash.isFinishing());
        // Refusing stores no app version, so getString returns its empty default.
        assertEquals("", SPUtils.getInstance().getString("app_version"));
    }
}
