/*
 * Lists the approval steps of one timesheet, one row per step, showing its activity name,
 * approver, note, approval time, a status icon and a colored line. setData swaps in the list,
 * redraws it and, when a listener is present, reports whether the list is empty or not. Each bind
 * shows or hides the optional texts according to the item, so recycled rows do not show stale
 * optional text. Status colors and icons are loaded through the context passed to the constructor.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.interfaces.ApprovalHistoryListener;
import id.co.gardetix.emhrmobile.models.TimesheetItem;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.List;

public class TimesheetApprovalHistoryAdapter extends RecyclerView.Adapter<TimesheetApprovalHistoryAdapter.ViewHolder> {
    private final ApprovalHistoryListener listener;
    private final Context context;
    /**
     * Null until setData is called; getItemCount treats null as zero rows.
     */
    private List<TimesheetItem> data;


    public TimesheetApprovalHistoryAdapter(Context context, ApprovalHistoryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * notifyDataSetChanged runs before the callbacks, so the list is already redrawn when onEmpty
     * or onNotEmpty fires, and a null listener only skips the callbacks. Example: setData(null)
     * gives zero rows and onEmpty, while a list of three gives three rows and onNotEmpty.
     */
    public void setData(List<TimesheetItem> o) {
        this.data = o;
        notifyDataSetChanged();

        if(listener == null) {
            return;
        }

        if(this.data == null || o.size() == 0) {
            listener.onEmpty();
        }
        else {
            listener.onNotEmpty();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approval, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables", "UseCompatLoadingForColorStateLists"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TimesheetItem model = data.get(position);
        String approvalName = model.getApprovalName();
        String approvalNote = model.getApprovalNote();
        String approvedDate = model.getDateApproved();
        Integer status      = model.getStatus();

        holder.txtApprovalLevel.setText(model.getTimesheetActivityName());

        // Called on every bind, so the click handler is reset for whichever item the holder now
        // shows.
        holder.onClick(model);

        // The approval time comes as yyyy-MM-dd HH:mm:ss and is shown as day/month/year with hours
        // and minutes; an empty conversion result hides the date.
        String approvedTime = Util.transformDate(approvedDate, "yyyy-MM-dd HH:mm:ss", "d/MM/yyyy HH:mm");
        if(!approvedTime.equals("")) {
            holder.txtDateApproved.setText("" + approvedTime);
            holder.txtDateApproved.setVisibility(View.VISIBLE);
        }
        else {
            // Views hidden here are made visible again when a recycled row's new item has a
            // date, note or approver.
            holder.txtDateApproved.setVisibility(View.GONE);
        }

        // A null note and an empty note both hide the view; any other note is shown in quotes
        // after a Note label.
        if(approvalNote != null && !approvalNote.equals("")) {
            holder.txtNote.setText("Note : \"" + approvalNote + "\"");
            holder.txtNote.setVisibility(View.VISIBLE);
        }
        else {
            holder.txtNote.setVisibility(View.GONE);
        }

        if(approvalName != null && !approvalName.equals("")) {
            holder.txtApprover.setText(approvalName);
            holder.txtApprover.setVisibility(View.VISIBLE);
        }
        else {
            holder.txtApprover.setVisibility(View.GONE);
        }

        // Statuses 1, 2 and 3 show the waiting, approved and rejected icons in yellow, green and
        // red; status 4 reuses the waiting icon in grey. In each branch the icon tint and the line
        // color match, and other values change neither.
        if(status == 1) {
            holder.iconApproval.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_wait));
            ViewCompat.setBackgroundTintList(holder.iconApproval, context.getResources().getColorStateList(R.color.colorYellow));
            holder.lineApproval.setBackgroundResource(R.color.colorYellow);
        }
        else if(status == 2) {
            holder.iconApproval.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_approved));
            ViewCompat.setBackgroundTintList(holder.iconApproval, context.getResources().getColorStateList(R.color.colorGreen));
            holder.lineApproval.setBackgroundResource(R.color.colorGreen);
        }
        else if(status == 3) {
            holder.iconApproval.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_rejected));
            ViewCompat.setBackgroundTintList(holder.iconApproval, context.getResources().getColorStateList(R.color.colorRed));
            holder.lineApproval.setBackgroundResource(R.color.colorRed);
        }
        else if(status == 4) {
            holder.iconApproval.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_wait));
            ViewCompat.setBackgroundTintList(holder.iconApproval, context.getResources().getColorStateList(R.color.colorGrey));
            holder.lineApproval.setBackgroundResource(R.color.colorGrey);
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_detail)
        ImageButton iconDetail;
        @BindView(R.id.txt_approval_level)
        TextView txtApprovalLevel;
        @BindView(R.id.txt_approver)
        TextView txtApprover;
        @BindView(R.id.txt_note)
        TextView txtNote;
        @BindView(R.id.txt_date_approved)
        TextView txtDateApproved;
        @BindView(R.id.icon_approval)
        ImageButton iconApproval;
        @BindView(R.id.line_approval)
        View lineApproval;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // The connecting line starts hidden; binding only sets its color.
            lineApproval.setVisibility(View.GONE);
        }

        public void onClick(TimesheetItem model)
        {
            // Clicking an approval entry does nothing
            itemView.setOnClickListener(view -> {

            });
        }
    }
}
