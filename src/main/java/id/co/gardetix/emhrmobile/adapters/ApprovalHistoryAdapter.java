/*
 * Shows the approval steps of a request as RecyclerView rows, from a list of HistoryApproval or
 * one of its subtypes. A flag set before binding can switch overtime, business trip and cash
 * advance items to their claim approval fields. onBindViewHolder builds the level title, approver
 * text, date and note, then picks the icon and colour from the status with one code table for
 * payment history items and another for the rest. A row click passes the bound item to the
 * listener, and setData tells the listener whether the list is empty.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.interfaces.ApprovalHistoryListener;
import id.co.gardetix.emhrmobile.models.HistoryApproval;
import id.co.gardetix.emhrmobile.models.HistoryApprovalBusinessTrip;
import id.co.gardetix.emhrmobile.models.HistoryApprovalCashAdvance;
import id.co.gardetix.emhrmobile.models.HistoryApprovalOvertime;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.List;

public class ApprovalHistoryAdapter extends RecyclerView.Adapter<ApprovalHistoryAdapter.ViewHolder> {
    private final Context context;
    private List<? extends HistoryApproval> data;
    /**
     * -1 applies no claim override. Only 89 changes how rows bind.
     */
    private int flag = -1;
    private final ApprovalHistoryListener listener;

    public ApprovalHistoryAdapter(Context context, ApprovalHistoryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns this so the call can be chained after the constructor. No redraw is requested, so
     * rows already bound keep their old content until they bind again.
     */
    public ApprovalHistoryAdapter flag(int flag) {
        this.flag = flag;
        return this;
    }

    @androidx.annotation.NonNull
    @Override
    public ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approval, parent, false);
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v);
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables", "UseCompatLoadingForColorStateLists"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HistoryApproval data = this.data.get(position);

        // Both ternaries yield the getter's own result, so null stays null. Later steps test these
        // values for null before appending them.
        String approvalName = data.getApprovalName() == null ? null : data.getApprovalName();
        String approvalNameReceipt = data.getApprovalNameReceipt() == null ? null : data.getApprovalNameReceipt();
        String dateApproved = data.getDateApproved();
        Integer isApproved = data.getIsApproved();
        // "Undefined" marks a missing position, and the payment branch below checks for it.
        String position1 = data.getPosition() != null ? data.getPosition() : "Undefined";
        String note = data.getNote();
        String is_withdrawal = data.getIs_withdrawal();

        // The withdrawal title takes precedence over the loan title. isEmpty guards against null
        // before equals runs. A withdrawal flag of "1" with level 2 shows "Withdrawal Approval 2".
        if (!TextUtils.isEmpty(is_withdrawal) && is_withdrawal.equals("1")) {
            holder.txtApprovalLevel.setText("Withdrawal Approval " + data.getSettingApprovalLevelId());
        } else if (data.isApprovedLoan()) {
            holder.txtApprovalLevel.setText(data.getSettingApprovalLevelId());
        } else {
            holder.txtApprovalLevel.setText("Approval " + data.getSettingApprovalLevelId());
        }

        // The click handler is replaced on every bind, so a recycled row reports its current item
        // and not the one it showed before.
        holder.onClick(data);

        // flag 89: show the claim approval instead of the request approval
        if (data instanceof HistoryApprovalOvertime && flag == 89) {
            HistoryApprovalOvertime itemCasted = (HistoryApprovalOvertime) data;
            approvalName = itemCasted.getApprovalNameClaim();
            dateApproved = itemCasted.getDateApprovedClaim();
            isApproved = itemCasted.getIsApprovedClaim();
            note = itemCasted.getNoteClaim();
        }
        if (data instanceof HistoryApprovalBusinessTrip && flag == 89) {
            HistoryApprovalBusinessTrip itemCasted = (HistoryApprovalBusinessTrip) data;
            approvalName = itemCasted.getApprovalNameClaim();
            dateApproved = itemCasted.getDateApprovedClaim();
            // The claim status is converted to an Integer, and a null status stays null so the row
            // is treated as pending.
            isApproved = itemCasted.getIsApprovedClaim() != null ? Integer.valueOf(itemCasted.getIsApprovedClaim()) : null;
            note = itemCasted.getNoteClaim();
        }
        if (data instanceof HistoryApprovalCashAdvance && flag == 89) {
            HistoryApprovalCashAdvance itemCasted = (HistoryApprovalCashAdvance) data;
            approvalName = itemCasted.getApprovalNameClaim();
            dateApproved = itemCasted.getDateApprovedClaim();
            isApproved = itemCasted.isApprovedClaim() != null ? Integer.valueOf(itemCasted.isApprovedClaim()) : null;
            note = itemCasted.getNoteClaim();
        }

        // The receipt name still comes from the base item, because the claim overrides above never
        // change it.
        if (isApproved != null) {
            if (approvalName != null) {
                position1 = position1 + " (" + approvalName + ")";
            }
            // A position of "Manager" with names "A" and "B" gives "Manager (A) (B)".
            if (approvalNameReceipt != null) {
                position1 = position1 + " (" + approvalNameReceipt + ")";
            }

            String transformDateApproved = Util.transformDate(dateApproved, "yyyy-MM-dd HH:mm:ss", "d/MM/yyyy HH:mm");
            holder.txtDateApproved.setText(transformDateApproved);
            holder.txtDateApproved.setVisibility(View.VISIBLE);
            if (note != null && !note.equals("")) {
                holder.txtNote.setText("Note : \"" + note + "\"");
                holder.txtNote.setVisibility(View.VISIBLE);
            } else {
                // An empty note hides the view instead of leaving blank text in it.
                holder.txtNote.setVisibility(View.GONE);
            }
        } else {
            holder.txtNote.setVisibility(View.GONE);
            holder.txtDateApproved.setVisibility(View.GONE);
        }

        // Payment rows show the receipt name. It becomes "ADMIN" only when the position was
        // missing and a status exists. Appending any name changes the text, so "Undefined (X)" no
        // longer matches, and the receipt name stays. Other rows show the combined position text.
        if (data.isHistoryPayment()) {
            if (position1.equals("Undefined") && isApproved != null)
                approvalNameReceipt = "ADMIN";
        } else {
            approvalNameReceipt = position1;
        }

        // For a payment row with no receipt name this passes null, which TextView shows as empty
        // text.
        holder.txtApprover.setText(approvalNameReceipt);

        // Payment status codes: null gives a grey wait icon, 1 or 4 a yellow wait icon, 2 or 5 the
        // green approved icon, and 3 the red rejected icon. Any other code leaves the previous
        // binding's look in place.
        if (data.isHistoryPayment()) {
            if (isApproved == null) {
                holder.iconApproval.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_wait));
                ViewCompat.setBackgroundTintList(holder.iconApproval, context.getResources().getColorStateList(R.color.colorGrey));
                holder.lineApproval.setBackgroundResource(R.color.colorGrey);
            } else if (isApproved == 1 || isApproved == 4) {
                holder.iconApproval.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_wait));
                ViewCompat.setBackgroundTintList(holder.iconApproval, context.getResources().getColorStateList(R.color.colorYellow));
                holder.lineApproval.setBackgroundResource(R.color.colorYellow);
            } else if (isApproved == 2 || isApproved == 5) {
                holder.iconApproval.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_approved));
                ViewCompat.setBackgroundTintList(holder.iconApproval, context.getResources().getColorStateList(R.color.colorGreen));
                holder.lineApproval.setBackgroundResource(R.color.colorGreen);
            } else if (isApproved == 3) {
                holder.iconApproval.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_rejected));
                ViewCompat.setBackgroundTintList(holder.iconApproval, context.getResources().getColorStateList(R.color.colorRed));
                holder.lineApproval.setBackgroundResource(R.color.colorRed);
            }
        } else {
            // Non-payment status codes: null means waiting in yellow, 1 approved in green, and 0
            // or 2 rejected in red.
            if (isApproved == null) {
                holder.iconApproval.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_wait));
                ViewCompat.setBackgroundTintList(holder.iconApproval, context.getResources().getColorStateList(R.color.colorYellow));
                holder.lineApproval.setBackgroundResource(R.color.colorYellow);
            } else if (isApproved == 1) {
                holder.iconApproval.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_approved));
                ViewCompat.setBackgroundTintList(holder.iconApproval, context.getResources().getColorStateList(R.color.colorGreen));
                holder.lineApproval.setBackgroundResource(R.color.colorGreen);
            } else if (isApproved == 0 || isApproved == 2) {
                holder.iconApproval.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_rejected));
                ViewCompat.setBackgroundTintList(holder.iconApproval, context.getResources().getColorStateList(R.color.colorRed));
                holder.lineApproval.setBackgroundResource(R.color.colorRed);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * The list is kept by reference, not copied, so deleteItem removes from the caller's list. A
     * null list makes the listener report empty.
     */
    public void setData(List<? extends HistoryApproval> data) {
        this.data = data;
        notifyDataSetChanged();

        if (listener != null) {
            if (this.data == null || data.size() == 0)
                listener.onEmpty();
            else
                listener.onNotEmpty();
        }
    }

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
        @BindView(R.id.iconDetail)
        ImageButton iconDetail;
        @BindView(R.id.viewApprovalHistory)
        LinearLayout viewApprovalHistory;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Removes the item from the shared list and redraws rows from that position, using the
         * remaining list size as the count. The list must support removal, and position must be in
         * range. Only this holder's container is hidden.
         */
        private void deleteItem(int position) {
            data.remove(position);
            notifyItemRangeChanged(position, data.size());
            viewApprovalHistory.setVisibility(View.GONE);
        }

        public void onClick(HistoryApproval data) {
            // The item is captured when the row binds, so a click always reports the item the row
            // currently shows.
            itemView.setOnClickListener(v -> {
                if (listener != null)
                    listener.onClick(data);
            });
        }
    }
}
