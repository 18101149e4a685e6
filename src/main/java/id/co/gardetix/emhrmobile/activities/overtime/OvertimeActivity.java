/*
 * Shows the user's overtime entries as a paged list loaded through OvertimeViewModel, with
 * pull-to-refresh, a reload button on error and further pages loaded as the scroll view reaches
 * its end. onCreate calls init, which binds views, injects the service, reads the token and
 * entitlement from Hawk and registers the LiveData observers; onResume then requests page 1 on
 * every resume. The requester records isReload before each request so the observers can tell a
 * full reload (shimmer, full-screen error) from a next-page load (bottom spinner, snackbar).
 * currentPage, totalPage and isWaiting are shared between the observers and the scroll listener to
 * decide when another page may be fetched.
 */
package id.co.gardetix.emhrmobile.activities.overtime;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.adapters.OvertimeAdapter;
import id.co.gardetix.emhrmobile.models.Overtime;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.FirebaseTrackingManager;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.OvertimeViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

public class OvertimeActivity extends BaseActivity implements OvertimeAdapter.OnItemClickListener {

    @Inject
    public Service service;
    /**
     * Request codes passed to startActivityForResult so onActivityResult can tell which screen
     * returned.
     */
    private static final int LAUNCH_ADD_OVERTIME = 88;
    private static final int LAUNCH_DETAIL_OVERTIME = 89;
    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.success_layout)
    View successLayout;
    @BindView(R.id.error_layout)
    View errorLayout;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.progress_circular)
    ProgressBar progressCircular;
    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;
    @BindView(R.id.btn_dashboard)
    ImageButton btnDashboard;
    @BindView(R.id.txt_dashboard)
    TextView txtDashboard;

    /**
     * Overwritten from each response; starting both at 1 keeps the scroll listener from paging
     * before the first response arrives, since 1 > 1 is false.
     */
    Integer currentPage = 1;
    Integer totalPage = 1;
    /**
     * Entitlement value read from Hawk in init; null or 0 blocks the add screen.
     */
    Integer overtimeEntitle;
    Integer overtimeFormType = 0;
    OvertimeAdapter adapter;
    String token;

    /**
     * True from the moment loading starts until it ends, so the scroll listener cannot start a
     * second page request while one is in flight.
     */
    boolean isWaiting = false;
    /**
     * Read by the observers to decide whether loading shows the shimmer or the bottom spinner, and
     * whether an error fills the screen or shows a snackbar.
     */
    private boolean isReload;
    private OvertimeViewModel overtimeViewModel;

    /**
     * Status filter sent unchanged with every request.
     */
    String status = "[1,2,3]";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overtime);

        init();
    }

    /**
     * A reload always asks for page 1; otherwise the next page after the last one returned, e.g.
     * currentPage 2 asks for page 3. Results arrive only through the observers.
     */
    private void getData(boolean isReload) {
        // Must be set before the request starts, because the loading and error observers read it
        // when they fire.
        this.isReload = isReload;

        int page = 1;

        if (!isReload) {
            page = currentPage + 1;
        }

        overtimeViewModel.getOvertime(token, null, page, status, null);
    }

    private void observableChanges() {
        overtimeViewModel.isLoading.observe(this, isLoading -> {
            if (isLoading) {

                errorLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                isWaiting = true;
                // The swipe spinner is hidden because the shimmer or bottom progress bar takes
                // over as the loading indicator.
                swipe.setRefreshing(false);

                if (isReload) {
                    recyclerView.setVisibility(View.GONE);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmer();
                } else {
                    progressCircular.setVisibility(View.VISIBLE);
                    // Posted so the scroll runs after layout, when the newly shown progress bar is
                    // part of the content and scrolling to the bottom brings it into view.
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

        overtimeViewModel.overtime.observe(this, response -> {
            successLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            // The page numbers come from the response, not from the request, so the next
            // scroll-triggered load continues from what the server reported.
            currentPage = response.getData().getCurrentPage();
            totalPage = response.getData().getTotalPage();
            overtimeFormType = response.getData().getOvertimeFormType();
            List<Overtime> overtimes = response.getData().getOvertimes();
            // Passes the list with a flag from comparing the returned page with 1, plus the form
            // type taken from the same response.
            adapter.setData(overtimes, Util.compare(currentPage, 1), overtimeFormType);
        });

        overtimeViewModel.errorMessage.observe(this, response -> {
            // A failed next-page load keeps the list on screen and only shows a snackbar; a failed
            // reload replaces the list with the error layout and a reload button.
            if (!isReload) {
                Util.showSnackbar(OvertimeActivity.this, response.getMessage());
            } else {
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);
                txtError.setText(response.getMessage());
            }
        });
    }

    @OnClick(R.id.btn_add)
    public void addData() {
        // The null check comes first so the Integer is never unboxed while null.
        if (overtimeEntitle == null || overtimeEntitle == 0) {
            Util.showSnackbar(this, "You do not have permission to access this menu");
        } else {
            Intent x = new Intent(getApplicationContext(), AddOvertimeActivity.class);
            startActivityForResult(x, LAUNCH_ADD_OVERTIME);
        }
    }

    @Override
    public void back(View v) {
        super.onBackPressed();
    }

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
        }).trackingScreen("overtime_screen");

        overtimeEntitle = Hawk.get("entitle_overtime");
        token = Hawk.get("token");

        // ViewModelProvider returns the same OvertimeViewModel for this activity across
        // configuration changes; the factory hands it the application and the injected service.
        overtimeViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(OvertimeViewModel.class);
        // Observers are registered here, before onResume issues the first request.
        observableChanges();

        btnDashboard.setVisibility(View.VISIBLE);

        btnDashboard.setOnClickListener(view -> {
            Intent x = new Intent(this, OvertimeDashboardActivity.class);
            startActivity(x);
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(16, 0));

        adapter = new OvertimeAdapter(getApplicationContext(), this);
        adapter.setHasDetail(true);
        recyclerView.setAdapter(adapter);

        // Load the next page once the scroll view reaches its bottom
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // The last child's bottom minus the visible bottom edge; e.g. child bottom 2000, view
            // height 800, scrollY 1200 gives 0, meaning the end has been reached.
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
            int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()));
            if (diff == 0) {
                int currentPage = this.currentPage;
                int totalPage = this.totalPage;

                // With currentPage 2 and totalPage 3 page 3 is requested; at 3 of 3 nothing more
                // is loaded.
                if (totalPage > currentPage && !isWaiting) {
                    getData(false);
                }
            }
        });

        swipe.setOnRefreshListener(() -> getData(true));
        txtToolbarTitle.setText(MenuConfig.MENU_OVERTIME_NAME);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both child screens are handled alike: a "message" extra, when present, is shown as a
        // snackbar; a missing extra or missing intent shows nothing.
        if (requestCode == LAUNCH_ADD_OVERTIME && data != null) {
            String message = data.getStringExtra("message");
            if (message == null) return;
            Util.showSnackbar(this, message);
        } else if (requestCode == LAUNCH_DETAIL_OVERTIME && data != null) {
            String message = data.getStringExtra("message");
            if (message == null) return;
            Util.showSnackbar(this, message);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onEmpty() {
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No Overtime yet!");
    }

    @Override
    public void onClick(Overtime item) {
        // The tapped item travels as a Serializable extra under "overtime", and the detail screen
        // is opened for a result so its message can be shown on return.
        Intent x = new Intent(OvertimeActivity.this, DetailOvertimeActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("overtime", item);

        x.putExtras(bundle);

        startActivityForResult(x, LAUNCH_DETAIL_OVERTIME);
    }

    @Override
    public void onLongPress(Overtime overtime) {
    }

    @OnClick(R.id.btn_reload)
    public void reload() {
        getData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from the add or detail
        // screens, and also performs the first load after onCreate.
        getData(true);
    }
}
