/*
 * Shows a full-height bottom sheet form for creating a recruitment request, fills its dropdowns
 * from a params response handed in by the caller, and sends the result through a view model. The
 * caller must call setRecruitmentRequestParams, which puts an "Applicant" position at index 0,
 * before the view is created, and setCallback before a submit succeeds. onCreateView binds the
 * views and runs init, which injects the service, attaches observers, sets up the fields and
 * builds the dropdowns. Every text watcher, checkbox, date picker and dropdown handler writes into
 * one shared RecruitmentRequest and then calls checkForm to enable or disable the submit button.
 * submit checks two conditional fields and sends the request with the ticked recruitment types; a
 * successful response or a confirmed close removes the "Applicant" entry again and dismisses the
 * sheet.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputEditText;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.deps.DaggerDeps;
import id.co.gardetix.emhrmobile.fragments.RecruitmentRequestFragment;
import id.co.gardetix.emhrmobile.models.Branch;
import id.co.gardetix.emhrmobile.models.EmploymentType;
import id.co.gardetix.emhrmobile.models.Grade;
import id.co.gardetix.emhrmobile.models.Position;
import id.co.gardetix.emhrmobile.models.RecruitmentRequest;
import id.co.gardetix.emhrmobile.models.RecruitmentRequestParamsResponse;
import id.co.gardetix.emhrmobile.models.RecruitmentType;
import id.co.gardetix.emhrmobile.models.Requestor;
import id.co.gardetix.emhrmobile.models.SubGrade;
import id.co.gardetix.emhrmobile.network.NetworkModule;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl;
import id.co.gardetix.emhrmobile.utils.FirebaseTrackingManager;
import id.co.gardetix.emhrmobile.utils.FullBottomSheetDialogFragment;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.RecruitmentViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

public class BottomSheetAddRecruitmentRequest extends FullBottomSheetDialogFragment {

    /**
     * Filled by the Dagger graph built in init; used only to create the view model factory.
     */
    @Inject
    Service service;

    @BindView(R.id.txtToolbarTitle)
    TextView txtToolbarTitle;
    @BindView(R.id.view_request_number)
    LinearLayout viewRequestNumber;
    @BindView(R.id.viewRecruiter)
    LinearLayout viewRecruiters;
    @BindView(R.id.viewInterviewers)
    LinearLayout viewInterviewers;
    @BindView(R.id.viewBranch)
    LinearLayout viewBranch;
    @BindView(R.id.view_requestor)
    LinearLayout viewRequestor;
    @BindView(R.id.viewGrade)
    LinearLayout viewGrade;
    @BindView(R.id.viewSubGrade)
    LinearLayout viewSubGrade;
    @BindView(R.id.btnSubmit)
    RelativeLayout btnSubmit;
    @BindView(R.id.edit_request_number)
    TextInputEditText etRequestNumber;
    @BindView(R.id.edit_reason)
    TextInputEditText etReason;
    @BindView(R.id.edit_requetor)
    TextInputEditText etRequestor;
    @BindView(R.id.edit_headcount)
    TextInputEditText etHeadcount;
    @BindView(R.id.edit_expected_start_date)
    TextInputEditText etExpectedStartDate;
    @BindView(R.id.edit_employment_type)
    AutoCompleteTextView etEmploymentType;
    @BindView(R.id.edit_recruitment_type)
    AutoCompleteTextView etRecruitmentType;
    @BindView(R.id.edit_recruiter)
    TextInputEditText etRecruiter;
    @BindView(R.id.edit_interviewers)
    TextInputEditText etInterviewer;
    @BindView(R.id.edit_additional_information)
    TextInputEditText etAdditionalInformation;
    @BindView(R.id.edit_job_position_name)
    TextInputEditText etJobPositionName;
    @BindView(R.id.edit_job_description)
    TextInputEditText etJobDescription;
    @BindView(R.id.edit_job_requirements)
    TextInputEditText etJobRequirement;
    @BindView(R.id.edit_benefit)
    TextInputEditText etBenefit;
    @BindView(R.id.edit_branch)
    AutoCompleteTextView etBranch;
    @BindView(R.id.edit_select_position)
    AutoCompleteTextView etPosition;
    @BindView(R.id.edit_select_grade)
    AutoCompleteTextView etGrade;
    @BindView(R.id.edit_select_sub_grade)
    AutoCompleteTextView etSubGrade;
    @BindView(R.id.progress_circular2)
    ProgressBar progressBar;
    @BindView(R.id.tv_expected_start_date)
    TextView tvExpectedStartDate;
    @BindView(R.id.tv_headcount)
    TextView tvHeadcount;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_recruitment_type)
    TextView tvRecruitmentType;
    @BindView(R.id.tv_employment_type)
    TextView tvEmploymentType;
    @BindView(R.id.tv_branch)
    TextView tvBranch;
    @BindView(R.id.tv_select_position)
    TextView tvPosition;
    @BindView(R.id.tv_job_position_name)
    TextView tvJobPositionName;
    @BindView(R.id.tv_job_requirements)
    TextView tvJobRequirement;
    @BindView(R.id.tv_job_description)
    TextView tvJobDescription;
    @BindView(R.id.tv_benefit)
    TextView tvBenefit;
    @BindView(R.id.cbInternal)
    CheckBox cbInternal;
    @BindView(R.id.cbEksternal)
    CheckBox cbEksternal;
    @BindView(R.id.viewSalary)
    LinearLayout viewSalary;
    @BindView(R.id.mBtnStatus)
    MaterialButton mBtnStatus;
    @BindView(R.id.mBtnSubmit)
    MaterialButton mBtnSubmit;
    @BindView(R.id.edit_duration)
    TextInputEditText etDuration;
    @BindView(R.id.viewDuration)
    LinearLayout viewDuration;

    /**
     * Set by setCallback; the success observer calls onSubmit on it.
     */
    AddRecruitmentRequestCallback callback;
    private RecruitmentViewModel recruitmentViewModel;

    /**
     * The one request object all handlers write into; created in init and sent by submit.
     */
    private RecruitmentRequest recruitmentRequest;
    private List<Branch> branches = new ArrayList<>();
    private Integer branchId = null;
    private List<Position> positions = new ArrayList<>();
    private Integer positionId = null;
    private List<Grade> grades = new ArrayList<>();
    private Integer gradeId = null;
    private List<SubGrade> subGrades = new ArrayList<>();
    private Integer subGradeId = null;
    private List<EmploymentType> employmentTypes = new ArrayList<>();
    private Integer employmentTypeId = null;
    /**
     * Recruitment types from the params response, used only for the dropdown.
     */
    private List<RecruitmentType> recruitmentTypes;
    /**
     * The list sent with submit; it holds type and typeEksternal at most once each, and their ids
     * show which boxes are ticked (see checkForm).
     */
    private final List<RecruitmentType> recruitmentType = new ArrayList<>();
    private Integer recruitmentTypeId = null;
    /**
     * Dropdown name lists, created in init before successParamsResponse fills them; each keeps the
     * same order as its model list so a click index maps straight into the models.
     */
    private ArrayList<String> branchName;
    private ArrayList<String> positionName;
    private ArrayList<String> gradeName;
    private ArrayList<String> subGradeName;
    private ArrayList<String> recruitmentTypeName;
    private ArrayList<String> employmentTypeName;
    /**
     * Auth token read from Hawk in init and passed with the add call.
     */
    String token;
    Integer requestor_id;
    /**
     * Expected start date as yyyy-MM-dd; it starts as today but reaches the request only after the
     * user picks a day.
     */
    private String date;
    SimpleDateFormat formatter;
    private ArrayAdapter<String> gradeAdapter;
    private ArrayAdapter<String> subGradeAdapter;
    private Position positionModel;
    private SubGrade subGrade;
    private Grade grade;
    /**
     * Current tick state of each recruitment type checkbox.
     */
    private boolean isCheckInternal;
    private boolean isCheckEksternal;
    /**
     * Set once the matching type object has been added to recruitmentType, so a later tick does
     * not add it again.
     */
    private boolean isCheckInternalCheck;
    private boolean isCheckEksternalCheck;
    /**
     * Params set by the caller before the view exists; its position list carries the "Applicant"
     * entry at index 0 while the sheet is open.
     */
    RecruitmentRequestParamsResponse paramsResponse;
    /**
     * True while the job position name must be typed by hand, which is before any position is
     * picked and whenever the "Applicant" entry is picked.
     */
    private boolean isCheckApplicant = true;
    /**
     * True while an employment type other than id 1 is picked, making duration required in submit.
     */
    private boolean isCheckDuration;
    /**
     * The two type objects bound to the checkboxes; ticking gives them id 1 or 2, unticking sets
     * the id back to null.
     */
    RecruitmentType type = new RecruitmentType();
    RecruitmentType typeEksternal = new RecruitmentType();

    /**
     * Enables the submit button only when reason, branch, headcount, expected date, employment
     * type, job description, job requirement and benefit are all set and at least one recruitment
     * type box is ticked. Duration and job position name are not checked here; submit checks them.
     */
    private void checkForm() {
        // Each type object is appended the first time its box is ticked; unticking leaves it in
        // the list and only nulls its id, so the list holds zero, one or two entries whose ids
        // carry the current state.
        if (isCheckInternal && !isCheckInternalCheck) {
            recruitmentType.add(type);
            isCheckInternalCheck = true;
        }

        if (isCheckEksternal && !isCheckEksternalCheck) {
            recruitmentType.add(typeEksternal);
            isCheckEksternalCheck = true;
        }

        // recruit becomes 1 when any entry still has a non-null id. Example: tick internal, then
        // untick it; the list holds one entry with a null id, recruit stays 0 and the button stays
        // disabled.
        int recruit = 0;
        for (int i = 0; i<recruitmentType.size(); i++) {
            if (recruitmentType.get(i).getId() != null) {
                recruit = 1;
            }
        }

        boolean isCheckForm = !TextUtils.isEmpty(recruitmentRequest.getReason()) &&
                recruitmentRequest.getBranch() != null &&
                !TextUtils.isEmpty(recruitmentRequest.getHeadcount()) &&
                !TextUtils.isEmpty(recruitmentRequest.getExpectedDate()) &&
                recruitmentRequest.getEmploymentType() != null &&
                recruit != 0 &&
                !TextUtils.isEmpty(recruitmentRequest.getJobDesc()) &&
                !TextUtils.isEmpty(recruitmentRequest.getJobRequirement()) &&
                !TextUtils.isEmpty(recruitmentRequest.getBenefit());

        if (isCheckForm) {
            mBtnStatus.setEnabled(true);
        } else {
            mBtnStatus.setEnabled(false);
        }
    }

    /**
     * Clears error markers on the five multi-line fields; called when a position or grade fills
     * description, requirement or benefit text, so an earlier length error does not stay shown.
     */
    private void clearErrorMultiline() {
        etJobDescription.setError(null);
        etJobRequirement.setError(null);
        etBenefit.setError(null);
        etReason.setError(null);
        etAdditionalInformation.setError(null);
    }

    /**
     * Runs from onCreateView after binding and returns early without an attached activity. Order
     * matters: the service is injected before the view model factory uses it, observers are
     * attached before any submit, and the name lists are created before successParamsResponse
     * fills them.
     */
    @SuppressLint("SetTextI18n")
    private void init() {
        if (getActivity() == null) return;
        Hawk.init(getActivity()).build();
        File httpCacheDirectory = new File(getActivity().getCacheDir(), "responses");
        // Builds the dependency graph with a network module that caches in a "responses" folder
        // under the cache dir, then injects service into this fragment.
        DaggerDeps.builder()
                .networkModule(new NetworkModule(getActivity(), httpCacheDirectory))
                .build()
                .inject(this);

        token = Hawk.get("token");
        // The view model is scoped to this fragment, so its LiveData lives as long as the fragment
        // does.
        recruitmentViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(RecruitmentViewModel.class);
        observableChanges();

        // Setup view add
        setupViewAdd();

        // Each label gets Util's required-field mark; the casts need each label's text to be a
        // plain String. The marked labels cover the fields checkForm requires plus position and
        // job position name.
        tvReason.setText(Util.modifyTextWithRequiredSymbol((String) tvReason.getText()));
        tvRecruitmentType.setText(Util.modifyTextWithRequiredSymbol((String) tvRecruitmentType.getText()));
        tvJobRequirement.setText(Util.modifyTextWithRequiredSymbol((String) tvJobRequirement.getText()));
        tvBenefit.setText(Util.modifyTextWithRequiredSymbol((String) tvBenefit.getText()));
        tvBranch.setText(Util.modifyTextWithRequiredSymbol((String) tvBranch.getText()));
        tvEmploymentType.setText(Util.modifyTextWithRequiredSymbol((String) tvEmploymentType.getText()));
        tvExpectedStartDate.setText(Util.modifyTextWithRequiredSymbol((String) tvExpectedStartDate.getText()));
        tvHeadcount.setText(Util.modifyTextWithRequiredSymbol((String) tvHeadcount.getText()));
        tvJobDescription.setText(Util.modifyTextWithRequiredSymbol((String) tvJobDescription.getText()));
        tvJobPositionName.setText(Util.modifyTextWithRequiredSymbol((String) tvJobPositionName.getText()));
        tvPosition.setText(Util.modifyTextWithRequiredSymbol((String) tvPosition.getText()));


        // A fresh request is made each time init runs, and it replaces any earlier one the
        // handlers wrote into.
        recruitmentRequest = new RecruitmentRequest();
        // When Hawk's "is_career" flag is false or absent, the grade and sub-grade rows are
        // hidden.
        boolean isCareer = Hawk.get("is_career", false);
        if (!isCareer) {
            viewGrade.setVisibility(View.GONE);
            viewSubGrade.setVisibility(View.GONE);
        }
        // The requestor is the signed-in user id from Hawk; the requestor field only shows
        // "employee_id - name" and is disabled in setupViewAdd.
        requestor_id = Hawk.get("user_id");
        Requestor requestor = new Requestor();
        requestor.setId(requestor_id);
        recruitmentRequest.setRequestor(requestor);

        recruitmentRequest.setMinSalary(recruitmentRequest.getMinSalary());
        recruitmentRequest.setMaxSalary(recruitmentRequest.getMaxSalary());

        String employeeId = Hawk.get("employee_id");
        String employeeName = Hawk.get("name");
        etRequestor.setText(employeeId + " - " + employeeName);

        // Drop Down
        branchName = new ArrayList<>();
        positionName = new ArrayList<>();
        gradeName = new ArrayList<>();
        subGradeName = new ArrayList<>();
        recruitmentTypeName = new ArrayList<>();
        employmentTypeName = new ArrayList<>();

        // Uses the response stored by setRecruitmentRequestParams; if it is null the sheet shows
        // an error toast and closes.
        successParamsResponse(paramsResponse);
    }

    /**
     * Detaches this fragment's earlier observers before observing again, so running init more than
     * once does not stack handlers that would call onSubmit or dismiss twice.
     */
    private void observableChanges() {
        recruitmentViewModel.isLoadingAdd.removeObservers(this);
        recruitmentViewModel.recruitmentAdd.removeObservers(this);
        recruitmentViewModel.errorMessageAdd.removeObservers(this);
        // While the add call is loading, the submit button is replaced by the progress bar.
        recruitmentViewModel.isLoadingAdd.observe(this, isLoading -> {
            if (isLoading) {
                mBtnStatus.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                mBtnStatus.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });

        // On a successful add this logs a tracking event, removes index 0 of the caller's position
        // list (the "Applicant" entry from setRecruitmentRequestParams), passes the server message
        // to the callback, clears RecruitmentRequestFragment.isadded and dismisses.
        recruitmentViewModel.recruitmentAdd.observe(this, recruitmentRequestResponse -> {
            FirebaseTrackingManager firebaseTrackingManager = new FirebaseTrackingManager(getActivity(), new FirebaseTrackingManager.FirebaseTrackingListener() {
                @Override
                public void onFailedTracking() {
                    System.out.println("Tracking home failed");
                }

                @Override
                public void onSuccessTracking() {
                    System.out.println("Tracking home success");
                }

            });
            firebaseTrackingManager.trackingAction("splash_screen", "recruitment_event");

            if (paramsResponse.getData().getPosition() != null && paramsResponse.getData().getPosition().size() != 0) {
                paramsResponse.getData().getPosition().remove(0);
            }

            callback.onSubmit(recruitmentRequestResponse.getMessage());
            RecruitmentRequestFragment.isadded = false;
            dismiss();
        });

        // Errors only show a toast; the sheet stays open so the user can retry.
        recruitmentViewModel.errorMessageAdd.observe(this, response -> {
            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Used when the picked position has no grades: blanks the grade, sub-grade, description,
     * requirement and benefit fields, and clears position, salary range, grade and sub-grade on
     * the request. Blanking the multi-line fields fires their watchers, which store empty strings
     * and so disable submit until they are filled again.
     */
    private void setNullDataPosition() {
        etGrade.setText(null);
        etSubGrade.setText(null);
        etJobDescription.setText(null);
        etJobRequirement.setText(null);
        etBenefit.setText(null);
        if (recruitmentRequest != null) {
            if (recruitmentRequest.getJobPosition() == null) {
                recruitmentRequest.setJobPosition(null);
            }
            recruitmentRequest.setPosition(null);
            recruitmentRequest.setMinSalary(null);
            recruitmentRequest.setMaxSalary(null);
            recruitmentRequest.setGrade(null);
            recruitmentRequest.setSubgrade(null);
        }

    }

    /**
     * Puts the shared detail layout into add mode: it hides request number, recruiters,
     * interviewers and salary, keeps the requestor read-only, and adds scrolling, length limits
     * and text watchers. It also wires the two recruitment type checkboxes and the expected start
     * date picker.
     */
    @SuppressLint({"SetTextI18n", "SimpleDateFormat", "ClickableViewAccessibility"})
    private void setupViewAdd() {
        viewRequestNumber.setVisibility(View.GONE);
        etRequestNumber.setEnabled(true);
        etReason.setEnabled(true);
        etRequestor.setEnabled(false);
        etHeadcount.setEnabled(true);
        etExpectedStartDate.setEnabled(true);
        etEmploymentType.setEnabled(true);
        etRecruitmentType.setEnabled(true);
        etRecruiter.setEnabled(true);
        etInterviewer.setEnabled(true);
        etAdditionalInformation.setEnabled(true);
        etJobPositionName.setEnabled(true);
        etJobDescription.setEnabled(true);
        etJobRequirement.setEnabled(true);
        etBenefit.setEnabled(true);
        etDuration.setEnabled(true);

        // Dropdown fields take no typing, so a value can only come from the adapter lists set in
        // successParamsResponse; setText with filtering off clears them without opening the popup.
        etBranch.setInputType(InputType.TYPE_NULL);
        etBranch.setFocusable(false);
        etBranch.setText(null, false);
        etEmploymentType.setInputType(InputType.TYPE_NULL);
        etEmploymentType.setFocusable(false);
        etEmploymentType.setText(null, false);
        etRecruitmentType.setInputType(InputType.TYPE_NULL);
        etRecruitmentType.setFocusable(false);
        etRecruitmentType.setText(null, false);
        etPosition.setInputType(InputType.TYPE_NULL);
        etPosition.setFocusable(false);
        etPosition.setText(null, false);
        etGrade.setInputType(InputType.TYPE_NULL);
        etGrade.setFocusable(false);
        etGrade.setText(null, false);
        etSubGrade.setInputType(InputType.TYPE_NULL);
        etSubGrade.setText(null, false);

        // Add
        mBtnStatus.setText("SUBMIT");
        mBtnStatus.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_white_text));
        viewRecruiters.setVisibility(View.GONE);
        viewInterviewers.setVisibility(View.GONE);
        cbInternal.setEnabled(true);
        cbEksternal.setEnabled(true);

        viewSalary.setVisibility(View.GONE);
        // Submit starts disabled; only checkForm turns it on.
        mBtnStatus.setEnabled(false);

        Util.setMaxLengthEditText(etReason);
        Util.setMaxLengthEditText(etAdditionalInformation);

        scrollEditText(etReason);
        scrollEditText(etAdditionalInformation);
        scrollEditText(etJobDescription);
        scrollEditText(etJobRequirement);
        scrollEditText(etBenefit);

        // Each watched field writes its trimmed text into the request and rechecks the form;
        // textWatcherEditText maps each view id to its property.
        textWatcherEditText(etReason);
        textWatcherEditText(etHeadcount);
        textWatcherEditText(etJobDescription);
        textWatcherEditText(etJobRequirement);
        textWatcherEditText(etBenefit);
        textWatcherEditText(etDuration);
        textWatcherEditText(etAdditionalInformation);

        etReason.setLines(3);
        etAdditionalInformation.setLines(3);
        etJobDescription.setLines(5);
        etJobRequirement.setLines(5);
        etBenefit.setLines(5);

        // Ticking "internal" gives the shared type object id 1 and unticking sets it to null;
        // checkForm then adds the object to the submitted list if it is not there yet.
        cbInternal.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                isCheckInternal = true;
                type.setId(1);
            } else {
                isCheckInternal = false;
                type.setId(null);
            }
            checkForm();
        });

        // Works like the internal box, with id 2 on typeEksternal.
        cbEksternal.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                isCheckEksternal = true;
                typeEksternal.setId(2);
            } else {
                isCheckEksternal = false;
                typeEksternal.setId(null);
            }
            checkForm();
        });

        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
        builder.setTitleText("Select Date");

        // date starts as today in the device zone as yyyy-MM-dd, and the calendar parsed back from
        // it becomes the picker's first selection.
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Util.dateStringToCalendar(date = formatter.format(new Date()), "yyyy-MM-dd");
        // If the string cannot be parsed back, the date picker is never wired and tapping the date
        // field does nothing.
        if (calendar == null)
            return;
        try {
            // The picker works in UTC, so the zone's raw offset is added to local midnight.
            // Example: at UTC+7, local midnight is 17:00 UTC the day before; adding 7 hours gives
            // 00:00 UTC of the local day.
            int offset = calendar.getTimeZone().getRawOffset();
            CalendarConstraints.Builder calendarConstraints = new CalendarConstraints.Builder();

            builder.setSelection(calendar.getTimeInMillis() + offset);

            // A new picker is built from the shared builder on each tap, opening at the calendar's
            // current value, which a pick updates.
            etExpectedStartDate.setOnClickListener(view -> {
                calendarConstraints.setOpenAt(calendar.getTimeInMillis());

                builder.setCalendarConstraints(calendarConstraints.build());
                builder.setSelection(calendar.getTimeInMillis() + offset);
                MaterialDatePicker<Long> picker = builder.build();

                // The selection is UTC midnight of the picked day, so both formatters use UTC to
                // keep that day: date gets yyyy-MM-dd for the request, and the field shows
                // d/M/yyyy with no zero padding on day or month.
                picker.addOnPositiveButtonClickListener(selection -> {
                    calendar.setTimeInMillis(selection);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID"));
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    date = sdf.format(calendar.getTime());
                    SimpleDateFormat res = new SimpleDateFormat("d/M/yyyy", new Locale("id", "ID"));
                    res.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String date_ = res.format(calendar.getTime());
                    etExpectedStartDate.setText(date_);
                    recruitmentRequest.setExpectedDate(date);

                    checkForm();
                });

                // The picker is shown only while the fragment has an activity to supply the
                // fragment manager.
                if (!picker.isAdded() && getActivity() != null) {
                    picker.show(getActivity().getSupportFragmentManager(), "DATE_PICKER");
                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the branch, employment type, recruitment type and position dropdowns. Each name list
     * is built in the same order as its model list, so the index a click handler receives points
     * straight into the model list. A missing response or missing data shows a toast and closes
     * the sheet.
     */
    private void successParamsResponse(RecruitmentRequestParamsResponse response) {
        if (response == null || response.getData() == null) {
            Toast.makeText(getActivity(), "Something went wrong, Please try again...", Toast.LENGTH_SHORT).show();
            dismiss();
            return;
        }

        branches = response.getData().getBranches();
        employmentTypes = response.getData().getEmploymentTypes();
        recruitmentTypes = response.getData().getRecruitmentTypes();
        positions = response.getData().getPosition();

        // An empty list leaves its dropdown with no items and no click handler.
        if (branches.size() != 0) {
            for (int i=0; i<branches.size(); i++) {
                branchName.add(branches.get(i).getName());
            }
            ArrayAdapter<String> branchAdapter = new ArrayAdapter<>(getActivity(), R.layout.dropdown_menu_popup_item_light, branchName);
            etBranch.setSelection(0);
            etBranch.setAdapter(branchAdapter);
            // Picking a branch stores a new Branch that carries only the id.
            etBranch.setOnItemClickListener((adapterView, view, i, l) -> {
                branchId = branches.get(i).getId();
                Branch branch = new Branch();
                branch.setId(branchId);
                recruitmentRequest.setBranch(branch);
                checkForm();
            });
        }


        if (employmentTypes.size() != 0) {
            for (int i=0; i<employmentTypes.size(); i++) {
                employmentTypeName.add(employmentTypes.get(i).getName());
            }
            ArrayAdapter<String> employmentTypeAdapter = new ArrayAdapter<>(getActivity(), R.layout.dropdown_menu_popup_item_light, employmentTypeName);
            etEmploymentType.setSelection(0);
            etEmploymentType.setAdapter(employmentTypeAdapter);
            etEmploymentType.setOnItemClickListener((adapterView, view, i, l) -> {
                employmentTypeId = employmentTypes.get(i).getId();
                EmploymentType employmentType = new EmploymentType();
                employmentType.setId(employmentTypeId);
                recruitmentRequest.setEmploymentType(employmentType);
                // Employment type id 1 hides and clears the duration field; any other id shows it
                // and makes it required in submit. Example: pick id 2, leave duration blank, and
                // submit focuses duration with an error instead of sending.
                if (employmentTypeId != 1) {
                    viewDuration.setVisibility(View.VISIBLE);
                    isCheckDuration = true;
                } else {
                    viewDuration.setVisibility(View.GONE);
                    etDuration.setError(null);
                    isCheckDuration = false;
                }
                checkForm();
            });
        }

        if (recruitmentTypes.size() != 0) {
            for (int i=0; i<recruitmentTypes.size(); i++) {
                recruitmentTypeName.add(recruitmentTypes.get(i).getName());
            }
            ArrayAdapter<String> recruitmentTypeAdapter = new ArrayAdapter<>(getActivity(), R.layout.dropdown_menu_popup_item_light, recruitmentTypeName);
            etRecruitmentType.setSelection(0);
            etRecruitmentType.setAdapter(recruitmentTypeAdapter);
            // This dropdown only records the id and shows it in a toast; the request's recruitment
            // types come from the two checkboxes.
            etRecruitmentType.setOnItemClickListener((adapterView, view, i, l) -> {
                recruitmentTypeId = recruitmentTypes.get(i).getId();
                Toast.makeText(getActivity(), String.valueOf(recruitmentTypeId), Toast.LENGTH_SHORT).show();
            });
        }

        if (positions.size() != 0) {
            for (int i=0; i<positions.size(); i++) {
                positionName.add(positions.get(i).getName());
            }
            ArrayAdapter<String> positionAdapter = new ArrayAdapter<>(getActivity(), R.layout.dropdown_menu_popup_item_light, positionName);
            etPosition.setSelection(0);
            etPosition.setAdapter(positionAdapter);
            // Picking a position resets grade and sub-grade state, then fills the job fields from
            // the position. Index 0 is the "Applicant" entry, whose id is null.
            etPosition.setOnItemClickListener((adapterView, view, i, l) -> {
                positionModel = positions.get(i);

                // The grade name list backs the grade adapter, so it is cleared before the new
                // grades are added below; otherwise the grades of the previous position would stay
                // in the list.
                if (gradeName != null && gradeName.size() != 0) {
                    gradeName.clear();
                    etGrade.setText(null);
                    recruitmentRequest.setGrade(null);
                    recruitmentRequest.setSubgrade(null);
                    recruitmentRequest.setMinSalary(null);
                    recruitmentRequest.setMaxSalary(null);
                }

                // Sub-grade names from the previous grade are dropped; the row stays visible only
                // when old names existed, and a later grade pick decides visibility again.
                if ((subGradeName != null && subGradeName.size() != 0)) {
                    subGradeName.clear();
                    etSubGrade.setText(null);
                    viewSubGrade.setVisibility(View.VISIBLE);
                } else {
                    viewSubGrade.setVisibility(View.GONE);
                }

                // For the "Applicant" entry the job position name is free text and submit requires
                // it; any real position turns that check off and locks the field.
                if (i == 0) {
                    // Submit state is rechecked here; the job position name is cleared right
                    // after and is checked in submit().
                    checkForm();
                    etJobPositionName.setText(null);
                    recruitmentRequest.setJobPosition(null);
                    etJobPositionName.setEnabled(true);
                    textWatcherEditText(etJobPositionName);
                    isCheckApplicant = true;
                } else {
                    etJobPositionName.setError(null);
                    etJobPositionName.setEnabled(false);
                    isCheckApplicant = false;
                }


                // For the "Applicant" entry positionId is null, so the request's position is
                // cleared.
                positionId = positionModel.getId();
                recruitmentRequest.setPosition(positionId);

                // For a real position its name is copied into the field and the request, and the
                // field stays locked.
                if (i != 0) {
                    etJobPositionName.setText(positionModel.getName());
                    recruitmentRequest.setJobPosition(positionModel.getName());
                    etJobPositionName.setEnabled(false);
                }

                // Description and requirement are replaced only when the position has them;
                // otherwise the earlier text stays.
                grades = positionModel.getGrade();
                String jobDesc = positionModel.getJob_desc();
                if (!TextUtils.isEmpty(jobDesc)) {
                    clearErrorMultiline();
                    // Parse the HTML twice: first to unescape it, then to render it
                    Spanned result = Html.fromHtml(Html.fromHtml(jobDesc).toString());
                    etJobDescription.setText(result);
                }

                String jobRequirement = positionModel.getJob_requirement();
                if (!TextUtils.isEmpty(jobRequirement)) {
                    clearErrorMultiline();
                    // Parse the HTML twice: first to unescape it, then to render it
                    Spanned result = Html.fromHtml(Html.fromHtml(jobRequirement).toString());
                    etJobRequirement.setText(result);
                }

                // With no grades the request loses grade, sub-grade and salary data, then gets the
                // position id back because setNullDataPosition cleared it.
                if (grades == null || grades.size() == 0) {
                    setNullDataPosition();
                    recruitmentRequest.setPosition(positionId);
                } else {
                    // Grade names follow the order of grades, so the grade click index maps
                    // straight into that list.
                    for (int gradeIndex=0; gradeIndex<grades.size(); gradeIndex++) {
                        gradeName.add(grades.get(gradeIndex).getName());
                    }
                    gradeAdapter = new ArrayAdapter<>(getActivity(), R.layout.dropdown_menu_popup_item_light, gradeName);
                    etGrade.setSelection(0);
                    etGrade.setAdapter(gradeAdapter);
                    // Picking a grade sets the salary range from the grade, stores the grade on
                    // the request, refills benefit when the grade has one, and rebuilds the
                    // sub-grade list when the grade has sub-grades. grades here is the list of the
                    // position picked last.
                    etGrade.setOnItemClickListener((adapterView1, view1, gradePosition, l1) -> {
                        grade = grades.get(gradePosition);
                        gradeId = grade.getId();
                        subGrades = grade.getSubGrade();
                        if (subGradeName != null && subGradeName.size() != 0) {
                            subGradeName.clear();
                            etSubGrade.setText(null);
                            recruitmentRequest.setSubgrade(null);
                        }
                        recruitmentRequest.setMinSalary(grade.getMinSalary());
                        recruitmentRequest.setMaxSalary(grade.getMaxSalary());
                        grade.setId(gradeId);
                        recruitmentRequest.setGrade(grade);
                        String benefit = grade.getBenefit();
                        if (!TextUtils.isEmpty(benefit)) {
                            clearErrorMultiline();
                            // Parse the HTML twice: first to unescape it, then to render it
                            Spanned result = Html.fromHtml(Html.fromHtml(benefit).toString());
                            etBenefit.setText(result);
                        }
                        // Without sub-grades the row is hidden and the grade's salary range stays
                        // as the request's range.
                        if (subGrades != null && subGrades.size() != 0) {
                            viewSubGrade.setVisibility(View.VISIBLE);
                            for (int subGradeIndex = 0; subGradeIndex<subGrades.size(); subGradeIndex++) {
                                subGradeName.add(subGrades.get(subGradeIndex).getName());
                            }
                            subGradeAdapter = new ArrayAdapter<>(getActivity(), R.layout.dropdown_menu_popup_item_light, subGradeName);
                            etSubGrade.setSelection(0);
                            etSubGrade.setAdapter(subGradeAdapter);
                            etSubGrade.setOnItemClickListener((adapterView2, view2, subGradePosition, l2) -> {
                                subGrade = subGrades.get(subGradePosition);
                                subGradeId = subGrade.getId();
                                subGrade.setId(subGradeId);
                                // A sub-grade's own salary range replaces the grade's range set
                                // above.
                                recruitmentRequest.setMinSalary(subGrade.getMinSalary());
                                recruitmentRequest.setMaxSalary(subGrade.getMaxSalary());
                                recruitmentRequest.setSubgrade(subGrade);
                            });
                        } else {
                            viewSubGrade.setVisibility(View.GONE);
                        }
                    });
                }
            });
        }
    }

    /**
     * Attaches a watcher that routes by view id: the trimmed new text goes into the matching
     * request property, and the longer fields also run Util's length validation. Every change ends
     * with checkForm, so the submit button follows each keystroke.
     */
    private void textWatcherEditText(TextInputEditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (editText.getId() == R.id.edit_reason) {
                    recruitmentRequest.setReason(charSequence.toString().trim());
                    Util.validationLengthEditText(etReason);
                } else if (editText.getId() == R.id.edit_headcount) {
                    recruitmentRequest.setHeadcount(charSequence.toString().trim());
                } else if (editText.getId() == R.id.edit_job_position_name) {
                    recruitmentRequest.setJobPosition(charSequence.toString().trim());
                } else if (editText.getId() == R.id.edit_job_description) {
                    recruitmentRequest.setJobDesc(charSequence.toString().trim());
                    Util.validationLengthEditText(etJobDescription);
                } else if (editText.getId() == R.id.edit_job_requirements) {
                    recruitmentRequest.setJobRequirement(charSequence.toString().trim());
                    Util.validationLengthEditText(etJobRequirement);
                } else if (editText.getId() == R.id.edit_benefit) {
                    recruitmentRequest.setBenefit(charSequence.toString().trim());
                    Util.validationLengthEditText(etBenefit);
                } else if (editText.getId() == R.id.edit_duration) {
                    recruitmentRequest.setContractDuration(charSequence.toString().trim());
                } else if (editText.getId() == R.id.edit_additional_information) {
                    recruitmentRequest.setAdditionalInformation(charSequence.toString().trim());
                    Util.validationLengthEditText(etAdditionalInformation);
                }

                checkForm();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
    }

    /**
     * Opens the sheet fully once it is shown and sends the back key to the close confirmation.
     */
    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialogInterface -> {
            Handler mHandler = new Handler();
            // The expand is posted so it runs after the show pass; it looks up Material's
            // design_bottom_sheet frame and does nothing if that frame is absent.
            mHandler.postDelayed(() -> {

                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet == null) {
                    return;
                }
                BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED );
            },0);
        });

        // Back is consumed on both down and up events, so the dialog never closes directly; only
        // the non-down event opens the confirmation, so one press shows one dialog.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    close();
                }
                return true;
            }
            return false;
        });

        return dialog;
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the shared detail layout, binds it, sets the add title and runs init.
        View view = inflater.inflate(R.layout.layout_detail_recruitment_request, container, false);
        // With the instance retained, onCreateView and init can run again on the same instance;
        // observableChanges removes earlier observers first for that case.
        setRetainInstance(true);
        ButterKnife.bind(this, view);
        txtToolbarTitle.setText("Add Recruitment Request");

        init();

        return view;
    }

    /**
     * Must be set before a submit succeeds, since the success observer calls onSubmit on it.
     */
    public void setCallback(AddRecruitmentRequestCallback callback) {
        this.callback = callback;
    }

    /**
     * Stores the params and inserts an "Applicant" position with a null id at index 0 of the
     * response's own position list, so the response and its data must be non-null. It must run
     * before the view is created; each call adds another entry, and one entry is removed on a
     * successful submit or a confirmed close.
     */
    public void setRecruitmentRequestParams(RecruitmentRequestParamsResponse response) {
        this.paramsResponse = response;

        Position data = new Position();
        data.setId(null);
        data.setName("Applicant");

        response.getData().getPosition().add(0, data);
    }

    /**
     * Asks for confirmation; yes removes index 0 of the position list, clears isadded and
     * dismisses without sending anything, and cancel keeps the sheet open.
     */
    @OnClick(R.id.btnIconBack)
    public void close() {
        if (getActivity() == null) return;

        DialogAlertImpl dialogAlert = new DialogAlertImpl(getActivity(), new DialogAlertImpl.ActionDialogListener() {
            @Override
            public void onClickPositive() {
                if (paramsResponse.getData().getPosition() != null && paramsResponse.getData().getPosition().size() != 0) {
                    paramsResponse.getData().getPosition().remove(0);
                }
                RecruitmentRequestFragment.isadded = false;
                dismiss();
            }

            @Override
            public void onClickNegative() {

            }

        });
        dialogAlert.showMaterialDialog("Are you sure want to close", "YES", "CANCEL");
    }

    /**
     * Reachable only after checkForm has enabled the button. It checks two fields in order:
     * duration when a non-1 employment type is picked, then job position name while
     * isCheckApplicant is true. The first failing field gets focus and an error; otherwise the
     * request and the checkbox type list go to the view model, whose LiveData drives the
     * observers.
     */
    @OnClick(R.id.mBtnStatus)
    public void submit() {
        if (isCheckDuration && TextUtils.isEmpty(recruitmentRequest.getContractDuration())) {
            etDuration.requestFocus();
            etDuration.setError("Duration field is required");
        } else if (isCheckApplicant && TextUtils.isEmpty(recruitmentRequest.getJobPosition())) {
            etJobPositionName.requestFocus();
            etJobPositionName.setError("Job Position Name field is required");
        } else {
            recruitmentViewModel.addRecruitmentRequest(token, recruitmentRequest, recruitmentType);
        }
    }

    /**
     * onSubmit receives the server message after a successful add.
     */
    public interface AddRecruitmentRequestCallback {
        void onSubmit(String msg);
        void onError(String msg);
    }
}
