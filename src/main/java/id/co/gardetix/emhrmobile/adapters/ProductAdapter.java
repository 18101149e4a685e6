/*
 * Shows one row per Product with its title, creation date, author line and a thumbnail loaded with
 * Picasso. Rows get a click handler on every bind that passes the current product to the listener.
 * Every view is set on each bind, including in the missing-author and missing-thumbnail branches,
 * so recycled rows never keep values from an earlier product.
 */
package id.co.gardetix.emhrmobile.adapters;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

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
import id.co.gardetix.emhrmobile.models.Product;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

    private final List<Product> data;
    private final OnItemClickListener listener;

    /**
     * The context argument is accepted but not stored.
     */
    public ProductAdapter(Context context, List<Product> data, OnItemClickListener listener) {
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Product product = this.data.get(position);
        // The listener is not checked for null; it is only used when the row is tapped.
        holder.click(product, listener);

        // createdAt is parsed with seconds and shown as weekday, day, month name and year, so the
        // time of day is dropped.
        String createdAt = Util.transformDate(product.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "EEEE, d MMMM yyyy");

        holder.txtTitle.setText(product.getTitle());
        holder.txtTime.setText(createdAt);
        // When there is no author, the text is cleared so a recycled row does not keep the previous
        // product's author.
        if (product.getAuthor() != null) {
            holder.txtAuthor.setText("By " + product.getAuthor().getName());
        } else {
            holder.txtAuthor.setText("");
        }
        // With no thumbnail, any pending load is cancelled and the image view is reset so a
        // recycled row does not show an earlier product's image.
        if (product.getThumbnail()!=null){
            // The image URL is the base URL, then "/storage/product/", then the thumbnail name.
            // The same no-image drawable serves as placeholder and error image, and fit() scales
            // the image to the view.
            Picasso.get().load(Config.getBaseUrl() + "/storage/product/" + product.getThumbnail())
                    .error(R.drawable.ic_no_image)
                    .placeholder(R.drawable.ic_no_image)
                    .fit()
                    .into(holder.imgThumbnail);
        } else {
            Picasso.get().cancelRequest(holder.imgThumbnail);
            holder.imgThumbnail.setImageResource(R.drawable.ic_no_image);
        }
        Log.d("FILE : " , Config.getBaseUrl() + "/storage/internal-product/" + product.getThumbnail());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return data == null ? 0 : data.size();
    }

    public interface OnItemClickListener{
        void onClick(Product product);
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void click(Product product, OnItemClickListener listener) {
            // The handler is replaced on each bind, so it refers to the product currently shown in
            // this holder.
            itemView.setOnClickListener(view -> listener.onClick(product));
        }
    }
}
