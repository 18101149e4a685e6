/*
 * Shows visits as a vertical timeline. Each row gives the visit time as hours and minutes, the
 * activity name, and the location prefixed with a branch or place name. A connector line is hidden
 * on the last row so the timeline stops there. Data comes in through setData, which either
 * replaces the list or appends a further batch to it. The listener is told when the list ends up
 * empty. A row click hands its Visit to the listener.
 */
package id.co.gardetix.emhrmobile.adapters;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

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
import id.co.gardetix.emhrmobile.models.Visit;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.List;

public class VisitTimelineAdapter extends RecyclerView.Adapter<VisitTimelineAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_time) TextView txtTime;
        @BindView(R.id.txt_activity_name) TextView txtActivityName;
        @BindView(R.id.txt_location) TextView txtLocation;
        @BindView(R.id.view_vertical_line) View viewVerticalLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The listener is used without a null check, so the adapter needs a non-null listener.
         */
        public void click(Visit data, OnItemClickListener listener) {
            itemView.setOnClickListener(v -> listener.onClick(data));
        }
    }

    /**
     * Null until setData receives a non-null list; getItemCount counts it as zero until then.
     */
    private List<Visit> data;
    private final OnItemClickListener listener;

    public VisitTimelineAdapter(Context context, OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Visit data = this.data.get(position);
        holder.click(data, listener);

        // Takes a timestamp in the "yyyy-MM-dd HH:mm:ss" pattern and asks for the "HH:mm" pattern.
        String time = Util.transformDate(data.getVisitTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
        String location = data.getLocationname();
        // A branch takes precedence over a place name. For example, branch "North" and location
        // "Lobby" give "North - Lobby"; with neither set, only the location name is shown.
        if (data.getBranch() != null) {
            location = data.getBranch().getName() + " - " + data.getLocationname();
        }
        else if (data.getPlaceName() != null) {
            location = data.getPlaceName() + " - " + data.getLocationname();
        }

        holder.txtTime.setText(time);
        holder.txtActivityName.setText(data.getActivityname());
        holder.txtLocation.setText(location);

        // After an append the last index moves. setData calls notifyDataSetChanged, so the row
        // that used to be last is bound again and gets its line back.
        final int lastIndex = getItemCount() - 1;
        holder.viewVerticalLine.setVisibility(position == lastIndex ? View.GONE : View.VISIBLE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_visit_timeline, parent, false);

        // Replaces the inflated layout params so that each row fills the width and wraps its
        // height.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT));

        return new ViewHolder(itemView);
    }

    /**
     * Example: with 10 visits held, refresh false and 5 new visits, the list grows to 15; refresh
     * true leaves exactly the 5 new visits. Appending adds to the list object passed in earlier. A
     * null argument leaves the data as it was but still runs the empty check and the notify.
     */
    public void setData(List<Visit> data, boolean refresh) {
        if (data != null) {
            // Append to the current list unless the data is refreshed
            if (!refresh && this.data != null) {
                // Before the first assignment this.data is null, so the first call assigns instead.
                this.data.addAll(data);
            } else {
                this.data = data;
            }
        }

        // onEmpty fires only when nothing is held afterwards. An empty batch appended to a
        // non-empty list does not trigger it.
        if (this.data == null || this.data.size() == 0) {
            listener.onEmpty();
        }

        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(Visit data);
        void onEmpty();
    }
}
