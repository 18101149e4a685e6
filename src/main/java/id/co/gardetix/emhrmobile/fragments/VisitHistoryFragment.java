/*
 * Shows a user's visits as a paged list grouped by day, with counts for today, this week and this
 * month and a date-range filter. init sets up the view model, the scroll and swipe listeners and a
 * default range of the last seven days, then getData asks the view model for a page, and observers
 * on its loading, response and failure streams update the screen. A page 1 response replaces the
 * list, later pages are appended, and on each response the whole list is regrouped into a date map
 * with the newest day first. The filter sheet calls back onApply, tapping a visit opens a detail
 * sheet, and isReload, set by getData, tells the observers which kind of load is running.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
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
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.VisitHistoryAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetDetailVisitFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetVisitHistoryFilterFragment;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.ListItem;
import id.co.gardetix.emhrmobile.models.Visit;
import id.co.gardetix.emhrmobile.models.VisitHistoryResponse;
import id.co.gardetix.emhrmobile.models.VisitStatistic;
import id.co.gardetix.emhrmobile.network.Service;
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
import java.util.Objects;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.inject.Inject;

public class VisitHistoryFragment extends BaseFragment implements
        BottomSheetVisitHistoryFilterFragment.FilterCallback,
        VisitHistoryAdapter.OnItemClickListener {

    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.success_layout)
    View successLayout;

    @BindView(R.id.txt_num_visit_today)
    TextView txtNumVisitToday;
    @BindView(R.id.txt_num_visit_this_week)
    TextView txtNumVisitWeek;
    @BindView(R.id.txt_num_visit_this_month)
    TextView txtNumVisitMonth;
    @BindView(R.id.txt_date_range)
    TextView txtDateRange;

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

    /**
     * Read from Hawk under "token" in init and sent with every history request.
     */
    String token;
    /**
     * Both are taken from the last response, and the scroll listener asks for more only while
     * totalPage > currentPage, so starting both at 1 means no paging happens before the first
     * response.
     */
    Integer currentPage = 1, totalPage = 1;

    BottomSheetDetailVisitFragment bottomSheetDetailVisit;
    BottomSheetVisitHistoryFilterFragment bottomSheetFilter;

    String date1, date2;
    String startDate, endDate;
    Integer branchId, categoryId;
    VisitHistoryAdapter adapter;
    boolean isSwipe;
    private boolean isReload;
    /**
     * True from the view model reporting loading until it reports done, so the scroll listener
     * cannot send a second page request while one is still running.
     */
    boolean isWaiting = false;
    Calendar calendar1, calendar2;
    private VisitViewModel visitViewModel;

    List<ListItem> consolidatedList = new ArrayList<>();
    /**
     * Every visit received so far, across all pages; it is regrouped in full on each response.
     */
    List<Visit> itemsVisit = new ArrayList<>();

    private String mergeDate;

    /**
     * A reload always asks for page 1; otherwise it asks for the page after the last one received.
     * isReload is kept in a field because the observers read it later to choose between the
     * shimmer and the bottom spinner, and how to show an error.
     */
    private void getData(boolean isReload) {

        this.isReload = isReload;

        Integer page = 1;

        if (!isReload) {
            page = currentPage + 1;
        }

        visitViewModel.getVisitHistory(token, startDate, endDate, branchId, categoryId, page);

    }

    /*
     * Method to maintain sorted order
     * of keys in a HashMap
     *
     */
    public static TreeMap<String, List<Visit>> getDataInSortedForm(HashMap<String, List<Visit>> map, String dateFormat) {
        // A TreeMap in natural String order works here because the keys are yyyy-MM-dd texts,
        // whose fixed-width fields run from year down to day, so text order matches date order.
        TreeMap<String, List<Visit>> sortedMap = new TreeMap<>();

        // copies all data from hashmap into treemap
        sortedMap.putAll(map);

        return sortedMap;
    }

    /**
     * Buckets visits by the day of their visit time and returns the days newest first, while
     * visits inside a day keep their list order; e.g. visits at 09:00 and 14:00 on one day plus
     * one on the day before give two keys, the later day first holding both of its visits.
     */
    private TreeMap<String, List<Visit>> groupDataIntoHashMap(List<Visit> listOfAllDates) {

        HashMap<String, List<Visit>> groupedHashMap = new HashMap<>();

        for (Visit item : listOfAllDates) {

            // Cutting the visit time down to yyyy-MM-dd makes all visits on the same calendar day
            // share one list.
            String hashMapKey = Util.transformDate(item.getVisitTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");

            if (groupedHashMap.containsKey(hashMapKey)) {
                // The key is already in the HashMap; add the pojo object
                // against the existing key.
                Objects.requireNonNull(groupedHashMap.get(hashMapKey)).add(item);
            } else {
                // The key is not there in the HashMap; create a new key-value pair
                List<Visit> list = new ArrayList<>();
                list.add(item);
                groupedHashMap.put(hashMapKey, list);
            }
        }

        TreeMap<String, List<Visit>> result = getDataInSortedForm(groupedHashMap, "yyyy-MM-dd");

        return printDataInDescendingOrder(result, "yyyy-MM-dd");
    }

    /**
     * Must run after the views are bound and service is injected, because it passes service to the
     * view model factory and uses the bound views; it returns before any listener or request is
     * set up when the fragment has no activity.
     */
    private void init() {

        token = Hawk.get("token");

        if (getActivity() == null) return;

        visitViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(VisitViewModel.class);
        // Observers are attached before the first getData so the first loading and response events
        // are caught.
        observableChanges();
        adapter = new VisitHistoryAdapter(getActivity(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // diff is the gap between the bottom of the scroll content and the bottom of the
            // visible area; e.g. content bottom 2000, height 800 and scrollY 1200 give 0, so the
            // end is reached and the next page is requested.
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
            int diff = view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY());

            if ((diff == 0) && (totalPage > currentPage) && !isWaiting) {
                isSwipe = false;
                getData(false);
            }
        });

        // Pull-to-refresh reloads from page 1 with the current filter.
        swipe.setOnRefreshListener(() -> {
            isSwipe = true;
            getData(true);
        });

        bottomSheetFilter = new BottomSheetVisitHistoryFilterFragment();
        bottomSheetFilter.setCallback(this);

        // get date today and subtract to 7 days
        Date date = new Date();

        // Default filter runs from seven days before now to now, both written as yyyy-MM-dd, the
        // form sent in the request and read by printDate.
        calendar1 = Calendar.getInstance(TimeZone.getDefault());
        calendar1.setTime(date);
        calendar1.add(Calendar.DAY_OF_MONTH, -7);

        calendar2 = Calendar.getInstance(TimeZone.getDefault());
        calendar2.setTime(date);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID"));

        startDate = simpleDateFormat.format(calendar1.getTime());
        endDate = simpleDateFormat.format(calendar2.getTime());

        // The range label is set before the first load so it matches what is requested.
        printDate();

        getData(true);

    }

    @SuppressLint("SetTextI18n")
    private void observableChanges() {

        visitViewModel.isLoading.observe(getViewLifecycleOwner(), isLoading -> {
            // While loading, the content layout replaces any error layout, and the swipe spinner
            // is stopped at once because the shimmer or the bottom spinner takes over.
            if (isLoading) {

                errorLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);

                isWaiting = true;

                swipe.setRefreshing(false);

                // A reload hides the list behind the shimmer; a next-page load keeps the list
                // visible and shows the bottom spinner instead.
                if (isReload) {
                    recyclerView.setVisibility(View.GONE);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmer();
                } else {
                    progressCircular.setVisibility(View.VISIBLE);
                    // Posted so the scroll runs after the spinner's visibility change is laid out,
                    // bringing the spinner into view.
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

        visitViewModel.visitHistoryResponse.observe(getViewLifecycleOwner(), (VisitHistoryResponse visitHistoryResponse) -> {

            // Paging state follows the page the server returned rather than the one requested, so
            // the next scroll request asks for that page + 1.
            currentPage = visitHistoryResponse.getData().getCurrentPage();
            totalPage = visitHistoryResponse.getData().getTotalPage();
            List<Visit> visitList = visitHistoryResponse.getData().getVisitList();

            VisitStatistic visitStatistic = visitHistoryResponse.getData().getVisitStatistic();
            Integer visitToday = visitStatistic.getVisitToday();
            Integer visitWeek = visitStatistic.getVisitWeek();
            Integer visitMonth = visitStatistic.getVisitMonth();

            if (!Util.compare(currentPage, 1)) {
                // A further page is appended to what is shown. A page 1 response replaces the list
                // with the response's own list object, so a later append also adds to that object.
                itemsVisit.addAll(visitList);
            } else {
                itemsVisit = visitList;
            }

            // The whole accumulated list is regrouped, not only the new page, so a day split
            // across two pages ends up in one group.
            groupedHashMap = groupDataIntoHashMap(itemsVisit);

            adapter.setData(itemsVisit, Util.compare(currentPage, 1), groupedHashMap);

            recyclerView.setAdapter(adapter);

            txtNumVisitToday.setText("" + visitToday);
            txtNumVisitWeek.setText("" + visitWeek);
            txtNumVisitMonth.setText("" + visitMonth);

        });

        visitViewModel.onFailureHistory.observe(getViewLifecycleOwner(), (BaseResponse baseResponse) -> {

            if (!isSafe()) return;

            // A failed next page only shows a toast and keeps the list; a failed reload replaces
            // the content with the error layout, the message and the reload button, with the empty
            // image hidden.
            if (!isReload) {
                Toast.makeText(getActivity(), baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
            } else {

                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);

                imgEmpty.setVisibility(View.GONE);
                txtError.setText(baseResponse.getMessage());
                btnReload.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Latest date-to-visits grouping, newest day first, handed to the adapter together with
     * itemsVisit.
     */
    TreeMap<String, List<Visit>> groupedHashMap;

    public static TreeMap<String, List<Visit>> printDataInDescendingOrder(TreeMap<String,
            List<Visit>> groupedHashMap, String dateFormat) {
        System.out.println("Data in descending order: ");

        // Collections.reverseOrder flips the text order, so the latest yyyy-MM-dd key comes first.
        TreeMap<String, List<Visit>> reverse = new TreeMap<>(Collections.reverseOrder());
        reverse.putAll(groupedHashMap);

        return reverse;
    }

    @SuppressLint("SetTextI18n")
    private void printDate() {
        // Shows the range as d/M/yyyy, which drops the leading zeros of day and month.
        date1 = Util.transformDate(startDate, "yyyy-MM-dd", "d/M/yyyy");
        date2 = Util.transformDate(endDate, "yyyy-MM-dd", "d/M/yyyy");
        txtDateRange.setText(date1 + " - " + date2);
    }

    @OnClick(R.id.btn_filter)
    public void filter() {
        // The sheet gets the current filter each time, so it opens showing the values in use.
        bottomSheetFilter.setFilterParam(startDate, endDate, branchId, categoryId);

        // The isAdded check keeps a second tap from showing the same sheet instance again while it
        // is open.
        if (!bottomSheetFilter.isAdded() && getActivity() != null) {
            bottomSheetFilter.show(getActivity().getSupportFragmentManager(), bottomSheetFilter.getTag());
        }
    }

    @Override
    public void onApply(String startDate, String endDate, Integer branchId, Integer categoryId, int page) {

        mergeDate = this.startDate + this.endDate;
        System.out.println("Merge Date 1" + mergeDate);

        // All four filter values are replaced, then the range label is redrawn and data reloads
        // from page 1, so the first filtered page replaces the old list.
        this.startDate = startDate;
        this.endDate = endDate;
        this.branchId = branchId;
        this.categoryId = categoryId;

        isSwipe = false;

        String newMergeDate = startDate + endDate;
        System.out.println("Merge Date 2" + newMergeDate);

        printDate();

        getData(true);
    }

    @Override
    public void onClick(Visit visit) {
        // A new sheet is made for each tap, carrying the tapped visit and the label "User".
        bottomSheetDetailVisit = new BottomSheetDetailVisitFragment();
        bottomSheetDetailVisit.setVisit(visit, "User");

        if (!bottomSheetDetailVisit.isAdded() && getActivity() != null) {
            bottomSheetDetailVisit.show(getActivity().getSupportFragmentManager(), bottomSheetDetailVisit.getTag());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_history_visit, container, false);
        // Order matters: views are bound first, Hawk is set up before init reads the token, and
        // injection runs before init, which hands service to the view model factory.
        ButterKnife.bind(this, view);

        if (getActivity() != null) {
            Hawk.init(getActivity()).build();
        }

        getDeps().inject(this);

        init();

        return view;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onEmpty() {

        // Empty state shows the error layout with the empty image and fixed text, and no reload
        // button.
        errorLayout.setVisibility(View.VISIBLE);

        imgEmpty.setVisibility(View.VISIBLE);
        txtError.setText("No Data Found!");
        btnReload.setVisibility(View.GONE);

    }

    @Override
    public void onError(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btn_reload)
    public void reload(View view) {
        isSwipe = false;
        getData(true);
    }

    /**
     * Filled by injection in onCreateView; it is public because the injector assigns it directly.
     */
    @Inject
    public Service service;
}
