/*
 * Shows a bottom-sheet form for the signed-in employee to apply to an internal recruitment. It
 * fills the job title from the recruitment and the applicant from Hawk-stored session values, lets
 * the user attach a PDF CV of at most 1 MB, and submits through RecruitmentViewModel. setData must
 * be called before the view is created, because init closes the sheet when no recruitment is set.
 * The InternalRecruitment object is shared mutable state: the text watcher writes the cover
 * letter, setFile and deleteFile write the CV, and apply sends the whole object. The ViewModel's
 * LiveData drive the progress toggle, the success callback plus dismiss, and the error toasts.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.deps.DaggerDeps;
import id.co.gardetix.emhrmobile.models.InternalRecruitment;
import id.co.gardetix.emhrmobile.network.NetworkModule;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.FullBottomSheetDialogFragment;
import id.co.gardetix.emhrmobile.utils.PathUtils;
import id.co.gardetix.emhrmobile.utils.PermissionUtils;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.RecruitmentViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

public class BottomSheetApplyRecruitment extends FullBottomSheetDialogFragment {
  /**
   * Request code passed to startActivityForResult by pickPdf and matched again in
   * onActivityResult.
   */
  private static final int REQUEST_PDF = 100;
  @BindView(R.id.edit_job_title)
  TextInputEditText etJobTitle;
  @BindView(R.id.edit_applicant)
  TextInputEditText etApplicant;
  @BindView(R.id.edit_description)
  TextInputEditText etDescription;
  @BindView(R.id.relaCv)
  RelativeLayout rlUploadCv;
  @BindView(R.id.ivCv)
  ImageView ivCv;
  @BindView(R.id.text_upload_cv)
  TextView tvUploadCv;
  @BindView(R.id.btnApply)
  RelativeLayout btnApply;
  @BindView(R.id.progress_circular)
  ProgressBar progressBar;
  @BindView(R.id.btn_delete)
  ImageView btn_delete;
  @BindView(R.id.linearSelfie)
  LinearLayout linearClickPdf;
  @BindView(R.id.btn_apply)
  MaterialButton btn_apply;

  private RecruitmentViewModel recruitmentViewModel;
  /**
   * Optional host listener; this class only ever calls its onSubmit, after a successful apply.
   */
  ApplyRequirementCallback callback;

  @Inject
  Service service;

  private InternalRecruitment recruitment;
  /**
   * Session token read from Hawk in init and sent with every apply call.
   */
  String token;

  @SuppressLint("SetTextI18n")
  private void init() {
    // With no recruitment there is nothing to show or submit, so the sheet closes itself.
    if (recruitment != null) {
      scrollEditText(etDescription);

      File cacheFile = null;
      // observableChanges below dereferences recruitmentViewModel, which is only assigned inside
      // this branch.
      if (getActivity() != null) {
        cacheFile = new File(getActivity().getCacheDir(), "responses");

        // dependency injection
        DaggerDeps.builder().networkModule(new NetworkModule(getActivity(), cacheFile))
            .build().inject(this);

        // The factory needs the injected service, so the inject call above must run before this
        // line; the ViewModel is scoped to this fragment.
        recruitmentViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(RecruitmentViewModel.class);
      }

      // The fragment is retained, so its observers from an earlier view are still registered.
      if (!recruitmentViewModel.isLoading.hasObservers()) {
        observableChanges();
      }

      token = Hawk.get("token");
      String employeeId = Hawk.get("employee_id");
      String name = Hawk.get("name");
      etJobTitle.setText(recruitment.getJobPosition());
      // For example, employee id "E01" and name "Ana" display as "E01 - Ana".
      etApplicant.setText(employeeId + " - " + name);

      etDescription.addTextChangedListener(new TextWatcher(){
        @Override
        public void afterTextChanged(Editable s) {}
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          // An empty field is stored as null rather than "", so clearing the text removes the
          // cover letter entirely.
          if (s.toString().equals("")) {
            recruitment.setCoverLetter(null);
          } else {
            recruitment.setCoverLetter(s.toString());
          }
        }
      });

      // Copies the numeric id into the string field under its existing name; for example, id 12
      // becomes "12".
      recruitment.setRecruitmendId(String.valueOf(recruitment.getId()));
    } else {
      close();
    }
  }

  private void observableChanges() {
    // The progress bar and the apply button are never visible together, so the button cannot be
    // tapped again while a request is in flight.
    recruitmentViewModel.isLoading.observe(this, isLoading -> {
      if (isLoading) {
        progressBar.setVisibility(View.VISIBLE);
        btn_apply.setVisibility(View.GONE);
      } else {
        progressBar.setVisibility(View.GONE);
        btn_apply.setVisibility(View.VISIBLE);
      }
    });

    // After a successful response the host gets the server message and the recruitment id; the
    // sheet is dismissed whether or not a callback was set.
    recruitmentViewModel.recruitmentApply.observe(this, response -> {
      if (callback != null) {
        callback.onSubmit(response.getMessage(), recruitment.getId());
      }
      dismiss();
    });

    recruitmentViewModel.errorMessage.observe(this, message -> {
      Toast.makeText(getActivity(), message.getMessage(), Toast.LENGTH_SHORT).show();
    });
  }

  @OnClick(R.id.btn_apply)
  public void apply() {
    // Sends the recruitment as it currently stands, including whatever cover letter and CV it
    // holds at this moment.
    recruitmentViewModel.applyRequirement(token, recruitment);
  }


  @OnClick(R.id.btnClose)
  public void close() {
    dismiss();
  }

  @OnClick(R.id.btn_delete)
  @SuppressLint("SetTextI18n")
  public void delete_file() {
    // Returns the form to its no-CV state and disables apply. The pick area's listener is
    // reinstalled because setAttachmentView had replaced it with one that opens the PDF.
    if(getActivity()!=null) {
      btn_apply.setEnabled(false);
      this.linearClickPdf.setOnClickListener(view1 -> pickPdf());
      deleteFile();
      ivCv.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_upload));
      tvUploadCv.setText("Upload your CV");
    }
  }

  @OnClick(R.id.linearSelfie)
  public void uploadCv() {
    pickPdf();

  }

  @Override
  @NonNull
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    // Once the dialog is shown, forces the sheet to fully expanded; if the design_bottom_sheet
    // container is not found, the default state is kept.
    dialog.setOnShowListener(dialog1 -> new Handler().postDelayed(() -> {
      FrameLayout bottomSheet = ((BottomSheetDialog) dialog1).findViewById(R.id.design_bottom_sheet);
      if (bottomSheet == null) {
        return;
      }
      BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }, 0));

    // Every back-key event is consumed, but only the non-down event closes the sheet, so one press
    // dismisses it once rather than twice.
    dialog.setOnKeyListener((dialog12, keyCode, event) -> {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
          close();
        }
        return true;
      }
      return false;
    });
    return dialog;
  }

  private boolean checkPermission() {
    boolean isPermission;

    // API 33 and later need no permission to pick a document; older versions check the legacy
    // read/write storage pair.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      isPermission = true;
    } else {
      isPermission = checkPermissions();
    }

    return isPermission;
  }

  private boolean checkPermissions() {
    // Returns true only when both permissions are granted. Otherwise it either shows the settings
    // dialog, if PermissionUtils reports either permission as never-ask-again, or requests both
    // with code 45. In either case it returns false.
    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED) {
      return true;
    } else {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

        // You don't have permission
        if (PermissionUtils.neverAskAgainSelected(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
            || PermissionUtils.neverAskAgainSelected(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
          displayNeverAskAgainDialog();
        } else {
          requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 45);
        }
      }
      return false;
    }
  }

  protected boolean checkPermission13() {
    // Same pattern as checkPermissions, but with the single media permission, which is requested
    // only on API 33 and later.
    if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

        if (PermissionUtils.neverAskAgainSelected(getActivity(), Manifest.permission.READ_MEDIA_IMAGES)) {
          displayNeverAskAgainDialog();
        } else {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 45);
          }
        }
      }
      return false;
    } else {
      return true;
    }
  }

  private void displayNeverAskAgainDialog() {
    // The dialog is shown only when isSafe() allows it.
    if (isSafe()) {
      AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
      dialogBuilder.setMessage("We need to access storage memory for this feature. Please grant the permission through Settings screen.\n\nSelect Permissions -> Enable permission");
      dialogBuilder.setCancelable(false);
      // Opens this app's system details screen, where the permission can be granted by hand.
      dialogBuilder.setPositiveButton("Open Setting", (dialog, which) -> {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
      });
      dialogBuilder.setNegativeButton("Cancel", null);
      dialogBuilder.show();
    }
  }

  private void pickPdf() {
    // The picker opens only if permission is already granted. After a fresh grant,
    // onRequestPermissionsResult only shows a toast, so the user has to tap again.
    if (checkPermission()) {
      Intent pdfIntent = new Intent();
      pdfIntent.setType("application/pdf");
      pdfIntent.setAction(Intent.ACTION_GET_CONTENT);
      startActivityForResult(Intent.createChooser(pdfIntent, "Select PDF"), REQUEST_PDF);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    String path = "";
    // A cancelled pick or another request code leaves the current CV untouched.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == REQUEST_PDF) {
        Uri uri = data.getData();

        // On API 30 and later the picked content is copied into app storage under the name
        // "cv_file". Older versions resolve a file path from the uri through PathUtils.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
               new Date());
          path = PathUtils.copyFileToInternalStorage(getActivity(), uri, "cv_file");
        } else {
          path = PathUtils.getPath(getActivity(), uri);
        }

        // The path may be empty or point to a missing file; setPdfFile handles both cases.
        setPdfFile(path);
      }
    }
  }

  @Override
  @SuppressLint("SetTextI18n")
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.layout_apply_internal_recruitment, container, false);
    // Keeps this fragment instance across configuration changes, so the recruitment and callback
    // fields survive rotation.
    setRetainInstance(true);

    if (getActivity() != null) {
      // Hawk must be initialised before init reads the token, employee id and name.
      Hawk.init(getActivity()).build();
    }

    // Binding must come before init, because init writes into the bound views.
    ButterKnife.bind(this, view);
    init();

    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Only detaches the CV from the recruitment object; no file is removed from disk.
    deleteFile();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    switch (requestCode) {
      case 45:
        // Only the first result entry decides whether the grant counts as successful.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          Log.i("TAG", "Permission granted successfully");
          Toast.makeText(getActivity(), "Permission granted successfully", Toast.LENGTH_LONG).show();
        } else {
          //set never ask again status for write and read storage
          PermissionUtils.setShouldShowStatus(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
          PermissionUtils.setShouldShowStatus(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        break;
    }
  }

  /**
   * Public no-argument constructor required so the framework can recreate the fragment.
   */
  public BottomSheetApplyRecruitment() { }

  /**
   * Does nothing when no recruitment is set; otherwise it replaces any previous CV and switches
   * the view to the attachment state.
   */
  public void setFile(File file) {
    if (this.recruitment != null) {
      deleteFile();
      this.recruitment.setCv(file);
      setAttachmentView();
    }
  }
  /**
   * Must be called before the sheet's view is created, since init reads this field.
   */
  public void setData(InternalRecruitment recruitment) {
    this.recruitment = recruitment;
  }

  public void setCallback(ApplyRequirementCallback callback) {
    this.callback = callback;
  }

  /**
   * Host-side listener; onSubmit receives the server message and the recruitment id.
   */
  public interface ApplyRequirementCallback {
    void onSubmit(String message, Integer id);
    void onError(String message);
  }

  private void setPdfFile(String path) {
    if (!TextUtils.isEmpty(path)) {
      File file = new File(path);
      if (file.exists()) {
        // 1048576 bytes is 1 MiB: a 1,048,576-byte file is accepted and 1,048,577 bytes is
        // rejected. A rejected file leaves any earlier CV attached but hides the delete button.
        if (file.length() <= 1048576) {
          this.setFile(file);
        } else {
          this.btn_delete.setVisibility(View.GONE);
          //if file size is bigger than 1mb
          Toast.makeText(getActivity(), "The file size should not be more than 1MB!", Toast.LENGTH_SHORT).show();
        }
      } else {
        this.btn_delete.setVisibility(View.GONE);
        //File couldn't be accessed, please try selecting in different directory!
        Toast.makeText(getActivity(), "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show();
      }
    } else {
      this.btn_delete.setVisibility(View.GONE);
      //File couldn't be accessed, please try selecting in different directory!
      Toast.makeText(getActivity(), "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Clears only the reference held by the recruitment.
   */
  private void deleteFile() {
    if (this.recruitment != null) {
      this.recruitment.setCv(null);
    }
  }

  private void setAttachmentView() {
    // After this, tapping the pick area opens the attached PDF instead of picking another, until
    // delete_file restores the picker.
    this.btn_apply.setEnabled(true);
    this.btn_delete.setVisibility(View.VISIBLE);
    if (getActivity() != null) {
      ivCv.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_file_pdf));
    }
    // The file-name label and the open listener are set only when the file actually exists on
    // disk.
    if (this.recruitment.getCv() != null && this.recruitment.getCv().exists()) {
      tvUploadCv.setText(this.recruitment.getCv().getName());
      this.linearClickPdf.setOnClickListener(view -> {
        Uri uri = Util.getPdfUri(requireActivity(), recruitment.getCv());
        Util.openPdf(getActivity(), uri);
      });
    }
  }
}
