/*
 * Lists recruitment requests in a vertical RecyclerView of full-width rows, each showing the
 * creation date, the job position and a status indicator. setData appends a page or replaces the
 * whole list, calls the listener's onEmpty when the result is empty, and refreshes every row.
 * onBindViewHolder maps each request's status code to a drawable. setHasDetail decides whether the
 * detail icon is hidden. A click and a long press on a row are both sent to the same listener.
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
import id.co.gardetix.emhrmobile.models.RecruitmentRequest;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class RecruitmentRequestAdapter extends RecyclerView.Adapter<RecruitmentRequestAdapter.ViewHolder> {
    private final OnItemClickListener listener;
    /**
     * Starts empty, and setData replaces it only with a non-null list, so it stays non-null inside
     * this class.
     */
    private List<RecruitmentRequest> data = new ArrayList<>();
    private boolean hasDetail = true;

    @NonNull
    @Override
    public RecruitmentRequestAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recruitment_request, parent, false);
        // Rows span the parent's width and wrap their content in height.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecruitmentRequestAdapter.ViewHolder holder, int position) {
        final RecruitmentRequest item = data.get(position);
        holder.click(item, listener);

        // Util.transformDate is given a date-only input pattern and an output pattern with day,
        // month name and year.
        String stringDate = Util.transformDate(item.getCreatedAt(), "yyyy-MM-dd", "d MMMM yyyy");
        holder.txtDate.setText("" + stringDate);
        // With no job position, the row shows empty text.
        if (item.getJobPosition() != null) {
            holder.txtDesc.setText(item.getJobPosition());
        } else {
            holder.txtDesc.setText("");
        }
        // The status is read directly, so every request needs a non-null status.
        String status = item.getStatus();

        // Codes 1 and 4 show the waiting drawable, 2 shows approved and 3 shows rejected; for
        // example "2" takes the second branch. Any other code keeps the background last set on
        // this view. This mapping differs from the one for applications.
        if (status.equalsIgnoreCase("1") || status.equalsIgnoreCase("4")) {
            holder.statusView.setBackgroundResource(R.drawable.status_waiting);
        } else if (status.equalsIgnoreCase("2")) {
            holder.statusView.setBackgroundResource(R.drawable.status_approved);
        } else if (status.equalsIgnoreCase("3")) {
            holder.statusView.setBackgroundResource(R.drawable.status_rejected);
        }

        // This only hides the icon; nothing here shows it again.
        if (!hasDetail) {
            holder.iconDetail.setVisibility(View.GONE);
        }
    }

    public RecruitmentRequestAdapter(final Context context, final OnItemClickListener listener) { // constructor
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return (data == null) ? 0 : data.size();
    }

    /**
     * When isSwipeToRefresh is false, the new items are appended as the next page. When it is
     * true, the caller's list object becomes the adapter's own list, so later appends change that
     * same list. A null argument keeps the current data but still runs the empty check and the
     * refresh.
     */
    public void setData(List<RecruitmentRequest> data, boolean isSwipeToRefresh) {
        if (data != null) {
            if (!isSwipeToRefresh) {
                this.data.addAll(data);
            } else {
                this.data = data;
            }
        }

        // Checked after the update: for example, a refresh with an empty list calls onEmpty once,
        // then the rows are redrawn.
        if (this.data == null || this.data.size() == 0) {
            if (listener != null) {
                listener.onEmpty();
            }
        }

        // Every row is marked changed and rebound, whatever the update was.
        notifyDataSetChanged();
    }

    /**
     * The flag is read at bind time, so it takes effect for rows bound after the call; set it
     * before setData to cover every row.
     */
    public void setHasDetail(boolean hasDetail) {
        this.hasDetail = hasDetail;
    }

    public interface OnItemClickListener {
        void onClick(final RecruitmentRequest item);

        void onLongPress(final RecruitmentRequest item);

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

        public void click(final RecruitmentRequest item, final OnItemClickListener listener) {
            itemView.setOnClickListener(v -> listener.onClick(item));
            // Returning true consumes the long press, so the click listener does not also fire.
            itemView.setOnLongClickListener(v -> {
                listener.onLongPress(item);
                return true;
            });
        }
    }
}
