package app.data;

import com.raldator.drivingtestbook.bean.answer.AnswerBean;
import com.raldator.drivingtestbook.bean.answer.TimuBean;

import java.util.ArrayList;

/**
 * Adapts QuestionRepository results into AnswerBean lists. The loader's onComplete is forwarded as
 * onStart, so the callback's names do not match the loader's.
 */
public class QuestionApi {

    public interface QuestionCallback {
        void onStart();

        void onSuccess(ArrayList<AnswerBean> list);

        void onError(String msg);
    }

    /**
     * Unlike the strict variants, an empty result here reaches onSuccess with an empty list
     * instead of onError.
     */
    public static void loadQuestions(String tiku, String subject, QuestionCallback callback) {
        QuestionRepository.loadPresetExam(tiku, subject, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onStart();
            }

            @Override
            public void onLoaded(TimuBean[] questions) {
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
     * Empty results go to onError with "当前题库无题" and onSuccess is never called for them. The same
     * rule applies to every loader below except the category and set loaders.
     */
    public static void loadQuestionsStrict(String tiku, String subject, QuestionCallback callback) {
        QuestionRepository.loadCorrectQuestions(tiku, subject, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onStart();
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
     * Caps the result at 500 entries in the loader's order; anything past the 500th is dropped.
     * For example, 620 questions give a list of 500.
     */
    public static void loadQuestionsLimited(String tiku, String subject, QuestionCallback callback) {
        QuestionRepository.loadVip500Reversed(tiku, subject, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onStart();
            }

            @Override
            public void onLoaded(TimuBean[] questions) {
                if (questions.length <= 0) {
                    callback.onError("当前题库无题");
                    return;
                }
                ArrayList<AnswerBean> list = new ArrayList<>();
                for (TimuBean q : questions) {
                    // The size is checked before adding, so the list stops at exactly 500 entries.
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
     * Empty results are passed through as an empty success list, not as an error.
     */
    public static void loadQuestionsByCategory(String tiku, String subject, String sheetName, QuestionCallback callback) {
        QuestionRepository.loadShuffledQuestions(tiku, subject, sheetName, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onStart();
            }

            @Override
            public void onLoaded(TimuBean[] questions) {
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
     * Empty results are passed through as an empty success list, not as an error.
     */
    public static void loadQuestionsBySet(String tiku, String subject, String sheetName, QuestionCallback callback) {
        QuestionRepository.loadQuestionsByType(tiku, subject, sheetName, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onStart();
            }

            @Override
            public void onLoaded(TimuBean[] questions) {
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

    public static void loadQuestionsGroup(String tiku, String subject, QuestionCallback callback) {
        QuestionRepository.loadQuestionsWithPic(tiku, subject, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onStart();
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

    public static void loadQuestionsSubset(String tiku, String subject, QuestionCallback callback) {
        QuestionRepository.loadQuestionsWithoutPic(tiku, subject, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onStart();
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

    public static void loadQuestionsByBank(String tiku, String subject, QuestionCallback callback) {
        QuestionRepository.buildWeightedPractice(tiku, subject, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onStart();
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

    public static void loadQuestionsRecent(String tiku, String subject, QuestionCallback callback) {
        QuestionRepository.buildWeightedExam(tiku, subject, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onStart();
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

    public static void loadQuestionsOrFail(String tiku, String subject, QuestionCallback callback) {
        QuestionRepository.loadCollectedQuestions(tiku, subject, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onStart();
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
     * The table id is built as prefix_tiku_subject. For example, tiku "a" and subject "1" give
     * "bkzd_a_1". loadCategoryB, C and D differ only in the prefix.
     */
    public static void loadCategoryA(String tiku, String subject, QuestionCallback callback) {
        QuestionRepository.loadQuestionsByTikuId("bkzd_" + tiku + "_" + subject, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onStart();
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

    public static void loadCategoryB(String tiku, String subject, QuestionCallback callback) {
        QuestionRepository.loadQuestionsByTikuId("lnzt_" + tiku + "_" + subject, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onStart();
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

    public static void loadCategoryC(String tiku, String subject, QuestionCallback callback) {
        QuestionRepository.loadQuestionsByTikuId("mfmj_" + tiku + "_" + subject, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onStart();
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

    public static void loadCategoryD(String tiku, String subject, QuestionCallback callback) {
        QuestionRepository.loadQuestionsByTikuId("zyt_" + tiku + "_" + subject, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onStart();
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
     * Applies the same 500-entry cap as loadQuestionsLimited, but over loadVip500 instead of
     * loadVip500Reversed.
     */
    public static void loadQuestionsLimitedAlt(String tiku, String subject, QuestionCallback callback) {
        QuestionRepository.loadVip500(tiku, subject, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onStart();
            }

            @Override
            public void onLoaded(TimuBean[] questions) {
                if (questions.length <= 0) {
                    callback.onError("当前题库无题");
                    return;
                }
                ArrayList<AnswerBean> list = new ArrayList<>();
                for (TimuBean q : questions) {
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
     * Table names go straight to the loader; one error path covers every table. Success needs at
     * least one question across all of them.
     */
    public static void loadQuestionsMulti(String[] tableNames, QuestionCallback callback) {
        QuestionRepository.loadQuestionsByIds(tableNames, new QuestionRepository.QuestionCallback() {
            @Override
            public void onComplete() {
                callback.onStart();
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
}
