/*
 * Turns attendance records grouped by date into one flat RecyclerView list: a date header entry
 * (type 0) followed by one attendance row (type 1) for each record under that date. setData walks
 * the TreeMap's keys in sorted order and rebuilds listItems. getItemViewType passes on each
 * entry's type. onCreateViewHolder inflates the matching layout, and onBindViewHolder casts both
 * the holder and the entry by that same type. Row clicks and an empty result are reported through
 * OnItemClickListener.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.AbsensiItem;
import id.co.gardetix.emhrmobile.models.GeneralItemAttendance;
import id.co.gardetix.emhrmobile.models.ListItem;
import id.co.gardetix.emhrmobile.models.VisitDate;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

public class AttendanceDashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final OnItemClickListener listener;
    /**
     * Holds the last non-null list given to setData, since a null argument keeps the earlier one.
     * It only decides whether the grouped map is read.
     */
    private List<AbsensiItem> data;
    /**
     * Holds the map most recently passed to setData. The flattened list is built from the map
     * parameter itself.
     */
    TreeMap<String, List<AbsensiItem>> itemsGrouped;
    /**
     * Null until setData first runs, and getItemCount counts that as zero rows.
     */
    List<ListItem> listItems;

    public AttendanceDashboardAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return listItems == null ? 0 : listItems.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The entry's own type picks the layout in onCreateViewHolder, which handles only 0 and 1.
        return listItems.get(position).getType();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Log.d("LISTTT", String.valueOf(listItems.size()));
        if (holder.getItemViewType() == 1) {
            GeneralItemAttendance generalItem = (GeneralItemAttendance) listItems.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;

            // The click listeners are set again on every bind because holders are reused for other
            // positions.
            viewHolder.click(generalItem.getPojoOfJsonArray(), listener);
            AbsensiItem item = generalItem.getPojoOfJsonArray();

            // With no user, the photo goes back to the layout's placeholder and the name is
            // cleared.
            if (item.getUser() != null) {
                ColorGenerator generator = ColorGenerator.MATERIAL; // or use DEFAULT
                // The color comes from the user id as a string, so a given user gets the same
                // color on every bind. The initials from Util.getInitialName are drawn on a round
                // badge.
                int color = generator.getColor(item.getUser().getId() + "");
                String nameInit = Util.getInitialName(item.getUser().getName());
                TextDrawable drawable = TextDrawable.builder().buildRound(nameInit, color);
                viewHolder.imgPhoto.setImageDrawable(drawable);
                viewHolder.txtName.setText(item.getUser().getName());
            } else {
                viewHolder.imgPhoto.setImageResource(R.drawable.ic_image2);
                viewHolder.txtName.setText("");
            }

            //IF IS PRESENT/ABSENT
            if (item.getId() != null) {
                viewHolder.layoutPresent.setVisibility(View.VISIBLE);
                viewHolder.layoutAbsent.setVisibility(View.GONE);
            } else {
                viewHolder.layoutPresent.setVisibility(View.GONE);
                viewHolder.layoutAbsent.setVisibility(View.VISIBLE);
                // Absent rows stop here, so the shift, clock and color settings below are not
                // applied to them.
                return;
            }

            String strClockIn = item.getClockIn();
            String strClockOut = item.getClockOut();

            // The "other_shift" type shows the OS label, with the shift name or a fallback. Any
            // other type, or no type, shows "Shift : " plus the name, or "No Shift". For example,
            // no type and shift name "Morning" gives "Shift : Morning".
            if (item.getShiftType() != null) {
                if (item.getShiftType().equals("other_shift")) {
                    if (item.getShift() != null && item.getShift().getName() != null) {
                        viewHolder.txtShiftName.setText("Shift : No Shift  |  Other Shift Type : " + item.getShift().getName() + " (OS)");
                    } else {
                        viewHolder.txtShiftName.setText("Shift : No Shift  |  Other Shift Type : Other Shift (OS)");
                    }
                } else {
                    if (item.getShift() != null && item.getShift().getName() != null) {
                        viewHolder.txtShiftName.setText("Shift : " + item.getShift().getName());
                    } else {
                        viewHolder.txtShiftName.setText("Shift : No Shift");
                    }
                }
            } else {
                if (item.getShift() != null && item.getShift().getName() != null) {
                    viewHolder.txtShiftName.setText("Shift : " + item.getShift().getName());
                } else {
                    viewHolder.txtShiftName.setText("Shift : No Shift");
                }
            }

            if (strClockIn != null) {
                // The suffix depends on the clock-in type: out_of_office adds " (O)", remote adds
                // " (R)", and any other value leaves the time as it is. For example, "08:00" with
                // remote becomes "08:00 (R)".
                if (!item.getAttendanceTypeIn().equals("normal")) {
                    switch (item.getAttendanceTypeIn()) {
                        case "out_of_office":
                            strClockIn = strClockIn + " (O)";
                            break;
                        case "remote":
                            strClockIn = strClockIn + " (R)";
                            break;
                        default:
                            // Do Nothing
                    }
                }
            }

            //CONTENT IN
            if (strClockIn == null) {
                strClockIn = "-- : --";
            }

            if (strClockOut != null) {
                if (!item.getAttendanceTypeOut().equals("normal")) {
                    switch (item.getAttendanceTypeOut()) {
                        case "out_of_office":
                            strClockOut = strClockOut + " (O)";
                            break;
                        case "remote":
                            strClockOut = strClockOut + " (R)";
                            break;
                        default:
                            // Do Nothing
                    }
                }
            }

            //CONTENT OUT
            if (!item.getDate().equals(item.getDateOut())) {
                // " (ND)" marks a clock-out whose date differs from the clock-in date.
                strClockOut = strClockOut + " (ND)";
            }
            // This tests the raw clock-out value, so a missing clock-out shows "-- : --" even
            // after a suffix was appended above. That is why this check must run last.
            if (item.getClockOut() == null) {
                strClockOut = "-- : --";
            }

            //CONTENT WORK HOURS
            String strWorkHours = "-- : --";
            if (item.getWorkTime() != null) {
                strWorkHours = item.getWorkTime();
            }

            viewHolder.txtClockInTime.setText(strClockIn);
            viewHolder.txtClockOutTime.setText(strClockOut);
            viewHolder.txtDurationTime.setText(strWorkHours);

            //COLOR CONDITION IF LATE
            if (item.getLate() != null) {
                // Both branches set a color because holders are reused, and a red color from an
                // earlier row would otherwise stay. Any non-null late value turns the clock-in
                // red.
                viewHolder.txtClockInTime.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
            } else {
                viewHolder.txtClockInTime.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
            }

            //COLOR CONDITION IF EARLY
            if (item.getEarly() != null) {
                viewHolder.txtClockOutTime.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
            } else {
                viewHolder.txtClockOutTime.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
            }
        } else if (holder.getItemViewType() == 0) {
            DateViewHolder dateViewHolder = (DateViewHolder) holder;
            VisitDate dateItem = (VisitDate) listItems.get(position);
            // An empty date key hides the header text but keeps the header entry in the list.
            if (dateItem.getDate().equals("")) {
                dateViewHolder.txtDate.setVisibility(View.GONE);
            } else {
                // Turns the yyyy-MM-dd key into weekday, two-digit day, full month name and year.
                String date = Util.transformDate(String.valueOf(dateItem.getDate()), "yyyy-MM-dd", "EEEE, dd MMMM yyyy");
                dateViewHolder.txtDate.setText(date);
                dateViewHolder.txtDate.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        // Any other view type leaves viewHolder null, and requireNonNull then throws a
        // NullPointerException.
        switch (viewType) {
            case 0:
                View view1 = layoutInflater.inflate(R.layout.item_visit_timeline_date, parent, false);
                viewHolder = new DateViewHolder(view1);
                break;
            case 1:
                View view2 = layoutInflater.inflate(R.layout.item_dashboard_attendance, parent, false);
                viewHolder = new ViewHolder(view2);
                break;
        }

        return Objects.requireNonNull(viewHolder);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_photo)
        ImageView imgPhoto;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_clock_in_time)
        TextView txtClockInTime;
        @BindView(R.id.view_clock_out)
        View viewClockOut;
        @BindView(R.id.txt_clock_out_time)
        TextView txtClockOutTime;
        @BindView(R.id.layout_present)
        View layoutPresent;
        @BindView(R.id.layout_absent)
        View layoutAbsent;
        @BindView(R.id.txt_duration_time)
        TextView txtDurationTime;
        @BindView(R.id.view_shift_name)
        LinearLayout viewShiftName;
        @BindView(R.id.txt_shift_name)
        TextView txtShiftName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void click(final AbsensiItem data, final OnItemClickListener listener) {

            // clickPos 0 means the whole row was tapped, and 1 means only the clock-out view was
            // tapped.
            itemView.setOnClickListener(view -> listener.onClick(data, 0));

            viewClockOut.setOnClickListener(view -> listener.onClick(data, 1));
        }
    }

    /**
     * Rebuilds listItems from scratch on each call. Each map key adds one VisitDate header,
     * followed by one GeneralItemAttendance for each of its records. When data is non-empty, map
     * must be non-null and every value list must be non-null, or requireNonNull throws.
     */
    public void setData(List<AbsensiItem> data, boolean isFromRefresh, TreeMap<String, List<AbsensiItem>> map) {

        itemsGrouped = map;

        if (data != null) {
            this.data = data;
        }

        listItems = new ArrayList<>();

        // The map is read only when the held data is non-empty. Otherwise the list stays empty,
        // whatever the map contains.
        if (this.data != null && this.data.size() != 0) {
            for (String key : map.keySet()) {
                VisitDate dateItem = new VisitDate(key);
                listItems.add(dateItem);
                for (AbsensiItem absensiItem : Objects.requireNonNull(map.get(key))) {
                    GeneralItemAttendance item = new GeneralItemAttendance();
                    item.setPojoOfJsonArray(absensiItem);
                    listItems.add(item);
                }
            }
        }

        if (listItems == null || listItems.size() == 0) {
            // Called before notifyDataSetChanged whenever the rebuilt list has no entries, for
            // example when the held data is empty or the map has no keys.
            listener.onEmpty();
        }

        notifyDataSetChanged();
    }

    /**
     * Receives a clicked record with its click position (0 for the row, 1 for the clock-out view),
     * and is told when setData produces no entries.
     */
    public interface OnItemClickListener {
        void onClick(AbsensiItem data, int clickPos);

        void onEmpty();
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_date)
        TextView txtDate;

        public DateViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
