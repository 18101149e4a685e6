/*
 * Shows timesheet categories as clickable rows, each with the category name and a bold PIC label
 * followed by its people. setData replaces the list and redraws it, and a tap reports the category
 * and its list position to OnItemClickListener.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.TimesheetCategory;

import java.util.List;

public class TimesheetCategoryAdapter extends RecyclerView.Adapter<TimesheetCategoryAdapter.ViewHolder> {
    private final OnItemClickListener listener;
    private List<TimesheetCategory> data;


    public TimesheetCategoryAdapter(Context context, OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * The caller's list is kept as given, and a null list shows no rows.
     */
    public void setData(List<TimesheetCategory> o) {
        data = o;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timesheet_category, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TimesheetCategory model = data.get(position);
        holder.click(position, model, listener);

        holder.txtCategoryName.setText(model.getName());

        List<String> pics = model.getPics();
        String picString = "";
        // Names are joined with commas, so ["A", "B"] shows as "PIC : A, B"; an empty list leaves
        // only the label.
        if(pics.size() > 0) {
            picString = TextUtils.join(", ", pics);
        }
        // The text is parsed as HTML so the PIC label renders bold.
        holder.txtPic.setText(Html.fromHtml("<b>PIC :</b> " + picString));

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_category_name)
        TextView txtCategoryName;

        @BindView(R.id.txt_desc)
        TextView txtDesc;

        @BindView(R.id.txt_pic)
        TextView txtPic;

        @BindView(R.id.view_line)
        View viewLine;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // The description view is hidden when the holder is created, and binding never fills
            // it.
            txtDesc.setVisibility(View.GONE);
        }

        /**
         * position is the adapter position at bind time and is captured together with the model,
         * so a tap reports the values from the latest bind.
         */
        public void click(int position, TimesheetCategory model, final OnItemClickListener listener)
        {
            itemView.setOnClickListener(view -> {
                listener.onClick(model, position);
            });

        }
    }

    public interface OnItemClickListener {
        void onClick(TimesheetCategory category, int position);
        void onEmpty();
    }
}
