/*
 * Shows one row per day with the day of the month, an English short month name, and either a shift
 * with its clock times, an event description coloured by event type, or "No Shift". Rows come from
 * a map keyed by "yyyy-MM-dd" strings. A row's position indexes both the map's key order and the
 * separate days list, so the two must line up. The row count follows the map alone, and setData
 * swaps the map and refreshes every row. Today's row is highlighted, and a click passes the row's
 * date key to the listener.
 */
package id.co.gardetix.emhrmobile.adapters;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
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
import id.co.gardetix.emhrmobile.models.DateData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.threeten.bp.LocalDate;

public class WeeklyCalendarAdapter extends RecyclerView.Adapter<WeeklyCalendarAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDate) TextView tvDate;
        @BindView(R.id.tvMonth) TextView tvMonth;
        @BindView(R.id.tvShiftName) TextView tvShiftName;
        @BindView(R.id.tvClockIn) TextView tvClockIn;
        @BindView(R.id.tvClockOut) TextView tvClockOut;

        /**
         * Captured once from the inflated layout, so that a rebound row can drop the today or
         * event colours it got earlier.
         */
        ColorStateList defaultDateColors;
        ColorStateList defaultMonthColors;
        ColorStateList defaultShiftNameColors;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultDateColors = tvDate.getTextColors();
            defaultMonthColors = tvMonth.getTextColors();
            defaultShiftNameColors = tvShiftName.getTextColors();
        }

        public void click(String key, OnItemClickListener listener) {
            itemView.setOnClickListener(v -> listener.onClick(key));
        }
    }

    /**
     * Null until setData is called. Row order follows this map's iteration order.
     */
    Map<String, DateData> data;
    private final OnItemClickListener listener;
    private final ArrayList<LocalDate> days;
    private Context context;

    public WeeklyCalendarAdapter(Context context, ArrayList<LocalDate> days, OnItemClickListener listener) {
        this.context = context;
        this.days = days;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Looks up the key by position through a fresh array of the key set, so the position maps
        // to the n-th key in iteration order.
        Object key =  data.keySet().toArray()[position];
        LocalDate date = days.get(position);
        DateData dateData = data.get(key);

        String date_ = String.valueOf(key);

        // LocalDate.now() prints as yyyy-MM-dd, so only keys in exactly that form can match today.
        if (date_.equals((String.valueOf(LocalDate.now())))){
            // Today uses the primary colour; other rows get back the layout's colours.
            holder.tvDate.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvMonth.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            holder.tvDate.setTextColor(holder.defaultDateColors);
            holder.tvMonth.setTextColor(holder.defaultMonthColors);
        }

        holder.click(date_, listener);

        // "dd" gives two digits, so day 7 shows "07". The English "MMM" pattern gives a
        // three-letter month such as "Jan".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date date2 = simpleDateFormat.parse(date_);

            String mDay, mMonth;

            SimpleDateFormat idFormat = new SimpleDateFormat("dd");

            mMonth = new SimpleDateFormat("MMM", Locale.ENGLISH).format(date2.getTime());
            mDay = idFormat.format(date2.getTime());

            holder.tvDate.setText(mDay);
            holder.tvMonth.setText(mMonth);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Resets the shift colour first, because the event branch below may change it.
        holder.tvShiftName.setTextColor(holder.defaultShiftNameColors);
        // With neither a shift nor an event, the row shows "No Shift" and a "-" in place of times.
        if(dateData.getShift() == null && dateData.getEventDate() == null){
            holder.tvShiftName.setText("No Shift");
            holder.tvClockIn.setText("-");
            holder.tvClockOut.setText("");

        } else {

            // When an event is present, its description replaces the shift name.
            if (dateData.getEventDate() == null) {
                holder.tvShiftName.setText(dateData.getShift().getName());

            } else {
                // Event type 2 is shown in dark grey; every other type is shown in red.
                if(dateData.getEventDate().getType() == 2){
                    holder.tvShiftName.setTextColor(ContextCompat.getColor(context, R.color.colorGreyDark));
                }else {
                    holder.tvShiftName.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
                }
                holder.tvShiftName.setText(dateData.getEventDate().getDescription());
            }

            // An event without a shift shows no times.
            if ((dateData.getShift() != null) && (dateData.getShift().getShiftDetail() == null)){
                holder.tvClockIn.setText("-");
                holder.tvClockOut.setText("");

            } else if (dateData.getShift() != null) {
                holder.tvClockIn.setText(dateData.getShift().getShiftDetail().getClockIn()+ " - ");
                holder.tvClockOut.setText(dateData.getShift().getShiftDetail().getClockOut());

            } else {
                holder.tvClockIn.setText("-");
                holder.tvClockOut.setText("");
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_calendar_weekly, parent, false);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT));


        return new ViewHolder(itemView);
    }

    /**
     * Keeps the given map as is, without copying it. A null map gives zero rows.
     */
    public void setData(Map<String, DateData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * onClick receives the row's date key string.
     */
    public interface OnItemClickListener {
        void onClick(String key);
    }
}
