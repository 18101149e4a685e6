/*
 * Displays attendance records as rows of clock-in time, clock-out time and work duration. Suffixes
 * mark remote, out-of-office and next-day entries, and red or green text shows late arrival and
 * early leave. The list is fixed at construction, and the optional listener is set afterwards with
 * setListener, which immediately reports an empty list. Row taps reach the listener only for rows
 * bound after it was set.
 */
package id.co.gardetix.emhrmobile.adapters;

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

import java.util.List;

public class AttendanceCalendarAdapter extends RecyclerView.Adapter<AttendanceCalendarAdapter.ViewHolder> {

    private OnItemClickListener listener;
    private final Context context;
    /**
     * Supplied once by the constructor; no method here replaces it.
     */
    private final List<AbsensiItem> data;

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final AbsensiItem data = this.data.get(position);

        // Without a listener the row gets no click handler, and rows bound before setListener stay
        // unclickable until they are rebound.
        if (listener != null) {
            holder.click(data, listener);
        }

        String clockInTime = data.getClockIn();
        String clockOutTime = data.getClockOut();


        // A non-null clock-in requires a non-null getAttendanceTypeIn. For example, "08:05" with
        // remote becomes "08:05 (R)", while normal or any unlisted type adds nothing.
        if (clockInTime != null && !data.getAttendanceTypeIn().equals("normal")) {
            switch (data.getAttendanceTypeIn()) {
                case "remote":
                    clockInTime += " (R)";
                    break;
                case "out_of_office":
                    clockInTime += " (O)";
                    break;
            }
        }

        if (clockInTime == null) clockInTime = "-- : --";

        if (clockOutTime != null && !data.getAttendanceTypeOut().equals("normal")) {
            switch (data.getAttendanceTypeOut()) {
                case "remote":
                    clockOutTime += " (R)";
                    break;
                case "out_of_office":
                    clockOutTime += " (O)";
                    break;
            }
        }

        // Clock-out on a later day than clock-in
        if (!data.getDate().equals(data.getDateOut())) {
            clockOutTime += " (ND)";
        }

        // Must stay after the (ND) step: with no clock-out, clockOutTime is null and the
        // concatenation above gives "null (ND)", which this line replaces with the placeholder.
        if (data.getClockOut() == null) clockOutTime = "-- : --";

        String durationTime = "-- : --";

        if (data.getWorkTime() != null) {
            durationTime = data.getWorkTime();
        }

        holder.txtClockInTime.setText(clockInTime);
        holder.txtClockOutTime.setText(clockOutTime);
        holder.txtDurationTime.setText(durationTime);


        // Any non-null getLate value turns clock-in red and any non-null getEarly value turns
        // clock-out red; the values themselves are not inspected.
        if (data.getLate() != null) {
            holder.txtClockInTime.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
        } else {
            holder.txtClockInTime.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
        }

        if (data.getEarly() != null) {
            holder.txtClockOutTime.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
        } else {
            holder.txtClockOutTime.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_attendance_calendar, viewGroup, false);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);
        return new ViewHolder(itemView);
    }

    public AttendanceCalendarAdapter(Context context, List<AbsensiItem> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Call after construction. With a null or empty list onEmpty runs at once, and listener must
     * not be null here.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;

        if (this.data == null || this.data.size() == 0) {
            listener.onEmpty();
        }
    }

    public interface OnItemClickListener {
        void onClick(AbsensiItem data);

        void onEmpty();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_in_time)
        TextView txtClockInTime;
        @BindView(R.id.txt_out_time)
        TextView txtClockOutTime;
        @BindView(R.id.txt_duration_time)
        TextView txtDurationTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        public void click(AbsensiItem data, OnItemClickListener listener){
            itemView.setOnClickListener(v ->
                    listener.onClick(data)
            );
        }
    }
}
