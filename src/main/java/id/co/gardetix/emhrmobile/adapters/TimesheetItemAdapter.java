/*
 * Shows a timesheet as one flat list in which date headers (view type 0) are followed by entry
 * rows (view type 1), and reports running totals to the host. setData, addTimesheetItem and
 * deleteItem change the shared data list, then call updateCallbackData to report total time and
 * entry count to the listener and redraw the whole list. Binding styles each entry by its status
 * code and by the MODE fixed at construction, which also decides whether headers show an add
 * button. setData must run before adding or deleting, since those walk data directly.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.TimesheetDate;
import id.co.gardetix.emhrmobile.models.TimesheetItem;
import id.co.gardetix.emhrmobile.models.TimesheetListItem;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.List;
import java.util.Objects;

public class TimesheetItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static int TYPE_CREATE = 1;
    public static int TYPE_DETAIL = 2;
    public static int TYPE_APPROVAL = 3;

    private final Context context;
    private final OnItemClickListener listener;
    /**
     * MODE holds one of the TYPE_ constants; the two-argument constructor leaves it at
     * TYPE_CREATE.
     */
    private int MODE = TYPE_CREATE;

    /**
     * Headers and entries share this list; addTimesheetItem places each new entry after the header
     * with the same date.
     */
    private List<TimesheetListItem> data;

    public TimesheetItemAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimesheetItemAdapter(Context context, OnItemClickListener listener, int mode) {
        this.context = context;
        this.listener = listener;
        this.MODE = mode;
    }

    /**
     * Only TimesheetItem entries count, and headers are skipped. Each entry's total time goes
     * through Util.hhmmToMinutes and the results are summed, so entries converting to 90 and 45
     * give 135 minutes, passed back through Util.minutesToHHmm, and a count of 2. With no listener
     * the totals are computed and dropped.
     */
    private void updateCallbackData() {
        int totalMinutes = 0;
        int totalItem = 0;
        for (TimesheetListItem item : data) {
            if (item instanceof TimesheetItem) {
                TimesheetItem timesheetItem = (TimesheetItem) item;
                int convertedHHmmToMinutes = Util.hhmmToMinutes(timesheetItem.getTotalTime());
                totalMinutes += convertedHHmmToMinutes;
                totalItem++;
            }
        }

        String convertedMinutesToHHmm = Util.minutesToHHmm(totalMinutes);
        if (listener != null) {
            listener.onTotalHoursChanged(convertedMinutesToHHmm);
            listener.onItemCountChanged(totalItem);
        }
    }

    public void addTimesheetItem(TimesheetItem timesheetItem) {

        int index = 0;
        for (TimesheetListItem item : data) {
            if (item instanceof TimesheetDate) {
                TimesheetDate timesheetDate = (TimesheetDate) item;
                if (timesheetDate.getDate().equals(timesheetItem.getDate())) {

                    // A returned -1 means nothing is inserted. Otherwise the offset counts from
                    // the header, so with the header at index 3 and offset 0 the entry goes to
                    // index 4, right after it.
                    int offset = timesheetItem.setTimesheetDate(timesheetDate);
                    if (offset != -1) {
                        data.add(index + offset + 1, timesheetItem);
                        updateCallbackData();
                        notifyDataSetChanged();
                    }

                    // Stops at the first matching header whether or not it inserted; after
                    // data.add the for-each iterator must not move on over the changed list. If no
                    // header has the item's date, nothing changes.
                    break;
                }
            }
            index++;
        }

    }

    public void deleteItem(TimesheetListItem item) {
        // remove matches by equals and reports whether anything left the list; when nothing did,
        // no callback or redraw happens.
        boolean removed = data.remove(item);
        if (removed) {
            if (item instanceof TimesheetItem) {
                TimesheetItem timesheetItem = (TimesheetItem) item;
                // The entry is also dropped from its header's own item list, keeping that list in
                // step with data.
                timesheetItem.getTimesheetDate().getTimesheetItems().remove(timesheetItem);
            }
            updateCallbackData();
            notifyDataSetChanged();
        }
    }

    public List<TimesheetListItem> getData() {
        // Returns the adapter's own list reference; changes made through it skip the totals
        // callbacks and the redraw.
        return data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type selects the row layout in onCreateViewHolder: 0 for a header, 1 for an
        // entry.
        return data.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                View dateView = inflater.inflate(R.layout.item_timesheet_date, parent, false);
                holder = new DateViewHolder(dateView);
                break;
            case 1:
                View itemView = inflater.inflate(R.layout.item_timesheet, parent, false);
                holder = new TimesheetViewHolder(itemView);
                break;
        }
        // Any view type other than 0 or 1 leaves holder null, so requireNonNull throws a
        // NullPointerException here.
        return Objects.requireNonNull(holder);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // statusName stays empty for any status outside 1 to 4, and the status view then shows
        // just a space.
        String statusName = "";
        if (holder.getItemViewType() == 0) {
            DateViewHolder dateViewHolder = (DateViewHolder) holder;
            TimesheetDate timesheetDate = (TimesheetDate) data.get(position);

            // Rebinding the click on every bind keeps a recycled header's add button pointing at
            // its current date.
            dateViewHolder.click(timesheetDate, listener);
            String strDayName = Util.transformDate(timesheetDate.getDate(), "yyyy-MM-dd", "EEE");
            String strDayDate = Util.transformDate(timesheetDate.getDate(), "yyyy-MM-dd", "d");
            String strDayDesc;
            // If the count is 2 and getTimesheetHours returns 03:00, the text reads "2 Item for
            // this day (03:00)".
            if (timesheetDate.getTimesheetItemCount() == 0) {
                strDayDesc = "No Item for this day";
            } else {
                strDayDesc = timesheetDate.getTimesheetItemCount() + " Item for this day (" + timesheetDate.getTimesheetHours() + ")";
            }

            dateViewHolder.txtDay.setText(strDayName);
            dateViewHolder.txtDate.setText(strDayDate);
            dateViewHolder.txtDesc.setText(strDayDesc);

            if (MODE == TYPE_CREATE) {
                dateViewHolder.btnAdd.setVisibility(View.VISIBLE);
            } else {
                dateViewHolder.btnAdd.setVisibility(View.GONE);
            }

        } else if (holder.getItemViewType() == 1) {

            TimesheetViewHolder timesheetViewHolder = (TimesheetViewHolder) holder;
            TimesheetItem timesheetItem = (TimesheetItem) data.get(position);

            timesheetViewHolder.click(timesheetItem, listener);
            // With start 08:00, end 10:30 and total 02:30 this reads "08:00 - 10:30 (02:30)".
            timesheetViewHolder.txtTime.setText(timesheetItem.getStartTime() + " - " + timesheetItem.getEndTime() + " (" + timesheetItem.getTotalTime() + ")");;

            // status codes: 1 waiting, 2 approved, 3 rejected, 4 draft
            switch (timesheetItem.getStatus()) {
                case 1:
                    statusName = "Waiting";
                    break;
                case 2:
                    statusName = "Approved";
                    break;
                case 3:
                    statusName = "Rejected";
                    break;
                case 4:
                    statusName = "Draft";
                    break;
            }

            // Colours are set on every bind because the holder may be recycled from a row with
            // another status.
            setTimesheetItemTheme(timesheetViewHolder, timesheetItem.getStatus(), timesheetItem.isApprovable());

            timesheetViewHolder.txtStatus.setText(statusName + " ");
            timesheetViewHolder.txtActivityName.setText(timesheetItem.getTimesheetActivityName());

            // A null or blank description hides the view; the else branch makes it visible again
            // because a recycled holder may have been hidden.
            if (timesheetItem.getDescription() == null || timesheetItem.getDescription().trim().equals("")) {
                timesheetViewHolder.txtDesc.setVisibility(View.GONE);
            } else {
                timesheetViewHolder.txtDesc.setText(timesheetItem.getDescription());
                timesheetViewHolder.txtDesc.setVisibility(View.VISIBLE);
            }

        }
    }


    @SuppressLint("UseCompatLoadingForColorStateLists")
    public void setTimesheetItemTheme(TimesheetViewHolder viewHolder, int itemStatus, Boolean isApprovable) {
        // Approved (2) and rejected (3) rows get white text and a white icon on a primary or red
        // tint; waiting (1) and draft (4) rows get black text on grey or yellow. Other codes leave
        // the holder's colours as they were.
        switch (itemStatus) {
            case 2:
            case 3:
                // Element 0 is the left compound drawable, so txt_time must carry one; mutate()
                // gives this row its own drawable state so the filter does not tint the same
                // drawable in other rows.
                viewHolder.txtTime.getCompoundDrawables()[0].mutate().setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
                viewHolder.txtTime.setTextColor(Color.WHITE);
                viewHolder.txtStatus.setTextColor(Color.WHITE);
                viewHolder.txtActivityName.setTextColor(Color.WHITE);
                viewHolder.txtDesc.setTextColor(Color.WHITE);

                ViewCompat.setBackgroundTintList(viewHolder.itemView,
                        itemStatus == 2 ?
                                context.getResources().getColorStateList(R.color.colorPrimary) :
                                context.getResources().getColorStateList(R.color.colorRed));
                break;
            case 1:
            case 4:
                viewHolder.txtTime.getCompoundDrawables()[0].mutate().setColorFilter(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN));
                viewHolder.txtTime.setTextColor(Color.BLACK);
                viewHolder.txtStatus.setTextColor(Color.BLACK);
                viewHolder.txtActivityName.setTextColor(Color.BLACK);

                viewHolder.txtDesc.setTextColor(Color.BLACK);

                // Grey is used for drafts, and for waiting rows in approval mode that are not
                // approvable. Because of short-circuiting, isApprovable is unboxed only in that
                // last case. Example: MODE TYPE_APPROVAL, status 1 and isApprovable false give
                // grey, while the same row in TYPE_DETAIL gives yellow.
                if (itemStatus == 4 || (MODE == TYPE_APPROVAL && (itemStatus == 1 && !isApprovable))) {
                    ViewCompat.setBackgroundTintList(viewHolder.itemView, context.getResources().getColorStateList(R.color.colorBackgroundGrey2));
                } else {
                    ViewCompat.setBackgroundTintList(viewHolder.itemView, context.getResources().getColorStateList(R.color.colorYellow));
                }

                break;
        }
    }


    /**
     * Row clicks come from the holders; onTotalHoursChanged and onItemCountChanged fire from
     * updateCallbackData after each setData and after each successful add or delete.
     */
    public interface OnItemClickListener {
        void onAddClick(TimesheetDate timesheetDate);
        void onItemClick(TimesheetItem timesheetItem);
        void onTotalHoursChanged(String totalHHmm);
        void onItemCountChanged(int count);
        void onEmpty();
    }

    public class TimesheetViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_status)
        TextView txtStatus;
        @BindView(R.id.txt_activity_name)
        TextView txtActivityName;
        @BindView(R.id.txt_desc)
        TextView txtDesc;
        @BindView(R.id.layout_item)
        View layoutItem;

        public TimesheetViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Set on every bind so a recycled row reports the entry it now shows; the listener must be
         * non-null when the row is tapped.
         */
        public void click(final TimesheetItem timesheetItem, final OnItemClickListener listener) {
            itemView.setOnClickListener(v -> listener.onItemClick(timesheetItem));
        }
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_day)
        TextView txtDay;
        @BindView(R.id.txt_desc)
        TextView txtDesc;
        @BindView(R.id.btn_add)
        Button btnAdd;

        public DateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void click(final TimesheetDate timesheetDate, final OnItemClickListener listener) {
            // Only the add button reacts to taps; the header itself gets no click handler.
            btnAdd.setOnClickListener(v -> listener.onAddClick(timesheetDate));
        }
    }

    public void setData(List<TimesheetListItem> data) {
        // The list is kept by reference, not copied, and the totals are reported before the
        // redraw.
        this.data = data;
        updateCallbackData();
        notifyDataSetChanged();
    }
}
