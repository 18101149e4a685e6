/*
 * Shows the user's medical requests as a paged list that reloads on every resume, on a swipe and
 * on the reload button, and adds further pages when the scroll view reaches its end. Each request
 * goes through getData to MedicalViewModel. Three LiveData observers then drive the shimmer, the
 * progress bar, the list, and the empty and error layouts. The request path, the observers and the
 * scroll listener share the fields currentPage, totalPage, isReload and isWaiting. Tapping an item
 * or the add button opens another screen, and any message that screen returns is shown as a
 * snackbar.
 */
package id.co.gardetix.emhrmobile.activities.medical;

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
import id.co.gardetix.emhrmobile.adapters.MedicalAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetMedicalInfoFragment;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.Medical;
import id.co.gardetix.emhrmobile.models.MedicalResponse;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.FirebaseTrackingManager;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.MedicalViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

public class MedicalActivity extends BaseActivity implements MedicalAdapter.OnItemClickListener {

    @BindView(R.id.txt_toolbar_title)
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

    private MedicalViewModel medicalViewModel;
    /**
     * Remembers whether the request in flight is a reload. The loading and error observers read it
     * to choose between a full reload and a further page.
     */
    private boolean isReload;
    /**
     * Page counters are copied from the last successful response. Both start at 1, so no further
     * page is requested until a response reports totalPage above currentPage.
     */
    Integer currentPage = 1, totalPage = 1;
    /**
     * Request codes let onActivityResult tell the add screen from the item screens; any other code
     * is ignored there.
     */
    private static final int LAUNCH_ADD_MEDICAL = 88;
    private static final int LAUNCH_DETAIL_MEDICAL = 89;
    String token;
    /**
     * True from the start of loading until loading ends. The scroll listener checks it so that
     * repeated scroll events at the bottom do not fire overlapping page requests.
     */
    boolean isWaiting = false;
    MedicalAdapter adapter;
    /**
     * Sent unchanged as the status argument of every list request.
     */
    String status = "[1,2,3,5]";

    /**
     * A reload asks for page 1; otherwise it asks for the page after the last one received, e.g.
     * currentPage 2 asks for page 3. The flag is stored first because the observers read it when
     * the answer arrives.
     */
    private void getData(boolean isReload) {
        this.isReload = isReload;
        Integer page = isReload ? 1 : (currentPage + 1);
        medicalViewModel.getMedical(token, null, page, status);
    }

    private void observableChanges() {
        // A reload hides the list behind the shimmer. A further page keeps the list and shows the
        // progress bar below it instead. The swipe spinner is stopped at once in both cases, since
        // these indicators replace it.
        medicalViewModel.isLoading.observe(this, isLoading -> {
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
                    // Posted so that the scroll runs after the progress bar has been laid out,
                    // which brings it into view at the bottom.
                    nestedScrollView.post(() -> nestedScrollView.fullScroll(NestedScrollView.FOCUS_DOWN));
                }

            } else {
                // When loading ends, the list is restored and both indicators are hidden, whether
                // the request succeeded or failed.
                isWaiting = false;
                recyclerView.setVisibility(View.VISIBLE);
                progressCircular.setVisibility(View.GONE);
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });
        // The page numbers are recorded before the items are handed on, because setData's second
        // argument and the scroll listener both depend on them.
        medicalViewModel.medical.observe(this, medicalResponse -> {
            successLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            currentPage = medicalResponse.getData().getCurrentPage();
            totalPage = medicalResponse.getData().getTotalPage();

            List<Medical> medicals = medicalResponse.getData().getMedicals();
            // With a page 1 response the adapter gets the chance to replace its contents;
            // otherwise this page is meant to be added to the list.
            adapter.setData(medicals, Util.compare(currentPage, 1));
        });

        medicalViewModel.errorMessage.observe(this, errorResponse -> {
            // A failed reload has no list to keep, so the error layout with its reload button
            // replaces it. A failed further page keeps the loaded items and only shows a snackbar.
            if (isReload) {
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                imgEmpty.setVisibility(View.GONE);
                btnReload.setVisibility(View.VISIBLE);
                txtError.setText(errorResponse.getMessage());
            } else {
                Util.showSnackbar(MedicalActivity.this, errorResponse.getMessage());
            }
        });
    }

    /**
     * Reloads from page 1 each time the screen comes back, including after the add or item screen
     * closes, so changes made there appear. onActivityResult runs just before this, so its
     * snackbar and the reload happen together.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData(true);
    }

    @OnClick(R.id.btn_add_data)
    public void addData() {
        Intent intent = new Intent(getApplicationContext(), AddMedicalActivity.class);
        startActivityForResult(intent, LAUNCH_ADD_MEDICAL);

    }

    @Override
    public void back(View view) {
        super.onBackPressed();
    }

    @OnClick(R.id.btn_reload)
    public void reload() {
        getData(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical);
        init();
    }

    /**
     * Order matters here. Views must be bound and the service injected before the ViewModelFactory
     * uses the service. The observers must also be attached before onResume sends the first
     * request.
     */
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
        firebaseTrackingManager.trackingScreen("medical_screen");

        this.token = Hawk.get("token");
        medicalViewModel = new ViewModelProvider(this, new ViewModelFactory(this.getApplication(), service)).get(MedicalViewModel.class);
        observableChanges();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(16, 0));
        this.adapter = new MedicalAdapter(this, this);
        adapter.setHasDetail(true);
        recyclerView.setAdapter(adapter);

        // Load the next page once the scroll view reaches its bottom
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // The scroll view's last child holds the content. diff is zero when that child's
            // bottom meets the visible bottom edge, e.g. bottom 2000, height 800 and scrollY 1200
            // give 0. A further page is requested only then, only if more pages exist, and only if
            // no request is in flight.
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
            int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()));
            if (diff == 0 && (totalPage > currentPage) && !isWaiting) {
                getData(false);
            }
        });
        swipe.setOnRefreshListener(() -> getData(true));
        txtToolbarTitle.setText(MenuConfig.MENU_MEDICAL_NAME);
    }

    @Override
    public void onClick(Medical medical) {
        Intent intent;
        if (medical.getStatus() == 5) {
            intent = new Intent(this, AddMedicalActivity.class);
        } else {
            intent = new Intent(this, DetailMedicalActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("medical", medical);
        intent.putExtras(bundle);
        startActivityForResult(intent, LAUNCH_DETAIL_MEDICAL);
    }

    @OnClick(R.id.btn_medical_info)
    public void medicalInfo(View view) {
        BottomSheetMedicalInfoFragment bottomSheetInfoFragment = new BottomSheetMedicalInfoFragment();
        if (!bottomSheetInfoFragment.isAdded()) {
            bottomSheetInfoFragment.show(getSupportFragmentManager(), bottomSheetInfoFragment.getTag());
        }
    }

    @Override
    public void onLongPress(Medical medical) {
        //Nothing needs to do here.
    }

    /**
     * Adapter callback for an empty list. It shows the empty image and text in the error layout
     * without the reload button.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onEmpty() {
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);
        txtError.setText("No Medical Request yet!");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String message = null;
        if (requestCode == LAUNCH_ADD_MEDICAL) {
            if (data != null) {
                message = data.getStringExtra("message");
                if (message == null) return;
            } else return;
        } else if (requestCode == LAUNCH_DETAIL_MEDICAL) {
            if (data != null) {
                message = data.getStringExtra("message");
                if (message == null) return;
            } else return;
        } else return;
        Util.showSnackbar(MedicalActivity.this, message);
    }
}
