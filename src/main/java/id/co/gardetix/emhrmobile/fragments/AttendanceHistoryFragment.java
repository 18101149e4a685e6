/*
 * Shows the user's attendance history for a date range as a paged list with summary totals,
 * loading pages through AttendanceViewModel and reacting to its LiveData. getData records the
 * isReload flag and asks for page 1 or the page after currentPage. The observers read that flag to
 * choose a shimmer or a bottom spinner while loading, and an error screen or a toast on failure.
 * Reaching the bottom of the scroll fetches the next page; pulling to refresh or resuming
 * refetches page 1. The filter sheet replaces startDate and endDate before a refetch, and the
 * range starts as the last 30 days.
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
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.AttendanceHistoryAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetAttendanceHistoryFilterFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetDetailAttendanceFragment;
import id.co.gardetix.emhrmobile.models.AbsensiItem;
import id.co.gardetix.emhrmobile.models.AttendanceStatistic;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.AttendanceViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Acts as the list's item listener and as the filter sheet's callback, so taps and applied ranges
 * both come back here.
 */
public class AttendanceHistoryFragment extends BaseFragment implements AttendanceHistoryAdapter.OnItemClickListener, BottomSheetAttendanceHistoryFilterFragment.FilterCallback {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.error_layout)
    View errorLayout;
    @BindView(R.id.success_layout)
    View successLayout;
    @BindView(R.id.txtError)
    TextView txtError;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    @BindView(R.id.btnReload)
    Button btnReload;
    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.progress_circular)
    ProgressBar progressCircular;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Filled by getDeps().inject in onCreateView, and needed before init builds the view model
     * factory.
     */
    @Inject public Service service;
    @BindView(R.id.txt_date_range) TextView txtDateRange;
    @BindView(R.id.txt_num_attendance) TextView txtNumAttendance;
    @BindView(R.id.txt_forget_clock_out) TextView txtForgetClockOut;
    @BindView(R.id.txt_num_late) TextView txtNumLate;
    @BindView(R.id.txt_work_hour) TextView txtWorkHour;
    @BindView(R.id.shimmer) ShimmerFrameLayout shimmer;
    AttendanceHistoryAdapter adapter;
    String token;
    /**
     * True while a request is loading; it stops the scroll listener from asking for another page
     * in the meantime.
     */
    boolean isWaiting = false;
    Calendar calendar1, calendar2;
    BottomSheetDetailAttendanceFragment bottomSheetDetail;
    BottomSheetAttendanceHistoryFilterFragment bottomSheetFilter;
    /**
     * startDate and endDate are yyyy-MM-dd strings sent with each request; date1 and date2 hold
     * the same dates as d/M/yyyy for the label.
     */
    String startDate, endDate, date1, date2;
    /**
     * Last page reported by the server; getData asks for currentPage + 1 when loading the next
     * one.
     */
    Integer currentPage = 1;
    Integer totalPage = 1;
    private AttendanceViewModel attendanceViewModel;
    /**
     * Mode of the latest getData call, read later by the observers; if calls overlap, the
     * observers see the newest call's mode.
     */
    private boolean isReload;


    private void getData(boolean isReload) {
        this.isReload = isReload;
        // Example: with currentPage 2, a non-reload call asks for page 3, while a reload always
        // asks for page 1.
        int page = isReload ? 1 : currentPage + 1;
        attendanceViewModel.getHistory(token, startDate, endDate, page);
        Log.d("HISTORY", "GET DATA");
    }

    private void init() {

        // Read before the activity check, so the token is set even if init returns early.
        token = Hawk.get("token");

        // Without an activity nothing else is set up and attendanceViewModel stays null, which
        // onResume checks before loading.
        if (getActivity() == null) return;

        // The factory hands the injected service to the view model, so injection must already have
        // happened.
        attendanceViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(AttendanceViewModel.class);

        // Observers are attached before any request is made; the first request comes from
        // onResume.
        observableChanges();

        adapter = new AttendanceHistoryAdapter(getActivity(), this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Load the next page once the scroll view reaches its bottom
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The last child of the scroll view holds the content; diff is how far its bottom lies
            // below the visible area.
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);

            int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView
                    .getScrollY()));

            // Only an exact zero counts as the bottom. Example: currentPage 1 and totalPage 3 with
            // nothing loading triggers a request for page 2.
            if (diff == 0 && totalPage > currentPage && !isWaiting) {
                getData(false);
            }
        });

        // Pull-to-refresh reloads from page 1 with the current range.
        swipe.setOnRefreshListener(() -> {
            getData(true);
        });

        bottomSheetDetail = new BottomSheetDetailAttendanceFragment();
        bottomSheetFilter = new BottomSheetAttendanceHistoryFilterFragment();
        // The filter sheet reports an applied range back through onApply.
        bottomSheetFilter.setCallback(this);

        Date date = new Date();

        calendar1 = Calendar.getInstance(TimeZone.getDefault());
        calendar1.setTime(date);
        // Default range runs from thirty days before now up to now, in the device's time zone.
        calendar1.add(Calendar.DATE, -30);

        calendar2 = Calendar.getInstance(TimeZone.getDefault());
        calendar2.setTime(date);

        // Both ends are formatted as yyyy-MM-dd, the form getData sends.
        startDate = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID")).format(calendar1.getTime());
        endDate = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID")).format(calendar2.getTime());

        printDate();

    }

    @SuppressLint("SetTextI18n")
    private void observableChanges() {
        attendanceViewModel.isLoading.observe(this.getViewLifecycleOwner(), isLoading -> {
            // While loading, any earlier error screen is hidden and the swipe spinner is stopped,
            // since the shimmer or the bottom progress bar takes its place.
            if (isLoading) {
                errorLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);

                isWaiting = true;
                swipe.setRefreshing(false);

                // A reload hides the list behind the shimmer; a next-page load keeps the list and
                // shows the progress bar beneath it.
                if (isReload) {
                    recyclerView.setVisibility(View.GONE);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmer();

                } else {
                    progressCircular.setVisibility(View.VISIBLE);

                    // Posted so the scroll runs after the progress bar has been laid out, bringing
                    // it into view.
                    nestedScrollView.post(() -> {
                        nestedScrollView.fullScroll(View.FOCUS_DOWN);
                    });
                }
            } else {
                // When loading ends, both indicators are hidden and the list is shown again,
                // whichever mode was used.
                isWaiting = false;
                recyclerView.setVisibility(View.VISIBLE);
                progressCircular.setVisibility(View.GONE);

                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();

            }
        });

        attendanceViewModel.attendHistoryResponse.observe(this.getViewLifecycleOwner(), response -> {

            // The server's page counters drive the scroll listener's next-page check.
            currentPage = response.getData().getCurrentPage();
            totalPage = response.getData().getTotalPage();
            List<AbsensiItem> attendances = response.getData().getAttendanceList();
            AttendanceStatistic statistic = response.getData().getStatistic();
            Integer totalAttendance = statistic.getTotalAttendance();
            Integer totalLate = statistic.getTotalLate();
            Integer totalForget = statistic.getTotalForget();
            Double totalWorkHour = statistic.getTotalWorkHour();

            // Whether the response is page 1 is passed along with the items, so the adapter
            // replaces its list only with a first page and adds any later page.
            adapter.setData(attendances, Util.compare(currentPage, 1));

            // Concatenating with an empty string turns each total into label text.
            txtNumAttendance.setText(totalAttendance + "");
            txtForgetClockOut.setText(totalForget + "");
            txtNumLate.setText(totalLate + "");
            txtWorkHour.setText(totalWorkHour + "");

        });

        attendanceViewModel.errorResponse.observe(this.getViewLifecycleOwner(), response -> {
            // An error is ignored when isSafe fails, when there is no response, or when its
            // message is empty.
            if (!isSafe()) return;
            if (response == null) return;
            if (TextUtils.isEmpty(response.getMessage())) return;
            // A failed next page only shows a toast and keeps the loaded list. A failed reload
            // replaces the content with the error screen and its reload button.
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

    @SuppressLint("SetTextI18n")
    private void printDate() {
        // Both ends are converted from yyyy-MM-dd to d/M/yyyy, and the label joins them with " -
        // ".
        date1 = Util.transformDate(startDate, "yyyy-MM-dd", "d/M/yyyy");
        date2 = Util.transformDate(endDate, "yyyy-MM-dd", "d/M/yyyy");
        txtDateRange.setText(date1 + " - " + date2);
    }

    @OnClick(R.id.btn_filter)
    public void filter() {

        // The sheet receives the current range before it is shown.
        bottomSheetFilter.setFilterParam(startDate, endDate);

        if (isSafe()) {
            Util.showBottomSheet(getActivity(), bottomSheetFilter);
        }
    }

    @Override
    public void onClick(AbsensiItem absensiItem) {
        // The same detail sheet instance is reused; it gets the tapped record and
        // setShowName(false) before each show.
        bottomSheetDetail.setAbsensiItem(absensiItem);
        bottomSheetDetail.setShowName(false);
        if (isSafe()) {
            Util.showBottomSheet(getActivity(), bottomSheetDetail);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_attendance, container, false);

        // Order matters here: views are bound first, Hawk is initialised before init reads the
        // token, and injection comes before init because init needs service.
        ButterKnife.bind(this, view);

        if (getActivity() != null)
            Hawk.init(getActivity()).build();

        getDeps().inject(this);

        init();

        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onEmpty() {
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        txtError.setText("No Data Found!");
        btnReload.setVisibility(View.GONE);
    }

    @Override
    public void onError(String message) {
        // The toast is skipped when isSafe fails.
        if (!isSafe()) return;
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reload from the error screen starts again at page 1.
     */
    @OnClick(R.id.btnReload)
    public void reload(View view) {
        getData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches page 1; the null check covers init having returned early without
        // an activity.
        if (this.attendanceViewModel != null) {
            getData(true);
        }
    }

    @Override
    public void onApply(String startDate, String endDate, int isInternet) {
        // The applied range replaces the current one, the label is updated, and loading restarts
        // from page 1.
        this.startDate = startDate;
        this.endDate = endDate;
        printDate();
        getData(true);
    }
}
