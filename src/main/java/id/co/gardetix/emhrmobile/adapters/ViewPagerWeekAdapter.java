/*
 * Supplies ViewPager pages, one per entry in the image list. Each page is inflated from the weekly
 * calendar item layout, and its label is set to the page's position. instantiateItem adds the
 * inflated view to the container and returns that same view as the page key. isViewFromObject
 * matches keys by identity, and destroyItem removes the view again. Both casts assume the layout's
 * root is a RelativeLayout.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.ImageDetail;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerWeekAdapter extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    private List<ImageDetail> imageModelList;

    public ViewPagerWeekAdapter(Context context, ArrayList<ImageDetail> imageModelArrayList) {
        this.mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageModelList = imageModelArrayList;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages rather than an exception.
        return imageModelList != null ? imageModelList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == ((RelativeLayout) object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((RelativeLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false so the page is attached only once, by the addView call
        // below.
        View itemView = mLayoutInflater.inflate(R.layout.item_calendar_weekly, container, false);

        // Show the page position in the shift name label
        TextView text = (TextView) itemView.findViewById(R.id.tvShiftName);
        // Positions start at 0, so the third page reads 2.
        text.setText(String.valueOf(position));

        container.addView(itemView);
        return itemView;
    }
}
