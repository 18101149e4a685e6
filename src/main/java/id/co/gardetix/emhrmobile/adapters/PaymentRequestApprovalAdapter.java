/*
 * Lists payment requests for approval, showing the requester's name and a round initials badge
 * along with number, date, total and status. The type given at construction only alters status-2
 * rows, where "ongoing" labels transferable ones Transfer rather than Waiting Transfer. setData
 * appends or replaces the list, calls onEmpty when it ends empty, and then redraws. Each bind
 * wires click and long-press to the listener.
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
import id.co.gardetix.emhrmobile.models.PaymentRequest;
import id.co.gardetix.emhrmobile.models.PaymentRequestDetail;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class PaymentRequestApprovalAdapter extends RecyclerView.Adapter<PaymentRequestApprovalAdapter.ViewHolder> {
    private List<PaymentRequest> data = new ArrayList<>();
    private final OnItemClickListener listener;
    /**
     * Compared with equals during binding, so it must be non-null; only "ongoing" has its own
     * label.
     */
    private final String type;

    public PaymentRequestApprovalAdapter(Context context, String type, OnItemClickListener listener) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_approval_payment_request, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PaymentRequest req = data.get(position);
        // Listeners are replaced on each bind, so a recycled row reports the item it currently
        // shows. A long press returns true, so no click follows it.
        holder.click(req, listener);

        if(req.getNumber()!= null)
            holder.txtNumber.setText(req.getNumber());

        // Without a user the photo and name are cleared.
        if (req.getUser() != null) {
            // ColorGenerator.MATERIAL picks a palette colour from the key's hash, so the same user
            // id always gets the same badge colour.
            int colorId = ColorGenerator.MATERIAL.getColor(req.getUser().getId() + "");
            String initialName = Util.getInitialName(req.getUser().getName());
            TextDrawable drawable = TextDrawable.builder().buildRound(initialName, colorId);
            holder.imgPhoto.setImageDrawable(drawable);
            holder.txtName.setText(req.getUser().getName());
        } else {
            holder.imgPhoto.setImageDrawable(null);
            holder.txtName.setText("");
        }

        // Sums the intValue of each non-null detail amount; amounts 75000, null and 25000 give
        // 100000.
        int sum = 0;
        for (PaymentRequestDetail det : req.getDetails()) {
            if (det.getAmount() != null)
                sum = sum + det.getAmount().intValue();
        }

        // Dates here use the short month name, where the request list uses the full one.
        String datetime = Util.transformDate(req.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "d MMM yyyy");
        holder.txtDate.setText(datetime + "");
        holder.txtDesc.setText(Util.transformRp(Integer.valueOf(sum)));

        if (req.getStatus() == 1) {
            holder.statusView.setBackgroundResource(R.drawable.status_waiting);
            holder.txtStatusText.setVisibility(View.GONE);
        } else if (req.getStatus() == 2) {
            // isTransfer "0" keeps the waiting drawable; the text then depends on canTransfer and
            // type.
            if (req.getIsTransfer().equals("0")) {
                holder.statusView.setBackgroundResource(R.drawable.status_waiting);

                // Returning here hides the status text.
                if (!req.getCanTransfer().equals("yes")) {
                    holder.txtStatusText.setVisibility(View.GONE);
                    return;
                }

                // With canTransfer "yes", an "ongoing" list shows Transfer, and any other type
                // shows Waiting Transfer.
                if (type.equals("ongoing")) {
                    holder.txtStatusText.setVisibility(View.VISIBLE);
                    holder.txtStatusText.setText("Transfer");

                } else {
                    holder.txtStatusText.setVisibility(View.VISIBLE);
                    holder.txtStatusText.setText("Waiting Transfer");
                }

            } else {

                // For a transferred request, Cash gives the approved drawable with no text, and
                // other methods add the Transferred label.
                if (req.getPaymentMethod().equals("Cash")) {
                    holder.txtStatusText.setVisibility(View.GONE);
                    holder.statusView.setBackgroundResource(R.drawable.status_approved);
                    return;
                }

                holder.txtStatusText.setVisibility(View.VISIBLE);
                holder.statusView.setBackgroundResource(R.drawable.status_approved);
                holder.txtStatusText.setText("Transferred");
            }

        } else if (req.getStatus() == 3) {
            // Status 3 hides txtStatusText.
            holder.txtStatusText.setVisibility(View.GONE);
            holder.statusView.setBackgroundResource(R.drawable.status_rejected);
        }
    }

    /**
     * With overriding false, newData is appended to the current list; with true, newData itself
     * becomes the list. A null newData leaves the list as it is, but onEmpty may still fire and
     * the redraw always runs.
     */
    public void setData(List<PaymentRequest> newData, boolean overriding) {
        if (newData != null) {
            if (!overriding) this.data.addAll(newData);
            else this.data = newData;
        }

        if (this.data == null || this.data.size() == 0) this.listener.onEmpty();

        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_date)
        TextView txtDate;

        @BindView(R.id.txt_desc)
        TextView txtDesc;

        @BindView(R.id.txt_name)
        TextView txtName;

        @BindView(R.id.v_status)
        View statusView;

        @BindView(R.id.icon_detail)
        View iconDetail;

        @BindView(R.id.img_photo)
        ImageView imgPhoto;

        @BindView(R.id.txt_status_text)
        TextView txtStatusText;

        @BindView(R.id.txt_number)
        TextView txtNumber;

        /**
         * ButterKnife.bind finds PaymentRequestApprovalAdapter$ViewHolder_ViewBinding by this
         * class's name and fills the annotated fields, which is why they are not private.
         */
        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void click(PaymentRequest paymentRequest, OnItemClickListener listener) {
            itemView.setOnClickListener(v -> listener.onClick(paymentRequest));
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
