/*
 * Shows an admin dashboard of visits: summary counts, a date heading, and a list of visits grouped
 * by day, loaded page by page through a VisitViewModel. onCreateView binds views, injects the
 * Service and calls init. init sets the date range to today, creates the view model, subscribes to
 * its loading, response and error streams, and requests page 1. Reaching the bottom of the scroll
 * view fetches the next page. The filter sheet, swipe-to-refresh and the reload button all restart
 * from page 1 with the current filter fields. isReload decides whether loading shows a shimmer or
 * a bottom spinner, and whether an error fills the screen or only raises a toast.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import id.co.gardetix.emhrmobile.adapters.VisitDashboardAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetDetailVisitFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetVisitDashboardFilterFragment;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.Visit;
import id.co.gardetix.emhrmobile.models.VisitAdminStatistic;
import id.co.gardetix.emhrmobile.models.VisitDashboardResponse;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;
import id.co.gardetix.emhrmobile.view_model.VisitViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.inject.Inject;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.TextStyle;

/**
 * Acts as both the adapter's item-click listener and the filter sheet's callback, so both report
 * back to this fragment.
 */
public class VisitDashboardFragment extends BaseFragment implements VisitDashboardAdapter.OnItemClickListener, BottomSheetVisitDashboardFilterFragment.FilterCallback {
    @Inject
    Service service;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollView;

    @BindView(R.id.txt_num_visit)
    TextView txtNumVisit;

    @BindView(R.id.txt_num_branch)
    TextView txtNumBranch;

    @BindView(R.id.txt_num_user)
    TextView txtNumUser;

    @BindView(R.id.txt_num_activity)
    TextView txtNumActivity;

    @BindView(R.id.txt_date)
    TextView txtDate;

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

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.progress_circular)
    ProgressBar progressCircular;

    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;

    @BindView(R.id.chip_group)
    ChipGroup chipGroup;

    @BindView(R.id.btn_filter)
    Button btnFilter;

    /**
     * Created in init only when the fragment has an activity. The observers and getData assume it
     * exists.
     */
    private VisitViewModel visitViewModel;

    String token;
    String startDateLabel, endDateLabel;

    /**
     * Null filter values are passed to the request unchanged. onApply replaces every one of them
     * together.
     */
    Integer companyID = null;
    Integer categoryId = null;
    Integer typeId = null;
    Integer branchId = null;
    String startDate, endDate;
    String name = null;

    Calendar calendar;
    SimpleDateFormat formatter, formatter2;

    VisitDashboardAdapter adapter;

    /**
     * Both come from the latest response and decide whether another page may be requested.
     * Starting at 1 means no next page is fetched before the first response arrives.
     */
    Integer currentPage = 1;
    Integer totalPage = 1;

    /**
     * Visits from all loaded pages. It is replaced on a page 1 response and extended on later
     * pages.
     */
    List<Visit> itemVisit = new ArrayList<>();

    /**
     * Today's date as yyyy-MM-dd, used to fill a missing visit time when a detail sheet opens.
     */
    String date;
    Calendar startCalendar;
    Calendar endCalendar;

    BottomSheetVisitDashboardFilterFragment bottomSheetFilter;
    BottomSheetDetailVisitFragment bottomSheetDetail;

    /**
     * Visits keyed by yyyy-MM-dd day string in descending key order, so the latest day comes
     * first.
     */
    TreeMap<String, List<Visit>> visitItemHashmap;

    /**
     * Set by each getData call and read by the observers to choose how loading and errors are
     * shown.
     */
    private boolean isReload;
    /**
     * True while a request is in flight. It stops the scroll listener from starting another page
     * request.
     */
    boolean isWaiting = false;

    @Override
    public void onError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onEmpty() {
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        txtError.setText("No Visit Found!");
        btnReload.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    private void observableChanges() {
        visitViewModel.isLoading.observe(getViewLifecycleOwner(), isLoading -> {
            // When loading starts, any earlier error is hidden and the swipe spinner is stopped,
            // because the shimmer or the bottom spinner takes over.
            if (isLoading) {
                errorLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                isWaiting = true;
                swipe.setRefreshing(false);
                // A reload hides the list behind the shimmer. A next-page load keeps the list
                // visible and scrolls to the end so the spinner below it can be seen. The scroll
                // is posted so it runs after the visibility change is laid out.
                if (isReload) {
                    recyclerView.setVisibility(View.GONE);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmer();
                } else {
                    progressCircular.setVisibility(View.VISIBLE);
                    nestedScrollView.post(() -> nestedScrollView.fullScroll(NestedScrollView.FOCUS_DOWN));
                }
            } else {
                // When loading ends, the list is restored and both indicators are hidden,
                // whichever one was in use.
                isWaiting = false;
                recyclerView.setVisibility(View.VISIBLE);
                progressCircular.setVisibility(View.GONE);
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });

        visitViewModel.visitDashboardResponse.observe(getViewLifecycleOwner(), visitDashboardResponse -> {
            // Page numbers come from the server, so the scroll listener compares against the
            // server's totals.
            currentPage = visitDashboardResponse.getData().getCurrentPage();
            totalPage = visitDashboardResponse.getData().getTotalPage();
            List<Visit> planList = visitDashboardResponse.getData().getVisitList();

            // A page append adds to the existing list, while a page 1 response replaces it with
            // the first page.
            if (!Util.compare(currentPage, 1))
                itemVisit.addAll(planList);
            else
                itemVisit = planList;

            // The grouping is rebuilt from the whole accumulated list each time, not only from the
            // new page.
            visitItemHashmap = groupDataIntoHashMap(itemVisit);
            adapter.setData(itemVisit, Util.compare(currentPage, 1), visitItemHashmap);
            recyclerView.setAdapter(adapter);

            // Each counter is set only when its value is present, so a missing value leaves the
            // previous text on screen.
            VisitAdminStatistic statistic = visitDashboardResponse.getData().getStatistic();
            if (statistic != null) {
                if (statistic.getTotalData() != null)
                    txtNumVisit.setText(statistic.getTotalData() + "");
                if (statistic.getVisitBranch() != null)
                    txtNumBranch.setText(statistic.getVisitBranch() + "");
                if (statistic.getVisitUser() != null)
                    txtNumUser.setText(statistic.getVisitUser() + "");
                if (statistic.getVisitActivity() != null)
                    txtNumActivity.setText(statistic.getVisitActivity() + "");
            }
        });

        visitViewModel.errorResponse.observe(getViewLifecycleOwner(), this::showErrorResponse);
    }

    @SuppressLint("SetTextI18n")
    private void showErrorResponse(BaseResponse response) {
        // An error without a message gives no feedback at all. A failed next-page load only shows
        // a toast, so the loaded list stays visible. A failed reload replaces the content with the
        // message and a reload button.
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
    }

    private void getData(boolean isReload, Integer companyId) {
        // Stored before the request so the observers triggered by it see the current mode.
        this.isReload = isReload;
        // Example: with currentPage 2, a scroll load asks for page 3, while any reload asks for
        // page 1 whatever currentPage is.
        int page = isReload ? 1 : currentPage + 1;
        visitViewModel.getVisitDashboard(token, companyId, startDate, endDate, categoryId, typeId, branchId, name, page);
    }

    /**
     * Copies the map into a TreeMap, which orders the day keys ascending by string comparison. The
     * same list objects are reused, not copied.
     */
    public static TreeMap<String, List<Visit>> getDataInSortedForm(HashMap<String, List<Visit>> m) {
        TreeMap<String, List<Visit>> tree = new TreeMap<>();
        for (Map.Entry<String, List<Visit>> entry : m.entrySet()) {
            tree.put(entry.getKey(), entry.getValue());
        }
        return tree;
    }

    /**
     * Re-sorts by reverse natural order. Zero-padded yyyy-MM-dd strings sort in date order, so the
     * latest day ends up first.
     */
    public static TreeMap<String, List<Visit>> printDataInDescendingOrder(TreeMap<String, List<Visit>> items) {
        TreeMap<String, List<Visit>> tm = new TreeMap<>(Collections.reverseOrder());
        tm.putAll(items);
        return tm;
    }

    private TreeMap<String, List<Visit>> groupDataIntoHashMap(List<Visit> visits) {
        HashMap<String, List<Visit>> groupedHashMap = new HashMap<>();
        for (Visit visit : visits) {
            // Each visit time is reduced to its day by parsing it and formatting it again as
            // yyyy-MM-dd. Visits with the same key share one list and keep their input order.
            String hashMapKey = Util.transformDate(visit.getVisitTime(), "yyyy-MM-dd", "yyyy-MM-dd");
            if (groupedHashMap.containsKey(hashMapKey)) {
                Objects.requireNonNull(groupedHashMap.get(hashMapKey)).add(visit);
            } else {
                List<Visit> list = new ArrayList<>();
                list.add(visit);
                groupedHashMap.put(hashMapKey, list);
            }
        }
        TreeMap<String, List<Visit>> tree = getDataInSortedForm(groupedHashMap);
        return printDataInDescendingOrder(tree);
    }

    @SuppressLint({"SimpleDateFormat", "SetTextI18n"})
    private void init() {
        calendar = Calendar.getInstance();
        Date today = new Date();
        calendar.setTime(today);
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        date = formatter.format(new Date());
        companyID = Config.getCompanyId();

        // The filter sheet is created once and reused, so filter() refreshes its parameters before
        // each showing.
        bottomSheetFilter = new BottomSheetVisitDashboardFilterFragment();
        bottomSheetFilter.setCallback(this);

        Date now = new Date();

        startCalendar = Calendar.getInstance(TimeZone.getDefault());
        startCalendar.setTime(now);
        endCalendar = Calendar.getInstance(TimeZone.getDefault());
        endCalendar.setTime(now);

        // Start and end default to the same day, so printDate first shows a single weekday
        // heading.
        startDate = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID"))
                .format(startCalendar.getTime());
        endDate = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID"))
                .format(endCalendar.getTime());

        printDate();

        // Without an activity, init stops here: no view model, no request, no scroll or refresh
        // listener, and adapter stays null.
        if (getActivity() == null) return;
        visitViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(VisitViewModel.class);
        observableChanges();

        token = Hawk.get("token");

        getData(true, companyID);
        // The lambda reads companyID when the refresh happens, so a company chosen later in the
        // filter is used.
        swipe.setOnRefreshListener(() -> getData(true, companyID));

        adapter = new VisitDashboardAdapter(getContext(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Load the next page once the scroll view reaches its bottom
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The last child's bottom minus the visible bottom edge is the scroll distance still
            // left, and it equals 0 only when fully scrolled down. Example: child bottom 2400,
            // height 800 and scrollY 1600 give 0, which triggers the check below.
            if ((nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getBottom()
                    - (nestedScrollView.getHeight() + nestedScrollView.getScrollY())) == 0) {

                // Requests more only if the server reported further pages and no request is
                // pending, so repeated scroll events at the bottom do not stack requests.
                if (totalPage > currentPage && !isWaiting) {
                    getData(false, companyID);
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void printDate() {
        // Both ends become dd MMMM yyyy labels. Equal labels mean a single-day range, shown with
        // its English weekday name in front. Otherwise the heading reads start - end.
        startDateLabel = Util.transformDate(startDate, "yyyy-MM-dd", "dd MMMM yyyy");
        endDateLabel = Util.transformDate(endDate, "yyyy-MM-dd", "dd MMMM yyyy");

        if (startDateLabel.equals(endDateLabel)) {
            LocalDate localDate = LocalDate.parse(startDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            DayOfWeek dayOfWeek = localDate.getDayOfWeek();

            String dayOfWeekString = dayOfWeek.getDisplayName(TextStyle.FULL, Locale.ENGLISH);
            txtDate.setText(dayOfWeekString + ", " + startDateLabel);
        } else {
            txtDate.setText(startDateLabel + " - " + endDateLabel);
        }
    }

    @OnClick(R.id.btn_filter)
    public void filter() {
        // Pushes the current filter values into the reused sheet so it opens with the active
        // selection.
        bottomSheetFilter.setFilterParam(companyID, startDate, endDate, categoryId, typeId, branchId);
        if (isSafe()) Util.showBottomSheet(getActivity(), bottomSheetFilter);
    }

    /**
     * Replaces the date range and every filter with the sheet's values, updates the heading, then
     * reloads from page 1.
     */
    @Override
    public void onApply(Integer companyID, String startDate, String endDate, Integer categoryId, Integer typeId, Integer branchId, String name, int totalFilter) {
        this.startDate = startDate;
        this.endDate = endDate;
        printDate();

        this.companyID = companyID;
        this.categoryId = categoryId;
        this.typeId = typeId;
        this.branchId = branchId;
        this.name = name;

        getData(true, companyID);
    }

    @Override
    public void onClick(Visit visit, int position) {
        // A new detail sheet is built for every click.
        bottomSheetDetail = new BottomSheetDetailVisitFragment();
        // A visit without a time gets today's date. This changes the Visit object held in the list
        // too, not only what the sheet shows.
        if (visit.getVisitTime() == null || visit.getVisitTime().equals("")) {
            visit.setVisitTime(date);
        }
        bottomSheetDetail.setVisit(visit, "Admin");
        if (isSafe()) Util.showBottomSheet(getActivity(), bottomSheetDetail);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard_visit, container, false);
        ButterKnife.bind(this, view);
        // Injection must come after binding and before init, because init passes service into the
        // view model factory.
        getDeps().inject(this);
        if (getActivity() != null) {
            Hawk.init(getActivity()).build();
        }
        init();
        return view;
    }

    @OnClick(R.id.btn_reload)
    public void reload() {
        // Retries from page 1 with the current filters, so the error layout's button leads back to
        // the full-screen loading path.
        getData(true, companyID);
    }

}
