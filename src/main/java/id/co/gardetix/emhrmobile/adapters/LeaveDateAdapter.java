/*
 * Lists leave dates, showing each LeaveDate's day and short month beside its description, and
 * colours the date text by the date's type. setData replaces the list and rebinds all rows. The
 * Context given to the constructor is used only to resolve the colour resources during binding.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.LeaveDate;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.List;

public class LeaveDateAdapter extends RecyclerView.Adapter<LeaveDateAdapter.ViewHolder> {
    /**
     * Needed in onBindViewHolder to look up the grey and red colour resources.
     */
    private final Context context;
    /**
     * Stays null until setData runs, and getItemCount reports zero rows until then.
     */
    private List<LeaveDate> data;

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_tanggal)
        TextView txtDate;
        @BindView(R.id.txt_desc)
        TextView txtDesc;
        private final ColorStateList defaultDateColors;

        public ViewHolder(View view){
            super(view);

            ButterKnife.bind(this, view);
            // Captured once at creation, before any bind recolours the text, so that the fallback
            // branch can restore the layout's colours on a recycled row.
            defaultDateColors = txtDate.getTextColors();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull LeaveDateAdapter.ViewHolder holder, int position) {
        LeaveDate data = this.data.get(position);

        // The input holds only a date, and the output keeps the day and short month name but drops
        // the year.
        String date = Util.transformDate(data.getTanggalCuti(), "yyyy-MM-dd", "d MMM");
        holder.txtDate.setText(date);
        holder.txtDesc.setText(data.getDescription());

        // Types 2 and 4 get dark grey and type 3 gets red. Any other type gets the layout's
        // original colour back.
        if (data.getType() == 2 || data.getType() == 4) {
            holder.txtDate.setTextColor(context.getResources().getColor(R.color.colorDarkGrey));
        } else if (data.getType() == 3) {
            holder.txtDate.setTextColor(context.getResources().getColor(R.color.colorRed));
        } else {
            holder.txtDate.setTextColor(holder.defaultDateColors);
        }
    }

    @NonNull
    @Override
    public LeaveDateAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leave_holiday, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new LeaveDateAdapter.ViewHolder(view);
    }

    public LeaveDateAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface OnItemClickListener {
        void onClick(LeaveDate data, int pos);
        void onEmpty();
    }

    public void setData(List<LeaveDate> items) {
        // Keeps the caller's list as it is, with no copy; passing null empties the view, because
        // getItemCount treats null as zero rows.
        data = items;

        notifyDataSetChanged();
    }
}
