/*
 * A form for sending a report or suggestion, with an optional image. init binds the views, injects
 * Service, creates ReportViewModel through ViewModelFactory, subscribes to its loading, success
 * and error LiveData, and prefills name, email and phone from Hawk storage. A gallery pick sets
 * fileImage in onActivityResult. submit compresses that image, reads the fields and the spinner,
 * and passes them to reportViewModel.report along with the device name, OS release, app version
 * string and the email-validity flag. The observers show or hide a progress dialog, delete the
 * compressed file, close the screen on success, or mark the failing field on error.
 */
package id.co.gardetix.emhrmobile.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.FormResponse;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.PathUtils;
import id.co.gardetix.emhrmobile.utils.PermissionUtils;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.ReportViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.io.File;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class ReportActivity extends BaseActivity {

    /**
     * Set by ReportActivity_MembersInjector during getDeps().inject(this) in init, which must
     * happen before the view model factory is built from it.
     */
    @Inject Service service;

    @BindView(R.id.txt_toolbar_title) TextView txtToolbarTitle;

    @BindView(R.id.edit_name) TextInputEditText editName;
    @BindView(R.id.edit_email) TextInputEditText editEmail;
    @BindView(R.id.edit_phone_number) TextInputEditText editPhoneNumber;

    @BindView(R.id.edit_desc) TextInputEditText editDesc;

    @BindView(R.id.spinner) Spinner spinner;
    @BindView(R.id.img_image) ImageView imgImage;

    /**
     * Sent with every report next to the form fields; set once in init.
     */
    String appVersion,deviceName, osName;
    private static final int REQUEST_GALLERY_PHOTO = 98;

    /**
     * fileImage is the picked original and compressedFile is the copy actually sent;
     * compressedFile stays null when no image was picked, so report receives null.
     */
    File fileImage = null;
    File compressedFile = null;

    private ReportViewModel reportViewModel;
    ProgressDialog progressDialog;

    String token, phoneno, email, name;

    /**
     * Starts true, so a prefilled email counts as valid until the user edits it.
     */
    private boolean isvalid_email = true;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 45 is handled; on denial, PermissionUtils.setShouldShowStatus is
        // recorded for both storage permissions.
        switch (requestCode) {
            case 45:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("TAG", "Permission granted successfully");
                    Toast.makeText(this, "Permission granted successfully", Toast.LENGTH_LONG).show();
                } else {

                    PermissionUtils.setShouldShowStatus(ReportActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    PermissionUtils.setShouldShowStatus(ReportActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        init();
    }

    @Override
    public void back(View v) {
        super.onBackPressed();
    }

    @SuppressLint("SetTextI18n")
    public void init() {

        // Views must be bound and service injected before the code below uses them.
        ButterKnife.bind(this);
        getDeps().inject(this);

        txtToolbarTitle.setText("Report and Suggestion");

        // ViewModelProvider keeps one ReportViewModel for this activity across configuration
        // changes, and the factory passes it the injected service.
        reportViewModel = new ViewModelProvider(this
                , new ViewModelFactory(getApplication(), service)).get(ReportViewModel.class);

        observableChanges();

        deviceName = Util.getDeviceName();
        osName = Build.VERSION.RELEASE;

        token = Hawk.get("token");

        name = Hawk.get("name");
        email = Hawk.get("email");
        phoneno = Hawk.get("mobile");
        appVersion = "2.15.1";

        // Email and phone are filled only when a stored value exists; name is set unconditionally,
        // and setText(null) leaves the field empty.
        if (!TextUtils.isEmpty(email)) editEmail.setText(email);
        if (!TextUtils.isEmpty(phoneno)) editPhoneNumber.setText(phoneno);
        editName.setText(name);

        // The watcher is added after the prefill, so only user edits change isvalid_email; each
        // invalid edit shows the error and moves focus back to the field.
        editEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (Util.emailValidator(s.toString()) == false) {
                    isvalid_email = false;
                    editEmail.setError("Invalid Email Format");
                    editEmail.requestFocus();
                } else {
                    isvalid_email = true;
                }
            }
        });

        loadImagePicasso(R.drawable.ic_image,imgImage);
    }

    private void observableChanges() {
        reportViewModel.isLoading.observe(this, isLoading -> {
            // A new dialog is created each time loading starts; the false branch dismisses the one
            // most recently created.
            if (isLoading) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Please wait..");
                progressDialog.show();
            } else {
                // The compressed copy is deleted whenever loading ends, whatever the result, so no
                // compressed file outlives a request.
                if (compressedFile != null && compressedFile.exists()) {
                    compressedFile.delete();
                }
                if (progressDialog != null) progressDialog.dismiss();
            }
        });

        // On success the server's message is shown as a toast and the screen closes.
        reportViewModel.formResponse.observe(this, formResponse -> {
            Toast.makeText(ReportActivity.this, formResponse.getMessage(), Toast.LENGTH_SHORT).show();
            onBackPressed();
        });

        reportViewModel.errorMessage.observe(this, formResponse -> {
            // Errors that arrive while the activity is finishing are ignored, since no field would
            // still be visible.
            if (isFinishing()) return;

            failureResponse(formResponse);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == REQUEST_GALLERY_PHOTO) {
            if (data != null) {
                Uri contentURI = data.getData();
                String selectedImagePath;
                // From API level S on, the picked content is copied into internal storage under
                // "image_file" and that copy's path is used; older levels resolve the URI to a
                // path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    selectedImagePath = PathUtils.copyFileToInternalStorage(this, contentURI, "image_file");
                } else {
                    selectedImagePath = PathUtils.getPath(ReportActivity.this, contentURI);
                }

                // If no path could be resolved, the earlier fileImage and preview stay unchanged.
                if (selectedImagePath != null) {
                    fileImage = new File(selectedImagePath);
                    Picasso.get().load(fileImage).error(R.drawable.ic_image).placeholder(R.drawable.ic_image).fit().into(imgImage);
                }
            }
        }
    }

    public void openGallery(View view) {
        // The gallery opens only when checkPermission returns true.
        if (checkPermission())
            Util.pickGallery(this, REQUEST_GALLERY_PHOTO);
    }

    private void failureResponse(FormResponse response) {
        // Status "003" marks the phone field, "002" and "004" mark the email field,
        // "error_network" shows a snackbar, and any other status is treated as a list of field
        // errors.
        switch (response.getStatus()) {
            case "003":
                editPhoneNumber.setError(response.getMessage());
                editPhoneNumber.requestFocus();
                break;
            case "002":
            case "004":
                editEmail.setError(response.getMessage());
                editEmail.requestFocus();
                break;
            case "error_network":
                Util.showSnackbar(this, response.getMessage());
                break;
            default:

                List<id.co.gardetix.emhrmobile.models.Error> errors = response.getErrors();

                // Old errors are cleared first, so only the fields named in this response stay
                // marked.
                editEmail.setError(null);
                editPhoneNumber.setError(null);
                editDesc.setError(null);

                if (errors != null) {
                    // The loop stops at the first error for email, phone_number or description, so
                    // one field is marked and focused per response; errors for other fields are
                    // skipped.
                    for (id.co.gardetix.emhrmobile.models.Error error : errors) {
                        if (error.getField().equals("email")) {
                            editEmail.setError(error.getMessage());
                            editEmail.requestFocus();
                            break;
                        } else if (error.getField().equals("phone_number")) {
                            editPhoneNumber.setError(error.getMessage());
                            editPhoneNumber.requestFocus();
                            break;
                        } else if (error.getField().equals("description")) {
                            editDesc.setError(error.getMessage());
                            editDesc.requestFocus();
                            break;
                        }
                    }
                }

                break;
        }
    }

    @OnClick(R.id.btn_next)
    public void submit(View view) {
        // requireNonNull throws a NullPointerException if getText returns null.
        String email = Objects.requireNonNull(editEmail.getText()).toString();
        String phoneNo = Objects.requireNonNull(editPhoneNumber.getText()).toString();
        String desc = Objects.requireNonNull(editDesc.getText()).toString();
        String category = spinner.getSelectedItem().toString();

        // The image is compressed again from the original on each submit, because the last
        // compressed copy was deleted when loading ended.
        if (fileImage != null) {
            compressedFile = Util.compressImage(this, fileImage, Util.COMPRESS_TYPE_HIGH);
        }

        // The email-validity flag is passed on rather than checked here, so ReportViewModel
        // decides how to treat an invalid email.
        reportViewModel.report(token, compressedFile, email, phoneNo, category, desc, deviceName, osName, appVersion, isvalid_email);
    }
}
