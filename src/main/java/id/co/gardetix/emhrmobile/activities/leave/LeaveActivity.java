/*
 * Shows leave requests as a paged list, with a quota slider at the top, and loads them through
 * LeaveViewModel. getData starts a request and stores whether it is a reload in a field. The three
 * LiveData observers read that field to choose between a full-screen loading or error state and a
 * bottom spinner or snackbar. The page counters are set only from server responses, and the scroll
 * listener uses them together with isWaiting to request the next page once. Every resume reloads
 * page 1, so returning from the add or detail screen refreshes the list.
 */
package id.co.gardetix.emhrmobile.activities.leave;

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
import com.orhanobut.hawk.Hawk;
import com.smarteist.autoimageslider.SliderView;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.adapters.LeaveAdapter;
import id.co.gardetix.emhrmobile.adapters.LeaveSliderAdapter;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.EmployeeLeave;
import id.co.gardetix.emhrmobile.models.EmployeeLeaveResponse;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.FirebaseTrackingManager;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.LeaveViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LeaveActivity extends BaseActivity implements LeaveAdapter.OnItemClickListener {
    /**
     * Request codes that onActivityResult compares to tell which launched screen returned a
     * result.
     */
    private static final int LAUNCH_ADD_LEAVE = 88;
    private static final int LAUNCH_DETAIL_LEAVE = 89;
    @BindView(R.id.v_success)
    View successLayout;
    @BindView(R.id.v_error)
    View errorLayout;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @Inject
    public Service service;
    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.progress_circular)
    ProgressBar progressCircular;
    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;
    @BindView(R.id.slider)
    SliderView sliderView;
    LeaveAdapter adapter;
    LeaveSliderAdapter quotaAdapter;
    private LeaveViewModel leaveViewModel;
    /**
     * Both start at 1, so totalPage > currentPage is false and no next-page load can start before
     * the first response sets them from the server.
     */
    Integer currentPage = 1, totalPage = 1;
    String token;
    /**
     * Kind of the most recent request, read by all three observers; each getData call overwrites
     * it, so a response is handled according to the latest call's flag.
     */
    private boolean isReload;
    /**
     * True from the start of loading until loading ends; it keeps the scroll listener from sending
     * another next-page request while one is in flight.
     */
    boolean isWaiting = false;
    /**
     * Sent unchanged as the status filter on every request.
     */
    String status = "[1,2,3,4,5,6,7,8]";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave);
        // Views and dependencies are set up here; the first data load comes from onResume, which
        // the lifecycle runs after onCreate.
        init();
    }

    @OnClick(R.id.img_small_add)
    public void addData() {
        Intent i = new Intent(getApplicationContext(), AddLeaveActivity.class);
        startActivityForResult(i, LAUNCH_ADD_LEAVE);
    }

    @Override
    public void back(View v) {
        super.onBackPressed();
    }

    @OnClick(R.id.btn_reload)
    public void reload() {
        getData(true);
    }

    public void init() {
        // Binding must come first because every later step uses bound views, and injection must
        // come before the ViewModelFactory, which takes service.
        ButterKnife.bind(this);
        getDeps().inject(this);

        new FirebaseTrackingManager(LeaveActivity.this, new FirebaseTrackingManager.FirebaseTrackingListener() {
            @Override
            public void onSuccessTracking() {
                System.out.println("Tracking home success");
            }

            @Override
            public void onFailedTracking() {
                System.out.println("Tracking home failed");
            }
        }).trackingScreen("leave_screen");

        ArrayList<Object> list = new ArrayList<>();
        list.add(new Object());
        list.add(new Object());
        list.add(new Object());
        list.add(new Object());
        quotaAdapter = new LeaveSliderAdapter(this, list);
        sliderView.setSliderAdapter(quotaAdapter);
        sliderView.startAutoCycle();

        // Read once here and reused by every getData call.
        token = Hawk.get("token");
        leaveViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(),
                service)).get(LeaveViewModel.class);
        // Registered here, before onResume makes its first getData call, so the first response
        // already has observers.
        observableChanges();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(16, 0));
        adapter = new LeaveAdapter(this, this);
        adapter.setHasDetail(true);
        recyclerView.setAdapter(adapter);

        // Load the next page once the list is scrolled to the bottom
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
            // Zero when the bottom of the last child lines up with the bottom of the viewport:
            // e.g. child bottom 2400, height 1600 and scrollY 800 give 2400 - (1600 + 800) = 0.
            int diff = (view.getBottom() - (nestedScrollView.getHeight() +
                    nestedScrollView.getScrollY()));
            // Needs an exact zero, meaning fully scrolled to the bottom; totalPage > currentPage
            // stops paging at the last page, and isWaiting blocks a second request while one is
            // loading.
            if (diff == 0 && totalPage > currentPage && !isWaiting) {
                getData(false);
            }
        });

        // Pull to refresh restarts from page 1 with isReload set.
        swipe.setOnRefreshListener(() -> getData(true));
        txtToolbarTitle.setText(MenuConfig.MENU_LEAVE_NAME);
    }

    private void getData(boolean isReload) {
        this.isReload = isReload;
        // A reload asks for page 1; otherwise it asks for the page after the last one the server
        // reported, e.g. currentPage 2 requests page 3. currentPage itself changes only when the
        // response arrives.
        int page = isReload ? 1 : currentPage + 1;
        leaveViewModel.getEmployeeLeave(token, null, page, status);
    }

    private void observableChanges() {
        leaveViewModel.isLoading.observe(this, aBoolean -> {
            if (aBoolean) {
                errorLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                isWaiting = true;
                // The swipe spinner is hidden at once because the shimmer or the bottom progress
                // bar shows the loading instead.
                swipe.setRefreshing(false);
                // A reload hides the list behind the shimmer; a next-page load keeps the list
                // visible and shows the progress bar below it.
                if (isReload) {
                    recyclerView.setVisibility(View.GONE);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmer();
                } else {
                    progressCircular.setVisibility(View.VISIBLE);
                    // Posted so the scroll runs after the newly visible progress bar is laid out,
                    // which brings it into view.
                    nestedScrollView.post(() -> nestedScrollView.fullScroll(View.FOCUS_DOWN));
                }
            } else {
                // Clearing isWaiting lets the scroll listener request pages again.
                isWaiting = false;
                recyclerView.setVisibility(View.VISIBLE);
                progressCircular.setVisibility(View.GONE);
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });

        leaveViewModel.employeeLeave.observe(this, (EmployeeLeaveResponse response) -> {
            successLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            // Both counters come from the server, and they are what limits further paging.
            currentPage = response.getData().getCurrentPage();
            totalPage = response.getData().getTotalPage();
            List<EmployeeLeave> list = response.getData().getEmployeeLeaves();
            // Whether the response is page 1 decides between replacing the list and adding to it.
            adapter.setData(list, Util.compare(currentPage, 1));
        });

        leaveViewModel.errorMessage.observe(this, (BaseResponse response) -> {
            // A failed reload replaces the whole screen with the message and a reload button; a
            // failed next page keeps the loaded list and shows only a snackbar.
            if (isReload) {
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);
                txtError.setText(response.getMessage());
            } else {
                Util.showSnackbar(LeaveActivity.this, response.getMessage());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list after the add or detail screen closes.
        getData(true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onEmpty() {
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No Leave Request yet!");
    }

    @Override
    public void onClick(EmployeeLeave employeeLeave) {
        Intent i = new Intent(this, DetailLeaveActivity.class);
        Bundle b = new Bundle();
        // The leave is passed as a Serializable extra under the key "leave".
        b.putSerializable("leave", employeeLeave);
        i.putExtras(b);
        startActivityForResult(i, LAUNCH_DETAIL_LEAVE);
    }

    @Override
    public void onLongPress(EmployeeLeave employeeLeave) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both screens may return a "message" extra, which is shown as a snackbar. The result code
        // is not checked, and a missing intent or extra shows nothing. The list itself is
        // refreshed by onResume.
        if (requestCode == LAUNCH_ADD_LEAVE && data != null) {
            String message = data.getStringExtra("message");
            if (message == null) return;
            Util.showSnackbar(this, message);
        } else if (requestCode == LAUNCH_DETAIL_LEAVE && data != null) {
            String message = data.getStringExtra("message");
            if (message == null) return;
            Util.showSnackbar(this, message);
        }
    }
}
