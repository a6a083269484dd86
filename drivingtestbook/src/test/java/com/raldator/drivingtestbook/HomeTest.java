/*
 * Exercises the home screen that MainActivity shows after a completed first launch. It covers the
 * tab bar between the exam and personal fragments, the double back press that leaves, and the
 * licence-type chooser. It also covers the 科一/科四 subject pages, whose tiles open a screen or first
 * ask through QuestionDialogs. Most tests build home with home() and then read the fragments'
 * fields directly. Navigation is detected through Robolectric's queue of started activities, and
 * each getNextStartedActivity call takes one entry off it. Values put into SpUtils before home()
 * decide what the rings, error badge and banner show.
 */
package com.raldator.drivingtestbook;

import static com.raldator.drivingtestbook.AppRun.click;
import static com.raldator.drivingtestbook.AppRun.firstLaunchDone;
import static com.raldator.drivingtestbook.AppRun.follow;
import static com.raldator.drivingtestbook.AppRun.idle;
import static com.raldator.drivingtestbook.AppRun.launch;
import static com.raldator.drivingtestbook.AppRun.launcher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.drivingtestbook.bean.HomeUiBean;
import com.raldator.drivingtestbook.bean.HomeUiBean.HomeJZBean;
import com.raldator.drivingtestbook.bean.HomeUiBean.HomeJZBean.HomeKMBean;
import com.raldator.drivingtestbook.bean.HomeUiBean.HomeJZBean.HomeKMBean.MKBarBean;
import com.raldator.drivingtestbook.fragment.KMFourFragment;
import com.raldator.drivingtestbook.fragment.KMOneFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.dialog.QuestionDialogs;
import app.dialog.RecommendDialogs;
import io.realm.Realm;
import lib.core.sdk.base.storage.SpUtils;
import ui.base.BaseScreenFragment;

/** Home: the tab bar, leaving with back, and the subject pages of 科一/科四. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void emptyStore() {
        Realm.getDefaultInstance().deleteAll();
    }

    /**
     * FirstLaunchTest shows that a bare launch reaches UserInfoActivity; calling firstLaunchDone
     * first is what lets the launcher lead to MainActivity here. Idling 4 lets the subject pages
     * fill before any test reads them.
     */
    MainActivity home() throws Exception {
        firstLaunchDone();
        MainActivity main = (MainActivity) follow(launch(launcher()), MainActivity.class);
        idle(4);
        return main;
    }

    /**
     * The 科一 page is reached through the exam fragment's paper view. Tests that need 科四 use
     * kmFourFragment on the same view.
     */
    KMOneFragment subjectOne(MainActivity main) {
        return main.examFragment.examPaperView.kmOneFragment;
    }

    @Test
    public void tabsSwitchTheFragmentsAndBackTwiceWithinTwoSecondsLeaves() throws Exception {
        MainActivity main = home();
        assertTrue(main.examFragment.isVisible());
        click(main, R.id.rl_main_setting);
        assertTrue(main.personalFragment.isVisible());
        assertFalse(main.examFragment.isVisible());
        assertTrue(main.include_layout.rbt_main_setting.isChecked());
        click(main, R.id.rl_main_exam);
        assertTrue(main.examFragment.isVisible());
        assertFalse(main.personalFragment.isVisible());

        // The same key event is sent twice in a row. The first press only shows the toast and
        // keeps the activity, and the second, coming straight after, finishes it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void theLicenceTypeChosenInCarTypeRetitlesAndReloadsTheSubjectPages() throws Exception {
        firstLaunchDone();
        // The activity is built with a controller rather than launch so the test can stop and
        // restart it around the chooser.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle(2);
        TextView title = main.findViewById(R.id.tv_type_name);
        assertEquals("小车", title.getText().toString());
        // With 小车, the special practice of 科一 has 3 entries; the 4 checked after the switch is the
        // 多选题 that 货车 adds.
        assertEquals(3, subjectOne(main).examZxlxView.beans.size());
        click(main, R.id.tv_type_name);
        // Robolectric records the chooser's intent but does not start it, so it is taken from the
        // queue and launched by hand.
        Intent carType = shadowOf(main).getNextStartedActivity();
        // Main is paused and stopped while the chooser is in front. Restarting and resuming it
        // afterwards is what must retitle and reload the pages with the new "hc". The title view
        // held above stays the same view, because the activity is not recreated.
        controller.pause().stop();
        Activity chooser = launch(carType);
        click(chooser, R.id.tv_hc);
        assertTrue(chooser.isFinishing());
        assertEquals("hc", SpUtils.getString("driveType", ""));
        controller.restart().resume();
        assertEquals("货车", title.getText().toString());
        // 货车 adds 多选题 to the special practice of 科一.
        assertEquals(4, subjectOne(main).examZxlxView.beans.size());
    }

    @Test
    public void ringsBadgeAndUrlBannerShowWhatIsStored() throws Exception {
        // These are worked numbers. learn_pos 9 is shown as "10", and the practice ring is 1000 /
        // questionCount, so 400 questions give 2. examCurrent 8 of examNum 10 gives the exam ring
        // 80, and newErrorKm 3 gives "新增3题".
        SpUtils.putInt("xc_km1_learn_pos", 9);
        SpUtils.putInt("xc_km1_examNum", 10);
        SpUtils.putInt("xc_km1_examCurrent", 8);
        SpUtils.putInt("xc_km1_newErrorKm", 3);
        // homeConfig is one comma-separated string of a switch, an image address and a target
        // address. It must yield exactly one banner.
        SpUtils.putString("params", "{\"homeConfig\":\"on,http://127.0.0.1:9/poster.png,https://example.org/sign-up\"}");
        MainActivity main = home();
        KMOneFragment km1 = subjectOne(main);
        assertEquals("10", km1.examProgressView.tv_learn_progress.getText().toString());
        assertEquals("/" + km1.examProgressView.questionCount, km1.examProgressView.tv_learn_tm_num.getText().toString());
        assertTrue(km1.examProgressView.questionCount > 0);
        assertEquals(1000 / km1.examProgressView.questionCount, km1.examProgressView.roundProgressBar_practice.progress);
        assertEquals(80, km1.examProgressView.roundProgressBar_exam.progress);
        assertEquals(View.VISIBLE, km1.cl_error.getVisibility());
        assertEquals("新增3题", km1.tv_error.getText().toString());
        assertEquals(View.VISIBLE, km1.urlBannerView.getVisibility());
        assertEquals(1, km1.urlBannerView.banners.size());
    }

    @Test
    public void moduleTilesAndSpecialPracticeOpenTheirModes() throws Exception {
        MainActivity main = home();
        KMOneFragment km1 = subjectOne(main);
        // 必考重点 asks first; going on opens the topic mode.
        tapTile(km1.examProgressView.rc_left, km1.examProgressView.leftItems.indexOf(find(km1, "13")));
        // The queue is still empty because this tile shows a dialog before anything starts.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        QuestionDialogs.mainDialog.getView(R.id.flWatchAd).performClick();
        idle(1);
        assertEquals(TopicActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13", SpUtils.getString("intoMkId", ""));
        // 模拟考试 opens the exam tips.
        tapTile(km1.examProgressView.rc_right, km1.examProgressView.rightItems.indexOf(find(km1, "mnks")));
        idle(1);
        assertEquals(ExamTipsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Special practice: 考前复习 and 单选题.
        tapTile(km1.examZxlxView.recyclerView, 0);
        assertEquals(TwoHourActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tapTile(km1.examZxlxView.recyclerView, 1);
        assertEquals(TopicActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("21", SpUtils.getString("intoMkId", ""));
    }

    @Test
    public void everyTileOfEveryLicenceAndSubjectOpensItsScreenOrDialog() throws Exception {
        MainActivity main = home();
        KMOneFragment km1 = subjectOne(main);
        // Every tile of every licence and subject in HomeUiBean is sent through the 科一 fragment's
        // click handler. A tile passes if it either left a dialog open or started an activity, and
        // the assertion message names the licence, subject and tile that failed.
        for (HomeJZBean licence : HomeUiBean.getInstance().getJiazhao()) {
            for (HomeKMBean subject : licence.getKm()) {
                for (MKBarBean tile : subject.getMkBar()) {
                    km1.onQuestionTypeClick(tile.getMkId(), "type");
                    idle(1);
                    boolean dialog = QuestionDialogs.mainDialog != null;
                    assertTrue(licence.getType() + " " + subject.getKmType() + " " + tile.getMkName(),
                            dialog || shadowOf(main).getNextStartedActivity() != null);
                    // Dismissing and idling between tiles keeps one tile's dialog from counting
                    // for the next.
                    QuestionDialogs.dismissDialogs();
                    idle(1);
                }
            }
        }
    }

    @Test
    public void theMockExamChosenOnSubjectFourOpensAlthoughItsPageWasDetachedMeanwhile() throws Exception {
        MainActivity main = home();
        KMFourFragment km4 = main.examFragment.examPaperView.kmFourFragment;
        // The click is made first and the page is removed at once, before the looper runs. The
        // start then has to happen after the fragment is detached.
        km4.onQuestionTypeClick("mnks", "type");
        km4.getParentFragmentManager().beginTransaction().remove(km4).commitNow();
        idle(1);
        assertEquals(ExamTipsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theUpdateIconShowsWhenTheHomeAsksForIt() throws Exception {
        MainActivity main = home();
        BaseScreenFragment.postEvent(2, true);
        // No idle runs between posting and the check, so the icon must be visible as soon as the
        // event is posted.
        assertEquals(View.VISIBLE, subjectOne(main).examProgressView.iv_update.getVisibility());
    }

    @Test
    public void aRecommendationWithNoModuleToOfferTellsItsCallerNothingWasShown() throws Exception {
        MainActivity main = home();
        SpUtils.putString("params", "{\"tapRecommondDialog\":\"0\"}");
        // The holder starts at null, so the assertion fails both when onShown reports true and
        // when it is never called.
        Boolean[] shown = {null};
        RecommendDialogs.showRecommendDialog(main, "13", new RecommendDialogs.RecommendListener() {
            public void onShown(boolean dialogShown, String mkId) {
                shown[0] = dialogShown;
            }

            public void onAdResult(boolean success, String mkId) {
            }
        });
        assertEquals(false, shown[0]);
    }

    /**
     * Searches km1's mkBarList in order and returns the first tile whose id matches. It returns
     * null when none does.
     */
    static MKBarBean find(KMOneFragment km1, String mkId) {
        for (MKBarBean item : km1.mkBarList) {
            if (item.getMkId().equals(mkId)) {
                return item;
            }
        }
        return null;
    }

    /**
     * The position must already be laid out. Otherwise findViewHolderForAdapterPosition returns
     * null and the click throws.
     */
    static void tapTile(RecyclerView list, int position) throws InterruptedException {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        clickable(holder.itemView).performClick();
        idle(3);
    }

    /**
     * Searches depth-first in child order: the view itself if it has a click listener, else the
     * first such descendant, else null. PersonalTest also uses it for its chart rows.
     */
    static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
