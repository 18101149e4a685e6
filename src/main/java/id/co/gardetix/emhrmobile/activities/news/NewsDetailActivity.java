/*
 * Shows one news item, either fetched by id through NewsViewModel or taken as a serialized News
 * from the launching Intent; with neither, it shows a toast and finishes. onCreate sets the
 * layout, init binds views and injects the Service, and then getData chooses the source. When
 * fetching, LiveData observers switch a shimmer placeholder on and off, render the result through
 * showNews, or close the screen on error. showNews fills the header texts and builds either a
 * single image or a paged slider with dot indicators. It then loads the HTML body into a WebView,
 * darkened when the system is in night mode.
 */
package id.co.gardetix.emhrmobile.activities.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity;
import id.co.gardetix.emhrmobile.adapters.ViewPagerImageAdapter;
import id.co.gardetix.emhrmobile.models.ImageDetail;
import id.co.gardetix.emhrmobile.models.News;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.NewsViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.ArrayList;

import javax.inject.Inject;

public class NewsDetailActivity extends BaseActivity implements ViewPagerImageAdapter.OnItemClickListener {

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txt_source)
    TextView txtSource;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.img_news)
    ImageView imgNews;
    @BindView(R.id.successLayout)
    View successLayout;
    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;
    @BindView(R.id.view_shimmer_download)
    View shimmerDownload;
    @BindView(R.id.pager)
    ViewPager mViewPagerImage;
    @BindView(R.id.sliderDots)
    LinearLayout sliderDotspanel;
    @BindView(R.id.relaSlider)
    RelativeLayout relaSlider;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Set by getDeps().inject in init, and it must be set before getData passes it to the
     * ViewModelFactory.
     */
    @Inject
    Service service;

    /**
     * Holds the News from the "news" extra, or null when only an id was sent; a fetched News is
     * passed straight to showNews and is not stored here.
     */
    News news;
    private NewsViewModel newsViewModel;
    private ViewPagerImageAdapter mAdapterImage;
    private ArrayList<ImageDetail> mArrayImageList;
    /**
     * One indicator per slider page, indexed by ViewPager page position and sized from the
     * adapter's count.
     */
    private ImageView[] dots;
    private int dotscount;

    private boolean isChangeDot = false;

    /**
     * -1 is the default for an absent "news_id" extra. Any other id takes precedence, so the
     * network path runs even if a serialized "news" extra is also present.
     */
    private void getData() {
        int newsId = getIntent().getIntExtra("news_id", -1);
        news = (News) getIntent().getSerializableExtra("news");

        if (newsId != -1) {
            shimmerDownload.setVisibility(View.GONE);
            // ViewModelProvider keeps one NewsViewModel per activity owner across recreation; the
            // factory gives it the application and the injected Service.
            newsViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service))
                    .get(NewsViewModel.class);
            // The request starts before the observers are attached, but LiveData sends the latest
            // value to each observer once it becomes active, so an early result still arrives.
            newsViewModel.getNewsList(token, newsId);

            observableChanges();
        } else {
            if (news != null) {
                // No request runs in this path, so the placeholder is dropped at once before
                // rendering.
                removeLoading();
                showNews(news);
            } else {
                Toast.makeText(this, "News is not found!", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * With no gallery images, the lone imgNews shows news.getImage() through setPicasso. Otherwise
     * each gallery file name is prefixed, so "a.jpg" becomes base URL + "/storage/news/a.jpg", and
     * the list feeds a ViewPager with one dot per page.
     */
    private void imageSlider(News news) {

        mArrayImageList = new ArrayList<>();

        if (news.getNewsImages() == null || news.getNewsImages().size() == 0) {
            relaSlider.setVisibility(View.GONE);
            imgNews.setVisibility(View.VISIBLE);
            setPicasso(news.getImage());
        } else {
            imgNews.setVisibility(View.GONE);

            for (int i = 0; i < news.getNewsImages().size(); i++) {
                ImageDetail imageDetail = new ImageDetail();
                imageDetail.setImageUrl(Config.getBaseUrl() + "/storage/news/" + news.getNewsImages().get(i).getImageUrl());
                mArrayImageList.add(imageDetail);
            }

            mAdapterImage = new ViewPagerImageAdapter(this, "slider", mArrayImageList, this);
            mViewPagerImage.setAdapter(mAdapterImage);

            dotscount = mAdapterImage.getCount();
            dots = new ImageView[dotscount];

            // A single image needs no page indicator, so the dot row is hidden, although its dot
            // is still created below.
            if (mArrayImageList != null && mArrayImageList.size()==1){
                sliderDotspanel.setVisibility(View.GONE);
            }

            for (int i = 0; i < dotscount; i++) {

                dots[i] = new ImageView(this);
                dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // These margins are raw pixels, 8 on the left and 8 on the right of each dot.
                params.setMargins(8, 0, 8, 0);

                sliderDotspanel.addView(dots[i], params);

            }

            // Guards an adapter count of 0, where dots has length 0 and dots[0] would throw.
            if (dotscount != 0) {
                dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
            }

            // Highlight the dot matching the selected page
            mViewPagerImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Resetting every dot first leaves exactly one active, the one for the
                    // selected position.
                    for (int i = 0; i < dotscount; i++) {
                        dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));
                    }
                    dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * ButterKnife.bind finds views through the window's decor view, so it must run after
     * setContentView; injection must come before getData, which reads service.
     */
    private void init() {

        ButterKnife.bind(this);

        getDeps().inject(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            // The back icon is tinted white with SRC_ATOP, which keeps its shape and replaces its
            // colour.
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_back);
            upArrow.setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            collapsingToolbarLayout.setTitle("Detail News");
            collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
            // The transparent expanded title makes "Detail News" appear only once the toolbar has
            // collapsed.
            collapsingToolbarLayout.setExpandedTitleColor(Color.TRANSPARENT);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));

        }

    }

    /**
     * Masks uiMode down to its night bits. UI_MODE_NIGHT_YES (0x20), even when combined with type
     * bits, masks to 0x20 and returns true, while NIGHT_NO (0x10) or undefined (0) returns false.
     */
    private boolean isDarkModeEnabled() {
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * All three observers are bound to this activity's lifecycle, so they stop delivering once it
     * is destroyed.
     */
    private void observableChanges() {
        newsViewModel.newsResponse.observe(this, data -> {
            News news = data.getData().getNews();
            // A response without a News renders nothing; the isLoading observer alone still
            // decides whether the placeholder goes away.
            if (news != null) {
                this.showNews(news);
            }
        });

        newsViewModel.isLoading.observe(this, isLoading -> {
            // While loading, the app bar and content are hidden and the animated shimmer takes
            // their place.
            if (isLoading) {
                appBarLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                shimmer.setVisibility(View.VISIBLE);
                shimmer.startShimmer();
            } else {
                removeLoading();
            }
        });

        // Any error ends the screen right after the toast, with no retry.
        newsViewModel.errorMessage.observe(this, errorResponse -> {
            Toast.makeText(this, errorResponse.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        });
    }

    /**
     * Shared by both paths to reveal the app bar and content and to stop the shimmer animation.
     */
    private void removeLoading() {
        appBarLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.VISIBLE);
        shimmer.setVisibility(View.GONE);
        shimmer.stopShimmer();
    }

    /**
     * Takes a bare file name under "/storage/news/". A null name loads the ic_no_image drawable
     * directly, and the same drawable also serves as placeholder and as error image for failed
     * downloads.
     */
    private void setPicasso(String url) {
        RequestCreator requestCreator = null;

        if (url != null) {
            url = Config.getBaseUrl() + "/storage/news/" + url;
            requestCreator = Picasso.get().load(url);
        } else {
            requestCreator = Picasso.get().load(R.drawable.ic_no_image);
        }

        requestCreator.placeholder(R.drawable.ic_no_image)
                .error(R.drawable.ic_no_image)
                .into(imgNews);

    }

    @SuppressLint("SetTextI18n")
    private void showNews(News news) {
        imageSlider(news);

        // Turns the server's "yyyy-MM-dd HH:mm:ss" text into a form with full weekday and month
        // names.
        String time = Util.transformDate(news.getUpdatedAt(), "yyyy-MM-dd HH:mm:ss", "EEEE, dd MMMM yyyy HH:mm:ss");
        txtTime.setText(time);
        txtTitle.setText(news.getTitle());

        // Without an author, txtSource keeps whatever text the layout gives it.
        if (news.getAuthor() != null) {
            txtSource.setText("By " + news.getAuthor().getName());
        }

        if (news.getContent() != null) {
            // Allows algorithmic darkening on WebView builds that support it; an exception is only
            // logged, so the page still loads.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                try {

                    WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.getSettings(), true);


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            if (isDarkModeEnabled()){
                // setForceDark exists only from API 29 (Q), so older devices get no forced dark
                // mode from this block.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    webView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
                }
            }

            // The HTML string is loaded as UTF-8 with no base URL and no history URL.
            webView.loadDataWithBaseURL(null, news.getContent(), "text/html", "UTF-8", null);
        }

    }

    /**
     * Only the list and the tapped position are sent, not imageDetail; isDetailNews tells
     * ImageDetailActivity where the list came from.
     */
    @Override
    public void onClick(ImageDetail imageDetail, int position) {
        Intent i = new Intent(this, ImageDetailActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("newsPictList", mArrayImageList);
        i.putExtras(b);
        i.putExtra("positionImg", position);
        i.putExtra("isDetailNews", true);
        startActivity(i);
    }

    /**
     * Reloads the page so it is drawn again under the new configuration; the force-dark setting
     * itself is applied only in showNews.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        webView.reload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        init();
        getData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like back, but the result of super is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
