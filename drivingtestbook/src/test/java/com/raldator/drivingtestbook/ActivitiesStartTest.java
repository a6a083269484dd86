/*
 * Starts every activity the app's manifest declares, after setting up the state a first launch
 * leaves, and checks that none of them throws. Screens that need an intent extra are given a sign
 * category read from the tbjq asset, and each start is followed by a run of the main looper.
 * Failures are collected rather than thrown, so a single assertion lists every activity that
 * broke.
 */
package com.raldator.drivingtestbook;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.raldator.drivingtestbook.bean.answer.TbjqBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import io.realm.Realm;

/** Every activity of the manifest starts with the app's own resources, after a first launch's import. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesStartTest {

    @After
    public void emptyStore() {
        // Empties the default Realm after the test, so the next test does not start from the bank
        // imported here.
        Realm.getDefaultInstance().deleteAll();
    }

    @Test
    public void everyManifestActivityStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Imports the question bank and sets isFirstUse to false, so screens that read either one
        // find what they expect.
        AppRun.firstLaunchDone();
        // The icon-skill screens get the sign category their callers hand on.
        TbjqBean category = new Gson().fromJson(AppHelper.readAssetFile("tbjq", app), TbjqBean[].class)[0];
        while (!category.getSortSon().isEmpty()) {
            category = category.getSortSon().get(0);
        }
        List<String> failures = new ArrayList<>();
        for (ActivityInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // Catching Throwable here lets one failing screen be recorded without stopping the
            // loop over the rest.
            try {
                Intent intent = new Intent(app, Class.forName(info.name));
                if (info.name.endsWith("IconSkillListAvtivity") || info.name.endsWith("IconSkillDetailActivity")) {
                    intent.putExtra("data", category);
                } else if (info.name.endsWith("IconSkillPracticeActivity")) {
                    intent.putExtra("data", category.getSignData().get(0));
                }
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
                // Runs about two seconds of the looper's clock after setup, so errors posted
                // shortly after the start are raised inside this try.
                AppRun.idle(4);
            } catch (Throwable e) {
                e.printStackTrace();
                failures.add(info.name + ": " + e);
            }
        }
        // Comparing with an empty list makes a failure print every failing activity and its error
        // together.
        assertEquals(new ArrayList<String>(), failures);
    }
}
