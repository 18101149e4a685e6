/*
 * Shows one business-trip request as a form that is either editable (type "create") or read-only
 * (detail, approval, history), writes every user edit straight into the BusinessTrip it was given,
 * and reports whether the form is valid through a BusinessTripFormCallback from checkForm.
 * onCreateView binds the views and runs init, which injects the Service, builds the
 * BusinessTripViewModel, subscribes to its LiveData, lays out the screen from type, status and
 * transfer flags, and ends with setupViewAdd, which attaches the input listeners. Approve, reject
 * and transfer actions go to the view model, and the observers pass each outcome to the callback's
 * onResponseApprove. Attachments from the camera, gallery or a PDF picker come back through
 * onActivityResult and are stored on the model.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity;
import id.co.gardetix.emhrmobile.adapters.ApprovalNoteAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetCityFragment;
import id.co.gardetix.emhrmobile.interfaces.BusinessTripFormCallback;
import id.co.gardetix.emhrmobile.models.BusinessTrip;
import id.co.gardetix.emhrmobile.models.BusinessTripCityData;
import id.co.gardetix.emhrmobile.models.HistoryApproval;
import id.co.gardetix.emhrmobile.models.HistoryApprovalBusinessTrip;
import id.co.gardetix.emhrmobile.models.TraningType;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl;
import id.co.gardetix.emhrmobile.utils.NumberTextWatcher;
import id.co.gardetix.emhrmobile.utils.PathUtils;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.BusinessTripViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.io.File;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Implements CityCallback so the city bottom sheet can hand its selection to onCitySelected, and
 * NoteListener so it can be given to ApprovalNoteAdapter, whose onGetTextNote does nothing here.
 */
public class ActivityBusinessTripFragment extends BaseFragment implements BottomSheetCityFragment.CityCallback,
        ApprovalNoteAdapter.NoteListener {

    /**
     * Filled by getDeps().inject(this) in init and then passed to ViewModelFactory, so it is null
     * until init has run.
     */
    @Inject
    public Service service;
    @BindView(R.id.input_bt_number)
    TextInputLayout inputBtNumber;
    @BindView(R.id.edit_bt_number)
    TextInputEditText editBtNumber;
    @BindView(R.id.layout_business_trip_type)
    TextInputLayout layoutBusinessTripType;
    @BindView(R.id.input_destination)
    TextInputLayout inputDestination;
    @BindView(R.id.layout_activity_topic)
    TextInputLayout layoutActivityTopic;
    @BindView(R.id.layout_from_date)
    TextInputLayout layoutFromDate;
    @BindView(R.id.layout_to_date)
    TextInputLayout layoutToDate;
    @BindView(R.id.layout_cash_advance_approved)
    TextInputLayout layoutCashAdvanceApproved;
    @BindView(R.id.layout_request_date)
    TextInputLayout layoutRequestDate;
    @BindView(R.id.layout_settlement_date)
    TextInputLayout layoutSettlementDate;
    @BindView(R.id.txt_approver)
    TextView txtApprover;
    @BindView(R.id.txt_advance_request)
    TextView txtAdvanceRequest;
    @BindView(R.id.tv_activity_location)
    TextView tvActivityLocation;
    @BindView(R.id.edit_business_trip_type)
    AutoCompleteTextView editBusinessTripType;
    @BindView(R.id.rgLocationActivity)
    RadioGroup rgLocationActivity;
    @BindView(R.id.cbLocal)
    RadioButton rbLocal;
    @BindView(R.id.cbAbroad)
    RadioButton rbAbroad;
    @BindView(R.id.edit_destination)
    TextInputEditText editDestination;
    @BindView(R.id.edit_activity_topic)
    TextInputEditText editActivityTopic;
    @BindView(R.id.view_activity_layout)
    View viewActivityLayout;
    @BindView(R.id.edit_from_date)
    TextInputEditText editFromDate;
    @BindView(R.id.edit_to_date)
    TextInputEditText editToDate;
    @BindView(R.id.edit_cash_collection)
    TextInputEditText editCashCollection;
    @BindView(R.id.edit_cash_advance)
    TextInputLayout txtCashAdvance;
    @BindView(R.id.edit_cash_advance_approved)
    TextInputEditText editCashAdvanceApproved;
    @BindView(R.id.edit_request_date)
    TextInputEditText editRequestDate;
    @BindView(R.id.edit_settelement_date)
    TextInputEditText editSettlementDate;

    @BindView(R.id.layout_noted)
    TextInputLayout inputLayoutNoted;
    @BindView(R.id.edit_noted)
    TextInputEditText editNoted;
    @BindView(R.id.rvNote)
    RecyclerView rvNote;
    @BindView(R.id.progress_circular)
    ProgressBar progressBar;
    @BindView(R.id.btnApprovedDetail)
    MaterialButton btnApprove;
    @BindView(R.id.btnRejectedDetail)
    MaterialButton btnReject;
    @BindView(R.id.ivChooseDestination)
    ImageButton ivChooseDestination;
    @BindView(R.id.viewApproveReject)
    LinearLayout viewApproveReject;
    @BindView(R.id.view_transfer_layout)
    LinearLayout viewTransferLayout;
    @BindView(R.id.view_select_file)
    RelativeLayout viewSelectFile;
    @BindView(R.id.layout_form_container)
    View layoutFormContainer;
    @BindView(R.id.radio_disbursement)
    RadioGroup radioDisbursement;
    @BindView(R.id.select_transfer)
    RadioButton selectTransfer;
    @BindView(R.id.select_next_payroll)
    RadioButton selectNextPayroll;

    @BindView(R.id.viewDisbursement)
    LinearLayout viewDisbursement;

    @BindView(R.id.btnSubmitTransfer)
    Button btnTransfer;

    @BindView(R.id.cb_already_transfer)
    MaterialCheckBox cbAlreadyTransfer;

    @BindView(R.id.viewAdvanceRequest)
    LinearLayout viewAdvanceRequest;
    @BindView(R.id.tvNameFile)
    TextView tvNameFile;
    @BindView(R.id.tvTfUser)
    TextView tvTfUser;
    @BindView(R.id.tvViewFile)
    TextView tvViewFile;
    @BindView(R.id.tvViewFileSelect)
    TextView tvViewFileSelect;

    /**
     * Created only in detail, approval and history modes, where it is given the model's approval
     * history.
     */
    ApprovalNoteAdapter noteAdapter;

    /**
     * Created in setupViewAdd, which runs at the end of init, so destination() and the destination
     * touch listener work only after init has finished.
     */
    BottomSheetCityFragment bottomSheetCityFragment;
    /**
     * Sends the approve and transfer requests and exposes the loading, response and error LiveData
     * that observableChanges watches.
     */
    private BusinessTripViewModel businessTripViewModel;
    /**
     * Set through setCallback. checkForm skips it when it is null, but the observers in
     * observableChanges call it directly, so it must be set before any view-model response
     * arrives.
     */
    private BusinessTripFormCallback callback;

    SimpleDateFormat formatter;
    /**
     * Source image from the camera or gallery before compression. After a camera capture it is
     * deleted once the compressed copy exists.
     */
    private File imgFile;
    /**
     * The file the user attached (a compressed image or a PDF), which viewFileSelect opens.
     */
    private File uploadedFile;

    /**
     * photoFile holds the camera output path between takePicture and onActivityResult, fileProof
     * is a server-relative path to the transfer proof, and typeFile is "image" or "pdf" and picks
     * the viewer in viewFileSelect.
     */
    private String photoFile, fileProof, fileProofAdm, typeFile, dateRequest, dateSettlement;
    /**
     * The three request codes have different values so onActivityResult can tell which picker a
     * result came from.
     */
    private int REQUEST_GALLERY_PHOTO = 98;
    private int REQUEST_CAMERA = 99;
    private int REQUEST_PDF = 100;
    private String date;
    private String dateTo;
    ProgressDialog progressdialog;
    /**
     * Number of days that setDateRequest adds to the request date to get the settlement date. It
     * is set by setParamsActivity, and the default of 0 makes both dates the same day.
     */
    private int settelement_duration = 0;
    /**
     * Training types in dropdown order, so a dropdown position indexes straight into this list.
     */
    private List<TraningType> traningTypes = new ArrayList<>();
    private Integer trainingTypeId = null;
    /**
     * The model that every listener writes into. The constructor stores the caller's reference, so
     * the caller sees each edit without any copy step.
     */
    private BusinessTrip businessTrip;
    /**
     * Screen mode, one of "create", "detail", "approval" or "history". Some checks use equals and
     * others equalsIgnoreCase, so only these exact lower-case strings behave the same everywhere,
     * and init needs it non-null whenever businessTrip is set.
     */
    private String type;

    /**
     * The approval entry whose structure id matches the stored position_id, set in init when one
     * is found.
     */
    HistoryApprovalBusinessTrip history;

    /**
     * Names shown in the training type dropdown, built fresh on each setParamsActivity call in the
     * same order as traningTypes.
     */
    private ArrayList<String> trainingTypeName;

    /**
     * Leaves businessTrip and type null, so init only shows the not-found toast and sets up
     * nothing else.
     */
    public ActivityBusinessTripFragment() {
    }

    /**
     * The usual way to create the fragment: the trip to show and the mode that decides which
     * controls are editable.
     */
    public ActivityBusinessTripFragment(BusinessTrip businessTrip, String type) {
        this.businessTrip = businessTrip;
        this.type = type;
    }

    /**
     * Fills the training type dropdown and stores the settlement duration. It touches bound views
     * and businessTrip, so it must run after onCreateView with a trip set. An empty list leaves
     * the dropdown and trainingTypeId unchanged.
     */
    public void setParamsActivity(List<TraningType> traningTypes, int settelement_duration) {
        this.traningTypes = traningTypes;
        this.settelement_duration = settelement_duration;
        trainingTypeName = new ArrayList<>();

        if (traningTypes.size() != 0) {
            for (int i = 0; i < traningTypes.size(); i++) {
                trainingTypeName.add(traningTypes.get(i).getName());
                // The field is reset to the first name on every pass, so the check below only
                // matches entries whose name equals entry 0's name. For example, with names "A"
                // and "B" the field ends up showing "A" and the id of entry 0 goes to the model.
                editBusinessTripType.setText(trainingTypeName.get(0));

                if (trainingTypeName.get(i).contentEquals(editBusinessTripType.getText())){
                    trainingTypeId = traningTypes.get(i).getId();
                    businessTrip.setTrainingTypeId(String.valueOf(trainingTypeId));
                }
            }

            // Dropdown of the training type names
            ArrayAdapter trainingTypeAdapter = new ArrayAdapter(getActivity(), R.layout.dropdown_menu_popup_item, trainingTypeName);
            editBusinessTripType.setSelection(0);
            editBusinessTripType.setAdapter(trainingTypeAdapter);
            // Not focusable, so the keyboard never opens and the field works only as a pick list.
            editBusinessTripType.setFocusable(false);
            // The adapter keeps the order of traningTypes, so the clicked position picks the
            // matching id, which is stored as a string before the form is checked again.
            editBusinessTripType.setOnItemClickListener((parent, view, position, id) -> {
                trainingTypeId = traningTypes.get(position).getId();
                businessTrip.setTrainingTypeId(String.valueOf(trainingTypeId));
                checkForm();
            });
        }
    }

    @OnClick(R.id.btnSubmitTransfer)
    public void submitTransfer(){
        // Sends the model as the transfer listeners left it, including isTransfer, disbursement
        // and any attachment. The outcome comes back through the LiveData observed in
        // observableChanges.
        businessTripViewModel.transferBusinessTrip(token, businessTrip);
    }

    @OnClick(R.id.tvViewFile)
    public void viewFile() {
        // fileProof is set in init only when the trip has a transfer proof. The server-relative
        // path is joined to Config.getBaseUrl() with a slash. Images open in ImageDetailActivity,
        // PDFs through Util.openPdf, and any other type does nothing.
        if (fileProof != null) {
            if (Util.isImage(fileProof)) {
                Intent intent = new Intent(getActivity(), ImageDetailActivity.class);
                intent.putExtra("imgUrlDetail", Config.getBaseUrl() + "/" + fileProof);
                startActivity(intent);
            } else if (Util.isPdf(fileProof)) {
                Uri uri = Uri.parse(Config.getBaseUrl() + "/" + fileProof);
                Util.openPdf(getActivity(), uri);
            }
        } else {
            Toast.makeText(getActivity(), "File not found...", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btnApprovedDetail)
    public void approve(){
        // Status 1 marks approval, and reject passes 0, and this number goes into
        // HistoryApproval.setIsApproved.
        approveBusinessTrip(1, "approve");
    }

    @OnClick(R.id.ivChooseDestination)
    public void destination(){
        // The isAdded check stops the same bottom sheet instance from being shown a second time
        // while it is already open.
        if (!bottomSheetCityFragment.isAdded()) {
            bottomSheetCityFragment.show(requireActivity().getSupportFragmentManager(), bottomSheetCityFragment.getTag());
        }
    }

    @OnClick(R.id.btnRejectedDetail)
    public void reject(){
        approveBusinessTrip(0, "reject");
    }

    @OnClick(R.id.tvSelectFile)
    public void selectFile() {
        // Each button starts a different picker, and its result comes back in onActivityResult
        // under the matching request code.
        new AlertDialog.Builder(getActivity()).setTitle("Choose Photo / Image")
                .setPositiveButton("Camera", (dialog, which) -> takePicture())
                .setNegativeButton("Gallery", (dialog, which) -> pickGallery())
                .setNeutralButton("PDF", (dialog, which) -> pickPdf()).create().show();
    }

    /**
     * Asks for confirmation first. Only YES builds a HistoryApproval from the current note text
     * and the given status, then sends it to the view model. CANCEL does nothing.
     */
    private void approveBusinessTrip(int status, String statusText){
        DialogAlertImpl dialog = new DialogAlertImpl(getActivity(), new DialogAlertImpl.ActionDialogListener() {
            @Override
            public void onClickNegative() {

            }

            @Override
            public void onClickPositive() {
                // getText can return null for an EditText, and in that case nothing is sent.
                if (editNoted.getText() == null) {
                    return;
                }
                String inpNote = editNoted.getText().toString();
                HistoryApproval historyApprovalBreifing = new HistoryApproval();
                historyApprovalBreifing.setNote(inpNote);
                historyApprovalBreifing.setIsApproved(status);
                businessTripViewModel.approveBusinessTrip(token, businessTrip, historyApprovalBreifing);
            }
        });
        dialog.showMaterialDialog("Are you sure want to " + statusText + " this request?","YES", "CANCEL");
    }

    /**
     * Valid means training type, location, destination, topic and both activity dates are
     * non-empty, and, if a cash advance is set, it is above zero and has a request date. For
     * example, an advance of 500000 with no request date fails. A null advance means none was
     * requested and passes.
     */
    private void checkForm() {
        boolean isValid = true;
        boolean isValidCashCollection = true;

        if (businessTrip.getPengambilanUangMuka() != null) {
            if (businessTrip.getPengambilanUangMuka() <= 0
                    || TextUtils.isEmpty(businessTrip.getTanggalPengajuan())) {
                isValidCashCollection = false;
            }
        }

        if (TextUtils.isEmpty(businessTrip.getTrainingTypeId()) || TextUtils.isEmpty(businessTrip.getLokasiKegiatan())
                || TextUtils.isEmpty(businessTrip.getTempatTujuan())
                || TextUtils.isEmpty(businessTrip.getTopikKegiatan())
                || TextUtils.isEmpty(businessTrip.getTanggalKegiatanStart())
                || TextUtils.isEmpty(businessTrip.getTanggalKegiatanEnd())
                || !isValidCashCollection) {
            isValid = false;
        }

        // setBackground can replace the view's padding with the drawable's padding, so the current
        // padding is saved here and put back after the swap.
        int paddingTop = layoutFormContainer.getPaddingTop();
        int paddingBottom = layoutFormContainer.getPaddingBottom();
        int paddingLeft = layoutFormContainer.getPaddingLeft();
        int paddingRight = layoutFormContainer.getPaddingRight();

        // Exits before the background change when the fragment is detached, and in that case the
        // callback is not told either.
        if (getContext() == null) {
            return;
        }

        layoutFormContainer.
                setBackground(ContextCompat.getDrawable(getContext(),
                        isValid ? R.drawable.item_rounded_line_primary : R.drawable.item_rounded_line));
        layoutFormContainer.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        if (this.callback != null) {
            // The second argument is always 0 from this fragment.
            this.callback.onFormStatusChanged(isValid, 0);
        }
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForColorStateLists", "ClickableViewAccessibility"})
    private void init() {
        if (getActivity() == null) return;
        getDeps().inject(this);
        businessTripViewModel = new ViewModelProvider(this,
                new ViewModelFactory(getActivity().getApplication(), service)).get(BusinessTripViewModel.class);
        observableChanges();

        if (businessTrip != null){
            // Non-create modes hide the dropdown arrow. Create mode adds the required marker to
            // each mandatory hint and to the location label.
            if (!type.equals("create")) {
                layoutBusinessTripType.setEndIconVisible(false);
            } else {
                layoutBusinessTripType.setHint(Util.modifyTextWithRequiredSymbol((String) layoutBusinessTripType.getHint()));
                inputDestination.setHint(Util.modifyTextWithRequiredSymbol((String) inputDestination.getHint()));
                layoutActivityTopic.setHint(Util.modifyTextWithRequiredSymbol((String) layoutActivityTopic.getHint()));
                tvActivityLocation.setText(Util.modifyTextWithRequiredSymbol((String) tvActivityLocation.getText()));
                layoutFromDate.setHint(Util.modifyTextWithRequiredSymbol((String) layoutFromDate.getHint()));
                layoutToDate.setHint(Util.modifyTextWithRequiredSymbol((String) layoutToDate.getHint()));
                layoutRequestDate.setHint(Util.modifyTextWithRequiredSymbol((String) layoutRequestDate.getHint()));
                layoutBusinessTripType.setEndIconVisible(true);
            }

            Util.setMaxLengthEditText(editNoted);
            Util.textWatcherEdittext(editNoted);
            // Each edit of the note is saved in Hawk under "note_value", so onResume can put a
            // draft back in approval mode after the screen was left.
            editNoted.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String inpNote = s.toString().trim();
                    Hawk.put("note_value", inpNote);
                }
            });

            if (type.equals("create")) {
                // In create mode, touching the destination opens the city sheet. Returning false
                // lets the touch also reach the field. The sheet field is read at touch time,
                // after setupViewAdd has created it.
                editDestination.setOnTouchListener((v, event) -> {
                    Util.showBottomSheet(getActivity(), bottomSheetCityFragment);
                    return false;
                });
            }

            // isTransfer "1" means the transfer is done. The checkbox is locked checked, and the
            // transfer section is shown only when the status is non-null and not 1 and canApprove
            // is "yes".
            if (businessTrip.getIsTransfer() != null && businessTrip.getIsTransfer().equals("1")){
                if (businessTrip.getStatus() != null && businessTrip.getStatus() != 1 && businessTrip.getCanApprove() != null && businessTrip.getCanApprove().equals("yes")){
                    viewTransferLayout.setVisibility(View.VISIBLE);
                    tvTfUser.setVisibility(View.VISIBLE);
                    cbAlreadyTransfer.setVisibility(View.VISIBLE);
                }
                cbAlreadyTransfer.setChecked(true);
                cbAlreadyTransfer.setEnabled(false);
                if (businessTrip.getTransferProof() != null) {
                    fileProof = businessTrip.getTransferProof();
                    tvViewFile.setVisibility(View.VISIBLE);
                }
                // A stored disbursement is shown with both choices disabled and the saved choice
                // checked. With no disbursement the whole transfer section is hidden, even if the
                // check above had shown it.
                if (businessTrip.getDisbursement() != null) {
                    viewDisbursement.setVisibility(View.VISIBLE);


                    selectTransfer.setEnabled(false);
                    selectNextPayroll.setEnabled(false);
                    if (businessTrip.getDisbursement().equals("Transfer")) {
                        radioDisbursement.check(R.id.select_transfer);
                    } else if (businessTrip.getDisbursement().equals("Next Payroll")) {
                        radioDisbursement.check(R.id.select_next_payroll);
                    }
                } else {
                    viewTransferLayout.setVisibility(View.GONE);
                    tvTfUser.setVisibility(View.GONE);
                    cbAlreadyTransfer.setVisibility(View.GONE);
                }
                // This runs after the block above, so the proof link it showed is hidden again for
                // "Next Payroll". For example, a proof with disbursement "Next Payroll" ends with
                // the link hidden.
                if (businessTrip.getTransferProof() != null) {
                    fileProof = businessTrip.getTransferProof();

                    if (businessTrip.getDisbursement() != null) {
                        if (businessTrip.getDisbursement().equals("Transfer")) {
                            tvViewFile.setVisibility(View.VISIBLE);
                        } else if (businessTrip.getDisbursement().equals("Next Payroll")){
                            tvViewFile.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // Not transferred yet. The controls are set up only when canTransfer is "yes" and
                // the status is 2, and they are shown only in approval mode.
                if (businessTrip.getCanTransfer() != null && businessTrip.getCanTransfer().equals("yes")){
                    if (businessTrip.getStatus() == 2) {
                        if (type.equals("approval")){
                            viewTransferLayout.setVisibility(View.VISIBLE);
                            tvTfUser.setVisibility(View.VISIBLE);
                            cbAlreadyTransfer.setVisibility(View.VISIBLE);
                        }

                        if (businessTrip.getIsTransfer() != null && businessTrip.getIsTransfer().equals("0")){
                            if (type.equals("approval")) {
                                btnTransfer.setVisibility(View.VISIBLE);
                            }
                        } else if (businessTrip.getIsTransfer() != null && businessTrip.getIsTransfer().equals("1")){
                            if (type.equals("approval")) {
                                btnTransfer.setVisibility(View.VISIBLE);
                                btnTransfer.setText("Transfer Info");
                            }
                        }

                        // Checking the box enables the transfer button, tints it primary, marks
                        // the model isTransfer "1" and shows the disbursement choice. Unchecking
                        // reverses all of this and also hides the file picker.
                        cbAlreadyTransfer.setOnCheckedChangeListener((buttonView, isChecked) -> {

                            btnTransfer.setEnabled(isChecked);

                            if(isChecked){
                                ViewCompat.setBackgroundTintList(btnTransfer, ContextCompat.getColorStateList(getActivity(), R.color.colorPrimary));
                                businessTrip.setIsTransfer("1");
                                viewDisbursement.setVisibility(View.VISIBLE);
                            } else {
                                ViewCompat.setBackgroundTintList(btnTransfer,ContextCompat.getColorStateList(getActivity(), R.color.colorGrey));
                                businessTrip.setIsTransfer("0");
                                viewDisbursement.setVisibility(View.GONE);
                                viewSelectFile.setVisibility(View.GONE);
                            }
                        });

                        // "Next Payroll" hides the picker and clears any attachment. "Transfer"
                        // shows the picker so a proof file can be attached, and it keeps any
                        // earlier attachment.
                        radioDisbursement.setOnCheckedChangeListener((radioGroup, i) -> {

                            switch (i) {
                                case R.id.select_next_payroll:
                                    viewSelectFile.setVisibility(View.GONE);
                                    businessTrip.setAttachmentFile(null);
                                    businessTrip.setDisbursement("Next Payroll");
                                    break;
                                case R.id.select_transfer:
                                    viewSelectFile.setVisibility(View.VISIBLE);
                                    businessTrip.setDisbursement("Transfer");
                                    break;
                            }
                        });
                    } else {
                        btnTransfer.setVisibility(View.GONE);
                    }
                }
            }

            List<HistoryApprovalBusinessTrip> historyApprvalBT = businessTrip.getHistoryApproval();

            // Hawk.get returns null when no position was stored. equals then never matches, so no
            // approval entry is picked.
            Integer positionId = Hawk.get("position_id");

            if (historyApprvalBT != null) {
                if (historyApprvalBT.size() != 0) {
                    // The list holds HistoryApprovalBusinessTrip items, so the cast below always
                    // succeeds. Only the first matching entry is used because of the break.
                    for (HistoryApproval historyApproval : historyApprvalBT) {
                        if (historyApproval.getStructureOrganizationCustomId().equals(positionId)) {
                            history = (HistoryApprovalBusinessTrip) historyApproval;

                            if (historyApproval.getNote() != null) editNoted.setText(historyApproval.getNote());

                            // A pending decision (isApproved null) on a trip whose status is below
                            // 2 opens the approve and reject controls and the note. Any other case
                            // locks the note and shows who approved it.
                            if (historyApproval.getIsApproved() == null && businessTrip.getStatus() < 2){
                                if (type.equalsIgnoreCase("approval") || type.equalsIgnoreCase("history")){
                                    viewApproveReject.setVisibility(View.VISIBLE);
                                }
                                editNoted.setEnabled(true);
                                txtApprover.setVisibility(View.GONE);
                                btnApprove.setVisibility(View.VISIBLE);
                                btnReject.setVisibility(View.VISIBLE);
                            } else {
                                viewApproveReject.setVisibility(View.GONE);
                                editNoted.setEnabled(false);
                                editNoted.setBackgroundColor(getResources().getColor(R.color.colorBackgroundGrey));
                                txtApprover.setText("Approval by " + historyApproval.getApprovalName());
                                txtApprover.setVisibility(View.VISIBLE);
                                btnApprove.setVisibility(View.GONE);
                                btnReject.setVisibility(View.GONE);
                            }
                            break;
                        }
                    }
                }

            }

            // In dark mode the settlement date is made non-focusable with a grey background
            // instead of being disabled.
            if (Util.isDarkMode(getActivity())) {
                editSettlementDate.setFocusable(false);
                editSettlementDate.setBackgroundColor(getActivity().getResources().getColor(R.color.colorGrey9));
                editSettlementDate.setEnabled(true);
            }
            // Read-only modes fill every field from the model and then lock it.
            if (type.equalsIgnoreCase("detail") || type.equalsIgnoreCase("approval") || type.equalsIgnoreCase("history")) {

                inputBtNumber.setVisibility(View.VISIBLE);
                if (businessTrip.getNumber() != null) editBtNumber.setText(businessTrip.getNumber());
                // With no approved amount yet, the field is filled from the requested advance as
                // plain text, without currency formatting, and the model is updated too. Approving
                // without editing therefore approves the requested amount. For example, 750000
                // requested gives 750000 approved.
                if (businessTrip.getCashAdvanceApproved() != null) {
                    editCashAdvanceApproved.setText(Util.formatedCurrency(String.valueOf(businessTrip.getCashAdvanceApproved())));
                } else {
                    editCashAdvanceApproved.setText(businessTrip.getPengambilanUangMuka() + "");
                    businessTrip.setCashAdvanceApproved(businessTrip.getPengambilanUangMuka());
                }
                // Locks the destination chooser and tints it grey so it looks disabled.
                ivChooseDestination.setEnabled(false);
                ViewCompat.setBackgroundTintList(ivChooseDestination,getResources().getColorStateList(R.color.colorGrey2));
                Log.d("TYPE", type);
                if (type.equalsIgnoreCase("approval") || type.equalsIgnoreCase("history")) {
                    businessTrip.getStatusActualBill();
                }

                // The list gets its layout manager, adapter and data, but it stays hidden.
                rvNote.setVisibility(View.GONE);
                rvNote.setLayoutManager(new LinearLayoutManager(getActivity()));
                noteAdapter = new ApprovalNoteAdapter(getActivity(), this, type);
                noteAdapter.setData(businessTrip.getHistoryApproval(), null);
                rvNote.setAdapter(noteAdapter);

                // Shows the raw training type id string, not a name from the dropdown list.
                editBusinessTripType.setText(businessTrip.getTrainingTypeId());

                String locationActivity = businessTrip.getLokasiKegiatan();

                // Any non-empty value other than "Dalam Negeri" checks the abroad button.
                if (!TextUtils.isEmpty(locationActivity)) {
                    if (locationActivity.equalsIgnoreCase("Dalam Negeri")) {
                        rbLocal.setChecked(true);
                        rbAbroad.setChecked(false);
                    } else {
                        rbAbroad.setChecked(true);
                        rbLocal.setChecked(false);
                    }
                }

                editDestination.setText(businessTrip.getTempatTujuan());
                editActivityTopic.setText(businessTrip.getTopikKegiatan());

                // Stored dates use yyyy-MM-dd and are shown as d/M/yy, so day and month lose any
                // leading zero and the year is cut to two digits.
                String dateFrom = Util.transformDate(businessTrip.getTanggalKegiatanStart(), "yyyy-MM-dd", "d/M/yy");
                String dateTo = Util.transformDate(businessTrip.getTanggalKegiatanEnd(), "yyyy-MM-dd", "d/M/yy");
                editFromDate.setText(dateFrom);
                editToDate.setText(dateTo);

                // String.valueOf of a null Integer gives the text "null", which is why that text
                // counts as "no advance" below.
                String cashAdvance = String.valueOf(businessTrip.getPengambilanUangMuka());

                if (TextUtils.isEmpty(cashAdvance) || cashAdvance.equalsIgnoreCase("null")) {
                    txtCashAdvance.setVisibility(View.GONE);
                    txtAdvanceRequest.setVisibility(View.GONE);
                } else {
                    NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(new Locale("in", "ID"));
                    editCashCollection.setText(Util.formatedCurrency(String.valueOf(businessTrip.getPengambilanUangMuka())));
                    // The settlement date is shown only when there is a request date. Otherwise
                    // both date fields are hidden.
                    if (businessTrip.getTanggalPengajuan() != null) {
                        String reqDate = Util.transformDate(businessTrip.getTanggalPengajuan(), "yyyy-MM-dd", "d/M/yy");
                        String setDate = Util.transformDate(businessTrip.getTanggalPenyelesaian(), "yyyy-MM-dd", "d/M/yy");
                        editRequestDate.setText(reqDate);
                        editSettlementDate.setText(setDate);
                    } else {
                        layoutRequestDate.setVisibility(View.GONE);
                        layoutSettlementDate.setVisibility(View.GONE);
                    }
                    viewAdvanceRequest.setVisibility(View.VISIBLE);
                }
                rbLocal.setEnabled(false);
                rbAbroad.setEnabled(false);
                // Dark mode hands the styling to Util.setViewDarkMode. Light mode disables each
                // field one by one.
                if (getActivity() != null && Util.isDarkMode(getActivity())) {
                    Util.setViewDarkMode(getActivity(), viewActivityLayout, true);
                } else {
                    editBtNumber.setEnabled(false);
                    editBusinessTripType.setEnabled(false);
                    editDestination.setEnabled(false);
                    editActivityTopic.setEnabled(false);
                    editFromDate.setEnabled(false);
                    editToDate.setEnabled(false);
                    editCashCollection.setEnabled(false);
                    editRequestDate.setEnabled(false);
                    editSettlementDate.setEnabled(false);
                }
                Util.checkDisabledItem(getActivity(), (ViewGroup) viewActivityLayout);
                // && binds tighter than ||, so this is true in every non-approval mode, and in
                // approval only when the status is non-null and not 1. For example, approval with
                // status 1 leaves the approved amount field as it was.
                if (!type.equalsIgnoreCase("approval") || businessTrip.getStatus() != null && businessTrip.getStatus() != 1) {
                    setViewDarkModeCa();
                }
            }
            // Runs in every mode, including read-only ones, so the input listeners are always
            // attached. Outside detail, approval and history it also resets lokasiKegiatan to
            // "Dalam Negeri".
            setupViewAdd();
        } else {
            // Without a trip the screen stays empty and no listeners are attached.
            Toast.makeText(getActivity(), "Business Trip not found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void observableChanges() {
        // While an approval is in progress the buttons give way to the progress bar. When it
        // finishes both buttons are shown again, whatever their visibility was before.
        businessTripViewModel.isLoadingApprove.observe(getViewLifecycleOwner(), isLoading -> {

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

        // Each true value builds a new dialog. False dismisses only the most recent one and does
        // nothing if none was ever made.
        businessTripViewModel.isLoadingTransfer.observe(getViewLifecycleOwner(), b -> {
            if (b) {
                progressdialog = new ProgressDialog(getActivity());
                progressdialog.setMessage("Loading");
                progressdialog.show();
            } else {
                if (progressdialog == null) return;
                progressdialog.dismiss();
            }
        });

        // Successes reach the callback with code 1 and errors with code 0, together with the
        // server message.
        businessTripViewModel.businessTripBaseResponse.observe(getViewLifecycleOwner(), response -> {
            callback.onResponseApprove(1, response.getMessage());
        });

        businessTripViewModel.errorMessage.observe(getViewLifecycleOwner(), response -> {
            callback.onResponseApprove(0, response.getMessage());
        });

        businessTripViewModel.businessTripApprove.observe(getViewLifecycleOwner(), response -> {
            callback.onResponseApprove(1, response.getMessage());
        });

        businessTripViewModel.errorMessageApprove.observe(getViewLifecycleOwner(), response -> {
            callback.onResponseApprove(0, response.getMessage());
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views must be bound before init, because init reads and changes them.
        View view = inflater.inflate(R.layout.fragment_activity_business_trip, container, false);
        // Keeps this instance, and with it businessTrip and type, across configuration changes
        // instead of recreating it with the empty constructor.
        setRetainInstance(true);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @OnClick(R.id.tvViewFileSelect)
    public void viewFileSelect() {
        // typeFile is set only after an attachment was accepted, and only then does this link
        // become visible. An image passes the File itself as an extra, and a PDF is opened through
        // a URI built by Util.getPdfUri.
        if (typeFile.equals("image")){
            Intent iImage = new Intent(getActivity(), ImageDetailActivity.class);
            iImage.putExtra("imgUrlDetailFile", uploadedFile);
            startActivity(iImage);
        } else {
            Uri pdfUri = Util.getPdfUri(requireActivity(), uploadedFile);
            Util.openPdf(getActivity(), pdfUri);
        }
    }

    @SuppressLint("IntentReset")
    private void pickGallery() {
        // Does nothing when checkPermission fails. From API 31 a GET_CONTENT chooser is used, and
        // below that ACTION_PICK on the MediaStore image collection.
        if (checkPermission()) {
            Intent intent;
            if (Build.VERSION.SDK_INT >= 31) {
                intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent = Intent.createChooser(intent, "Select Picture");
            } else {
                intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivityForResult(intent, REQUEST_GALLERY_PHOTO);
        }
    }

    private void pickPdf() {
        // Opens a PDF-only GET_CONTENT chooser. onActivityResult handles the result under
        // REQUEST_PDF.
        if (checkPermission()) {
            Intent intent = new Intent();
            intent.setType("application/pdf");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select PDF"), REQUEST_PDF);
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void setDateFrom() {
        MaterialDatePicker.Builder builder = MaterialDatePicker.Builder.datePicker();
        builder.setTitleText("Select Date");

        CalendarConstraints.Builder constraintBuilder = new CalendarConstraints.Builder();
        Calendar calendar = Calendar.getInstance();

        if (businessTrip.getTanggalKegiatanEnd() != null) {
            calendar = Util.dateStringToCalendar(businessTrip.getTanggalKegiatanEnd(), "yyyy-MM-dd");
            // The raw offset of the calendar's time zone is added to the bound. For example, in a
            // zone seven hours ahead, 25,200,000 ms are added.
            long offset = calendar.getTimeZone().getRawOffset();
            constraintBuilder.setValidator(DateValidatorPointBackward.before(calendar.getTimeInMillis() + offset));
        }

        builder.setCalendarConstraints(constraintBuilder.build());

        final MaterialDatePicker materialDatePicker = builder.build();

        // The calendar is only reused to hold the selected millis. The UTC formatter below decides
        // which day is written.
        final Calendar finalCalendar = calendar;
        materialDatePicker.addOnPositiveButtonClickListener(selection -> {

            // The selection is UTC midnight, so it is formatted in UTC to keep the picked day.
            finalCalendar.setTimeInMillis((Long) selection);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID"));
            format.setTimeZone(TimeZone.getTimeZone("UTC"));

            String date = format.format(finalCalendar.getTime());
            businessTrip.setTanggalKegiatanStart(date);
            String dateVisual = Util.transformDate(date, "yyyy-MM-dd", "d/M/yy");
            editFromDate.setText(dateVisual);
            checkForm();
        });

        if (!materialDatePicker.isAdded()) {
            materialDatePicker.show(requireFragmentManager(), "DATE_PICKER");
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void setDateRequest() {
        MaterialDatePicker.Builder builder = MaterialDatePicker.Builder.datePicker();
        builder.setTitleText("Select Date");

        CalendarConstraints.Builder constraintBuilder = new CalendarConstraints.Builder();
        // A UTC calendar makes adding days below happen in the same zone the formatter uses, so
        // the day does not shift.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        builder.setCalendarConstraints(constraintBuilder.build());
        final MaterialDatePicker materialDatePicker = builder.build();
        final Calendar finalCalendar = calendar;
        materialDatePicker.addOnPositiveButtonClickListener(selection -> {
            finalCalendar.setTimeInMillis((Long) selection);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID"));
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String dateRequest = format.format(finalCalendar.getTime());
            // Calendar.add handles month ends. For example, the 25th of a 31-day month plus 10
            // days gives the 4th of the next month, and a duration of 0 gives the same day.
            finalCalendar.add(Calendar.DAY_OF_MONTH, settelement_duration);

            SimpleDateFormat settlementFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID"));
            settlementFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String dateSettlement = settlementFormat.format(finalCalendar.getTime());
            businessTrip.setTanggalPengajuan(dateRequest);
            businessTrip.setTanggalPenyelesaian(dateSettlement);


            String requestVisual = Util.transformDate(dateRequest, "yyyy-MM-dd", "d/M/yy");
            String settlementVisual = Util.transformDate(dateSettlement, "yyyy-MM-dd", "d/M/yy");

            editRequestDate.setText(requestVisual);
            editSettlementDate.setText(settlementVisual);

            checkForm();
        });
        if (!materialDatePicker.isAdded()) {
            materialDatePicker.show(requireFragmentManager(), "DATE_PICKER");
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void setDateTo() {
        MaterialDatePicker.Builder builder = MaterialDatePicker.Builder.datePicker();
        builder.setTitleText("Select Date");

        CalendarConstraints.Builder constraintBuilder = new CalendarConstraints.Builder();
        Calendar calendar = Calendar.getInstance();

        if (businessTrip.getTanggalKegiatanStart() != null) {
            calendar = Util.dateStringToCalendar(businessTrip.getTanggalKegiatanStart(), "yyyy-MM-dd");
            long offset = calendar.getTimeZone().getRawOffset();
            constraintBuilder.setValidator(DateValidatorPointForward.from(calendar.getTimeInMillis() + offset));
        }

        builder.setCalendarConstraints(constraintBuilder.build());

        final MaterialDatePicker materialDatePicker = builder.build();

        final Calendar finalCalendar = calendar;
        materialDatePicker.addOnPositiveButtonClickListener(selection -> {
            finalCalendar.setTimeInMillis((Long) selection);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID"));
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String dateTo = format.format(finalCalendar.getTime());
            businessTrip.setTanggalKegiatanEnd(dateTo);

            String dateToVisual = Util.transformDate(dateTo, "yyyy-MM-dd", "d/M/yy");
            editToDate.setText(dateToVisual);

            checkForm();
        });

        if (!materialDatePicker.isAdded()) {
            materialDatePicker.show(requireFragmentManager(), "DATE_PICKER");
        }
    }

    /**
     * In dark mode the approved amount field stays enabled with a dark grey background. In light
     * mode it is disabled on a light grey background.
     */
    private void setViewDarkModeCa() {
        if (Util.isDarkMode(requireActivity())) {
            editCashAdvanceApproved.setEnabled(true);
            editCashAdvanceApproved.setBackgroundColor(getResources().getColor(R.color.colorGrey9));
        } else {
            editCashAdvanceApproved.setEnabled(false);
            editCashAdvanceApproved.setBackgroundColor(getResources().getColor(R.color.colorBackgroundGrey));
        }
    }

    /**
     * Runs in every mode, so the city sheet and all input listeners exist even on read-only
     * screens. Fields that init disabled simply get no input.
     */
    private void setupViewAdd() {
        Util.setMaxLengthEditText(editNoted);
        Util.textWatcherEdittext(editNoted);
        bottomSheetCityFragment = new BottomSheetCityFragment();
        bottomSheetCityFragment.setCallback(this);
        Util.checkDisabledItem(getActivity(), (ViewGroup) viewActivityLayout);
        if (type.equalsIgnoreCase("create"))
            layoutCashAdvanceApproved.setVisibility(View.GONE);

        // Modes other than detail, approval and history start with location "Dalam Negeri".
        // Read-only modes keep the location that was loaded.
        if (!type.equalsIgnoreCase("detail") && !type.equalsIgnoreCase("approval") && !type.equalsIgnoreCase("history"))
            businessTrip.setLokasiKegiatan("Dalam Negeri");
        rgLocationActivity.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton rb = group.findViewById(checkedId);
            boolean checked = rb.isChecked();

            String locationActivityChecked = null;

            // The local button maps to "Dalam Negeri" and the abroad button to "Luar Negeri". Any
            // other id leaves null, which fails checkForm.
            if (checked && checkedId == R.id.cbLocal) {
                locationActivityChecked = "Dalam Negeri";
            } else if (checked && checkedId == R.id.cbAbroad) {
                locationActivityChecked = "Luar Negeri";
            }

            businessTrip.setLokasiKegiatan(locationActivityChecked);
            checkForm();
        });

        editFromDate.setOnClickListener(v -> setDateFrom());
        editToDate.setOnClickListener(v -> setDateTo());
        editRequestDate.setOnClickListener(v -> setDateRequest());

        textWatcherEditText(editDestination);
        textWatcherEditText(editActivityTopic);

        // These watchers are attached after init has filled the read-only fields, so filling those
        // fields never runs them.
        editCashCollection.addTextChangedListener(new NumberTextWatcher(editCashCollection, new NumberTextWatcher.TextWatcherListener() {
            @Override
            public void onChange(CharSequence charSequence) {
                String max = Util.setMaxValueEditText(editCashCollection);
                // When Util.setMaxValueEditText returns "-1", the requested advance is cleared.
                if (max.equals("-1")) {
                    businessTrip.setPengambilanUangMuka(null);
                } else {
                    String amount = charSequence.toString().trim();
                    try {
                        // Empty text hides the advance request section and clears the amount, so
                        // checkForm skips the cash checks. If the text cannot be parsed, the
                        // previous amount is kept.
                        if (!TextUtils.isEmpty(amount)) {
                            viewAdvanceRequest.setVisibility(View.VISIBLE);
                            businessTrip.setPengambilanUangMuka(Integer.valueOf(charSequence.toString().trim()));
                        } else {
                            viewAdvanceRequest.setVisibility(View.GONE);
                            businessTrip.setPengambilanUangMuka(null);
                        }
                    } catch (NumberFormatException ex) {
                        // Do nothing here
                    }
                }

                checkForm();
            }

            @Override
            public void onAfterChange() {

            }
        }));

        editCashAdvanceApproved.addTextChangedListener(new NumberTextWatcher(editCashAdvanceApproved, new NumberTextWatcher.TextWatcherListener() {
            @Override
            public void onChange(CharSequence charSequence) {
                boolean isEnable;
                String max = Util.setMaxValueEditText(editCashAdvanceApproved);
                // A "-1" result clears the approved amount and disables approve and reject. Any
                // other result enables both, even when the text is empty or cannot be parsed.
                if (max.equals("-1")) {
                    businessTrip.setCashAdvanceApproved(null);
                    isEnable = false;
                } else {
                    String amount = charSequence.toString().trim();
                    try {
                        if (!TextUtils.isEmpty(amount)) {
                            businessTrip.setCashAdvanceApproved(Integer.parseInt(charSequence.toString().trim()));
                        } else {
                            businessTrip.setCashAdvanceApproved(null);
                        }
                    } catch (NumberFormatException ex) {
                        // Do nothing here
                    }
                    isEnable = true;
                }
                btnApprove.setEnabled(isEnable);
                btnReject.setEnabled(isEnable);
                checkForm();
            }

            @Override
            public void onAfterChange() {

            }
        }));
    }

    /**
     * Rejects empty paths, missing files and files larger than 1,048,576 bytes (1024 × 1024). For
     * example, a 1,200,000-byte file is refused and nothing is attached. The path is shown in a
     * toast first.
     */
    private void setPdfFile(String filePath) {

        if (!TextUtils.isEmpty(filePath)) {
            Toast.makeText(getActivity(), filePath, Toast.LENGTH_SHORT).show();
            File files = new File(filePath);
            if (files.exists()) {
                long maxFile = 1048576;
                if (files.length() > maxFile) {
                    Toast.makeText(getActivity(), "The file size should not be more than 1MB!", Toast.LENGTH_SHORT).show();
                } else {
                    tvNameFile.setText(files.getName());
                    uploadedFile = files;
                    businessTrip.setAttachmentFile(files);
                    typeFile = "pdf";
                    businessTrip.setAttachmentType("pdf");
                    tvViewFileSelect.setVisibility(View.VISIBLE);

                }
            } else {
                Toast.makeText(getActivity(), "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show();
            }

        } else
            Toast.makeText(getActivity(), "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Creates the output file with Util.createImageFile and keeps its path in photoFile, which
     * onActivityResult reads later. The camera gets a FileProvider URI whose authority is the
     * package name. Any exception is printed and the camera is not started.
     */
    private void takePicture() {
        if (checkPermission()) {
            Toast.makeText(getActivity(), "Please take a photo!", Toast.LENGTH_SHORT).show();
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Log.d("Image : ", "Taking picture..");
            if (takePictureIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
                File photoFileTemp = null;
                photoFile = null;

                try {
                    photoFile = Util.createImageFile(getActivity());
                    photoFileTemp = new File(photoFile);
                    Uri photoURI = FileProvider.getUriForFile(getActivity(),
                            getActivity().getPackageName(),
                            photoFileTemp);
                    Log.d("Image Filename : ", photoFile);

                    if (photoFile != null) {
                        takePictureIntent.putExtra(
                                "android.intent.extras.CAMERA_FACING",
                                0);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        startActivityForResult(takePictureIntent, REQUEST_CAMERA);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Log.e("Image taken: ", "error");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored, so any earlier attachment stays in place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // Compresses the captured photo with the low setting, stores the compressed file
                // as the attachment and then deletes the original capture.
                imgFile = new File(photoFile);
                File compressedImage = Util.compressImage(getActivity(), imgFile,Util.COMPRESS_TYPE_LOW);

                if (compressedImage != null) {
                    tvNameFile.setText(compressedImage.getName());
                }
                uploadedFile = compressedImage;
                businessTrip.setAttachmentFile(compressedImage);
                typeFile = "image";
                businessTrip.setAttachmentType("image");
                tvViewFileSelect.setVisibility(View.VISIBLE);
                imgFile.delete();
            }
            if (requestCode == REQUEST_GALLERY_PHOTO) {

                if (data != null) {
                    Uri selectedImageUri = data.getData();

                    String filemanagerstring;
                    // From API S the picked image is copied into internal storage. Before that its
                    // path is resolved from the URI.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                        filemanagerstring = PathUtils.copyFileToInternalStorage(requireActivity(), selectedImageUri, "image_file");
                    } else {
                        filemanagerstring = PathUtils.getPath(requireActivity(), selectedImageUri);
                    }

                    String selectedImagePath;

                    if (filemanagerstring != null) {
                        selectedImagePath = filemanagerstring;

                        imgFile = new File(selectedImagePath);

                        if (imgFile.exists()) {
                            File compressedImage = Util.compressImage(getActivity(), imgFile,Util.COMPRESS_TYPE_LOW);

                            if (compressedImage != null) {
                                tvNameFile.setText(compressedImage.getName());
                            }
                            uploadedFile = compressedImage;
                            businessTrip.setAttachmentFile(compressedImage);
                            typeFile = "image";
                            businessTrip.setAttachmentType("image");
                            tvViewFileSelect.setVisibility(View.VISIBLE);
                            // Returning here skips the toast below, which is shown only when no
                            // usable path or file came back.
                            return;
                        }
                    }

                    Toast.makeText(getActivity(), "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show();
                }
            }
            if (requestCode == REQUEST_PDF) {
                String PathHolder = "";
                if (data != null) {
                    Uri filePath = data.getData();

                    // PDFs switch to copying at API R, one level lower than the gallery branch.
                    // setPdfFile then checks the path and the size.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                        PathHolder = PathUtils.copyFileToInternalStorage(requireActivity(), filePath, "cv_file");
                    } else {
                        PathHolder = PathUtils.getPath(getActivity(), filePath);
                    }
                    setPdfFile(PathHolder);
                }
            }
        }
    }

    /**
     * A single watcher sends text to the destination or topic on the model by view id, trims it,
     * and checks the form again on each change.
     */
    private void textWatcherEditText(TextInputEditText layoutEditText) {
        layoutEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (layoutEditText.getId() == R.id.edit_destination) {
                    businessTrip.setTempatTujuan(s.toString().trim());
                } else if (layoutEditText.getId() == R.id.edit_activity_topic) {
                    businessTrip.setTopikKegiatan(s.toString().trim());
                }

                checkForm();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Needed before any approve, transfer or validity result can be reported.
     */
    public void setCallback(BusinessTripFormCallback callback) {
        this.callback = callback;
    }

    /**
     * The model is set and checked before the text is set. setText then fires the destination
     * watcher, which writes the same trimmed name again.
     */
    @Override
    public void onCitySelected(BusinessTripCityData cityData) {
        businessTrip.setTempatTujuan(cityData.getNama());
        checkForm();
        editDestination.setText(cityData.getNama());
    }

    @Override
    public void onGetTextNote(String text) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts back the note draft saved in Hawk, but only when type is exactly "approval" and the
        // draft is not empty.
        String inpNote = Hawk.get("note_value");
        if (!TextUtils.isEmpty(inpNote)) {
            if (type != null && type.equals("approval")) {
                editNoted.setText(inpNote);
            }
        }
    }
}
