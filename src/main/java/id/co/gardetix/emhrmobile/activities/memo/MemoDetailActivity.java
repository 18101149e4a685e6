/*
 * Shows one memo in full: headline image, title, author, date, HTML body in a WebView, a grid of
 * attachments and an optional PDF button. getData reads the intent. A "memo_id" extra triggers a
 * request through MemoViewModel whose result arrives via observableChanges. A serialized "memo"
 * extra is shown right away, and with neither the screen closes. Both paths end in showMemo, which
 * fills the views. Loading hides the app bar and content behind a shimmer until removeLoading
 * restores them.
 */
package id.co.gardetix.emhrmobile.activities.memo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.squareup.picasso.Picasso;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity;
import id.co.gardetix.emhrmobile.adapters.FilesMemoAdapter;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.FilesMemo;
import id.co.gardetix.emhrmobile.models.InternalMemo;
import id.co.gardetix.emhrmobile.models.MemoResponse;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.ExpandableHeightGridView;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.MemoViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import javax.inject.Inject;

public class MemoDetailActivity extends BaseActivity {
    /**
     * Filled by getDeps().inject(this) in init before getData builds the ViewModelFactory from it.
     */
    @Inject Service service;
    private MemoViewModel memoViewModel;
    /**
     * Only the memo passed through the intent is stored here; a fetched memo goes straight to
     * showMemo without being stored.
     */
    InternalMemo memo;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.appbar) AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.img_memo) ImageView imgMemo;
    @BindView(R.id.txt_content) TextView txtContent;
    @BindView(R.id.txt_source) TextView txtSource;
    @BindView(R.id.txt_time) TextView txtTime;
    @BindView(R.id.txt_title) TextView txtTitle;
    @BindView(R.id.webview) WebView webView;
    @BindView(R.id.btn_load) MaterialButton btnLoad;
    @BindView(R.id.shimmer) ShimmerFrameLayout shimmer;
    @BindView(R.id.success_layout) View successLayout;
    @BindView(R.id.gridFiles) @SuppressLint("NonConstantResourceId") ExpandableHeightGridView gridFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent status bar lets the collapsing app bar draw beneath it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_memo_detail);
        init();
        // getData runs after init, so views are bound and the service injected before any request
        // or rendering.
        getData();
    }

    private void getData(){
        // -1 marks an absent id; when an id is present it wins over any "memo" extra.
        int memoId = getIntent().getIntExtra("memo_id", -1);
        memo = (InternalMemo) getIntent().getSerializableExtra("memo");
        if(memoId != -1){
            memoViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(MemoViewModel.class);
            // Fetches the single memo by id with the stored token; the observers added just after
            // still get the result, since LiveData delivers its latest value to new observers.
            memoViewModel.getMemos(token, memoId);
            observableChanges();
        }
        else if(memo != null){
            // No request is made on this path, so the shimmer is cleared by hand before drawing.
            removeLoading();
            showMemo(memo);
        }
        else {
            // Neither extra was given, so there is nothing to show and the activity closes.
            Toast.makeText(this, "News is not found!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void init(){
        ButterKnife.bind(this);
        getDeps().inject(this);
        setSupportActionBar(toolbar);
        // Without a support action bar the method returns early, so the up arrow and the
        // collapsing-toolbar titles below are not set.
        if(getSupportActionBar() == null) {
            return;
        }
        else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_back);
            // Tints the back icon white so it stays visible over the app bar.
            upArrow.setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
        collapsingToolbarLayout.setTitle("Detail Memo");
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        // A transparent expanded title hides it over the image; it appears in white only once the
        // toolbar collapses.
        collapsingToolbarLayout.setExpandedTitleColor(Color.TRANSPARENT);
    }

    private boolean isDarkModeEnabled(){
        // Masks uiMode down to its night bits, so only UI_MODE_NIGHT_YES counts as dark.
        int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        boolean isDarkMode = nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
        return isDarkMode;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reloads the web content whenever a configuration change is delivered to this activity,
        // such as a switch between light and dark.
        webView.reload();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar up arrow acts like back; the event still goes on to the superclass.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void observableChanges(){
        memoViewModel.memoResponse.observe(this, baseResponse -> {
            // A response without a memo leaves the screen blank and does not report an error.
            InternalMemo memo = baseResponse.getData().getMemo();
            if(memo != null)
                showMemo(memo);
        });
        memoViewModel.errorMessage.observe(this, baseResponse -> {
            // Any load error shows its message and closes the screen, since there is no memo to
            // fall back on.
            Toast.makeText(this, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        });
        memoViewModel.isLoading.observe(this, isLoading -> {
            if(isLoading){
                // The whole app bar is hidden along with the content so only the shimmer shows
                // while loading.
                appBarLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                shimmer.setVisibility(View.VISIBLE);
                shimmer.startShimmer();
            }
            else {
                removeLoading();
            }
        });
    }

    private void removeLoading(){
        appBarLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.VISIBLE);
        shimmer.setVisibility(View.GONE);
        shimmer.stopShimmer();
    }

    @SuppressLint("SetTextI18n")
    private void showMemo(InternalMemo memo){
        // Both null and empty image names skip loading and keep the view's default drawable; a
        // failed load falls back to the no-image drawable.
        if(memo.getImage() != null && !memo.getImage().equals(""))
            Picasso.get()
                    .load(Config.getBaseUrl()+"/storage/internal-memo/"+ memo.getImage())
                    .error(R.drawable.ic_no_image)
                    .placeholder(R.drawable.ic_no_image)
                    .into(imgMemo);

        // The attachment grid is filled only when there is at least one file; otherwise it stays
        // empty.
        if (memo.getFilesMemos() != null && memo.getFilesMemos().size() != 0){
            FilesMemoAdapter filesMemoAdapter = new FilesMemoAdapter(this, memo.getFilesMemos(), filesMemo -> {
                // PDF attachments open through Util.openPdf; every other file, including one with
                // a null name, opens in ImageDetailActivity with its storage URL.
                if(filesMemo.getFile() != null && Util.isPdf(filesMemo.getFile())) {
                    Util.openPdf(this, Uri.parse(Config.getBaseUrl()+"/storage/internal-memo/"+ filesMemo.getFile()));
                }
                else {
                    Intent intent = new Intent(MemoDetailActivity.this, ImageDetailActivity.class);
                    intent.putExtra("imgUrlDetail", Config.getBaseUrl()+"/storage/internal-memo/" + filesMemo.getFile());
                    startActivity(intent);
                }
            });
            // Passes true to the grid's setExpanded before the adapter is attached.
            gridFiles.setExpanded(true);
            gridFiles.setAdapter(filesMemoAdapter);
        }

        String date = Util.transformDate(memo.getUpdatedAt(), "yyyy-MM-dd HH:mm:ss", "EEEE, dd MMMM yyyy HH:mm:ss");
        txtTime.setText(date);
        txtTitle.setText(memo.getTitle());
        if(memo.getAuthor() != null)
            txtSource.setText("By "+memo.getAuthor().getName());
        if(memo.getContent() != null){
            // Algorithmic darkening is requested only when the installed WebView reports support;
            // any failure is logged and rendering continues.
            if(WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING))
                try{
                    WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.getSettings(), true);
                } catch (Exception e){
                    e.printStackTrace();
                }
            // Forced dark is applied only in system dark mode and on Android Q or later.
            if(isDarkModeEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                webView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
            // A null base URL gives the HTML no origin for relative links or images; the content
            // is read as UTF-8 HTML.
            webView.loadDataWithBaseURL(null, memo.getContent(), "text/html", "UTF-8", null);
        }
        // The PDF button works only when the memo names a file; otherwise it is hidden.
        if(memo.getFile() != null && !memo.getFile().equals(""))
            btnLoad.setOnClickListener(view -> {
                Util.openPdf(this, Uri.parse(Config.getBaseUrl()+"/storage/internal-memo/"+ memo.getFile()));
            });
        else
            btnLoad.setVisibility(View.GONE);
    }
}
