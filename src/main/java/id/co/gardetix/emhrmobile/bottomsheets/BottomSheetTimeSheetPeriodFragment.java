/*
 * Lets the user pick a timesheet year, month and week in a bottom sheet and reports the choice to
 * a callback. Taps on the year or month field open one shared BottomSheetPeriodFragment, which
 * answers through onClickPeriod. Once both a year and a month are known, the activity-scoped
 * TimesheetViewModel is asked for that month's weeks, and its LiveData is observed. The week list
 * is rebuilt from each response, and tapping a week sends year, month and week to the callback and
 * dismisses the sheet.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.deps.DaggerDeps;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.TimesheetWeekListResponse;
import id.co.gardetix.emhrmobile.network.NetworkModule;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.FullBottomSheetDialogFragment;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.TimesheetViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class BottomSheetTimeSheetPeriodFragment extends FullBottomSheetDialogFragment implements BottomSheetPeriodFragment.BottomSheetPeriodCallback {

    /**
     * The week argument is the raw entry from the response's weeks list, not the "Week ..." label
     * shown in the list.
     */
    public interface TimesheetPeriodeCallback{
        public void onPeriodeSelected(String year, String month, String week);
    }
    private TimesheetPeriodeCallback callback;
    @BindView(R.id.edit_year)
    TextInputEditText editYear;
    @BindView(R.id.edit_month)
    TextInputEditText editMonth;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.layout_year)
    TextInputLayout layoutYear;
    @BindView(R.id.layout_month)
    TextInputLayout layoutMonth;
    @BindView(R.id.list_view)
    ListView listWeek;
    @BindView(R.id.view_year)
    View viewYear;
    @BindView(R.id.view_month)
    View viewMonth;
    @Inject
    public Service service;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_timesheet_period_fragment, container, false);
        // A retained instance keeps its year, month and callback fields across configuration
        // changes instead of being recreated.
        setRetainInstance(true);
        // Binding has to come before init(), because init() reads tvWeek, layoutYear and the other
        // bound views at once.
        ButterKnife.bind(this, view);
        // A sheet the system restored after process death never had setCallback called; its host
        // screen is the callback.
        if (callback == null) callback = (TimesheetPeriodeCallback) getActivity();
        init();
        return view;
    }

    private static final int LAUNCH_ADD_TIMESHEET = 88;
    /**
     * One picker instance serves both fields; setTypeDialog switches it between year and month
     * mode before each show.
     */
    private BottomSheetPeriodFragment bottomSheetPeriodFragment;

        private TimesheetViewModel timesheetViewModel;

    String token;

    /**
     * year and month are set only when onClickPeriod gets both values; week is set when a list row
     * is tapped.
     */
    private String year,month,week;
    private List<String> weekList;
    ArrayAdapter weekAdapter;
    private void init() {

        if (getActivity() != null) {
            // Injection, which fills service, runs only while an activity is attached; the
            // view-model factory below receives that service.
            File httpCacheDirectory =
                    new File(getActivity().getCacheDir(), "responses");
            DaggerDeps.builder()
                    .networkModule(new NetworkModule(getActivity(), httpCacheDirectory))
                    .build()
                    .inject(this);
        }
        // Hawk is initialised before the token is read; the token is sent with every week-list
        // request.
        Hawk.init(getActivity()).build();
        token = Hawk.get("token");
        // Scoped to the activity, so any other fragment in the same activity that asks for
        // TimesheetViewModel gets this same instance and its LiveData.
        timesheetViewModel = new ViewModelProvider(getActivity(), new ViewModelFactory(getActivity().getApplication(), service)).get(TimesheetViewModel.class);
        bottomSheetPeriodFragment = new BottomSheetPeriodFragment();
        // Makes this sheet the picker's target fragment; the picker also gets this sheet as its
        // callback through setTypeDialog.
        bottomSheetPeriodFragment.setTargetFragment(this, 0);
        // Adds the required marker to the week label and both hints; the casts expect the layout
        // to supply plain String text.
        tvWeek.setText(Util.modifyTextWithRequiredSymbol((String) tvWeek.getText()));
        layoutYear.setHint(Util.modifyTextWithRequiredSymbol((String) layoutYear.getHint()));
        layoutMonth.setHint(Util.modifyTextWithRequiredSymbol((String) layoutMonth.getHint()));
        if(Util.isDarkMode(getActivity())) {
            viewYear.setVisibility(View.GONE);
            viewMonth.setVisibility(View.GONE);
        } else{
            viewYear.setVisibility(View.VISIBLE);
            viewMonth.setVisibility(View.VISIBLE);

        }

    }
    /**
     * This runs on every period choice, so each call first removes the observers this owner added
     * before. The activity-scoped LiveData also replays its last value to them at once.
     */
    private void observableChanges(){
        timesheetViewModel.isLoadingWeekList.removeObservers(this);
        timesheetViewModel.timesheetWeeklist.removeObservers(this);
        timesheetViewModel.isEmptyWeek.removeObservers(this);
        timesheetViewModel.errorMessage.removeObservers(this);
        timesheetViewModel.isLoadingWeekList.observe(this,isLoading->{
            // INVISIBLE rather than GONE keeps the list's space in the layout while the request
            // runs.
            listWeek.setVisibility(isLoading? View.INVISIBLE:View.VISIBLE);
        });
        timesheetViewModel.timesheetWeeklist.observe(this,response -> {
            successWeeklistResponse(response);
        });
        timesheetViewModel.isEmptyWeek.observe(this,show->{
            // The adapter is null until the first successful response, so an empty-week signal
            // before then changes nothing.
            if(weekAdapter != null) {
                weekAdapter.clear();
                weekAdapter.notifyDataSetChanged();
            }
        });
        timesheetViewModel.errorMessage.observe(this,error->{
            Toast.makeText(getActivity(),error.getMessage(),Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Builds one label for each week, for example weeks ["1","2"] with dates ["d1"] give "Week 1
     * (d1)" and "Week 2".
     */
    private void successWeeklistResponse(TimesheetWeekListResponse response) {
        // A response without data leaves the list that is already shown in place.
        if(response.getData() == null) return;
        List<String> weeks = response.getData().getWeeks();
        List<String> date = response.getData().getDates();
        weekList = new ArrayList<>();
        int index = 0;
        for (String item: weeks ){
            String newItem = "Week " + item ;
            // Dates are paired with weeks by position; a week past the end of dates gets no date
            // suffix.
            if(date.size() > index) newItem += " (" +date.get(index) +")";
            weekList.add(newItem);
            index +=1;
        }
        weekAdapter = new ArrayAdapter(getActivity(),android.R.layout.simple_list_item_1,weekList);
        listWeek.setAdapter(weekAdapter);
        // position indexes weeks directly, because exactly one label was added for each week, in
        // order.
        listWeek.setOnItemClickListener((adapterView, view, position, l) -> {
            week = weeks.get(position);
            if(weekList != null) weekList.clear();
            if(weekAdapter != null) weekAdapter.clear();
            if(callback != null) callback.onPeriodeSelected(year,month,week);
            dismiss();
        });
    }

    @OnClick(R.id.btn_close)
    public void close(){dismiss();}

    @OnClick(R.id.edit_month)
    public void editMonth(){
        // The isAdded check stops the same picker from being shown twice while it is already up;
        // without an activity nothing is shown.
        bottomSheetPeriodFragment.setTypeDialog(this,"month");
        if(!bottomSheetPeriodFragment.isAdded() && getActivity() != null)
            bottomSheetPeriodFragment.show(getActivity().getSupportFragmentManager(),bottomSheetPeriodFragment.getTag());
    }

    @OnClick(R.id.edit_year)
    public void editYear(){
        bottomSheetPeriodFragment.setTypeDialog(this,"year");
        if(!bottomSheetPeriodFragment.isAdded() && getActivity() != null)
            bottomSheetPeriodFragment.show(getActivity().getSupportFragmentManager(),bottomSheetPeriodFragment.getTag());
    }

    @Override
    public void onClickPeriod(String year, String month,String week) {
        if(week != null) editMonth.setText(week);
        if(year != null) editYear.setText(year);
        // A year alone only updates the field and starts no request; the weeks load only once both
        // a year and a month arrive.
        if(month != null && year != null){
            this.year = year;
            this.month = month;
            timesheetViewModel.getTimesheetWeekList(token,year,month);
            observableChanges();
        }


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Set by whoever opens the sheet; if it is still null when the view is created, the host
     * activity must implement TimesheetPeriodeCallback or the cast throws ClassCastException.
     */
    public void setCallback(TimesheetPeriodeCallback callback) {
        this.callback = callback;
    }
}
