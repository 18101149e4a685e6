/*
 * Shows one business-trip request as a form and, for an approver, lets them approve or reject it.
 * The form runs in one of four modes: "create", "detail", "approval" or "history". The
 * BusinessTrip and the mode come from the two-argument constructor, or from the arguments after a
 * restore, and must be set before onCreateView calls init. init fills the identity section, builds
 * the dropdowns through initViewData and wires the listeners. Every listener writes straight into
 * the one shared businessTrip object, and the airport bottom sheet reports back through
 * onAirportsSelected. Approve and reject go through a confirmation dialog to
 * BusinessTripViewModel, and its LiveData results reach the BusinessTripFormCallback through the
 * observers registered in observableChanges.
 */
package id.co.gardetix.emhrmobile.fragments.request;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.ApprovalNoteAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetAirportsFragment;
import id.co.gardetix.emhrmobile.fragments.BaseFragment;
import id.co.gardetix.emhrmobile.interfaces.BusinessTripFormCallback;
import id.co.gardetix.emhrmobile.models.Airports;
import id.co.gardetix.emhrmobile.models.BusinessTrip;
import id.co.gardetix.emhrmobile.models.HistoryApproval;
import id.co.gardetix.emhrmobile.models.HistoryApprovalBusinessTrip;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl;
import id.co.gardetix.emhrmobile.utils.TimePicker;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.BusinessTripViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Implements the airport sheet's callback so route picks land in this form, and the approval-note
 * listener, whose only method is left empty here.
 */
public class TripBusinessTripFragment extends BaseFragment implements BottomSheetAirportsFragment.AirportsCallback, ApprovalNoteAdapter.NoteListener {

    /**
     * The four choose buttons open the shared airport bottom sheet for one route field each. In
     * detail, approval and history modes init disables them and tints them grey; ivChooseReturn is
     * bound to the to-return button.
     */
    @BindView(R.id.ivChooseFromReturn)
    ImageButton ivChooseFromReturn;
    @BindView(R.id.ivChooseToReturn)
    ImageButton ivChooseReturn;
    @BindView(R.id.ivChooseFrom)
    ImageButton ivChooseFrom;
    @BindView(R.id.ivChooseTo)
    ImageButton ivChooseTo;

    @BindView(R.id.edit_from)
    TextInputEditText editFrom;
    @BindView(R.id.edit_partner)
    TextInputEditText editPartner;
    @BindView(R.id.edit_from_return)
    TextInputEditText editFromReturn;
    @BindView(R.id.edit_to_return)
    TextInputEditText editToReturn;
    @BindView(R.id.edit_airline_return)
    TextInputEditText editAirlineReturn;
    /**
     * The AutoCompleteTextView fields act as dropdown pickers. In create mode they are made
     * non-focusable, and in read-only modes their drop-down height is set to zero so they keep
     * showing their text but list no items.
     */
    @BindView(R.id.edit_class_return)
    AutoCompleteTextView editClassReturn;
    @BindView(id.co.gardetix.emhrmobile.R.id.edit_to)
    TextInputEditText editTo;
    @BindView(R.id.edit_class)
    AutoCompleteTextView editClass;
    @BindView(R.id.edit_transportation)
    AutoCompleteTextView editTransportation;
    @BindView(R.id.edit_transportation_return)
    AutoCompleteTextView editTransportationReturn;
    @BindView(R.id.edit_trip_type)
    AutoCompleteTextView editTripType;
    @BindView(R.id.edit_airline)
    TextInputEditText editAirline;
    /**
     * The approve and reject buttons are shown only while the user's own history entry has no
     * decision; otherwise txtApprover shows who approved.
     */
    @BindView(id.co.gardetix.emhrmobile.R.id.btn_approve)
    MaterialButton btnApprove;
    @BindView(id.co.gardetix.emhrmobile.R.id.txt_approver)
    TextView txtApprover;
    @BindView(R.id.btn_reject)
    MaterialButton btnReject;
    @BindView(id.co.gardetix.emhrmobile.R.id.progress_circular)
    ProgressBar progressBar;
    /**
     * Departure date field, bound to the btn_chooseDate id; a click opens the date picker, and the
     * field shows the date as d/M/yy while the model keeps yyyy-MM-dd.
     */
    @BindView(id.co.gardetix.emhrmobile.R.id.btn_chooseDate)
    TextInputEditText editDate;
    @BindView(id.co.gardetix.emhrmobile.R.id.edit_date_return)
    TextInputEditText editDateReturn;
    @BindView(id.co.gardetix.emhrmobile.R.id.edit_time)
    TextInputEditText editTime;
    @BindView(id.co.gardetix.emhrmobile.R.id.edit_time_return)
    TextInputEditText editTimeReturn;
    /**
     * editNoteApproval is filled from the first history entry's claim note, and editNoted is the
     * approver's own note that goes into the approval request.
     */
    @BindView(R.id.edit_note_approval)
    TextInputEditText editNoteApproval;
    @BindView(id.co.gardetix.emhrmobile.R.id.edit_note)
    TextInputEditText editNote;
    @BindView(R.id.edit_noted)
    TextInputEditText editNoted;
    @BindView(R.id.rvApprovalNoteAdapter)
    RecyclerView rvNote;

    @BindView(id.co.gardetix.emhrmobile.R.id.layout_trip_type)
    TextInputLayout layoutTripType;
    @BindView(id.co.gardetix.emhrmobile.R.id.layout_transportation)
    TextInputLayout layoutTransportation;
    @BindView(id.co.gardetix.emhrmobile.R.id.layout_transportation_return)
    TextInputLayout layoutTransportationReturn;
    @BindView(id.co.gardetix.emhrmobile.R.id.layout_class)
    TextInputLayout layoutClass;
    @BindView(id.co.gardetix.emhrmobile.R.id.layout_noted)
    TextInputLayout inputLayoutNoted;
    @BindView(id.co.gardetix.emhrmobile.R.id.layout_class_return)
    TextInputLayout layoutClassReturn;

    /**
     * Bound to the viewNote container; it is made visible only in approval or history mode while
     * the entry is still undecided.
     */
    @BindView(id.co.gardetix.emhrmobile.R.id.viewNote)
    LinearLayout viewApproveReject;
    @BindView(id.co.gardetix.emhrmobile.R.id.view_note_approval)
    LinearLayout viewNoteApproval;
    @BindView(id.co.gardetix.emhrmobile.R.id.viewReturnTrip)
    LinearLayout viewReturnTrip;
    /**
     * Rows for account name, account number and bank; init hides a row when its value is missing.
     */
    @BindView(R.id.viewName)
    LinearLayout viewNameAccount;
    @BindView(R.id.viewAccount)
    LinearLayout viewAccountNumber;
    @BindView(R.id.viewBank)
    LinearLayout viewNameBank;
    @BindView(id.co.gardetix.emhrmobile.R.id.viewTripForm)
    LinearLayout viewTripForm;
    @BindView(id.co.gardetix.emhrmobile.R.id.txt_nik)
    TextView txtNik;
    @BindView(id.co.gardetix.emhrmobile.R.id.txt_ktp)
    TextView txtKtp;
    @BindView(id.co.gardetix.emhrmobile.R.id.txt_passport_number)
    TextView txtPassport;
    @BindView(id.co.gardetix.emhrmobile.R.id.txt_gender)
    TextView txtGender;
    @BindView(id.co.gardetix.emhrmobile.R.id.txtNameAccount)
    TextView txtNameAccount;
    @BindView(id.co.gardetix.emhrmobile.R.id.txtAccountNumber)
    TextView txtAccountNumber;
    @BindView(id.co.gardetix.emhrmobile.R.id.txtBankName)
    TextView txtBankName;

    /**
     * Root of the form fields, passed to Util.checkDisabledItem and, in dark mode, to
     * Util.setViewDarkMode.
     */
    @BindView(id.co.gardetix.emhrmobile.R.id.layout_form_container)
    View layoutFormContainer;

    private BusinessTripViewModel businessTripViewModel;
    /**
     * Item lists for the three kinds of dropdown; initViewData fills them with English labels, and
     * the listeners turn positions back into the stored codes.
     */
    private ArrayList<String> tripTypeName;
    private ArrayList<String> tripTransport;
    private ArrayList<String> transClassName;
    /**
     * Last transport code picked in either transport dropdown, shared by departure and return, and
     * passed to the bottom sheet; it starts as the plane code.
     */
    private String type_trans = "Pesawat";

    /**
     * The single request object that every listener edits in place and that the approval request
     * sends. init and initViewData dereference it without a null check, so it must be set before
     * onCreateView runs init.
     */
    private BusinessTrip businessTrip;
    /**
     * The history entry whose structure id matches the stored position_id, found by init.
     */
    HistoryApprovalBusinessTrip history;
    /**
     * Form mode. Several checks use case-sensitive equals, so it must be one of the lower-case
     * strings, and init calls methods on it without a null check.
     */
    private String type;

    SimpleDateFormat formatter;

    /**
     * Filled by getDeps().inject in init and handed to ViewModelFactory to build the view model.
     */
    @Inject
    public Service service;

    /**
     * Receives approval results: 1 with the success message, 0 with the error message.
     */
    private BusinessTripFormCallback callback;

    /**
     * One bottom sheet instance serves all four choose buttons. It is created in initViewData, so
     * the click handlers rely on init having run.
     */
    BottomSheetAirportsFragment bottomSheetAirportsFragment;
    ApprovalNoteAdapter noteAdapter;
    private String date;


    private String dateReturn;

    /**
     * Used when the system recreates the fragment; onCreateView then reads businessTrip and type
     * back from the arguments.
     */
    public TripBusinessTripFragment() {
    }

    public TripBusinessTripFragment(BusinessTrip businessTrip, String type) {
        this.businessTrip = businessTrip;
        this.type = type;
        // Kept in the arguments too, as the system restores the fragment through the no-argument
        // constructor and gives it back only its arguments.
        Bundle arguments = new Bundle();
        // These keys must match the ones onCreateView reads when it restores the fields.
        arguments.putSerializable("business_trip", businessTrip);
        arguments.putString("type", type);
        setArguments(arguments);
        // A new request starts without a saved approval note.
        Hawk.delete("note_value");
    }

    /**
     * Shows a confirmation dialog and, on YES, sends the approval note with status 1 for approve
     * or 0 for reject. The dialog text names the chosen action as the verb.
     */
    private void approveBusinessTrip(int status) {
        DialogAlertImpl dialog = new DialogAlertImpl(getActivity(), new DialogAlertImpl.ActionDialogListener() {
            @Override
            public void onClickPositive() {
                // If the note field has no Editable, nothing is sent.
                if (editNoted.getText() == null) return;
                String note = editNoted.getText().toString();
                // An empty note is sent as an empty string; status is 1 or 0 as passed by approve
                // or reject.
                HistoryApproval approval = new HistoryApproval();
                approval.setNote(note);
                approval.setIsApproved(status);
                // token comes from the base fragment. The outcome is not handled here but arrives
                // through the observers registered in observableChanges.
                businessTripViewModel.approveBusinessTrip(token, businessTrip, approval);
            }

            @Override
            public void onClickNegative() {

            }
        });

        // For example, status 0 gives "Are you sure want to reject this request?".
        dialog.showMaterialDialog("Are you sure want to " + (status == 1 ? "approve" : "reject") + " this request?", "YES", "CANCEL");
    }

    /**
     * Sets up the whole screen in a fixed order: injection and view model, observers, identity
     * section, dropdowns through initViewData, then date, time and text listeners, then the
     * approval state and, in read-only modes, the filled and locked form.
     */
    @SuppressLint({"UseCompatLoadingForColorStateLists", "SetTextI18n"})
    private void init() {
        // Everything below needs the activity, so a detached fragment gets no setup at all, not
        // even the bottom sheet.
        if (getActivity() == null) return;
        // Must come before the view model line, because the injected service goes into the
        // factory.
        getDeps().inject(this);
        // Scoped to this fragment, so the same view model survives as long as the fragment does.
        businessTripViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(BusinessTripViewModel.class);
        observableChanges();

        // Profile values of the signed-in user, kept in Hawk under these keys; a missing key gives
        // null.
        String name = Hawk.get("name");
        String nik = Hawk.get("employee_id");
        String ktpNumber = Hawk.get("ktp_number");
        String passportNumber = Hawk.get("passport_number");
        String jenisKelamin = Hawk.get("gender");
        String namaPemilikRekening = Hawk.get("account_of_name");
        String noRekening = Hawk.get("account_of_no");
        String namaBank = Hawk.get("bank_name");
        // Shared helpers set the length limit and watcher on the request note and the approver
        // note.
        Util.setMaxLengthEditText(editNote);
        Util.textWatcherEdittext(editNote);
        Util.setMaxLengthEditText(editNoted);
        Util.textWatcherEdittext(editNoted);
        // Keeps the approval note so onResume can restore it
        editNoted.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stored trimmed, so onResume brings the note back without surrounding spaces; the
                // two-argument constructor deletes this key for each new request.
                Hawk.put("note_value", editable.toString().trim());
            }
        });

        // The dropdown end icons stay visible only in create mode, which is the only mode where
        // the lists are meant to open.
        if (!type.equals("create")) {
            layoutTripType.setEndIconVisible(false);
            layoutTransportation.setEndIconVisible(false);
            layoutClass.setEndIconVisible(false);
            layoutTransportationReturn.setEndIconVisible(false);
            layoutClassReturn.setEndIconVisible(false);
        }

        // Create and detail show the signed-in user's own data from Hawk. Here only a null bank
        // value hides its row, so an empty string still shows an empty row.
        if (type.equals("create") || type.equals("detail")) {
            txtNik.setText(name + " / " + nik);
            txtKtp.setText(ktpNumber);
            txtPassport.setText(passportNumber);
            txtGender.setText(jenisKelamin);
            if (namaPemilikRekening != null) {
                txtNameAccount.setText(namaPemilikRekening);
            }else {
                viewNameAccount.setVisibility(View.GONE);
            }
            if (noRekening != null) {
                txtAccountNumber.setText(noRekening);
            }else {
                viewAccountNumber.setVisibility(View.GONE);
            }
            if (namaBank != null) {
                txtBankName.setText(namaBank);
            }else {
                viewNameBank.setVisibility(View.GONE);
            }
        }else {
            // Approval and history show the requester's data from the trip's user. Here a null or
            // empty bank value hides its row, and a null name or nik leaves txtNik as it was.
            if (businessTrip != null && businessTrip.getUser() != null) {
                name = businessTrip.getUser().getName();
                nik = businessTrip.getUser().getNik();
                ktpNumber = businessTrip.getUser().getKtpNumber();
                passportNumber = businessTrip.getUser().getPassportNumber();
                jenisKelamin = businessTrip.getUser().getJenisKelamin();
                namaPemilikRekening = businessTrip.getUser().getNamaPemilikRekening();
                noRekening = businessTrip.getUser().getNoRekening();
                namaBank = businessTrip.getUser().getNamaBank();

                if (name != null && nik != null) {
                    txtNik.setText(name + " / " + nik);
                }

                if (ktpNumber != null) {
                    txtKtp.setText(ktpNumber);
                }

                if (passportNumber != null) {
                    txtPassport.setText(passportNumber);
                }

                if (jenisKelamin != null) {
                    txtGender.setText(jenisKelamin);
                }

                if (namaPemilikRekening == null || namaPemilikRekening.equals("")){
                    viewNameAccount.setVisibility(View.GONE);
                }else {
                    txtNameAccount.setText(namaPemilikRekening);
                }

                if (noRekening == null || noRekening.equals("")){
                    viewAccountNumber.setVisibility(View.GONE);
                }else {
                    txtAccountNumber.setText(noRekening);
                }

                if (namaBank == null || namaBank.equals("")){
                    viewNameBank.setVisibility(View.GONE);
                }else {
                    txtBankName.setText(namaBank);
                }
            }
        }

        // Runs after the identity section and before the text watchers are added, so the default
        // dropdown texts it sets do not pass through textWatcherEditText.
        initViewData();
        editDate.setOnClickListener(v -> {
            setDateDeparture();
        });
        editDateReturn.setOnClickListener(v -> {
            setDateReturn();
        });

        // Time pickers are wired only in create mode. Each callback checks its tag, so the
        // departure picker writes only the departure time and the return picker only the return
        // time; each picker opens on the value already stored, which may be null.
        if (type.equalsIgnoreCase("create")){
            editTime.setOnClickListener(v -> {
                new TimePicker(getActivity(), (pickerType, textTime) -> {
                    if (pickerType.equalsIgnoreCase("DEPARTURE_DATE")){
                        editTime.setText(textTime);
                        businessTrip.setWaktuBerangkat(textTime);
                    }
                }).prepareTimePicker(businessTrip.getWaktuBerangkat(), "DEPARTURE_DATE");
            });
            editTimeReturn.setOnClickListener(v -> {
                new TimePicker(getActivity(), (pickerType, textTime) -> {
                    if (pickerType.equalsIgnoreCase("RETURN_DATE")){
                        editTimeReturn.setText(textTime);
                        businessTrip.setWaktuPulang(textTime);
                    }
                }).prepareTimePicker(businessTrip.getWaktuPulang(),"RETURN_DATE");
            });
        }


        // Registered before the read-only block below, so its setText calls also run these
        // watchers and write the same trimmed values back into businessTrip.
        textWatcherEditText(editPartner);
        textWatcherEditText(editNote);
        textWatcherEditText(editFrom);
        textWatcherEditText(editTo);
        textWatcherEditText(editFromReturn);
        textWatcherEditText(editToReturn);

        textWatcherEditText(editAirline);
        textWatcherEditText(editAirlineReturn);

        // Looks for this user's position in the approval chain; the break means only the first
        // matching entry is used.
        List<HistoryApprovalBusinessTrip> historyApprovals = businessTrip.getHistoryApproval();
        Integer positionId = Hawk.get("position_id");
        if (historyApprovals != null && historyApprovals.size() != 0) {
            for (HistoryApprovalBusinessTrip approval : historyApprovals) {
                if (approval.getStructureOrganizationCustomId().equals(positionId)) {
                    history = approval;
                    if (approval.getNote() != null) {
                        editNoted.setText(approval.getNote());
                    }
                    // Buttons are offered only when the entry has no decision yet and the trip
                    // status is below 2. For example, status 1 with isApproved null shows the
                    // buttons and an editable note, while isApproved set to 0 locks the note and
                    // shows "Approval by" with the approver's name.
                    if (approval.getIsApproved() == null && businessTrip.getStatus() < 2) {
                        if (
                                type.equalsIgnoreCase("approval")
                                        || type.equalsIgnoreCase("history")) {
                            // The surrounding container is made visible only in approval or
                            // history mode, even though the buttons inside are set visible in any
                            // mode.
                            viewApproveReject.setVisibility(View.VISIBLE);
                        }
                        editNoted.setEnabled(true);

                        txtApprover.setVisibility(View.GONE);
                        btnApprove.setVisibility(View.VISIBLE);
                        btnReject.setVisibility(View.VISIBLE);
                    } else {
                        viewApproveReject.setVisibility(View.GONE);

                        editNoted.setEnabled(false);
                        // Grey background marks the note as locked once a decision exists.
                        editNoted.setBackgroundColor(getResources().getColor(R.color.colorBackgroundGrey));
                        txtApprover.setText("Approval by " + approval.getApprovalName());

                        txtApprover.setVisibility(View.VISIBLE);
                        btnApprove.setVisibility(View.GONE);
                        btnReject.setVisibility(View.GONE);

                    }
                    break;
                }
            }
        }
        // Read-only modes: the form is filled from the stored request and locked against edits.
        if (type.equalsIgnoreCase("detail") || type.equalsIgnoreCase("approval") || type.equalsIgnoreCase("history")) {
            ivChooseFrom.setEnabled(false);
            ivChooseTo.setEnabled(false);
            ivChooseFromReturn.setEnabled(false);
            ivChooseReturn.setEnabled(false);
            // A zero drop-down height keeps the lists from opening while the fields still show
            // their chosen text.
            editTripType.setDropDownHeight(0);
            editTransportation.setDropDownHeight(0);
            editTransportationReturn.setDropDownHeight(0);
            editClass.setDropDownHeight(0);
            editClassReturn.setDropDownHeight(0);

            ViewCompat.setBackgroundTintList(ivChooseFrom, getResources().getColorStateList(R.color.colorGrey2));
            ViewCompat.setBackgroundTintList(ivChooseTo, getResources().getColorStateList(R.color.colorGrey2));
            ViewCompat.setBackgroundTintList(ivChooseFromReturn, getResources().getColorStateList(R.color.colorGrey2));
            ViewCompat.setBackgroundTintList(ivChooseReturn, getResources().getColorStateList(R.color.colorGrey2));

            // The notes list is hidden for approvers and shown in detail mode, but its adapter is
            // set up in all three modes.
            if (type.equalsIgnoreCase("approval") || type.equalsIgnoreCase("history")){
                businessTrip.getStatusActualBill();
                rvNote.setVisibility(View.GONE);
            }else {
                rvNote.setVisibility(View.VISIBLE);
            }

            rvNote.setLayoutManager(new LinearLayoutManager(getActivity()));
            noteAdapter = new ApprovalNoteAdapter(getActivity(), this, type);
            noteAdapter.setData(businessTrip.getHistoryApproval(), null);
            rvNote.setAdapter(noteAdapter);

            // With no activity, or in light mode, each form field is disabled one by one. In dark
            // mode the container is handed to Util.setViewDarkMode instead and these calls are not
            // made.
            if (getActivity() == null) {
                editTripType.setEnabled(false);
                editTransportation.setEnabled(false);
                editTransportationReturn.setEnabled(false);

                editDate.setEnabled(false);
                editDateReturn.setEnabled(false);
                editTime.setEnabled(false);
                editTimeReturn.setEnabled(false);
                editFrom.setEnabled(false);
                editFromReturn.setEnabled(false);
                editTo.setEnabled(false);
                editToReturn.setEnabled(false);

                editClass.setEnabled(false);
                editClassReturn.setEnabled(false);
                editAirline.setEnabled(false);
                editAirlineReturn.setEnabled(false);

                editPartner.setEnabled(false);
                editNote.setEnabled(false);
            } else if (Util.isDarkMode(getActivity()) == false) {
                editTripType.setEnabled(false);
                editTransportation.setEnabled(false);
                editTransportationReturn.setEnabled(false);

                editDate.setEnabled(false);
                editDateReturn.setEnabled(false);
                editTime.setEnabled(false);
                editTimeReturn.setEnabled(false);
                editFrom.setEnabled(false);
                editFromReturn.setEnabled(false);
                editTo.setEnabled(false);
                editToReturn.setEnabled(false);

                editClass.setEnabled(false);
                editClassReturn.setEnabled(false);
                editAirline.setEnabled(false);
                editAirlineReturn.setEnabled(false);

                editPartner.setEnabled(false);
                editNote.setEnabled(false);
            } else {
                Util.setViewDarkMode(getActivity(), layoutFormContainer, true);
            }

            // Runs on the whole form container after either branch, in both themes.
            Util.checkDisabledItem(getActivity(), (ViewGroup) layoutFormContainer);

            // Maps the stored trip-type code to its dropdown label and section visibility, the
            // reverse of the trip-type listener in initViewData. "Sekali Jalan" gives "One Way"
            // and hides the return section, and "Pulang Pergi" gives "Round Trip" and shows both
            // sections. A null, empty or unknown code leaves the label empty.
            String tipePerjalanan = businessTrip.getTipePerjalanan();
            String tripType = "";
            if (!TextUtils.isEmpty(tipePerjalanan)) {

                if (tipePerjalanan.equalsIgnoreCase("Tidak Ada")) {
                    viewTripForm.setVisibility(View.GONE);
                } if (tipePerjalanan.equalsIgnoreCase("Sekali Jalan")) {
                    viewReturnTrip.setVisibility(View.GONE);
                    viewTripForm.setVisibility(View.VISIBLE);
                    tripType = "One Way";
                } else if(tipePerjalanan.equalsIgnoreCase("Tidak Ada")){
                    viewReturnTrip.setVisibility(View.GONE);
                    viewTripForm.setVisibility(View.GONE);
                    tripType = "No Trip";
                }else if (tipePerjalanan.equalsIgnoreCase("Pulang Pergi")) {
                    viewReturnTrip.setVisibility(View.VISIBLE);
                    viewTripForm.setVisibility(View.VISIBLE);
                    tripType = "Round Trip";
                }
            }
            editTripType.setText(tripType);
            // Stored dates are yyyy-MM-dd and shown as d/M/yy, so month 03 and day 07 show as 7/3
            // followed by a two-digit year.
            String date = Util.transformDate(businessTrip.getTanggalBerangkat(), "yyyy-MM-dd", "d/M/yy");
            editDate.setText(date);
            String dateR = Util.transformDate(businessTrip.getTanggalPulang(), "yyyy-MM-dd", "d/M/yy");
            editDateReturn.setText(dateR);
            editTime.setText(businessTrip.getWaktuBerangkat());
            editTimeReturn.setText(businessTrip.getWaktuPulang());
            editFrom.setText(businessTrip.getRuteDariBerangkat());
            editFromReturn.setText(businessTrip.getRuteDariPulang());
            editTo.setText(businessTrip.getRuteTujuanBerangkat());
            editToReturn.setText(businessTrip.getRuteTujuanPulang());

            // Maps stored class codes to the English labels, the reverse of the class listeners; a
            // null or unknown code leaves the field empty.
            String classDeparture ="";
            String classReturn = "";
            if (businessTrip.getTipeKelasBerangkat()!=null) {
                if (businessTrip.getTipeKelasBerangkat().equalsIgnoreCase("Ekonomi")) {
                    classDeparture = "Economy";
                }else if (businessTrip.getTipeKelasBerangkat().equalsIgnoreCase("Bisnis")) {
                    classDeparture = "Business";
                }else if (businessTrip.getTipeKelasBerangkat().equalsIgnoreCase("Executive")) {
                    classDeparture = "Executive";
                }else if (businessTrip.getTipeKelasBerangkat().equalsIgnoreCase("First Class")) {
                    classDeparture = "First Class";
                }
            }
            if (businessTrip.getTipeKelasPulang()!=null) {
                if (businessTrip.getTipeKelasPulang().equalsIgnoreCase("Ekonomi")) {
                    classReturn = "Economy";
                } else if(businessTrip.getTipeKelasPulang().equalsIgnoreCase("Bisnis")){
                    classReturn = "Business";
                } else if(businessTrip.getTipeKelasPulang().equalsIgnoreCase("Executive")){
                    classReturn = "Executive";
                } else if(businessTrip.getTipeKelasPulang().equalsIgnoreCase("First Class")){
                    classReturn = "First Class";
                }
            }

            editClass.setText(classDeparture);
            editClassReturn.setText(classReturn);
            editAirline.setText(businessTrip.getNamaTransportasiBerangkat());
            editAirlineReturn.setText(businessTrip.getNamaTransportasiPulang());

            editPartner.setText(businessTrip.getPergiBersama());
            editNote.setText(businessTrip.getNote());
            // Reads the first approval entry only when the history list has one.
            if (historyApprovals != null && !historyApprovals.isEmpty()) {
                editNoteApproval.setText(historyApprovals.get(0).getNoteClaim());
            }
        }
    }

    /**
     * Builds the three dropdowns and their listeners, creates the airport bottom sheet and shows
     * the stored transport labels. In create mode it also presets the trip type to one way.
     */
    @SuppressLint("SetTextI18n")
    private void initViewData() {
        tripTypeName = new ArrayList<>();
        tripTransport = new ArrayList<>();
        transClassName = new ArrayList<>();
        Util.setMaxLengthEditText(editNoted);
        Util.textWatcherEdittext(editNoted);
        // A new sheet is created on each call, with this fragment as its callback, so route picks
        // come back to onAirportsSelected.
        bottomSheetAirportsFragment = new BottomSheetAirportsFragment();
        bottomSheetAirportsFragment.setCallback(this);
        tripTypeName.add("No Trip");
        tripTypeName.add("One Way");
        tripTypeName.add("Round Trip");
        // Index 1 is "One Way", which matches the "Sekali Jalan" code set below in create mode;
        // read-only modes overwrite this text later in init.
        editTripType.setText(tripTypeName.get(1));
        tripTransport.add("Plane");
        tripTransport.add("Ship");
        tripTransport.add("Train");
        tripTransport.add("Other");
        // Maps the stored transport code to its label, for example "Kapal" to "Ship". The codes
        // are distinct, so at most one branch sets the text, and an unknown code leaves the field
        // as it was.
        if (businessTrip.getTransportasiBerangkat()!=null){
            String transport1 = businessTrip.getTransportasiBerangkat();
            if (transport1.equalsIgnoreCase("Pesawat")){
                editTransportation.setText("Plane");
            }else if (transport1.equalsIgnoreCase("Kapal")){
                editTransportation.setText("Ship");
            }
            if (transport1.equalsIgnoreCase("Kereta")){
                editTransportation.setText("Train");
            }
            if (transport1.equalsIgnoreCase("Lainnya")){
                editTransportation.setText("Other");
            }
        }
        if (businessTrip.getTransportasiPulang()!=null){
            String transport2 = businessTrip.getTransportasiPulang();
            if (transport2.equalsIgnoreCase("Pesawat")){
                editTransportationReturn.setText("Plane");
            }else if (transport2.equalsIgnoreCase("Kapal")){
                editTransportationReturn.setText("Ship");
            }
            if (transport2.equalsIgnoreCase("Kereta")){
                editTransportationReturn.setText("Train");
            }
            if (transport2.equalsIgnoreCase("Lainnya")){
                editTransportationReturn.setText("Other");
            }
        }

        // In create mode the request starts as one way, matching the label shown, and the dropdown
        // fields lose focusability so a tap works as a picker rather than as text input.
        if (type.equalsIgnoreCase("create")) {
            businessTrip.setTipePerjalanan("Sekali Jalan");
            editTripType.setFocusable(false);
            editTransportation.setFocusable(false);
            editTransportationReturn.setFocusable(false);
            editClass.setFocusable(false);
            editClassReturn.setFocusable(false);
        }
        transClassName.add("Economy");
        transClassName.add("Business");
        transClassName.add("Executive");
        transClassName.add("First Class");

        // The lists were just filled, so these size checks always pass.
        if (tripTypeName.size() != 0) {
            ArrayAdapter<String> adapterCounty = new ArrayAdapter<>(getActivity(), R.layout.dropdown_menu_popup_item, tripTypeName);
            // Selection is set before the adapter is attached.
            editTripType.setSelection(0);
            editTripType.setAdapter(adapterCounty);
            // The position sets both the stored code and the section visibility. Position 0 stores
            // "Tidak Ada" and hides both sections, and position 2 stores "Pulang Pergi" and shows
            // both.
            editTripType.setOnItemClickListener((parent, view, position, id) -> {
                String value = tripTypeName.get(position);

                if (position == 0) {
                    businessTrip.setTipePerjalanan("Tidak Ada");
                    viewTripForm.setVisibility(View.GONE);
                    viewReturnTrip.setVisibility(View.GONE);
                }else if (position == 1) {
                    businessTrip.setTipePerjalanan("Sekali Jalan");
                    viewTripForm.setVisibility(View.VISIBLE);
                    viewReturnTrip.setVisibility(View.GONE);
                } else if (position == 2) {
                    businessTrip.setTipePerjalanan("Pulang Pergi");
                    viewTripForm.setVisibility(View.VISIBLE);
                    viewReturnTrip.setVisibility(View.VISIBLE);
                }

            });

        }
        // Departure and return share one adapter over the same transport list.
        if (tripTransport.size() != 0) {
            ArrayAdapter<String> adapterCounty = new ArrayAdapter<>(getActivity(), R.layout.dropdown_menu_popup_item, tripTransport);
            editTransportation.setSelection(0);
            editTransportation.setAdapter(adapterCounty);
            editTransportationReturn.setSelection(0);
            editTransportationReturn.setAdapter(adapterCounty);
            editTransportation.setOnItemClickListener((parent, view, position, id) -> {
                // Position 0 gives the plane code, 1 the ship code, 2 the train code, and any
                // higher position "Lainnya". The code is given to the bottom sheet before it is
                // stored as the departure transport.
                type_trans = position == 0? "Pesawat"
                        : position == 1? "Kapal"
                        : position == 2? "Kereta"
                        : "Lainnya";
                if (bottomSheetAirportsFragment!= null){
                    bottomSheetAirportsFragment.setTypeTrans(type_trans);
                }
                businessTrip.setTransportasiBerangkat(type_trans);
            });

            editTransportationReturn.setOnItemClickListener((parent, view, position, id) -> {
                // Same mapping as the departure field, but stored as the return transport. It
                // overwrites the shared type_trans, so the sheet always holds whichever field was
                // picked last.
                type_trans = position == 0? "Pesawat"
                        : position == 1? "Kapal"
                        : position == 2? "Kereta"
                        : "Lainnya";
                if (bottomSheetAirportsFragment!= null){
                    bottomSheetAirportsFragment.setTypeTrans(type_trans);
                }
                businessTrip.setTransportasiPulang(type_trans);
            });
        }

        if (transClassName.size() != 0) {
            ArrayAdapter<String> adapterCounty = new ArrayAdapter<>(getActivity(), R.layout.dropdown_menu_popup_item, transClassName);
            editClass.setSelection(0);
            editClass.setAdapter(adapterCounty);
            editClassReturn.setSelection(0);
            editClassReturn.setAdapter(adapterCounty);
            editClass.setOnItemClickListener((parent, view, position, id) -> {
                // Position 1 gives "Bisnis", for example; a position past 3 stores an empty
                // string.
                String typeClass = position == 0 ? "Ekonomi"
                        : position == 1 ? "Bisnis"
                        : position == 2 ? "Executive"
                        : position == 3 ? "First Class"
                        : "";
                businessTrip.setTipeKelasBerangkat(typeClass);
            });
            editClassReturn.setOnItemClickListener((parent, view, position, id) -> {
                String typeClass = position == 0 ? "Ekonomi"
                        : position == 1 ? "Bisnis"
                        : position == 2 ? "Executive"
                        : position == 3 ? "First Class"
                        : "";
                businessTrip.setTipeKelasPulang(typeClass);
            });
        }
    }

    /**
     * Connects the view model's LiveData to the screen, tied to the view lifecycle. callback must
     * be set by setCallback or onAttach before a result arrives, since the lambdas call it without
     * a check.
     */
    private void observableChanges() {
        businessTripViewModel.isLoadingApprove.observe(getViewLifecycleOwner(), aBoolean -> {
            // While loading, the buttons give way to the progress bar; when loading is false, both
            // buttons are shown again.
            if (aBoolean) {
                btnApprove.setVisibility(View.GONE);
                btnReject.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                btnApprove.setVisibility(View.VISIBLE);
                btnReject.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });

        businessTripViewModel.businessTripApprove.observe(getViewLifecycleOwner(), response -> {
            callback.onResponseApprove(1, response.getMessage());
        });

        businessTripViewModel.errorMessageApprove.observe(getViewLifecycleOwner(), response -> {
            callback.onResponseApprove(0, response.getMessage());
        });
    }

    /**
     * Opens a date picker for the departure date, limited to the range from the activity start to
     * the return date, or to the activity end when no return date is set yet.
     */
    @SuppressLint("SimpleDateFormat")
    private void setDateDeparture() {
        CalendarConstraints.Builder constraintsBuilder;
        MaterialDatePicker.Builder builder = MaterialDatePicker.Builder.datePicker();
        builder.setTitleText("Select Date");
        Calendar.getInstance();

        constraintsBuilder = new CalendarConstraints.Builder();
        Calendar filterDate = Util.dateStringToCalendar(businessTrip.getTanggalKegiatanStart(),
                "yyyy-MM-dd");
        // The zone's raw offset, which ignores daylight saving, is added to the parsed time. If
        // the calendar holds local midnight, for example in a UTC+7 zone, adding 7 hours gives
        // midnight UTC of the same day, the form the picker's bounds use.
        long offest = filterDate.getTimeZone().getRawOffset();
        long startDate = filterDate.getTimeInMillis() + offest;
        Calendar filterEndDate = Util.dateStringToCalendar(businessTrip.getTanggalPulang()!=null?
                        businessTrip.getTanggalPulang()
                        :businessTrip.getTanggalKegiatanEnd(),
                "yyyy-MM-dd");
        long offset2 = filterEndDate.getTimeZone().getRawOffset();
        long endDate = filterEndDate.getTimeInMillis() + offset2;
        CalendarConstraints.DateValidator dateValidatorMin = DateValidatorPointForward.from(startDate);
        CalendarConstraints.DateValidator dateValidatorMax = DateValidatorPointBackward.before(endDate);

        ArrayList<CalendarConstraints.DateValidator> listValidators =
                new ArrayList<>();
        listValidators.add(dateValidatorMin);
        listValidators.add(dateValidatorMax);

        // allOf accepts a day only when both validators pass, so the picker allows only days from
        // the start bound through the end bound.
        CalendarConstraints.DateValidator validators = CompositeDateValidator.allOf(listValidators);
        constraintsBuilder.setValidator(validators);
        builder.setCalendarConstraints(constraintsBuilder.build());
        MaterialDatePicker materialDatePicker = builder.build();
        materialDatePicker.addOnPositiveButtonClickListener(selection -> {
            // The picker returns a UTC-based millisecond value. The formatter is set to UTC so the
            // chosen day is printed as picked whatever the device zone. filterEndDate is only
            // reused here to hold the selection.
            filterEndDate.setTimeInMillis((Long) selection);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID"));
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String formattedDate = format.format(filterEndDate.getTime());
            String date = Util.transformDate(formattedDate, "yyyy-MM-dd","d/M/yy");
            businessTrip.setTanggalBerangkat(formattedDate);
            editDate.setText(date);
        });
        // The picker was just built, so this check never blocks the show.
        if (!materialDatePicker.isAdded()) {
            materialDatePicker.show(requireFragmentManager(), "DATE_PICKER");
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void setDateReturn() {
        CalendarConstraints.Builder constraintsBuilder;
        MaterialDatePicker.Builder builder = MaterialDatePicker.Builder.datePicker();
        builder.setTitleText("Select Date");
        Calendar.getInstance();

        constraintsBuilder = new CalendarConstraints.Builder();
        Calendar filterDate = Util.dateStringToCalendar(businessTrip.getTanggalBerangkat()!=null?
                                businessTrip.getTanggalBerangkat():businessTrip.getTanggalKegiatanStart(),
                "yyyy-MM-dd");
        long offest = filterDate.getTimeZone().getRawOffset();
        long startDate = filterDate.getTimeInMillis() + offest;
        Calendar filterEndDate = Util.dateStringToCalendar(businessTrip.getTanggalKegiatanEnd(), "yyyy-MM-dd");
        long offset2 = filterEndDate.getTimeZone().getRawOffset();
        long endDate = filterEndDate.getTimeInMillis() + offset2;
        CalendarConstraints.DateValidator dateValidatorMin = DateValidatorPointForward.from(startDate);
        CalendarConstraints.DateValidator dateValidatorMax = DateValidatorPointBackward.before(endDate);

        ArrayList<CalendarConstraints.DateValidator> listValidators =
                new ArrayList<>();
        listValidators.add(dateValidatorMin);
        listValidators.add(dateValidatorMax);

        CalendarConstraints.DateValidator validators = CompositeDateValidator.allOf(listValidators);
        constraintsBuilder.setValidator(validators);
        builder.setCalendarConstraints(constraintsBuilder.build());
        MaterialDatePicker materialDatePicker = builder.build();
        materialDatePicker.addOnPositiveButtonClickListener(selection -> {
            filterEndDate.setTimeInMillis((Long) selection);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID"));
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String formattedDate = format.format(filterEndDate.getTime());
            String date = Util.transformDate(formattedDate, "yyyy-MM-dd","d/M/yy");
            businessTrip.setTanggalPulang(formattedDate);
            editDateReturn.setText(date);
        });
        if (!materialDatePicker.isAdded()) {
            materialDatePicker.show(requireFragmentManager(), "DATE_PICKER");
        }
    }

    /**
     * Links a text field to its BusinessTrip setter by view id. Every change writes the trimmed
     * text at once, so the model always matches the field; a field whose id is not listed is
     * ignored.
     */
    private void textWatcherEditText(TextInputEditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (editText.getId() == R.id.edit_partner) {
                    businessTrip.setPergiBersama(charSequence.toString().trim());
                } else if (editText.getId() == id.co.gardetix.emhrmobile.R.id.edit_note) {
                    businessTrip.setNote(charSequence.toString().trim());
                } else if (editText.getId() == R.id.edit_from) {
                    businessTrip.setRuteDariBerangkat(charSequence.toString().trim());
                } else if (editText.getId() == R.id.edit_to) {
                    businessTrip.setRuteTujuanBerangkat(charSequence.toString().trim());
                } else if (editText.getId() == R.id.edit_from_return) {
                    businessTrip.setRuteDariPulang(charSequence.toString().trim());
                } else if (editText.getId() == R.id.edit_to_return) {
                    businessTrip.setRuteTujuanPulang(charSequence.toString().trim());
                } else if (editText.getId() == R.id.edit_airline) {
                    businessTrip.setNamaTransportasiBerangkat(charSequence.toString().trim());
                } else if (editText.getId() == R.id.edit_airline_return) {
                    businessTrip.setNamaTransportasiPulang(charSequence.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * params is the tag that the choose button set before opening the sheet. The name goes into
     * the model and into the field, and the field's watcher then writes the same name again. An
     * unknown tag changes nothing.
     */
    @Override
    public void onAirportsSelected(Airports airports, String params) {
        if (params.equalsIgnoreCase("trans_from")) {
            businessTrip.setRuteDariBerangkat(airports.getName());
            editFrom.setText(airports.getName());
        } else if (params.equalsIgnoreCase("trans_to")) {
            businessTrip.setRuteTujuanBerangkat(airports.getName());
            editTo.setText(airports.getName());
        } else if (params.equalsIgnoreCase("trans_from_return")) {
            businessTrip.setRuteDariPulang(airports.getName());
            editFromReturn.setText(airports.getName());
        } else if (params.equalsIgnoreCase("trans_to_return")) {
            businessTrip.setRuteTujuanPulang(airports.getName());
            editToReturn.setText(airports.getName());
        }
    }

    /**
     * The tag must be set before show so the selection lands in the right field; the isAdded check
     * keeps a second tap from showing the sheet twice.
     */
    @OnClick(R.id.ivChooseFrom)
    public void chooseFrom() {
        bottomSheetAirportsFragment.setParams("trans_from");
        if (!bottomSheetAirportsFragment.isAdded()) {
            bottomSheetAirportsFragment.show(requireActivity().getSupportFragmentManager(), bottomSheetAirportsFragment.getTag());
        }
    }

    @OnClick(R.id.ivChooseFromReturn)
    public void chooseFromReturn() {
        bottomSheetAirportsFragment.setParams("trans_from_return");
        if (!bottomSheetAirportsFragment.isAdded()) {
            bottomSheetAirportsFragment.show(requireActivity().getSupportFragmentManager(), bottomSheetAirportsFragment.getTag());
        }
    }

    @OnClick(id.co.gardetix.emhrmobile.R.id.ivChooseTo)
    public void chooseTo() {
        bottomSheetAirportsFragment.setParams("trans_to");
        if (!bottomSheetAirportsFragment.isAdded()) {
            bottomSheetAirportsFragment.show(requireActivity().getSupportFragmentManager(), bottomSheetAirportsFragment.getTag());
        }
    }

    @OnClick(id.co.gardetix.emhrmobile.R.id.ivChooseToReturn)
    public void chooseToReturn() {
        bottomSheetAirportsFragment.setParams("trans_to_return");
        if (!bottomSheetAirportsFragment.isAdded()) {
            bottomSheetAirportsFragment.show(requireActivity().getSupportFragmentManager(), bottomSheetAirportsFragment.getTag());
        }
    }

    /**
     * Order matters: the fields come back from the arguments and the views are bound before init,
     * because init reads both.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(id.co.gardetix.emhrmobile.R.layout.fragment_trip_business_trip, container, false);
        // Keeps this instance, and with it businessTrip and type, across configuration changes.
        setRetainInstance(true);
        // After a process restore they come back from the arguments instead.
        if (businessTrip == null && getArguments() != null) {
            businessTrip = (BusinessTrip) getArguments().getSerializable("business_trip");
            type = getArguments().getString("type");
        }
        ButterKnife.bind(this, v);
        init();
        return v;
    }

    /**
     * Status 1 means approve in the request that approveBusinessTrip builds.
     */
    @OnClick(R.id.btn_approve)
    public void approve() {
        approveBusinessTrip(1);
    }

    /**
     * Status 0 means reject.
     */
    @OnClick(R.id.btn_reject)
    public void reject() {
        approveBusinessTrip(0);
    }

    /**
     * Can be replaced by onAttach when the host activity implements the callback.
     */
    public void setCallback(BusinessTripFormCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A fragment restored or retained by the system reports to the activity it is attached to
        // now, not to the one that called setCallback.
        if (context instanceof BusinessTripFormCallback) callback = (BusinessTripFormCallback) context;
    }

    @Override
    public void onGetTextNote(String text) {

    }

    /**
     * Brings the saved approver note back, for example after returning from another screen. This
     * happens only in approval mode, and a null or empty saved value is not restored.
     */
    @Override
    public void onResume() {
        super.onResume();
        String noteText = Hawk.get("note_value");
        if (!TextUtils.isEmpty(noteText)){
            if (type!=null && type.equals("approval")){
                editNoted.setText(noteText);
            }

        }
    }
}
