/*
 * Shows the exit interviews fetched with the token read from Hawk as a paged list, and lets the
 * user open one or start a new one. Requests go through the view model with a fixed status filter.
 * Its loading, data and error LiveData are observed once in init and decide which layout, spinner
 * or shimmer is visible. getData sets isReload before each request, so the observers treat the
 * next callbacks as a fresh page 1 load or as an appended next page. The add button is hidden
 * while loading and comes back only when the loaded items allow a new exit interview.
 */
package id.co.gardetix.emhrmobile.activities.exit_interview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.adapters.ExitInterviewAdapter;
import id.co.gardetix.emhrmobile.models.ExitInterview;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.FirebaseTrackingManager;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.ExitInterviewClearanceViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

public class ExitInterviewActivity extends BaseActivity implements ExitInterviewAdapter.OnItemClickListener {

    @Inject
    public Service service;

    /**
     * Request codes for the add and detail screens; onActivityResult uses them to tell which
     * screen returned a message.
     */
    private static final int LAUNCH_ADD_EXIT_INTERVIEW = 88;
    private static final int LAUNCH_DETAIL_EXIT_INTERVIEW = 89;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    /**
     * Status filter sent unchanged with every page request.
     */
    String status = "[1,2,3]";
    String token;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    ExitInterviewAdapter adapter;

    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;

    @BindView(R.id.success_layout)
    View successLayout;
    @BindView(R.id.err_layout)
    View errorLayout;

    @BindView(R.id.txt_err)
    TextView txtError;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.btn_reload)
    Button btnReload;

    @BindView(R.id.progress_circular)
    ProgressBar progressCircular;

    private ExitInterviewClearanceViewModel exitInterviewViewModel;

    /**
     * Set by getData and read by the observers, so every loading change and error is handled as a
     * reload or an append according to the latest request. A response goes by its own page number.
     */
    private boolean isReload;

    /**
     * True when any page loaded since the last reload holds an exit interview that blocks adding.
     */
    private boolean hasOpenExitInterview;

    /**
     * Page numbers come from the last response. getData asks for currentPage + 1 when appending,
     * and the scroll listener stops asking once currentPage reaches totalPage.
     */
    Integer currentPage = 1;

    /**
     * True between the view model's loading-true and loading-false signals, so the scroll listener
     * does not start a second page request while one is running.
     */
    boolean isWaiting = false;
    Integer totalPage = 1;

    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_interview);
        init();
    }

    /**
     * Views are bound before injection, and injection must come before the view model is built
     * because the factory needs the injected service.
     */
    public void init() {
        ButterKnife.bind(this);
        getDeps().inject(this);
        new FirebaseTrackingManager(this, new FirebaseTrackingManager.FirebaseTrackingListener() {
            @Override
            public void onFailedTracking() {
                System.out.println("Tracking home failed");
            }

            @Override
            public void onSuccessTracking() {
                System.out.println("Tracking home success");
            }
        }).trackingScreen("exitinterview_screen");

        // The token is read once and reused for every page request, so a token stored later is not
        // picked up by this screen.
        token = Hawk.get("token");

        exitInterviewViewModel = new ViewModelProvider(this, new ViewModelFactory(this.getApplication(), service)).get(ExitInterviewClearanceViewModel.class);
        observableChanges();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(16, 0));
        adapter = new ExitInterviewAdapter(this, this);
        adapter.setHasDetail(true);
        recyclerView.setAdapter(adapter);

        // Runs on every scroll. The difference is zero only when the last child's bottom edge
        // meets the visible bottom: a child bottom of 2000 with height 800 and scrollY 1200 gives
        // 0 and may load the next page.
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (((nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1)
                    .getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY())) == 0)) {
                // With currentPage 2 and totalPage 3, one more page is requested; isWaiting blocks
                // repeats while it loads.
                if (totalPage > currentPage && !isWaiting) {
                    getData(false);
                }
            }
        });

        // Pull to refresh always restarts from page 1.
        swipe.setOnRefreshListener(() -> getData(true));
        txtToolbarTitle.setText(MenuConfig.MENU_EXIT_INTERVIEW_NAME);
    }

    /**
     * Records the mode for the observers, then asks for page 1 on reload or for the page after
     * currentPage otherwise, so currentPage 2 gives page 3. The result arrives through the
     * LiveData observers, not as a return value.
     */
    private void getData(boolean isReload) {
        this.isReload = isReload;
        Integer currPage = 1;
        if (!isReload) {
            currPage = currentPage + 1;
        }
        exitInterviewViewModel.getExitInterview(token, null, currPage, status);
    }

    private void observableChanges() {
        // When loading starts, the add button and any error are hidden. A reload swaps the list
        // for a shimmer placeholder, while an append shows the bottom spinner and scrolls down to
        // it. When loading ends, the list is always restored and both indicators are hidden.
        exitInterviewViewModel.isLoading.observe(this, aBoolean -> {
            if (aBoolean) {
                fab.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                isWaiting = true;
                // The swipe's own indicator is dismissed because the shimmer or the spinner takes
                // its place.
                swipe.setRefreshing(false);
                if (isReload) {
                    recyclerView.setVisibility(View.GONE);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmer();
                } else {
                    progressCircular.setVisibility(View.VISIBLE);
                    nestedScrollView.post(() -> nestedScrollView.fullScroll(View.FOCUS_DOWN));
                }
            } else {
                isWaiting = false;
                recyclerView.setVisibility(View.VISIBLE);
                progressCircular.setVisibility(View.GONE);
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });
        exitInterviewViewModel.exitInterview.observe(this, response -> {
            successLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            // Paging state follows the page number in the response, not the page that was
            // requested.
            currentPage = response.getData().getCurrentPage();
            totalPage = response.getData().getTotalPage();
            List<ExitInterview> exitInterviews = response.getData().getExitInterviews();
            // With a page 1 response the adapter data is replaced; otherwise the page is added to it.
            adapter.setData(exitInterviews, Util.compare(currentPage, 1));
            // show the add button only when the list is empty or every exit interview
            // has status 3 and a clearance status other than 0
            if (Util.compare(currentPage, 1)) hasOpenExitInterview = false;
            // For a non-empty page, canAdd starts from the result of earlier pages. Statuses 3 and
            // 2 on one page stop the loop at the second item, which leaves the button hidden by
            // the loading observer and marks later pages as blocked too.
            if (exitInterviews != null && exitInterviews.size() != 0) {
                boolean canAdd = !hasOpenExitInterview;
                for (ExitInterview exitInterview : exitInterviews) {
                    // The items on the page just received are checked together with the result
                    // kept from earlier pages since the last reload.
                    if (!(Util.compare(exitInterview.getStatus(), 3) && !Util.compare(exitInterview.getStatusClearance(), 0))) {
                        canAdd = false;
                        break;
                    }
                }
                hasOpenExitInterview = !canAdd;
                if (canAdd) fab.setVisibility(View.VISIBLE);
            } else if (!hasOpenExitInterview) {
                fab.setVisibility(View.VISIBLE);
            }
        });
        // A failed append keeps the loaded list and only shows a snackbar. A failed reload
        // replaces the screen with the error layout, its message and a reload button.
        exitInterviewViewModel.errorMessage.observe(this, message -> {
            if (!isReload) {
                Util.showSnackbar(this, message.getMessage());
            } else {
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);
                txtError.setText(message.getMessage());
            }
        });
    }

    /**
     * Reloads from page 1 each time the screen comes back, including after the add or detail
     * screens, so changes made there appear in the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData(true);
    }

    /**
     * Overrides BaseActivity's back and simply performs a system back press.
     */
    @Override
    public void back(View view) {
        super.onBackPressed();
    }

    /**
     * Opens the add screen for a result so its returned message can be shown here.
     */
    @OnClick(R.id.fab)
    public void addData() {
        Intent intent = new Intent(getApplicationContext(), AddExitInterviewActivity.class);
        startActivityForResult(intent, LAUNCH_ADD_EXIT_INTERVIEW);
    }

    /**
     * Passes the tapped item as a Serializable extra under "exit_interview". The detail screen's
     * returned message is shown in onActivityResult.
     */
    @Override
    public void onClick(ExitInterview exitInterview) {
        Intent intent = new Intent(this, DetailExitInterviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("exit_interview", exitInterview);
        intent.putExtras(bundle);
        startActivityForResult(intent, LAUNCH_DETAIL_EXIT_INTERVIEW);
    }

    @Override
    public void onLongPress(ExitInterview exitInterview) {
        // do nothing
    }

    /**
     * Listener callback from ExitInterviewAdapter. It shows the empty state with the image and
     * without the reload button, unlike the error state.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onEmpty() {
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No Exit Interview yet!");
    }

    /**
     * Retry from the error layout, starting again from page 1.
     */
    @OnClick(R.id.btn_reload)
    public void reload() {
        getData(true);
    }

    /**
     * Both screens may return a "message" extra, which is shown as a snackbar. A result with no
     * data or no message shows nothing, and the list itself is refreshed by onResume.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LAUNCH_ADD_EXIT_INTERVIEW && data != null) {
            String message = data.getStringExtra("message");
            if (message == null) return;
            Util.showSnackbar(this, message);
        } else if (requestCode == LAUNCH_DETAIL_EXIT_INTERVIEW && data != null) {
            String message = data.getStringExtra("message");
            if (message == null) return;
            Util.showSnackbar(this, message);
        }
    }
}
