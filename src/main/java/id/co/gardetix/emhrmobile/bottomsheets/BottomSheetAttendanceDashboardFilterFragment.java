/*
 * Presents a bottom sheet where the user narrows the attendance dashboard by date range,
 * attendance type, company, position, division, branch and name, then hands the chosen values back
 * through FilterCallback. The host must pass the current values with setFilterParam, and set a
 * callback, before the view is built. init turns the passed dates into calendars and fetches
 * filter options for the passed company. Each options response from the view model refills the
 * dropdowns and reattaches their listeners. Each edit through the picker, chips, dropdowns or name
 * field updates the fields, and checkReset recounts how many values differ from the defaults; that
 * count drives the reset button and is sent on apply.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputEditText;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.deps.DaggerDeps;
import id.co.gardetix.emhrmobile.deps.Deps;
import id.co.gardetix.emhrmobile.models.AttendanceFilterResponse;
import id.co.gardetix.emhrmobile.models.Branch;
import id.co.gardetix.emhrmobile.models.Company;
import id.co.gardetix.emhrmobile.models.Division;
import id.co.gardetix.emhrmobile.models.PositionMin;
import id.co.gardetix.emhrmobile.network.NetworkModule;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.FullBottomSheetDialogFragment;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.AttendanceViewModel;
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

public class BottomSheetAttendanceDashboardFilterFragment extends FullBottomSheetDialogFragment {

    /**
     * Receives the outcome of the sheet; the sheet dismisses itself right after calling either
     * method.
     */
    public interface FilterCallback {

        /**
         * Dates arrive as yyyy-MM-dd, type as set by the chips or setFilterParam, ids as null when
         * unset, name as null when blank, and numFilter as the count from the latest checkReset.
         */
        void onApply(String startDate, String endDate, String type, Integer companyId, Integer positionId,
                     Integer divisionId, Integer branchId, String name, int numFilter);

        void onError(String message);

    }

    /**
     * Filled by the Dagger injection in init and handed to the view model factory, so injection
     * has to run before the factory is built.
     */
    @Inject
    Service service;

    private AttendanceViewModel attendanceViewModel;

    /**
     * Range sent to the server in yyyy-MM-dd; printDate rewrites both from calendar1 and
     * calendar2.
     */
    private String startDate;
    private String endDate;

    /**
     * The same range in d/M/yyyy, shown in the date field as start - end.
     */
    private String startDateText;
    private String endDateText;

    /**
     * Attendance type; present is the default, so checkReset counts only other values as a filter.
     */
    String type = "present";
    Integer companyID;
    Integer positionId;
    Integer divisionId;
    Integer branchId;
    /**
     * Trimmed text of the name field, or null when it is empty or only spaces; setFilterParam does
     * not set it.
     */
    String name;

    /**
     * Read from Hawk storage in init and passed to every filter options request.
     */
    String token;

    /**
     * Number of non-default filters, recomputed by checkReset and passed on apply.
     */
    int numFilter = 0;

    FilterCallback callback;

    @BindView(R.id.success_layout)
    View successLayout;

    @BindView(R.id.loading_layout)
    View loadinglayout;

    @BindView(R.id.btn_apply)
    Button btnApply;

    @BindView(R.id.btn_reset)
    View btnReset;

    @BindView(R.id.etDate)
    TextInputEditText editDate;

    @BindView(R.id.chip_group)
    ChipGroup chipGroup;

    @BindView(R.id.edit_company)
    AutoCompleteTextView editCompany;

    @BindView(R.id.edit_position)
    AutoCompleteTextView editPosition;

    @BindView(R.id.edit_division)
    AutoCompleteTextView editDivision;

    @BindView(R.id.edit_branch)
    AutoCompleteTextView editBranch;

    @BindView(R.id.edit_name)
    TextInputEditText editName;

    @BindView(R.id.tv_date_warning)
    TextView tvDateWarning;

    /**
     * Start and end of the chosen range in local time; the date picker reads them and writes the
     * picked days back into them.
     */
    Calendar calendar1, calendar2;

    CalendarConstraints.Builder calendarConstraint;
    MaterialDatePicker.Builder<Pair<Long, Long>> builder;
    MaterialDatePicker<Pair<Long, Long>> datePicker;

    /**
     * Default range from seven days before today to today, in yyyy-MM-dd, compared against by
     * checkReset and restored by reset.
     */
    String defaultStartDate;
    String defaultEndDate;

    /**
     * Today in yyyy-MM-dd, read only by reset.
     */
    String todayDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_filter_attendance_fragment, container, false);

        // Keeps this instance, and with it the filter fields, across configuration changes.
        setRetainInstance(true);
        // Binding has to come before init, which uses the bound views.
        ButterKnife.bind(this, view);
        init();

        return view;
    }

    /**
     * Runs on each view creation: wires dependencies and observers, fetches filter options for the
     * current company, makes the dropdowns selection-only and loads the passed range into the
     * calendars.
     */
    private void init() {

        if (getActivity() != null) {
            File httpCacheDirectory = new File(getActivity().getCacheDir(), "responses");
            Deps deps = DaggerDeps.builder().networkModule(new NetworkModule(getActivity(), httpCacheDirectory)).build();
            deps.inject(this);
        }

        attendanceViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service))
                .get(AttendanceViewModel.class);

        // Observers go on before the request below, which reports its loading state, result and
        // errors through them.
        observableChanges();

        // Hawk has to be initialised before the token is read.
        Hawk.init(getActivity())
                .build();
        token = Hawk.get("token");

        attendanceViewModel.getAttendanceFilter(token, companyID);

        // TYPE_NULL with no focus stops typing in the dropdowns, so their values come only from
        // the option lists.
        editCompany.setInputType(InputType.TYPE_NULL);
        editCompany.setFocusable(false);

        editPosition.setInputType(InputType.TYPE_NULL);
        editPosition.setFocusable(false);

        editBranch.setInputType(InputType.TYPE_NULL);
        editBranch.setFocusable(false);

        editBranch.setInputType(InputType.TYPE_NULL);
        editBranch.setFocusable(false);

        editDivision.setInputType(InputType.TYPE_NULL);
        editDivision.setFocusable(false);

        Date today = new Date();

        // Default start is today minus seven days; Calendar carries the subtraction back across
        // month and year ends.
        calendar1 = Calendar.getInstance(TimeZone.getDefault());
        calendar1.setTime(today);
        calendar1.add(Calendar.DAY_OF_MONTH, -7);

        calendar2 = Calendar.getInstance(TimeZone.getDefault());
        calendar2.setTime(today);

        defaultStartDate = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID")).format(calendar1.getTime());
        defaultEndDate = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID")).format(calendar2.getTime());

        // The calendars are now replaced by the range passed through setFilterParam, so startDate
        // and endDate must be set before the view is created.
        calendar1 = Util.dateStringToCalendar(startDate, "yyyy-MM-dd");
        calendar2 = Util.dateStringToCalendar(endDate, "yyyy-MM-dd");

        // Re-derives startDate and endDate from these calendars and shows the range in the date
        // field.
        printDate();

        // The builder is kept; showCalendar adds constraints and a selection to it and builds a
        // new picker each time.
        builder = MaterialDatePicker.Builder.dateRangePicker();
        builder.setTitleText("Choose Date Range");
        datePicker = builder.build();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        todayDate = simpleDateFormat.format(new Date());

        // Sets the reset button's visibility for the passed values before any edit.
        checkReset();

    }

    /**
     * Links the view model's three streams to the sheet: loading switches between the loading and
     * content layouts, a filter response fills the form, and an error closes the sheet.
     */
    private void observableChanges() {

        attendanceViewModel.isLoading.observe(this, isLoading -> {
            if (isLoading) {
                successLayout.setVisibility(View.GONE);
                loadinglayout.setVisibility(View.VISIBLE);
            } else {
                successLayout.setVisibility(View.VISIBLE);
                loadinglayout.setVisibility(View.GONE);
            }
        });

        attendanceViewModel.attendanceFilterResponse.observe(this, this::successFilterResponse);

        attendanceViewModel.errorResponse.observe(this, response -> {

            if (!isSafe()) {
                return;
            }

            // The host hears of the error only if it set a callback; the sheet closes either way.
            if (callback != null) {
                callback.onError(response.getMessage());
            }
            dismiss();

        });

    }

    /**
     * Formats both calendars two ways: the display form keeps days and months unpadded, so day 5
     * of month 3 shows as 5/3/ and the year, while the server form pads them to 03-05.
     */
    @SuppressLint("SetTextI18n")
    private void printDate() {

        startDateText = new SimpleDateFormat("d/M/yyyy", new Locale("id", "ID")).format(calendar1.getTime());
        startDate = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID")).format(calendar1.getTime());

        endDateText = new SimpleDateFormat("d/M/yyyy", new Locale("id", "ID")).format(calendar2.getTime());
        endDate = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID")).format(calendar2.getTime());

        editDate.setText(startDateText + " - " + endDateText);

    }

    /**
     * Opens a date range picker at the current range; a complete pick of at most 30 days updates
     * the calendars and text, a missing end shows a toast, and a longer range reopens the picker.
     */
    private void showCalendar() {

        // The raw offset ignores daylight saving; for a zone seven hours ahead of UTC it is
        // 25,200,000 ms.
        int offset = calendar2.getTimeZone().getRawOffset();

        // Only today and earlier days can be picked, shifted by the time zone's raw offset
        calendarConstraint = new CalendarConstraints.Builder();
        calendarConstraint.setValidator(
                DateValidatorPointBackward.before(new Date().getTime() + offset));
        // Opens on the month that holds the current end date.
        calendarConstraint.setOpenAt(calendar2.getTimeInMillis());

        builder.setCalendarConstraints(calendarConstraint.build());

        Pair<Long, Long> selected = new Pair<>(calendar1.getTimeInMillis() + offset,
                calendar2.getTimeInMillis() + offset);
        builder.setSelection(selected);

        // A new picker is built on each call, and each one gets its own positive-button listener.
        datePicker = builder.build();
        datePicker.addOnPositiveButtonClickListener(selection -> {

            if (selection.first == null || selection.second == null) {
                Toast.makeText(getActivity(), "Choose date properly!", Toast.LENGTH_SHORT).show();
                return;
            }

            // Counts whole days between the two picked days by integer division by 86,400,000 ms:
            // the 1st to the 31st of a month gives 30 and is accepted, while the 1st to the next
            // month's 1st after a 31-day month gives 31 and reopens the picker.
            long selectedDaysInMillis = selection.second - selection.first;
            int diff = (int) (selectedDaysInMillis / (1000 * 60 * 60 * 24));
            if (diff > 30) {
                showCalendar();
                Toast.makeText(getActivity(), "Maximum date range is 30 days!", Toast.LENGTH_SHORT).show();
                return;
            }

            // Values from the picker are stored after subtracting the offset that was added when
            // the selection was set, so the local calendars keep the picked days.
            calendar1.setTimeInMillis(selection.first - offset);
            calendar2.setTimeInMillis(selection.second - offset);

            printDate();
            // The range changed, so the reset button and filter count are refreshed.
            checkReset();

        });
        // Back presses and outside taps do not close the picker; only its own buttons do.
        datePicker.setCancelable(false);

        if (getActivity() != null) {
            datePicker.show(getActivity().getSupportFragmentManager(), "DATE_PICKER");
        }

    }

    /**
     * Runs for every filter options response, including refetches after a company pick or a reset.
     * Each run reattaches the listeners, selects the chip for type and rebuilds each dropdown from
     * the lists present, showing the label whose id matches the current selection.
     */
    private void successFilterResponse(AttendanceFilterResponse response) {

        try {
            // The date field opens the picker only once options have loaded.
            editDate.setOnClickListener(view -> {
                showCalendar();
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        Integer chipId;

        // Maps type to its chip; an unrecognised type leaves the chip group as it is.
        switch (type) {
            case "present":
                chipId = R.id.chip_present;
                break;

            case "absent":
                chipId = R.id.chip_absent;
                break;

            case "all":
                chipId = R.id.chip_all;
                break;

            default:
                chipId = null;
                break;
        }

        if (chipId != null) {
            // The initial chip is selected before the change listener is attached, so this check
            // does not go through that listener or trigger checkReset. Checking, unlike a click,
            // keeps an already checked chip checked when a refetched response runs this again.
            chipGroup.check(chipId);
        }

        // A chip change updates type; an unrecognised id keeps the previous type but still
        // recounts.
        chipGroup.setOnCheckedChangeListener((group, checkedId) -> {

            switch (checkedId) {

                case R.id.chip_present:
                    type = "present";
                    break;

                case R.id.chip_absent:
                    type = "absent";
                    break;

                case R.id.chip_all:
                    type = "all";
                    break;

                default:
                    break;
            }

            checkReset();

        });

        // Each list is optional: when one is missing, that dropdown keeps its previous adapter and
        // listener.
        if (response.getData() != null && response.getData().getCompanies() != null) {

            List<Company> companies = response.getData().getCompanies();
            List<String> companyStr = new ArrayList<>();

            String companyName = null;

            // Labels are added in list order, so an adapter position indexes the same element of
            // companies; the loop also finds the label for the current companyID.
            for (Company company : companies) {

                companyStr.add(company.getName());
                if (company.getId() != null && company.getId().equals(companyID)) {
                    companyName = company.getName();
                }

            }

            ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), R.layout.dropdown_menu_popup_item_light,
                    companyStr);
            editCompany.setAdapter(arrayAdapter);

            if (companyName != null) {
                // Passing false shows the name without filtering, so the suggestion list does not
                // open.
                editCompany.setText(companyName, false);
            }

            editCompany.setOnItemClickListener((parent, view, position, id) -> {

                Company company = companies.get(position);

                if (company == null || company.getId() == null) {
                    return;
                }

                // A new company invalidates the other three ids, whose options depend on it. The
                // refetch below runs this method again, and the company field is refilled from
                // companyID when the new response holds that id.
                companyID = company.getId();

                positionId = null;
                divisionId = null;
                branchId = null;

                editCompany.setText(null, false);
                editPosition.setText(null, false);
                editDivision.setText(null, false);
                editBranch.setText(null, false);

                attendanceViewModel.getAttendanceFilter(token, companyID);

                checkReset();

            });

        }

        if (response.getData() != null && response.getData().getPosition() != null) {

            List<PositionMin> positions = response.getData().getPosition();
            List<String> positionName = new ArrayList<>();

            String pName = null;

            for (PositionMin positionMin : positions) {

                positionName.add(positionMin.getPosition());
                // This compares through the item's own id, so each position needs a non-null id
                // here.
                if (positionMin.getId().equals(positionId)) {
                    pName = positionMin.getPosition();
                }

            }

            ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), R.layout.dropdown_menu_popup_item_light,
                    positionName);
            editPosition.setAdapter(arrayAdapter);

            if (pName != null) {
                editPosition.setText(pName, false);
            }

            // Only the id is stored; the dropdown itself writes the picked label into the field.
            editPosition.setOnItemClickListener((parent, view, position, id) -> {
                positionId = positions.get(position).getId();
                checkReset();
            });

        }

        if (response.getData() != null && response.getData().getDivisions() != null) {

            List<Division> divisions = response.getData().getDivisions();
            List<String> deviStr = new ArrayList<>();

            String divisionName = null;
            for (Division division : divisions) {

                deviStr.add(division.getName());
                if (division.getId().equals(divisionId)) {
                    divisionName = division.getName();
                }

            }

            ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), R.layout.dropdown_menu_popup_item_light,
                    deviStr);
            editDivision.setAdapter(arrayAdapter);

            if (divisionName != null) {
                editDivision.setText(divisionName, false);
            }

            editDivision.setOnItemClickListener((parent, view, position, id) -> {
                // Same position-to-element mapping as the positions list above.
                divisionId = divisions.get(position).getId();
                checkReset();
            });

        }

        if (response.getData() != null && response.getData().getBranch() != null) {

            List<Branch> branches = response.getData().getBranch();
            List<String> branchStr = new ArrayList<>();

            String branchName = null;

            for (Branch branch : branches) {

                branchStr.add(branch.getName());
                if (branch.getId().equals(branchId)) {
                    branchName = branch.getName();
                }

            }

            ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), R.layout.dropdown_menu_popup_item_light,
                    branchStr);
            editBranch.setAdapter(arrayAdapter);

            if (branchName != null) {
                editBranch.setText(branchName, false);
            }

            editBranch.setOnItemClickListener((parent, view, position, id) -> {
                // Same position-to-element mapping; the branch label stays in the field after the
                // pick.
                branchId = branches.get(position).getId();
                checkReset();
            });

        }

        // Keeps name and the count in step with each keystroke; typing only two spaces leaves name
        // null and adds no filter.
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                name = "".equals(s.toString().trim()) ? null : s.toString().trim();
                checkReset();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Recounts non-default values, one per group: a changed range counts once even if both ends
     * moved, and each non-null id and a non-blank name add one. For example, a changed end date,
     * type absent and a company set give numFilter 3 and show the reset button, which hides only
     * at 0.
     */
    private void checkReset() {

        numFilter = 0;
        boolean isVisible = false;

        if (!startDate.equals(defaultStartDate) || !endDate.equals(defaultEndDate)) {
            isVisible = true;
            numFilter++;
        }

        if (!type.equals("present")) {
            isVisible = true;
            numFilter++;
        }

        if (companyID != null) {
            isVisible = true;
            numFilter++;
        }

        if (positionId != null) {
            isVisible = true;
            numFilter++;
        }

        if (divisionId != null) {
            isVisible = true;
            numFilter++;
        }

        if (branchId != null) {
            isVisible = true;
            numFilter++;
        }

        if (name != null) {
            isVisible = true;
            numFilter++;
        }

        if (!isVisible) {
            btnReset.setVisibility(View.GONE);
        } else {
            btnReset.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sends the current values with the last computed count; nothing is sent without a callback,
     * but the sheet still closes.
     */
    @OnClick(R.id.btn_apply)
    public void apply() {

        if (callback != null) {
            callback.onApply(startDate, endDate, type, companyID, positionId, divisionId, branchId, name, numFilter);
        }

        dismiss();

    }

    /**
     * Closes without calling the callback, so edits made in the sheet are not delivered.
     */
    @OnClick(R.id.btn_close)
    public void close() {
        dismiss();
    }

    /**
     * Restores the defaults: the last seven days, present, the company from Config and no other
     * ids or name, then refetches options for that company.
     */
    @OnClick(R.id.btn_reset)
    public void reset() {

        startDate = defaultStartDate;
        endDate = defaultEndDate;

        // The calendars are rebuilt from the default strings so printDate and the next picker
        // start from the default range.
        calendar1 = Util.dateStringToCalendar(startDate, "yyyy-MM-dd");
        calendar2 = Util.dateStringToCalendar(endDate, "yyyy-MM-dd");

        type = "present";
        // Once a response has attached the chip listener, this check also sets type and recounts,
        // if present was not already checked.
        chipGroup.check(R.id.chip_present);
        companyID = Config.getCompanyId();
        attendanceViewModel.getAttendanceFilter(token, companyID);
        positionId = null;
        divisionId = null;
        branchId = null;
        name = null;

        String dateStr = Util.transformDate(todayDate, "yyyy-MM-dd", "d/M/yyyy");

        editDate.setText(dateStr);

        // Field texts are cleared; the refetched response fills in the company name again when it
        // finds companyID.
        editCompany.setText(null, false);
        editPosition.setText(null, false);
        editDivision.setText(null, false);
        editBranch.setText(null, false);

        editName.setText(null);

        // Writes the default range into the date field as start - end and re-derives startDate and
        // endDate from the rebuilt calendars.
        printDate();

        checkReset();

    }

    /**
     * Needs to be set for apply or errors to reach the host.
     */
    public void setCallback(FilterCallback callback) {
        this.callback = callback;
    }

    /**
     * Call before the sheet's view is created: init builds the calendars from these dates and uses
     * companyID for the first fetch. Name is not among these values.
     */
    public void setFilterParam(String startDate, String endDate, String type, Integer companyID,
                               Integer positionId, Integer divisionId, Integer branchId) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.type = type;
        this.companyID = companyID;
        this.positionId = positionId;
        this.divisionId = divisionId;
        this.branchId = branchId;
    }

}
