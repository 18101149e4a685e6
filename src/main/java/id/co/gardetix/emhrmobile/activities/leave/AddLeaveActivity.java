/*
 * Screen for filling in and submitting a new leave request. On creation it injects the service,
 * builds a LeaveViewModel, requests the "create" parameters and, when they arrive, fills the
 * leave-type dropdown. Each later input (type, calendar dates from a bottom sheet, half-day
 * choice, quota fields, purpose, arrival and leaving times, backup person, image or PDF
 * attachment) is written into one shared EmployeeLeave object and followed by checkForm, which
 * enables the submit button only when the required fields are set. Submitting expands the chosen
 * dates into LeaveDate entries, asks for confirmation and hands the request to the view model,
 * whose result observers close the screen with a result code and a message. Camera and gallery
 * images are compressed before being attached, and an image attachment is deleted from disk when
 * it is replaced or removed and when the activity is destroyed.
 */
package id.co.gardetix.emhrmobile.activities.leave;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetBackupPersonFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetLeaveCalendarFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetLeaveHistoryFragment;
import id.co.gardetix.emhrmobile.models.EmployeeLeave;
import id.co.gardetix.emhrmobile.models.EventDate;
import id.co.gardetix.emhrmobile.models.Leave;
import id.co.gardetix.emhrmobile.models.LeaveDate;
import id.co.gardetix.emhrmobile.models.LeaveParamData;
import id.co.gardetix.emhrmobile.models.LeaveParamsResponse;
import id.co.gardetix.emhrmobile.models.User;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.PathUtils;
import id.co.gardetix.emhrmobile.utils.PermissionUtils;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.LeaveViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the callback for the calendar sheet (onSave) and the backup-person sheet
 * (onUserSelected); init passes this activity to each sheet as its callback.
 */
public class AddLeaveActivity extends BaseActivity
        implements BottomSheetLeaveCalendarFragment.LeaveCalendarCallback, BottomSheetBackupPersonFragment.BackupPersonCallback {

    /**
     * Created in init through ViewModelFactory with the injected service; the observers registered
     * in observableChanges drive the loading UI and the screen's result.
     */
    private LeaveViewModel leaveViewModel;
    /**
     * Filled by getDeps().inject(this) in init, which runs before the ViewModelFactory that needs
     * it is built.
     */
    @Inject
    Service service;

    /**
     * The request being built. It is created once in init, changed by every watcher, callback and
     * picker, and sent unchanged by submit. deleteFile and setFile check it for null because it
     * does not exist before init runs.
     */
    EmployeeLeave leave;
    /**
     * Parameters from the "create" response: leave types and event dates. It stays null until
     * successParamsLeaveResponse runs; until then getLeaveDate returns null and the calendar sheet
     * receives null.
     */
    LeaveParamData paramData;
    /**
     * Leave type last picked from the dropdown. It is assigned together with the request's
     * jenisCutiId, which is why checkForm can read it once that id is known to be set.
     */
    Leave selectedLeaveType = null;
    /**
     * userId comes from Hawk "user_id"; jenisCutiId copies the id of the picked type and is passed
     * to the history sheet.
     */
    Integer userId, jenisCutiId;
    /**
     * Path the camera app writes the photo to. It is saved in onSaveInstanceState and restored in
     * onCreate, so onActivityResult can still find the photo if the activity was recreated while
     * the camera was open.
     */
    String photoFile;
    /**
     * Source file last read by onActivityResult for a camera or gallery result, before
     * compression.
     */
    File imgFile;

    /**
     * OTHER UI
     */
    @BindView(R.id.progress_circular)
    ProgressBar progressBar;
    /**
     * A new dialog is created each time loading starts and is dismissed when loading ends.
     */
    ProgressDialog progressdialog;
    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;

    /**
     * ATTRIBUTE UI
     */
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_position)
    TextView txtPosition;

    @BindView(R.id.layout_leave_name)
    TextInputLayout layoutLeaveName;
    @BindView(R.id.layout_leave_date)
    TextInputLayout layoutLeaveDate;
    @BindView(R.id.layout_leave_purpose)
    TextInputLayout layoutLeavePurpose;

    @BindView(R.id.tv_file)
    TextView tvFile;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.layout_backup_person)
    TextInputLayout layoutBackupPerson;
    @BindView(R.id.layout_leave_quota)
    View layoutLeaveQuota;

    // PICK IMAGE
    private static final int REQUEST_CAMERA = 99;
    /**
     * Request codes that onActivityResult matches to send each result to the camera, gallery or
     * PDF branch.
     */
    private static final int REQUEST_GALLERY_PHOTO = 98;
    private static final int REQUEST_PDF = 100;
    // END PICK IMAGE

    /**
     * FORM UI
     */
    @BindView(R.id.edit_leave_name)
    AutoCompleteTextView editLeaveName;
    @BindView(R.id.edit_leave_type)
    TextInputEditText editLeaveType;
    @BindView(R.id.edit_leave_date)
    TextInputEditText editLeaveDate;
    @BindView(R.id.edit_leave_quota)
    TextInputEditText editLeaveQuota;
    @BindView(R.id.edit_leave_taken)
    TextInputEditText editLeaveTaken;
    @BindView(R.id.edit_leave_balance)
    TextInputEditText editLeaveBalance;
    @BindView(R.id.edit_leave_days)
    TextInputEditText editLeaveDays;
    @BindView(R.id.edit_leave_purpose)
    TextInputEditText editLeavePurpose;
    @BindView(R.id.edit_coming_time)
    TextInputEditText editComingTime;
    @BindView(R.id.edit_leaving_time)
    TextInputEditText editLeavingTime;
    @BindView(R.id.edit_backup_person)
    TextInputEditText editBackupPerson;
    @BindView(R.id.edit_backup_position)
    TextInputEditText editBackupPosition;
    @BindView(R.id.edit_backup_phone_num)
    TextInputEditText editBackupPhoneNum;
    @BindView(R.id.edit_backup_email)
    TextInputEditText editBackupEmail;

    @BindView(R.id.layout_leave_detail)
    View layoutLeaveDetail;
    @BindView(R.id.layout_permit_detail)
    View layoutPermitDetail;
    @BindView(R.id.layout_leave_taken)
    View layoutLeaveTaken;
    @BindView(R.id.layout_leave_balance)
    View layoutLeaveBalance;

    @BindView(R.id.layout_form_container)
    View layoutFormContainer;

    @BindView(R.id.btn_delete_attachment)
    ImageButton btnDeleteAttachment;
    @BindView(R.id.layout_choose_file)
    View layoutChooseFile;
    @BindView(R.id.layout_attachment)
    View layoutAttachment;
    @BindView(R.id.img_attachment)
    ImageView imgAttachment;
    @BindView(R.id.layout_file)
    View layoutFile;
    @BindView(R.id.pdf_attachment)
    TextView pdfAttachment;
    @BindView(R.id.pick_image_view)
    View pickImageView;
    @BindView(R.id.pick_pdf_view)
    View pickPdfView;
    @BindView(R.id.btn_submit)
    MaterialButton btnSubmit;

    // RADIO BUTTON HALF DAY
    @BindView(R.id.select_full_day)
    RadioButton radioFullDay;
    @BindView(R.id.radio_group_half_day)
    RadioGroup radioGroupHalfDay;

    // TEXT VIEW LEAVE DURATION
    @BindView(R.id.tv_leave_duration)
    TextView textLeaveDuration;

    /**
     * Rebuilt on every tap of the date field so that it gets the current selectedDates and
     * paramData.
     */
    BottomSheetLeaveCalendarFragment bottomSheetLeaveCalendar;
    /**
     * Created once in init and reused by showHistory.
     */
    BottomSheetLeaveHistoryFragment bottomSheetLeaveHistory;
    /**
     * Created once in init with this activity as callback and reused on every tap.
     */
    BottomSheetBackupPersonFragment bottomSheetBackupPerson;

    /**
     * Chosen days in the order the calendar returned them; onSave takes the first entry as start
     * and the last as end. The half-day handler overwrites the last entry with the first, so the
     * range that submit uses shrinks to a single day.
     */
    List<Calendar> selectedDates;

    /**
     * True while the half-day radio is checked. It changes how onSave computes the end date and
     * total, and how submit expands the dates.
     */
    Boolean halfDay = false;
    /**
     * Start and end of the chosen range as d/M/yy text for the date field; both are set in onSave.
     */
    String startDateTxt = null;
    String endDateTxt = null;

    /**
     * VALIDATE
     * Check Setiap input sudah di isi atau belum.
     */
    private void checkForm() {
        // Padding is read before setBackground because setting a drawable background can replace a
        // view's padding with the drawable's own; it is restored afterwards.
        final int top = layoutFormContainer.getPaddingTop();
        final int bottom = layoutFormContainer.getPaddingBottom();
        final int left = layoutFormContainer.getPaddingLeft();
        final int right = layoutFormContainer.getPaddingRight();
        // The required fields are type, start date, end date, purpose and backup person. The
        // attachment is required only when the chosen type asks for one. Quota, balance and time
        // fields are not checked.
        boolean isValid = true;
        if (leave.getJenisCutiId() == null) isValid = false;
        if (leave.getTanggalCutiStart() == null) isValid = false;
        if (leave.getTanggalCutiEnd() == null) isValid = false;
        if (leave.getKeperluan() == null) isValid = false;
        if (leave.getBackupUserId() == null) isValid = false;
        // selectedLeaveType is read only after the earlier checks pass. A non-null jenisCutiId
        // means a type was picked, so it is not null here.
        if (isValid && selectedLeaveType.requiresAttachment())
            if (leave.getAttachmentFile() == null) isValid = false;

        // A valid form gets the primary outline and an enabled submit button; an invalid form gets
        // the plain outline and a disabled button.
        int backgroundLine = isValid ? R.drawable.item_rounded_line_primary : R.drawable.item_rounded_line;
        layoutFormContainer.setBackground(ContextCompat.getDrawable(this, backgroundLine));
        layoutFormContainer.setPadding(left, top, right, bottom);
        btnSubmit.setEnabled(isValid);
        if (isValid) {
            btnSubmit.setTextColor(ContextCompat.getColor(this, R.color.color_white_text));
        }
    }

    /**
     * Removes the current attachment. Only a file of type "image" is deleted from disk; a PDF is
     * only detached. setAttachmentView then redraws the section and rechecks the form.
     */
    private void deleteFile() {
        if (leave != null) {
            if (leave.getAttachmentFile() != null && leave.getAttachmentFile().exists()) {
                if (leave.getAttachmentType().equals("image")) leave.getAttachmentFile().delete();
            }
            leave.setAttachmentType(null);
            leave.setAttachmentFile(null);
            setAttachmentView();
        }
    }

    /**
     * Classifies one day of the submitted range by comparing yyyy-MM-dd strings. A day the user
     * picked gives a LeaveDate of type 1 with no description. Otherwise a matching event date
     * gives that event's type and description. Otherwise it returns null, and submit skips the
     * day. Picked days are checked first, so a picked day that is also an event stays type 1.
     */
    private LeaveDate getLeaveDate(Calendar calendar) {
        if (paramData == null || paramData.getEventDates() == null || selectedDates == null) {
            return null;
        }

        String rangeDate = Util.calendarToDateString(calendar, "yyyy-MM-dd");
        List<EventDate> eventDates = paramData.getEventDates();
        // This is the same list as the field; the local variable shadows it.
        List<Calendar> selectedDates = getSelectedDates();
        for (Calendar chosenDate : selectedDates) {
            String selectedDate = Util.calendarToDateString(chosenDate, "yyyy-MM-dd");
            if (selectedDate.equals(rangeDate))
                return new LeaveDate(rangeDate, 1, null);
        }

        for (EventDate date : eventDates) {
            if (date.getDate().equals(rangeDate)) {
                return new LeaveDate(rangeDate, date.getType(), date.getDescription());
            }
        }

        return null;
    }

    private List<Calendar> getSelectedDates() {
        return this.selectedDates;
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        // Views must be bound before anything below touches them, and injection must happen before
        // the factory uses service.
        ButterKnife.bind(this);
        getDeps().inject(this);
        requestConfirmOnBack = true;

        leaveViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(LeaveViewModel.class);
        // Observers are registered before the params request starts.
        observableChanges();
        leaveViewModel.getLeaveParams(token, "create");

        txtToolbarTitle.setText("Add" + " " + MenuConfig.MENU_LEAVE_NAME);

        // Profile values are read from Hawk storage. Employee id and division are optional: with
        // both set the header shows "<id> - <name>" and "<position> - <division>", and without
        // them only the name or the position.
        String employeeNumber = Hawk.get("employee_id");
        String name = Hawk.get("name");
        String position = Hawk.get("position");
        String divisionName = Hawk.get("division");
        userId = Hawk.get("user_id");

        // The labels of the required fields get a required marker through
        // Util.modifyTextWithRequiredSymbol.
        tvFile.setText(Util.modifyTextWithRequiredSymbol((String) tvFile.getText()));
        layoutLeaveName.setHint(Util.modifyTextWithRequiredSymbol((String) layoutLeaveName.getHint()));
        layoutLeaveDate.setHint(Util.modifyTextWithRequiredSymbol((String) layoutLeaveDate.getHint()));
        layoutLeavePurpose.setHint(Util.modifyTextWithRequiredSymbol((String) layoutLeavePurpose.getHint()));
        layoutBackupPerson.setHint(Util.modifyTextWithRequiredSymbol((String) layoutBackupPerson.getHint()));

        String empNum = employeeNumber != null ? employeeNumber + " - " + name : name;
        String titlePos = divisionName != null ? position + " - " + divisionName : position;

        txtName.setText(empNum);
        txtPosition.setText(titlePos);

        // An empty request and an empty selection, so the checkForm call at the end of init starts
        // with submit disabled.
        leave = new EmployeeLeave();
        selectedDates = new ArrayList<>();

        editLeavePurpose.setLines(2);
        Util.setMaxLengthEditText(editLeavePurpose);
        scrollEditText(editLeavePurpose);

        // A new calendar sheet is built per tap so it receives the current selection and params;
        // its onSave reports back to this activity.
        editLeaveDate.setOnClickListener(view -> {
            bottomSheetLeaveCalendar = new BottomSheetLeaveCalendarFragment();
            bottomSheetLeaveCalendar.setCancelable(false);
            bottomSheetLeaveCalendar.setCallback(this);
            bottomSheetLeaveCalendar.setSelectedDates(selectedDates);
            bottomSheetLeaveCalendar.setParamData(paramData);
            if (!bottomSheetLeaveCalendar.isAdded()) {
                bottomSheetLeaveCalendar.show(getSupportFragmentManager(), bottomSheetLeaveCalendar.getTag());
            }
        });

        // The quota, taken and balance watchers copy those fields into the request's temp values,
        // storing null for an empty field. Clearing these fields on a type change therefore nulls
        // the temp values too.
        editLeaveQuota.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals("")) leave.setTempKuota(null);
                else leave.setTempKuota(s.toString());

                checkForm();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        editLeaveTaken.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals("")) leave.setTempCutiTerpakai(null);
                else leave.setTempCutiTerpakai(s.toString().trim());

                checkForm();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        editLeaveBalance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals("")) leave.setTempSisaCuti(null);
                else leave.setTempSisaCuti(s.toString());

                checkForm();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Purpose is stored trimmed. Text made only of whitespace is stored as null, so checkForm
        // treats the purpose as missing.
        editLeavePurpose.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().isEmpty()) leave.setKeperluan(null);
                else leave.setKeperluan(s.toString().trim());

                checkForm();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs the length check after each edit; it pairs with the max length set earlier
                // in init.
                Util.validationLengthEditText(editLeavePurpose);
            }
        });

        // Text that the time picker writes is copied into the request as the late arrival time;
        // empty text gives null.
        editComingTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals("")) leave.setJamDatangTerlambat(null);
                else leave.setJamDatangTerlambat(s.toString().trim());

                checkForm();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Same as the arrival watcher, for the early leaving time.
        editLeavingTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals("")) leave.setJamPulangCepat(null);
                else leave.setJamPulangCepat(s.toString().trim());

                checkForm();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The picker opens at the stored time, or at 00:00 when none is stored; the tag tells
        // setTimePickerListener which field to fill.
        editComingTime.setOnClickListener(view -> prepareTimePicker(leave.getJamDatangTerlambat(), "TIME_PICKER_COMING"));
        editLeavingTime.setOnClickListener(view -> prepareTimePicker(leave.getJamPulangCepat(), "TIME_PICKER_LEAVING"));

        // Built once and reused; a tap shows it only when it is not already added.
        bottomSheetBackupPerson = new BottomSheetBackupPersonFragment();
        bottomSheetBackupPerson.setCallback(this);

        editBackupPerson.setOnClickListener(view -> {
            if (!bottomSheetBackupPerson.isAdded()) {
                bottomSheetBackupPerson.show(getSupportFragmentManager(), bottomSheetBackupPerson.getTag());
            }
        });

        bottomSheetLeaveHistory = new BottomSheetLeaveHistoryFragment();

        // Lets the user choose camera or gallery; each of these checks permission before it
        // starts.
        pickImageView.setOnClickListener(v -> {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Choose Photo / Image")
                    .setPositiveButton("Camera", (dialog, which) -> takePicture())
                    .setNegativeButton("Gallery", (dialog, which) -> pickGallery())
                    .create().show();
        });

        pickPdfView.setOnClickListener(v -> pickPdf());

        btnDeleteAttachment.setOnClickListener(view -> deleteFile());

        // Opens the full-size view with the File as an extra. Nothing happens for a PDF or when
        // there is no attachment. The null check comes first because the type is null whenever
        // there is no file.
        imgAttachment.setOnClickListener(view -> {
            if (leave.getAttachmentFile() != null && leave.getAttachmentType().equals("image")) {
                Intent intent = new Intent(this, ImageDetailActivity.class);
                intent.putExtra("imgUrlDetailFile", leave.getAttachmentFile());
                startActivity(intent);
            }
        });

        // Opens the attached PDF through a URI built by Util.
        pdfAttachment.setOnClickListener(view -> {
            if (leave.getAttachmentFile() != null && leave.getAttachmentType().equals("pdf")) {
                Uri pdfUri = Util.getPdfUri(this, leave.getAttachmentFile());
                Util.openPdf(getApplicationContext(), pdfUri);
            }
        });

        // Sets the initial disabled submit state, then lets Util adjust the disabled items inside
        // the form.
        checkForm();
        Util.checkDisabledItem(getApplicationContext(), (ViewGroup) layoutFormContainer);
    }

    private void observableChanges() {
        // Shows a progress dialog while the params request loads and dismisses it when loading
        // ends.
        leaveViewModel.isLoading.observe(this, isLoading -> {
            if (isLoading) {
                progressdialog = new ProgressDialog(this);
                progressdialog.setMessage("Loading");
                progressdialog.show();
            } else {
                if (progressBar == null) {
                    return;
                }
                if (progressdialog != null) progressdialog.dismiss();
            }
        });

        // The params response fills the leave-type dropdown.
        leaveViewModel.leaveParams.observe(this, this::successParamsLeaveResponse);
        // If params fail to load, the screen closes with RESULT_CANCELED and the error text in the
        // "message" extra.
        leaveViewModel.errorMessage.observe(this, response -> {
            Intent intent = new Intent();
            setResult(Activity.RESULT_CANCELED,intent);
            intent.putExtra("message",response.getMessage());
            finish();
        });

        // While the add request runs, the progress bar replaces the submit button, so the button
        // cannot be tapped again.
        leaveViewModel.isLoadingAdd.observe(this, isLoading -> {
            if (isLoading) {
                btnSubmit.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                btnSubmit.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });

        // A successful add closes the screen with RESULT_OK and the server message in the
        // "message" extra.
        leaveViewModel.leaveAdd.observe(this, response -> {
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK,intent);
            intent.putExtra("message",response.getMessage());
            finish();
        });
        // An error while adding only shows a toast; the form stays open for another try.
        leaveViewModel.errorMessageLeave.observe(this, response -> Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_leave);
        // init runs before the saved photo path is restored; init does not read photoFile.
        init();
        if (savedInstanceState != null)
            photoFile = savedInstanceState.getString("photoFile");

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target path across recreation.
        outState.putString("photoFile", photoFile);
    }

    @SuppressLint("IntentReset")
    private void pickGallery() {
        // Opens the gallery only when checkPermission passes.
        if (checkPermission()) {
            Util.pickGallery(AddLeaveActivity.this, REQUEST_GALLERY_PHOTO);
        }
    }

    private void pickPdf() {
        // On Android 13 (TIRAMISU) and later the PDF chooser opens without calling
        // checkPermission; on older versions that check must pass first. ACTION_GET_CONTENT with
        // the PDF MIME type lets the user pick from any content provider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || checkPermission()) {
            Intent intent = new Intent();
            intent.setType("application/pdf");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select PDF"), REQUEST_PDF);
        }
    }

    private void prepareTimePicker(String time, String tag) {
        // The stored HH:mm text is turned into minutes since midnight and split into hour and
        // minute; for example, 510 minutes gives hour 8 and minute 30. A null or empty time starts
        // at 0:00.
        int minutes = time != null && !"".equals(time) ? Util.hhmmToMinutes(time) : 0;
        final MaterialTimePicker timePicker = new MaterialTimePicker.Builder().setTimeFormat(TimeFormat.CLOCK_24H).setHour(minutes / 60).setMinute(minutes % 60).build();

        // The listener is attached before show, so confirming writes back to the field named by
        // the tag.
        setTimePickerListener(timePicker);

        if (!timePicker.isAdded()) {
            timePicker.show(getSupportFragmentManager(), tag);
        }
    }

    private void setAttachmentView() {
        // The preview appears only when the file still exists on disk: an image is loaded into the
        // ImageView with Picasso, and a PDF shows its file name. Otherwise the file chooser is
        // shown again and the preview is cleared. Both paths end in checkForm because the
        // attachment can be required.
        if (leave.getAttachmentFile() != null && leave.getAttachmentFile().exists()) {
            layoutChooseFile.setVisibility(View.GONE);
            layoutAttachment.setVisibility(View.VISIBLE);
            if (leave.getAttachmentType().equals("image")) {
                imgAttachment.setVisibility(View.VISIBLE);
                pdfAttachment.setVisibility(View.GONE);
                Picasso.get().load(leave.getAttachmentFile()).into(imgAttachment);
            } else if (leave.getAttachmentType().equals("pdf")) {
                imgAttachment.setVisibility(View.GONE);
                pdfAttachment.setVisibility(View.VISIBLE);
                pdfAttachment.setText(leave.getAttachmentFile().getName());
            }
        } else {
            layoutChooseFile.setVisibility(View.VISIBLE);
            layoutAttachment.setVisibility(View.GONE);
            imgAttachment.setImageResource(0);
            imgAttachment.setVisibility(View.GONE);
            pdfAttachment.setVisibility(View.GONE);
        }

        checkForm();
    }

    private void setPdfFile(String path) {
        // A blank path, a file missing from disk, or a file over 1,048,576 bytes (1 MiB) is
        // rejected with a toast; only a file that passes all three checks is attached as "pdf".
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(AddLeaveActivity.this, "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show();
            return;
        }

        File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(AddLeaveActivity.this, "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show();
            return;
        }

        if (file.length() > 1048576) {
            Toast.makeText(AddLeaveActivity.this, "The file size should not be more than 1MB!", Toast.LENGTH_SHORT).show();
            return;
        }

        setFile(file, "pdf");
    }

    @SuppressLint("SetTextI18n")
    private void successParamsLeaveResponse(LeaveParamsResponse response) {
        // The dropdown lists each type's description in list order. The clicked position indexes
        // the same leaveType list, which is how the click handler finds the chosen type.
        paramData = response.getData();
        List<Leave> leaveType = paramData.getLeaveType();
        List<String> leaveNameList = new ArrayList<>();
        for (Leave leave : leaveType) {
            leaveNameList.add(leave.getDescription());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter(this, R.layout.dropdown_menu_popup_item, leaveNameList);
        editLeaveName.setAdapter(adapter);
        // With no input type and no focus, the field can only be picked from, not typed into.
        editLeaveName.setInputType(InputType.TYPE_NULL);
        editLeaveName.setFocusable(false);
        editLeaveName.setOnItemClickListener((adapterView, view, position, l) -> {

            // Picking the type that is already selected (same id by Util.compare) does nothing, so
            // the data already entered is kept.
            if (selectedLeaveType == null || !Util.compare(selectedLeaveType.getId(), leaveType.get(position).getId())) {
                selectedLeaveType = leaveType.get(position);
                jenisCutiId = selectedLeaveType.getId();

                // Clearing these fields fires their watchers, which reset the matching temp and
                // time values in the request to null and recheck the form.
                editLeaveQuota.setText(null);
                editLeaveBalance.setText(null);
                editLeaveTaken.setText(null);
                editComingTime.setText(null);
                editLeavingTime.setText(null);

                // All type-specific sections are hidden first; the branches below show only the
                // ones the new type needs.
                layoutLeaveDetail.setVisibility(View.GONE);
                layoutPermitDetail.setVisibility(View.GONE);

                layoutFile.setVisibility(View.GONE);
                layoutChooseFile.setVisibility(View.GONE);
                layoutAttachment.setVisibility(View.GONE);

                // GONE RADIO GROUP IF LEAVE NAME CHANGED
                radioGroupHalfDay.setVisibility(View.GONE);

                // GONE TEXT VIEW LEAVE DURATION
                textLeaveDuration.setVisibility(View.GONE);

                // Drops the attachment from the previous type, deleting it from disk if it is an
                // image.
                deleteFile();

                leave.setJenisCutiId(selectedLeaveType.getId());
                editLeaveType.setText(selectedLeaveType.getJenisCuti());

                // The sections depend on the exact jenisCuti text. Annual Leave and Leave show the
                // quota section; Permit and Attendance show the permit section with the time
                // fields; Special Leave and Unpaid Leave show the leave section without quota and
                // balance. Any other text shows none of these sections.
                if (selectedLeaveType.getJenisCuti().equals("Annual Leave") || selectedLeaveType.getJenisCuti().equals("Leave")) {
                    // CHECK HALF DAY IS ALLOWED
                    if (selectedLeaveType.getJenisCuti().equals("Annual Leave") && selectedLeaveType.getAllowHalfday()) {
                        // CHECK RADIO FULL DAY
                        radioFullDay.setChecked(true);
                        // VISIBLE RADIO GROUP
                        radioGroupHalfDay.setVisibility(View.VISIBLE);

                        // VISIBLE TXT LEAVE DURATION
                        textLeaveDuration.setVisibility(View.VISIBLE);

                        // Set each time an Annual Leave type that allows half day is picked,
                        // replacing the previous listener; full day is checked before the listener
                        // is attached.
                        radioGroupHalfDay.setOnCheckedChangeListener((radioGroup, i) -> {
                            String tempLeaveDateStart = leave.getTanggalCutiStart();
                            String tempLeaveDateEnd = leave.getTanggalCutiEnd();

                            // Periksa apakah nilai tempLeaveDateStart dan tempLeaveDateEnd tidak kosong
                            if (!TextUtils.isEmpty(tempLeaveDateStart) && !TextUtils.isEmpty(tempLeaveDateEnd)) {
                                // Set nilai tanggal cuti awal dan tanggal cuti akhir ke nilai sebelumnya
                                leave.setTanggalCutiStart(tempLeaveDateStart);
                                leave.setTanggalCutiEnd(tempLeaveDateEnd);
                            }
                            // If the user goes back to full day after half day, the days become 1,
                            // because the half-day branch has already shrunk the selection to its
                            // first day. Example: pick three days, then half day, then full day,
                            // and the result is one full day on the first date, not three.
                            switch (radioGroupHalfDay.getCheckedRadioButtonId()) {
                                case R.id.select_full_day:
                                    if (!TextUtils.isEmpty(tempLeaveDateStart) && !TextUtils.isEmpty(tempLeaveDateEnd)) {
                                        leave.setTanggalCutiStart(tempLeaveDateStart);
                                        leave.setTanggalCutiEnd(tempLeaveDateEnd);

                                        // Jika halfDay adalah true, ubah nilai dalam form menjadi 1
                                        if (halfDay) {
                                            editLeaveDays.setText("1");
                                            // Ganti objek terakhir dari daftar selectedDates dengan objek pertama
                                            if (selectedDates.size() > 1) {
                                                // Memastikan daftar selectedDates memiliki setidaknya 2 elemen
                                                selectedDates.set(selectedDates.size() - 1, selectedDates.get(0));
                                            }
                                        }

                                        leave.setTotalCuti(String.valueOf(1));
                                    }
                                    // Full day turns half day off for the screen, for the request
                                    // and for the params that the calendar sheet reads.
                                    halfDay = false;
                                    leave.setHalfday(false);
                                    paramData.setCheckHalfday(false);
                                    break;
                                // Half day keeps only the start date: the end is set to the start,
                                // days show 0.5, and the last selected entry is replaced by the
                                // first, so [d1, d2, d3] becomes [d1, d2, d1] and submit's range
                                // covers only d1. If no dates are chosen yet, only the flags
                                // change and onSave applies half day once dates arrive.
                                case R.id.select_half_day:
                                    halfDay = true;
                                    leave.setHalfday(true);
                                    paramData.setCheckHalfday(true);  // INPUT LEAVE DATE
                                    editLeaveDate.setText(startDateTxt);

                                    // Perubahan tanggal cuti
                                    if (!TextUtils.isEmpty(tempLeaveDateStart) && !TextUtils.isEmpty(tempLeaveDateEnd)) {
                                        leave.setTanggalCutiStart(tempLeaveDateStart);
                                        leave.setTanggalCutiEnd(tempLeaveDateStart);

                                        // INPUT DAYS
                                        editLeaveDays.setText("0.5");
                                        // Ganti objek terakhir dari daftar selectedDates dengan objek pertama
                                        if (selectedDates.size() > 1) {
                                            // Memastikan daftar selectedDates memiliki setidaknya 2 elemen
                                            selectedDates.set(selectedDates.size() - 1, selectedDates.get(0));
                                        }

                                        // INPUT TOTAL CUTI
                                        leave.setTotalCuti(String.valueOf(0.5));
                                    }
                                    break;
                            }
                        });
                    }
                    // The values set below pass through the quota watchers into the request's temp
                    // fields.
                    layoutLeaveDetail.setVisibility(View.VISIBLE);
                    layoutLeaveQuota.setVisibility(View.VISIBLE);
                    layoutLeaveBalance.setVisibility(View.VISIBLE);
                    editLeaveQuota.setText(selectedLeaveType.getKuotaCuti() + "");
                    // Balance and taken drop the decimal part when it is zero; for example, 5.0
                    // shows as "5" and 4.5 as "4.5".
                    float sisaCuti = selectedLeaveType.getKuotaSisa();

                    if (sisaCuti == Math.floor(sisaCuti)) {
                        editLeaveBalance.setText(String.valueOf((int) sisaCuti));
                    } else {
                        editLeaveBalance.setText(String.valueOf(sisaCuti));
                    }

                    float cutiTerpakai = selectedLeaveType.getKuotaTerpakai();

                    if (cutiTerpakai == Math.floor(cutiTerpakai)) {
                        editLeaveTaken.setText(String.valueOf((int) cutiTerpakai));
                    } else {
                        editLeaveTaken.setText(String.valueOf(cutiTerpakai));
                    }
                } else if (selectedLeaveType.getJenisCuti().equals("Permit") || selectedLeaveType.getJenisCuti().equals("Attendance")) {
                    // The permit section holds the arrival and leaving time fields.
                    layoutPermitDetail.setVisibility(View.VISIBLE);
                } else if (selectedLeaveType.getJenisCuti().equals("Special Leave") || selectedLeaveType.getJenisCuti().equals("Unpaid Leave")) {
                    // Special and unpaid leave show the leave section with the quota and balance
                    // rows hidden.
                    layoutLeaveDetail.setVisibility(View.VISIBLE);
                    layoutLeaveQuota.setVisibility(View.GONE);
                    layoutLeaveBalance.setVisibility(View.GONE);
                }

                // Switching leave type while half day is active drops back to a one-day full-day
                // total when both dates are set; half day is turned off, for the request and the
                // calendar, in either case.
                if (halfDay) {
                    String tempLeaveDateStart = leave.getTanggalCutiStart();
                    String tempLeaveDateEnd = leave.getTanggalCutiEnd();
                    if (!TextUtils.isEmpty(tempLeaveDateStart) && !TextUtils.isEmpty(tempLeaveDateEnd)) {
                        editLeaveDays.setText("1");
                        leave.setTotalCuti("1");
                    }

                    leave.setHalfday(null);
                    halfDay = false;
                    paramData.setCheckHalfday(false);
                }

                // The file section appears only for types that require an attachment; checkForm
                // then keeps submit disabled until a file is attached.
                if (selectedLeaveType.requiresAttachment()) {
                    layoutFile.setVisibility(View.VISIBLE);
                    layoutChooseFile.setVisibility(View.VISIBLE);
                }

                checkForm();
            }
        });
    }

    private void takePicture() {
        if (checkPermission()) {
            Toast.makeText(this, "Please take a photo!", Toast.LENGTH_SHORT).show();

            Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Log.d("Image : ", "Taking picture..");
            // Checks that a camera app exists before any file is created.
            if (pictureIntent.resolveActivity(getPackageManager()) != null) {
                photoFile = null;
                try {
                    // Creates a new image path and shares it through FileProvider, with the
                    // package name as authority, so the camera app can write the full-size photo
                    // there through EXTRA_OUTPUT.
                    photoFile = Util.createImageFile(this);
                    Uri photoURI =
                            FileProvider.getUriForFile(this, getPackageName(), new File(photoFile));

                    Log.d("Image Filename : ", photoFile);

                    if (photoFile != null) {
                        pictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 0);
                        pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        startActivityForResult(pictureIntent, REQUEST_CAMERA);
                    }

                } catch (Exception e) {

                    // If creating the file or URI fails, the error is only printed and the camera
                    // is not started.
                    e.printStackTrace();
                }

            } else {
                Log.e("Image taken: ", "error");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes any image attachment left on disk when the screen closes, including after a
        // successful submit.
        deleteFile();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // Uses photoFile, which is restored from saved state when needed; the compressed
                // result is attached, and the original capture is deleted afterwards.
                imgFile = new File(photoFile);
                setFile(Util.compressImage(this, imgFile, Util.COMPRESS_TYPE_LOW), "image");
                imgFile.delete();
            }

            if (requestCode == REQUEST_GALLERY_PHOTO && data != null) {
                Uri uri = data.getData();
                String path;
                // From Android 12 (S) the gallery item is copied into app storage and the copy's
                // path is used; older versions resolve the path with PathUtils.getPath. A null
                // path or a missing file ends with a toast and no change.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    path = PathUtils.copyFileToInternalStorage(this, uri, "image_file");
                } else {
                    path = PathUtils.getPath(this, uri);
                }

                if (path == null || !(imgFile = new File(path)).exists()) {
                    Toast.makeText(AddLeaveActivity.this, "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show();
                    return;
                }

                setFile(Util.compressImage(this, imgFile, Util.COMPRESS_TYPE_LOW), "image");
            }

            if (requestCode == REQUEST_PDF && data != null) {
                Uri uri = data.getData();
                String path;
                // PDFs are copied into app storage from Android 11 (R) on and resolved by path on
                // older versions; setPdfFile then runs the access and size checks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    path = PathUtils.copyFileToInternalStorage(this, uri, "cv_file");
                } else {
                    path = PathUtils.getPath(this, uri);
                }
                setPdfFile(path);
            }
        }
    }

    @Override
    public void onError(String message) {
        // ignore...
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 45 is handled. A grant shows a toast; a denial records a status for
        // the camera and both storage permissions through PermissionUtils.setShouldShowStatus.
        if (45 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("TAG", "Permission granted successfully");
                Toast.makeText(this, "Permission granted successfully", Toast.LENGTH_LONG).show();
            } else {
                PermissionUtils.setShouldShowStatus(this, Manifest.permission.CAMERA);
                PermissionUtils.setShouldShowStatus(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                PermissionUtils.setShouldShowStatus(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onSave(List<Calendar> selectedDates) {
        // The calendar sheet's list replaces the field, and its first and last entries become the
        // start and end.
        this.selectedDates = selectedDates;
        String leaveDateStart;
        String leaveDateEnd;

        // Example with three chosen days d1 to d3 and full day: total "3", dates d1 to d3, and the
        // field shows "d1 - d3" in d/M/yy. With half day: total 0.5 and end d1, so both texts are
        // equal and only d1 is shown.
        if (selectedDates != null && selectedDates.size() > 0) {
            leaveDateStart = Util.calendarToDateString(selectedDates.get(0), "yyyy-MM-dd");
            leaveDateEnd = Util.calendarToDateString(selectedDates.get(selectedDates.size() - 1), "yyyy-MM-dd");

            Calendar calendar = selectedDates.get(0);
            startDateTxt = Util.calendarToDateString(calendar, "d/M/yy");

            // END DATE TXT
            endDateTxt = Util.calendarToDateString(selectedDates.get(selectedDates.size() - 1), "d/M/yy");

            // HALF DAY
            if (halfDay) {
                // INPUT HALF DAY
                leave.setTotalCuti(String.valueOf(0.5));

                // GET NEW LEAVE DATE END
                leaveDateEnd = Util.calendarToDateString(selectedDates.get(0), "yyyy-MM-dd");

                // INPUT TEXT LEAVE DATE END FOR HALF DAY REQUEST
                endDateTxt = Util.calendarToDateString(selectedDates.get(0), "d/M/yy");

                // INPUT DAYS FOR HALF DAY TYPE
                editLeaveDays.setText("0.5");
            } else {
                // INPUT FULL DAY
                leave.setTotalCuti(String.valueOf(selectedDates.size()));

                // INPUT DAYS FOR FULL DAY TYPE
                editLeaveDays.setText(selectedDates.size() + "");
            }

            leave.setTanggalCutiStart(leaveDateStart);
            leave.setTanggalCutiEnd(leaveDateEnd);

            if (startDateTxt.equals(endDateTxt)) editLeaveDate.setText(startDateTxt);
            else editLeaveDate.setText(startDateTxt + " - " + endDateTxt);
        } else {
            // An empty selection clears the dates and the total and shows 0 days, which makes the
            // form invalid.
            editLeaveDate.setText(null);
            editLeaveDays.setText("0");
            leave.setTanggalCutiStart(null);
            leave.setTanggalCutiEnd(null);
            leave.setTotalCuti(null);
        }

        checkForm();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onUserSelected(User user) {
        // checkForm needs only the backup user's id; the other fields are for display.
        leave.setBackupUserId(user.getId());
        checkForm();
        editBackupPerson.setText(user.getNik() + " - " + user.getName());
        editBackupPosition.setText(user.getPositionFull());
        editBackupPhoneNum.setText(user.getTelepon());
        editBackupEmail.setText(user.getEmail());
    }

    public void setFile(File file, String type) {
        if (leave != null) {
            // Removes the old attachment first so that a replaced image does not stay on disk.
            deleteFile();
            leave.setAttachmentFile(file);
            leave.setAttachmentType(type);
            setAttachmentView();
        }
    }

    void setTimePickerListener(MaterialTimePicker timePicker) {
        timePicker.addOnPositiveButtonClickListener(view -> {
            MaterialTimePicker picker = timePicker;
            // The chosen time is turned into minutes and back into text through Util; for example,
            // 8:30 gives 510. The tag given to show picks the field, and that field's watcher
            // stores the text in the request.
            int totalMinutes = picker.getHour() * 60 + picker.getMinute();
            String formattedTime = Util.minutesToHHmm(totalMinutes);

            if (picker.getTag() != null) {
                if (picker.getTag().equals("TIME_PICKER_COMING")) {
                    editComingTime.setText(formattedTime);
                } else if (picker.getTag().equals("TIME_PICKER_LEAVING")) {
                    editLeavingTime.setText(formattedTime);
                }
            }
        });
    }

    public void showHistory(View view) {
        // Passes the current user and type to the history sheet; jenisCutiId is null until a type
        // is picked.
        bottomSheetLeaveHistory.setUserId(userId);
        bottomSheetLeaveHistory.setJenisCutiId(jenisCutiId);
        if (!bottomSheetLeaveHistory.isAdded()) {
            bottomSheetLeaveHistory.show(getSupportFragmentManager(), bottomSheetLeaveHistory.getTag());
        }
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        List<LeaveDate> leaveDates = new ArrayList<>();
        // checkForm enables this button only when start and end dates are set, which happens only
        // after a non-empty selection, so selectedDates has at least one entry here. The range
        // runs from the first to the last selected day; with half day only the first day is used.
        List<Calendar> dateRanges = Util.getDatesRange(selectedDates.get(0), selectedDates.get(selectedDates.size() - 1));
        List<Calendar> dateCuti = halfDay ? Util.getDatesRange(selectedDates.get(0), selectedDates.get(0)) : dateRanges;
        // Each day in the range goes through getLeaveDate; days that are neither picked nor event
        // dates are left out.
        for (Calendar calendar : dateCuti) {
            LeaveDate leaveDate = getLeaveDate(calendar);
            if (leaveDate != null) {
                leaveDates.add(leaveDate);
            }
        }

        // No dialog is shown if the activity is already finishing.
        if (isFinishing()) return;

        new DialogAlertImpl(this, new DialogAlertImpl.ActionDialogListener() {
            @Override
            public void onClickPositive() {
                // The request is sent only after confirmation; the view model's observers then
                // close the screen or show the error.
                leaveViewModel.addLeave(token, leave, leaveDates);
            }

            @Override
            public void onClickNegative() {
            }
        }).showMaterialDialog(getString(R.string.str_are_you_sure) + " leave?", "Submit", "Cancel");
    }
}
