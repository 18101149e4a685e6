/*
 * Shows the signed-in user's assets in a paged list and opens a detail screen for one of them. All
 * loading goes through FacilityViewModel: getData() picks the page, and the observers in
 * observableChanges() react to the LiveData it emits. A pull-to-refresh, the reload button or
 * onResume() fetch page 1 again. Scrolling to the bottom fetches the next page while more pages
 * remain and no request is pending. Tapping an asset's note opens a popup whose approval calls
 * noteAsset(). Each confirmAsset emission shows its message, closes the popup and reloads the
 * list.
 */
package id.co.gardetix.emhrmobile.activities.facility_management;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import id.co.gardetix.emhrmobile.adapters.AssetAdapter;
import id.co.gardetix.emhrmobile.models.Asset;
import id.co.gardetix.emhrmobile.models.AssetData;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.FirebaseTrackingManager;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.PopupDialogImpl;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.FacilityViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

public class FacilityManagementActivity extends BaseActivity implements AssetAdapter.OnItemClickListener, PopupDialogImpl.PopupListener {

    /**
     * Request code used when starting the detail screen. onActivityResult() handles results only
     * when the code matches it.
     */
    private static final int LAUNCH_DETAIL_ASSET = 89;
    private FacilityViewModel facilityViewModel;

    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;

    @BindView(R.id.progress_circular)
    ProgressBar progressCircular;
    @BindView(R.id.error_layout)
    View errorLayout;
    @BindView(R.id.success_layout)
    View successLayout;
    @BindView(R.id.img_error)
    ImageView imgEmpty;
    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.scrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Both values start at 1, so the scroll listener's check totalPage > currentPage is false
     * until a response reports more pages.
     */
    Integer currentPage = 1;
    Integer totalPage = 1;
    AssetAdapter adapter;
    /**
     * Status filter sent unchanged with every asset request from this screen.
     */
    String status = "[0,1,2,3]";

    @Inject public Service service;

    String token;
    private String tnc;
    /**
     * Tells whether the request in flight restarts from page 1, which decides the loading style
     * and how an error is shown. How the adapter merges the data follows the response's page.
     */
    private boolean isReload;
    private PopupDialogImpl popupDialog;

    /**
     * Order matters here. Views are bound and the Service is injected before the ViewModelFactory
     * receives it. Observers are registered before onResume() makes the first getData() call.
     */
    public void init() {
        ButterKnife.bind(this);
        getDeps().inject(this);

        //Tracking
        FirebaseTrackingManager tracking = new FirebaseTrackingManager(this, new FirebaseTrackingManager.FirebaseTrackingListener() {
            @Override
            public void onFailedTracking() {
                System.out.println("Tracking home failed");
            }

            @Override
            public void onSuccessTracking() {
                System.out.println("Tracking home success");
            }
        });
        String screenName = "facility_screen";
        tracking.trackingScreen(screenName);

        token = Hawk.get("token");

        facilityViewModel = new ViewModelProvider(FacilityManagementActivity.this, new ViewModelFactory(getApplication(), service)).get(FacilityViewModel.class);

        observableChanges();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(16, 0));
        adapter = new AssetAdapter(this, this);
        adapter.setHasDetail(true);
        recyclerView.setAdapter(adapter);

        // diff is the gap between the content's bottom edge and the visible bottom. For example,
        // content bottom 2000, height 800 and scrollY 1200 give diff 0, meaning the list is
        // scrolled fully down. isWaiting stops a second page request while one is already running.
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);

            int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView
                    .getScrollY()));

            if (diff == 0 && totalPage > currentPage && !isWaiting) {
                getData(false);
            }
        });

        // Pull-to-refresh always starts again from page 1.
        swipe.setOnRefreshListener(() -> getData(true));

        txtToolbarTitle.setText(MenuConfig.MENU_FACILITY_MANAGEMENT_NAME);
    }

    @OnClick(R.id.btn_reload)
    public void reload() {
        getData(true);
    }

    @Override
    public void back(View view) {
        super.onBackPressed();
    }

    /**
     * Mirrors facilityViewModel.isLoading and guards the scroll listener against overlapping page
     * requests.
     */
    boolean isWaiting = false;

    private void observableChanges() {
        facilityViewModel.isLoading.observe(this, aBoolean -> {
            // The swipe spinner is turned off at once because another indicator takes over. A full
            // reload hides the list behind the shimmer. A next-page load shows the bottom progress
            // bar and scrolls down so the bar is visible.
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

        facilityViewModel.isLoadingReturn.observe(this, aBoolean -> {

        });

        facilityViewModel.confirmAsset.observe(this, baseResponse -> {
            Toast.makeText(FacilityManagementActivity.this, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
            if (popupDialog != null) {
                popupDialog.dismissPopup();
            }
            getData(true);
        });

        // The page numbers come from the response rather than from the request. The adapter's
        // second argument is derived from that page number, not from isReload.
        facilityViewModel.assetResponse.observe(this, assetResponse -> {
            successLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);

            // The next getData(false) asks for currentPage + 1. For example, a response for page 2
            // of 5 makes the next scroll request page 3, and at page 5 of 5 no further request is
            // made.
            currentPage = assetResponse.getData().getCurrentPage();
            totalPage = assetResponse.getData().getTotalPage();
            // Kept so the terms text can be handed to the detail screen in setActionIntent().
            tnc = assetResponse.getData().getTermAgreement();

            List<Asset> assets = assetResponse.getData().getAssets();
            adapter.setData(assets, Util.compare(currentPage, 1), assetResponse.getData());
        });

        facilityViewModel.errorMessage.observe(this, baseResponse -> {
            // A failed next-page load leaves the list in place and only shows a snackbar. A failed
            // reload replaces the content with the error layout and its reload button.
            if (!isReload) {
                Util.showSnackbar(FacilityManagementActivity.this, baseResponse.getMessage());
            } else {
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);

                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);
                txtError.setText(baseResponse.getMessage());
            }
        });
    }

    /**
     * isReload is stored before the request because the loading and error observers read it when
     * the ViewModel emits. For example, currentPage 3 with isReloadData false requests page 4,
     * while true always requests page 1.
     */
    private void getData(boolean isReloadData) {
        isReload = isReloadData;
        int pageVal;
        if (isReload) {
            pageVal = 1;
        } else {
            pageVal = currentPage + 1;
        }
        facilityViewModel.getAssets(token, null, pageVal, status);
    }

    /**
     * Runs after onCreate() and again each time the screen returns, including after the detail
     * screen closes. The list is therefore refetched from page 1 every time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        getData(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facility_management);
        init();
    }

    /**
     * The detail screen opens unless the list data is flagged for exit clearance and this asset is
     * not. In that case only a warning snackbar is shown.
     */
    @Override
    public void onClick(Asset asset, AssetData assetData) {
        if (!asset.isExitClearance() && assetData.isExitClearance()) {
            Util.showSnackbar(this, getResources().getString(R.string.str_warning_exit_clearance_asset));
        } else {
            setActionIntent(asset);
        }
    }

    /**
     * The asset travels as a Serializable extra next to the stored terms text.
     */
    private void setActionIntent(Asset asset) {
        Intent intent = new Intent(this, DetailFacilityActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("tnc", tnc);
        bundle.putSerializable("asset", asset);
        intent.putExtras(bundle);
        startActivityForResult(intent, LAUNCH_DETAIL_ASSET);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result carrying a "message" extra produces a snackbar. The list itself is
        // refreshed by onResume().
        if (requestCode == LAUNCH_DETAIL_ASSET) {
            if (data != null) {
                String message = data.getStringExtra("message");
                if (message != null) {
                    Util.showSnackbar(this, message);
                }
            }
        }
    }

    @Override
    public void onClickNote(Asset asset) {
        // The popup is kept in a field so the confirmAsset observer can dismiss it once the server
        // answers.
        popupDialog = new PopupDialogImpl(this, asset, this);
        popupDialog.showPopup();
    }

    @Override
    public void onLongPress(Asset asset) {

    }

    /**
     * Called back from the adapter. It shows the empty-state image with a fixed text and hides the
     * reload button, since there is nothing to retry.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onEmpty() {
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);

        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No Facilities yet!");
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onClose() {

    }

    /**
     * Sends the note entered in the popup. The popup stays open until a confirmAsset emission
     * dismisses it.
     */
    @Override
    public void onApprove(@NonNull String note, @NonNull Asset asset) {
        facilityViewModel.noteAsset(token, asset.getId(), note);
    }
}
