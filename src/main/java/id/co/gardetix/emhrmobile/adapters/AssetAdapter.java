/*
 * Lists assets in a RecyclerView. Each row shows a handover date or Waiting Acceptance, the asset
 * name and type, a status marker, and an action label chosen by numeric status. setData either
 * appends a page or replaces the list, keeps the AssetData passed with it, notifies the listener
 * when the result is empty, and redraws. Row taps, taps on the action label and long presses go to
 * the listener, and both kinds of tap also carry the current AssetData.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.Asset;
import id.co.gardetix.emhrmobile.models.AssetData;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class AssetAdapter extends RecyclerView.Adapter<AssetAdapter.ViewHolder> {
    private final OnItemClickListener listener;
    /**
     * Never null: it starts empty, and setData ignores null input and only ever replaces it with a
     * non-null list.
     */
    private List<Asset> data = new ArrayList<>();
    private AssetData assetData;
    private boolean hasDetail = true;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final Asset data = this.data.get(position);
        holder.click(data, listener);

        String description = data.getAssetName() + " - " + data.getAssetType();

        // The date line shows the handover date reformatted from yyyy-MM-dd HH:mm:ss to d MMMM
        // yyyy. It does so only when the date is set and Util.compare(status, 0) is false.
        if (data.getHandoverDate() != null && !Util.compare(data.getStatus(), 0)) {
            String handoverDate = Util.transformDate(data.getHandoverDate(), "yyyy-MM-dd HH:mm:ss", "d MMMM yyyy");
            holder.txtDate.setText(handoverDate);
        } else holder.txtDate.setText("Waiting Acceptance");

        holder.txtDesc.setText(description);
        // Status 1 shows the approved marker with Return Asset and also sets exitClearance to
        // false on the model itself. Statuses 2 and 3 hide the label. Any other value, including
        // 0, shows Process Asset on the waiting marker.
        if(data.getStatus() == 1) {
            data.setExitClearance(false);
            holder.txtReturnAsset.setVisibility(View.VISIBLE);
            holder.statusView.setBackgroundResource(R.drawable.status_approved);
            holder.txtReturnAsset.setText("Return Asset");
        }  else if (data.getStatus() == 2) {
            holder.statusView.setBackgroundResource(R.drawable.status_waiting);
            holder.txtReturnAsset.setVisibility(View.GONE);
        }  else if (data.getStatus() == 3) {
            holder.statusView.setBackgroundResource(R.drawable.status_rejected);
            holder.txtReturnAsset.setVisibility(View.GONE);
        }  else {
            holder.txtReturnAsset.setVisibility(View.VISIBLE);
            holder.statusView.setBackgroundResource(R.drawable.status_waiting);
            holder.txtReturnAsset.setText("Process Asset");
        }

        // When hasDetail is false, each row bound from then on hides its detail icon.
        if (!hasDetail) {
            holder.iconDetail.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_request_asset, viewGroup, false);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);
        return new ViewHolder(itemView);
    }

    public AssetAdapter(Context context, OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Null data changes neither the list nor assetData. With reset false the new items are
     * appended, so 10 held plus 10 new gives 20 rows; with reset true the given list itself is
     * kept. onEmpty fires whenever the list ends up empty, and every call redraws.
     */
    public void setData(List<Asset> data, boolean reset, AssetData assetData) {
        if (data != null) {
            this.assetData = assetData;
            if (!reset) {
                this.data.addAll(data);
            } else {
                this.data = data;
            }
        }

        if (this.data == null || this.data.size() == 0) {
            listener.onEmpty();
        }

        notifyDataSetChanged();

    }

    public void setHasDetail(boolean hasDetail) {
        this.hasDetail = hasDetail;
    }

    public interface OnItemClickListener {
        void onClick(Asset ds, AssetData assetData);

        void onClickNote(Asset ds);

        void onEmpty();

        void onLongPress(Asset data);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_desc)
        TextView txtDesc;
        @BindView(R.id.status_view)
        View statusView;
        @BindView(R.id.ic_detail)
        View iconDetail;
        @BindView(R.id.txt_return_asset)
        TextView txtReturnAsset;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The tap lambdas read assetData from the adapter at click time, so they deliver whatever
         * setData stored last, not the value at bind time.
         */
        public void click(Asset data, OnItemClickListener listener) {
            itemView.setOnClickListener(v ->
                    listener.onClick(data, assetData)
            );
            txtReturnAsset.setOnClickListener(v ->
                    listener.onClick(data, assetData)
            );
            // Returning true consumes the long press so it does not also count as a click.
            itemView.setOnLongClickListener(v -> {
                listener.onLongPress(data);
                return true;
            });
        }
    }
}
