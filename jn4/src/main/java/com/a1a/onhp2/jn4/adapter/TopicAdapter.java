/*
 * Shows a list of TopicResult questions, one row per item. onBindViewHolder builds the title with
 * a leading icon and fills the row's nested RecyclerView with that question's options. The mode
 * value is only passed on to each TopicOptionsAdapter it creates. The topics list is held by
 * reference, so changes to it appear only after the owner notifies the adapter.
 */
package com.a1a.onhp2.jn4.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a1a.onhp2.jn4.R;
import com.a1a.onhp2.jn4.bean.TopicOption;
import com.a1a.onhp2.jn4.bean.TopicResult;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.ViewHolder> {

    public List<TopicResult> topics;
    public int mode;

    public TopicAdapter(int mode, List<TopicResult> topics){
        this.topics = topics;
        this.mode = mode;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TopicResult result = topics.get(position);
        // The two leading spaces give the ImageSpan a character to replace: title "Q1" becomes "
        // Q1", and the span covers index 0 only, leaving one space between the icon and the text.
        SpannableString title = new SpannableString(String.format("  %s", result.realmGet$title()));
        Drawable drawable = holder.itemView.getContext().getResources().getDrawable(R.mipmap.ic_choose_tip);
        // A Drawable has empty bounds until they are set, so it is sized to its own intrinsic
        // width and height before the span draws it.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        title.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvTopicTitle.setText(title);
        // Runs after the nested list is attached and laid out. Only non-empty option fields become
        // options, and letters follow the field, not the count: an empty option 2 with option 3
        // set gives A and C. Each bind creates fresh TopicOption objects and a new adapter, so
        // answer marks from an earlier bind are not kept.
        holder.rvContent.post(() -> {
            List<TopicOption> options = new ArrayList<>();
            if (!TextUtils.isEmpty(result.realmGet$options_1())) options.add(new TopicOption("A", result.realmGet$options_1()));
            if (!TextUtils.isEmpty(result.realmGet$options_2())) options.add(new TopicOption("B", result.realmGet$options_2()));
            if (!TextUtils.isEmpty(result.realmGet$options_3())) options.add(new TopicOption("C", result.realmGet$options_3()));
            if (!TextUtils.isEmpty(result.realmGet$options_4())) options.add(new TopicOption("D", result.realmGet$options_4()));
            holder.rvContent.setAdapter(new TopicOptionsAdapter(mode, result, options));
        });
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tvTopicTitle) public TextView tvTopicTitle;
        @BindView(R.id.rvContent) public RecyclerView rvContent;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
