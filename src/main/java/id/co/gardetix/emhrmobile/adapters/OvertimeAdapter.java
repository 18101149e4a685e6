/*
 * Shows overtime requests in a RecyclerView, one row per Overtime with its creation date, a
 * whole-hour total and a status colour. setData either replaces or appends to the backing list and
 * calls the listener's onEmpty when the result has no items. onBindViewHolder sums each request's
 * detail durations into minutes and picks the status drawable from the claim status, or from the
 * request status when there is no claim. Row taps and long presses go back to the
 * OnItemClickListener given to the constructor.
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
import id.co.gardetix.emhrmobile.models.Overtime;
import id.co.gardetix.emhrmobile.models.OvertimeDetail;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class OvertimeAdapter extends RecyclerView.Adapter<OvertimeAdapter.ViewHolder> {
    /**
     * setData may swap this for the caller's own list, so later appends write into that list.
     */
    private List<Overtime> data = new ArrayList<>();
    private final OnItemClickListener listener;
    /**
     * When false, onBindViewHolder hides the detail icon of each row it binds.
     */
    private boolean hasDetail = true;
    private Integer overtimeFormType = 0;

    /**
     * The Context argument is not kept; only the listener is stored.
     */
    public OvertimeAdapter(Context c, OnItemClickListener listener) {
        this.listener = listener;
    }

    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * A null list leaves the rows unchanged but still stores overtimeFormType, runs the empty
     * check and refreshes. onEmpty fires whenever the resulting list is null or empty, so
     * appending an empty page to an empty list reports empty again.
     */
    public void setData(List<Overtime> data, boolean isNewQuery, Integer overtimeFormType) {
        if (data != null) {
            if (!isNewQuery) {
                this.data.addAll(data);
            } else {
                this.data = data;
            }

        }

        if (this.data == null || this.data.size() == 0) {
            listener.onEmpty();
        }

        this.overtimeFormType = overtimeFormType;
        notifyDataSetChanged();
    }


    public void setHasDetail(boolean hasDetail) {
        this.hasDetail = hasDetail;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Overtime dt = data.get(position);
        holder.click(dt, listener);

        // Running total in minutes over all detail lines of this request.
        int totalLembur_ = 0;
        for (OvertimeDetail ovDetail : dt.getDetails()) {
            String totalLembur = null;
            // One duration string is chosen per detail. For a status other than 2 only
            // getTotalLembur is used; for status 2 each later non-null field overrides the earlier
            // one, so approved beats claim, which beats pre-approved.
            if (!Util.compare(dt.getStatus(), Integer.valueOf(2)) && ovDetail.getTotalLembur() != null) {
                totalLembur = ovDetail.getTotalLembur();
            }
            if (Util.compare(dt.getStatus(), Integer.valueOf(2)) && ovDetail.getPreTotalApproved() != null) {
                totalLembur = ovDetail.getPreTotalApproved();
            }
            if (Util.compare(dt.getStatus(), Integer.valueOf(2)) && ovDetail.getTotalLemburClaim() != null) {
                totalLembur = ovDetail.getTotalLemburClaim();
            }
            if (Util.compare(dt.getStatus(), Integer.valueOf(2)) && ovDetail.getTotalLemburApproved() != null) {
                totalLembur = ovDetail.getTotalLemburApproved();
            }
            // Durations are read as "H:M", so "2:30" adds 2*60+30 = 150 minutes. A string with no
            // colon or with non-numeric parts throws from the array index or parseInt.
            if (totalLembur != null && !totalLembur.equals("")) {
                String[] x = totalLembur.split(":", 2);
                totalLembur_ += Integer.parseInt(x[0]) * 60 + Integer.parseInt(x[1]);
            }
        }

        // totalLembur_ / 60 is integer division, so leftover minutes are dropped before floor
        // runs; 150 minutes shows as "2 Hour(s)".
        int totalLembur_final_display_hours = (int) Math.floor(totalLembur_ / 60);

        String hours = totalLembur_final_display_hours + " Hour(s)";
        String date = Util.transformDate(dt.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "d MMMM yyyy");
        // Rows are recycled, so txtClaim is hidden on every bind. Only a pre-approved request with
        // status 2 shows it again.
        holder.txtClaim.setVisibility(View.GONE);
        // With no claim status the row gets the " - Pre Approved" suffix and is coloured by
        // getStatus. With a claim, getStatusClaim picks the colour and no suffix is added. In both
        // cases 1, 2 and 3 map to the waiting, approved and rejected drawables.
        if (dt.getStatusClaim() == null) {
            hours = hours + " - Pre Approved";
            if (dt.getStatus() == 1) {
                holder.statusView.setBackgroundResource(R.drawable.status_waiting);
            } else if (dt.getStatus() == 2) {
                holder.statusView.setBackgroundResource(R.drawable.status_approved);
                holder.txtClaim.setVisibility(View.VISIBLE);
            } else if (dt.getStatus() == 3) {
                holder.statusView.setBackgroundResource(R.drawable.status_rejected);
            }
        } else {
            if (dt.getStatusClaim() == 1) {
                holder.statusView.setBackgroundResource(R.drawable.status_waiting);
            } else if (dt.getStatusClaim() == 2) {
                holder.statusView.setBackgroundResource(R.drawable.status_approved);
            } else if (dt.getStatusClaim() == 3) {
                holder.statusView.setBackgroundResource(R.drawable.status_rejected);
            }
        }


        if (!hasDetail) {
            holder.iconDetail.setVisibility(View.GONE);
        }
        holder.txtDate.setText(date + "");
        holder.txtDesc.setText(hours);

        if (!hasDetail) {
            holder.iconDetail.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public OvertimeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The item is inflated against the parent without being attached to it. It is then given
        // full width and content height.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_request_overtime, viewGroup, false);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);
        return new OvertimeAdapter.ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_date)
        TextView txtDate;

        @BindView(R.id.txt_desc)
        TextView txtDesc;

        @BindView(R.id.txt_claim)
        TextView txtClaim;

        @BindView(R.id.statusView)
        View statusView;

        @BindView(R.id.icon_detail)
        View iconDetail;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every bind so both lambdas capture the Overtime now shown in this row. Returning
         * true consumes the long press, so it does not also trigger onClick.
         */
        public void click(Overtime dt, OvertimeAdapter.OnItemClickListener listener) {
            itemView.setOnClickListener(v -> listener.onClick(dt));
            itemView.setOnLongClickListener(v -> {
                listener.onLongPress(dt);
                return true;
            });
        }
    }

    /**
     * Callbacks from the hosting screen: a tap, a long press, and onEmpty, which setData calls
     * when the list ends up with no items.
     */
    public interface OnItemClickListener {
        void onClick(Overtime item);

        void onEmpty();

        void onLongPress(Overtime item);
    }
}
