/*
 * Shows edit-history entries in a RecyclerView, one inflated row per entry, and reports taps and
 * emptiness to an EditHistoryListener. setData swaps in the list, asks for every row to be
 * redrawn, then tells the listener whether the list is empty. getItemCount treats a null list as
 * empty. onBindViewHolder builds each row's title from whichever of description and PIC are
 * present, formats the creation time in the Asia/Bangkok zone and paints the approval marker
 * green.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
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
import id.co.gardetix.emhrmobile.models.HistoryEdit;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

public class EditHistoryAdapter extends RecyclerView.Adapter<EditHistoryAdapter.ViewHolder> {

    /**
     * The list passed to setData is kept by reference and stays null until that is called.
     */
    private List<? extends HistoryEdit> data;
    private final EditHistoryListener listener;
    private final Context context;
    private int flag = -1;

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_edit_title)
        TextView txtEditTitle;
        @BindView(R.id.txt_description)
        TextView txtDescription;
        @BindView(R.id.txt_pic)
        TextView txtPic;
        @BindView(R.id.txt_date_edited)
        TextView txtDateEdited;
        @BindView(R.id.icon_approval)
        ImageButton iconApproval;
        @BindView(R.id.line_approval)
        View lineApproval;
        @BindView(R.id.icon_detail)
        ImageButton iconDetail;
        @BindView(R.id.viewEditHistory)
        LinearLayout viewEditHistory;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The click listener is replaced on every bind, so a recycled row reports the entry it now
         * shows. A null listener makes taps do nothing.
         */
        public void onClick(final HistoryEdit historyEdit) {
            itemView.setOnClickListener(v -> {
                if (listener != null)
                    listener.onClick(historyEdit);
            });
        }
        private void deleteItem(int position){
            data.remove(position);
            notifyItemRangeChanged(position, data.size());
            viewEditHistory.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, because RecyclerView adds it itself. The
        // params then make it full width and wrap-content height.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit, parent, false);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(lp);
        return new EditHistoryAdapter.ViewHolder(v);
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables", "UseCompatLoadingForColorStateLists"})
    @Override
    public void onBindViewHolder(@NonNull EditHistoryAdapter.ViewHolder holder, int position) {
        HistoryEdit d = data.get(position);
        String description = d.getDescription();
        String picname = d.getPicname();
        d.getSignature();
        String createdAt = d.getCreatedAt();
        holder.onClick(d);

        // Worked example: with both description and picname present the title is "Edit on
        // Description and PIC"; with only picname it is "Edit on PIC"; with neither it stays "Edit
        // on ".
        String title = "Edit on ";

        // Each branch sets visibility explicitly, since a recycled holder may still be showing the
        // previous entry's text.
        if(description != null) {
            title += "Description ";
            holder.txtDescription.setVisibility(View.VISIBLE);
            holder.txtDescription.setText("Description: "+ description);

        } else {
            holder.txtDescription.setVisibility(View.GONE);
        }


        if(picname != null) {
            // The "and " joiner is added only when the description part was appended above.
            if(title.contains("Desc")) {
                title += "and ";
            }
            title += "PIC";
            holder.txtPic.setVisibility(View.VISIBLE);
            holder.txtPic.setText("PIC: " + picname);
        } else {
            holder.txtPic.setVisibility(View.GONE);
        }

        // java.time needs API 26, so on older devices this method leaves txtDateEdited's text
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // createdAt must be an ISO-8601 instant in UTC form; a null or any other format makes
            // Instant.parse throw.
            Instant instant = Instant.parse(createdAt);
            ZonedDateTime zonedDateTime = instant.atZone(ZoneId.of("Asia/Bangkok"));
            // The pattern gives an unpadded day, a two-digit month, a four-digit year and 24-hour
            // time.
            String strDate = zonedDateTime.format(DateTimeFormatter.ofPattern("d/MM/yyyy HH:mm"));
            holder.txtDateEdited.setText(strDate);
        }

        holder.txtEditTitle.setText(title);

        // Every row gets the approved icon and the green tint and line, whatever the entry holds.
        holder.iconApproval.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_approved));
        ViewCompat.setBackgroundTintList(holder.iconApproval, context.getResources().getColorStateList(R.color.colorGreen));
        holder.lineApproval.setBackgroundResource(R.color.colorGreen);

    }

    public EditHistoryAdapter(Context context, EditHistoryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public EditHistoryAdapter flag(int flag) {
        this.flag = flag;
        return this;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * The listener hears onEmpty for a null or zero-size list and onNotEmpty otherwise. This
     * happens only after the refresh is requested, and only when a listener was supplied.
     */
    public void setData(List<? extends HistoryEdit> data) {
        this.data = data;
        notifyDataSetChanged();
        if (listener != null) {
            if (this.data == null || data.size() == 0) {
                listener.onEmpty();
            } else {
                listener.onNotEmpty();
            }
        }
    }
}
