/*
 * Lists internal recruitment openings fetched through RecruitmentViewModel and opens a detail
 * screen for the one chosen. init requests the list and subscribes to three view model outputs. A
 * loading flag drives a shimmer placeholder, a response fills the RecyclerView or shows an empty
 * state, and an error message shows an error layout with a reload button. When a detail screen
 * returns a non-empty message, isApply is set and the list reloads. From then on, leaving this
 * screen returns RESULT_OK with the message "isApply" to the caller.
 */
package id.co.gardetix.emhrmobile.activities.recruitment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.adapters.InternalRecruitmentAdapter;
import id.co.gardetix.emhrmobile.models.InternalRecruitment;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.view_model.RecruitmentViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

public class InternalRecruitmentActivity extends BaseActivity {

    @Inject public Service service;
    @BindView(R.id.txtToolbarTitle) TextView txtToolbarTitle;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.swipe) SwipeRefreshLayout swipe;
    @BindView(R.id.successLayout) LinearLayout successLayout;
    @BindView(R.id.errorLayout) RelativeLayout errorLayout;
    @BindView(R.id.txtError) TextView txtError;
    @BindView(R.id.imgEmpty) ImageView imgEmpty;
    @BindView(R.id.btnReload) Button btnReload;
    @BindView(R.id.shimmer) ShimmerFrameLayout shimmer;
    @BindView(R.id.rectangle_shimmer) View rectangleShimmer;


    /**
     * Session token read from Hawk under the key "token" in init and sent with every list request.
     */
    String token;
    private RecruitmentViewModel recruitmentViewModel;
    private final String TAG = "INTERNAL RECRUITMENT";
    /**
     * Becomes true once a detail screen reports back with a message. It is never reset in this
     * activity, and it changes what both back paths do.
     */
    private boolean isApply;

    /**
     * Request code that onActivityResult uses to recognise results from
     * DetailInternalRecruitmentActivity.
     */
    private int LAUNCH_DETAIL = 101;

    InternalRecruitmentAdapter adapter;

    @SuppressLint("SetTextI18n")
    private void init() {
        ButterKnife.bind(this);
        getDeps().inject(this);

        txtToolbarTitle.setText("Internal Recruitment");
        token = Hawk.get("token");
        recruitmentViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service))
                .get(RecruitmentViewModel.class);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        // The rectangular shimmer piece is hidden here for the life of the screen; only the
        // shimmer container toggles with loading.
        rectangleShimmer.setVisibility(View.GONE);
        // Pull-to-refresh reruns the same request as the initial load and the reload button.
        swipe.setOnRefreshListener(() -> {
            getData();
        });

        getData();
        observableChanges();


    }
    private void getData() {
        recruitmentViewModel.getRecruitmentList(token, null);
    }
    @SuppressLint("SetTextI18n")
    private void observableChanges() {
        recruitmentViewModel.isLoading.observe(this, isLoading -> {
            // While loading, the swipe spinner is stopped and both result layouts are hidden, so
            // only the shimmer shows. When loading ends the shimmer hides, but neither layout is
            // shown here; that waits for a response or an error.
            if (isLoading) {
                swipe.setRefreshing(false);
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                shimmer.setVisibility(View.VISIBLE);
                shimmer.startShimmer();
            } else {
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });

        recruitmentViewModel.internalResponse.observe(this, response -> {

            // Each response builds a fresh adapter instead of updating the old one, and a list of
            // size 0 goes to onEmpty.
            List<InternalRecruitment> responses = response.getData().getRecruitmentList();
            if (responses.size() > 0) {
                adapter = new InternalRecruitmentAdapter(this, responses,
                        new InternalRecruitmentAdapter.OnItemClickListener() {
                            @Override
                            public void onClick(InternalRecruitment data) {
                                detailRecruitment(data);
                            }
                        });
                recyclerView.setAdapter(adapter);
                recyclerView.setNestedScrollingEnabled(false);
                successLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
            } else {
                onEmpty();
            }

        });

        // Errors show the server's message with the reload button and without the empty image,
        // which is the opposite of onEmpty.
        recruitmentViewModel.errorMessage.observe(this, baseResponse -> {
            successLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            imgEmpty.setVisibility(View.GONE);
            btnReload.setVisibility(View.VISIBLE);
            txtError.setText(baseResponse.getMessage());
        });

    }

    private void detailRecruitment(InternalRecruitment recruitment) {

        Intent intent = new Intent(getApplicationContext(), DetailInternalRecruitmentActivity.class);
        intent.putExtra("recruitment", recruitment);
        // Started for a result so that onActivityResult can see whether the detail screen returned
        // a message.
        startActivityForResult(intent, LAUNCH_DETAIL);
    }

    @SuppressLint("SetTextI18n")
    private void onEmpty() {
        // The empty state reuses errorLayout with the image shown and the reload button hidden, so
        // only pull-to-refresh can retry from here.
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No Internal recruitment yet!");
    }

    @OnClick(R.id.btnReload)
    public void reload(View view) {
        getData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internal_recruitment);
        init();
    }

    @Override
    public void back(View view) {
        // Uses the same logic as onBackPressed, so the toolbar back action and the system back key
        // return the same result.
        if (isApply) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            setResult(RESULT_OK, intent);
            intent.putExtra("message", "isApply");
            finish();
        } else {
            super.onBackPressed();

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for LAUNCH_DETAIL that carry a non-empty message count. A detail screen
        // that returns no data, or an empty message, changes nothing.
        if (requestCode == LAUNCH_DETAIL) {
            if (data != null) {
                if (!TextUtils.isEmpty(data.getStringExtra("message"))) {
                    isApply = true;
                   getData();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With isApply set, the caller gets RESULT_OK and the message "isApply". Otherwise the
        // normal back behaviour runs and no result is set here.
        if (isApply) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            setResult(RESULT_OK, intent);
            intent.putExtra("message", "isApply");
            finish();
        } else {
            super.onBackPressed();
        }
    }

}
