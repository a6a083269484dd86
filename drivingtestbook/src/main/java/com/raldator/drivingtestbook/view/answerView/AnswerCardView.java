/*
 * Shows a swipeable series of question cards in a ViewPager2 and reports answers and page changes
 * to one AnswerCardListener. setData must run before the first page change, because the page
 * callback and revealAnswer read the answers list and examMode that it stores. When a card is
 * answered in the adapter, dispatchAnswer forwards the result and may move to the next page after
 * a delay. In exam mode, selecting a page also commits any options already picked on the cards on
 * either side of it, through revealAnswer.
 */
package com.raldator.drivingtestbook.view.answerView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.adapter.AnswerCardAdapter;
import com.raldator.drivingtestbook.base.BaseConstraintLayout;
import com.raldator.drivingtestbook.bean.answer.AnswerBean;

import app.data.AnswerHelper;

import java.util.ArrayList;

public class AnswerCardView extends BaseConstraintLayout {

    @BindView(R.id.vp2)
    public ViewPager2 vp2;
    public AnswerCardAdapter adapter;
    public boolean examMode;
    /**
     * List given to setData; the page callback and revealAnswer read and change its beans
     * directly.
     */
    public ArrayList<AnswerBean> answers;
    public AnswerCardListener listener;

    public AnswerCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        adapter = new AnswerCardAdapter(context);
        // Runs right after super, so vp2 must already be bound when super returns.
        setupPager();
    }

    public final void setupPager() {
        vp2.setAdapter(adapter);
        vp2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Hides the tips and parse panels on every card whenever the page changes, then
                // redraws all cards.
                for (AnswerBean answer : answers) {
                    answer.setShowTips(false);
                    answer.setShowParse(false);
                }
                adapter.notifyDataSetChanged();

                //前一题
                if (position != 0) {
                    revealAnswer(position - 1);
                }
                //后一题
                if (position !=answers.size()-1) {
                    revealAnswer(position + 1);
                }

                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }

        });
    }

    public void applyFilter(String ids) {
        adapter.removeAnswerById(ids);
    }

    //跳转到指定题目
    public void jumpToPage(int position) {
        if (vp2 == null) return;
        vp2.setCurrentItem(position, false);
    }

    public void prevPage() {
        if (vp2 == null) return;
        vp2.setCurrentItem(vp2.getCurrentItem() - 1, true);
    }

    public void nextPage() {
        if (vp2 == null) return;
        vp2.setCurrentItem(vp2.getCurrentItem() + 1, true);
    }


    @Override
    public int getLayout() {
        return R.layout.view_answer;
    }


    /**
     * answerSwitch turns on the delayed jump to the next card after an answer. examMode is passed
     * on to the adapter unchanged.
     */
    public void setData(boolean parseEnabled, boolean tipsClickable, boolean canScroll, boolean answerSwitch, boolean showWrongCount, boolean examMode, ArrayList<AnswerBean> answers, AnswerCardListener listener) {
        this.examMode = examMode;
        this.answers = answers;
        // The adapter's answer callback goes through dispatchAnswer with the listener and
        // answerSwitch given here, not through the listener field.
        adapter.updateData(parseEnabled, tipsClickable, showWrongCount, examMode, answers, (answerBean, isCorrect) -> dispatchAnswer(listener, answerSwitch, answerBean, isCorrect));
        vp2.setUserInputEnabled(canScroll);
        this.listener = listener;
    }

    /**
     * Only in exam mode, turns a card's pending selection into a submitted answer. If any entry of
     * getCurrentAnswer is true, that selection is stored as the result, the card is marked
     * answered, its correctness goes to the listener and only that item is redrawn. Cards already
     * answered, or with no option picked, are left as they are.
     */
    public void revealAnswer(int pos) {
        if (pos >= answers.size()) return;

        AnswerBean answerBean = answers.get(pos);
        if (!examMode || answerBean.isAnswer()) return;

        for (int i = 0; i < answerBean.getCurrentAnswer().length; i++) {
            if (answerBean.getCurrentAnswer()[i]) {
                answerBean.setAnswerResult(answerBean.getCurrentAnswer());
                answerBean.setAnswer(true);
                boolean isCorrect = AnswerHelper.isAnswerCorrect(answerBean);
                listener.onAnswer(answerBean, isCorrect);
                adapter.notifyItemChanged(pos);
                return;
            }
        }
    }


    private void dispatchAnswer(AnswerCardListener listener, boolean firstAutoJump, AnswerBean answerBean, boolean isAnswerCorrect) {
        if (listener != null) {
            listener.onAnswer(answerBean, isAnswerCorrect);
        }

        // Posting to the main looper runs nextPage 200 ms after the listener has been called.
        if (firstAutoJump) {
            //如果为true,就自动跳过去
            new Handler(Looper.getMainLooper()).postDelayed(this::nextPage, 200);
        }
    }

    public interface AnswerCardListener {
        void onAnswer(AnswerBean answerBean, boolean isAnswerCorrect);

        void onPageSelected(int position);
    }

}
