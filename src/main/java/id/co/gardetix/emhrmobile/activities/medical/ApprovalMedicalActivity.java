/*
 * Shows one medical claim so the current approver can approve or reject it with a note, and so an
 * approved claim can be marked as transferred with a disbursement choice and a proof file. The
 * claim comes either from the server, fetched by the "medical_id" extra, or ready-made from the
 * "medical" extra, and showDetail then fills the screen from it. User actions change the Medical
 * object and the matching HistoryApprovalMedical entry, and then call MedicalViewModel. Most
 * outcomes come back through LiveData observers, which close the activity and return a result
 * message.
 */
package id.co.gardetix.emhrmobile.activities.medical;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import id.co.gardetix.emhrmobile.adapters.MedicalItemAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetApprovalHistoryFragment;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.HistoryApproval;
import id.co.gardetix.emhrmobile.models.HistoryApprovalMedical;
import id.co.gardetix.emhrmobile.models.Medical;
import id.co.gardetix.emhrmobile.models.MedicalDetail;
import id.co.gardetix.emhrmobile.models.MedicalParamsResponse;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.PathUtils;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.MedicalViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Receives adapter callbacks as the listener passed to MedicalItemAdapter. Only the status, total
 * and item-count callbacks do anything here; the item-editing callbacks are left empty.
 */
public class ApprovalMedicalActivity extends BaseActivity implements MedicalItemAdapter.OnItemClickListener {
    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.edit_note)
    TextInputEditText editNote;
    @BindView(R.id.layout_note)
    TextInputLayout layoutNote;

    @BindView(R.id.btn_approve)
    MaterialButton btnApprove;
    @BindView(R.id.btn_reject)
    MaterialButton btnReject;

    @BindView(R.id.nested_scrollview)
    NestedScrollView scrollView;

    @BindView(R.id.edit_item_number)
    TextInputEditText editItemNum;
    @BindView(R.id.edit_total_amount)
    TextInputEditText editTotalAmount;
    @BindView(R.id.txt_claim_date)
    TextView txtClaimDate;
    @BindView(R.id.txt_medical_number)
    TextView txtMedicalNumber;

    @BindView(R.id.btn_status)
    MaterialButton btnStatus;
    @BindView(R.id.layout_approval)
    View layoutApproval;
    @BindView(R.id.view_line)
    View viewLine;

    @BindView(R.id.floating_nav)
    View floatingNav;
    @BindView(R.id.txt_approver)
    TextView txtApprover;

    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_position)
    TextView txtPosition;

    @BindView(R.id.view_name_account)
    LinearLayout viewNameAccount;
    @BindView(R.id.txt_name_account)
    TextView txtNameAccount;

    @BindView(R.id.view_account_number)
    LinearLayout viewAccountNumber;
    @BindView(R.id.txt_account_number)
    TextView txtAccountNumber;

    @BindView(R.id.view_name_bank)
    LinearLayout viewNameBank;
    @BindView(R.id.txt_bank_name)
    TextView txtBankName;

    @BindView(R.id.cb_already_transfer)
    MaterialCheckBox cbAlreadyTransfer;
    @BindView(R.id.tv_tf_user)
    TextView tvTfUser;

    @BindView(R.id.view_select_file)
    RelativeLayout viewSelectFile;

    @BindView(R.id.tv_nameFile)
    TextView tvNameFile;
    @BindView(R.id.tv_view_file)
    TextView tvViewFile;
    @BindView(R.id.tv_view_file_select)
    TextView tvViewFileSelect;

    @BindView(R.id.btn_submit_transfer)
    MaterialButton btnSubmitTransfer;

    @BindView(R.id.view_radio_disbursement)
    LinearLayout viewDisbursement;
    @BindView(R.id.radio_disbursement)
    RadioGroup radioDisbursement;
    @BindView(R.id.select_transfer)
    RadioButton selectTransfer;
    @BindView(R.id.select_next_payroll)
    RadioButton selectNextPayroll;

    /**
     * Created once in init and reused on every status-button tap, with the claim's current history
     * list set just before it is shown.
     */
    BottomSheetApprovalHistoryFragment bottomSheetApproval;

    /**
     * The claim on screen. Both observers and showDetail replace it, and the transfer,
     * disbursement and attachment listeners change it in place before it is sent to the view
     * model.
     */
    Medical medical;
    MedicalItemAdapter adapter;

    private MedicalViewModel medicalViewModel;
    ProgressDialog progressdialog;
    /**
     * The history entry that matches the signed-in user's position, picked in showDetail.
     * approveMedical writes the decision and note into it, so it must be set before either button
     * is used.
     */
    HistoryApprovalMedical history;

    /**
     * The file that will be uploaded, after compression for images. typeFile records whether it is
     * "image" or "pdf", and viewFileSelect uses that to choose a viewer.
     */
    private File uploadedFile;
    private File imgFile;
    private String typeFile;
    private int medicalId;

    /**
     * Absolute path of the camera output file. It is saved in onSaveInstanceState so the camera
     * result can still find it if the activity is recreated while the camera is open.
     */
    private String photoFile;

    /**
     * Server-relative path of a stored transfer proof. viewFile joins it to the base URL.
     */
    private String fileProof;
    private String fileProofAdm;


    /**
     * Screen mode. It defaults to approval and is replaced by the "type" extra in init; it decides
     * back confirmation, the transfer controls and whether the approval layout may appear.
     */
    private int TYPE = MedicalItemAdapter.TYPE_APPROVAL;
    /**
     * Request codes that onActivityResult uses to tell the three file sources apart.
     */
    private int REQUEST_GALLERY_PHOTO = 98;
    private int REQUEST_CAMERA = 99;
    private int REQUEST_PDF = 100;

    @Inject
    public Service service;

    @OnClick(R.id.btn_approve)
    public void approve() {
        // 1 means approve and 0 means reject; approveMedical stores the value on the history
        // entry.
        approveMedical(1);
    }


    @OnClick(R.id.btn_reject)
    public void reject() {
        approveMedical(0);
    }


    @OnClick(R.id.btn_submit_transfer)
    public void submitTransfer() {
        // Sends the claim as the checkbox and radio listeners in showDetail left it: isTransfer,
        // disbursement, and attachment file and type.
        medicalViewModel.transferMedical(this.token, this.medical);
    }

    @OnClick(R.id.tv_view_file)
    public void viewFile() {
        // fileProof is set in showDetail only when the claim already has a transfer proof. An
        // image opens in ImageDetailActivity and a PDF opens in a viewer; any other extension does
        // nothing.
        if (fileProof != null) {
            if (Util.isImage(fileProof)) {
                Intent intent = new Intent(this, ImageDetailActivity.class);
                intent.putExtra("imgUrlDetail", Config.getBaseUrl()+"/"+fileProof);
                startActivity(intent);
            } else if (Util.isPdf(fileProof)) {
                Util.openPdf(this, Uri.parse(Config.getBaseUrl()+"/"+fileProof));
            }
        } else {
            Toast.makeText(this, "File not found...", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.tv_view_file_select)
    public void viewFileSelect() {
        // tvViewFileSelect is made visible only in the branches that also set typeFile and
        // uploadedFile, so this runs after a local file has been chosen.
        if (typeFile.equals("image")) {
            Intent intent = new Intent(this, ImageDetailActivity.class);
            intent.putExtra("imgUrlDetailFile", uploadedFile);
            startActivity(intent);
        } else {
            Util.openPdf(this, Util.getPdfUri(this, uploadedFile));
        }
    }

    /**
     * Offers camera, gallery or PDF as the source of the transfer proof. Each path ends in
     * onActivityResult.
     */
    @OnClick(R.id.tv_select_file)
    public void selectFile() {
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


    /**
     * Left empty because items are not edited on this screen.
     */
    @Override
    public void onRequestPdf(int position) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before init so that a camera result delivered after recreation can still
        // rebuild imgFile from the saved path.
        if (savedInstanceState != null) this.photoFile = savedInstanceState.getString("photo_file");
        setContentView(R.layout.activity_approval_medical);
		super.setKeyboardVisibilityListener(this);

        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_file", this.photoFile);
    }

    private void init() {
        // Views must be bound and the service injected before anything below uses them, because
        // the ViewModelFactory is built from the injected service.
        ButterKnife.bind(this);
        getDeps().inject(this);

        // medicalId stays 0 when the extra is missing, and that selects the local-claim path
        // below.
        this.medical = (Medical) getIntent().getSerializableExtra("medical");
        medicalId = getIntent().getIntExtra("medical_id", 0);

        medicalViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service))
                .get(MedicalViewModel.class);

        // Observers are registered before any request is started, so the first results are
        // handled.
        observableChanges();

        layoutNote.setHint(Util.modifyTextWithRequiredSymbol((String) layoutNote.getHint()));
        Util.setMaxLengthEditText(this.editNote);
        Util.textWatcherEdittext(this.editNote);
        scrollEditText(this.editNote);

        TYPE = getIntent().getIntExtra("type", TYPE);
        // Only approval mode sets the base class's back-confirmation flag.
        if (TYPE == MedicalItemAdapter.TYPE_APPROVAL) {
            requestConfirmOnBack = true;
        }

        if (medicalId != 0) {
            // ViewModelProvider returns the same activity-scoped instance as above, so the
            // observers already registered still receive the fetched claim.
            medicalViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service))
                    .get(MedicalViewModel.class);
            medicalViewModel.getMedical(this.token, medicalId,0,null);
        } else {
            if (this.medical != null) {
                showDetail(medical);
            } else {
                // With neither an id nor a serialized claim there is nothing to show, so the
                // caller gets RESULT_CANCELED with a message.
                Intent intent = new Intent();
                setResult(Activity.RESULT_CANCELED, intent);
                intent.putExtra("message", "Medical not found");
                finish();
            }
        }
        txtToolbarTitle.setText("Approval "+ MenuConfig.MENU_MEDICAL_NAME);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(32, 0));

        bottomSheetApproval = new BottomSheetApprovalHistoryFragment();
    }

    private void observableChanges() {
        // The general loading dialog is wired only for a claim passed in locally. When the claim
        // is fetched by id, no dialog is shown for that loading state.
        if (medicalId == 0) {
            medicalViewModel.isLoading.observe(this, isLoading -> {
                if (isLoading) {
                    progressdialog = new ProgressDialog(ApprovalMedicalActivity.this);
                    progressdialog.setMessage("Loading");
                    progressdialog.show();
                } else {
                    if (progressdialog == null)
                        return;
                    progressdialog.dismiss();
                }
            });
        }

        // Both loading observers share progressdialog. Each true value creates a new dialog and
        // replaces the reference, and false dismisses whichever one is held.
        medicalViewModel.isLoadingTransfer.observe(this, isLoading -> {
            if (isLoading) {
                progressdialog = new ProgressDialog(ApprovalMedicalActivity.this);
                progressdialog.setMessage("Loading");
                progressdialog.show();
            } else {
                if (progressdialog == null)
                    return;
                progressdialog.dismiss();
            }
        });

        medicalViewModel.medical.observe(this, response -> {
            // A response with no claim leaves the screen unchanged. this.medical is still
            // overwritten, even with null.
            Medical medicalFirst = response.getData().getMedical();
            this.medical = medicalFirst;
            if (medicalFirst != null) {
                showDetail(this.medical);
            }
        });

        // The transfer and approval success observers both finish with RESULT_OK and pass the
        // server's message back to the caller.
        medicalViewModel.baseResponse.observe(this, response -> {
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            intent.putExtra("message", response.getMessage());
            finish();
        });

        medicalViewModel.medicalParams.observe(this, (MedicalParamsResponse response) -> {
            // Builds the item list once the parameters arrive. It depends on this.medical, which
            // showDetail sets before it requests the parameters.
            this.adapter = new MedicalItemAdapter(this, medical, medical.getDetails(), response.getData(), this.TYPE, this);
            this.recyclerView.setAdapter(this.adapter);
        });

        // A general error closes the screen with RESULT_CANCELED and the server message.
        medicalViewModel.errorMessage.observe(this, (BaseResponse response) -> {
            Intent intent = new Intent();
            setResult(Activity.RESULT_CANCELED, intent);
            intent.putExtra("message", response.getMessage());
            finish();
        });

        medicalViewModel.isLoadingApprove.observe(this, isLoading -> {
            // Hides both decision buttons while an approval request is running, so it cannot be
            // sent twice.
            btnApprove.setVisibility(isLoading ? View.GONE : View.VISIBLE);
            btnReject.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        });

        medicalViewModel.medicalApprove.observe(this, (BaseResponse response) -> {
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            intent.putExtra("message", response.getMessage());
            finish();
        });

        // Unlike the other errors, an approval failure only shows a snackbar and keeps the screen
        // open so the user can retry.
        medicalViewModel.errorMessageApprove.observe(this, (BaseResponse response) -> {
            Util.showSnackbar(this, response.getMessage());
        });
    }

    @Override
    public void onSubmitStatusChange(boolean isDraft) {
        // Adapter callback. The decision buttons are enabled only while the adapter reports a
        // draft state.
        this.btnApprove.setEnabled(isDraft);
        this.btnReject.setEnabled(isDraft);
    }

    @Override
    public void onTotalAmountChanged(long amount) {
        // Formats the total as Indonesian rupiah, with a currency symbol and dot-grouped
        // thousands.
        NumberFormat formatRp = NumberFormat.getCurrencyInstance(new Locale("in", "ID"));
        editTotalAmount.setText(formatRp.format(amount));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onItemCountChanged(int itemCount) {
        this.editItemNum.setText("" + itemCount);
    }

    @SuppressLint({"UseCompatLoadingForColorStateLists", "SetTextI18n"})
    private void showDetail(Medical medical) {
        // Stored here as well because the medicalParams observer builds the adapter from this
        // field.
        this.medical = medical;

        Integer userId = medical.getUserId();
        // Item parameters are requested for the claim owner's user id. The adapter is built when
        // they arrive.
        medicalViewModel.getMedicalParams(this.token, "detail", userId);
        if (!TextUtils.isEmpty(medical.getNumber())) {
            txtMedicalNumber.setText(medical.getNumber());
        }

        // In mode 2, a claim already marked as transferred gets a checked, locked checkbox and a
        // link to its proof.
        if (TYPE == 2 && medical.getIsTransfer() != null) {
            if (medical.getIsTransfer().equals("1")) {
                tvTfUser.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                cbAlreadyTransfer.setChecked(true);
                cbAlreadyTransfer.setEnabled(false);
                cbAlreadyTransfer.setVisibility(View.VISIBLE);
                if (medical.getTransferProof() != null) {
                    fileProof = medical.getTransferProof();
                    tvViewFile.setVisibility(View.VISIBLE);
                }
            }
        }


        // Status 2 is labeled APPROVED below. Outside mode 2, an approved claim shows the transfer
        // checkbox, and a submit button while isTransfer is still "0"; any other status hides the
        // submit button.
        if (medical.getStatus() == 2) {
            if (TYPE != 2) {
                cbAlreadyTransfer.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                tvTfUser.setVisibility(View.VISIBLE);
            }

            if (medical.getIsTransfer().equals("0") && TYPE != 2) {
                btnSubmitTransfer.setVisibility(View.VISIBLE);
            }
        } else {
            btnSubmitTransfer.setVisibility(View.GONE);
        }

        // The saved disbursement is shown read-only. The radio group is checked here before its
        // listener is attached further down, so this preselection does not change the claim or
        // clear its attachment.
        if (medical.getDisbursement()!=null) {
            viewDisbursement.setVisibility(View.VISIBLE);
            selectTransfer.setEnabled(false);
            selectNextPayroll.setEnabled(false);
            if("Transfer".equals(medical.getDisbursement())){
                radioDisbursement.check(R.id.select_transfer);
            } else if ("Next Payroll".equals(medical.getDisbursement())){
                radioDisbursement.check(R.id.select_next_payroll);
            }
        }
        // A stored proof is viewable for "Transfer" and hidden for "Next Payroll".
        if (medical.getTransferProof() != null) {
            fileProof = medical.getTransferProof();
            if (medical.getDisbursement()!=null) {
                if (medical.getDisbursement().equals("Transfer")) {
                    tvViewFile.setVisibility(View.VISIBLE);
                }else if(medical.getDisbursement().equals("Next Payroll")) {
                    tvViewFile.setVisibility(View.GONE);
                }
            }
        }
        // Editing is allowed only while the claim is not yet transferred; otherwise the checkbox
        // stays locked and no listeners are attached.
        if ("1".equals(medical.getIsTransfer())) {
            cbAlreadyTransfer.setEnabled(false);
        } else {
            // Checking the box sets isTransfer to "1" and shows the disbursement choice.
            // Unchecking sets it back to "0" and hides both the choice and the file picker. The
            // box's state also enables or disables the submit button.
            cbAlreadyTransfer.setOnCheckedChangeListener((buttonView, isChecked) -> {
                btnSubmitTransfer.setEnabled(isChecked);
                if (isChecked) {
                    medical.setIsTransfer("1");
                    viewDisbursement.setVisibility(View.VISIBLE);
                } else {
                    medical.setIsTransfer("0");
                    viewDisbursement.setVisibility(View.GONE);
                    viewSelectFile.setVisibility(View.GONE);
                }
            });
            // "Transfer" needs a proof file, so the picker is shown. "Next Payroll" hides the
            // picker and clears any attachment already chosen, so no file is sent with it.
            radioDisbursement.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
                switch (checkedId) {
                    case R.id.select_transfer:
                        viewSelectFile.setVisibility(View.VISIBLE);
                        medical.setDisbursement("Transfer");
                        break;
                    case R.id.select_next_payroll:
                        viewSelectFile.setVisibility(View.GONE);
                        medical.setAttachmentFile(null);
                        medical.setDisbursement("Next Payroll");
                        break;
                    default:
                        break;
                }
            });
        }

        // Converts a yyyy-MM-dd date to d/MM/yyyy, which drops a leading zero from the day but
        // keeps it on the month.
        String claimDate = Util.transformDate(medical.getTanggalPengajuan(), "yyyy-MM-dd", "d/MM/yyyy");
        txtName.setText(medical.getUser().getName());
        txtPosition.setText(medical.getUser().getPositionFull());
        txtClaimDate.setText(claimDate);

        String nameAccount = medical.getUser().getNamaPemilikRekening();
        String numberAccount= medical.getUser().getNoRekening();
        String bankName = medical.getUser().getNamaBank();

        // Each bank field's row is hidden when its value is null or empty, rather than showing a
        // blank label.
        if (nameAccount != null && !nameAccount.equals("")){
            txtNameAccount.setText(nameAccount);
        } else {
            viewNameAccount.setVisibility(View.GONE);
        }

        if (numberAccount != null && !numberAccount.equals("")){
            txtAccountNumber.setText(numberAccount);
        } else {
            viewAccountNumber.setVisibility(View.GONE);
        }

        if (bankName != null && !bankName.equals("")){
            txtBankName.setText(bankName);
        } else {
            viewNameBank.setVisibility(View.GONE);
        }

        // Sets the badge from the status. 1 is waiting; 2 is "Waiting Transfer" while isTransfer
        // is "0" and approved otherwise; 3 is rejected; any other value keeps the layout's
        // appearance.
        if (medical.getStatus() == 1) {
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorYellow));
            btnStatus.setText("WAITING");
            btnStatus.setTextColor(Color.BLACK);
        } else if (medical.getStatus() == 2) {
            if (medical.getIsTransfer() != null && medical.getIsTransfer().equals("0")) {
                ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorYellow));
                btnStatus.setText("Waiting Transfer");
                btnStatus.setTextColor(Color.BLACK);
            } else {
                ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorGreen));
                btnStatus.setText("APPROVED");
            }
        } else if (medical.getStatus() == 3) {
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorRed));
            btnStatus.setText("REJECTED");
        }
        List<? extends HistoryApproval> historyApprovalList = medical.getHistoryApproval();
        // The signed-in user's position id is read from Hawk storage and matched against each
        // history entry's structure id.
        Integer positionId = Hawk.get("position_id");

        for (HistoryApproval item : historyApprovalList) {

            // Only the first entry matching the user's position is used, because the loop breaks
            // after handling it. If none match, history stays null and the approval controls keep
            // their layout defaults.
            if (!item.getStructureOrganizationCustomId().equals(positionId)) {
                continue;
            }
            this.history = (HistoryApprovalMedical) item;

            if (item.getNote() != null) {
                editNote.setText(item.getNote());
            }

            // Still undecided on a claim whose status is below 2, so the note becomes editable and
            // the buttons appear. The approval layout stays hidden in detail mode.
            if (item.getIsApproved() == null && medical.getStatus() < 2) {
                if (TYPE != MedicalItemAdapter.TYPE_DETAIL) {
                    layoutApproval.setVisibility(View.VISIBLE);
                }
                editNote.setEnabled(true);

                txtApprover.setVisibility(View.GONE);
                btnApprove.setVisibility(View.VISIBLE);
                btnReject.setVisibility(View.VISIBLE);
            } else {
                // Already decided, or the claim is past the pending stage: the note is locked and
                // greyed out, and the approver's name is shown instead of the buttons.
                layoutApproval.setVisibility(View.GONE);
                editNote.setEnabled(false);
                editNote.setBackgroundColor(getResources().getColor(R.color.colorBackgroundGrey));

                txtApprover.setText("Approval by " + item.getApprovalName());
                txtApprover.setVisibility(View.VISIBLE);
                btnApprove.setVisibility(View.GONE);
                btnReject.setVisibility(View.GONE);
            }
            break;
        }

        this.btnStatus.setVisibility(View.VISIBLE);
        // Tapping the status badge opens the full approval history in a bottom sheet.
        this.btnStatus.setOnClickListener(v -> {
            bottomSheetApproval.setHistoryApprovalList(historyApprovalList);
            Util.showBottomSheet(this, bottomSheetApproval);
        });
    }

    private void approveMedical(int status) {
        // Nothing is sent if the note field has no editable text.
        if (editNote.getText() == null) {
            return;
        }
        String note = editNote.getText().toString();
        // The decision and note are written into the matched history entry, which is sent together
        // with the claim.
        history.setIsApproved(status);
        history.setNote(note);

        medicalViewModel.approveMedical(this.token, medical, this.history);
    }

    private void takePicture() {
        if (checkPermission()) {
            Toast.makeText(this, "Please take a photo!", Toast.LENGTH_SHORT).show();
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Log.d("Image : ", "Taking picture..");
            // Continues only if some app can handle the capture intent; otherwise the case is only
            // logged.
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                this.photoFile = null;
                try {
                    // Creates the target file first, then exposes it through FileProvider using
                    // the package name as authority. With EXTRA_OUTPUT the camera writes the full
                    // image into that file, not into the result intent.
                    this.photoFile = Util.createImageFile(this);
                    Uri imageUri = FileProvider.getUriForFile(this, getPackageName(), new File(this.photoFile));
                    Log.d("Image Filename : ", this.photoFile);
                    if (this.photoFile != null) {
                        cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 0);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(cameraIntent, REQUEST_CAMERA);
                    }
                } catch (Exception e) {
                    // If file creation or URI building fails, the camera is not started and the
                    // error is only printed.
                    e.printStackTrace();
                }
            } else {
                Log.e("Image taken: ", "error");
            }
        }
    }

    private void pickGallery() {
        if (checkPermission()) {
            Util.pickGallery(this, REQUEST_GALLERY_PHOTO);
        }
    }

    private void pickPdf() {
        // On Android 13 and later the PDF picker opens without the permission check; earlier
        // versions need checkPermission to pass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || checkPermission()) {
            Intent intent = new Intent();
            intent.setType("application/pdf");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select PDF"), REQUEST_PDF);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so the previous selection stays in place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // Rebuilt from photoFile, which onCreate restored if the activity was recreated
                // while the camera was open.
                this.imgFile = new File(this.photoFile);
                // If compression returns null, the file name is not updated, and uploadedFile and
                // the claim's attachment become null.
                File file = Util.compressImage(this, this.imgFile, Util.COMPRESS_TYPE_LOW);

                if (file != null) {
                    tvNameFile.setText(file.getName());
                }
                uploadedFile = file;
                this.medical.setAttachmentFile(file);
                this.typeFile = "image";
                this.medical.setAttachmentType("image");
                tvViewFileSelect.setVisibility(View.VISIBLE);
                // The full-size capture is deleted once its compressed copy has been made.
                this.imgFile.delete();
            }
            if (requestCode == REQUEST_GALLERY_PHOTO) {
                if (data != null) {
                    Uri selectedFile = data.getData();
                    String path;

                    // On Android 12 and later the picked image is copied into internal storage and
                    // that path is used; earlier versions resolve the content URI to a file path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        path = PathUtils.copyFileToInternalStorage(this, selectedFile, "image_file");
                    } else {
                        path = PathUtils.getPath(this, selectedFile);
                    }
                    if (path != null) {
                        this.imgFile = new File(path);
                        if (this.imgFile.exists()) {
                            File file = Util.compressImage(this, this.imgFile, Util.COMPRESS_TYPE_LOW);
                            if (file != null) {
                                tvNameFile.setText(file.getName());
                            }
                            uploadedFile = file;
                            this.medical.setAttachmentFile(file);
                            this.typeFile = "image";
                            this.medical.setAttachmentType("image");
                            tvViewFileSelect.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(this, "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            // PDFs use the copy approach from Android 11 onward, an earlier version than the
            // gallery branch, before the size check in setPdfFile.
            if (requestCode == REQUEST_PDF) {
                if (data != null) {
                    Uri selectedFile = data.getData();
                    String path;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        path = PathUtils.copyFileToInternalStorage(this, selectedFile, "cv_file");
                    } else {
                        path = PathUtils.getPath(this, selectedFile);
                    }
                    setPdfFile(path);
                }
            }
        }
    }

    private void setPdfFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            Toast.makeText(this, path, Toast.LENGTH_SHORT).show();
            File file = new File(path);
            if (file.exists()) {
                // The limit is 1048576 bytes, or 1 MiB. A file of exactly that size is accepted
                // and one byte more is rejected.
                if (file.length() > (1048576)) {
                    Toast.makeText(this, "The file size should not be more than 1MB!", Toast.LENGTH_SHORT).show();
                } else {
                    tvNameFile.setText(file.getName());
                    uploadedFile = file;
                    this.medical.setAttachmentFile(file);
                    this.typeFile = "pdf";
                    this.medical.setAttachmentType("pdf");
                    tvViewFileSelect.setVisibility(View.VISIBLE);
                }
            } else {
                Toast.makeText(this, "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);

        if (isVisible) {
            floatingNav.setVisibility(View.GONE);
        } else {
            floatingNav.setVisibility(View.VISIBLE);
        }
        scrollView.setPadding(0,0,0,0);
    }

    /**
     * The item-level callbacks below are empty because this screen only reviews items.
     */
    @Override
    public void onRequestGallery(int position) {}

    @Override
    public void onRequestCamera(int position) {}

    @Override
    public void onClickDelete(MedicalDetail medicalDetail, int position) {}

    @Override
    public void onClick(MedicalDetail medicalDetail) {}

    @Override
    public void back(View view) {
        super.onBackPressed();
    }

}
