/*
 * Lists news items in a RecyclerView as full-width rows showing the title, formatted creation
 * date, author byline and a cropped thumbnail. The constructor fixes the list and there is no
 * setter, so the adapter shows whatever the passed list holds. Each bind attaches a tap handler
 * that hands the bound News to the listener.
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

import com.squareup.picasso.Picasso;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.News;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder>{
    /**
     * The caller's own list object; a null list gives a count of zero and no rows.
     */
    private final List<News> data;
    private final OnItemClickListener listener;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        News news = data.get(position);
        holder.click(news, listener);
        String dateFormat = "EEEE, d MMMM yyyy";
        // Util.transformDate reads createdAt as yyyy-MM-dd HH:mm:ss and rewrites it with the full
        // weekday and month names.
        String date = Util.transformDate(news.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", dateFormat);
        holder.txtTitle.setText(news.getTitle());
        holder.txtTime.setText(date);
        // With no author the label is cleared, so a recycled row does not keep the previous item's
        // byline.
        if (news.getAuthor() != null) {
            holder.txtAuthor.setText("By " + news.getAuthor().getName());
        } else {
            holder.txtAuthor.setText("");
        }
        // Without a thumbnail any pending load is cancelled and the no-image drawable is shown.
        if (news.getThumbnail() != null) {
            // The stored name is placed under /storage/news/ on the base URL. fit() with
            // centerCrop scales the image to fill the view and crops what overflows, and
            // ic_no_image shows both while loading and on failure.
            Picasso.get().load(Config.getBaseUrl() + "/storage/news/" + news.getThumbnail())
                    .error(R.drawable.ic_no_image).placeholder(R.drawable.ic_no_image).fit().centerCrop().into(holder.imgThumbnail);
        } else {
            Picasso.get().cancelRequest(holder.imgThumbnail);
            holder.imgThumbnail.setImageResource(R.drawable.ic_no_image);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
        // Each row fills the parent's width and takes its content's height.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    public NewsAdapter(Context context, List<News> data, OnItemClickListener listener) {
        this.data = data;
        this.listener = listener;
    }
    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface OnItemClickListener{
        void onClick(News news);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.img_thumbnail)
        ImageView imgThumbnail;
        @BindView(R.id.txt_author)
        TextView txtAuthor;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Binding a recycled holder replaces the previous handler, so each tap reports the News
         * currently shown.
         */
        public void click(News news, OnItemClickListener listener){
            itemView.setOnClickListener(v -> {
                listener.onClick(news);
            });
        }
    }
}
