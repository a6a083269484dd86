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

    public interface QuestionCallback {
        void onLoaded(TimuBean[] list);
        void onComplete();
        void onError(String message);
    }

    public interface ActionCallback {
        void onComplete();
        void onError(String message);
    }

    public interface ImportCallback {
        void onComplete();
        void onError(String message);
    }

    /**
     * Loads the base bank and then the five extra bank files into TikuBean records, merging on the
     * primary key. Running it again updates records instead of duplicating them.
     */
    public static void importDatabase(Context context, ImportCallback callback) {
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            r.createOrUpdateAllFromJson(TikuBean.class, AppHelper.readAssetFile("baseTiKu", context));
            String vip500 = AppHelper.readAssetFile("vip500", context);
            String bkzd = AppHelper.readAssetFile("bkzd", context);
            String lnzt = AppHelper.readAssetFile("lnzt", context);
            String mfmj = AppHelper.readAssetFile("mfmj", context);
            String zyt = AppHelper.readAssetFile("zyt", context);
            // A malformed extra file stops the loop at that point with no error. Records already
            // written stay in the transaction, and onComplete still fires.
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

    /**
     * Loads every question in the base bank that matches the drive type and km, with that
     * combination's preset ids at the front. An empty result goes to onError rather than to
     * onLoaded with an empty array.
     */
    public static void loadPresetExam(String mode, String km, QuestionCallback callback) {
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            RealmQuery<TikuBean> q = r.where(TikuBean.class);
            q.equalTo("id", "baseTk");
            TikuBean temp = q.findFirst();
            Log.e("safsaf", "1");
            String[] presetIds = getPresetIds(mode, km);
            RealmQuery<TimuBean> q2 = r.where(TimuBean.class);
            // temp is not null-checked here, unlike the weighted builders, so a missing "baseTk"
            // record throws inside the transaction and is reported through onError.
            q2.in("id", temp.getTimuIdsForArr());
            // Each notEqualTo is added to the same query, so every preset id is excluded from the
            // bank results and no question shows up twice.
            for (String value : presetIds) {
                q2.notEqualTo("id", value);
            }
            q2.contains("driveType", mode);
            q2.equalTo("km", km);
            AbstractList<TimuBean> results1 = q2.findAll();
            RealmQuery<TimuBean> q3 = r.where(TimuBean.class);
            q3.in("id", presetIds);
            q3.contains("driveType", mode);
            q3.equalTo("km", km);
            AbstractList<TimuBean> list = q3.findAll();
            // Preset questions go first, followed by the rest of the bank
            List<TimuBean> rand = new ArrayList<>(Arrays.asList(results1.toArray(new TimuBean[0])));
            // Inserting at index 0 puts the preset questions ahead of the bank questions. With 5
            // preset ids and 95 other matches the result holds the 5 presets first, then the 95.
            rand.addAll(0, Arrays.asList(list.toArray(new TimuBean[0])));
            Log.e("safsaf", "1" + rand.size());
            if (rand.size() > 0) {
                callback.onLoaded(rand.toArray(new TimuBean[0]));
            } else {
                callback.onError("当前题库无题");
            }
        }, () -> callback.onComplete(), error -> callback.onError(error.getMessage()));
    }

    /**
     * Returns the questions of one type (tx) in random order, limited to those never answered.
     */
    public static void loadShuffledQuestions(String mode, String tx, String km, QuestionCallback callback) {
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            RealmQuery<TikuBean> q = r.where(TikuBean.class);
            q.equalTo("id", "baseTk");
            TikuBean temp = q.findFirst();
            RealmQuery<TimuBean> q2 = r.where(TimuBean.class);
            q2.in("id", temp.getTimuIdsForArr());
            q2.equalTo("tx", tx);
            q2.contains("driveType", mode);
            // Only questions with a totalNum of 0 are kept, meaning ones recordAnswer has never
            // counted.
            q2.equalTo("totalNum", 0);
            q2.equalTo("km", km);
            AbstractList<TimuBean> list = q2.findAll();
            List<TimuBean> rand = new ArrayList<>(Arrays.asList(list.toArray(new TimuBean[0])));
            if (rand.size() > 0) {
                ArrayList<TimuBean> base = new ArrayList<>(rand);
                Collections.shuffle(base);
                callback.onLoaded(base.toArray(new TimuBean[0]));
            } else {
                callback.onError("当前题库无题");
            }
        }, () -> callback.onComplete(), error -> callback.onError(error.getMessage()));
    }

    /**
     * Same filter as loadShuffledQuestions without the totalNum check, returned in query order.
     */
    public static void loadQuestionsByType(String mode, String tx, String km, QuestionCallback callback) {
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            RealmQuery<TikuBean> q = r.where(TikuBean.class);
            q.equalTo("id", "baseTk");
            TikuBean temp = q.findFirst();
            RealmQuery<TimuBean> q2 = r.where(TimuBean.class);
            q2.in("id", temp.getTimuIdsForArr());
            q2.equalTo("tx", tx);
            q2.contains("driveType", mode);
            q2.equalTo("km", km);
            AbstractList<TimuBean> list = q2.findAll();
            List<TimuBean> rand = new ArrayList<>(Arrays.asList(list.toArray(new TimuBean[0])));
            if (rand.size() > 0) {
                callback.onLoaded(rand.toArray(new TimuBean[0]));
            } else {
                callback.onError("当前题库无题");
            }
        }, () -> callback.onComplete(), error -> callback.onError(error.getMessage()));
    }

    /**
     * Builds an exam from the base bank. km4 takes 10 danxuan, 30 panduan and 10 duoxuan, 50 in
     * total, grouped by type. Other km values take 40 danxuan and 60 panduan, 100 in total, then
     * shuffle them together. Each pool must hold at least its count, or pickRandom fails.
     */
    public static void buildWeightedExam(String mode, String km, QuestionCallback callback) {
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            ArrayList<TimuBean> rand = new ArrayList<>();
            RealmQuery<TikuBean> q = r.where(TikuBean.class);
            q.equalTo("id", "baseTk");
            TikuBean temp = q.findFirst();
            if (null != temp) {
                RealmQuery<TimuBean> q2 = r.where(TimuBean.class);
                q2.in("id", temp.getTimuIdsForArr());
                q2.contains("driveType", mode);
                q2.equalTo("km", km);
                q2.equalTo("tx", "danxuan");
                AbstractList<TimuBean> danxuan = q2.findAll();
                RealmQuery<TimuBean> q3 = r.where(TimuBean.class);
                q3.in("id", temp.getTimuIdsForArr());
                q3.contains("driveType", mode);
                q3.equalTo("km", km);
                q3.equalTo("tx", "panduan");
                AbstractList<TimuBean> panduan = q3.findAll();
                // Only km4 draws duoxuan questions and keeps them in type groups; the other branch
                // mixes the types.
                if (km.equals("km4")) {
                    RealmQuery<TimuBean> q4 = r.where(TimuBean.class);
                    q4.in("id", temp.getTimuIdsForArr());
                    q4.contains("driveType", mode);
                    q4.equalTo("km", km);
                    q4.equalTo("tx", "duoxuan");
                    AbstractList<TimuBean> duoxuan = q4.findAll();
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
     * Smaller practice set with the same structure as buildWeightedExam. km4 takes 6 danxuan, 2
     * panduan and 2 duoxuan, 10 in total. Other km values take 15 danxuan and 5 panduan, 20 in
     * total.
     */
    public static void buildWeightedPractice(String mode, String km, QuestionCallback callback) {
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            ArrayList<TimuBean> rand = new ArrayList<>();
            RealmQuery<TikuBean> q = r.where(TikuBean.class);
            q.equalTo("id", "baseTk");
            TikuBean temp = q.findFirst();
            if (null != temp) {
                RealmQuery<TimuBean> q2 = r.where(TimuBean.class);
                q2.in("id", temp.getTimuIdsForArr());
                q2.contains("driveType", mode);
                q2.equalTo("km", km);
                q2.equalTo("tx", "danxuan");
                AbstractList<TimuBean> danxuan = q2.findAll();
                RealmQuery<TimuBean> q3 = r.where(TimuBean.class);
                q3.in("id", temp.getTimuIdsForArr());
                q3.contains("driveType", mode);
                q3.equalTo("km", km);
                q3.equalTo("tx", "panduan");
                AbstractList<TimuBean> panduan = q3.findAll();
                if (km.equals("km4")) {
                    RealmQuery<TimuBean> q4 = r.where(TimuBean.class);
                    q4.in("id", temp.getTimuIdsForArr());
                    q4.contains("driveType", mode);
                    q4.equalTo("km", km);
                    q4.equalTo("tx", "duoxuan");
                    AbstractList<TimuBean> duoxuan = q4.findAll();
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
     * Unlike the id-keyed loaders, a missing record and an empty result are reported as two
     * different errors.
     */
    public static void loadQuestionsByTikuId(String tikuId, QuestionCallback callback) {
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            RealmQuery<TikuBean> q = r.where(TikuBean.class);
            q.equalTo("id", tikuId);
            TikuBean tiku = q.findFirst();
            if (null != tiku) {
                RealmQuery<TimuBean> q2 = r.where(TimuBean.class);
                q2.in("id", tiku.getTimuIdsForArr());
                RealmResults<TimuBean> realmResultList2 = q2.findAll();
                if (realmResultList2.size() > 0) {
                    callback.onLoaded(new ArrayList<TimuBean>(realmResultList2).toArray(new TimuBean[0]));
                } else {
                    callback.onError("当前题库无题");
                }
            } else {
                callback.onError("题库id为空");
            }
        }, () -> callback.onComplete(), error -> callback.onError(error.getMessage()));
    }

    public static void loadQuestionsByIds(String[] timuIds, QuestionCallback callback) {
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            RealmQuery<TimuBean> q2 = r.where(TimuBean.class);
            q2.in("id", timuIds);
            RealmResults<TimuBean> realmResultList2 = q2.findAll();
            if (realmResultList2.size() > 0) {
                callback.onLoaded(new ArrayList<TimuBean>(realmResultList2).toArray(new TimuBean[0]));
            } else {
                callback.onError("当前题库无题");
            }
        }, () -> callback.onComplete(), error -> callback.onError(error.getMessage()));
    }

    /**
     * A missing or empty collect list gives onLoaded with an empty array, never onError.
     */
    public static void loadCollectedQuestions(String mode, String km, QuestionCallback callback) {
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            RealmQuery<TikuBean> q = r.where(TikuBean.class);
            q.equalTo("id", "collect_" + mode + "_" + km);
            TikuBean tiku = q.findFirst();
            // The id pattern "collect_" + mode + "_" + km must match the one written by
            // updateCollect and read by isCollected.
            if (null != tiku && tiku.getTimuIds().size() > 0) {
                RealmQuery<TimuBean> q2 = r.where(TimuBean.class);
                q2.in("id", tiku.getTimuIdsForArr());
                callback.onLoaded(q2.findAll().toArray(new TimuBean[0]));
            } else {
                callback.onLoaded(new TimuBean[0]);
            }
        }, callback::onComplete, error -> callback.onError(error.getMessage()));
    }

    public static void loadErrorBookQuestions(String mode, String km, QuestionCallback callback) {
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            RealmQuery<TikuBean> q = r.where(TikuBean.class);
            q.equalTo("id", "correct_" + mode + "_" + km);
            TikuBean tiku = q.findFirst();
            if (null != tiku && tiku.getTimuIds().size() > 0) {
                RealmQuery<TimuBean> q2 = r.where(TimuBean.class);
                q2.in("id", tiku.getTimuIdsForArr());
                callback.onLoaded(q2.findAll().toArray(new TimuBean[0]));
            } else {
                callback.onLoaded(new TimuBean[0]);
            }
        }, () -> callback.onComplete(), error -> callback.onError(error.getMessage()));
    }

    public static void loadVip500(String mode, String km, QuestionCallback callback) {
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            RealmQuery<TikuBean> q = r.where(TikuBean.class);
            q.equalTo("id", "vip500_" + mode + "_" + km);
            TikuBean tiku = q.findFirst();
            if (null != tiku && tiku.getTimuIds().size() > 0) {
                RealmQuery<TimuBean> q2 = r.where(TimuBean.class);
                q2.in("id", tiku.getTimuIdsForArr());
                RealmResults<TimuBean> results = q2.findAll();
                callback.onLoaded(new ArrayList<TimuBean>(results).toArray(new TimuBean[0]));
            } else {
                callback.onLoaded(new TimuBean[0]);
            }
        }, () -> callback.onComplete(), error -> callback.onError(error.getMessage()));
    }

    /**
     * Same as loadVip500 but with the query results in reverse order.
     */
    public static void loadVip500Reversed(String mode, String km, QuestionCallback callback) {
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            RealmQuery<TikuBean> q = r.where(TikuBean.class);
            q.equalTo("id", "vip500_" + mode + "_" + km);
            TikuBean tiku = q.findFirst();
            if (null != tiku && tiku.getTimuIds().size() > 0) {
                RealmQuery<TimuBean> q2 = r.where(TimuBean.class);
                q2.in("id", tiku.getTimuIdsForArr());
                RealmResults<TimuBean> results = q2.findAll();
                ArrayList<TimuBean> list = new ArrayList<>(results);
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
            RealmQuery<TikuBean> q = r.where(TikuBean.class);
            q.equalTo("id", "baseTk");
            TikuBean temp = q.findFirst();
            if (null != temp) {
                RealmQuery<TimuBean> q2 = r.where(TimuBean.class);
                q2.in("id", temp.getTimuIdsForArr());
                q2.contains("driveType", mode);
                q2.equalTo("km", km);
                q2.isNotEmpty("pic");
                RealmResults<TimuBean> results = q2.findAll();
                callback.onLoaded(new ArrayList<TimuBean>(results).toArray(new TimuBean[0]));
            } else {
                callback.onError("题库id为空");
            }
        }, () -> callback.onComplete(), error -> callback.onError(error.getMessage()));
    }

    /**
     * The counterpart of loadQuestionsWithPic: only questions with an empty pic.
     */
    public static void loadQuestionsWithoutPic(String mode, String km, QuestionCallback callback) {
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            RealmQuery<TikuBean> q = r.where(TikuBean.class);
            q.equalTo("id", "baseTk");
            TikuBean temp = q.findFirst();
            if (null != temp) {
                RealmQuery<TimuBean> q2 = r.where(TimuBean.class);
                q2.in("id", temp.getTimuIdsForArr());
                q2.contains("driveType", mode);
                q2.equalTo("km", km);
                q2.isEmpty("pic");
                RealmResults<TimuBean> results = q2.findAll();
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
            RealmQuery<TikuBean> q = r.where(TikuBean.class);
            q.equalTo("id", "collect_" + mode + "_" + km);
            TikuBean tiku = q.findFirst();
            if (tiku == null) {
                // Returning out of the transaction lambda leaves nothing to commit, and onComplete
                // still runs.
                if (!add) return;
                tiku = new TikuBean();
                tiku.setId("collect_" + mode + "_" + km);
                RealmList<String> new_ids = new RealmList<>();
                new_ids.add(timuId);
                tiku.setTimuIds(new_ids);
            } else {
                if (add) {
                    tiku.getTimuIds().add(timuId);
                } else {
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
            RealmQuery<TikuBean> q = r.where(TikuBean.class);
            q.equalTo("id", "correct_" + mode + "_" + km);
            TikuBean tiku = q.findFirst();
            if (tiku == null) {
                if (isCorrect) return;
                tiku = new TikuBean();
                tiku.setId("correct_" + mode + "_" + km);
                RealmList<String> new_ids = new RealmList<>();
                new_ids.add(timuId);
                tiku.setTimuIds(new_ids);
            } else {
                if (isCorrect) {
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
        return new String[]{};
    }

    // Picks val distinct entries at random by swapping each picked slot with the last unpicked one
    public static TimuBean[] pickRandom(TimuBean[] arr, int val) {
        // A null array gives an empty result, but an empty array with val above zero still enters
        // the loop below.
        if (arr == null) return new TimuBean[0];
        TimuBean[] num = Arrays.copyOfRange(arr, 0, arr.length);
        // data is read only for its length; num is the working copy that gets overwritten, so the
        // caller's array is never changed.
        TimuBean[] data = Arrays.copyOfRange(arr, 0, arr.length);
        List<TimuBean> rand = new ArrayList<>();
        int pos;
        int end = data.length;
        int r;
        // Loops until val entries are picked with no check against arr.length. If val exceeds the
        // array size the range reaches zero, the index goes out of bounds and the transaction
        // fails into onError.
        while (rand.size() < val) {
            r = (int) Math.floor(Math.random() * (end - rand.size()));
            pos = r;
            rand.add(num[pos]);
            num[pos] = num[end - rand.size()];
        }
        return rand.toArray(new TimuBean[0]);
    }
}
