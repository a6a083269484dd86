/*
 * Exercises the exam screens on a bank of subject 1, car, imported in the same order
 * UserInfoActivity uses on a first start. Each test opens a screen with Robolectric and taps views
 * through tap, which clears the shared double-tap guard and then advances the looper's clock. It
 * follows the screens the app starts with next or assertStarted, and reads results from the views,
 * from SpUtils and from the ExamBean rows in Realm. waitUntil polls for work that finishes on
 * other threads.
 */
package com.raldator.drivingtestbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.drivingtestbook.bean.ExamBean;
import com.raldator.drivingtestbook.bean.answer.AnswerBean;
import com.raldator.drivingtestbook.bean.answer.TimuBean;
import com.raldator.drivingtestbook.view.answerView.AnswerCardView;

import ui.base.BaseScreenFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.data.AnswerHelper;
import app.data.QuestionRepository;
import app.util.AppHelper;
import io.realm.Realm;
import lib.core.sdk.base.storage.SpUtils;

/**
 * Mock exam, its result and history, the quick test, the three-day exam and the two-hour review,
 * from the screens the user reaches after the question bank was imported (subject 1, car).
 */
@RunWith(RobolectricTestRunner.class)
public class ExamJobsTest {

    @Before
    public void importQuestionBank() throws Exception {
        SpUtils.putString("driveType", "xc");
        SpUtils.putString("practiceKmType", "km1");
        // Wiping the store first makes counts such as 100 questions, and the single ExamBean found
        // by findFirst, refer only to this test's data.
        Realm.getDefaultInstance().deleteAll();
        // the imports UserInfoActivity runs on the first start
        AtomicInteger imported = new AtomicInteger();
        AnswerHelper.importTimuData(RuntimeEnvironment.getApplication(), new AnswerHelper.VoidCallback() {
            public void onComplete() { imported.incrementAndGet(); }
            public void onError(String message) { fail(message); }
        });
        QuestionRepository.importDatabase(RuntimeEnvironment.getApplication(), new QuestionRepository.ImportCallback() {
            public void onComplete() { imported.incrementAndGet(); }
            public void onError(String message) { fail(message); }
        });
        waitUntil(() -> imported.get() == 2);
    }

    /** The next test's first tap comes a while after this test's last one. */
    @After
    public void forgetTheLastTap() {
        // lastClickTime is static, so without this reset its value would carry from one test into
        // the next in the same JVM.
        BaseScreenFragment.lastClickTime = 0;
    }

    @Test
    public void mockExamRunsFromTheChoiceToTheStoredResultAndARetake() throws Exception {
        ExamSelectActivity select = Robolectric.buildActivity(ExamSelectActivity.class).setup().get();
        assertEquals("科目一", text(select, R.id.tv_km));
        tap(select, R.id.cl_exam);
        ExamTipsActivity tips = next(ExamTipsActivity.class);
        tap(tips, R.id.viewConfig);
        // the ad ran and opened today's unlock window of the mock exam
        assertTrue(AppHelper.isLocked("xc_km1_mnks"));
        ExamActivity exam = next(ExamActivity.class);
        // A subject 1 mock exam has 100 questions and a 45:00 timer. The up button is hidden while
        // the first card shows.
        loaded(exam.answerCardView, 100);
        assertEquals("45:00", text(exam, R.id.tv_time));
        assertEquals(View.INVISIBLE, exam.tv_up.getVisibility());

        tap(option(exam.answerCardView, 0, true));
        tap(exam, R.id.tv_down);
        // The position label counts from 1, so after one step forward it reads 2.
        assertEquals("2", text(exam, R.id.tv_tm_pos));
        // the chosen answer is handed in when its card is left, and counted on its question
        assertEquals(1, SpUtils.getInt("xc_km1_examNum", 0));
        String first = exam.answerCardView.answers.get(0).getId();
        // The question's total is written on Realm's background thread, so the test polls until it
        // reads 1.
        waitUntil(() -> Realm.getDefaultInstance().where(TimuBean.class).equalTo("id", first).findFirst().getTotalNum() == 1);
        tap(exam, R.id.tv_up);
        assertEquals("1", text(exam, R.id.tv_tm_pos));

        tap(exam, R.id.iv_commit);
        // The submit dialog counts unanswered questions: 100 minus the one handed in gives 99.
        assertEquals("99", text(layer(exam), R.id.tv_unGetNum));
        tap(layer(exam).findViewById(R.id.tvContinueLearn));
        // One right answer out of 100 gives a stored score of 1.
        assertEquals(1, SpUtils.getInt("examScore", -1));

        ExamScoreActivity score = next(ExamScoreActivity.class);
        assertEquals("1", text(score.examResultView, R.id.tv_score));
        assertEquals(View.VISIBLE, score.examResultView.cl_ad.getVisibility());
        // The continue row stays hidden until the result's ad view is tapped.
        assertEquals(View.GONE, score.rl_continue.getVisibility());
        tap(score.examResultView.findViewById(R.id.rl_ad));
        assertEquals(View.VISIBLE, score.rl_continue.getVisibility());
        // Only the first answer was handed in, and it was right, so the error count is 0.
        assertEquals("错误题数：0题", text(score, R.id.tv_error));
        ExamBean stored = Realm.getDefaultInstance().where(ExamBean.class).findFirst();
        assertEquals("模拟考试", stored.getExamType());
        assertEquals("1", stored.getExamScore());
        assertEquals("km1", stored.getKmType());

        // A failed score labels the button as a retake, and tapping it starts ExamActivity again.
        assertEquals("重新考试", text(score, R.id.tv_restart));
        tap(score, R.id.rl_continue);
        assertStarted(ExamActivity.class);
    }

    @Test
    public void timeOverOffersToSubmitOrToLeaveASubjectFourExam() throws Exception {
        // Switching to subject 4 gives the 50-question paper that startExam(50) expects.
        SpUtils.putString("practiceKmType", "km4");
        ExamActivity left = startExam(50);
        // 44 minutes and 500 ms brings up the time-over warning. Another 61 s brings the total to
        // 2,701,500 ms, past 45 minutes (2,700,000 ms), so the timer reads 0:00 and the time-over
        // dialog shows.
        idle(44 * 60_000 + 500);
        assertEquals(View.VISIBLE, left.tv_tips_time_over.getVisibility());
        idle(61_000);
        assertEquals("0:00", text(left, R.id.tv_time));
        // Leaving from the time-over dialog goes back to ExamTipsActivity and finishes the exam.
        tap(layer(left).findViewById(R.id.tvNoLearn));
        assertStarted(ExamTipsActivity.class);
        assertTrue(left.isFinishing());

        ExamActivity submitted = startExam(50);
        tap(option(submitted.answerCardView, 0, true));
        idle(45 * 60_000);
        tap(layer(submitted).findViewById(R.id.tv_over));
        assertStarted(ExamScoreActivity.class);
        // The stored score is 0 even though a right answer was chosen, because its card was never
        // left before the time ran out.
        assertEquals(0, SpUtils.getInt("examScore", -1));
    }

    @Test
    public void passedResultShowsAfterItsAdAndTheShareCardIsSavedAsAnImage() throws Exception {
        // what ExamActivity leaves after 96 right answers and 4 wrong ones
        SpUtils.putInt("examScore", 96);
        SpUtils.putInt("examError", 4);
        // ExamScoreActivity builds its result from the examScore and examError values put just
        // above.
        ExamScoreActivity score = Robolectric.buildActivity(ExamScoreActivity.class).setup().get();
        assertEquals("分享成绩单", text(score, R.id.tv_restart));
        assertEquals(View.GONE, score.rl_continue.getVisibility());
        tap(score.examResultView.findViewById(R.id.rl_ad));
        assertEquals(View.VISIBLE, score.examResultView.cl_result.getVisibility());
        // the estimate is capped at 95, the best score is kept as it is
        assertEquals(95, SpUtils.getInt("xc_km1_examScore", -1));
        assertEquals(96, SpUtils.getInt("xc_km1_nowExamScore", -1));
        assertEquals("96", Realm.getDefaultInstance().where(ExamBean.class).findFirst().getExamScore());

        // With storage permissions granted, saving writes the image without asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(score, R.id.rl_continue);
        assertEquals("96", text(layer(score), R.id.tv_score));
        tap(layer(score).findViewById(R.id.tv_save));
        File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The success toast may come after background work, so waitUntil polls for it.
        waitUntil(() -> "成功保存至相册".equals(ShadowToast.getTextOfLatestToast()));
        File[] images = album.listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals(1, images.length);
        assertTrue(images[0].length() > 0);
    }

    @Test
    public void failedResultOpensTheRecommendedModes() throws Exception {
        SpUtils.putInt("examScore", 70);
        SpUtils.putInt("examError", 30);
        ExamScoreActivity score = Robolectric.buildActivity(ExamScoreActivity.class).setup().get();
        tap(score.examResultView.findViewById(R.id.rl_ad));
        tap(score, R.id.iv_push_cw);
        // Watching the ad in the recommendation dialog opens ErrorTopicActivity and sets the
        // xc_km1_17 key that AppHelper.isLocked reads.
        tap(layer(score).findViewById(R.id.flWatchAd));
        assertStarted(ErrorTopicActivity.class);
        assertTrue(AppHelper.isLocked("xc_km1_17"));
        assertTrue(score.isFinishing());
        // a recommended mock exam still opens after the screen has finished
        score.launchTargetByType(score, "mnks");
        // Lets the start posted by launchTargetByType run on the main looper.
        idle(300);
        assertStarted(ExamTipsActivity.class);
    }

    @Test
    public void quickTestScoresTwentyQuestionsAndRecommendsAMode() throws Exception {
        MustExamActivity test = Robolectric.buildActivity(MustExamActivity.class).setup().get();
        loaded(test.answerCardView, 20);
        assertEquals("20", text(test, R.id.tv_tm_num));
        tap(test, R.id.iv_back);
        // Watching the ad from the back dialog keeps the quick test open instead of finishing it.
        tap(layer(test).findViewById(R.id.flWatchAd));
        assertFalse(test.isFinishing());

        tap(option(test.answerCardView, 0, true));
        tap(test, R.id.tv_down);
        tap(option(test.answerCardView, 1, false));
        // Cards 0 and 1 were answered, so 18 more steps forward reach card 19, the last one, where
        // the back button's label changes.
        for (int page = 2; page < 20; page++) {
            tap(test, R.id.tv_down);
        }
        assertEquals("交卷", text(test, R.id.iv_back));
        tap(test, R.id.iv_back);

        MustExamScoreActivity result = next(MustExamScoreActivity.class);
        // 1 of 20 right: 5 points, and 3 more for a hard paper
        assertEquals("8", text(result.mustExamResultVIew, R.id.tv_score));
        // One right answer out of 20 is 5.0%.
        assertEquals("5.0%", text(result, R.id.tv_current_num));
        assertEquals(View.GONE, result.cl_recommend_success.getVisibility());
        assertEquals(View.VISIBLE, result.cl_recommend_fail.getVisibility());
        tap(result, R.id.cl_recommend_fail);
        tap(layer(result).findViewById(R.id.flWatchAd));
        assertStarted(TopicActivity.class);
        // The recommended mode is handed to TopicActivity through intoMkId.
        assertEquals("15", SpUtils.getString("intoMkId", ""));
        // a recommended mock exam still opens after the screen has finished
        result.routeTo(result, "mnks");
        idle(300);
        assertStarted(ExamTipsActivity.class);
    }

    @Test
    public void historyListsTheSubjectsExamsNewestFirst() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Two subject 1 exams and one subject 4 exam. Only the two subject 1 exams count, and 97
        // is the best of them.
        realm.copyToRealm(exam("km1", "2024年03月01日09:00", "88"));
        realm.copyToRealm(exam("km1", "2024年03月02日10:30", "97"));
        realm.copyToRealm(exam("km4", "2024年03月03日08:00", "60"));
        realm.commitTransaction();
        ExamHistoryActivity history = Robolectric.buildActivity(ExamHistoryActivity.class).setup().get();
        idle(100);
        assertEquals("累计考试：2次", text(history, R.id.tv_exam_times));
        assertEquals("97", text(history, R.id.tv_score));
        RecyclerView rows = history.rc_score;
        // Three rows: a header row plus the two subject 1 exams. The newer exam, from 03-02, is
        // row 1, and the 88 exam is row 2.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("2024年03月02日10:30", text(rows.getChildAt(1), R.id.tv_time));
        assertEquals("88", text(rows.getChildAt(2), R.id.tv_score));
    }

    @Test
    public void historyHeaderKeepsItsTitlesAfterScrolling() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (int day = 1; day <= 30; day++) {
            realm.copyToRealm(exam("km1", String.format("2024年03月%02d日09:00", day), String.valueOf(60 + day)));
        }
        realm.commitTransaction();
        ExamHistoryActivity history = Robolectric.buildActivity(ExamHistoryActivity.class).setup().get();
        idle(100);
        RecyclerView rows = history.rc_score;
        // Scrolling to the end and back makes the header row leave the screen and be bound again
        // before its titles are read.
        rows.scrollToPosition(30);
        idle(100);
        rows.scrollToPosition(0);
        idle(100);
        assertEquals("考试时间", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tv_time));
    }

    @Test
    public void threeDayPaperOpensTheExamAndShowsItsScore() throws Exception {
        ThreeDayExamActivity days = Robolectric.buildActivity(ThreeDayExamActivity.class).setup().get();
        idle(100);
        RecyclerView firstDay = days.findViewById(R.id.rc_one);
        // Row 1 of the first day's list is the second paper. It is not taken yet, so its label
        // invites the user to sit it.
        assertEquals("基础密卷·二", text(firstDay.getChildAt(1), R.id.tv_name));
        assertEquals("去考试 >", text(firstDay.getChildAt(1), R.id.tv_tips));
        tap(firstDay.getChildAt(1).findViewById(R.id.cl_xmk_item));
        // Opening a paper sets isThreeDay, which makes the result screen store its ExamBean under
        // the paper's name.
        assertTrue(SpUtils.getBoolean("isThreeDay", false));
        assertStarted(ExamTipsActivity.class);

        // the paper was passed with 94
        SpUtils.putInt("examScore", 94);
        ExamScoreActivity score = Robolectric.buildActivity(ExamScoreActivity.class).setup().get();
        tap(score.examResultView.findViewById(R.id.rl_ad));
        assertEquals("基础密卷二", Realm.getDefaultInstance().where(ExamBean.class).findFirst().getExamType());
        // Lets the list of the still-open ThreeDayExamActivity pick up the stored score 94 and the
        // retake label.
        idle(100);
        assertEquals("94", text(firstDay.getChildAt(1), R.id.tv_score));
        assertEquals("再考一次 >", text(firstDay.getChildAt(1), R.id.tv_tips));
    }

    @Test
    public void twoHourReviewItemOpensItsQuestions() {
        TwoHourActivity review = Robolectric.buildActivity(TwoHourActivity.class).setup().get();
        idle(100);
        RecyclerView items = review.findViewById(R.id.rv_list);
        assertEquals("必考重点", text(items.getChildAt(1), R.id.tv_name));
        tap(items.getChildAt(1));
        assertStarted(TopicActivity.class);
        // The item opens TopicActivity with intoMkId set to 13.
        assertEquals("13", SpUtils.getString("intoMkId", ""));
    }

    static ExamActivity startExam(int questions) throws InterruptedException {
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class).setup().get();
        loaded(exam.answerCardView, questions);
        assertEquals(String.valueOf(questions), text(exam, R.id.tv_tm_num));
        return exam;
    }

    /** The questions are on the cards, and the loading dialog has closed half a second later. */
    static void loaded(AnswerCardView card, int questions) throws InterruptedException {
        // Waits for the cards, then idles 600 ms of the looper's clock so the loading dialog has
        // closed.
        waitUntil(() -> card.adapter.getItemCount() == questions);
        idle(600);
    }

    static ExamBean exam(String km, String time, String score) {
        ExamBean bean = new ExamBean();
        bean.setJiazhaoType("xc");
        bean.setKmType(km);
        bean.setExamTime(time);
        bean.setExamType("模拟考试");
        bean.setExamScore(score);
        return bean;
    }

    /** The option of the card that is right (or wrong) for its question. */
    static View option(AnswerCardView card, int position, boolean right) {
        AnswerBean bean = card.answers.get(position);
        // Index of the first true (or false) entry in the question's answers, mapped to the ids of
        // options A to D. If no entry matches, the index is -1 and the array lookup throws.
        int index = Arrays.asList(bean.getAnswers()).indexOf(right);
        int[] options = {R.id.tv_option_a, R.id.tv_option_b, R.id.tv_option_c, R.id.tv_option_d};
        // The first child of ViewPager2 is its RecyclerView, and the holder is found only if that
        // page has been laid out.
        RecyclerView pages = (RecyclerView) card.vp2.getChildAt(0);
        return pages.findViewHolderForAdapterPosition(position).itemView.findViewById(options[index]);
    }

    /** The dialog shown last over the activity. */
    static View layer(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Dialogs are added to the decor view after the content, so the last child is the dialog
        // shown last.
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A tap a while after the last one (the screens drop taps within a second of another). */
    static void tap(View view) {
        // Clearing the guard and idling 1100 ms keeps each tap from being dropped as a second tap
        // within one second.
        BaseScreenFragment.lastClickTime = 0;
        // performClick returns true only when a click listener ran, so a view that ignores taps
        // fails here.
        assertTrue(view.performClick());
        idle(1100);
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void idle(long millis) {
        // Advances only the looper's clock, without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about ten seconds of real time, running the looper between
        // checks. The final assert fails if the condition still does not hold.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static Intent assertStarted(Class<? extends Activity> type) {
        // Reading started activities from the application catches starts from any activity. Each
        // call takes the next intent off the list, so consecutive calls check consecutive starts.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T next(Class<T> type) {
        return Robolectric.buildActivity(type, assertStarted(type)).setup().get();
    }
}
