/*
 * Shows a subordinate's timesheet as one date row for each day of its period, with the entries
 * under them and the totals the adapter reports back. init picks the mode, registers the
 * observers, and then either fetches by id or shows the passed object. A failed load finishes with
 * RESULT_CANCELED and a message. Tapping an entry opens a fresh detail sheet, and closing it
 * redraws the list. After a confirmation, submit collects the decided approvable entries. Success
 * finishes with RESULT_OK, while an approval error only shows a snackbar.
 */
package id.co.gardetix.emhrmobile.activities.timesheet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.adapters.ApprovalTimesheet;
import id.co.gardetix.emhrmobile.adapters.TimesheetItemAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetDetailTimesheetFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetTimesheetApprovalHistoryFragment;
import id.co.gardetix.emhrmobile.models.Timesheet;
import id.co.gardetix.emhrmobile.models.TimesheetDate;
import id.co.gardetix.emhrmobile.models.TimesheetItem;
import id.co.gardetix.emhrmobile.models.TimesheetListItem;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.TimesheetViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * One timesheet of a subordinate, fetched by "timesheet_id" or passed as "timesheet". In approval
 * mode ("type" TimesheetItemAdapter.TYPE_APPROVAL, the default) each approvable entry is approved
 * or rejected in BottomSheetDetailTimesheetFragment and submit sends the decisions through
 * approveTimesheet; TYPE_DETAIL shows it read-only.
 */
public class ApprovalTimesheetActivity extends BaseActivity implements
        TimesheetItemAdapter.OnItemClickListener,
        BottomSheetDetailTimesheetFragment.TimesheetDetailCallback {

    @Inject
    public Service service;

    TextView txtToolbarTitle;
    TextView txtName;
    TextView txtPosition;
    TextView txtPeriodDate;
    RecyclerView recyclerView;
    TextInputEditText editTotalHours;
    TextInputEditText editItemNum;
    MaterialButton btnSubmit;
    ProgressBar progressBar;
    MaterialButton btnStatus;

    private TimesheetViewModel timesheetViewModel;
    private int type;
    /**
     * Replaced by the fetched timesheet when the screen is opened by id; submit reads the entries'
     * decisions from this object.
     */
    Timesheet timesheet;
    TimesheetItemAdapter adapter;
    /**
     * Created anew for each tapped entry, so no mode or entry carries over from an earlier tap.
     */
    BottomSheetDetailTimesheetFragment bottomSheetDetailTimesheet;
    /**
     * One history sheet, reused for every tap on the status badge.
     */
    BottomSheetTimesheetApprovalHistoryFragment bottomSheetApproval;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_timesheet);
        init();
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        getDeps().inject(this);
        txtToolbarTitle = findViewById(R.id.txt_toolbar_title);
        txtName = findViewById(R.id.txt_name);
        txtPosition = findViewById(R.id.txt_position);
        txtPeriodDate = findViewById(R.id.txt_period_date);
        recyclerView = findViewById(R.id.recycler_view);
        editTotalHours = findViewById(R.id.edit_total_hours);
        editItemNum = findViewById(R.id.edit_item_num);
        btnSubmit = findViewById(R.id.btn_submit);
        progressBar = findViewById(R.id.progress_circular);
        btnStatus = findViewById(R.id.btn_status);

        txtToolbarTitle.setText("Approval " + MenuConfig.MENU_TIMESHEET_NAME);
        // A missing extra means approval mode. Any other mode hides submit and leaves back
        // navigation unconfirmed.
        type = getIntent().getIntExtra("type", TimesheetItemAdapter.TYPE_APPROVAL);
        if (type == TimesheetItemAdapter.TYPE_APPROVAL) {
            requestConfirmOnBack = true;
        } else {
            btnSubmit.setVisibility(View.GONE);
        }
        btnSubmit.setOnClickListener(v -> submit());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        bottomSheetApproval = new BottomSheetTimesheetApprovalHistoryFragment();

        // The service used by the factory was injected at the top of init.
        timesheetViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(TimesheetViewModel.class);
        observableChanges();

        timesheet = (Timesheet) getIntent().getSerializableExtra("timesheet");
        int timesheetId = getIntent().getIntExtra("timesheet_id", 0);
        // The id wins when both extras are given, and the passed object is then overwritten by the
        // response.
        if (timesheetId != 0) {
            timesheetViewModel.getTimesheets(token, timesheetId, 0, null);
        } else if (timesheet != null) {
            showDetail(timesheet);
        } else {
            // With neither extra there is nothing to show, so the caller gets RESULT_CANCELED with
            // a message.
            Intent intent = new Intent();
            intent.putExtra("message", "Timesheet not found");
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }

    private void observableChanges() {
        timesheetViewModel.timesheet.observe(this, response -> {
            // A response without a timesheet leaves the screen empty.
            timesheet = response.getData().getTimesheet();
            if (timesheet != null) showDetail(timesheet);
        });
        timesheetViewModel.errorMessage.observe(this, response -> {
            Intent intent = new Intent();
            intent.putExtra("message", response.getMessage());
            setResult(RESULT_CANCELED, intent);
            finish();
        });
        // The submit button is swapped for the progress bar while an approval request runs.
        timesheetViewModel.isLoadingTimesheetApproval.observe(this, isLoading -> {
            btnSubmit.setVisibility(isLoading ? View.GONE : View.VISIBLE);
            progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        });
        // A successful approval closes the screen and hands the server message back as RESULT_OK.
        timesheetViewModel.timesheetApprovalResponse.observe(this, response -> {
            Intent intent = new Intent();
            intent.putExtra("message", response.getMessage());
            setResult(RESULT_OK, intent);
            finish();
        });
        // An approval error leaves the screen open, so the decisions can be sent again.
        timesheetViewModel.errorMessageTimesheetApproval.observe(this, response ->
                Util.showSnackbar(this, response.getMessage()));
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForColorStateLists"})
    private void showDetail(Timesheet timesheet) {
        if (timesheet.getUser() != null) {
            txtName.setText(timesheet.getUser().getName());
            txtPosition.setText(timesheet.getUser().getPositionFull());
        }
        // Both dates are converted from yyyy-MM-dd to d/M/yyyy, which drops leading zeros from the
        // day and month.
        txtPeriodDate.setText(Util.transformDate(timesheet.getStartDate(), "yyyy-MM-dd", "d/M/yyyy")
                + " - " + Util.transformDate(timesheet.getEndDate(), "yyyy-MM-dd", "d/M/yyyy"));

        // This screen reads status 1 as waiting, 2 as approved and 3 as rejected. Any other value
        // keeps the badge's layout text and tint, but the badge is still shown.
        if (Util.compare(timesheet.getStatus(), 1)) {
            ViewCompat.setBackgroundTintList(btnStatus, ContextCompat.getColorStateList(this, R.color.colorYellow));
            btnStatus.setText("WAITING");
            btnStatus.setTextColor(Color.BLACK);
        } else if (Util.compare(timesheet.getStatus(), 2)) {
            ViewCompat.setBackgroundTintList(btnStatus, ContextCompat.getColorStateList(this, R.color.colorGreen));
            btnStatus.setText("APPROVED");
        } else if (Util.compare(timesheet.getStatus(), 3)) {
            ViewCompat.setBackgroundTintList(btnStatus, ContextCompat.getColorStateList(this, R.color.colorRed));
            btnStatus.setText("REJECTED");
        }
        btnStatus.setVisibility(View.VISIBLE);
        btnStatus.setOnClickListener(view -> {
            bottomSheetApproval.setItems(timesheet.getTimesheetItems());
            // The isAdded check stops a second tap from showing the sheet again while it is
            // already shown.
            if (!bottomSheetApproval.isAdded()) {
                bottomSheetApproval.show(getSupportFragmentManager(), bottomSheetApproval.getTag());
            }
        });

        // One date row per day of the period, each followed by its entries.
        List<TimesheetListItem> data = new ArrayList<>();
        Calendar start = Util.dateStringToCalendar(timesheet.getStartDate(), "yyyy-MM-dd");
        Calendar end = Util.dateStringToCalendar(timesheet.getEndDate(), "yyyy-MM-dd");
        // If either date fails to parse, the list gets no date rows, and only the entries are
        // added.
        if (start != null && end != null) {
            for (Calendar calendar : Util.getDatesRange(start, end)) {
                data.add(new TimesheetDate(Util.calendarToDateString(calendar, "yyyy-MM-dd")));
            }
        }
        adapter = new TimesheetItemAdapter(this, this, type);
        // setData comes first, so the date rows are in place before addTimesheetItem runs for each
        // entry.
        adapter.setData(data);
        if (timesheet.getTimesheetItems() != null) {
            for (TimesheetItem item : timesheet.getTimesheetItems()) {
                adapter.addTimesheetItem(item);
            }
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sends every approvable entry that got a decision: approval status 1 approves, 0 rejects.
     */
    private void submit() {
        // Nothing happens while the activity is finishing or when there are no entries to read.
        if (isFinishing() || timesheet == null || timesheet.getTimesheetItems() == null) return;
        new DialogAlertImpl(this, new DialogAlertImpl.ActionDialogListener() {
            @Override
            public void onClickPositive() {
                List<ApprovalTimesheet> approvals = new ArrayList<>();
                for (TimesheetItem item : timesheet.getTimesheetItems()) {
                    // A null approvable flag counts as not approvable, and a null approval status
                    // means the entry was not decided. For example, among one unapprovable entry,
                    // one entry set to 1 and one untouched entry, only the entry set to 1 is sent.
                    if (Boolean.TRUE.equals(item.isApprovable()) && item.getApprovalStatus() != null) {
                        ApprovalTimesheet approval = new ApprovalTimesheet();
                        approval.setId(item.getId());
                        approval.setIsApproved(item.getApprovalStatus());
                        approval.setNote(item.getApprovalNote());
                        approvals.add(approval);
                    }
                }
                // When no entry has a decision, the list is empty and the request is still sent.
                timesheetViewModel.approveTimesheet(token, timesheet, approvals);
            }

            @Override
            public void onClickNegative() {
            }
        }).showMaterialDialog("Do you want to approve this timesheet?", "Yes", "No");
    }

    @Override
    public void onItemClick(TimesheetItem item) {
        bottomSheetDetailTimesheet = new BottomSheetDetailTimesheetFragment();
        bottomSheetDetailTimesheet.setCallback(this);
        bottomSheetDetailTimesheet.setTimesheetItem(item);
        // The sheet opens for deciding only when the screen is in approval mode and the entry is
        // approvable; otherwise it opens read-only.
        bottomSheetDetailTimesheet.setMode(type == TimesheetItemAdapter.TYPE_APPROVAL && Boolean.TRUE.equals(item.isApprovable())
                ? BottomSheetDetailTimesheetFragment.TYPE_APPROVAL : BottomSheetDetailTimesheetFragment.TYPE_APPROVAL_DETAIL);
        if (!bottomSheetDetailTimesheet.isAdded()) {
            bottomSheetDetailTimesheet.show(getSupportFragmentManager(), bottomSheetDetailTimesheet.getTag());
        }
    }

    @Override
    public void onDismiss(TimesheetItem item) {
        // Every row is redrawn after the sheet closes, since the sheet was given the same entry
        // object that the list and submit read.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAddClick(TimesheetDate date) {
    }

    @Override
    public void onTotalHoursChanged(String hours) {
        // The adapter reports the total hours, and they are shown as given.
        editTotalHours.setText(hours);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onItemCountChanged(int size) {
        // The count is turned into text by concatenation, since setText with an int would look it
        // up as a resource id.
        editItemNum.setText("" + size);
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onEdit(TimesheetItem item) {
    }

    @Override
    public void onDelete(TimesheetItem item) {
    }
}
