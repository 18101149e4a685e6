/*
 * Shows the memo list screen: the first memo as a large headline and the rest in a RecyclerView,
 * each opening the detail screen when tapped. init binds views, injects the service and builds a
 * MemoViewModel, then getData requests memos and observableChanges wires three LiveData streams to
 * the layout. The memo stream fills the headline and list, the loading stream swaps content for a
 * shimmer placeholder, and the error stream shows the error panel with a reload button.
 * Swipe-to-refresh and the reload button both call getData again, and the observers redraw the
 * screen from each new response.
 */
package id.co.gardetix.emhrmobile.activities.memo;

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
import id.co.gardetix.emhrmobile.adapters.MemoAdapter;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.InternalMemo;
import id.co.gardetix.emhrmobile.models.MemoResponse;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.MemoViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MemoActivity extends BaseActivity {
    final private String TAG = "MEMO";

    /**
     * Set by getDeps().inject(this) in init, and must be set before the ViewModelFactory is built
     * from it.
     */
    @Inject public Service service;
    /**
     * Read from Hawk storage once in init and sent with every list request.
     */
    String token;

    private MemoViewModel memoViewModel;

    @BindView(R.id.txt_toolbar_title) TextView txtToolbarTitle;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.swipe) SwipeRefreshLayout swipe;
    @BindView(R.id.success_layout) LinearLayout successLayout;
    @BindView(R.id.error_layout) RelativeLayout errorLayout;
    @BindView(R.id.txt_error) TextView txtError;
    @BindView(R.id.img_empty) ImageView imgEmpty;
    @BindView(R.id.btn_reload) Button btnReload;
    @BindView(R.id.shimmer) ShimmerFrameLayout shimmer;

    // Headlines
    @BindView(R.id.img_headline) ImageView imgHeadline;
    @BindView(R.id.txt_title) TextView txtTitle;
    @BindView(R.id.txt_author) TextView txtAuthor;
    @BindView(R.id.txt_date) TextView txtDate;

    /**
     * Replaced by a new adapter on every memo response rather than updated in place.
     */
    MemoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memo);
        init();
    }

    /**
     * Toolbar back handler, which behaves like the system back key.
     */
    @Override
    public void back(View view) {
        super.onBackPressed();
    }

    /**
     * Passes the whole memo as a serializable "memo" extra with no "memo_id", so the detail screen
     * shows it directly without another request.
     */
    private void detailMemo(InternalMemo memo){
        Intent intent = new Intent(MemoActivity.this, MemoDetailActivity.class);
        intent.putExtra("memo", memo);
        startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    private void init(){
        ButterKnife.bind(this);
        // Injection must run before the ViewModelFactory is created below, because the factory
        // takes the service field.
        getDeps().inject(this);
        txtToolbarTitle.setText("Memo List");
        token = Hawk.get("token");
        // The provider keys the ViewModel to this activity, so the same MemoViewModel comes back
        // while the activity is recreated for configuration changes.
        memoViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(MemoViewModel.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        swipe.setOnRefreshListener(this::getData);
        // The request starts before the observers are attached; LiveData hands its latest value to
        // an observer once it is added and the activity is active, so an early result is still
        // shown.
        getData();
        observableChanges();
    }

    @OnClick(R.id.btn_reload)
    public void reload(View view){
        getData();
    }

    private void getData(){
        // A null id asks for the list; the detail screen passes a memo id here and reads a single
        // memo from the response.
        memoViewModel.getMemos(token, null);
    }

    @SuppressLint("SetTextI18n")
    private void observableChanges(){
        // Each response redraws the whole screen; an empty memo list goes to the empty state
        // instead of the headline.
        memoViewModel.memoResponse.observe(this, baseResponse -> {
            // Get headline
            List<InternalMemo> memoList = baseResponse.getData().getMemos();
            if(memoList.size() > 0){
                InternalMemo internalMemo = memoList.get(0);
                txtTitle.setText(internalMemo.getTitle());
                Log.d(TAG, this.txtTitle.getText().toString());
                if(internalMemo.getAuthor() != null)
                    txtAuthor.setText("By "+internalMemo.getAuthor().getName());
                // Converts the server timestamp from the first pattern into the long weekday-first
                // form given by the second.
                String date = Util.transformDate(internalMemo.getUpdatedAt(), "yyyy-MM-dd HH:mm:ss", "EEEE, dd MMMM yyyy HH:mm:ss");
                txtDate.setText(date);
                // With a thumbnail "a.jpg" the request URL is the base URL followed by
                // "/storage/internal-memo/a.jpg"; a failed load shows the no-image drawable.
                if(internalMemo.getThumbnail() != null)
                    Picasso.get().load(Config.getBaseUrl()+"/storage/internal-memo/"+ internalMemo.getThumbnail()).error(R.drawable.ic_no_image).into(imgHeadline);
                // Re-registered on every response, so a tap always opens the current first memo.
                imgHeadline.setOnClickListener(v -> detailMemo(internalMemo));
                // The headline is removed from a copy of the list, so the adapter receives only the
                // remaining memos; with one memo the list is empty but the headline still shows.
                memoList = new ArrayList<>(memoList);
                memoList.remove(0);
                adapter = new MemoAdapter(this, memoList, this::detailMemo);
                recyclerView.setAdapter(adapter);
                recyclerView.setNestedScrollingEnabled(false);
                successLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
            }
            else {
                onEmpty();
            }
        });
        memoViewModel.isLoading.observe(this, isLoading -> {
            if(isLoading){
                // The shimmer replaces the pull-to-refresh spinner as the progress indicator, so
                // the spinner is stopped as soon as loading starts.
                swipe.setRefreshing(false);
                // Both content panels are hidden while loading; the memo or error observer makes
                // one of them visible again.
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                shimmer.setVisibility(View.VISIBLE);
                shimmer.startShimmer();
            }
            else {
                // Ending the load only removes the shimmer and leaves the panels as the other
                // observers set them.
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });
        // Error state: the empty image is hidden and the reload button shown, the opposite of
        // onEmpty, so the user can retry.
        memoViewModel.errorMessage.observe(this, baseResponse -> {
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
        txtError.setText("No memo yet!");
    }
}
