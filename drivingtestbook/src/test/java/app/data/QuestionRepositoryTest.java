package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.raldator.drivingtestbook.bean.answer.TikuBean;
import com.raldator.drivingtestbook.bean.answer.TimuBean;

import app.util.AppHelper;

import io.realm.Realm;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The question bank as the app imports it into Realm and loads it back. */
@RunWith(RobolectricTestRunner.class)
public class QuestionRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Records one call of the repository; its transaction runs off the main thread. */
    static class Calls implements QuestionRepository.QuestionCallback, QuestionRepository.ActionCallback,
            QuestionRepository.ImportCallback, AnswerHelper.VoidCallback {
        volatile TimuBean[] loaded;
        volatile String error;
        volatile boolean done;

        public void onLoaded(TimuBean[] list) {
            loaded = list;
        }

        public void onComplete() {
            done = true;
        }

        public void onError(String message) {
            error = message;
            done = true;
        }

        /** Runs the main looper until the callbacks posted to it have come. */
        Calls await() throws InterruptedException {
            for (int i = 0; i < 500 && !done; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(done);
            return this;
        }

        List<String> ids() {
            return Arrays.stream(loaded).map(TimuBean::getId).collect(Collectors.toList());
        }
    }

    @Before
    public void importBank() throws Exception {
        Realm.getDefaultInstance().deleteAll();
        Calls timu = new Calls();
        AnswerHelper.importTimuData(context, timu);
        assertNull(timu.await().error);
        Calls tiku = new Calls();
        QuestionRepository.importDatabase(context, tiku);
        assertNull(tiku.await().error);
    }

    /** The ids of the bundled questions of xc km1 with or without a picture. */
    private HashSet<String> xcKm1(boolean withPic) throws Exception {
        HashSet<String> ids = new HashSet<>();
        JSONArray timu = new JSONArray(AppHelper.readAssetFile("timu", context));
        for (int i = 0; i < timu.length(); i++) {
            JSONObject q = timu.getJSONObject(i);
            if (q.getString("driveType").contains("xc") && q.getString("km").equals("km1")
                    && q.optString("pic").isEmpty() != withPic) {
                ids.add(q.getString("id"));
            }
        }
        return ids;
    }

    @Test
    public void loadersPickTheBanksQuestionsByTypeSubjectAndPicture() throws Exception {
        Calls preset = new Calls();
        QuestionRepository.loadPresetExam("xc", "km1", preset);
        List<String> ids = preset.await().ids();
        String[] presetIds = QuestionRepository.getPresetIds("xc", "km1");
        assertEquals(new HashSet<>(Arrays.asList(presetIds)), new HashSet<>(ids.subList(0, presetIds.length)));
        HashSet<String> all = xcKm1(true);
        all.addAll(xcKm1(false));
        assertEquals(all.size(), ids.size());
        assertEquals(all, new HashSet<>(ids));

        Calls withPic = new Calls();
        QuestionRepository.loadQuestionsWithPic("xc", "km1", withPic);
        assertEquals(xcKm1(true), new HashSet<>(withPic.await().ids()));
        Calls withoutPic = new Calls();
        QuestionRepository.loadQuestionsWithoutPic("xc", "km1", withoutPic);
        assertEquals(xcKm1(false), new HashSet<>(withoutPic.await().ids()));
    }

    @Test
    public void answersAndCollectionsAreStoredAndSeenByTheNextLoad() throws Exception {
        Calls shuffled = new Calls();
        QuestionRepository.loadShuffledQuestions("xc", "danxuan", "km1", shuffled);
        String id = shuffled.await().loaded[0].getId();
        int unanswered = shuffled.loaded.length;

        // Async transactions run one after another, so the next load sees the answer.
        AnswerHelper.recordAnswer(id, false);
        Calls again = new Calls();
        QuestionRepository.loadShuffledQuestions("xc", "danxuan", "km1", again);
        assertEquals(unanswered - 1, again.await().loaded.length);
        assertFalse(again.ids().contains(id));
        Calls byIds = new Calls();
        QuestionRepository.loadQuestionsByIds(new String[]{id}, byIds);
        TimuBean answered = byIds.await().loaded[0];
        assertEquals(1, answered.getTotalNum());
        assertEquals(1, answered.getCuoTiTotalNum());

        assertFalse(AnswerHelper.isCollected(id, "xc", "km1"));
        for (boolean add : new boolean[]{true, true, false}) {
            Calls collect = new Calls();
            QuestionRepository.updateCollect(id, "xc", "km1", add, collect);
            assertNull(collect.await().error);
        }
        // Collected twice, removed once: the one row of the list keeps the id once.
        assertTrue(AnswerHelper.isCollected(id, "xc", "km1"));
        Calls collected = new Calls();
        QuestionRepository.loadCollectedQuestions("xc", "km1", collected);
        assertEquals(Arrays.asList(id), collected.await().ids());
        assertEquals(1, Realm.getDefaultInstance().where(TikuBean.class).equalTo("id", "collect_xc_km1").findAll().size());
    }

    @Test
    public void reimportingRestoresTheListsAndRefusesStoredQuestions() throws Exception {
        Realm.getDefaultInstance().executeTransaction(realm ->
                realm.where(TikuBean.class).equalTo("id", "baseTk").findFirst().getTimuIds().clear());
        Calls tiku = new Calls();
        QuestionRepository.importDatabase(context, tiku);
        assertNull(tiku.await().error);
        assertEquals(1, Realm.getDefaultInstance().where(TikuBean.class).equalTo("id", "baseTk").findAll().size());

        // The questions are created, not updated: a second import fails on the first stored id.
        Calls timu = new Calls();
        AnswerHelper.importTimuData(context, timu);
        assertNotNull(timu.await().error);
        Calls bank = new Calls();
        QuestionRepository.loadQuestionsByTikuId("baseTk", bank);
        assertEquals(new JSONArray(AppHelper.readAssetFile("timu", context)).length(), bank.await().loaded.length);
    }
}
