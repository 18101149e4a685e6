/*
 * Shows a paged list of overtime requests waiting for approval, or already handled, depending on
 * the status string, loaded through OvertimeViewModel. onCreateView binds the views, injects the
 * service, restores the status and calls init, which builds the view model, registers the
 * observers, sets up the list and asks for page 1. getData records whether a request is a full
 * reload, and the observers read that flag to choose between shimmer and bottom spinner, and
 * between the error screen and a snackbar. currentPage, totalPage and isWaiting are shared between
 * the observers and the scroll listener to gate paging. Tapping an item opens
 * ApprovalOvertimeActivity, and its result triggers a reload.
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
import id.co.gardetix.emhrmobile.activities.overtime.ApprovalOvertimeActivity;
import id.co.gardetix.emhrmobile.adapters.OvertimeApprovalAdapter;
import id.co.gardetix.emhrmobile.adapters.OvertimeItemAdapter;
import id.co.gardetix.emhrmobile.fragments.BaseFragment;
import id.co.gardetix.emhrmobile.interfaces.WaitingApprovalChangeListener;
import id.co.gardetix.emhrmobile.models.Overtime;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.OvertimeViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

public class ApprovalOvertimeFragment extends BaseFragment implements OvertimeApprovalAdapter.OnItemClickListener {
    /**
     * Request code for ApprovalOvertimeActivity, matched in onActivityResult to decide whether to
     * reload.
     */
    private static final int LAUNCH_APPROVAL_OVERTIME = 88;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.success_layout)
    View successLayout;
    @BindView(R.id.errorLayout)
    View errorLayout;
    @BindView(R.id.txtError)
    TextView txtError;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    @BindView(R.id.btnReload)
    Button btnReload;
    @BindView(R.id.progress_circular)
    ProgressBar progressCircular;
    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;

    @Inject
    public Service service;

    OvertimeApprovalAdapter adapter;
    /**
     * Both page numbers are overwritten from each response; the scroll listener asks for more only
     * while totalPage is greater than currentPage.
     */
    Integer currentPage = 1;
    Integer totalPage = 1;
    /**
     * True while a request is in flight, so repeated scroll events at the bottom do not start
     * duplicate page loads.
     */
    boolean isWaiting = false;
    /**
     * Sent with every request and also checked in onClick; "ongoing" and "history" are the two
     * values compared there.
     */
    private String status = "ongoing";
    private OvertimeViewModel overtimeViewModel;
    /**
     * Taken from the latest response and handed to the adapter together with the items.
     */
    private int overtimeFormType = 0;
    /**
     * Set through setListener and may stay null, which the overtime observer checks before
     * reporting the total.
     */
    private WaitingApprovalChangeListener listener;
    private int tabPos;
    /**
     * Remembers whether the last request was a full reload, so the observers know whether to
     * show the shimmer or the bottom spinner, and the error screen or a snackbar.
     */
    private boolean isReload;

    /**
     * An "ongoing" status opens the activity in approval mode and "history" in detail mode; any
     * other status sends no type extra. The overtime travels as a Serializable in the extras.
     */
    @Override
    public void onClick(Overtime overtime) {
        Intent intent = new Intent(getActivity(), ApprovalOvertimeActivity.class);
        if (status.equals("ongoing")){
            intent.putExtra("type", OvertimeItemAdapter.TYPE_APPROVAL);
        }else if (status.equals("history")){
            intent.putExtra("type", OvertimeItemAdapter.TYPE_DETAIL);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("overtime", overtime);
        intent.putExtras(bundle);
        // Started for a result so onActivityResult can show the returned message and refresh the
        // list.
        startActivityForResult(intent, LAUNCH_APPROVAL_OVERTIME);
    }

    /**
     * Needed when the system recreates the fragment; the status then comes back from the arguments
     * in onCreateView.
     */
    public ApprovalOvertimeFragment() {
    }

    public ApprovalOvertimeFragment(String status) {
        this.status = status;
        // Kept in the arguments too, as the system restores the fragment through the no-argument
        // constructor and gives it back only its arguments.
        Bundle arguments = new Bundle();
        arguments.putString("status", status);
        setArguments(arguments);
    }

    /**
     * A reload always asks for page 1, otherwise the page after the current one; with currentPage
     * 2 and totalPage 5 the request is for page 3. The flag is stored before the call because the
     * observers read it when the results arrive.
     */
    private void getData(boolean isReload) {
        this.isReload = isReload;

        int page;
        if (isReload) {
            page = 1;
        } else {
            page = currentPage + 1;
        }
        overtimeViewModel.getOvertimeApproval(token, page, status);
    }

    private void observableChanges() {
        // Observers use the view lifecycle, so they stop when the view is destroyed and do not
        // touch released views.
        overtimeViewModel.isLoading.observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading) {
                errorLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);

                isWaiting = true;
                // The swipe indicator is turned off at once because the shimmer or the bottom
                // spinner shows progress instead.
                swipe.setRefreshing(false);

                if (isReload) {
                    recyclerView.setVisibility(View.GONE);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmer();
                } else {
                    progressCircular.setVisibility(View.VISIBLE);
                    // Posted so the scroll runs after layout and brings the newly shown spinner
                    // into view at the bottom.
                    nestedScrollView.post(() -> nestedScrollView.fullScroll(View.FOCUS_DOWN));
                }
            } else {
                // Clearing isWaiting here is what allows the scroll listener to request the next
                // page again.
                isWaiting = false;
                recyclerView.setVisibility(View.VISIBLE);
                progressCircular.setVisibility(View.GONE);
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });

        overtimeViewModel.overtime.observe(getViewLifecycleOwner(), response -> {
            successLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);

            currentPage = response.getData().getCurrentPage();
            totalPage = response.getData().getTotalPage();
            overtimeFormType = response.getData().getOvertimeFormType();

            List<Overtime> overtimes = response.getData().getOvertimes();
            // A page 1 response makes the adapter replace its data, and a further page makes it
            // append to it.
            adapter.setData(overtimes, Util.compare(currentPage, 1), overtimeFormType);

            if (listener != null){
                // Reports the server's total count for the overtime menu and this tab position.
                listener.onWaitingApprovalChanged(MenuConfig.MENU_OVERTIME, tabPos,response.getData().getTotalData());
            }
        });

        overtimeViewModel.errorMessage.observe(getViewLifecycleOwner(), response -> {
            // A failed full reload, or one with no activity to show a snackbar on, replaces the
            // list with the error screen and a reload button; a failed later page keeps the loaded
            // items and shows a snackbar.
            if (isReload || (getActivity() == null)) {
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);

                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);
                txtError.setText(response.getMessage());
            } else {
                Util.showSnackbar((AppCompatActivity) getActivity(), response.getMessage());
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onEmpty() {
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);

        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No Overtime Request yet!");
    }

    @Override
    public void onLongPress(Overtime overtime) {

    }

    /**
     * Returns without setting anything up when no activity is attached, since the view model
     * factory needs the activity's Application.
     */
    public void init() {
        if (getActivity() == null) return;
        overtimeViewModel = new ViewModelProvider(this,
                new ViewModelFactory(this.getActivity().getApplication(), service)).get(OvertimeViewModel.class);
        observableChanges();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(16, 0));
        adapter = new OvertimeApprovalAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);

        // Load the next page once the list is scrolled to the bottom
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The last child holds the content; diff is zero exactly at the bottom, e.g. a child
            // bottom of 2000 with height 800 and scrollY 1200 gives 0.
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
            int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()));

            // Loads more only at the bottom, while pages remain and no request is pending.
            if (diff == 0 && totalPage > currentPage && !isWaiting) {
                getData(false);
            }
        });

        // Pull to refresh restarts from page 1.
        swipe.setOnRefreshListener(() -> getData(true));
        getData(true);
    }

    @OnClick(R.id.btnReload)
    public void reload() {
        getData(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent leaves the list unchanged; with one, the list reloads whether
        // or not a message was returned.
        if (requestCode == LAUNCH_APPROVAL_OVERTIME) {
            if (data != null) {
                String msg = data.getStringExtra("message");
                if (msg != null) {
                    if (getActivity() != null) {
                        Util.showSnackbar((AppCompatActivity) getActivity(), msg);
                    }
                }
                getData(true);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_approval_overtime, container, false);
        // Views must be bound and the service injected before init, which uses both.
        ButterKnife.bind(this, view);
        getDeps().inject(this);
        // Restores the status given through the constructor when the fragment is recreated.
        if (getArguments() != null) status = getArguments().getString("status");
        init();
        return view;
    }
    /**
     * Stores where total counts are reported and which tab this fragment is, passed along with
     * each count.
     */
    public void setListener(WaitingApprovalChangeListener listener, int tabPos) {
        this.listener = listener;
        this.tabPos = tabPos;
    }
}
