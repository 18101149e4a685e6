/*
 * Shows attendance records as a flat list, one row for each record, with its date, shift label,
 * clock-in and clock-out times and work time. setData either appends a new page to the backing
 * list or replaces the list, then asks the list to redraw. onBindViewHolder builds each row's
 * strings and colors from the record and sets a click listener that passes the record to the
 * listener.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.AbsensiItem;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class AttendanceHistoryAdapter extends RecyclerView.Adapter<AttendanceHistoryAdapter.ViewHolder> {

    /**
     * Starts as an empty list so appends work before any refresh. A refresh replaces it with the
     * caller's list.
     */
    private List<AbsensiItem> data = new ArrayList<>();
    private final Context context;
    private final OnItemClickListener listener;

    public AttendanceHistoryAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final AbsensiItem item = data.get(position);

        holder.click(item, listener);

        // The yyyy-MM-dd date becomes a long weekday form, and the timezone is added after a space
        // when it is present.
        String date = Util.transformDate(item.getDate(), "yyyy-MM-dd", "EEEE, dd MMMM yyyy");
        if (item.getTimezone() != null) {
            date = date + " " + item.getTimezone();
        }
        String strClockIn = item.getClockIn();
        String strClockOut = item.getClockOut();

        // Same labels as the dashboard: "other_shift" shows the OS form, and anything else shows
        // the shift name or "No Shift".
        if (item.getShiftType() != null) {
            if (item.getShiftType().equals("other_shift")) {
                if (item.getShift() != null && item.getShift().getName() != null) {
                    holder.txtShiftName.setText("Shift : No Shift  |  Other Shift Type : " + item.getShift().getName() + " (OS)");
                } else {
                    holder.txtShiftName.setText("Shift : No Shift  |  Other Shift Type : Other Shift (OS)");
                }
            } else {
                if (item.getShift() != null && item.getShift().getName() != null) {
                    holder.txtShiftName.setText("Shift : " + item.getShift().getName());
                } else {
                    holder.txtShiftName.setText("Shift : No Shift");
                }
            }
        } else {
            if (item.getShift() != null && item.getShift().getName() != null) {
                holder.txtShiftName.setText("Shift : " + item.getShift().getName());
            } else {
                holder.txtShiftName.setText("Shift : No Shift");
            }
        }

        // out_of_office adds " (O)", remote adds " (R)", and "normal" or any other type leaves the
        // clock-in time as it is.
        if (strClockIn != null) {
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
            // A null clock-out type is skipped here, so the time stays without a suffix.
            if (item.getAttendanceTypeOut() != null && !item.getAttendanceTypeOut().equals("normal")) {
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
            // Shows that the clock-out fell on a different date from the clock-in.
            strClockOut = strClockOut + " (ND)";
        }
        if (item.getClockOut() == null) {
            // Runs after the suffix step, so a record with no clock-out shows placeholder dashes
            // instead of the added suffix.
            strClockOut = "-- : --";
        }

        //CONTENT WORK HOURS
        String strWorkHours = "-- : --";
        if (item.getWorkTime() != null) {
            strWorkHours = item.getWorkTime();
        }

        holder.txtDate.setText(date);
        holder.txtClockInTime.setText(strClockIn);
        holder.txtClockOutTime.setText(strClockOut);
        holder.txtDurationTime.setText(strWorkHours);

        //COLOR CONDITION IF LATE
        if (item.getLate() != null) {
            // Both colors are set on every bind because holders are reused. Otherwise an earlier
            // row's red could remain on a row that is on time.
            holder.txtClockInTime.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
        } else {
            holder.txtClockInTime.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
        }

        //COLOR CONDITION IF EARLY
        if (item.getEarly() != null) {
            holder.txtClockOutTime.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
        } else {
            holder.txtClockOutTime.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attendance_history, parent, false);
        // Sets the row to full width and content height.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_clock_in_time)
        TextView txtClockInTime;
        @BindView(R.id.txt_clock_out_time)
        TextView txtClockOutTime;
        @BindView(R.id.txt_duration_time)
        TextView txtDurationTime;
        @BindView(R.id.txt_shift_name)
        TextView txtShiftName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void click(final AbsensiItem data, final OnItemClickListener listener) {
            // Passes only the record. The holder position is not sent.
            itemView.setOnClickListener(view -> listener.onClick(data));
        }
    }

    public interface OnItemClickListener {
        void onClick(AbsensiItem data);

        void onEmpty();
    }

    /**
     * When isFromRefresh is false, data is appended, so 10 held records plus 5 new ones gives 15.
     * When it is true, the list is replaced, so it holds those 5. A null argument leaves the list
     * as it was, but still runs the empty check and redraws.
     */
    public void setData(List<AbsensiItem> data, boolean isFromRefresh) {
        if (data != null) {
            if (!isFromRefresh) {
                this.data.addAll(data);
            } else {
                this.data = data;
            }
        }
        if (this.data == null || this.data.size() == 0) {
            // Runs whenever the held list ends up empty, including after a refresh with an empty
            // list.
            listener.onEmpty();
        }
        notifyDataSetChanged();
    }
}
