/*
 * Shows leave requests fetched through LeaveViewModel as a paged list inside a scroll view, with
 * shimmer, progress, error and empty states. onCreateView binds the views, injects Service and
 * calls init, which builds the ViewModel, registers the observers, sets up the list and scroll
 * paging, then loads page 1. getData records in the shared isReload field whether a request is a
 * reload, and the LiveData observers read that field when the result arrives. It decides whether
 * a failure shows the full error screen or a snackbar; the page number in the response decides
 * whether the adapter gets a fresh first page or a following page. isWaiting is true while loading and stops scroll paging from sending
 * overlapping requests.
 */
package id.co.gardetix.emhrmobile.fragments.request;

import android.annotation.SuppressLint;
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
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.LeaveAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetApprovalHistoryFragment;
import id.co.gardetix.emhrmobile.fragments.BaseFragment;
import id.co.gardetix.emhrmobile.interfaces.WaitingRequestChangeListener;
import id.co.gardetix.emhrmobile.models.EmployeeLeave;
import id.co.gardetix.emhrmobile.models.HistoryApprovalEmployeeLeave;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SingletonUtil;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.LeaveViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

public class RequestLeaveFragment extends BaseFragment
        implements LeaveAdapter.OnItemClickListener,
                    SingletonUtil.SingletoneListener {


    @BindView(R.id.swipe_to_refresh)
    SwipeRefreshLayout swipe;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.nested_scroll)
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

    @Inject
    public Service service;

    LeaveAdapter adapter;
    private LeaveViewModel leaveViewModel;

    /**
     * Both start at 1, so onGetData asks for no further page until the first response supplies the
     * server's paging values.
     */
    Integer currentPage = 1;
    Integer totalPage = 1;
    /**
     * True between the start and end loading signals; onGetData sends no request while it is set.
     */
    boolean isWaiting = false;
    private boolean isReload;

    /**
     * Sent unchanged as the status filter of every request made by getData.
     */
    String status = "[1,6]";
    private WaitingRequestChangeListener listener;
    private int tabPos;
    private SingletonUtil singletonUtil;

    BottomSheetApprovalHistoryFragment bottomSheetApproval;

    String token;



    public RequestLeaveFragment() {
        // Required empty public constructor
    }


    public void init() {
        // Read from Hawk storage, which onCreateView initialises before calling init; the same
        // token is reused for every later request.
        token = Hawk.get("token");

        if (getActivity() == null) return;

        leaveViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(),service)).get(LeaveViewModel.class);
        // Observers must be registered before the first getData call below, or the first load's
        // loading, data and error signals would be missed.
        observableChanges();

        //RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(16,0));
        adapter = new LeaveAdapter(getContext(),this);
        adapter.setHasDetail(true);
        recyclerView.setAdapter(adapter);

        singletonUtil = new SingletonUtil(getActivity(),this);
        // SingletonUtil watches this scroll view and reports back through onGetData, which drives
        // paging.
        singletonUtil.scrollViewPagination(nestedScrollView);

        bottomSheetApproval = new BottomSheetApprovalHistoryFragment();

        swipe.setOnRefreshListener(() -> getData(true));

        getData(true);
    }

    private void getData(boolean isReload) {
        // Stored before the request because the observers read it when the result comes back. A
        // reload asks for page 1; otherwise it asks for the page after currentPage, so currentPage
        // 2 asks for page 3.
        this.isReload = isReload;
        int page = 1;

        if (!isReload) {
            page = currentPage + 1;
        }

        leaveViewModel.getEmployeeLeave(token,null, page, status);
    }

    private void observableChanges() {
        leaveViewModel.isLoading.observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading) {
                errorLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                isWaiting = true;
                // Stops the pull-to-refresh spinner because the shimmer or the bottom progress bar
                // now shows the loading.
                swipe.setRefreshing(false);
                if (isReload) {
                    recyclerView.setVisibility(View.GONE);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmer();
                } else {
                    progressCircular.setVisibility(View.VISIBLE);
                    // Posted so the scroll runs after the progress bar is laid out, keeping it in
                    // view below the last item.
                    nestedScrollView.post(() -> nestedScrollView.fullScroll(NestedScrollView.FOCUS_DOWN));
                }
            } else {
                // Any end of loading, success or failure, clears isWaiting so that paging can
                // resume.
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
            // Paging state is taken from the server response, so onGetData compares the server's
            // page numbers rather than a local count.
            currentPage = response.getData().getCurrentPage();
            totalPage = response.getData().getTotalPage();
            List<EmployeeLeave> data = response.getData().getEmployeeLeaves();
            // Whether the response is page 1 tells the adapter whether this is a fresh first page
            // or a following page.
            adapter.setData(data,Util.compare(currentPage, 1));

            if (listener != null) {
                // Reports the server's total count under the leave menu and this tab position.
                listener.onWaitingRequestChanged(MenuConfig.MENU_LEAVE, tabPos, response.getData().getTotalData());
            }

        });

        leaveViewModel.errorMessage.observe(getViewLifecycleOwner(), error -> {
            // A failed reload, or a failure with no activity to host a snackbar, replaces the list
            // with the error screen and reload button. A failed next page keeps the loaded items
            // and only shows a snackbar.
            if (isReload || getActivity() == null) {
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);
                txtError.setText(error.getMessage());
            } else {
                Util.showSnackbar((AppCompatActivity) getActivity(), error.getMessage());
            }
        });

    }

    @OnClick(R.id.btn_reload)
    public void reload() {
        getData(true);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_request_leave, container, false);
        // Views must be bound, Hawk initialised and Service injected before init runs, because
        // init uses all three.
        ButterKnife.bind(this, view);
        if (getActivity() != null) {
            Hawk.init(getActivity()).build();
        }
        getDeps().inject(this);
        init();
        return view;
    }

    @Override
    public void onClick(EmployeeLeave response) {
        List<HistoryApprovalEmployeeLeave> list = response.getHistoryApproval();

        // The one bottom sheet created in init is reused; each tap replaces its approval history
        // list.
        bottomSheetApproval.setHistoryApprovalList(list);
        if (getActivity() != null) {
            Util.showBottomSheet(getActivity(), bottomSheetApproval);
        }

    }

    @Override
    public void onLongPress(EmployeeLeave response) {

    }

    /**
     * Call this before data arrives if the listener should receive the count of the first load;
     * tabPos is passed back unchanged.
     */
    public void setListener(WaitingRequestChangeListener listener, int tabPos) {
        this.listener = listener;
        this.tabPos = tabPos;
    }

    @Override
    public void onGetData(int y) {
        // Loads the next page only when y is 0, more pages remain and no request is in flight. For
        // example, page 2 of 5 with no request waiting leads to a request for page 3.
        if (y == 0) {
            if (totalPage > currentPage && !isWaiting) {
                getData(false);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onEmpty() {
        // Shows the empty state: the error layout with the empty image and message, but no reload
        // button because there is nothing to retry.
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No Leave Request yet!");
    }
}
