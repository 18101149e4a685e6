/*
 * Shows visits in a RecyclerView as a flat list of date headers (type 0) and visit rows (type 1).
 * setData rebuilds that list from a date-keyed TreeMap and redraws it. getItemViewType,
 * onCreateViewHolder and onBindViewHolder then map each item to its layout and holder, casting it
 * to VisitDate or GeneralItemVisit to fill the views. When a rebuild produces no rows,
 * listener.onEmpty is called, and tapping a visit row passes its Visit to listener.onClick.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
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
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

public class VisitDashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final OnItemClickListener listener;
    /**
     * Last non-null visit list passed to setData; it only decides whether rows are built, not
     * which ones.
     */
    private List<Visit> data;
    TreeMap<String, List<Visit>> itemsGrouped;
    /**
     * Flattened rows shown by the list; null until the first setData, when getItemCount reports 0.
     */
    List<ListItem> listItems;

    /**
     * onClick gets the tapped row's Visit; onEmpty is called whenever setData builds no rows.
     */
    public interface OnItemClickListener {
        void onClick(Visit visit, int position);

        void onEmpty();
    }

    public VisitDashboardAdapter(Context ctx, OnItemClickListener listener) {
        this.context = ctx;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return listItems == null ? 0 : listItems.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Only 0 (date header) and 1 (visit row) are handled by onCreateViewHolder; any other type
        // makes it throw.
        return listItems.get(position).getType();


    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Log.d("LIST", String.valueOf(listItems.size()));
        if (holder.getItemViewType() == 1) {
            GeneralItemVisit dashboard = (GeneralItemVisit) listItems.get(position);
            ViewHolder itemHolder = (ViewHolder) holder;
            // Set on every bind so a recycled row reports the Visit it currently shows.
            itemHolder.click(dashboard.getPojoOfJsonArray(), listener);

            dashboard.getPojoOfJsonArray();
            if (dashboard.getPojoOfJsonArray().getUser() != null) {
                // Shown as "NIK - name"; when there is no user, the text is cleared so a recycled
                // row shows nothing.
                itemHolder.txtUser.setText(dashboard.getPojoOfJsonArray().getUser().getNik() + " - " + dashboard.getPojoOfJsonArray().getUser().getName());
            } else {
                itemHolder.txtUser.setText("");
            }
            // Keeps only hour and minute of a yyyy-MM-dd HH:mm:ss value, so a time part of
            // 08:30:15 shows as 08:30.
            String time = Util.transformDate(dashboard.getPojoOfJsonArray().getVisitTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
            String location = dashboard.getPojoOfJsonArray().getLocationname();
            // Branch name wins over place name as the prefix; with branch North and location Lobby
            // the row reads North - Lobby, and with neither only the location name shows.
            if (dashboard.getPojoOfJsonArray().getBranch() != null) {
                location = dashboard.getPojoOfJsonArray().getBranch().getName() + " - " + location;
            } else if (dashboard.getPojoOfJsonArray().getPlaceName() != null) {
                location = dashboard.getPojoOfJsonArray().getPlaceName() + " - " + location;

            }
            itemHolder.txtTime.setText(time);

            // Requires the visit to carry a visit type, as it is dereferenced without a check.
            itemHolder.txtType.setText(dashboard.getPojoOfJsonArray().getVisitType().getMasterVisitTypeName());
            itemHolder.txtActivityName.setText(dashboard.getPojoOfJsonArray().getActivityname());

            itemHolder.txtLocation.setText(location);
            itemHolder.txtTime.setText(time);


        } else if (holder.getItemViewType() == 0) {
            DateViewHolder headingHolder = (DateViewHolder) holder;
            VisitDate currentItem = (VisitDate) listItems.get(position);
            String timetype;
            // An empty date key hides the header; the else branch makes it visible again because
            // holders are recycled.
            if (currentItem.getDate().equals("")) {
                headingHolder.txtDate.setVisibility(View.GONE);
            } else {
                // Expands a yyyy-MM-dd key into weekday, day, month name and year for the header.
                timetype = Util.transformDate(currentItem.getDate() + "", "yyyy-MM-dd", "EEEE, dd MMMM yyyy");
                headingHolder.txtDate.setText(timetype);
                headingHolder.txtDate.setVisibility(View.VISIBLE);
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for an unknown viewType, so requireNonNull below throws instead of returning
        // no holder.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0: {
                View view = inflater.inflate(R.layout.item_visit_timeline_date, parent, false);
                holder = new DateViewHolder(view);
                break;
            }
            case 1: {
                View view = inflater.inflate(R.layout.item_dashboard_visit, parent, false);
                holder = new ViewHolder(view);
                break;
            }
        }

        return Objects.requireNonNull(holder);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_user)
        TextView txtUser;
        @BindView(R.id.txt_type)
        TextView txtType;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_activity_name)
        TextView txtActivityName;
        @BindView(R.id.txtLocation)
        TextView txtLocation;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        public void click(Visit dashboard, OnItemClickListener listener) {
            // The listener always receives position 0, whatever the row's place in the list.
            itemView.setOnClickListener(view -> listener.onClick(dashboard, 0));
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
     * Rebuilds the rows from groupedHashMap, walking its keys in the TreeMap's ascending order and
     * emitting a date header followed by that date's visits; two visits under one key and one
     * under another give five rows. A null data argument keeps the previous list, and rows are
     * built only if that list is non-empty. Every key must map to a non-null list, or
     * requireNonNull throws.
     */
    public void setData(List<Visit> data, boolean isFilterActive, TreeMap<String, List<Visit>> groupedHashMap) {
        this.itemsGrouped = groupedHashMap;
        if (data != null) {
            this.data = data;

        }

        // A fresh list on each call, so nothing from the previous data survives.
        listItems = new ArrayList<>();
        if (this.data != null && this.data.size() != 0) {
            // One date header followed by the visits of that date
            for (String date : groupedHashMap.keySet()) {

                VisitDate dateItem = new VisitDate(date);
                listItems.add(dateItem);

                for (Visit v : Objects.requireNonNull(groupedHashMap.get(date))) {

                    GeneralItemVisit generalItem = new GeneralItemVisit();
                    generalItem.setPojoOfJsonArray(v);
                    listItems.add(generalItem);
                }

            }
        }

        // Fires on each call that yields no rows, including an empty map with non-empty data.
        if (listItems == null || listItems.size() == 0) {
            listener.onEmpty();
        }

        // The whole list is redrawn, since rows are rebuilt rather than diffed.
        notifyDataSetChanged();

    }


}
