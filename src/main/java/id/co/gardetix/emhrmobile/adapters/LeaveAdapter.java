/*
 * Lists an employee's leave requests as RecyclerView rows, each with a single date or a date
 * range, the leave type's description, a coloured status marker and, for some statuses, a resubmit
 * marker. setData replaces or appends a page, tells the listener when the result is empty, and
 * redraws every row. setHasDetail can hide each row's detail icon. Each row passes taps and long
 * presses to the listener along with its leave record.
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
import id.co.gardetix.emhrmobile.models.EmployeeLeave;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class LeaveAdapter extends RecyclerView.Adapter<LeaveAdapter.ViewHolder> {
    /**
     * Starts empty so that appending works before any replace. After a setData with isNew true,
     * this field holds the caller's list object itself.
     */
    private List<EmployeeLeave> data = new ArrayList<>();
    private final OnItemClickListener listener;
    /**
     * When setHasDetail sets this to false, every row bound afterwards hides its detail icon.
     */
    private boolean hasDetail = true;

    public interface OnItemClickListener {
        void onClick(EmployeeLeave data);

        void onEmpty();

        void onLongPress(EmployeeLeave data);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_request_leave, viewGroup, false);
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder view, int i) {
        EmployeeLeave item = data.get(i);
        view.click(item, listener);

        // Both ends use the same date-only pattern, so the formatted strings can be compared
        // below.
        String startDate = Util.transformDate(item.getTanggalCutiStart(), "yyyy-MM-dd", "d MMM yyyy");
        String endDate = Util.transformDate(item.getTanggalCutiEnd(), "yyyy-MM-dd", "d MMM yyyy");

        // A leave whose start and end format to the same text shows one date. For example, a leave
        // from day 3 to day 5 of a month shows both formatted dates joined by " - ".
        if (startDate.equals(endDate))
            view.txtDate.setText(startDate);
        else
            view.txtDate.setText(startDate + " - " + endDate);
        // When getLeave() is null, txtDesc is cleared. Statuses 6 to 8 below also
        // check getLeave() for null.
        if (item.getLeave() != null) {
            view.txtDesc.setText(item.getLeave().getDescription());
        } else {
            view.txtDesc.setText("");
        }

        // Status: 1 waiting, 2 approved, 3 rejected, 5 draft, 6-8 withdrawal waiting/approved/rejected
        if (item.getStatus() == 1) {
            view.txtResubmit.setVisibility(View.GONE);
            view.statusView.setBackgroundResource(R.drawable.status_waiting);
        } else if (item.getStatus() == 2) {
            view.txtResubmit.setVisibility(View.GONE);
            view.statusView.setBackgroundResource(R.drawable.status_approved);

        } else if (item.getStatus() == 3) {
            view.txtResubmit.setVisibility(View.GONE);
            view.statusView.setBackgroundResource(R.drawable.status_rejected);
        } else if (item.getStatus() == 5) {
            // For a draft, the resubmit marker shows only while no resubmit purpose is recorded.
            if (item.getResubmitPurpose() == null)
                view.txtResubmit.setVisibility(View.VISIBLE);
            else
                view.txtResubmit.setVisibility(View.GONE);

            view.statusView.setBackgroundResource(R.drawable.status_draft);
        } else if (item.getStatus() == 6) {
            view.txtResubmit.setVisibility(View.GONE);
            // Withdrawal statuses overwrite the description set above with "Withdrawal " plus the
            // leave description. A null leave leaves only the prefix.
            view.txtDesc.setText("Withdrawal " + (item.getLeave() != null ? item.getLeave().getDescription() : ""));
            view.statusView.setBackgroundResource(R.drawable.status_waiting);
        } else if (item.getStatus() == 7) {
            // For an approved withdrawal, as for a draft, the resubmit marker shows only while the
            // resubmit purpose is null.
            if (item.getResubmitPurpose() == null)
                view.txtResubmit.setVisibility(View.VISIBLE);
            else
                view.txtResubmit.setVisibility(View.GONE);

            view.txtDesc.setText("Withdrawal " + (item.getLeave() != null ? item.getLeave().getDescription() : ""));
            view.statusView.setBackgroundResource(R.drawable.status_approved);
        } else if (item.getStatus() == 8) {
            view.txtResubmit.setVisibility(View.GONE);
            view.txtDesc.setText("Withdrawal " + (item.getLeave() != null ? item.getLeave().getDescription() : ""));
            view.statusView.setBackgroundResource(R.drawable.status_rejected);
        }

        // This code only ever hides the icon and never makes it visible again, so set the flag
        // before rows are bound.
        if (!hasDetail) {
            view.iconDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return (data == null) ? 0 : data.size();
    }

    public LeaveAdapter(Context context, OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * With isNew true, the list is replaced; with false, the new items are appended to it. A null
     * argument keeps the current list but still runs the empty check and the full redraw. onEmpty
     * is called only when a listener exists and the resulting list has no items.
     */
    public void setData(List<EmployeeLeave> data, boolean isNew) {
        if (data != null) {
            if (!isNew)
                this.data.addAll(data);
            else
                this.data = data;
        }

        if (this.data == null || this.data.size() == 0) {
            if (listener != null)
                listener.onEmpty();
        }

        notifyDataSetChanged();
    }

    /**
     * Does not redraw; the change applies only to rows bound afterwards.
     */
    public void setHasDetail(boolean hasDetail) {
        this.hasDetail = hasDetail;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_date) TextView txtDate;
        @BindView(R.id.txt_desc) TextView txtDesc;
        @BindView(R.id.view_status) View statusView;
        @BindView(R.id.txt_resubmit) View txtResubmit;
        @BindView(R.id.img_detail) View iconDetail;
        @BindView(R.id.txt_withdraw) TextView txtWithdraw;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        /**
         * Returning true consumes the long press, so the ordinary click listener does not also
         * fire.
         */
        public void click(EmployeeLeave item, OnItemClickListener listener) {
            itemView.setOnClickListener(view -> listener.onClick(item));
            itemView.setOnLongClickListener(view -> {
                listener.onLongPress(item);
                return true;
            });
        }
    }
}
