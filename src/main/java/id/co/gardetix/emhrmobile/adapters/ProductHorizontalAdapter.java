/*
 * Shows products in a horizontal RecyclerView whose rows are each 80% of the screen width. The
 * constructor reads the display width once. onCreateViewHolder inflates a row and applies that
 * width. onBindViewHolder fills in the title, the formatted creation date and the thumbnail, and
 * attaches a click handler for the current product. The list and the listener are the caller's own
 * objects, held in final fields, so the adapter never swaps them out.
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
import id.co.gardetix.emhrmobile.models.Product;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.List;

public class ProductHorizontalAdapter extends RecyclerView.Adapter<ProductHorizontalAdapter.ViewHolder> {
    private final OnItemClickListener listener;
    private final List<Product> data;
    /**
     * Full display width in pixels, read once in the constructor; because it is final, it keeps
     * that value for the adapter's lifetime.
     */
    private final int deviceWidth;

    @NonNull
    @Override
    public ProductHorizontalAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_home, parent, false);
        // Width is 80% of the screen, truncated by the cast: 1080 px gives 864 px, and 1079 px
        // gives 863 (863.2 cut down). These params replace the ones the row got from the parent
        // while inflating with attachToRoot false.
        view.setLayoutParams(new RecyclerView.LayoutParams((int) (deviceWidth * 0.8), RecyclerView.LayoutParams.WRAP_CONTENT));

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductHorizontalAdapter.ViewHolder holder, int position) {
        final Product product = data.get(position);
        // Listeners are set again on every bind, so a recycled row drops the previous product's
        // handler for this one's.
        holder.click(product, listener);

        // Util.transformDate is given the stored pattern of the creation time and a longer display
        // pattern with weekday, day, month name, year and time.
        String stringDate = Util.transformDate(product.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "EEEE, d MMMM yyyy HH:mm");

        holder.txtTitle.setText(product.getTitle());
        holder.txtDate.setText(stringDate);

        // With no thumbnail, no load is started; any pending load is cancelled and the no-image
        // drawable is shown.
        if (product.getThumbnail() != null) {
            // The URL is the configured base URL, then /storage/product/, then the thumbnail name;
            // the no-image drawable shows while the image loads and if the load fails.
            Picasso.get()
                    .load(Config.getBaseUrl() + "/storage/product/" + product.getThumbnail())
                    .error(R.drawable.ic_no_image)
                    .placeholder(R.drawable.ic_no_image)
                    .into(holder.imgProduct);
        } else {
            // Without the cancel, a load started while this recycled view showed another product
            // could finish later and cover the no-image drawable.
            Picasso.get().cancelRequest(holder.imgProduct);
            holder.imgProduct.setImageResource(R.drawable.ic_no_image);
        }
    }

    public ProductHorizontalAdapter(final Context context, final List<Product> data, final OnItemClickListener listener) {
        this.data = data;
        this.listener = listener;

        final DisplayMetrics metrics = new DisplayMetrics();
        // The context is used only here, to reach the window manager for the default display's
        // metrics.
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        this.deviceWidth = metrics.widthPixels;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows.
        return (data == null) ? 0 : data.size();
    }

    public interface OnItemClickListener {
        void onClick(final Product item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.img_product)
        ImageView imgProduct;
        @BindView(R.id.txt_date)
        TextView txtDate;

        public ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void click(final Product item, final OnItemClickListener listener) {
            // The lambda captures item, so a click reports the product that was bound when the
            // listener was set.
            itemView.setOnClickListener(v -> listener.onClick(item));
        }
    }
}
