/*
 * Shows the user's business trip requests in a paged list, with pull to refresh, a reload button,
 * error and empty states, and a bottom sheet of approval history for a tapped item. onCreateView
 * binds views, prepares Hawk storage, injects the service and calls init, which builds the view
 * model, registers observers, sets up the list and requests page 1. getData only asks the view
 * model for a page; the three LiveData observers then update the screen. The isReload and
 * isWaiting flags, set by getData and the loading observer, are shared with the observers and the
 * scroll listener to choose spinners, error handling and when to fetch more.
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
import android.widget.Toast;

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

import id.co.gardetix.emhrmobile.adapters.BusinessTripAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetBusinessTripHistoryFragment;
import id.co.gardetix.emhrmobile.fragments.BaseFragment;
import id.co.gardetix.emhrmobile.interfaces.WaitingRequestChangeListener;
import id.co.gardetix.emhrmobile.models.BusinessTrip;
import id.co.gardetix.emhrmobile.models.HistoryApprovalBusinessTrip;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.BusinessTripViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

/**
 * Registered as the adapter's item listener, so item taps and other adapter callbacks come back
 * here.
 */
public class RequestBusinessTripFragment extends BaseFragment implements BusinessTripAdapter.OnItemClickListener{
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.nested_scroll_view)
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

    BusinessTripAdapter adapter;

    /**
     * Created in init; its isLoading, businessTrip and errorMessage LiveData are the only source
     * of screen updates.
     */
    private BusinessTripViewModel businessTripViewModel;

    /**
     * Whether the fetch in flight is a full reload. The loading observer reads it to choose
     * between the shimmer and the bottom spinner.
     */
    private boolean isReload;
    /**
     * Both are overwritten from each response; scrolling only requests more while totalPage is
     * greater than currentPage.
     */
    Integer currentPage = 1;
    Integer totalPage = 1;
    /**
     * True while a request is loading, so reaching the bottom again before it finishes does not
     * request the same page twice.
     */
    boolean isWaiting = false;

    BottomSheetBusinessTripHistoryFragment bottomSheetApproval;

    private WaitingRequestChangeListener listener;

    private int tabPos;


    String token;
    /**
     * Sent unchanged as the status filter with every request.
     */
    String status = "[1]";

    @Inject
    public Service service;

    /**
     * isReload is stored before the call so the observers, which fire later, know which mode the
     * result belongs to. Example: with currentPage 2, a reload asks for page 1 and a scroll fetch
     * asks for page 3.
     */
    private void getData(boolean isReload) {
        this.isReload = isReload;
        int page = isReload ? 1: currentPage + 1;
        businessTripViewModel.getBusinessTrip(token, null, page, status);
    }

    private void observableChanges() {
        businessTripViewModel.isLoading.observe(getViewLifecycleOwner(), isLoading ->{
            if (isLoading) {
                errorLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                isWaiting = true;
                // The swipe spinner is stopped at once because the shimmer or the bottom spinner
                // takes over as the loading indicator.
                swipe.setRefreshing(false);
                if (!isReload) {
                    progressCircular.setVisibility(View.VISIBLE);
                    // Posted so the scroll runs after the newly visible progress bar is laid out,
                    // keeping it in view at the bottom.
                    nestedScrollView.post(() -> nestedScrollView.fullScroll(View.FOCUS_DOWN));
                } else {
                    recyclerView.setVisibility(View.GONE);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmer();

                }
            } else {
                // Finishing resets every indicator no matter which mode started the load.
                isWaiting = false;
                recyclerView.setVisibility(View.VISIBLE);
                progressCircular.setVisibility(View.GONE);
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });

        businessTripViewModel.businessTrip.observe(getViewLifecycleOwner(), businessTripResponse -> {
            successLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            // Page numbers are taken from the server response, not from the page that was
            // requested.
            currentPage = businessTripResponse.getData().getCurrentPage();
            totalPage = businessTripResponse.getData().getTotalPage();
            List<BusinessTrip> businessTrip = businessTripResponse.getData().getBusinessTrip();
            // Passes the page's items along with the result of Util.compare on currentPage and 1.
            adapter.setData(businessTrip, Util.compare(currentPage, 1));
            if (listener != null) {
                // Reports the total count only when setListener has been called, tagged with the
                // menu id and the tab position given there.
                listener.onWaitingRequestChanged(MenuConfig.MENU_BUSINESS_TRIP, tabPos, businessTripResponse.getData().getTotalData());
            }
        });

        businessTripViewModel.errorMessage.observe(getViewLifecycleOwner(), baseResponse -> {
            // Errors are ignored entirely when isSafe returns false.
            if (!isSafe()) return;
            // A failed full reload swaps the list for the error layout with a reload button; a
            // failed next-page fetch keeps the loaded items and only shows a snackbar.
            if (isReload || getActivity() == null) {
                Toast.makeText(getActivity(), baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);
                txtError.setText(baseResponse.getMessage());
            } else {
                Util.showSnackbar((AppCompatActivity) getActivity(), baseResponse.getMessage());
            }
        });
    }

    public void init() {
        // Read from Hawk, which onCreateView prepares before calling init.
        token = Hawk.get("token");
        if (getActivity() == null) return;

        // The factory receives the injected service, so injection must happen before init; the
        // provider is scoped to this fragment.
        businessTripViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(BusinessTripViewModel.class);
        // Observers are registered before the first getData so the initial loading state is
        // displayed.
        observableChanges();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        int spacingInPixels = 16;
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels, 0));
        adapter = new BusinessTripAdapter(getContext(), this, "request");
        adapter.setHasDetail(true);
        recyclerView.setAdapter(adapter);

        // Load the next page once the scroll view reaches the bottom
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The last child holds the content; diff is how far its bottom lies below the visible
            // area. Example: bottom 2000, view height 800, scrollY 1200 gives diff 0, so page
            // currentPage + 1 is requested if pages remain and nothing is loading.
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);

            int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView
                    .getScrollY()));

            if (diff == 0 && totalPage > currentPage && !isWaiting) {
                getData(false);
            }
        });

        // One sheet is reused for every tap; onClick overwrites its list and status each time.
        bottomSheetApproval = new BottomSheetBusinessTripHistoryFragment();

        // Pull to refresh, like the reload button, restarts from page 1.
        swipe.setOnRefreshListener(() -> getData(true));
        getData(true);
    }

    @OnClick(R.id.btn_reload)
    public void reload() {
        getData(true);
    }

    @Override
    public void onClick(BusinessTrip approval) {
        List<HistoryApprovalBusinessTrip> historyApprovalList = approval.getHistoryApproval();
        // The sheet gets the tapped item's history list and actual-bill status before it is shown.
        bottomSheetApproval.setHistoryApprovalList(historyApprovalList);
        bottomSheetApproval.setStatusClaim(approval.getStatusActualBill());
        // Skipped when the fragment is not attached, since the sheet is shown through the
        // activity.
        if (getActivity() != null) {
            Util.showBottomSheet(getActivity(), bottomSheetApproval);
        }
    }

    @Override
    public void onClickClaim(BusinessTrip businessTrip) {

    }

    @Override
    public void onLongPress(BusinessTrip businessTrip) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_request_business_trip, container, false);
        ButterKnife.bind(this, root);
        if (getActivity() != null) {
            // Must run before init, which reads the token from Hawk.
            Hawk.init(getActivity()).build();
        }

        // Fills the service field; init depends on it through the view model factory.
        getDeps().inject(this);

        init();

        return root;

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onEmpty() {
        // Empty state: the empty image is shown and the reload button hidden, unlike the error
        // state.
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No Business Trip Request yet!");
    }

    /**
     * The tab position is stored with the listener and sent back in every count report.
     */
    public void setListener(WaitingRequestChangeListener listener, int tabPos) {
        this.listener = listener;
        this.tabPos = tabPos;
    }
}
