/*
 * Shows the signs of one category, each with an image, a name, a description and a link labelled
 * with the number of related exam questions, shown only when there are any. Tapping that link
 * passes the sign name to SignClickListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.bean.answer.TbjqBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class SkillDetailAdapter extends RecyclerView.Adapter<SkillDetailAdapter.SkillDetailViewHolder> {
    public List<TbjqBean.SignDataDTO> items;
    public Context context;
    public  SignClickListener listener;

    public SkillDetailAdapter(Context context, List<TbjqBean.SignDataDTO> items, SignClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SkillDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SkillDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.item_icon_skill_detail, parent, false));
    }

    /**
     * The image URL is built by replacing a fixed host prefix and then appending .png. A path
     * without that prefix keeps its host but still gains the extension, so a path ending in sign01
     * loads sign01.png.
     */
    @Override
    public void onBindViewHolder(@NonNull SkillDetailViewHolder holder, int position) {
        // Images are loaded from the mirror location instead of the original host
        Glide.with(context)
                .load(items.get(position).getSignImg().replace("https://sucimg.itc.cn/sblog/", "http://images.example/tbjq/") + ".png")
                .into(holder.image);
        holder.title.setText(items.get(position).getSignName());
        holder.desc.setText(items.get(position).getSignIntro());
        // getExamBaseCode returns an array whose length is the related-question count. INVISIBLE
        // keeps the link's space in the layout rather than collapsing it.
        if (items.get(position).getExamBaseCode().length <= 0) {
            holder.testQuestion.setVisibility(View.INVISIBLE);
        }else{
            holder.testQuestion.setVisibility(View.VISIBLE);
            // With three codes, the label ends in the count followed by a closing bracket, as in
            // 3).
            holder.testQuestion.setText("相关试题（" + items.get(position).getExamBaseCode().length + ")");
            holder.testQuestion.setOnClickListener(v -> {
                // The sign name is passed on rather than the position, and listener must be
                // non-null.
                listener.onSignClick(items.get(position).getSignName());
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SkillDetailViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView  title;
        public TextView  desc;
        public TextView  testQuestion;

        public SkillDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_img);
            title = itemView.findViewById(R.id.tv_title);
            desc = itemView.findViewById(R.id.tv_desc);
            testQuestion = itemView.findViewById(R.id.tv_test_question);
        }
    }

    public interface SignClickListener{
        void onSignClick(String signName);
    }
}
