package com.a1a.onhp2.jn4;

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

import java.time.Duration;

import stubs.server.StandInServer;

/**
 * The start (README: mvn -q -pl jn4 test -Dtest=AppStart): starts the stand-in server and points
 * the settings at it, launches SplashActivity, lets the main
 * looper run, follows each activity the app starts until it waits for the user, then prints the
 * screens passed and the visible texts of the last one. Asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // It is started before the settings below are set, so that its address is known.
        StandInServer server = StandInServer.start(0, null, null);
        // Both properties are set before the splash is built, so the app's first requests go to
        // this server.
        System.setProperty("bfy.api.url", server.baseUrl());
        System.setProperty("weather.api.url", server.baseUrl() + "v4/");
        Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("screen: " + current.getClass().getSimpleName());
        // This counts steps in a row with no new activity, and 30 of them (3 s simulated) ends the
        // run.
        int quiet = 0;
        // Simulated time runs in 100 ms steps (at most a minute); background work gets real time.
        for (int step = 0; step < 600 && quiet < 30; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep lets background threads, such as network answers, post back to the
            // main looper.
            Thread.sleep(10);
            Intent next = shadowOf(current).getNextStartedActivity();
            // Intents without a component, such as choosers, are not followed.
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // The previous activity is left as it is. Only the newest one is read at the end.
                current = Robolectric.buildActivity(type, next).setup().get();
                System.out.println("screen: " + current.getClass().getSimpleName());
                quiet = 0;
            } else {
                quiet++;
            }
        }
        System.out.println("waiting for the user on " + current.getClass().getSimpleName() + ":");
        printTexts(current.getWindow().getDecorView());
        server.stop();
    }

    static void printTexts(View view) {
        // Hidden views and everything under them are skipped, so texts of hidden tabs are not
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
