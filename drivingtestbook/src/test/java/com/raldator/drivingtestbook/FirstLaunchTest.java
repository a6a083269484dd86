/*
 * Drives the app from a fresh install through the launcher, where the splash leads to the
 * questionnaire. The questionnaire's answers are written to SpUtils, and the question bank and
 * city list are imported into the default Realm before home opens. The test then launches again to
 * check that an unchanged version goes straight home. It also stores an older version to check
 * that the bank is imported again over the existing rows.
 */
package com.raldator.drivingtestbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.raldator.drivingtestbook.AppRun.all;
import static com.raldator.drivingtestbook.AppRun.click;
import static com.raldator.drivingtestbook.AppRun.count;
import static com.raldator.drivingtestbook.AppRun.follow;
import static com.raldator.drivingtestbook.AppRun.idle;
import static com.raldator.drivingtestbook.AppRun.launch;
import static com.raldator.drivingtestbook.AppRun.launcher;

import android.app.Activity;

import com.raldator.drivingtestbook.bean.CityResult;
import com.raldator.drivingtestbook.bean.answer.TikuBean;
import com.raldator.drivingtestbook.bean.answer.TimuBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;
import lib.core.sdk.base.storage.SpUtils;

/** The first launch: splash, the questionnaire, the question bank from the assets, home; then later launches. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    /**
     * Deleting every row keeps the imported bank from carrying into the counts of the next test.
     */
    @After
    public void emptyStore() {
        Realm.getDefaultInstance().deleteAll();
    }

    @Test
    public void firstLaunchStoresTheAnswersImportsTheBankThenLaterLaunchesGoHomeAndANewVersionReimports() throws Exception {
        Activity userInfo = follow(launch(launcher()), UserInfoActivity.class);
        // a user of less than a day
        assertEquals(0, SpUtils.getInt("userTag", -1));
        // Committing with no choice made must leave the questionnaire open. Only the commit after
        // both choices below moves on.
        click(userInfo, R.id.tv_commit);
        assertFalse(userInfo.isFinishing());
        // Age option 2 and user type 1 are what produce the stored "30-50" and "已报考" checked
        // below.
        click(userInfo, R.id.cl_age_2);
        click(userInfo, R.id.cl_user_type_1);
        click(userInfo, R.id.tv_commit);
        follow(userInfo, MainActivity.class);
        assertEquals("30-50", SpUtils.getString("initAge", ""));
        assertEquals("已报考", SpUtils.getString("userNowType", ""));
        assertEquals("xc", SpUtils.getString("driveType", ""));
        assertFalse(SpUtils.getBoolean("isFirstUse", true));
        assertEquals(count("timu"), all(TimuBean.class));
        // This is a lower bound: the TikuBean rows must cover at least the entries of both assets
        // added together.
        assertTrue(all(TikuBean.class) >= count("baseTiKu") + count("vip500"));
        assertEquals(count("city"), all(CityResult.class));

        // A later launch of the same version goes straight home.
        follow(launch(launcher()), MainActivity.class);
        assertFalse(SpUtils.getBoolean("needUpdateDB", true));

        // A new version imports the bank again over the rows that exist.
        SpUtils.putString("app_version", "0.9");
        // One question is edited before relaunching. Its text can come back to the asset's text
        // only if the reimport overwrites rows that already exist.
        TimuBean first = Realm.getDefaultInstance().where(TimuBean.class).findFirst();
        String question = first.getQuestion();
        Realm.getDefaultInstance().executeTransaction(realm -> first.setQuestion("changed"));
        follow(launch(launcher()), MainActivity.class);
        // The looper is idled before the checks so the reimport has finished when the flag and the
        // edited question are read back.
        idle(6);
        assertFalse(SpUtils.getBoolean("needUpdateDB", true));
        assertEquals(question, Realm.getDefaultInstance().where(TimuBean.class).equalTo("id", first.getId()).findFirst().getQuestion());
        assertEquals(count("timu"), all(TimuBean.class));
    }
}
