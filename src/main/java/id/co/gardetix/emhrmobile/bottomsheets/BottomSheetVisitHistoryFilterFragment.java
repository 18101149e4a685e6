/*
 * Shows a full-height bottom sheet where the user narrows a visit history list by date range,
 * branch and category, and hands the result back through FilterCallback. The caller seeds the
 * current filter with setFilterParam and registers a callback. onCreateView binds views, and init
 * then injects Service and asks VisitViewModel for the filter options while building a default
 * range of the last seven days. LiveData observers switch between the loading and content layouts,
 * fill both dropdowns when options arrive, and on failure report through onError and dismiss.
 * Every change to dates, branch or category runs checkReset, which recounts active filters for the
 * reset button and for apply.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputEditText;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.deps.DaggerDeps;
import id.co.gardetix.emhrmobile.models.Branch;
import id.co.gardetix.emhrmobile.models.VisitCategory;
import id.co.gardetix.emhrmobile.models.VisitFilterResponse;
import id.co.gardetix.emhrmobile.network.NetworkModule;
import id.co.gardetix.emhrmobile.network.Service;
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

public class BottomSheetVisitHistoryFilterFragment extends  FullBottomSheetDialogFragment {

    /**
     * Filled by DaggerDeps.inject in init and passed to the ViewModelFactory, so it must be set
     * before the ViewModel is created.
     */
    @Inject
    Service service;

    @BindView(R.id.success_layout)
    View successLayout;
    @BindView(R.id.loading_layout)
    View loadinglayout;
    @BindView(R.id.btn_apply)
    Button btnApply;
    @BindView(R.id.btn_reset)
    View btnReset;
    @BindView(R.id.edit_date)
    TextInputEditText editDate;

    @BindView(R.id.edit_branch)
    AutoCompleteTextView editBranch;
    @BindView(R.id.edit_category)
    AutoCompleteTextView editCategory;

    /**
     * Display strings in d/M/yyyy form, rebuilt by printDate.
     */
    String date1,date2;
    /**
     * Start and end of the chosen range; printDate derives every date string from these two.
     */
    Calendar calendar1,calendar2;

    /**
     * Null means all branches; -1 is the 'No branch' choice added in successVisitFilterResponse.
     */
    Integer branchId;
    Integer categoryId;
    /**
     * The last seven days up to today as yyyy-MM-dd, computed in init; checkReset treats any other
     * range as an active filter and reset restores these.
     */
    String defaultStartDate,defaultEndDate;
    /**
     * Range sent to onApply as yyyy-MM-dd; printDate overwrites both from calendar1 and calendar2.
     */
    String startDate,endDate;
    private VisitViewModel visitViewModel;

    CalendarConstraints.Builder calendarConstraint;

    MaterialDatePicker<Pair<Long, Long>> datePicker;
    MaterialDatePicker.Builder<Pair<Long,Long>> builder;
    /**
     * Number of active filter groups, from 0 to 3, kept current by checkReset and passed to
     * onApply.
     */
    int numFilter = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.btn_close)
    public void close(){
        dismiss();
    }
    /**
     * Returns to the default seven-day range and clears branch and category. The calendars are
     * rebuilt from the default strings so that printDate and the next opening of the picker show
     * the reset range. setText with false changes the text without filtering the dropdown.
     */
    @OnClick(R.id.btn_reset)
    public void reset(){

        startDate = defaultStartDate;
        endDate = defaultEndDate;
        branchId = null;
        categoryId = null;
        calendar1 = Util.dateStringToCalendar(startDate,"yyyy-MM-dd");
        calendar2 = Util.dateStringToCalendar(endDate,"yyyy-MM-dd");
        editBranch.setText(null,false);
        editCategory.setText(null,false);
        printDate();
        checkReset();
    }

    /**
     * Passes the current state even if nothing changed; with no callback set the sheet only
     * closes.
     */
    @OnClick(R.id.btn_apply)
    public void apply(){
        if(callback!=null)callback.onApply(startDate,endDate,branchId,categoryId,numFilter);
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_filter_visit_history_fragment, container, false);
        // Keeps this instance across configuration changes, so the filter fields survive a
        // rotation.
        setRetainInstance(true);

        // Binding must happen before init, which uses the bound views.
        ButterKnife.bind(this,view);
        init();
        return view;
    }

    /**
     * Example: a range other than the default plus a chosen branch gives numFilter 2 and shows
     * reset, while all defaults give 0 and hide it. Start and end dates together count as one
     * filter.
     */
    private void checkReset() {
        boolean hasFilter = false;
        numFilter = 0;
        if(!startDate.equals(defaultStartDate) || !endDate.equals(defaultEndDate)){
            hasFilter = true;
            numFilter++;
        }

        if(branchId!=null)
        {
            hasFilter = true;
            numFilter++;
        }

        if(categoryId!=null)
        {
            hasFilter = true;
            numFilter++;
        }

        if(hasFilter)
            btnReset.setVisibility(View.VISIBLE);
        else
            btnReset.setVisibility(View.GONE);
    }

    private void init() {
        if (getActivity() != null) {
            File httpCacheDirectory = new File(getActivity().getCacheDir(), "responses");

            DaggerDeps.builder()
                    .networkModule(new NetworkModule(getActivity(), httpCacheDirectory))
                    .build()
                    .inject(this);
        }

        // The factory takes the injected service, so the injection above has to run first.
        visitViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service))
                .get(VisitViewModel.class);

        // Observers are registered before the request below so that its loading state and result
        // are seen.
        observableChanges();

        //get data
        if (getActivity() != null) {
            // Hawk must be initialised before the token is read.
            Hawk.init(getActivity()).build();
        }
        String token = Hawk.get("token");
        visitViewModel.getVisitHistoryFilter(token);

        Date date = new Date();
        calendar1 = Calendar.getInstance(TimeZone.getDefault());
        calendar1.setTime(date);
        // calendar1 starts seven days before calendar2, both at the current time of day.
        calendar1.add(Calendar.DATE,-7);
        calendar2 = Calendar.getInstance(TimeZone.getDefault());
        calendar2.setTime(date);

        defaultStartDate = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID")).format(calendar1.getTime());
        defaultEndDate = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID")).format(calendar2.getTime());



        // The shown range comes from startDate and endDate as set by setFilterParam; the defaults
        // above supply only the strings that reset and checkReset use.
        calendar1 = Util.dateStringToCalendar(startDate,"yyyy-MM-dd");
        calendar2 = Util.dateStringToCalendar(endDate,"yyyy-MM-dd");



        printDate();
        builder = MaterialDatePicker.Builder.dateRangePicker();
        builder.setTitleText("Choose Date Range");
        // Built once here; showCalendar rebuilds the picker with constraints and a selection each
        // time it opens.
        datePicker = builder.build();

        // The dropdowns take no typed input and no focus, so values can only come from the list.
        editBranch.setInputType(InputType.TYPE_NULL);
        editBranch.setFocusable(false);
        editCategory.setInputType(InputType.TYPE_NULL);
        editCategory.setFocusable(false);

        editDate.setOnClickListener(view -> showCalendar());

        checkReset();
    }

    private void observableChanges() {
        // True hides the content layout and shows the loading layout; false does the reverse.
        visitViewModel.isLoading.observe(getViewLifecycleOwner(), aBoolean -> {

            if(aBoolean)
            {
                successLayout.setVisibility(View.GONE);
                loadinglayout.setVisibility(View.VISIBLE);
            } else
            {
                successLayout.setVisibility(View.VISIBLE);
                loadinglayout.setVisibility(View.GONE);
            }
        });

        visitViewModel.visitFilterResponse.observe(getViewLifecycleOwner(), visitFilterResponse -> successVisitFilterResponse(visitFilterResponse));
        // Reports the message and closes the sheet, unless isSafe() returns false, in which case
        // nothing happens.
        visitViewModel.onFailure.observe(getViewLifecycleOwner(), productDetailResponse -> {
            if (!isSafe()) {
                return;
            }
            if(callback!=null)callback.onError(productDetailResponse.getMessage());
            dismiss();
        });

    }

    /**
     * Example: a calendar on day 5 of month 3 gives date1 as '5/3/' followed by the year, and
     * startDate as the year followed by '-03-05'.
     */
    @SuppressLint("SetTextI18n")
    private void printDate() {
        date1 = new SimpleDateFormat("d/M/yyyy", new Locale("id", "ID")).format(calendar1.getTime());
        startDate = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID")).format(calendar1.getTime());
        date2 = new SimpleDateFormat("d/M/yyyy", new Locale("id", "ID")).format(calendar2.getTime());
        endDate = new SimpleDateFormat("yyyy-MM-dd", new Locale("id", "ID")).format(calendar2.getTime());

        editDate.setText(date1+" - "+date2);
    }

    private void showCalendar() {
        // The picker works in UTC milliseconds, so local times are shifted by the zone's raw
        // offset; for UTC+7 that offset is 25,200,000 ms. getRawOffset leaves out daylight saving.
        TimeZone timeZone =calendar2.getTimeZone();
        int offset = timeZone.getRawOffset();

        calendarConstraint = new CalendarConstraints.Builder();
        // Only days up to today, in local time, can be picked.
        calendarConstraint.setValidator(DateValidatorPointBackward.before(new Date().getTime()+offset));
        calendarConstraint.setOpenAt(calendar2.getTimeInMillis());
        builder.setCalendarConstraints(calendarConstraint.build());

        //convert to GMT 0
        Long date1 = calendar1.getTimeInMillis()+offset;
        Long date2 = calendar2.getTimeInMillis()+offset;

        Pair<Long,Long> pair = new Pair<>(date1,date2);

        builder.setSelection(pair);
        datePicker = builder.build();


        datePicker.addOnPositiveButtonClickListener(selection -> {


            // An open-ended selection shows a message and leaves the range unchanged.
            if(selection.first==null || selection.second == null)
            {
                Toast.makeText(getContext(),"Choose date properly!",Toast.LENGTH_SHORT).show();
                return;
            }

            // Range length in whole days, rounded down. A start of 0 and an end 2,678,400,000 ms
            // later gives 31 days, which is over 30, so the picker reopens on the previous range
            // instead of applying the new one.
            long min = selection.second - selection.first;
            int numDay = (int) (min/(1000*60*60*24));

            if(numDay>30)
            {
                showCalendar();
                Toast.makeText(getContext(),"Maximum date range is 30 days!",Toast.LENGTH_SHORT).show();

            } else
            {
                // Removes the offset added when opening, so the calendars hold local times again.
                calendar1.setTimeInMillis(selection.first - offset);
                calendar2.setTimeInMillis(selection.second - offset);

                printDate();
                checkReset();

            }


        });
        // Back and outside taps do not dismiss the picker; only its own buttons close it.
        datePicker.setCancelable(false);
        if(getActivity()!=null)
            datePicker.show(getActivity().getSupportFragmentManager(), "DATE_PICKER");

    }

    private void successVisitFilterResponse(VisitFilterResponse visitFilterResponse) {
        // Without data the dropdowns stay empty.
        if(visitFilterResponse.getData()==null) return;

        if(visitFilterResponse.getData().getBranches()!=null){
            List<Branch> listBranch = new ArrayList<>(visitFilterResponse.getData().getBranches());



            ArrayList<String> listName = new ArrayList<>();

            // Position 0 is the empty 'all' entry with a null id, which means no branch filter.
            Branch branchAll = new Branch();
            branchAll.setId(null);
            branchAll.setName("");

            // Position 1 is 'No branch' with id -1, which differs from null and so counts as a
            // filter.
            Branch branchEmpty = new Branch();
            branchEmpty.setId(-1);
            branchEmpty.setName("No branch");
            String selected = null;

            // These inserts change a copy of the list held by the response, so a repeated delivery
            // of the same response does not add duplicate entries.
            listBranch.add(0,branchAll);
            listBranch.add(1,branchEmpty);

            // Names follow the order of listBranch, so a dropdown position indexes that list. The
            // entry whose id matches branchId by Util.compare becomes the shown text, and if
            // several match the last one wins.
            for(Branch branch:listBranch){
                listName.add(branch.getName());

                if(Util.compare(branchId,branch.getId())){
                    selected = branch.getName();
                }
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item_light ,listName);
            editBranch.setAdapter(adapter);

            if(selected!=null)
            {
                editBranch.setText(selected,false);
            }

            // The tapped position is mapped back to its id, and checkReset then updates the count
            // and the reset button.
            editBranch.setOnItemClickListener((adapterView, view, i, l) -> {

                branchId = listBranch.get(i).getId();
                checkReset();
            });

            // Categories get only the 'all' entry at position 0 and no 'none' entry.
            List<VisitCategory> listCategory = new ArrayList<>(visitFilterResponse.getData().getCategories());


            ArrayList<String> listCategoryName = new ArrayList<>();

            VisitCategory all = new VisitCategory();
            all.setId(null);
            all.setMasterCategoryName("");
            listCategory.add(0,all);
            String selectedCategory = null;

            for(VisitCategory position:listCategory){
                listCategoryName.add(position.getMasterCategoryName());

                if(Util.compare(categoryId,position.getId())){
                    selectedCategory = position.getMasterCategoryName();
                }
            }

            ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item_light ,listCategoryName);
            editCategory.setAdapter(categoryAdapter);

            if(selectedCategory!=null)
            {
                editCategory.setText(selectedCategory,false);
            }

            // Same position-to-id mapping as for branches.
            editCategory.setOnItemClickListener((adapterView, view, i, l) -> {
                categoryId = listCategory.get(i).getId();
                checkReset();
            });

        }

    }

    /**
     * Receives apply and error results; when it is null, both are skipped.
     */
    FilterCallback callback;
    public void setCallback(FilterCallback filterCallback){
        this.callback = filterCallback;
    }


    public interface FilterCallback{
        void onApply(String startDate, String endDate, Integer branchId, Integer categoryId,int numFilter);
        void onError(String msg);
    }

    /**
     * Only stores the values. init reads startDate and endDate when the view is built, so calling
     * this afterwards does not change the shown range.
     */
    public void setFilterParam(String startDate, String endDate, Integer branchId, Integer categoryId) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.branchId = branchId;
        this.categoryId = categoryId;
    }
}
