/*
 * Lets an employee fill in a timesheet for one period and then submit it or keep it as a draft. On
 * start it reads year, month and week from the intent and asks the view model for the period's
 * parameters. When these arrive, it builds one list row per date from start to end in a
 * RecyclerView. Bottom sheets add, show, edit and delete entries by writing into the adapter, and
 * the adapter's item count and total hours are echoed into two text fields. Submit sends status 1,
 * back offers to send status 4, and a successful save or a params error finishes the activity with
 * a result message.
 */
package id.co.gardetix.emhrmobile.activities.timesheet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.adapters.TimesheetItemAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetAddTimesheetFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetDetailTimesheetFragment;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.Timesheet;
import id.co.gardetix.emhrmobile.models.TimesheetDate;
import id.co.gardetix.emhrmobile.models.TimesheetItem;
import id.co.gardetix.emhrmobile.models.TimesheetListItem;
import id.co.gardetix.emhrmobile.models.TimesheetParamsData;
import id.co.gardetix.emhrmobile.models.TimesheetParamsResponse;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.TimesheetViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AddTimesheetActivity extends BaseActivity implements TimesheetItemAdapter.OnItemClickListener, BottomSheetDetailTimesheetFragment.TimesheetDetailCallback,
        BottomSheetAddTimesheetFragment.AddTimesheetCallback {

    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_position)
    TextView txtPosition;
    @BindView(R.id.txt_period_date)
    TextView txtPeriodDate;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.floating_nav)
    View floatingNav;
    @BindView(R.id.edit_total_hours)
    TextInputEditText editTotalHours;
    @BindView(R.id.edit_item_num)
    TextInputEditText editItemNum;
    @BindView(R.id.btn_add)
    MaterialButton btnAdd;
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.btn_submit)
    MaterialButton btnSubmit;
    @BindView(R.id.progress_circular)
    ProgressBar progressBar;

    /**
     * Stays null until the period parameters arrive, and both save dialogs check for that before
     * sending anything.
     */
    TimesheetItemAdapter adapter;
    BottomSheetDetailTimesheetFragment bottomSheetDetailTimesheet;
    BottomSheetAddTimesheetFragment bottomSheetAddTimesheet;
    ProgressDialog progressdialog;
    /**
     * Period data from the params response; every add or edit sheet receives it.
     */
    TimesheetParamsData paramsData;
    private TimesheetViewModel timesheetViewModel;
    /**
     * A single Timesheet is kept for the whole screen: the params response sets its start and end
     * dates, and each save sets its status just before sending.
     */
    Timesheet timesheet;

    /**
     * Filled during getDeps().inject(this) and handed to the ViewModelFactory.
     */
    @Inject
    Service service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_timesheet);
        init();
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        ButterKnife.bind(this);
        // Injection must come before the view model is created below, because the factory reads
        // service.
        getDeps().inject(this);

        timesheet = new Timesheet();

        txtToolbarTitle.setText("Add " + MenuConfig.MENU_TIMESHEET_NAME);

        timesheetViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(TimesheetViewModel.class);

        observableChanges();

        String year = getIntent().getStringExtra("year");
        String month = getIntent().getStringExtra("month");
        String week = getIntent().getStringExtra("week");

        Map<String, String> param = new HashMap<>();
        param.put("year", year);
        param.put("month", month);
        param.put("week", week);
        // Extras missing from the intent go into the map as null values.
        timesheetViewModel.getTimesheetParams(token, "create", param);

        String id = Hawk.get("employee_id");
        String name = Hawk.get("name");
        String position = Hawk.get("position");
        String division = Hawk.get("division");

        // Example: an id of "E01" with name "N" shows "E01 - N"; without an id only the name is
        // shown.
        if (id != null) {
            name = id + " - " + name;
        }

        // Example: position "Staff" with division "HR" shows "Staff - HR"; without a division only
        // the position is shown.
        if (division != null) {
            position = position + " - " + division;
        }

        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        txtName.setText(name);
        txtPosition.setText(position);

        // One detail sheet is created here and reused for every item tap, whereas add and edit
        // create a new sheet each time.
        bottomSheetDetailTimesheet = new BottomSheetDetailTimesheetFragment();
        bottomSheetDetailTimesheet.setCallback(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void observableChanges(){
        // Each true value opens a new ProgressDialog and each false dismisses the latest one, so
        // the flag has to alternate true, then false.
        timesheetViewModel.isLoading.observe(this, isLoading -> {
            if (isLoading) {
                progressdialog = new ProgressDialog(AddTimesheetActivity.this);
                progressdialog.setMessage("Loading");
                progressdialog.show();
            } else {
                progressdialog.dismiss();
            }
        });

        timesheetViewModel.timesheetParams.observe(this, response -> successParamsTimesheet(response));

        // A params error ends the screen with RESULT_CANCELED and the server message, because
        // without a period there are no rows to build.
        timesheetViewModel.errorMessage.observe(this, response -> {
            Intent intent = new Intent();
            setResult(Activity.RESULT_CANCELED,intent);
            intent.putExtra("message", response.getMessage());
            finish();
        });

        // While a save is in progress, the submit button is replaced by the spinner, so it cannot
        // be pressed again.
        timesheetViewModel.isLoadingAdd.observe(this, isLoading -> {
            if (isLoading) {
                btnSubmit.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                btnSubmit.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });

        // A successful save returns RESULT_OK and the server message to the caller.
        timesheetViewModel.timesheetAdd.observe(this, response -> {
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK,intent);
            intent.putExtra("message", response.getMessage());
            finish();
        });

        // A failed save keeps the screen open and puts the status back to 4, the value the draft
        // path uses; a later submit sets 1 again.
        timesheetViewModel.onFailureAdd.observe(this, response -> {
            Util.showSnackbar(this, response.getMessage());
            timesheet.setStatus(4);
        });
    }

    private void showDialogBack(){
        // Avoids opening a dialog over an activity that is already closing.
        if (isFinishing())
            return;

        new DialogAlertImpl(this, new DialogAlertImpl.ActionDialogListener() {
            @Override
            public void onClickPositive() {
                // Before the params arrive there are no rows, so choosing "Save As Draft" just
                // closes the dialog.
                if (adapter == null)
                    return;
                timesheet.setStatus(4);
                timesheetViewModel.addTimesheet(token, timesheet, adapter.getData(), new ArrayList<>());
            }

            @Override
            public void onClickNegative() {
                // Discard closes the screen without sending anything.
                finish();
            }
        }).showMaterialDialog("Do you want to save this timesheet changes?", "Save As Draft", "Discard");
    }

    @SuppressLint("SetTextI18n")
    private void successParamsTimesheet(TimesheetParamsResponse response) {
        paramsData = response.getData();

        List<TimesheetListItem> data = new ArrayList<>();

        // The dates are stored on timesheet before the parse check below, so they are kept even if
        // row building stops.
        timesheet.setStartDate(paramsData.getStartDate());
        timesheet.setEndDate(paramsData.getEndDate());

        Calendar startCal = Util.dateStringToCalendar(paramsData.getStartDate(), "yyyy-MM-dd");
        Calendar endCal = Util.dateStringToCalendar(paramsData.getEndDate(), "yyyy-MM-dd");

        // An end date that does not parse stops here. adapter then stays null, so submit and draft
        // do nothing.
        if (endCal == null) {
            return;
        }

        List<Calendar> datesRangeList = Util.getDatesRange(startCal, endCal);
        // Each day returned by getDatesRange becomes one TimesheetDate row, formatted back as
        // yyyy-MM-dd.
        for (Calendar calendar : datesRangeList) {
            String date = Util.calendarToDateString(calendar, "yyyy-MM-dd");
            TimesheetDate timesheetDate = new TimesheetDate(date);
            data.add(timesheetDate);
        }

        // Converts both yyyy-MM-dd values to d/M/yyyy for the period header.
        String dateStart = Util.transformDate(paramsData.getStartDate(), "yyyy-MM-dd", "d/M/yyyy");
        String dateEnd = Util.transformDate(paramsData.getEndDate(), "yyyy-MM-dd", "d/M/yyyy");

        txtPeriodDate.setText(dateStart + " - " + dateEnd);

        // A new adapter replaces any earlier one, so a later params response would drop entries
        // already added.
        adapter = new TimesheetItemAdapter(AddTimesheetActivity.this, this, TimesheetItemAdapter.TYPE_CREATE);
        adapter.setData(data);
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.iv_back)
    public void setIvBack() {
        showDialogBack();
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        if (isFinishing())
            return;

        new DialogAlertImpl(this, new DialogAlertImpl.ActionDialogListener() {
            @Override
            public void onClickPositive() {
                if (adapter == null)
                    return;
                // Status 1 marks a submission; the draft path uses 4 instead.
                timesheet.setStatus(1);
                timesheetViewModel.addTimesheet(token, timesheet, adapter.getData(), new ArrayList<>());
            }

            @Override
            public void onClickNegative() {

            }
        }).showMaterialDialog("Are you sure you want to submit this?", "Submit", "Cancel");
    }

    @Override
    public void onAddClick(TimesheetDate selectedDate) {
        bottomSheetAddTimesheet = new BottomSheetAddTimesheetFragment();
        bottomSheetAddTimesheet.setParamsData(paramsData);
        bottomSheetAddTimesheet.setCallback(this);
        bottomSheetAddTimesheet.setTimesheetDate(selectedDate);

        if (!bottomSheetAddTimesheet.isAdded()) {
            bottomSheetAddTimesheet.show(getSupportFragmentManager(), bottomSheetAddTimesheet.getTag());
        }
    }

    @Override
    public void onItemClick(TimesheetItem item) {
        // The shared detail sheet gets the item before it is shown; isAdded keeps a second tap
        // from showing it again while it is open.
        bottomSheetDetailTimesheet.setTimesheetItem(item);

        if (!bottomSheetDetailTimesheet.isAdded()) {
            bottomSheetDetailTimesheet.show(getSupportFragmentManager(), bottomSheetDetailTimesheet.getTag());
        }
    }

    @Override
    public void onEmpty() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onItemCountChanged(int count) {
        // Mirrors the adapter's item count into the form field.
        editItemNum.setText(count + "");
    }

    @Override
    public void onTotalHoursChanged(String totalHours) {
        editTotalHours.setText(totalHours);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the same save-or-discard prompt as the toolbar arrow instead of closing the
        // activity directly.
        showDialogBack();
    }

    /**
     * Closes the detail sheet, then opens a new add sheet preloaded with the item, passed in both
     * arguments, and with its date.
     */
    @Override
    public void onEdit(TimesheetItem item) {
        //close old sheet
        bottomSheetDetailTimesheet.dismiss();

        //show edit sheet
        bottomSheetAddTimesheet = new BottomSheetAddTimesheetFragment();
        bottomSheetAddTimesheet.setParamsData(paramsData);
        bottomSheetAddTimesheet.setCallback(this);
        bottomSheetAddTimesheet.setTimesheetItem(item, item);
        bottomSheetAddTimesheet.setTimesheetDate(item.getTimesheetDate());
        // TYPE_EDIT marks the sheet as an edit, which onSubmit turns into replacing the old item.
        bottomSheetAddTimesheet.setType(BottomSheetAddTimesheetFragment.TYPE_EDIT);

        if (!bottomSheetAddTimesheet.isAdded()) {
            bottomSheetAddTimesheet.show(getSupportFragmentManager(), bottomSheetAddTimesheet.getTag());
        }
    }

    @Override
    public void onDelete(TimesheetItem item) {
        // Closes the detail sheet and removes the item through the adapter.
        bottomSheetDetailTimesheet.dismiss();
        adapter.deleteItem(item);
    }

    @Override
    public void onSubmit(TimesheetItem item, int type) {
        // The add sheet is closed before the list is changed.
        bottomSheetAddTimesheet.dismiss();
        // TYPE_CREATE only appends; any other type only closes the sheet.
        switch (type) {
            // an edit removes the old item and falls through to add the new one
            case BottomSheetAddTimesheetFragment.TYPE_EDIT:
                adapter.deleteItem(item);

            case BottomSheetAddTimesheetFragment.TYPE_CREATE:
                adapter.addTimesheetItem(item);
                break;
        }
    }

    @Override
    public void onDismiss(TimesheetItem item) {

    }
}
