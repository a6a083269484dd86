/*
 * Checks that recording an answer drops that question from the next shuffled load and raises its
 * answer and mistake counts. Each repository call reports through its own Calls instance, and
 * Cards.settle() sits between the calls and every read of loaded, since the results arrive through
 * callbacks.
 */
package com.raldator.drivingtestbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.raldator.drivingtestbook.bean.answer.TimuBean;

import app.data.AnswerHelper;
import app.data.QuestionRepository;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The question bank in Realm: an answer changes what the next load gives. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {

    /** Records one repository call; its transaction runs on Realm's background thread. */
    static class Calls implements QuestionRepository.QuestionCallback {
        /**
         * volatile because onLoaded may run on a thread other than the test's; it stays null until
         * the load reports.
         */
        volatile TimuBean[] loaded;

        public void onLoaded(TimuBean[] list) {
            loaded = list;
        }

        public void onComplete() {
        }

        public void onError(String message) {
            // Turns a repository error into an AssertionError that carries its message, instead of
            // recording it.
            throw new AssertionError(message);
        }
    }

    @Test
    public void anAnsweredQuestionLeavesTheUnansweredSetAndCountsItsMistake() throws Exception {
        Cards.importBank();
        Calls before = new Calls();
        QuestionRepository.loadShuffledQuestions("xc", "danxuan", "km1", before);
        Cards.settle();
        // Needs at least one question in the xc, danxuan, km1 set; the first one is the one
        // answered.
        String id = before.loaded[0].getId();

        // false records a wrong answer, which the mistake count checked below must reflect.
        AnswerHelper.recordAnswer(id, false);
        Calls after = new Calls();
        QuestionRepository.loadShuffledQuestions("xc", "danxuan", "km1", after);
        Calls answered = new Calls();
        QuestionRepository.loadQuestionsByIds(new String[]{id}, answered);
        Cards.settle();
        // With N questions before the answer, the same load now gives N-1.
        assertEquals(before.loaded.length - 1, after.loaded.length);
        assertFalse(Arrays.stream(after.loaded).anyMatch(question -> question.getId().equals(id)));
        // One answer was recorded, so the total is 1, and as it was wrong the mistake count is 1
        // too.
        assertEquals(1, answered.loaded[0].getTotalNum());
        assertEquals(1, answered.loaded[0].getCuoTiTotalNum());
    }
}
