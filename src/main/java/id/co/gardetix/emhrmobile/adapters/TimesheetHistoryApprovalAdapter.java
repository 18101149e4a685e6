/*
 * Displays a fixed list of timesheet approval notes, with each row showing the activity name, the
 * approver's note, the last update time and a colored status label. The list is passed once to the
 * constructor and kept as is. There is no setter, so the caller owns the list and must call the
 * adapter's notify methods after changing it. Binding only reads items and leaves the list
 * unchanged.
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
import id.co.gardetix.emhrmobile.models.TimesheetItem;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.List;

public class TimesheetHistoryApprovalAdapter extends RecyclerView.Adapter<TimesheetHistoryApprovalAdapter.ViewHolder> {
    private final Context context;
    /**
     * A null list is allowed and counts as zero rows.
     */
    private final List<TimesheetItem> data;

    public TimesheetHistoryApprovalAdapter(Context context, List<TimesheetItem> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approval_note_timesheet, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TimesheetItem item = data.get(position);

        holder.txtTitle.setText(item.getTimesheetActivityName());

        // A null note clears the recycled row's old text.
        if(item.getApprovalNote() != null) {
            holder.txtNote.setText(item.getApprovalNote());
        } else {
            holder.txtNote.setText("");
        }

        // The update time is converted from yyyy-MM-dd HH:mm:ss to day/month/year with hours and
        // minutes, and the date view is shown on every bind.
        String date = Util.transformDate(item.getUpdatedAt(), "yyyy-MM-dd HH:mm:ss", "d/MM/yyyy HH:mm");
        holder.txtDate.setVisibility(View.VISIBLE);
        holder.txtDate.setText(date);


        // Util.compare is used for the status checks. Statuses other than 1 to 3 hide the label,
        // and it is made visible again on every bind.
        holder.txtStatus.setVisibility(View.VISIBLE);
        // Status 1 shows Waiting in yellow, 2 shows Approved in the primary color, and 3 shows
        // Rejected in red.
        if(Util.compare(item.getStatus(), 1)) {
            // status waiting
            holder.txtStatus.setText("Waiting");
            holder.txtStatus.setTextColor(context.getResources().getColor(R.color.colorYellow));
        }
        else if(Util.compare(item.getStatus(), 2)) {
            // status approved
            holder.txtStatus.setText("Approved");
            holder.txtStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        else if(Util.compare(item.getStatus(), 3)) {
            // status rejected
            holder.txtStatus.setText("Rejected");
            holder.txtStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
        }
        else {
            holder.txtStatus.setVisibility(View.GONE);
        }


    }

    /**
     * Holds the four text views bound by id; it sets no click handling, so these rows are
     * display-only.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;

        @BindView(R.id.txt_note)
        TextView txtNote;

        @BindView(R.id.txt_status)
        TextView txtStatus;

        @BindView(R.id.txt_date)
        TextView txtDate;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
