/*
 * Walks the mock exam end to end with ads on. It goes from the exam tab through the gate screen
 * into a timed 100-question exam, answers one question right, makes a swipe that is refused, hands
 * in early to the score screen and goes back to the gate.
 */
package com.a1a.onhp2.jn4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.a1a.onhp2.jn4.bean.TopicResult;

import io.realm.Realm;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class ExamTest extends Jn4Test {

    @Test
    public void mockExamPassesTheAdGateAsksHundredTimedQuestionsAndScores() throws Exception {
        adsOn();
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.tvTabExam);
        click(main, R.id.tvBeginExam);
        SimulateActivity gate = started(main, SimulateActivity.class);
        click(gate, R.id.viewConfig);
        TopicActivity exam = started(gate, TopicActivity.class);
        assertTrue(gate.isFinishing());
        // Mode 2 is the exam; the speed topics in PracticeTest open in mode 1.
        assertEquals(2, exam.mode);
        assertEquals(View.VISIBLE, exam.tvTimer.getVisibility());
        assertEquals("1/100", exam.tvPageIndicator.getText().toString());
        // The exam draws 100 different questions from the whole bank, not only its first 100.
        Set<String> drawn = new HashSet<>();
        for (TopicResult question : exam.topics) {
            drawn.add(question.realmGet$number());
        }
        // A set drops repeats, so size 100 means no question was drawn twice.
        assertEquals(100, drawn.size());
        // Any drawn number left after removing the first 100 stored rows came from further down
        // the bank.
        for (TopicResult row : Realm.getDefaultInstance().where(TopicResult.class).limit(100).findAll()) {
            drawn.remove(row.realmGet$number());
        }
        assertFalse(drawn.isEmpty());

        // In the exam, answering moves on by itself: the score becomes 1 and the indicator reads
        // 2/100 without pressing next.
        PracticeTest.answer(exam, true);
        assertEquals(1, exam.score);
        assertEquals("2/100", exam.tvPageIndicator.getText().toString());
        // The analysis on screen already belongs to the second question.
        assertEquals(exam.topics.get(1).realmGet$analysis(), exam.tvTopicAnalysis.getText().toString());
        // The timer counts down, so once the first seconds pass it reads 44: followed by the
        // seconds.
        assertTrue(exam.tvTimer.getText().toString().startsWith("44:"));
        // A left fling from the right edge only reminds that answering moves on.
        long now = SystemClock.uptimeMillis();
        // The gesture runs from x 700 to 600 at the same y, a 100 px move to the left within 20
        // ms.
        exam.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 700, 300, 0));
        exam.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 650, 300, 0));
        exam.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 600, 300, 0));
        assertEquals("考试中请答题后自动进入下一题", latestToast());
        assertEquals("2/100", exam.tvPageIndicator.getText().toString());

        // Next, then tvSure, ends the exam with one point.
        click(exam, R.id.tvNext);
        click(exam, R.id.tvSure);
        ExamScoreActivity result = started(exam, ExamScoreActivity.class);
        assertEquals("1", result.tvExamScore.getText().toString());
        // One right answer out of 100 is not a pass, so the tip holds the fail text.
        assertTrue(result.tvScoreTip.getText().toString().contains("未通过"));
        click(result, R.id.tvExamAgain);
        // Taking the exam again goes back through the gate screen rather than straight into a new
        // exam.
        started(result, SimulateActivity.class);
    }
}
