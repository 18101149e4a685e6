/*
 * Feeds news cards to a RecyclerView, with each card sized to a fixed share of the screen width
 * and showing the title, update time and image. The constructor reads the screen width once from
 * the default display and reuses it for every new card. Taps are routed to the listener passed at
 * construction, with each bind attaching a handler for the News it shows.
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
import id.co.gardetix.emhrmobile.models.News;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.List;

public class NewsHorizontalAdapter extends RecyclerView.Adapter<NewsHorizontalAdapter.ViewHolder>{
    private final List<News> data;
    private final OnItemClickListener listener;
    /**
     * Width in pixels at construction time; this instance does not pick up later changes in
     * display width.
     */
    private final int deviceWidth;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        News news = data.get(position);
        holder.click(news, listener);
        // Unlike NewsAdapter, this uses updatedAt and keeps the hours and minutes, so a stored
        // 14:05 is shown as weekday, day, month and year followed by 14:05.
        String date = Util.transformDate(news.getUpdatedAt(), "yyyy-MM-dd HH:mm:ss", "EEEE, d MMMM yyyy HH:mm");
        holder.txtTitle.setText(news.getTitle());
        holder.txtDate.setText(date);
        // A null thumbnail starts no load, so a recycled card is reset to the no-image drawable.
        if (news.getThumbnail() != null) {
            // There is no fit() here, so Picasso decodes the image at its own size and the
            // ImageView's scale settings from the layout decide how it is drawn.
            Picasso.get().load(Config.getBaseUrl() + "/storage/news/" + news.getThumbnail())
                    .error(R.drawable.ic_no_image).placeholder(R.drawable.ic_no_image).into(holder.imgNews);
        } else {
            Picasso.get().cancelRequest(holder.imgNews);
            holder.imgNews.setImageResource(R.drawable.ic_no_image);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_home, parent, false);
        // Each card is 80% of the screen width, truncated to whole pixels by the cast: 1080 gives
        // 864, and 1081 also gives 864 (from 864.8).
        view.setLayoutParams(new RecyclerView.LayoutParams((int) (deviceWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    public NewsHorizontalAdapter(Context context, List<News> data, OnItemClickListener listener) {
        this.data = data;
        this.listener = listener;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        this.deviceWidth = displayMetrics.widthPixels;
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
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.img_news)
        ImageView imgNews;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Called on each bind, so a reused card reports its current News when tapped.
         */
        public void click(News news, OnItemClickListener listener){
            itemView.setOnClickListener(v -> {
                listener.onClick(news);
            });
        }
    }
}
