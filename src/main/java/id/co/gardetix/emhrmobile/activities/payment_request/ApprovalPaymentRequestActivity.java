/*
 * Shows one payment request so the signed-in approver can approve or reject it, or view it
 * read-only, and then record a bank transfer with an optional proof file. The request comes either
 * as a serialized intent extra or is fetched by its id through PaymentRequestViewModel. Every
 * result reaches the screen through LiveData observers, and these are registered before any fetch
 * starts. showDetail fills the form and decides which approval and transfer controls to show from
 * the status, the payment method and the history entry matching the stored position_id. Approve,
 * reject and transfer calls send the shared paymentRequest and history objects back to the view
 * model, and a success finishes the activity with RESULT_OK and a message.
 */
package id.co.gardetix.emhrmobile.activities.payment_request;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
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
import com.google.android.material.textfield.TextInputLayout;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity;
import id.co.gardetix.emhrmobile.adapters.PaymentRequestItemAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetApprovalHistoryFragment;
import id.co.gardetix.emhrmobile.models.HistoryApproval;
import id.co.gardetix.emhrmobile.models.HistoryApprovalPaymentRequest;
import id.co.gardetix.emhrmobile.models.Overtime;
import id.co.gardetix.emhrmobile.models.PaymentRequest;
import id.co.gardetix.emhrmobile.models.PaymentRequestDetail;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.PathUtils;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.PaymentRequestViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Implements the item adapter's listener so the embedded item list can push its total amount, item
 * count and submit-enable state back into this screen's fields and buttons.
 */
public class ApprovalPaymentRequestActivity extends BaseActivity implements PaymentRequestItemAdapter.OnItemClickListener {

    @Inject
    public Service service;

    /**
     * Defaults to approval mode and is replaced in init by the intent's "type" extra when present.
     * It controls the back confirmation, whether the approval layout appears, and the mode passed
     * to the adapter. showDetail also compares it with the literal 2.
     */
    private int TYPE = PaymentRequestItemAdapter.TYPE_APPROVAL;

    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.layout_approval)
    View layoutApproval;
    @BindView(R.id.layout_note)
    TextInputLayout layoutNote;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.text_input_total_amount)
    TextInputEditText editTotalAmount;
    @BindView(R.id.text_input_item_num)
    TextInputEditText editItemNum;
    @BindView(R.id.text_input_note)
    TextInputEditText editNote;
    @BindView(R.id.text_input_purpose)
    TextInputEditText editPurpose;
    @BindView(R.id.txt_number)
    TextView txtNumber;
    @BindView(R.id.btn_status)
    MaterialButton btnStatus;
    @BindView(R.id.txt_approver)
    TextView txtApprover;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_position)
    TextView txtPosition;
    @BindView(R.id.txt_name_account)
    TextView txtNameAccount;
    @BindView(R.id.txt_account_number)
    TextView txtAccountNumber;
    @BindView(R.id.txt_bank_name)
    TextView txtBankName;
    @BindView(R.id.view_account_number)
    LinearLayout viewAccountNumber;
    @BindView(R.id.view_name_bank)
    LinearLayout viewNameBank;
    @BindView(R.id.view_name_account)
    LinearLayout viewNameAccount;
    @BindView(R.id.radio_payment_method)
    RadioGroup radioPaymentMethod;

    @BindView(R.id.btn_approve)
    MaterialButton btnApprove;
    @BindView(R.id.btn_reject)
    MaterialButton btnReject;

    @BindView(R.id.floating_nav)
    View floatingNav;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.view_select_file) RelativeLayout viewSelectFile;
    @BindView(R.id.tv_view_file_select) TextView tvViewFileSelect;
    @BindView(R.id.tv_name_file) TextView tvNameFile;
    @BindView(R.id.radio_disbursement) RadioGroup radioDisbursement;
    @BindView(R.id.select_transfer) RadioButton selectTransfer;
    @BindView(R.id.select_next_payroll) RadioButton selectNextPayroll;
    @BindView(R.id.tv_tf_user) TextView tvTfUser;
    @BindView(R.id.tv_view_file) TextView tvViewFile;
    @BindView(R.id.btn_submit_transfer) MaterialButton btnSubmitTransfer;
    @BindView(R.id.view_disbursement) LinearLayout viewDisbursement;
    @BindView(R.id.cb_already_transfer) MaterialCheckBox cbAlreadyTransfer;

    /**
     * These three request codes are distinct so onActivityResult can tell camera, gallery and PDF
     * results apart.
     */
    private int REQUEST_GALLERY_PHOTO = 98;
    private int REQUEST_CAMERA = 99;
    private int REQUEST_PDF = 100;
    /**
     * Absolute path of the file the camera app is told to write into. It is kept in the saved
     * instance state so it is still known if the activity is recreated while the camera is open.
     */
    private String photoFile;
    /**
     * Server-relative path of a transfer proof already stored on the request. viewFile prefixes it
     * with the configured base URL.
     */
    private String fileProof;
    private String fileProofAdm;
    /**
     * Either "image" or "pdf", set when a local attachment is chosen. viewFileSelect uses it to
     * pick a viewer.
     */
    private String typeFile;
    private File imgFile;
    /**
     * The local attachment most recently accepted, after compression for images. It is the same
     * file placed on paymentRequest.
     */
    private File uploadedFile;

    private PaymentRequestViewModel paymentRequestViewModel;

    PaymentRequestItemAdapter adapter;

    PaymentRequest paymentRequest;
    private int paymentRequestId;

    ProgressDialog progressdialog;

    /**
     * The current user's own approval entry, taken from the request's history list in showDetail.
     * Approve and reject mutate this object and send it.
     */
    HistoryApprovalPaymentRequest history;

    BottomSheetApprovalHistoryFragment bottomSheetApproval;

    /**
     * The order matters here: views are bound, then the service is injected because the
     * ViewModelFactory needs it, then the view model is obtained, then observers are attached
     * before any request is made so no response is missed.
     */
    @SuppressLint("SetTextI18n")
    private void init(){

        ButterKnife.bind(this);

        this.getDeps().inject(this);


        // Two possible sources for the request. A non-zero "payment_request_id" takes precedence
        // and triggers a fetch, and the serialized object is used only when the id is absent or 0.
        paymentRequest = (PaymentRequest) getIntent().getSerializableExtra("payment_request");
        paymentRequestId = getIntent().getIntExtra("payment_request_id", 0);

        paymentRequestViewModel = new ViewModelProvider(this,
                new ViewModelFactory(getApplication(),service)
        ).get(PaymentRequestViewModel.class);

        // observableChanges reads paymentRequestId, so that field must be set before this call.
        observableChanges();

        layoutNote.setHint(Util.modifyTextWithRequiredSymbol((String) layoutNote.getHint()));

        editPurpose.setEnabled(false);
        editPurpose.setBackgroundColor(getResources().getColor(R.color.colorBackgroundGrey));

        // The payment-method radios are view-only. showDetail still checks the matching one
        // programmatically, which works on disabled buttons.
        for(int i = 0; i < radioPaymentMethod.getChildCount(); i++)
            radioPaymentMethod.getChildAt(i).setEnabled(false);

        Util.setMaxLengthEditText(editNote);
        Util.textWatcherEdittext(editNote);
        scrollEditText(editNote);
        TYPE = getIntent().getIntExtra("type", TYPE);

        // Only approval mode turns on the back confirmation flag. Detail and other modes leave it
        // unchanged.
        if(TYPE == PaymentRequestItemAdapter.TYPE_APPROVAL)
            requestConfirmOnBack = true;

        if(paymentRequestId != 0){
            // ViewModelProvider returns the existing instance for the same owner and class, so the
            // observers attached above still receive the fetch result. That result then reaches
            // showDetail through the paymentRequestId observer.
            paymentRequestViewModel = new ViewModelProvider(this,
                    new ViewModelFactory(getApplication(),service)
            ).get(PaymentRequestViewModel.class);

            paymentRequestViewModel.getPaymentRequest(this.token, paymentRequestId,0, null);
        }else{
            if(paymentRequest != null){
                // Sums the detail amounts, skipping entries with a null amount and truncating each
                // with intValue. For example, amounts 50000, null and 25000.9 give 75000, which is
                // formatted with the Indonesian-locale currency format.
                int totalAmount = 0;
                for(PaymentRequestDetail detail : paymentRequest.getDetails()){
                    Log.d("TESSS1", String.valueOf(detail == null));
                    if(detail.getAmount() == null) continue;
                    Log.d("TESSS1", String.valueOf(detail.getAmount()));
                    totalAmount += detail.getAmount().intValue();
                }
                Log.d("TESSS1total", String.valueOf(totalAmount));
                NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(new Locale("in", "ID"));
                editTotalAmount.setText(formatRupiah.format(totalAmount));
                showDetail(paymentRequest);
            }else{
                // With neither an id nor an object there is nothing to show, so the activity ends
                // with RESULT_CANCELED and a "message" extra.
                Intent intent = new Intent();
                this.setResult(RESULT_CANCELED, intent);
                intent.putExtra("message", "Payment Request not found");
                finish();
            }
        }

        txtToolbarTitle.setText("Approval " + MenuConfig.MENU_PAYMENT_REQUEST_NAME);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.addItemDecoration(new SpaceItemDecoration(32, 0));

        // Created once and reused on every status-button tap. showDetail hands it the current
        // history list each time.
        bottomSheetApproval = new BottomSheetApprovalHistoryFragment();
    }

    private void observableChanges(){
        // The general loading dialog is shown only when the request came from the intent. On the
        // fetch-by-id path, isLoading changes show no dialog.
        if(paymentRequestId == 0){
            paymentRequestViewModel.isLoading.observe(this, isLoading -> {
                if(isLoading){
                    progressdialog = new ProgressDialog(this);
                    progressdialog.setMessage("Loading");//set your message here
                    progressdialog.show();
                }else{
                    if(progressdialog == null) return;
                    progressdialog.dismiss();
                }
            });
        }

        // The transfer dialog shares the progressdialog field with the loading observer. Each true
        // value creates a new dialog and overwrites the reference, so a false value dismisses only
        // the most recent one.
        paymentRequestViewModel.isLoadingTransfer.observe(this, isLoadingTransfer -> {
            if(isLoadingTransfer){
                progressdialog = new ProgressDialog(this);
                progressdialog.setMessage("Loading");//set your message here
                progressdialog.show();
            }else{
                if(progressdialog == null) return;
                progressdialog.dismiss();
            }
        });

        // Result of the fetch by id. showDetail runs only when the response carries a request.
        paymentRequestViewModel.paymentRequestId.observe(this, paymentRequestResponse -> {
            paymentRequest = paymentRequestResponse.getData().getPaymentRequest();
            if(paymentRequest != null){
                showDetail(paymentRequest);
            }

        });

        // Any baseResponse emission is treated as success: the activity returns RESULT_OK with the
        // server message and closes.
        paymentRequestViewModel.baseResponse.observe(this, response -> {
            Intent intent = new Intent();
            this.setResult(RESULT_OK, intent);
            intent.putExtra("message", response.getMessage());
            finish();
        });

        // The adapter is built only when the "detail" params arrive. showDetail requests them
        // after setting paymentRequest, so the request and its details are already available here.
        paymentRequestViewModel.paramsResponse.observe(this, response -> {
            adapter = new PaymentRequestItemAdapter(this, paymentRequest, paymentRequest.getDetails(), response.getData(), TYPE, this);
            recyclerView.setAdapter(adapter);
        });

        paymentRequestViewModel.errorMessage.observe(this, response -> Util.showSnackbar(this,response.getMessage()));

        // Hiding both buttons while an approval call is in flight stops a second approve or reject
        // from being sent during that call.
        paymentRequestViewModel.isLoadingApproval.observe(this, isLoadingApproval -> {
            btnApprove.setVisibility(isLoadingApproval ? View.GONE : View.VISIBLE);
            btnReject.setVisibility(isLoadingApproval ? View.GONE : View.VISIBLE);
        });
        paymentRequestViewModel.approvalResponse.observe(this, response -> {
            Intent intent = new Intent();
            this.setResult(RESULT_OK, intent);
            intent.putExtra("message", response.getMessage());
            finish();
        });
        // Approval errors appear as a snackbar and leave the activity open, so the user can retry.
        paymentRequestViewModel.errorMessageApproval.observe(this, response -> Util.showSnackbar(this,response.getMessage()));
    }

    @Override
    public void back(View view) {
        super.onBackPressed();
    }

    /**
     * Status 1 is written to the history entry as approved.
     */
    @OnClick(R.id.btn_approve)
    public void approve(){
        approvePaymentRequest(1);
    }

    /**
     * Status 0 is written to the history entry as rejected.
     */
    @OnClick(R.id.btn_reject)
    public void reject(){
        approvePaymentRequest(0);
    }

    /**
     * history is assigned only in showDetail, when an approval entry matches the stored
     * position_id. If no entry matches, this field is still null and nothing is sent. A null
     * Editable from the note field also stops the call before anything is sent.
     */
    private void approvePaymentRequest(int status){
        if(history == null) return;
        if(editNote.getText() == null) return;
        String note = editNote.getText().toString();
        // history is the same object held in paymentRequest's history list, so these setters also
        // change that list before both are sent.
        history.setIsApproved(status);
        history.setNote(note);

        paymentRequestViewModel.approvePaymentRequest(this.token, paymentRequest, history);
    }

    @Override
    public void onTotalAmountChanged(long totalAmount) {
        NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(new Locale("in", "ID"));
        editTotalAmount.setText(formatRupiah.format(totalAmount));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onItemCountChanged(int itemCount) {
        editItemNum.setText(itemCount+"");
    }

    @Override
    public void onClick(PaymentRequestDetail detail) {

    }

    @Override
    public void onClickDelete(PaymentRequestDetail detail, int position) {

    }

    @Override
    public void onSubmitStatusChange(boolean shouldEnableSubmit){
        btnApprove.setEnabled(shouldEnableSubmit);
        btnReject.setEnabled(shouldEnableSubmit);
    }
    @Override
    public List<Overtime> getOvertimePaymentRequest(){
        return null;
    }
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if(visible){
            floatingNav.setVisibility(View.GONE);
            scrollView.setPadding(0, 0, 0, Util.dpToPx(2));
        }else{
            floatingNav.setVisibility(View.VISIBLE);
            scrollView.setPadding(0, 0, 0, 0);
        }
    }
    @Override
    public void onRequestCamera(int position){

    }
    @Override
    public void onRequestGallery(int position){

    }
    @Override
    public void onRequestPdf(int position){

    }
    @Override
    public void savePaymentRequestAsDraft(){

    }

    /**
     * Called from init on the intent path and from the fetch observer on the id path. Each call
     * stores the request and asks for the item params again, which rebuilds the adapter when they
     * arrive. It then sets the transfer controls, user account fields, status label and approval
     * controls in that order.
     */
    @SuppressLint({"UseCompatLoadingForColorStateLists", "SetTextI18n"})
    private void showDetail(PaymentRequest paymentRequest){
        this.paymentRequest = paymentRequest;
        paymentRequestViewModel.getPaymentRequestParams(this.token, "detail");
        // Only this line is guarded by the empty check. The blocks below run whether or not the
        // request has a number.
        if(!TextUtils.isEmpty(paymentRequest.getNumber()))
            txtNumber.setText(paymentRequest.getNumber());
            // In mode 2, a request already marked as transferred ("1") shows a checked, locked
            // checkbox, and a proof link when a proof path exists.
            if(TYPE == 2){
                if(paymentRequest.getIsTransfer() != null && paymentRequest.getIsTransfer().equals("1")){
                    tvTfUser.setVisibility(View.VISIBLE);
                    cbAlreadyTransfer.setChecked(true);
                    cbAlreadyTransfer.setEnabled(false);
                    cbAlreadyTransfer.setVisibility(View.VISIBLE);
                    if(paymentRequest.getTransferProof() != null){
                        fileProof = paymentRequest.getTransferProof();
                        tvViewFile.setVisibility(View.VISIBLE);
                    }
                }
            }

            if(paymentRequest.getPaymentMethod() != null){
                // Transfer controls are considered only for a non-Cash method whose canTransfer
                // value is "yes".
                if(!paymentRequest.getPaymentMethod().equals("Cash") && paymentRequest.getCanTransfer().equals("yes")){
                    // Status 2 shows the transfer label. The checkbox appears outside mode 2, and
                    // the submit button only for "Bank Transfer" requests not yet transferred
                    // ("0").
                    if(paymentRequest.getStatus() == 2){
                        tvTfUser.setVisibility(View.VISIBLE);
                        if(TYPE != 2){
                            cbAlreadyTransfer.setVisibility(View.VISIBLE);
                        }
                        if(paymentRequest.getPaymentMethod().equals("Bank Transfer") && paymentRequest.getIsTransfer().equals("0")){
                            if(TYPE != 2){
                                btnSubmitTransfer.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        btnSubmitTransfer.setVisibility(View.GONE);
                    }
                    // A disbursement already recorded is shown read-only, with the matching radio
                    // checked. Values other than "Transfer" and "Next Payroll" leave both radios
                    // unchecked.
                    if(paymentRequest.getDisbursement() != null){
                        viewDisbursement.setVisibility(View.VISIBLE);
                        selectTransfer.setEnabled(false);
                        selectNextPayroll.setEnabled(false);
                        if("Transfer".equals(paymentRequest.getDisbursement())){
                            radioDisbursement.check(R.id.select_transfer);
                        }else if("Next Payroll".equals(paymentRequest.getDisbursement())){
                            radioDisbursement.check(R.id.select_next_payroll);
                        }
                    }

                    // The proof link is shown for "Transfer" and hidden for "Next Payroll". With
                    // no disbursement recorded, its visibility is left as it was.
                    if(paymentRequest.getTransferProof() != null){
                            fileProof = paymentRequest.getTransferProof();
                            if(paymentRequest.getDisbursement() != null){
                                if(paymentRequest.getDisbursement().equals("Transfer")){
                                    tvViewFile.setVisibility(View.VISIBLE);
                                }else if(paymentRequest.getDisbursement().equals("Next Payroll")){
                                    tvViewFile.setVisibility(View.GONE);
                                }
                            }

                    }
                    // A transferred request keeps the checkbox locked. Otherwise the listeners
                    // below let the user record the transfer, and they are attached after the
                    // radio check above within this call, so that check does not fire them.
                    if(paymentRequest.getIsTransfer().equals("1")){
                        cbAlreadyTransfer.setEnabled(false);
                    }else{
                        // Checking the box marks the request "1", enables submit and reveals the
                        // disbursement choice. Unchecking resets it to "0" and hides both the
                        // choice and the file picker.
                        cbAlreadyTransfer.setOnCheckedChangeListener((buttonView, isChecked) -> {
                            btnSubmitTransfer.setEnabled(isChecked);
                                if(isChecked){
                                    paymentRequest.setIsTransfer("1");
                                    viewDisbursement.setVisibility(View.VISIBLE);
                                } else {
                                    paymentRequest.setIsTransfer("0");
                                    viewDisbursement.setVisibility(View.GONE);
                                    viewSelectFile.setVisibility(View.GONE);
                                }
                            });
                            // "Transfer" reveals the file picker, while "Next Payroll" hides it
                            // and clears any attachment. An unknown id returns before the
                            // disbursement is changed.
                            this.radioDisbursement.setOnCheckedChangeListener((group, checkedId) -> {
                                String selectString = "";
                                switch (checkedId){
                                    case R.id.select_transfer:
                                        viewSelectFile.setVisibility(View.VISIBLE);
                                        selectString = "Transfer";
                                        break;
                                    case R.id.select_next_payroll:
                                        viewSelectFile.setVisibility(View.GONE);
                                        selectString = "Next Payroll";
                                        paymentRequest.setAttachmentFile(null);
                                        break;
                                    default:
                                        return;
                                }
                                paymentRequest.setDisbursement(selectString);
                            });
                    }
                }
            }
        txtName.setText(paymentRequest.getUser().getName());
        txtPosition.setText(paymentRequest.getUser().getPositionFull());
        String namaPemilikRek = paymentRequest.getUser().getNamaPemilikRekening();
        String noRek = paymentRequest.getUser().getNoRekening();
        String namaBank = paymentRequest.getUser().getNamaBank();

        // Each account field is hidden when its value is null or empty, and filled otherwise.
        if(namaPemilikRek == null || namaPemilikRek.equals("")) viewNameAccount.setVisibility(View.GONE);
        else txtNameAccount.setText(namaPemilikRek);

        if(noRek == null || noRek.equals("")) viewAccountNumber.setVisibility(View.GONE);
        else txtAccountNumber.setText(noRek);

        if(namaBank == null || namaBank.equals("")) viewNameBank.setVisibility(View.GONE);
        else txtBankName.setText(namaBank);

        editPurpose.setText(paymentRequest.getTujuan());

        // Only "Bank Transfer" and "Cash" are mapped to a radio. Any other method leaves the group
        // unchecked.
        if ("Bank Transfer".equals(paymentRequest.getPaymentMethod())) {
            radioPaymentMethod.check(R.id.select_transfer_bank);
        } else if ("Cash".equals(paymentRequest.getPaymentMethod())) {
            radioPaymentMethod.check(R.id.select_cash);
        }

        // Status 1 shows a yellow WAITING label and 3 a red REJECTED one. Status 2 shows a yellow
        // "Waiting Transfer" label when isTransfer is "0", and a green APPROVED label otherwise,
        // including when isTransfer is null. Other values leave the button's text as it was.
        if(paymentRequest.getStatus() == 1){
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorYellow));
            btnStatus.setText("WAITING");
            btnStatus.setTextColor(Color.BLACK);
        } else if(paymentRequest.getStatus() == 2){

            if(paymentRequest.getIsTransfer() != null && paymentRequest.getIsTransfer().equals("0")){
                ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorYellow));
                btnStatus.setText("Waiting Transfer");
                btnStatus.setTextColor(Color.BLACK);
            }else{
                ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorGreen));
                btnStatus.setText("APPROVED");
            }

        } else if(paymentRequest.getStatus() == 3){
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorRed));
            btnStatus.setText("REJECTED");
        }
        List<? extends HistoryApproval> listHistory = paymentRequest.getHistoryApproval();
        // Finds the first history entry whose structure organization id equals the stored
        // position_id. Without a match, history is not set here and approve and reject send
        // nothing.
        Integer positionId = Hawk.get("position_id");
        for(HistoryApproval history: listHistory){
            if(history.getStructureOrganizationCustomId().equals(positionId)){
                this.history = (HistoryApprovalPaymentRequest) history;
                if(history.getNote() != null){
                    editNote.setText(history.getNote());
                }
                // The user can still decide only when their entry has no decision and the request
                // status is below 2. Otherwise the note is locked and the approver's name is shown
                // instead of the buttons.
                if(history.getIsApproved() == null && paymentRequest.getStatus() < 2){
                    // In detail mode the approval layout stays hidden even though the note field
                    // and buttons are set up as editable.
                    if(TYPE != PaymentRequestItemAdapter.TYPE_DETAIL){
                        layoutApproval.setVisibility(View.VISIBLE);
                    }
                    editNote.setEnabled(true);
                    txtApprover.setVisibility(View.GONE);

                    btnApprove.setVisibility(View.VISIBLE);
                    btnReject.setVisibility(View.VISIBLE);
                }else{
                    layoutApproval.setVisibility(View.GONE);
                    editNote.setEnabled(false);
                    editNote.setBackgroundColor(getResources().getColor(R.color.colorBackgroundGrey));
                    txtApprover.setText("Approval by " + history.getApprovalName());
                    txtApprover.setVisibility(View.VISIBLE);

                    btnApprove.setVisibility(View.GONE);
                    btnReject.setVisibility(View.GONE);
                }
                break;
            }
        }

        // The status button is always shown, and a tap opens the history bottom sheet with the
        // full list, not only the current user's entry.
        btnStatus.setVisibility(View.VISIBLE);
        btnStatus.setOnClickListener(v -> {
            bottomSheetApproval.setHistoryApprovalList(listHistory);
            Util.showBottomSheet(this, bottomSheetApproval);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because ButterKnife.bind in init looks up the views
        // in it.
        setContentView(R.layout.activity_approval_payment_request);
        super.setKeyboardVisibilityListener(this);
        init();
        // photoFile is restored after init, so a camera result that arrives after the activity is
        // recreated can still find the captured file.
        if (savedInstanceState != null)
            photoFile = savedInstanceState.getString("photoFile");
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoFile", photoFile);
    }

    /**
     * The gallery opens only when checkPermission passes. Otherwise nothing happens here.
     */
    private void pickGallery(){
        if(checkPermission()){
            Util.pickGallery(this, REQUEST_GALLERY_PHOTO);
        }
    }

    private void pickPdf(){
        // From Android 13 the PDF picker opens without the permission check. On older versions it
        // needs checkPermission to pass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || checkPermission()) {
            Intent intent = new Intent();
            intent.setType("application/pdf");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select PDF"), REQUEST_PDF);
        }
    }

    /**
     * Creates an empty image file, exposes it through a FileProvider using the package name as
     * authority, and asks the camera app to write into it. The path stays in photoFile for
     * onActivityResult.
     */
    private void takePicture(){
        if (checkPermission()) {
            Toast.makeText(ApprovalPaymentRequestActivity.this, "Please take a photo!", Toast.LENGTH_SHORT).show();
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Log.d("Image : ", "Taking picture..");
            if(takePictureIntent.resolveActivity(getPackageManager()) != null){
                photoFile = null;
                try {
                    photoFile = Util.createImageFile(ApprovalPaymentRequestActivity.this);
                    Uri photoURI = FileProvider.getUriForFile(this,
                            getPackageName(), new File(photoFile));
                    Log.d("Image Filename : ", photoFile);
                    if (photoFile != null) {
                        takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 0);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        startActivityForResult(takePictureIntent, REQUEST_CAMERA);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                Log.e("Image taken: ", "error");
            }
        }
    }

    /**
     * Accepts an existing file of at most 1048576 bytes (1 MB) and attaches it as "pdf". For
     * example, a 1,200,000-byte file is rejected with a toast, while a 900,000-byte one is
     * accepted. An empty path or a missing file falls through to the access-error toast.
     */
    private void setPdfFile(String pdfFilename){
        if(!TextUtils.isEmpty(pdfFilename)){
            Toast.makeText(this,pdfFilename,Toast.LENGTH_SHORT).show();
            File file = new File(pdfFilename);
            if(file.exists()){
                if(file.length()> 1048576){
                    Toast.makeText(this, "The file size should not be more than 1MB!",Toast.LENGTH_SHORT).show();
                    return;
                }
                tvNameFile.setText(file.getName());
                uploadedFile = file;
                paymentRequest.setAttachmentFile(file);
                typeFile = "pdf";
                paymentRequest.setAttachmentType("pdf");
                tvViewFileSelect.setVisibility(View.VISIBLE);
                return;
            }
        }
        Toast.makeText(this,"File couldn't be accessed, please try selecting in different directory!",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored entirely, so any existing attachment is kept.
        if (resultCode == RESULT_OK) {
            // The camera wrote into the photoFile path. The compressed copy becomes the attachment
            // and the uncompressed original is deleted afterwards.
            if(requestCode == REQUEST_CAMERA){
                imgFile = new File(photoFile);
                File newImgFile;
                newImgFile = Util.compressImage(ApprovalPaymentRequestActivity.this, imgFile, Util.COMPRESS_TYPE_LOW);
                if (newImgFile != null){
                    tvNameFile.setText(newImgFile.getName());
                }
                uploadedFile = newImgFile;
                paymentRequest.setAttachmentFile(newImgFile);
                typeFile = "image";
                paymentRequest.setAttachmentType("image");
                tvViewFileSelect.setVisibility(View.VISIBLE);
                imgFile.delete();
            }
            if(requestCode == REQUEST_GALLERY_PHOTO){
                if(data != null){
                    Uri path = data.getData();
                    String uriStr = null;
                    // From Android 12 the picked image is copied into internal storage. Earlier
                    // versions resolve the content URI to a file path instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        uriStr = PathUtils.copyFileToInternalStorage(this, path, "image_file");
                    }else{
                        uriStr = PathUtils.getPath(this, path);
                    }
                    if(uriStr != null){
                        imgFile = new File(uriStr);
                        if(imgFile.exists()){
                            File newImgFile;
                            newImgFile = Util.compressImage(ApprovalPaymentRequestActivity.this, imgFile, Util.COMPRESS_TYPE_LOW);
                            if (newImgFile != null){
                                tvNameFile.setText(newImgFile.getName());
                            }
                            uploadedFile = newImgFile;
                            paymentRequest.setAttachmentFile(newImgFile);
                            typeFile = "image";
                            paymentRequest.setAttachmentType("image");
                            tvViewFileSelect.setVisibility(View.VISIBLE);
                            // The early return skips the access-error toast below, which is
                            // reached only when no usable file path was found.
                            return;
                        }
                    }
                    Toast.makeText(this,"File couldn't be accessed, please try selecting in different directory!",Toast.LENGTH_SHORT).show();
                }
            }
            if(requestCode == REQUEST_PDF) {
                if (data != null) {
                    Uri uri = data.getData();
                    String uriStr = null;
                    // The PDF branch copies to internal storage from Android 11, an earlier
                    // threshold than the gallery branch above.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        uriStr = PathUtils.copyFileToInternalStorage(this, uri, "cv_file");
                    } else {
                        uriStr = PathUtils.getPath(this, uri);
                    }
                    setPdfFile(uriStr);
                }
            }
        }
    }

    @OnClick(R.id.tv_view_file)
    public void viewFile(){
        if(fileProof != null){
            if (Util.isImage(fileProof)){
                Intent intent = new Intent(this, ImageDetailActivity.class);
                intent.putExtra("imgUrlDetail", Config.getBaseUrl() + "/" + fileProof);
                startActivity(intent);
            }else if(Util.isPdf(fileProof)){
                Util.openPdf(this, Uri.parse(Config.getBaseUrl() + "/" + fileProof));
            }
        }else{
            Toast.makeText(this,"File not found...",Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.tv_view_file_select)
    public void viewFileSelect(){
        if(typeFile.equals("image")){
            Intent intent = new Intent(this, ImageDetailActivity.class);
            intent.putExtra("imgUrlDetailFile", uploadedFile);
            startActivity(intent);
        }else{
            Util.openPdf(this, Util.getPdfUri(this,uploadedFile));
        }

    }

    @OnClick(R.id.btn_submit_transfer)
    public void submitTransfer(){
        paymentRequestViewModel.transferPaymentRequest(this.token, paymentRequest);
    }

    @OnClick(R.id.view_file)
    public void selectFile(){
        new AlertDialog.Builder(this)
                .setTitle("Choose Photo / Image")
                .setPositiveButton("Camera", (dialog, which) -> {
                    takePicture();
                })
                .setNegativeButton("Gallery", (dialog, which) -> {
                    pickGallery();
                })
                .setNeutralButton("PDF", (dialog, which) -> {
                    pickPdf();
                })
                .create()
                .show();
    }

}
