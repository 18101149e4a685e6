/*
 * Feeds a RecyclerView with medical requests, one row per Medical showing its number, creation
 * date, total amount and a status drawable with an optional label. setData appends to or replaces
 * the backing list, calls the listener's onEmpty when the list is empty, and redraws every row.
 * Each bind also rewires the row's tap and long press to the same listener with that row's
 * Medical.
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
import id.co.gardetix.emhrmobile.models.Medical;
import id.co.gardetix.emhrmobile.models.MedicalDetail;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class MedicalAdapter extends RecyclerView.Adapter<MedicalAdapter.ViewHolder> {

    /**
     * A fresh setData replaces this with the caller's own list, so later appends write into that
     * list, which must then allow adding.
     */
    private List<Medical> data = new ArrayList<>();
    private final OnItemClickListener listener;
    /**
     * Changed only by setHasDetail. Bind touches iconDetail only when this is false, hiding it.
     */
    private boolean hasDetail = true;

    public MedicalAdapter(Context context, final OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_request_medical, parent, false);

        // Replaces the inflated params so each row spans the list's width and wraps its content
        // height.
        view.setLayoutParams(
                new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));

        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Medical medical = data.get(position);

        // Rewired on every bind so a recycled holder reports the item it now shows.
        holder.click(medical, listener);

        if (medical.getNumber() != null) {
            holder.txtNumber.setText(medical.getNumber());
        } else {
            // Cleared so a recycled holder does not keep an earlier item's number.
            holder.txtNumber.setText("");
        }

        // Null amounts count as zero: details of 150000, null and 50000 give 200000, which
        // Util.transformRp then formats.
        int jumlah = 0;
        for (MedicalDetail md : medical.getDetails()) {
            if (md.getJumlah() != null) {
                jumlah += md.getJumlah();
            }
        }

        String mCreatedAt = Util.transformDate(
                medical.getCreatedAt(),
                "yyyy-MM-dd HH:mm:ss",
                "d MMMM yyyy");

        holder.txtDate.setText("" + mCreatedAt);

        holder.txtDesc.setText(Util.transformRp(jumlah));

        // Each branch sets only some views; a recycled holder keeps whatever an earlier item left
        // on the others.
        if (medical.getStatus() == 1) {
            // Statuses 1, 3 and 5 only set the drawable and hide the label. Status 2 shows a label
            // chosen by isTransfer, and any other value sets neither view.
            holder.statusView.setBackgroundResource(R.drawable.status_waiting);
            holder.txtStatusText.setVisibility(View.GONE);

        } else if (medical.getStatus() == 2) {

            // Only the exact string "0" means not yet transferred; any other value takes the
            // Transferred branch.
            if (medical.getIsTransfer().equals("0")) {
                holder.statusView.setBackgroundResource(R.drawable.status_waiting);
                holder.txtStatusText.setText("Waiting Transfer");

            } else {
                holder.statusView.setBackgroundResource(R.drawable.status_approved);
                holder.txtStatusText.setText("Transferred");
            }

            holder.txtStatusText.setVisibility(View.VISIBLE);

        } else if (medical.getStatus() == 3) {
            holder.statusView.setBackgroundResource(R.drawable.status_rejected);
            holder.txtStatusText.setVisibility(View.GONE);

        } else if (medical.getStatus() == 5) {
            holder.statusView.setBackgroundResource(R.drawable.status_draft);
            holder.txtStatusText.setVisibility(View.GONE);
        }

        if (!hasDetail) {
            holder.iconDetail.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * With isFresh false the new items are appended, e.g. 3 held plus 2 given makes 5; with
     * isFresh true the given list becomes the held one. A null list changes nothing, yet the empty
     * check and the redraw still run.
     */
    public void setData(List<Medical> medicals, boolean isFresh) {

        if (medicals != null) {

            if (!isFresh) {
                data.addAll(medicals);

            } else {
                data = medicals;
            }
        }

        if (data == null || data.size() == 0) {
            listener.onEmpty();
        }

        notifyDataSetChanged();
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

        @BindView(R.id.txt_status_text)
        TextView txtStatusText;

        @BindView(R.id.txt_number)
        TextView txtNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Returning true consumes the long press, so no click follows it.
         */
        public void click(Medical medical, OnItemClickListener listener) {
            itemView.setOnClickListener(v -> listener.onClick(medical));
            itemView.setOnLongClickListener(v -> {
                listener.onLongPress(medical);
                return true;
            });
        }
    }

    public interface OnItemClickListener {

        void onClick(Medical medical);

        void onLongPress(Medical medical);

        void onEmpty();
    }

    public void setHasDetail(boolean hasDetail) {
        this.hasDetail = hasDetail;
    }
}
