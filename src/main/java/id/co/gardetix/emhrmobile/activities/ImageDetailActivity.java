/*
 * Shows one or more images full screen in a swipeable pager, with a row of dot indicators under
 * it. onCreate binds the views and calls init. init reads the launching intent's extras and picks
 * one of three sources: a list of visit photos, a list of news images, or a single image given as
 * a file or a URL. Each source is turned into ImageDetail items in mArrayImageList, which feeds
 * ViewPagerImageAdapter. The adapter's count then sizes the dot array, and a page-change listener
 * keeps one dot marked active as the user swipes.
 */
package id.co.gardetix.emhrmobile.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.ViewPagerImageAdapter;
import id.co.gardetix.emhrmobile.models.ImageDetail;
import id.co.gardetix.emhrmobile.models.VisitPict;
import id.co.gardetix.emhrmobile.utils.Config;

import java.io.File;
import java.util.ArrayList;

/**
 * The activity passes itself to the adapter as the item click listener.
 */
public class ImageDetailActivity extends AppCompatActivity implements ViewPagerImageAdapter.OnItemClickListener  {

    @BindView(R.id.pager)
    ViewPager mViewPagerImage;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.sliderDots)
    LinearLayout sliderDotspanel;

    private ViewPagerImageAdapter mAdapterImage;
    /**
     * Pages in display order; the adapter and the dot row are both built from this list.
     */
    private ArrayList<ImageDetail> mArrayImageList;

    /**
     * Equals the adapter's page count; dots holds one indicator per page in the same order, and
     * isChangeDot makes the start-page highlight in onPageScrolled happen once.
     */
    private int dotscount;
    private ImageView[] dots;
    private boolean isChangeDot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);

        // Binding must come before init, because init uses mImgBack, sliderDotspanel and the pager
        // right away.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mArrayImageList = new ArrayList<>();
        mImgBack.setOnClickListener(view -> finish());

        // Without extras the list stays empty and no adapter is set, so only the back button does
        // anything.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }

        ArrayList<VisitPict> arrVisitPic = bundle.getParcelableArrayList("visitPictList");
        ArrayList<ImageDetail> arrayNewsImage = (ArrayList<ImageDetail>) bundle.getSerializable("newsPictList");
        // Missing keys read as 0 and false, so a launch with neither flag falls into the
        // single-image branch and starts on page 0.
        int positionImg = bundle.getInt("positionImg");
        boolean isDetailVisit = bundle.getBoolean("isDetailVisit");
        boolean isDetailNews = bundle.getBoolean("isDetailNews");
        String imgUrlDetail = bundle.getString("imgUrlDetail");
        File imgUrlDetailFile = (File) bundle.get("imgUrlDetailFile");

        if (isDetailVisit) {
            for (int i = 0; i < arrVisitPic.size(); i++) {
                ImageDetail item = new ImageDetail();
                // Visit photos hold a relative path, so the base URL and a slash go in front; a
                // photo "a.jpg" becomes getBaseUrl() + "/a.jpg".
                String visitImageUrl = Config.getBaseUrl() + "/" + arrVisitPic.get(i).getPhoto();

                item.setCaptionImg(arrVisitPic.get(i).getPhotocaption());
                item.setImageUrl(visitImageUrl);
                mArrayImageList.add(item);
            }
        } else if (isDetailNews) {

            for (int i = 0; i < arrayNewsImage.size(); i++) {
                ImageDetail item = new ImageDetail();
                String imageUrl = arrayNewsImage.get(i).getImageUrl();

                // News images have no caption, so it is set to null.
                item.setCaptionImg(null);
                item.setImageUrl(imageUrl);
                mArrayImageList.add(item);
            }
        } else {
            ImageDetail item = new ImageDetail();
            // A single image has nothing to page through, so the dot row is hidden.
            sliderDotspanel.setVisibility(View.GONE);
            // A local File wins over a URL; if both are absent a toast is shown and the activity
            // finishes before any adapter is created.
            if (imgUrlDetailFile != null) {
                item.setImageFile(imgUrlDetailFile);
            } else {
                if (TextUtils.isEmpty(imgUrlDetail)) {
                    Toast.makeText(this, "Failure get image...", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                } else {
                    item.setImageUrl(imgUrlDetail);
                }
            }
            mArrayImageList.add(item);
        }

        // Also hides the dots when a visit or news list holds just one item.
        if (mArrayImageList.size() == 1) {
            sliderDotspanel.setVisibility(View.GONE);
        }
        mAdapterImage = new ViewPagerImageAdapter(this, "general", mArrayImageList, this);
        mViewPagerImage.setAdapter(mAdapterImage);
        // Called after setAdapter so the position points into a filled pager.
        mViewPagerImage.setCurrentItem(positionImg);

        dotscount = mAdapterImage.getCount();
        dots = new ImageView[dotscount];

        for (int i = 0; i < dotscount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));
            // setMargins takes pixels, so each dot gets 8 px on its left and right.
            LinearLayout.MarginLayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 0, 8, 0);
            sliderDotspanel.addView(dots[i], params);
        }

        // For any other start page no dot is lit here; the listener below lights dots[positionImg]
        // the first time onPageScrolled fires.
        if (positionImg == 0) {
            dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
        }

        mViewPagerImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionImg is the captured start page; when it is 0, dot 0 was already lit
                // above.
                if (positionImg == 0) {
                    return;
                }
                // isChangeDot turns this into a one-time step: the first scroll event lights the
                // start dot and later events take the else branch.
                if (!isChangeDot) {
                    dots[positionImg].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
                    isChangeDot = true;
                } else {
                    System.out.println(true);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // All dots are reset before the selected one is lit, so only one stays active;
                // with 3 pages, selecting position 2 leaves dots 0 and 1 inactive.
                for (int i = 0; i < dotscount; i++) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));
                }
                dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
            }
        });
    }

    /**
     * Taps on a pager image do nothing on this screen.
     */
    @Override
    public void onClick(ImageDetail imageDetail, int position) {

    }
}
