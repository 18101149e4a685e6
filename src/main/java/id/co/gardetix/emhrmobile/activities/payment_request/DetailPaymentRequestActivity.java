/*
 * Shows one payment request read-only. The request either arrives whole in the launching intent or
 * is fetched by id through the view model, and both paths end in showDetail, which fills the form,
 * totals the approved amounts and colours the status button. The view model's LiveData chains the
 * steps: a fetched request triggers showDetail, which asks for the "detail" params, and their
 * arrival builds the item list adapter from the items showDetail stored. Any error message closes
 * the screen with RESULT_CANCELED. Employee and bank fields come from Hawk storage, not from the
 * request.
 */
package id.co.gardetix.emhrmobile.activities.payment_request;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity;
import id.co.gardetix.emhrmobile.adapters.PaymentRequestItemAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetApprovalHistoryFragment;
import id.co.gardetix.emhrmobile.models.HistoryApproval;
import id.co.gardetix.emhrmobile.models.PaymentRequest;
import id.co.gardetix.emhrmobile.models.PaymentRequestDetail;
import id.co.gardetix.emhrmobile.models.PaymentRequestResponseId;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.PaymentRequestViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Launched with either a serialized "payment_request" extra or an int "payment_request_id" extra;
 * a non-zero id takes priority and starts a fetch.
 */
public class DetailPaymentRequestActivity extends BaseActivity {
    /**
     * Set when init calls getDeps().inject(this); this must happen before the ViewModelFactory is
     * built, since the factory takes this service.
     */
    @Inject
    public Service service;

    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.txtNumber)
    TextView txtNumber;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtPosition)
    TextView txtPosition;
    @BindView(R.id.txtNameAccount)
    TextView txtNameAccount;
    @BindView(R.id.txtAccountNumber)
    TextView txtAccountNumber;
    @BindView(R.id.txtBankName)
    TextView txtBankName;
    @BindView(R.id.editPurpose)
    TextInputEditText editPurpose;
    @BindView(R.id.radioPaymentMethod)
    RadioGroup radioPaymentMethod;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.editTotalAmount)
    TextInputEditText editTotalAmount;
    @BindView(R.id.editItemNum)
    TextInputEditText editItemNum;
    @BindView(R.id.btnStatus)
    MaterialButton btnStatus;
    @BindView(R.id.tvTfUser)
    TextView tvTfUser;
    @BindView(R.id.cbAlreadyTransfer)
    MaterialCheckBox cbAlreadyTransfer;
    @BindView(R.id.btn_submit_transfer)
    MaterialButton btnSubmitTransfer;
    @BindView(R.id.viewDisbursement)
    LinearLayout viewDisbursement;
    @BindView(R.id.select_transfer)
    RadioButton selectTransfer;
    @BindView(R.id.select_nextPayroll)
    RadioButton selectNextPayroll;
    @BindView(R.id.tvViewFile)
    TextView tvViewFile;
    @BindView(R.id.radioDisbursement)
    RadioGroup radioDisbursement;
    @BindView(R.id.viewNameAccount)
    LinearLayout viewNameAccount;
    @BindView(R.id.viewAccountNumber)
    LinearLayout viewAccountNumber;
    @BindView(R.id.viewNameBank)
    LinearLayout viewNameBank;

    /**
     * Rebuilt on every params response from whatever paymentRequest and items hold at that moment.
     */
    PaymentRequestItemAdapter adapter;
    private PaymentRequestViewModel paymentRequestViewModel;
    /**
     * Set by showDetail before it requests params, so the params observer always finds the current
     * request's details here.
     */
    List<PaymentRequestDetail> items;
    /**
     * Either the request from the intent or the one last delivered by the fetch observer.
     */
    PaymentRequest paymentRequest;
    /**
     * 0 means no id was passed; it then selects the intent path and is also the only case in which
     * the loading dialog observer is registered.
     */
    private int paymentRequestId;
    /**
     * A new dialog is created on every loading=true; it stays null until the first one, which the
     * dismiss branch checks for.
     */
    ProgressDialog progressdialog;
    /**
     * Path of the transfer proof relative to the base URL; set only for a non-Cash, transferable,
     * already transferred request, otherwise viewFile shows a toast.
     */
    private String fileProof;

    /**
     * Created at the end of init and reused for every status click; showDetail may run before it
     * exists, but the click listener reads it only when clicked.
     */
    BottomSheetApprovalHistoryFragment bottomSheetApproval;
    List<? extends HistoryApproval> historyApprovals = new ArrayList<>();

    @Override
    public void back(View view) {
        // The toolbar back view behaves like the system back press.
        super.onBackPressed();
    }

    @SuppressLint("SetTextI18n")
    private void init(){
        ButterKnife.bind(this);
        getDeps().inject(this);

        paymentRequest = (PaymentRequest) getIntent().getSerializableExtra("payment_request");
        paymentRequestId = getIntent().getIntExtra("payment_request_id", 0);
        paymentRequestViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(PaymentRequestViewModel.class);

        // Observers are registered before any fetch starts so the first loading, result and error
        // values reach them.
        observableChanges();

        editPurpose.setBackgroundColor(getResources().getColor(R.color.colorGrey9));
        // The purpose text cannot take focus, so it stays read-only.
        editPurpose.setFocusable(false);
        editPurpose.setBackgroundColor(getResources().getColor(R.color.colorBackgroundGrey));

        // Every payment method option is disabled so the choice checked in showDetail cannot be
        // changed.
        for(int i = 0; i < radioPaymentMethod.getChildCount(); i++){
            radioPaymentMethod.getChildAt(i).setEnabled(false);
        }

        // A non-zero id wins over any request in the extras; the fetched request is shown from the
        // paymentRequestId observer. The trailing 0 and null are passed as given.
        if(paymentRequestId != 0){
            paymentRequestViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(PaymentRequestViewModel.class);
            paymentRequestViewModel.getPaymentRequest(token, paymentRequestId, 0, null);
        }else{
            if(paymentRequest != null){
                showDetail(paymentRequest);
            }else{
                // With neither an id nor a request, the screen closes with RESULT_CANCELED; finish
                // does not stop this method, so the fields below are still filled.
                Intent intent=new Intent();
                setResult(RESULT_CANCELED, intent);
                intent.putExtra("message", "Payment Request not found");
                finish();
            }
        }

        txtToolbarTitle.setText("Detail "+ MenuConfig.MENU_PAYMENT_REQUEST_NAME);

        // These values come from Hawk storage, so they are the same whichever request is shown.
        String employee_id = Hawk.get("employee_id");
        String strUserName = Hawk.get("name");
        String strPosition = Hawk.get("position");
        String strDepartment = Hawk.get("division");
        String strAccount = Hawk.get("account_of_name");
        String strAccountNo = Hawk.get("account_of_no");
        String strBankName = Hawk.get("bank_name");

        // E.g. employee_id "1001" gives "1001 - " followed by the name; a null name prints as
        // "null", as Java string concatenation turns null into "null".
        if(employee_id != null)
            strUserName = employee_id+" - "+strUserName;

        // A null position with a division shows "null - " followed by the division.
        if(strDepartment != null)
            strPosition = strPosition+" - "+strDepartment;

        // Each bank row is hidden when its value is null or empty, rather than shown blank.
        if (strAccount != null && !strAccount.equals("")){
            txtNameAccount.setText(strAccount);
        }else {
            viewNameAccount.setVisibility(View.GONE);
        }

        if (strAccountNo != null && !strAccountNo.equals("")){
            txtAccountNumber.setText(strAccountNo);
        }else {
            viewAccountNumber.setVisibility(View.GONE);
        }

        if (strBankName != null && !strBankName.equals("")){
            txtBankName.setText(strBankName);
        }else {
            viewNameBank.setVisibility(View.GONE);
        }

        txtName.setText(strUserName);
        txtPosition.setText(strPosition);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(32, 0));
        bottomSheetApproval = new BottomSheetApprovalHistoryFragment();
    }

    /**
     * Wires four LiveData streams to this activity's lifecycle.
     */
    private void observableChanges() {
        if (paymentRequestId == 0){
            paymentRequestViewModel.isLoading.observe(this, isLoading -> {
                if(isLoading){
                    progressdialog = new ProgressDialog(this);
                    progressdialog.setMessage("Loading");
                    progressdialog.show();
                }else{
                    if(progressdialog == null)
                        return;
                    progressdialog.dismiss();
                }
            });
        }

        paymentRequestViewModel.paymentRequestId.observe(this, new Observer<PaymentRequestResponseId>() {
            @Override
            public void onChanged(PaymentRequestResponseId paymentRequestResponseId) {
                // The field is overwritten by each response, but only a non-null request is shown.
                paymentRequest = paymentRequestResponseId.getData().getPaymentRequest();
                if(paymentRequest != null){
                    showDetail(paymentRequest);
                }
            }
        });

        paymentRequestViewModel.paramsResponse.observe(this, response -> {
            // The params data goes to the adapter in detail mode together with the current request
            // and items.
            adapter = new PaymentRequestItemAdapter(this, paymentRequest, items, response.getData(), PaymentRequestItemAdapter.TYPE_DETAIL, null);
            recyclerView.setAdapter(adapter);
        });

        paymentRequestViewModel.errorMessage.observe(this, response -> {
            // Any error closes the screen, handing the server's message back under "message".
            Intent intent=new Intent();
            setResult(RESULT_CANCELED, intent);
            intent.putExtra("message", response.getMessage());
            finish();
        });
    }

    @SuppressLint({"UseCompatLoadingForColorStateLists", "SetTextI18n"})
    private void showDetail(PaymentRequest paymentRequest){
        this.items = paymentRequest.getDetails();
        paymentRequestViewModel.getPaymentRequestParams(token, "detail");

        if(!TextUtils.isEmpty(paymentRequest.getNumber()))
            txtNumber.setText(paymentRequest.getNumber());

        // The transfer section appears only for a non-Cash method whose canTransfer is "yes" and
        // isTransfer is "1"; the checkbox then shows ticked and locked.
        if (paymentRequest.getPaymentMethod() !=null && !paymentRequest.getPaymentMethod().equals("Cash")){
            if (paymentRequest.getCanTransfer().equals("yes") && paymentRequest.getIsTransfer().equals("1")){
                tvTfUser.setVisibility(View.VISIBLE);
                cbAlreadyTransfer.setChecked(true);
                cbAlreadyTransfer.setEnabled(false);
                cbAlreadyTransfer.setVisibility(View.VISIBLE);

                // The disbursement radios are shown but disabled; values other than "Transfer" or
                // "Next Payroll" leave both unchecked.
                if (paymentRequest.getDisbursement() != null){
                    viewDisbursement.setVisibility(View.VISIBLE);
                    selectTransfer.setEnabled(false);
                    selectNextPayroll.setEnabled(false);

                    if ("Transfer".equals(paymentRequest.getDisbursement())){
                        radioDisbursement.check(R.id.select_transfer);
                    }else if ("Next Payroll".equals(paymentRequest.getDisbursement())){
                        radioDisbursement.check(R.id.select_nextPayroll);
                    }
                }

                // fileProof is kept whatever the disbursement; the link is shown for Transfer,
                // hidden for Next Payroll, and keeps its layout visibility when there is no
                // disbursement.
                if (paymentRequest.getTransferProof() != null){
                    fileProof = paymentRequest.getTransferProof();

                    if (paymentRequest.getDisbursement() != null){
                        if (paymentRequest.getDisbursement().equals("Transfer")){
                            tvViewFile.setVisibility(View.VISIBLE);
                        }else if (paymentRequest.getDisbursement().equals("Next Payroll")){
                            tvViewFile.setVisibility(View.GONE);
                        }
                    }
                }

            }
        }

        editPurpose.setText(paymentRequest.getTujuan());

        // Matching is exact and case-sensitive, so any other method leaves the disabled group
        // unchecked.
        if("Bank Transfer".equals(paymentRequest.getPaymentMethod())){
            radioPaymentMethod.check(R.id.select_transfer_bank);
        }else if("Cash".equals(paymentRequest.getPaymentMethod())){
            radioPaymentMethod.check(R.id.select_cash);
        }

        // Only approved amounts count, and intValue drops fractions: approved amounts 1200.9 and
        // 300.5 with a third item lacking one give 1500. The sum is an int, so very large totals
        // overflow.
        int totalAmount = 0;
        for(PaymentRequestDetail item : items){
            if(item.getNominalApproved() != null)
                totalAmount += item.getNominalApproved().intValue();
        }

        // Locale "in"-"ID" is Java's Indonesian locale, so the total is shown in Indonesian
        // currency format.
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("in", "ID"));
        String amountString = format.format(totalAmount);

        editTotalAmount.setText(amountString);
        // The count includes items without an approved amount.
        editItemNum.setText(items.size()+"");

        // Set approval status
        if(paymentRequest.getStatus() == 1){
            // Status 1 shows WAITING in yellow with black text.
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorYellow));
            btnStatus.setText("WAITING");
            btnStatus.setTextColor(Color.BLACK);
        }else if(paymentRequest.getStatus() == 2){
            // An approved non-cash request still waiting on a transfer shows "Waiting Transfer".
            // A null payment method counts as non-cash, as in the list.
            if (paymentRequest.getIsTransfer() != null && paymentRequest.getIsTransfer().equals("0")){
                // With isTransfer "0", a method of "cash" in any letter case shows APPROVED in
                // green, while "Bank Transfer" shows Waiting Transfer.
                if (!"Cash".equalsIgnoreCase(paymentRequest.getPaymentMethod())){
                    ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorYellow));
                    btnStatus.setText("Waiting Transfer");
                    btnStatus.setTextColor(Color.BLACK);
                }else {
                    ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorGreen));
                    btnStatus.setText("APPROVED");
                }
            }else {
                ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorGreen));
                btnStatus.setText("APPROVED");
            }
        }else if (paymentRequest.getStatus() == 3){
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorRed));
            btnStatus.setText("REJECTED");
        }

        btnStatus.setVisibility(View.VISIBLE);
        // History is read from the request at click time, so the last request shown supplies the
        // approvals.
        btnStatus.setOnClickListener(v -> {
            historyApprovals = paymentRequest.getHistoryApproval();
            bottomSheetApproval.setHistoryApprovalList(historyApprovals);
            Util.showBottomSheet(this, bottomSheetApproval);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_payment_request);

        // Runs after setContentView because init binds to the inflated layout.
        init();
    }

    @OnClick(R.id.tvViewFile)
    public void viewFile(){
        if (fileProof != null){
            if (Util.isImage(fileProof)){
                Intent intent = new Intent(DetailPaymentRequestActivity.this, ImageDetailActivity.class);
                intent.putExtra("imgUrlDetail", Config.getBaseUrl()+"/"+fileProof);
                startActivity(intent);
            }else if (Util.isPdf(fileProof)){
                Util.openPdf(DetailPaymentRequestActivity.this, Uri.parse(Config.getBaseUrl()+"/"+fileProof));
            }
        }else {
            Toast.makeText(DetailPaymentRequestActivity.this, "File not found...", Toast.LENGTH_SHORT).show();
        }

    }
}
