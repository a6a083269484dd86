package com.raldator.drivingtestbook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.raldator.drivingtestbook.bean.answer.TbjqBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.data.AnswerHelper;
import app.data.QuestionRepository;
import app.util.AppHelper;

/** Every activity of the manifest starts with the app's own resources, after a first launch's import. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesStartTest {

    @Test
    public void everyManifestActivityStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AnswerHelper.importTimuData(app, new AnswerHelper.VoidCallback() {
            public void onComplete() {
                QuestionRepository.importDatabase(app, new QuestionRepository.ImportCallback() {
                    public void onComplete() {
                    }

                    public void onError(String message) {
                    }
                });
            }

            public void onError(String message) {
            }
        });
        idle();
        // The icon-skill screens get the sign category their callers hand on.
        TbjqBean category = new Gson().fromJson(AppHelper.readAssetFile("tbjq", app), TbjqBean[].class)[0];
        while (!category.getSortSon().isEmpty()) {
            category = category.getSortSon().get(0);
        }
        List<String> failures = new ArrayList<>();
        for (ActivityInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            try {
                Intent intent = new Intent(app, Class.forName(info.name));
                if (info.name.endsWith("IconSkillListAvtivity") || info.name.endsWith("IconSkillDetailActivity")) {
                    intent.putExtra("data", category);
                } else if (info.name.endsWith("IconSkillPracticeActivity")) {
                    intent.putExtra("data", category.getSignData().get(0));
                }
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
                idle();
            } catch (Throwable e) {
                e.printStackTrace();
                failures.add(info.name + ": " + e);
            }
        }
        assertEquals(new ArrayList<String>(), failures);
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
    }
}
