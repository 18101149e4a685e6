/*
 * Shows timesheets awaiting approval as list rows and passes taps, long presses and the empty
 * state to one OnItemClickListener. setData either appends a page of results or replaces the list,
 * then reports an empty list and redraws every row. onBindViewHolder fills each full-width row
 * with the submitter's initials avatar and name, the creation date, the start-to-end period and a
 * status-colored marker.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.Timesheet;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class TimesheetApprovalAdapter extends RecyclerView.Adapter<TimesheetApprovalAdapter.ViewHolder> {
    private final OnItemClickListener listener;
    /**
     * Starts as an empty list so appending works before any replace; setData with isClear true
     * swaps in the caller's list object itself.
     */
    private List<Timesheet> data = new ArrayList<>();


    public TimesheetApprovalAdapter(Context context, OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * A null o changes nothing, but the empty check and redraw still run. Example: with 10 rows,
     * setData(page of 5, false) gives 15 rows, while setData(page of 5, true) gives 5. onEmpty
     * fires whenever the resulting list has no rows, including after a replace with an empty list.
     */
    public void setData(List<Timesheet> o, boolean isClear) {
        if(o != null) {
            if(!isClear) {
                data.addAll(o);
            }
            else {
                this.data = o;
            }
        }

        if(this.data == null || this.data.size() == 0) {
            listener.onEmpty();
        }

        // The whole list is redrawn rather than just the appended range, so every visible row
        // rebinds.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approval_timesheet, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Timesheet model = data.get(position);
        // Listeners are set again on each bind because a recycled holder would otherwise report
        // the item it showed before.
        holder.click(model, listener);

        ColorGenerator generator = ColorGenerator.MATERIAL;
        // Keying the color on the user id as a string gives one user the same avatar color in
        // every row.
        int color = generator.getColor(model.getUserId() + "");

        // With no user the avatar and name are cleared, so a recycled row does not keep the
        // previous user's avatar and name.
        if(model.getUser() != null) {
            String name = Util.getInitialName(model.getUser().getName());
            TextDrawable drawable = TextDrawable.builder()
                    .buildRound(name, color);
            holder.imgPhoto.setImageDrawable(drawable);

            holder.txtName.setText(model.getUser().getName());
        }
        else {
            holder.imgPhoto.setImageDrawable(null);
            holder.txtName.setText("");
        }

        // Start and end dates arrive as yyyy-MM-dd and are shown as day, short month name and year
        // in the period text.
        String dateFrom = Util.transformDate(model.getStartDate(), "yyyy-MM-dd", "d MMM yyyy");
        String dateTo = Util.transformDate(model.getEndDate(), "yyyy-MM-dd", "d MMM yyyy");

        // Statuses 1 to 4 pick the waiting, approved, rejected or draft background; any other
        // value leaves the marker's background as it was.
        if(model.getStatus() == 1) {
            holder.statusView.setBackgroundResource(R.drawable.status_waiting);
        }
        else if(model.getStatus() == 2) {
            holder.statusView.setBackgroundResource(R.drawable.status_approved);
        }
        else if(model.getStatus() == 3) {
            holder.statusView.setBackgroundResource(R.drawable.status_rejected);
        }
        else if(model.getStatus() == 4) {
            holder.statusView.setBackgroundResource(R.drawable.status_draft);
        }

        // The creation timestamp carries a time, so it needs the longer input pattern, but only
        // the date is shown.
        String createdAt = Util.transformDate(model.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "d MMM yyyy");
        holder.txtDate.setText(createdAt + "");
        holder.txtDesc.setText(dateFrom + " - " + dateTo);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_detail)
        View iconDetail;
        @BindView(R.id.status_view)
        View statusView;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_desc)
        TextView txtDesc;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.img_photo)
        ImageView imgPhoto;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void click(Timesheet model, final OnItemClickListener listener)
        {
            itemView.setOnClickListener(view -> listener.onClick(model));
            itemView.setOnLongClickListener(view -> {
                listener.onLongPress(model);
                // Returning true marks the long press as handled, so Android does not also deliver
                // a click.
                return true;
            });
        }
    }

    /**
     * setData calls onEmpty only when the list ends up empty; there is no matching callback for a
     * non-empty list.
     */
    public interface OnItemClickListener {
        void onClick(Timesheet model);
        void onLongPress(Timesheet model);
        void onEmpty();
    }

}
