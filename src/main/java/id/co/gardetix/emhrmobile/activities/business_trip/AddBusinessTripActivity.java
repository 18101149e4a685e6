/*
 * Hosts a two-page form, ACTIVITY and TRIP, that creates a business trip. Both fragments edit one
 * shared BusinessTrip in "create" mode. init binds views, injects the service, builds the view
 * model, subscribes its observers and then requests form parameters, which are passed to the
 * ACTIVITY fragment. Fragment callbacks report whether the form is valid, and that report turns
 * tab taps, swiping and the submit button on or off. Selecting a page rewires the button: page 0
 * advances to TRIP, and page 1 confirms and posts the trip. A successful post or a params error
 * finishes the activity with a result, while a post error only shows a toast.
 */
package id.co.gardetix.emhrmobile.activities.business_trip;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.adapters.ViewPagerAdapter;
import id.co.gardetix.emhrmobile.fragments.ActivityBusinessTripFragment;
import id.co.gardetix.emhrmobile.fragments.request.TripBusinessTripFragment;
import id.co.gardetix.emhrmobile.interfaces.BusinessTripFormCallback;
import id.co.gardetix.emhrmobile.models.Accomodations;
import id.co.gardetix.emhrmobile.models.Allowance;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.BusinessTrip;
import id.co.gardetix.emhrmobile.models.BusinessTripParamsData;
import id.co.gardetix.emhrmobile.models.BusinessTripParamsResponse;
import id.co.gardetix.emhrmobile.models.Daily;
import id.co.gardetix.emhrmobile.models.Others;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl;
import id.co.gardetix.emhrmobile.utils.FirebaseTrackingManager;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.view_model.BusinessTripViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AddBusinessTripActivity extends BaseActivity implements BusinessTripFormCallback {

    @Inject
    public Service service;

    @BindView(id.co.gardetix.emhrmobile.R.id.txtToolbarTitle)
    TextView txtToolbarTitle;
    @BindView(id.co.gardetix.emhrmobile.R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(id.co.gardetix.emhrmobile.R.id.viewPager)
    ViewPager2 viewPager;

    @BindView(id.co.gardetix.emhrmobile.R.id.btnSubmit)
    MaterialButton btnSubmit;

    @BindView(R.id.progress_circular)
    ProgressBar progressBar;


    /**
     * Built in init from the injected service, so it stays null until init has run.
     */
    private BusinessTripViewModel businessTripViewModel;

    ViewPagerAdapter viewPagerAdapter;
    ActivityBusinessTripFragment activityBusinessTripFragment;
    TripBusinessTripFragment tripBusinessTripFragment;

    /**
     * The single object both fragments write into; it is what gets submitted.
     */
    BusinessTrip businessTrip;

    /**
     * Holds only the most recently shown loading dialog, so that a later false can dismiss it.
     */
    ProgressDialog progressdialog;

    /**
     * The last validity reported by the ACTIVITY page (position 0); false until the first report
     * arrives.
     */
    private boolean statusActivity;

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    private void init() {
        ButterKnife.bind(this);
        getDeps().inject(this);
        txtToolbarTitle.setText("Add " + MenuConfig.MENU_BUSINESS_TRIP_NAME);
        requestConfirmOnBack = true;

        // Needs service, so it must come after the inject call above.
        businessTripViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(BusinessTripViewModel.class);
        // The observers are registered before the params request below.
        observableChanges();

        // Read from Hawk storage and passed on unchecked; it is null if nothing was stored under
        // that key.
        Integer userId = Hawk.get("user_id");
        businessTripViewModel.getBusinessTripParams(token, "create", userId);

        // Passing the same instance to both fragments means edits on either page end up in the one
        // object sent at submit.
        businessTrip = new BusinessTrip();
        activityBusinessTripFragment = new ActivityBusinessTripFragment(businessTrip, "create");
        activityBusinessTripFragment.setCallback(this);

        tripBusinessTripFragment = new TripBusinessTripFragment(businessTrip, "create");
        tripBusinessTripFragment.setCallback(this);


        // List order fixes the page positions: 0 is ACTIVITY and 1 is TRIP, and onPageSelected,
        // next and onFormStatusChanged all rely on that.
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> tabList = new ArrayList<>();

        fragmentList.add(activityBusinessTripFragment);
        fragmentList.add(tripBusinessTripFragment);

        tabList.add("ACTIVITY");
        tabList.add("TRIP");

        viewPagerAdapter = new ViewPagerAdapter(this, fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        // Swiping starts off; updateSubmitStatus or reaching page 1 turns it back on.
        viewPager.setUserInputEnabled(false);

        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(tabList.get(position)))
                .attach();

        // Tabs can't be switched by tapping; navigation goes through the submit button
        ViewGroup tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        // The TabLayout's first child holds one view per tab, and a touch listener that returns
        // true consumes every touch on it.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setOnTouchListener((v, event) -> true);
        }


        // Each selection replaces the button's label and click listener, so what the button does
        // always follows the current page.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                View.OnClickListener onClickBtnSubmit;
                // For example, on page 0 a tap moves to page 1, and on page 1 a tap opens a
                // YES/CANCEL confirmation and only YES submits.
                if (position == 1) {
                    viewPager.setUserInputEnabled(true);
                    btnSubmit.setText(getString(id.co.gardetix.emhrmobile.R.string.str_submit_business_trip));
                    onClickBtnSubmit = view -> new DialogAlertImpl(AddBusinessTripActivity.this, new DialogAlertImpl.ActionDialogListener() {
                        @Override
                        public void onClickPositive() {

                            if (businessTrip != null) {
                                // When getPengambilanUangMuka is null, tanggalPengajuan is cleared
                                // before the trip is sent.
                                if(businessTrip.getPengambilanUangMuka()==null){
                                    businessTrip.setTanggalPengajuan(null);
                                }

                                // The outcome comes back through the businessTripAdd or
                                // errorMessageAdd observers.
                                businessTripViewModel.addBusinessTrip(token, businessTrip);
                            }
                        }

                        @Override
                        public void onClickNegative() {

                        }
                    }).showMaterialDialog("Are you sure want to submit?", "YES", "CANCEL");
                } else {
                    btnSubmit.setText(getString(id.co.gardetix.emhrmobile.R.string.str_next_business_trip));
                    onClickBtnSubmit = view -> {
                        if (viewPager != null) {
                            viewPager.setCurrentItem(1);
                        }
                    };
                }

                btnSubmit.setOnClickListener(onClickBtnSubmit);

            }
        });
    }

    private void observableChanges() {

        businessTripViewModel.isLoading.observe(this, isLoading -> {
            // Each true shows a new dialog; the null check covers a false that arrives before any
            // true.
            if (isLoading) {
                progressdialog = new ProgressDialog(this);
                progressdialog.setMessage("Loading");
                progressdialog.show();

            } else {
                if (progressdialog == null) return;
                progressdialog.dismiss();
            }

        });
        businessTripViewModel.businessTripParams.observe(this, response -> {

            BusinessTripParamsData businessTripParamsData = response.getData();
            // The fragment is updated only when data is present, and a response with null data is
            // ignored.
            if (businessTripParamsData != null) {
                activityBusinessTripFragment.setParamsActivity(businessTripParamsData.getTraningTypeList(),businessTripParamsData.getSettlementDuration());
            }

        });

        // A params failure ends the screen with RESULT_CANCELED and the error message.
        businessTripViewModel.errorMessage.observe(this, response -> {
            Intent returnIntent = new Intent();
            setResult(RESULT_CANCELED, returnIntent);
            returnIntent.putExtra("message", response.getMessage());
            finish();
        });

        // During submission the button is hidden and the inline progress bar takes its place,
        // which blocks double taps.
        businessTripViewModel.isLoadingAdd.observe(this, isLoading -> {
            if (isLoading) {
                btnSubmit.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                btnSubmit.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

        });


        // On success a tracking event is logged, then the screen returns RESULT_OK with the server
        // message.
        businessTripViewModel.businessTripAdd.observe(this, baseResponse -> {

            FirebaseTrackingManager firebaseTrackingManager = new FirebaseTrackingManager(AddBusinessTripActivity.this, new FirebaseTrackingManager.FirebaseTrackingListener() {
                @Override
                public void onSuccessTracking() {

                    System.out.println("Tracking home success");

                }

                @Override
                public void onFailedTracking() {

                    System.out.println("Tracking home failed");
                }
            });
            firebaseTrackingManager.trackingAction("businesstrip_screen", "businesstrip_event");

            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
            returnIntent.putExtra("message", baseResponse.getMessage());
            finish();
        });


        // Unlike a params error, a failed post keeps the form open so the user can try again.
        businessTripViewModel.errorMessageAdd.observe(this, baseResponse -> {
            Toast.makeText(this, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because ButterKnife.bind looks up the views in it.
        setContentView(id.co.gardetix.emhrmobile.R.layout.activity_add_business_trip);
        init();
    }


    @SuppressLint("ClickableViewAccessibility")
    private void updateSubmitStatus() {
        ViewGroup tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setOnTouchListener((v, event) -> !statusActivity);
        }
        viewPager.setUserInputEnabled(statusActivity);
        btnSubmit.setEnabled(statusActivity);
    }


    /**
     * Jumps to the TRIP page, the same action as the button on page 0.
     */
    public void next(View view) {
        if (viewPager != null) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onFormStatusChanged(boolean isFormValid, int position) {
        // Only the ACTIVITY page changes the flag. A report such as (false, 1) keeps the earlier
        // value but still reapplies it through updateSubmitStatus.
        if (position == 0) {
            statusActivity = isFormValid;
        }
        updateSubmitStatus();
    }

    /**
     * This callback and the ones below do nothing on this screen.
     */
    @Override
    public void onFormDailies(List<Daily> dailies, boolean isSubmit, boolean isChange) {

    }

    @Override
    public void onFormOthers(List<Others> others, boolean isSubmit, boolean isChange) {

    }

    @Override
    public void onFormAllowances(List<Allowance> allowances, boolean isSubmit, boolean isChange) {

    }

    @Override
    public void onFormStatusChangedClaim(List<Accomodations> accomodations, boolean isSubmit, boolean isChange) {

    }

    @Override
    public void onResponseApprove(int status, String message) {

    }

    @Override
    public void onChangeTotalApproved(String type, int approved) {

    }

    @Override
    public void onChangeNote(String notes) {

    }

    @Override
    public void onChangeTotalClaimed(String type, int claimed) {

    }
}
