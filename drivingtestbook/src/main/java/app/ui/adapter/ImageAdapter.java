/*
 * Lists the sort images of a TbjqBean as image rows and reports a tap on any row to an
 * ImageClickListener. Each URL is rewritten and loaded by Glide at bind time. Taps are filtered by
 * a one-second throttle kept in the static lastClickTime, which every instance of this class
 * shares.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.base.BaseActivity;
import com.raldator.drivingtestbook.bean.answer.TbjqBean;
import com.bumptech.glide.Glide;

/**
 * 图标技巧的图片适配器
 */
@SuppressLint("CheckResult")
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    public BaseActivity context;
    public TbjqBean imageData;
    public ImageClickListener listener;

    public static long lastClickTime;//最近的一次点击时间(ms)


    public ImageAdapter(BaseActivity context, TbjqBean imageData, ImageClickListener listener) {
        this.context = context;
        this.imageData = imageData;
        this.listener = listener;
    }

    /**
     * 防止快速连续点击（暴力点击）
     *
     * @return 是否是快速连续点击
     */
    public synchronized static boolean isRapidClick() {
        return isRapidClick(1000);
    }

    /**
     * 自定义判断时长快速点击
     *
     * @param delayMillis 毫秒
     * @return 是否是快速连续点击
     */
    public synchronized static boolean isRapidClick(int delayMillis) {
        // A tap counts only after at least delayMillis ms. With the last tap at 2000 and a 1000 ms
        // window, a tap at 3000 is accepted and 3000 is stored; a tap at 2999 is rejected and
        // nothing is stored, so rejected taps don't extend the wait.
        long nowTime = System.currentTimeMillis();
        if (nowTime - ImageAdapter.lastClickTime >= delayMillis) {
            ImageAdapter.lastClickTime = nowTime;
            return false;
        } else {
            return true;
        }
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // One host prefix is swapped in the stored URL and ".png" is appended before Glide loads
        // it.
        Glide.with(context)
                .load(imageData.getSortImages().get(position).replace("https://sucimg.itc.cn/sblog/", "http://cdn.example/DrivingTestBook/tbjq/") + ".png")
                .into(holder.icon);

        //点击事件
        holder.itemView.setOnClickListener(v -> onItemClick(v));
    }

    private void onItemClick(View v) {
        //过滤快速连续点击
        if (isRapidClick()) return;

        // listener is called with no null check, so the constructor needs a non-null one.
        listener.onClick();
    }

    @Override
    public int getItemCount() {
        return imageData.getSortImages().size();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        //图标
        public ImageView icon;

        public ImageViewHolder(@NonNull View view) {
            super(view);

            icon = view.findViewById(R.id.iv_img);
        }
    }

    /**
     * Tap callback that carries no position, so the receiver can't tell which image was tapped.
     */
    public interface ImageClickListener {
        void onClick();
    }


}
