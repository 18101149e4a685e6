/*
 * Shows the user's timesheets as a paged list and loads the next page when the scroll view reaches
 * its bottom. The list reloads on resume, on a swipe and on the reload button. getData asks
 * TimesheetViewModel for a page. The observers set up in observableChanges switch between the
 * shimmer, the bottom spinner, the error view and the list, and they share the isReload,
 * currentPage, totalPage and isWaiting fields with the scroll listener. Adding opens a period
 * bottom sheet whose choice starts AddTimesheetActivity, and tapping a row starts
 * DetailTimesheetActivity. A "message" extra returned from either is shown in a snackbar.
 */
package id.co.gardetix.emhrmobile.activities.timesheet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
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
import id.co.gardetix.emhrmobile.adapters.TimesheetAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetTimeSheetPeriodFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetTimesheetInfoFragment;
import id.co.gardetix.emhrmobile.models.Timesheet;
import id.co.gardetix.emhrmobile.models.TimesheetWeekListResponse;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.FirebaseTrackingManager;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.TimesheetViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TimesheetActivity extends BaseActivity implements TimesheetAdapter.OnItemClickListener, BottomSheetTimeSheetPeriodFragment.TimesheetPeriodeCallback {

    /**
     * Request codes passed to startActivityForResult; onActivityResult compares against them to
     * tell which screen has returned.
     */
    private static final int LAUNCH_ADD_TIMESHEET = 88;
    private static final int LAUNCH_DETAIL_TIMESHEET = 89;

    @Inject
    public Service service;
    TimesheetAdapter adapter;

    @BindView(R.id.btn_reload)
    Button btnReload;

    @BindView(R.id.success_layout)
    View successLayout;

    @BindView(R.id.error_layout)
    View errorLayout;

    @BindView(R.id.progress_circular)
    ProgressBar progressCircular;

    @BindView(R.id.img_empty)
    ImageView imgEmpty;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.recycerview)
    RecyclerView recyclerView;

    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;

    /**
     * Both are overwritten from each successful response, so they describe the latest page
     * received, not the latest page requested.
     */
    Integer currentPage = 1;
    Integer totalPage = 1;
    /**
     * True from the loading observer's true until its false; the scroll listener skips requests
     * meanwhile, since scroll events at the bottom can fire many times during one load.
     */
    boolean isWaiting = false;
    private boolean isReload;

    /**
     * Sent unchanged as the status filter with every page request.
     */
    String status = "[1,2,3,4]";

    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;

    private TimesheetViewModel timesheetViewModel;
    /**
     * token is read from Hawk in init and sent with every request; week is set when a row in the
     * week list is tapped.
     */
    String month, year, week, token;

    @BindView(R.id.txt_error)
    TextView txtError;

    AlertDialog dialogPeriod;
    private View view;
    AutoCompleteTextView editMonth, editYear;
    ListView listWeek;
    private List<String> weekList;

    private BottomSheetTimeSheetPeriodFragment bottomSheetTimeSheetPeriodFragment;


    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;

    /**
     * Reload asks for page 1, whose response replaces the list; otherwise it asks for the page
     * after currentPage, which is appended, e.g. currentPage 2 gives page 3. isReload stays set
     * until the next call, so the observers below read the mode of the latest request.
     */
    private void getData(boolean isNewOrReload) {
        isReload = isNewOrReload;
        int page = isReload ? 1 : currentPage + 1;
        timesheetViewModel.getTimesheets(token, null, page, status);
    }

    private void observableChanges() {
        // loading
        timesheetViewModel.isLoading.observe(this, b -> {
            // A reload hides the list behind the shimmer, while a next-page load keeps the list
            // and shows the spinner beneath it.
            if (b) {
                errorLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                isWaiting = true;
                // The swipe indicator is stopped at once because the shimmer or spinner shows the
                // progress from here on.
                swipe.setRefreshing(false);
                if (isReload) {
                    recyclerView.setVisibility(View.GONE);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmer();
                } else {
                    progressCircular.setVisibility(View.VISIBLE);
                    // post defers the scroll until the newly visible spinner is laid out, so the
                    // scroll reaches below it rather than stopping at the old bottom.
                    nestedScrollView.post(() -> nestedScrollView.fullScroll(View.FOCUS_DOWN));
                }
            } else {
                // Runs whether the request succeeded or failed, so the list becomes visible again
                // in both cases.
                isWaiting = false;
                recyclerView.setVisibility(View.VISIBLE);
                progressCircular.setVisibility(View.GONE);
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });

        // error
        timesheetViewModel.errorMessage.observe(this, response -> {
            // A failed later page keeps the loaded rows and only shows a snackbar; a failed reload
            // replaces the list with the error layout and its reload button.
            if (!isReload) {
                Util.showSnackbar(TimesheetActivity.this, response.getMessage());
            } else {
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);
                txtError.setText(response.getMessage());
            }
        });

        // success
        timesheetViewModel.timesheet.observe(this, response -> {
            successLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            // Taken from the response, so the next getData(false) asks for the page after the one
            // actually received; the scroll listener stops once it equals totalPage.
            currentPage = response.getData().getCurrentPage();
            totalPage = response.getData().getTotalPage();
            List<Timesheet> list = response.getData().getTimesheets();
            // Whether the response is page 1 tells the adapter whether to replace the list or add
            // to it.
            adapter.setData(list, Util.compare(currentPage, 1));

        });

        // loading week
        timesheetViewModel.isLoadingWeekList.observe(this, b -> listWeek.setVisibility(b ? View.INVISIBLE : View.VISIBLE));

        // success week
        timesheetViewModel.timesheetWeeklist.observe(this, response -> TimesheetActivity.this.successWeeklistResponse(response));
    }

    /**
     * Builds labels by pairing weeks and dates by index, e.g. weeks ["1","2"] with dates ["a"]
     * give "Week 1 (a)" and "Week 2"; dates past the number of weeks are ignored.
     */
    private void successWeeklistResponse(TimesheetWeekListResponse response) {
        final List<String> weeks = response.getData().getWeeks();
        final List<String> dates = response.getData().getDates();
        weekList = new ArrayList<>();
        int i = 0;
        for (String week : weeks) {
            String pickDate = "";
            if (dates.size() > i) {
                pickDate = " (" + dates.get(i) + ")";
            }
            weekList.add("Week " + week + pickDate);
            i++;
        }
        ArrayAdapter adapter = new ArrayAdapter<>(TimesheetActivity.this, android.R.layout.simple_list_item_1, weekList);
        listWeek.setAdapter(adapter);
        listWeek.setOnItemClickListener((parent, view1, position, id) -> {
            // The raw week value comes from the captured weeks list, which position indexes the
            // same way as the labels, because the label list is cleared just below.
            week = weeks.get(position);

            if (weekList != null) {
                weekList.clear();
            }

            Intent intent = new Intent(getApplicationContext(), AddTimesheetActivity.class);
            intent.putExtra("year", year);
            intent.putExtra("month", month);
            intent.putExtra("week", week);
            dialogPeriod.dismiss();
            startActivityForResult(intent, LAUNCH_ADD_TIMESHEET);
        });
    }


    /**
     * This activity is the callback, so a period chosen in the sheet arrives in onPeriodeSelected.
     */
    @OnClick({R.id.btn_add_data})
    public void addData() {

        BottomSheetTimeSheetPeriodFragment bottomSheetTimeSheetPeriodFragment = new BottomSheetTimeSheetPeriodFragment();
        bottomSheetTimeSheetPeriodFragment.setCallback(this);
        if (!bottomSheetTimeSheetPeriodFragment.isAdded()) {
            bottomSheetTimeSheetPeriodFragment.show(getSupportFragmentManager(), bottomSheetTimeSheetPeriodFragment.getTag());
        }
    }


    @Override
    public void back(View view) {
        super.onBackPressed();
    }

    /**
     * Views must be bound and dependencies injected first, because the view model factory needs
     * the injected service and the observers and listeners touch the bound views.
     */
    public void init() {
        ButterKnife.bind(this);
        getDeps().inject(this);
        // Read once here and reused for every page request.
        token = Hawk.get("token");

        FirebaseTrackingManager trackingManager = new FirebaseTrackingManager(this, new FirebaseTrackingManager.FirebaseTrackingListener() {
            @Override
            public void onSuccessTracking() {
                System.out.println("Tracking home success");
            }

            @Override
            public void onFailedTracking() {
                System.out.println("Tracking home failed");
            }
        });

        trackingManager.trackingScreen("timesheet_screen");

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The period dialog layout is inflated without a parent; its month, year and week-list
        // views are kept in fields for the week-list handlers.
        view = inflater.inflate(R.layout.dialog_timesheet_period, null);

        editYear = view.findViewById(R.id.edit_year);
        editMonth = view.findViewById(R.id.edit_month);
        listWeek = view.findViewById(R.id.list_view);

        // ViewModelProvider returns the same view model for this activity across configuration
        // changes, and the factory hands it the injected service.
        timesheetViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service))
                .get(TimesheetViewModel.class);
        observableChanges();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(16, 0));
        adapter = new TimesheetAdapter(getApplicationContext(), this);
        adapter.setHasDetail(true);
        recyclerView.setAdapter(adapter);


        nestedScrollView.getViewTreeObserver()
                .addOnScrollChangedListener(() -> {
                    // diff is how far the last child's bottom lies below the visible bottom, e.g.
                    // bottom 2000, height 800 and scrollY 1200 give 0, which means the end has
                    // been reached.
                    View view1 = (View) nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
                    int diff = (view1.getBottom() - (nestedScrollView.getHeight() + nestedScrollView
                            .getScrollY()));

                    // Only an exact 0 triggers a load, and only while more pages remain and no
                    // request is running.
                    if (diff == 0) {
                        if (totalPage > currentPage && !isWaiting) {
                            getData(false);
                        }

                    }
                });

        // A swipe reloads from page 1.
        swipe.setOnRefreshListener(() -> getData(true));

        txtToolbarTitle.setText(MenuConfig.MENU_TIMESHEET_NAME);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code is accepted, and a result without data or without a "message" extra
        // shows nothing.
        if (requestCode == LAUNCH_ADD_TIMESHEET && data != null) {
            String message = data.getStringExtra("message");
            if (message != null) {
                Util.showSnackbar(this, message);
            }
        } else if (requestCode == LAUNCH_DETAIL_TIMESHEET && data != null) {
            String message = data.getStringExtra("message");
            if (message != null) {
                Util.showSnackbar(this, message);
            }
        }
    }

    @Override
    public void onClick(Timesheet timesheet) {
        // The tapped Timesheet goes to the detail screen as a Serializable under the "timesheet"
        // key.
        Intent intent = new Intent(this, DetailTimesheetActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("timesheet", timesheet);
        intent.putExtras(bundle);
        startActivityForResult(intent, LAUNCH_DETAIL_TIMESHEET);
    }

    @Override
    public void onLongPress(Timesheet timesheet) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timesheet);
        init();
    }

    /**
     * Invoked through the adapter's listener; it reuses the error layout with the empty image and
     * hides the reload button, since there is nothing to retry.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onEmpty() {
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No Timesheet yet!");
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData(true);
    }

    @OnClick(R.id.btn_reload)
    public void reload() {
        getData(true);
    }

    /**
     * Receives the period chosen in the bottom sheet and passes year, month and week unchanged to
     * the add screen.
     */
    @Override
    public void onPeriodeSelected(String year, String month, String week) {
        Intent intent = new Intent(this, AddTimesheetActivity.class);
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        intent.putExtra("week", week);
        startActivityForResult(intent, LAUNCH_ADD_TIMESHEET);
    }

    @OnClick(R.id.btn_timesheet_info)
    public void timesheetInfo(View view) {
        BottomSheetTimesheetInfoFragment bottomSheetTimesheetInfoFragment = new BottomSheetTimesheetInfoFragment();
        if (!bottomSheetTimesheetInfoFragment.isAdded()) {
            bottomSheetTimesheetInfoFragment.show(getSupportFragmentManager(), bottomSheetTimesheetInfoFragment.getTag());
        }
    }
}
