/*
 * Runs sequential practice in PracticeActivity and the fixed-list practice in TestActivity on a
 * bank that Cards.importBank imports before each test. App.appState is "oneDay" unless a test sets
 * another state. Tests answer with Cards.answer, move with tv_down, leave with iv_back and reopen
 * to check the place that was kept. That place lives in SP under xc_km1_learn_pos for
 * PracticeActivity and under TestActivity's positionKey for TestActivity. Dialog views are looked
 * up through Cards.dialogView after Cards.settle.
 */
package com.raldator.drivingtestbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.raldator.drivingtestbook.adapter.AnswerCardViewHolder;
import com.raldator.drivingtestbook.application.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.data.AnswerHelper;
import app.dialog.PracticeDialog;
import app.util.AppHelper;
import lib.core.sdk.base.storage.SpUtils;

/** Sequential practice (PracticeActivity) and the practice on TestActivity's fixed list. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    @Before
    public void setUp() throws Exception {
        Cards.importBank();
        App.appState = "oneDay";
    }

    @Test
    public void answersAreMarkedWrongOnesGoToTheErrorBookThePlaceIsKeptAndCollected() throws Exception {
        PracticeActivity practice = Cards.open(PracticeActivity.class);
        // The 科一 小车 bank holds 126 questions, and practice with no stored place starts on "7aab8".
        assertEquals("126", practice.tv_tm_num.getText().toString());
        AnswerCardViewHolder card = Cards.card(practice.answerCardView);
        assertEquals("7aab8", card.bean.getId());

        // A wrong answer shows the parse and puts the question into the error book for xc/km1. It
        // also marks today in clockDay.
        Cards.answer(card, false);
        assertEquals(View.VISIBLE, card.parseLayout.getVisibility());
        assertTrue(card.parseTitle.getText().toString().startsWith("正确答案："));
        assertTrue(AnswerHelper.isInErrorBook("7aab8", "xc", "km1"));
        assertTrue(SpUtils.getString("clockDay", "").contains(new SimpleDateFormat("yyyy.M.d").format(new Date())));

        practice.tv_down.performClick();
        Cards.settle();
        Cards.answer(Cards.card(practice.answerCardView), true);
        // After one tap down and one right answer the place reads 3, so a right answer moves on by
        // itself.
        assertEquals("3", practice.tv_tm_pos.getText().toString());
        String third = Cards.card(practice.answerCardView).bean.getId();
        practice.findViewById(R.id.cl_collect).performClick();
        Cards.settle();
        assertEquals("已收藏", practice.tv_collect.getText().toString());
        assertTrue(AnswerHelper.isCollected(third, "xc", "km1"));

        practice.iv_back.performClick();
        // Reopening must restore both the place and the collected mark of the third question.
        PracticeActivity again = Cards.open(PracticeActivity.class);
        assertEquals("3", again.tv_tm_pos.getText().toString());
        assertEquals(third, Cards.card(again.answerCardView).bean.getId());
        assertEquals("已收藏", again.tv_collect.getText().toString());
    }

    @Test
    public void fromTheSecondDayAPageChangeAsksForTheAdThatUnlocksTheBank() throws Exception {
        // From "twoDay" on, a page change raises the ad dialog. After the ad, the key
        // km1_xc_examPracticeDate is locked and no further page change asks.
        App.appState = "twoDay";
        PracticeActivity practice = Cards.open(PracticeActivity.class);
        practice.tv_down.performClick();
        Cards.settle();
        View watchAd = Cards.dialogView(practice, R.id.flWatchAd);
        assertNotNull(watchAd);
        watchAd.performClick();
        Cards.settle();
        assertNull(Cards.dialogView(practice, R.id.flWatchAd));
        assertTrue(AppHelper.isLocked("km1_xc_examPracticeDate"));

        practice.tv_down.performClick();
        Cards.settle();
        // The tap that raised the dialog still moved one page, so this second tap reaches 3.
        assertEquals("3", practice.tv_tm_pos.getText().toString());
        assertNull(Cards.dialogView(practice, R.id.flWatchAd));
    }

    @Test
    public void givingUpInTheGiveUpPromptReportsAGiveUp() throws Exception {
        PracticeActivity practice = Cards.open(PracticeActivity.class);
        Boolean[] gaveUp = {null};
        PracticeDialog.showGiveUp(practice, new PracticeDialog.PracticeCallback() {
            public void onAdResult(boolean isOk) {
            }

            public void onContinue() {
            }

            public void onGiveUpResult(boolean isGiveUp) {
                gaveUp[0] = isGiveUp;
            }
        });
        Cards.settle();
        // Tapping tvNoLearn in the prompt must call onGiveUpResult with true.
        Cards.dialogView(practice, R.id.tvNoLearn).performClick();
        assertEquals(true, gaveUp[0]);
    }

    @Test
    public void theThirtiethQuestionBringsItsMedal() throws Exception {
        // The stored place counts from 0, so 29 is the 29th question and one tap down lands on the
        // 30th, which sets km1_xc_medal30 to 1.
        SpUtils.putInt("xc_km1_learn_pos", 29);
        PracticeActivity practice = Cards.open(PracticeActivity.class);
        practice.tv_down.performClick();
        Cards.settle();
        assertNotNull(Cards.dialogView(practice, R.id.iv_medal));
        assertEquals(1, SpUtils.getInt("km1_xc_medal30", 0));
    }

    @Test
    public void answeringTheLastQuestionEndsThePracticeAndAgainStartsOver() throws Exception {
        // Place 125 is the last of 126 questions. Answering it shows the end dialog, where
        // cl_again restarts PracticeActivity and finishes this one.
        SpUtils.putInt("xc_km1_learn_pos", 125);
        PracticeActivity practice = Cards.open(PracticeActivity.class);
        assertEquals("126", practice.tv_tm_pos.getText().toString());
        Cards.answer(Cards.card(practice.answerCardView), true);
        Cards.dialogView(practice, R.id.cl_again).performClick();
        assertEquals(PracticeActivity.class.getName(), shadowOf(practice).getNextStartedActivity().getComponent().getClassName());
        assertTrue(practice.isFinishing());

        PracticeActivity again = Cards.open(PracticeActivity.class);
        assertEquals("1", again.tv_tm_pos.getText().toString());
        // The restart clears the stored place, so the new practice starts again on "7aab8".
        assertEquals("7aab8", Cards.card(again.answerCardView).bean.getId());
    }

    @Test
    public void theFixedListPracticeRunsOnTheBankResumesAndAgainStartsOver() throws Exception {
        TestActivity test = Cards.open(TestActivity.class);
        // The fixed list holds 88 questions and starts on "49e6f", whose right answer is B.
        assertEquals("88", test.tv_tm_num.getText().toString());
        AnswerCardViewHolder card = Cards.card(test.answerCardView);
        assertEquals("49e6f", card.bean.getId());
        Cards.answer(card, true);
        assertEquals("正确答案：B", card.parseTitle.getText().toString());
        test.tv_down.performClick();
        Cards.settle();
        assertEquals("2", test.tv_tm_pos.getText().toString());
        // The second card has not been answered yet.
        assertFalse(Cards.card(test.answerCardView).bean.isAnswer());

        test.iv_back.performClick();
        assertEquals("2", Cards.open(TestActivity.class).tv_tm_pos.getText().toString());
        // Storing 87 puts the place on the last of 88. Answering it leads to the same end dialog
        // and a restart from 1.
        SpUtils.putInt(test.positionKey, 87);
        TestActivity last = Cards.open(TestActivity.class);
        assertEquals("88", last.tv_tm_pos.getText().toString());
        Cards.answer(Cards.card(last.answerCardView), true);
        Cards.dialogView(last, R.id.cl_again).performClick();
        assertEquals(TestActivity.class.getName(), shadowOf(last).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", Cards.open(TestActivity.class).tv_tm_pos.getText().toString());
    }
}
