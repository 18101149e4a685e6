/*
 * Password-reset screen: the user enters a nik value, the keyboard is hidden and
 * ForgetPasswordViewModel.requestReset receives the trimmed text. The view model's LiveData drive
 * the UI: the loading flag swaps the reset button for a spinner, an error shows its message in a
 * Snackbar, and success shows its message in a long Toast and leaves the screen through
 * onBackPressed.
 */
package id.co.gardetix.emhrmobile.activities.login;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.FirebaseTrackingManager;
import id.co.gardetix.emhrmobile.view_model.ForgetPasswordViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.Objects;

import javax.inject.Inject;

public class ForgetPasswordActivity extends BaseActivity {


    @Inject
    Service service;

    @BindView(R.id.edit_nik)
    TextInputEditText editNik;
    @BindView(R.id.progress_circular)
    ProgressBar progressBar;
    @BindView(R.id.btn_reset)
    MaterialButton btnReset;

    private ForgetPasswordViewModel forgetPasswordViewModel;

    private void init() {
        Hawk.init(getApplicationContext()).build();
        // Called after setContentView in onCreate, so the required views already exist.
        ButterKnife.bind(this);

        new FirebaseTrackingManager(this, new FirebaseTrackingManager.FirebaseTrackingListener() {
            @Override
            public void onFailedTracking() {
                System.out.println("Tracking home failed");

            }

            @Override
            public void onSuccessTracking() {
                System.out.println("Tracking home success");

            }
        }).trackingScreen("forget_screen");
        editNik.requestFocus();
        // Relies on service being set, which onCreate does by injecting before init runs.
        forgetPasswordViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(),service)).get(ForgetPasswordViewModel.class);
        observableChanges();
    }

    private void observableChanges() {

        // While a request is running the button is gone, so another reset cannot be started from
        // it.
        forgetPasswordViewModel.isLoading.observe(this, aBoolean -> {
            if (aBoolean) {
                btnReset.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                btnReset.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });

        forgetPasswordViewModel.baseResponse.observe(this, response -> {
            // The content root serves as the Snackbar's anchor view.
            Snackbar.make(findViewById(android.R.id.content), response.getMessage(), Snackbar.LENGTH_SHORT).show();
        });

        forgetPasswordViewModel.onLoginSuccess.observe(this, response -> {
            Toast.makeText(ForgetPasswordActivity.this, response.getMessage(), Toast.LENGTH_LONG).show();
            // A successful reset returns the user to the previous screen.
            onBackPressed();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens before setContentView and init, so service is ready when the view
        // model factory is built.
        getDeps().inject(this);
        setContentView(R.layout.activity_forget_password);
        init();


    }

    @OnClick(R.id.btn_reset)
    public void reset(View view) {
        // requireNonNull throws if the field has no Editable; surrounding spaces are stripped
        // before the request.
        String nik = Objects.requireNonNull(editNik.getText()).toString().trim();
        // When nothing has focus getCurrentFocus returns null; the resulting exception is
        // swallowed so the reset request is still sent.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ignored) {
        }
        forgetPasswordViewModel.requestReset(nik);
    }
}
