/*
 * Shows the asset clearance steps of an exit process as RecyclerView rows, one ExitAsset per row.
 * setData replaces the list, asks the view to redraw every row and tells the listener whether the
 * list is empty. onBindViewHolder then refills a recycled row from its item. The approval check
 * value decides whether the date and note are shown and which icon and colour the row gets: null
 * gives the wait icon in yellow, 1 the approved icon in green, and 0 the rejected icon in red.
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
import id.co.gardetix.emhrmobile.models.ExitAsset;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.List;

public class ApprovalExitClearanceAdapter extends RecyclerView.Adapter<ApprovalExitClearanceAdapter.ViewHolder> {
    private final android.content.Context context;
    /**
     * Null until setData is called. getItemCount reports 0 while it is null, so no row is bound
     * against it.
     */
    private List<ExitAsset> data;
    private final ApprovalHistoryListener listener;

    /**
     * The listener may be null, and setData checks for that before calling it.
     */
    public ApprovalExitClearanceAdapter(Context context, ApprovalHistoryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @androidx.annotation.NonNull
    @Override
    public ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approval, parent, false);
        // Replaces the layout params from inflation so each row spans the list's full width and
        // wraps its height.
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v);
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables", "UseCompatLoadingForColorStateLists"})
    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull ViewHolder holder, int position) {
        // This local shadows the list field for the rest of the method.
        ExitAsset data = this.data.get(position);

        String dateApproved = data.getDateApproved();
        String approvalName = data.getApprovalName() == null ? "" : data.getApprovalName();
        Integer isApproved = data.getApprovalCheck();
        // Starts as the asset's pic value and becomes the approver line, with the approver's name
        // appended once a check value exists.
        String position1 = data.getAsset().getAssetPic();
        String note = data.getCatatan();

        holder.txtApprovalLevel.setText(data.getAsset().getAssetName());

        if (isApproved != null) {
            String transformDateApproved = Util.transformDate(dateApproved, "yyyy-MM-dd HH:mm:ss", "d/MM/yyyy HH:mm");
            holder.txtDateApproved.setText(transformDateApproved);
            holder.txtDateApproved.setVisibility(View.VISIBLE);
            holder.txtNote.setVisibility(View.VISIBLE);
            // With no note the text view is cleared, so a recycled row shows no earlier note.
            if (note != null && !note.equals(""))
                holder.txtNote.setText("Note : \"" + note + "\"");
            else
                holder.txtNote.setText("");

            // approvalName was defaulted to an empty string above, so this branch always runs. A
            // pic of "IT" and a name of "Admin" produce "IT (Admin)".
            if (approvalName != null)
                position1 = position1 + " (" + approvalName + ")";
        } else {
            // Views hidden here are made visible again when the row later binds an approved item.
            holder.txtNote.setVisibility(View.GONE);
            holder.txtDateApproved.setVisibility(View.GONE);
        }

        holder.txtApprover.setText(position1);

        // Any check value other than null, 1 or 0 sets no icon or colour, so the row keeps
        // whatever its previous binding left.
        if (isApproved == null) {
            holder.iconApproval.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_wait));
            ViewCompat.setBackgroundTintList(holder.iconApproval, context.getResources().getColorStateList(R.color.colorYellow));
            holder.lineApproval.setBackgroundResource(R.color.colorYellow);
        } else if (isApproved == 1) {
            holder.iconApproval.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_approved));
            ViewCompat.setBackgroundTintList(holder.iconApproval, context.getResources().getColorStateList(R.color.colorGreen));
            holder.lineApproval.setBackgroundResource(R.color.colorGreen);
        } else if (isApproved == 0) {
            holder.iconApproval.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_rejected));
            ViewCompat.setBackgroundTintList(holder.iconApproval, context.getResources().getColorStateList(R.color.colorRed));
            holder.lineApproval.setBackgroundResource(R.color.colorRed);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * The listener is called after the redraw request. A null list counts as empty because the
     * null test short-circuits before size() is read.
     */
    public void setData(List<ExitAsset> data) {
        this.data = data;
        notifyDataSetChanged();

        if (listener != null) {
            if (this.data == null || data.size() == 0)
                listener.onEmpty();
            else
                listener.onNotEmpty();
        }
    }

    /**
     * Holds one row's views, which ButterKnife fills in the constructor. The connector line is
     * hidden once, when the holder is created. onBindViewHolder only changes its background and
     * never its visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            lineApproval.setVisibility(View.GONE);
        }
    }
}
