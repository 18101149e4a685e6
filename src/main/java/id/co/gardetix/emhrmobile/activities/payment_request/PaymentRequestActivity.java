/*
 * Shows the user's payment requests as a paged list that loads more rows when scrolled to the
 * bottom, and offers refresh, create, open-detail and period-info actions. Requests go through
 * PaymentRequestViewModel, and results come back through its LiveData observers, which switch
 * between the shimmer, the bottom spinner, the list, the empty view and the error view. The fields
 * isReload, currentPage, totalPage and isWaiting are shared by the request side and the observers.
 * That is why the observers are registered in init, before onResume makes the first request.
 */
package id.co.gardetix.emhrmobile.activities.payment_request;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.adapters.PaymentRequestAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetPlafondPeriodFragment;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.PaymentRequest;
import id.co.gardetix.emhrmobile.models.PaymentRequestParamsResponse;
import id.co.gardetix.emhrmobile.models.PaymentRequestResponse;
import id.co.gardetix.emhrmobile.models.PaymentRequestType;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.FirebaseTrackingManager;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.PaymentRequestViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

public class PaymentRequestActivity extends BaseActivity implements PaymentRequestAdapter.OnItemClickListener {

    /**
     * Request codes for startActivityForResult, used by onActivityResult to tell the returning
     * screen apart; the detail code is also used when an item opens the add screen.
     */
    private static final int LAUNCH_ADD_PAYMENT_REQUEST = 88;
    private static final int LAUNCH_DETAIL_PAYMENT_REQUEST = 89;

    @Inject
    public Service service;

    String token;
    /**
     * True from the view model's loading-start signal until its loading-end signal; the scroll
     * listener checks it so a second page request is not fired while one is in flight.
     */
    boolean isWaiting = false;
    /**
     * Overwritten from every list response; both start at 1, so totalPage > currentPage is false
     * and no next-page load can happen before the first response arrives.
     */
    Integer currentPage = 1, totalPage = 1;
    /**
     * Set by getData before each request and read by the observers to choose shimmer or bottom
     * spinner, and error screen or snackbar; it always reflects the most recent request only.
     */
    private boolean isReload;
    /**
     * Sent unchanged as the status argument of every list request.
     */
    String status = "[1,2,3,4]";

    private PaymentRequestViewModel paymentRequestViewModel;
    private BottomSheetPlafondPeriodFragment bottomSheetPlafondPeriodFragment;

    @BindView(R.id.txtToolbarTitle)
    TextView txtToolbarTitle;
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
    @BindView(R.id.viewInfo)
    LinearLayout viewInfo;
    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;

    PaymentRequestAdapter adapter;
    /**
     * Stays null until the params response arrives; btnInfo checks for that.
     */
    List<PaymentRequestType> paymentRequestTypes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_request);

        init();
    }

    /**
     * Order matters: views must be bound before use, injection must fill service before the
     * ViewModelFactory receives it, and observers must exist before any request is made.
     */
    public void init() {
        ButterKnife.bind(this);
        getDeps().inject(this);
        // Token kept in Hawk storage, passed to every view-model call.
        token = Hawk.get("token");
        paymentRequestViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(PaymentRequestViewModel.class);

        observableChanges();

        adapter = new PaymentRequestAdapter(this, this);
        adapter.setHasDetail(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(16, 0));

        new FirebaseTrackingManager(this, new FirebaseTrackingManager.FirebaseTrackingListener() {
            @Override
            public void onSuccessTracking() {
                System.out.println("Tracking home success");
            }

            @Override
            public void onFailedTracking() {
                System.out.println("Tracking home failed");
            }
        }).trackingAction("paymentrequest_screen", "paymentrequest_event");

        // Load the next page once the scroll view reaches its bottom
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // Fires only at the exact bottom, e.g. last child bottom 2000, height 800 and scrollY
            // 1200 gives 2000 - (800 + 1200) = 0.
            if (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1)
                    .getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()) == 0) {
                // Stops after the last page (totalPage == currentPage) and while a request is
                // already waiting.
                if (totalPage > currentPage && !isWaiting) {
                    getData(false);
                }
            }
        });
        // Pull-to-refresh restarts the list at page 1 and also refetches the params that feed the
        // info sheet and viewInfo.
        swipe.setOnRefreshListener(() -> {
            getData(true);
            paymentRequestViewModel.getPaymentRequestParams(token, "detail");
        });
        txtToolbarTitle.setText(MenuConfig.MENU_PAYMENT_REQUEST_NAME);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both screens may return a "message" extra, shown as a snackbar; with no data or no
        // message nothing is shown. The list itself is refreshed by onResume, not here.
        if (requestCode == LAUNCH_ADD_PAYMENT_REQUEST && data != null) {
            String message = data.getStringExtra("message");
            if (message == null) return;
            Util.showSnackbar(this, message);
        } else if (requestCode == LAUNCH_DETAIL_PAYMENT_REQUEST && data != null) {
            String message = data.getStringExtra("message");
            if (message == null) return;
            Util.showSnackbar(this, message);
        }
    }

    private void getData(boolean isReload) {
        this.isReload = isReload;
        // A reload always asks for page 1; otherwise the page after the last one received, e.g.
        // currentPage 2 requests page 3.
        int page = isReload ? 1 : currentPage + 1;
        paymentRequestViewModel.getPaymentRequest(token, null, page, status);
    }

    private void observableChanges() {
        paymentRequestViewModel.isLoading.observe(this, isLoading -> {
            // While loading, the success layout is forced visible even if an earlier error or
            // empty state had hidden it.
            if (isLoading) {
                errorLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                isWaiting = true;
                // The swipe's own indicator is hidden at once because the shimmer or bottom
                // spinner shows progress instead.
                swipe.setRefreshing(false);
                if (isReload) {
                    recyclerView.setVisibility(View.GONE);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmer();
                } else {
                    progressCircular.setVisibility(View.VISIBLE);
                    // Posted so the scroll runs after the spinner has been laid out, which brings
                    // it into view below the list.
                    nestedScrollView.post(() -> nestedScrollView.fullScroll(View.FOCUS_DOWN));
                }
            } else {
                isWaiting = false;
                recyclerView.setVisibility(View.VISIBLE);
                progressCircular.setVisibility(View.GONE);
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });
        paymentRequestViewModel.paymentRequest.observe(this, (PaymentRequestResponse paymentRequestsResponse) -> {
            successLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);

            // Paging state comes from the server's reply, not from the requested page number, so
            // the next scroll request builds on what was actually returned.
            currentPage = paymentRequestsResponse.getData().getCurrentPage();
            totalPage = paymentRequestsResponse.getData().getTotalPage();

            List<PaymentRequest> paymentRequests = paymentRequestsResponse.getData().getPaymentRequests();
            // The page is handed over with whether it is page 1, which tells the adapter to
            // replace its list rather than add to it.
            adapter.setData(paymentRequests, Util.compare(currentPage, 1));
        });
        paymentRequestViewModel.errorMessage.observe(this, (BaseResponse errorMessage) -> {
            // A failed next page keeps the list on screen and only shows a snackbar; a failed
            // reload replaces the list with the error view and its reload button.
            if (!isReload) Util.showSnackbar(PaymentRequestActivity.this, errorMessage.getMessage());
            else {
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);
                txtError.setText(errorMessage.getMessage());
            }
        });
        paymentRequestViewModel.paramsResponse.observe(this, (PaymentRequestParamsResponse paymentRequestParamsResponse) -> {
            // Stored for btnInfo; viewInfo is shown only while the response reports an active
            // period.
            paymentRequestTypes = paymentRequestParamsResponse.getData().getPaymentRequestType();
            viewInfo.setVisibility(paymentRequestParamsResponse.getData().isPeriodActive() ? View.VISIBLE : View.GONE);
        });
    }

    @OnClick(R.id.btnReload)
    public void reload() {
        getData(true);
    }

    @OnClick(R.id.fab)
    public void addData() {
        Intent intent = new Intent(getApplicationContext(), AddPaymentRequestActivity.class);
        startActivityForResult(intent, LAUNCH_ADD_PAYMENT_REQUEST);
    }

    @OnClick(R.id.imgInfo)
    public void btnInfo() {
        // Tapping before the params response arrives shows a wait toast instead of an empty sheet.
        if (paymentRequestTypes != null) {
            bottomSheetPlafondPeriodFragment = new BottomSheetPlafondPeriodFragment("payment_request", paymentRequestTypes, null);
            Util.showBottomSheet(PaymentRequestActivity.this, bottomSheetPlafondPeriodFragment);
        } else
            Toast.makeText(PaymentRequestActivity.this, "Please wait, your data is being prepared", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on every return from the add or detail screen, so the list
        // is always rebuilt from page 1 and params are refetched each time.
        getData(true);
        paymentRequestViewModel.getPaymentRequestParams(token, "detail");
    }

    @Override
    public void back(View view) {
        super.onBackPressed();
    }

    @Override
    public void onClick(PaymentRequest paymentRequest) {
        Intent intent;
        // A request with status 4 opens the add screen with the item; every other status opens the
        // detail screen.
        if (paymentRequest.getStatus() == 4) {
            intent = new Intent(this, AddPaymentRequestActivity.class);
        } else {
            intent = new Intent(this, DetailPaymentRequestActivity.class);
        }

        Bundle data = new Bundle();
        data.putSerializable("payment_request", paymentRequest);
        intent.putExtras(data);
        // Both targets use the detail request code, so either result reaches the second branch of
        // onActivityResult.
        startActivityForResult(intent, LAUNCH_DETAIL_PAYMENT_REQUEST);
    }

    @Override
    public void onLongPress(PaymentRequest paymentRequest) {

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onEmpty() {
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No Payment Request yet!");
    }
}
