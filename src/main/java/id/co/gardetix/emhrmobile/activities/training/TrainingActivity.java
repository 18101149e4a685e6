/*
 * Lists the user's trainings from a dashboard request and opens DetailTrainingActivity for a
 * tapped item. init binds views, injects the service, builds the view model and registers
 * observers. onResume then sends the request, so the list reloads on every return to the screen;
 * pull to refresh and the reload button send it too. Loading shows a shimmer, data fills a new
 * adapter or the empty state, and errors show an error layout with a reload button. A message from
 * the detail screen sets isApply, which makes leaving this screen return RESULT_OK.
 */
package id.co.gardetix.emhrmobile.activities.training;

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
import androidx.lifecycle.Observer;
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
import id.co.gardetix.emhrmobile.adapters.TrainingAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetTrainingInfoFragment;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.training.TrainingDashboardResponse;
import id.co.gardetix.emhrmobile.models.training.TrainingDetail;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.view_model.TrainingViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

public class TrainingActivity extends BaseActivity {
    private final String TAG = "TRAINING";
    /**
     * Request code for the detail screen, matched again in onActivityResult.
     */
    private int LAUNCH_DETAIL = 102;
    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.success_layout)
    LinearLayout successLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;
    @BindView(R.id.rectangle_shimmer)
    View rectangleShimmer;
    @BindView(R.id.btn_training_info)
    TextView btnTrainingInfo;
    String token;
    @Inject
    public Service service;
    TrainingAdapter adapter;
    private TrainingViewModel trainingViewModel;
    BottomSheetTrainingInfoFragment bottomSheetTrainingInfoFragment;

    /**
     * Set when the detail screen returns a message;
     * when true, leaving this screen reports the result to the caller.
     */
    private boolean isApply;

    private void detailTraining(TrainingDetail detail, boolean isDone) {
        // The detail screen is started for a result, so a message it returns reaches
        // onActivityResult here.
        Intent go = new Intent(getApplicationContext(), DetailTrainingActivity.class);
        go.putExtra("trainingId", detail.getId());
        go.putExtra("isDone", isDone);
        startActivityForResult(go, LAUNCH_DETAIL);
    }

    private void getData() {
        trainingViewModel.getTrainingDashboard(token);
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        ButterKnife.bind(this);
        // Injection must come before the factory below, which takes the service.
        getDeps().inject(this);

        txtToolbarTitle.setText("Training");

        token = Hawk.get("token");

        ViewModelFactory viewModelFactory = new ViewModelFactory(getApplication(), service);
        trainingViewModel = new ViewModelProvider(this, viewModelFactory).get(TrainingViewModel.class);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerDecoration);

        // The rectangle placeholder stays hidden; only the shimmer is shown while loading.
        rectangleShimmer.setVisibility(View.GONE);

        // Pull to refresh simply repeats the dashboard request.
        swipe.setOnRefreshListener(() -> {
            getData();
        });

        bottomSheetTrainingInfoFragment = new BottomSheetTrainingInfoFragment();

        btnTrainingInfo.setOnClickListener(view -> {
            // Showing the same bottom sheet instance again while it is already added is skipped,
            // so repeated taps open it only once.
            if (!bottomSheetTrainingInfoFragment.isAdded()) {
                bottomSheetTrainingInfoFragment.show(getSupportFragmentManager(), bottomSheetTrainingInfoFragment.getTag());
            }
        });

        observableChanges();
    }

    @SuppressLint("SetTextI18n")
    private void observableChanges() {
        trainingViewModel.isLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading) {
                    // Hides the pull spinner as soon as loading starts, so only the shimmer
                    // indicates progress.
                    swipe.setRefreshing(false);
                    successLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmer();
                } else {
                    shimmer.setVisibility(View.GONE);
                    shimmer.stopShimmer();
                }
            }
        });

        trainingViewModel.trainingDashboard.observe(this, new Observer<TrainingDashboardResponse>() {
            @Override
            public void onChanged(TrainingDashboardResponse response) {
                List<TrainingDetail> trainingDetails = response.getData().getTrainings();

                // An empty list goes to the empty state rather than showing a blank recycler view.
                if (trainingDetails.size() > 0) {
                    // A fresh adapter is created on every emission, and a tap on any row forwards
                    // its detail and done flag to detailTraining.
                    adapter = new TrainingAdapter(TrainingActivity.this, trainingDetails, (detail, isDone) -> detailTraining(detail, isDone));
                    recyclerView.setAdapter(adapter);
                    recyclerView.setNestedScrollingEnabled(false);

                    successLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                } else {
                    onEmpty();
                }
            }
        });

        trainingViewModel.errorMessage.observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse response) {
                // Error state: shows the server message with a reload button but without the empty
                // illustration.
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);
                txtError.setText(response.getMessage());
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void onEmpty() {
        // Empty state is the opposite of the error state: the illustration is shown and the reload
        // button is hidden.
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No Training yet!");
    }

    @Override
    public void back(View view) {
        // Same result handling as onBackPressed, used when back is triggered from a view.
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
        if (requestCode == LAUNCH_DETAIL) {
            // Any non-empty message from the detail screen counts; its text is never inspected.
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("message"))) {
                isApply = true;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Once isApply is set, back finishes with RESULT_OK instead of the default back handling.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training);

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first start and again on every return, including after the detail
        // screen closes.
        getData();
    }

    @OnClick(R.id.btn_reload)
    public void reload(View view) {
        getData();
    }
}
