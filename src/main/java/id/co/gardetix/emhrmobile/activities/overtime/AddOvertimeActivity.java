/*
 * Screen for filling in and submitting a new overtime request made of item rows. init binds the
 * views, injects the Service, builds an OvertimeViewModel, registers observers and requests the
 * "create" form parameters. The observers react to the view model's LiveData: they build the
 * OvertimeItemAdapter once the parameters arrive, show loading states, and close the screen with a
 * result. The adapter reports back through the OnItemClickListener callbacks (row count, total
 * hours, submit enablement, delete), and submit passes the adapter's rows to the view model. The
 * adapter field stays null until the parameters response has been handled.
 */
package id.co.gardetix.emhrmobile.activities.overtime;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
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
import id.co.gardetix.emhrmobile.adapters.OvertimeItemAdapter;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.OTCalculatedResponse;
import id.co.gardetix.emhrmobile.models.OvertimeDetail;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.OvertimeViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class AddOvertimeActivity extends BaseActivity
        implements OvertimeItemAdapter.OnItemClickListener {
    @Inject public Service service;

    @BindView(R.id.btn_add)                 MaterialButton btnAdd;
    @BindView(R.id.btn_submit)              MaterialButton btnSubmit;
    @BindView(R.id.edit_total_hours)        TextInputEditText editTotalHours;
    @BindView(R.id.edit_item_num)           TextInputEditText editItemNum;
    @BindView(R.id.recycler_view)           RecyclerView recyclerView;
    @BindView(R.id.txt_toolbar_title)       TextView txtToolbarTitle;
    @BindView(R.id.scroll_view)             NestedScrollView scrollView;
    @BindView(R.id.floating_nav)            View floatingNav;

    @BindView(R.id.txt_name)                TextView txtName;
    @BindView(R.id.txt_position)            TextView txtPosition;
    @BindView(R.id.txt_submission_date)     TextView txtSubmissionDate;
    @BindView(R.id.progress_circular)       ProgressBar progressBar;

    private OvertimeViewModel overtimeViewModel;
    private TextInputEditText etAmount;
    OvertimeItemAdapter adapter;
    ProgressDialog progressdialog;
    /**
     * Row count from the previous onItemCountChanged call, used to tell whether a row was added or
     * removed.
     */
    private int count = 0;
    /**
     * Form type taken from the parameters response and passed to the adapter, which uses it to
     * shape each row.
     */
    private int overtimeFormType = 0;

    @SuppressLint("SetTextI18n")
    private void init() {
        // Views must be bound before anything touches them, and injection must happen before the
        // ViewModelFactory below reads service.
        ButterKnife.bind(this);
        getDeps().inject(this);
        requestConfirmOnBack = true;
        txtToolbarTitle.setText("Add " + MenuConfig.MENU_OVERTIME_NAME);
        Integer userId = Hawk.get("user_id");
        overtimeViewModel = new ViewModelProvider(this, new ViewModelFactory(this.getApplication(), service)).get(OvertimeViewModel.class);
        // Observers are attached before the parameters request starts, so its loading state and
        // response reach this screen.
        observableChanges();
        overtimeViewModel.getOvertimeParams(token, "create",userId);

        String employeeId = Hawk.get("employee_id");
        String employeeName = Hawk.get("name");
        String employeePosition = Hawk.get("position");
        String employeeDivision = Hawk.get("division");
        // Prefixes the name with the id when one is stored. For example, id 123 gives "123 - "
        // followed by the name; with no id the bare name is shown.
        if(employeeId != null){
            employeeName = employeeId + " - "+employeeName;
        }
        if(employeeDivision != null){
            employeePosition = employeePosition+" - "+employeeDivision;
        }

        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Day without a leading zero, month padded to two digits, four-digit year. The US locale
        // keeps the digits and format fixed regardless of the device language.
        DateFormat dateFormat = new SimpleDateFormat("d/MM/yyyy", new Locale("en", "US"));
        String formattedDate = dateFormat.format(cal.getTime());
        txtName.setText(employeeName);
        txtPosition.setText(employeePosition);
        txtSubmissionDate.setText(formattedDate);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(32, 0));
    }

    private void observableChanges() {
        // Each true value creates and shows a new dialog. A false value before any dialog exists
        // is ignored, because there is nothing to dismiss.
        overtimeViewModel.isLoading.observe(this, aBoolean -> {
            if (aBoolean) {
                progressdialog = new ProgressDialog(AddOvertimeActivity.this);
                progressdialog.setMessage("Loading");
                progressdialog.show();
            } else if (progressdialog == null) {
                return;
            } else {
                progressdialog.dismiss();
            }
        });
        // The adapter is created only here, starting with one blank row in create mode and
        // pre-approved phase. Until then, addItem and the calculate observer skip their work.
        overtimeViewModel.paramsOvertimeResponse.observe(this, paramsOvertimeResponse -> {
            overtimeFormType = paramsOvertimeResponse.getOvertimeFormType();
            // start the form with a single empty item
            List<OvertimeDetail> datas = new ArrayList<>();
            datas.add(new OvertimeDetail());
            adapter = new OvertimeItemAdapter(this, null, datas, OvertimeItemAdapter.TYPE_CREATE, OvertimeItemAdapter.PHASE_PRE_APPROVED, overtimeFormType, this);
            recyclerView.setAdapter(adapter);
        });
        // Failure to load the form parameters ends the screen with RESULT_CANCELED and carries the
        // server message in the "message" extra.
        overtimeViewModel.errorMessage.observe(this, objectResponse -> {
            Intent data = new Intent();
            setResult(RESULT_CANCELED, data);
            data.putExtra("message", objectResponse.getMessage());
            finish();
        });
        // While the add request runs, the submit button is swapped for the progress bar, so the
        // form cannot be submitted twice.
        overtimeViewModel.isLoadingAdd.observe(this, aBoolean -> {
            if (aBoolean) {
                btnSubmit.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                btnSubmit.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });
        // A successful add closes the screen with RESULT_OK and passes the response message to the
        // caller.
        overtimeViewModel.overtimeAddResponse.observe(this, overtimeDetailResponse -> {
            Intent data = new Intent();
            setResult(RESULT_OK, data);
            data.putExtra("message", overtimeDetailResponse.getMessage());
            finish();
        });
        // Add errors only show a toast, so the user stays on the form and can correct it and
        // resubmit.
        overtimeViewModel.errorMessageAdd.observe(this, objectResponse -> {
            Toast.makeText(this, objectResponse.getMessage(), Toast.LENGTH_SHORT).show();
        });
        // Writes a calculated amount into etAmount. It does nothing when there is no adapter, no
        // response, empty data or no target field.
        overtimeViewModel.calculateResponse.observe(this, calculateOTResponse -> {
            if(this.adapter == null){
                return;
            }
            if(calculateOTResponse == null){
                return;
            }
            if(TextUtils.isEmpty(calculateOTResponse.getData())){
                return;
            }
            if(this.etAmount == null){
                return;
            }
            this.etAmount.setText(calculateOTResponse.getData());
        });
    }

    @OnClick(R.id.btn_add)
    public void addItem() {
        // Taps before the parameters response arrives are ignored, because there is no adapter
        // yet.
        if (adapter != null) {
            adapter.addItem();
        }
    }

    @Override
    public void back(View view) {
        super.onBackPressed();
    }

    @Override
    public void onClick(OvertimeDetail item) {

    }

    @Override
    public void onClickDelete(OvertimeDetail item, int position) {
        // Shows the row number as 1-based: position 0 asks about "item 1".
        new AlertDialog.Builder(this)
                .setTitle("Are you sure want to delete item " + (position + 1) + "?")
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Yes", (dialog, which) -> {
                    adapter.deleteItem(position);
                }).create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_overtime);
        // Registers this screen for keyboard show/hide events, which arrive in
        // onVisibilityChanged.
        super.setKeyboardVisibilityListener(this);
        init();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onItemCountChanged(int rowCount) {
        // The row count is shown as text. The add button is disabled only at exactly 15 rows.
        editItemNum.setText("" + rowCount);
        btnAdd.setEnabled(rowCount != 15);

        // Going from 2 to 3 rows scrolls to the bottom; going from 3 to 2 does not.
        boolean isAddedItem = rowCount > count;
        if (isAddedItem) {
            // scroll to the new item once the list has been laid out
            Handler handler = new Handler();
            // The 50 ms delay lets the RecyclerView lay out the new row, so getBottom() includes
            // it.
            handler.postDelayed(() -> {
                scrollView.smoothScrollTo(0, recyclerView.getBottom());
            }, 50);
        }
        this.count = rowCount;
    }

    @Override
    public void onSubmitStatusChange(boolean isEnabled) {
        btnSubmit.setEnabled(isEnabled);
        // Only the enabled state sets white text; disabling leaves the text colour as it was.
        if (isEnabled) {
            btnSubmit.setTextColor(ContextCompat.getColor(this, R.color.color_white_text));
        }
    }

    @Override
    public void onTotalHoursChanged(String totalHours) {
        editTotalHours.setText(totalHours);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // While the keyboard is open, the floating nav is hidden and the bottom padding removed.
        // Otherwise the 84 dp padding keeps the last fields from being covered by the nav.
        if (isVisible) {
            floatingNav.setVisibility(View.GONE);
            scrollView.setPadding(0, 0, 0, 0);
        } else {
            floatingNav.setVisibility(View.VISIBLE);
            scrollView.setPadding(0, 0, 0, Util.dpToPx(84));
        }
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // Sends the adapter's current rows with the session token. The outcome arrives through
        // isLoadingAdd, and then overtimeAddResponse or errorMessageAdd.
        overtimeViewModel.addOvertime(token, adapter.getItems());
    }
}
