/*
 * Lists shift rotations, one row per rotation, showing its date range and shift name. setData
 * swaps in a new list and redraws all rows. Until setData is called the list is null and
 * getItemCount reports zero.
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
import id.co.gardetix.emhrmobile.models.ShiftRotation;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.List;

public class ShiftRotationAdapter extends RecyclerView.Adapter<ShiftRotationAdapter.ViewHolder> {

    /**
     * Null until setData, which replaces it as a whole and never appends to it.
     */
    private List<ShiftRotation> data;

    public ShiftRotationAdapter(Context context){

    }

    /**
     * Holds the caller's list itself, not a copy, and logs its size under the SHIFT : tag before
     * the redraw.
     */
    public void setData(List<ShiftRotation> data){
        this.data = data;

        Log.d("SHIFT : ", "Set data"+data.size());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShiftRotation model = data.get(position);

        // Both ends are reformatted from yyyy-MM-dd to day and short month, with no year.
        String startDate = Util.transformDate(model.getStartDate(), "yyyy-MM-dd", "d MMM");
        // A null end date is read as an open range, so the row shows the start date followed by -
        // To Date.
        String endDate = model.getEndDate() == null ? "To Date" : Util.transformDate(model.getEndDate(), "yyyy-MM-dd", "d MMM");

        holder.txtDate.setText(startDate + " - " + endDate);
        // Without a shift the description is cleared, so a recycled row shows no earlier text.
        if(model.getShift() != null)
            holder.txtDesc.setText(model.getShift().getName());
        else
            holder.txtDesc.setText("");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shift_calendar, parent, false);
        layoutView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        ));

        return new ViewHolder(layoutView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.txt_date)
        TextView txtDate;

        @BindView(R.id.txt_desc)
        TextView txtDesc;


        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
