/*
 * Lists visit history in a RecyclerView as date headers (type 0) followed by visit rows (type 1),
 * flattened by setData from a date-keyed TreeMap. setData also keeps a running visit list:
 * unfiltered calls append the new visits, filtered calls replace them, and that list only decides
 * whether any rows are built. getItemViewType, onCreateViewHolder and onBindViewHolder map each
 * flattened item to its holder and views. Taps on a visit row go to listener.onClick, and remove
 * empties the rows when no filter is active.
 */
package id.co.gardetix.emhrmobile.adapters;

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
import id.co.gardetix.emhrmobile.models.GeneralItemVisit;
import id.co.gardetix.emhrmobile.models.ListItem;
import id.co.gardetix.emhrmobile.models.Visit;
import id.co.gardetix.emhrmobile.models.VisitDate;
import id.co.gardetix.emhrmobile.models.VisitListItem;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

public class VisitHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<VisitListItem> data;

    /**
     * Starts empty; unfiltered setData calls append to it and filtered ones swap in the caller's
     * list.
     */
    private List<Visit> visits = new ArrayList<>();
    private final OnItemClickListener listener;

    TreeMap<String, List<Visit>> groupedHashMap;
    /**
     * Rows currently shown; null before the first setData, giving a count of 0.
     */
    List<ListItem> consolidatedList;

    public interface OnItemClickListener {
        void onClick(Visit visit);

        void onEmpty();
    }

    /**
     * The context is not kept.
     */
    public VisitHistoryAdapter(Context ctx, OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return consolidatedList == null ? 0 : consolidatedList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Only 0 and 1 are handled by onCreateViewHolder; any other type makes it throw.
        return consolidatedList.get(position).getType();


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder.getItemViewType() == 1) {
            GeneralItemVisit dashboard = (GeneralItemVisit) consolidatedList.get(position);
            VisitViewHolder itemHolder = (VisitViewHolder) holder;
            // Rebound on each bind so a recycled row reports the Visit it now shows.
            itemHolder.click(dashboard.getPojoOfJsonArray(), listener);

            // Keeps hour and minute only, so a time part of 17:45:00 shows as 17:45.
            String time = Util.transformDate(dashboard.getPojoOfJsonArray().getVisitTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
            String location = dashboard.getPojoOfJsonArray().getLocationname();
            // The prefix is the branch name if present, else the place name, else none: branch
            // North with location Lobby gives North - Lobby.
            if (dashboard.getPojoOfJsonArray().getBranch() != null) {
                location = dashboard.getPojoOfJsonArray().getBranch().getName() + " - " + location;
            } else if (dashboard.getPojoOfJsonArray().getPlaceName() != null) {
                location = dashboard.getPojoOfJsonArray().getPlaceName() + " - " + location;

            }
            itemHolder.txtTime.setText(time);



            itemHolder.txtActivityName.setText(dashboard.getPojoOfJsonArray().getActivityname());

            itemHolder.txtLocation.setText(location);
            itemHolder.txtTime.setText(time);



        } else if (holder.getItemViewType() == 0) {
            DateViewHolder headingHolder = (DateViewHolder) holder;
            VisitDate currentItem = (VisitDate) consolidatedList.get(position);

            // Turns the yyyy-MM-dd key into weekday, day, month name and year.
            String date = Util.transformDate(currentItem.getDate() + "", "yyyy-MM-dd", "EEEE, dd MMMM yyyy");
            headingHolder.txtDate.setText(date);

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Left null for an unknown viewType so requireNonNull throws.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0: {
                View view = inflater.inflate(R.layout.item_visit_timeline_date, parent, false);
                holder = new DateViewHolder(view);
                break;
            }
            case 1: {
                View view = inflater.inflate(R.layout.item_visit_timeline2, parent, false);
                holder = new VisitViewHolder(view);
                break;
            }
        }

        return Objects.requireNonNull(holder);
    }

    public class VisitViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_activity_name)
        TextView txtActivityName;
        @BindView(R.id.txtLocation)
        TextView txtLocation;

        public VisitViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        public void click(Visit visit, OnItemClickListener listener) {
            // Only the Visit is passed; this listener has no position argument.
            itemView.setOnClickListener(v -> listener.onClick(visit));
        }

    }

    public class DateViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_date)
        TextView txtDate;

        public DateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


    }

    /**
     * Clears every row in place and reports the removal as one range, but only when no filter is
     * active and rows exist; with 7 rows it calls notifyItemRangeRemoved(0, 7). The size is read
     * first because the list is empty after clear.
     */
    public void remove(boolean isfilter) {
        // If there are items in the adapter
        if (consolidatedList != null && !isfilter && consolidatedList.size() > 0) {
            int temp = consolidatedList.size();
            // Remove the items
            consolidatedList.subList(0, temp).clear();
            notifyItemRangeRemoved(0, temp);

        }
    }

    /**
     * Rows are built from groupedHashMap alone, keys in ascending order, each header followed by
     * its visits; data only feeds the running visit list. A null data leaves that list unchanged,
     * so an earlier non-empty list still lets the map's rows show.
     */
    public void setData(List<Visit> data, boolean isFilterActive, TreeMap<String, List<Visit>> groupedHashMap) {
        this.groupedHashMap = groupedHashMap;
        if (data != null) {
            if (!isFilterActive) {
                this.visits.addAll(data);
            } else {
                this.visits = data;
            }
        }


        consolidatedList = new ArrayList<>();
        if (this.visits != null && this.visits.size() != 0) {
            // One date header followed by the visits of that date
            for (String date : groupedHashMap.keySet()) {

                VisitDate dateItem = new VisitDate(date);
                consolidatedList.add(dateItem);

                // Each key must map to a non-null list, or requireNonNull throws.
                for (Visit v : Objects.requireNonNull(groupedHashMap.get(date))) {

                    GeneralItemVisit generalItem = new GeneralItemVisit();
                    generalItem.setPojoOfJsonArray(v);
                    consolidatedList.add(generalItem);
                }

            }
        }

        // Called on every setData that produces no rows.
        if (consolidatedList == null || consolidatedList.size() == 0) {
            listener.onEmpty();
        }

        notifyDataSetChanged();

    }


}
