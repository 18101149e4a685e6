/*
 * Shows a bottom sheet with a paged list of leave requests, filtered by the user id and type id
 * set before the view is created. onCreateView binds the views and calls init. init injects the
 * network service, builds the view model, starts observing it, reads the saved token and requests
 * page 1. Observers on the loading, data and error streams switch between the shimmer, spinner,
 * list, empty and error layouts. Scrolling to the bottom asks for the next page. isReload,
 * currentPage, totalPage and isWaiting are shared between the request side and the observers.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.LeaveAdapter;
import id.co.gardetix.emhrmobile.deps.DaggerDeps;
import id.co.gardetix.emhrmobile.models.EmployeeLeave;
import id.co.gardetix.emhrmobile.network.NetworkModule;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.FullBottomSheetDialogFragment;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.LeaveViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class BottomSheetLeaveHistoryFragment extends FullBottomSheetDialogFragment implements LeaveAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.nestedScrollView) NestedScrollView nestedScrollView;
    @BindView(R.id.successLayout) View successLayout;
    @BindView(R.id.errorLayout) View errorLayout;
    @BindView(R.id.txt_error) TextView txtError;
    @BindView(R.id.img_empty) ImageView imgEmpty;
    @BindView(R.id.btn_reload) Button btnReload;
    @BindView(R.id.progress_circular) ProgressBar progressCircular;
    @BindView(R.id.shimmer) ShimmerFrameLayout shimmer;

    private LeaveViewModel leaveViewModel;

    /**
     * Filled by the Dagger component that init builds.
     */
    @Inject public Service service;

    LeaveAdapter adapter;
    /**
     * True when the latest request is for page 1. The observers read it to choose the shimmer over
     * the bottom spinner, and the full error layout over a snackbar.
     */
    private boolean isReload;
    String token;

    /**
     * Page numbers from the last response. Both start at 1, so no scroll-triggered request is made
     * until a response reports more pages.
     */
    Integer currentPage = 1, totalPage = 1;
    Integer jenisCutiId, userId;

    /**
     * True from a loading start until its end. It stops the scroll listener from sending a second
     * request while one is still pending.
     */
    boolean isWaiting = false;

    /**
     * The order matters: the service must be injected before the factory receives it, and the view
     * model must exist before observableChanges and getData use it.
     */
    private void init() {
        if(getActivity() != null) {
            // HTTP responses are cached in a responses folder inside the app cache directory.
            File httpCacheDirectory = new File(getActivity().getCacheDir(), "responses");
            DaggerDeps.builder()
                    .networkModule(new NetworkModule(getActivity(), httpCacheDirectory))
                    .build()
                    .inject(this);
        }

        ViewModelFactory viewModelFactory = new ViewModelFactory(getActivity().getApplication(), service);
        leaveViewModel = new ViewModelProvider(this, viewModelFactory).get(LeaveViewModel.class);
        observableChanges();

        // Hawk is initialised here before the value stored under the key token is read.
        Hawk.init(getActivity()).build();
        token = Hawk.get("token");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(16, 0));
        adapter = new LeaveAdapter(getContext(), this);
        adapter.setHasDetail(false);
        recyclerView.setAdapter(adapter);

        // load the next page when scrolled to the bottom
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // The scroll view's last child is its content, and diff is how far the content's
            // bottom lies below the visible bottom. With content bottom 2000, height 800 and
            // scrollY 1200, diff is 0. The next page then loads if totalPage exceeds currentPage
            // and no request is pending.
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);

            int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()));

            if(diff == 0) {
                if(totalPage > currentPage && !isWaiting) {
                    getData(false);
                }
            }
        });

        getData(true);
    }

    /**
     * reload true always asks for page 1; otherwise it asks for the page after currentPage, for
     * example page 3 after page 2. isReload is set first because the observers read it when the
     * result arrives.
     */
    private void getData(boolean reload) {
        isReload = reload;

        int page = 1;

        if(!reload)
            page = currentPage + 1;

        leaveViewModel.getEmployeeLeaveHistory(token, page, userId, jenisCutiId);
    }

    private void observableChanges() {
        leaveViewModel.isLoading.observe(getViewLifecycleOwner(), isLoading -> {
            if(isLoading) {
                errorLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);

                isWaiting = true;

                // A first-page load hides the list behind a shimmer. A next-page load shows the
                // spinner and scrolls down so the spinner is in view.
                if(isReload) {
                    recyclerView.setVisibility(View.GONE);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmer();
                } else {
                    progressCircular.setVisibility(View.VISIBLE);
                    nestedScrollView.post(() -> nestedScrollView.fullScroll(View.FOCUS_DOWN));
                }
            } else {
                // Any load end clears isWaiting and restores the list, whichever loading mode
                // started it.
                isWaiting = false;

                recyclerView.setVisibility(View.VISIBLE);
                progressCircular.setVisibility(View.GONE);
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });


        leaveViewModel.employeeLeave.observe(getViewLifecycleOwner(), dataResponse -> {
            successLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);

            // The response's page numbers replace the local ones; the scroll listener compares
            // these on the next bottom reach.
            currentPage = dataResponse.getData().getCurrentPage();
            totalPage = dataResponse.getData().getTotalPage();

            List<EmployeeLeave> employeeLeaves = dataResponse.getData().getEmployeeLeaves();
            // Whether the response is page 1 decides whether the page replaces the list or is
            // appended to it.
            adapter.setData(employeeLeaves, Util.compare(currentPage, 1));
        });

        // A failed first-page load replaces the list with the error layout and a reload button. A
        // failed next-page load keeps the list and shows only a snackbar, which is skipped when
        // the fragment has no activity.
        leaveViewModel.errorMessage.observe(getViewLifecycleOwner(), response -> {
            if(isReload) {
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);
                txtError.setText(response.getMessage());
            } else {
                if (getActivity() == null) {
                    return;
                }
                Util.showSnackbar((AppCompatActivity) getActivity(), response.getMessage());
            }
        });
    }

    /**
     * LeaveAdapter listener callback. It shows the empty image with a fixed message and hides the
     * reload button, which is the difference from the error state.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onEmpty() {
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No Leave Request yet!");
    }

    @Override
    public void onClick(EmployeeLeave inventoryHistory) {

    }

    @Override
    public void onLongPress(EmployeeLeave inventoryHistory) {

    }

    @OnClick(R.id.closeButton)
    public void close() {
        dismiss();
    }

    /**
     * Starts again from page 1, which brings back the shimmer and, on failure, the full error
     * layout.
     */
    @OnClick(R.id.btn_reload)
    public void reload() {
        getData(true);
    }

    /**
     * Views are bound before init because init uses them right away. setRetainInstance keeps this
     * instance, including its page counters, across configuration changes.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_history_leave_fragment, container, false);

        setRetainInstance(true);

        // bind view to ButterKnife
        ButterKnife.bind(this, view);

        init();

        return view;
    }


    /**
     * This and setUserId must be called before the view is created, because the first request goes
     * out from init with these values.
     */
    public void setJenisCutiId(Integer jenisCutiId) {
        this.jenisCutiId = jenisCutiId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
