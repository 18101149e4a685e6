/*
 * Shows one page at a time of timesheets for the status given at creation, with pull-to-refresh
 * and loading more on scroll. init creates the view model, attaches observers for the loading
 * flag, the page response and errors, sets up the list and asks for page 1. getData records
 * whether the request is a reload; the observers use that flag to pick between a shimmer and a
 * bottom spinner, and between the error layout and a snackbar. Tapping a row starts
 * ApprovalTimesheetActivity for a result, and a returned result reloads the list.
 */
package id.co.gardetix.emhrmobile.fragments.approval;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.timesheet.ApprovalTimesheetActivity;
import id.co.gardetix.emhrmobile.adapters.TimesheetApprovalAdapter;
import id.co.gardetix.emhrmobile.adapters.TimesheetItemAdapter;
import id.co.gardetix.emhrmobile.fragments.BaseFragment;
import id.co.gardetix.emhrmobile.interfaces.WaitingApprovalChangeListener;
import id.co.gardetix.emhrmobile.models.Timesheet;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.TimesheetViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

public class ApprovalTimesheetFragment extends BaseFragment implements TimesheetApprovalAdapter.OnItemClickListener{

    /**
     * Request code used when opening a timesheet and checked again in onActivityResult.
     */
    private static final int LAUNCH_APPROVAL_TIMESHEET = 88;

    @Inject
    public Service service;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.nestedScrollView)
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

    TimesheetApprovalAdapter adapter;

    /**
     * Updated from each response; paging stops once currentPage reaches totalPage.
     */
    Integer currentPage = 1, totalPage = 1;
    /**
     * Set while a request is loading so the scroll listener cannot start overlapping page
     * requests.
     */
    boolean isWaiting = false;
    /**
     * Set by getData before each request and read by the loading and error observers once it
     * returns.
     */
    private boolean isReload;
    /**
     * Sent with each page request and used in onClick to pick the detail screen mode.
     */
    private String status = "ongoing";
    private TimesheetViewModel timesheetViewModel;
    /**
     * Optional; each response reports its total count under the timesheet menu together with
     * tabPos.
     */
    private WaitingApprovalChangeListener listener;
    private int tabPos;

    public ApprovalTimesheetFragment(String status) {
        this.status = status;
        // Kept in the arguments too, as the system restores the fragment through the no-argument
        // constructor and gives it back only its arguments.
        Bundle arguments = new Bundle();
        arguments.putString("status", status);
        setArguments(arguments);
    }

    public ApprovalTimesheetFragment() {

    }

    /**
     * Example: with currentPage 1 and totalPage 2, a next-page call asks for page 2; a reload asks
     * for page 1 whatever currentPage is.
     */
    private void getData(boolean isReload){
        this.isReload = isReload;

        int page;
        if (!isReload){
            page = currentPage + 1;
        }else{
            page = 1;
        }

        timesheetViewModel.getTimesheetApproval(token, page, status);
    }

    private void observableChanges(){
        // A full reload hides the list behind the shimmer; a next-page load keeps the rows and
        // shows the bottom spinner.
        timesheetViewModel.isLoading.observe(getViewLifecycleOwner(), ifIsLoading -> {
            if (ifIsLoading){
                errorLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                isWaiting = true;
                // The pull indicator stops as soon as loading starts, as the shimmer or spinner
                // takes over.
                swipe.setRefreshing(false);
                if (isReload){
                    recyclerView.setVisibility(View.GONE);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmer();
                }else{
                    progressCircular.setVisibility(View.VISIBLE);
                    // Posted so the scroll happens after layout, bringing the newly shown spinner
                    // into view.
                    nestedScrollView.post(() -> nestedScrollView.fullScroll(View.FOCUS_DOWN));
                }
            }else{
                // Loading finished, whether it succeeded or failed; the scroll listener may ask
                // for pages again.
                isWaiting = false;
                recyclerView.setVisibility(View.VISIBLE);
                progressCircular.setVisibility(View.GONE);
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });

        timesheetViewModel.timesheet.observe(getViewLifecycleOwner(), response -> {
            successLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            // Paging state follows the server's numbers, which drive the next page asked for on
            // scroll.
            currentPage = response.getData().getCurrentPage();
            totalPage = response.getData().getTotalPage();

            final List<Timesheet> timesheets = response.getData().getTimesheets();

            adapter.setData(timesheets, Util.compare(currentPage, 1));

            if (listener != null)
                listener.onWaitingApprovalChanged(MenuConfig.MENU_TIMESHEET, tabPos, response.getData().getTotalData());
        });

        // A failed next page only shows a snackbar and keeps the list; a failed reload, or a
        // failure with no activity, replaces the list with the error layout and a reload button.
        timesheetViewModel.errorMessage.observe(getViewLifecycleOwner(), message -> {
            if (!isReload && getActivity() != null){
                Util.showSnackbar((AppCompatActivity) getActivity(), message.getMessage());
            }else{
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);
                txtError.setText(message.getMessage());
            }
        });
    }

    public void init(){

        // No activity means no Application for the factory, so nothing is set up or loaded.
        if (getActivity() == null){
            return;
        }

        // Uses the injected service, so the fragment must be injected before init runs.
        timesheetViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(TimesheetViewModel.class);

        observableChanges();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(16,0));

        adapter = new TimesheetApprovalAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);

        // Load the next page once the list is scrolled to the bottom
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Zero only when the last child's bottom lines up with the visible bottom edge.
            // Example: child bottom 1500, height 600, scrollY 900 gives 0.
            if (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()) == 0){
                if (totalPage > currentPage){
                    if (!isWaiting)
                        getData(false);
                }
            }
        });

        // Pull-to-refresh restarts from page 1.
        swipe.setOnRefreshListener(() -> getData(true));

        getData(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and non-null data are checked; the result code is ignored.
        if (requestCode == LAUNCH_APPROVAL_TIMESHEET && data != null){
            String message = data.getStringExtra("message");
            if (message != null){
                if (getActivity() != null)
                    Util.showSnackbar((AppCompatActivity) getActivity(), message);
            }
            getData(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_approval_timesheet, container, false);
        // Binding and injection come before init, which needs the views and the service; the
        // status argument is restored before the first request sends it.
        ButterKnife.bind(this, view);
        getDeps().inject(this);
        if (getArguments() != null) status = getArguments().getString("status");
        init();
        return view;
    }

    @Override
    public void onClick(Timesheet timesheet) {
        Intent i = new Intent(getActivity(), ApprovalTimesheetActivity.class);
        // "ongoing" opens the timesheet in approval mode and "history" in detail mode; any other
        // status puts no type extra.
        if (status.equals("ongoing"))
            i.putExtra("type", TimesheetItemAdapter.TYPE_APPROVAL);
        else if (status.equals("history"))
            i.putExtra("type", TimesheetItemAdapter.TYPE_DETAIL);

        Bundle bundle = new Bundle();
        // Passed as a Serializable, so the activity gets its own deserialized copy.
        bundle.putSerializable("timesheet", timesheet);
        i.putExtras(bundle);
        // Started from the fragment so the result comes back to onActivityResult here.
        startActivityForResult(i, LAUNCH_APPROVAL_TIMESHEET);
    }

    @Override
    public void onLongPress(Timesheet timesheet) {

    }

    @OnClick(R.id.btn_reload)
    public void reload() {
        getData(true);
    }

    /**
     * Empty-state view with the reload button hidden, as there is nothing to retry.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onEmpty() {
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No Timesheet Request yet!");
    }

    /**
     * tabPosition goes back with each count report so the receiver can match it to its tab.
     */
    public void setListener(WaitingApprovalChangeListener listener, int tabPosition) {
        this.listener = listener;
        this.tabPos = tabPosition;
    }
}
