package com.raldator.drivingtestbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.raldator.drivingtestbook.bean.CityResult;
import com.raldator.drivingtestbook.bean.answer.TikuBean;
import com.raldator.drivingtestbook.bean.answer.TimuBean;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.util.AppHelper;
import io.realm.Realm;
import lib.core.sdk.base.storage.SpUtils;

/** The first launch: splash, the questionnaire, the question bank from the assets, home; then later launches. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    @After
    public void emptyStore() {
        Realm.getDefaultInstance().deleteAll();
    }

    @Test
    public void firstLaunchStoresTheAnswersImportsTheBankThenLaterLaunchesGoHomeAndANewVersionReimports() throws Exception {
        Activity userInfo = follow(launch(launcher()), UserInfoActivity.class);
        click(userInfo, R.id.tv_commit);
        assertFalse(userInfo.isFinishing());
        click(userInfo, R.id.cl_age_2);
        click(userInfo, R.id.cl_user_type_1);
        click(userInfo, R.id.tv_commit);
        follow(userInfo, MainActivity.class);
        assertEquals("30-50", SpUtils.getString("initAge", ""));
        assertEquals("已报考", SpUtils.getString("userNowType", ""));
        assertEquals("xc", SpUtils.getString("driveType", ""));
        assertFalse(SpUtils.getBoolean("isFirstUse", true));
        assertEquals(count("timu"), all(TimuBean.class));
        assertTrue(all(TikuBean.class) >= count("baseTiKu") + count("vip500"));
        assertEquals(count("city"), all(CityResult.class));

        // A later launch of the same version goes straight home.
        follow(launch(launcher()), MainActivity.class);
        assertFalse(SpUtils.getBoolean("needUpdateDB", true));

        // A new version imports the bank again over the rows that exist.
        SpUtils.putString("app_version", "0.9");
        TimuBean first = Realm.getDefaultInstance().where(TimuBean.class).findFirst();
        String question = first.getQuestion();
        Realm.getDefaultInstance().executeTransaction(realm -> first.setQuestion("changed"));
        follow(launch(launcher()), MainActivity.class);
        idle(6);
        assertFalse(SpUtils.getBoolean("needUpdateDB", true));
        assertEquals(question, Realm.getDefaultInstance().where(TimuBean.class).equalTo("id", first.getId()).findFirst().getQuestion());
        assertEquals(count("timu"), all(TimuBean.class));
    }

    static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.raldator.drivingtestbook");
    }

    static Activity launch(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Runs the app until the activity starts the next screen, which must be of the given class. */
    static Activity follow(Activity activity, Class<? extends Activity> next) throws Exception {
        Intent intent = null;
        for (int i = 0; i < 40 && intent == null; i++) {
            idle(1);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return launch(intent);
    }

    /** Taps the view and lets the main looper run, as between a user's taps. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
    }

    static int count(String asset) throws Exception {
        return new JSONArray(AppHelper.readAssetFile(asset, RuntimeEnvironment.getApplication())).length();
    }

    static int all(Class<? extends io.realm.RealmModel> type) {
        return Realm.getDefaultInstance().where(type).findAll().size();
    }
}
