/*
 * Shows employee leave requests in a RecyclerView, one row per EmployeeLeave with an initials
 * avatar, the user's name, the creation date, the leave description and a coloured status marker.
 * setData replaces or extends the adapter's list, reports an empty result to the listener and
 * triggers a full rebind. onBindViewHolder reads the item at the given position, wires click and
 * long-press to the listener passed to the constructor, and overwrites photo, name, date and
 * description so a recycled row does not keep another item's text.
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
import id.co.gardetix.emhrmobile.models.EmployeeLeave;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler adapter for leave approval rows.
 */
public class LeaveApprovalAdapter extends RecyclerView.Adapter<LeaveApprovalAdapter.ViewHolder> {
    /**
     * Starts as an empty list so that appending through setData works before any list has been
     * set.
     */
    private List<EmployeeLeave> data = new ArrayList<>();
    /**
     * Receives row clicks and long presses from every holder, and the empty-list signal from
     * setData.
     */
    private final OnItemClickListener listener;

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_tanggal)
        TextView txtDate;
        @BindView(R.id.txt_desc)
        TextView txtDesc;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.status_view)
        View statusView;
        @BindView(R.id.btn_detail)
        View iconDetail;
        @BindView(R.id.img_photo)
        ImageView imgPhoto;

        public ViewHolder(View view){
            super(view);

            ButterKnife.bind(this, view);
        }

        /**
         * Called on every bind, so a recycled row reports the item it currently shows and not the
         * one it was first bound to; the long-press handler returns true to consume the event.
         */
        public void click(EmployeeLeave data, OnItemClickListener listener) {
            itemView.setOnClickListener(view -> listener.onClick(data));

            itemView.setOnLongClickListener(view -> {
                listener.onLongPress(data);
                return true;
            });
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull LeaveApprovalAdapter.ViewHolder holder, int position) {
        EmployeeLeave data = this.data.get(position);

        holder.click(data, listener);
        // With no user, the photo and name are cleared.
        if (data.getUser() != null) {
            // The colour is keyed on the user id turned into a string, so the same user gets the
            // same avatar colour on every bind and in every row.
            int color = ColorGenerator.MATERIAL.getColor(data.getUser().getId()+"");
            String name = Util.getInitialName(data.getUser().getName());
            // Builds a round drawable that draws the initials from Util.getInitialName on the
            // chosen colour, in place of a photo.
            TextDrawable drawable = TextDrawable.builder().buildRound(name, color);
            holder.imgPhoto.setImageDrawable(drawable);
            holder.txtName.setText(data.getUser().getName());
        } else {
            holder.imgPhoto.setImageDrawable(null);
            holder.txtName.setText("");
        }

        // Converts the stored timestamp, with date and time to the second, into day, short month
        // name and year for display.
        String createdAt = Util.transformDate(data.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "d MMM yyyy");
        // Read once so that both the plain description below and the withdrawal text for codes 6
        // to 8 use the same value.
        String description = data.getLeave() != null ? data.getLeave().getDescription() : null;
        holder.txtDate.setText(createdAt+"");
        if (data.getLeave() != null) {
            holder.txtDesc.setText(description);
        } else {
            holder.txtDesc.setText("");
        }

        // The status code picks the marker drawable. Codes 6, 7 and 8 reuse the waiting, approved
        // and rejected markers and replace the description set above with the same text prefixed
        // by "Withdrawal ".
        if (data.getStatus() == 1) {
            holder.statusView.setBackgroundResource(R.drawable.status_waiting);
        } else if (data.getStatus() == 2) {
            holder.statusView.setBackgroundResource(R.drawable.status_approved);
        } else if (data.getStatus() == 3) {
            holder.statusView.setBackgroundResource(R.drawable.status_rejected);
        } else if (data.getStatus() == 5) {
            holder.statusView.setBackgroundResource(R.drawable.status_draft);
        } else if (data.getStatus() == 6) {
            holder.txtDesc.setText("Withdrawal "+description);
            holder.statusView.setBackgroundResource(R.drawable.status_waiting);
        } else if (data.getStatus() == 7) {
            holder.txtDesc.setText("Withdrawal "+description);
            holder.statusView.setBackgroundResource(R.drawable.status_approved);
        } else if (data.getStatus() == 8) {
            holder.txtDesc.setText("Withdrawal "+description);
            holder.statusView.setBackgroundResource(R.drawable.status_rejected);
        }
    }

    @NonNull
    @Override
    public LeaveApprovalAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approval_leave, parent, false);
        // Replaces the inflated layout params so each row spans the full list width and wraps its
        // height.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new LeaveApprovalAdapter.ViewHolder(view);
    }

    public LeaveApprovalAdapter(Context context, OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    public interface OnItemClickListener {
        void onClick(EmployeeLeave data);
        void onLongPress(EmployeeLeave data);
        void onEmpty();
    }

    /**
     * When clean is true, the caller's list itself becomes the adapter's list; when it is false,
     * the items are appended. A null items argument leaves the current list unchanged, but the
     * empty check and the rebind still run.
     */
    public void setData(List<EmployeeLeave> items, boolean clean) {
        if (items != null) {
            if (clean == false) data.addAll(items);
            else data = items;
        }
        // Fires on every call that ends with no rows, including an append of an empty list to an
        // empty list.
        if(data == null || data.size() == 0) {
            listener.onEmpty();
        }

        // Rebinds every visible row, since both replacing and appending can change any position.
        notifyDataSetChanged();
    }
}
