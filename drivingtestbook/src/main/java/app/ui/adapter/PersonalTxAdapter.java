/*
 * Shows one row per PersonalTxBean with a progress bar, a learned-count text and a button that
 * reports the row's position to a ResultCallback. Binding compares getNum() with getTotalNum(): a
 * finished row gets a full bar and a button with no listener, and an unfinished row gets a click
 * listener. checkedStates holds a per-position clickable flag; binding writes it and that listener
 * reads it. updateItems swaps the list and rebinds every row.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ResultCallback;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.bean.PersonalTxBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding writes checkedStates.set(position, ...); the list starts with seven entries and grows
 * when a later position is bound.
 */
@SuppressLint("CheckResult")
public class PersonalTxAdapter extends RecyclerView.Adapter<PersonalTxAdapter.PersonalTxViewHolder> {

    //记录每个item是否可点击
    public List<Boolean> checkedStates = new ArrayList<Boolean>() {{
        add(true);
        add(true);
        add(true);
        add(true);
        add(true);
        add(true);
        add(true);
    }};

    public Context context;

    //itemList
    public ArrayList<PersonalTxBean> items = new ArrayList<>();

    //点击回调
    public ResultCallback listener;

    /**
     * items is kept as the caller's list, not copied, so later changes to that list show up only
     * after a rebind.
     */
    public PersonalTxAdapter(Context context, ArrayList<PersonalTxBean> items, ResultCallback listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PersonalTxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PersonalTxViewHolder(LayoutInflater.from(context).inflate(R.layout.item_personal_tx, parent, false));
    }

    /**
     * The loop pads checkedStates with true until index position exists; with size 7 and position
     * 9 it adds entries 7, 8 and 9. Both branches below then set text, colour, background,
     * listener and progress, so a recycled holder keeps nothing from its previous row.
     */
    @Override
    public void onBindViewHolder(@NonNull PersonalTxViewHolder holder, int position) {
        while (checkedStates.size() <= position) checkedStates.add(true);

        //设置totalNum
        holder.progressBar.setMax(items.get(position).getTotalNum());

        //标题
        holder.titleText.setText(items.get(position).getMkName());

        //已学习题数
        holder.doText.setText("已学习" + items.get(position).getNum() + "题");

        // Only exact equality counts as finished: 20 of 20 is done, but 19 of 20 is not. A num
        // above the total also takes the unfinished branch.
        if (items.get(position).getTotalNum() == items.get(position).getNum()) {
            //学习完成，不可点击
            checkedStates.set(position, false);

            holder.progressBar.setVisibility(View.VISIBLE);
            holder.finishText.setText("已完成");
            holder.finishText.setTextColor(Color.WHITE);
            // A listener left from an earlier binding of the holder would check and report that
            // binding's position, so it is removed.
            holder.undoLayout.setOnClickListener(null);
            holder.undoLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_finished));

            // Progress equals the max just set, so the bar reads full.
            holder.progressBar.setProgress(items.get(position).getTotalNum());

        } else {
            //未学习完，可以点击
            checkedStates.set(position, true);

            holder.finishText.setText("查看未做题");
            holder.finishText.setTextColor(Color.parseColor("#FF4332E4"));
            holder.undoLayout.setBackground(context.getResources().getDrawable(R.mipmap.icon_personal_btn_bg));

            // This listener captures the position of this bind and reads checkedStates only when
            // tapped, so the flag decides at tap time.
            holder.undoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!checkedStates.get(position)) return;

                    listener.onResult(position);
                }
            });

            // For an unfinished row the bar shows getNum() out of getTotalNum(), e.g. 12 of 40.
            holder.progressBar.setProgress(items.get(position).getNum());
        }

        //最后一个隐藏分割线
        if (position == items.size() - 1) {
            // Only the last row hides its divider. INVISIBLE keeps the row's height. The else
            // branch restores the divider on recycled holders.
            holder.dividerLine.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    /**
     * Keeps the reference without copying, and notifyDataSetChanged rebinds all rows.
     * checkedStates keeps its length and is rewritten for each position as that position is bound.
     */
    public void updateItems(ArrayList<PersonalTxBean> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

    public class PersonalTxViewHolder extends RecyclerView.ViewHolder {

        //已学习
        public TextView doText;

        //cl_undo
        public ConstraintLayout undoLayout;

        //pb_personal
        public ProgressBar progressBar;

        //tx说明
        public TextView titleText;

        //完成
        public TextView finishText;

        //divide_line
        public TextView dividerLine;


        public PersonalTxViewHolder(@NonNull View view) {
            super(view);

            doText = view.findViewById(R.id.tv_do);
            undoLayout = view.findViewById(R.id.cl_undo);
            progressBar = view.findViewById(R.id.pb_personal);
            titleText = view.findViewById(R.id.tv_tx);
            finishText = view.findViewById(R.id.tv_finish);
            dividerLine = view.findViewById(R.id.divide_line);
        }
    }


}
