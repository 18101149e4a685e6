/*
 * Screen where the user types a company code that decides which server addresses the app stores.
 * Submitting looks the code up in a JSON list saved in preferences under "base_urls"; a matching
 * entry's base_url and base_url_api are written to preferences, otherwise fixed defaults are
 * written, and in both cases CompanyCodeViewModel checks the code. The view model's LiveData then
 * drive the screen: a valid code is saved in Hawk and opens LoginActivity, an error message lands
 * on the input field, and the loading flag swaps the button for a spinner. A separate handler
 * opens a sign-up page in a browser.
 */
package id.co.gardetix.emhrmobile.activities.login;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.models.BaseUrl;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.FirebaseTrackingManager;
import id.co.gardetix.emhrmobile.utils.PreferenceUtil;
import id.co.gardetix.emhrmobile.view_model.CompanyCodeViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

public class CompanyCodeActivity extends BaseActivity {
    @Inject
    Service service;
    @BindView(R.id.btn_submit_code)
    Button btnSubmit;
    @BindView(R.id.edit_company)
    TextInputEditText editText;
    @BindView(R.id.progress_circular)
    ProgressBar progressBar;

    private CompanyCodeViewModel codeViewModel;

    /**
     * Both are reassigned on each submit; checkCode and the onCodeValid observer read code, so it
     * must be set before either runs.
     */
    String code, json;
    /**
     * Survives between submits, but the lookup reads it only when the freshly read JSON is
     * non-empty.
     */
    List<BaseUrl> baseUrlList;

    /**
     * Default path: commit() writes synchronously, so both default addresses are stored before the
     * view model's check is started.
     */
    private void checkCode() {
        PreferenceUtil.getEditor(this).putString("base_url", "https://app.example").commit();
        PreferenceUtil.getEditor(this).putString("base_url_api", "https://app.example/api/mobile/").commit();
        codeViewModel.checkCode(code);
    }

    private void init() {
        // Hawk must be initialised before the onCodeValid observer calls Hawk.put.
        Hawk.init(getApplicationContext()).build();
        // Runs after setContentView in onCreate because the required views are looked up in the
        // inflated layout; binding earlier would throw.
        ButterKnife.bind(this);
        // Must come before the ViewModelFactory below, which is handed the service field.
        getDeps().inject(this);
        TextView textView = findViewById(R.id.register);
        SpannableString spanString = new SpannableString("Register now");
        // The span covers the whole text, from index 0 to the string's length.
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        textView.setText(spanString);


        new FirebaseTrackingManager(this, new FirebaseTrackingManager.FirebaseTrackingListener() {
            @Override
            public void onFailedTracking() {
                System.out.println("Tracking home failed");

            }

            @Override
            public void onSuccessTracking() {
                System.out.println("Tracking home success");

            }
        }).trackingScreen("companycode_screen");

        // ViewModelProvider returns the same CompanyCodeViewModel for this activity across
        // configuration changes, so the factory and service are used only when it is first
        // created.
        codeViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(CompanyCodeViewModel.class);
        observableChanges();
    }

    private void observableChanges() {
        codeViewModel.onCodeValid.observe(this, response -> {
            response.getData();
            // Stores the code that was just validated and sets the first flag to false; finish()
            // then removes this screen so back does not return to it.
            Hawk.put("company_code", code);
            Hawk.put("first", false);
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            finish();
        });

        codeViewModel.baseResponse.observe(this, response -> {
            // A rejected code shows the server's message as the field's error and moves focus
            // there.
            editText.requestFocus();

            editText.setError(response.getMessage());
        });

        codeViewModel.isLoading.observe(this, aBoolean -> {
            // While a check is running the submit button is hidden, so it cannot be pressed again
            // until the flag turns false.
            if (aBoolean) {
                progressBar.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.VISIBLE);
            }
        });
    }

    private void redirect_register() {
        new FirebaseTrackingManager(this, new FirebaseTrackingManager.FirebaseTrackingListener() {
            @Override
            public void onFailedTracking() {
                System.out.println("Tracking home failed");

            }

            @Override
            public void onSuccessTracking() {
                System.out.println("Tracking home success");

            }
        }).trackingAction("register_screen", "register_event");

        // First tries an explicit browser component started as a launcher activity with the URL as
        // data; if that component is not installed, startActivity throws
        // ActivityNotFoundException.
        try {
            String url = "https://crm.app.example/web/signup";
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(ComponentName.unflattenFromString("com.android.chrome/com.android.chrome.Main"));
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            String url = "https://crm.app.example/web/signup";
            // Fallback lets the system choose any app that handles ACTION_VIEW for the URL.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_code);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The View parameter is not used; the call only forwards to redirect_register.
     */
    public void register_company(View view) {
        redirect_register();
    }

    @OnClick(R.id.btn_submit_code)
    public void submit_code(View view) {
        // Normalised before matching, e.g. " Abc " becomes "abc".
        code = editText.getText().toString().trim().toLowerCase();
        // Null when nothing was saved under "base_urls".
        json = PreferenceUtil.getPref(this).getString("base_urls", null);
        Gson gson = new GsonBuilder().create();
        if (!TextUtils.isEmpty(json)) {
            // The TypeToken keeps the List<BaseUrl> element type so Gson builds BaseUrl objects
            // rather than generic maps.
            baseUrlList = gson.fromJson(json, new TypeToken<List<BaseUrl>>() {
            }.getType());
        }


        // Empty JSON, a null parse result or an empty list all send the code to the default
        // server.
        if (TextUtils.isEmpty(json) || baseUrlList == null || baseUrlList.size() == 0) {
            checkCode();
        } else {
            // The first entry whose trimmed, lower-cased company equals the code wins. Example:
            // entries [x, abc, y] with code "abc" match at i = 1 and the break skips y; with code
            // "zzz" nothing matches and the check at i = 2, the last index, takes the default
            // path.
            For:
            for (int i = 0; i < baseUrlList.size(); i++) {
                String companyName = baseUrlList.get(i).getCompany().trim().toLowerCase();
                String baseUrl = baseUrlList.get(i).getBase_url();
                String baseUrlApi = baseUrlList.get(i).getBase_url_api();
                // An empty company name never matches, even when the typed code is empty.
                if (!TextUtils.isEmpty(companyName) && companyName.equalsIgnoreCase(code)) {
                    PreferenceUtil.getEditor(this).putString("base_url", baseUrl).commit();
                    PreferenceUtil.getEditor(this).putString("base_url_api", baseUrlApi).commit();
                    codeViewModel.checkCode(code);
                    break For;
                } else if (i == (baseUrlList.size() - 1)) {
                    // no stored company matched: fall back to the default server
                    checkCode();
                }
            }
        }


    }
}
