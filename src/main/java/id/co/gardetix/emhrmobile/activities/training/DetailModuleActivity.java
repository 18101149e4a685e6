/*
 * Shows one training module and lets the user rate and review it once. onCreate sets the window
 * and layout, init binds views and wires the collapsing toolbar, and getData picks the data
 * source. With a "module_id" extra the module is fetched through TrainingViewModel, and LiveData
 * observers drive the screen. Without one, a serialized "module" extra is shown directly.
 * showModule fills every view and either locks an existing rating or enables input. The rating,
 * review and module fields feed checkForm, which gates the submit button; a successful submit
 * returns RESULT_OK to the caller.
 */
package id.co.gardetix.emhrmobile.activities.training;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity;
import id.co.gardetix.emhrmobile.activities.WebViewActivity;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.training.ModuleTraining;
import id.co.gardetix.emhrmobile.models.training.ModuleTrainingResponse;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.TrainingViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import javax.inject.Inject;

public class DetailModuleActivity extends BaseActivity {

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_source)
    TextView txtSource;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.clickHereTextView)
    TextView txtClickHere;

    @BindView(R.id.img_module)
    ImageView imgModule;

    @BindView(R.id.btn_load)
    MaterialButton btnLoad;
    @BindView(R.id.btn_view_other_file)
    MaterialButton btnOtherFile;

    @BindView(R.id.success_layout)
    View successLayout;

    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.layout_url)
    View layoutUrl;

    @BindView(R.id.btnSubmit)
    MaterialButton btnSubmit;

    @BindView(R.id.simpleRatingBar)
    RatingBar ratingBar;

    @BindView(R.id.edit_review)
    TextInputEditText editReview;

    @BindView(R.id.progress_circular)
    ProgressBar progressBar;

    @Inject
    Service service;

    /**
     * Created in getData on both the "module_id" and the "module" paths, so submit and the
     * observers can use it.
     */
    private TrainingViewModel trainingViewModel;

    /**
     * Set from the "module" extra in getData; checkForm and submit read this field, not the module
     * passed to showModule.
     */
    ModuleTraining module;
    /**
     * Null until the user moves the rating bar; holds whole stars only.
     */
    Integer rating;
    /**
     * Null while the review box is empty, otherwise the trimmed text.
     */
    String review;

    private void checkForm() {
        // Submit needs all three values non-null. A rating of 0 still counts because only null is
        // rejected.
        boolean enabled = rating != null && review != null && module.getId() != null;
        btnSubmit.setEnabled(enabled);
    }

    private void getData() {
        // -1 is the "absent" sentinel, so a caller must pass a non-negative id to trigger a server
        // fetch.
        int id = getIntent().getIntExtra("module_id", -1);
        module = (ModuleTraining) getIntent().getSerializableExtra("module");
        if (id != -1) {
            String token = Hawk.get("token");
            trainingViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(TrainingViewModel.class);
            // Observers are attached right after the request starts. LiveData delivers the latest
            // value to a new observer, so a fast response is still shown.
            trainingViewModel.getModuleTraining(token, id);
            observableChanges();
        } else {
            if (module != null) {
                removeLoading();
                showModule(module);
                trainingViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(TrainingViewModel.class);
                observableChanges();
            } else {
                // Neither extra was usable, so the screen closes instead of showing empty views.
                Toast.makeText(this, "Module is not found!", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    private void init() {
        ButterKnife.bind(this);
        getDeps().inject(this);
        setSupportActionBar(toolbar);
        // Without an action bar the method returns early, and the back arrow and
        // collapsing-toolbar title setup below are skipped.
        if (getSupportActionBar() == null) {
            return;
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_back);
        // SRC_ATOP tints the back icon white while keeping its alpha shape.
        upArrow.setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        collapsingToolbarLayout.setTitle("Detail Module");
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        // The title shows only when the toolbar collapses, because the expanded title is
        // transparent.
        collapsingToolbarLayout.setExpandedTitleColor(Color.TRANSPARENT);
    }

    private boolean isDarkModeEnabled() {
        // Masking keeps only the night bits of uiMode, so other mode flags do not affect the
        // comparison.
        int uiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return uiMode == Configuration.UI_MODE_NIGHT_YES;
    }

    private void observableChanges() {
        trainingViewModel.moduleResponse.observe(this, response -> {
            ModuleTraining data = response.getData();
            // A response without data is ignored, leaving whatever the screen already shows.
            if (data != null) {
                module = data;
                showModule(data);
            }
        });

        trainingViewModel.errorMessage.observe(this, response -> {
            // Any load or submit error closes the screen after the toast.
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        });

        trainingViewModel.isLoading.observe(this, isLoading -> {
            if (isLoading) {
                // The app bar and content are hidden so that only the shimmer placeholder is
                // visible while loading.
                appBarLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                shimmer.setVisibility(View.VISIBLE);
                shimmer.startShimmer();
            } else {
                removeLoading();
            }
        });

        // A separate flag for the submit request swaps the button for a spinner, which blocks
        // repeat taps while it runs.
        trainingViewModel.isLoadingAdd.observe(this, isLoading -> {
            if (isLoading) {
                btnSubmit.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                btnSubmit.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });

        trainingViewModel.ratingAdd.observe(this, response -> {
            Intent intent = new Intent();
            // The same Intent object is passed to setResult and then given the "message" extra,
            // and the caller receives it once the activity finishes.
            setResult(RESULT_OK, intent);
            intent.putExtra("message", response.getMessage());
            finish();
        });
    }

    private void removeLoading() {
        appBarLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.VISIBLE);
        shimmer.setVisibility(View.GONE);
        shimmer.stopShimmer();
    }

    @SuppressLint("SetTextI18n")
    private void showModule(ModuleTraining module) {
        // An existing rate means the user has already reviewed the module. The bar and text are
        // shown read-only and submit is hidden. A rate string that is not numeric makes
        // Float.parseFloat throw.
        if (module.getComment() != null && module.getComment().getRate() != null) {
            ratingBar.setRating(Float.parseFloat(module.getComment().getRate()));
            ratingBar.setFocusable(false);
            ratingBar.setEnabled(false);
            editReview.setText(module.getComment().getReview() != null ? module.getComment().getReview() : "No Review");
            editReview.setBackgroundColor(getResources().getColor(R.color.colorBackgroundGrey));
            editReview.setEnabled(false);
            editReview.setFocusable(false);
            btnSubmit.setVisibility(View.GONE);
        } else {
            ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
                // Truncates the float rating, so 3.5 stars becomes 3.
                this.rating = (int) rating;
                checkForm();
            });

            editReview.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Only an empty box clears the review. Text of only spaces trims to "" and
                    // still counts as non-null.
                    if (charSequence.toString().equals("")) {
                        review = null;
                    } else {
                        review = charSequence.toString().trim();
                    }
                    checkForm();
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }

        if (module.getThumbnail() != null && !module.getThumbnail().equals("")) {
            // The thumbnail is a relative path joined to the base URL. The banner drawable shows
            // while loading and on failure.
            Picasso.get().load(Config.getBaseUrl() + module.getThumbnail())
                    .error(R.drawable.ic_banner_square)
                    .placeholder(R.drawable.ic_banner_square)
                    .into(imgModule);
        }

        // java.time requires API 26. On older devices txtTime keeps its layout text.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Instant.parse needs an ISO-8601 UTC string and throws on any other format. It shifts
            // to Asia/Bangkok (UTC+7), so 03:00Z displays as 10:00:00.
            Instant utcLet = Instant.parse(module.getUpdatedAt());
            DateTimeFormatter format = DateTimeFormatter.ofPattern("EEEE, dd MMMM yyyy HH:mm:ss");
            String output = utcLet
                    .atZone(ZoneId.of("Asia/Bangkok"))
                    .format(format);
            txtTime.setText(output);
        }

        txtTitle.setText(module.getTitle());
        collapsingToolbarLayout.setTitle(module.getTitle());

        // getCreatedUser() is dereferenced without a check, so the module must always carry a
        // creator object.
        if (module.getCreatedUser().getName() != null) {
            txtSource.setText("By " + module.getCreatedUser().getName());
        }

        if (module.getUrl() != null) {
            txtClickHere.setOnClickListener(view -> {
                Uri urls = Uri.parse(module.getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, urls);
                // If no installed app can open the link, the tap does nothing.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            });

            txtClickHere.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // A null URL hides the whole link row. An empty non-null URL keeps the row visible.
            layoutUrl.setVisibility(View.GONE);
        }

        if (module.getContent() != null) {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                try {
                    // Lets WebView darken the HTML content on WebView versions that support this.
                    // Any failure is only logged.
                    WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.getSettings(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On API 29 and above, dark rendering is forced only while the system is in night
            // mode.
            if (isDarkModeEnabled() && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                webView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
            }
            // Content is raw HTML loaded inline, not a URL.
            webView.loadDataWithBaseURL(null, module.getContent(), "text/html", "UTF-8", null);
        }

        if (module.getFile() != null && !module.getFile().equals("")) {
            btnLoad.setVisibility(View.VISIBLE);
            btnLoad.setOnClickListener(view -> {
                // The file name is appended under the module storage path. A name containing
                // ".pdf" anywhere goes to the PDF opener, and every other name is treated as an
                // image.
                String url = Config.getBaseUrl() + "/storage/lms/module/" + module.getFile();
                if (module.getFile().contains(".pdf")) {
                    Util.openPdf(this, Uri.parse(url));
                } else {
                    Intent intent = new Intent(this, ImageDetailActivity.class);
                    intent.putExtra("imgUrlDetail", url);
                    startActivity(intent);
                }
            });
        } else {
            btnLoad.setVisibility(View.GONE);
        }

        if (module.getUrl() != null && !module.getUrl().equals("")) {
            btnOtherFile.setVisibility(View.VISIBLE);
            btnOtherFile.setOnClickListener(view -> {
                String url = module.getUrl();
                Intent intent;
                // Image is checked before PDF. A PDF opens directly and returns early, because no
                // Intent is built for it. Anything else opens in the in-app WebViewActivity.
                if (Util.isImage(url)) {
                    intent = new Intent(this, ImageDetailActivity.class);
                    intent.putExtra("imgUrlDetail", url);
                } else if (Util.isPdf(url)) {
                    Util.openPdf(this, Uri.parse(url));
                    return;
                } else {
                    intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("webviewData", url);
                }
                startActivity(intent);
            });
        } else {
            btnOtherFile.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reloads the page after a configuration change the activity handles itself, so the
        // WebView redraws under the new settings such as night mode.
        webView.reload();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent status bar lets the collapsing header draw behind it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_detail_module);
        // init must run first, because getData and showModule use the bound views and the injected
        // service.
        init();
        getData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @OnClick(R.id.btnSubmit)
    public void submit() {
        // Sends the current review, whole-star rating and module id. The observers handle the
        // spinner, the result and any errors.
        trainingViewModel.addModuleRating(token, review, rating, module.getId());
    }
}
