/*
 * Shows a paged list of recruitment requests with pull-to-refresh, a reload button, and an
 * approval-history bottom sheet when an item is tapped. onCreateView binds the views, injects the
 * Service and runs init, which builds the RecruitmentViewModel, attaches the LiveData observers
 * and starts a page 1 load. Every load goes through getData, which records whether it is a reload.
 * The observers read that flag, along with the page numbers the server returns, to choose between
 * shimmer and bottom spinner, between replacing and appending rows, and between an error screen
 * and a snackbar. Later pages are requested only from onGetData, and only while isWaiting is false
 * and totalPage exceeds currentPage.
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
import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.RecruitmentRequestAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetApprovalRecruitmentRequest;
import id.co.gardetix.emhrmobile.fragments.BaseFragment;
import id.co.gardetix.emhrmobile.interfaces.WaitingRequestChangeListener;
import id.co.gardetix.emhrmobile.models.HistoryApproval;
import id.co.gardetix.emhrmobile.models.RecruitmentRequest;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SingletonUtil;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.RecruitmentViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

public class RequestRecruitmentRequestFragment extends BaseFragment implements RecruitmentRequestAdapter.OnItemClickListener, SingletonUtil.SingletoneListener {

    public RequestRecruitmentRequestFragment() {
    }

    /**
     * Created in init; each response page reaches the list through setData.
     */
    RecruitmentRequestAdapter adapter;

    /**
     * Filled in by getDeps().inject(this) in onCreateView, before init passes it to the
     * ViewModelFactory.
     */
    @Inject
    public Service service;

    /**
     * Read from Hawk under "token" in init and sent with every page request.
     */
    String token;
    /**
     * Last page number the server returned; both counters start at 1 and are overwritten by each
     * response, and onGetData compares them to decide whether more pages exist.
     */
    Integer currentPage = 1;
    Integer totalPage = 1;
    /**
     * True while the ViewModel reports loading; onGetData checks it so a second page request is
     * not started while one is in flight.
     */
    boolean isWaiting = false;
    /**
     * Passed unchanged as the status filter of each request.
     */
    String status = "[1,4]";
    /**
     * Both are set only by setListener; the response observer sends the total count to the
     * listener together with tabPos.
     */
    private WaitingRequestChangeListener listener;
    private int tabPos;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.layout_error)
    View errorLayout;
    @BindView(R.id.layout_success)
    View successLayout;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.img_error)
    ImageView imgEmpty;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.progress_circular)
    ProgressBar progressCircular;
    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;
    /**
     * Registered with nestedScrollView in init, with this fragment as its SingletoneListener.
     */
    private SingletonUtil singletonUtil;
    /**
     * Tells whether the latest getData call was a reload; the observers read it when the loading,
     * response or error events arrive.
     */
    private boolean isReload;
    /**
     * Returned by ButterKnife.bind; onDestroyView uses it to release the bound view fields.
     */
    private Unbinder unbinder;

    private RecruitmentViewModel recruitmentViewModel;

    /**
     * A single sheet instance reused for every tapped item; onClick refills it before showing it.
     */
    BottomSheetApprovalRecruitmentRequest bottomSheetApproval;

    /**
     * Loads one page into the list. A reload always asks for page 1; otherwise it asks for
     * currentPage + 1, e.g. after page 2 of 5 it asks for page 3. The flag is kept so the
     * observers know whether to show the shimmer or the bottom spinner, and how to show an error.
     */
    private void getData(boolean isReload) {
        this.isReload = isReload;
        Integer page = currentPage;
        if (!isReload)
            page++;
        else
            page = 1;

        // Nothing is returned here; loading state, the response and errors come back through the
        // LiveData observed in observableChanges.
        recruitmentViewModel.getRecruitmentRequest(token, null, page, status);
    }

    private void init() {
        // The token is read before the activity check, so it is set even when init returns early.
        token = Hawk.get("token");
        // With no activity there is no Application for the factory, so nothing else is set up.
        if (getActivity() == null) return;

        // Scoped to this fragment, so the same ViewModel instance comes back for as long as the
        // fragment lives.
        recruitmentViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(RecruitmentViewModel.class);

        // Observers are attached before the getData call at the end, so the first loading and
        // response events are seen.
        observableChanges();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(16, 0));
        adapter = new RecruitmentRequestAdapter(getContext(), this);
        adapter.setHasDetail(true);
        recyclerView.setAdapter(adapter);
        singletonUtil = new SingletonUtil(getActivity(), this);
        // Registers the scroll view with SingletonUtil for paging; its callbacks come back to this
        // fragment.
        singletonUtil.scrollViewPagination(nestedScrollView);

        bottomSheetApproval = new BottomSheetApprovalRecruitmentRequest();

        // Pull-to-refresh restarts from page 1.
        swipe.setOnRefreshListener(() -> getData(true));
        // The first load is a reload, so it shows the shimmer rather than the bottom spinner.
        getData(true);
    }

    private void observableChanges() {
        // Observing with the view lifecycle stops these callbacks once the view is destroyed, so
        // the bound views are not touched after unbind.
        recruitmentViewModel.isLoadingRecruitmentRequest.observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading) {
                errorLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                isWaiting = true;
                // The pull-to-refresh indicator is dropped at once; the shimmer or the spinner
                // below shows progress instead.
                swipe.setRefreshing(false);
                // A reload hides the list behind the shimmer; a next-page load keeps the list and
                // shows the spinner under it.
                if (isReload) {
                    recyclerView.setVisibility(View.GONE);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmer();
                } else {
                    progressCircular.setVisibility(View.VISIBLE);
                    // post waits until after layout, so the scroll reaches the newly shown
                    // spinner.
                    nestedScrollView.post(() -> nestedScrollView.fullScroll(View.FOCUS_DOWN));
                }
            } else {
                // Clearing isWaiting lets onGetData request the next page again.
                isWaiting = false;
                recyclerView.setVisibility(View.VISIBLE);
                progressCircular.setVisibility(View.GONE);
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });

        // The server's page numbers replace the local ones, so paging follows what was actually
        // returned. setData replaces the items with a page 1 response and appends them otherwise.
        recruitmentViewModel.recruitmentRequestResponseMutableLiveData.observe(getViewLifecycleOwner(), body -> {
            successLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);

            currentPage = body.getData().getCurrentPage();
            totalPage = body.getData().getTotalPage();

            List<RecruitmentRequest> recruitmentRequests = body.getData().getRecruitmentRequests();
            adapter.setData(recruitmentRequests, Util.compare(currentPage, 1));

            // Sends the total count from the response together with MENU_RECRUITMENT and tabPos.
            if (this.listener != null)
                this.listener.onWaitingRequestChanged(MenuConfig.MENU_RECRUITMENT, tabPos, body.getData().getTotalData());
        });

        recruitmentViewModel.errorMessageRecruitmentRequest.observe(getViewLifecycleOwner(), message -> {
            // A failed reload leaves nothing to keep, so the error screen with a reload button
            // replaces the list; a failed next page keeps the loaded rows and only shows a
            // snackbar. With no activity there is nothing to show a snackbar on, so the error
            // screen is used.
            if (isReload || getActivity() == null) {
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);

                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);
                txtError.setText(message.getMessage());
            } else {
                Util.showSnackbar((AppCompatActivity) getActivity(), message.getMessage());
            }
        });
    }

    @Override
    public void onClick(RecruitmentRequest item) {
        // The tapped item and its approval history are handed to the shared sheet, which is then
        // shown.
        List<HistoryApproval> historyApproval = item.getHistoryApproval();
        bottomSheetApproval.setHistoryApprovalList(item, historyApproval);
        if (getActivity() != null)
            Util.showBottomSheet(getActivity(), bottomSheetApproval);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View output = inflater.inflate(R.layout.fragment_request_recruitment_request, container, false);
        unbinder = ButterKnife.bind(this, output);
        if (getActivity() != null) {
            // Hawk is set up here, before init reads the token from it.
            Hawk.init(this.getActivity()).build();
        }
        // Must run before init, which passes service to the ViewModelFactory.
        getDeps().inject(this);
        init();
        return output;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the Unbinder after use stops a second unbind, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Long presses do nothing in this list.
     */
    @Override
    public void onLongPress(RecruitmentRequest item) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onEmpty() {
        // Empty state: the error layout with the image and a fixed message, and no reload button,
        // since reloading would return the same empty list.
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);

        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No Recruitment Request yet!");
    }

    @Override
    public void onGetData(int remainingData) {
        // Loads more only when no rows remain, more pages exist and no request is running; e.g.
        // with currentPage 2, totalPage 5 and isWaiting false it calls getData(false), which asks
        // for page 3, while at page 5 of 5 nothing happens.
        if (remainingData == 0 && totalPage > currentPage && !isWaiting)
            getData(false);
    }

    @OnClick(R.id.btn_reload)
    public void reload() {
        // Retry from the error screen restarts at page 1 with the shimmer.
        getData(true);
    }

    /**
     * The listener may stay null; the response observer checks for that before calling it.
     */
    public void setListener(WaitingRequestChangeListener listener, int tabPos) {
        this.listener = listener;
        this.tabPos = tabPos;
    }
}
