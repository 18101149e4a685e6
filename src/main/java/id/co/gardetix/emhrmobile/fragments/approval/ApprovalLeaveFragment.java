/*
 * Shows a paged list of leave requests for one approval status, loaded through a LeaveViewModel
 * inside a nested scroll view with pull-to-refresh. onCreateView binds the views, injects the
 * Service, reads the status argument and calls init, which builds the view model, attaches the
 * observers and then requests page 1. Every fetch goes through getData, which records whether it
 * is a full reload. The observers read that flag, the page counters and isWaiting to switch
 * between shimmer, bottom spinner, list and error screen. Tapping an item opens
 * ApprovalLeaveActivity for a result, and a returned result reloads the list.
 */
package id.co.gardetix.emhrmobile.fragments.approval;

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
import id.co.gardetix.emhrmobile.activities.leave.ApprovalLeaveActivity;
import id.co.gardetix.emhrmobile.adapters.LeaveApprovalAdapter;
import id.co.gardetix.emhrmobile.fragments.BaseFragment;
import id.co.gardetix.emhrmobile.interfaces.WaitingApprovalChangeListener;
import id.co.gardetix.emhrmobile.models.EmployeeLeave;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.LeaveViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

public class ApprovalLeaveFragment extends BaseFragment implements LeaveApprovalAdapter.OnItemClickListener{
    /**
     * Request code checked in onActivityResult; only results that come back under it trigger a
     * reload.
     */
    private static final int LAUNCH_APPROVAL_LEAVE = 88;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.successLayout)
    View successLayout;
    @BindView(R.id.errorLayout)
    View errorLayout;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.btn_reload)
    Button btnReload;

    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;

    @BindView(R.id.progress_circular)
    ProgressBar progressCircular;

    LeaveApprovalAdapter adapter;
    /**
     * Page number of the last response, taken from the server's reply rather than counted locally;
     * a load-more request asks for this plus one.
     */
    Integer currentPage = 1;
    /**
     * Page count from the last response; while it is not above currentPage, the scroll listener
     * asks for nothing more.
     */
    Integer totalPage = 1;
    /**
     * True between the view model's loading-start and loading-end signals, so the scroll listener
     * cannot fire a second next-page request while one is running.
     */
    boolean isWaiting = false;
    /**
     * Status sent with every request and passed to the detail screen; it is "ongoing" unless a
     * status argument says otherwise.
     */
    private String status;
    /**
     * Remembers whether the pending request was a full reload, because the observers read it later
     * to choose between shimmer and spinner, and error screen or snackbar.
     */
    private boolean isReload;

    private LeaveViewModel leaveViewModel;

    public ApprovalLeaveFragment(){
        status = "ongoing";
    }
    public ApprovalLeaveFragment(String status){
        this.status = status;
        // Kept in the arguments too, as the system restores the fragment through the no-argument
        // constructor and gives it back only its arguments.
        Bundle arguments = new Bundle();
        arguments.putString("status", status);
        setArguments(arguments);
    }
    private WaitingApprovalChangeListener listener;
    /**
     * Tab index reported back with every new total so the parent can update the matching tab.
     */
    int tabPos;

    @Inject
    public Service service;

    /**
     * A reload always asks for page 1; otherwise, with currentPage 2, it asks for page 3. The flag
     * is stored before the request so the observers see it when the loading state and any error
     * arrive.
     */
    private void getData(boolean isReload){
        this.isReload = isReload;
        int page = isReload ? 1 : currentPage + 1;
        leaveViewModel.getEmployeeLeaveApproval(token, page, status);
    }

    /**
     * Observers are bound to the view lifecycle, so they stop when the view is destroyed and are
     * attached again with the next view.
     */
    private void observableChanges(){
        leaveViewModel.isLoading.observe(getViewLifecycleOwner(), isLoading -> {
            if(isLoading){
                errorLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                isWaiting = true;
                // The pull-to-refresh indicator is stopped at once because the shimmer or the
                // spinner shows progress instead.
                swipe.setRefreshing(false);
                // A full reload hides the current list behind the shimmer placeholder; loading
                // more keeps the list and shows the spinner below it, scrolled into view after
                // layout through post.
                if(isReload){
                    recyclerView.setVisibility(View.GONE);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmer();
                } else {
                    progressCircular.setVisibility(View.VISIBLE);
                    nestedScrollView.post(() -> nestedScrollView.fullScroll(View.FOCUS_DOWN));
                }
            } else {
                // The end of loading always restores the list and hides both progress views; the
                // data and error observers then decide which layout stays visible.
                isWaiting = false;
                recyclerView.setVisibility(View.VISIBLE);
                progressCircular.setVisibility(View.GONE);
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });

        leaveViewModel.employeeLeave.observe(getViewLifecycleOwner(), response -> {
            successLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);

            // The page counters follow the server's reply, so a pull-to-refresh that returns page
            // 1 resets paging.
            currentPage = response.getData().getCurrentPage();
            totalPage = response.getData().getTotalPage();
            List<EmployeeLeave> data = response.getData().getEmployeeLeaves();

            // Whether the response is page 1 tells the adapter whether to replace its list or
            // append this page.
            adapter.setData(data, Util.compare(currentPage, 1));
            // Reports the total for the leave menu and this tab to the parent, only when
            // setListener has supplied one.
            if(listener != null)
                listener.onWaitingApprovalChanged(MenuConfig.MENU_LEAVE, tabPos, response.getData().getTotalData());
        });

        leaveViewModel.errorMessage.observe(getViewLifecycleOwner(), res -> {
            // A failed next-page load keeps the shown list and only shows a snackbar; a failed
            // reload, or any failure with no activity attached, swaps in the error screen with its
            // reload button.
            if(!isReload && getActivity() != null)
                Util.showSnackbar((AppCompatActivity) getActivity(), res.getMessage());
            else {
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);

                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);
                txtError.setText(res.getMessage());
            }
        });
    }

    public void init() {
        // Without an activity there is no Application for the factory, so nothing is set up and no
        // data is requested.
        if(getActivity() == null) return;

        ViewModelFactory factory = new ViewModelFactory(getActivity().getApplication(), service);
        // Scoped to this fragment, so the view model and its LiveData outlive a recreated view but
        // not the fragment.
        leaveViewModel = new ViewModelProvider(ApprovalLeaveFragment.this, factory).get(LeaveViewModel.class);

        observableChanges();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(16, 0));
        adapter = new LeaveApprovalAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);

        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The last child is the scroll content; dy is the gap between its bottom and the
            // visible bottom edge. Example: content bottom 2400, height 800 and scrollY 1600 give
            // dy 0, so with totalPage 3, currentPage 2 and no request running, page 3 is
            // requested. A gap of even one pixel loads nothing.
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
            int dy = view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY());

            if(dy == 0 && (totalPage > currentPage) && !isWaiting)
                getData(false);
        });

        // Pull-to-refresh always restarts from page 1.
        swipe.setOnRefreshListener(() -> getData(true));
        getData(true);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_approval_leave, container, false);
        ButterKnife.bind(this,view);
        getDeps().inject(this);
        // Read after injection and before init, so the first request already uses the status
        // stored in the arguments.
        if (getArguments() != null) status = getArguments().getString("status");
        init();

        return view;
    }

    @OnClick(R.id.btn_reload)
    public void reload(){
        getData(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry an Intent refresh the list; resultCode is not checked, so any
        // such result reloads page 1.
        if(requestCode == LAUNCH_APPROVAL_LEAVE && data != null){
            String message = data.getStringExtra("message");
            if(message != null && getActivity() != null)
                Util.showSnackbar((AppCompatActivity) getActivity(), message);

            getData(true);
        }
    }

    @Override
    public void onClick(EmployeeLeave data) {
        // Sends this tab's status as type_leave along with the tapped item, and waits for the
        // result under LAUNCH_APPROVAL_LEAVE.
        Intent intent = new Intent(getActivity(), ApprovalLeaveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type_leave", status);
        bundle.putSerializable("leave",data);
        intent.putExtras(bundle);
        startActivityForResult(intent, LAUNCH_APPROVAL_LEAVE);
    }

    @Override
    public void onLongPress(EmployeeLeave data) {

    }

    /**
     * Adapter callback that swaps to the error layout, showing the empty image and hiding the
     * reload button.
     */
    @Override
    public void onEmpty() {
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);

        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No Leave yet!");
    }

    /**
     * Without this call the data observer skips the count notification.
     */
    public void setListener(WaitingApprovalChangeListener listener, int tabPos){
        this.listener = listener;
        this.tabPos = tabPos;
    }
}
