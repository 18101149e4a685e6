/*
 * Shows a paged list of payment requests for one status and lets the user open each one for
 * approval or detail. getData records whether the load is a full reload and asks the view model
 * for page 1 or the next page. The observers set up in observableChanges read that flag to choose
 * between the shimmer and the bottom spinner, and between the full error screen and a snackbar.
 * Reaching the bottom of the scroll view, swipe-to-refresh, the reload button and a result from
 * the opened screen all lead back to getData. Each page received also reports the total count to
 * an optional listener along with its tab position.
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
import android.widget.ScrollView;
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

import id.co.gardetix.emhrmobile.activities.payment_request.ApprovalPaymentRequestActivity;
import id.co.gardetix.emhrmobile.adapters.PaymentRequestApprovalAdapter;
import id.co.gardetix.emhrmobile.adapters.PaymentRequestItemAdapter;
import id.co.gardetix.emhrmobile.fragments.BaseFragment;
import id.co.gardetix.emhrmobile.interfaces.WaitingApprovalChangeListener;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.PaymentRequest;
import id.co.gardetix.emhrmobile.models.PaymentRequestResponse;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.PaymentRequestViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

public class ApprovalPaymentRequestFragment extends BaseFragment implements PaymentRequestApprovalAdapter.OnItemClickListener {

    /**
     * Passed to the view model and the adapter. onClick compares it with "ongoing" and "history";
     * any other value starts the screen without a type extra.
     */
    private String status = "ongoing";

    /**
     * Request code that onActivityResult matches to recognise a return from
     * ApprovalPaymentRequestActivity.
     */
    private static final int LAUNCH_APPROVAL_PAYMENT_REQUEST = 88;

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

    @Inject
    public Service service;

    private PaymentRequestViewModel paymentRequestViewModel;

    /**
     * Both start at 1, so the scroll listener's check totalPage > currentPage fails until the
     * first response brings the server's real page counts.
     */
    Integer currentPage = 1, totalPage = 1;

    PaymentRequestApprovalAdapter adapter;

    /**
     * True while a request is in flight, so the scroll listener does not ask for the same next
     * page again while one is loading.
     */
    boolean isWaiting = false;
    private boolean isReload;

    /**
     * Null until setListener is called, and the count is reported only when it is set.
     */
    private WaitingApprovalChangeListener listener;
    private int tabPos;

    /**
     * Used when the system recreates the fragment; status is then read back from the arguments in
     * onCreateView.
     */
    public ApprovalPaymentRequestFragment() {

    }

    public ApprovalPaymentRequestFragment(String status) {
        this.status = status;
        // Kept in the arguments too, as the system restores the fragment through the no-argument
        // constructor and gives it back only its arguments.
        Bundle arguments = new Bundle();
        arguments.putString("status", status);
        setArguments(arguments);
    }

    private void getData(boolean reload) {

        // Stored so the observers know whether to show the shimmer or the bottom spinner, and the
        // error screen or a snackbar.
        isReload = reload;
        // currentPage is the last page the server returned, so with currentPage 2 a load-more asks
        // for page 3, while a reload asks for page 1.
        int page = !reload ? currentPage + 1 : 1;
        paymentRequestViewModel.getPaymentRequestApproval(token, page, status);

    }

    private void observableChanges() {

        paymentRequestViewModel.isLoading.observe(getViewLifecycleOwner(), isLoading -> {
            if(isLoading) {
                errorLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                isWaiting = true;
                // The swipe indicator is turned off because the shimmer or the bottom spinner
                // shows progress in its place.
                swipe.setRefreshing(false);
                if(isReload) {
                    recyclerView.setVisibility(View.GONE);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmer();
                }else{
                    progressCircular.setVisibility(View.VISIBLE);
                    // Posted so the scroll runs after the spinner is laid out, keeping the new
                    // spinner in view at the bottom.
                    nestedScrollView.post(() -> nestedScrollView.fullScroll(ScrollView.FOCUS_DOWN));
                }
            }else{
                isWaiting = false;
                recyclerView.setVisibility(View.VISIBLE);
                progressCircular.setVisibility(View.GONE);
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });

        paymentRequestViewModel.paymentRequest.observe(getViewLifecycleOwner(), paymentRequestResponse -> {
            successLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            // Page numbers come from the response, not from the page that was asked for, and they
            // drive both the load-more check and the replace-or-append choice below.
            currentPage = paymentRequestResponse.getData().getCurrentPage();
            totalPage = paymentRequestResponse.getData().getTotalPage();

            List<PaymentRequest> paymentRequestList = paymentRequestResponse.getData().getPaymentRequests();
            // Whether the response is page 1 decides whether the adapter replaces or appends the
            // items.
            adapter.setData(paymentRequestList, Util.compare(currentPage, 1));

            if(listener != null)
                listener.onWaitingApprovalChanged(MenuConfig.MENU_PAYMENT_REQUEST, tabPos, paymentRequestResponse.getData().getTotalData());

        });

        paymentRequestViewModel.errorMessage.observe(getViewLifecycleOwner(), baseResponse -> {
            // An error while loading more keeps the existing list and shows a snackbar. An error
            // on a reload, or when no activity is attached, replaces the list with the error
            // layout and a reload button.
            if(!isReload && getActivity() != null) {
                Util.showSnackbar((AppCompatActivity) getActivity(), baseResponse.getMessage());
            }else {
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);
                txtError.setText(baseResponse.getMessage());
            }
        });

    }

    public void init() {
        if (getActivity() == null)
            return;

        // Scoped to this fragment. The factory needs service, so injection in onCreateView must
        // run before init.
        paymentRequestViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(PaymentRequestViewModel.class);

        // Observers are registered before the first getData call so that its loading and result
        // emissions are seen.
        observableChanges();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(16, 0));
        adapter = new PaymentRequestApprovalAdapter(getContext(), status, this);
        recyclerView.setAdapter(adapter);

        // load the next page once scrolled to the bottom
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
            // Distance from the last child's bottom to the visible bottom edge; with a child
            // bottom of 2000, height 800 and scrollY 1200 it is 0, which triggers a load.
            int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()));
            // Only an exact 0 counts, and only while more pages exist and no load is running.
            if (diff == 0 && totalPage > currentPage && !isWaiting)
                getData(false);
        });

        swipe.setOnRefreshListener(() -> getData(true));

        getData(true);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code refreshes the list as long as the returned intent is not null; a
        // "message" extra is shown first as a snackbar.
        if(requestCode == LAUNCH_APPROVAL_PAYMENT_REQUEST && data != null) {
            String message = data.getStringExtra("message");
            if(message != null && getActivity() != null)
                Util.showSnackbar((AppCompatActivity) getActivity(), message);
            getData(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_approval_payment_request, container, false);
        ButterKnife.bind(this, view);
        getDeps().inject(this);

        // Must run before init, because the adapter and the view model requests take status. With
        // no arguments the default "ongoing" stays.
        if (getArguments() != null) status = getArguments().getString("status");
        init();

        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onEmpty() {
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No Payment Request yet!");
    }

    @Override
    public void onClick(PaymentRequest paymentRequest) {
        Intent intent = new Intent(getActivity(), ApprovalPaymentRequestActivity.class);
        if(status.equals("ongoing"))
            intent.putExtra("type",  PaymentRequestItemAdapter.TYPE_APPROVAL);
        else if(status.equals("history"))
            intent.putExtra("type",  PaymentRequestItemAdapter.TYPE_DETAIL);
        Bundle bundle = new Bundle();
        // The whole request is passed as a Serializable, so the opened screen gets the same data
        // without fetching it again.
        bundle.putSerializable("payment_request", paymentRequest);
        intent.putExtras(bundle);
        // Started for a result so that onActivityResult can refresh the list when the screen
        // closes.
        startActivityForResult(intent, LAUNCH_APPROVAL_PAYMENT_REQUEST);
    }

    @Override
    public void onLongPress(PaymentRequest paymentRequest) {

    }

    @OnClick(R.id.btn_reload)
    public void reload() {
        getData(true);
    }

    /**
     * Stores the listener and the tab index that are reported with each page's total count.
     */
    public void setListener(WaitingApprovalChangeListener listener, int tabPos) {
        this.listener = listener;
        this.tabPos = tabPos;
    }

}
