/*
 * Shows one timesheet period for the signed-in employee and lets the user add, edit, delete and
 * submit its entries. init either asks TimesheetViewModel to load a timesheet by id or uses a
 * Timesheet passed in the intent, then showDetail requests the "detail" parameters. When they
 * arrive, successParamsTimesheet builds one date row per day of the period and hands the rows and
 * existing entries to the adapter. Bottom sheets report back through the callback methods, which
 * change the adapter's list. Submitting or saving a draft sends the timesheet and adapter data
 * through the view model, and a success closes the screen with the server's message.
 */
package id.co.gardetix.emhrmobile.activities.timesheet;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.ViewCompat;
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
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetTimesheetApprovalHistoryFragment;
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

public class DetailTimesheetActivity extends BaseActivity
        implements
        TimesheetItemAdapter.OnItemClickListener,
        BottomSheetDetailTimesheetFragment.TimesheetDetailCallback,
        BottomSheetAddTimesheetFragment.AddTimesheetCallback {

    @Inject
    Service service;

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

    @BindView(R.id.btn_submit)
    MaterialButton btnSubmit;

    @BindView(R.id.progress_circular)
    ProgressBar progressBar;

    @BindView(R.id.btn_status)
    MaterialButton btnStatus;

    /**
     * Every network call goes through this view model, and observableChanges reacts to its
     * LiveData.
     */
    private TimesheetViewModel timesheetViewModel;
    ProgressDialog progressdialog;
    /**
     * The timesheet on screen; the view model's response replaces it, and its status is changed
     * before sending (1 on submit, 4 on draft save or failed save).
     */
    Timesheet timesheet;
    /**
     * Taken from the "timesheet_id" extra; 0 means the "timesheet" extra is used instead.
     */
    int timesheetId;
    /**
     * Assigned only in successParamsTimesheet and passed into each add sheet.
     */
    TimesheetParamsData paramsData;
    /**
     * Built only when the params response arrives; submit and the draft save return early while it
     * is null.
     */
    TimesheetItemAdapter adapter;

    BottomSheetAddTimesheetFragment bottomSheetAddTimesheet;
    /**
     * A new detail sheet is made on each item click, and onEdit and onDelete dismiss the latest
     * one.
     */
    BottomSheetDetailTimesheetFragment bottomSheetDetailTimesheet;
    /**
     * Made once in init and reused on every status button click.
     */
    BottomSheetTimesheetApprovalHistoryFragment bottomSheetApproval;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_timesheet);
        init();
    }

    @SuppressLint("SetTextI18n")
    @SuppressWarnings("ConstantConditions")
    private void init() {
        ButterKnife.bind(this);
        getDeps().inject(this);

        timesheet = new Timesheet();

        String menuName = MenuConfig.MENU_TIMESHEET_NAME;
        txtToolbarTitle.setText("Detail "+menuName);

        // getSerializableExtra gives null when the extra is absent, and the branch below relies on
        // that.
        timesheet = (Timesheet) getIntent().getSerializableExtra("timesheet");
        timesheetId = getIntent().getIntExtra("timesheet_id", 0);

        timesheetViewModel = new ViewModelProvider(this,
                new ViewModelFactory(getApplication(), service)).get(TimesheetViewModel.class);
        // Observers are registered before any request is made, so the first response is caught.
        observableChanges();

        // A non-zero id wins over a passed Timesheet; with neither, the activity closes with
        // RESULT_CANCELED.
        if (timesheetId != 0) {
            timesheetViewModel = new ViewModelProvider(this,
                    new ViewModelFactory(getApplication(), service)).get(TimesheetViewModel.class);
            timesheetViewModel.getTimesheets(token, timesheetId, 0, null);
            observableChanges();
        }else if (timesheet != null) {
            showDetail(timesheet);
        }else {
            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            intent.putExtra("message", "Timesheet not found");
            finish();
        }
        // Each value read from Hawk may be null and is then left out of the joined text.
        String employeeId = Hawk.get("employee_id");
        String name = Hawk.get("name");
        String position = Hawk.get("position");
        String division = Hawk.get("division");
        // For example, employee id "E01" and name "Name" give "E01 - Name"; with no division,
        // position is shown alone.
        if(employeeId != null){
            name = employeeId+" - "+name;
        }
        if(division != null){
            position = position+" - "+division;
        }

        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        txtName.setText(name);
        txtPosition.setText(position);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The approval sheet is filled with the timesheet's items each time the status button is
        // clicked.
        bottomSheetApproval = new BottomSheetTimesheetApprovalHistoryFragment();
    }

    private void observableChanges() {
        // The loading dialog is observed only on the intent-extra path, not when loading by id.
        if (timesheetId == 0) {
            timesheetViewModel.isLoading.observe(this, isLoading -> {
                if (isLoading) {
                    // Each true value makes a new dialog, and a later false dismisses the one made
                    // last.
                    progressdialog = new ProgressDialog(this);
                    progressdialog.setMessage("Loading");
                    progressdialog.show();
                } else {
                    progressdialog.dismiss();
                }
            });
        }
        // The field is overwritten even when the response holds no timesheet, but only a non-null
        // one redraws the screen.
        timesheetViewModel.timesheet.observe(this, (response) -> {
            Timesheet timesheet = response.getData().getTimesheet();
            this.timesheet = timesheet;

            if(timesheet != null) {
                showDetail(this.timesheet);
            }
        });
        timesheetViewModel.timesheetParams.observe(this, this::successParamsTimesheet);
        // Any load error closes the screen with RESULT_CANCELED and the error text.
        timesheetViewModel.errorMessage.observe(this, (response) -> {
            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            intent.putExtra("message", response.getMessage());
            finish();
        });
        // While a save is in flight, the submit button is swapped for the spinner, so it can't be
        // pressed twice.
        timesheetViewModel.isLoadingAdd.observe(this, (isLoading) -> {
            if(isLoading) {
                btnSubmit.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }else {
                btnSubmit.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });
        // Both a draft save and a submit end here, closing the screen with RESULT_OK.
        timesheetViewModel.timesheetAdd.observe(this, (response) -> {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            intent.putExtra("message", response.getMessage());
            finish();
        });
        // A failed save keeps the screen open and puts the status back to draft (4), so it can be
        // saved again.
        timesheetViewModel.onFailureAdd.observe(this, (response) -> {
            Util.showSnackbar(this, response.getMessage());
            timesheet.setStatus(4);
        });
    }

    @SuppressWarnings("ConstantConditions")
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForColorStateLists"})
    private void showDetail(Timesheet timesheet) {
        //params data
        Map<String, String> params = new HashMap<>();
        // getUserId must be non-null here; the params response is handled in
        // successParamsTimesheet.
        params.put("user_id", timesheet.getUserId().toString());
        timesheetViewModel.getTimesheetParams(token, "detail", params);

        //check approval
        if(timesheet.getStatus() == 1) {
            //waiting
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(id.co.gardetix.emhrmobile.R.color.colorYellow));
            btnStatus.setText("WAITING");
            // Only the yellow waiting badge changes its text color; the other states keep the
            // default.
            btnStatus.setTextColor(Color.BLACK);
        }else if(timesheet.getStatus() == 2) {
            //approve
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(id.co.gardetix.emhrmobile.R.color.colorGreen));
            btnStatus.setText("APPROVED");
        }else if(timesheet.getStatus() == 3) {
            //reject
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(id.co.gardetix.emhrmobile.R.color.colorRed));
            btnStatus.setText("REJECTED");
        }else if(timesheet.getStatus() == 4) {
            //draft
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(id.co.gardetix.emhrmobile.R.color.colorGrey8));
            btnStatus.setText("DRAFT");
            // Back is intercepted only for drafts, and the callback is tied to this activity's
            // lifecycle.
            OnBackPressedCallback callback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    showDialogBack();
                }
            };
            getOnBackPressedDispatcher().addCallback(this, callback);
        }

        btnStatus.setVisibility(View.VISIBLE);
        // The listener keeps the timesheet passed to this call, so it shows that timesheet's
        // items.
        btnStatus.setOnClickListener((view) -> {
            List<TimesheetItem> items = timesheet.getTimesheetItems();
            bottomSheetApproval.setItems(items);
            // The isAdded check stops the same fragment instance from being shown twice.
            if(!bottomSheetApproval.isAdded()) {
                bottomSheetApproval.show(getSupportFragmentManager(), bottomSheetApproval.getTag());
            }
        });

        // Waiting (1) and approved (2) timesheets can't be submitted again; draft and rejected
        // keep the button.
        if(Util.compare(timesheet.getStatus(), 1)
                || Util.compare(timesheet.getStatus(), 2)) {
            btnSubmit.setVisibility(View.GONE);

        }
    }

    private void showDialogBack() {
        // When the activity is already finishing, no dialog is shown.
        if(!isFinishing()) {
            // Only rejected (3) and draft (4) timesheets offer to save; other states just close.
            if(timesheet.getStatus() == 3
                    || timesheet.getStatus() == 4){
                DialogAlertImpl dialogAlert = new DialogAlertImpl(this, new DialogAlertImpl.ActionDialogListener() {
                    @Override
                    public void onClickNegative() {
                        // Discard closes the screen without saving.
                        finish();
                    }

                    @Override
                    public void onClickPositive() {
                        if (adapter == null) {
                            return;
                        }
                        // Sets draft status, and the timesheetAdd observer closes the screen once
                        // the save succeeds.
                        timesheet.setStatus(4);
                        timesheetViewModel.addTimesheet(token, timesheet, adapter.getData(), new ArrayList<>());
                    }
                });
                dialogAlert.showMaterialDialog("Do you want to save this timesheet changes?", "Save As Draft", "Discard");
            }else {
                finish();
            }
        }else {
            finish();
        }
    }

    @SuppressLint("SetTextI18n")
    private void successParamsTimesheet(TimesheetParamsResponse response) {
        // Kept for the add sheets; since the adapter is built below, any add click comes after
        // this is set.
        paramsData = response.getData();

        List<TimesheetListItem> data = new ArrayList<>();

        // Both dates are parsed as yyyy-MM-dd; only end is checked below, and a null end leaves
        // the list unchanged.
        Calendar start = Util.dateStringToCalendar(timesheet.getStartDate(), "yyyy-MM-dd");
        Calendar end = Util.dateStringToCalendar(timesheet.getEndDate(), "yyyy-MM-dd");

        if (end == null) {
            return;
        }

        // One TimesheetDate row is made for each calendar day that getDatesRange returns, in that
        // order.
        List<Calendar> calendarList = Util.getDatesRange(start, end);

        for (Calendar calendar : calendarList) {
            String date = Util.calendarToDateString(calendar, "yyyy-MM-dd");
            TimesheetDate timesheetDate = new TimesheetDate(date);

            data.add(timesheetDate);
        }


        //text period date
        String startDate = Util.transformDate(timesheet.getStartDate(),"yyyy-MM-dd", "d/M/yyyy");
        String endDate = Util.transformDate(timesheet.getEndDate(), "yyyy-MM-dd", "d/M/yyyy");
        txtPeriodDate.setText(startDate + " - " + endDate);

        //type
        int type = TimesheetItemAdapter.TYPE_DETAIL;
        // Draft (4) and rejected (3) timesheets get editable create rows; every other status gets
        // read-only detail rows.
        if(Util.compare(timesheet.getStatus(), 4)
                || Util.compare(timesheet.getStatus(), 3)) {
            type = TimesheetItemAdapter.TYPE_CREATE;
        }

        //set adapter

        adapter = new TimesheetItemAdapter(this, this,type);
        adapter.setData(data);

        if(timesheet != null) {
            if(timesheet.getTimesheetItems() != null) {
                // Existing entries are added only after the date rows are set, so the adapter can
                // place each one under its day.
                for (TimesheetItem item : timesheet.getTimesheetItems()) {
                    adapter.addTimesheetItem(item);
                }
            }
        }

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onEmpty() {
        //ignore
    }

    @Override
    public void onItemClick(TimesheetItem item) {
        bottomSheetDetailTimesheet = new BottomSheetDetailTimesheetFragment();
        bottomSheetDetailTimesheet.setCallback(this);
        bottomSheetDetailTimesheet.setTimesheetItem(item);

        //mode
        int mode = BottomSheetDetailTimesheetFragment.TYPE_DETAIL;
        // Uses the same rule as the adapter type: draft or rejected opens the sheet in create
        // mode.
        if(Util.compare(timesheet.getStatus(), 4)
                || Util.compare(timesheet.getStatus(), 3)) {
            mode = BottomSheetDetailTimesheetFragment.TYPE_CREATE;
        }
        bottomSheetDetailTimesheet.setMode(mode);

        if (!bottomSheetDetailTimesheet.isAdded()) {
            bottomSheetDetailTimesheet.show(getSupportFragmentManager(), bottomSheetDetailTimesheet.getTag());
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onItemCountChanged(int size) {
        // The adapter reports its entry count here; concatenating with an empty string turns the
        // int into text.
        editItemNum.setText(""+size);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onAddClick(TimesheetDate date) {
        bottomSheetAddTimesheet = new BottomSheetAddTimesheetFragment();
        // The new sheet gets the period's params and the tapped day; it answers through onSubmit.
        bottomSheetAddTimesheet.setParamsData(paramsData);
        bottomSheetAddTimesheet.setCallback(this);
        bottomSheetAddTimesheet.setTimesheetDate(date);

        if(!bottomSheetAddTimesheet.isAdded()) {
            bottomSheetAddTimesheet.show(getSupportFragmentManager(), bottomSheetAddTimesheet.getTag());
        }
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        if(!isFinishing()) {
            // A confirmation dialog; Cancel does nothing and Submit sends the timesheet.
            DialogAlertImpl dialogAlert = new DialogAlertImpl(this, new DialogAlertImpl.ActionDialogListener() {
                @Override
                public void onClickNegative() {
                }

                @Override
                public void onClickPositive() {
                    if (adapter == null) {
                        return;
                    }
                    // Status 1 (waiting) is set before sending, so the timesheet goes out as
                    // submitted.
                    timesheet.setStatus(1);
                    timesheetViewModel.addTimesheet(token, timesheet, adapter.getData(), new ArrayList<>());
                }
            });
            dialogAlert.showMaterialDialog("Are you sure you want to submit this?", "Submit", "Cancel");
        }
    }

    @Override
    public void onTotalHoursChanged(String hours) {
        editTotalHours.setText(hours);
    }

    @Override
    public void onEdit(TimesheetItem item) {
        // Closes the detail sheet that raised the edit before opening the add sheet on the same
        // item.
        bottomSheetDetailTimesheet.dismiss();
        bottomSheetAddTimesheet = new BottomSheetAddTimesheetFragment();
        bottomSheetAddTimesheet.setParamsData(paramsData);
        bottomSheetAddTimesheet.setCallback(this);
        // The same item is passed as both arguments, and its own date is used as the sheet's date.
        bottomSheetAddTimesheet.setTimesheetItem(item, item);
        bottomSheetAddTimesheet.setTimesheetDate(item.getTimesheetDate());
        // TYPE_EDIT marks an edit; onSubmit receives it back as its type.
        bottomSheetAddTimesheet.setType(BottomSheetAddTimesheetFragment.TYPE_EDIT);

        if (!bottomSheetAddTimesheet.isAdded()) {
            bottomSheetAddTimesheet.show(getSupportFragmentManager(), bottomSheetAddTimesheet.getTag());
        }
    }

    @Override
    public void onDelete(TimesheetItem item) {
        bottomSheetDetailTimesheet.dismiss();
        // Removes the entry from the adapter only; nothing is sent until a save or submit.
        adapter.deleteItem(item);
    }

    @Override
    public void onDismiss(TimesheetItem item) {

    }

    @Override
    public void onSubmit(TimesheetItem item, int type) {
        // The add sheet is closed before the adapter list changes.
        bottomSheetAddTimesheet.dismiss();
        // TYPE_EDIT has no break, so it falls into the TYPE_CREATE add; any other type changes
        // nothing.
        switch (type) {
            case BottomSheetAddTimesheetFragment.TYPE_EDIT:
                // edited item is removed, then re-added below
                adapter.deleteItem(item);
            case BottomSheetAddTimesheetFragment.TYPE_CREATE:
                adapter.addTimesheetItem(item);
                break;
        }
    }
}
