/*
 * Shows a vertical list of internal memos, each row with a title, a weekday-and-date line, the
 * author and a thumbnail loaded over the network with Picasso. The list is passed in once and only
 * read here, so the caller must notify the adapter after changing it. Row taps go to the listener
 * with the memo that row shows.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class MemoAdapter extends RecyclerView.Adapter<MemoAdapter.ViewHolder> {

    private final List<InternalMemo> data;
    private final OnItemClickListener listener;

    public MemoAdapter(
            Context context,
            List<InternalMemo> data,
            OnItemClickListener listener
    ) {
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_memo, parent, false);

        view.setLayoutParams(
                new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));

        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        InternalMemo internalMemo = data.get(position);
        // Rebound on every bind so a recycled row reports its current memo.
        holder.click(internalMemo, listener);

        String createdAtReal = Util.transformDate(
                internalMemo.getCreatedAt(),
                "yyyy-MM-dd HH:mm:ss",
                "EEEE, d MMMM yyyy"
                );

        holder.txtTitle.setText(internalMemo.getTitle());
        holder.txtTime.setText(createdAtReal);

        // No author clears txtAuthor so a recycled holder shows no stale author.
        if (internalMemo.getAuthor() != null) {
            holder.txtAuthor.setText("By " + internalMemo.getAuthor().getName());
        } else {
            holder.txtAuthor.setText("");
        }

        // A null thumbnail cancels any pending load and shows the no-image drawable. fit()
        // scales the image to the ImageView's measured size.
        if (internalMemo.getThumbnail() != null) {
            // The URL is the base URL plus "/storage/internal-memo/" plus the file name, so a
            // thumbnail "a.jpg" is fetched from that folder. A new load into the same ImageView
            // cancels the one still pending for it, so fast scrolling does not leave another
            // memo's image. ic_no_image shows while loading and on failure.
            Picasso.get()
                    .load(Config.getBaseUrl() + "/storage/internal-memo/" + internalMemo.getThumbnail())
                    .error(R.drawable.ic_no_image)
                    .placeholder(R.drawable.ic_no_image)
                    .fit()
                    .into(holder.imgThumbnail);
        } else {
            // Needed because no new load into this view runs in this branch to replace the
            // previous memo's pending one.
            Picasso.get().cancelRequest(holder.imgThumbnail);
            holder.imgThumbnail.setImageResource(R.drawable.ic_no_image);
        }

        // Logs the composed URL at debug level on every bind, including when there is no
        // thumbnail.
        Log.d("FILE : ", Config.getBaseUrl() + "/storage/internal-memo/" + internalMemo.getThumbnail());
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_title)
        TextView txtTitle;

        @BindView(R.id.txt_time)
        TextView txtTime;

        @BindView(R.id.txt_author)
        TextView txtAuthor;

        @BindView(R.id.img_thumbnail)
        ImageView imgThumbnail;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        /**
         * Only a tap is handled; long presses get no listener here.
         */
        public void click(InternalMemo internalMemo, OnItemClickListener listener) {
            itemView.setOnClickListener(v1 -> listener.onClick(internalMemo));
        }
    }

    public interface OnItemClickListener {

        void onClick(InternalMemo internalMemo);
    }
}
