/*
 * Shows internal memos as cards, each 80 percent of the screen width, with a title, a date line
 * that includes the time, and an image loaded with Picasso. The screen width is read once in the
 * constructor and reused for every card. The memo list is read but never changed here. Tapping a
 * card passes its memo to the listener.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.InternalMemo;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.List;

public class MemoHorizontalAdapter extends RecyclerView.Adapter<MemoHorizontalAdapter.ViewHolder> {

    private final List<InternalMemo> data;
    private final OnItemClickListener listener;
    /**
     * Screen width in pixels at construction. It is not updated if the display size changes later,
     * e.g. on rotation without recreating the adapter.
     */
    private final int deviceWidth;

    public MemoHorizontalAdapter(
            Context context,
            List<InternalMemo> data,
            OnItemClickListener listener
    ) {
        this.data = data;
        this.listener = listener;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Needs a Context that can return WINDOW_SERVICE. The default display's full width is
        // used, not the width of the parent list.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        this.deviceWidth = displayMetrics.widthPixels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_memo_home, parent, false);

        view.setLayoutParams(
                new RecyclerView.LayoutParams(
                        (int) (deviceWidth * 0.8),
                        RecyclerView.LayoutParams.WRAP_CONTENT
                )
        );

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        InternalMemo internalMemo = data.get(position);
        holder.click(internalMemo, listener);

        // Unlike the vertical memo list, this format adds hours and minutes.
        String createdAtReal = Util.transformDate(
                internalMemo.getCreatedAt(),
                "yyyy-MM-dd HH:mm:ss",
                "EEEE, d MMMM yyyy HH:mm"
        );

        holder.txtTitle.setText(internalMemo.getTitle());
        holder.txtDate.setText(createdAtReal);

        // No fit() here, so Picasso loads the image at full size; a null thumbnail shows the
        // no-image drawable.
        if (internalMemo.getThumbnail() != null) {
            // A new load into the same ImageView drops the one still pending for that view, so a
            // recycled card never ends up with the previous memo's image.
            Picasso.get()
                    .load(Config.getBaseUrl() + "/storage/internal-memo/" + internalMemo.getThumbnail())
                    .error(R.drawable.ic_no_image)
                    .placeholder(R.drawable.ic_no_image)
                    .into(holder.imgInternalMemo);
        } else {
            // Cancelling is needed here, since no new load replaces the earlier one on this view.
            Picasso.get().cancelRequest(holder.imgInternalMemo);
            holder.imgInternalMemo.setImageResource(R.drawable.ic_no_image);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_title)
        TextView txtTitle;

        @BindView(R.id.img_memo)
        ImageView imgInternalMemo;

        @BindView(R.id.txt_date)
        TextView txtDate;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        /**
         * Set on every bind so a reused card reports the memo it shows now.
         */
        public void click(InternalMemo internalMemo, OnItemClickListener listener) {
            itemView.setOnClickListener(v -> listener.onClick(internalMemo));
        }
    }

    public interface OnItemClickListener {

        void onClick(InternalMemo internalMemo);
    }
}
