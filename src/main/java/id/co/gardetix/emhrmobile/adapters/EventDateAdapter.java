/*
 * Lists event dates in a RecyclerView, each row showing a reformatted date and a description.
 * setData stores the list and refreshes all rows. onBindViewHolder converts each date from
 * yyyy-MM-dd to day plus short month name. It then restores the holder's default text colour and
 * recolours the date by the entry's type and disabled flag.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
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
import id.co.gardetix.emhrmobile.models.EventDate;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.List;

public class EventDateAdapter extends RecyclerView.Adapter<EventDateAdapter.ViewHolder> {

    private List<EventDate> data;
    private final Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_desc)
        TextView txtDesc;
        /**
         * The date view's original colours, read once from the inflated layout.
         */
        ColorStateList defaultDateColors;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Captured here so each bind can restore the default before recolouring, which stops a
            // recycled row from keeping another row's red, green or grey.
            defaultDateColors = txtDate.getTextColors();
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows use item_leave_holiday, forced to full width and wrap-content height.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leave_holiday, parent, false);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(lp);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EventDate ld = data.get(position);
        String outputPattern = "d MMM";

        String parseDate = Util.transformDate(ld.getDate(),"yyyy-MM-dd", outputPattern);

        holder.txtDate.setText(parseDate);
        holder.txtDesc.setText(ld.getDescription());

        // Types 3 and 5 are always recoloured, red when disabled, green otherwise. Other types
        // keep the layout's default colour.
        holder.txtDate.setTextColor(holder.defaultDateColors);
        if(Util.compare(ld.getType(), 3) || Util.compare(ld.getType(), 5)) {
            if(ld.getIsDisabled()) {
                holder.txtDate.setTextColor(context.getResources().getColor(R.color.colorRed));
            } else {
                holder.txtDate.setTextColor(context.getResources().getColor(R.color.colorGreen));
            }
        }

        // Type 4 is recoloured only when disabled, to dark grey. Enabled type 4 rows keep the
        // restored default colour.
        if(Util.compare(ld.getType(), 4)) {
            if(ld.getIsDisabled()) {
                holder.txtDate.setTextColor(context.getResources().getColor(R.color.colorDarkGrey));
            }
        }
    }

    public EventDateAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<EventDate> data) {
        this.data = data;
        // The list must be non-null here, because its size is read for the log before the refresh.
        Log.d("HOLIDAY : ", "Set data" + data.size());
        notifyDataSetChanged();
    }
}
