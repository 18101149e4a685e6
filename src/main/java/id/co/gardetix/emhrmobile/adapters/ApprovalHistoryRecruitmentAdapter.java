/*
 * Shows approval-history entries as RecyclerView rows, each with the approval level, approver,
 * decision date and a Waiting, Approved or Rejected status with a matching icon, tint and line
 * colour. setData replaces the list, refreshes the rows and tells the listener whether the list is
 * empty. onCreateViewHolder inflates a row and onBindViewHolder fills it from one entry. When
 * flag() has set the value 89, overtime entries take their approver, date and status from the
 * claim fields. A tap on a row passes the bound entry to the listener.
 */
package id.co.gardetix.emhrmobile.adapters;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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
import id.co.gardetix.emhrmobile.models.HistoryApproval;
import id.co.gardetix.emhrmobile.models.HistoryApprovalOvertime;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.List;

public class ApprovalHistoryRecruitmentAdapter extends RecyclerView.Adapter<ApprovalHistoryRecruitmentAdapter.ViewHolder> {

    private final Context context;
    private final ApprovalHistoryListener listener;
    private List<? extends HistoryApproval> data;
    /**
     * Starts at -1, so no entry uses the overtime claim fields until flag(89) is called.
     */
    private int flag = -1;

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables", "UseCompatLoadingForColorStateLists"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rows only bind once setData has stored a list, because getItemCount returns 0 while data
        // is null.
        HistoryApproval model = data.get(position);
        String approver = model.getApprovalName();
        String dateApproved = model.getDateApproved();
        Integer isApproved = model.getIsApproved();
        String position_approve  = model.getPosition();
        // A missing position prints as "Undefined"; for example, level 2 with no position reads
        // "Approval 2 (Undefined)".
        if(position_approve == null){
            position_approve = "Undefined";
        }

        String is_withdrawal = model.getIs_withdrawal();

        // Only is_withdrawal "1" gets the withdrawal title, which has no position. A null, empty
        // or other value falls back to the normal title with the position.
        if(!TextUtils.isEmpty(is_withdrawal)){
            if(is_withdrawal.equals("1")){
                holder.txtApprovalLevel.setText("Withdrawal Approval " + model.getSettingApprovalLevelId());
            }else{
                holder.txtApprovalLevel.setText("Approval " + model.getSettingApprovalLevelId() + " (" + position_approve + ")");
            }
        }else{
            holder.txtApprovalLevel.setText("Approval " + model.getSettingApprovalLevelId() + " (" + position_approve + ")");
        }

        int color;

        // The click listener is set again on each bind, so a recycled row reports its current
        // entry rather than an earlier one.
        holder.onClick(model);

        // The swap happens after the title and click are set, so those still use the base fields;
        // only the approver, date and status come from the claim fields.
        if (model instanceof HistoryApprovalOvertime) {
            if (flag == 89) {
                HistoryApprovalOvertime inModel = (HistoryApprovalOvertime) model;
                approver = inModel.getApprovalNameClaim();
                dateApproved = inModel.getDateApprovedClaim();
                isApproved = inModel.getIsApprovedClaim();
            }
        }

        // Pending rows hide the date and approver sections, and decided rows show them again, so a
        // recycled row matches its current entry.
        if(isApproved != null){
            holder.viewApprovalDate.setVisibility(View.VISIBLE);
            holder.viewApprovedBy.setVisibility(View.VISIBLE);
            // A null approver clears the text, so a recycled row shows no old name.
            if (approver != null) {
                holder.txtApprover.setText(approver);
            } else {
                holder.txtApprover.setText("");
            }

            // Reformats a timestamp in the pattern yyyy-MM-dd HH:mm:ss into day, full month name
            // and year.
            dateApproved = Util.transformDate(dateApproved, "yyyy-MM-dd HH:mm:ss", "d MMMM yyyy");
            holder.txtDateApproved.setText(dateApproved);
        }else{
            holder.viewApprovalDate.setVisibility(View.GONE);
            holder.viewApprovedBy.setVisibility(View.GONE);
        }

        // The status follows isApproved: null gives Waiting in yellow, 1 gives Approved in green,
        // and 0 gives Rejected in red.
        if (isApproved == null) {
            holder.iconApproval.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_wait));
            ViewCompat.setBackgroundTintList(holder.iconApproval, context.getResources().getColorStateList(R.color.colorYellow));
            holder.txtStatus.setText("Waiting");
            color = R.color.colorYellow;
        } else if (isApproved == 1) {
            holder.txtStatus.setText("Approved");
            holder.iconApproval.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_approved));
            ViewCompat.setBackgroundTintList(holder.iconApproval, context.getResources().getColorStateList(R.color.colorGreen));
            color = R.color.colorGreen;
        } else if (isApproved == 0) {
            holder.txtStatus.setText("Rejected");
            holder.iconApproval.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_rejected));
            ViewCompat.setBackgroundTintList(holder.iconApproval, context.getResources().getColorStateList(R.color.colorRed));
            color = R.color.colorRed;
        } else {
            // Any other value returns here, leaving the status text, icon and line colour as the
            // recycled row last had them.
            return;
        }

        // The connecting line takes the same colour resource as the status icon tint.
        holder.lineApproval.setBackgroundResource(color);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_approval_recruitment_request, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        return new ViewHolder(view);
    }

    public ApprovalHistoryRecruitmentAdapter(Context context, ApprovalHistoryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns this adapter, so the call can be chained onto the constructor.
     */
    public ApprovalHistoryRecruitmentAdapter flag(int flag) {
        this.flag = flag;
        return this;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<? extends HistoryApproval> data) {
        this.data = data;
        notifyDataSetChanged();
        if (listener != null) {
            // A null or zero-size list counts as empty. With a null listener, neither callback
            // fires.
            if (this.data == null || data.size() == 0) {
                listener.onEmpty();
            } else {
                listener.onNotEmpty();
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_approval_level)
        TextView txtApprovalLevel;
        @BindView(R.id.txt_approver)
        TextView txtApprover;
        @BindView(R.id.txt_status)
        TextView txtStatus;
        @BindView(R.id.txt_date_approved)
        TextView txtDateApproved;
        @BindView(R.id.icon_approval)
        ImageButton iconApproval;
        @BindView(R.id.line_approval)
        View lineApproval;
        @BindView(R.id.viewApprovalDateHr)
        View viewApprovalDate;
        @BindView(R.id.viewApprovedByHr)
        View viewApprovedBy;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the inflated row view.
            ButterKnife.bind(this, view);
        }

        public void onClick(HistoryApproval model) {
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(model);
                }
            });
        }

    }

}
