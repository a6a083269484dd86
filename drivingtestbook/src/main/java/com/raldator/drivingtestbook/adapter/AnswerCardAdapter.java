/*
 * Renders one item_answer_card per AnswerBean. updateData replaces the list, the four display
 * flags and the listener together, then redraws every item. Each bind hands its holder the same
 * flags and listener along with its own answer.
 */
package com.raldator.drivingtestbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.bean.answer.AnswerBean;

import java.util.ArrayList;

/**
 * The question cards of AnswerCardView, one page each. It keeps the caller's list itself, so a
 * card removed here is gone from the caller's list too.
 */
public class AnswerCardAdapter extends RecyclerView.Adapter<AnswerCardViewHolder> {

    public Context context;
    public ArrayList<AnswerBean> answers = new ArrayList<>();
    public boolean parseEnabled, tipsClickable, showWrongCount, examMode;
    public OnAnswerSelectListener listener;

    public AnswerCardAdapter(Context context) {
        this.context = context;
    }

    public void updateData(boolean parseEnabled, boolean tipsClickable, boolean showWrongCount, boolean examMode,
                           ArrayList<AnswerBean> answers, OnAnswerSelectListener listener) {
        this.parseEnabled = parseEnabled;
        this.tipsClickable = tipsClickable;
        this.showWrongCount = showWrongCount;
        this.examMode = examMode;
        // The list is kept by reference, not copied. Later changes the caller makes to it show
        // only once the adapter is notified.
        this.answers = answers;
        this.listener = listener;
        notifyDataSetChanged();
    }

    /**
     * Removes only the first card whose id equals the given one, and does nothing when none
     * matches. For example, with ids a, b, c, removing b drops index 1, notifies removal at 1, and
     * c moves to position 1.
     */
    public void removeAnswerById(String id) {
        for (int i = 0; i < answers.size(); i++) {
            if (answers.get(i).getId().equals(id)) {
                answers.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    @NonNull
    @Override
    public AnswerCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AnswerCardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_answer_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AnswerCardViewHolder holder, int position) {
        // bind runs before bindItem for every card.
        holder.bind(context, answers.get(position), parseEnabled, tipsClickable, showWrongCount, examMode, listener);
        holder.bindItem();
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    /**
     * Reaches every holder through bind; it is whatever listener updateData last stored, and is
     * null before the first call.
     */
    public interface OnAnswerSelectListener {
        void onAnswerSelected(AnswerBean answerBean, boolean isCorrect);
    }
}
