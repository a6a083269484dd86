/*
 * Lists one question's answer options and handles the single tap allowed per question. Each row
 * shows a letter and a text, styled by the option's state. A tap posts an AnswerEvent on the
 * default EventBus. Outside mode 2 the tap also marks the correct option and, on a wrong pick, the
 * tapped one, then redraws. In mode 1 the answer is shown from the start and taps are ignored.
 */
package com.a1a.onhp2.jn4.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a1a.onhp2.jn4.R;
import com.a1a.onhp2.jn4.bean.AnswerEvent;
import com.a1a.onhp2.jn4.bean.TopicOption;
import com.a1a.onhp2.jn4.bean.TopicResult;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TopicOptionsAdapter extends RecyclerView.Adapter<TopicOptionsAdapter.ViewHolder> {

    public int mode;
    public TopicResult topic;
    public List<TopicOption> options;
    /**
     * Set by the first tap, or from the start in mode 1; it blocks every later tap on this adapter
     * instance.
     */
    public boolean answered;

    public TopicOptionsAdapter(int mode, TopicResult topicResult, List<TopicOption> options){
        this.mode = mode;
        this.topic = topicResult;
        this.options = options;
        if(mode==1) answered=true;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_options, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TopicOption option = options.get(position);
        // In mode 1 the correct option is marked on each bind, so its row shows the correct icon
        // and colour without any tap.
        if(mode==1 && option.letter.equals(topic.realmGet$answer())) {
            option.state = 1;
        }
        holder.tvOptionName.setText(option.text);
        holder.tvOption.setText(option.letter);
        // A state other than 0, 1 or 2 matches no case. The row then keeps the letter set above
        // and whatever background and colour the recycled view had.
        switch (option.state){
            case 0:
                holder.tvOption.setText(option.letter);
                holder.tvOption.setBackgroundResource(R.drawable.shape_bg_alpha_green_ring);
                holder.tvOptionName.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.cl_32413D));
                break;
            case 1:
                holder.tvOption.setText("");
                holder.tvOption.setBackgroundResource(R.mipmap.ic_correct);
                holder.tvOptionName.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.cl_2EC7A0));
                break;
            case 2:
                holder.tvOption.setText("");
                holder.tvOption.setBackgroundResource(R.mipmap.ic_wrong);
                holder.tvOptionName.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.cl_FF7355));
                break;
        }
        holder.clRootView.setOnClickListener(v->{
            if(answered)return;
            answered=true;
            // isWrong is true when the tapped letter differs from the topic's answer. For example,
            // answer "B" and a tap on A posts isWrong = true.
            EventBus.getDefault().post(new AnswerEvent(!option.letter.equals(topic.realmGet$answer()),topic));
            // In mode 2 posting the event is the only effect: no row changes, and answered keeps
            // further taps out.
            if(mode==2)return;
            if(option.letter.equals(topic.realmGet$answer())){
                options.get(position).state = 1;
            }else{
                // Every option whose letter equals the answer is marked correct before the tapped
                // one is marked wrong.
                for (TopicOption t : options) {
                    if(t.letter.equals(topic.realmGet$answer())){
                        t.state=1;
                    }
                }
                options.get(position).state = 2;
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tvOption) public TextView tvOption;
        @BindView(R.id.tvOptionName) public TextView tvOptionName;
        @BindView(R.id.clRootView) public LinearLayout clRootView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
