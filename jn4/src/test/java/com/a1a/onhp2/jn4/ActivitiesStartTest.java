/*
 * Reads every activity that the app's manifest declares from the package manager and launches each
 * through Robolectric with no intent. It asserts that none is destroyed right after setup.
 */
package com.a1a.onhp2.jn4;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Every activity of the manifest starts with the app's own resources. */
public class ActivitiesStartTest extends Jn4Test {

    @Test
    public void everyManifestActivityStarts() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            Activity activity = launch(Class.forName(info.name).asSubclass(Activity.class), null);
            // The class name is the assertion message, so a failure names the screen that did not
            // stay up.
            assertFalse(info.name, activity.isDestroyed());
        }
    }
}
