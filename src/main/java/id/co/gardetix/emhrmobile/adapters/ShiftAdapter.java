/*
 * Lists one row per shift day with the day name, the clock-in and clock-out times, a worked-day
 * checkbox and the hours between the two times. The constructor keeps the caller's list itself, so
 * each bind reads that list as it is at that moment. A model without an id shows placeholder times
 * and an unchecked box. Otherwise the times are shown, the box is checked and the whole hours are
 * computed from the two times.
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

import com.google.android.material.checkbox.MaterialCheckBox;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.ShiftDetail;

import java.util.ArrayList;

public class ShiftAdapter extends RecyclerView.Adapter<ShiftAdapter.ViewHolder> {

    private final ArrayList<ShiftDetail> data;

    public ShiftAdapter(Context context, ArrayList<ShiftDetail> data){
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShiftDetail model = data.get(position);

        holder.txtDay.setText(model.getDay());

        if(model.getId() == null){
            holder.txtClockIn.setText("--:--");
            holder.txtClockOut.setText("--:--");
            holder.txtWorkHour.setText("-----");
            holder.checkWork.setChecked(false);
        }else{
            holder.txtClockIn.setText(model.getClockIn());
            holder.txtClockOut.setText(model.getClockOut());
            holder.checkWork.setChecked(true);

            // Hours come from the first two characters of each time string, so minutes are
            // dropped.
            try{
                int h1 = Integer.parseInt(model.getClockIn().substring(0,2));
                int h2 = Integer.parseInt(model.getClockOut().substring(0,2));
                // a clock-out hour not after clock-in means the shift runs past midnight
                int dif = h2 > h1 ? h2-h1 : 24-(h1-h2);

                // For 22:00 to 06:00, h1 is 22 and h2 is 6, giving 24 - 16 = 8. For 08:00 to 17:30
                // the result is 9, and equal hours such as 08:00 to 08:45 give 24.
                holder.txtWorkHour.setText(dif+" Hour(s)");
            }catch (Exception e){
                // A null time, one shorter than two characters or a non-numeric hour lands here.
                // Only a stack trace is printed, and the work-hour text is left as it was.
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shift, parent, false);
        layoutView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));

        return new ViewHolder(layoutView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.txt_day)
        TextView txtDay;

        @BindView(R.id.txt_clock_in)
        TextView txtClockIn;

        @BindView(R.id.txt_clock_out)
        TextView txtClockOut;

        @BindView(R.id.txt_work_hour)
        TextView txtWorkHour;

        @BindView(R.id.check_work)
        MaterialCheckBox checkWork;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
