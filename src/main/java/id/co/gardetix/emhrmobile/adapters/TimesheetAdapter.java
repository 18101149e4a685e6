/*
 * Shows timesheets in a RecyclerView, one row per timesheet with its date range, total hours and
 * status color. setData appends to or replaces the list and signals when the result is empty.
 * onBindViewHolder sums each timesheet's item durations, formats the range and picks the status
 * drawable. It also hooks the row's tap and long press to the listener, passing the bound
 * timesheet.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.annotation.SuppressLint;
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
import id.co.gardetix.emhrmobile.models.Timesheet;
import id.co.gardetix.emhrmobile.models.TimesheetItem;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class TimesheetAdapter extends RecyclerView.Adapter<TimesheetAdapter.ViewHolder> {

    private final OnItemClickListener listener;
    private List<Timesheet> data = new ArrayList<>();
    private boolean hasDetail = true;

    public TimesheetAdapter(Context context, OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * With clear false the items are appended to the current list; with clear true the adapter
     * adopts the caller's list as it is. A null argument leaves the list unchanged, and the full
     * list is redrawn in every case.
     */
    public void setData(List<Timesheet> data, boolean clear){

        if(data != null) {
            if (!clear)
                this.data.addAll(data);
            else
                this.data = data;
        }

        // Checked on the merged list, so an appended empty page does not fire onEmpty while
        // earlier rows remain.
        if(this.data == null || this.data.size() == 0)
           listener.onEmpty();

        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Timesheet model = data.get(position);

        // Rebinding the listeners on each bind keeps a recycled row from reporting the timesheet
        // it showed before.
        holder.click(model, listener);

        // sum of all items' "hours:minutes" totals, in minutes
        int totalHours = 0;
        for(TimesheetItem item : model.getTimesheetItems()){
            if(item.getTotalTime() == null)
                continue;

            // Items without a total time add nothing. For example, "07:30" adds 7*60 + 30 = 450
            // and "08:00" adds 480, a total of 930 minutes.
            String[] time = item.getTotalTime().split(":", 2);
            totalHours += (Integer.parseInt(time[0])*60) + Integer.parseInt(time[1]);
        }

        String startDate = Util.transformDate(model.getStartDate(), "yyyy-MM-dd", "d MMM yyyy");
        String endDate = Util.transformDate(model.getEndDate(), "yyyy-MM-dd", "d MMM yyyy");
        // totalHours / 60 is already integer division, so 930 gives 15 and the last 30 minutes are
        // not shown; Math.floor has nothing left to round.
        int hours = (int)Math.floor(totalHours / 60);

        String totalTime = hours+" Hour(s)";

        // Status 1 shows waiting, 2 approved and 3 rejected. Status 4 shows draft and also appends
        // " - Draft" to the hours text, giving e.g. "15 Hour(s) - Draft". Any other value leaves
        // the background unchanged.
        if(model.getStatus() == 1)
            holder.statusView.setBackgroundResource(R.drawable.status_waiting);
        else if(model.getStatus() == 2)
            holder.statusView.setBackgroundResource(R.drawable.status_approved);
        else if(model.getStatus() == 3)
            holder.statusView.setBackgroundResource(R.drawable.status_rejected);
        else if(model.getStatus() == 4){
            totalTime = totalTime + " - Draft";
            holder.statusView.setBackgroundResource(R.drawable.status_draft);
        }

        if(!hasDetail)
            holder.iconDetail.setVisibility(View.GONE);

        // The texts are set after the status branch because status 4 changes totalTime.
        holder.txtDate.setText(startDate + " - " + endDate);
        holder.txtDesc.setText(totalTime);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_request_timesheet, parent, false);
        layoutView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        ));

        return new ViewHolder(layoutView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.txt_date)
        TextView txtDate;

        @BindView(R.id.txt_desc)
        TextView txtDesc;

        @BindView(R.id.status_view)
        View statusView;

        @BindView(R.id.icon_detail)
        View iconDetail;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        /**
         * The long-press handler returns true so the press is consumed and no click fires after
         * it.
         */
        public void click(Timesheet data, OnItemClickListener listener){
            itemView.setOnClickListener(v -> listener.onClick(data));

            itemView.setOnLongClickListener(v -> {
                listener.onLongPress(data);

                return true;
            });
        }
    }

    public interface OnItemClickListener {
        void onClick(Timesheet data);
        void onLongPress(Timesheet data);
        void onEmpty();
    }

    public void setHasDetail(boolean hasDetail) {
        this.hasDetail = hasDetail;
    }
}
