/*
 * Lists payslip requests in a RecyclerView with the creation date, the number of months requested
 * and a status marker. setData appends or replaces the list, calls the listener's onEmpty when it
 * ends empty, and then redraws. Each bind wires click and long-press to the listener and may hide
 * the detail icon.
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
import id.co.gardetix.emhrmobile.models.Payslip;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class PayslipAdapter extends RecyclerView.Adapter<PayslipAdapter.ViewHolder> {
    private List<Payslip> data = new ArrayList<>();
    /**
     * Applies to all rows bound after it is set; when it is false, each row's detail icon is
     * hidden.
     */
    private boolean hasDetail = true;
    private final OnItemClickListener listener;

    public PayslipAdapter(Context context, OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_request_payslip, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Payslip payslip = data.get(position);
        // Listeners are replaced on every bind, so a recycled row reports the payslip it now
        // shows.
        holder.click(payslip, listener);

        String datetime = Util.transformDate(payslip.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "d MMMM yyyy");
        holder.txtDate.setText(datetime + "");
        // The description counts the payslip's items as months, so three items read "3 Month(s)".
        holder.txtDesc.setText(payslip.getItems().size() + " Month(s)");

        // Statuses 1, 2 and 3 map to the waiting, approved and rejected drawables; this row has no
        // status text.
        if (payslip.getStatus() == 1) {
            holder.statusView.setBackgroundResource(R.drawable.status_waiting);

        } else if (payslip.getStatus() == 2) {
            holder.statusView.setBackgroundResource(R.drawable.status_approved);

        } else if (payslip.getStatus() == 3) {
            holder.statusView.setBackgroundResource(R.drawable.status_rejected);
        }

        if (!hasDetail) {
            holder.iconDetail.setVisibility(View.GONE);
        }
    }

    /**
     * With overriding false, newData is appended to the current list; with true, newData itself is
     * kept as the list. A null newData changes nothing, but the empty check and the redraw still
     * run.
     */
    public void setData(List<Payslip> newData, boolean overriding) {
        if (newData != null) {
            if (!overriding) this.data.addAll(newData);
            else this.data = newData;
        }

        // onEmpty fires before the redraw, on every call that leaves no rows.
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

        public ViewHolder(View v) {
            super(v);
            // ButterKnife.bind finds PayslipAdapter$ViewHolder_ViewBinding by this class's name to
            // fill the annotated fields.
            ButterKnife.bind(this, v);
        }

        public void click(Payslip paymentRequest, OnItemClickListener listener) {
            itemView.setOnClickListener(v -> listener.onClick(paymentRequest));
            // Returning true consumes the long press, so the click listener is not also triggered.
            itemView.setOnLongClickListener(v -> {
                listener.onLongPress(paymentRequest);
                return true;
            });
        }
    }

    /**
     * onEmpty comes from setData whenever the list ends empty; the other two come from a row's
     * click or long press.
     */
    public interface OnItemClickListener {
        void onClick(Payslip obj);

        void onLongPress(Payslip obj);

        void onEmpty();
    }
}
