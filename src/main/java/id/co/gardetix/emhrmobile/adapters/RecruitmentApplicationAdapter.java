/*
 * Lists recruitment applications in a vertical RecyclerView of full-width rows, each showing a
 * date, a position and a status indicator. setData either appends a page or replaces the whole
 * list, then reports an empty result through the listener's onEmpty and refreshes every row.
 * onBindViewHolder reads each item's application and maps its status code to a drawable.
 * setHasDetail decides whether the detail icon is hidden. Both a click and a long press on a row
 * go to the same listener.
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
import id.co.gardetix.emhrmobile.models.RecruitmentApplication;

import java.util.ArrayList;
import java.util.List;

public class RecruitmentApplicationAdapter extends RecyclerView.Adapter<RecruitmentApplicationAdapter.ViewHolder> {
    private final OnItemClickListener listener;
    /**
     * Starts as an empty list, and setData replaces it only with a non-null list, so it stays
     * non-null inside this class.
     */
    private List<RecruitmentApplication> data = new ArrayList<>();
    private boolean hasDetail = true;

    @NonNull
    @Override
    public RecruitmentApplicationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recruitment_application, parent, false);
        // Rows take the parent's full width and a height that fits their content.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecruitmentApplicationAdapter.ViewHolder holder, int position) {
        final RecruitmentApplication item = data.get(position);
        holder.click(item, listener);

        // Each field comes through getApplication(), so every item needs a non-null application
        // with a non-null status.
        holder.txtDate.setText(item.getApplication().getDateRequest());
        if (item.getApplication().getPosition() != null) {
            // A null position clears the previous text of a recycled row.
            holder.txtDesc.setText(item.getApplication().getPosition());
        } else {
            holder.txtDesc.setText("");
        }
        String status = item.getApplication().getStatus();

        // Codes 0, 2 and 4 show the waiting drawable, 1 shows approved and 3 shows rejected; for
        // example "4" takes the first branch. Any other code leaves the background as it was last
        // set on this view.
        if (status.equalsIgnoreCase("2") || status.equalsIgnoreCase("4") || status.equalsIgnoreCase("0")) {
            holder.statusView.setBackgroundResource(R.drawable.status_waiting);
        } else if (status.equalsIgnoreCase("1")) {
            holder.statusView.setBackgroundResource(R.drawable.status_approved);
        } else if (status.equalsIgnoreCase("3")) {
            holder.statusView.setBackgroundResource(R.drawable.status_rejected);
        }

        // This only hides the icon; nothing here makes it visible again.
        if (!hasDetail) {
            holder.iconDetail.setVisibility(View.GONE);
        }
    }

    public RecruitmentApplicationAdapter(final Context context, final OnItemClickListener listener) { // constructor
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return (data == null) ? 0 : data.size();
    }

    /**
     * When isSwipeToRefresh is false, the items are appended to the current list as the next page.
     * When it is true, the caller's list becomes the adapter's list itself, so later appends go
     * into that same object. A null argument changes nothing but still runs the empty check and
     * the refresh.
     */
    public void setData(List<RecruitmentApplication> data, boolean isSwipeToRefresh) {
        if (data != null) {
            if (!isSwipeToRefresh) {
                this.data.addAll(data);
            } else {
                this.data = data;
            }
        }

        // Checked after the update: a refresh with an empty list, or a first append of zero items,
        // calls onEmpty once before the rows are redrawn.
        if (this.data == null || this.data.size() == 0) {
            if (listener != null) {
                listener.onEmpty();
            }
        }

        // Every row is treated as changed and rebound, whatever the update was.
        notifyDataSetChanged();
    }

    /**
     * The flag is read at bind time, so it affects only rows bound after this call; setting it
     * before setData covers every row.
     */
    public void setHasDetail(boolean hasDetail) {
        this.hasDetail = hasDetail;
    }

    public interface OnItemClickListener {
        void onClick(final RecruitmentApplication item);

        void onLongPress(final RecruitmentApplication item);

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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void click(final RecruitmentApplication item, final OnItemClickListener listener) {
            itemView.setOnClickListener(v -> listener.onClick(item));
            // Returning true consumes the long press, so it does not also count as a click.
            itemView.setOnLongClickListener(v -> {
                listener.onLongPress(item);
                return true;
            });
        }
    }
}
