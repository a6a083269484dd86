/*
 * Drives the settings and feedback screens, the remote params and the device report against a
 * local StandInServer. Each test first calls serve, which points the bfy.api.url and monitor.url
 * properties at the server. stop then shuts the server, clears both properties and deletes all
 * Realm data, so it relies on serve having run. The last test points monitor.url at its own
 * HttpServer, which answers with an error page.
 */
package com.raldator.drivingtestbook;

import static com.raldator.drivingtestbook.AppRun.click;
import static com.raldator.drivingtestbook.AppRun.firstLaunchDone;
import static com.raldator.drivingtestbook.AppRun.idle;
import static com.raldator.drivingtestbook.AppRun.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.raldator.drivingtestbook.application.App;
import com.raldator.zh.bafenyilib.activity.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.config.AppConfig;
import app.util.DeviceReporter;
import io.realm.Realm;
import lib.core.sdk.base.storage.SpUtils;
import stubs.server.StandInServer;

/** Settings, the remote config from the maker's API and the device report, both on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Set by serve; stop dereferences it after every test.
     */
    StandInServer server;

    /** The maker's API and the monitor are the stand-in server, serving the given params. */
    void serve(String params) throws Exception {
        // The served body wraps the params under a params key: serve("{}") writes {"params":{}}.
        File data = File.createTempFile("stand-in", ".json");
        Files.write(data.toPath(), ("{\"params\":" + params + "}").getBytes(StandardCharsets.UTF_8));
        server = StandInServer.start(0, data, null);
        // Both URLs come from the running server, so nothing depends on a fixed port.
        System.setProperty("bfy.api.url", server.baseUrl());
        System.setProperty("monitor.url", server.baseUrl());
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("bfy.api.url");
        System.clearProperty("monitor.url");
        // Clears the rows a test stored, so the next test starts without them.
        Realm.getDefaultInstance().deleteAll();
    }

    /**
     * Gives the class and url extra of the next started activity, or null when none started. A
     * missing extra prints as null, as in "CallUsActivity null". Robolectric's
     * getNextStartedActivity takes the intent off its queue, so each call sees a newer start.
     */
    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName() + " " + intent.getStringExtra("url");
    }

    @Test
    public void settingsShowTheAppAndOpenItsPages() throws Exception {
        serve("{\"PrivacyPolicy\":\"https://example.org/privacy\"}");
        idle(4);
        Activity settings = launch(SettingActivity.class);
        assertEquals("驾照考试题库", ((TextView) settings.findViewById(R.id.tvAppName)).getText().toString());
        assertEquals("版本 1.0.0 ", ((TextView) settings.findViewById(R.id.tvVersion)).getText().toString());
        click(settings, R.id.flUpdate);
        idle(3);
        // With no newer version served, the update row ends in a toast, whose text is read from
        // its view.
        assertEquals("已是最新版本", PersonalTest.texts(ShadowToast.getLatestToast().getView()).trim());
        click(settings, R.id.flCallUs);
        assertEquals(CallUsActivity.class.getName() + " null", next(settings));
        ((SettingActivity) settings).settingFragment.onResume();
        click(settings, R.id.flTermsOfUse);
        assertEquals(WebActivity.class.getName() + " https://h5.company.example/privacy/service-protocol-en.html", next(settings));
        ((SettingActivity) settings).settingFragment.onResume();
        click(settings, R.id.flPrivacyPolicy);
        assertEquals(WebActivity.class.getName() + " https://h5.company.example/privacy/index.html", next(settings));
        // The page that opens is fixed, while the served PrivacyPolicy param is copied into
        // SpUtils under the same key.
        assertEquals("https://example.org/privacy", SpUtils.getString("PrivacyPolicy", ""));
        ((SettingActivity) settings).settingFragment.onResume();
        click(settings, R.id.flPrecautions);
        assertEquals(PrecautionsActivity.class.getName() + " null", next(settings));

        Activity callUs = launch(CallUsActivity.class);
        // Both permissions are granted before the feedback row is tapped.
        shadowOf(callUs).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(callUs, R.id.flFeedback);
        // Only the prefix is checked, since the appId that follows is not fixed here.
        assertTrue(next(callUs).startsWith(WebActivity.class.getName() + " https://platform.company.example/h5-chat?appId="));
    }

    @Test
    public void theRemoteConfigReachesTheAppAndTheDeviceIsReported() throws Exception {
        serve("{\"update_version\":\"99\",\"danmu\":\"[加油]\"}");
        // The device's id, as the report reads it.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        firstLaunchDone();
        // The SDK started by App fetches the params a moment after the launch.
        for (int i = 0; i < 200 && !AppConfig.getUpdateVersion().equals("99"); i++) {
            idle(1);
        }
        // Reached after the polling loop; if 200 idle steps pass without "99", this assert fails.
        assertEquals("99", AppConfig.getUpdateVersion());
        assertEquals("[加油]", AppConfig.getParamOrDefault("danmu", ""));

        MainActivity main = (MainActivity) launch(MainActivity.class);
        // Once update_version is served as 99, App reports that an update is available.
        assertTrue(App.updateAvailable);
        assertEquals(View.GONE, main.include_layout.viewTag.getVisibility());
        // Waits, again for up to 200 idle steps, until the server has had both a conversion and a
        // report.
        for (int i = 0; i < 200 && (server.getConversionCount() == 0 || server.getReportCount() == 0); i++) {
            idle(1);
        }
        // Exactly one conversion is expected, but the report may be sent more than once.
        assertEquals(1, server.getConversionCount());
        assertTrue(server.getReportCount() > 0);

        Activity settings = launch(SettingActivity.class);
        click(settings, R.id.flUpdate);
        idle(3);
        // The same row that showed a toast in the first test now opens a dialog, since an update
        // is known.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anErrorPageFromTheMonitorEndsTheDeviceReportWithoutACrash() throws Exception {
        serve("{}");
        // Port 0 lets the system pick a free loopback port.
        HttpServer monitor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AtomicInteger asked = new AtomicInteger();
        monitor.createContext("/", exchange -> {
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(502, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
            // The count rises only after close, so a nonzero count means the whole 502 page was
            // sent.
            asked.incrementAndGet();
        });
        monitor.start();
        // Overrides the monitor.url that serve set, so the report goes to this server.
        System.setProperty("monitor.url", "http://127.0.0.1:" + monitor.getAddress().getPort() + "/");
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Collects errors thrown on any thread that has no handler of its own, so a crash in the
        // report's worker shows up here instead of ending the run. The old handler is put back in
        // finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        try {
            DeviceReporter.reportDevice(RuntimeEnvironment.getApplication(), 25);
            for (int i = 0; i < 200 && asked.get() == 0; i++) {
                idle(1);
            }
            // After the page is sent, waits one more second so a late crash can still reach the
            // handler.
            Thread.sleep(1000);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            monitor.stop(0);
        }
        // One request only: the error page is not retried.
        assertEquals(1, asked.get());
        // An empty list prints as [].
        assertEquals("[]", crashes.toString());
    }
}
