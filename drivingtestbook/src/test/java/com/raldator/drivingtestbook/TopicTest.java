/*
 * Opens TopicActivity in each mode, plays a run to its end, closes the review dialog and edits the
 * collection. setUp imports the bank and sets App.appState to "oneDay" before every test. openMode
 * writes intoMkId to SpUtils and then opens TopicActivity, which chooses its mode from that key.
 */
package com.raldator.drivingtestbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.raldator.drivingtestbook.application.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.AnswerHelper;
import app.data.QuestionRepository;
import app.dialog.QuestionDialogs;
import app.util.AppHelper;
import lib.core.sdk.base.storage.SpUtils;

/** The special topics (TopicActivity by SP intoMkId), the end of a run and the collection. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    @Before
    public void setUp() throws Exception {
        Cards.importBank();
        App.appState = "oneDay";
    }

    /**
     * The key is written before Cards.open so the new activity sees it.
     */
    static TopicActivity openMode(String mode) throws Exception {
        SpUtils.putString("intoMkId", mode);
        return Cards.open(TopicActivity.class);
    }

    @Test
    public void eachModeLoadsTheQuestionsOfItsSet() throws Exception {
        // Pairs of a mode and the count its tv_tm_num must show; for example, mode "13" shows
        // "25".
        String[][] counts = {{"9", "75"}, {"15", "75"}, {"10", "75"}, {"11", "18"}, {"13", "25"}, {"16", "18"},
                {"18", "23"}, {"19", "8"}, {"20", "118"}, {"21", "57"}, {"22", "69"}, {"24", "57"}, {"25", "69"}};
        for (String[] mode : counts) {
            // The mode is the assertion's message, so a failure names the mode.
            assertEquals(mode[0], mode[1], openMode(mode[0]).tv_tm_num.getText().toString());
        }
        // A mode's first card is checked by its question id.
        assertEquals("88e4f", Cards.card(openMode("9").answerCardView).bean.getId());
        assertEquals("8ca18", Cards.card(openMode("10").answerCardView).bean.getId());
        // Mode "23" leaves the count empty.
        assertEquals("", openMode("23").tv_tm_num.getText().toString());

        TopicActivity mustExam = openMode("mustExam");
        // "mustExam" shows no questions: it starts MustExamActivity and finishes.
        assertEquals(MustExamActivity.class.getName(), shadowOf(mustExam).getNextStartedActivity().getComponent().getClassName());
        assertTrue(mustExam.isFinishing());
    }

    @Test
    public void theLastQuestionEndsTheRunWithItsErrorsAndAgainStartsFromTheFirst() throws Exception {
        // Saves position 24 for mode 13. With 25 questions in that mode, this is the last one,
        // shown as "25".
        SpUtils.putInt("xc_km1_learn_pos13", 24);
        TopicActivity topic = openMode("13");
        assertEquals("25", topic.tv_tm_pos.getText().toString());
        // tv_again is visible on the last question.
        assertEquals(View.VISIBLE, topic.tv_again.getVisibility());
        // Passing false gives one wrong answer, which the end screen later shows as "1题".
        Cards.answer(Cards.card(topic.answerCardView), false);
        topic.tv_again.performClick();
        // Tapping tv_again on the last question ends the run.
        Intent over = shadowOf(topic).getNextStartedActivity();
        assertEquals(TopicOverActivity.class.getName(), over.getComponent().getClassName());

        TopicOverActivity end = Cards.open(TopicOverActivity.class);
        assertEquals("必考重点", ((android.widget.TextView) end.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("本次答错：1题", ((android.widget.TextView) end.findViewById(R.id.tv_error)).getText().toString());
        end.findViewById(R.id.tv_again).performClick();
        assertEquals(TopicActivity.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());
        // After "again" on the end screen, the run starts back at position 1.
        assertEquals("1", Cards.open(TopicActivity.class).tv_tm_pos.getText().toString());
    }

    @Test
    public void closingTheReviewDialogWithoutAGiveUpPromptClosesItAndLeaves() throws Exception {
        TopicActivity topic = openMode("13");
        boolean[] left = {false};
        // The dialog is shown for "12" over the mode 13 screen; onClose records whether it closed
        // with an exit and no action.
        QuestionDialogs.showQuestionDialog("12", 0, false, AppHelper.buildPracticeKey("12"), topic, new QuestionDialogs.ResultCallback() {
            public void onShow(boolean shown) {
            }

            public void onClose(boolean doAction, boolean isExit) {
                left[0] = !doAction && isExit;
            }
        });
        Cards.settle();
        Cards.dialogView(topic, R.id.ivDismiss).performClick();
        Cards.settle();
        // Closing the dialog clears QuestionDialogs.mainDialog.
        assertNull(QuestionDialogs.mainDialog);
        // The dismiss button reports doAction false and isExit true.
        assertTrue(left[0]);
    }

    @Test
    public void theCollectionListsTheCollectedQuestionsAndATapRemovesOne() throws Exception {
        for (String id : new String[]{"7aab8", "bbe12"}) {
            // Both ids are collected. Errors are ignored here, so a failed write shows up in the
            // count check below.
            QuestionRepository.updateCollect(id, "xc", "km1", true, new QuestionRepository.ActionCallback() {
                public void onComplete() {
                }

                public void onError(String message) {
                }
            });
        }
        // The writes must land before mode "27" loads the collection.
        Cards.settle();
        TopicActivity collection = openMode("27");
        assertEquals("2", collection.tv_tm_num.getText().toString());
        String first = Cards.card(collection.answerCardView).bean.getId();
        // Tapping uncollects the question on screen, so 2 become 1.
        collection.cl_collect.performClick();
        Cards.settle();
        assertEquals("1", collection.tv_tm_num.getText().toString());
        assertFalse(AnswerHelper.isCollected(first, "xc", "km1"));

        collection.cl_collect.performClick();
        Cards.settle();
        // The second tap empties the list, and tv_no_collect appears.
        assertEquals(View.VISIBLE, collection.tv_no_collect.getVisibility());
        assertEquals(0, collection.answerList.size());
    }
}
