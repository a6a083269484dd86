package com.raldator.drivingtestbook;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.drivingtestbook.base.BaseActivity;

import app.ui.adapter.ThreeDayExamAdapter;
import app.util.AppHelper;
import lib.core.sdk.base.storage.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 三日保过: the papers of the three days (基础密卷, 强化练习, 考前冲刺) with their last scores. A paper
 * opens the mock exam in three-day mode; ExamScoreActivity stores its score under clickKey.
 */
public class ThreeDayExamActivity extends BaseActivity {

    // jPushKey prefix and number of papers of each day, in ThreeDayExamAdapter's mode order
    public static final String[] DAYS = {"oneDay", "twoDay", "threeDay"};
    /**
     * Must match DAYS in length and order. loadScores reads PAPERS[mode] papers for the day at
     * DAYS[mode].
     */
    public static final int[] PAPERS = {3, 5, 2};

    /**
     * One adapter per day, indexed by mode, and kept so the event listener can refresh them.
     */
    public ThreeDayExamAdapter[] adapters = new ThreeDayExamAdapter[3];

    @Override
    public int getLayoutId() {
        return R.layout.activity_three_day_exam;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        int[] lists = {R.id.rc_one, R.id.rc_two, R.id.rc_three};
        for (int mode = 0; mode < 3; mode++) {
            // Copied to an effectively final local so the lambda captures this day rather than the
            // loop variable.
            final int day = mode;
            adapters[mode] = new ThreeDayExamAdapter(this, loadScores(mode), mode, position -> openExam(day, position));
            RecyclerView list = findViewById(lists[mode]);
            list.setLayoutManager(new LinearLayoutManager(this));
            list.setAdapter(adapters[mode]);
        }
        // ExamScoreActivity posts 10 once it has stored a three-day score
        addMessageListener(event -> {
            if (event.tag == 10) {
                // Every day is reloaded, not only the paper whose score changed.
                for (int mode = 0; mode < 3; mode++) adapters[mode].update(loadScores(mode));
            }
        });
    }

    /** "oneDay1" … "threeDay2": ExamScoreActivity names the paper after it. */
    public String paperKey(int mode, int position) {
        // position is zero-based. For example, mode 1 and position 4 give "twoDay5".
        return DAYS[mode] + (position + 1);
    }

    /** The stored score of each paper of the day, -1 for one not taken. */
    public List<Integer> loadScores(int mode) {
        List<Integer> scores = new ArrayList<>();
        for (int i = 0; i < PAPERS[mode]; i++) {
            // -1 stands for a paper not taken, until a score is stored under its key.
            scores.add(SpUtils.getInt(AppHelper.buildPracticeKey(paperKey(mode, i)), -1));
        }
        return scores;
    }

    public void openExam(int mode, int position) {
        // Written before startActivity so the exam screens that follow find the paper's keys.
        SpUtils.putBoolean("isThreeDay", true);
        SpUtils.putString("jPushKey", paperKey(mode, position));
        SpUtils.putString("clickKey", AppHelper.buildPracticeKey(paperKey(mode, position)));
        startActivity(new Intent(this, ExamTipsActivity.class));
    }
}
