/*
 * Feeds a RecyclerView with medical requests, each row showing the requester's initials avatar and
 * name, the request number, creation date, total amount and status. The type given at construction
 * changes only the label of a transferable item, where "ongoing" shows an action label. setData
 * appends to or replaces the list, reports onEmpty and redraws. Each bind wires taps and long
 * presses of the row to the listener.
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
import id.co.gardetix.emhrmobile.models.Medical;
import id.co.gardetix.emhrmobile.models.MedicalDetail;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class MedicalApprovalAdapter extends RecyclerView.Adapter<MedicalApprovalAdapter.ViewHolder> {

    private List<Medical> data = new ArrayList<>();
    private final OnItemClickListener listener;
    /**
     * Bind compares this with "ongoing", so it must not be null.
     */
    private final String type;

    public MedicalApprovalAdapter(
            Context context,
            String type,
            final OnItemClickListener listener
    ) {
        this.listener = listener;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_approval_medical, parent, false);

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

        holder.click(medical, listener);

        if (medical.getNumber() != null) {
            holder.txtNumber.setText(medical.getNumber());
        }

        // ColorGenerator.MATERIAL picks a color from the key's hash, so one user's avatar keeps
        // the same color on every row and every bind.
        int colorCircle = ColorGenerator.MATERIAL.getColor(medical.getUserId() + "");

        if (medical.getUser() != null) {
            String initial = Util.getInitialName(medical.getUser().getName());

            // The initials from Util.getInitialName are drawn inside a round TextDrawable in the
            // color chosen above.
            TextDrawable drawable = TextDrawable.builder()
                    .buildRound(initial, colorCircle);

            holder.imgPhoto.setImageDrawable(drawable);
            holder.txtName.setText(medical.getUser().getName());
        }

        // Null amounts are skipped: amounts of 200000 and null total 200000 before formatting.
        int jumlah = 0;
        for (MedicalDetail md : medical.getDetails()) {
            if (md.getJumlah() != null) {
                jumlah += md.getJumlah();
            }
        }

        String mCreatedAt = Util.transformDate(
                medical.getCreatedAt(),
                "yyyy-MM-dd HH:mm:ss",
                "d MMM yyyy");

        holder.txtDate.setText("" + mCreatedAt);

        holder.txtDesc.setText(Util.transformRp(jumlah));
        // Hiding the label first gives every branch below a hidden default, so only branches that
        // show a label make it visible.
        holder.txtStatusText.setVisibility(View.GONE);
        // Status 1 waits, status 3 is rejected, and status 2 depends on isTransfer. Any other
        // status leaves the background of statusView as it was.
        if (medical.getStatus() == 1) {
            holder.statusView.setBackgroundResource(R.drawable.status_waiting);

        } else if (medical.getStatus() == 2) {

            if (medical.getIsTransfer() != null && medical.getIsTransfer().equals("0")) {

                holder.statusView.setBackgroundResource(R.drawable.status_waiting);

                // With isTransfer "0", a canTransfer of "yes" shows a label: "Transfer" when type
                // is "ongoing", and "Waiting Transfer" for any other type.
                if (medical.getCanTransfer().equals("yes")) {
                    if (type.equals("ongoing")) {
                        holder.txtStatusText.setVisibility(View.VISIBLE);
                        holder.txtStatusText.setText("Transfer");

                    } else {
                        holder.txtStatusText.setVisibility(View.VISIBLE);
                        holder.txtStatusText.setText("Waiting Transfer");
                    }

                } else {
                    // Leaves the bind early, with txtStatusText hidden above; nothing else follows
                    // in this method.
                    return;
                }

            } else if (medical.getIsTransfer() != null && medical.getIsTransfer().equals("1")) {
                // An isTransfer of "1" marks the request as transferred, with the approved
                // drawable and label.
                holder.txtStatusText.setVisibility(View.VISIBLE);
                holder.statusView.setBackgroundResource(R.drawable.status_approved);
                holder.txtStatusText.setText("Transferred");

            } else {
                // A null or unrecognised isTransfer still shows approved, with no label.
                holder.txtStatusText.setVisibility(View.GONE);
                holder.statusView.setBackgroundResource(R.drawable.status_approved);
            }

        } else if (medical.getStatus() == 3) {
            holder.statusView.setBackgroundResource(R.drawable.status_rejected);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * With isFresh false the items are appended to the held list; with isFresh true the caller's
     * list itself is taken. A null list keeps the current one. The empty check and full redraw run
     * in every case, e.g. replacing with an empty list calls onEmpty once.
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

        @BindView(R.id.txt_name)
        TextView txtName;

        @BindView(R.id.status_view)
        View statusView;

        @BindView(R.id.icon_detail)
        View iconDetail;

        @BindView(R.id.img_photo)
        ImageView imgPhoto;

        @BindView(R.id.txt_status_text)
        TextView txtStatusText;

        @BindView(R.id.txt_number)
        TextView txtNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Called on each bind so the listeners capture the item shown now. Returning true from the
         * long press consumes it, so no click follows.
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
}
