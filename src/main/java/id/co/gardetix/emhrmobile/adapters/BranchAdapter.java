/*
 * Shows branches as rows with name, address and a bold "PIC :" line that joins the names of the
 * persons in charge, and colours at most one selected row green. The host passes rows to setData,
 * which replaces the list and redraws every row. Tapping a row first calls the listener with that
 * branch and its position, then toggles selectedPos. onBindViewHolder reads selectedPos to choose
 * the colours of every row during the full redraw that follows.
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
import id.co.gardetix.emhrmobile.models.Branch;
import id.co.gardetix.emhrmobile.models.CabangPicMaster;

import java.util.ArrayList;
import java.util.List;

public class BranchAdapter extends RecyclerView.Adapter<BranchAdapter.ViewHolder> {

    private final Context context;
    /**
     * Stays null until setData is called, so getItemCount reports zero and no row is bound before
     * then.
     */
    private List<Branch> data;
    private final OnItemClickListener listener;
    /**
     * Position of the highlighted row, or null for none; only the click handler in ViewHolder
     * changes it.
     */
    private Integer selectedPos = null;

    public BranchAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull BranchAdapter.ViewHolder holder, int position) {
        final Branch branch = data.get(position);
        holder.click(position, branch, listener);

        holder.txtBranchName.setText(branch.getName());
        holder.txtLocation.setText(branch.getAlamat());

        ArrayList<String> names = new ArrayList<>();
        List<CabangPicMaster> cabangPicMaster = branch.getCabangPicMaster();
        if (cabangPicMaster != null) {
            for (CabangPicMaster pic : cabangPicMaster) {
                names.add(pic.getPicname());
            }
        }

        String result = "";
        if (names.size() > 0) {
            result = TextUtils.join(", ", names);
        }

        // With two PICs named A and B the line reads "PIC : A, B"; a null or empty PIC list leaves
        // only the bold label.
        holder.txtPic.setText(Html.fromHtml("<b>PIC :</b> " + result));


        // Both branches set all four colours, so a recycled holder never keeps the highlight of
        // the row it showed before.
        if (selectedPos != null && position == (int) selectedPos) {
            holder.txtBranchName.setTextColor(context.getResources().getColor(R.color.colorGreen));
            holder.txtLocation.setTextColor(context.getResources().getColor(R.color.colorGreen));
            holder.txtPic.setTextColor(context.getResources().getColor(R.color.colorGreen));
            holder.viewLine.setBackgroundColor(context.getResources().getColor(R.color.colorGreen));
        } else {
            holder.txtBranchName.setTextColor(context.getResources().getColor(R.color.color_black_text));
            holder.txtLocation.setTextColor(context.getResources().getColor(R.color.color_black_text));
            holder.txtPic.setTextColor(context.getResources().getColor(R.color.color_black_text));
            holder.viewLine.setBackgroundColor(context.getResources().getColor(R.color.colorShimmer));
        }
    }

    @NonNull
    @Override
    public BranchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_branch,
                parent, false);

        // Full parent width and content height are set explicitly on the inflated row before it is
        // wrapped in a holder.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(lp);
        return new BranchAdapter.ViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * The list is stored by reference, not copied, and notifyDataSetChanged rebinds every visible
     * row.
     */
    public void setData(List<Branch> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(Branch data, int pos);

        void onEmpty();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_branch_name)
        TextView txtBranchName;
        @BindView(R.id.txt_location)
        TextView txtLocation;
        @BindView(R.id.txt_pic)
        TextView txtPic;
        @BindView(R.id.view_line)
        View viewLine;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        /**
         * pos is the position at bind time. Example: with row 2 selected, tapping row 2 sets
         * selectedPos to null and tapping row 5 moves it to 5. The full redraw then repaints both
         * the old and the new row.
         */
        public void click(int pos, Branch data, OnItemClickListener listener) {
            itemView.setOnClickListener(view -> {
                listener.onClick(data, pos);
                // Clicking the selected item again clears the selection
                selectedPos = selectedPos != null && selectedPos == pos
                        ? null
                        : pos;

                notifyDataSetChanged();
            });
        }
    }
}
