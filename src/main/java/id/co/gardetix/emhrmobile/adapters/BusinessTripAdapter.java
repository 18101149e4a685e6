/*
 * Renders business-trip entries as rows with a date range, a type label with its stage, an
 * optional number, a coloured status marker and an optional claim text. setData either appends a
 * page or replaces the list, and tells the listener when the result is empty. onBindViewHolder
 * derives the label, the marker drawable and the claim text from status, statusActualBill and the
 * two transfer flags. A row tap, a long press and a claim-text tap each pass the entry to the
 * listener, and a type of "request" hides the claim text on every row.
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
import id.co.gardetix.emhrmobile.models.BusinessTrip;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class BusinessTripAdapter extends RecyclerView.Adapter<BusinessTripAdapter.ViewHolder> {

    private final OnItemClickListener listener;
    /**
     * Starts empty rather than null, so the first setData call with isClear false can append to
     * it.
     */
    private List<BusinessTrip> data = new ArrayList<>();
    /**
     * Changed only through setHasDetail; while false, every bound row hides its detail icon.
     */
    private boolean hasDetail = true;
    /**
     * Must not be null: every bind compares it case-insensitively with "request".
     */
    private String type;

    public BusinessTripAdapter(Context context, OnItemClickListener listener,String type) {
        this.listener = listener;
        this.type = type;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final BusinessTrip data = this.data.get(position);
        holder.click(data, listener);

        // Both ends are turned from year-month-day digits into day, full month name and year, then
        // joined with " - ".
        String dateStart = Util.transformDate(data.getTanggalKegiatanStart(), "yyyy-MM-dd", "d MMMM yyyy");
        String dateEnd = Util.transformDate(data.getTanggalKegiatanEnd(), "yyyy-MM-dd", "d MMMM yyyy");

        holder.txtDate.setText(dateStart + " - " + dateEnd);
        // A null number clears the view so a recycled holder shows no earlier text.
        if (data.getNumber() != null) {
            holder.txtNumber.setText(data.getNumber());
        } else {
            holder.txtNumber.setText("");
        }
        // With no actual-bill status the label is the training type followed by " - Pre Approved",
        // for example "X - Pre Approved" for type X.
        if (data.getStatusActualBill() == null) {
            holder.txtDesc.setText(data.getTrainingTypeId() + " - Pre Approved");
        } else {
            // Status 4 takes the draft label; otherwise the actual-bill status picks the label.
            if (data.getStatus() != null && data.getStatus() == 4) {
                holder.txtDesc.setText(data.getTrainingTypeId() + " - Draft Claim");
            } else if (data.getStatusActualBill() != null && data.getStatusActualBill() == 3) {
                holder.txtDesc.setText(data.getTrainingTypeId() + " - Claim Rejected");
            } else {
                holder.txtDesc.setText(data.getTrainingTypeId() + " - Claim");
            }

        }

        // A null status is treated as not 1 here, matching the null checks below.
        if (data.getStatus() == null || data.getStatus() != 1) {
            // isTransfer "0": a rejection (status 3 or actual bill 3) gets the rejected marker and
            // no claim text, and anything else shows Waiting Transfer.
            if (data.getIsTransfer() != null && data.getIsTransfer().equals("0")) {
                if ((data.getStatus() != null && data.getStatus() == 3)
                        || (data.getStatusActualBill() != null && data.getStatusActualBill() == 3)) {
                    holder.txtClaim.setVisibility(View.GONE);
                    holder.statusView.setBackgroundResource(R.drawable.status_rejected);
                } else {
                    holder.txtClaim.setVisibility(View.VISIBLE);
                    holder.txtClaim.setText("Waiting Transfer");
                    holder.statusView.setBackgroundResource(R.drawable.status_waiting);
                }
            } else {
                // With status 2, statusActualBill chooses the result: 1 is waiting with Claim
                // Detail, 2 depends on isTransferClaim, 3 is rejected, 4 is draft, any other value
                // is approved with the claim text hidden, and null is approved with Claim.
                if (data.getStatus() != null && data.getStatus() == 2) {
                    if (data.getStatusActualBill() != null) {
                        if (data.getStatusActualBill() == 1) {
                            holder.txtClaim.setVisibility(View.VISIBLE);
                            holder.txtClaim.setText("Claim Detail");
                            holder.statusView.setBackgroundResource(R.drawable.status_waiting);
                        } else if (data.getStatusActualBill() == 2) {
                            // Only "0" shows Waiting Transfer. For example, status 2, actual bill
                            // 2 and isTransferClaim "1" fall through to Claim Detail with the
                            // approved marker.
                            if (data.getIsTransferClaim() != null && data.getIsTransferClaim().equals("0")) {
                                holder.txtClaim.setVisibility(View.VISIBLE);
                                holder.txtClaim.setText("Waiting Transfer");
                                holder.statusView.setBackgroundResource(R.drawable.status_waiting);
                            } else {
                                if (data.getIsTransferClaim() != null && data.getIsTransferClaim().equals("1")) {

                                }
                                holder.txtClaim.setVisibility(View.VISIBLE);
                                holder.txtClaim.setText("Claim Detail");
                                holder.statusView.setBackgroundResource(R.drawable.status_approved);
                            }
                        } else if (data.getStatusActualBill() == 3) {
                            holder.txtClaim.setText("Claim");
                            holder.txtClaim.setVisibility(View.VISIBLE);
                            holder.statusView.setBackgroundResource(R.drawable.status_rejected);
                        } else if (data.getStatusActualBill() == 4) {
                            holder.txtClaim.setText("Claim");
                            holder.txtClaim.setVisibility(View.VISIBLE);
                            holder.statusView.setBackgroundResource(R.drawable.status_draft);
                        } else {
                            holder.txtClaim.setText("Claim");
                            holder.txtClaim.setVisibility(View.GONE);
                            holder.statusView.setBackgroundResource(R.drawable.status_approved);
                        }
                    } else {
                        holder.txtClaim.setText("Claim");
                        holder.txtClaim.setVisibility(View.VISIBLE);
                        holder.statusView.setBackgroundResource(R.drawable.status_approved);
                    }

                } else if (data.getStatus() != null && data.getStatus() == 3) {
                    holder.txtClaim.setVisibility(View.GONE);
                    holder.statusView.setBackgroundResource(R.drawable.status_rejected);
                }
            }
        } else {
            // Status 1 shows the waiting marker with no claim text.
            holder.txtClaim.setVisibility(View.GONE);
            holder.statusView.setBackgroundResource(R.drawable.status_waiting);
        }

        // Runs after the status branches, so it overrides any claim text they made visible.
        if(type.equalsIgnoreCase("request")){
            holder.txtClaim.setVisibility(View.GONE);
        }

        // Applied after the status logic to every row while hasDetail is false.
        if (!hasDetail) {
            holder.iconDetail.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_request_business_trip,
                parent, false);

        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(lp);
        return new ViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * isClear true replaces the list with the caller's list; false appends to the current one. A
     * null argument keeps the list but still runs the empty check and a full redraw. Example: with
     * 10 rows held, a page of 5 with isClear false gives 15 rows, and an empty list with isClear
     * true gives 0 rows and calls onEmpty.
     */
    public void setData(List<BusinessTrip> data, boolean isClear) {
        if (data != null) {
            if (!isClear) {
                this.data.addAll(data);
            } else {
                this.data = data;
            }
        }

        if (this.data == null || this.data.size() == 0) {
            listener.onEmpty();
        }

        notifyDataSetChanged();
    }

    public void setHasDetail(boolean hasDetail) {
        this.hasDetail = hasDetail;
    }

    public interface OnItemClickListener {
        void onClick(BusinessTrip data);

        void onClickClaim(BusinessTrip data);

        void onLongPress(BusinessTrip data);

        void onEmpty();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_desc)
        TextView txtDesc;
        @BindView(R.id.status_view)
        View statusView;
        @BindView(R.id.icon_detail)
        View iconDetail;
        @BindView(R.id.txt_claim)
        TextView txtClaim;
        @BindView(R.id.txt_number)
        TextView txtNumber;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Listeners are set again on every bind, so a recycled holder reports the entry it now
         * shows. The long press returns true to consume the event, so no plain click follows it.
         */
        public void click(BusinessTrip data, OnItemClickListener listener) {
            itemView.setOnClickListener(view -> listener.onClick(data));

            itemView.setOnLongClickListener(view -> {
                listener.onLongPress(data);
                return true;
            });

            txtClaim.setOnClickListener(view -> listener.onClickClaim(data));
        }
    }
}
