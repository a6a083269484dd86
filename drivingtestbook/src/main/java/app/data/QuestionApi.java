/*
 * Each public static method forwards its arguments to one QuestionRepository loader. It passes an
 * anonymous repository callback that turns the returned TimuBean array into a new ArrayList of
 * AnswerBean, one entry per question in the array's order, and passes that list to the caller's
 * QuestionCallback. Completion and error notifications are relayed unchanged, so the repository
 * decides when and in what order they arrive. The wrappers differ only in which loader they call,
 * whether an empty array becomes an error with a fixed message, and whether the list is capped at
 * 500 entries. No state is kept between calls.
 */
package app.data;

import com.raldator.drivingtestbook.bean.answer.AnswerBean;
import com.raldator.drivingtestbook.bean.answer.TimuBean;

import java.util.ArrayList;

/**
 * Adapts QuestionRepository results into AnswerBean lists.
 */
public class QuestionApi {

    /**
     * Caller-side callback. onError receives either the repository's own message or, from the
     * loaders that reject empty results, the fixed empty-bank text. onComplete is forwarded
     * whenever the repository calls it and is not tied to success or error here.
     */
    public interface QuestionCallback {
        void onComplete();

        /**
         * Every delivery builds a new list, so the receiver can keep or change it without
         * affecting other loads.
         */
        void onSuccess(ArrayList<AnswerBean> list);

        void onError(String msg);
    }

    /**
     * Unlike the loaders below, an empty result here reaches onSuccess with an empty list
     * instead of onError.
     */
    public static void loadQuestions(String mode, String km, QuestionCallback callback) {
        // mode and km go to loadPresetExam unchanged, and nothing is checked at this layer.
        QuestionRepository.loadPresetExam(mode, km, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onLoaded(TimuBean[] questions) {
                // The list is created inside onLoaded, so each onLoaded call produces its own
                // independent list.
                ArrayList<AnswerBean> list = new ArrayList<>();
                for (TimuBean q : questions) {
                    list.add(new AnswerBean(q));
                }
                // This is reached even for a zero-length array, giving onSuccess an empty list, so
                // callers of this loader must handle that case themselves.
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                // The repository's message is passed on as it is. In this class, onError text
                // comes either from a relayed repository message or from the fixed empty-bank
                // string.
                callback.onError(message);
            }
        });
    }

    /**
     * Empty results go to onError with "当前题库无题" and onSuccess is never called for them. The same
     * rule applies to every loader below except loadShuffledQuestions and loadQuestionsByType.
     */
    public static void loadErrorBookQuestions(String mode, String km, QuestionCallback callback) {
        // mode and km pass straight to loadErrorBookQuestions. The empty rule stated above is
        // enforced in onLoaded below.
        QuestionRepository.loadErrorBookQuestions(mode, km, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onLoaded(TimuBean[] questions) {
                // Array lengths are never negative, so this branch fires only for exactly zero
                // questions. The return keeps onSuccess from also being called.
                if (questions.length <= 0) {
                    callback.onError("当前题库无题");
                    return;
                }
                ArrayList<AnswerBean> list = new ArrayList<>();
                for (TimuBean q : questions) {
                    list.add(new AnswerBean(q));
                }
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * This uses the same empty check as the other strict loaders, plus a cap: only the first 500
     * questions of the array the repository returns are converted.
     */
    public static void loadVip500Reversed(String mode, String km, QuestionCallback callback) {
        QuestionRepository.loadVip500Reversed(mode, km, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onLoaded(TimuBean[] questions) {
                if (questions.length <= 0) {
                    callback.onError("当前题库无题");
                    return;
                }
                ArrayList<AnswerBean> list = new ArrayList<>();
                for (TimuBean q : questions) {
                    // The size is checked before each add, so the list never passes 500. With 620
                    // questions the loop adds 500 and stops, dropping the last 120. With 300 it
                    // adds all 300 and ends normally.
                    if (list.size() >= 500) {
                        break;
                    }
                    list.add(new AnswerBean(q));
                }
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * tx is passed through alongside mode and km and is not read here.
     */
    public static void loadShuffledQuestions(String mode, String tx, String km, QuestionCallback callback) {
        QuestionRepository.loadShuffledQuestions(mode, tx, km, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onLoaded(TimuBean[] questions) {
                // There is no empty check here, so zero questions still reach onSuccess with an
                // empty list, as in loadQuestions.
                ArrayList<AnswerBean> list = new ArrayList<>();
                for (TimuBean q : questions) {
                    list.add(new AnswerBean(q));
                }
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * This has the same shape as loadShuffledQuestions, including passing tx through and letting
     * an empty result succeed. Only the repository loader differs.
     */
    public static void loadQuestionsByType(String mode, String tx, String km, QuestionCallback callback) {
        QuestionRepository.loadQuestionsByType(mode, tx, km, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onLoaded(TimuBean[] questions) {
                ArrayList<AnswerBean> list = new ArrayList<>();
                for (TimuBean q : questions) {
                    list.add(new AnswerBean(q));
                }
                // This is called with an empty list when the repository returns no questions,
                // instead of going to onError.
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * Any picture-based selection is left to loadQuestionsWithPic. This wrapper only converts the
     * array and rejects an empty result.
     */
    public static void loadQuestionsWithPic(String mode, String km, QuestionCallback callback) {
        QuestionRepository.loadQuestionsWithPic(mode, km, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onLoaded(TimuBean[] questions) {
                if (questions.length <= 0) {
                    // This is the same fixed text every strict loader uses, so a caller cannot
                    // tell from the message which loader found nothing.
                    callback.onError("当前题库无题");
                    return;
                }
                ArrayList<AnswerBean> list = new ArrayList<>();
                for (TimuBean q : questions) {
                    list.add(new AnswerBean(q));
                }
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * This calls loadQuestionsWithoutPic instead of loadQuestionsWithPic. The conversion and the
     * empty check are identical.
     */
    public static void loadQuestionsWithoutPic(String mode, String km, QuestionCallback callback) {
        QuestionRepository.loadQuestionsWithoutPic(mode, km, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onLoaded(TimuBean[] questions) {
                if (questions.length <= 0) {
                    callback.onError("当前题库无题");
                    return;
                }
                ArrayList<AnswerBean> list = new ArrayList<>();
                for (TimuBean q : questions) {
                    list.add(new AnswerBean(q));
                }
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * Any weighting buildWeightedPractice applies happens in the repository. The array arrives
     * already chosen and ordered and is converted as it is.
     */
    public static void loadWeightedPractice(String mode, String km, QuestionCallback callback) {
        QuestionRepository.buildWeightedPractice(mode, km, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onLoaded(TimuBean[] questions) {
                if (questions.length <= 0) {
                    callback.onError("当前题库无题");
                    return;
                }
                ArrayList<AnswerBean> list = new ArrayList<>();
                for (TimuBean q : questions) {
                    list.add(new AnswerBean(q));
                }
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * This matches loadWeightedPractice but calls buildWeightedExam. No cap is applied here, so
     * the list is as long as the array returned.
     */
    public static void loadWeightedExam(String mode, String km, QuestionCallback callback) {
        QuestionRepository.buildWeightedExam(mode, km, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onLoaded(TimuBean[] questions) {
                if (questions.length <= 0) {
                    callback.onError("当前题库无题");
                    return;
                }
                ArrayList<AnswerBean> list = new ArrayList<>();
                for (TimuBean q : questions) {
                    list.add(new AnswerBean(q));
                }
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * This wraps loadCollectedQuestions with the strict empty check, so an empty collection shows
     * up as onError instead of an empty list.
     */
    public static void loadCollectedQuestions(String mode, String km, QuestionCallback callback) {
        QuestionRepository.loadCollectedQuestions(mode, km, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onLoaded(TimuBean[] questions) {
                if (questions.length <= 0) {
                    callback.onError("当前题库无题");
                    return;
                }
                ArrayList<AnswerBean> list = new ArrayList<>();
                for (TimuBean q : questions) {
                    list.add(new AnswerBean(q));
                }
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * The table id is built as prefix_mode_km. For example, mode "a" and km "1" give
     * "bkzd_a_1". loadLnzt, loadMfmj and loadZyt differ only in the prefix.
     */
    public static void loadBkzd(String mode, String km, QuestionCallback callback) {
        // This is plain string concatenation, so a null mode or km turns into the text null. For
        // example, mode null and km "1" give "bkzd_null_1", and the lookup proceeds with that id.
        QuestionRepository.loadQuestionsByTikuId("bkzd_" + mode + "_" + km, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onLoaded(TimuBean[] questions) {
                if (questions.length <= 0) {
                    callback.onError("当前题库无题");
                    return;
                }
                ArrayList<AnswerBean> list = new ArrayList<>();
                for (TimuBean q : questions) {
                    list.add(new AnswerBean(q));
                }
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    public static void loadLnzt(String mode, String km, QuestionCallback callback) {
        // This uses the lnzt_ prefix. Everything else matches loadBkzd.
        QuestionRepository.loadQuestionsByTikuId("lnzt_" + mode + "_" + km, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onLoaded(TimuBean[] questions) {
                if (questions.length <= 0) {
                    callback.onError("当前题库无题");
                    return;
                }
                ArrayList<AnswerBean> list = new ArrayList<>();
                for (TimuBean q : questions) {
                    list.add(new AnswerBean(q));
                }
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    public static void loadMfmj(String mode, String km, QuestionCallback callback) {
        // This uses the mfmj_ prefix, giving for example mfmj_a_1 for mode a and km 1.
        QuestionRepository.loadQuestionsByTikuId("mfmj_" + mode + "_" + km, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onLoaded(TimuBean[] questions) {
                if (questions.length <= 0) {
                    callback.onError("当前题库无题");
                    return;
                }
                ArrayList<AnswerBean> list = new ArrayList<>();
                for (TimuBean q : questions) {
                    list.add(new AnswerBean(q));
                }
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    public static void loadZyt(String mode, String km, QuestionCallback callback) {
        // This uses the zyt_ prefix, with the same concatenation and empty-result handling as
        // loadBkzd.
        QuestionRepository.loadQuestionsByTikuId("zyt_" + mode + "_" + km, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onLoaded(TimuBean[] questions) {
                if (questions.length <= 0) {
                    callback.onError("当前题库无题");
                    return;
                }
                ArrayList<AnswerBean> list = new ArrayList<>();
                for (TimuBean q : questions) {
                    list.add(new AnswerBean(q));
                }
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * Applies the same 500-entry cap as loadVip500Reversed, but over the loader's loadVip500
     * instead of its loadVip500Reversed.
     */
    public static void loadVip500(String mode, String km, QuestionCallback callback) {
        QuestionRepository.loadVip500(mode, km, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onLoaded(TimuBean[] questions) {
                if (questions.length <= 0) {
                    callback.onError("当前题库无题");
                    return;
                }
                ArrayList<AnswerBean> list = new ArrayList<>();
                for (TimuBean q : questions) {
                    // Because the size check comes before the add, the 501st question and any
                    // after it are never converted. A 480-question array passes through whole.
                    if (list.size() >= 500) {
                        break;
                    }
                    list.add(new AnswerBean(q));
                }
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * The question ids go straight to the loader. Success needs at least one of them to be found.
     */
    public static void loadQuestionsByIds(String[] timuIds, QuestionCallback callback) {
        // The array reference goes to the repository as given. This method neither copies nor
        // checks it, and the repository decides which ids match.
        QuestionRepository.loadQuestionsByIds(timuIds, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onLoaded(TimuBean[] questions) {
                // Only an empty result is an error. If the repository returns 3 questions for 10
                // requested ids, onSuccess gets a 3-entry list.
                if (questions.length <= 0) {
                    callback.onError("当前题库无题");
                    return;
                }
                ArrayList<AnswerBean> list = new ArrayList<>();
                for (TimuBean q : questions) {
                    list.add(new AnswerBean(q));
                }
                callback.onSuccess(list);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }
}
