/*
 * Shows a business trip's actual-bill claim as four tabbed fragments (transportation, meal, daily,
 * other) and keeps claimed and approved totals in step with what those fragments report. The trip
 * arrives either as a serialized extra or is fetched by id; both paths end in initDataView, and
 * the "type" extra held in TYPE ("create", "approval", "detail", "history") decides which buttons,
 * totals and containers appear. Fragments push item lists and submit/change flags through
 * BusinessTripFormCallback; submit and submit_draft read those flags to warn about edited but
 * unsubmitted tabs before showDialog chooses which lists to send. BusinessTripViewModel carries
 * the claim, approval and transfer requests, and its LiveData results set RESULT_OK, put the
 * server message on the result intent and finish. A transfer popup collects the disbursement
 * choice and a proof file, which onActivityResult attaches to the trip.
 */
package id.co.gardetix.emhrmobile.activities.business_trip;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity;
import id.co.gardetix.emhrmobile.adapters.ViewPagerAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetBusinessTripHistoryFragment;
import id.co.gardetix.emhrmobile.fragments.ClaimAccomodationBusinessTripFragment;
import id.co.gardetix.emhrmobile.fragments.ClaimDailyBusinessTripFragment;
import id.co.gardetix.emhrmobile.fragments.ClaimMealBusinessTripFragment;
import id.co.gardetix.emhrmobile.fragments.ClaimOtherBusinessTripFragment;
import id.co.gardetix.emhrmobile.interfaces.BusinessTripFormCallback;
import id.co.gardetix.emhrmobile.models.Accomodations;
import id.co.gardetix.emhrmobile.models.Allowance;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.BusinessTrip;
import id.co.gardetix.emhrmobile.models.BusinessTripResponse;
import id.co.gardetix.emhrmobile.models.Daily;
import id.co.gardetix.emhrmobile.models.HistoryApprovalBusinessTrip;
import id.co.gardetix.emhrmobile.models.Others;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl;
import id.co.gardetix.emhrmobile.utils.PathUtils;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.BusinessTripViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

@SuppressLint("NonConstantResourceId")
public class ClaimBusinessTripActivity extends BaseActivity implements BusinessTripFormCallback {

    /**
     * Passed into ViewModelFactory, so getDeps().inject in init has to run before the view model
     * is built.
     */
    @Inject
    public Service service;

    /**
     * Request codes that onActivityResult uses to tell the camera, gallery and PDF picker results
     * apart.
     */
    static private final int REQUEST_CAMERA = 99;
    static private final int REQUEST_GALLERY_PHOTO = 98;
    static private final int REQUEST_PDF = 100;
    /**
     * Path of the file the camera app writes into. It is saved in onSaveInstanceState and restored
     * in onCreate, so the camera result can still find the file if the activity was recreated
     * meanwhile.
     */
    String photoFile;
    @BindView(R.id.progress_circular)
    ProgressBar progressBar;
    ProgressDialog progressdialog;
    /**
     * The four tab fragments are built in initDataView, and each gets this activity as its
     * BusinessTripFormCallback.
     */
    ClaimAccomodationBusinessTripFragment claimAccomodationBusinessTripFragment;
    ClaimMealBusinessTripFragment claimMealBusinessTripFragment;
    ClaimDailyBusinessTripFragment claimDailyBusinessTripFragment;
    ClaimOtherBusinessTripFragment claimOtherBusinessTripFragment;

    @BindView(R.id.viewPager)
    ViewPager2 viewPager;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    ViewPagerAdapter viewPagerAdapter;

    @BindView(R.id.txtToolbarTitle)
    TextView txtToolbarTitle;

    /**
     * Per-category sums from getTotalAllItem. Nothing in this class resets them and that method
     * only adds to them, so their values assume one pass per activity instance.
     */
    private int totalAmountTrans, totalAmountMeal, totalAmountDaily, totalAmountOther;
    /**
     * Approved counterparts of the sums above. getTotalAllItem copies them into the *_total_appr
     * fields once it finishes summing.
     */
    private int totalAmountApprovedTrans, totalAmountApprovedMeal, totalAmountApprovedDaily, totalAmountApprovedOther;

    /**
     * Each payment value has two views, one in the fixed container and one in the scrolling
     * container. visibleViewPayment shows only one container, so every write goes to both views of
     * a pair.
     */
    @BindView(R.id.editField_reimbursement)
    TextInputLayout editFieldReimbursement;
    @BindView(R.id.edit_field_reimbursement_scroll)
    TextInputLayout editFieldReimbursementScroll;

    @BindView(R.id.edit_total_claimed)
    TextInputEditText editTotalClaimed;
    @BindView(R.id.edit_total_claimed_scroll)
    TextInputEditText editTotalClaimedScroll;

    @BindView(R.id.edit_total_approved)
    TextInputEditText editTotalApproved;
    @BindView(R.id.edit_total_approved_scroll)
    TextInputEditText editTotalApprovedScroll;

    @BindView(R.id.edit_cash_advanced)
    TextInputEditText editCashAdvanced;
    @BindView(R.id.edit_advanced_cash_scroll)
    TextInputEditText editCashAdvancedScroll;

    @BindView(R.id.edit_total_reimbursement)
    TextInputEditText editTotalRembursement;
    @BindView(R.id.edit_total_reimbursement_scroll)
    TextInputEditText editTotalRembursementScroll;

    /**
     * Shows the claim status text and opens the approval history bottom sheet when tapped.
     */
    @BindView(R.id.btn_status)
    MaterialButton btnStatus;
    @BindView(R.id.btn_save_draft)
    MaterialButton btnSaveDraft;
    @BindView(R.id.btn_submit)
    MaterialButton btnSubmit;
    @BindView(R.id.btnReject)
    MaterialButton btnReject;
    @BindView(R.id.btnApprove)
    MaterialButton btnApprove;

    @BindView(R.id.edit_noted)
    TextInputEditText editNoted;

    @BindView(R.id.viewTotalPayment)
    View viewTotalPayment;

    /**
     * Becomes visible in initDataView when the claim is approved (status 2) or already
     * transferred. It is relabelled "Transfer Info" in the transferred case.
     */
    @BindView(R.id.fab_save_transferred)
    ExtendedFloatingActionButton fab_save_transferred;

    /**
     * Claimed totals per category as last reported through onChangeTotalClaimed. They map to
     * subTotal1..4 in the order accomodation, meal, daily, other.
     */
    int accomodation_total = 0, meal_total = 0, daily_total = 0, other_total = 0;
    /**
     * Approved totals per category. getTotalAllItem seeds them and onChangeTotalApproved updates
     * one at a time, so an update to one category keeps the other three.
     */
    int accomodation_total_appr = 0, meal_total_appr = 0, daily_total_appr = 0, other_total_appr = 0;

    /**
     * TYPE is the screen mode from the "type" extra and is compared case-insensitively almost
     * everywhere. status comes from the "status" extra and is only read inside showPopup.
     */
    String TYPE, status;

    /**
     * One flag per tab, set when that tab reports items ready to submit (isSubmit belongs to
     * transportation). isSubmitAll is their OR, recomputed in submit and submit_draft.
     */
    boolean isSubmit, isSubmitMeal, isSubmitDaily, isSubmitOther, isSubmitAll;
    /**
     * Set when a tab reports edits. submit and submit_draft warn about a tab that has edits but no
     * submittable items; for drafts, showDialog uses these flags to decide which lists it
     * replaces.
     */
    private boolean isChange, isChangeMeal, isChangeDaily, isChangeOther;
    /**
     * Validation state per tab, written through the public setters. The setters only store the
     * flags; changeButtonApprovalStatus applies them to the approve/reject buttons.
     */
    boolean errorAccomodation, errorMeal, errorDaily, errorOther;

    /**
     * Item lists last reported by the fragments. showDialog may replace them with the trip's
     * stored lists, or with null, right before sending.
     */
    List<Allowance> allowances;
    List<Daily> dailies;
    List<Accomodations> accomodations;
    List<Others> others;

    /**
     * The claim being shown and edited. Its statusActualBill is set to 1 for submit or 4 for draft
     * before showDialog sends it, and the popup writes disbursement and attachment fields into it.
     */
    BusinessTrip businessTrip;

    /**
     * Read from the "business_tripid" extra; 0 means no id was given, so the serialized trip extra
     * is used instead.
     */
    private int businessTripId;

    private BusinessTripViewModel businessTripViewModel;

    /**
     * One sheet instance is reused; the status button refills its history list and status before
     * each show.
     */
    BottomSheetBusinessTripHistoryFragment bottomSheetApproval;

    @BindView(R.id.viewScrollTotalPayment)
    NestedScrollView viewScrollTotalPayment;

    @BindView(R.id.view_approve_reject)
    LinearLayout viewApproveReject;

    @BindView(R.id.view_note_approval)
    TextInputLayout viewNoteApproval;

    /* --- Dialog Transfer */
    private boolean isSubmitProof1 = false, isSubmitProof2 = false;
    private boolean isReturn;
    /**
     * "1" or "0" from the popup checkbox, copied into the trip by dialogConfirmTransfer. It stays
     * null if the checkbox was never toggled.
     */
    private String isTransferClaim;
    /**
     * File picked in the popup, after compression for images. tvViewFileSelect opens it.
     */
    private File uploadedFile;
    File imgFile;
    /**
     * "image" or "pdf", set together with uploadedFile. The view-file listener uses it to choose
     * between the image viewer and the PDF opener.
     */
    private String typeFile;
    /**
     * Server-relative paths of stored transfer proofs. The proof links open them by appending each
     * path to Config.getBaseUrl() after a slash.
     */
    private String fileProof, fileProofAdm;
    /**
     * Views of the most recently built popup, kept so onActivityResult can show the picked file's
     * name after the picker returns.
     */
    TextView tvNameFile, tvViewFileSelect;
    /**
     * Keeps showPopup from adding the errorMessage toast observer more than once, because that
     * observer, unlike the popup's other two, is not removed on reopening.
     */
    private boolean isTransferErrorObserved;


    /**
     * Collects the approver's note from onChangeNote and the decision from
     * approveBusinessTripClaim, and is sent along with the approval request.
     */
    HistoryApprovalBusinessTrip history = new HistoryApprovalBusinessTrip();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before init, so a camera result delivered to a recreated activity still has the
        // target path.
        if (savedInstanceState != null) photoFile = savedInstanceState.getString("photo_file");
        setContentView(R.layout.activity_claim_business_trip);
        isReturn = true;
        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_file", photoFile);
    }

    /**
     * Binding and injection come first because the view model needs the injected service.
     * Observers are registered before any request is made, so the fetch started here has a
     * listener. The observers read TYPE, which is assigned a few lines later; LiveData only
     * delivers once the activity is started, after onCreate has returned.
     */
    @SuppressLint("SetTextI18n")
    private void init() {

        ButterKnife.bind(this);
        getDeps().inject(this);

        txtToolbarTitle.setText("FORM ACTUAL BILL");

        bottomSheetApproval = new BottomSheetBusinessTripHistoryFragment();

        businessTripViewModel = new ViewModelProvider(ClaimBusinessTripActivity.this, new ViewModelFactory(getApplication(), service)).get(BusinessTripViewModel.class);

        observableChanges();

        // get from previous activity using key

        Intent intent = getIntent();
        TYPE = (String) intent.getSerializableExtra("type");
        status = (String) intent.getSerializableExtra("status");
        businessTrip = (BusinessTrip) intent.getSerializableExtra("business_trip");
        businessTripId = intent.getIntExtra("business_tripid", 0);

        // Id path: the trip is fetched, and initDataView runs from the businessTrip observer.
        // ViewModelProvider returns the instance already created for this activity, so the
        // observers registered above stay attached.
        if (businessTripId != 0) {
            businessTripViewModel = new ViewModelProvider(ClaimBusinessTripActivity.this, new ViewModelFactory(getApplication(), service)).get(BusinessTripViewModel.class);
            businessTripViewModel.getBusinessTrip(token, businessTripId, 0, null);
        } else {
            if (businessTrip != null) {
                initDataView(businessTrip);
            } else {
                // Neither an id nor a trip was given, so the screen cancels. The message extra is
                // put on the same Intent object already handed to setResult.
                Intent intentCreate = new Intent();
                setResult(RESULT_CANCELED, intentCreate);
                intentCreate.putExtra("message", "Business Trip Not Found");
                finish();
            }
        }
    }

    /**
     * Builds the whole screen from one trip: status label, payment container, button set, total
     * fields, the four fragments and the tabs. It runs once from init, or from the businessTrip
     * observer after a fetch. The parse calls throw on a non-numeric server amount.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initDataView(BusinessTrip response) {
        businessTrip = response;

        // Status 2 is the approved state, as the labels below show, and it exposes the transfer
        // popup button.
        if (businessTrip.getStatusActualBill() != null && businessTrip.getStatusActualBill() == 2) {
            fab_save_transferred.setVisibility(View.VISIBLE);
        }

        if (businessTrip.getIsTransferClaim() != null) {
            if (businessTrip.getIsTransferClaim().equals("1")) {
                fab_save_transferred.setVisibility(View.VISIBLE);
                fab_save_transferred.setText("Transfer Info");
            }
        }

        // A null approved reimbursement counts as 0; a negative value later makes the popup read
        // as a return of overpayment.
        int totalAmountDisetujui = businessTrip.getTotalReimbursementDisetujui() != null ? Integer.parseInt(businessTrip.getTotalReimbursementDisetujui()) : 0;

        // A history entry with a positive approved amount that is not yet transferred still has an
        // action pending, so leaving asks for confirmation. A missing transfer flag does not match.
        if ("0".equals(businessTrip.getIsTransferClaim()) && totalAmountDisetujui > 0 && TYPE.equals("history")) {
            requestConfirmOnBack = true;
        }

        // These lists become the initial payloads, used if no fragment reports a list of its own.
        accomodations = businessTrip.getAccomodations();
        allowances = businessTrip.getAllowances();
        dailies = businessTrip.getDailies();
        others = businessTrip.getOthers();

        // Stays disabled until a fragment callback reports at least one tab with submittable
        // items.
        btnSubmit.setEnabled(false);

        // The eight blocks below replace null subtotals with 0 and write non-null ones back
        // unchanged, so later code can unbox them without null checks.
        if (businessTrip.getSubTotal1Disetujui() != null) {
            businessTrip.setSubTotal1Disetujui(businessTrip.getSubTotal1Disetujui());
        } else businessTrip.setSubTotal1Disetujui(0);

        if (businessTrip.getSubTotal2Disetujui() != null) {
            businessTrip.setSubTotal2Disetujui(businessTrip.getSubTotal2Disetujui());
        } else businessTrip.setSubTotal2Disetujui(0);

        if (businessTrip.getSubTotal3Disetujui() != null) {
            businessTrip.setSubTotal3Disetujui(businessTrip.getSubTotal3Disetujui());
        } else businessTrip.setSubTotal3Disetujui(0);

        if (businessTrip.getSubTotal4Disetujui() != null) {
            businessTrip.setSubTotal4Disetujui(businessTrip.getSubTotal4Disetujui());
        } else businessTrip.setSubTotal4Disetujui(0);

        if (businessTrip.getSubTotal1() != null) {
            businessTrip.setSubTotal1(businessTrip.getSubTotal1());
        } else businessTrip.setSubTotal1(0);

        if (businessTrip.getSubTotal2() != null) {
            businessTrip.setSubTotal2(businessTrip.getSubTotal2());
        } else businessTrip.setSubTotal2(0);

        if (businessTrip.getSubTotal3() != null) {
            businessTrip.setSubTotal3(businessTrip.getSubTotal3());
        } else businessTrip.setSubTotal3(0);

        if (businessTrip.getSubTotal4() != null) {
            businessTrip.setSubTotal4(businessTrip.getSubTotal4());
        } else businessTrip.setSubTotal4(0);

        // Status label outside create mode: 1 shows WAITING in yellow; 2 shows WAITING TRANSFER in
        // yellow when the transfer flag is "0", otherwise APPROVED in green; 3 shows REJECT in
        // red. Any other status leaves the button as the layout set it.
        if (!TYPE.equalsIgnoreCase("create")) {
            if (businessTrip.getStatusActualBill() == 1) {
                btnStatus.setVisibility(View.VISIBLE);
                btnStatus.setText("WAITING");
                ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorYellow));
                btnStatus.setTextColor(Color.BLACK);
            } else if (businessTrip.getStatusActualBill() == 2) {

                if (businessTrip.getIsTransferClaim().equals("0")) {
                    btnStatus.setVisibility(View.VISIBLE);
                    btnStatus.setText("WAITING TRANSFER");
                    ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorYellow));
                    btnStatus.setTextColor(Color.BLACK);
                } else {
                    btnStatus.setVisibility(View.VISIBLE);
                    btnStatus.setText("APPROVED");
                    ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorGreen));
                    btnStatus.setTextColor(Color.WHITE);
                }
            } else if (businessTrip.getStatusActualBill() == 3) {
                btnStatus.setText("REJECT");
                btnStatus.setVisibility(View.VISIBLE);
                ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorRed));
                btnStatus.setTextColor(Color.WHITE);
            }
        }

        // Chooses which payment container is shown. Create mode, and approval of a claim still at
        // status 1, use the scrolling container; every other case uses the fixed one. Outside
        // create and approval, the approver note field is hidden as well.
        if (TYPE.equalsIgnoreCase("create")) {
            visibleViewPayment(false);
            requestConfirmOnBack = true;
            btnStatus.setVisibility(View.GONE);
        }
        else if (TYPE.equalsIgnoreCase("approval")) {
            if (TYPE.equalsIgnoreCase("approval") && businessTrip.getStatusActualBill() != 1)
                visibleViewPayment(true);
            else visibleViewPayment(false);
        } else {
            visibleViewPayment(true);
            viewNoteApproval.setVisibility(View.GONE);

        }

        // Button set per mode. Detail is read-only. Approval and history show approve/reject only
        // while the claim is waiting (status 1); create shows submit and draft only when reopening
        // a draft (status 4).
        if (TYPE.equalsIgnoreCase("detail")) {
            btnStatus.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.GONE);
            btnSaveDraft.setVisibility(View.GONE);
        } else if (TYPE.equalsIgnoreCase("approval") || TYPE.equalsIgnoreCase("history")) {
            if (TYPE.equalsIgnoreCase("history")) {
                btnStatus.setVisibility(View.VISIBLE);
            }

            // A claim that is no longer waiting cannot be decided again, so the approve/reject row
            // is hidden; a waiting claim shows it and asks for confirmation on leaving.
            if (businessTrip.getStatusActualBill() != 1) {
                btnStatus.setVisibility(View.VISIBLE);
                viewApproveReject.setVisibility(View.GONE);
            } else {
                btnStatus.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.GONE);
                btnSaveDraft.setVisibility(View.GONE);
                requestConfirmOnBack = true;
                viewApproveReject.setVisibility(View.VISIBLE);
            }


            btnSubmit.setVisibility(View.GONE);
            btnSaveDraft.setVisibility(View.GONE);
        } else if (TYPE.equalsIgnoreCase("create")) {
            // A new claim with no status starts as 1 (waiting), so the comparisons below do not
            // unbox a null.
            if (businessTrip.getStatusActualBill() == null) {
                businessTrip.setStatusActualBill(1);
            }

            if (businessTrip.getStatusActualBill() == 4) {
                btnSubmit.setVisibility(View.VISIBLE);
                btnSaveDraft.setVisibility(View.VISIBLE);
                requestConfirmOnBack = true;
            }
        }

        // Create mode starts the payment hint from zero approved; setTextHint still shows the
        // approved cash advance, if any.
        if (TYPE.equalsIgnoreCase("create")) {
            setTextHint(0);
        } else {
            // Non-create screens start from the server's approved total. A null value counts as 0,
            // and a non-numeric value throws here.
            setTextHint(businessTrip.getTotalApproved() != null ? Integer.parseInt(businessTrip.getTotalApproved()) : 0);
        }

        // Indonesian locale currency format, used for every amount shown on this screen.
        NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("in", "ID"));

        // Server totals are shown first. For approval, detail and history, getTotalAllItem below
        // overwrites the claimed total with a sum of the items.
        if (businessTrip.getTotalClaimed() != null) {
            int total = Integer.parseInt(businessTrip.getTotalClaimed());
            editTotalClaimed.setText(nf.format(total));
            editTotalClaimedScroll.setText(nf.format(total));
        }

        if (businessTrip.getTotalApproved() != null) {
            int total = Integer.parseInt(businessTrip.getTotalApproved());
            editTotalApproved.setText(nf.format(total));
            editTotalApprovedScroll.setText(nf.format(total));
        }

        if (businessTrip.getCashAdvanceApproved() != null) {
            int total = businessTrip.getCashAdvanceApproved();
            editCashAdvanced.setText(nf.format(total));
            editCashAdvancedScroll.setText(nf.format(total));
        }

        // Non-create modes recompute totals from the item lists and seed the approved per-category
        // fields used by onChangeTotalApproved.
        if (TYPE.equalsIgnoreCase("approval") || TYPE.equalsIgnoreCase("detail") || TYPE.equalsIgnoreCase("history")) {
            getTotalAllItem();
        }

        // Only the transportation fragment receives its list directly; the others get the trip and
        // TYPE. All four report back through this activity's callbacks.
        claimAccomodationBusinessTripFragment = new ClaimAccomodationBusinessTripFragment(businessTrip, TYPE, accomodations);
        claimAccomodationBusinessTripFragment.setCallback(this);

        claimMealBusinessTripFragment = new ClaimMealBusinessTripFragment(businessTrip, TYPE);
        claimMealBusinessTripFragment.setCallback(this);

        claimDailyBusinessTripFragment = new ClaimDailyBusinessTripFragment(businessTrip, TYPE);
        claimDailyBusinessTripFragment.setCallback(this);

        claimOtherBusinessTripFragment = new ClaimOtherBusinessTripFragment(businessTrip, TYPE);
        claimOtherBusinessTripFragment.setCallback(this);

        List<Fragment> fragments = new ArrayList<>();
        List<String> title = new ArrayList<>();

        fragments.add(claimAccomodationBusinessTripFragment);
        fragments.add(claimMealBusinessTripFragment);
        fragments.add(claimDailyBusinessTripFragment);
        fragments.add(claimOtherBusinessTripFragment);

        title.add("Transportation");
        title.add("Meal Allowance");
        title.add("Daily Allowance");
        title.add("Other Claimed");

        viewPagerAdapter = new ViewPagerAdapter(this, fragments);

        viewPager.setAdapter(viewPagerAdapter);
        // In create mode every tab's fragment stays alive while another tab is shown, so edits and
        // their callbacks in every tab are kept.
        if (TYPE.equalsIgnoreCase("create")) viewPager.setOffscreenPageLimit(4);

        // Tab titles are matched by position, so this title list has to stay in the same order as
        // the fragment list.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            tab.setText(title.get(position));
        }).attach();

        // Uses the trip passed into this call, so the sheet shows that trip's approval history and
        // status.
        btnStatus.setOnClickListener(view -> {
            List<HistoryApprovalBusinessTrip> histories = response.getHistoryApproval();
            bottomSheetApproval.setHistoryApprovalList(histories);
            bottomSheetApproval.setStatusClaim(response.getStatusActualBill());
            bottomSheetApproval.setPage("claim");
            Util.showBottomSheet(ClaimBusinessTripActivity.this, bottomSheetApproval);

        });
    }

    /**
     * Enables approve and reject only when none of the four tabs has a validation error; one
     * failing tab disables both. The error setters do not call this, so the buttons change only
     * when it runs.
     */
    public void changeButtonApprovalStatus() {
        if (!errorAccomodation && !errorDaily && !errorMeal && !errorOther) {
            btnReject.setEnabled(true);
            btnApprove.setEnabled(true);
        } else {
            btnReject.setEnabled(false);
            btnApprove.setEnabled(false);
        }
    }

    /**
     * Wires the view model's LiveData to the screen. The claim and approval results finish the
     * activity, their errors show a toast or snackbar, and the fetched trip goes to initDataView.
     */
    private void observableChanges() {
        // While a claim request runs, the action buttons are hidden and the spinner is shown; when
        // it ends, they return and requestConfirmOnBack is set.
        businessTripViewModel.isLoadingClaim.observe(this, isLoading -> {
            if (isLoading) {
                if (TYPE.equalsIgnoreCase("create")) {
                    btnSubmit.setVisibility(View.GONE);
                    btnSaveDraft.setVisibility(View.GONE);
                } else {
                    viewApproveReject.setVisibility(View.GONE);
                }
                progressBar.setVisibility(View.VISIBLE);
            } else {
                requestConfirmOnBack = true;
                if (TYPE.equalsIgnoreCase("create")) {
                    btnSubmit.setVisibility(View.VISIBLE);
                    btnSaveDraft.setVisibility(View.VISIBLE);
                } else {
                    viewApproveReject.setVisibility(View.VISIBLE);
                }
                progressBar.setVisibility(View.GONE);
            }
        });

        // A successful claim or draft submission ends the screen with RESULT_OK and the server
        // message.
        businessTripViewModel.businessTripClaim.observe(this, response -> {
            Intent intentCreate = new Intent();
            setResult(RESULT_OK, intentCreate);
            intentCreate.putExtra("message", response.getMessage());
            finish();
        });

        businessTripViewModel.errorMessageClaim.observe(this, response -> Toast.makeText(ClaimBusinessTripActivity.this, response.getMessage(), Toast.LENGTH_LONG).show());

        // The approve and reject buttons are hidden during the request so a decision cannot be
        // sent twice.
        businessTripViewModel.isLoadingClaimApprove.observe(this, isLoading -> {
            if (isLoading) {
                btnApprove.setVisibility(View.GONE);
                btnReject.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                btnApprove.setVisibility(View.VISIBLE);
                btnReject.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });

        businessTripViewModel.businessTripClaimApprove.observe(this, response -> {
            Intent intentCreate = new Intent();
            setResult(RESULT_OK, intentCreate);
            intentCreate.putExtra("message", response.getMessage());
            finish();
        });

        businessTripViewModel.errorMessageClaimApprove.observe(this, response -> Util.showSnackbar(ClaimBusinessTripActivity.this, response.getMessage()));

        // A fetch started in init lands here; the trip inside the response builds the screen.
        businessTripViewModel.businessTrip.observe(this, response -> {
            initDataView(response.getData().getBusinessTrip1());
        });

        // A failed fetch also finishes, with RESULT_OK and the error message on the result intent.
        businessTripViewModel.errorMessage.observe(this, response -> {
            Intent intentCreate = new Intent();
            setResult(RESULT_OK, intentCreate);
            intentCreate.putExtra("message", response.getMessage());
            finish();
        });
    }

    /**
     * These four setters only record a tab's validation state; changeButtonApprovalStatus applies
     * it.
     */
    public void setErrorAccomodation(boolean errorAccomodation) {
        this.errorAccomodation = errorAccomodation;
    }

    public void setErrorMeal(boolean errorMeal) {
        this.errorMeal = errorMeal;
    }

    public void setErrorDaily(boolean errorDaily) {
        this.errorDaily = errorDaily;
    }

    public void setErrorOther(boolean errorOther) {
        this.errorOther = errorOther;
    }

    /**
     * Part of the callback interface; this activity ignores it.
     */
    @Override
    public void onFormStatusChanged(boolean submitList, int totalItems) {
    }

    /**
     * This and the three callbacks below each store one tab's list and flags, then enable submit
     * if any tab has submittable items. For example, transportation reporting false and daily
     * reporting true still enables it.
     */
    @Override
    public void onFormDailies(List<Daily> dailies, boolean isSubmitDaily, boolean isChangeDaily) {
        this.dailies = dailies;
        this.isChangeDaily = isChangeDaily;
        this.isSubmitDaily = isSubmitDaily;
        btnSubmit.setEnabled(isSubmit || isSubmitMeal || isSubmitDaily || isSubmitOther);
    }

    @Override
    public void onFormAllowances(List<Allowance> allowances, boolean isSubmitMeal, boolean isChangeMeal) {
        this.allowances = allowances;
        this.isChangeMeal = isChangeMeal;
        this.isSubmitMeal = isSubmitMeal;
        btnSubmit.setEnabled(isSubmit || isSubmitMeal || isSubmitDaily || isSubmitOther);
    }

    @Override
    public void onFormOthers(List<Others> others, boolean isSubmitOther, boolean isChangeOther) {
        this.others = others;
        this.isChangeOther = isChangeOther;
        this.isSubmitOther = isSubmitOther;
        btnSubmit.setEnabled(isSubmit || isSubmitMeal || isSubmitDaily || isSubmitOther);
    }

    @Override
    public void onFormStatusChangedClaim(List<Accomodations> accomodations, boolean isSubmitTrip, boolean isChangeTrip) {
        this.accomodations = accomodations;
        this.isSubmit = isSubmitTrip;
        this.isChange = isChangeTrip;
        btnSubmit.setEnabled(isSubmit || isSubmitMeal || isSubmitDaily || isSubmitOther);
    }

    /**
     * Marks the claim as waiting (status 1), then checks the tabs in the order transportation,
     * meal, daily, other. The first tab that has edits but no submittable items gets a warning
     * dialog. If there is none, a confirmation opens, with different wording when no tab has items
     * at all.
     */
    public void submit(View view) {
        isSubmitAll = isSubmit || isSubmitMeal || isSubmitDaily || isSubmitOther;

        businessTrip.setStatusActualBill(1);

        if (isChange && !isSubmit) {
            showDialogConfirmChange("transportation allowance", false);
        } else if (isChangeMeal && !isSubmitMeal) {
            showDialogConfirmChange("meal allowance", false);
        } else if (isChangeDaily && !isSubmitDaily) {
            showDialogConfirmChange("daily allowance", false);
        } else if (isChangeOther && !isSubmitOther) {
            showDialogConfirmChange("other alllowance", false);
        } else {
            String message = "Are you sure want to submit this claim ?";
            if (!isSubmitAll) {
                message = "Are you sure want to submit without item claim ?";
            }
            showDialog(message);
        }
    }

    /**
     * Works like submit but aims for draft status 4. The warning path sets 4 inside
     * showDialogConfirmChange; the direct path sets it here before confirming.
     */
    public void submit_draft(View view) {
        isSubmitAll = isSubmit || isSubmitMeal || isSubmitDaily || isSubmitOther;

        if (isChange && !isSubmit) {
            showDialogConfirmChange("transportation allowance", true);
        } else if (isChangeMeal && !isSubmitMeal) {
            showDialogConfirmChange("meal allowance", true);
        } else if (isChangeDaily && !isSubmitDaily) {
            showDialogConfirmChange("daily allowance", true);
        } else if (isChangeOther && !isSubmitOther) {
            showDialogConfirmChange("other alllowance", true);
        } else {
            businessTrip.setStatusActualBill(4);
            String message = "Are you sure want to submit this claim as draft ?";
            showDialog(message);
        }
    }

    /**
     * Exactly one of the two payment containers is visible after this call.
     */
    private void visibleViewPayment(boolean isVisible) {
        if (isVisible) {
            viewTotalPayment.setVisibility(View.VISIBLE);
            viewScrollTotalPayment.setVisibility(View.GONE);
        } else {
            viewTotalPayment.setVisibility(View.GONE);
            viewScrollTotalPayment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The 1 and 0 end up as the approval decision in history through approveBusinessTripClaim.
     */
    public void approve(View view) {
        approveClaim(1, "approve");
    }

    public void reject(View view) {
        approveClaim(0, "reject");
    }

    public void transferClaim(View view) {
        showPopup();
    }

    /**
     * Status 1 counts as success and closes with the message; anything else only shows it.
     */
    @Override
    public void onResponseApprove(int status, String message) {
        if (status == 1) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            intent.putExtra("message", message);
            finish();
        } else {
            Util.showSnackbar(this, message);
        }
    }

    /**
     * Sums the claimed and approved amounts per category from the trip's stored item lists. It
     * writes the claimed total, and the approved total in approval mode, or in detail mode when
     * the claim is approved. Each item's parsing sits in one try block, so a non-numeric value
     * skips the rest of that item.
     */
    @SuppressLint("SetTextI18n")
    private void getTotalAllItem() {

        if (businessTrip.getAccomodations() != null) {
            for (Accomodations accomodations : businessTrip.getAccomodations()) {
                try {
                    if (accomodations.getNominal() != null) {
                        int value = Integer.parseInt(accomodations.getNominal());
                        totalAmountTrans += value;
                    }

                    // Because the outer check requires a non-null approved value, the ternary
                    // always takes that value. An item without an approved amount adds nothing,
                    // whatever the status. The same holds for the daily, meal and other items
                    // below.
                    if (accomodations.getNominalApproved() != null) {
                        int value = Integer.parseInt(accomodations.getNominalApproved() != null ? accomodations.getNominalApproved() : businessTrip.getStatusActualBill() != null && businessTrip.getStatusActualBill() == 1 ? accomodations.getNominal() : accomodations.getNominalApproved());
                        totalAmountApprovedTrans += value;
                    }
                } catch (NumberFormatException numberFormatException) {
                    //ignored;
                }
            }
        }
        if (businessTrip.getDailies() != null) {
            for (Daily daily : businessTrip.getDailies()) {
                try {
                    if (daily.getDaily() != null) {
                        int value = Integer.parseInt(daily.getDaily());
                        totalAmountDaily += value;
                    }

                    if (daily.getDailyApproved() != null) {
                        int value = Integer.parseInt(businessTrip.getStatusActualBill() != null && businessTrip.getStatusActualBill() == 1 && daily.getDailyApproved() != null ? daily.getDailyApproved() : businessTrip.getStatusActualBill() != null && businessTrip.getStatusActualBill() == 1 ? daily.getDaily() : daily.getDailyApproved());
                        totalAmountApprovedDaily += value;
                    }
                } catch (NumberFormatException numberFormatException) {
                    //ignored;
                }
            }
        }
        if (businessTrip.getAllowances() != null) {
            for (Allowance allowance : businessTrip.getAllowances()) {
                try {
                    // The three meal slots add into one claimed total. For example, morning
                    // "25000", afternoon "30000" and evening null give 55000.
                    if (allowance.getMorning() != null) {
                        int value = Integer.parseInt(allowance.getMorning());
                        totalAmountMeal += value;
                    }

                    if (allowance.getAfternoon() != null) {
                        int value = Integer.parseInt(allowance.getAfternoon());
                        totalAmountMeal += value;
                    }

                    if (allowance.getEvening() != null) {
                        int value = Integer.parseInt(allowance.getEvening());
                        totalAmountMeal += value;
                    }

                    if (allowance.getMorningApproved() != null) {
                        int value = Integer.parseInt(businessTrip.getStatusActualBill() != null && businessTrip.getStatusActualBill() == 1 && allowance.getMorningApproved() != null ? allowance.getMorningApproved() : businessTrip.getStatusActualBill() != null && businessTrip.getStatusActualBill() == 1 ? allowance.getMorning() : allowance.getMorningApproved());
                        totalAmountApprovedMeal += value;
                    }

                    if (allowance.getAfternoon_approved() != null) {
                        int value = Integer.parseInt(businessTrip.getStatusActualBill() != null && businessTrip.getStatusActualBill() == 1 && allowance.getAfternoon_approved() != null ? allowance.getAfternoon_approved() : businessTrip.getStatusActualBill() != null && businessTrip.getStatusActualBill() == 1 ? allowance.getAfternoon() : allowance.getAfternoon_approved());
                        totalAmountApprovedMeal += value;
                    }

                    if (allowance.getEveningApproved() != null) {
                        int value = Integer.parseInt(businessTrip.getStatusActualBill() != null && businessTrip.getStatusActualBill() == 1 && allowance.getEveningApproved() != null ? allowance.getEveningApproved() : businessTrip.getStatusActualBill() != null && businessTrip.getStatusActualBill() == 1 ? allowance.getEvening() : allowance.getEveningApproved());
                        totalAmountApprovedMeal += value;
                    }
                } catch (NumberFormatException numberFormatException) {
                    //ignored;
                }
            }
        }

        if (businessTrip.getOthers() != null) {
            for (Others others : businessTrip.getOthers()) {
                try {
                    if (others.getNominal() != null) {
                        int value = Integer.parseInt(others.getNominal());
                        totalAmountOther += value;
                    }

                    if (others.getNominalApproved() != null) {
                        int value = Integer.parseInt(businessTrip.getStatusActualBill() != null && businessTrip.getStatusActualBill() == 1 && others.getNominalApproved() != null ? others.getNominalApproved() : businessTrip.getStatusActualBill() != null && businessTrip.getStatusActualBill() == 1 ? others.getNominal() : others.getNominalApproved());
                        totalAmountApprovedOther += value;
                    }
                } catch (NumberFormatException numberFormatException) {
                    //ignored;
                }
            }
        }

        // Grand totals across the four categories.
        int resultTotalAll = totalAmountTrans + totalAmountMeal + totalAmountDaily + totalAmountOther;
        int resultTotalAllDisetujui = totalAmountApprovedTrans + totalAmountApprovedMeal + totalAmountApprovedDaily + totalAmountApprovedOther;

        // Seeds the per-category approved fields, so a later onChangeTotalApproved for one
        // category keeps these sums for the other three.
        accomodation_total_appr = totalAmountApprovedTrans;
        meal_total_appr = totalAmountApprovedMeal;
        daily_total_appr = totalAmountApprovedDaily;
        other_total_appr = totalAmountApprovedOther;

        NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("in", "ID"));

        editTotalClaimed.setText(nf.format(resultTotalAll));
        editTotalClaimedScroll.setText(nf.format(resultTotalAll));

        // Approval shows the recomputed approved total. Detail shows the server's total, but only
        // for an approved claim. History keeps what initDataView wrote.
        if (TYPE.equalsIgnoreCase("approval")) {
            editTotalApproved.setText(nf.format(resultTotalAllDisetujui));
            editTotalApprovedScroll.setText(nf.format(resultTotalAllDisetujui));
        } else if (TYPE.equalsIgnoreCase("detail")) {
            if (businessTrip.getStatusActualBill() == 2 && businessTrip.getTotalApproved() != null) {
                int total = Integer.parseInt(businessTrip.getTotalApproved());
                editTotalApproved.setText(nf.format(total));
                editTotalApprovedScroll.setText(nf.format(total));
            }
        }
    }

    /**
     * On YES, chooses the lists to send from the status the caller set, then calls
     * claimBusinessTrip. Cancel does nothing, so the status change made by the caller stays on the
     * trip.
     */
    private void showDialog(String message) {
        DialogAlertImpl dialogAlert = new DialogAlertImpl(ClaimBusinessTripActivity.this, new DialogAlertImpl.ActionDialogListener() {
            @Override
            public void onClickPositive() {

                // For a submission, a tab that did not report submittable items sends the trip's
                // stored list, or null when that list is empty. A null stored list counts as
                // empty.
                if (businessTrip.getStatusActualBill() == 1) {
                    if (!isSubmit) {
                        if (businessTrip.getAccomodations() != null && businessTrip.getAccomodations().size() != 0) {
                            accomodations = businessTrip.getAccomodations();
                        } else accomodations = null;
                    }

                    if (!isSubmitMeal) {
                        if (businessTrip.getAllowances() != null && businessTrip.getAllowances().size() != 0) {
                            allowances = businessTrip.getAllowances();
                        } else allowances = null;
                    }

                    if (!isSubmitDaily) {
                        if (businessTrip.getDailies() != null && businessTrip.getDailies().size() != 0) {
                            dailies = businessTrip.getDailies();
                        } else dailies = null;
                    }

                    if (!isSubmitOther) {
                        if (businessTrip.getOthers() != null && businessTrip.getOthers().size() != 0) {
                            others = businessTrip.getOthers();
                        } else others = null;
                    }
                }

                // Draft (status 4): any tab without reported edits sends the trip's stored list,
                // or null when that list is null or empty. For drafts, the choice depends on the
                // change flags rather than the submit flags.
                if (businessTrip.getStatusActualBill() == 4) {

                    if (!isChange) {
                        if (businessTrip.getAccomodations() != null && businessTrip.getAccomodations().size() != 0) {
                            accomodations = businessTrip.getAccomodations();
                        } else accomodations = null;
                    }

                    if (!isChangeMeal) {
                        if (businessTrip.getAllowances() != null && businessTrip.getAllowances().size() != 0) {
                            allowances = businessTrip.getAllowances();
                        } else allowances = null;
                    }

                    if (!isChangeDaily) {
                        if (businessTrip.getDailies() != null && businessTrip.getDailies().size() != 0) {
                            dailies = businessTrip.getDailies();
                        } else dailies = null;
                    }

                    if (!isChangeOther) {
                        if (businessTrip.getOthers() != null && businessTrip.getOthers().size() != 0) {
                            others = businessTrip.getOthers();
                        } else others = null;
                    }
                }

                // Result and loading states come back through the isLoadingClaim,
                // businessTripClaim and errorMessageClaim observers.
                businessTripViewModel.claimBusinessTrip(token, businessTrip, accomodations, allowances, dailies, others);
            }

            @Override
            public void onClickNegative() {

            }
        });
        dialogAlert.showMaterialDialog(message, "YES", "CANCEL");
    }

    /**
     * Builds a new transfer dialog on every call. When the trip is already transferred, it shows
     * the recorded disbursement and proofs read-only. When the claim is approved (status 2) and
     * not yet transferred, it lets the user choose a disbursement, attach a proof and send. The
     * dialog's progress, success and error states are wired to the view model here.
     */
    @SuppressLint("SetTextI18n")
    private void showPopup() {
        // Skips building a dialog for an activity that is already closing.
        if (!isFinishing()) {
            AlertDialog.Builder alert_box = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            View popup = inflater.inflate(R.layout.popup_transfer_business_trip, null);
            ButterKnife.bind(popup, this);

            alert_box.setView(popup);
            AlertDialog popupTransfer = alert_box.create();
            // A transparent window background lets the layout's own shape show. Tapping outside
            // does not close the dialog, so it closes only through the close icon or a successful
            // send.
            popupTransfer.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupTransfer.setCanceledOnTouchOutside(false);

            ImageView ivClose = popup.findViewById(R.id.ivClose);
            View ivIndicator = popup.findViewById(R.id.ivIndicator);

            TextView txtTransferInfo = popup.findViewById(R.id.headerTransfer);
            TextView tv_tf_user_adm = popup.findViewById(R.id.tvTfUserAdm);

            TextView txtActualBill = popup.findViewById(R.id.txt_actual_claim_payment);

            MaterialCheckBox checkTransfer = popup.findViewById(R.id.cb_use_claim);
            MaterialCheckBox checkTransferAdm = popup.findViewById(R.id.cb_use_claim_adm);

            LinearLayout layoutDisbursement = popup.findViewById(R.id.layout_transfer_user);
            LinearLayout layoutDisbursementAdm = popup.findViewById(R.id.layout_transfer_claim_admin);

            RadioButton radioTransferUser = popup.findViewById(R.id.radioUserTransfer);
            RadioButton radioTransferAdm = popup.findViewById(R.id.radioAdminTransfer);

            RadioButton radioNextPayrollUser = popup.findViewById(R.id.radioUserPayroll);
            RadioButton radioNextPayrollAdm = popup.findViewById(R.id.radioAdminPayroll);

            TextView tv_proof_file = popup.findViewById(R.id.tvproofFile);
            TextView tv_proof_file_adm = popup.findViewById(R.id.tvproofFileAdm);

            RadioGroup group_transfer_user = popup.findViewById(R.id.radioGroupUser);
            RadioGroup group_transfer_adm = popup.findViewById(R.id.radioGroupAdmin);

            RelativeLayout layout_proof_file_user = popup.findViewById(R.id.view_layout_file_transfer);
            TextView tvViewFileSelect = popup.findViewById(R.id.tvUserSelectIn);

            TextView tvChooseFile = popup.findViewById(R.id.tvUserChoose);

            TextView tv_name_file = popup.findViewById(R.id.tvTextFile);

            MaterialButton btnSubmitTransfer = popup.findViewById(R.id.btn_submit_tf);

            ProgressBar progressBar = popup.findViewById(R.id.progress_circular);

            // A negative approved reimbursement on an untransferred claim labels the action as
            // returning an overpayment. For example, -50000 gives "Process Return Over Payment",
            // while 0 or 120000 give the remaining-payment labels.
            int amountDisetujui = businessTrip.getTotalReimbursementDisetujui() != null ? Integer.parseInt(businessTrip.getTotalReimbursementDisetujui()) : 0;
            if (businessTrip.getIsTransferClaim() != null && businessTrip.getIsTransferClaim().equals("0") && amountDisetujui < 0) {
                tv_tf_user_adm.setText("Process Return Over Payment");
            } else {
                tv_tf_user_adm.setText("Process Transfer Remaining Payment");
                txtActualBill.setText("Transfer Remaining Payment");
            }

            // Kept on the activity so onActivityResult can show the picked file's name in this
            // dialog.
            this.tvNameFile = tv_name_file;
            this.tvViewFileSelect = tvViewFileSelect;

            ivIndicator.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_home_indicator));
            ivClose.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_language));

            // Observers from an earlier open are removed first, so each LiveData keeps a single
            // popup observer bound to the current views.
            businessTripViewModel.isLoadingTransfer.removeObservers(this);
            businessTripViewModel.businessTripBaseResponse.removeObservers(this);
            businessTripViewModel.isLoadingTransfer.observe(this, isLoadingTransfer -> {
                if (isLoadingTransfer) {
                    progressBar.setVisibility(View.VISIBLE);
                    btnSubmitTransfer.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);
                    btnSubmitTransfer.setVisibility(View.VISIBLE);

                }
            });

            // A successful transfer closes the dialog and finishes with the server message.
            businessTripViewModel.businessTripBaseResponse.observe(this, response -> {
                popupTransfer.dismiss();
                Intent intentCreate = new Intent();
                setResult(RESULT_OK, intentCreate);
                intentCreate.putExtra("message", response.getMessage());
                finish();
            });

            if (!isTransferErrorObserved) {
                isTransferErrorObserved = true;
                businessTripViewModel.errorMessage.observe(ClaimBusinessTripActivity.this, response -> Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show());
            }

            // User-side transfer already recorded: its checkbox is shown checked and locked, and
            // the proof link appears only when the disbursement was "Transfer", since "Next
            // Payroll" has no file.
            if (businessTrip.getIsTransfer() != null) {
                if (businessTrip.getIsTransfer().equals("1")) {
                    txtTransferInfo.setVisibility(View.VISIBLE);
                    tv_tf_user_adm.setVisibility(View.VISIBLE);
                    checkTransfer.setChecked(true);
                    checkTransfer.setEnabled(false);
                    checkTransfer.setVisibility(View.VISIBLE);

                    if (businessTrip.getTransferProof() != null) {
                        fileProof = businessTrip.getTransferProof();

                        if (businessTrip.getDisbursement() != null) {
                            if (businessTrip.getDisbursement().equals("Transfer")) {
                                tv_proof_file.setVisibility(View.VISIBLE);
                            } else if (businessTrip.getDisbursement().equals("Next Payroll")) {
                                tv_proof_file.setVisibility(View.GONE);
                            }
                        }

                    }

                    if (businessTrip.getTransferProofClaim() != null) {
                        fileProofAdm = businessTrip.getTransferProofClaim();

                        if (businessTrip.getDisbursementClaim() != null) {
                            if (businessTrip.getDisbursementClaim().equals("Transfer")) {
                                tv_proof_file_adm.setVisibility(View.VISIBLE);
                            } else if (businessTrip.getDisbursementClaim().equals("Next Payroll")) {
                                tv_proof_file_adm.setVisibility(View.GONE);
                            }
                        }
                    }

                    // Radio buttons show the recorded choice but are disabled, so this part is
                    // display-only.
                    if (businessTrip.getDisbursement() != null) {
                        layoutDisbursement.setVisibility(View.VISIBLE);

                        radioTransferUser.setEnabled(false);
                        radioNextPayrollUser.setEnabled(false);

                        if ("Transfer".equals(businessTrip.getDisbursement())) {
                            group_transfer_user.check(R.id.radioUserTransfer);
                        } else if ("Next Payroll".equals(businessTrip.getDisbursement())) {
                            layout_proof_file_user.setVisibility(View.GONE);
                            group_transfer_user.check(R.id.radioUserPayroll);
                        }

                    }

                    if (businessTrip.getDisbursementClaim() != null) {
                        layoutDisbursementAdm.setVisibility(View.VISIBLE);

                        radioTransferAdm.setEnabled(false);
                        radioNextPayrollAdm.setEnabled(false);

                        if ("Transfer".equals(businessTrip.getDisbursementClaim())) {
                            group_transfer_adm.check(R.id.radioAdminTransfer);
                        } else if ("Next Payroll".equals(businessTrip.getDisbursementClaim())) {
                            layout_proof_file_user.setVisibility(View.GONE);
                            group_transfer_adm.check(R.id.radioAdminPayroll);
                        }
                    }
                }
            }

            // Claim transfer already recorded: the admin checkbox is locked and checked. When both
            // proof paths exist, the admin one wins because it is assigned last. The user
            // disbursement row is hidden when no user disbursement exists.
            if (businessTrip.getIsTransferClaim() != null && businessTrip.getIsTransferClaim().equals("1")) {
                checkTransferAdm.setChecked(true);
                checkTransferAdm.setEnabled(false);
                checkTransferAdm.setVisibility(View.VISIBLE);

                if (businessTrip.getTransferProofClaim() != null) {
                    fileProofAdm = businessTrip.getTransferProofClaim();
                    tv_proof_file_adm.setVisibility(View.VISIBLE);
                }

                if (businessTrip.getTransferProofClaimByAdmin() != null) {
                    fileProofAdm = businessTrip.getTransferProofClaimByAdmin();
                    tv_proof_file_adm.setVisibility(View.VISIBLE);
                }
                layoutDisbursement.setVisibility(View.VISIBLE);

                if (businessTrip.getDisbursement() != null) {
                    if (businessTrip.getDisbursement().equals("Transfer")) {
                        radioTransferUser.setChecked(true);
                    } else if (businessTrip.getDisbursement().equals("Next Payroll")) {
                        radioNextPayrollUser.setChecked(true);
                    }
                } else {
                    layoutDisbursement.setVisibility(View.GONE);
                }

                if (businessTrip.getDisbursementClaim() != null) {
                    if (businessTrip.getDisbursementClaim().equals("Transfer")) {
                        radioTransferAdm.setChecked(true);
                    } else if (businessTrip.getDisbursementClaim().equals("Next Payroll")) {
                        radioNextPayrollAdm.setChecked(true);
                    }
                }
            } else if (businessTrip.getStatusActualBill() == 2) {
                if (!businessTrip.getTotalClaimed().equals(businessTrip.getTotalAmountApproved())) {
                    layout_proof_file_user.setVisibility(View.GONE);
                    // Checking the box shows the disbursement options and marks the claim as
                    // transferred ("1"). Send is enabled in detail mode, or when a disbursement
                    // has also been chosen. Unchecking hides the options outside detail mode,
                    // marks "0", and disables send.
                    checkTransferAdm.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        this.isSubmitProof1 = isChecked;
                        if (isChecked) {
                            layoutDisbursementAdm.setVisibility(View.VISIBLE);
                            this.isTransferClaim = "1";
                            if (TYPE.equals("detail") || this.isSubmitProof1 && isSubmitProof2) {
                                btnSubmitTransfer.setEnabled(true);
                                ViewCompat.setBackgroundTintList(btnSubmitTransfer, ContextCompat.getColorStateList(ClaimBusinessTripActivity.this, R.color.colorPrimary));
                            } else {
                                btnSubmitTransfer.setEnabled(false);
                                ViewCompat.setBackgroundTintList(btnSubmitTransfer, ContextCompat.getColorStateList(ClaimBusinessTripActivity.this, R.color.colorGrey));
                            }
                        } else {
                            layout_proof_file_user.setVisibility(View.GONE);
                            if (!TYPE.equals("detail")) {
                                layoutDisbursementAdm.setVisibility(View.GONE);
                            } else {
                                layout_proof_file_user.setVisibility(View.GONE);
                            }
                            this.isTransferClaim = "0";

                            if (TYPE.equals("detail") || !this.isSubmitProof1 || !isSubmitProof2) {
                                btnSubmitTransfer.setEnabled(false);
                                ViewCompat.setBackgroundTintList(btnSubmitTransfer, ContextCompat.getColorStateList(ClaimBusinessTripActivity.this, R.color.colorGrey));
                            } else {
                                btnSubmitTransfer.setEnabled(true);
                                ViewCompat.setBackgroundTintList(btnSubmitTransfer, ContextCompat.getColorStateList(ClaimBusinessTripActivity.this, R.color.colorPrimary));
                            }
                        }
                    });
                    // Choosing Transfer shows the file area. Choosing Next Payroll hides it and
                    // clears the trip's attachment, so no file goes with a payroll disbursement.
                    // In both cases, send is enabled only if the checkbox is also checked.
                    group_transfer_adm.setOnCheckedChangeListener((group, checkedId) -> {
                        switch (checkedId) {
                            case R.id.radioAdminTransfer:
                                this.isSubmitProof2 = true;
                                btnSubmitTransfer.setEnabled(isSubmitProof1);
                                ViewCompat.setBackgroundTintList(btnSubmitTransfer, ContextCompat.getColorStateList(ClaimBusinessTripActivity.this, R.color.colorPrimary));
                                layout_proof_file_user.setVisibility(View.VISIBLE);
                                this.businessTrip.setDisbursementClaim("Transfer");
                                break;

                            case R.id.radioAdminPayroll:
                                this.isSubmitProof2 = true;
                                btnSubmitTransfer.setEnabled(isSubmitProof1);
                                ViewCompat.setBackgroundTintList(btnSubmitTransfer, ContextCompat.getColorStateList(ClaimBusinessTripActivity.this, R.color.colorPrimary));
                                layout_proof_file_user.setVisibility(View.GONE);
                                this.businessTrip.setAttachmentFile(null);
                                this.businessTrip.setDisbursementClaim("Next Payroll");
                                break;
                        }
                    });
                }

                // Who sees the send controls depends on the sign of the approved amount. A
                // positive amount shows them only in history mode. Zero or negative shows them
                // outside detail mode; in detail mode with the "history" status extra, they are
                // hidden; in other detail cases, a negative amount hides only the label.
                int totalReimbursementDisetujui = businessTrip.getTotalReimbursementDisetujui() != null ? Integer.parseInt(businessTrip.getTotalReimbursementDisetujui()) : 0;

                if (businessTrip.getIsTransferClaim().equals("0")) {
                    if (totalReimbursementDisetujui > 0) {
                        if (TYPE.equals("history")) {
                            btnSubmitTransfer.setVisibility(View.VISIBLE);
                            checkTransferAdm.setVisibility(View.VISIBLE);
                            tv_tf_user_adm.setVisibility(View.VISIBLE);
                        } else {
                            btnSubmitTransfer.setVisibility(View.GONE);
                            checkTransferAdm.setVisibility(View.GONE);
                            tv_tf_user_adm.setVisibility(View.GONE);
                        }
                    } else {
                        if (!TYPE.equals("detail")) {
                            btnSubmitTransfer.setVisibility(View.VISIBLE);
                            checkTransferAdm.setVisibility(View.VISIBLE);
                            tv_tf_user_adm.setVisibility(View.VISIBLE);
                        } else if (status != null && status.equals("history")) {
                            btnSubmitTransfer.setVisibility(View.GONE);
                            checkTransferAdm.setVisibility(View.GONE);
                            tv_tf_user_adm.setVisibility(View.GONE);
                        } else if (totalReimbursementDisetujui != 0) {
                            tv_tf_user_adm.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // One picker dialog offers three sources, and each result comes back through
            // onActivityResult with its own request code.
            tvChooseFile.setOnClickListener(view -> new AlertDialog.Builder(this).setTitle("Choose Photo / Image")
                    .setPositiveButton("Camera", (dialog, which) -> takePicture())
                    .setNegativeButton("Gallery", (dialog, which) -> pickGallery())
                    .setNeutralButton("PDF", (dialog, which) -> pickPdf())
                    .create()
                    .show());

            // Opens the locally picked file: images go to ImageDetailActivity as a File extra, and
            // anything else is opened as a PDF.
            tvViewFileSelect.setOnClickListener(v -> {
                if (typeFile.equals("image")) {
                    Intent imageDetailsIntent = new Intent(this, ImageDetailActivity.class);
                    imageDetailsIntent.putExtra("imgUrlDetailFile", uploadedFile);
                    startActivity(imageDetailsIntent);
                } else {
                    Uri path = Util.getPdfUri(this, uploadedFile);
                    Util.openPdf(this, path);
                }
            });

            // Opens the stored proof from the server URL. A path that Util recognises as neither
            // image nor PDF does nothing; a missing path shows a toast.
            tv_proof_file.setOnClickListener(v -> {
                if (fileProof != null) {
                    if (Util.isImage(this.fileProof)) {
                        Intent imageDetailsIntent = new Intent(this, ImageDetailActivity.class);
                        imageDetailsIntent.putExtra("imgUrlDetail", Config.getBaseUrl() + "/" + fileProof);
                        startActivity(imageDetailsIntent);
                    } else if (Util.isPdf(this.fileProof)) {
                        String pdfUrl = Config.getBaseUrl() + "/" + this.fileProof;
                        Uri uri = Uri.parse(pdfUrl);
                        Util.openPdf(this, uri);
                    }
                } else {
                    Toast.makeText(this, "File not found...", Toast.LENGTH_SHORT).show();
                }
            });

            tv_proof_file_adm.setOnClickListener(v -> {
                if (fileProofAdm != null) {
                    if (Util.isImage(this.fileProofAdm)) {
                        Intent imageDetailsIntent = new Intent(this, ImageDetailActivity.class);
                        imageDetailsIntent.putExtra("imgUrlDetail", Config.getBaseUrl() + "/" + fileProofAdm);
                        startActivity(imageDetailsIntent);
                    } else if (Util.isPdf(this.fileProofAdm)) {
                        String pdfUrl = Config.getBaseUrl() + "/" + this.fileProofAdm;
                        Uri uri = Uri.parse(pdfUrl);
                        Util.openPdf(this, uri);
                    }
                } else {
                    Toast.makeText(this, "File not found...", Toast.LENGTH_SHORT).show();
                }
            });

            btnSubmitTransfer.setOnClickListener(view -> dialogConfirmTransfer());

            // Closing resets the proof flags and the chosen claim disbursement, so the next dialog
            // starts without a stale choice on the trip.
            ivClose.setOnClickListener(v -> {
                if (popupTransfer.isShowing()) {
                    this.isSubmitProof1 = false;
                    this.isSubmitProof2 = false;
                    this.businessTrip.setDisbursementClaim(null);
                    popupTransfer.dismiss();
                }
            });

            // The dialog was created during this call and is normally not yet showing, so this
            // shows it.
            if (!popupTransfer.isShowing()) popupTransfer.show();
            else {
                popupTransfer.dismiss();
                this.businessTrip.setDisbursementClaim(null);
                this.isSubmitProof1 = false;
                this.isSubmitProof2 = false;
            }
        }
    }

    /**
     * Sets status 4 for a draft or 1 for a submission, then warns that a tab's edits will not be
     * included. YES moves on to the send confirmation, with item wording based on isSubmitAll. NO
     * jumps to the tab named by page: transportation 0, meal 1, daily 2, other 3. The page strings
     * here must equal, ignoring case, the ones submit and submit_draft pass, spelling included.
     */
    private void showDialogConfirmChange(String page, boolean isDraft) {
        String messageClaim = "claim", message;
        if (isDraft) {
            businessTrip.setStatusActualBill(4);
            messageClaim = "draft";
            message = "you can submit data as long it is still a draft. Ignore?";
        } else {
            businessTrip.setStatusActualBill(1);
            message = "then no data will be input. Ignore?";
        }

        String finalMessageClaim = messageClaim;
        DialogAlertImpl dialogAlert = new DialogAlertImpl(ClaimBusinessTripActivity.this, new DialogAlertImpl.ActionDialogListener() {
            @Override
            public void onClickPositive() {
                if (!isSubmitAll)
                    showDialog("Are you sure want to submit without item " + finalMessageClaim + "?");
                else
                    showDialog("Are you sure want to submit this " + finalMessageClaim + "?");
            }

            @Override
            public void onClickNegative() {

                if (page.equalsIgnoreCase("transportation allowance")) {
                    if (viewPager == null) return;
                    viewPager.setCurrentItem(0);
                } else if (page.equalsIgnoreCase("meal allowance")) {
                    if (viewPager == null) return;
                    viewPager.setCurrentItem(1);
                } else if (page.equalsIgnoreCase("daily allowance")) {
                    if (viewPager == null) return;
                    viewPager.setCurrentItem(2);
                } else if (page.equalsIgnoreCase("other alllowance")) {
                    if (viewPager == null) return;
                    viewPager.setCurrentItem(3);
                } else return;
            }
        });
        dialogAlert.showMaterialDialog("Data required from " + page + " is still empty, if you ignore it " + message, "YES", "NO");
    }

    /**
     * The note stored by onChangeNote is cleared whenever the activity stops, so it does not
     * outlast this screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Hawk.put("note_claim", null);
    }

    /**
     * Receives one category's approved total from a fragment, then rebuilds the combined approved
     * total and the payment figure. An unknown type changes no category but still rewrites the
     * totals. Outside detail mode, the per-category values are copied into the trip's
     * subTotal1..4Disetujui in the order accomodation, meal, daily, other.
     */
    @Override
    public void onChangeTotalApproved(String type, int total) {
        switch (type) {
            case "accomodation":
                accomodation_total_appr = total;
                break;
            case "meal":
                meal_total_appr = total;
                break;
            case "daily":
                daily_total_appr = total;
                break;
            case "other":
                other_total_appr = total;
                break;
        }

        if (!TYPE.equalsIgnoreCase("detail")) {
            businessTrip.setSubTotal1Disetujui(accomodation_total_appr);
            businessTrip.setSubTotal2Disetujui(meal_total_appr);
            businessTrip.setSubTotal3Disetujui(daily_total_appr);
            businessTrip.setSubTotal4Disetujui(other_total_appr);
        }

        int reimbursementVar = accomodation_total_appr + meal_total_appr + daily_total_appr + other_total_appr;
        // setTextHint runs before the approval branch below, so in approval mode the difference
        // computed there overwrites the payment text while the hint set here stays.
        if (!TYPE.equalsIgnoreCase("detail")) setTextHint(reimbursementVar);

        NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("in", "ID"));

        if (TYPE.equalsIgnoreCase("approval")) {
            // A missing approved cash advance counts as 0.
            int amountAdvance = businessTrip.getCashAdvanceApproved() == null ? 0 : businessTrip.getCashAdvanceApproved();

            // The payment shown is the distance between the cash advance and the approved sum. For
            // example, advance 500000 and approved 350000 show 150000; the hint from setTextHint
            // labels it as paid by the user because 350000 - 500000 is negative.
            int result = amountAdvance > reimbursementVar ? amountAdvance - reimbursementVar : reimbursementVar - amountAdvance;

            editTotalRembursement.setText(nf.format(Math.abs(result)));
            editTotalRembursementScroll.setText(nf.format(Math.abs(result)));
        }
        if (!TYPE.equalsIgnoreCase("detail")) {
            editTotalApproved.setText(nf.format(reimbursementVar));
            editTotalApprovedScroll.setText(nf.format(reimbursementVar));
        }
    }

    /**
     * Stores one category's claimed total and always copies all four into the trip's subTotal1..4,
     * in any mode, so they are sent with the claim. The grand total is displayed only in create
     * mode; for example, 200000 transport plus 75000 meal shows 275000.
     */
    @Override
    public void onChangeTotalClaimed(String type, int total) {

        switch (type) {
            case "accomodation":
                accomodation_total = total;
                break;
            case "meal":
                meal_total = total;
                break;
            case "daily":
                daily_total = total;
                break;
            case "other":
                other_total = total;
                break;
        }

        businessTrip.setSubTotal1(accomodation_total);
        businessTrip.setSubTotal2(meal_total);
        businessTrip.setSubTotal3(daily_total);
        businessTrip.setSubTotal4(other_total);

        int reimbursementVar = accomodation_total + meal_total + daily_total + other_total;
        NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("in", "ID"));

        if (TYPE.equalsIgnoreCase("create")) {
            editTotalClaimed.setText(nf.format(reimbursementVar));
            editTotalClaimedScroll.setText(nf.format(reimbursementVar));
        }
    }

    /**
     * The note is kept both in Hawk and in history; history is what goes with the approval
     * request.
     */
    @Override
    public void onChangeNote(String note) {
        Hawk.put("note_claim", note);
        history.setNoteClaim(note);
    }

    /**
     * The hint depends on the sign of reimbursementValue minus the approved cash advance: negative
     * means the user pays. For example, 300000 against an advance of 500000 gives -200000 and
     * "Tot. Payment (User)". The text shows the server's approved reimbursement as an absolute
     * value, or the advance when the server sent none, so any sign is carried only by the hint.
     */
    @SuppressLint("SetTextI18n")
    private void setTextHint(int reimbursementValue) {
        NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("in", "ID"));
        String textHint = "Tot.Payment (Company)";
        int resultTotalRembursement = reimbursementValue - (businessTrip.getCashAdvanceApproved() == null ? 0 : businessTrip.getCashAdvanceApproved());

        if (resultTotalRembursement < 0) {
            textHint = "Tot. Payment (User)";
        }

        editFieldReimbursement.setHint(textHint);
        editFieldReimbursementScroll.setHint(textHint);

        if (businessTrip.getTotalReimbursementDisetujui() != null) {
            int val = Integer.parseInt(businessTrip.getTotalReimbursementDisetujui());
            editTotalRembursement.setText(nf.format(Math.abs(val)));
            editTotalRembursementScroll.setText(nf.format(Math.abs(val)));

            if (businessTrip.getCashAdvanceApproved() == null || businessTrip.getCashAdvanceApproved() != 0)
                return;
            editTotalRembursement.setText(nf.format(Math.abs(val)));
            editTotalRembursementScroll.setText(nf.format(Math.abs(val)));
        } else {
            // With no server reimbursement and no advance, the payment text is left as it was.
            if (businessTrip.getCashAdvanceApproved() == null) return;

            int valCash = businessTrip.getCashAdvanceApproved();
            editTotalRembursement.setText(nf.format(Math.abs(valCash)));
            editTotalRembursementScroll.setText(nf.format(Math.abs(valCash)));
        }

    }

    /**
     * On YES, records the decision ("1" approve, "0" reject) in history and sends it with the
     * current item lists and note. Loading, success and failure come back through the ClaimApprove
     * observers.
     */
    private void approveBusinessTripClaim(int status, String message) {
        DialogAlertImpl dialogAlert = new DialogAlertImpl(ClaimBusinessTripActivity.this, new DialogAlertImpl.ActionDialogListener() {
            @Override
            public void onClickPositive() {
                history.setIsApprovedClaim(String.valueOf(status));
                businessTripViewModel.approveClaimBusinessTrip(token, businessTrip, accomodations, allowances, dailies, others, history);
            }

            @Override
            public void onClickNegative() {
            }
        });
        dialogAlert.showMaterialDialog("Are you sure want to " + message + " this request?", "YES", "CANCEL");
    }

    private void approveClaim(int status, String message) {
        approveBusinessTripClaim(status, message);
    }

    /**
     * On YES, copies the popup's transfer flag into the trip and sends it. The attachment and
     * disbursement fields were already written by the popup listeners and onActivityResult.
     */
    private void dialogConfirmTransfer() {
        DialogAlertImpl dialogAlert = new DialogAlertImpl(ClaimBusinessTripActivity.this, new DialogAlertImpl.ActionDialogListener() {
            @Override
            public void onClickPositive() {
                businessTrip.setIsTransferClaim(isTransferClaim);
                businessTripViewModel.transferClaimBusinessTrip(token, businessTrip);
            }

            @Override
            public void onClickNegative() {
            }
        });
        dialogAlert.showMaterialDialog("Do you want to send this transfer file?", "YES", "CANCEL");
    }

    /**
     * Creates the target file first and gives the camera a FileProvider Uri for it. The authority
     * passed is the package name, which must match a FileProvider declared for the app, or
     * getUriForFile throws and the catch logs it.
     */
    private void takePicture() {
        if (checkPermission()) {
            Toast.makeText(ClaimBusinessTripActivity.this, "Please take a photo!", Toast.LENGTH_SHORT).show();
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Log.d("Image : ", "Taking picture..");

            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                // Cleared first, so a failed file creation does not leave the previous photo's
                // path in place.
                photoFile = null;
                try {
                    photoFile = Util.createImageFile(ClaimBusinessTripActivity.this);
                    Uri photoURI = FileProvider.getUriForFile(ClaimBusinessTripActivity.this, getPackageName(), new File(photoFile));
                    Log.d("Image Filename : ", photoFile);

                    if (photoFile != null) {
                        cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 0);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        startActivityForResult(cameraIntent, REQUEST_CAMERA);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("Image taken: ", "error");
            }
        }
    }

    private void pickGallery() {
        if (checkPermission()) {
            Util.pickGallery(this, REQUEST_GALLERY_PHOTO);
        }
    }

    /**
     * From API 33 on, no storage permission check is made before opening the PDF chooser; older
     * versions need checkPermission to pass.
     */
    private void pickPdf() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || checkPermission()) {
            Intent intent = new Intent();
            intent.setType("application/pdf");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select PDF"), REQUEST_PDF);
        }
    }

    /**
     * Only RESULT_OK results are handled; a cancelled picker leaves the current attachment
     * unchanged. Each branch sets uploadedFile, typeFile and the trip's attachment together, so
     * viewing and sending use the same file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // The camera wrote to photoFile. Its compressed copy becomes the attachment, and
                // the original is deleted afterwards. If compression returns null, the attachment
                // becomes null and the old file name stays on screen.
                imgFile = new File(photoFile);
                File compressedImageFile = Util.compressImage(this, imgFile, Util.COMPRESS_TYPE_LOW);
                if (compressedImageFile != null) {
                    tvNameFile.setText(compressedImageFile.getName());
                }
                uploadedFile = compressedImageFile;
                businessTrip.setAttachmentFile(compressedImageFile);
                typeFile = "image";
                businessTrip.setAttachmentType("image");
                tvViewFileSelect.setVisibility(View.VISIBLE);
                imgFile.delete();
            }
            if (requestCode == REQUEST_GALLERY_PHOTO && data != null) {
                Uri selectedFileUri = data.getData();
                String selectedFilePath = null;

                // From API 31 on, the picked image is copied into internal storage; earlier
                // versions resolve a file path from the Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    selectedFilePath = PathUtils.copyFileToInternalStorage(ClaimBusinessTripActivity.this, selectedFileUri, "image_file");
                } else {
                    selectedFilePath = PathUtils.getPath(ClaimBusinessTripActivity.this, selectedFileUri);
                }

                if (selectedFilePath != null) {
                    imgFile = new File(selectedFilePath);
                    if (imgFile.exists()) {
                        File compressedImageFile = Util.compressImage(this, imgFile, Util.COMPRESS_TYPE_LOW);
                        // A failed compression falls through to the message below.
                        if (compressedImageFile != null) {
                            tvNameFile.setText(compressedImageFile.getName());
                            uploadedFile = compressedImageFile;
                            businessTrip.setAttachmentFile(compressedImageFile);
                            typeFile = "image";
                            businessTrip.setAttachmentType("image");
                            tvViewFileSelect.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                }
                Toast.makeText(this, "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show();
            }
            // PDFs use the copy path from API 30 on, one level lower than images, and setPdfFile
            // validates the result.
            if (requestCode == REQUEST_PDF && data != null) {
                Uri selectedFileUri = data.getData();
                String selectedFilePath = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    selectedFilePath = PathUtils.copyFileToInternalStorage(ClaimBusinessTripActivity.this, selectedFileUri, "cv_file");
                } else {
                    selectedFilePath = PathUtils.getPath(this, selectedFileUri);
                }
                setPdfFile(selectedFilePath);
            }
        }
    }

    /**
     * Accepts a non-empty path to an existing file of at most 1048576 bytes. For example, a file
     * of exactly 1048576 bytes passes and one of 1048577 is rejected. An empty or missing path
     * falls through to the access-error toast.
     */
    private void setPdfFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            Toast.makeText(this, filePath, Toast.LENGTH_SHORT).show();
            File file = new File(filePath);
            if (file.exists()) {
                long length = file.length(); // in bytes
                if (length > (1024 * 1024)) { // file should less than 1MB
                    Toast.makeText(this, "The file size should not be more than 1MB!", Toast.LENGTH_SHORT).show();
                    return;
                }
                tvNameFile.setText(file.getName());
                uploadedFile = file;
                businessTrip.setAttachmentFile(file);
                typeFile = "pdf";
                businessTrip.setAttachmentType("pdf");
                tvViewFileSelect.setVisibility(View.VISIBLE);
                return;
            }
        }
        Toast.makeText(this, "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show();
    }
}
