/*
 * Shows recruitment requests awaiting approval as a RecyclerView list. setData appends to or
 * replaces the list and tells the listener when the result is empty. onBindViewHolder fills each
 * row with the requestor's round initials badge and name, the creation date, the job position and
 * a status color. It also hooks the row's tap and long press to the listener, passing the bound
 * request.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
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
import id.co.gardetix.emhrmobile.models.RecruitmentRequest;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class RecruitmentRequestApprovalAdapter extends RecyclerView.Adapter<RecruitmentRequestApprovalAdapter.ViewHolder> {

    /**
     * Shared by setData, which calls onEmpty only when it is non-null, and by every row's tap and
     * long-press handlers.
     */
    private final OnItemClickListener listener;
    /**
     * Starts empty rather than null, so a first setData with clear false has a list to append to.
     */
    private List<RecruitmentRequest> data = new ArrayList<>();
    private boolean hasDetail = true;

    public RecruitmentRequestApprovalAdapter(Context context, OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * With clear false the items are appended to the current list; with clear true the adapter
     * adopts the caller's list itself, so later changes to that list show through. A null argument
     * leaves the list as it was, and the whole list is redrawn either way.
     */
    public void setData(List<RecruitmentRequest> data, boolean clear){
        if(data != null) {
            if (!clear)
                this.data.addAll(data);
            else
                this.data = data;
        }

        // Checked on the merged list. A first page with no items and clear true fires onEmpty,
        // while an empty page appended after ten rows does not.
        if(this.data == null || this.data.size() == 0){
            if(this.listener != null)
                listener.onEmpty();
        }

        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecruitmentRequest model = data.get(position);
        // Listeners are reattached on every bind because a recycled holder would otherwise report
        // the request it showed before.
        holder.click(model, listener);

        ColorGenerator generator = ColorGenerator.MATERIAL;

        // Without a requestor the photo and name are cleared, since recycled holders would
        // otherwise keep what a previous bind put there.
        if(model.getRequestor() != null){
            // The color is picked from the Material palette keyed on the requestor id as a string,
            // so the same requestor gets the same color on every row.
            int color1 = generator.getColor(model.getRequestor().getId() + "");
            String name = Util.getInitialName(model.getRequestor().getName());

            TextDrawable drawable = TextDrawable.builder()
                    .buildRound(name, color1);

            holder.imgPhoto.setImageDrawable(drawable);
            holder.txtName.setText(model.getRequestor().getName());
        } else {
            holder.imgPhoto.setImageDrawable(null);
            holder.txtName.setText("");
        }

        String date = Util.transformDate(model.getCreatedAt(), "yyyy-MM-dd", "d MMM yyyy");
        holder.txtDate.setText(date + "");

        if(model.getJobPosition() != null)
            holder.txtDesc.setText(model.getJobPosition());

        String status = model.getStatus();
        // Status is a string code: 1 and 4 both show the waiting drawable, 2 shows approved and 3
        // shows rejected. Any other code leaves the background as it was.
        if(status.equalsIgnoreCase("1") || status.equalsIgnoreCase("4"))
            holder.statusView.setBackgroundResource(R.drawable.status_waiting);
        else if(status.equalsIgnoreCase("2"))
            holder.statusView.setBackgroundResource(R.drawable.status_approved);
        else if(status.equalsIgnoreCase("3"))
            holder.statusView.setBackgroundResource(R.drawable.status_rejected);

        if(!hasDetail)
            holder.iconDetail.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_recruitment_request_approval, parent, false);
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

        @BindView(R.id.txt_name)
        TextView txtName;

        @BindView(R.id.status_view)
        View statusView;

        @BindView(R.id.icon_detail)
        View iconDetail;

        @BindView(R.id.img_photo)
        ImageView imgPhoto;


        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        /**
         * Each gesture passes the request bound at that time. The long-press handler returns true
         * to consume the press, so no plain click follows it.
         */
        public void click(RecruitmentRequest data, OnItemClickListener listener){
            itemView.setOnClickListener(v -> listener.onClick(data));

            itemView.setOnLongClickListener(v -> {
                listener.onLongPress(data);

                return true;
            });
        }
    }

    public interface OnItemClickListener {
        void onClick(RecruitmentRequest data);
        void onLongPress(RecruitmentRequest data);
        void onEmpty();
    }

    public void setHasDetail(boolean hasDetail) {
        this.hasDetail = hasDetail;
    }
}
