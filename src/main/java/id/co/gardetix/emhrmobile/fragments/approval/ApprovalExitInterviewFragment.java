/*
 * Shows exit interview items for one approval status, one page at a time, and opens the interview
 * detail screen when a row is tapped. onCreateView binds the views, injects the service and calls
 * init. init builds the view model, subscribes to its loading, result and error streams, and
 * requests page 1. Scrolling to the end asks for the next page. A swipe, the reload button or a
 * returned result asks for page 1 again. The isReload and isWaiting flags link getData with the
 * loading observer and block overlapping page requests.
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
import id.co.gardetix.emhrmobile.activities.exit_interview.ApprovalExitInterviewActivity;
import id.co.gardetix.emhrmobile.adapters.ExitInterviewApprovalAdapter;
import id.co.gardetix.emhrmobile.fragments.BaseFragment;
import id.co.gardetix.emhrmobile.interfaces.WaitingApprovalChangeListener;
import id.co.gardetix.emhrmobile.models.ExitInterview;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.ExitInterviewClearanceViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

/**
 * Receives tap and long-press callbacks from the adapter created in init.
 */
public class ApprovalExitInterviewFragment extends BaseFragment implements ExitInterviewApprovalAdapter.OnItemClickListener {
    ExitInterviewApprovalAdapter adapter;
    @Inject
    public Service service;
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

    /**
     * Request code sent with the detail screen launch in onClick; onActivityResult refreshes only
     * when this code comes back.
     */
    private static final int LAUNCH_APPROVAL_EXIT_INTERVIEW = 88;

    private ExitInterviewClearanceViewModel exitInterviewViewModel;
    /**
     * Records whether the running request is for page 1; the loading and error observers choose
     * between full-screen and inline feedback from it.
     */
    private boolean isReload;
    private WaitingApprovalChangeListener listener;
    private int tabPos;

    /**
     * Taken from each response. Starting both at 1 keeps the scroll listener idle until a response
     * reports more than one page.
     */
    Integer currentPage = 1, totalPage = 1;
    /**
     * Raised by the loading signal and lowered when loading ends, so a scroll during a load does
     * not repeat the request.
     */
    boolean isWaiting = false;
    /**
     * onClick maps it to the detail type; onCreateView overwrites it from the arguments when
     * present.
     */
    private String status = "ongoing";

    public ApprovalExitInterviewFragment() { }

    public ApprovalExitInterviewFragment(String status) {
        this.status = status;
        // Kept in the arguments too, as the system restores the fragment through the no-argument
        // constructor and gives it back only its arguments.
        Bundle arguments = new Bundle();
        arguments.putString("status", status);
        setArguments(arguments);
    }

    private void getData(boolean isReload) {
        this.isReload = isReload;

        // Page 1 on reload, otherwise one past the last received page, e.g. currentPage 4 gives
        // page 5.
        int page = isReload ? 1 : currentPage + 1;
        exitInterviewViewModel.getExitInterviewApproval(token, page, status);
    }

    private void observableChanges() {
        exitInterviewViewModel.isLoading.observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading) {
                errorLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                isWaiting = true;
                // The pull-to-refresh spinner is closed because the shimmer or the bottom spinner
                // takes over.
                swipe.setRefreshing(false);
                // A reload hides the list behind the shimmer, while a next-page load leaves the
                // rows and adds a spinner under them.
                if (isReload) {
                    recyclerView.setVisibility(View.GONE);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmer();
                } else {
                    progressCircular.setVisibility(View.VISIBLE);
                    // Posted so the scroll runs after layout has made the spinner visible.
                    nestedScrollView.post(() -> nestedScrollView.fullScroll(View.FOCUS_DOWN));
                }
            } else {
                // Reached on success and failure alike, so the scroll guard is always released
                // once loading ends.
                isWaiting = false;
                recyclerView.setVisibility(View.VISIBLE);
                progressCircular.setVisibility(View.GONE);
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });

        exitInterviewViewModel.exitInterview.observe(getViewLifecycleOwner(), response -> {
            successLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);

            currentPage = response.getData().getCurrentPage();
            totalPage = response.getData().getTotalPage();

            List<ExitInterview> data = response.getData().getExitInterviews();
            // A page 1 response tells the adapter to replace the list instead of appending the page.
            adapter.setData(data, Util.compare(currentPage, 1));

            // When a listener is set, it gets this menu, the stored tab position and the total
            // count from the response.
            if (listener != null) {
                listener.onWaitingApprovalChanged(MenuConfig.MENU_EXIT_INTERVIEW, tabPos, response.getData().getTotalData());
            }
        });

        exitInterviewViewModel.errorMessage.observe(getViewLifecycleOwner(), response -> {
            // A failed reload, or no activity for a snackbar, replaces the content with the error
            // view and reload button. A failed next-page load leaves the rows and shows a
            // snackbar.
            if (isReload || getActivity() == null) {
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

    public void init() {
        // Without an activity the factory has no application, so setup and the first request are
        // skipped.
        if (getActivity() == null) { return; }

        ViewModelFactory factory = new ViewModelFactory(getActivity().getApplication(), service);
        exitInterviewViewModel = new ViewModelProvider(this, factory).get(ExitInterviewClearanceViewModel.class);
        // Subscribing before getData below means the first loading signal and response reach the
        // observers.
        observableChanges();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(16, 0));

        // No type is set here, unlike the clearance list, so the adapter keeps its default type.
        adapter = new ExitInterviewApprovalAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);

        // Load the next page once the list is scrolled to the bottom
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The gap between the last child's bottom and the visible bottom edge is 0 only at the
            // end, e.g. 1500 minus (600 plus 900). The page and isWaiting checks stop requests
            // past the last page or during a load.
            if (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1)
                    .getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()) == 0
                    && totalPage > currentPage && !isWaiting) {
                getData(false);
            }
        });

        swipe.setOnRefreshListener(() -> getData(true));
        getData(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned result with data reloads page 1, whatever the result code; a "message"
        // extra is shown first.
        if (requestCode == LAUNCH_APPROVAL_EXIT_INTERVIEW && data != null) {
            String message = data.getStringExtra("message");
            if (message != null && getActivity() != null) {
                Util.showSnackbar((AppCompatActivity) getActivity(), message);
            }
            getData(true);
        }
    }

    @Override
    public void onClick(ExitInterview item) {
        Intent intent = new Intent(getActivity(), ApprovalExitInterviewActivity.class);

        // Maps the status to the detail screen's type string; any other status adds no type extra.
        if (status.equals("ongoing")) {
            intent.putExtra("type", "approval");
        } else if (status.equals("history")) {
            intent.putExtra("type", "history");
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("exit_interview", item);
        intent.putExtras(bundle);
        startActivityForResult(intent, LAUNCH_APPROVAL_EXIT_INTERVIEW);
    }

    @Override
    public void onLongPress(ExitInterview item) { }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_approval_exit_interview, container, false);

        // Binding and injection come before init, which uses the views and the service.
        ButterKnife.bind(this, view);
        getDeps().inject(this);
        // Brings back the status after recreation; without arguments the default "ongoing"
        // remains.
        if (getArguments() != null) status = getArguments().getString("status");
        init();

        return view;
    }

    @OnClick(R.id.btnReload)
    public void reload() {
        // Triggered by the reload button's click and restarts from page 1, showing the shimmer in
        // place of the error view.
        getData(true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onEmpty() {
        // Empty state shows the image and hides the reload button, while the error state does the
        // opposite.
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No Exit Interview yet!");
    }

    public void setListener(WaitingApprovalChangeListener listener, int tabPos) {
        // The tab position is only stored to be sent back with each count.
        this.listener = listener;
        this.tabPos = tabPos;
    }
}
