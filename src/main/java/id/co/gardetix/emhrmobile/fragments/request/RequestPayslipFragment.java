/*
 * Shows a paged list of payslip requests filtered by status "[1]" and loads each page through
 * PayslipViewModel, whose LiveData drives the shimmer, spinner, error layout and snackbar.
 * onCreateView binds the views, initialises Hawk and injects the service, then init() builds the
 * view model, registers the observers, sets up the list, swipe refresh and bottom-of-scroll
 * paging, and requests page 1. getData sets isReload before each request, so the observers know
 * whether a full reload or a next-page load is in progress. currentPage and totalPage are taken
 * from every response. Tapping an item opens a bottom sheet holding one approval entry built from
 * that payslip.
 */
package id.co.gardetix.emhrmobile.fragments.request;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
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

import id.co.gardetix.emhrmobile.adapters.PayslipAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetApprovalHistoryFragment;
import id.co.gardetix.emhrmobile.fragments.BaseFragment;
import id.co.gardetix.emhrmobile.interfaces.WaitingRequestChangeListener;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.HistoryApproval;
import id.co.gardetix.emhrmobile.models.HistoryApprovalPayslip;
import id.co.gardetix.emhrmobile.models.Payslip;
import id.co.gardetix.emhrmobile.models.PayslipResponse;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.PayslipViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RequestPayslipFragment extends BaseFragment implements PayslipAdapter.OnItemClickListener
{
    /**
     * Both start at 1, so the scroll listener asks for no next page until a response reports more
     * than one page.
     */
    Integer currentPage = 1, totalPage = 1;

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
    /**
     * Echoed back to the listener so the host can tell which tab the count belongs to.
     */
    private int tabPos;

    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;

    /**
     * True while the view model reports loading; the scroll listener checks it so that reaching
     * the bottom twice does not start a second next-page request.
     */
    boolean isWaiting = false;

    private boolean isReload;
    String token;
    PayslipAdapter adapter;
    private PayslipViewModel payslipViewModel;

    @Inject
    public Service service;
    /**
     * Status filter sent unchanged with every page request.
     */
    String status = "[1]";
    private WaitingRequestChangeListener listener;
    BottomSheetApprovalHistoryFragment bottomSheetApproval;

    public RequestPayslipFragment()
    {
        // Required empty public constructor
    }

    private void getData(boolean reload)
    {
        // The observers read isReload to choose shimmer or spinner, and error layout or snackbar,
        // so it must be set before the request.
        isReload = reload;
        // A reload always asks for page 1; otherwise the next page follows the last response, e.g.
        // currentPage 2 gives page 3.
        int page = reload ? 1 : currentPage + 1;
        payslipViewModel.getPayslip(token, null, page, status);
    }


    public void init()
    {
        // Read before the activity check; Hawk has already been initialised in onCreateView.
        token = Hawk.get("token");

        // Without an activity, init sets up no view model, observers, adapter or listeners, and
        // nothing is loaded.
        if (getActivity() == null) {
            return;
        }

        // The view model is scoped to this fragment, and its factory needs the injected service,
        // so injection must happen before init.
        payslipViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(PayslipViewModel.class);

        // Observers are registered before the first getData, so they see that request's loading
        // state, data and errors.
        observableChanges();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(16, 0));
        adapter = new PayslipAdapter(getContext(), this);
        adapter.setHasDetail(false);
        recyclerView.setAdapter(adapter);

        // Load the next page once the scroll view reaches its bottom
        nestedScrollView.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // The scroll view's last child is its content; its bottom edge is compared
                    // with the visible area.
                    View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);

                    // Content bottom minus (viewport height + scroll offset), e.g. 2000 - (800 +
                    // 1200) = 0, means the view is scrolled exactly to the end.
                    int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()));

                    if (diff == 0) {
                        // Loads more only while pages remain and no request is already running.
                        if (totalPage > currentPage && !isWaiting) {
                            getData(false);
                        }
                    }
                });


        // One bottom sheet instance is reused for every item tap.
        bottomSheetApproval = new BottomSheetApprovalHistoryFragment();

        // Pull-to-refresh restarts from page 1 with the shimmer, replacing the list.
        swipe.setOnRefreshListener(() -> getData(true));

        getData(true);
    }

    private void observableChanges()
    {

        payslipViewModel.isLoading.observe(getViewLifecycleOwner(), aBoolean -> {
            // Loading start: the swipe indicator is hidden because the shimmer (reload) or the
            // bottom spinner (next page) takes its place.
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
                    // Posted so the scroll runs after the spinner becomes visible and is laid out,
                    // which brings it into view.
                    nestedScrollView.post(() -> nestedScrollView.fullScroll(View.FOCUS_DOWN));
                }
            } else {
                // Loading end: the list returns and both indicators are hidden, whichever one was
                // shown.
                isWaiting = false;
                recyclerView.setVisibility(View.VISIBLE);
                progressCircular.setVisibility(View.GONE);
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();

            }
        });

        payslipViewModel.paySlip.observe(getViewLifecycleOwner(), payslipBaseResponse -> {

            successLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);

            Log.d("PAYSLIP", payslipBaseResponse.getData().toString());

            // These values feed the next getData page number and the scroll listener's more-pages
            // check.
            currentPage = payslipBaseResponse.getData().getCurrentPage();
            totalPage = payslipBaseResponse.getData().getTotalPage();

            List<Payslip> payslips = payslipBaseResponse.getData().getPayslip();

            // Whether the response is page 1 decides whether the list replaces the current items or
            // is appended to them.
            adapter.setData(payslips, Util.compare(currentPage, 1));

            // The listener is optional; it receives the menu id, tab position and the response's
            // total count after every successful page.
            if (listener != null) {
                listener.onWaitingRequestChanged(
                        MenuConfig.MENU_PAYSLIP,
                        tabPos,
                        payslipBaseResponse.getData().getTotalData()
                );
            }

        });

        payslipViewModel.errorMessage.observe(getViewLifecycleOwner(), error -> {

            // A failed reload, or no host activity, replaces the list with the error layout and a
            // reload button; a failed next page keeps the loaded items and only shows a snackbar.
            if (isReload || getActivity() == null) {
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);
                txtError.setText(error.getMessage());
            } else {
                // The cast requires the host activity to be an AppCompatActivity.
                Util.showSnackbar(((AppCompatActivity) getActivity()), error.getMessage());
            }
        });

    }


    /**
     * Invoked through the debouncing click listener set up in RequestPayslipFragment_ViewBinding.
     */
    @OnClick(R.id.btn_reload)
    public void reload()
    {
        getData(true);
    }



    @Override
    public void onClick(Payslip payslip)
    {

        List<HistoryApproval> list = new ArrayList<>();

        // The sheet gets a single entry built from the payslip itself.
        HistoryApproval historyApproval = new HistoryApprovalPayslip();

        Integer isApproved;

        // Status 2 maps to isApproved 1, status 3 to 2, and any other status leaves it null.
        if (payslip.getStatus() == 2) {
            isApproved = 1;
        } else if (payslip.getStatus() == 3) {
            isApproved = 2;
        } else {
            isApproved = null;
        }
        // Level id and position are fixed labels; note and date come from the payslip.
        historyApproval.setSettingApprovalLevelId("Admin");
        historyApproval.setIsApproved(isApproved);
        historyApproval.setPosition("Admin Payroll");
        historyApproval.setNote(payslip.getNote());
        historyApproval.setDateApproved(payslip.getUpdatedAt());

        list.add(historyApproval);

        bottomSheetApproval.setHistoryApprovalList(list);

        // The sheet is shown only while the fragment is attached to an activity.
        if (getActivity() != null) {
            Util.showBottomSheet(getActivity(), bottomSheetApproval);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {

        View view = inflater.inflate(R.layout.fragment_request_payslip, container, false);

        // Binding must come before init, which uses the bound views straight away.
        ButterKnife.bind(this, view);

        if (getActivity() != null) {
            // Hawk is set up on every view creation, before init reads the token from it.
            Hawk.init(getActivity()).build();
        }

        // Fills service, which init passes to the ViewModelFactory, so it must come before init.
        getDeps().inject(this);

        init();

        return view;
    }

    /**
     * Empty state: the error layout shows the empty image and a fixed message, with the reload
     * button hidden.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onEmpty()
    {
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No Payslip Request yet!");
    }

    /**
     * Long presses on an item do nothing.
     */
    @Override
    public void onLongPress(Payslip payslip)
    {

    }

    /**
     * The listener only receives counts from responses that arrive after this call.
     */
    public void setListener(WaitingRequestChangeListener requestChangeListener, int tabPosition)
    {
        this.listener = requestChangeListener;
        this.tabPos = tabPosition;
    }
}
