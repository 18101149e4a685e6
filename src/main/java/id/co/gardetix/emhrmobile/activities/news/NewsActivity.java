/*
 * Shows a news screen where the first item of the fetched list is the headline, with its image,
 * title, author and date, and the remaining items go into a RecyclerView. onCreate binds the
 * views, injects Service, reads the token from Hawk and builds NewsViewModel. It then starts a
 * fetch and registers observers for the response, loading and error values. Swipe-to-refresh and
 * the reload button both run the same fetch. Tapping the headline or a list row opens
 * NewsDetailActivity with the chosen News.
 */
package id.co.gardetix.emhrmobile.activities.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.adapters.NewsAdapter;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.News;
import id.co.gardetix.emhrmobile.models.NewsResponse;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.NewsViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NewsActivity extends BaseActivity {

    @BindView(R.id.txt_toolbarTitle)
    TextView txtToolbarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;
    @BindView(R.id.img_headline)
    ImageView imgHeadline;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_author)
    TextView txtAuthor;
    @BindView(R.id.txt_date)
    TextView txtDate;

    /**
     * Filled by getDeps().inject in init and handed to ViewModelFactory, so it must be injected
     * before the view model is built.
     */
    @Inject
    public Service service;

    NewsAdapter adapter;
    /**
     * Read once in init from the Hawk key "token" and reused by every fetch, so a token stored
     * later is not picked up by this activity.
     */
    String token;
    private NewsViewModel newsViewModel;
    private final String TAG = "NEWS";

    @OnClick(R.id.btn_reload)
    public void reload(View view){
        getData();
    }

    @Override
    public void back(View view) {
        super.onBackPressed();
    }

    private  void  detailNews(News news){
        Intent intent = new Intent(this, NewsDetailActivity.class);
        // NewsDetailActivity receives the item under the key "news"; putExtra needs News to be
        // Serializable or Parcelable.
        intent.putExtra("news", news);
        startActivity(intent);
    }

    private void getData(){
        // Returns nothing; the outcome reaches the screen only through the observers set up in
        // observableChanges.
        newsViewModel.getNewsList(token, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        init();
    }

    @SuppressLint("SetTextI18n")
    private void init(){
        // Views must be bound before the toolbar title is set below, and injection must happen
        // before service is used to build the view model.
        ButterKnife.bind(this);
        getDeps().inject(this);
        txtToolbarTitle.setText("News");

        token = Hawk.get("token");
        // The provider is scoped to this activity, so the same NewsViewModel instance comes back
        // while the activity is retained.
        newsViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(NewsViewModel.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        swipe.setOnRefreshListener(this::getData);
        getData();
        observableChanges();
    }

    @SuppressLint("SetTextI18n")
    private void observableChanges(){
        newsViewModel.newsResponse.observe(this, newsResponse -> {
            // getData() on the response is not checked for null, so a response without data fails
            // here.
            List<News> headline = newsResponse.getData().getNewsList();
            // Example: five items make item 0 the headline and put items 1 to 4 in the list; one
            // item gives a headline over an empty list; zero items shows the empty state.
            if (headline.size() > 0){
                News news = headline.get(0);
                txtTitle.setText(news.getTitle());

                Log.d(TAG, txtTitle.getText().toString());
                // With no author, the text left over from an earlier load or from the layout stays
                // in place.
                if (news.getAuthor() != null){
                    txtAuthor.setText("By " + news.getAuthor().getName());
                }
                // Converts the "yyyy-MM-dd HH:mm:ss" timestamp into a long form with the weekday
                // and month names.
                String formattedDate = Util.transformDate(news.getUpdatedAt(),"yyyy-MM-dd HH:mm:ss","EEEE, dd MMMM yyyy HH:mm:ss");
                txtDate.setText(formattedDate);
                // Without a thumbnail the old image is kept; a failed load shows ic_no_image
                // instead.
                if (news.getThumbnail() != null) {
                    String urlImage = Config.getBaseUrl() + "/storage/news/" + news.getThumbnail();
                    Picasso.get().load(urlImage).error(R.drawable.ic_no_image).into(imgHeadline);
                }
                imgHeadline.setOnClickListener(view -> detailNews(news));

                // Removes the headline from a copy of the response's list so it is not repeated in
                // the RecyclerView, and a redelivered response still holds it.
                headline = new ArrayList<>(headline);
                headline.remove(0);
                // Each response creates a new adapter, which replaces the previous one rather than
                // updating it.
                adapter = new NewsAdapter(this, headline, this::detailNews);
                recyclerView.setAdapter(adapter);
                recyclerView.setNestedScrollingEnabled(false);

                successLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
            }
            else {
                onEmpty();
            }
        });

        newsViewModel.isLoading.observe(this, isLoading -> {
            if (isLoading){
                // The swipe spinner stops as soon as loading starts, and the shimmer takes over as
                // the loading indicator.
                swipe.setRefreshing(false);
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);

                shimmer.setVisibility(View.VISIBLE);
                shimmer.startShimmer();
            }
            else {
                // Only the shimmer is hidden here; whether the success or error layout appears is
                // decided by the other two observers.
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });

        // Unlike the empty state, an error hides the empty image and shows the reload button, with
        // the message taken from the BaseResponse.
        newsViewModel.errorMessage.observe(this, baseResponse -> {
            successLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            imgEmpty.setVisibility(View.GONE);
            btnReload.setVisibility(View.VISIBLE);

            txtError.setText(baseResponse.getMessage());
        });
    }

    @SuppressLint("SetTextI18n")
    private void onEmpty(){
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No news yet!");
    }
}
