/*
 * Shows a paged list of overtime statistics for the configured company, loaded through
 * OvertimeViewModel. init, run from onCreateView, sets today's date and the company, attaches
 * observers, fetches page 1, and installs swipe-to-refresh plus a scroll listener that asks for
 * the next page at the bottom of the NestedScrollView. The isReload flag set by getData is shared
 * with the observers: a reload replaces the list and uses the shimmer and error layout, while a
 * next page appends and shows only a spinner or a toast. The page counters from each reply and
 * isWaiting from the loading observer decide whether another page may be fetched.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.google.android.material.chip.ChipGroup;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.OvertimeDashboardAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetDetailVisitFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetVisitDashboardFilterFragment;
import id.co.gardetix.emhrmobile.models.OvertimeStatistic;
import id.co.gardetix.emhrmobile.models.Visit;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.OvertimeViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

public class OvertimeDashboardFragment extends BaseFragment implements OvertimeDashboardAdapter.OnItemClickListener {

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.success_layout)
    View successLayout;
    @BindView(R.id.error_layout)
    View errorLayout;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.progress_circular)
    ProgressBar progressCircular;
    @BindView(R.id.chip_group)
    ChipGroup chipGroup;
    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;

    @BindView(R.id.btn_reload)
    Button btnReload;
    @Inject
    Service service;


    /**
     * Read from Hawk once in init and reused for every page request.
     */
    String token;

    /**
     * Today's date as yyyy-MM-dd; onClick gives it to a visit that has no visit time.
     */
    String date;
    String startDate;
    String endDate;
    String date1;
    String date2;
    Calendar calendar;
    Calendar calendar1;
    Calendar calendar2;

    SimpleDateFormat formatter2;
    SimpleDateFormat formatter;

    /**
     * Kind of the latest request; the observers read it to choose between replacing the list with
     * a shimmer and appending with a spinner.
     */
    private boolean isReload;
    /**
     * Set from Config.getCompanyId() in init and sent with every request.
     */
    Integer companyID = null;
    Integer categoryId = null;
    Integer typeId = null;
    Integer branchId = null;
    String name = null;


    /**
     * Page counters from the last reply; starting both at 1 keeps the scroll listener from asking
     * for page 2 before the first reply arrives, since 1 > 1 is false.
     */
    Integer currentPage = 1;
    Integer totalPage = 1;

    OvertimeDashboardAdapter adapter;
    private OvertimeViewModel overtimeViewModel;

    BottomSheetDetailVisitFragment bottomSheetDetail;
    BottomSheetVisitDashboardFilterFragment bottomSheetFilter;

    /**
     * Every row loaded so far across pages: replaced on a reload, appended to on a next page.
     */
    List<OvertimeStatistic> itemVisit = new ArrayList<>();
    /**
     * True from loading start to loading end, so more bottom-of-scroll events in that span send no
     * second request.
     */
    boolean isWaiting = false;
    /**
     * Kept in a field so onDestroyView can remove it.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
    TreeMap<String, List<OvertimeStatistic>> visitItemHashmap;

    /**
     * A reload asks for page 1; otherwise the page after currentPage, so a currentPage of 2
     * requests page 3. The flag is stored before the request, so the observers see this request's
     * kind.
     */
    private void getData(boolean reload, Integer companyID) {
        isReload = reload;

        int pageInput = reload ? 1 : currentPage + 1;

        overtimeViewModel.getOvertimeDashboard(token, companyID, pageInput);

    }

    /**
     * Uses bound views and the injected service, so it runs after binding and injection. With no
     * activity attached it returns after setting the date and company, leaving no view model,
     * observers or listeners.
     */
    @SuppressLint("SimpleDateFormat")
    private void init() {
        calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        date = formatter.format(new Date());

        companyID = Config.getCompanyId();

        if (getActivity() == null) {
            return;
        }

        overtimeViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(OvertimeViewModel.class);

        observableChanges();
        token = Hawk.get("token");
        getData(true, companyID);

        swipe.setOnRefreshListener(() -> getData(true, companyID));

        adapter = new OvertimeDashboardAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Load the next page once the scroll view reaches its bottom
        scrollChangedListener = () -> {
            View childview = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
            // Zero means the last child's bottom sits exactly at the visible bottom: a child
            // bottom of 2000, height 800 and scrollY 1200 give 2000 - (800 + 1200) = 0.
            int bottomDetector = childview.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY());
            if (bottomDetector == 0) {
                // The response observer keeps the server's page counters, so a next page is asked
                // for only while one is left.
                if (totalPage > currentPage) {
                    if (!isWaiting) {
                        getData(false, companyID);
                    }
                }
            }
        };
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @SuppressLint("SetTextI18n")
    private void observableChanges() {
        overtimeViewModel.isLoading.observe(getViewLifecycleOwner(), aBoolean -> {
            // On a reload the list hides behind the shimmer; on a next page a spinner shows, and
            // the scroll to the bottom is posted so it runs after layout and brings the spinner
            // into view.
            if (aBoolean) {
                errorLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                isWaiting = true;
                swipe.setRefreshing(false);
                if (isReload) {
                    recyclerView.setVisibility(View.GONE);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmer();
                } else {
                    progressCircular.setVisibility(View.VISIBLE);
                    nestedScrollView.post(() -> nestedScrollView.fullScroll(NestedScrollView.FOCUS_DOWN));
                }
            } else {
                isWaiting = false;
                recyclerView.setVisibility(View.VISIBLE);
                progressCircular.setVisibility(View.GONE);
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });


        // The counters are taken from every reply before the list changes, so the scroll
        // listener's next check uses the latest page numbers.
        overtimeViewModel.overtimeDashboardResponse.observe(getViewLifecycleOwner(), response -> {
            currentPage = response.getData().getCurrentPage();
            totalPage = response.getData().getTotalPage();
            List<OvertimeStatistic> responseData = response.getData().getDashboard();

            if (!isReload) {
                itemVisit.addAll(responseData);
            } else {
                itemVisit = responseData;
            }
            // itemVisit already holds every page loaded (and is the adapter's own list after a
            // reload), so the adapter takes it whole instead of adding it to itself.
            adapter.setData(itemVisit, true);
            recyclerView.setAdapter(adapter);
        });

        // Only a non-empty message, and only while isSafe() holds, reaches the screen: a failed
        // next page just toasts and keeps the rows already loaded, while a failed reload switches
        // to the error layout with a reload button.
        overtimeViewModel.errorResponse.observe(getViewLifecycleOwner(), response -> {
            if (!isSafe()) return;
            if (response == null) return;
            if (TextUtils.isEmpty(response.getMessage())) return;

            if (!isReload) {
                Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                imgEmpty.setVisibility(View.GONE);
                txtError.setText(response.getMessage());
                btnReload.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * A visit with a null or empty visit time gets today's date on that same object before it goes
     * to the detail sheet with the "Admin" label; the sheet opens only while isSafe() holds.
     */
    @Override
    public void onClick(Visit visit, int position) {
        bottomSheetDetail = new BottomSheetDetailVisitFragment();

        if (visit.getVisitTime() == null || visit.getVisitTime().equals("")) {
            visit.setVisitTime(date);
        }

        bottomSheetDetail.setVisit(visit, "Admin");
        if (!isSafe()) return;

        Util.showBottomSheet(getActivity(), bottomSheetDetail);
    }

    /**
     * Binds views, injects the service and sets up Hawk before init, because init reads the token
     * and starts the first request.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard_overtime, container, false);
        ButterKnife.bind(this, view);
        getDeps().inject(this);

        if (getActivity() != null) {
            Hawk.init(getActivity()).build();
        }

        init();
        return view;
    }

    /**
     * Removes the scroll listener from the decor view's observer while that observer is still
     * alive, drops the reference, and then lets the superclass destroy the view.
     */
    @Override
    public void onDestroyView() {
        if (scrollChangedListener != null && nestedScrollView != null) {
            ViewTreeObserver observer = requireActivity().getWindow().getDecorView().getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnScrollChangedListener(scrollChangedListener);
            }
            scrollChangedListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Shows the error layout in its empty form: image visible, reload button hidden, fixed text.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onEmpty() {
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        txtError.setText("No Overtime Summary Found!");
        btnReload.setVisibility(View.GONE);
    }

    /**
     * Bound by ButterKnife to the reload button; starts over from page 1 with the shimmer.
     */
    @OnClick(R.id.btn_reload)
    public void reload() {
        getData(true, companyID);
    }

}
