/*
 * Shows one product in detail: a collapsing header image, the date, title and author, HTML content
 * in a WebView, and an optional file button. onCreate makes the status bar translucent and sets
 * the layout. init then binds views, injects the Service and styles the toolbar, and getData picks
 * the data source. With a "product_id" extra it fetches the product through ProductViewModel and
 * observes the result. With only a "product" extra it shows that object directly, and with neither
 * it shows a toast and closes. Both paths fill the views through showProduct.
 */
package id.co.gardetix.emhrmobile.activities.product;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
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
import id.co.gardetix.emhrmobile.models.Product;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.ProductViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.nio.charset.StandardCharsets;

import javax.inject.Inject;

public class ProductDetailActivity extends BaseActivity {
    @BindView(R.id.img_product)
    ImageView imgProduct;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_source)
    TextView txtSource;
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.btn_load)
    MaterialButton btnLoad;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.success_layout)
    View successLayout;
    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    @Inject
    Service service;

    /**
     * Holds the Product passed as an extra; a product fetched by id is shown but not stored here.
     */
    Product product;

    private ProductViewModel productViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        );
        setContentView(R.layout.activity_product_detail);
        init();
        getData();
    }

    private void init() {
        ButterKnife.bind(this);
        getDeps().inject(this);

        setSupportActionBar(toolbar);
        // Without a support action bar, init returns early, so the back icon and the collapsing
        // title and colors are never set.
        if (getSupportActionBar() == null) {
            return;
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The back icon is tinted white to match the collapsed title color set below.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_back);
        drawable.setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        collapsingToolbarLayout.setTitle("Detail Product");
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        // A transparent expanded title means the title appears only once the header collapses.
        collapsingToolbarLayout.setExpandedTitleColor(Color.TRANSPARENT);
    }

    private void getData() {
        // -1 marks a missing id, and an id extra takes precedence over a product extra. For
        // example, if both are present, the product is still fetched by id.
        int productId = getIntent().getIntExtra("product_id", -1);
        product = (Product) getIntent().getSerializableExtra("product");
        if (productId != -1) {
            productViewModel = new ViewModelProvider(
                    this,
                    new ViewModelFactory(getApplication(), service)
            ).get(ProductViewModel.class);

            // The request is sent before the observers are added, and LiveData delivers its latest
            // value to each observer when it is added.
            productViewModel.getProducts(token, productId);

            observableChanges();
        } else if (product != null) {
            removeLoading();
            showProduct(product);
        } else {
            Toast.makeText(this, "News is not found!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void observableChanges() {
        productViewModel.productResponse.observe(this, productResponse -> {
            // A response without a product leaves the views unfilled, although removeLoading still
            // reveals the layout when loading ends.
            Product product = productResponse.getData().getProduct();
            if (product != null) {
                showProduct(product);
            }
        });

        productViewModel.errorMessage.observe(this, errorMessage -> {
            // Any error closes the screen right after the toast.
            Toast.makeText(this, errorMessage.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        });

        productViewModel.isLoading.observe(this, isLoading -> {
            if (isLoading) {
                // The app bar is hidden together with the content, so only the shimmer shows while
                // loading.
                appBarLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                shimmer.setVisibility(View.VISIBLE);
                shimmer.startShimmer();
            } else {
                removeLoading();
            }
        });
    }

    /**
     * The extra path calls this directly because no loading state is ever posted for it.
     */
    private void removeLoading() {
        appBarLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.VISIBLE);
        shimmer.setVisibility(View.GONE);
        shimmer.stopShimmer();
    }

    @SuppressLint("SetTextI18n")
    private void showProduct(Product product) {

        // The image is loaded only for a non-empty name; the placeholder shows during loading and
        // also replaces a failed load.
        if (product.getImage() != null && !product.getImage().equals("")) {
            Picasso.get()
                    .load(Config.getBaseUrl() + "/storage/product/" + product.getImage())
                    .error(R.drawable.ic_no_image)
                    .placeholder(R.drawable.ic_no_image)
                    .into(imgProduct);
        }

        // These are the same parse and display patterns the list screen uses for its headline
        // date.
        String raw_date = "yyyy-MM-dd HH:mm:ss";
        String out_date = "EEEE, dd MMMM yyyy HH:mm:ss";

        String date = Util.transformDate(product.getUpdatedAt(), raw_date, out_date);

        txtTime.setText(date);

        txtTitle.setText(product.getTitle());
        // Without an author, the source line keeps its layout text.
        if (product.getAuthor() != null) {
            txtSource.setText("By " + product.getAuthor().getName());
        }

        if (product.getContent() != null) {
            // When the WebView supports it, algorithmic darkening is allowed. Any exception is
            // printed and ignored, so the content still loads.
            if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
                try {
                    WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.getSettings(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On API 29 and above, when the device is in night mode, dark rendering is forced on
            // as well.
            if (isDarkModeEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                webView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
            }

            // The HTML is sent Base64-encoded with the "base64" encoding argument, so characters
            // such as '#' or '%' in the content are not read as URL syntax by loadData.
            webView.loadData(
                    Base64.encodeToString(product.getContent().getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING),
                    "text/html; charset=utf-8",
                    "base64"
            );
        }

        // The file button opens base URL + "/storage/product/" + file through Util.openPdf, and a
        // missing or empty name hides the button.
        if (product.getFile() != null && !product.getFile().equals("")) {
            btnLoad.setOnClickListener(view -> Util.openPdf(this, Uri.parse(Config.getBaseUrl() + "/storage/product/" + product.getFile())));
        } else {
            btnLoad.setVisibility(View.GONE);
        }
    }

    private boolean isDarkModeEnabled() {
        // Masking uiMode keeps only the night bits, so the result is true only when they equal
        // UI_MODE_NIGHT_YES.
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This runs only for changes the activity declares it handles itself, otherwise the
        // activity is recreated and getData runs again. Reloading re-renders the WebView content
        // under the new configuration.
        webView.reload();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow acts as back, and super's result is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
