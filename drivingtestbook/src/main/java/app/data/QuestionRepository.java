/*
 * Loads question sets from Realm and keeps the per-mode, per-km id lists that group them. Each
 * method runs one asynchronous transaction on Realm's default instance: results go to
 * QuestionCallback.onLoaded from inside the transaction body on Realm's background thread, and
 * onComplete fires once the transaction commits. Most loaders start from the TikuBean with id
 * "baseTk", take its question ids and narrow them by driveType containing mode, by km and
 * sometimes by tx. So TikuBean lists (importDatabase) and TimuBean rows
 * (AnswerHelper.importTimuData) must be imported first. Collected and error-book lists are
 * TikuBean records keyed by a prefix plus mode and km.
 */
package app.data;

import android.content.Context;
import android.util.Log;

import com.raldator.drivingtestbook.bean.answer.TikuBean;
import com.raldator.drivingtestbook.bean.answer.TimuBean;

import app.util.AppHelper;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import io.realm.RealmQuery;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class QuestionRepository {

    /**
     * Where a method calls onError itself from inside the body (empty result or missing list), the
     * transaction still commits, so onComplete also fires right after that onError.
     */
    public interface QuestionCallback {
        void onLoaded(TimuBean[] list);
        void onComplete();
        void onError(String message);
    }

    /**
     * Used by updateCollect and updateErrorBook; it has the same two-method shape as
     * ImportCallback.
     */
    public interface ActionCallback {
        void onComplete();
        void onError(String message);
    }

    public interface ImportCallback {
        void onComplete();
        void onError(String message);
    }

    public static void importDatabase(Context context, ImportCallback callback) {
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            // baseTiKu is upserted as one JSON array string; the five other assets are parsed with
            // org.json and upserted object by object below.
            r.createOrUpdateAllFromJson(TikuBean.class, AppHelper.readAssetFile("baseTiKu", context));
            String vip500 = AppHelper.readAssetFile("vip500", context);
            String bkzd = AppHelper.readAssetFile("bkzd", context);
            String lnzt = AppHelper.readAssetFile("lnzt", context);
            String mfmj = AppHelper.readAssetFile("mfmj", context);
            String zyt = AppHelper.readAssetFile("zyt", context);
            // All five arrays are built before any is written, so if one asset fails to parse, the
            // JSONException is swallowed and none of the five are stored. The baseTiKu rows
            // already written stay, the transaction commits and onComplete is reported.
            try {
                ArrayList<JSONArray> arrList = new ArrayList<>();
                arrList.add(new JSONArray(vip500));
                arrList.add(new JSONArray(bkzd));
                arrList.add(new JSONArray(lnzt));
                arrList.add(new JSONArray(mfmj));
                arrList.add(new JSONArray(zyt));
                for (int i = 0; i < arrList.size(); i++) {
                    for (int k = 0; k < arrList.get(i).length(); k++) {
                        r.createOrUpdateObjectFromJson(TikuBean.class, arrList.get(i).getJSONObject(k));
                    }
                }
            } catch (JSONException ignored) {
            }
        }, callback::onComplete, error -> callback.onError(error.getMessage()));
    }

    public static void loadPresetExam(String mode, String km, QuestionCallback callback) {
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            RealmQuery<TikuBean> tikuQuery = r.where(TikuBean.class);
            tikuQuery.equalTo("id", "baseTk");
            TikuBean baseTiku = tikuQuery.findFirst();
            Log.e("safsaf", "1");
            // Each preset id becomes a notEqualTo, ANDed with the other conditions, so the bank
            // query leaves them all out and no question appears twice once the presets are
            // prepended.
            String[] presetIds = getPresetIds(mode, km);
            RealmQuery<TimuBean> timuQuery = r.where(TimuBean.class);
            // baseTiku is not null-checked here, unlike the weighted builders, so a missing
            // "baseTk" record throws inside the transaction and is reported through onError.
            timuQuery.in("id", baseTiku.getTimuIdsForArr());
            for (String value : presetIds) {
                timuQuery.notEqualTo("id", value);
            }
            // contains matches mode as a substring of the stored driveType, so one row can serve
            // several modes.
            timuQuery.contains("driveType", mode);
            timuQuery.equalTo("km", km);
            AbstractList<TimuBean> bankQuestions = timuQuery.findAll();
            // This query is not restricted to the baseTk list, so a preset id outside that list
            // still appears if its row matches mode and km.
            RealmQuery<TimuBean> presetQuery = r.where(TimuBean.class);
            presetQuery.in("id", presetIds);
            presetQuery.contains("driveType", mode);
            presetQuery.equalTo("km", km);
            AbstractList<TimuBean> presetQuestions = presetQuery.findAll();
            // Preset questions go first, followed by the rest of the bank
            List<TimuBean> questions = new ArrayList<>(Arrays.asList(bankQuestions.toArray(new TimuBean[0])));
            // The preset questions keep whatever order findAll returns; nothing sorts them to
            // follow the getPresetIds array.
            questions.addAll(0, Arrays.asList(presetQuestions.toArray(new TimuBean[0])));
            Log.e("safsaf", "1" + questions.size());
            // An empty list reports onError from inside the body, and onComplete follows because
            // the transaction still succeeds.
            if (questions.size() > 0) {
                callback.onLoaded(questions.toArray(new TimuBean[0]));
            } else {
                callback.onError("当前题库无题");
            }
        }, () -> callback.onComplete(), error -> callback.onError(error.getMessage()));
    }

    public static void loadShuffledQuestions(String mode, String tx, String km, QuestionCallback callback) {
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            RealmQuery<TikuBean> tikuQuery = r.where(TikuBean.class);
            tikuQuery.equalTo("id", "baseTk");
            TikuBean baseTiku = tikuQuery.findFirst();
            RealmQuery<TimuBean> timuQuery = r.where(TimuBean.class);
            timuQuery.in("id", baseTiku.getTimuIdsForArr());
            timuQuery.equalTo("tx", tx);
            timuQuery.contains("driveType", mode);
            // totalNum == 0 keeps only questions AnswerHelper.recordAnswer has never counted, so
            // every recorded answer removes that question from later calls.
            timuQuery.equalTo("totalNum", 0);
            timuQuery.equalTo("km", km);
            AbstractList<TimuBean> list = timuQuery.findAll();
            List<TimuBean> questions = new ArrayList<>(Arrays.asList(list.toArray(new TimuBean[0])));
            if (questions.size() > 0) {
                ArrayList<TimuBean> base = new ArrayList<>(questions);
                // Collections.shuffle uses its own default Random, so each call delivers a fresh
                // order of the same set.
                Collections.shuffle(base);
                callback.onLoaded(base.toArray(new TimuBean[0]));
            } else {
                callback.onError("当前题库无题");
            }
        }, () -> callback.onComplete(), error -> callback.onError(error.getMessage()));
    }

    /**
     * Same filters as loadShuffledQuestions without the totalNum condition and without shuffling,
     * so already answered questions are included and the order is findAll's.
     */
    public static void loadQuestionsByType(String mode, String tx, String km, QuestionCallback callback) {
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            RealmQuery<TikuBean> tikuQuery = r.where(TikuBean.class);
            tikuQuery.equalTo("id", "baseTk");
            TikuBean baseTiku = tikuQuery.findFirst();
            RealmQuery<TimuBean> timuQuery = r.where(TimuBean.class);
            timuQuery.in("id", baseTiku.getTimuIdsForArr());
            timuQuery.equalTo("tx", tx);
            timuQuery.contains("driveType", mode);
            timuQuery.equalTo("km", km);
            AbstractList<TimuBean> list = timuQuery.findAll();
            List<TimuBean> questions = new ArrayList<>(Arrays.asList(list.toArray(new TimuBean[0])));
            if (questions.size() > 0) {
                callback.onLoaded(questions.toArray(new TimuBean[0]));
            } else {
                callback.onError("当前题库无题");
            }
        }, () -> callback.onComplete(), error -> callback.onError(error.getMessage()));
    }

    /**
     * Draws a random exam from the baseTk questions for mode and km. With km "km4" it takes 10
     * danxuan, 30 panduan and 10 duoxuan, 50 in all, left grouped in that order. Any other km
     * takes 40 danxuan and 60 panduan, 100 in all, and then shuffles them. Each pool must hold at
     * least the requested count, as pickRandom requires.
     */
    public static void buildWeightedExam(String mode, String km, QuestionCallback callback) {
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            ArrayList<TimuBean> rand = new ArrayList<>();
            RealmQuery<TikuBean> tikuQuery = r.where(TikuBean.class);
            tikuQuery.equalTo("id", "baseTk");
            TikuBean baseTiku = tikuQuery.findFirst();
            if (null != baseTiku) {
                RealmQuery<TimuBean> danxuanQuery = r.where(TimuBean.class);
                danxuanQuery.in("id", baseTiku.getTimuIdsForArr());
                danxuanQuery.contains("driveType", mode);
                danxuanQuery.equalTo("km", km);
                danxuanQuery.equalTo("tx", "danxuan");
                AbstractList<TimuBean> danxuan = danxuanQuery.findAll();
                RealmQuery<TimuBean> panduanQuery = r.where(TimuBean.class);
                panduanQuery.in("id", baseTiku.getTimuIdsForArr());
                panduanQuery.contains("driveType", mode);
                panduanQuery.equalTo("km", km);
                panduanQuery.equalTo("tx", "panduan");
                AbstractList<TimuBean> panduan = panduanQuery.findAll();
                // km is compared with equals, so it must not be null; every other value, including
                // an unexpected one, takes the two-pool branch.
                if (km.equals("km4")) {
                    RealmQuery<TimuBean> duoxuanQuery = r.where(TimuBean.class);
                    duoxuanQuery.in("id", baseTiku.getTimuIdsForArr());
                    duoxuanQuery.contains("driveType", mode);
                    duoxuanQuery.equalTo("km", km);
                    duoxuanQuery.equalTo("tx", "duoxuan");
                    AbstractList<TimuBean> duoxuan = duoxuanQuery.findAll();
                    rand.addAll(Arrays.asList(pickRandom(danxuan.toArray(new TimuBean[0]), 10)));
                    rand.addAll(Arrays.asList(pickRandom(panduan.toArray(new TimuBean[0]), 30)));
                    rand.addAll(Arrays.asList(pickRandom(duoxuan.toArray(new TimuBean[0]), 10)));
                } else {
                    rand.addAll(Arrays.asList(pickRandom(danxuan.toArray(new TimuBean[0]), 40)));
                    rand.addAll(Arrays.asList(pickRandom(panduan.toArray(new TimuBean[0]), 60)));
                    for (int i = 0; i < 10; i++) {
                        Collections.shuffle(rand);
                    }
                }
                callback.onLoaded(rand.toArray(new TimuBean[0]));
            } else {
                callback.onError("题库id为空");
            }
        }, () -> callback.onComplete(), error -> callback.onError(error.getMessage()));
    }

    /**
     * Same draw as buildWeightedExam with smaller counts: for "km4" 6 danxuan, 2 panduan and 2
     * duoxuan (10, grouped), otherwise 15 danxuan and 5 panduan (20, shuffled).
     */
    public static void buildWeightedPractice(String mode, String km, QuestionCallback callback) {
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            ArrayList<TimuBean> rand = new ArrayList<>();
            RealmQuery<TikuBean> tikuQuery = r.where(TikuBean.class);
            tikuQuery.equalTo("id", "baseTk");
            TikuBean baseTiku = tikuQuery.findFirst();
            if (null != baseTiku) {
                RealmQuery<TimuBean> danxuanQuery = r.where(TimuBean.class);
                danxuanQuery.in("id", baseTiku.getTimuIdsForArr());
                danxuanQuery.contains("driveType", mode);
                danxuanQuery.equalTo("km", km);
                danxuanQuery.equalTo("tx", "danxuan");
                AbstractList<TimuBean> danxuan = danxuanQuery.findAll();
                RealmQuery<TimuBean> panduanQuery = r.where(TimuBean.class);
                panduanQuery.in("id", baseTiku.getTimuIdsForArr());
                panduanQuery.contains("driveType", mode);
                panduanQuery.equalTo("km", km);
                panduanQuery.equalTo("tx", "panduan");
                AbstractList<TimuBean> panduan = panduanQuery.findAll();
                if (km.equals("km4")) {
                    RealmQuery<TimuBean> duoxuanQuery = r.where(TimuBean.class);
                    duoxuanQuery.in("id", baseTiku.getTimuIdsForArr());
                    duoxuanQuery.contains("driveType", mode);
                    duoxuanQuery.equalTo("km", km);
                    duoxuanQuery.equalTo("tx", "duoxuan");
                    AbstractList<TimuBean> duoxuan = duoxuanQuery.findAll();
                    rand.addAll(Arrays.asList(pickRandom(danxuan.toArray(new TimuBean[0]), 6)));
                    rand.addAll(Arrays.asList(pickRandom(panduan.toArray(new TimuBean[0]), 2)));
                    rand.addAll(Arrays.asList(pickRandom(duoxuan.toArray(new TimuBean[0]), 2)));
                } else {
                    rand.addAll(Arrays.asList(pickRandom(danxuan.toArray(new TimuBean[0]), 15)));
                    rand.addAll(Arrays.asList(pickRandom(panduan.toArray(new TimuBean[0]), 5)));
                    for (int i = 0; i < 10; i++) {
                        Collections.shuffle(rand);
                    }
                }
                callback.onLoaded(rand.toArray(new TimuBean[0]));
            } else {
                callback.onError("题库id为空");
            }
        }, () -> callback.onComplete(), error -> callback.onError(error.getMessage()));
    }

    /**
     * Resolves any TikuBean id to its questions without the mode and km filters. Its two onError
     * messages set a missing list apart from a list whose ids match no stored question.
     */
    public static void loadQuestionsByTikuId(String tikuId, QuestionCallback callback) {
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            RealmQuery<TikuBean> tikuQuery = r.where(TikuBean.class);
            tikuQuery.equalTo("id", tikuId);
            TikuBean tiku = tikuQuery.findFirst();
            if (null != tiku) {
                RealmQuery<TimuBean> timuQuery = r.where(TimuBean.class);
                timuQuery.in("id", tiku.getTimuIdsForArr());
                RealmResults<TimuBean> results = timuQuery.findAll();
                if (results.size() > 0) {
                    callback.onLoaded(new ArrayList<TimuBean>(results).toArray(new TimuBean[0]));
                } else {
                    callback.onError("当前题库无题");
                }
            } else {
                callback.onError("题库id为空");
            }
        }, () -> callback.onComplete(), error -> callback.onError(error.getMessage()));
    }

    /**
     * Ids with no stored row are dropped and a repeated id yields one row, so the array can be
     * shorter than timuIds. Nothing reorders the result to match timuIds.
     */
    public static void loadQuestionsByIds(String[] timuIds, QuestionCallback callback) {
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            RealmQuery<TimuBean> timuQuery = r.where(TimuBean.class);
            timuQuery.in("id", timuIds);
            RealmResults<TimuBean> results = timuQuery.findAll();
            if (results.size() > 0) {
                callback.onLoaded(new ArrayList<TimuBean>(results).toArray(new TimuBean[0]));
            } else {
                callback.onError("当前题库无题");
            }
        }, () -> callback.onComplete(), error -> callback.onError(error.getMessage()));
    }

    /**
     * Unlike the bank loaders, a missing or empty collect_ list is not an error: onLoaded receives
     * an empty array. Because the query uses in, an id stored twice by updateCollect still yields
     * its question once.
     */
    public static void loadCollectedQuestions(String mode, String km, QuestionCallback callback) {
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            RealmQuery<TikuBean> tikuQuery = r.where(TikuBean.class);
            tikuQuery.equalTo("id", "collect_" + mode + "_" + km);
            TikuBean tiku = tikuQuery.findFirst();
            if (null != tiku && tiku.getTimuIds().size() > 0) {
                RealmQuery<TimuBean> timuQuery = r.where(TimuBean.class);
                timuQuery.in("id", tiku.getTimuIdsForArr());
                callback.onLoaded(timuQuery.findAll().toArray(new TimuBean[0]));
            } else {
                callback.onLoaded(new TimuBean[0]);
            }
        }, callback::onComplete, error -> callback.onError(error.getMessage()));
    }

    /**
     * Reads the correct_<mode>_<km> list that updateErrorBook writes, with the same empty-array
     * result as loadCollectedQuestions when it is missing or empty.
     */
    public static void loadErrorBookQuestions(String mode, String km, QuestionCallback callback) {
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            RealmQuery<TikuBean> tikuQuery = r.where(TikuBean.class);
            tikuQuery.equalTo("id", "correct_" + mode + "_" + km);
            TikuBean tiku = tikuQuery.findFirst();
            if (null != tiku && tiku.getTimuIds().size() > 0) {
                RealmQuery<TimuBean> timuQuery = r.where(TimuBean.class);
                timuQuery.in("id", tiku.getTimuIdsForArr());
                callback.onLoaded(timuQuery.findAll().toArray(new TimuBean[0]));
            } else {
                callback.onLoaded(new TimuBean[0]);
            }
        }, () -> callback.onComplete(), error -> callback.onError(error.getMessage()));
    }

    /**
     * Reads the list with id vip500_<mode>_<km>, such as "vip500_xc_km1"; a missing or empty list
     * gives an empty array rather than onError.
     */
    public static void loadVip500(String mode, String km, QuestionCallback callback) {
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            RealmQuery<TikuBean> tikuQuery = r.where(TikuBean.class);
            tikuQuery.equalTo("id", "vip500_" + mode + "_" + km);
            TikuBean tiku = tikuQuery.findFirst();
            if (null != tiku && tiku.getTimuIds().size() > 0) {
                RealmQuery<TimuBean> timuQuery = r.where(TimuBean.class);
                timuQuery.in("id", tiku.getTimuIdsForArr());
                RealmResults<TimuBean> results = timuQuery.findAll();
                callback.onLoaded(new ArrayList<TimuBean>(results).toArray(new TimuBean[0]));
            } else {
                callback.onLoaded(new TimuBean[0]);
            }
        }, () -> callback.onComplete(), error -> callback.onError(error.getMessage()));
    }

    public static void loadVip500Reversed(String mode, String km, QuestionCallback callback) {
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            RealmQuery<TikuBean> tikuQuery = r.where(TikuBean.class);
            tikuQuery.equalTo("id", "vip500_" + mode + "_" + km);
            TikuBean tiku = tikuQuery.findFirst();
            if (null != tiku && tiku.getTimuIds().size() > 0) {
                RealmQuery<TimuBean> timuQuery = r.where(TimuBean.class);
                timuQuery.in("id", tiku.getTimuIdsForArr());
                RealmResults<TimuBean> results = timuQuery.findAll();
                ArrayList<TimuBean> list = new ArrayList<>(results);
                // Reversing the copied results returns the same set as loadVip500 in the opposite
                // order.
                Collections.reverse(list);
                callback.onLoaded(list.toArray(new TimuBean[0]));
            } else {
                callback.onLoaded(new TimuBean[0]);
            }
        }, () -> callback.onComplete(), error -> callback.onError(error.getMessage()));
    }

    /**
     * Only questions whose pic is non-empty are kept.
     */
    public static void loadQuestionsWithPic(String mode, String km, QuestionCallback callback) {
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            RealmQuery<TikuBean> tikuQuery = r.where(TikuBean.class);
            tikuQuery.equalTo("id", "baseTk");
            TikuBean baseTiku = tikuQuery.findFirst();
            // Unlike loadPresetExam, a missing baseTk record is caught here and reported through
            // onError instead of throwing in the query.
            if (null != baseTiku) {
                RealmQuery<TimuBean> timuQuery = r.where(TimuBean.class);
                timuQuery.in("id", baseTiku.getTimuIdsForArr());
                timuQuery.contains("driveType", mode);
                timuQuery.equalTo("km", km);
                timuQuery.isNotEmpty("pic");
                RealmResults<TimuBean> results = timuQuery.findAll();
                callback.onLoaded(new ArrayList<TimuBean>(results).toArray(new TimuBean[0]));
            } else {
                callback.onError("题库id为空");
            }
        }, () -> callback.onComplete(), error -> callback.onError(error.getMessage()));
    }

    public static void loadQuestionsWithoutPic(String mode, String km, QuestionCallback callback) {
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            RealmQuery<TikuBean> tikuQuery = r.where(TikuBean.class);
            tikuQuery.equalTo("id", "baseTk");
            TikuBean baseTiku = tikuQuery.findFirst();
            if (null != baseTiku) {
                RealmQuery<TimuBean> timuQuery = r.where(TimuBean.class);
                timuQuery.in("id", baseTiku.getTimuIdsForArr());
                timuQuery.contains("driveType", mode);
                timuQuery.equalTo("km", km);
                // isEmpty selects the rows whose pic is the empty string, the ones
                // loadQuestionsWithPic leaves out.
                timuQuery.isEmpty("pic");
                RealmResults<TimuBean> results = timuQuery.findAll();
                callback.onLoaded(new ArrayList<TimuBean>(results).toArray(new TimuBean[0]));
            } else {
                callback.onError("题库id为空");
            }
        }, () -> callback.onComplete(), error -> callback.onError(error.getMessage()));
    }

    /**
     * add true adds the question to the collect list and add false removes it. When there is no
     * list and add is false, nothing is written. Adding does not check for an existing entry, so
     * calling twice stores the id twice.
     */
    public static void updateCollect(String timuId, String mode, String km, boolean add, ActionCallback callback) {
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            RealmQuery<TikuBean> tikuQuery = r.where(TikuBean.class);
            tikuQuery.equalTo("id", "collect_" + mode + "_" + km);
            TikuBean tiku = tikuQuery.findFirst();
            // A new TikuBean is unmanaged and only reaches the database through insertOrUpdate
            // below. For an existing managed record, the list edits are already written inside the
            // transaction, and insertOrUpdate keeps them.
            if (tiku == null) {
                if (!add) return;
                tiku = new TikuBean();
                tiku.setId("collect_" + mode + "_" + km);
                RealmList<String> newIds = new RealmList<>();
                newIds.add(timuId);
                tiku.setTimuIds(newIds);
            } else {
                if (add) {
                    tiku.getTimuIds().add(timuId);
                } else {
                    // RealmList.remove(Object) drops only the first occurrence: with ids ["a",
                    // "a"], removing "a" leaves ["a"], and isCollected still returns true.
                    tiku.getTimuIds().remove(timuId);
                }
            }
            r.insertOrUpdate(tiku);
        }, callback::onComplete, error -> callback.onError(error.getMessage()));
    }

    /**
     * Keeps the error book, stored as the correct_ list: a wrong answer (isCorrect false) adds the
     * question and a right one removes it. No list is created for a right answer.
     */
    public static void updateErrorBook(String timuId, String mode, String km, boolean isCorrect, ActionCallback callback) {
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            RealmQuery<TikuBean> tikuQuery = r.where(TikuBean.class);
            tikuQuery.equalTo("id", "correct_" + mode + "_" + km);
            TikuBean tiku = tikuQuery.findFirst();
            if (tiku == null) {
                if (isCorrect) return;
                tiku = new TikuBean();
                tiku.setId("correct_" + mode + "_" + km);
                RealmList<String> newIds = new RealmList<>();
                newIds.add(timuId);
                tiku.setTimuIds(newIds);
            } else {
                if (isCorrect) {
                    // removeAll with a singleton drops every copy: after two wrong answers the
                    // list holds the id twice, and one right answer clears both.
                    tiku.getTimuIds().removeAll(Collections.singleton(timuId));
                } else {
                    tiku.getTimuIds().add(timuId);
                }
            }
            r.insertOrUpdate(tiku);
        }, callback::onComplete, error -> callback.onError(error.getMessage()));
    }

    // Fixed question ids that are always placed at the front of the preset exam
    public static String[] getPresetIds(String mode, String km) {
        // Each known mode has two arrays, one for km "km1" and one for every other km value, so
        // "km4" and any unexpected km share the second.
        switch (mode) {
            case "xc":
                if (km.equals("km1")) {
                    return new String[]{
                            "7aab8",
                            "bbe12",
                            "ec509",
                            "aa190",
                            "5458c"
                    };
                } else {
                    return new String[]{
                            "1c1fa",
                            "8eda8",
                            "5e748",
                            "6112b",
                            "a579e"
                    };
                }

            case "kc":
                if (km.equals("km1")) {
                    return new String[]{
                            "45ff2",
                            "4aa6c",
                            "a27ac",
                            "df1fc",
                            "3b0fc"
                    };
                } else {
                    return new String[]{
                            "e9c65",
                            "ff08b",
                            "b2be8",
                            "c68fc",
                            "b309b"
                    };
                }
            case "hc":
                if (km.equals("km1")) {
                    return new String[]{
                            "a27ac",
                            "06ec7",
                            "dbb32",
                            "01ea3",
                            "4fac5"
                    };
                } else {
                    return new String[]{
                            "0202c",
                            "f8f59",
                            "c7890",
                            "87ad2",
                            "ca436",
                    };
                }
        }
        // An unknown mode gets an empty array, so loadPresetExam adds no exclusions and puts no
        // questions in front.
        return new String[]{};
    }

    // Picks count distinct entries at random by swapping each picked slot with the last unpicked
    // one
    public static TimuBean[] pickRandom(TimuBean[] arr, int count) {
        // A null array gives an empty result, but an empty array with count above zero still
        // enters the loop below.
        if (arr == null) return new TimuBean[0];
        // pool is the working copy that gets overwritten, so the caller's array is never changed.
        TimuBean[] pool = Arrays.copyOfRange(arr, 0, arr.length);
        List<TimuBean> rand = new ArrayList<>();
        int pos;
        // end stays at arr.length; the live range shrinks through end - rand.size() as picks are
        // made.
        int end = arr.length;
        // Loops until count entries are picked with no check against arr.length. If count exceeds
        // the array size the range reaches zero, the index goes out of bounds and the transaction
        // fails into onError.
        while (rand.size() < count) {
            // With five entries and count 2, the first pass draws pos from 0 to 4; say 1, so
            // pool[1] is taken and rand holds one. pool[1] then receives pool[4]. The second pass
            // draws from 0 to 3, which now hold exactly the four untaken entries.
            pos = (int) Math.floor(Math.random() * (end - rand.size()));
            rand.add(pool[pos]);
            // Moving the last in-range entry into the taken slot keeps every unpicked entry below
            // the new bound, so no entry can be drawn twice.
            pool[pos] = pool[end - rand.size()];
        }
        return rand.toArray(new TimuBean[0]);
    }
}
