/*
 * Shows the user's business trips as a paged list, fetched through BusinessTripViewModel and drawn
 * by BusinessTripAdapter inside a NestedScrollView with pull-to-refresh. Every request goes
 * through getData, which records in isReload whether page 1 is being fetched again or the next
 * page is being appended. The LiveData observers read that flag to choose between a shimmer and a
 * bottom spinner while loading, and between a full error screen and a snackbar on failure. The
 * businessTrip observer updates currentPage and totalPage, which the scroll listener compares to
 * decide whether another page exists, while isWaiting keeps it from sending a second request
 * during a load. Taps on rows open the detail or claim screen, and messages returned from the add
 * or claim screens appear as a snackbar.
 */
package id.co.gardetix.emhrmobile.activities.business_trip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import id.co.gardetix.emhrmobile.adapters.BusinessTripAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetApprovalHistoryFragment;
import id.co.gardetix.emhrmobile.models.BusinessTrip;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.FirebaseTrackingManager;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.BusinessTripViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

/**
 * The adapter is given this activity as its listener, so taps, claim taps and long presses on rows
 * come back to the methods below.
 */
public class BusinessTripActivity extends BaseActivity implements BusinessTripAdapter.OnItemClickListener {

    @Inject
    public Service service;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.progress_circular)
    ProgressBar progressCircular;
    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.errorLayout)
    View errorLayout;
    @BindView(R.id.successLayout)
    View successLayout;
    @BindView(R.id.txtError)
    TextView txtError;
    @BindView(R.id.btnReload)
    Button btnReload;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;

    private BusinessTripViewModel businessTripViewModel;

    BottomSheetApprovalHistoryFragment bottomSheetApproval;
    BusinessTripAdapter adapter;

    /**
     * Both start at 1 and are overwritten from each successful response; the scroll listener loads
     * more only while totalPage is greater than currentPage, so no extra page is requested before
     * the first response arrives.
     */
    Integer currentPage = 1;
    Integer totalPage = 1;

    private boolean isReload;
    /**
     * Set to true when the view model reports loading and back to false when it reports done, so
     * the scroll listener, which can fire many times while the view rests at the bottom, does not
     * send overlapping page requests.
     */
    boolean isWaiting = false;
    String token;
    /**
     * Passed unchanged as the status argument of every request, for reloads and next pages alike.
     */
    String status = "[1,2,3]";

    @BindView(R.id.txtToolbarTitle)
    TextView txtToolbarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_trip);

        init();
    }

    /**
     * ButterKnife must bind before any view field is used, and injection must run before the
     * ViewModelFactory is built, because the factory receives the injected service.
     */
    public void init() {
        ButterKnife.bind(this);
        getDeps().inject(this);

        // The token is read from Hawk once here and reused by every getData call; getData does not
        // read it again.
        token = Hawk.get("token");
        businessTripViewModel = new ViewModelProvider(this,
                new ViewModelFactory(getApplication(), service)
                                            ).get(BusinessTripViewModel.class);
        // Observers are attached before any request is made; the first load itself comes from
        // onResume, which runs after onCreate.
        observableChanges();

        FirebaseTrackingManager trackingManager;
        trackingManager = new FirebaseTrackingManager(this, new FirebaseTrackingManager.FirebaseTrackingListener() {
                @Override
                public void onFailedTracking() {
                    System.out.println("Tracking home failed");
                }

                @Override
                public void onSuccessTracking() {
                    System.out.println("Tracking home success");
                }
            });

        // The tracking listener only prints its outcome to standard output, so a tracking failure
        // does not change the screen.
        trackingManager.trackingScreen("businesstrip_screen");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(16, 0));

        bottomSheetApproval = new BottomSheetApprovalHistoryFragment();
        adapter = new BusinessTripAdapter(this, this,"all_list");
        adapter.setHasDetail(true);
        recyclerView.setAdapter(adapter);

        // Load the next page once the list has been scrolled to the bottom
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
            // diff is zero when the bottom edge of the scroll view's last child lines up with the
            // bottom of the visible area, e.g. child bottom 2000 with height 800 scrolled to 1200;
            // with currentPage 2, totalPage 3 and no load running, that requests page 3.
            int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()));
            if (diff == 0) {
                if (totalPage > currentPage) {
                    if (!isWaiting) {
                        getData(false);
                    }
                }

            }
        });

        // Pull-to-refresh always restarts from page 1; the isLoading observer switches the swipe
        // indicator off as soon as any load starts.
        swipe.setOnRefreshListener(() -> getData(true));

        txtToolbarTitle.setText(MenuConfig.MENU_BUSINESS_TRIP_NAME);
    }

    @OnClick(R.id.btnReload)
    public void reload(){
        getData(true);
    }

    @OnClick(R.id.btnAdd)
    public void addData(){
        Intent intent = new Intent(getApplicationContext(), AddBusinessTripActivity.class);
        // Started with the add request code so onActivityResult can show the message the add
        // screen sends back; the list is fetched again by onResume on return.
        startActivityForResult(intent, LAUNCH_ADD_BUSINESS_TRIP);
    }

    /**
     * isReload is stored so the observers know whether to show the shimmer or the spinner, and the
     * error screen or a snackbar. For example, with currentPage 2 a non-reload asks for page 3,
     * and a reload always asks for page 1.
     */
    private void getData(boolean isReload){
        this.isReload = isReload;
        int page;
        if (!isReload){
            page = currentPage + 1;
        } else {
            page = 1;
        }
        businessTripViewModel.getBusinessTrip(token, null, page, status);
    }

    private void observableChanges(){
        businessTripViewModel.isLoading.observe(this, isLoading -> {
            // While loading, the success layout is forced visible so an earlier error screen goes
            // away; a reload hides the list behind the shimmer, while a next-page load keeps the
            // current rows and shows the spinner below them.
            if (isLoading) {
                errorLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);

                isWaiting = true;
                swipe.setRefreshing(false);
                if (isReload){

                    recyclerView.setVisibility(View.GONE);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmer();
                } else {
                    progressCircular.setVisibility(View.VISIBLE);
                    // Posted so the scroll runs after the spinner has been laid out, bringing it
                    // into view at the bottom.
                    nestedScrollView.post(() -> nestedScrollView.fullScroll(NestedScrollView.FOCUS_DOWN));
                }
            } else {
                // When loading ends, every loading indicator is hidden and the list is shown
                // again, and clearing isWaiting lets scrolling request the next page.
                isWaiting = false;
                recyclerView.setVisibility(View.VISIBLE);
                progressCircular.setVisibility(View.GONE);
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });

        businessTripViewModel.businessTrip.observe(this, baseResponse -> {
            successLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);

            // The page numbers from the response replace the local ones, so paging follows what
            // the server returned; getData then adds one to currentPage for the next request.
            currentPage = baseResponse.getData().getCurrentPage();
            totalPage = baseResponse.getData().getTotalPage();
            List<BusinessTrip> businessTrip = baseResponse.getData().getBusinessTrip();
            adapter.setData(businessTrip, Util.compare(currentPage, 1));
        });

        businessTripViewModel.errorMessage.observe(this, baseResponse -> {
            // isReload holds the value set by the latest getData call: a failed next-page load
            // keeps the loaded rows and only shows a snackbar, while a failed reload swaps in the
            // error layout with a reload button.
            if (!isReload) {
                Util.showSnackbar(this, baseResponse.getMessage());
            } else {
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);
                txtError.setText(baseResponse.getMessage());
            }
        });
    }

    @Override
    public void back(View view) {
        BusinessTripActivity.super.onBackPressed();
    }

    /**
     * Request codes for the add and claim screens; onActivityResult treats both the same way.
     */
    final private int LAUNCH_ADD_BUSINESS_TRIP = 101;
    int LAUNCH_CLAIM_BUSINESS_TRIP = 102;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, or without a "message" extra, is ignored, and other request codes
        // are passed only to the superclass.
        if (data != null) {
            if (requestCode == LAUNCH_ADD_BUSINESS_TRIP || requestCode == LAUNCH_CLAIM_BUSINESS_TRIP){
                String message = data.getStringExtra("message");
                if (message != null){
                    Util.showSnackbar(this, message);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground, including the first start and coming back from the add,
        // detail or claim screens, loads again from page 1.
        getData(true);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onEmpty() {
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No Business Trip yet!");
    }

    @Override
    public void onClick(BusinessTrip businessTrip) {
        Intent intent = new Intent(this, DetailBusinessTripActivity.class);
        Bundle bundle = new Bundle();
        // The whole trip travels as a Serializable extra under "business_trip".
        bundle.putSerializable("business_trip", businessTrip);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClickClaim(BusinessTrip businessTrip) {
        Intent intent;
        Bundle bundle = new Bundle();
        // The claim screen opens when an actual-bill status exists or isTransfer equals "1";
        // otherwise the detail screen opens without any "type" extra. For example, a null status
        // with isTransfer "1" opens the claim screen in create mode.
        if (businessTrip.getStatusActualBill() != null || (businessTrip.getIsTransfer() != null && businessTrip.getIsTransfer().equals("1"))){
            intent = new Intent(this, ClaimBusinessTripActivity.class);
            // Statuses 1 and 2 set both "type" and "status" to "detail"; any other non-null
            // status, or a null status reached through the isTransfer test, sets only "type" to
            // "create".
            if (businessTrip.getStatusActualBill() != null &&(
                    businessTrip.getStatusActualBill() == 1 ||
                    businessTrip.getStatusActualBill() == 2))
            {
                bundle.putSerializable("type", "detail");
                bundle.putSerializable("status", "detail");
            } else {
                bundle.putSerializable("type", "create");
            }
        } else {
            intent = new Intent(this, DetailBusinessTripActivity.class);
        }
        bundle.putSerializable("business_trip", businessTrip);
        intent.putExtras(bundle);
        // Both destinations start with the claim request code, so a message returned from either
        // one is shown by onActivityResult.
        startActivityForResult(intent, LAUNCH_CLAIM_BUSINESS_TRIP);
    }

    @Override
    public void onLongPress(BusinessTrip businessTrip) {
    }
}
