/*
 * Shows the sign entries of a TbjqBean as rows of title and image, and opens
 * IconSkillDetailActivity for the tapped entry. Every bind reads the same getSignData() list, so
 * its size sets the row count and each position indexes one entry. Taps pass a one-second throttle
 * before the Intent is built. Even and odd rows differ only in whether the vertical divider shows.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.IconSkillDetailActivity;
import com.raldator.drivingtestbook.base.BaseActivity;
import com.raldator.drivingtestbook.bean.answer.TbjqBean;
import com.bumptech.glide.Glide;

/**
 * 图标技巧
 */
@SuppressLint("CheckResult")
public class IconSkillAdapter extends RecyclerView.Adapter<IconSkillAdapter.IconSkillViewHolder> {

    public BaseActivity activity;
    public TbjqBean tbjqData;

    /**
     * Time in ms of the last tap that got through. It is static, so every instance of this adapter
     * shares it.
     */
    public static long lastClickTime;

    public IconSkillAdapter(BaseActivity activity, TbjqBean tbjqData) {
        this.activity = activity;
        this.tbjqData = tbjqData;
    }

    public synchronized static boolean isRapidClick() {
        return isRapidClick(1000);
    }

    /**
     * Returns true, and leaves lastClickTime alone, while fewer than delayMillis ms have passed.
     * For example, with the last tap at 5000 and a 1000 ms window, a tap at 5600 gives true; a tap
     * at 6000 gives false and stores 6000. The method is synchronized on the class, so two checks
     * cannot both pass.
     */
    public synchronized static boolean isRapidClick(int delayMillis) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) < delayMillis) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    @NonNull
    @Override
    public IconSkillViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IconSkillViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_icon_skill_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IconSkillViewHolder holder, int position) {

        holder.title.setText(tbjqData.getSignData().get(position).getSignName());

        // One host prefix in the image URL is swapped for another and ".png" is appended before
        // Glide loads it into the row's icon.
        Glide.with(activity)
                .load(tbjqData.getSignData().get(position).getSignImg().replace("https://sucimg.itc.cn/sblog/", "http://cdn.example/DrivingTestBook/tbjq/") + ".png")
                .into(holder.icon);

        // Both branches set visibility because holders are recycled, and a holder last used at an
        // odd position must get its divider back.
        if (position % 2 == 0) {
            //偶数位置显示竖线
            holder.verIcon.setVisibility(View.VISIBLE);
        } else {
            //奇数位置隐藏竖线
            holder.verIcon.setVisibility(View.GONE);
        }

        //点击事件
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));

    }

    /**
     * The detail screen gets the whole data object plus the tapped index. It opens at the "index"
     * entry of getSignData(), so "index" must match that order.
     */
    private void onItemClick(int position, View view) {

        if (isRapidClick()) return;

        Intent intent = new Intent(activity, IconSkillDetailActivity.class);
        intent.putExtra("data", tbjqData);
        intent.putExtra("index", position);
        activity.startActivity(intent);

    }

    @Override
    public int getItemCount() {
        return tbjqData.getSignData().size();
    }

    public static class IconSkillViewHolder extends RecyclerView.ViewHolder {

        //图标
        public ImageView icon;

        //标题
        public TextView title;

        //竖线
        public ImageView verIcon;

        public IconSkillViewHolder(@NonNull View view) {
            super(view);

            icon = view.findViewById(R.id.iv_img);
            title = view.findViewById(R.id.tv_title);
            verIcon = view.findViewById(R.id.iv_ver);
        }
    }

}
