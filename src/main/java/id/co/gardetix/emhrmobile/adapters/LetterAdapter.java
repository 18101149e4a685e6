/*
 * Shows letter requests in a RecyclerView, one row per Letter with creation date, "Request" plus
 * the letter title, the request number and a status marker with an optional label. setData
 * replaces or extends the adapter's list, tells the listener when the result is empty and rebinds
 * every row. onBindViewHolder wires click and long-press on each row to the listener given at
 * construction.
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
import id.co.gardetix.emhrmobile.models.Letter;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class LetterAdapter extends RecyclerView.Adapter<LetterAdapter.ViewHolder> {
    /**
     * Starts empty so an append through setData works before any list has been set.
     */
    private List<Letter> data = new ArrayList<>();
    private final OnItemClickListener listener;
    private boolean hasDetail = true;

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_tanggal)
        TextView txtDate;
        @BindView(R.id.txt_desc)
        TextView txtDesc;
        @BindView(R.id.status_view)
        View statusView;
        @BindView(R.id.btn_detail)
        View iconDetail;
        @BindView(R.id.txt_status_text)
        TextView txtStatusText;
        @BindView(R.id.txt_request_number)
        TextView txtNumber;

        public ViewHolder(View view){
            super(view);

            ButterKnife.bind(this, view);
        }

        /**
         * Re-registered on every bind so a recycled row reports the Letter it currently shows;
         * returning true from the long-press handler consumes the event.
         */
        public void click(Letter data, OnItemClickListener listener) {
            itemView.setOnClickListener(view -> listener.onClick(data));

            itemView.setOnLongClickListener(view -> {
                listener.onLongPress(data);
                return true;
            });
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull LetterAdapter.ViewHolder holder, int position) {
        Letter data = this.data.get(position);

        holder.click(data, listener);

        // The input pattern expects a fractional second of six digits followed by a literal Z, and
        // the output gives the day, the full month name and the year.
        String createdAt = Util.transformDate(data.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "d MMMM yyyy");
        holder.txtDate.setText(createdAt);
        // With a null title this shows "Request null", since string concatenation turns null into
        // that text.
        holder.txtDesc.setText("Request "+data.getLetterTitle());
        holder.txtNumber.setText(data.getNumber());

        // Codes 3 to 5 hide the status text, and codes 1 and 2 make it visible again, so a
        // recycled row shows the right label.
        if (data.getStatus() == 1) {
            // Codes 1 and 2 share the waiting marker and differ only in the label text.
            holder.statusView.setBackgroundResource(R.drawable.status_waiting);
            holder.txtStatusText.setVisibility(View.VISIBLE);
            holder.txtStatusText.setText("Waiting HR");
        } else if (data.getStatus() == 2) {
            holder.statusView.setBackgroundResource(R.drawable.status_waiting);
            holder.txtStatusText.setVisibility(View.VISIBLE);
            holder.txtStatusText.setText("Waiting Approval");
        } else if (data.getStatus() == 3) {
            holder.txtStatusText.setVisibility(View.GONE);
            holder.statusView.setBackgroundResource(R.drawable.status_approved);
        } else if (data.getStatus() == 4) {
            holder.txtStatusText.setVisibility(View.GONE);
            holder.statusView.setBackgroundResource(R.drawable.status_rejected);
        } else if (data.getStatus() == 5) {
            holder.statusView.setBackgroundResource(R.drawable.status_draft);
            holder.txtStatusText.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public LetterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_request_letter, parent, false);
        // Replaces the inflated layout params so each row spans the full width and wraps its
        // height.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new LetterAdapter.ViewHolder(view);
    }

    public LetterAdapter(Context context, OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    public interface OnItemClickListener {
        void onClick(Letter data);
        void onLongPress(Letter data);
        void onEmpty();
    }

    /**
     * When clean is true, the caller's list becomes the adapter's list with no copy; when it is
     * false, the items are appended. Null items leave the list as it is, but the empty check and
     * the rebind still run.
     */
    public void setData(List<Letter> items, boolean clean) {
        if (items != null) {
            if (clean == false) data.addAll(items);
            else data = items;
        }
        // Fires on every call that ends with no rows, so an append of nothing to an empty list
        // reports empty again.
        if(data == null || data.size() == 0) {
            listener.onEmpty();
        }

        // A full rebind is used because a replace or an append can change any position.
        notifyDataSetChanged();
    }

    public void setHasDetail(boolean stat) {
        this.hasDetail = stat;
    }
}
