/*
 * Shows overtime statistics in a RecyclerView, one row per OvertimeStatistic. Each row holds the
 * start-to-end period and the counts of approved, waiting and rejected items. Rows come only from
 * the list passed to setData, which either replaces that list or appends to it and then refreshes.
 * No click handling is attached to the rows.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.OvertimeStatistic;
import id.co.gardetix.emhrmobile.models.Visit;

import java.util.List;
import java.util.TreeMap;

public class OvertimeDashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    TreeMap<String, List<OvertimeStatistic>> itemsGrouped;
    List<OvertimeStatistic> listItems;
    /**
     * This is null until the first setData call with a non-null list, so getItemCount reports 0
     * until then.
     */
    private List<OvertimeStatistic> data;
    public OvertimeDashboardAdapter(Context c) {
        context = c;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Logs the current list size under the tag LIST every time a row is bound.
        Log.d("LIST", String.valueOf(data.size()));
        // The cast holds because onCreateViewHolder returns only this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        OvertimeStatistic res = data.get(position);
        // Start and end are joined with " - " exactly as the model returns them; no date
        // conversion is done here.
        viewHolder.txtDate.setText(res.getStartDate() + " - " + res.getEndDate());
        viewHolder.txtNumApproved.setText(res.getSummaryApproved().toString());
        viewHolder.txtNumWaiting.setText(res.getSummaryWaiting().toString());
        viewHolder.txtNumRejected.setText(res.getSummaryRejected().toString());

    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated against the parent without attaching, then forced to full width and content
        // height.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dashboard_overtime, viewGroup, false);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);
        return new ViewHolder(itemView);
    }

    /**
     * data starts as null, so the first call assigns the list even when isNewQuery is false. This
     * adapter has no empty callback; a null argument only triggers a refresh.
     */
    public void setData(List<OvertimeStatistic> data, boolean isNewQuery) {
        if (data != null) {
            if (!isNewQuery && this.data != null) {
                // Appends only when a list already exists; otherwise the branch below takes the
                // incoming list itself.
                this.data.addAll(data);
            } else {
                this.data = data;
            }

        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_date)
        TextView txtDate;

        @BindView(R.id.txt_num_approved)
        TextView txtNumApproved;

        @BindView(R.id.txt_num_waiting)
        TextView txtNumWaiting;

        @BindView(R.id.txt_num_rejected)
        TextView txtNumRejected;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface OnItemClickListener {
        void onClick(Visit item, int status);
        void onEmpty();
    }
}
