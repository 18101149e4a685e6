/*
 * Shows one business trip for approval or history viewing, with ACTIVITY and TRIP tabs, a status
 * badge that opens the approval history sheet, and a claim button. The trip comes either from a
 * "business_tripid" extra, loaded through BusinessTripViewModel whose LiveData feeds initDataView,
 * or from a serialized "business_trip" extra shown at once. The claim button opens
 * ClaimBusinessTripActivity for a result, and an OK result reloads the trip by id, which rebuilds
 * the tabs. Results sent back to the caller carry a "message" extra, set after an approval
 * response or a load error.
 */
package id.co.gardetix.emhrmobile.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.business_trip.ClaimBusinessTripActivity;
import id.co.gardetix.emhrmobile.adapters.ViewPagerAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetBusinessTripHistoryFragment;
import id.co.gardetix.emhrmobile.fragments.ActivityBusinessTripFragment;
import id.co.gardetix.emhrmobile.fragments.request.TripBusinessTripFragment;
import id.co.gardetix.emhrmobile.interfaces.BusinessTripFormCallback;
import id.co.gardetix.emhrmobile.models.Accomodations;
import id.co.gardetix.emhrmobile.models.Allowance;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.BusinessTrip;
import id.co.gardetix.emhrmobile.models.BusinessTripResponse;
import id.co.gardetix.emhrmobile.models.Daily;
import id.co.gardetix.emhrmobile.models.Others;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.BusinessTripViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ApprovalBusinessTripActivity extends BaseActivity implements BusinessTripFormCallback {
    /**
     * Request code for the claim screen; onActivityResult only reacts to results carrying this
     * code.
     */
    private static final int LAUNCH_APPROVAL_BUSINESS_TRIP = 88;
    ActivityBusinessTripFragment activityBusinessTripFragment;
    /**
     * Created once in init and reused for every tap on the status badge; showHistoryApproval
     * refills it before each showing.
     */
    BottomSheetBusinessTripHistoryFragment bottomSheetApproval;
    @BindView(R.id.btn_claim)
    MaterialButton btnClaim;
    @BindView(R.id.btn_status)
    MaterialButton btnStatus;
    /**
     * The trip on screen. It is set from the extra in init or replaced by initDataView on each
     * load, and it is read by claim and onActivityResult.
     */
    private BusinessTrip businessTrip;
    private BusinessTripViewModel businessTripViewModel;
    /**
     * A new dialog is made on every loading=true, and only the latest one is dismissed when
     * loading turns false.
     */
    ProgressDialog progressdialog;
    private boolean observing;
    @Inject
    public Service service;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    TripBusinessTripFragment tripBusinessTripFragment;
    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    ViewPagerAdapter viewPagerAdapter;
    /**
     * Replaced in init by the "type" extra. The value "history" changes the claim button label and
     * the mode passed to the claim screen.
     */
    String TYPE = "approval";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_business_trip);
        init();
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForColorStateLists"})
    private void init() {
        // Views are bound and Dagger injects service before the ViewModelFactory below uses it;
        // swapping these steps would hand the factory a null service.
        ButterKnife.bind(this);
        getDeps().inject(this);
        this.txtToolbarTitle.setText("Approval " + MenuConfig.MENU_BUSINESS_TRIP_NAME);
        this.businessTripViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), this.service)).get(BusinessTripViewModel.class);
        Intent intent = getIntent();
        this.businessTrip = (BusinessTrip) intent.getSerializableExtra("business_trip");
        // Zero means no id was given. A non-zero id takes precedence over any serialized trip and
        // loads the trip from the server.
        final int id = intent.getIntExtra("business_tripid", 0);
        this.bottomSheetApproval = new BottomSheetBusinessTripHistoryFragment();
        // A "type" extra is expected here, since it is dereferenced directly. Only "approval", in
        // any letter case, sets the inherited requestConfirmOnBack flag.
        String type = getIntent().getStringExtra("type");
        this.TYPE = type;
        if (type.equalsIgnoreCase("approval")) {
            this.requestConfirmOnBack = true;
        }
        if (id != 0) {
            // ViewModelProvider returns the same BusinessTripViewModel already obtained above for
            // this activity.
            this.businessTripViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), this.service)).get(BusinessTripViewModel.class);
            // The request goes out before the observers are attached; LiveData still hands them
            // the latest value once the activity is started.
            this.businessTripViewModel.getBusinessTrip(this.token, id, 0, null);
            observableChanges();
            return;
        }
        BusinessTrip businessTrip = this.businessTrip;
        // With no id, a serialized trip is shown directly, with no network call and no observers
        // until a claim result triggers a reload.
        if (businessTrip != null) {
            initDataView(businessTrip);
            return;
        }
        Intent resultIntent = new Intent();
        // The message is put on the intent after setResult, which still stores the same intent
        // object.
        setResult(RESULT_CANCELED, resultIntent);
        resultIntent.putExtra("message", "Business Trip Not Found");
        finish();
    }

    @SuppressLint({"UseCompatLoadingForColorStateLists", "SetTextI18n"})
    private void initDataView(BusinessTrip businessTrip) {
        this.businessTrip = businessTrip;
        if (businessTrip.getStatus().intValue() == 1) {
            this.btnClaim.setVisibility(View.GONE);
        } else if (businessTrip.getStatus().intValue() == 2) {
            if (businessTrip.getStatusActualBill() != null) {
                if (businessTrip.getStatusActualBill().intValue() == 1) {
                    if (!this.TYPE.equals("history")) {
                        this.btnClaim.setVisibility(View.VISIBLE);
                        this.btnClaim.setText("Process Claim");
                    } else {
                        this.btnClaim.setVisibility(View.VISIBLE);
                        this.btnClaim.setText("Claim Detail");
                    }
                } else {
                    this.btnClaim.setVisibility(View.VISIBLE);
                    this.btnClaim.setText("Claim Detail");
                }
            } else {
                this.btnClaim.setVisibility(View.GONE);
            }
        } else if (businessTrip.getStatus().intValue() == 3) {
            this.btnClaim.setVisibility(View.GONE);
        }
        // New fragments are built on every call so a reload shows the fresh trip; both report form
        // events back through this activity.
        this.activityBusinessTripFragment = new ActivityBusinessTripFragment(businessTrip, this.TYPE);
        this.activityBusinessTripFragment.setCallback(this);
        this.tripBusinessTripFragment = new TripBusinessTripFragment(businessTrip, this.TYPE);
        this.tripBusinessTripFragment.setCallback(this);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Titles are kept in the same order as the fragments, so tab position 0 is ACTIVITY and 1
        // is TRIP.
        final ArrayList<String> titles = new ArrayList<>();
        fragments.add(this.activityBusinessTripFragment);
        fragments.add(this.tripBusinessTripFragment);
        titles.add("ACTIVITY");
        titles.add("TRIP");
        this.viewPagerAdapter = new ViewPagerAdapter(this, fragments);
        this.viewPager.setAdapter(this.viewPagerAdapter);
        // The adapter is set before attach because TabLayoutMediator needs the pager to already
        // have an adapter when it is attached.
        new TabLayoutMediator(this.tabLayout, this.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
            public final void onConfigureTab(TabLayout.Tab tab, int i) {
                tab.setText(titles.get(i));
            }
        }).attach();
        // The badge follows the trip status only when the actual bill status is null; otherwise
        // Util.compare against the bill status picks it. For example, status 2 with no bill status
        // gives a green APPROVED. If no branch matches, the badge keeps its earlier text and
        // colours but is still made visible.
        if ((businessTrip.getStatusActualBill() == null && businessTrip.getStatus().intValue() == 1) || Util.compare(businessTrip.getStatusActualBill(), 1)) {
            ViewCompat.setBackgroundTintList(this.btnStatus, getResources().getColorStateList(R.color.colorYellow));
            this.btnStatus.setText("WAITING");
            this.btnStatus.setTextColor(Color.BLACK);
        } else if ((businessTrip.getStatusActualBill() == null && businessTrip.getStatus().intValue() == 2) || Util.compare(businessTrip.getStatusActualBill(), 2)) {
            ViewCompat.setBackgroundTintList(this.btnStatus, getResources().getColorStateList(R.color.colorGreen));
            this.btnStatus.setText("APPROVED");
            this.btnStatus.setTextColor(Color.WHITE);
        } else if ((businessTrip.getStatusActualBill() == null && businessTrip.getStatus().intValue() == 3) || Util.compare(businessTrip.getStatusActualBill(), 3)) {
            ViewCompat.setBackgroundTintList(this.btnStatus, getResources().getColorStateList(R.color.colorRed));
            this.btnStatus.setText("REJECTED");
            this.btnStatus.setTextColor(Color.WHITE);
        }
        this.btnStatus.setVisibility(View.VISIBLE);
        // The list is captured now, so a tap shows the history of the trip passed to this call
        // until the next reload replaces the listener.
        final List historyApprovals = businessTrip.getHistoryApproval();
        this.btnStatus.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ApprovalBusinessTripActivity.this.showHistoryApproval(historyApprovals, businessTrip, view);
            }
        });
    }

    /**
     * Sets the history list and the claim status on the shared sheet before showing it, so each
     * tap reflects the trip the listener was built for.
     */
    private void showHistoryApproval(List historyApprovals, BusinessTrip businessTrip, View v) {
        this.bottomSheetApproval.setHistoryApprovalList(historyApprovals);
        this.bottomSheetApproval.setStatusClaim(businessTrip.getStatusActualBill());
        Util.showBottomSheet(this, this.bottomSheetApproval);
    }

    private void observableChanges() {
        // Observers are added on the first call only; a later call after a result returns at
        // once, so one change is handled once.
        if (this.observing) {
            return;
        }
        this.observing = true;
        this.businessTripViewModel.isLoading.observe(this, new Observer() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(Object value) {
                ApprovalBusinessTripActivity.this.onLoadingChanged((Boolean) value);
            }
        });
        this.businessTripViewModel.businessTrip.observe(this, new Observer() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(Object value) {
                ApprovalBusinessTripActivity.this.onBusinessTripLoaded((BusinessTripResponse) value);
            }
        });
        this.businessTripViewModel.errorMessage.observe(this, new Observer() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(Object value) {
                ApprovalBusinessTripActivity.this.onErrorMessage((BaseResponse) value);
            }
        });
    }

    private void onLoadingChanged(Boolean isLoading) {
        if (isLoading.booleanValue()) {
            this.progressdialog = new ProgressDialog(this);
            this.progressdialog.setMessage("Loading");
            this.progressdialog.show();
            return;
        }
        this.progressdialog.dismiss();
    }

    private void onBusinessTripLoaded(BusinessTripResponse businessTripResponse) {
        // The trip sits two levels down in the response, under getData().getBusinessTrip1().
        initDataView(businessTripResponse.getData().getBusinessTrip1());
    }

    /**
     * A load error ends the screen with RESULT_OK and the server message, so the caller receives
     * the message the same way as any other result.
     */
    private void onErrorMessage(BaseResponse baseResponse) {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        intent.putExtra("message", baseResponse.getMessage());
        finish();
    }

    /**
     * Picks the claim screen's mode from the actual bill status and TYPE. A null bill status gives
     * "create". Status 1 gives "approval", or "detail" with status "history" on a history screen.
     * Status 2 gives "history" with status "detail", or "detail" with "history" on a history
     * screen. Any other value gives "create", or "detail" with "history" on a history screen.
     * Nothing happens while no trip is loaded.
     */
    public void claim(View view) {
        if (this.businessTrip != null) {
            Intent intent = new Intent(this, ClaimBusinessTripActivity.class);
            Bundle bundle = new Bundle();
            BusinessTrip businessTrip = this.businessTrip;
            if (businessTrip != null) {
                if (businessTrip.getStatusActualBill() != null) {
                    if (this.businessTrip.getStatusActualBill().intValue() == 1) {
                        if (!this.TYPE.equals("history")) {
                            bundle.putSerializable("type", "approval");
                        } else {
                            bundle.putSerializable("type", "detail");
                            bundle.putSerializable("status", "history");
                        }
                    } else if (this.businessTrip.getStatusActualBill().intValue() == 2) {
                        if (!this.TYPE.equals("history")) {
                            bundle.putSerializable("type", "history");
                            bundle.putSerializable("status", "detail");
                        } else {
                            bundle.putSerializable("type", "detail");
                            bundle.putSerializable("status", "history");
                        }
                    } else if (!this.TYPE.equals("history")) {
                        bundle.putSerializable("type", "create");
                    } else {
                        bundle.putSerializable("type", "detail");
                        bundle.putSerializable("status", "history");
                    }
                } else {
                    bundle.putSerializable("type", "create");
                }
                // The whole trip travels as a Serializable extra, together with the mode chosen
                // above.
                bundle.putSerializable("business_trip", this.businessTrip);
                intent.putExtras(bundle);
                startActivityForResult(intent, LAUNCH_APPROVAL_BUSINESS_TRIP);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results and results without data are ignored.
        if (requestCode == LAUNCH_APPROVAL_BUSINESS_TRIP && data != null && resultCode == RESULT_OK) {
            String message = data.getStringExtra("message");
            if (message != null) {
                Util.showSnackbar(this, message);
            }
            BusinessTrip businessTrip = this.businessTrip;
            if (businessTrip != null) {
                // Reloads by the current trip's id. If the trip came from the extra,
                // observableChanges attaches the observers now, so the reloaded trip reaches
                // initDataView.
                this.businessTripViewModel.getBusinessTrip(this.token, businessTrip.getId(), 0, null);
                observableChanges();
            }
        }
    }

    /**
     * Of the form callbacks, only onResponseApprove acts on this screen; the others are empty, so
     * calls to them change nothing here.
     */
    @Override // id.co.gardetix.emhrmobile.interfaces.BusinessTripFormCallback
    public void onFormDailies(List<Daily> dailyList, boolean isSubmit, boolean isChange) {
    }

    @Override // id.co.gardetix.emhrmobile.interfaces.BusinessTripFormCallback
    public void onChangeTotalClaimed(String type, int total) {
    }

    @Override // id.co.gardetix.emhrmobile.interfaces.BusinessTripFormCallback
    public void onFormAllowances(List<Allowance> allowanceList, boolean isSubmit, boolean isChange) {
    }

    @Override // id.co.gardetix.emhrmobile.interfaces.BusinessTripFormCallback
    public void onFormStatusChangedClaim(List<Accomodations> accomodationList, boolean isSubmit, boolean isChange) {
    }

    @Override // id.co.gardetix.emhrmobile.interfaces.BusinessTripFormCallback
    public void onFormStatusChanged(boolean isBtnEnable, int position) {
    }

    @Override // id.co.gardetix.emhrmobile.interfaces.BusinessTripFormCallback
    public void onChangeTotalApproved(String type, int total) {
    }

    /**
     * Code 1 closes the screen with RESULT_OK and passes the message to the caller; any other code
     * keeps the screen open and only shows the message.
     */
    @Override // id.co.gardetix.emhrmobile.interfaces.BusinessTripFormCallback
    public void onResponseApprove(int code, String message) {
        if (code == 1) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            intent.putExtra("message", message);
            finish();
            return;
        }
        Util.showSnackbar(this, message);
    }

    @Override // id.co.gardetix.emhrmobile.interfaces.BusinessTripFormCallback
    public void onFormOthers(List<Others> othersList, boolean isSubmit, boolean isChange) {
    }

    @Override // id.co.gardetix.emhrmobile.interfaces.BusinessTripFormCallback
    public void onChangeNote(String note) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, including when the claim screen covers this one, so "note_value" is
        // overwritten with null each time.
        Hawk.put("note_value", null);
    }
}
