package com.a1a.onhp2.jn4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.SPUtils;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.util.PayUtil;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Each test is a fresh install on a phone-sized screen: an empty store (the question bank comes
 * back on first open), unpaid, ads off; the activities it opened are closed after it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public abstract class Jn4Test {
    /**
     * This is static because the helpers that fill it are static. It is emptied after every test.
     */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : opened) {
            // Pause, stop and destroy run in lifecycle order, so no activity of one test lives
            // into the next.
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() runs create, start, resume and makes the window visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Before
    public void freshInstall() throws Exception {
        Realm.getDefaultInstance().deleteAll();
        // utilcode keeps its SharedPreferences across tests: empty it.
        SPUtils.getInstance().clear(true);
        PayUtil.setPaid(false);
        // The maker's API is not reachable: the SDK goes on with the parameters it has.
        System.setProperty("bfy.api.url", "http://127.0.0.1:9/");
        // This static flag lives as long as the JVM, across tests. It is cleared so each test's
        // splash acts as the first one.
        Field reported = BFYMethod.class.getDeclaredField("splashReported");
        reported.setAccessible(true);
        reported.set(null, false);
    }

    /** The maker's remote switch turns ads on, and the ad library is told so. */
    static void adsOn() {
        PreferenceUtil.put("params", "{\"adState\":\"on\"}");
        BFYAdMethod.initAd(RuntimeEnvironment.getApplication(), "jn4", false, true, false);
    }

    /** The text of the last toast (utilcode shows it in a view of its own). */
    static String latestToast() {
        // Idling first lets a toast posted by the last action be shown.
        idle(10);
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    static void idle(long millis) {
        // This runs main-looper tasks due within this much simulated time. Background threads are
        // not advanced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // On failure the message names the missing resource id.
        assertNotNull(activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        // Work the click posts to the main looper runs before the caller looks.
        idle(10);
    }

    /**
     * Lets the app run (background threads in real time, at least 30 s of it for a slow machine)
     * until it starts an activity.
     */
    static Intent waitForStart(Activity activity) throws InterruptedException {
        // This takes at most 3000 steps of 100 ms simulated time plus 10 ms real sleep each, so 30
        // s real and 300 s simulated.
        for (int i = 0; i < 3000; i++) {
            idle(100);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // Reading the next started activity consumes it, so a second call gives the one after.
            if (intent != null) return intent;
            Thread.sleep(10);
        }
        // Null after the timeout; started() turns it into a failure.
        return null;
    }

    /** The activity that from started, built with the intent it was given. */
    static <T extends Activity> T started(Activity from, Class<T> type) throws InterruptedException {
        Intent intent = waitForStart(from);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        // A different screen than expected fails here, before it is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }
}
