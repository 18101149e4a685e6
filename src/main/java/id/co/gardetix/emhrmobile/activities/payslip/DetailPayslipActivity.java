/*
 * Shows one payslip request read-only: the months asked for, grouped by year, and its status;
 * tapping the status opens an approval history sheet. init decides where the data comes from. A
 * non-zero "request_payslip_id" extra loads the request through PayslipViewModel, whose paySlipId
 * observer stores it and calls show. Otherwise a serialized "payslip" extra is shown directly, and
 * with neither, a toast appears and the screen goes back. A load error ends the screen with
 * RESULT_CANCELED and the error message.
 */
package id.co.gardetix.emhrmobile.activities.payslip;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.adapters.PayslipItemAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetApprovalHistoryFragment;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.HistoryApproval;
import id.co.gardetix.emhrmobile.models.HistoryApprovalPayslip;
import id.co.gardetix.emhrmobile.models.Payslip;
import id.co.gardetix.emhrmobile.models.PayslipDetail;
import id.co.gardetix.emhrmobile.models.PayslipItem;
import id.co.gardetix.emhrmobile.models.PayslipResponseId;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.PayslipViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.ArrayList;

import javax.inject.Inject;

public class DetailPayslipActivity extends BaseActivity {

    @Inject
    Service service;
    private PayslipViewModel payslipViewModel;
    /**
     * Current request. It is set from the intent extra or replaced by the fetched result, and read
     * by show and the status click handler.
     */
    Payslip payslip;
    /**
     * Zero means no id was passed, since 0 is the default given to getIntExtra.
     */
    private int payslipId;
    ProgressDialog progressdialog;

    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.txt_month_selected)
    TextView txtMonthSelected;
    @BindView(R.id.btn_status)
    Button btnStatus;

    PayslipItemAdapter adapter;

    BottomSheetApprovalHistoryFragment bottomSheetApproval;

    @Override
    public void back(View view) {
        super.onBackPressed();
    }

    /**
     * Find-or-create lookup by year string. It returns the first entry whose year equals the given
     * one; otherwise it appends a new empty entry to arr and returns that. Groups therefore appear
     * in the order their years first occur.
     */
    private PayslipItem getYear(ArrayList<PayslipItem> arr, String year) {
        for(PayslipItem item : arr) {
            if(item.getYear().equals(year)) {
                return item;
            }
        }

        PayslipItem item = new PayslipItem(year, new ArrayList<>(), new ArrayList<>());
        arr.add(item);
        return item;
    }

    private void observableChanges() {
        payslipViewModel.paySlipId.observe(this, response -> {
            payslip = response.getData2().getPayslip();
            // A response without a payslip leaves the screen without content rather than closing
            // it.
            if(payslip != null) {
                show();
            }
        });

        payslipViewModel.errorMessage.observe(this, response -> {
            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            intent.putExtra("message", response.getMessage());
            finish();
        });
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForColorStateLists"})
    private void show() {
        // A null item list counts as zero months.
        int payslipSelected = payslip.getItems() == null ? 0 : payslip.getItems().size();
        txtToolbarTitle.setText("Detail " + MenuConfig.MENU_PAYSLIP_NAME);
        txtMonthSelected.setText("Requested payslip month(s) : " + payslipSelected);

        ArrayList<PayslipItem> data = new ArrayList<>();
        if (payslip.getItems() != null) {
            // Each detail row adds its month to its year's group both as a listed month and as a
            // selected month. Example: rows (2023,"11"), (2023,"12"), (2024,"1") give two groups,
            // 2023 with 11 and 12 and 2024 with 1. A month string that is not a number makes
            // Integer.valueOf throw NumberFormatException.
            for (PayslipDetail item : payslip.getItems()) {
                PayslipItem selectedItem = getYear(data, item.getTahun());
                selectedItem.addMonth(Integer.valueOf(item.getBulan()));
                selectedItem.addSelectedMonth(Integer.valueOf(item.getBulan()));
            }
        }

        // A null listener goes with setEditable(false), since the list is only displayed here.
        adapter = new PayslipItemAdapter(this, data, null);
        adapter.setEditable(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Statuses 1, 2 and 3 set the waiting, approved and rejected colors and labels. Any other
        // value keeps the button's layout styling, but the button is still made visible below.
        if (payslip.getStatus() == 1) {
            ViewCompat.setBackgroundTintList(btnStatus,
                    getResources().getColorStateList(R.color.colorYellow));
            btnStatus.setText("WAITING");
            btnStatus.setTextColor(Color.BLACK);
        } else if(payslip.getStatus() == 2) {
            ViewCompat.setBackgroundTintList(btnStatus,
                    getResources().getColorStateList(R.color.colorGreen));
            btnStatus.setText("APPROVED");
        } else if(payslip.getStatus() == 3) {
            ViewCompat.setBackgroundTintList(btnStatus,
                    getResources().getColorStateList(R.color.colorRed));
            btnStatus.setText("REJECTED");
        }

        btnStatus.setVisibility(View.VISIBLE);

        // One sheet is created per show call and reused by every click; each click replaces its
        // list.
        bottomSheetApproval = new BottomSheetApprovalHistoryFragment();
        btnStatus.setOnClickListener(v -> {
            ArrayList<HistoryApproval> data2 = new ArrayList<>();
            HistoryApproval historyApproval = new HistoryApprovalPayslip();

            // Approved maps to 1 and rejected to 2 for the history entry; waiting or any other
            // status leaves it null.
            Integer status = null;
            if(payslip.getStatus() == 2) {
                status = 1;
            }else if(payslip.getStatus() == 3) {
                status = 2;
            }

            // The entry is built from the payslip's note and update time plus fixed level and
            // position labels, so the sheet gets a one-row list.
            historyApproval.setSettingApprovalLevelId("Admin");
            historyApproval.setIsApproved(status);
            historyApproval.setPosition("Admin Payroll");
            historyApproval.setNote(payslip.getNote());
            historyApproval.setDateApproved(payslip.getUpdatedAt());
            data2.add(historyApproval);

            bottomSheetApproval.setHistoryApprovalList(data2);
            Util.showBottomSheet(this, bottomSheetApproval);
        });
    }

    public void init() {
        ButterKnife.bind(this);
        getDeps().inject(this);

        // Both extras are read before the view model is set up so init can choose a source;
        // getSerializableExtra gives null when no payslip was passed.
        payslip = (Payslip) getIntent().getSerializableExtra("payslip");
        payslipId = getIntent().getIntExtra("request_payslip_id", 0);

        payslipViewModel = new ViewModelProvider(this,
                new ViewModelFactory(getApplication(), service)).get
                (PayslipViewModel.class);
        observableChanges();

        // The id takes priority: when it is non-zero, the fetched result replaces any payslip
        // extra.
        if (payslipId != 0) {
            // ViewModelProvider returns the same instance for this activity, whose observers
            // registered above handle the result.
            payslipViewModel = new ViewModelProvider(this,
                    new ViewModelFactory(getApplication(), service)).get
                    (PayslipViewModel.class);
            payslipViewModel.getPayslip(token, payslipId, 0, null);
        } else if (payslip != null) {
            show();
        } else {
            // With neither an id nor a payslip there is nothing to show, so the screen closes
            // after the toast.
            Toast.makeText(this, "Payslip request not found!", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_payslip);
        init();
    }
}
