/*
 * Shows an attendance dashboard for a date range: summary counts, a paged list grouped by day, and
 * shimmer, progress, error and empty states. onCreateView binds the views and injects the service,
 * then init sets both dates to today, builds the view model, registers the observers and requests
 * page 1. Scrolling to the end loads the next page, while the chip, swipe, reload button and
 * filter sheet each reload page 1. Results come back only through LiveData observers, which read
 * the shared isReload, isWaiting and paging fields to choose between replacing and appending.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.AttendanceDashboardAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetAttendanceDashboardFilterFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetDetailAttendanceFragment;
import id.co.gardetix.emhrmobile.models.AbsensiItem;
import id.co.gardetix.emhrmobile.models.AttendanceAdminStatistic;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.AttendanceViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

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

public class AttendanceDashboardFragment extends BaseFragment implements
        AttendanceDashboardAdapter.OnItemClickListener,
        BottomSheetAttendanceDashboardFilterFragment.FilterCallback {

    /**
     * Injected in onCreateView before init, which hands it to the ViewModelFactory.
     */
    @Inject Service service;
    private AttendanceViewModel attendanceViewModel;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.success_layout)
    View successLayout;
    @BindView(R.id.error_layout)
    View errorLayout;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.progress_circular)
    ProgressBar progressCircular;
    @BindView(R.id.facebookShimmerView)
    ShimmerFrameLayout shimmer;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_num_employee)
    TextView txtNumEmployee;
    @BindView(R.id.txt_num_present)
    TextView txtNumPresent;
    @BindView(R.id.txt_num_absent)
    TextView txtNumAbsent;
    @BindView(R.id.txt_num_late)
    TextView txtNumLate;
    @BindView(R.id.txt_num_early)
    TextView txtNumEarly;

    @BindView(R.id.btn_filter)
    Button btnFilter;

    @BindView(R.id.chip_group)
    ChipGroup chipGroup;

    /**
     * Records whether the request in flight is a reload or a next page; the loading and error
     * observers read it, so it must be set before the request starts.
     */
    private boolean isReload;

    /**
     * Sent as the request's type: "present" matches the unchecked chip, "all" the checked one, and
     * printDate sets it to "" for a range of more than one day.
     */
    String type = "present";
    /**
     * The company and filter ids are passed to the request as they are, including when null.
     */
    Integer companyID = null;
    Integer positionId = null;
    Integer divisionId = null;
    Integer branchId = null;
    String name = null;

    /**
     * Both are overwritten from each response; at 1 and 1, no next page is requested until a
     * response reports more pages.
     */
    Integer currentPage = 1;
    Integer totalPage = 1;

    String token;
    String date, date1, date2;
    String startDate, endDate;
    SimpleDateFormat formatter, formatter2;
    Calendar calendar, calendar1, calendar2;

    BottomSheetDetailAttendanceFragment bottomSheetDetail;
    BottomSheetAttendanceDashboardFilterFragment bottomSheetFilter;

    List<AbsensiItem> itemAbsensi = new ArrayList<>();
    /**
     * Rebuilt from the whole list on every response, keyed by date with the latest day first.
     */
    TreeMap<String, List<AbsensiItem>> absensiItemHashmap;
    AttendanceDashboardAdapter adapter;

    /**
     * True while the view model reports loading; the scroll listener checks it so one scroll to
     * the end cannot start a second next-page request.
     */
    boolean isWaiting = false;

    /**
     * All callers pass the companyID field. isReload is stored before the call because the loading
     * and error observers read it when they fire.
     */
    private void getData(boolean isReload, Integer companyId) {
        this.isReload = isReload;

        // A reload always asks for page 1; otherwise the next page is requested, so with
        // currentPage 2 the request is for page 3.
        int page = isReload ? 1 : currentPage + 1;
        Log.d("TYPE", type);
        attendanceViewModel.getAttendanceDashboard(
                token, companyId,
                startDate, endDate,
                type,
                positionId,divisionId,branchId,name,
                page
                );
    }

    @SuppressLint("SimpleDateFormat")
    private void init() {

        // date holds today as yyyy-MM-dd and is used in onClick for items that have no date.
        calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        date = formatter.format(new Date());

        companyID = Config.getCompanyId();

        bottomSheetDetail = new BottomSheetDetailAttendanceFragment();
        bottomSheetFilter = new BottomSheetAttendanceDashboardFilterFragment();
        bottomSheetFilter.setCallback(this);

        Date tanggal = new Date();
        calendar1 = Calendar.getInstance(TimeZone.getDefault());
        calendar1.setTime(tanggal);
        calendar2 = Calendar.getInstance(TimeZone.getDefault());
        calendar2.setTime(tanggal);

        // Start and end are both today, so printDate first shows the single-day form.
        startDate = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID")).format(calendar1.getTime());
        endDate = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID")).format(calendar2.getTime());

        printDate();

        if (getActivity() == null) return;

        attendanceViewModel = new ViewModelProvider(
                this,
                new ViewModelFactory(getActivity().getApplication(), service)
        ).get(AttendanceViewModel.class);

        // Observers are registered before the first request so its loading state and response are
        // not missed.
        observableChanges();

        token = Hawk.get("token");

        getData(true, companyID);
        swipe.setOnRefreshListener(() -> getData(true, companyID));

        adapter = new AttendanceDashboardAdapter(getContext(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // diff is the gap between the bottom of the last child and the bottom of the visible area.
        // With a child bottom of 2000, a height of 800 and a scrollY of 1200, diff is 0, which
        // means the view is scrolled to the very end.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> {
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
            int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()));
            if (diff == 0) {
                // A page is fetched only if the server reported more pages and no request is in
                // flight.
                if (totalPage > currentPage && !isWaiting) {
                    getData(false, companyID);
                }
            }
        });

        Chip chipAll = chipGroup.findViewById(R.id.chip_all);
        // Toggling the chip flips type between "all" and "present", swaps the label and reloads
        // from page 1.
        chipAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                type = "all";
                chipAll.setText(getString(R.string.str_hide_absent));
            } else {
                type = "present";
                chipAll.setText(getString(R.string.str_show_absent));
            }
            getData(true, companyID);
        });

    }

    @SuppressLint("SetTextI18n")
    private void observableChanges() {
        // While loading, the success layout is shown and the swipe spinner is stopped. A reload
        // hides the list behind the shimmer; a next page keeps the list and shows the progress bar
        // below it. When loading ends, the list is shown and both indicators are hidden.
        attendanceViewModel.isLoading.observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading) {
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
                    // post defers the scroll until after layout, so the newly shown progress bar
                    // is included in the scroll.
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

        attendanceViewModel.attendanceDashboardResponse.observe(getViewLifecycleOwner(), response -> {
            // The paging state always comes from the server, which is what the append-or-replace
            // check below and the scroll listener rely on.
            currentPage = response.getData().getCurrentPage();
            totalPage = response.getData().getTotalPage();

            List<AbsensiItem> data = response.getData().getAttendanceList();

            // A next page is appended; a page 1 response replaces the list with the response list
            // itself rather than a copy.
            if (!Util.compare(currentPage, 1)) {
                itemAbsensi.addAll(data);
            } else {
                itemAbsensi = data;
            }

            // Regrouping the full accumulated list keeps a day that spans two pages in one group.
            absensiItemHashmap = groupDataIntoHashMap(itemAbsensi);

            // The second argument tells the adapter whether this response is page 1. The adapter
            // is set again on every response.
            adapter.setData(itemAbsensi, Util.compare(currentPage, 1), absensiItemHashmap);
            recyclerView.setAdapter(adapter);

            AttendanceAdminStatistic statistic = response.getData().getStatistic();

            // Each count is updated only when present; a null count leaves the previous text on
            // screen.
            if (statistic != null) {
                if (statistic.getTotalEmployee() != null) {
                    txtNumEmployee.setText("" + statistic.getTotalEmployee());
                }
                if (statistic.getTotalPresent() != null) {
                    txtNumPresent.setText("" + statistic.getTotalPresent());
                }
                if (statistic.getTotalAbsent() != null) {
                    txtNumAbsent.setText("" + statistic.getTotalAbsent());
                }
                if (statistic.getTotalLate() != null) {
                    txtNumLate.setText("" + statistic.getTotalLate());
                }
                if (statistic.getTotalEarly() != null) {
                    txtNumEarly.setText("" + statistic.getTotalEarly());
                }
            }
        });
        attendanceViewModel.errorResponse.observe(getViewLifecycleOwner(), response -> {
            // Errors are ignored when the fragment is not safe to update or the message is empty.
            // A failed next page only shows a toast and keeps the list; a failed reload swaps to
            // the error layout with a reload button.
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
     * Items are bucketed by their date passed through Util.transformDate, kept in the order they
     * arrive. The buckets are then ordered descending, and because yyyy-MM-dd strings sort
     * lexically in date order, the latest day comes first.
     */
    private TreeMap<String, List<AbsensiItem>> groupDataIntoHashMap(List<AbsensiItem> listOfPeople) {
        HashMap<String, List<AbsensiItem>> hashMapPeople = new HashMap<>();

        for (AbsensiItem person: listOfPeople) {
            String hashMapKey = Util.transformDate(person.getDate(), "yyyy-MM-dd", "yyyy-MM-dd");

            if (hashMapPeople.containsKey(hashMapKey)) {
                List<AbsensiItem> list = hashMapPeople.get(hashMapKey);
                // The key was just found, and a null list is never stored, so this check cannot
                // fail.
                Objects.requireNonNull(list).add(person);
            } else {
                List<AbsensiItem> list = new ArrayList<>();
                list.add(person);
                hashMapPeople.put(hashMapKey, list);
            }
        }
        return printDataInDescendingOrder(getDataInSortedForm(hashMapPeople));
    }

    /**
     * Copies the buckets into natural ascending key order; the lists themselves are shared, not
     * copied.
     */
    public static TreeMap<String, List<AbsensiItem>> getDataInSortedForm(HashMap<String, List<AbsensiItem>> hashMapPeople) {
        TreeMap<String, List<AbsensiItem>> sorted = new TreeMap<>();

        for (Map.Entry<String, List<AbsensiItem>> entry : hashMapPeople.entrySet())
            sorted.put(entry.getKey(), entry.getValue());

        return sorted;
    }

    public static TreeMap<String, List<AbsensiItem>> printDataInDescendingOrder(TreeMap<String, List<AbsensiItem>> hashMapPeople) {
        // The reversed comparator flips the order, and putAll re-sorts every entry under it.
        TreeMap<String, List<AbsensiItem>> list = new TreeMap<>(Collections.reverseOrder());
        list.putAll(hashMapPeople);
        return list;
    }

    @OnClick(R.id.btn_reload)
    public void reload() {
        getData(true, companyID);
    }

    @SuppressLint("SetTextI18n")
    private void printDate() {
        date1 = Util.transformDate(startDate, "yyyy-MM-dd", "dd MMMM yyyy");
        date2 = Util.transformDate(endDate, "yyyy-MM-dd", "dd MMMM yyyy");

        if (date1.equals(date2)) {
            LocalDate localDate = LocalDate.parse(startDate,
                    DateTimeFormatter.ofPattern("yyyy-MM-dd"));

            DayOfWeek dow = localDate.getDayOfWeek();
            String dayOfWeek = dow.getDisplayName(TextStyle.FULL, Locale.ENGLISH);
            dayOfWeek += ", ";
            String dateText = dayOfWeek + date1;

            txtDate.setText(dateText);
        } else {
            type = "";
            txtDate.setText(date1 + " - " + date2);
        }
    }

    @OnClick(R.id.btn_filter)
    public void filter() {
        // Opens the sheet with the current filter; name is not passed back to it.
        bottomSheetFilter.setFilterParam(startDate, endDate, type, companyID,positionId,divisionId,branchId);

        if (isSafe()) Util.showBottomSheet(getActivity(), bottomSheetFilter);
    }

    @Override
    public void onApply(String startDate, String endDate, String type, Integer companyId,
                        Integer positionId, Integer divisionId, Integer branchId,
                        String name, int range) {
        // Only a change to "all" clicks the chip; that click runs the chip listener and its
        // reload after the filter values below are stored.
        boolean toAll = !type.equals(this.type) && type.equals("all");
        // The dates are stored before printDate because it reads these fields. type is set after
        // printDate, so the sheet's choice replaces the "" that printDate sets for ranges.
        this.startDate = startDate;
        this.endDate = endDate;
        printDate();

        this.type = type;
        this.companyID = companyId;
        this.positionId = positionId;
        this.divisionId = divisionId;
        this.branchId = branchId;
        this.name = name;
        Chip chipAll = chipGroup.findViewById(R.id.chip_all);
        // Clicking the chip runs its listener, which sets type to "all" and reloads, so exactly
        // one request is made either way.
        if (toAll && !chipAll.isChecked()) chipAll.performClick();
        else getData(true, companyID);
    }

    @Override
    public void onClick(AbsensiItem item, int position) {
        // A missing date is filled with today, which changes the item in the shown list.
        if (item.getDate() == null || item.getDate().equals(""))
            item.setDate(date);

        bottomSheetDetail.setAbsensiItem(item);
        bottomSheetDetail.setShowName(true);
        bottomSheetDetail.setDefaultPage(position);

        if (isSafe()) Util.showBottomSheet(getActivity(), bottomSheetDetail);
    }

    /**
     * Errors reported by the adapter are shown only as a toast.
     */
    @Override
    public void onError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onEmpty() {
        // The empty state reuses the error layout with the image shown and the reload button
        // hidden; the success layout is left visible.
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        txtError.setText("No Attendance Found!");
        btnReload.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dashboard_attendance, container, false);
        // Order matters: views are bound and the service injected before init uses them.
        ButterKnife.bind(this, v);

        getDeps().inject(this);

        if (getActivity() != null) {
            // Hawk is initialised before init reads the token from it.
            Hawk.init(getActivity()).build();
        }

        init();

        return v;
    }
}
