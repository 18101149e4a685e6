/*
 * Lets the user pick payslip months, grouped by year from the stored join date up to the current
 * month, and submit them as a new request. onCreate inflates the layout and calls init, which
 * binds views, injects the Service, obtains the PayslipViewModel and registers its observers
 * before it builds the list. The submit button sends the adapter's selected months, with the
 * stored token, to the view model. The view model's isLoading, paySlipAdd and errorMessage outputs
 * then drive the progress bar, the finish with RESULT_OK, and the error snackbars.
 */
package id.co.gardetix.emhrmobile.activities.payslip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.adapters.PayslipItemAdapter;
import id.co.gardetix.emhrmobile.models.AddPayslipResponse;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.PayslipItem;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.PayslipViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class AddPayslipActivity extends BaseActivity {

    private PayslipViewModel payslipViewModel;
    @Inject
    Service service;

    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.txt_month_selected)
    TextView txtMonthSelected;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(com.airbnb.lottie.R.id.progress_circular)
    ProgressBar progressBar;

    PayslipItemAdapter adapter;

    /**
     * Registers the three view-model observers, tied to this activity's lifecycle. While a request
     * runs, the progress bar takes the place of the submit button. A success closes the screen
     * with RESULT_OK and the server message in the "message" extra. An error keeps the screen open
     * and shows a snackbar.
     */
    private void observableChanges() {
        payslipViewModel.isLoading.observe(this, status -> {
            if(status){
                progressBar.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.GONE);
            }else{
                progressBar.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.VISIBLE);
            }
        });

        payslipViewModel.paySlipAdd.observe(this, response -> {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            intent.putExtra("message", response.getMessage());
            finish();
        });

        payslipViewModel.errorMessage.observe(this, response -> {
            Util.showSnackbar(this, response.getMessage());
        });
    }

    @Override
    public void back(View view) {
        super.onBackPressed();
    }

    @SuppressLint("SetTextI18n")
    public void init() {
        // Binding and injection come first because the view-model factory needs the injected
        // service and the observers touch bound views.
        ButterKnife.bind(this);
        getDeps().inject(this);
        this.requestConfirmOnBack = true;

        payslipViewModel = new ViewModelProvider(this,
                new ViewModelFactory(getApplication(), service)).get
                (PayslipViewModel.class);
        observableChanges();

        txtToolbarTitle.setText("Add " + MenuConfig.MENU_PAYSLIP_NAME);
        txtMonthSelected.setText("Selected payslip month(s) : 0");

        String joinDateString = Hawk.get("join_date");
        Calendar joinDate = Util.dateStringToCalendar(joinDateString, "yyyy-MM-dd HH:mm:ss");
        Calendar currentDate = Calendar.getInstance();

        // When the join date cannot be turned into a Calendar, the method stops here. The list
        // stays empty, the counter stays at 0 and the submit button gets no click listener.
        if(joinDate == null) {
            return;
        }

        int startYear = joinDate.get(Calendar.YEAR);
        int currentYear = currentDate.get(Calendar.YEAR);
        // Calendar months are zero-based, so one is added to get 1 to 12.
        int startMonth = joinDate.get(Calendar.MONTH) + 1;
        int currentMonth = currentDate.get(Calendar.MONTH) + 1;

        ArrayList<PayslipItem> data = new ArrayList<>();

        // Years run newest first. The current year is cut off at the current month, and the join
        // year starts at the join month. Example: joined 2022-11 with today in 2024-02 gives 2024
        // [1,2], 2023 [1..12], 2022 [11,12]. A join year later than the current year produces no
        // items.
        for(int i=currentYear; i>=startYear; i--) {
            ArrayList<Integer> monthItem = new ArrayList<>();
            int monthStart = 1;
            if(i == startYear) {
                monthStart = startMonth;
            }

            int monthEnd = 12;
            if(i == currentYear) {
                monthEnd = currentMonth;
            }

            for(int j=monthStart; j<=monthEnd; j++) {
                monthItem.add(j);
            }

            PayslipItem item = new PayslipItem(String.valueOf(i), monthItem, new ArrayList<>());
            data.add(item);
        }

        adapter = new PayslipItemAdapter(this, data, new PayslipItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(PayslipItem payslipItem) {

            }

            @Override
            public void onCheckedChange(PayslipItem payslipItem, Integer i, boolean checked, int l) {
                txtMonthSelected.setText("Selected payslip month(s) : " + l);
                btnSubmit.setEnabled(l > 0);
            }
        });
        adapter.setEditable(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The token is read once here and captured by the click handler, so this screen does not
        // see later changes in storage.
        String token = Hawk.get("token");
        btnSubmit.setOnClickListener(v -> {
            List<String> months = adapter.getMonthsString();
            payslipViewModel.addPayslip(token, months);
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_payslip);
        init();
    }
}
