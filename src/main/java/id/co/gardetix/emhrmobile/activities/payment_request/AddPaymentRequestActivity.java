/*
 * Runs a screen that creates a new payment request, or edits one passed in the intent extra
 * "payment_request", where the user enters a purpose, picks a payment method and fills line items
 * that can carry photo or PDF attachments. On startup it wires two ViewModels, registers observers
 * and requests form parameters; the parameters response builds the item adapter, which then
 * reports item counts, totals, submit readiness and attachment requests back through its listener
 * callbacks. The field currentPos ties each attachment request to the activity result that
 * delivers the file. Submitting or saving a draft goes through the ViewModel, and success or a
 * load error finishes the screen with a result message.
 */
package id.co.gardetix.emhrmobile.activities.payment_request;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import id.co.gardetix.emhrmobile.adapters.PaymentRequestItemAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetApprovalHistoryFragment;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.HistoryApproval;
import id.co.gardetix.emhrmobile.models.Overtime;
import id.co.gardetix.emhrmobile.models.OvertimeResponse;
import id.co.gardetix.emhrmobile.models.PaymentRequest;
import id.co.gardetix.emhrmobile.models.PaymentRequestDetail;
import id.co.gardetix.emhrmobile.models.PaymentRequestParamsResponse;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.PathUtils;
import id.co.gardetix.emhrmobile.utils.PermissionUtils;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.OvertimeViewModel;
import id.co.gardetix.emhrmobile.view_model.PaymentRequestViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

public class AddPaymentRequestActivity extends BaseActivity implements
    PaymentRequestItemAdapter.OnItemClickListener {

  /**
   * Request codes that onActivityResult uses to tell the camera, gallery and PDF picker results
   * apart.
   */
  private final static int REQUEST_CAMERA = 99;
  private final static int REQUEST_GALLERY_PHOTO = 98;
  private static final int REQUEST_PDF = 100;
  /**
   * Item count from the previous onItemCountChanged call, used to detect that a row was added.
   */
  private int count = 0;
  /**
   * Adapter position of the item waiting for an attachment; it is saved in the instance state so a
   * camera result still reaches the right row after the activity is recreated.
   */
  int currentPos;
  @Inject
  public Service service;
  @BindView(R.id.progress_circular)
  ProgressBar progressBar;
  @BindView(R.id.view_button)
  LinearLayout viewButton;
  PaymentRequest paymentRequest;
  PaymentRequestItemAdapter adapter;
  @BindView(R.id.txt_toolbar_title)
  TextView txtToolbarTitle;
  @BindView(R.id.txt_account_number)
  TextView txtAccountNumber;
  @BindView(R.id.txt_name_account)
  TextView txtNameAccount;
  @BindView(R.id.txt_bank_name)
  TextView txtBankName;
  @BindView(R.id.txt_name)
  TextView txtName;
  @BindView(R.id.txt_position)
  TextView txtPosition;
  @BindView(R.id.btn_status)
  MaterialButton btnStatus;
  @BindView(R.id.btn_submit)
  MaterialButton btnSubmit;
  @BindView(R.id.btn_add)
  MaterialButton btnAdd;
  @BindView(R.id.view_name_account)
  LinearLayout viewNameAccount;
  @BindView(R.id.view_account_number)
  LinearLayout viewAccountNumber;
  @BindView(R.id.view_name_bank)
  LinearLayout viewNameBank;
  @BindView(R.id.edit_total_amount)
  TextInputEditText editTotalAmount;
  @BindView(R.id.edit_item_num)
  TextInputEditText editItemNum;
  @BindView(R.id.layout_purpose)
  TextInputLayout layoutPurpose;
  @BindView(R.id.edit_purpose)
  TextInputEditText editPurpose;
  @BindView(R.id.txt_number)
  TextView txtNumber;
  @BindView(R.id.scrollView)
  NestedScrollView scrollView;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.view_number)
  View viewNumber;
  @BindView(R.id.tv_view_file)
  TextView tvViewFile;
  @BindView(R.id.cb_already_transfer)
  MaterialCheckBox cbAlreadyTransfer;
  @BindView(R.id.select_transfer_bank)
  RadioButton selectTransfer;
  @BindView(R.id.select_next_payroll)
  RadioButton selectNextPayroll;
  @BindView(R.id.radio_payment_method)
  RadioGroup radioPaymentMethod;
  @BindView(R.id.view_disbursement)
  LinearLayout viewDisbursement;
  @BindView(R.id.tv_tf_user)
  TextView tvTfUser;
  @BindView(R.id.radio_disbursement)
  RadioGroup radioDisbursement;
  @BindView(R.id.tv_payment_method)
  TextView tvPaymentMethod;
  @BindView(R.id.floating_nav)
  View floatingNav;


  /**
   * The submit button is enabled only when both flags are true: the form flag needs a non-blank
   * purpose and a chosen payment method, and the item flag comes from the adapter through
   * onSubmitStatusChange.
   */
  boolean canSubmitForm = false;
  boolean canSubmitItem = false;
  /**
   * Status sent with the request: 1 for submit and 4 for draft.
   */
  int status;
  File imgFile;
  /**
   * Absolute path of the file the camera app writes into; it is kept across recreation through the
   * saved instance state.
   */
  String photoFile;
  /**
   * Both stay null until the user changes the radio group or the purpose field, so the edit path
   * falls back to the loaded request's values.
   */
  String paymentMethod;
  String purpose;
  private PaymentRequestViewModel paymentRequestViewModel;
  private OvertimeViewModel overtimeViewModel;
  List<Overtime> listPROvertime;

  List<? extends HistoryApproval> historyApprovals = new ArrayList<>();

  ProgressDialog progressdialog;
  BottomSheetApprovalHistoryFragment bottomSheetApproval;


  /**
   * Listeners on the purpose field and radio group are registered only after showDetail has run,
   * so the values showDetail fills in do not trigger them; that is why showDetail sets
   * canSubmitForm itself and why paymentMethod and purpose can still be null.
   */
  @SuppressLint("SetTextI18n")
  private void init() {
    ButterKnife.bind(this);
    getDeps().inject(this);
    requestConfirmOnBack = true;
    paymentRequestViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(PaymentRequestViewModel.class);
    overtimeViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(),
        service)).get(OvertimeViewModel.class);
    String typeName = "payment_request";
    // Keeps whatever overtime value the ViewModel already holds, so the observer can skip that
    // value when LiveData replays it on subscription and respond only to the new page 1 response.
    staleOvertime = overtimeViewModel.overtime.getValue();
    overtimeViewModel.getOvertime(token, null, 1, "[2]", typeName);

    observableChanges();


    // Adds the required marker to the purpose hint and the payment method label; both casts assume
    // the texts are plain Strings.
    layoutPurpose.setHint(Util.modifyTextWithRequiredSymbol((String) layoutPurpose.getHint()));
    tvPaymentMethod.setText(Util.modifyTextWithRequiredSymbol((String) tvPaymentMethod.getText()));

    // A request in the intent means edit mode and loads the "detail" parameters; without one the
    // number row is hidden and the "create" parameters are requested.
    paymentRequest = (PaymentRequest) getIntent().getSerializableExtra("payment_request");
    if (paymentRequest != null) {
      showDetail(paymentRequest);
    } else {
      viewNumber.setVisibility(View.GONE);
      paymentRequestViewModel.getPaymentRequestParams(token, "create");
    }

    bottomSheetApproval = new BottomSheetApprovalHistoryFragment();
    txtToolbarTitle.setText("Add " + MenuConfig.MENU_PAYMENT_REQUEST_NAME);

    // Employee and bank details come from Hawk storage rather than the request being edited.
    String employeeId = Hawk.get("employee_id");
    String employee = Hawk.get("name");
    String position = Hawk.get("position");
    String division = Hawk.get("division");
    String accountOfName = Hawk.get("account_of_name");
    String accountOfNo = Hawk.get("account_of_no");
    String bankName = Hawk.get("bank_name");

    // Joins values for display, so an id and a name become "id - name", and a position with a
    // division becomes "position - division".
    if (employeeId != null) employee = employeeId + " - " + employee;
    if (division != null) position = position + " - " + division;

    // Each bank row is hidden when its stored value is null or empty, and filled in otherwise.
    if (accountOfName == null || accountOfName.equals(""))
      viewNameAccount.setVisibility(View.GONE);
    else txtNameAccount.setText(accountOfName);

    if (accountOfNo == null || accountOfNo.equals(""))
      viewAccountNumber.setVisibility(View.GONE);
    else txtAccountNumber.setText(accountOfNo);

    if (bankName == null || bankName.equals("")) viewNameBank.setVisibility(View.GONE);
    else txtBankName.setText(bankName);

    Util.setMaxLengthEditText(editPurpose);
    scrollEditText(editPurpose);
    editPurpose.setLines(2);

    txtName.setText(employee);
    txtPosition.setText(position);

    editPurpose.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
          // The payment method counts as chosen when the group's checked id is not -1, the value
          // RadioGroup returns when nothing is checked.
          canSubmitForm = !s.toString().trim().equals("") &&
              radioPaymentMethod.getCheckedRadioButtonId() != -1;
          purpose = s.toString();
          btnSubmit.setEnabled(canSubmitForm && canSubmitItem);

      }

      @Override
      public void afterTextChanged(Editable s) {
        Util.validationLengthEditText(editPurpose);
      }
    });

    radioPaymentMethod.setOnCheckedChangeListener((group, checkedId) -> {
      //make sure input editText is filled
      if (editPurpose.getText() == null) {
        return;
      }
      canSubmitForm = !editPurpose.getText().toString().trim().equals("") &&
          radioPaymentMethod.getCheckedRadioButtonId() != -1;
      // The switch maps the Cash and Bank Transfer radio ids to the exact strings sent to the
      // server; showDetail compares against the same strings.
      switch (checkedId) {
        case R.id.select_cash:
          paymentMethod = "Cash";
          break;
        case R.id.select_transfer_bank:
          paymentMethod = "Bank Transfer";
          break;
      }
      btnSubmit.setEnabled(canSubmitForm && canSubmitItem);
    });

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(new SpaceItemDecoration(32, 0));
  }

  /**
   * Registers all LiveData observers; init calls it before any parameters request, so no response
   * is missed.
   */
  private void observableChanges() {
    paymentRequestViewModel.isLoading.observe(this, isLoading -> {
      // A new ProgressDialog is made on each loading start; the null check covers a false value
      // that arrives before any dialog was shown.
      if (isLoading) {
        progressdialog = new ProgressDialog(AddPaymentRequestActivity.this);
        progressdialog.setMessage("Loading");
        progressdialog.show();
      } else {
        if (progressdialog == null) return;
        progressdialog.dismiss();
      }
    });

    // Builds a fresh adapter on each parameters response: edit mode uses the loaded request's
    // details, create mode starts with one blank item.
    paymentRequestViewModel.paramsResponse.observe(this, response -> {
      List<PaymentRequestDetail> list = new ArrayList<>();
      list.add(new PaymentRequestDetail());

      if (paymentRequest != null) {
        adapter = new PaymentRequestItemAdapter(this, paymentRequest,
            paymentRequest.getDetails(), response.getData(),
            PaymentRequestItemAdapter.TYPE_CREATE, this);
      } else {
        adapter = new PaymentRequestItemAdapter(this, null, list,
            response.getData(), PaymentRequestItemAdapter.TYPE_CREATE, this);
      }
      recyclerView.setAdapter(adapter);
      // Applies a camera photo that arrived before the adapter existed, but only if the saved
      // position is still a valid row; the pending file is cleared either way.
      if (pendingCameraFile != null && currentPos < adapter.getItemCount()) {
        adapter.setFile(currentPos, pendingCameraFile, "image");
      }
      pendingCameraFile = null;
    });
    // A failure loading parameters ends the screen with RESULT_CANCELED and the server message.
    paymentRequestViewModel.errorMessage.observe(this, response -> {
      Intent data1 = new Intent();
      setResult(RESULT_CANCELED, data1);
      data1.putExtra("message", response.getMessage());
      finish();
    });
    // While add or draft is running, the buttons are swapped for an inline progress bar so the
    // form cannot be sent twice.
    paymentRequestViewModel.isLoadingAdd.observe(this, isLoadingAdd -> {
      if (isLoadingAdd) {
        viewButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
      } else {
        viewButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
      }
    });
    // A successful add or draft finishes with RESULT_OK and the server message for the caller.
    paymentRequestViewModel.addResponse.observe(this, response -> {
      Intent data1 = new Intent();
      setResult(RESULT_OK, data1);
      data1.putExtra("message", response.getMessage());
      finish();
    });
    paymentRequestViewModel.errorMessageAdd.observe(this, response -> {
      String msg = response.getMessage();
      int duration = Toast.LENGTH_SHORT;
      // A timeout message is shown as a longer hint about PDF size; every other error is shown as
      // sent.
      if (!TextUtils.isEmpty(msg) && msg.equalsIgnoreCase("Connection Timed Out!")) {
        msg = "Some PDF file is too large, please convert it or take other pdf";
        duration = Toast.LENGTH_LONG;
      }
      Toast.makeText(this, msg, duration).show();
    });

    // Collects every page of the overtime list: the first response stores page 1 and requests
    // pages 2 to totalPage, for example pages 2 and 3 when totalPage is 3, and later responses are
    // appended in the order they arrive.
    overtimeViewModel.overtime.observe(this, response -> {
      if (response == staleOvertime) return;
      List<Overtime> overtimes = response.getData().getOvertimes();
      totalPage = response.getData().getTotalPage();

      if (isFirst) {
        isFirst = false;
        listPROvertime = overtimes;
        for (int i = 2; i <= totalPage; i++) {
          overtimeViewModel.getOvertime(token, null, i, "[2]",
              "payment_request");
        }
      } else {
        listPROvertime.addAll(overtimes);
      }
    });
  }

  /**
   * Paging state for the overtime fetch; isFirst separates the page 1 response from the later
   * pages.
   */
  Integer totalPage = 0;
  boolean isFirst = true;
  private Object staleOvertime;
  /**
   * Compressed camera photo held until the adapter exists, for example when a recreated activity
   * gets the camera result before the parameters response.
   */
  private File pendingCameraFile;

  @OnClick(R.id.btn_add)
  public void addItem() {
    // Does nothing until the parameters response has created the adapter.
    if (adapter != null) adapter.addItem();
  }

  private void pickGallery() {
    if (checkPermission()) {
      Util.pickGallery(this, REQUEST_GALLERY_PHOTO);
    }
  }

  private void pickPdf() {
    // On Android 13 and later the PDF picker opens without the permission check; on older versions
    // checkPermission must pass first.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || checkPermission()) {
      Intent intent = new Intent();
      intent.setType("application/pdf");
      intent.setAction(Intent.ACTION_GET_CONTENT);
      startActivityForResult(Intent.createChooser(intent, "Select PDF"), REQUEST_PDF);
    }
  }

  /**
   * Attaches a PDF to the current row after checking the resolved path; an empty path, a missing
   * file or a file over 1,048,576 bytes is reported with a toast and not attached, so a 1,200,000
   * byte PDF is rejected.
   */
  private void setPdfFile(String realPath) {
    if (TextUtils.isEmpty(realPath)) { //Case on unexpected error on path search
      Toast.makeText(this, "File couldn't be accessed, please try selecting in " +
          "different directory!", Toast.LENGTH_SHORT).show();
      return;
    }
    Toast.makeText(this, realPath, Toast.LENGTH_SHORT).show();
    File pdfFile = new File(realPath);
    if (pdfFile.exists()) {
      if(pdfFile.length() > (1024 * 1024)) {
        Toast.makeText(this, "The file size should not be more than 1MB!",
                Toast.LENGTH_SHORT).show();
        return;
      }
      adapter.setFile(currentPos, pdfFile, "pdf");
    } else { //Case on unexpected error on file retrieve
      Toast.makeText(this, "File couldn't be accessed, please try selecting in " +
          "different directory!", Toast.LENGTH_SHORT).show();
    }
  }

  @SuppressLint({"UseCompatLoadingForColorStateLists", "SetTextI18n"})
  private void showDetail(PaymentRequest paymentRequest) {
    // Edit mode requests the "detail" parameters; the adapter is built from this response with the
    // request's own items.
    paymentRequestViewModel.getPaymentRequestParams(token, "detail");
    if(!TextUtils.isEmpty(paymentRequest.getNumber())){
      txtNumber.setText(paymentRequest.getNumber());
    }

    editPurpose.setText(paymentRequest.getTujuan());

    // Checking a radio here does not run the group listener, which is not yet set, so the form
    // flag is worked out directly; a method other than these two strings leaves it false.
    if ("Bank Transfer".equals(paymentRequest.getPaymentMethod())) {
      radioPaymentMethod.check(R.id.select_transfer_bank);
      Objects.requireNonNull(editPurpose.getText());
      canSubmitForm = !editPurpose.getText().toString().trim().equals("");
    } else if("Cash".equals(paymentRequest.getPaymentMethod())) {
      radioPaymentMethod.check(R.id.select_cash);
      Objects.requireNonNull(editPurpose.getText());
      canSubmitForm = !editPurpose.getText().toString().trim().equals("");
    }

    // Sums only approved amounts that are present, so details of 150000, null and 250000 give
    // 400000, shown as an Indonesian rupiah currency string.
    int total = 0;
    for (PaymentRequestDetail detail : paymentRequest.getDetails()) {
      if (detail.getNominalApproved() != null) {
        total += detail.getNominalApproved();
      }
    }
    NumberFormat format = NumberFormat.getCurrencyInstance(
        new Locale("in", "ID"));
    String formatted = format.format(total);
    editTotalAmount.setText(formatted);
    editItemNum.setText(paymentRequest.getDetails().size() + "");

    // Maps status codes to colour and label: 1 waiting, 2 approved, 3 rejected, 4 draft; any other
    // value leaves the button as it is.
    if (paymentRequest.getStatus() == 1) {
      ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(
          R.color.colorYellow));
      btnStatus.setText("WAITING");
      btnStatus.setTextColor(Color.BLACK);
    } else if (paymentRequest.getStatus() == 2) {
      ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(
          R.color.colorGreen));
      btnStatus.setText("APPROVED");
    } else if (paymentRequest.getStatus() == 3) {
      ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(
          R.color.colorRed));
      btnStatus.setText("REJECTED");
    } else if (paymentRequest.getStatus() == 4) {
      ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(
          R.color.color_btn_draft));
      btnStatus.setText("DRAFT");
      btnStatus.setTextColor(Color.BLACK);
    }

    // The status button is hidden here; its listener fills the bottom sheet with the request's
    // approval history and shows it.
    btnStatus.setVisibility(View.GONE);
    btnStatus.setOnClickListener(view -> {
      historyApprovals = paymentRequest.getHistoryApproval();
      bottomSheetApproval.setHistoryApprovalList((List<HistoryApproval>) historyApprovals);
      Util.showBottomSheet(AddPaymentRequestActivity.this, bottomSheetApproval);
    });
  }

  @Override
  public void back(View v) {
    super.onBackPressed();
  }

  /**
   * The camera app writes the full image into a file made by Util and shared through a
   * FileProvider whose authority is the package name; photoFile keeps the path so onActivityResult
   * can read it, and exceptions from file creation are only logged.
   */
  private void takePicture() {
    if (checkPermission()) {
      Toast.makeText(this, "Please take a photo!", Toast.LENGTH_SHORT).show();
      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      Log.d("Image : ", "Taking picture..");
      if (intent.resolveActivity(getPackageManager()) != null) {
        photoFile = null;
        try {
          photoFile = Util.createImageFile(AddPaymentRequestActivity.this);
          Uri photoURI = FileProvider.getUriForFile(this,
                  getPackageName(), new File(this.photoFile));
          Log.d("Image Filename : ", this.photoFile);
          if (photoFile != null) {
            intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_BACK);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(intent, REQUEST_CAMERA);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        Log.e("Image taken: ", "error");
      }
    }
  }

  @Override
  public List<Overtime> getOvertimePaymentRequest() {
    return listPROvertime;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      // The camera result is compressed with the high setting and the uncompressed original is
      // deleted; if the adapter does not exist yet, the compressed file waits in
      // pendingCameraFile.
      if (requestCode == REQUEST_CAMERA) {
        imgFile = new File(photoFile);
        File resultFile = Util.compressImage(this, imgFile, Util.COMPRESS_TYPE_HIGH);
        if (adapter != null) adapter.setFile(currentPos, resultFile, "image");
        else pendingCameraFile = resultFile;
        imgFile.delete();
      }
      if (requestCode == REQUEST_GALLERY_PHOTO && data != null) {
        Uri selectedImage = data.getData();
        String realPath;
        // On Android 12 and later the picked image is copied into internal storage to get a path;
        // older versions resolve the path from the Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
          realPath = PathUtils.copyFileToInternalStorage(this, selectedImage, "image_file");
        } else {
          realPath = PathUtils.getPath(this, selectedImage);
        }
        if(realPath == null){
          Toast.makeText(this, "File couldn't be accessed, please try selecting in " +
                  "different directory!", Toast.LENGTH_SHORT).show();
          return;
        }
        imgFile = new File(realPath);
        if (imgFile.exists()) {
          // Gallery images use the low compression setting before they are attached to the current
          // row.
          File resultFile = Util.compressImage(this, imgFile, Util.COMPRESS_TYPE_LOW);
          adapter.setFile(currentPos, resultFile, "image");
        } else {
          Toast.makeText(this, "File couldn't be accessed, please try selecting in " +
                  "different directory!", Toast.LENGTH_SHORT).show();
        }
      }
      if (requestCode == REQUEST_PDF && data != null) {
        Uri selectedPdf = data.getData();
        String realPath;
        // PDFs are copied into internal storage from Android 11, and setPdfFile then checks the
        // result.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
          realPath = PathUtils.copyFileToInternalStorage(this, selectedPdf, "cv_file");
        } else {
          realPath = PathUtils.getPath(this, selectedPdf);
        }
        setPdfFile(realPath);
      }
    }
  }

  @Override
  public void onClick(PaymentRequestDetail detail) {

  }

  @Override
  public void onClickDelete(PaymentRequestDetail detail, int pos) {
    // The dialog shows the position counted from 1, so the item at position 0 is called item 1.
    AlertDialog dialog = new AlertDialog.Builder(this)
        .setTitle("Are you sure want to delete item " + (pos + 1) + "?")
        .setNegativeButton("Cancel", null)
        .setPositiveButton("Yes", (dialog1, which) -> adapter.deleteItem(pos)).create();
    dialog.show();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_payment_request);
    super.setKeyboardVisibilityListener(this);
    // photoFile and currentPos are restored before init so a camera result after recreation still
    // has its path and target row.
    if (savedInstanceState != null) {
      photoFile = savedInstanceState.getString("photo_file");
      currentPos = savedInstanceState.getInt("current_pos");
    }
    init();
  }

  @Override
  protected void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("photo_file", photoFile);
    outState.putInt("current_pos", currentPos);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Lets the adapter clear its attached files when the screen is destroyed.
    if (adapter != null) adapter.clearFile();
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onItemCountChanged(int itemCount) {
    editItemNum.setText(itemCount + "");
    // The add button is disabled once there are exactly 15 items.
    btnAdd.setEnabled(itemCount != 15);
    if (paymentRequest == null || (paymentRequest.getStatus() != null && paymentRequest.getStatus() == 4)) { //Only when in create or draft mode
      // Scrolls only when the count grew, for example from 2 to 3, and only in create or draft
      // mode; the 50 ms delay gives the new row time to lay out before the recyclerView's bottom
      // is read.
      if (itemCount > count) {
        new Handler().postDelayed(() -> scrollView.smoothScrollTo(0, recyclerView.getBottom()), 50);
      }
    }
    count = itemCount;
  }

  @OnClick(R.id.btn_submit)
  public void submit() {
    if (!isFinishing()) {
      DialogAlertImpl.ActionDialogListener actionDialogListener = new DialogAlertImpl.ActionDialogListener() {
        @Override
        public void onClickPositive() {
          // Existing requests are updated through draftPaymentRequest with status 1, new ones are
          // created; a null method or purpose falls back to the loaded request's values.
          status = 1;
          if (paymentRequest != null) {
            if (paymentMethod == null) {
              paymentMethod = paymentRequest.getPaymentMethod();
            }
            if (purpose == null) {
              purpose = paymentRequest.getTujuan();
            }
            paymentRequestViewModel.draftPaymentRequest(token, paymentRequest.getId(), status, paymentMethod, purpose, adapter.getItems());
          } else {
            paymentRequestViewModel.addPaymentRequest(token, status, paymentMethod, purpose, adapter.getItems());
          }
        }

        @Override
        public void onClickNegative() {

        }
      };

      new DialogAlertImpl(this, actionDialogListener).showMaterialDialog("" + getString(R.string.str_are_you_sure) + " payment request?", "Submit", "Cancel");
    }
  }

  @Override
  public void onSubmitStatusChange(boolean canSubmit) {
    Log.d("TESSS", String.valueOf(canSubmit));
    canSubmitItem = canSubmit;
    btnSubmit.setEnabled(canSubmit && canSubmitForm);
  }

  @OnClick(R.id.btn_draft)
  public void saveDraft() {
    if (!isFinishing()) {
      DialogAlertImpl.ActionDialogListener actionDialogListener = new DialogAlertImpl.ActionDialogListener() {
        @Override
        public void onClickPositive() {
          // Same flow as submit but with status 4, so the request is saved as a draft.
          status = 4;
          if (paymentRequest != null)  {
            if (paymentMethod == null) {
              paymentMethod = paymentRequest.getPaymentMethod();
            }

            if (purpose == null) {
              purpose = paymentRequest.getTujuan();
            }
            paymentRequestViewModel.draftPaymentRequest(token, paymentRequest.getId(), status, paymentMethod, purpose, adapter.getItems());
          }else{
            paymentRequestViewModel.addPaymentRequest(token, status, paymentMethod, purpose, adapter.getItems());
          }
        }

        @Override
        public void onClickNegative() {

        }
      };

      new DialogAlertImpl(this, actionDialogListener).showMaterialDialog(getString(R.string.str_are_you_sure_draft), "Submit", "Cancel");
    }
  }

  @Override
  public void savePaymentRequestAsDraft() {
    status = 4;
    if (paymentRequest != null) {
      if (paymentMethod == null) {
        paymentMethod = paymentRequest.getPaymentMethod();
      }

      if (purpose == null) {
        purpose = paymentRequest.getTujuan();
      }
      paymentRequestViewModel.draftPaymentRequest(token, paymentRequest.getId(), status, paymentMethod, purpose, adapter.getItems());
    } else {
      paymentRequestViewModel.addPaymentRequest(token, 4, paymentMethod, purpose, adapter.getItems());
    }
  }

  @Override
  public void onTotalAmountChanged(long totalAmount) {
    // Shows the total reported by the adapter in the same rupiah format that showDetail uses.
    NumberFormat format = NumberFormat.getCurrencyInstance(
        new Locale("in", "ID"));
    String formatted = format.format(totalAmount);
    editTotalAmount.setText(formatted);
  }

  @Override
  public void onRequestGallery(int pos) {
    // Each attachment request records the row first, because the result is routed through
    // currentPos.
    currentPos = pos;
    pickGallery();
  }

  @Override
  public void onRequestCamera(int pos) {
    currentPos = pos;
    takePicture();
  }

  @Override
  public void onRequestPdf(int pos) {
    currentPos = pos;
    pickPdf();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only request code 45 is handled; on denial the camera, write storage and read storage
    // permissions are all marked through PermissionUtils.
    if (45 == requestCode) {
      if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
        Log.i("TAG", "Permission granted successfully");
        Toast.makeText(AddPaymentRequestActivity.this, "Permission granted successfully", Toast.LENGTH_LONG).show();
      } else {
        PermissionUtils.setShouldShowStatus(AddPaymentRequestActivity.this, Manifest.permission.CAMERA);
        PermissionUtils.setShouldShowStatus(AddPaymentRequestActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionUtils.setShouldShowStatus(AddPaymentRequestActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
      }
    }
  }

  @Override
  public void onVisibilityChanged(boolean visible) {
    super.onVisibilityChanged(visible);
  }
}
