/*
 * Shows practice-mode tiles as images only. Each tile loads its picture with Glide from the item
 * URL, or from a four-entry fallback table when the stored query-failure flag is set. The first
 * tile gets a wide aspect ratio and the rest a square one. Tapping a tile reports its bound
 * position to the ResultCallback, and updateItems swaps the list and redraws.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.bean.ExamZxlxBean;

import lib.core.sdk.base.storage.SpUtils;
import app.util.ResultCallback;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ZxlxAdapter extends RecyclerView.Adapter<ZxlxAdapter.ZxlxViewHolder> {
    public Context context;
    public ArrayList<ExamZxlxBean> items;
    public ResultCallback listener;

    public ZxlxAdapter(Context context, ArrayList<ExamZxlxBean> items, ResultCallback listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Indexed by position modulo four, so position 5 falls back to the second icon.
     */
    public int[] iconResIds = {
            R.mipmap.kqtwohour,
            R.mipmap.icon_zxlx_danxt,
            R.mipmap.icon_zxlx_pdt,
            R.mipmap.icon_zxlx_duoxt
    };

    @NonNull
    @Override
    public ZxlxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ZxlxViewHolder(LayoutInflater.from(context).inflate(R.layout.item_kmy_zxlx, parent, false));
    }

    public class ZxlxViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public ImageView icon;

        public ZxlxViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.cl_zxlx);
            icon = itemView.findViewById(R.id.iv_img);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ZxlxViewHolder holder, int position) {
        if (SpUtils.getBoolean("queryFail", false)) {
            holder.icon.setImageResource(iconResIds[position % iconResIds.length]);
        } else {
            Glide.with(context).load(items.get(position).getMkUrl()).into(holder.icon);
        }

        // The first tile is wide, the others are square
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.icon.getLayoutParams();
        // Both ratios are set explicitly because holders are recycled, and a holder first bound at
        // position 0 would otherwise stay wide. The ratio is width to height, so 179:100 gives an
        // icon 358 px wide a height of 200 px.
        if (position == 0) {
            params.dimensionRatio = "179:100";
        } else {
            params.dimensionRatio = "1:1";
        }
        // Assigning the params back requests a new layout so the changed ratio takes effect.
        holder.icon.setLayoutParams(params);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the module tile adapters, there is no debounce or null check here, so
                // listener must be set.
                listener.onResult(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // items must be non-null here and after updateItems.
        return items.size();
    }

    public void updateItems(ArrayList<ExamZxlxBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
