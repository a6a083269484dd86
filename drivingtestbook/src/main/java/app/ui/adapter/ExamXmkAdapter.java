/*
 * Binds module tiles that each show a name and an icon. The icon is either a bundled fallback
 * drawable or an image that Glide loads from the item's URL, chosen by a stored query-failure
 * flag. A count read from preferences appears as a badge only on the tile whose id is "17", and
 * refresh rereads that count before redrawing. Only the tile at position 1 plays a looping Lottie
 * bubble animation. Tapping a tile shrinks it briefly and reports the bound position to the
 * ResultCallback, ignoring taps less than a second after the last accepted one.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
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
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.raldator.drivingtestbook.bean.HomeUiBean;

import lib.core.sdk.base.storage.SpUtils;
import app.util.AppHelper;
import app.util.ResultCallback;
import com.bumptech.glide.Glide;

import java.util.List;

public class ExamXmkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<HomeUiBean.HomeJZBean.HomeKMBean.MKBarBean> items;
    public ResultCallback listener;

    /**
     * Cached badge count, read in the constructor and again in refresh, so a changed stored value
     * shows only after refresh.
     */
    public int errorCount;

    public ExamXmkAdapter(Context context, List<HomeUiBean.HomeJZBean.HomeKMBean.MKBarBean> items, ResultCallback listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        errorCount = SpUtils.getInt(AppHelper.buildPracticeKey("newErrorKm"), 0);
    }

    public void refresh() {
        errorCount = SpUtils.getInt(AppHelper.buildPracticeKey("newErrorKm"), 0);
        notifyDataSetChanged();
    }

    /**
     * Fallback icons are picked by position modulo their count and used only when the
     * query-failure flag is set; position 9 gets index 1.
     */
    public int[] iconResIds = {
            R.mipmap.icon_exam_xmk_jxwb,
            R.mipmap.icon_exam_xmk_bkzd,
            R.mipmap.icon_exam_xmk_three,
            R.mipmap.icon_exam_xmk_lnzt,
            R.mipmap.icon_exam_xmk_nbzl,
            R.mipmap.icon_exam_xmk_mfmj,
            R.mipmap.icon_exam_xmk_wdct,
            R.mipmap.icon_exam_xmk_tbjc
    };

    /**
     * Scales the view to 95% on press and back to full size on release. The restore posted 500 ms
     * after the press brings the view back even if no ACTION_UP arrives. Returning false leaves
     * the event unconsumed, so the click listener still fires.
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


                        // The no-argument Handler posts to the looper of the thread handling the
                        // touch, which is where the view is animated.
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
    public XmkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored because every tile uses the same layout.
        return new XmkViewHolder(LayoutInflater.from(context).inflate(R.layout.exam_xmk_item,parent,false));
    }

    public class XmkViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ConstraintLayout container;
        public ImageView icon;
        public LottieAnimationView lottie;
        public TextView errorView;

        public XmkViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_xmk_title);
            container = itemView.findViewById(R.id.cl_xmk_item);
            icon = itemView.findViewById(R.id.iv_xmk_icon);
            lottie = itemView.findViewById(R.id.lav_qipao);
            errorView = itemView.findViewById(R.id.tv_error_size);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder creating only XmkViewHolder.
        XmkViewHolder viewHolder = ((XmkViewHolder) holder);
        viewHolder.title.setText(items.get(position).getMkName());
        // Both branches touch the Lottie view because holders are recycled. A holder that played
        // the bubble must be hidden and cleared when it is rebound at another position.
        if (position == 1) {
            viewHolder.lottie.setVisibility(View.VISIBLE);
            viewHolder.lottie.setImageAssetsFolder("qipao/");
            viewHolder.lottie.setAnimation("qipao/qipao.json");
            viewHolder.lottie.setRepeatCount(LottieDrawable.INFINITE);
            viewHolder.lottie.playAnimation();
        } else {
            viewHolder.lottie.setVisibility(View.INVISIBLE);
            viewHolder.lottie.clearAnimation();
        }
        viewHolder.icon.setVisibility(View.VISIBLE);
        // The flag defaults to false, so loading from the URL is the normal path.
        if (SpUtils.getBoolean("queryFail", false)) {
            viewHolder.icon.setImageResource(iconResIds[position % iconResIds.length]);
        } else {
            Glide.with(context).load(items.get(position).getMkUrl()).into(viewHolder.icon);
        }

        // errorCount is checked first, so a zero count hides the badge on every tile. getMkId must
        // be non-null for the equals call.
        if (errorCount != 0 && items.get(position).getMkId().equals("17")) {
            viewHolder.errorView.setVisibility(View.VISIBLE);
            viewHolder.errorView.setText("新增" + errorCount + "题");
        } else {
            viewHolder.errorView.setVisibility(View.INVISIBLE);
        }

        // Both listeners are reassigned on every bind, replacing those of the item the holder
        // showed before.
        applyPressAnimation(viewHolder.container);

        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // lastClickTime is shared by all tiles of this adapter. If a tap is accepted at
                // 5000 ms, a tap at 5800 ms on any tile is dropped and one at 6000 ms passes.
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                if (listener != null) {
                    // position is the value captured at bind time. An accepted tap still moves
                    // lastClickTime even when no listener is set.
                    listener.onResult(position);
                }
            }
        });

    }

    /**
     * Starts at zero, so the first tap always passes the one-second check.
     */
    public long lastClickTime;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void update(List<HomeUiBean.HomeJZBean.HomeKMBean.MKBarBean> list) {
        // Swaps the list reference and redraws all tiles; errorCount is not reread here, so call
        // refresh for that.
        this.items = list;
        notifyDataSetChanged();
    }
}
