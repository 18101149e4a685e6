/*
 * Launch screen that shows the logo, copies the base-URL list from Firebase Remote Config into
 * shared preferences, and after one second routes to the next screen. Routing reads two Hawk flags
 * and a stored token. Both flags true opens the walkthrough, only first true opens company-code
 * entry, a non-empty token opens MainActivity, and anything else opens login. When launch extras
 * carry a notification "type" and a JSON "data" payload, they become extras on the MainActivity
 * intent. onCreate sets up the window before the layout, then starts the remote-config fetch and
 * init, which run independently of each other.
 */
package id.co.gardetix.emhrmobile.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.login.CompanyCodeActivity;
import id.co.gardetix.emhrmobile.activities.login.LoginActivity;
import id.co.gardetix.emhrmobile.models.BaseUrl;
import id.co.gardetix.emhrmobile.models.Payload;
import id.co.gardetix.emhrmobile.utils.FirebaseTrackingManager;
import id.co.gardetix.emhrmobile.utils.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.List;

public class SplashActivity extends AppCompatActivity {


    /**
     * Filled by ButterKnife.bind in init and null until then, so loadImagePicasso must not run
     * before binding.
     */
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.iv_logo_splash) ImageView mIvLogoSplash;
    /**
     * Kept as a field so the completion callback in initRemoteConfig reads values from the same
     * instance that fetched them.
     */
    FirebaseRemoteConfig remoteConfig;

    /**
     * Fetches and activates remote values, then stores the "base_urls" JSON string only when it
     * parses to a non-empty list. Every other outcome writes null, which SharedPreferences treats
     * as removing the key. Example: "[]" parses to an empty list and clears the key, while a
     * one-element array is stored as it came.
     */
    private void initRemoteConfig() {
        remoteConfig  = FirebaseRemoteConfig.getInstance();
        // A zero minimum interval makes each launch ask the server instead of reusing cached
        // values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);

        // The listener runs when the fetch finishes, and init's one-second navigation does not
        // wait for it.
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        // Every branch below assigns editor, so the commit at the end always has
                        // one.
                        SharedPreferences.Editor editor;
                        if (task.isSuccessful()) {
                            String baseUrlString = remoteConfig.getString("base_urls");
                            Gson gson =  new GsonBuilder().create();
                            List<BaseUrl> mUrl;
                            if (!TextUtils.isEmpty(baseUrlString)) {
                                // TypeToken keeps the generic List<BaseUrl> element type, which a
                                // plain class literal would lose, so Gson builds BaseUrl objects.
                                Type type = new TypeToken<List<BaseUrl>>(){}.getType();
                                mUrl = gson.fromJson(baseUrlString, type);
                                if (mUrl != null && mUrl.size() != 0){
                                    // The raw string is saved, not the parsed list; parsing here
                                    // only checks that it is a non-empty list.
                                    editor = PreferenceUtil.getEditor(SplashActivity.this).putString("base_urls", baseUrlString);
                                }else {
                                    editor = PreferenceUtil.getEditor(SplashActivity.this).putString("base_urls", null);
                                }
                            }else {
                                editor = PreferenceUtil.getEditor(SplashActivity.this).putString("base_urls", null);
                            }
                        } else {
                            // A failed fetch also clears any previously stored list.
                            editor = PreferenceUtil.getEditor(SplashActivity.this).putString("base_urls", null);
                        }
                        // commit writes synchronously, so the preference is on disk before the
                        // callback returns.
                        editor.commit();
                    }
                });
    }

    /**
     * Must run after setContentView, because ButterKnife.bind looks up the logo view in the
     * inflated layout. Hawk must also be initialised before the Hawk.get reads below.
     */
    public void init () {

        Hawk.init(this).build();
        ButterKnife.bind(this);
        String activity_name = "splash_screen";
        FirebaseTrackingManager firebaseTrackingManager = new FirebaseTrackingManager(this, new FirebaseTrackingManager.FirebaseTrackingListener() {
            @Override
            public void onFailedTracking() {
                System.out.println("Tracking home failed");
            }

            @Override
            public void onSuccessTracking() {
                System.out.println("Tracking home success");
            }
        });
        // Reports this screen under the name "splash_screen"; the listener only prints the outcome
        // to standard output.
        firebaseTrackingManager.trackingScreen(activity_name);

        loadImagePicasso(R.drawable.ic_logosplash, mIvLogoSplash);

        // Missing keys default to true, so a fresh install reads both flags as true and lands on
        // the walkthrough. WalktroughtActivity sets firstWt to false, so the next launch goes to
        // company-code entry.
        boolean first = Hawk.get("first", true);
        boolean firstWt = Hawk.get("firstWt", true);
        // Read once here; the delayed task uses these captured values, not any written during the
        // delay.
        String token = Hawk.get("token");

        // A Handler created on the main thread posts back to it, so startActivity runs on the UI
        // thread after 1000 ms.
        new Handler().postDelayed(() -> {

            Intent intent = null;

            // Order matters: the token is consulted only once first is false, so a stored token
            // does not skip the walkthrough or company-code steps while first is still true.
            if (first && firstWt) {
                intent = new Intent(getApplicationContext(), WalktroughtActivity.class);
            } else if (first && !firstWt) {
                intent = new Intent(getApplicationContext(), CompanyCodeActivity.class);
            } else if (token != null && !"".equals(token)){
                intent = new Intent(getApplicationContext(), MainActivity.class);
                // Extras carry the notification: "data" holds a JSON object parsed into Payload,
                // and its id becomes the value of the id extras below.
                if (getIntent().getExtras() != null){
                    Bundle bundle = getIntent().getExtras();
                    String type = (String) bundle.get("type");
                    String dataPayload = (String) bundle.get("data");
                    Payload payload = new Gson().fromJson(dataPayload, Payload.class);

                    // A null type leaves the intent without extras, but MainActivity still opens;
                    // a type matching no case also adds nothing.
                    if (type != null){
                        // cases without a break fall through to the next one
                        switch (type) {
                            // Example: "overtime" puts overtime_id, then falls into medical_id,
                            // timesheet_id, exit_interview_id, exit_clearance_id and visit_id. It
                            // goes on through the notification flag and type, business_tripid and
                            // cash_advance_id, then every later id down to birthday_id, all
                            // holding the same payload id. "leave_approval" starts higher and
                            // writes leave_id twice with the same value.
                            case "leave_approval":
                                intent.putExtra("leave_id", payload.getId());
                            case "leave":
                                intent.putExtra("leave_id", payload.getId());
                            case "overtime_approval":
                                intent.putExtra("overtime_id", payload.getId());
                            case "overtime":
                                intent.putExtra("overtime_id", payload.getId());
                            case "transfer_medical_approve":
                            case "medical_reimbursement":
                            case "medical":
                            case "medical_approval":
                                intent.putExtra("medical_id", payload.getId());
                            case "timesheet_approval":
                                intent.putExtra("timesheet_id", payload.getId());
                            case "timesheet":
                                intent.putExtra("timesheet_id", payload.getId());
                            case "exit_interview_approval":
                                intent.putExtra("exit_interview_id", payload.getId());
                            case "exit_interview":
                                intent.putExtra("exit_interview_id", payload.getId());
                            case "exit_clearance_approval":
                                intent.putExtra("exit_clearance_id", payload.getId());
                            case "exit_clearance":
                                intent.putExtra("exit_clearance_id", payload.getId());
                            case "visit":
                                intent.putExtra("visit_id", payload.getId());
                            case "training_approval":
                            case "training_reject":
                            case "transfer_claim_business_trip_less":
                            case "transfer_claim_business_trip_more":
                            case "transfer_business_trip":
                            case "business_trip":
                            case "business_trip_approval":
                            case "transfer_back_claim_business_trip_more":
                            case "training":
                            case "transfer_claim_business_trip":
                            case "transfer_business_trip_approve":
                                // The business-trip group, and every type that falls into it from
                                // above, sets notification, notification_type and business_tripid.
                                intent.putExtra("notification", true);
                                intent.putExtra("notification_type", type);
                                intent.putExtra("business_tripid", payload.getId());
                            case "transfer_cash_advance":
                            case "transfer_back_claim_cash_advance_more":
                            case "cash_advance":
                            case "claim_cash_advance":
                            case "transfer_cash_advance_approve":
                            case "transfer_claim_cash_advance_less":
                            case "transfer_claim_cash_advance_more":
                            case "transfer_claim_cash_advance":
                            case "claim_cash_advance_approval":
                            case "cash_advance_approval":
                                intent.putExtra("notification", true);
                                intent.putExtra("notification_type", type);
                                intent.putExtra("cash_advance_id", payload.getId());
                            case "polling_survey":
                                intent.putExtra("pollingSurveyId", payload.getId());
                            case "training_publish":
                                intent.putExtra("trainingId", payload.getId());
                            case "training_module":
                                intent.putExtra("module_id", payload.getId());
                            case "training_quiz":
                                intent.putExtra("assessment_id", payload.getId());
                            case "approval_correction_attendance":
                            case "correction_attendance":
                                intent.putExtra("notification", true);
                                intent.putExtra("notification_type", type);
                                intent.putExtra("correction_attendance_id", payload.getId());
                            case "fleet_management":
                            case "fleet_request_requestor":
                            case "fleet_request_driver":
                                intent.putExtra("notification", true);
                                intent.putExtra("notification_type", type);
                                intent.putExtra("fleet_management_id", payload.getId());
                            case "recruitment_approval":
                            case "recruitment":
                                intent.putExtra("notification", true);
                                intent.putExtra("notification_type", type);
                                intent.putExtra("recruitment_id", payload.getId());
                            case "loan_approval":
                            case "loan":
                            case "loan_payment":
                                intent.putExtra("notification", true);
                                intent.putExtra("notification_type", type);
                                intent.putExtra("loan_id", payload.getId());
                            case "self_birthday":
                            case "single_birthday":
                            case "multi_birthday":
                                intent.putExtra("notification", true);
                                intent.putExtra("notification_type", type);
                                intent.putExtra("birthday_id", payload.getId());
                                // First break: every type from "leave_approval" down to here stops
                                // at this point with all the keys gathered on the way.
                                break;
                            // From here on each group ends in its own break, so a type sets only
                            // its own flag, type and id.
                            case "payment_request":
                            case "transfer_payment_request_approve":
                            case "approval_payment_request":
                                intent.putExtra("notification", true);
                                intent.putExtra("notification_type", type);
                                intent.putExtra("payment_request_id", payload.getId());
                                break;
                            case "payslip":
                                intent.putExtra("notification", true);
                                intent.putExtra("notification_type", type);
                                intent.putExtra("request_payslip_id", payload.getId());
                                break;
                            case "product":
                                intent.putExtra("notification", true);
                                intent.putExtra("notification_type", type);
                                intent.putExtra("product_id", payload.getId());
                                break;
                            case "memo":
                                intent.putExtra("notification", true);
                                intent.putExtra("notification_type", type);
                                intent.putExtra("memo_id", payload.getId());
                                break;
                            case "news":
                                intent.putExtra("notification", true);
                                intent.putExtra("notification_type", type);
                                intent.putExtra("news_id", payload.getId());
                                break;
                            case "asset":
                                intent.putExtra("notification", true);
                                intent.putExtra("notification_type", type);
                                intent.putExtra("asset_id", payload.getId());
                                break;
                            case "internal":
                                intent.putExtra("notification", true);
                                intent.putExtra("notification_type", type);
                                intent.putExtra("internal_id", payload.getId());
                                break;
                            // "attendance" sets only the flag and type, so the payload is not read
                            // for it.
                            case "attendance":
                                intent.putExtra("notification", true);
                                intent.putExtra("notification_type", type);
                                break;

                        }
                    }
                }
            } else {
                // fromSplash is set to true for LoginActivity to read.
                intent = new Intent(getApplicationContext(), LoginActivity.class);
                intent.putExtra("fromSplash", true);
            }

            startActivity(intent);
            // finish removes the splash from the back stack, so pressing Back on the next screen
            // does not return here.
            finish();
        }, 1000);

    }

    /**
     * The same drawable serves as placeholder and error image, so the logo shows even if loading
     * fails. fit() scales to the view's measured size, which defers the load until the view is
     * laid out.
     */
    public void loadImagePicasso(final int id, ImageView img) {
        Picasso.get().load(id).placeholder(id)
                .error(id).fit().into(img);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, or Android throws.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);

        // initRemoteConfig only starts the asynchronous fetch and returns at once, so init's timer
        // starts right away.
        initRemoteConfig();
        init();
    }
}
