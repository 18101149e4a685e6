/*
 * Three-page onboarding shown on first launch. Leaving it, by tapping the skip label or through
 * the fragment's right-out callback, writes the Hawk flag firstWt as false, opens
 * CompanyCodeActivity and finishes this screen. The label reads "NEXT" on the last page and "SKIP"
 * on the others.
 */
package id.co.gardetix.emhrmobile.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.hawk.Hawk;
import com.ramotion.paperonboarding.PaperOnboardingFragment;
import com.ramotion.paperonboarding.PaperOnboardingPage;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.login.CompanyCodeActivity;

import java.util.ArrayList;

public class WalktroughtActivity extends AppCompatActivity{

    /**
     * Assigned in onCreate before initOnboarding, which uses it to add the fragment.
     */
    private FragmentManager fragmentManager;

    @BindView(R.id.tvSkip)
    TextView mTvSkip;

    /**
     * List order fixes the page indices; index 2 is the third and last page, which the change
     * listener checks.
     */
    private ArrayList<PaperOnboardingPage> getDataForOnboarding() {
        PaperOnboardingPage scr1 = new PaperOnboardingPage("Welcome",
                "Welcome to Em-HR Mobile HRIS App.",
                ContextCompat.getColor(this, R.color.colorWhite), R.drawable.ic_slider_1, R.drawable.active_dot);
        PaperOnboardingPage scr2 = new PaperOnboardingPage("Manage Your Employee",
                "Simple and Easy",
                ContextCompat.getColor(this, R.color.colorWhite), R.drawable.ic_slider_2, R.drawable.active_dot);
        PaperOnboardingPage scr3 = new PaperOnboardingPage("Get The Best Features",
                "Core HR, Attendance, Visit, Timesheet, Payroll, Shifting, Overtime, Leave, Facility Management, Business Trip, Medical Reimbursement, Payment Request, Career, Performance Management",
                ContextCompat.getColor(this, R.color.colorWhite), R.drawable.ic_slide_allmodule, R.drawable.active_dot);

        ArrayList<PaperOnboardingPage> elements = new ArrayList<PaperOnboardingPage>();

        elements.add(scr1);
        elements.add(scr2);
        elements.add(scr3);

        return elements;
    }

    @SuppressLint("SetTextI18n")
    private void initOnboarding(){
        PaperOnboardingFragment onBoardingFragment = PaperOnboardingFragment.newInstance(getDataForOnboarding());
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, onBoardingFragment);
        fragmentTransaction.commit();

        onBoardingFragment.setOnChangeListener((oldElementIndex, newElementIndex) -> {
            // Only index 2 shows NEXT, so adding or removing pages means changing this index too.
            if (newElementIndex == 2){
               mTvSkip.setText("NEXT");
            }else {
                mTvSkip.setText("SKIP");
            }
        });

        // Same effect as tapping the skip label. The flag write comes before startActivity, so
        // SplashActivity sends the next launch to company-code entry.
        onBoardingFragment.setOnRightOutListener(() -> {
            Hawk.put("firstWt", false);
            startActivity(new Intent(this, CompanyCodeActivity.class));
            finish();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walktrought);
        // Initialised before either listener can call Hawk.put.
        Hawk.init(this).build();
        // Binding must come before the skip listener and the change listener, which both use
        // mTvSkip.
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Must be set before initOnboarding, which starts a transaction on it.
        fragmentManager = getSupportFragmentManager();
        initOnboarding();

        mTvSkip.setOnClickListener(view -> {
            Hawk.put("firstWt", false);
            startActivity(new Intent(this, CompanyCodeActivity.class));
            finish();
        });
    }
}
