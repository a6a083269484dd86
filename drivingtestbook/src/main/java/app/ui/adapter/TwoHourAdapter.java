/*
 * Shows one row per TwoHourDataBean, with the item's title and an icon found by name among the
 * app's mipmap resources. A tap reports the row's position to a ResultCallback when one is set.
 * updateItems swaps the list and rebinds every row, and a null list shows no rows.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ResultCallback;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.bean.TwoHourDataBean;

import java.util.ArrayList;

/**
 * 两小时列表适配器
 */
@SuppressLint("CheckResult")
public class TwoHourAdapter extends RecyclerView.Adapter<TwoHourAdapter.TwoHourViewHolder> {

    public Context context;
    public ArrayList<TwoHourDataBean> items;
    public ResultCallback listener;

    public TwoHourAdapter(Context context, ArrayList<TwoHourDataBean> items, ResultCallback listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TwoHourViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TwoHourViewHolder(LayoutInflater.from(context).inflate(R.layout.item_two_hours, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TwoHourViewHolder holder, int position) {
        //绑定icon
        //xxx.png -> R.mipmap.xxx
        String img_name = items.get(position).getIcon().replace(".png", "");
        // getIdentifier turns a name such as "road" (from "road.png") into a mipmap id in this
        // app's package. It returns 0 when no such resource exists. replace removes every ".png"
        // in the string, not only a trailing one.
        holder.iconView.setImageResource(context.getResources().getIdentifier(img_name, "mipmap", context.getApplicationInfo().packageName));

        //绑定title
        holder.nameText.setText(items.get(position).getName());

        // The listener captures the position of this bind and has no throttle, so every tap
        // reaches the callback.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onResult(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    /**
     * Keeps the given list reference and rebinds all rows.
     */
    public void updateItems(ArrayList<TwoHourDataBean> newItems) {
        this.items = newItems;
        notifyDataSetChanged(); // 更新RecyclerView数据
    }

    public class TwoHourViewHolder extends RecyclerView.ViewHolder {

        //图标
        public ImageView iconView;

        //文本
        public TextView nameText;

        //整个布局
        public ConstraintLayout itemLayout;

        public TwoHourViewHolder(@NonNull View view) {
            super(view);

            //获取icon
            iconView = view.findViewById(R.id.iv_img);

            //获取text
            nameText = view.findViewById(R.id.tv_name);

            //获取整个布局
            itemLayout = view.findViewById(R.id.cl_two_hour);
        }
    }
}
