/*
 * Signs a user in with an employee number and password and, on success, stores the session and
 * replaces this screen with MainActivity. onCreate sets the layout and then runs init, which
 * injects the Service, initializes Hawk, binds the views, reads the stored server URLs and creates
 * the LoginViewModel. observableChanges then subscribes to the view model's success, loading and
 * error streams. A tap on the login button reads the company code from Hawk and sends the
 * credentials with device details; the success observer writes URLs, company code and user data
 * before navigating. changeCompany clears that stored server choice and opens the company-code
 * screen.
 */
package id.co.gardetix.emhrmobile.activities.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.MyApp;
import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.activities.MainActivity;
import id.co.gardetix.emhrmobile.models.LoginData;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.FirebaseTrackingManager;
import id.co.gardetix.emhrmobile.utils.PreferenceUtil;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.LoginViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.Objects;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity {
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.edit_nik)
    TextInputEditText editNik;

    @BindView(R.id.edit_password)
    TextInputEditText editPassword;

    @BindView(R.id.progress_circular)
    ProgressBar progressBar;

    @BindView(R.id.btn_login)
    MaterialButton btn_login;

    @BindView(R.id.ivLoginLogo)
    ImageView ivLogin;

    @Inject
    Service service;

    /**
     * Server roots read from preferences in init and written back after a successful login; an
     * empty value is replaced by the fixed default at write time.
     */
    String base_url, base_url_api;
    /**
     * Device details filled in init and sent with every login request; they stay empty strings
     * until init has run.
     */
    String deviceName = "";
    String osVersion = "";
    String appVersion = "";
    /**
     * Company code captured from Hawk at each login tap, so the success observer stores the same
     * value that the request used.
     */
    String company;
    private LoginViewModel loginViewModel;

    /**
     * The order matters: injection must run before the view model factory receives service, Hawk
     * must be initialized before any Hawk call, and views must be bound before the logo is loaded
     * or observers touch them.
     */
    public void init() {
        getDeps().inject(this);
        Hawk.init(this).build();
        ButterKnife.bind(this);

        FirebaseTrackingManager.FirebaseTrackingListener firebaseTrackingListener = new FirebaseTrackingManager.FirebaseTrackingListener() {
            @Override
            public void onFailedTracking() {
                System.out.println("Tracking home failed");
            }

            @Override
            public void onSuccessTracking() {
                System.out.println("Tracking home success");
            }
        };

        FirebaseTrackingManager firebaseTrackingManager = new FirebaseTrackingManager(this, firebaseTrackingListener);
        // The tracking listener only prints the outcome, so a tracking failure never affects
        // sign-in.
        firebaseTrackingManager.trackingScreen("login_screen");

        deviceName = Util.getDeviceName();
        osVersion = Build.VERSION.RELEASE;
        appVersion = "2.15.1";

        loadImagePicasso(R.drawable.ic_logosplash, ivLogin);

        base_url = PreferenceUtil.getPref(MyApp.getAppContext()).getString("base_url", "https://hr-portal.example");
        base_url_api = PreferenceUtil.getPref(MyApp.getAppContext()).getString("base_url_api", "https://hr-portal.example/api/mobile/");

        // ViewModelProvider hands back the same LoginViewModel for this activity across
        // configuration changes, so a request in flight is not lost on rotation.
        loginViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(LoginViewModel.class);

        observableChanges();
    }

    private void observableChanges() {
        // Runs only on a successful response. Everything is stored before MainActivity starts so
        // the next screen finds it, and finish removes the login screen from the back stack.
        this.loginViewModel.mutableLiveData.observe(this, response -> {

            // commit writes synchronously, so the values are persisted before the activity switch
            // below.
            PreferenceUtil.getEditor(LoginActivity.this).putString("base_url", TextUtils.isEmpty(base_url) ? "https://hr-portal.example" : base_url).commit();
            PreferenceUtil.getEditor(LoginActivity.this).putString("base_url_api", TextUtils.isEmpty(base_url_api) ? "https://hr-portal.example/api/mobile/" : base_url_api).commit();
            Hawk.put("company_code", company);
            LoginData data = response.getData();
            Util.saveUserToLocal(getApplicationContext(), data);
            firebase();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        });

        // The button is hidden while a request runs, so it cannot be tapped again until isLoading
        // turns false.
        this.loginViewModel.isLoading.observe(this, b -> {
            if(b){
                btn_login.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }else{
                btn_login.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });

        this.loginViewModel.errorMessage.observe(this, response -> {
            Util.showSnackbar(LoginActivity.this, response.getMessage());
        });
    }

    /**
     * Empties both server URLs and the company code, sets the Hawk flag "first" to true, then
     * opens CompanyCodeActivity and closes this screen.
     */
    public void changeCompany(View view) {
        PreferenceUtil.getEditor(LoginActivity.this).putString("base_url", null).commit();
        PreferenceUtil.getEditor(LoginActivity.this).putString("base_url_api", null).commit();
        Hawk.put("company_code", null);
        Hawk.put("first", true);
        startActivity(new Intent(getApplicationContext(), CompanyCodeActivity.class));
        finish();
    }

    private void firebase() {
        com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic(id.co.gardetix.emhrmobile.utils.Config.getCompanyCode() + "-" + id.co.gardetix.emhrmobile.utils.Config.getCompanyId())
                .addOnCompleteListener(task -> android.util.Log.d("FIREBASE", task.isSuccessful() ? "SUCCESSFULLY SUBSCRIBED TO COMPANY" : "FAILED SUBSCRIBED TO COMPANY"));
    }

    @OnClick(R.id.txt_forgot_password)
    public void forgetPassword(){
        startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
    }

    @OnClick(R.id.btn_login)
    public void login(View view) {
        // Read at tap time rather than in init, so the value is whatever Hawk holds now and may be
        // null if nothing was stored.
        company = Hawk.get("company_code");
        // The employee number is trimmed but the password is not, so spaces inside or around a
        // password are sent as typed; requireNonNull throws if a field returns null text.
        String nik = Objects.requireNonNull(editNik.getText()).toString().trim();
        String pass = Objects.requireNonNull(editPassword.getText()).toString();

        try{
            // getCurrentFocus returns null when no view has focus, and the resulting exception is
            // caught below.
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }catch (Exception e){
            // no focused view: the keyboard is left as it is
        }

        // The platform is always sent as "android", together with the values gathered in init.
        this.loginViewModel.doLogin(company, nik, pass, "android", osVersion, deviceName, appVersion);
    }

    /**
     * setContentView must come before init, because view binding looks up ids in this layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        init();
    }
}
