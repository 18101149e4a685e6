/*
 * Runs the screen for creating a medical claim, or for reopening one passed in the launching
 * intent as "medical". init binds the views, injects the service and builds the MedicalViewModel.
 * It then registers observers and requests the claim parameters. When the parameters arrive, the
 * observer builds a MedicalItemAdapter, which calls back here for item counts, totals, submit
 * enablement and attachment requests. An attachment request stores the item position in currentPos
 * and launches the camera, gallery or PDF picker, and onActivityResult hands the resulting file to
 * the adapter at that position. Saving sends the adapter's items with status 5 (draft) or 1
 * (submit) and finishes with a result carrying the server message.
 */
package id.co.gardetix.emhrmobile.activities.medical;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.google.android.material.textfield.TextInputEditText;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.adapters.MedicalItemAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetApprovalHistoryFragment;
import id.co.gardetix.emhrmobile.models.Medical;
import id.co.gardetix.emhrmobile.models.MedicalDetail;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.PathUtils;
import id.co.gardetix.emhrmobile.utils.PermissionUtils;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.MedicalViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.io.File;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class AddMedicalActivity extends BaseActivity implements MedicalItemAdapter.OnItemClickListener {

    /**
     * Request codes that onActivityResult uses to tell camera, gallery and PDF results apart, so
     * each must differ from the others.
     */
    private static final int REQUEST_GALLERY_PHOTO = 98;
    private static final int REQUEST_CAMERA = 99;
    private static final int REQUEST_PDF = 100;
    @BindView(R.id.view_button)
    LinearLayout viewButton;
    @BindView(R.id.progress_circular)
    ProgressBar progressBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.view_medical_number)
    LinearLayout viewMedicalNumber;
    @BindView(R.id.txt_medical_number)
    TextView txtNumber;
    @BindView(R.id.txt_claim_date)
    TextView txtClaimDate;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_position)
    TextView txtPosition;
    @BindView(R.id.edit_item_num)
    TextInputEditText editItemNum;
    @BindView(R.id.edit_total_amount)
    TextInputEditText editTotalAmount;
    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.snackbar_floating) View floatingNav;
    @BindView(R.id.txt_nameAccount)
    TextView txtNameAccount;
    @BindView(R.id.txt_accountNumber)
    TextView txtAccountNumber;
    @BindView(R.id.txt_bankName)
    TextView txtBankName;
    @BindView(R.id.btn_submit)
    MaterialButton btnSubmit;
    @BindView(R.id.btn_submitDraft)
    MaterialButton btnSubmitDraft;
    @BindView(R.id.btn_add)
    MaterialButton btnAdd;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.view_accountNumber)
    LinearLayout viewAccountNumber;
    @BindView(R.id.view_nameAccount)
    LinearLayout viewNameAccount;
    @BindView(R.id.view_nameBank)
    LinearLayout viewNameBank;
    @BindView(R.id.btn_status)
    MaterialButton btnStatus;
    /**
     * Assigned directly by AddMedicalActivity_MembersInjector, so it cannot be private.
     */
    public @Inject
    Service service;

    /**
     * Claim status sent to the view model; set to 5 or 1 only inside the confirm callbacks, just
     * before the save call.
     */
    private int status;
    /**
     * Last item count seen by onItemCountChanged, kept to detect when the list grew so the screen
     * can auto-scroll.
     */
    private int count = 0;
    ProgressDialog progressdialog;
    BottomSheetApprovalHistoryFragment bottomSheetApproval;
    private MedicalViewModel medicalViewModel;
    MedicalItemAdapter adapter;
    /**
     * Index of the item waiting for an attachment. It is written by the onRequest* callbacks and
     * read by onActivityResult, and is kept in the saved state so a result after recreation still
     * lands on the same item.
     */
    int currentPos;
    File imgFile;
    /**
     * Path of the file the camera writes into. It is kept in the saved state so onActivityResult
     * can still find it if the activity was recreated while the camera was open.
     */
    String photoFile;
    /**
     * Compressed camera photo that arrived while no adapter existed yet; the medicalParams
     * observer applies it once and clears it.
     */
    private File pendingCameraFile;
    /**
     * Claim from the intent; null means a new claim, which decides between draftMedical and
     * addMedical2 and whether the item list starts empty.
     */
    private Medical medical;

    @SuppressLint("SetTextI18n")
    private void init() {
        // Views must be bound and the service injected before anything below touches a view or
        // hands the service to ViewModelFactory.
        ButterKnife.bind(this);
        getDeps().inject(this);

        Integer userId = Hawk.get("user_id");
        requestConfirmOnBack = true;

        medicalViewModel = new ViewModelProvider(
                this, new ViewModelFactory(getApplication(), service))
                .get(MedicalViewModel.class);

        // For an existing claim, showDetail fills the number, date, total and status and requests
        // the "detail" parameters. The "create" request below still follows, and the observer
        // rebuilds the adapter for each response.
        medical = (Medical) getIntent().getSerializableExtra("medical");
        if (medical != null) {
            showDetail(medical);
        } else {
            viewMedicalNumber.setVisibility(View.GONE);
        }

        bottomSheetApproval = new BottomSheetApprovalHistoryFragment();

        // Registered after showDetail's request. LiveData hands a newly added observer its current
        // value, so a response that is already posted is not lost.
        observableChanges();

        medicalViewModel.getMedicalParams(token, "create", userId);

        txtToolbarTitle.setText("Add " + MenuConfig.MENU_MEDICAL_NAME);

        String id = Hawk.get("employee_id");
        String name = Hawk.get("name");
        String positionName = Hawk.get("position");
        String division = Hawk.get("division");
        String accountName = Hawk.get("account_of_name");
        String accountNumber = Hawk.get("account_of_no");
        String bankName = Hawk.get("bank_name");

        // Prefixes the employee id, e.g. id "123" and name "Ana" give "123 - Ana".
        if (id != null)
            name = id + " - " + name;

        // Appends the division, e.g. "Staff" and "IT" give "Staff - IT".
        if (division != null)
            positionName = positionName + " - " + division;

        // A missing or empty bank field hides its whole row instead of showing a blank value.
        if (accountName == null || accountName.equals("")) viewNameAccount.setVisibility(View.GONE);
        else txtNameAccount.setText(accountName);

        if (accountNumber == null || accountNumber.equals(""))
            viewAccountNumber.setVisibility(View.GONE);
        else txtAccountNumber.setText(accountNumber);

        if (bankName == null || bankName.equals("")) viewNameBank.setVisibility(View.GONE);
        else txtBankName.setText(bankName);

        // Today's date with the day unpadded and the month padded to two digits, written into the
        // claim date below.
        Date inputDate = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(inputDate);
        SimpleDateFormat format = new SimpleDateFormat("d/MM/yyyy", new Locale("en", "US"));
        String formattedDate = format.format(cal.getTime());

        txtName.setText(name);
        txtPosition.setText(positionName);
        txtClaimDate.setText(formattedDate);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(32, 0));
    }

    private void observableChanges() {
        // A new ProgressDialog is created for each true value, and false dismisses only the latest
        // one. The null check covers a false value that arrives before any true value.
        medicalViewModel.isLoading.observe(this, isLoading -> {
            if (isLoading) {
                progressdialog = new ProgressDialog(this);
                progressdialog.setMessage("Loading");
                progressdialog.show();
            } else if (progressdialog == null) return;
            else progressdialog.dismiss();
        });

        // Each parameters response replaces the adapter. An existing claim reuses its own details,
        // while a new claim starts with one blank MedicalDetail.
        medicalViewModel.medicalParams.observe(this, response -> {

            List<MedicalDetail> details = new ArrayList<>();
            details.add(new MedicalDetail());

            if (medical != null) {
                adapter = new MedicalItemAdapter(this, medical, medical.getDetails(), response.getData(), MedicalItemAdapter.TYPE_CREATE, AddMedicalActivity.this);
            }
            else {
                adapter = new MedicalItemAdapter(this, null, details, response.getData(), MedicalItemAdapter.TYPE_CREATE, AddMedicalActivity.this);
            }
            recyclerView.setAdapter(adapter);
            // A photo taken before the adapter existed is applied only if its position fits the
            // new list. It is cleared either way so a later rebuild does not apply it again.
            if (pendingCameraFile != null && currentPos < adapter.getItemCount()) {
                adapter.setFile(currentPos, pendingCameraFile, "image");
            }
            pendingCameraFile = null;
        });
        // Closes the screen with RESULT_CANCELED and the error text in the "message" extra.
        medicalViewModel.errorMessage.observe(this, errorResponse -> {
            Intent intent = new Intent();
            setResult(Activity.RESULT_CANCELED, intent);
            intent.putExtra("message", errorResponse.getMessage());
            finish();
        });

        // Swaps the button row for the spinner while a save runs, so the save buttons cannot be
        // pressed again mid-request.
        medicalViewModel.isLoadingAdd.observe(this, isLoading -> {
            if (isLoading) {
                viewButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);

            } else {
                viewButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });

        // A successful save returns RESULT_OK with the server message in the "message" extra and
        // closes the screen.
        medicalViewModel.medicalAdd.observe(this, baseResponse -> {
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            intent.putExtra("message", baseResponse.getMessage());
            finish();
        });

        // The exact text "Connection Timed Out!" (case-insensitive) is replaced by a large-PDF
        // hint shown for longer. Any other message is shown unchanged, and the isEmpty check keeps
        // equalsIgnoreCase off a null message.
        medicalViewModel.errorMessageAdd.observe(this, errorResponse -> {
            String msg = errorResponse.getMessage();
            CharSequence text = errorResponse.getMessage();
            int duration = Toast.LENGTH_SHORT;
            if (!TextUtils.isEmpty(msg)) {
                if (msg.equalsIgnoreCase("Connection Timed Out!")) {
                    text = "Some PDF file is too large, please convert it or take other pdf";
                    duration = Toast.LENGTH_LONG;
                }
            }
            Toast.makeText(this, text, duration).show();
        });
    }

    /**
     * Does nothing until the first parameters response has created the adapter.
     */
    @OnClick(R.id.btn_add)
    public void addItem() {
        if (adapter != null)
            adapter.addItem();
    }

    /**
     * If checkPermission returns false, nothing is launched from here.
     */
    private void pickGallery() {
        if (checkPermission())
            Util.pickGallery(this, REQUEST_GALLERY_PHOTO);
    }

    private void pickPdf() {
        // On Android 13 and later the PDF chooser opens without calling checkPermission; older
        // versions need it to pass first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || checkPermission()) {
            Intent intent = new Intent();
            intent.setType("application/pdf");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select PDF"), REQUEST_PDF);
        }
    }

    /**
     * Fills the header from an existing claim and styles the status button. The total adds only
     * approved nominals, skipping nulls and truncating each with intValue, so approved 150000.9
     * and null give 150000, shown in Indonesian Rupiah format.
     */
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForColorStateLists"})
    private void showDetail(Medical medical) {
        Integer userId = Hawk.get("user_id");
        medicalViewModel.getMedicalParams(token, "detail", userId);

        if (!TextUtils.isEmpty(medical.getNumber())) {
            txtNumber.setText(medical.getNumber());
        }

        String claimDate = Util.transformDate(medical.getTanggalPengajuan(), "yyyy-MM-dd", "d/MM/yyyy");
        txtClaimDate.setText(claimDate);

        int totalAmount = 0;
        for (MedicalDetail medicalDetail : medical.getDetails()) {
            if (medicalDetail.getNominalApprove() != null) {
                totalAmount = totalAmount + medicalDetail.getNominalApprove().intValue();
            }
        }

        Locale localeID = new Locale("in", "ID");
        NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(localeID);
        editTotalAmount.setText(formatRupiah.format(totalAmount));


        editItemNum.setText("" + medical.getDetails().size());

        // Maps status codes to labels: 1 WAITING, 2 APPROVED, 3 REJECTED, 5 DRAFT. Any other code
        // leaves the button as laid out.
        if (medical.getStatus() == 1) {
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorYellow));
            btnStatus.setText("WAITING");
            btnStatus.setTextColor(Color.BLACK);
        } else if (medical.getStatus() == 2) {
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorGreen));
            btnStatus.setText("APPROVED");
        } else if (medical.getStatus() == 3) {
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorRed));
            btnStatus.setText("REJECTED");
        } else if (medical.getStatus() == 5) {
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.color_btn_draft));
            btnStatus.setText("DRAFT");
            btnStatus.setTextColor(Color.BLACK);
        }


        // The button is hidden right after being styled, so its history listener below only runs
        // if something shows the button again.
        btnStatus.setVisibility(View.GONE);
        btnStatus.setOnClickListener(view -> {
            if (medical.getHistoryApproval() != null) {
                bottomSheetApproval.setHistoryApprovalList(medical.getHistoryApproval());
                Util.showBottomSheet(AddMedicalActivity.this, bottomSheetApproval);
            }
        });
    }


    /**
     * Asks for confirmation, then saves with status 5: an existing claim goes through draftMedical
     * with its id, a new one through addMedical2. The isFinishing check keeps the dialog from
     * opening on a closing activity.
     */
    @OnClick(R.id.btn_submitDraft)
    public void saveDraft() {
        if (!isFinishing()) {
            new DialogAlertImpl(AddMedicalActivity.this, new DialogAlertImpl.ActionDialogListener() {
                @Override
                public void onClickPositive() {
                    if (adapter == null) return;
                    // 5 = draft
                    status = 5;
                    if (medical != null) {
                        medicalViewModel.draftMedical(token, medical.getId(), status, adapter.getItems());
                    } else {
                        medicalViewModel.addMedical2(token, status, adapter.getItems());
                    }
                }

                @Override
                public void onClickNegative() {

                }
            }).showMaterialDialog(getString(R.string.str_are_you_sure_draft), "Submit", "Cancel");
        }
    }

    /**
     * Same flow as saveDraft but with status 1.
     */
    @OnClick(R.id.btn_submit)
    public void submit() {
        if (!isFinishing()) {
            new DialogAlertImpl(AddMedicalActivity.this, new DialogAlertImpl.ActionDialogListener() {
                @Override
                public void onClickPositive() {
                    if (adapter == null) return;
                    // 1 = waiting for approval
                    status = 1;
                    if (medical != null) {
                        medicalViewModel.draftMedical(token, medical.getId(), status, adapter.getItems());
                    } else {
                        medicalViewModel.addMedical2(token, status, adapter.getItems());
                    }
                }

                @Override
                public void onClickNegative() {

                }
            }).showMaterialDialog(getString(R.string.str_are_you_sure) + " medical?", "Submit", "Cancel");
        }
    }

    @Override
    public void back(View view) {
        super.onBackPressed();
    }

    /**
     * init runs first, and the saved photoFile and currentPos are restored afterwards so that a
     * camera or picker result delivered after recreation can use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_medical);
        super.setKeyboardVisibilityListener(this);
        init();
        if (savedInstanceState != null) {
            photoFile = savedInstanceState.getString("photoFile");
            currentPos = savedInstanceState.getInt("currentPos");
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoFile", photoFile);
        outState.putInt("currentPos", currentPos);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null)
            adapter.clearFile();
    }

    /**
     * Creates the target image file and shares it through FileProvider using the package name as
     * the authority, which must match the provider declared for the app. If creating the file or
     * the URI throws, the error is only logged and no camera is launched.
     */
    private void takePicture() {
        if (checkPermission()) {
            Toast.makeText(this, "Please take a photo!", Toast.LENGTH_SHORT).show();
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Log.d("Image : ", "Taking picture..");
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                // Cleared first so a failed createImageFile does not leave the previous capture's
                // path in place.
                photoFile = null;
                try {
                    photoFile = Util.createImageFile(this);
                    Uri uri = FileProvider.getUriForFile(
                            this,
                            getPackageName(),
                            new File(photoFile));
                    Log.d("Image Filename : ", photoFile);
                    if (photoFile != null) {
                        cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 0);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(cameraIntent, REQUEST_CAMERA);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("Image taken: ", "error");
            }
        }
    }

    /**
     * Results other than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The raw capture is compressed and handed to the adapter, or stored in
            // pendingCameraFile when no adapter exists yet. The uncompressed file is then deleted.
            if (requestCode == REQUEST_CAMERA) {
                imgFile = new File(photoFile);

                File image = Util.compressImage(this, imgFile, Util.COMPRESS_TYPE_LOW);
                if (adapter != null) adapter.setFile(currentPos, image, "image");
                else pendingCameraFile = image;
                imgFile.delete();
            }

            if (requestCode == REQUEST_GALLERY_PHOTO) {
                if (data != null) {
                    Uri selectedImageUri = data.getData();
                    String selectedImagePath = null;

                    // From Android 12 on, the picked image is copied into internal storage; older
                    // versions resolve a filesystem path. A null or missing path only shows a
                    // toast.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        selectedImagePath = PathUtils.copyFileToInternalStorage(this, selectedImageUri, "image_file");
                    } else {
                        selectedImagePath = PathUtils.getPath(this, selectedImageUri);
                    }

                    if (selectedImagePath != null) {
                        imgFile = new File(selectedImagePath);
                        if (imgFile.exists()) {
                            File image = Util.compressImage(this, imgFile, Util.COMPRESS_TYPE_LOW);
                            adapter.setFile(currentPos, image, "image");
                        } else
                            Toast.makeText(this, "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(this, "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show();
                }
            }

            if (requestCode == REQUEST_PDF) {
                if (data != null) {
                    Uri selectedPdf = data.getData();
                    String path = null;

                    // PDFs are copied from Android 11 on, a lower cutoff than the one the gallery
                    // branch uses.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        path = PathUtils.copyFileToInternalStorage(this, selectedPdf, "cv_file");
                    } else {
                        path = PathUtils.getPath(this, selectedPdf);
                    }
                    setPdfFile(path);
                }

            }
        }

    }

    /**
     * Checks a picked PDF path before attaching it. An empty path shows a toast, otherwise the
     * path itself is shown, and the file must exist and be at most 1024 * 1024 bytes: 1,048,576 is
     * accepted and 1,048,577 rejected.
     */
    private void setPdfFile(String path) {
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(this, "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, path, Toast.LENGTH_SHORT).show();
            File file = new File(path);
            if (file.exists()) {
                if (file.length() > 1024 * 1024) {
                    Toast.makeText(this, "The file size should not be more than 1MB!", Toast.LENGTH_SHORT).show();
                } else {
                    adapter.setFile(currentPos, file, "pdf");
                }
            } else {
                Toast.makeText(this, "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The adapter reports the summed item amount here, and it is shown in the same Rupiah format
     * as showDetail.
     */
    @Override
    public void onTotalAmountChanged(long totalAmount) {
        Locale localeID = new Locale("in", "ID");
        NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(localeID);
        editTotalAmount.setText(formatRupiah.format(totalAmount));
    }

    @Override
    public void onClick(MedicalDetail medicalDetail) {

    }

    @Override
    public void onVisibilityChanged(boolean isOpen) {
        super.onVisibilityChanged(isOpen);
    }

    /**
     * Add is disabled at exactly 15 items. For new claims only, when the count grows (e.g. 1 to 2,
     * but not 2 to 1), a scroll to the list bottom is posted after 50 ms, giving the RecyclerView
     * time to lay out the new row first.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onItemCountChanged(int count) {
        editItemNum.setText("" + count);
        btnAdd.setEnabled(count != 15);

        if (medical == null && count > this.count) {
            new Handler().postDelayed(() -> scrollView.smoothScrollTo(0, recyclerView.getBottom()), 50);

        }
        this.count = count;
    }

    /**
     * The title uses a 1-based number, so position 0 reads "item 1". Deletion only happens on
     * "Yes".
     */
    @Override
    public void onClickDelete(MedicalDetail detail, int position) {
        new AlertDialog.Builder(this)
                .setTitle("Are you sure want to delete item " + (position + 1) + "?")
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Yes", (dialog, which) -> adapter.deleteItem(position))
                .create()
                .show();
    }

    /**
     * The position is stored before launching so the result is attached to this item.
     */
    @Override
    public void onRequestCamera(int pos) {
        currentPos = pos;
        takePicture();
    }

    @Override
    public void onRequestGallery(int pos) {
        currentPos = pos;
        pickGallery();
    }

    @Override
    public void onRequestPdf(int pos) {
        currentPos = pos;
        pickPdf();
    }

    /**
     * Only the final Submit button follows the adapter's validity; Save as draft stays enabled.
     */
    @Override
    public void onSubmitStatusChange(boolean isEnabled) {
        btnSubmit.setEnabled(isEnabled);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only request code 45. A denial or an empty result (cancelled request) records
        // the should-show status for camera and both storage permissions through PermissionUtils.
        if (45 == requestCode) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("TAG", "Permission granted successfully");
                Toast.makeText(this, "Permission granted successfully", Toast.LENGTH_LONG).show();
            } else {
                PermissionUtils.setShouldShowStatus(this, Manifest.permission.CAMERA);
                PermissionUtils.setShouldShowStatus(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                PermissionUtils.setShouldShowStatus(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
    }
}
