/*
 * Lists the user's polling surveys and opens a chosen one in DetailPollingSurveyActivity. onCreate
 * calls init, which binds the views, injects the service, builds the view model and registers the
 * observers. onResume then requests the dashboard, as do pull-to-refresh and the reload button.
 * Observers for loading, data and errors switch between a shimmer placeholder, the list and an
 * error panel that also serves as the empty state. A non-empty "message" returned by the detail
 * screen sets isApply, and then leaving this screen returns RESULT_OK with a "message" extra of
 * "isApply".
 */
package id.co.gardetix.emhrmobile.activities.polling_survey;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import id.co.gardetix.emhrmobile.adapters.PollingSurveyAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetPollingSurveyInfoFragment;
import id.co.gardetix.emhrmobile.models.polling_survey.PollingSurveyDetail;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.view_model.PollingSurveyViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

public class PollingSurveyActivity extends BaseActivity {

    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.btn_polling_survey_info)
    TextView btnPollingSurveyInfo;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rectangle_shimmer)
    View rectangleShimmer;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;
    @BindView(R.id.success_layout)
    LinearLayout successLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Set in init from Hawk and sent with every dashboard request.
     */
    String token;

    private PollingSurveyViewModel pollingSurveyViewModel;
    PollingSurveyAdapter adapter;
    @Inject
    public Service service;
    private final String TAG = "POLLING / SURVEY";
    BottomSheetPollingSurveyInfoFragment bottomSheetPollingSurveyInfoFragment;
    /**
     * Once true, it stays true for the life of the activity. back and onBackPressed read it.
     */
    private boolean isApply;
    private int LAUNCH_DETAIL = 102;


    /**
     * The list adapter's click callback ends up here. The whole survey object is passed along, so
     * the detail screen shows it without fetching it again.
     */
    private void detailPollingSurvey(PollingSurveyDetail pollingSurvey, boolean isDone) {
        Intent intent = new Intent(getApplicationContext(), DetailPollingSurveyActivity.class);
        intent.putExtra("pollingSurvey", pollingSurvey);
        intent.putExtra("isDone", isDone);
        startActivityForResult(intent, LAUNCH_DETAIL);
    }

    /**
     * Only makes the request on the view model. The outcome arrives through the observers set up
     * in observableChanges.
     */
    private void getData () {
        pollingSurveyViewModel.getPollingSurveyDashboard(token);
    }

    @SuppressLint("SetTextI18n")
    private void init () {
        ButterKnife.bind(this);
        getDeps().inject(this);

        txtToolbarTitle.setText("Polling / Survey");
        token = Hawk.get("token");
        // The factory is given the injected service, so this line depends on getDeps().inject
        // having run above.
        pollingSurveyViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(PollingSurveyViewModel.class);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(divider);

        rectangleShimmer.setVisibility(View.GONE);

        // Pull-to-refresh reuses getData. The refresh spinner is stopped by the isLoading
        // observer, not here.
        swipe.setOnRefreshListener(() -> getData());
        bottomSheetPollingSurveyInfoFragment = new BottomSheetPollingSurveyInfoFragment();
        btnPollingSurveyInfo.setOnClickListener(v->{
            // The isAdded check stops a second tap from showing the same fragment instance while
            // it is already open.
            if(!bottomSheetPollingSurveyInfoFragment.isAdded())
                bottomSheetPollingSurveyInfoFragment.show(getSupportFragmentManager(),bottomSheetPollingSurveyInfoFragment.getTag());
        });
        observableChanges();
    }

    @SuppressLint("SetTextI18n")
    private void observableChanges() {

        // While loading, both content panels are hidden and the shimmer runs. When loading ends
        // the shimmer is only hidden, and the data or error observer decides which panel appears.
        pollingSurveyViewModel.isLoading.observe(this, isLoading -> {
            if(isLoading) {
                swipe.setRefreshing(false);
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                shimmer.setVisibility(View.VISIBLE);
                shimmer.startShimmer();
            }
            else {
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });

        // An empty list is treated as an empty state, not an error. Zero surveys show the empty
        // image with "No Polling Survey yet!" and no reload button, while three surveys build a
        // new adapter over those three.
        pollingSurveyViewModel.pollingSurveyDashboard.observe(this, response -> {
            List<PollingSurveyDetail> pollingSurveyDetails = response.getData().getPollingSurveys();

            if(pollingSurveyDetails.size() > 0){

                // A new adapter is set on every response, so each refresh replaces the list rather
                // than updating it.
                adapter = new PollingSurveyAdapter(this, pollingSurveyDetails, (pollingSurveyDetail, isDone) -> detailPollingSurvey(pollingSurveyDetail, isDone));
                recyclerView.setAdapter(adapter);
                recyclerView.setNestedScrollingEnabled(false);

                successLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
            }
            else
                onEmpty();
        });

        // A failure shows the server message with a reload button and without the empty image,
        // which is how it differs from onEmpty.
        pollingSurveyViewModel.errorMessage.observe(this, response-> {
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);

            txtError.setText(response.getMessage());
        });
    }

    @SuppressLint("SetTextI18n")
    private void onEmpty() {
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);

        txtError.setText("No Polling Survey yet!");
    }

    /**
     * Behaves the same as onBackPressed and is used by the toolbar's back view.
     */
    @Override
    public void back(View v) {
        if(isApply){
            Intent i = new Intent();
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            setResult(Activity.RESULT_OK, i);
            i.putExtra("message", "isApply");
            finish();
        }else
            super.onBackPressed();
    }

    /**
     * Any result from the detail request that carries a non-empty "message" extra sets isApply,
     * whatever the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == LAUNCH_DETAIL){
            if(data!=null){
                if(!TextUtils.isEmpty(data.getStringExtra("message"))){
                    isApply = true;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if(isApply){
            Intent i = new Intent();
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            setResult(Activity.RESULT_OK, i);
            i.putExtra("message", "isApply");
            finish();
        }else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_polling_survey);

        init();
    }

    /**
     * Runs after onCreate on first show and again on every return to the front, for example from
     * the detail screen, so the list is fetched again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Visible only in the error state, where it repeats the same request.
     */
    @OnClick(R.id.btn_reload)
    public void reload (View v) {
        getData();
    }
}
