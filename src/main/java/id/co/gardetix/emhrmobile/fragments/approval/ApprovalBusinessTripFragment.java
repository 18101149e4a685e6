/*
 * Shows business trips for one approval status as a paged list, with pull-to-refresh, loading of
 * the next page when scrolled to the bottom, and error and empty states. onCreateView binds the
 * views, injects the service, reads the status from the arguments and calls init. init builds the
 * view model, registers observers and asks for page 1. getData records whether a call is a reload
 * and requests page 1 or the next page; the view model's loading, data and error values then
 * decide which layout is shown. Tapping a row or its claim action opens another screen for a
 * result, and a returned result reloads the list.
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
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.ApprovalBusinessTripActivity;
import id.co.gardetix.emhrmobile.activities.business_trip.ClaimBusinessTripActivity;
import id.co.gardetix.emhrmobile.adapters.BusinessTripApprovalAdapter;
import id.co.gardetix.emhrmobile.fragments.BaseFragment;
import id.co.gardetix.emhrmobile.interfaces.WaitingApprovalChangeListener;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.BusinessTrip;
import id.co.gardetix.emhrmobile.models.BusinessTripResponse;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.BusinessTripViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

public class ApprovalBusinessTripFragment extends BaseFragment implements BusinessTripApprovalAdapter.OnItemClickListener {
    /**
     * Both onClick and onClickClaim launch with this request code, and onActivityResult reloads
     * only when it matches.
     */
    private static final int LAUNCH_APPROVAL_BUSINESS_TRIP = 88;
    BusinessTripApprovalAdapter adapter;
    /**
     * currentPage and totalPage are overwritten by each response, and the scroll listener compares
     * them to decide whether more pages remain; starting both at 1 means no next page is requested
     * before the first response.
     */
    Integer currentPage = 1;
    Integer totalPage = 1;
    /**
     * True while the view model reports loading, so the scroll listener cannot fire a second
     * next-page request while one is in flight.
     */
    boolean isWaiting = false;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private BusinessTripViewModel businessTripViewModel;
    /**
     * Remembered from the last getData call so the loading and error observers can tell a full
     * reload from a next-page request.
     */
    private boolean isReload;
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
    @Inject
    public Service service;
    @BindView(R.id.progress_circular)
    ProgressBar progressCircular;
    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;
    private String status;
    /**
     * May stay null, in which case the item count is not reported; tabPos is passed back unchanged
     * with each report.
     */
    private WaitingApprovalChangeListener listener;
    private int tabPos;

    public ApprovalBusinessTripFragment() {
    }

    public ApprovalBusinessTripFragment(String status) {
        this.status = status;
        // Kept in the arguments too, as the system restores the fragment through the no-argument
        // constructor and gives it back only its arguments.
        Bundle arguments = new Bundle();
        arguments.putString("status", status);
        setArguments(arguments);
    }

    /**
     * Example: with currentPage 2, getData(false) asks for page 3, while getData(true) asks for
     * page 1 whatever the current page is. The token comes from the base fragment.
     */
    private void getData(final boolean isReload) {
        this.isReload = isReload;
        int mPageIndex = !isReload ? currentPage + 1 : 1;
        businessTripViewModel.getBusinessTripApproval(token, mPageIndex, status);
    }

    private void observableChanges() {
        // A reload hides the list behind the shimmer. A next-page load keeps the list and shows
        // the spinner below it. The swipe indicator is stopped in both cases because one of these
        // indicators takes its place.
        businessTripViewModel.isLoading.observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading) {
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
                    // Posted so the scroll runs after layout has made room for the spinner;
                    // otherwise the spinner could stay off screen.
                    nestedScrollView.post(() -> nestedScrollView.fullScroll(View.FOCUS_DOWN));

                }
            } else {
                // When loading ends, both indicators are hidden and the list is shown again,
                // whichever kind of load started.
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
            // Paging follows the server's page numbers, so a reload that returns page 1 also
            // resets the paging state.
            currentPage = businessTripResponse.getData().getCurrentPage();
            totalPage = businessTripResponse.getData().getTotalPage();
            List<BusinessTrip> businessTripList = businessTripResponse.getData().getBusinessTrip();
            // With a page 1 response the adapter is handed a fresh first page; otherwise the rows
            // are handed over as a further page.
            adapter.setData(businessTripList, Util.compare(currentPage, 1));
            if (listener != null) {
                // The server's total count goes to the host along with this tab's position.
                listener.onWaitingApprovalChanged(MenuConfig.MENU_BUSINESS_TRIP, tabPos, businessTripResponse.getData().getTotalData());
            }
        });

        businessTripViewModel.errorMessage.observe(getViewLifecycleOwner(), baseResponse -> {
            // A failed next-page load only shows a snackbar and keeps the rows already loaded. A
            // failed reload, or any failure with no activity, replaces the list with the error
            // layout and the reload button.
            if (!isReload && getActivity() != null) {
                Util.showSnackbar((AppCompatActivity) getActivity(), baseResponse.getMessage());
            } else {
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);
                txtError.setText(baseResponse.getMessage());
            }
        });
    }

    public void init() {
        // The view model factory needs the application, so without an activity nothing is set up.
        if (getActivity() == null) return;
        //init view model
        businessTripViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(BusinessTripViewModel.class);
        observableChanges();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(16, 0));
        adapter = new BusinessTripApprovalAdapter(getContext(), status, this);
        recyclerView.setAdapter(adapter);
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // diff is the last child's bottom minus the visible bottom edge. Example: bottom 2000,
            // height 800 and scrollY 1200 give 0, so the next page loads if totalPage >
            // currentPage and nothing is loading.
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
            int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()));
            if (diff == 0 && totalPage > currentPage && !isWaiting) {
                getData(false);
            }
        });
        swipe.setOnRefreshListener(() -> getData(true));
        // onResume also requests page 1 each time the fragment resumes.
        getData(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any return that carries data refreshes the list; the
        // optional message extra is shown first.
        if (requestCode == LAUNCH_APPROVAL_BUSINESS_TRIP && data != null) {
            String message = data.getStringExtra("message");
            if (message != null && getActivity() != null) {
                Util.showSnackbar((AppCompatActivity) getActivity(), message);
            }
            getData(true);
        }
    }

    @Override
    public void onClick(BusinessTrip businessTrip) {
        Intent intent = new Intent(getActivity(), ApprovalBusinessTripActivity.class);
        // Only "ongoing" and "history" set a type extra; any other status opens the screen without
        // one.
        if (status.equals("ongoing")) {
            intent.putExtra("type", "approval");
        } else if (status.equals("history")) {
            intent.putExtra("type", "history");
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("business_trip", businessTrip);
        intent.putExtras(bundle);
        startActivityForResult(intent, LAUNCH_APPROVAL_BUSINESS_TRIP);
    }

    @Override
    public void onClickClaim(BusinessTrip businessTrip) {
        Intent intent;
        Bundle bundle = new Bundle();
        // Choosing the screen: when statusActualBill is set, the claim screen opens with
        // "approval" or a detail view for 1, a detail view for 2 and "create" for any other value.
        // Otherwise canTransfer equal to "yes" opens the approval screen, and everything else
        // creates a claim.
        if (businessTrip.getStatusActualBill() != null) {
            intent = new Intent(getActivity(), ClaimBusinessTripActivity.class);
            // The Integer is unboxed; default is written first but runs only for values other than
            // 1 and 2.
            switch (businessTrip.getStatusActualBill()) {
                default:
                    bundle.putSerializable("type", "create");
                    break;
                case 1:
                    if (!status.equals("history")) {
                        bundle.putSerializable("type", "approval");
                    } else {
                        bundle.putSerializable("type", "detail");
                        bundle.putSerializable("status", "history");
                    }
                    break;
                case 2:
                    if (!status.equals("history")) {
                        bundle.putSerializable("type", "history");
                        bundle.putSerializable("status", "detail");
                    } else {
                        bundle.putSerializable("type", "detail");
                        bundle.putSerializable("status", "history");
                    }
                    break;
            }
        } else if (businessTrip.getCanTransfer() != null && businessTrip.getCanTransfer().equals("yes")) {
            if (!status.equals("history")) {
                intent = new Intent(getActivity(), ApprovalBusinessTripActivity.class);
                bundle.putSerializable("type", "approval");
            } else {
                intent = new Intent(getActivity(), ApprovalBusinessTripActivity.class);
                bundle.putSerializable("type", "history");
            }
        } else {
            intent = new Intent(getActivity(), ClaimBusinessTripActivity.class);
            bundle.putSerializable("type", "create");
        }
        // Every branch sends the trip itself under the same key, whichever screen was chosen.
        bundle.putSerializable("business_trip", businessTrip);
        intent.putExtras(bundle);
        startActivityForResult(intent, LAUNCH_APPROVAL_BUSINESS_TRIP);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_approval_business_trip, container, false);
        ButterKnife.bind(this, view);

        // init hawk
        if (getActivity() != null) {
            // Hawk is initialised before init runs, since the base fragment's token may be read
            // from it.
            Hawk.init(getActivity()).build();
        }

        // perform injection
        getDeps().inject(this);
        // The status from the arguments replaces the field, so a fragment restored through the
        // no-argument constructor keeps its tab's status.
        if (getArguments() != null) status = getArguments().getString("status");
        init();

        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onEmpty() {
        // The empty state reuses the error layout, with the image in place of the reload button.
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No Business Trip Request yet!");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list returns to page 1 each time the fragment resumes, for example after coming back
        // from a detail screen.
        getData(true);
    }

    @OnClick(R.id.btn_reload)
    public void reload() {
        getData(true);
    }

    public void setListener(WaitingApprovalChangeListener listener, int tabPos) {
        this.listener = listener;
        this.tabPos = tabPos;
    }
}
