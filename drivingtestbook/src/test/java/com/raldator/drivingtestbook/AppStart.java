package com.raldator.drivingtestbook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;

/**
 * The start of the app (README: mvn -q -pl drivingtestbook test -Dtest=AppStart): launches the
 * launcher activity of the manifest, runs the main looper through the splash, follows each screen
 * the app starts until it waits for the user, then prints the screens passed and the visible texts
 * of the last one. The maker's API and the ad-attribution monitor are the stand-in server. It
 * asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Both properties are set before the first launch so that services created during the
        // splash already use the test server.
        StandInServer server = StandInServer.start(0, null, null);
        System.setProperty("bfy.api.url", server.baseUrl());
        System.setProperty("monitor.url", server.baseUrl());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.raldator.drivingtestbook");
        List<String> screens = new ArrayList<>();
        Activity activity = null;
        // Stops after ten screens, so screens that keep starting each other still end the run.
        while (intent != null && screens.size() < 10) {
            activity = launch(intent);
            screens.add(activity.getClass().getSimpleName());
            intent = null;
            // Each screen gets 60 steps, or 30 seconds of looper time, to start the next one. If
            // none starts, the loop treats the screen as waiting for the user.
            for (int i = 0; i < 60 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(50);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        System.out.println("Screens: " + String.join(" -> ", screens));
        System.out.println("Visible texts of " + screens.get(screens.size() - 1) + ":");
        printTexts(activity.getWindow().getDecorView());
        server.stop();
    }

    @SuppressWarnings("unchecked")
    static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void printTexts(View view) {
        // A hidden view is skipped together with its children, so only what a user could see is
        // printed.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
