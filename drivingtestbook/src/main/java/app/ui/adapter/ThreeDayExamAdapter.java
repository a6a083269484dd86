/*
 * Shows one exam row per entry in scores, titled by mode and position. Each row takes one of three
 * states: -1 means not yet taken, a score below 93 shows plainly, and 93 or more is highlighted.
 * Each bind also attaches a touch listener that shrinks the row while pressed, and a click
 * listener that reports the position to a ResultCallback. Clicks are throttled to one a second per
 * adapter instance. update swaps the score list and rebinds every row.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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

import app.util.ResultCallback;

import com.raldator.drivingtestbook.R;

import java.util.List;

/**
 * 按mode显示各套试卷的成绩
 */
public class ThreeDayExamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //记录点击时间戳
    public long lastClickTime;

    //0:基础密卷 1:强化练习 2:考前冲刺
    public int mode = 0;

    public Context context;
    public List<Integer> scores;  // 存储每个选项的分数
    public ResultCallback listener;

    public ThreeDayExamAdapter(Context context, List<Integer> scores, int mode, ResultCallback listener) {
        this.context = context;
        this.mode = mode;
        this.scores = scores;
        this.listener = listener;
    }


    @NonNull
    @Override
    public ThreeDayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThreeDayViewHolder(LayoutInflater.from(context).inflate(R.layout.exam_three_day_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return scores.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder rawHolder, int position) {

        // The cast holds because onCreateViewHolder builds a ThreeDayViewHolder for every view
        // type.
        ThreeDayViewHolder holder = (ThreeDayViewHolder) rawHolder;

        //更新名称
        holder.name.setText(getModeTitle(position));

        //更新分数
        holder.score.setText(String.valueOf(scores.get(position)));

        //-1 表示未考试，显示占位文字；93分及以上高亮
        int score = scores.get(position);
        // -1 hides the score text set above and shows the placeholder instead. For example, scores
        // [-1, 85, 96] give a not-taken row, a black 85 and a highlighted 96. Every branch sets
        // icon, visibility and text so recycled holders are fully reset.
        if (score == -1) {
            holder.icon.setImageResource(R.mipmap.icon_three_day_none);
            holder.noneText.setVisibility(View.VISIBLE);
            holder.score.setVisibility(View.INVISIBLE);
            holder.scoreTips.setVisibility(View.INVISIBLE);

            holder.tips.setText("去考试 >");
        } else {
            // The cut-off is 93: 92 lands here in black, and 93 goes to the highlighted branch.
            if (score < 93) {
                holder.icon.setImageResource(R.mipmap.icon_three_day_n);
                holder.noneText.setVisibility(View.INVISIBLE);
                holder.score.setVisibility(View.VISIBLE);
                holder.scoreTips.setVisibility(View.VISIBLE);

                holder.score.setTextColor(Color.BLACK);
                holder.scoreTips.setTextColor(Color.BLACK);

                holder.tips.setText("再考一次 >");
            } else {
                holder.icon.setImageResource(R.mipmap.icon_three_day_s);
                holder.noneText.setVisibility(View.INVISIBLE);
                holder.score.setVisibility(View.VISIBLE);
                holder.scoreTips.setVisibility(View.VISIBLE);

                holder.score.setTextColor(Color.parseColor("#FFE73F00"));
                holder.scoreTips.setTextColor(Color.parseColor("#FFE73F00"));

                holder.tips.setText("再考一次 >");
            }
        }

        //设置点击效果
        attachPressEffect(holder.itemLayout);

        // lastClickTime is an instance field here, so the one-second throttle is separate for each
        // adapter. With taps at 1000, 1800 and 2000 ms, the first and last reach the callback,
        // because the rejected 1800 is not stored and 2000 − 1000 is not below 1000.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 防止暴力连续点击
                 */
                if (System.currentTimeMillis() - lastClickTime < 1000L) {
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
     * setOnTouchListener replaces any earlier touch listener, so calling this on every bind still
     * leaves one. On ACTION_DOWN the view shrinks to 95% in 50 ms, and a Handler restores it after
     * 500 ms even if the finger is still down. ACTION_UP restores it at once; other actions such
     * as ACTION_CANCEL are left to the delayed restore. Returning false leaves the event
     * unconsumed, so the click listener still fires.
     */
    public final void attachPressEffect(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View touchedView, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchedView.animate().scaleX(0.95f).scaleY(0.95f).setDuration(50).start();

                        //0.5秒后恢复原始大小
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (touchedView != null) {
                                    touchedView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(50).start();
                                }
                            }
                        }, 500);

                        break;
                    case MotionEvent.ACTION_UP:
                        touchedView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(50).start();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 根据mode,position确定标题
     *
     * @return string
     */
    public final String getModeTitle(int position) {

        //基础密卷
        if (mode == 0) {
            // Mode 0 has no branch for position 0, so that row takes the fallback title at the
            // end.
            if (position == 1) {
                return "基础密卷·二";
            } else if (position == 2) {
                return "基础密卷·三";
            }
        }
        //强化练习
        else if (mode == 1) {
            if (position == 0) {
                return "强化练习·一";
            } else if (position == 1) {
                return "强化练习·二";
            } else if (position == 2) {
                return "强化练习·三";
            } else if (position == 3) {
                return "强化练习·四";
            } else if (position == 4) {
                return "强化练习·五";
            }
        }
        //考前冲刺
        else if (mode == 2) {
            if (position == 0) {
                return "考前冲刺·一";
            } else if (position == 1) {
                return "考前冲刺·二";
            }
        }

        // Fallback for mode 0 position 0 and for any pair not matched above, such as mode 1
        // position 5, mode 2 position 2 or an unknown mode.
        return "基础密卷·一";
    }

    /**
     * Swaps the list reference without copying and rebinds every row. lastClickTime is kept, so
     * the throttle carries over.
     */
    public void update(List<Integer> newScores) {
        this.scores = newScores;
        notifyDataSetChanged();
    }

    public class ThreeDayViewHolder extends RecyclerView.ViewHolder {

        //cl_xmk_item
        public ConstraintLayout itemLayout;

        //图标
        public ImageView icon;

        //名称
        public TextView name;

        //未考试占位
        public TextView noneText;

        //分数
        public TextView score;

        //tv_score_tips
        public TextView scoreTips;

        //提示tips
        public TextView tips;

        public ThreeDayViewHolder(View view) {
            super(view);

            itemLayout = view.findViewById(R.id.cl_xmk_item);
            icon = view.findViewById(R.id.iv_xmk_icon);
            name = view.findViewById(R.id.tv_name);
            noneText = view.findViewById(R.id.tv_none);
            score = view.findViewById(R.id.tv_score);
            scoreTips = view.findViewById(R.id.tv_score_tips);
            tips = view.findViewById(R.id.tv_tips);
        }
    }
}
