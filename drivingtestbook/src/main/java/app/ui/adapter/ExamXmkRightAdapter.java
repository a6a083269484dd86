/*
 * Binds a second set of module tiles like the adjacent tile adapter, but with no animation
 * overlay. Each tile shows a name, an icon from Glide or from a four-entry fallback table, and a
 * badge with the stored new-error count on the tile whose id is "17". Taps shrink the tile briefly
 * and forward the bound position to the ResultCallback, with a one-second debounce shared by all
 * tiles. refresh rereads the count and redraws, while update only swaps the list.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.bean.HomeUiBean;

import lib.core.sdk.base.storage.SpUtils;
import app.util.AppHelper;
import app.util.ResultCallback;
import com.bumptech.glide.Glide;

import java.util.List;

public class ExamXmkRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<HomeUiBean.HomeJZBean.HomeKMBean.MKBarBean> items;
    public ResultCallback listener;

    /**
     * Badge count snapshot taken from preferences, updated only by the constructor and refresh.
     */
    public int errorCount;

    public ExamXmkRightAdapter(Context context, List<HomeUiBean.HomeJZBean.HomeKMBean.MKBarBean> items, ResultCallback listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        errorCount = SpUtils.getInt(AppHelper.buildPracticeKey("newErrorKm"), 0);
    }

    public void refresh() {
        errorCount = SpUtils.getInt(AppHelper.buildPracticeKey("newErrorKm"), 0);
        // Writes the built preference key to the log under the tag aasss.
        Log.e("aasss", AppHelper.buildPracticeKey("newErrorKm"));
        notifyDataSetChanged();
    }

    /**
     * The four fallback icons repeat every four positions, so positions 0 and 4 share the first
     * one.
     */
    public int[] iconResIds = {
            R.mipmap.icon_exam_xmk_nbzl,
            R.mipmap.icon_exam_xmk_mfmj,
            R.mipmap.icon_exam_xmk_wdct,
            R.mipmap.icon_exam_xmk_tbjc
    };

    /**
     * Same press feedback as the tile adapter: shrink to 0.95 over 50 ms on down, then restore on
     * up or after 500 ms, never consuming the event.
     */
    public final void applyPressAnimation(View v) {
        v.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view
                                .animate()
                                .scaleX(0.95f)
                                .scaleY(0.95f)
                                .setDuration(50)
                                .start();


                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (view != null) {
                                    view
                                            .animate()
                                            .scaleX(1.0f)
                                            .scaleY(1.0f)
                                            .setDuration(50)
                                            .start();
                                }
                            }
                        }, 500);
                        break;
                    case MotionEvent.ACTION_UP:
                        view
                                .animate()
                                .scaleX(1.0f)
                                .scaleY(1.0f)
                                .setDuration(50)
                                .start();
                        break;
                }
                return false;
            }
        });
    }

    @NonNull
    @Override
    public XmkRightViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves every position, and viewType is unused.
        return new XmkRightViewHolder(LayoutInflater.from(context).inflate(R.layout.exam_xmk_right_item, parent, false));
    }


    public class XmkRightViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ConstraintLayout container;
        public ImageView icon;
        public TextView errorView;

        public XmkRightViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_xmk_title);
            container = itemView.findViewById(R.id.cl_xmk_item);
            icon = itemView.findViewById(R.id.iv_xmk_icon);
            errorView = itemView.findViewById(R.id.tv_error_size);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder creating only XmkRightViewHolder.
        XmkRightViewHolder viewHolder = ((XmkRightViewHolder) holder);
        viewHolder.title.setText(items.get(position).getMkName());
        viewHolder.icon.setVisibility(View.VISIBLE);
        // The icon is made visible before loading, whichever source the flag selects.
        if (SpUtils.getBoolean("queryFail", false)) {
            viewHolder.icon.setImageResource(iconResIds[position % iconResIds.length]);
        } else {
            Glide.with(context).load(items.get(position).getMkUrl()).into(viewHolder.icon);
        }

        // Both branches set visibility, so a recycled holder that showed the badge hides it when
        // the count is zero or the id differs.
        if (errorCount != 0 && items.get(position).getMkId().equals("17")) {
            viewHolder.errorView.setVisibility(View.VISIBLE);
            viewHolder.errorView.setText("新增" + errorCount + "题");
        } else {
            viewHolder.errorView.setVisibility(View.INVISIBLE);
        }

        applyPressAnimation(viewHolder.container);

        // The click listener captures position at bind time and is replaced on each bind.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps within 1000 ms of the last accepted tap on any tile are ignored. An
                // accepted tap resets the window even when there is no listener.
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                if (listener != null) {
                    listener.onResult(position);
                }
            }
        });

    }
    /**
     * Per-adapter timestamp starting at zero, so the first tap passes.
     */
    public long lastClickTime;

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the list without rereading errorCount.
     */
    public void update(List<HomeUiBean.HomeJZBean.HomeKMBean.MKBarBean> list) {
        this.items = list;
        notifyDataSetChanged();
    }
}
