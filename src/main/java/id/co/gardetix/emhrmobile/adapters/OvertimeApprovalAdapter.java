/*
 * Lists overtime requests with the requester's initials avatar and name, the creation date, a
 * whole-hour total and a status colour, one row per Overtime. setData replaces or appends to the
 * backing list and reports an empty result through onEmpty. onBindViewHolder then builds each row
 * from the request, its user and its detail durations. Taps and long presses are handed back to
 * the OnItemClickListener passed to the constructor.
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
import id.co.gardetix.emhrmobile.models.Overtime;
import id.co.gardetix.emhrmobile.models.OvertimeDetail;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class OvertimeApprovalAdapter extends RecyclerView.Adapter<OvertimeApprovalAdapter.ViewHolder> {
    private List<Overtime> data = new ArrayList<>();
    private final OnItemClickListener listener;
    private int overtimeFormType = 0;
    public OvertimeApprovalAdapter(Context c, OnItemClickListener listener) {
        this.listener = listener;
    }
    
    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size(); }
    
    /**
     * Appends when isNewQuery is false and otherwise adopts the caller's list itself. A null list
     * changes no rows, but the empty check and the refresh still run.
     */
    public void setData(List<Overtime> data, boolean isNewQuery, int overtimeFormType) {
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

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull OvertimeApprovalAdapter.ViewHolder holder, int position) {
        Overtime dt = data.get(position);
        holder.click(dt, listener);
        // The colour is keyed on the user id, so the same user gets the same avatar colour in
        // every row. If getUser() is null, the avatar and name views are cleared.
        int color = ColorGenerator.MATERIAL.getColor(dt.getUserId() + "");
        if (dt.getUser() != null) {
            // TextDrawable draws the text from Util.getInitialName as a round badge in the keyed
            // colour.
            String initialName = Util.getInitialName(dt.getUser().getName());
            TextDrawable drawable = TextDrawable.builder().buildRound(initialName, color);

            holder.imgPhoto.setImageDrawable(drawable);
            holder.txtName.setText(dt.getUser().getName());
        } else {
            holder.imgPhoto.setImageDrawable(null);
            holder.txtName.setText("");
        }

        int totalLembur_ = 0;
        // Unlike OvertimeAdapter, the request status is not consulted here. Each non-null field
        // other than the literal "NaN:NaN" overrides the earlier ones, so the order of priority is
        // approved, claim, pre-approved, then the plain total.
        for (OvertimeDetail ovDetail : dt.getDetails()) {
            String totalLembur = null;
            if (ovDetail.getTotalLembur() != null && !ovDetail.getTotalLembur().equals("NaN:NaN")) {
                totalLembur = ovDetail.getTotalLembur();
            }

            if (ovDetail.getPreTotalApproved() != null && !ovDetail.getPreTotalApproved().equals("NaN:NaN")) {
                totalLembur = ovDetail.getPreTotalApproved();
            }

            if (ovDetail.getTotalLemburClaim() != null && !ovDetail.getTotalLemburClaim().equals("NaN:NaN")) {
                totalLembur = ovDetail.getTotalLemburClaim();
            }

            if (ovDetail.getTotalLemburApproved() != null && !ovDetail.getTotalLemburApproved().equals("NaN:NaN")) {
                totalLembur = ovDetail.getTotalLemburApproved();
            }
            // An "H:M" string adds H*60+M minutes, so "1:45" adds 105. An empty string is skipped,
            // and any other text without a colon throws.
            if (totalLembur != null && !totalLembur.isEmpty()) {
                String[] x = totalLembur.split(":", 2);
                totalLembur_ += Integer.parseInt(x[0]) * 60 + Integer.parseInt(x[1]);
            }
        }

        // Integer division truncates first, so 105 minutes becomes "1 Hour(s)".
        int totalLembur_final_display_hours = (int) Math.floor(totalLembur_ / 60);
        String hours = totalLembur_final_display_hours + " Hour(s)";
        // The short month pattern gives an abbreviated month name, where OvertimeAdapter uses the
        // full name.
        String date = Util.transformDate(dt.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "d MMM yyyy");
        String remarks;

        // With no claim status the row is labelled Pre Approved and coloured by getStatus.
        // Otherwise it is labelled Claim and coloured by getStatusClaim. Codes 1, 2 and 3 select
        // the waiting, approved and rejected drawables.
        if (dt.getStatusClaim() == null) {
            remarks = hours + " - Pre Approved";
            if (dt.getStatus() == 1) {
                holder.statusView.setBackgroundResource(R.drawable.status_waiting);
            } else if (dt.getStatus() == 2) {
                holder.statusView.setBackgroundResource(R.drawable.status_approved);
            } else if (dt.getStatus() == 3) {
                holder.statusView.setBackgroundResource(R.drawable.status_rejected);
            }
        } else {
            remarks = hours + " - Claim";
            if (dt.getStatusClaim() == 1) {
                holder.statusView.setBackgroundResource(R.drawable.status_waiting);
            } else if (dt.getStatusClaim() == 2) {
                holder.statusView.setBackgroundResource(R.drawable.status_approved);
            } else if (dt.getStatusClaim() == 3) {
                holder.statusView.setBackgroundResource(R.drawable.status_rejected);
            }
        }

        holder.txtDate.setText(date + "");
        holder.txtDesc.setText(remarks);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The item is inflated against the parent without attaching it, then set to full width and
        // content height.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_approval_overtime, viewGroup, false);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);
        return new OvertimeApprovalAdapter.ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_date)
        TextView txtDate;

        @BindView(R.id.txt_desc)
        TextView txtDesc;
        
        @BindView(R.id.txt_name)
        TextView txtName;

        @BindView(R.id.statusView)
        View statusView;

        @BindView(R.id.icon_detail)
        View iconDetail;

        @BindView(R.id.img_photo)
        ImageView imgPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Rebound on each bind so the lambdas refer to the row's current Overtime. The long-press
         * handler returns true to consume the event.
         */
        public void click(Overtime dt, OvertimeApprovalAdapter.OnItemClickListener listener) {
            itemView.setOnClickListener(v -> listener.onClick(dt));
            itemView.setOnLongClickListener(v -> {
                listener.onLongPress(dt);
                return true;
            });
        }
    }

    /**
     * onEmpty is called by setData when the list is null or empty; the other two methods receive
     * the tapped row's Overtime.
     */
    public interface OnItemClickListener {
        void onClick(Overtime item);
        void onEmpty();
        void onLongPress(Overtime item);
    }
}
