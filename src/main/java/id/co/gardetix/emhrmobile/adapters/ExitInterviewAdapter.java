/*
 * Lists exit-interview requests as rows showing a date, a reason and a status marker. setData
 * either appends to the held list or replaces it, then redraws everything, and calls the
 * listener's onEmpty when nothing is left to show. Each bind attaches tap and long-press handlers
 * for that row's item, which pass straight to the listener. setHasDetail only hides the detail
 * icon on rows bound afterwards.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.ExitInterview;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class ExitInterviewAdapter extends RecyclerView.Adapter<ExitInterviewAdapter.ViewHolder> {
    private List<ExitInterview> data = new ArrayList<>();
    private final OnItemClickListener listener;
    /**
     * When false, rows bound from then on hide the detail icon. Nothing here shows it again.
     */
    private boolean hasDetail = true;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_request_exit_interview, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ExitInterview item = data.get(position);
        holder.click(item, listener);

        // A year-month-day creation date is shown with the full month name, such as "5 March
        // 2021".
        String date = Util.transformDate(item.getCreatedAt(), "yyyy-MM-dd", "d MMMM yyyy");
        holder.txtDate.setText(date);

        // The label of the chosen reason is preferred. When there is no reason object, the
        // free-text other reason is shown.
        String desc = item.getReason() != null ? item.getReason().getLabel() : item.getOtherReason();
        holder.txtDesc.setText(desc);

        // A clearance status equal to 0 shows the waiting marker even when status is 2 or 3. Any
        // status other than 1, 2 or 3 leaves the background as it was.
        if ((item.getStatus() == 1) || Util.compare(item.getStatusClearance(), 0)) {
            holder.statusView.setBackgroundResource(R.drawable.status_waiting);
        } else if (item.getStatus() == 2) {
            holder.statusView.setBackgroundResource(R.drawable.status_approved);
        } else if (item.getStatus() == 3) {
            holder.statusView.setBackgroundResource(R.drawable.status_rejected);
        }

        if (!hasDetail) {
            holder.iconDetail.setVisibility(View.GONE);
        }
    }

    public ExitInterviewAdapter(Context context, OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * When isOverride is true, the given list is kept as data itself. When it is false, its items
     * are appended to the current data. A null list keeps the current data. onEmpty fires whenever
     * no rows remain, so the listener must be non-null.
     */
    public void setData(List<ExitInterview> items, boolean isOverride) {
        if (items != null) {
            if (!isOverride) {
                data.addAll(items);
            } else {
                data = items;
            }
        }
        if (data == null || data.size() == 0) {
            listener.onEmpty();
        }
        notifyDataSetChanged();
    }

    public void setHasDetail(boolean hasDetail) {
        this.hasDetail = hasDetail;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtDate)
        TextView txtDate;
        @BindView(R.id.txtDesc)
        TextView txtDesc;
        @BindView(R.id.statusView)
        View statusView;
        @BindView(R.id.iconDetail)
        View iconDetail;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void click(final ExitInterview item, final OnItemClickListener listener) {
            // Unlike the clearance adapter, this one needs a non-null listener for both tap and
            // long press.
            itemView.setOnClickListener(v -> listener.onClick(item));
            itemView.setOnLongClickListener(v -> {
                listener.onLongPress(item);
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
        }
    }

    public interface OnItemClickListener {
        void onClick(ExitInterview item);
        void onLongPress(ExitInterview item);
        void onEmpty();
    }
}
