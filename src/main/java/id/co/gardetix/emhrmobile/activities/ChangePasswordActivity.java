/*
 * Lets the user change their password, or reset it when the intent's "isChangePassword" extra is
 * true; reset mode also hides the back arrow and makes the back key do nothing. Field checks go
 * through ValidationUtil, which calls back into isValidValidation and updateValButton to show the
 * mismatch error and enable or disable the button. A click shows a spinner in place of the button
 * and passes the current and new passwords, with the inherited token, to ProfileViewModel. The two
 * LiveData observers set up in init then react to the outcome. An error brings the button back and
 * shows the server's messages, and a success clears the stored tokens and opens the login screen.
 */
package id.co.gardetix.emhrmobile.activities;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.login.LoginActivity;
import id.co.gardetix.emhrmobile.models.FormResponse;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.ValidationUtil;
import id.co.gardetix.emhrmobile.view_model.ProfileViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import io.reactivex.Observable;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.txtToolbarTitle)
    TextView txtToolbarTitle;
    @BindView(R.id.ivBack)
    ImageButton ivBack;
    @BindView(R.id.btn_update_password)
    MaterialButton btnUpdatePassword;
    @BindView(R.id.password)
    TextInputEditText editCurrentPassword;
    @BindView(R.id.new_password)
    TextInputEditText editNewPassword;
    @BindView(R.id.confirmnew_password)
    TextInputEditText confirmNewPassword;
    @BindView(R.id.progress_circular)
    ProgressBar progressBar;

    @Inject
    Service service;

    /**
     * Assigned nowhere in this class.
     */
    Observable<Boolean> observable;
    private ProfileViewModel profileViewModel;

    /**
     * Hold the last values sent by updatePassword; confirmnewPassword is never assigned here,
     * since the confirm field is not sent.
     */
    private String currentPassword;
    private String newPassword;
    private String confirmnewPassword;

    /**
     * Set from the "isChangePassword" extra in init; when true the labels read "Reset Password"
     * and onBackPressed ignores the back key.
     */
    public boolean FORCE_CHANGE_PASSWORD = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        init();
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        ButterKnife.bind(this);
        // Injection must come before the view model line, because the ViewModelFactory is built
        // with the injected service field.
        getDeps().inject(this);

        profileViewModel = new ViewModelProvider(this, new ViewModelFactory(this.getApplication(), service)).get(ProfileViewModel.class);
        // Observers are attached here, before the button can be clicked, so every response from
        // the view model reaches this activity.
        observableChanges();

        FORCE_CHANGE_PASSWORD = getIntent().getBooleanExtra("isChangePassword", false);

        btnUpdatePassword.setText(FORCE_CHANGE_PASSWORD ? "Reset Password" : "Update Password");

        if (!FORCE_CHANGE_PASSWORD) {
            txtToolbarTitle.setText("Change Password");
        } else {
            ivBack.setVisibility(View.GONE);
            txtToolbarTitle.setText("Reset Password");
        }

        // ValidationUtil watches the three password fields and calls back into this activity for
        // the validity check and the button state.
        ValidationUtil validationUtil = new ValidationUtil();
        validationUtil.confirmPasswordVal(editCurrentPassword, editNewPassword, confirmNewPassword, new ValidationUtil.ValidationListener() {
            @Override
            public boolean isValidForm(String currentPassword, String newPassword, String confirmPassword) {
                return isValidValidation(currentPassword, newPassword, confirmPassword);
            }

            @Override
            public void updateButton(Boolean valueBtn) {
                updateValButton(valueBtn);
            }
        });
    }

    /**
     * Shows the spinner in the button's place while a request runs, so it can't be pressed twice;
     * only the error observer switches back, because success leads on to logout.
     */
    private void isSubmitButton(boolean isLoading) {
        if (isLoading) {
            btnUpdatePassword.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            btnUpdatePassword.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_update_password)
    public void updatePassword() {
        isSubmitButton(true);

        // Errors from an earlier attempt are cleared first so only messages from this response
        // remain.
        editCurrentPassword.setError(null);
        editNewPassword.setError(null);
        confirmNewPassword.setError(null);

        // requireNonNull throws if an EditText returns null text; the confirm value is not sent,
        // since matching is checked only on the client.
        currentPassword = Objects.requireNonNull(editCurrentPassword.getText()).toString();
        newPassword = Objects.requireNonNull(editNewPassword.getText()).toString();

        profileViewModel.updatePassword(currentPassword, newPassword, token);
    }

    private void observableChanges() {
        // Any value emitted on formResponse counts as success and starts logout; the value itself
        // is not read.
        profileViewModel.formResponse.observe(this, formResponse -> logoutUser());

        profileViewModel.errorMessagePassword.observe(this, formResponse -> {
            // Skips the update if the activity is already closing, so views that are being torn
            // down are not touched.
            if (isFinishing()) return;
            isSubmitButton(false);
            failureUpdatePassword(formResponse);
        });
    }

    private void failureUpdatePassword(FormResponse formResponse) {
        // A status of "error_network" only shows a toast; any other status is read as field errors
        // from the server.
        if (formResponse.getStatus().equals("error_network")) {
            // Show toast
            Toast.makeText(this, formResponse.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            List<id.co.gardetix.emhrmobile.models.Error> listError = formResponse.getErrors();
            editCurrentPassword.setError(null);
            editNewPassword.setError(null);
            if (listError != null) {
                // Stops at the first error for "password" (the current field) or "new_password",
                // so at most one field is marked and focused. For example, errors [new_password,
                // password] mark only the new field. Errors for other fields are only logged.
                for (id.co.gardetix.emhrmobile.models.Error error : listError) {
                    Log.e("VALIDATION", "Error : " + error.getField() + " Msg : " + error.getMessage());
                    if (error.getField().equals("password")) {
                        editCurrentPassword.setError(error.getMessage());
                        editCurrentPassword.requestFocus();
                        return;
                    } else if (error.getField().equals("new_password")) {
                        editNewPassword.setError(error.getMessage());
                        editNewPassword.requestFocus();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Enabling also clears the confirm field's mismatch error that isValidValidation may have set.
     */
    public void updateValButton(boolean value) {
        if (value) {
            confirmNewPassword.setError(null);
            btnUpdatePassword.setEnabled(true);
        } else {
            btnUpdatePassword.setEnabled(false);
        }
    }

    @Override
    public void back(View view) {
        super.onBackPressed();
    }

    /**
     * For example, current "a", new "abc", confirm "abd": every field is filled, but the new and
     * confirm values differ. The confirm field then shows "Password Not Match" and the method
     * returns false.
     */
    public boolean isValidValidation(String currentPassword, String newPassword, String confirmPassword) {
        boolean isRequiredNotNull = (!TextUtils.isEmpty(currentPassword))
                && (!TextUtils.isEmpty(newPassword)) && (!TextUtils.isEmpty(confirmPassword));
        boolean isPasswordMatch = (!TextUtils.isEmpty(newPassword)) && (!TextUtils.isEmpty(confirmPassword))
                && (newPassword.equals(confirmPassword));


        // Only empty fields disable the button here; a mismatch only sets error text and leaves
        // the button state to the caller of the listener.
        if (!isRequiredNotNull) {
            updateValButton(false);
        }
        if (!isPasswordMatch) {
            confirmNewPassword.setError("Password Not Match");
        }
        return isRequiredNotNull && isPasswordMatch;
    }

    @Override
    public void onBackPressed() {
        // In reset mode the back key is swallowed, and the toolbar arrow that calls back(View) is
        // hidden in init.
        if (!FORCE_CHANGE_PASSWORD) {
            super.onBackPressed();
        }
    }

    /**
     * Cancels the notification with id 1, blanks the stored "token" and stores null for
     * "firebase_token" in Hawk. After a 2000 ms delay it shows a toast and opens LoginActivity.
     */
    private void logoutUser() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(1);

        Hawk.put("token", "");
        Hawk.put("firebase_token", null);

        final Handler handler = new Handler();

        handler.postDelayed(() -> {
            Toast.makeText(getApplicationContext(), "Successfully changed password! Redirecting to login page", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            // NEW_TASK with CLEAR_TASK makes LoginActivity the root of a fresh task, so back
            // cannot return to this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }, 2000);
    }
}
