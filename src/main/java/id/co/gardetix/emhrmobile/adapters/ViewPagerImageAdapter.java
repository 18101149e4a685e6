/*
 * Pages through images in a ViewPager, building each page from item_image_detail. The type string
 * picks between "general", which shows a captioned image, and any other value, which shows a
 * slider image with no caption. The same check then chooses which view receives the picture. The
 * pager creates and destroys pages through instantiateItem and destroyItem, using the page view
 * itself as the key.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.ImageDetail;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerImageAdapter extends PagerAdapter {
    Context mContext;
    LayoutInflater mLayoutInflater;
    String type;
    private List<ImageDetail> imageModelList;
    private OnItemClickListener listener;


    public ViewPagerImageAdapter(Context mContext, String type, ArrayList<ImageDetail> imageModelList, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.type = type;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageModelList = imageModelList;
        this.listener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return imageModelList != null ? imageModelList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view is its own key, so an identity comparison is enough; the root of
        // item_image_detail must be a LinearLayout for the cast.
        return view == ((LinearLayout) object);
    }

    /**
     * URL images use ic_no_image while loading and on failure, unlike the default_bg used for
     * image files.
     */
    private void setPicasso(String imageUrl, PhotoView pvImage) {
        Picasso.get().load(imageUrl)
                .placeholder(R.drawable.ic_no_image)
                .error(R.drawable.ic_no_image)
                .into(pvImage);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.item_image_detail, container, false);

        ImageDetail imageDetail = imageModelList.get(position);
        PhotoView imgGenaral = (PhotoView) itemView.findViewById(R.id.image);
        PhotoView imageSlider = (PhotoView) itemView.findViewById(R.id.image_slider);
        TextView tvCaption = (TextView) itemView.findViewById(R.id.tvImageCaption);
        // The type is matched ignoring case, so "General" also selects the captioned layout.
        if (type.equalsIgnoreCase("general")) {
            imageSlider.setVisibility(View.GONE);
            imgGenaral.setVisibility(View.VISIBLE);
            tvCaption.setVisibility(View.VISIBLE);
        } else {
            imageSlider.setVisibility(View.VISIBLE);
            imgGenaral.setVisibility(View.GONE);
            tvCaption.setVisibility(View.GONE);
        }

        // The caption is set even when its view is hidden.
        tvCaption.setText(imageDetail.getCaptionImg());

        // A non-null image file loads into the view that is visible for the type.
        if (imageDetail.getImageFile() != null) {
            Picasso.get().load(imageDetail.getImageFile())
                    .placeholder(R.drawable.default_bg)
                    .error(R.drawable.default_bg)
                    .into(type.equalsIgnoreCase("general") ? imgGenaral : imageSlider);

        } else {
            if (type.equalsIgnoreCase("general")) {
                setPicasso(imageDetail.getImageUrl(), imgGenaral);
            } else {
                setPicasso(imageDetail.getImageUrl(), imageSlider);
            }
        }

        // Only the slider view gets a click handler, so taps in general mode reach no listener;
        // the position passed is the page index.
        imageSlider.setOnClickListener(v -> listener.onClick(imageDetail, position));

        // The pager expects instantiateItem to add the page to the container itself and to return
        // the key it later passes to destroyItem.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((LinearLayout) object);
    }

    public interface OnItemClickListener {
        void onClick(ImageDetail imageDetail, int position);
    }
}
