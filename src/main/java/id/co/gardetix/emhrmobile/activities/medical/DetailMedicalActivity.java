/*
 * Shows one medical claim read-only. The claim comes either as a serialized Medical extra or, when
 * a non-zero medical_id extra is given, is fetched through MedicalViewModel; both paths end in
 * showDetail. showDetail fills the claim number, date, transfer state, total and a status button,
 * then requests medical params, and when those arrive the item list adapter is built from the rows
 * it stored. The employee and bank rows come from values kept in Hawk, not from the claim. Any
 * view model error closes the screen with RESULT_CANCELED, and the transfer proof opens as an
 * image or PDF from the configured base URL.
 */
package id.co.gardetix.emhrmobile.activities.medical;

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
import id.co.gardetix.emhrmobile.adapters.MedicalItemAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetApprovalHistoryFragment;
import id.co.gardetix.emhrmobile.models.HistoryApproval;
import id.co.gardetix.emhrmobile.models.HistoryApprovalMedical;
import id.co.gardetix.emhrmobile.models.Medical;
import id.co.gardetix.emhrmobile.models.MedicalDetail;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.MedicalViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class DetailMedicalActivity extends BaseActivity {

    MedicalItemAdapter adapter;
    /**
     * Claim detail rows set by showDetail; the params observer hands them to the adapter, so they
     * must be set before the params response arrives.
     */
    List<MedicalDetail> items;
    private MedicalViewModel medicalViewModel;

    @BindView(R.id.scroll_view) NestedScrollView scrollView;
    @BindView(R.id.txt_toolbar_title) TextView txtToolbarTitle;
    @BindView(R.id.txt_name) TextView txtName;
    @BindView(R.id.txt_position) TextView txtPosition;
    @BindView(R.id.txt_name_account) TextView txtNameAccount;
    @BindView(R.id.txt_account_number) TextView txtAccountNumber;
    @BindView(R.id.txt_bank_name) TextView txtBankName;
    @BindView(R.id.txt_claim_date) TextView txtClaimDate;
    @BindView(R.id.txt_medical_number) TextView txtMedicalNumber;
    @BindView(R.id.rv_medical) RecyclerView recyclerView;
    @BindView(R.id.edit_item_num) TextInputEditText editItemNum;
    @BindView(R.id.edit_total_amount) TextInputEditText editTotalAmount;
    @BindView(R.id.btn_status) MaterialButton btnStatus;
    @BindView(R.id.view_account_number) LinearLayout viewAccountNumber;
    @BindView(R.id.view_name_bank) LinearLayout viewNameBank;
    @BindView(R.id.view_name_account) LinearLayout viewNameAccount;
    @BindView(R.id.tv_name_tf) TextView tvTfUser;
    @BindView(R.id.cbAlreadyTransfer) MaterialCheckBox cbAlreadyTransfer;
    @BindView(R.id.col_medical_disbursement) LinearLayout viewDisbursement;
    @BindView(R.id.select_transfer) RadioButton selectTransfer;
    @BindView(R.id.select_next_payroll) RadioButton selectNextPayroll;
    @BindView(R.id.tv_view_file) TextView tvViewFile;
    @BindView(R.id.radioDisbursement) RadioGroup radioDisbursement;
    @BindView(R.id.viewLine) View viewLine;

    private Medical medical;

    ProgressDialog progressdialog;
    BottomSheetApprovalHistoryFragment bottomSheetApproval;
    List<? extends HistoryApproval> historyApprovals = new ArrayList<>();

    /**
     * Relative path of the transfer proof, set only for a transferred claim that has a proof;
     * viewFile shows a toast while it is null.
     */
    private String fileProof;

    @Inject
    public Service service;

    /**
     * 0 when the medical_id extra is absent; it decides between fetching the claim and using the
     * serialized one, and also whether the loading dialog is observed.
     */
    private int medicalId;

    /**
     * Must run after setContentView: it binds the views, injects service before ViewModelFactory
     * needs it, and registers observers before any request so their results are shown.
     */
    @SuppressLint("SetTextI18n")
    private void init(){
        ButterKnife.bind(this);
        getDeps().inject(this);
        medical = (Medical) getIntent().getSerializableExtra("medical");
        medicalId = getIntent().getIntExtra("medical_id", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(32, 0));
        medicalViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(MedicalViewModel.class);

        observableChanges();

        // A non-zero id wins over the serialized claim; the screen is then filled when the medical
        // observer fires.
        if (medicalId != 0) {
            medicalViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(MedicalViewModel.class);
            medicalViewModel.getMedical(token, medicalId,0,null);
        } else {
            if (medical != null) {
                showDetail(medical);
            }else
            {
                // Neither an id nor a claim: the screen closes at once with RESULT_CANCELED,
                // carrying a message extra on the result intent.
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                intent.putExtra("message", "Medical not found");
                finish();
            }
        }

        txtToolbarTitle.setText("Detail " + MenuConfig.MENU_MEDICAL_NAME);

        String employeeId = Hawk.get("employee_id");
        String name = Hawk.get("name");
        String position = Hawk.get("position");
        String division = Hawk.get("division");

        String nameOfAccount = Hawk.get("account_of_name");
        String accountOf = Hawk.get("account_of_no");
        String bankName = Hawk.get("bank_name");

        // For example employee id 12 and name N give "12 - N"; a null employeeId leaves the name
        // as is, and a null division leaves the position as is.
        if (employeeId != null) name = employeeId+ " - "+ name;
        if (division!= null) position = position + " - " + division;

        // Each bank row is hidden when its stored value is null or empty, otherwise it shows that
        // value.
        if (nameOfAccount != null && !nameOfAccount.equals("")) {
            txtNameAccount.setText(nameOfAccount);
        }else {
            viewNameAccount.setVisibility(View.GONE);
        }

        if (accountOf != null && !accountOf.equals("")) {
            txtAccountNumber.setText(accountOf);
        }else {
            viewAccountNumber.setVisibility(View.GONE);
        }

        if (bankName != null&& !bankName.equals("")) {
            txtBankName.setText(bankName);
        }else {
            viewNameBank.setVisibility(View.GONE);
        }

        txtName.setText(name);
        txtPosition.setText(position);

        // Created once and reused by every click on the status button.
        bottomSheetApproval = new BottomSheetApprovalHistoryFragment();
    }

    private void observableChanges(){

        // The loading dialog is observed only when no id was given, so a fetch by id runs without
        // one; the params request shows it only when the claim came as an extra.
        if (medicalId == 0) {
            medicalViewModel.isLoading.observe(this, isLoading -> {
                if (isLoading) {
                    // Each true value makes a new dialog, and a false value dismisses only the
                    // latest one held in progressdialog.
                    progressdialog = new ProgressDialog(this);
                    progressdialog.setMessage("Loading");
                    progressdialog.show();
                } else {
                    // A false value before any true one finds no dialog and is ignored.
                    if (progressdialog == null) return;
                    progressdialog.dismiss();
                }
            });
        }

        // Takes the claim out of the response; a null claim leaves the screen unfilled.
        medicalViewModel.medical.observe(this, cutiDetailResponse -> {
            medical = cutiDetailResponse.getData().getMedical();
            if (medical != null) {
                showDetail(medical);
            }
        });

        // Builds a fresh adapter each time params arrive, in detail mode, from the stored items
        // and the response data.
        medicalViewModel.medicalParams.observe(this, response -> {
            adapter = new MedicalItemAdapter(this, null, items, response.getData(), MedicalItemAdapter.TYPE_DETAIL, null);
            recyclerView.setAdapter(adapter);
        });

        // Any error closes the screen, returning RESULT_CANCELED with the error text under
        // "message".
        medicalViewModel.errorMessage.observe(this,responseError ->{
            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            intent.putExtra("message", responseError.getMessage());
            finish();
        });
    }

    /**
     * Fills the screen from one claim. It stores items and then requests params, so the adapter
     * made later by the params observer shows this claim's rows.
     */
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForColorStateLists"})
    private void showDetail(Medical medical) {
        items = medical.getDetails();
        Integer userId = Hawk.get("user_id");
        medicalViewModel.getMedicalParams(token, "detail", userId);

        if (!TextUtils.isEmpty(medical.getNumber())) {
            txtMedicalNumber.setText(medical.getNumber());
        }

        // Converts the submission date from yyyy-MM-dd to d/MM/yyyy for display.
        String claiamDate = Util.transformDate(medical.getTanggalPengajuan(), "yyyy-MM-dd", "d/MM/yyyy");
        txtClaimDate.setText(claiamDate);

        // Transfer widgets appear only when isTransfer is "1"; the checkbox and radio buttons are
        // disabled so they only display state.
        if ("1".equals(medical.getIsTransfer())){
            tvTfUser.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            cbAlreadyTransfer.setChecked(true);
            cbAlreadyTransfer.setEnabled(false);
            cbAlreadyTransfer.setVisibility(View.VISIBLE);

            if (medical.getDisbursement() != null) {
                viewDisbursement.setVisibility(View.VISIBLE);
                selectTransfer.setEnabled(false);
                selectNextPayroll.setEnabled(false);
                // A disbursement other than "Transfer" or "Next Payroll" leaves no radio button
                // checked.
                if ("Transfer".equals(medical.getDisbursement())) {
                    radioDisbursement.check(R.id.select_transfer);
                }else if ("Next Payroll".equals(medical.getDisbursement())) {
                    radioDisbursement.check(R.id.select_next_payroll);
                }
            }

            // The proof link shows for "Transfer" and hides for "Next Payroll"; any other
            // disbursement leaves it as laid out, while fileProof is stored in every case.
            if (medical.getTransferProof() != null) {
                fileProof = medical.getTransferProof();
                if (medical.getDisbursement() != null) {
                    if (medical.getDisbursement().equals("Transfer")) {
                        tvViewFile.setVisibility(View.VISIBLE);
                    }else if (medical.getDisbursement().equals("Next Payroll")) {
                        tvViewFile.setVisibility(View.GONE);
                    }
                }
            }

        }

        // Sums approved amounts as ints, skipping nulls: rows approved at 150000 and 50000 plus
        // one null give 200000, formatted as Indonesian rupiah. The item count still counts every
        // row.
        int totalAmount = 0;

        for (MedicalDetail item : items) {
            if (item.getNominalApprove() != null) {
                totalAmount += item.getNominalApprove().intValue();
            }
        }
        NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(new Locale("in", "ID"));
        editTotalAmount.setText(formatRupiah.format(totalAmount));
        editItemNum.setText(items.size() + "");

        // Status 1 is waiting, 2 is approved unless isTransfer is "0" (then waiting transfer), 3
        // is rejected; any other value keeps the layout's text and tint, yet the button is still
        // made visible.
        if (medical.getStatus().intValue() == 1) {
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorYellow));
            btnStatus.setText("WAITING");
            btnStatus.setTextColor(Color.BLACK);
        } else if (medical.getStatus().intValue() == 2) {
            if (medical.getIsTransfer() != null&& medical.getIsTransfer().equals("0")) {
                ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorYellow));
                btnStatus.setText("Waiting Transfer");
                btnStatus.setTextColor(Color.BLACK);
            }else {
                ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorGreen));
                btnStatus.setText("APPROVED");
            }
        } else if (medical.getStatus().intValue() == 3) {
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorRed));
            btnStatus.setText("REJECTED");
        }

        btnStatus.setVisibility(View.VISIBLE);
        btnStatus.setOnClickListener(v -> {
            // History is read at click time from the claim passed in; a null list does nothing,
            // otherwise it is cast to HistoryApprovalMedical and shown in the shared bottom sheet.
            this.historyApprovals = medical.getHistoryApproval();
            if (historyApprovals != null) {
                bottomSheetApproval.setHistoryApprovalList((List<HistoryApprovalMedical>) historyApprovals);
                Util.showBottomSheet(this, bottomSheetApproval);
            }
        });
    }

    /**
     * Handler for the layout's back control; behaves like a system back press.
     */
    @Override
    public void back(View view) {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before init, because init binds views from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_medical);
        init();
    }

    /**
     * Opens the proof by its type: images go to ImageDetailActivity with the URL base + "/" +
     * fileProof, PDFs go to Util.openPdf, any other type does nothing, and a null path shows a
     * toast.
     */
    @OnClick(R.id.tv_view_file)
    public void viewFile() {
        if (fileProof != null) {
            if (Util.isImage(fileProof)) {
                Intent intent = new Intent(this, ImageDetailActivity.class);
                intent.putExtra("imgUrlDetail", Config.getBaseUrl() + "/" + fileProof);
                startActivity(intent);
            } else if (Util.isPdf(fileProof)) {
                Util.openPdf(this, Uri.parse(Config.getBaseUrl() + "/" + fileProof));
            }
        }else {
            Toast.makeText(this,"File not found...",Toast.LENGTH_SHORT).show();
        }
    }

}
