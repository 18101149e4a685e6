/*
 * Shows business trips for approval as rows with an initials avatar, name, type label, start date,
 * number, a coloured status bar and an optional claim action label. setData loads or appends trips
 * and reports an empty list through the listener. onCreateViewHolder inflates a row whose views
 * ButterKnife binds, and onBindViewHolder fills it, choosing the status background and claim label
 * from the trip's status, transfer flags and actual-bill status. The type string given at
 * construction switches label wording between history and other lists, and row and label taps go
 * back through the listener.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.BusinessTrip;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class BusinessTripApprovalAdapter extends RecyclerView.Adapter<BusinessTripApprovalAdapter.ViewHolder> {

    /**
     * Starts empty so binding and counting work before any setData call. setData either appends to
     * it or swaps in the caller's list.
     */
    private List<BusinessTrip> data = new ArrayList<>();
    private final OnItemClickListener listener;
    /**
     * Compared with "history" while binding, so it must be non-null for any trip that reaches
     * those branches.
     */
    private final String type;

    @NonNull
    @Override
    public BusinessTripApprovalAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approval_business_trip, parent, false);
        // Replaces the inflated root's layout params so each row spans the list width and is only
        // as tall as its content.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new BusinessTripApprovalAdapter.ViewHolder(view);
    }

    public BusinessTripApprovalAdapter(Context context, String type, OnItemClickListener listener) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        if (data == null)
            return 0;
        return data.size();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull BusinessTripApprovalAdapter.ViewHolder holder, int position) {
        // A null status is treated like status 1 before any of the unboxing comparisons below run.
        BusinessTrip item = data.get(position);
        ((BusinessTripApprovalAdapter.ViewHolder) holder).click(item, listener);

        // The user id is turned into a string key so the material palette gives the same avatar
        // color to the same id on every bind.
        int color = ColorGenerator.MATERIAL.getColor(item.getUserId() + "");

        // With no user, the avatar and name are cleared.
        if (item.getUser() != null) {
            String initialName = Util.getInitialName(item.getUser().getName());
            TextDrawable drawable = TextDrawable.builder().buildRound(initialName, color);
            holder.imgPhoto.setImageDrawable(drawable);
            holder.txtName.setText(item.getUser().getName());
        } else {
            holder.imgPhoto.setImageDrawable(null);
            holder.txtName.setText("");
        }

        // A trip without an actual-bill status is labelled pre-approved, otherwise claim. For
        // example, training type id 4 with no actual bill reads "4 - Pre Approved".
        if (item.getStatusActualBill() == null)
            holder.txtDesc.setText(item.getTrainingTypeId() + " - Pre Approved");
        else
            holder.txtDesc.setText(item.getTrainingTypeId() + " - Claim");

        // Dates arrive as yyyy-MM-dd and are shown as d MMM yyyy. Only the start date is placed in
        // the row.
        String date1 = Util.transformDate(item.getTanggalKegiatanStart(), "yyyy-MM-dd", "d MMM yyyy");
        String date2 = Util.transformDate(item.getTanggalKegiatanEnd(), "yyyy-MM-dd", "d MMM yyyy");
        holder.txtDate.setText(date1);

        // A null number clears the view so a recycled holder shows no earlier text.
        if (item.getNumber() != null) {
            holder.txtNumber.setText(item.getNumber());
        } else {
            holder.txtNumber.setText("");
        }

        // Status 1 or a null status skips this block and falls through to the waiting style at the end.
        if (item.getStatus() != null && item.getStatus() != 1) {
            // Any isTransfer value other than "0", including null, takes this branch. "0" goes to
            // the transfer-check branch further down.
            if (item.getIsTransfer() == null || !item.getIsTransfer().equals("0")) {
                // Status 2 is the approved path, and its claim label depends on the actual-bill
                // status. Branches that return keep the waiting background at the end from
                // replacing their own.
                if (item.getStatus() == 2) {

                    if(item.getStatusActualBill() != null) {
                        // Actual-bill status 1 sets only the label text and does not return, so
                        // the row ends with the waiting background.
                        if(item.getStatusActualBill() == 1) {
                            if(type.equals("history")) {
                                holder.txtClaim.setText("Waiting Approval");
                            } else {
                                holder.txtClaim.setVisibility(View.VISIBLE);
                                holder.txtClaim.setText("Process Claim");
                            }
                        } else if(item.getStatusActualBill() == 2) {

                            // An untransferred claim shows "Transfer" outside history. In history
                            // it shows "Claim Detail" on the approved bar when there is no
                            // disbursement, or else "Waiting Transfer", which falls through to the
                            // waiting bar.
                            if(item.getIsTransferClaim() != null && item.getIsTransferClaim().equals("0")) {
                                holder.txtClaim.setVisibility(View.VISIBLE);
                                if(!type.equals("history")) {
                                    holder.txtClaim.setText("Transfer");
                                } else {
                                    if(item.getDisbursement() == null) {
                                        holder.txtClaim.setText("Claim Detail");
                                        holder.statusView.setBackgroundResource(R.drawable.status_approved);
                                        return;
                                    } else {
                                        holder.txtClaim.setText("Waiting Transfer");
                                    }
                                }
                            } else {
                                // Example: status 2, isTransfer "1", actual-bill status 2 and
                                // isTransferClaim "1" end here as "Transferred" on the approved
                                // bar.
                                holder.txtClaim.setVisibility(View.VISIBLE);
                                holder.txtClaim.setText("Transferred");
                                holder.statusView.setBackgroundResource(R.drawable.status_approved);
                                return;
                            }

                        } else if (item.getStatusActualBill() == 3) {
                            holder.txtClaim.setVisibility(View.GONE);
                            holder.statusView.setBackgroundResource(R.drawable.status_rejected);
                            return;
                        } else {
                            // Any other actual-bill value sets the text but hides the label,
                            // leaving an approved bar with no action.
                            holder.txtClaim.setText("Process Claim");
                            holder.statusView.setBackgroundResource(R.drawable.status_approved);
                            holder.txtClaim.setVisibility(View.GONE);
                            return;
                        }

                    } else if(item.getIsTransfer() != null && item.getIsTransfer().equals("1") && item.getStatusActualBill() != null) {
                        holder.statusView.setBackgroundResource(R.drawable.status_waiting);
                        holder.txtClaim.setText("Process Claim");
                        holder.txtClaim.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        // Status 2 with no actual-bill status shows the approved bar and no claim
                        // label.
                        holder.statusView.setBackgroundResource(R.drawable.status_approved);
                        holder.txtClaim.setVisibility(View.GONE);
                        return;
                    }

                } else if(item.getStatus() == 3) {
                    // Status 3 is shown as rejected with no claim label.
                    holder.txtClaim.setVisibility(View.GONE);
                    holder.statusView.setBackgroundResource(R.drawable.status_rejected);
                    return;
                } else {
                    // Statuses other than 1, 2 or 3 hide the claim label and show the waiting
                    // background.
                    holder.txtClaim.setVisibility(View.GONE);
                    holder.statusView.setBackgroundResource(R.drawable.status_waiting);
                    return;
                }
            } else {
                // With isTransfer "0", a rejection at either the trip or the actual-bill level
                // wins before the transfer check.
                if ((item.getStatus() != null && item.getStatus() == 3) ||
                        (item.getStatusActualBill() != null && item.getStatusActualBill() == 3)) {
                    holder.txtClaim.setVisibility(View.GONE);
                    holder.statusView.setBackgroundResource(R.drawable.status_rejected);
                    return;
                } else if (item.getCanTransfer() != null && item.getCanTransfer().equals("yes")) {
                    // canTransfer "yes" keeps the waiting bar and shows a visible label: an
                    // actionable "Transfer" outside history, "Waiting Transfer" in history.
                    if (!type.equals("history")) {
                        holder.statusView.setBackgroundResource(R.drawable.status_waiting);
                        holder.txtClaim.setVisibility(View.VISIBLE);
                        holder.txtClaim.setText("Transfer");
                        return;
                    } else {
                        holder.statusView.setBackgroundResource(R.drawable.status_waiting);
                        holder.txtClaim.setText("Waiting Transfer");
                        holder.txtClaim.setVisibility(View.VISIBLE);
                        return;
                    }
                } else {
                    // Otherwise the label is hidden and control falls to the waiting bar below.
                    holder.txtClaim.setVisibility(View.GONE);
                }

            }
        } else {
            holder.txtClaim.setVisibility(View.GONE);
        }

        // Reached only by paths that did not return: a null or status 1 trip, actual-bill status
        // 1, untransferred claims other than the history case without disbursement, and isTransfer
        // "0" without transfer rights.
        holder.statusView.setBackgroundResource(R.drawable.status_waiting);

    }

    /**
     * Inner holder whose view fields are package-visible so the generated binding class can assign
     * them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtDate)
        TextView txtDate;

        @BindView(R.id.txtDesc)
        TextView txtDesc;

        @BindView(R.id.status_view)
        View statusView;

        @BindView(R.id.icon_detail)
        View iconDetail;

        @BindView(R.id.txtName)
        TextView txtName;

        @BindView(R.id.img_photo)
        ImageView imgPhoto;

        @BindView(R.id.txtClaim)
        TextView txtClaim;

        @BindView(R.id.view_claim)
        LinearLayout viewClaim;

        @BindView(R.id.txtNumber)
        TextView txtNumber;

        public ViewHolder(View v) {
            super(v);
            // Runs the generated binding, which fills every annotated field or throws if a view id
            // is missing from the row.
            ButterKnife.bind(this, v);
        }

        /**
         * Called on every bind so a recycled holder reports the item it now shows. A row tap goes
         * to onClick and a tap on the claim label goes to onClickClaim.
         */
        public void click(BusinessTrip item, OnItemClickListener listener) {
            itemView.setOnClickListener(view -> {
                listener.onClick(item);
            });

            txtClaim.setOnClickListener(view -> {
                listener.onClickClaim(item);
            });
        }
    }

    /**
     * Callbacks for row taps, claim-label taps, and setData finding the list empty.
     */
    public interface OnItemClickListener {
        void onClick(BusinessTrip item);

        void onClickClaim(BusinessTrip item);

        void onEmpty();
    }

    /**
     * A null argument leaves the list as it is. refresh false appends, and refresh true makes the
     * adapter hold the given list itself. Example: 10 rows plus a non-refresh call with 5 gives
     * 15, while a refresh with an empty list gives 0 and calls onEmpty.
     */
    public void setData(List<BusinessTrip> data, boolean refresh) {
        if (data != null) {
            if (!refresh) {
                this.data.addAll(data);
            } else {
                this.data = data;
            }
        }

        // The empty check runs after the merge, so it also fires when the argument is null and
        // nothing was loaded before.
        if (this.data == null || this.data.size() == 0)
            listener.onEmpty();

        // Always redraws every row, since no item-level change is tracked.
        notifyDataSetChanged();
    }


}
