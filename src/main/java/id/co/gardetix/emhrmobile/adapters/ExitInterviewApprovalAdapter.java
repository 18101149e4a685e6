/*
 * Shows exit-interview requests as RecyclerView rows, each with an initial-letter avatar, a name,
 * a submitted date, a reason label and a coloured status marker. setData fills the list by
 * replacing it or appending a page, tells the listener when the result is empty, and redraws every
 * row. type() chooses whether the marker follows the exit status or the clearance status, and each
 * bound row passes taps and long presses to the same listener.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.ExitInterview;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class ExitInterviewApprovalAdapter extends RecyclerView.Adapter<ExitInterviewApprovalAdapter.ViewHolder> {
    /**
     * Values passed to type(); they only choose which status field onBindViewHolder reads.
     */
    public static int TYPE_EXIT = 87;
    public static int TYPE_CLEARANCE = 88;

    /**
     * Markers follow the exit status until type() is called.
     */
    private int type = ExitInterviewApprovalAdapter.TYPE_EXIT;
    /**
     * Starts as an empty list, so a first setData with isNew false can append to it. After a
     * setData with isNew true, this field holds the caller's list object itself.
     */
    private List<ExitInterview> data = new ArrayList<>();
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(ExitInterview data);
        void onEmpty();
        void onLongPress(ExitInterview data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false lets the layout resolve its params
        // without adding the view twice. The params are then replaced with full width and content
        // height.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_approval_exit_interview, viewGroup, false);
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder view, int i) {
        ExitInterview item = data.get(i);
        // Listeners are set again on every bind, because a holder is recycled and must report the
        // item it shows now.
        view.click(item, listener);

        ColorGenerator generator = ColorGenerator.MATERIAL;
        if (item.getUser() != null) {
            // The colour is keyed on the user id as a string, so one user always gets the same
            // avatar colour across rows and binds.
            int color = generator.getColor("" + item.getUser().getId());
            String alias = Util.getInitialName(item.getUser().getName());
            TextDrawable text = TextDrawable.builder()
                    .buildRound(alias, color);
            view.imgPhoto.setImageDrawable(text);
            view.txtName.setText(item.getUser().getName());
        }

        // Reformats the full server timestamp into day, short month name and year; the time part
        // is dropped.
        String date = Util.transformDate(item.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "d MMM yyyy");
        view.txtDate.setText(""+date);

        // An empty label clears txtDesc, so a recycled holder does not keep the old reason.
        if (item.getReason() != null && !TextUtils.isEmpty(item.getReason().getLabel())){
            view.txtDesc.setText(item.getReason().getLabel());
        } else {
            view.txtDesc.setText("");
        }

        // Exit status: 1 waiting, 2 approved, 3 rejected; clearance status: 0/null waiting, 1 approved, 2 rejected
        if ((type == TYPE_EXIT && item.getStatus() == 1) ||
                (type == TYPE_CLEARANCE && (item.getStatusClearance() == null || item.getStatusClearance() == 0))
        ){
            view.statusView.setBackgroundResource(R.drawable.status_waiting);
        } else if (
                (type == TYPE_EXIT && item.getStatus() == 2) ||
                        (type == TYPE_CLEARANCE && item.getStatusClearance() == 1)
        ){
            view.statusView.setBackgroundResource(R.drawable.status_approved);
        } else if (
                (type == TYPE_EXIT && item.getStatus() == 3) ||
                        (type == TYPE_CLEARANCE && item.getStatusClearance() == 2)
        ){
            view.statusView.setBackgroundResource(R.drawable.status_rejected);
        }
    }

    @Override
    public int getItemCount() {
        return (data == null) ? 0 : data.size();
    }

    public ExitInterviewApprovalAdapter(Context context, OnItemClickListener listener){
        this.listener = listener;
    }

    /**
     * With isNew true, the list is replaced (a first page or a refresh); with false, the new items
     * are appended (a next page). For example, 10 shown rows plus 5 appended give 15, and onEmpty
     * is not called. Replacing the list with an empty one calls onEmpty. A null argument changes
     * nothing, but it still runs the empty check and the redraw.
     */
    public void setData(List<ExitInterview> data, boolean isNew){
        if(data != null){
            if(!isNew)
                this.data.addAll(data);
            else
                this.data = data;
        }

        if(this.data == null || this.data.size() == 0)
            listener.onEmpty();

        // Redraws all rows, since neither path records which positions changed.
        notifyDataSetChanged();
    }

    /**
     * Returns this so the call can be chained after the constructor. It does not redraw, so rows
     * that are already bound keep their old marker until they are bound again.
     */
    public ExitInterviewApprovalAdapter type(int type){
        this.type = type;
        return this;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_date) TextView txtDate;
        @BindView(R.id.txt_desc) TextView txtDesc;
        @BindView(R.id.txt_name) TextView txtName;

        @BindView(R.id.view_status) View statusView;
        @BindView(R.id.img_detail) View iconDetail;
        @BindView(R.id.img_photo) ImageView imgPhoto;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        /**
         * The long-press handler returns true to consume the event, so no ordinary click fires
         * after a long press.
         */
        public void click(ExitInterview item, OnItemClickListener listener) {
            itemView.setOnClickListener(view -> listener.onClick(item));
            itemView.setOnLongClickListener(view -> {
                listener.onLongPress(item);
                return true;
            });
        }
    }
}
