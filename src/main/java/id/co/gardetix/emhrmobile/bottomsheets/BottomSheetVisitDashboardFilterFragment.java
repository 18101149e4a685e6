/*
 * Shows a full-height bottom sheet where the user narrows a visit dashboard by date range,
 * company, category, type, branch and name, then hands the chosen values to a FilterCallback. On
 * view creation it injects the network Service, builds a VisitViewModel and requests the filter
 * options. The view model's LiveData toggles the loading layout, fills the four dropdowns, or
 * reports an error and closes the sheet. Each selection updates plain fields and calls checkReset,
 * which recounts active filters and shows or hides the reset button. init reads the date range
 * passed by the host, so setFilterParam must come before the view is created.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import id.co.gardetix.emhrmobile.models.Branch;
import id.co.gardetix.emhrmobile.models.Company;
import id.co.gardetix.emhrmobile.models.VisitCategory;
import id.co.gardetix.emhrmobile.models.VisitFilterDashboardResponse;
import id.co.gardetix.emhrmobile.models.VisitType;
import id.co.gardetix.emhrmobile.network.NetworkModule;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.FullBottomSheetDialogFragment;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;
import id.co.gardetix.emhrmobile.view_model.VisitViewModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

public class BottomSheetVisitDashboardFilterFragment extends FullBottomSheetDialogFragment {

    //injection
    @Inject
    Service service;

    /**
     * Receives apply and error results; it may stay null, in which case apply and errors only
     * close the sheet.
     */
    FilterCallback callback;

    /**
     * Start and end of the chosen range; printDate formats them into the date strings, and the
     * picker writes the selected millis back here.
     */
    Calendar calendar1, calendar2;
    /**
     * Selected dropdown ids; null means that filter is off and checkReset does not count it.
     */
    Integer companyID, categoryId, typeId, branchId;
    /**
     * Trimmed text of the name field, or null when it is blank.
     */
    String name;


    @BindView(R.id.success_layout)
    View successLayout;
    @BindView(R.id.loading_layout)
    View loadinglayout;
    @BindView(com.google.android.material.R.id.chip_group)
    ChipGroup chipGroup;
    @BindView(R.id.edit_date)
    TextInputEditText editDate;

    @BindView(R.id.btn_apply)
    Button btnApply;
    @BindView(R.id.edit_company)
    AutoCompleteTextView editCompany;
    @BindView(R.id.edit_category)
    AutoCompleteTextView editCategory;
    @BindView(R.id.edit_type)
    AutoCompleteTextView editType;
    @BindView(R.id.edit_branch)
    AutoCompleteTextView editBranch;
    @BindView(R.id.edit_name)
    TextInputEditText editName;

    @BindView(R.id.btn_reset)
    View btnReset;
    @BindView(R.id.tv_date_warning)
    TextView tvDateWarning;

    /**
     * startDate and endDate are yyyy-MM-dd strings sent to the callback and compared to the
     * defaults; the Text variants hold the d/M/yyyy form shown in editDate.
     */
    private String endDate,
            startDate,
            startDateText,
            endDateText;
    /**
     * The defaults span the last seven days up to today and are set in init; reset uses todayDate.
     */
    String defaultStartDate, defaultEndDate, todayDate;
    /**
     * Count of active filters, recomputed by checkReset and passed on by apply.
     */
    int numFilter = 0;

    private VisitViewModel visitViewModel;
    CalendarConstraints.Builder calendarConstraint;
    /**
     * The builder is kept and reused; showCalendar builds a fresh picker from it each time with
     * new constraints and a new selection.
     */
    MaterialDatePicker.Builder<Pair<Long, Long>> builder;
    MaterialDatePicker<Pair<Long, Long>> datePicker;


    public BottomSheetVisitDashboardFilterFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.layout_filter_visit_fragment, container, false);
        // Keeps this fragment instance across configuration changes, so the filter fields survive
        // a rotation.
        setRetainInstance(true);
        // Binding has to come before init, because init touches the bound views.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        if (getActivity() != null) {
            File cacheFile = new File(getActivity().getCacheDir(), "responses");

            DaggerDeps.builder().networkModule(new NetworkModule(getActivity(), cacheFile))
                    .build().inject(this);
        }

        // Needs service, so the injection above must already have run.
        ViewModelFactory viewModelFactory = new ViewModelFactory(getActivity().getApplication(), service);
        visitViewModel = new ViewModelProvider(this, viewModelFactory).get(VisitViewModel.class);

        // Observers are registered before the request, so the loading state and results reach the
        // views.
        observableChanges();
        // Hawk must be initialised before the stored token can be read.
        Hawk.init(getActivity()).build();
        token = Hawk.get("token");
        // Loads dropdown options for the current company; companyID is null here if the host
        // passed none.
        visitViewModel.getVisitFilter(token, companyID);


        // These fields take no typing and no focus, so they act only as pick lists.
        editCompany.setInputType(InputType.TYPE_NULL);
        editCompany.setFocusable(false);
        editCategory.setInputType(InputType.TYPE_NULL);
        editCategory.setFocusable(false);
        editBranch.setInputType(InputType.TYPE_NULL);
        editBranch.setFocusable(false);
        editType.setInputType(InputType.TYPE_NULL);
        editType.setFocusable(false);

        // default filter
        Date today = new Date();

        // The default range runs from seven days before today to today; for example, if today is
        // the 10th, the start is the 3rd.
        calendar1 = Calendar.getInstance(TimeZone.getDefault());
        calendar1.setTime(today);
        calendar1.add(Calendar.DATE, -7);

        calendar2 = Calendar.getInstance(TimeZone.getDefault());
        calendar2.setTime(today);

        defaultStartDate = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID")).format(calendar1.getTime());
        defaultEndDate = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID")).format(calendar2.getTime());

        // to initialize date
        calendar1 = Util.dateStringToCalendar(startDate, "yyyy-MM-dd");
        // Both calendars are then rebuilt from the host's startDate and endDate, so the default
        // calendars survive only as the strings above.
        calendar2 = Util.dateStringToCalendar(endDate, "yyyy-MM-dd");

        printDate();
        builder = MaterialDatePicker.Builder.dateRangePicker();
        builder.setTitleText("Choose Date Range");
        datePicker = builder.build();
        // Formatted with the default locale and used by reset.
        todayDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        // set reset btn
        checkReset();

    }

    /**
     * Connects the view model's LiveData to the sheet, tied to this fragment's lifecycle. Loading
     * swaps the two layouts, a filter response fills the dropdowns, and an error is passed to the
     * callback before the sheet closes.
     */
    private void observableChanges() {
        visitViewModel.isLoading.observe(this, isLoading -> {
            if (isLoading) {
                successLayout.setVisibility(View.GONE);
                loadinglayout.setVisibility(View.VISIBLE);
            } else {
                successLayout.setVisibility(View.VISIBLE);
                loadinglayout.setVisibility(View.GONE);
            }
        });
        visitViewModel.visitFilterDashboardResponse.observe(this, visitFilterDashboardResponse -> successFilterResponse(visitFilterDashboardResponse));
        visitViewModel.errorResponse.observe(this, errorResponse -> {
            if (!isSafe()) return;
            if (callback != null) {
                callback.onError(errorResponse.getMessage());
            }
            dismiss();
        });
    }

    /**
     * Derives both string forms from the calendars. Day 5 of month 3 shows as 5/3 in the display
     * text, while startDate keeps the zero padding as -03-05.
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
     * Opens the range picker, starting at the current range, with future days blocked and a 30-day
     * limit on what it accepts.
     */
    private void showCalendar() {
        // Raw offset of the end calendar's zone, for example 25,200,000 ms in UTC+7. It is added
        // to every millis value given to the picker, because the picker treats its selection as
        // UTC.
        int timeOffset = calendar2.getTimeZone().getRawOffset();
        calendarConstraint = new CalendarConstraints.Builder();
        // Blocks days after the current moment shifted by that offset, so no future day can be
        // picked.
        calendarConstraint.setValidator(DateValidatorPointBackward.before((new Date()).getTime() + timeOffset));
        calendarConstraint.setOpenAt(calendar2.getTimeInMillis());
        builder.setCalendarConstraints(calendarConstraint.build());
        Pair<Long, Long> pair = new Pair<>((calendar1.getTimeInMillis() + timeOffset), (calendar2.getTimeInMillis() + timeOffset));
        builder.setSelection(pair);
        datePicker = builder.build();
        datePicker.addOnPositiveButtonClickListener(selection -> {
            if (selection.first == null || selection.second == null) {
                Toast.makeText(getActivity(), "Choose date properly!", Toast.LENGTH_SHORT).show();
                return;
            }

            // 1000 ms
            long second = 1000;
            // Unit sizes in milliseconds; one day is 86,400,000.
            long minute = second * 60;
            long hour = minute * 60;
            long day = hour * 24;
            long diff;
            // Whole days between the two ends, truncated: 31 days apart gives 31, and 30 days and
            // 23 hours gives 30.
            diff = (selection.second - selection.first) / day;

            // A span over 30 days reopens a fresh picker with the previous range and shows a
            // warning; nothing is stored.
            if (diff > 30) {
                showCalendar();
                Toast.makeText(getActivity(), "Maximum date range is 30 days!", Toast.LENGTH_SHORT).show();
                return;
            }
            // Stores the picked millis less the offset, then refreshes the strings, the field text
            // and the reset button.
            calendar1.setTimeInMillis(selection.first - timeOffset);
            calendar2.setTimeInMillis(selection.second - timeOffset);
            printDate();
            checkReset();
        });
        // The picker closes only through its buttons, not by a back press or a tap outside.
        datePicker.setCancelable(false);
        if (getActivity() != null) {
            datePicker.show(getActivity().getSupportFragmentManager(), "DATE_PICKER");
        }
    }

    /**
     * Runs on every filter response, including those after a company change. Each pass replaces
     * the adapter and listener of each dropdown whose list came back, and it is also the point
     * where editDate starts opening the picker.
     */
    private void successFilterResponse(VisitFilterDashboardResponse visitFilterDashboardResponse) {
        try{
            editDate.setOnClickListener(v -> {
                showCalendar();
            });
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        if (visitFilterDashboardResponse.getData() != null && visitFilterDashboardResponse.getData().getCompanies() != null) {
            List<Company> companyList = visitFilterDashboardResponse.getData().getCompanies();

            List<String> item = new ArrayList<>();
            String selected = null;
            for (Company company : companyList) {
                item.add(company.getName());
                // Looks up the name for the current companyID so the field can show it; setText
                // with false sets the text without filtering the dropdown.
                if (company.getId() != null && company.getId().equals(companyID))
                    selected = company.getName();
            }

            ArrayAdapter<String> dropAdapter = new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item_light, item);
            editCompany.setAdapter(dropAdapter);
            if (selected != null)
                editCompany.setText(selected, false);

            // Picking a company clears category, type and branch, because their options are
            // reloaded for the new company. The next response refills the company name, since it
            // now matches companyID.
            editCompany.setOnItemClickListener((parent, view, position, id) -> {
                // Fetch selected company
                Company company = companyList.get(position);
                if (company == null || company.getId() == null) return;
                companyID = company.getId();
                categoryId = null;
                typeId = null;
                branchId = null;
                editCompany.setText(null, false);
                editCategory.setText(null, false);
                editType.setText(null, false);
                editBranch.setText(null, false);
                visitViewModel.getVisitFilter(token, companyID);
                checkReset();
            });
        }

        if (visitFilterDashboardResponse.getData() != null && visitFilterDashboardResponse.getData().getCategories() != null) {
            List<VisitCategory> categoryList = visitFilterDashboardResponse.getData().getCategories();

            List<String> item = new ArrayList<>();
            String selected = null;
            for (VisitCategory category : categoryList) {
                item.add(category.getMasterCategoryName());
                // Same lookup as for companies, so an earlier category choice is shown again after
                // a reload.
                if (category.getId().equals(categoryId))
                    selected = category.getMasterCategoryName();
            }

            ArrayAdapter<String> dropAdapter = new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item_light, item);
            editCategory.setAdapter(dropAdapter);
            if (selected != null)
                editCategory.setText(selected, false);

            editCategory.setOnItemClickListener((parent, view, position, id) -> {
                // Fetch selected category
                VisitCategory category = categoryList.get(position);
                categoryId = category.getId();
                checkReset();
            });
        }

        if (visitFilterDashboardResponse.getData() != null && visitFilterDashboardResponse.getData().getTypes() != null) {
            List<VisitType> visitTypeList = visitFilterDashboardResponse.getData().getTypes();

            List<String> item = new ArrayList<>();
            String selected = null;
            for (VisitType type : visitTypeList) {
                item.add(type.getMasterVisitTypeName());
                // Shows the earlier type choice again when its id is in the new list.
                if (type.getId().equals(typeId))
                    selected = type.getMasterVisitTypeName();
            }

            ArrayAdapter<String> dropAdapter = new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item_light, item);
            editType.setAdapter(dropAdapter);
            if (selected != null)
                editType.setText(selected, false);

            editType.setOnItemClickListener((parent, view, position, id) -> {
                // Fetch selected type
                VisitType type = visitTypeList.get(position);
                typeId = type.getId();
                checkReset();
            });
        }

        if (visitFilterDashboardResponse.getData() != null && visitFilterDashboardResponse.getData().getBranches() != null) {
            List<Branch> branchList = visitFilterDashboardResponse.getData().getBranches();

            List<String> item = new ArrayList<>();
            String selected = null;
            for (Branch branch : branchList) {
                item.add(branch.getName());
                // Shows the earlier branch choice again when its id is in the new list.
                if (branch.getId().equals(branchId))
                    selected = branch.getName();
            }

            ArrayAdapter<String> dropAdapter = new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item_light, item);
            editBranch.setAdapter(dropAdapter);
            if (selected != null)
                editBranch.setText(selected, false);

            editBranch.setOnItemClickListener((parent, view, position, id) -> {
                // Fetch selected branch
                Branch branch = branchList.get(position);
                branchId = branch.getId();
                checkReset();
            });
        }

        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank or whitespace-only text becomes null, so it is not counted as a filter.
                name = s.toString().trim().equals("") ? null : s.toString().trim();
                checkReset();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Recounts active filters from scratch on each call. The date range counts once if either end
     * differs from its default, and each non-null id or name adds one. Example: default dates plus
     * a company and a name give numFilter 2 and a visible reset button; with nothing set, the
     * button is hidden.
     */
    private void checkReset() {
        // set reset btn
        boolean isVisible = false;
        numFilter = 0;

        // start end date
        if (!startDate.equals(defaultStartDate) || !endDate.equals(defaultEndDate)) {
            isVisible = true;
            numFilter++;
        }
        if (companyID != null) {
            isVisible = true;
            numFilter++;
        }
        if (categoryId != null) {
            isVisible = true;
            numFilter++;
        }
        if (typeId != null) {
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

        btnReset.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Restores the default range and Config's company id, clears the other filters and fields,
     * then recounts.
     */
    @OnClick(R.id.btn_reset)
    public void reset() {
        startDate = defaultStartDate;
        endDate = defaultEndDate;

        // Rebuilt from the default strings, so the picker reopens on the default range.
        calendar1 = Util.dateStringToCalendar(startDate, "yyyy-MM-dd");
        calendar2 = Util.dateStringToCalendar(endDate, "yyyy-MM-dd");

        // Company returns to Config's value instead of null, so checkReset still counts it
        // whenever that value is non-null.
        companyID = Config.getCompanyId();
        categoryId = null;
        typeId = null;
        branchId = null;
        name = null;

        String date = Util.transformDate(todayDate, "yyyy-MM-dd", "d/M/yyyy");
        editDate.setText(date);
        editCompany.setText(null, false);
        editCategory.setText(null, false);
        editType.setText(null, false);
        editBranch.setText(null, false);
        editName.setText(null);

        // filter
        printDate();

        // printDate rewrites editDate with the default range, replacing the single date written
        // above.
        checkReset();
    }

    /**
     * Hands the current values and the numFilter from the last checkReset to the callback, then
     * closes the sheet; with no callback it only closes.
     */
    @OnClick(R.id.btn_apply)
    public void apply() {
        if (callback != null)
            callback.onApply(companyID, startDate, endDate, categoryId, typeId, branchId, name, numFilter);
        dismiss();
    }

    /**
     * Closes the sheet without reporting anything to the callback.
     */
    @OnClick(R.id.btn_close)
    public void close() {
        dismiss();
    }

    public void setCallback(FilterCallback callback) {
        this.callback = callback;
    }

    /**
     * Seeds the filter from the host; name is not taken, so it starts empty. It must run before
     * the view is created, because init parses startDate and endDate into the calendars.
     */
    public void setFilterParam(Integer companyID, String startDate, String endDate, Integer categoryId,
                               Integer typeId, Integer branchId) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.typeId = typeId;
        this.categoryId = categoryId;
        this.companyID = companyID;
        this.branchId = branchId;
    }

    /**
     * onApply receives the chosen filters, where a null id or name means unset; onError receives
     * the view model's error message just before the sheet closes.
     */
    public interface FilterCallback {
        void onApply(Integer companyId, String startDate, String endDate, Integer
                categoryId, Integer type, Integer branchId, String name, int numFilter);

        void onError(String message);
    }

}
