/*
 * Shows one business trip: a status button, a claim button and two tabs. The trip comes either
 * from a serialized "business_trip" extra or, when a nonzero "business_tripid" extra is given,
 * from a fetch through BusinessTripViewModel whose LiveData observers pass the result to
 * showDetail. The claim button opens ClaimBusinessTripActivity for a result, and an OK result
 * refetches the trip by id so it is shown again. If no trip can be obtained, or the view model
 * reports an error, the activity finishes with RESULT_CANCELED. Tapping the status button opens a
 * bottom sheet with the trip's approval history.
 */
package id.co.gardetix.emhrmobile.activities.business_trip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.adapters.ViewPagerAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetBusinessTripHistoryFragment;
import id.co.gardetix.emhrmobile.fragments.ActivityBusinessTripFragment;
import id.co.gardetix.emhrmobile.fragments.request.TripBusinessTripFragment;
import id.co.gardetix.emhrmobile.models.BusinessTrip;
import id.co.gardetix.emhrmobile.models.HistoryApprovalBusinessTrip;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.BusinessTripViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DetailBusinessTripActivity extends BaseActivity {

    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;
    @BindView(R.id.floatingNav)
    View floatingNav;
    @BindView(R.id.btn_status)
    MaterialButton btnStatus;
    @BindView(R.id.btn_claim)
    MaterialButton btnClaim;

    ActivityBusinessTripFragment activityBusinessTripFragment;
    TripBusinessTripFragment tripBusinessTripFragment;
    BottomSheetBusinessTripHistoryFragment bottomSheetApproval;
    @Inject public Service service;

    ViewPagerAdapter viewPagerAdapter;
    TabLayoutMediator tabLayoutMediator;
    ProgressDialog progressdialog;

    /**
     * Set by the first call to observableChanges so later calls add no further observers.
     */
    private boolean observing;

    /**
     * The trip currently shown; showDetail replaces it on each render, and claim and
     * onActivityResult read it.
     */
    BusinessTrip businessTrip;

    private BusinessTripViewModel businessTripViewModel;

    /**
     * Request code that onActivityResult matches to recognise results from the claim screen.
     */
    private int LAUNCH_CLAIM_BUSINESS_TRIP = 102;

    /**
     * Read from "business_tripid"; 0, which is also the default when the extra is absent, means
     * the serialized trip is shown without a fetch.
     */
    private int businessTripId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_business_trip);
        init();

    }

    /**
     * Ends the screen with RESULT_CANCELED when no trip can be shown, whether none arrived in the
     * intent or showDetail got null.
     */
    private void finishActivity() {
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, (intent));
        intent.putExtra("message", "Business Trip not found");
        finish();
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        ButterKnife.bind(this);
        // Must run before the ViewModelFactory below is built, because the factory takes the
        // injected service.
        getDeps().inject(this);

        // Created once and reused by every tap on the status button.
        bottomSheetApproval = new BottomSheetBusinessTripHistoryFragment();
        txtToolbarTitle.setText("Detail "+ MenuConfig.MENU_BUSINESS_TRIP_NAME);

        Intent intent = getIntent();
        businessTrip = ((BusinessTrip) intent.getSerializableExtra("business_trip"));
        businessTripId = intent.getIntExtra("business_tripid", 0);

        businessTripViewModel = new ViewModelProvider(this, new ViewModelFactory(this.getApplication(), this.service)).get(BusinessTripViewModel.class);

        // A nonzero id wins over any serialized trip. For id 57 the view model is asked for trip
        // 57, and the observers registered next call showDetail with the response. LiveData only
        // delivers to an observer once the activity has started, so registering after the request
        // still receives the result.
        if (businessTripId != 0){
            businessTripViewModel = new ViewModelProvider(this, new ViewModelFactory(this.getApplication(), this.service)).get(BusinessTripViewModel.class);
            // token is not declared in this class, so it comes from BaseActivity.
            businessTripViewModel.getBusinessTrip(this.token, businessTripId, 0, null);
            observableChanges();
        } else {
            if (businessTrip != null) {
                showDetail(businessTrip);
            } else {
                finishActivity();
            }
        }

    }

    /**
     * Observers are bound to this activity's lifecycle. This is also called again after every
     * successful claim result, but observers are added only on the first call, so each LiveData
     * fires once per change.
     */
    private void observableChanges(){
        if (observing) {
            return;
        }
        observing = true;

        // The dialog is created on the first true value and reused afterwards; on false it is
        // dismissed only if it is showing.
        businessTripViewModel.isLoading.observe(this, aBoolean -> {
            if (aBoolean){
                if (progressdialog == null){
                    progressdialog = new ProgressDialog(this);
                }
                progressdialog.setMessage("Loading");
                progressdialog.show();
            } else {
                if (progressdialog != null && progressdialog.isShowing()){
                    progressdialog.dismiss();
                }
            }
        });

        businessTripViewModel.businessTrip.observe(this, response -> {
            // A null trip in the response makes showDetail finish the activity.
            showDetail(response.getData().getBusinessTrip1());
        });

        // Any error value, whatever its text, closes the screen with RESULT_CANCELED.
        businessTripViewModel.errorMessage.observe(this, s -> {
            Intent intent =  new Intent();
            setResult(RESULT_CANCELED, (intent));
            intent.putExtra("message", "Business Trip Not Found");
            finish(); //kluar
        });
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForColorStateLists"})
    private void showDetail(BusinessTrip businessTrip) {
        if(businessTrip != null) {
            this.businessTrip = businessTrip;

            // Status 1 shows WAITING and hides the claim button, 2 shows APPROVED and sets up the
            // claim button from the claim state, and 3 shows REJECTED. Any other value leaves both
            // buttons as they were.
            if (businessTrip.getStatus() == 1) { //tunggu persetujuan
                ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorYellow));
                btnStatus.setText("WAITING");
                btnStatus.setTextColor(Color.BLACK);
                btnClaim.setVisibility(View.GONE);
            } else if (businessTrip.getStatus() == 2) { //sudah disetujui
                ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorGreen));
                btnStatus.setText("APPROVED");
                btnStatus.setTextColor(Color.WHITE);

                if (businessTrip.getStatusActualBill() != null) { //sudah ada claim
                    // Claim state 1 gives a yellow claim button, 2 green or yellow, 3 red, and any
                    // other value the primary color.
                    if (businessTrip.getStatusActualBill() == 1) { //lagi claim
                        btnClaim.setVisibility(View.VISIBLE);
                        btnClaim.setText("Claim");
                        ViewCompat.setBackgroundTintList(btnClaim, getResources().getColorStateList(R.color.colorYellow));
                        btnClaim.setTextColor(Color.BLACK);
                    } else if (businessTrip.getStatusActualBill() == 2) { //claim selesai
                        int total = Integer.parseInt(businessTrip.getTotalReimbursementDisetujui());
                        // Any value other than "0" gives green; exactly "0" gives yellow.
                        if (!businessTrip.getIsTransferClaim().equals("0")) {
                            businessTrip.getIsTransferClaim().equals("1");
                            btnClaim.setVisibility(View.VISIBLE);
                            btnClaim.setText("Claim");
                            ViewCompat.setBackgroundTintList(btnClaim, getResources().getColorStateList(R.color.colorGreen));
                            btnClaim.setTextColor(Color.WHITE);
                        } else {
                            btnClaim.setVisibility(View.VISIBLE);
                            btnClaim.setText("Claim");
                            ViewCompat.setBackgroundTintList(btnClaim, getResources().getColorStateList(R.color.colorYellow));
                            btnClaim.setTextColor(Color.BLACK);
                        }
                    } else if (businessTrip.getStatusActualBill() == 3) { //kalim di tolak
                        btnClaim.setText("Claim");
                        btnClaim.setVisibility(View.VISIBLE);
                        ViewCompat.setBackgroundTintList(btnClaim, getResources().getColorStateList(R.color.colorRed));
                        btnClaim.setTextColor(Color.WHITE);
                    } else {
                        btnClaim.setText("Claim");
                        btnClaim.setVisibility(View.VISIBLE);
                        ViewCompat.setBackgroundTintList(btnClaim, getResources().getColorStateList(R.color.colorPrimary));
                        btnClaim.setTextColor(Color.BLACK);
                    }
                } else { //belum ada claim
                    // With no claim yet, an isTransfer of "0" hides the claim button and turns the
                    // status into a yellow "Waiting Transfer". Any other value, or null, shows the
                    // claim button in the primary color.
                    if (businessTrip.getIsTransfer() != null){
                        if (businessTrip.getIsTransfer().equals("0")) {
                            btnClaim.setVisibility(View.GONE);
                            btnStatus.setText("Waiting Transfer");
                            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorYellow));
                            btnStatus.setTextColor(Color.BLACK);
                        } else { //claim baru
                            btnClaim.setText("Claim");
                            btnClaim.setVisibility(View.VISIBLE);
                            ViewCompat.setBackgroundTintList(btnClaim, getResources().getColorStateList(R.color.colorPrimary));
                            btnClaim.setTextColor(Color.BLACK);
                        }
                    } else {
                        btnClaim.setText("Claim");
                        btnClaim.setVisibility(View.VISIBLE);
                        ViewCompat.setBackgroundTintList(btnClaim, getResources().getColorStateList(R.color.colorPrimary));
                        btnClaim.setTextColor(Color.BLACK);
                    }
                }
            } else if (businessTrip.getStatus() == 3) { //sudah di tolak
                ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorRed));
                btnStatus.setText("REJECTED");
                btnStatus.setTextColor(Color.WHITE);
                btnClaim.setVisibility(View.GONE);
            }

            // Both pages are rebuilt with the trip passed in, so a refetch shows fresh data.
            activityBusinessTripFragment = new ActivityBusinessTripFragment(businessTrip, "detail");
            tripBusinessTripFragment = new TripBusinessTripFragment(businessTrip, "detail");

            //to show tablayout in viewpager
            List<Fragment> fragments = new ArrayList<>();
            List<String> fragmentTitles = new ArrayList<>();

            fragments.add(activityBusinessTripFragment);
            fragments.add(tripBusinessTripFragment);

            fragmentTitles.add("ACTIVITY");
            fragmentTitles.add("TRIP");

            // A new adapter on each render replaces the pages from any earlier render.
            viewPagerAdapter = new ViewPagerAdapter(this, fragments);

            viewPager.setAdapter(viewPagerAdapter);
            // The previous mediator is detached so that only the new one, built from this render's
            // titles, keeps the tabs in step with the pager.
            if (tabLayoutMediator != null) {
                tabLayoutMediator.detach();
            }
            // Titles follow list position: 0 is ACTIVITY and 1 is TRIP, the same order as the
            // fragments.
            tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, ((tab, position) -> tab.setText(fragmentTitles.get(position))));
            tabLayoutMediator.attach();

            btnStatus.setVisibility(View.VISIBLE);
            // The listener is replaced on each render and reads history and claim state from the
            // trip of that render.
            btnStatus.setOnClickListener(v -> {
                List<HistoryApprovalBusinessTrip> historyApprovalList = businessTrip.getHistoryApproval();
                bottomSheetApproval.setHistoryApprovalList(historyApprovalList);
                bottomSheetApproval.setStatusClaim(businessTrip.getStatusActualBill());
                Util.showBottomSheet(this,bottomSheetApproval);
            });
        } else {
            finishActivity();
        }
    }

    /**
     * Does nothing until a trip is loaded. Claim states 1 and 2 open the claim screen in "detail"
     * mode. State 3, any other value, or null opens it in "create" mode, so a claim with state 3
     * (the red button) can be made again.
     */
    public void claim(View view) {
        if (businessTrip != null){
            Intent intent = new Intent(this, ClaimBusinessTripActivity.class);

            Bundle bundle = new Bundle();
            if (businessTrip.getStatusActualBill() != null) {
                if (businessTrip.getStatusActualBill() == 1
                        || businessTrip.getStatusActualBill() == 2) {
                    bundle.putSerializable("type", "detail");
                    bundle.putSerializable("status", "detail");
                } else {
                    bundle.putSerializable("type", "create");
                }
            } else {
                bundle.putSerializable("type", "create");
            }
            bundle.putSerializable("business_trip", businessTrip);

            intent.putExtras(bundle);
            startActivityForResult(intent, LAUNCH_CLAIM_BUSINESS_TRIP);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, other request codes and results without data are ignored.
        if (requestCode == LAUNCH_CLAIM_BUSINESS_TRIP && data != null && resultCode == Activity.RESULT_OK) {
            String message = data.getStringExtra("message");
            if (message != null) {
                Util.showSnackbar(this, message);
            }

            if (businessTrip != null){
                // Refetches by the shown trip's id even when the screen was opened with a
                // serialized trip. In that case the next call registers the observers for the
                // first time, so the refreshed trip still reaches showDetail.
                businessTripViewModel.getBusinessTrip(this.token, businessTrip.getId(), 0, null);
                observableChanges();
            }
        }
    }
}
