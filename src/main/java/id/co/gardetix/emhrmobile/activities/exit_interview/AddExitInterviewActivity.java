/*
 * Drives a two-tab form for creating an exit interview together with an exit clearance. On start
 * it asks the view model for creation parameters. If assets are pending, the screen closes with
 * RESULT_CANCELED. Otherwise the exit reasons and grace period go to the interview tab and the
 * full params go to the clearance tab. Each tab reports its validity through onFormStatusChanged,
 * which sets the statusInterview and statusClearance flags that updateSubmitStatus reads together
 * with the active page index. The submit button first moves to the second tab, then after a
 * confirmation dialog posts the shared ExitInterview object with the asset list.
 */
package id.co.gardetix.emhrmobile.activities.exit_interview;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.adapters.ViewPagerAdapter;
import id.co.gardetix.emhrmobile.fragments.ExitClearanceFormFragment;
import id.co.gardetix.emhrmobile.fragments.ExitInterviewFormFragment;
import id.co.gardetix.emhrmobile.interfaces.ExitInterviewFormCallback;
import id.co.gardetix.emhrmobile.models.ExitInterview;
import id.co.gardetix.emhrmobile.models.ExitInterviewParamsData;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.ExitInterviewClearanceViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class AddExitInterviewActivity extends BaseActivity implements ExitInterviewFormCallback {


    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.floating_nav)
    View floatingNav;
    @BindView(R.id.btn_submit)
    MaterialButton btnSubmit;
    @Inject
    public Service service;
    @BindView(R.id.progress_circular)
    ProgressBar progressBar;
    ViewPagerAdapter viewPagerAdapter;
    /**
     * Current pager page, kept in step by the page-change callback; updateSubmitStatus and submit
     * branch on it (0 interview, 1 clearance).
     */
    private int activeFragmentIndex = 0;
    ExitClearanceFormFragment exitClearanceFormFragment;
    ExitInterviewFormFragment exitInterviewFormFragment;
    /**
     * A single instance handed to the interview fragment by reference; submit posts this same
     * object, so the fragment's edits are what gets sent.
     */
    ExitInterview exitInterview;
    /**
     * Stays null until the params response arrives; submit reads its asset list.
     */
    ExitInterviewParamsData paramsData;
    /**
     * Per-tab validity flags; statusClearance is also set true directly when the params list no
     * assets.
     */
    boolean statusInterview = false;
    boolean statusClearance = false;

    /**
     * A new dialog is created on each true loading event, and only the most recent one is
     * dismissed.
     */
    ProgressDialog progressdialog;
    private ExitInterviewClearanceViewModel exitInterviewViewModel;

    @SuppressLint("SetTextI18n")
    private void init() {
        // Binding and injection must come first: the view model factory needs the injected
        // service, and the title and pager need bound views.
        ButterKnife.bind(this);
        getDeps().inject(this);

        Integer userId = Hawk.get("user_id");
        txtToolbarTitle.setText("Add " + MenuConfig.MENU_EXIT_INTERVIEW_NAME);

        requestConfirmOnBack = true;

        exitInterviewViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service))
                .get(ExitInterviewClearanceViewModel.class);
        // Observers are registered before the fetch so the loading and params changes it triggers
        // reach them rather than only the latest value.
        observableChanges();
        exitInterviewViewModel.getExitInterviewParams(token, "create", userId);

        exitInterview = new ExitInterview();
        exitInterviewFormFragment = new ExitInterviewFormFragment(exitInterview, "create");
        exitInterviewFormFragment.setCallback(this);
        exitClearanceFormFragment = new ExitClearanceFormFragment("create");
        exitClearanceFormFragment.setCallback(this);

        // The fragment order fixes the indices used everywhere: 0 is the interview and 1 the
        // clearance, matching fragmentIndex in onFormStatusChanged and the tab used for icon and
        // badge.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragments.add(exitInterviewFormFragment);
        fragments.add(exitClearanceFormFragment);

        titles.add("Exit Interview");
        titles.add("Exit Clearance");

        viewPagerAdapter = new ViewPagerAdapter(this, fragments);
        viewPager.setAdapter(viewPagerAdapter);

        // Tab labels are taken from titles by position, so titles must stay in the same order as
        // fragments.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            tab.setText(titles.get(position));
        });
        mediator.attach();
        // Keeps activeFragmentIndex and the button in step with swipes, and also with submit's
        // setCurrentItem.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                activeFragmentIndex = position;
                updateSubmitStatus();
            }
        });


        // Initial state is page 0 with statusInterview false, so the button reads NEXT and is
        // disabled.
        updateSubmitStatus();
    }

    private void observableChanges() {
        // True shows a modal loading dialog; false dismisses the last one if it exists.
        exitInterviewViewModel.isLoading.observe(this, isLoading -> {
            if (isLoading) {
                progressdialog = new ProgressDialog(this);
                progressdialog.setMessage("Loading");
                progressdialog.show();
            } else if (progressdialog != null) {
                progressdialog.dismiss();
            }
        });

        // Any pending asset count above zero closes the screen with an explanatory message extra;
        // a count of zero fills both tabs.
        exitInterviewViewModel.exitInterviewParams.observe(this, response -> {
            paramsData = response.getData();
            if (paramsData != null && paramsData.getAssetPending() > 0) {
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                intent.putExtra("message", "You have unprocessed assets. Please reject or accept assets first before apply exit interview and clearance");
                finish();
            } else if (paramsData != null && paramsData.getAssetPending() == 0) {
                // A null grace period is passed on as 0.
                exitInterviewFormFragment.setExitReasons(paramsData.getExitReasons(), paramsData.getGracePeriod() != null ? paramsData.getGracePeriod() : 0);
                exitClearanceFormFragment.setParams(paramsData);
                // With no assets the clearance tab has nothing to fill, so it is marked complete
                // at once; e.g. an empty list sets statusClearance true, and tab 1's button then
                // depends only on statusInterview.
                if (paramsData.getAssets() == null || paramsData.getAssets().size() == 0) {
                    Objects.requireNonNull(tabLayout.getTabAt(1)).setIcon(R.drawable.ic_check);
                    statusClearance = true;
                    updateSubmitStatus();
                } else {
                    // Otherwise the clearance tab shows the asset count as a badge, e.g. 3 assets
                    // show 3, until onFormStatusChanged reports that tab valid and removes it.
                    BadgeDrawable badgeDrawable = Objects.requireNonNull(tabLayout.getTabAt(1)).getOrCreateBadge();
                    badgeDrawable.setNumber(paramsData.getAssets().size());
                    badgeDrawable.setBadgeGravity(BadgeDrawable.TOP_END);

                }
            }

        });

        // A failed params load closes the screen with RESULT_CANCELED and the error text in the
        // "message" extra.
        exitInterviewViewModel.errorMessage.observe(this, response -> {
            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            intent.putExtra("message", response.getMessage());
            finish();
        });

        // While adding, the submit button is hidden behind a spinner, so it cannot be pressed
        // again mid-request.
        exitInterviewViewModel.isLoadingAdd.observe(this, isLoading -> {
            if (isLoading) {
                btnSubmit.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                btnSubmit.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });

        // Success returns RESULT_OK with the response message for the caller.
        exitInterviewViewModel.exitInterviewAdd.observe(this, response -> {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            intent.putExtra("message", response.getMessage());
            finish();
        });

        // Add errors only show a toast and keep the screen open, so the user can retry.
        exitInterviewViewModel.errorMessageAdd.observe(this, response -> {
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * On tab 0 the button reads NEXT and needs only a valid interview; on tab 1 it submits and
     * needs both flags. Any other index leaves the button unchanged.
     */
    private void updateSubmitStatus() {
        switch (activeFragmentIndex) {
            case 0:
                btnSubmit.setText("NEXT");
                btnSubmit.setEnabled(statusInterview);
                break;
            case 1:
                btnSubmit.setText("SUBMIT EXIT INTERVIEW & CLEARANCE");
                btnSubmit.setEnabled(statusInterview && statusClearance);
                break;
        }
    }


    /**
     * Toolbar back handler; it goes through onBackPressed rather than finish, so back handling in
     * the class hierarchy still applies.
     */
    @Override
    public void back(View view) {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init binds views; the keyboard listener registered next
        // drives onVisibilityChanged.
        setContentView(R.layout.activity_add_exit_interview);
        super.setKeyboardVisibilityListener(this);
        init();
    }

    /**
     * Both fragments call this with their own index. A valid tab gets a check icon, and the
     * clearance tab also loses its asset badge; an invalid tab loses its icon. An index with no
     * matching tab makes requireNonNull throw.
     */
    @Override
    public void onFormStatusChanged(boolean status, int fragmentIndex) {
        if (fragmentIndex == 0) {
            statusInterview = status;
        } else if (fragmentIndex == 1) {
            statusClearance = status;
        }

        updateSubmitStatus();

        if (status) {
            Objects.requireNonNull(tabLayout.getTabAt(fragmentIndex)).setIcon(R.drawable.ic_check);
            if (fragmentIndex == 1)
                Objects.requireNonNull(tabLayout.getTabAt(fragmentIndex)).removeBadge();
        } else {
            Objects.requireNonNull(tabLayout.getTabAt(fragmentIndex)).setIcon(null);
        }
    }

    /**
     * While the keyboard is shown, the floating nav is hidden and the pager padding removed. When
     * it hides, the nav returns and 84 dp of bottom padding keeps form content clear of it.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            floatingNav.setVisibility(View.GONE);
            viewPager.setPadding(0, 0, 0, 0);
        } else {
            floatingNav.setVisibility(View.VISIBLE);
            viewPager.setPadding(0, 0, 0, Util.dpToPx(84));
        }
    }

    /**
     * On tab 0 this only pages forward, which fires onPageSelected and relabels the button. On tab
     * 1 it asks for confirmation, and only YES posts the interview with the params' asset list; NO
     * does nothing.
     */
    @OnClick(R.id.btn_submit)
    public void submit() {
        if (activeFragmentIndex == 0 && viewPager != null) {
            viewPager.setCurrentItem(1);
        } else if (activeFragmentIndex == 1) {
            new DialogAlertImpl(this, new DialogAlertImpl.ActionDialogListener() {
                @Override
                public void onClickPositive() {
                    exitInterviewViewModel.addExitInterview(token, exitInterview, paramsData.getAssets());
                }

                @Override
                public void onClickNegative() {

                }
            }).showMaterialDialog("Are you sure to submit this exit interview?", "YES", "NO");
        }
    }
}
