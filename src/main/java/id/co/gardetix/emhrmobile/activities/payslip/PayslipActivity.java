/*
 * Shows the user's payslips as a paged list that loads more as the user scrolls. onCreate runs
 * init, which binds views, injects the Service, builds the PayslipViewModel, registers observers
 * and sets up the list, the scroll listener and swipe refresh. Each request goes through getData,
 * and the isReload flag it sets tells the observers whether to treat the result as a fresh page 1,
 * with shimmer and a full error screen, or as a next page, with a footer spinner and a snackbar.
 * onResume always reloads page 1. Tapping an item opens its detail screen, and the add button
 * opens the add screen for a result.
 */
package id.co.gardetix.emhrmobile.activities.payslip;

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

import id.co.gardetix.emhrmobile.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.adapters.PayslipAdapter;
import id.co.gardetix.emhrmobile.models.Payslip;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.FirebaseTrackingManager;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.PayslipViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

public class PayslipActivity extends BaseActivity implements PayslipAdapter.OnItemClickListener {

    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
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
    @Inject
    public Service service;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.btnReload)
    Button btnReload;
    @BindView(R.id.progress_circular)
    ProgressBar progressCircular;

    /**
     * Request code that onActivityResult matches to recognise a return from AddPayslipActivity.
     */
    private static final int LAUNCH_ADD_PAYSLIP = 88;
    /**
     * Both counters are overwritten by each response; starting at 1 keeps the scroll check
     * totalPage > currentPage false until real paging data arrives.
     */
    Integer currentPage = 1, totalPage = 1;
    /**
     * True between the loading start and end signals; it stops the scroll listener from asking for
     * the next page while a request is still running.
     */
    boolean isWaiting = false;
    String token;
    PayslipAdapter adapter;
    /**
     * Status filter sent unchanged with every payslip request.
     */
    String status = "[1,2,3]";
    private PayslipViewModel payslipViewModel;
    private boolean isReload;
    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_slip);
        init();

    }


    private void getData(boolean isReload) {
        // The observers read this flag when the response arrives, so it must be set before the
        // request starts. This decides between shimmer and footer spinner, and full error screen
        // and snackbar.
        this.isReload = isReload;
        // A reload always asks for page 1; otherwise it asks for the page after the last one
        // received, e.g. currentPage 2 gives page 3.
        int page = isReload ? 1 : currentPage + 1;
        payslipViewModel.getPayslip(token, null, page, status);
    }


    private void observableChanges() {
        payslipViewModel.isLoading.observe(this, isLoading -> {
            // On start both layouts are reset to the list view; on finish every loading indicator
            // is hidden and the list is shown again.
            if (isLoading) {
                errorLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                isWaiting = true;
                // The pull-to-refresh spinner is hidden because the shimmer or the footer spinner
                // shows progress instead.
                swipe.setRefreshing(false);
                if (isReload) {
                    recyclerView.setVisibility(View.GONE);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmer();
                } else {
                    progressCircular.setVisibility(View.VISIBLE);
                    // Posted so the scroll runs after layout, which brings the newly shown footer
                    // spinner into view.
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


        payslipViewModel.paySlip.observe(this, response -> {
            successLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);

            // These values drive the next getData page number and the scroll listener's check for
            // further pages.
            currentPage = response.getData().getCurrentPage();
            totalPage = response.getData().getTotalPage();
            List<Payslip> payslip = response.getData().getPayslip();
            // When the response is page 1 the list is replaced; otherwise the page is appended.
            adapter.setData(payslip, Util.compare(currentPage, 1));
        });
        payslipViewModel.errorMessage.observe(this, response -> {
            // A failed next-page load keeps the current list and shows a snackbar; a failed reload
            // replaces the list with the error layout and a reload button.
            if (!isReload) {
                Util.showSnackbar(PayslipActivity.this, response.getMessage());
            } else {
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);
                txtError.setText(response.getMessage());
            }
        });
    }

    @OnClick(R.id.btnReload)
    public void reload() {
        getData(true);
    }

    @OnClick(R.id.btnAdd)
    public void addData(){
        String joinDate = Hawk.get("join_date");
        String email = Hawk.get("email");
        // Both values are read from Hawk storage; if either is missing, a snackbar is shown and
        // the add screen is not opened.
        if(joinDate == null){
            Util.showSnackbar(PayslipActivity.this,"Join date has not been, please contact your admin!");
            return;
        }
        if(email == null){
            Util.showSnackbar(PayslipActivity.this,"Your email is not registered yet. Please contact your admin!");
            return;
        }
        startActivityForResult(new Intent(getApplicationContext(), AddPayslipActivity.class), LAUNCH_ADD_PAYSLIP);
    }

    @Override
    public void back(View view) {
        super.onBackPressed();
    }

    public void init() {
        ButterKnife.bind(this);
        getDeps().inject(this);

        FirebaseTrackingManager firebaseTrackingManager = new FirebaseTrackingManager(this, new FirebaseTrackingManager.FirebaseTrackingListener() {
            @Override
            public void onFailedTracking() {
                System.out.println("Tracking home failed");

            }

            @Override
            public void onSuccessTracking() {
                System.out.println("Tracking home success");
            }
        });
        firebaseTrackingManager.trackingScreen("payslip_screen");

        token = Hawk.get("token");
        payslipViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(PayslipViewModel.class);
        // Observers use this activity as lifecycle owner and are registered before onResume issues
        // the first request.
        observableChanges();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        int pixel = 16;
        recyclerView.addItemDecoration(new SpaceItemDecoration(pixel, 0));
        adapter = new PayslipAdapter(this, this);
        adapter.setHasDetail(true);
        recyclerView.setAdapter(adapter);


        nestedScrollView.getViewTreeObserver()
                .addOnScrollChangedListener(() -> {
                    /*************
                     *
                     * Pagination
                     *
                     *********/
                    int nestedScrollViewHeight = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getBottom() - (nestedScrollView.getHeight()
                            + nestedScrollView.getScrollY());
                    if (nestedScrollViewHeight == 0) {
                        // A next page is requested only when more pages exist and no request is in
                        // flight.
                        if (totalPage > currentPage && !isWaiting) {
                            getData(false);
                        }
                    }
                });

        swipe.setOnRefreshListener(() -> getData(true));

        // set title toolbar
        txtToolbarTitle.setText(MenuConfig.MENU_PAYSLIP_NAME);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads from page 1 each time the screen returns to the foreground, including
        // after the add or detail screens close.
        getData(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the add screen that carries data is handled; its optional
        // "message" extra is shown as a snackbar.
        if(requestCode == LAUNCH_ADD_PAYSLIP && resultCode == RESULT_OK && data != null){
            String message = data.getStringExtra("message");
            if(message != null){
                Util.showSnackbar(PayslipActivity.this,message);
            }
        }
    }

    @Override
    public void onClick(Payslip payslip) {
        Intent intent = new Intent(this, DetailPayslipActivity.class);
        Bundle bundle = new Bundle();
        // The detail screen receives the selected payslip as a Serializable under the key
        // "payslip".
        bundle.putSerializable("payslip", payslip);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onLongPress(Payslip payslip) {

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onEmpty() {
        // Empty state: unlike the error state, it shows the empty image and hides the reload
        // button.
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No Payslip yet!");
    }
}
