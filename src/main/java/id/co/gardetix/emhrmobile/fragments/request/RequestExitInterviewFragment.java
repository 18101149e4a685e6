/*
 * Shows the user's exit interview requests as a paged list inside a pull-to-refresh scroll view.
 * onCreateView binds the views, injects the Service and calls init, which builds a view model and
 * registers three observers before the first getData(true). Each getData call stores isReload, and
 * the observers read it later. On load they use it to pick the shimmer or the bottom spinner, and
 * on failure the error screen or a snackbar. Scrolling to the very bottom asks for the next page.
 * Each response updates currentPage and totalPage, fills the adapter and reports the request total
 * to the listener given through setListener.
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

import id.co.gardetix.emhrmobile.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.adapters.ExitInterviewAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetExitApprovalHistoryFragment;
import id.co.gardetix.emhrmobile.fragments.BaseFragment;
import id.co.gardetix.emhrmobile.interfaces.WaitingRequestChangeListener;
import id.co.gardetix.emhrmobile.models.ExitInterview;
import id.co.gardetix.emhrmobile.models.HistoryApprovalExitInterview;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.ExitInterviewClearanceViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

public class RequestExitInterviewFragment extends BaseFragment implements ExitInterviewAdapter.OnItemClickListener {

    ExitInterviewAdapter adapter;
    /**
     * Both start at 1 in the constructor, so totalPage > currentPage is false and no next-page
     * load can fire before the first response replaces them.
     */
    Integer currentPage, totalPage;
    String token;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.successLayout)
    View successLayout;
    @BindView(R.id.error_layout)
    View errorLayout;
    @BindView(R.id.txtError)
    TextView txtError;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.btnReload)
    Button btnReload;
    @BindView(R.id.progress_circular)
    ProgressBar progressCircular;
    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;

    /**
     * One sheet instance is reused; each item click refills its lists before showing it.
     */
    BottomSheetExitApprovalHistoryFragment bottomSheetApproval;
    @Inject
    public Service service;

    private int tabPos;

    /**
     * Records whether the load in flight is a reload. The observers read it to choose between
     * shimmer and bottom spinner.
     */
    private boolean isReload;
    /**
     * True while a request is loading; the scroll listener checks it so reaching the bottom again
     * does not start a second page load.
     */
    boolean isWaiting = false;
    /**
     * Passed unchanged as the status argument of every request.
     */
    String status = "[1]";
    private ExitInterviewClearanceViewModel exitInterviewViewModel;

    /**
     * Null until setListener is called; while null, the response observer skips reporting the
     * count.
     */
    private WaitingRequestChangeListener listener;

    public RequestExitInterviewFragment() {
        this.currentPage = 1;
        this.totalPage = 1;
    }

    /**
     * Stores the flag before the request so the observers, which fire later, know which kind of
     * load they are reporting.
     */
    private void getData(boolean isReload) {
        this.isReload = isReload;
        // A reload always asks for page 1; otherwise it asks for the page after the last one
        // received, so with currentPage 2 the request is for page 3.
        int mPage = isReload ? 1 : currentPage + 1;

        exitInterviewViewModel.getExitInterview(token, null, mPage, status);
    }

    private void observableChanges() {

        // When a load starts, the list area is shown and the swipe spinner is stopped, since the
        // shimmer or the bottom progress bar takes its place.
        exitInterviewViewModel.isLoading.observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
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
                    // Posting defers the scroll until after layout, so the newly shown progress
                    // bar at the end of the list comes into view.
                    nestedScrollView.post(() -> nestedScrollView.fullScroll(View.FOCUS_DOWN));
                }
            } else {
                // When loading ends, every loading indicator is hidden and the list shown again,
                // whatever the outcome.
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
            // The page fields come from the response itself, so the next scroll-triggered load
            // continues from the page the server last returned.
            currentPage = response.getData().getCurrentPage();
            totalPage = response.getData().getTotalPage();
            List<ExitInterview> exitInterviews = response.getData().getExitInterviews();
            // The adapter gets whether the response is page 1 so it can tell a first page from a
            // following page.
            adapter.setData(exitInterviews, Util.compare(currentPage, 1));

            if (listener != null) {
                // Reports the server's total count for this menu together with this fragment's tab
                // position, so the parent can update the right badge.
                listener.onWaitingRequestChanged(MenuConfig.MENU_EXIT_INTERVIEW, tabPos, response.getData().getTotalData());
            }
        });

        exitInterviewViewModel.errorMessage.observe(getViewLifecycleOwner(), response -> {
            // a failed next-page load only shows a snackbar
            if (!isReload && getActivity() != null) {
                Util.showSnackbar((AppCompatActivity) getActivity(), response.getMessage());
            } else {
                // Reached on a failed reload, or when no activity is attached; the full-screen
                // error replaces the list and offers the reload button.
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);
                txtError.setText(response.getMessage());
            }
        });
    }

    public void init() {
        // The stored token is sent with every request made by getData.
        token = Hawk.get("token");

        // Without an attached activity nothing below runs, so no view model, adapter or listeners
        // are set up.
        if (getActivity() == null) return;

        // The view model is scoped to this fragment and built by a factory that needs the injected
        // service, so injection must happen before init.
        exitInterviewViewModel = new ViewModelProvider(this,
                new ViewModelFactory(getActivity().getApplication(), service)).get(ExitInterviewClearanceViewModel.class);
        // Observers are registered before the first getData call so the first loading and result
        // events are seen.
        observableChanges();

        RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(16, 0);
        recyclerView.addItemDecoration(spaceItemDecoration);

        adapter = new ExitInterviewAdapter(getContext(), this);
        adapter.setHasDetail(true);
        recyclerView.setAdapter(adapter);

        // The last child's bottom minus the visible bottom edge is 0 only when scrolled fully
        // down: with a child bottom of 2000, a height of 800 and scrollY 1200, diff is 0, and the
        // next page loads if one remains and nothing is loading.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
            int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()));
            if (diff == 0 && totalPage > currentPage && !isWaiting) {
                getData(false);
            }
        });

        bottomSheetApproval = new BottomSheetExitApprovalHistoryFragment();

        // Both a swipe and the first load are reloads, restarting at page 1.
        swipe.setOnRefreshListener(() -> getData(true));
        getData(true);
    }

    @OnClick(R.id.btnReload)
    public void reload() {
        getData(true);
    }

    @Override
    public void onClick(ExitInterview exitInterview) {
        List<HistoryApprovalExitInterview> list = exitInterview.getHistoryApproval();
        bottomSheetApproval.setHistoryApprovalList(list);
        bottomSheetApproval.setAssetList(exitInterview.getExitAssets());

        if (getActivity() != null) {
            Util.showBottomSheet(getActivity(), bottomSheetApproval);
        }
    }

    @Override
    public void onLongPress(ExitInterview exitInterview) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_request_exit_interview, container, false);
        // Binding comes first because init and the observers use the bound views; Hawk is set up
        // before init reads the token, and injection runs before init builds the view model
        // factory from service.
        ButterKnife.bind(this, v);
        if (getActivity() != null) {
            Hawk.init(getActivity())
                    .build();
        }
        getDeps().inject(this);
        init();
        return v;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onEmpty() {
        // Shows the empty state: the image without a reload button, unlike the error state set by
        // the error observer.
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No Exit Interview Request yet!");
    }

    /**
     * The tab position is kept and passed back with every count report, so it must match this
     * fragment's tab index in the parent.
     */
    public void setListener(WaitingRequestChangeListener listener, int tabPos) {
        this.listener = listener;
        this.tabPos = tabPos;
    }
}
