package com.raldator.drivingtestbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.raldator.drivingtestbook.bean.answer.TikuBean;
import com.raldator.drivingtestbook.bean.answer.TimuBean;

import app.data.AnswerHelper;
import app.data.QuestionRepository;
import app.util.AppHelper;

import io.realm.Realm;

import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The question bank in Realm: what an answer and a re-import change for the next load. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {

    /** Records one repository call; its transaction runs on Realm's background thread. */
    static class Calls implements QuestionRepository.QuestionCallback, QuestionRepository.ImportCallback,
            AnswerHelper.VoidCallback {
        volatile TimuBean[] loaded;
        volatile String error;

        public void onLoaded(TimuBean[] list) {
            loaded = list;
        }

        public void onComplete() {
        }

        public void onError(String message) {
            error = message;
        }
    }

    @Test
    public void anAnsweredQuestionLeavesTheUnansweredSetAndCountsItsMistake() throws Exception {
        Cards.importBank();
        Calls before = new Calls();
        QuestionRepository.loadShuffledQuestions("xc", "danxuan", "km1", before);
        Cards.settle();
        String id = before.loaded[0].getId();

        AnswerHelper.recordAnswer(id, false);
        Calls after = new Calls();
        QuestionRepository.loadShuffledQuestions("xc", "danxuan", "km1", after);
        Calls answered = new Calls();
        QuestionRepository.loadQuestionsByIds(new String[]{id}, answered);
        Cards.settle();
        assertEquals(before.loaded.length - 1, after.loaded.length);
        assertFalse(Arrays.stream(after.loaded).anyMatch(question -> question.getId().equals(id)));
        assertEquals(1, answered.loaded[0].getTotalNum());
        assertEquals(1, answered.loaded[0].getCuoTiTotalNum());
    }

    @Test
    public void aReimportRestoresTheBankListsAndRefusesTheStoredQuestions() throws Exception {
        Cards.importBank();
        Realm.getDefaultInstance().executeTransaction(realm ->
                realm.where(TikuBean.class).equalTo("id", "baseTk").findFirst().getTimuIds().clear());
        Calls lists = new Calls();
        QuestionRepository.importDatabase(RuntimeEnvironment.getApplication(), lists);
        Calls questions = new Calls();
        AnswerHelper.importTimuData(RuntimeEnvironment.getApplication(), questions);
        Calls bank = new Calls();
        QuestionRepository.loadQuestionsByTikuId("baseTk", bank);
        Cards.settle();
        assertNull(lists.error);
        assertEquals(1, Realm.getDefaultInstance().where(TikuBean.class).equalTo("id", "baseTk").findAll().size());
        // The questions are created, not updated: a second import fails on the first stored id.
        assertNotNull(questions.error);
        assertEquals(new JSONArray(AppHelper.readAssetFile("timu", RuntimeEnvironment.getApplication())).length(),
                bank.loaded.length);
    }
}
