/*
 * Shows payment requests in a RecyclerView, one row per PaymentRequest, with number, creation
 * date, total amount, payment method and a status marker. setData appends to or replaces the list,
 * calls the listener's onEmpty when no rows are left, and then redraws. Each bind wires the row's
 * click and long-press to the listener and derives the row's text and status drawable from the
 * request's fields. setHasDetail hides the detail icon on rows bound afterwards.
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
import id.co.gardetix.emhrmobile.models.PaymentRequest;
import id.co.gardetix.emhrmobile.models.PaymentRequestDetail;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class PaymentRequestAdapter extends RecyclerView.Adapter<PaymentRequestAdapter.ViewHolder> {
    /**
     * Starts empty and is only ever given non-null lists, so it holds the rows from every
     * appending setData call since the last replacing one.
     */
    private List<PaymentRequest> data = new ArrayList<>();
    /**
     * Adapter-wide flag; when it is false, every row bound afterwards hides its detail icon.
     */
    private boolean hasDetail = true;
    private final OnItemClickListener listener;

    public PaymentRequestAdapter(Context context, OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_request_payment_request, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PaymentRequest req = data.get(position);
        // Listeners are set anew on each bind, so a recycled row reports the item it now shows.
        holder.click(req, listener);

        // The number is cleared when missing, so a recycled row does not keep the previous item's
        // number.
        if(req.getNumber()!= null)
            holder.txtNumber.setText(req.getNumber());
        else
            holder.txtNumber.setText("");

        // The total adds the intValue of each detail amount and skips null amounts; amounts
        // 150000, null and 50000 give 200000.
        int sum = 0;
        for (PaymentRequestDetail det : req.getDetails()) {
            if (det.getAmount() != null)
                sum = sum + det.getAmount().intValue();
        }

        // Reformats the stored timestamp into day, full month name and year.
        String datetime = Util.transformDate(req.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "d MMMM yyyy");
        holder.txtDate.setText(datetime + "");

        if (req.getPaymentMethod() == null) {
            holder.txtDesc.setText(Util.transformRp(sum));
        } else {
            holder.txtDesc.setText(Util.transformRp(sum) + " - " + req.getPaymentMethod());
        }

        // Statuses 1, 3 and 4 set the waiting, rejected and draft drawables and hide the status
        // text. Status 2 chooses by payment method and transfer flag, and other values change
        // neither view.
        if (req.getStatus() == 1) {
            holder.statusView.setBackgroundResource(R.drawable.status_waiting);
            holder.txtStatusText.setVisibility(View.GONE);
        } else if (req.getStatus() == 2) {
            // Status 2 treats a null payment method, which the line above allows, as non-cash.
            if ("Cash".equals(req.getPaymentMethod())) {
                holder.statusView.setBackgroundResource(R.drawable.status_approved);
                holder.txtStatusText.setVisibility(View.GONE);
            } else {
                // For non-cash requests, isTransfer "0" shows the waiting drawable with Waiting
                // Transfer; any other value shows the approved drawable with Transferred.
                if (req.getIsTransfer().equals("0")) {
                    holder.statusView.setBackgroundResource(R.drawable.status_waiting);
                    holder.txtStatusText.setText("Waiting Transfer");
                } else {
                    holder.statusView.setBackgroundResource(R.drawable.status_approved);
                    holder.txtStatusText.setText("Transferred");
                }
                holder.txtStatusText.setVisibility(View.VISIBLE);
            }
        } else if (req.getStatus() == 3) {
            holder.txtStatusText.setVisibility(View.GONE);
            holder.statusView.setBackgroundResource(R.drawable.status_rejected);
        } else if (req.getStatus() == 4) {
            holder.statusView.setBackgroundResource(R.drawable.status_draft);
            holder.txtStatusText.setVisibility(View.GONE);
        }

        if (!hasDetail) {
            holder.iconDetail.setVisibility(View.GONE);
        }
    }

    /**
     * With overriding false, newData is appended to the current list; with true, the adapter keeps
     * newData itself as its list. A null newData changes nothing, but the empty check and the
     * redraw still run.
     */
    public void setData(List<PaymentRequest> newData, boolean overriding) {
        if (newData != null) {
            if (!overriding) this.data.addAll(newData);
            else this.data = newData;
        }

        // onEmpty runs before notifyDataSetChanged, and again on every call that ends with no
        // rows.
        if (this.data == null || this.data.size() == 0) this.listener.onEmpty();

        notifyDataSetChanged();
    }

    public void setHasDetail(boolean hasDetail) {
        this.hasDetail = hasDetail;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_date)
        TextView txtDate;

        @BindView(R.id.txt_desc)
        TextView txtDesc;

        @BindView(R.id.v_status)
        View statusView;

        @BindView(R.id.icon_detail)
        View iconDetail;

        @BindView(R.id.txt_status_text)
        TextView txtStatusText;

        @BindView(R.id.txt_number)
        TextView txtNumber;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void click(PaymentRequest paymentRequest, OnItemClickListener listener) {
            itemView.setOnClickListener(v -> listener.onClick(paymentRequest));
            // Returning true consumes the long press, so the plain click listener does not also
            // fire.
            itemView.setOnLongClickListener(v -> {
                listener.onLongPress(paymentRequest);
                return true;
            });
        }
    }

    public interface OnItemClickListener {
        void onClick(PaymentRequest obj);
        void onLongPress(PaymentRequest obj);
        void onEmpty();
    }
}
