/*
 * Checks the personal tab of MainActivity against data planted first. SpUtils holds clock-in days,
 * a medal flag and danmu text under params, and Realm holds two recorded answers and one exam row.
 * The first test reads the figures and then follows each entry point, catching started activities
 * through Robolectric. It launches ClockActivity from the captured intent. The later tests feed
 * made-up module rows to ChartCardView and PersonalTxAdapter to check the list length and a reused
 * row. Realm is emptied after each test.
 */
package com.raldator.drivingtestbook;

import static com.raldator.drivingtestbook.AppRun.click;
import static com.raldator.drivingtestbook.AppRun.firstLaunchDone;
import static com.raldator.drivingtestbook.AppRun.idle;
import static com.raldator.drivingtestbook.AppRun.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldator.drivingtestbook.bean.ExamBean;
import com.raldator.drivingtestbook.bean.PersonalTxBean;
import com.raldator.drivingtestbook.bean.answer.TimuBean;
import com.raldator.drivingtestbook.fragment.PersonalFragment;
import com.raldator.drivingtestbook.view.personal.ChartCardView;
import com.raldator.drivingtestbook.view.verticaMonth.DayPickerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.data.AnswerHelper;
import app.dialog.QuestionDialogs;
import app.ui.adapter.PersonalTxAdapter;
import io.realm.Realm;
import lib.core.sdk.base.storage.SpUtils;

/** The personal center: clock-in days, calendar, medal, learning figures, exam count and the pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    @After
    public void emptyStore() {
        Realm.getDefaultInstance().deleteAll();
    }

    @Test
    public void personalCenterShowsWhatWasLearntAndOpensItsPages() throws Exception {
        firstLaunchDone();
        // clockDay is a dash-joined list of dates in the form "yyyy.M.d". Two past days plus today
        // give the "累计打卡：3天" checked below.
        String today = new SimpleDateFormat("yyyy.M.d").format(new Date());
        SpUtils.putString("clockDay", "2024.1.1-2024.1.2-" + today);
        SpUtils.putInt("km1_xc_medal100", 1);
        SpUtils.putString("params", "{\"danmu\":\"[今天也要加油,题目做完了]\"}");
        // One right and one wrong answer give 2 done, "50.0%" right and the rest of answerList
        // undone.
        List<TimuBean> km1 = Realm.getDefaultInstance().where(TimuBean.class).equalTo("km", "km1").findAll();
        AnswerHelper.recordAnswer(km1.get(0).getId(), true);
        AnswerHelper.recordAnswer(km1.get(1).getId(), false);
        ExamBean exam = new ExamBean();
        exam.setJiazhaoType("xc");
        exam.setKmType("km1");
        exam.setExamScore("92");
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealm(exam));
        idle(1);

        MainActivity main = (MainActivity) launch(MainActivity.class);
        click(main, R.id.rl_main_setting);
        idle(4);
        PersonalFragment personal = main.personalFragment;
        assertEquals("累计打卡：3天", personal.tv_clock_day.getText().toString());
        // The calendar holds one entry for each day of the current month.
        assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), personal.cl_rili.dates.size());
        assertEquals(R.mipmap.icon_medal_t_2, shadowOf(personal.iv_home_practice_medal.getDrawable()).getCreatedFromResId());
        assertEquals("2", personal.chartCardView.tv_do.getText().toString());
        assertEquals(String.valueOf(personal.answerList.size() - 2), personal.chartCardView.tv_undo.getText().toString());
        assertEquals("50.0%", personal.chartCardView.tv_right.getText().toString());
        assertEquals("累计考试1次", personal.personalItemsView.examTimesText.getText().toString());
        // Either danmu entry may be on screen, so the check passes if one of them appears in the
        // bullet view's text.
        assertTrue(texts(personal.bulletScreenView).contains("今天也要加油") || texts(personal.bulletScreenView).contains("题目做完了"));

        personal.personalItemsView.examCard.performClick();
        assertEquals(ExamHistoryActivity.class.getName(), next(main));
        personal.personalItemsView.errorIcon.performClick();
        assertEquals(ErrorTopicActivity.class.getName(), next(main));
        personal.personalItemsView.collectIcon.performClick();
        assertEquals(TopicActivity.class.getName(), next(main));
        assertEquals("27", SpUtils.getString("intoMkId", ""));
        // The 判断题 row of the chart opens its never-answered questions.
        HomeTest.clickable(personal.chartCardView.personalList.findViewHolderForAdapterPosition(1).itemView).performClick();
        idle(1);
        assertEquals(TopicActivity.class.getName(), next(main));
        assertEquals("25", SpUtils.getString("intoMkId", ""));
        // The banner's second page, 难题攻克, asks first and then opens its mode.
        ViewGroup pages = (ViewGroup) personal.banner.banner_home.getChildAt(0);
        pages.getChildAt(1).performClick();
        idle(1);
        QuestionDialogs.mainDialog.getView(R.id.flWatchAd).performClick();
        idle(1);
        assertEquals(TopicActivity.class.getName(), next(main));
        assertEquals("11", SpUtils.getString("intoMkId", ""));

        click(main, R.id.tv_clock_day);
        Intent clock = shadowOf(main).getNextStartedActivity();
        ClockActivity clockActivity = (ClockActivity) launch(clock);
        assertEquals("累计打卡：3天", ((TextView) clockActivity.findViewById(R.id.tv_clock_day)).getText().toString());
        DayPickerView days = clockActivity.findViewById(R.id.dayPickerView);
        Calendar now = Calendar.getInstance();
        // Months run from January 2024 through the current month inclusive, and Calendar.MONTH
        // counts from 0. In March 2025 that is (2025-2024)*12 + 2 + 1 = 15.
        assertEquals((now.get(Calendar.YEAR) - 2024) * 12 + now.get(Calendar.MONTH) + 1, days.adapter.getItemCount());
        // Each of the 3 marked days gets a background. Only 2024.1.1 and 2024.1.2 are next to each
        // other, which gives 1 connection.
        assertEquals(3, days.adapter.backgrounds.size());
        assertEquals(1, days.adapter.connections.size());
    }

    /**
     * Opens the personal tab after the first launch is done, with nothing planted. Idling 4 lets
     * the fragment load its summary and lists.
     */
    static PersonalFragment personal() throws Exception {
        firstLaunchDone();
        MainActivity main = (MainActivity) launch(MainActivity.class);
        click(main, R.id.rl_main_setting);
        idle(4);
        return main.personalFragment;
    }

    /**
     * Builds count rows with mkId from "11" upward, each 3 of 10 done. The one at index finished
     * is 10 of 10, and passing -1 makes none finished.
     */
    static ArrayList<PersonalTxBean> rows(int count, int finished) {
        ArrayList<PersonalTxBean> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            PersonalTxBean row = new PersonalTxBean();
            row.setMkName("模块" + i);
            row.setMkId(String.valueOf(11 + i));
            row.setTotalNum(10);
            row.setNum(i == finished ? 10 : 3);
            rows.add(row);
        }
        return rows;
    }

    @Test
    public void theChartListsEveryModuleItIsGiven() throws Exception {
        PersonalFragment personal = personal();
        ChartCardView chart = personal.chartCardView;
        // Eight rows are bound, so position 7 must exist and show the last name.
        chart.bind(personal.summaryBean, rows(8, -1));
        idle(1);
        assertEquals("模块7", ((TextView) chart.personalList.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.tv_tx)).getText().toString());
    }

    @Test
    public void aRowReusedForAFinishedModuleIgnoresTaps() throws Exception {
        PersonalFragment personal = personal();
        MainActivity main = (MainActivity) personal.requireActivity();
        PersonalTxAdapter adapter = personal.chartCardView.adapter;
        adapter.updateItems(rows(2, 0));
        idle(1);
        // The list recycles a holder of the unfinished second row for the finished first one.
        PersonalTxAdapter.PersonalTxViewHolder holder = adapter.createViewHolder(personal.chartCardView.personalList, 0);
        adapter.bindViewHolder(holder, 1);
        adapter.bindViewHolder(holder, 0);
        // The started-activity queue is emptied first, so a non-null entry afterwards can only
        // come from the tap.
        while (next(main) != null) {
        }
        holder.undoLayout.performClick();
        assertNull(next(main));
    }

    /**
     * Takes the next started activity off Robolectric's queue and returns its class name, or null
     * when the queue is empty.
     */
    static String next(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * A TextView gives its text directly. A group gives the texts of its children, each followed
     * by a newline, and any other view gives an empty string.
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i))).append('\n');
            }
        }
        return all.toString();
    }
}
