/*
 * Shows one internal job opening and lets the user apply for it through a bottom sheet. onCreate
 * sets the layout, then init binds the views, injects the Service and builds the view model.
 * getData then picks the source: an "internal_id" extra or a submitted id is fetched through
 * RecruitmentViewModel, whose LiveData drive loading, errors and results, while a serialized
 * recruitment extra is shown at once. showRecruitment fills every text, web view and tag chip from
 * one InternalRecruitment. After a submit, isApply makes back and up navigation hand a result to
 * the caller.
 */
package id.co.gardetix.emhrmobile.activities.recruitment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.Snackbar;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetApplyRecruitment;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.InternalRecruitment;
import id.co.gardetix.emhrmobile.models.InternalRecruitmentResponse;
import id.co.gardetix.emhrmobile.models.JobTag;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.RecruitmentViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Objects;

import javax.inject.Inject;

public class DetailInternalRecruitmentActivity extends BaseActivity implements BottomSheetApplyRecruitment.ApplyRequirementCallback {
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    /**
     * Created once in init and reused for every apply, with this activity as its callback.
     */
    private BottomSheetApplyRecruitment bottomSheetApplyRecruitment;
    @BindView(R.id.btn_apply)
    MaterialButton btnLoad;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.img_recruitment)
    ImageView imgRecruitment;
    /**
     * Set by onSubmit and read on back and up navigation, which then finish with a result instead
     * of a plain back.
     */
    private boolean isApply;
    @BindView(R.id.layout_job_category)
    LinearLayout layoutJobCategory;
    /**
     * The recruitment currently shown; apply passes it to the bottom sheet, so apply does nothing
     * while it is null.
     */
    InternalRecruitment recruitment;
    /**
     * getData assigns this again through the same ViewModelProvider lookup, which returns the
     * instance already kept for this activity.
     */
    private RecruitmentViewModel recruitmentViewModel;
    @Inject
    Service service;
    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;
    @BindView(R.id.success_layout)
    View successLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_employment_type)
    TextView txtEmploymentType;
    @BindView(R.id.txt_expired)
    TextView txtExpired;
    @BindView(R.id.txt_job_category)
    TextView txtJobCategory;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.txt_salary)
    TextView txtSalary;
    @BindView(R.id.txt_skills_required_title)
    TextView txtSkillsRequiredTitle;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.viewExpiredOn)
    LinearLayout viewExpiredOn;
    @BindView(R.id.view_salary)
    LinearLayout viewSalary;
    /**
     * Hidden on every getData call, on first load and after each submit.
     */
    @BindView(R.id.view_shimmer_download)
    View viewShimmerDownload;
    @BindView(R.id.web_view_jobdesc)
    WebView webViewJobdesc;
    @BindView(R.id.web_view_jobreq)
    WebView webViewJobreq;

    /**
     * Shows the message in a short snackbar on the content root; unlike handleErrorMessage, it
     * keeps the screen open.
     */
    @Override
    public void onError(String message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Lets the content draw under the status bar, behind the collapsing app bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_detail_internal_recruitment);
        // init must follow setContentView, because view binding searches the inflated layout.
        init();
        // null means first load, before any submit.
        getData(null);
    }

    /**
     * recruitmentId is null on first load and a recruitment id after a submit. An "internal_id"
     * extra always wins over recruitmentId and over the serialized "recruitment" extra.
     */
    private void getData(Integer recruitmentId) {
        // -1 stands for a missing extra, so any id of -1 is treated as absent.
        int internalId = getIntent().getIntExtra("internal_id", -1);
        // Read on every call, so after a submit this still starts as the intent's object until a
        // response replaces it.
        this.recruitment = (InternalRecruitment) getIntent().getSerializableExtra("recruitment");
        this.viewShimmerDownload.setVisibility(View.GONE);
        if (internalId != -1) {
            RecruitmentViewModel recruitmentViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), this.service)).get(RecruitmentViewModel.class);
            this.recruitmentViewModel = recruitmentViewModel;
            // With an id, the screen waits for the view model; loading, the result and errors all
            // arrive through observableChanges.
            recruitmentViewModel.getRecruitmentList(this.token, internalId);
        } else {
            InternalRecruitment internalRecruitment = this.recruitment;
            // With neither an id nor a recruitment object there is nothing to show, so the screen
            // closes.
            if (internalRecruitment == null) {
                Toast.makeText(this, "Internal Recruitment is not found!", Toast.LENGTH_SHORT).show();
                finish();
                return;
            } else if (recruitmentId == null) {
                // The recruitment passed in the intent is shown directly, without observing the view model
                removeLoading();
                showRecruitment(this.recruitment);
                return;
            } else {
                // After a submit the record is fetched again by id, so fresh data, such as the
                // applied flag, replaces the intent copy.
                RecruitmentViewModel viewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), this.service)).get(RecruitmentViewModel.class);
                this.recruitmentViewModel = viewModel;
                viewModel.getRecruitmentList(this.token, recruitmentId);
            }
        }
        // Reached only by the two fetch branches; the not-found and direct-display branches return
        // before this.
        observableChanges();
    }

    private void init() {
        // Views are bound and service is injected before the factory below receives service.
        ButterKnife.bind(this);
        getDeps().inject(this);
        this.recruitmentViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), this.service)).get(RecruitmentViewModel.class);
        setSupportActionBar(this.toolbar);
        // Everything after this, including creating the bottom sheet, runs only when the toolbar
        // was set as the action bar.
        if (getSupportActionBar() == null) {
            return;
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        loadImagePicasso(R.drawable.ic_banner_recruitment_green, this.imgRecruitment);
        // The back arrow is tinted white; SRC_ATOP keeps its shape and replaces its color.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_back);
        drawable.setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        this.collapsingToolbarLayout.setTitle("Detail Internal Recruitment");
        // The title shows only when the toolbar is collapsed.
        this.collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        this.collapsingToolbarLayout.setExpandedTitleColor(Color.TRANSPARENT);
        BottomSheetApplyRecruitment bottomSheetApplyRecruitment = new BottomSheetApplyRecruitment();
        this.bottomSheetApplyRecruitment = bottomSheetApplyRecruitment;
        // Back presses and taps outside do not dismiss the sheet.
        bottomSheetApplyRecruitment.setCancelable(false);
        this.bottomSheetApplyRecruitment.setCallback(this);
    }

    private boolean isDarkModeEnabled() {
        // True only when night mode is on, not when it is unset.
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    private void observableChanges() {
        // getData can run again after a submit with the same view model, so this guard keeps the
        // handlers from being registered a second time and firing twice.
        if (this.recruitmentViewModel.internalResponse.hasObservers()) {
            return;
        }
        this.recruitmentViewModel.internalResponse.observe(this, this::handleInternalResponse);
        this.recruitmentViewModel.errorMessage.observe(this, this::handleErrorMessage);
        this.recruitmentViewModel.isLoading.observe(this, this::handleLoading);
    }

    /**
     * A response without a recruitment is ignored, leaving the screen and this.recruitment
     * unchanged.
     */
    private void handleInternalResponse(InternalRecruitmentResponse internalRecruitmentResponse) {
        InternalRecruitment recruitment = internalRecruitmentResponse.getData().getRecruitment();
        if (recruitment != null) {
            this.recruitment = recruitment;
            showRecruitment(recruitment);
        }
    }

    /**
     * Any error from the view model shows a toast and closes the screen, including a failed reload
     * after a submit.
     */
    private void handleErrorMessage(BaseResponse baseResponse) {
        Toast.makeText(this, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * While loading, the app bar and content are hidden behind the shimmer placeholder; false
     * restores them through removeLoading.
     */
    private void handleLoading(Boolean isLoading) {
        if (isLoading) {
            this.appBarLayout.setVisibility(View.GONE);
            this.successLayout.setVisibility(View.GONE);
            this.shimmer.setVisibility(View.VISIBLE);
            this.shimmer.startShimmer();
            return;
        }
        removeLoading();
    }

    private void removeLoading() {
        this.appBarLayout.setVisibility(View.VISIBLE);
        this.successLayout.setVisibility(View.VISIBLE);
        this.shimmer.setVisibility(View.GONE);
        this.shimmer.stopShimmer();
    }

    @SuppressLint({"SetTextI18n"})
    private void showRecruitment(InternalRecruitment internalRecruitment) {
        // This only disables the button; a recruitment not yet applied leaves it in whatever state
        // it already had.
        if (internalRecruitment.getIsApplied()) {
            this.btnLoad.setText("Applied");
            this.btnLoad.setEnabled(false);
        }
        // The posting date includes a time and is shown as day, full month name and year; the
        // expiry date below has no time part, hence its different input pattern.
        this.txtTime.setText(Util.transformDate(internalRecruitment.getPostingDate(), "yyyy-MM-dd HH:mm:ss", "dd MMMM yyyy"));
        // An empty or null expiry hides its whole row.
        if (!TextUtils.isEmpty(internalRecruitment.getExpiredDate())) {
            this.txtExpired.setText(Util.transformDate(internalRecruitment.getExpiredDate(), "yyyy-MM-dd", "dd MMMM yyyy"));
        } else {
            this.viewExpiredOn.setVisibility(View.GONE);
        }
        this.txtTitle.setText(internalRecruitment.getJobPosition());
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getCurrencyInstance();
        decimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols());
        String minSalary = internalRecruitment.getMinSalary();
        String maxSalary = internalRecruitment.getMaxSalary();
        // Only the exact string "1" shows a range; any other value, including null, gives "Salary
        // not disclosed".
        if (Objects.equals(internalRecruitment.getShowSalaryRange(), "1")) {
            // The row is hidden only when both bounds are empty; if just one is empty, the text
            // still prints both sides of the dash.
            if (TextUtils.isEmpty(minSalary) && TextUtils.isEmpty(maxSalary)) {
                this.viewSalary.setVisibility(View.GONE);
            } else {
                this.txtSalary.setText("IDR " + Util.formatedCurrency(minSalary) + " - " + Util.formatedCurrency(maxSalary));
            }
        } else {
            this.txtSalary.setText("Salary not disclosed");
        }
        this.txtLocation.setText(internalRecruitment.getBranchId().getName());
        // Without a category, the whole category row is hidden rather than left blank.
        if (internalRecruitment.getJobCategory() != null) {
            this.txtJobCategory.setText(internalRecruitment.getJobCategory().getName());
        } else {
            this.layoutJobCategory.setVisibility(View.GONE);
        }
        this.txtEmploymentType.setText(internalRecruitment.getEmploymentType());
        if (internalRecruitment.getJobDesc() != null) {
            // Lets the web view darken the page content where the installed WebView supports it; a
            // failure is only logged, so the page still loads.
            if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
                try {
                    WebSettingsCompat.setAlgorithmicDarkeningAllowed(this.webViewJobdesc.getSettings(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (isDarkModeEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Force dark is used only in night mode on API 29 and up.
                this.webViewJobdesc.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
            }
            // The HTML is loaded as a string with no base URL, so relative links in it have
            // nothing to resolve against.
            this.webViewJobdesc.loadDataWithBaseURL(null, internalRecruitment.getJobDesc(), "text/html", "UTF-8", null);
        }
        // Same darkening setup and loading as the job description, applied to the requirement
        // HTML.
        if (internalRecruitment.getJobRequirement() != null) {
            if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
                try {
                    WebSettingsCompat.setAlgorithmicDarkeningAllowed(this.webViewJobreq.getSettings(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (isDarkModeEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.webViewJobreq.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
            }
            this.webViewJobreq.loadDataWithBaseURL(null, internalRecruitment.getJobRequirement(), "text/html", "UTF-8", null);
        }
        // Looked up by id each time data is displayed rather than bound, and used by both display
        // paths.
        ChipGroup chipGroup = findViewById(com.google.android.material.R.id.chip_group);
        // An empty tag list hides the skills heading and the chip group, and the method ends here.
        if (internalRecruitment.getListTag().size() == 0) {
            this.txtSkillsRequiredTitle.setVisibility(View.GONE);
            chipGroup.setVisibility(View.GONE);
            return;
        }
        // Old chips are cleared first, so a reload after submit does not add the tags again.
        chipGroup.removeAllViews();
        for (JobTag jobTag : internalRecruitment.getListTag()) {
            Chip chip = new Chip(this);
            chip.setText(jobTag.getTag());
            // The chips are display-only: neither clickable nor checkable.
            chip.setClickable(false);
            chip.setCheckable(false);
            chipGroup.addView(chip);
        }
    }

    /**
     * Takes a View so it can serve as a click handler; it passes the current recruitment to the
     * sheet before showing it.
     */
    public void apply(View view) {
        InternalRecruitment internalRecruitment = this.recruitment;
        if (internalRecruitment != null) {
            this.bottomSheetApplyRecruitment.setData(internalRecruitment);
            // Showing a fragment that is already added would fail, so a tap while the sheet is
            // open is ignored.
            if (!this.bottomSheetApplyRecruitment.isAdded()) {
                this.bottomSheetApplyRecruitment.show(getSupportFragmentManager(), this.bottomSheetApplyRecruitment.getTag());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // After an apply, the caller gets RESULT_OK with a "message" extra of "isApply" instead of
        // a normal back.
        if (this.isApply) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            setResult(RESULT_OK, intent);
            intent.putExtra("message", "isApply");
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Up after an apply returns RESULT_CANCELED with the same extra; otherwise it goes through
        // onBackPressed, so with isApply set, back and up differ only in the result code.
        if (menuItem.getItemId() == android.R.id.home) {
            if (this.isApply) {
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                intent.putExtra("message", "isApply");
                finish();
            } else {
                onBackPressed();
            }
        }
        // The superclass still receives the item after finish has been requested.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onSubmit(String message, Integer id) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
        // Marks the apply even when id is null, so back still reports it without a reload.
        this.isApply = true;
        if (id != null) {
            getData(id);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Both web views reload, so their HTML is drawn again under the new configuration, such as
        // a switch to night mode.
        super.onConfigurationChanged(configuration);
        this.webViewJobdesc.reload();
        this.webViewJobreq.reload();
    }
}
