/*
 * Drives the error book through its screen. Wrong answers are recorded directly, and their counts
 * and removal are checked through the screen. The second test checks that a wrong answer still
 * reaches the book when no licence or subject was chosen. Every step that writes runs on Realm's
 * background thread, so each tap is followed by Cards.settle before the screen is read or
 * reopened.
 */
package com.raldator.drivingtestbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.raldator.drivingtestbook.application.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.AnswerHelper;
import app.data.QuestionRepository;
import lib.core.sdk.base.storage.SpUtils;

/** The error book (ErrorTopicActivity): the questions answered wrong in the subject. */
@RunWith(RobolectricTestRunner.class)
public class ErrorBookTest {

    @Test
    public void listsTheWrongAnswersCountsNewMistakesAndRemovingTheLastShowsTheEmptyState() throws Exception {
        Cards.importBank();
        App.appState = "oneDay";
        for (String id : new String[]{"7aab8", "7aab8", "bbe12"}) {
            AnswerHelper.recordAnswer(id, false);
            QuestionRepository.updateErrorBook(id, "xc", "km1", false, new QuestionRepository.ActionCallback() {
                public void onComplete() {
                }

                public void onError(String message) {
                }
            });
        }
        // Lets Realm's background writes for all three recordings finish before the screen queries
        // the book.
        Cards.settle();
        ErrorTopicActivity errors = Cards.open(ErrorTopicActivity.class);
        assertEquals("2", errors.tv_tm_num.getText().toString());
        // The current card ends with the count 2, so it is the question that was recorded twice.
        assertTrue(Cards.card(errors.answerCardView).questionText.getText().toString().endsWith("(已答错2次)"));
        Cards.answer(Cards.card(errors.answerCardView), false);
        errors.finish();

        errors = Cards.open(ErrorTopicActivity.class);
        assertTrue(Cards.card(errors.answerCardView).questionText.getText().toString().endsWith("(已答错3次)"));
        // Removing a question needs the confirm button of the dialog that is laid last over the
        // screen.
        errors.tv_remove.performClick();
        Cards.dialogView(errors, R.id.tv_sure).performClick();
        Cards.settle();
        assertEquals("1", errors.tv_tm_num.getText().toString());
        assertFalse(AnswerHelper.isInErrorBook("7aab8", "xc", "km1"));
        // Answered wrong twice, the question stays out of the reopened book.
        errors.finish();
        errors = Cards.open(ErrorTopicActivity.class);
        assertEquals("1", errors.tv_tm_num.getText().toString());

        // Removing the one question left empties the book, so the empty-state layout shows.
        errors.tv_remove.performClick();
        Cards.dialogView(errors, R.id.tv_sure).performClick();
        Cards.settle();
        assertEquals(View.VISIBLE, errors.cl_no_error_topic.getVisibility());
    }

    @Test
    public void aWrongAnswerGoesToTheBookOfTheDefaultLicenceWhenNoneWasChosen() throws Exception {
        Cards.importBank();
        // With both keys removed, the screen must fall back on a licence and subject of its own.
        // The book ErrorTopicActivity opens afterwards still counts the one wrong answer.
        SpUtils.preferences().edit().remove("driveType").remove("practiceKmType").commit();
        MustExamActivity test = Cards.open(MustExamActivity.class);
        Cards.answer(Cards.card(test.answerCardView), false);
        // Moves on from the answered card before settling, so the wrong answer is handed in before
        // the error book is opened.
        test.findViewById(R.id.tv_down).performClick();
        Cards.settle();
        ErrorTopicActivity errors = Cards.open(ErrorTopicActivity.class);
        assertEquals("1", errors.tv_tm_num.getText().toString());
    }
}
