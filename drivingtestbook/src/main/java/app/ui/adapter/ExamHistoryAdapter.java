/*
 * Lists past exam results under a fixed header row. The adapter reports one more row than the list
 * holds: row 0 is the header, and every later row shows the exam one index earlier. Each data row
 * gets its time, type and score texts, fixed colors and a text size of 15. Dividers are hidden on
 * the header and on the last row, and updateItems swaps the whole list and redraws every row.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.bean.ExamBean;

import java.util.List;

public class ExamHistoryAdapter extends RecyclerView.Adapter<ExamHistoryAdapter.HistoryViewHolder> {
    /**
     * May be null, in which case getItemCount reports only the header row.
     */
    public List<ExamBean> items;
    public Context context;

    public ExamHistoryAdapter(Context context, List<ExamBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exam_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        // Row 0 is the header; data rows are shifted by one
        if (position != 0) {
            // With three exams, positions 1, 2 and 3 read items 0, 1 and 2. The header row is
            // never written here and keeps what its layout shows.
            holder.timeView.setText(items.get(position - 1).getExamTime());
            holder.typeView.setText(items.get(position - 1).getExamType());
            holder.scoreView.setText(items.get(position - 1).getExamScore());
            holder.timeView.setTextColor(0xFF565464);
            holder.typeView.setTextColor(0xFF070517);
            holder.scoreView.setTextColor(0xFF070517);
            holder.scoreView.setTextSize(15);
            holder.typeView.setTextSize(15);
            holder.timeView.setTextSize(15);
        }
        // The last data row sits at position items.size(), so with three exams position 3 drops
        // its divider. Both branches set visibility because holders are reused across rows.
        if (position == 0 || position == items.size()) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The header has its own view type, so a holder that showed an exam is never rebound as the
     * header (the data rows overwrite its texts and styling).
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // A null list is treated like an empty one, leaving only the header.
        if (items != null) {
            return items.size() + 1;
        }
        return 1;
    }

    public void updateItems(List<ExamBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView scoreView, typeView, timeView, dividerView;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            scoreView = itemView.findViewById(R.id.tv_score);
            typeView = itemView.findViewById(R.id.tv_type);
            timeView = itemView.findViewById(R.id.tv_time);
            dividerView = itemView.findViewById(R.id.divide);
        }

    }
}
