package com.raldator.drivingtestbook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.util.AppHelper;
import io.realm.Realm;
import lib.core.sdk.base.storage.SpUtils;

/** What the tests of this app share: launching and following screens, taps, the first launch's state. */
class AppRun {

    static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.raldator.drivingtestbook");
    }

    static Activity launch(Intent intent) throws ClassNotFoundException {
        // setup() runs create, start and resume before the activity is returned.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    static Activity launch(Class<? extends Activity> type) throws ClassNotFoundException {
        return launch(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Runs the app until the activity starts the next screen, which must be of the given class. */
    static Activity follow(Activity activity, Class<? extends Activity> next) throws Exception {
        Intent intent = null;
        // Allows up to 40 idle(1) steps, which is 20 seconds of looper time and at least 2 seconds
        // of wall time.
        for (int i = 0; i < 40 && intent == null; i++) {
            idle(1);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // A missing intent is compared as null, so the failure names the expected class instead of
        // throwing NullPointerException.
        assertEquals(next.getName(), intent == null ? null : intent.getComponent().getClassName());
        return launch(intent);
    }

    /** Taps the view and lets the main looper run, as between a user's taps. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper over half a second per step, each step after Realm's background thread has done what was queued. */
    static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Cards.realmDone();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The sleep gives background threads wall time, which idleFor does not advance.
            Thread.sleep(50);
        }
    }

    /** The state a first launch leaves: the question bank imported by the app's own code, the questionnaire done. */
    static void firstLaunchDone() throws InterruptedException {
        Cards.importBank();
        SpUtils.putBoolean("isFirstUse", false);
    }

    static int count(String asset) throws Exception {
        return new JSONArray(AppHelper.readAssetFile(asset, RuntimeEnvironment.getApplication())).length();
    }

    static int all(Class<? extends io.realm.RealmModel> type) {
        return Realm.getDefaultInstance().where(type).findAll().size();
    }
}
