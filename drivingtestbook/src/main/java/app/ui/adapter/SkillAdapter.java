/*
 * Lists sign categories, each row showing its name, its sign count and a horizontal inner list
 * built by ImageAdapter from that category. Both a tap on the row and the inner adapter's callback
 * reach SkillSelectListener.onSelect with the row position. Each goes first through a debounce
 * whose timestamp is static, so every instance of this adapter shares it.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.base.BaseActivity;
import com.raldator.drivingtestbook.bean.answer.TbjqBean;

import java.util.ArrayList;

public class SkillAdapter extends RecyclerView.Adapter<SkillAdapter.SkillViewHolder> {
    public ArrayList<TbjqBean> items;
    public BaseActivity activity;
    /**
     * Holds only the inner adapter of the most recently bound row, since each bind replaces it.
     */
    public ImageAdapter innerAdapter;
    public SkillSelectListener listener;

    public SkillAdapter(BaseActivity activity, ArrayList<TbjqBean> items, SkillSelectListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SkillViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SkillViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_icon_skill, parent, false));
    }

    /**
     * Static and starting at zero, so the first tap in any instance passes.
     */
    public static long lastClickTime = 0;

    public static synchronized boolean isRapidClick() {
        return checkRapidClick(1000);
    }

    /**
     * Returns true without moving the timestamp when fewer than limitTime ms have passed since the
     * last accepted tap. Otherwise it records now and returns false. After an accepted tap at 2000
     * ms, a tap at 2600 ms is rejected and one at 3000 ms accepted.
     */
    public static synchronized boolean checkRapidClick(int limitTime) {
        long currentTime = System.currentTimeMillis();
        long intervalTime = currentTime - lastClickTime;
        if (intervalTime < limitTime) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    private void notifyClick(int position){
        if (isRapidClick()) return;
        listener.onSelect(position);
    }

    @Override
    public void onBindViewHolder(@NonNull SkillViewHolder holder, int position) {
        holder.title.setText(items.get(position).getSortName());
        // Appending an empty string turns the count into text, because a bare int would be taken
        // as a string resource id.
        holder.count.setText(items.get(position).getSignCount() + "");
        // A new inner adapter and horizontal layout manager are created on every bind, so a
        // recycled row never keeps the previous category's items.
        innerAdapter = new ImageAdapter(activity, items.get(position), () -> notifyClick(position));
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.list.setLayoutManager(llm);
        holder.list.setAdapter(innerAdapter);
        // listener is called without a null check, so the constructor must be given one.
        holder.itemView.setOnClickListener(v -> {
            if (isRapidClick()) return;
            listener.onSelect(position);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SkillViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView count;
        public RecyclerView list;

        public SkillViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            count = itemView.findViewById(R.id.tv_num);
            list = itemView.findViewById(R.id.rv_list);
        }
    }

    public interface SkillSelectListener {
        void onSelect(int position);
    }
}
