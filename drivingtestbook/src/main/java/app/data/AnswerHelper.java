/*
 * Reads and writes question data through Realm's default instance for answering. The JSON import
 * and the answer counters run in asynchronous transactions. The membership checks run as plain
 * queries on the calling thread, so they see whatever the last committed transaction left. The id
 * lists they read are keyed as a prefix plus mode and km and are kept by QuestionRepository, and
 * the counters written here feed its totalNum filter.
 */
package app.data;

import android.content.Context;

import com.raldator.drivingtestbook.bean.answer.AnswerBean;
import com.raldator.drivingtestbook.bean.answer.TikuBean;
import com.raldator.drivingtestbook.bean.answer.TimuBean;

import app.util.AppHelper;

import io.realm.Realm;

import io.realm.RealmQuery;

public class AnswerHelper {

    /**
     * Receives the outcome of importTimuData: onComplete once the transaction commits, onError
     * with the exception's message otherwise.
     */
    public interface VoidCallback {
        void onComplete();
        void onError(String message);
    }

    public static void importTimuData(Context context, VoidCallback callback) {
        // createOrUpdateAllFromJson updates rows whose primary key already exists, so running the
        // import again refreshes them instead of adding copies. An exception thrown anywhere in
        // this body cancels the transaction and reaches onError.
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            r.createOrUpdateAllFromJson(TimuBean.class, AppHelper.readAssetFile("timu", context));
        }, callback::onComplete, error -> callback.onError(error.getMessage()));
    }

    /**
     * Looks up the list with id collect_<mode>_<km>; mode "xc" and km "km1" give "collect_xc_km1".
     * The second query needs the id both in that list and matching a stored TimuBean, so a listed
     * id whose question row is gone reads as not collected. A missing or empty list returns false
     * without querying questions.
     */
    public static boolean isCollected(String timuId, String mode, String km) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<TikuBean> tikuQuery = realm.where(TikuBean.class);
        tikuQuery.equalTo("id", "collect_" + mode + "_" + km);
        TikuBean tiku = tikuQuery.findFirst();
        if (null != tiku && tiku.getTimuIds().size() > 0) {
            RealmQuery<TimuBean> timuQuery = realm.where(TimuBean.class);
            timuQuery.in("id", tiku.getTimuIdsForArr());
            timuQuery.equalTo("id", timuId);
            return timuQuery.findFirst() != null;
        }
        return false;
    }

    /**
     * Same check against the error book (the correct_ list) that updateErrorBook maintains.
     */
    public static boolean isInErrorBook(String timuId, String mode, String km) {
        // With mode "kc" and km "km4" this reads the list "correct_kc_km4"; a missing or empty
        // list gives false.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<TikuBean> tikuQuery = realm.where(TikuBean.class);
        tikuQuery.equalTo("id", "correct_" + mode + "_" + km);
        TikuBean tiku = tikuQuery.findFirst();
        if (null != tiku && tiku.getTimuIds().size() > 0) {
            RealmQuery<TimuBean> timuQuery = realm.where(TimuBean.class);
            timuQuery.in("id", tiku.getTimuIdsForArr());
            timuQuery.equalTo("id", timuId);
            return timuQuery.findFirst() != null;
        }
        return false;
    }

    // Maps a video file name to the matching animated GIF, or "" when there is none
    public static String getPicUrl(AnswerBean bean) {
        // getPic() must not be null, since a switch on a String calls its hashCode. Matching is
        // exact, so any other spelling falls through to the empty string.
        switch (bean.getPic()) {
            case "kms_1.mp4":
                return "http://api.jisuapi.com/driverexam/upload/1446.gif";
            case "kms_2.mp4":
                return "http://api.jisuapi.com/driverexam/upload/1447.gif";
            case "kms_3.mp4":
                return "http://api.jisuapi.com/driverexam/upload/1448.gif";
            case "kms_4.mp4":
                return "http://api.jisuapi.com/driverexam/upload/1449.gif";
            case "kms_5.mp4":
                return "http://api.jisuapi.com/driverexam/upload/1450.gif";
            case "kms_6.mp4":
                return "http://api.jisuapi.com/driverexam/upload/1451.gif";
            case "kms_7.mp4":
                return "http://api.jisuapi.com/driverexam/upload/1452.gif";
            case "kms_8.mp4":
                return "http://api.jisuapi.com/driverexam/upload/1453.gif";
            case "kms_3.3.1.3.mp4":
                return "http://api.jisuapi.com/driverexam/upload/2039.gif";
            case "kms_3.3.1.7.mp4":
                return "http://api.jisuapi.com/driverexam/upload/1521.gif";
            case "kms_3.3.1.8.mp4":
                return "http://api.jisuapi.com/driverexam/upload/2282.gif";
            case "kms_3.3.2.4.mp4":
                return "http://api.jisuapi.com/driverexam/upload/1544.gif";
            case "kms_3.3.2.16.mp4":
                return "http://api.jisuapi.com/driverexam/upload/2031.gif";
            case "kms_3.4.1.4.mp4":
                return "http://api.jisuapi.com/driverexam/upload/1608.gif";
            case "kms_3.4.1.8.mp4":
                return "http://api.jisuapi.com/driverexam/upload/1530.gif";
            case "kms_3.4.1.9.mp4":
                return "http://api.jisuapi.com/driverexam/upload/1578.gif";
            case "kms_3.4.1.11.mp4":
                return "http://api.jisuapi.com/driverexam/upload/1605.gif";
            case "kms_3.4.1.13.mp4":
                return "http://api.jisuapi.com/driverexam/upload/1520.gif";
            case "kms_3.4.1.14.mp4":
                return "http://api.jisuapi.com/driverexam/upload/1585.gif";
            case "kms_3.4.2.11.mp4":
                return "http://api.jisuapi.com/driverexam/upload/1594.gif";
            case "kms_4.1.2.5.mp4":
                return "http://api.jisuapi.com/driverexam/upload/2311.gif";
            case "kms_4.1.2.8.mp4":
                return "http://api.jisuapi.com/driverexam/upload/2312.gif";
            case "kms_4.2.2.2.mp4":
                return "http://api.jisuapi.com/driverexam/upload/2218.gif";
        }
        return "";
    }

    public static boolean isAnswerCorrect(AnswerBean bean) {
        boolean correct = true;
        // The loop runs over getAnswers().length and stops at the first position where the two
        // arrays differ under !=, so an empty answers array leaves correct true. With three
        // positions where only the last differs, it reaches index 2, sets false and breaks.
        for (int i = 0; i < bean.getAnswers().length; i++) {
            if (bean.getAnswers()[i] != bean.getAnswerResult()[i]) {
                correct = false;
                break;
            }
        }
        return correct;
    }

    /**
     * Each call adds one to totalNum, and a wrong answer also adds one to cuoTiTotalNum, so three
     * calls with one wrong take the counts from 0 and 0 to 3 and 1. An unknown timuId writes
     * nothing. Both result callbacks are empty, so the caller is not told when the write lands or
     * fails.
     */
    public static void recordAnswer(String timuId, boolean correct) {
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            RealmQuery<TimuBean> query = r.where(TimuBean.class);
            query.equalTo("id", timuId);
            TimuBean timu = query.findFirst();
            if (timu != null) {
                timu.setTotalNum(timu.getTotalNum() + 1);
                if (!correct) timu.setCuoTiTotalNum(timu.getCuoTiTotalNum() + 1);
            }
        }, () -> {}, error -> {});
    }
}
