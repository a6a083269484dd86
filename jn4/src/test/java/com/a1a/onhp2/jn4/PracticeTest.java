/*
 * Exercises the practice flows on MainActivity and TopicActivity. It covers the practice tab's
 * figures from stored answers, answer mode marking and storing a reply, the ad lock on the next
 * question, starting again after the last question, recite mode, and the speed topics opened by a
 * reward video. Static helpers find the option list of the page on screen, tap a right or wrong
 * option, read a stored row by number and open TopicActivity from a home button; ExamTest reuses
 * answer.
 */
package com.a1a.onhp2.jn4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.a1a.onhp2.jn4.adapter.TopicOptionsAdapter;
import com.a1a.onhp2.jn4.bean.TopicResult;
import com.blankj.utilcode.util.SPUtils;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PracticeTest extends Jn4Test {

    /**
     * The pager's first child is the RecyclerView holding its pages, and the page at the current
     * item holds the rvContent option list. The idle lets that page be laid out first, otherwise
     * its view holder could be missing.
     */
    static RecyclerView optionList(TopicActivity topic) {
        idle(100);
        RecyclerView pages = (RecyclerView) topic.viewPager.getChildAt(0);
        View page = pages.findViewHolderForAdapterPosition(topic.viewPager.getCurrentItem()).itemView;
        return page.findViewById(R.id.rvContent);
    }

    /** Taps the right option of the question on screen, or a wrong one; returns the question. */
    static TopicResult answer(TopicActivity topic, boolean right) {
        RecyclerView list = optionList(topic);
        TopicOptionsAdapter adapter = (TopicOptionsAdapter) list.getAdapter();
        for (int i = 0; i < adapter.options.size(); i++) {
            // Compares each option's letter with the stored answer. When right is false, the first
            // option whose letter differs is tapped.
            if (adapter.options.get(i).letter.equals(adapter.topic.realmGet$answer()) == right) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                idle(100);
                return adapter.topic;
            }
        }
        // Reached only when no option fits the request.
        throw new AssertionError("no such option");
    }

    /**
     * Looks the question up in the default Realm by number, to check what the answer wrote.
     */
    static TopicResult stored(String number) {
        return Realm.getDefaultInstance().where(TopicResult.class).equalTo("number", number).findFirst();
    }

    static TopicActivity openMode(int buttonId) throws InterruptedException {
        MainActivity main = launch(MainActivity.class, null);
        click(main, buttonId);
        return started(main, TopicActivity.class);
    }

    @Test
    public void practiceTabCountsTheStoredAnswers() {
        // Built directly, rather than through launch, to keep the controller for a later pause and
        // resume. It is added to opened so it is still closed after the test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        MainActivity main = controller.get();
        // The first 40 rows are marked answered: 30 of them wrong (state 2) and 10 right (state
        // 1). The figures asserted below follow from these rows together with answerIndex 500.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            int i = 0;
            for (TopicResult row : realm.where(TopicResult.class).findAll()) {
                row.realmSet$isAnswerTopic(i < 40);
                row.realmSet$answerState(i < 30 ? 2 : i < 40 ? 1 : 0);
                i++;
            }
        });
        SPUtils.getInstance().put("answerIndex", 500);
        // Pausing and resuming makes the tab read the store again, since the rows changed after it
        // was first shown.
        controller.pause().resume();
        assertEquals("30", main.practiceFragment.tvWrongQuestion.getText().toString());
        assertEquals("15.0%", main.practiceFragment.tvWrongRate.getText().toString());
        assertEquals("25.0", main.practiceFragment.tvForecastPassRate.getText().toString());
        assertEquals(25f, main.practiceFragment.progressView.getPercent(), 0.01f);
        assertEquals("1220", main.practiceFragment.tvUnanswered.getText().toString());
    }

    @Test
    public void answerModeMarksAndStoresAnAnswerThenMovesOn() throws Exception {
        // Nothing saved yet, so answer mode opens on page 1.
        TopicActivity topic = openMode(R.id.tvAnswerMode);
        int size = topic.topics.size();
        assertEquals("1/" + size, topic.tvPageIndicator.getText().toString());
        click(topic, R.id.tvNext);
        assertEquals("请先回答当前题目", latestToast());
        // A wrong tap stores the row as answered with state 2 and a count of 1. It shows the
        // analysis and gives a wrong rate of 100.0% from one wrong answer out of one.
        TopicResult question = answer(topic, false);
        TopicResult row = stored(question.realmGet$number());
        assertTrue(row.realmGet$isAnswerTopic());
        assertEquals(2, row.realmGet$answerState());
        assertEquals(1, row.realmGet$answerCount());
        assertEquals(View.VISIBLE, topic.lnProblemAnalysis.getVisibility());
        assertEquals(question.realmGet$analysis(), topic.tvTopicAnalysis.getText().toString());
        assertEquals("本题错误率:100.0%", topic.tvWrongAnswerRate.getText().toString());
        TopicOptionsAdapter options = (TopicOptionsAdapter) optionList(topic).getAdapter();
        // The tapped option is the first wrong one: it shows wrong, the answer right, the rest plain.
        boolean tappedSeen = false;
        for (int i = 0; i < options.options.size(); i++) {
            boolean isAnswer = options.options.get(i).letter.equals(question.realmGet$answer());
            // Option state 1 marks the right answer, 2 the tapped wrong one, and 0 an untouched
            // option.
            assertEquals(isAnswer ? 1 : tappedSeen ? 0 : 2, options.options.get(i).state);
            tappedSeen |= !isAnswer;
        }
        // The saved position is the next question's zero-based index, 1, so reopening continues
        // there.
        assertEquals(1, SPUtils.getInstance().getInt("answerIndex"));
        click(topic, R.id.tvNext);
        assertEquals("2/" + size, topic.tvPageIndicator.getText().toString());
        assertEquals(View.GONE, topic.lnProblemAnalysis.getVisibility());
    }

    @Test
    public void withAdsOnTheNextQuestionIsLockedUntilTheRewardVideo() throws Exception {
        adsOn();
        TopicActivity topic = openMode(R.id.tvAnswerMode);
        answer(topic, true);
        click(topic, R.id.tvNext);
        // With ads on, next after an answer raises a lock dialog and the page stays at 1.
        assertEquals("1/" + topic.topics.size(), topic.tvPageIndicator.getText().toString());
        click(topic, R.id.flWatchAd);
        // The reward video gets 5 s of simulated time; after it the dialog is gone, adWatched is
        // set and the pager is on question 2.
        idle(2000 + 3000);
        assertFalse(topic.lockDialog.isShow());
        assertTrue(topic.adWatched);
        assertEquals("2/" + topic.topics.size(), topic.tvPageIndicator.getText().toString());
        assertEquals(View.GONE, topic.lnProblemAnalysis.getVisibility());
    }

    @Test
    public void theLastQuestionOffersToStartAgain() throws Exception {
        // 117 is the last of 118 zero-based positions, so the activity opens on 118/118.
        SPUtils.getInstance().put("answerIndex", 117);
        TopicActivity topic = openMode(R.id.tvAnswerMode);
        assertEquals("118/118", topic.tvPageIndicator.getText().toString());
        answer(topic, true);
        click(topic, R.id.tvNext);
        // Next on the last question offers to start again, and tvAgain goes back to page 1.
        click(topic, R.id.tvAgain);
        assertEquals("1/118", topic.tvPageIndicator.getText().toString());
    }

    @Test
    public void reciteModeShowsTheAnswersAndKeepsThePosition() throws Exception {
        // reciteIndex is kept apart from answerIndex; 5 opens the sixth question.
        SPUtils.getInstance().put("reciteIndex", 5);
        TopicActivity topic = openMode(R.id.tvReciteMode);
        assertEquals("6/118", topic.tvPageIndicator.getText().toString());
        assertEquals(View.VISIBLE, topic.lnProblemAnalysis.getVisibility());
        TopicOptionsAdapter options = (TopicOptionsAdapter) optionList(topic).getAdapter();
        assertEquals(topic.topics.get(5).realmGet$analysis(), topic.tvTopicAnalysis.getText().toString());
        for (int i = 0; i < options.options.size(); i++) {
            // In recite mode only the answer is marked (state 1) and no option shows as wrong.
            assertEquals(options.options.get(i).letter.equals(options.topic.realmGet$answer()) ? 1 : 0, options.options.get(i).state);
        }
        click(topic, R.id.tvNext);
        assertEquals("7/118", topic.tvPageIndicator.getText().toString());
        // Moving on saves the new zero-based position, 6.
        assertEquals(6, SPUtils.getInstance().getInt("reciteIndex"));
    }

    @Test
    public void speedTopicsRewardOpensTheFirstHundredInReciteMode() throws Exception {
        adsOn();
        MainActivity main = launch(MainActivity.class, null);
        // With ads on, the speed topics entry is visible, and tapping it asks for a reward video
        // first.
        assertEquals(View.VISIBLE, main.practiceFragment.ivSpeedTopic.getVisibility());
        click(main, R.id.ivSpeedTopic);
        click(main, R.id.flWatchAd);
        // waitForStart returns the intent once the reward starts TopicActivity. Building the
        // activity from that intent keeps the mode it carries.
        Intent intent = waitForStart(main);
        assertNotNull(intent);
        TopicActivity topic = launch(TopicActivity.class, intent);
        // Mode 1 with 100 pages, against the 118 of answer and recite mode above.
        assertEquals(1, topic.mode);
        assertEquals("1/100", topic.tvPageIndicator.getText().toString());
    }
}
