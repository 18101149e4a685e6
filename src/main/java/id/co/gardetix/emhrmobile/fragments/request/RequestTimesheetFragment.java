/*
 * Shows a paged list of timesheets with pull-to-refresh, a reload button, and a bottom sheet of
 * the tapped timesheet's items. onCreateView binds the views, injects the Service and runs init,
 * which builds the TimesheetViewModel, attaches the observers and loads page 1. Paging comes from
 * a listener on the scroll view's ViewTreeObserver, which calls getData(false) at the bottom of
 * the scroll. getData records whether each load is a reload, so the observers can choose between
 * shimmer and spinner, and between error screen and snackbar. currentPage, totalPage and isWaiting
 * are shared between the observers and that scroll listener.
 */
package id.co.gardetix.emhrmobile.fragments.request;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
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
import id.co.gardetix.emhrmobile.adapters.TimesheetAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetTimesheetApprovalHistoryFragment;
import id.co.gardetix.emhrmobile.fragments.BaseFragment;
import id.co.gardetix.emhrmobile.interfaces.WaitingRequestChangeListener;
import id.co.gardetix.emhrmobile.models.Timesheet;
import id.co.gardetix.emhrmobile.models.TimesheetItem;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.TimesheetViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

public class RequestTimesheetFragment extends BaseFragment implements TimesheetAdapter.OnItemClickListener {
    public RequestTimesheetFragment() {
    }

    /**
     * Created in init; each response page reaches the list through setData.
     */
    TimesheetAdapter adapter;

    @Inject
    public Service service;

    /**
     * Read from Hawk under "token" in init and sent with every page request.
     */
    String token;
    /**
     * Last page number the server returned; both counters start at 1, are overwritten by each
     * response, and are compared by the scroll listener.
     */
    Integer currentPage = 1;
    Integer totalPage = 1;
    /**
     * True while loading; the scroll listener checks it so it does not start a second request
     * while one is running.
     */
    boolean isWaiting = false;
    /**
     * Passed unchanged as the status filter of each request.
     */
    String status = "[1]";
    /**
     * Set only by setListener; the response observer reports the total count to it together with
     * tabPos.
     */
    private WaitingRequestChangeListener listener;
    private int tabPos;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.layout_error)
    View errorLayout;
    @BindView(R.id.layout_success)
    View successLayout;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.img_error)
    ImageView imgEmpty;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.progress_circular)
    ProgressBar progressCircular;
    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;
    /**
     * Tells whether the latest getData call was a reload; the observers read it when events
     * arrive.
     */
    private boolean isReload;
    /**
     * Kept so onDestroyView can pass the same instance to removeOnScrollChangedListener.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener;

    private TimesheetViewModel timesheetViewModel;

    /**
     * A single sheet instance reused for every tap; onClick refills its items before showing it.
     */
    BottomSheetTimesheetApprovalHistoryFragment bottomSheetApproval;

    /**
     * Reload always asks for page 1; otherwise it asks for currentPage + 1, e.g. page 3 after page
     * 2 of 5. The flag tells the observers whether to show the shimmer or the bottom spinner, and
     * how to show an error.
     */
    private void getData(boolean isReload) {
        this.isReload = isReload;
        Integer page = currentPage;
        if (!isReload)
            page++;
        else
            page = 1;

        // The results come back through the LiveData observed in observableChanges, not as a
        // return value.
        timesheetViewModel.getTimesheets(token, null, page, status);
    }

    private void observableChanges() {
        // Observed with the view lifecycle, so these callbacks stop once the view is destroyed.
        timesheetViewModel.isLoading.observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading) {
                errorLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                isWaiting = true;
                // The refresh indicator is dropped at once; the shimmer or the spinner shows
                // progress instead.
                swipe.setRefreshing(false);
                // A reload hides the list behind the shimmer; a next-page load keeps the rows and
                // shows the spinner below them.
                if (isReload) {
                    recyclerView.setVisibility(View.GONE);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmer();
                } else {
                    progressCircular.setVisibility(View.VISIBLE);
                    // post waits until after layout, so the scroll reaches the newly shown
                    // spinner.
                    nestedScrollView.post(() -> nestedScrollView.fullScroll(View.FOCUS_DOWN));
                }
            } else {
                // Clearing isWaiting lets the scroll listener request the next page again.
                isWaiting = false;
                recyclerView.setVisibility(View.VISIBLE);
                progressCircular.setVisibility(View.GONE);
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });

        // Page numbers come from the server response. setData replaces the list with a page 1
        // response and appends to it otherwise.
        timesheetViewModel.timesheet.observe(getViewLifecycleOwner(), body -> {
            successLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);

            currentPage = body.getData().getCurrentPage();
            totalPage = body.getData().getTotalPage();

            List<Timesheet> timesheets = body.getData().getTimesheets();
            adapter.setData(timesheets, Util.compare(currentPage, 1));

            // Sends the total count with MENU_TIMESHEET and tabPos.
            if (this.listener != null)
                this.listener.onWaitingRequestChanged(MenuConfig.MENU_TIMESHEET, tabPos, body.getData().getTotalData());
        });

        timesheetViewModel.errorMessage.observe(getViewLifecycleOwner(), message -> {
            // A failed reload replaces the list with the error screen and its reload button; a
            // failed next page keeps the rows and shows a snackbar. With no activity there is
            // nothing to show a snackbar on, so the error screen is used.
            if (isReload || getActivity() == null) {
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);

                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);
                txtError.setText(message.getMessage());
            } else {
                Util.showSnackbar((AppCompatActivity) getActivity(), message.getMessage());
            }
        });
    }

    public void init() {
        // The token is read before the activity check, so it is set even when init returns early.
        token = Hawk.get("token");
        if (getActivity() == null) return;

        // Scoped to this fragment; there is no Application for the factory without an activity,
        // hence the check above.
        timesheetViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(TimesheetViewModel.class);

        // Observers are attached before the first getData call, so its events are not missed.
        observableChanges();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(16, 0));
        adapter = new TimesheetAdapter(getContext(), this);
        adapter.setHasDetail(false);
        recyclerView.setAdapter(adapter);
        // load the next page once the scroll view reaches its bottom
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener = () -> {
            // Gap between the last child's bottom and the visible bottom; e.g. a child bottom of
            // 2400, height 800 and scrollY 1600 give 0, so a page loads only when scrolled exactly
            // to the end, more pages remain and no load is running.
            if (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getBottom()
                    - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()) == 0 && totalPage > currentPage && !isWaiting) {
                getData(false);
            }
        });

        // Created once and reused for every tapped timesheet.
        bottomSheetApproval = new BottomSheetTimesheetApprovalHistoryFragment();

        // Pull-to-refresh restarts from page 1.
        swipe.setOnRefreshListener(() -> getData(true));
        // The first load is a reload, so it shows the shimmer.
        getData(true);
    }

    @Override
    public void onClick(Timesheet item) {
        // The tapped timesheet's items replace whatever the shared sheet showed before.
        List<TimesheetItem> items = item.getTimesheetItems();
        bottomSheetApproval.setItems(items);
        // Showing a fragment that is already added throws, so a tap while the sheet is open does
        // nothing.
        if (!bottomSheetApproval.isAdded() && getActivity() != null)
            bottomSheetApproval.show(getActivity().getSupportFragmentManager(), bottomSheetApproval.getTag());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View output = inflater.inflate(R.layout.fragment_request_overtime, container, false);
        ButterKnife.bind(this, output);
        if (getActivity() != null) {
            // Hawk is set up here, before init reads the token from it.
            Hawk.init(this.getActivity()).build();
        }
        // Must run before init, which passes service to the ViewModelFactory.
        getDeps().inject(this);
        init();
        return output;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The scroll listener sits on the window's observer, which outlives this view.
        requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
    }

    @Override
    public void onLongPress(Timesheet item) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onEmpty() {
        // Empty state: the error layout with the image and a fixed message, and no reload button.
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);

        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No Timesheet yet!");
    }

    @OnClick(R.id.btn_reload)
    public void reload() {
        getData(true);
    }

    public void setListener(WaitingRequestChangeListener listener, int tabPos) {
        // The listener may stay null; the response observer checks for that before calling it.
        this.listener = listener;
        this.tabPos = tabPos;
    }
}
