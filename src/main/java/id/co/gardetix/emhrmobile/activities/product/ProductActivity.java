/*
 * Shows a product list, with the first product as a headline and the rest in a RecyclerView, plus
 * shimmer loading, error and empty states. onCreate sets the layout, then init binds views,
 * injects the Service, reads the token from Hawk, builds the ProductViewModel through
 * ViewModelFactory, requests data and registers observers. The productResponse, errorMessage and
 * isLoading observers each switch which of the success, error and shimmer views is visible.
 * Tapping the headline or a row opens ProductDetailActivity with the Product as an extra.
 * Swipe-to-refresh and the reload button both call getData again.
 */
package id.co.gardetix.emhrmobile.activities.product;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.adapters.ProductAdapter;
import id.co.gardetix.emhrmobile.models.Product;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.ProductViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProductActivity extends BaseActivity {
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.success_layout)
    LinearLayout successLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.shimmer)
    ShimmerFrameLayout shimmer;
    @BindView(R.id.img_headline)
    ImageView imgHeadline;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_author)
    TextView txtAuthor;
    @BindView(R.id.txt_date)
    TextView txtDate;

    ProductAdapter adapter;
    private ProductViewModel productViewModel;

    @Inject
    public Service service;

    /**
     * Used only for the debug log of the headline title.
     */
    private final String TAG = "MEMO";

    /**
     * Read once in init and passed unchanged to every product request, including refreshes.
     */
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        init();
    }

    private void init() {
        // Views must be bound before anything touches them, because the fields stay null until
        // then.
        ButterKnife.bind(this);
        // The service must be injected before it is handed to ViewModelFactory below.
        getDeps().inject(this);
        txtToolbarTitle.setText("Product List");

        token = Hawk.get("token");

        // With the activity as owner, the same ProductViewModel is returned across configuration
        // changes.
        productViewModel = new ViewModelProvider(
            this,
            new ViewModelFactory(getApplication(), service)
        ).get(ProductViewModel.class);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        swipe.setOnRefreshListener(this::getData);

        getData();
        // Observers are registered after the first request, and LiveData hands an observer its
        // latest value when it is added, so a result posted in between is still shown.
        observableChanges();
    }

    private void getData() {
        // The id argument is null here, while ProductDetailActivity passes a product id and reads
        // getProduct() from the same kind of response.
        productViewModel.getProducts(token, null);
    }

    @SuppressLint("SetTextI18n")
    private void observableChanges() {
        productViewModel.productResponse.observe(this, productResponse -> {
            List<Product> products = productResponse.getData().getProducts();
            if (products.size() > 0) {
                // The first product is shown as the headline, the rest go to the list
                Product product = products.get(0);
                // Parse and display patterns for Util.transformDate; the output pattern spells out
                // the full weekday and month names.
                String raw_date = "yyyy-MM-dd HH:mm:ss";
                String out_date = "EEEE, dd MMMM yyyy HH:mm:ss";

                txtTitle.setText(product.getTitle());
                Log.d(TAG, txtTitle.getText().toString());
                // Without an author, setText is not called, so on a refresh txtAuthor keeps
                // whatever text it had before.
                if (product.getAuthor() != null) {
                    txtAuthor.setText("By " + product.getAuthor().getName());
                }

                String date = Util.transformDate(product.getUpdatedAt(), raw_date, out_date);
                txtDate.setText(date);

                // The image URL is base URL + "/storage/product/" + thumbnail, and a failed load
                // shows ic_no_image. With no thumbnail, the headline keeps its previous image.
                if(product.getThumbnail() != null) {
                    Picasso.get()
                            .load(Config.getBaseUrl() + "/storage/product/" + product.getThumbnail())
                            .error(R.drawable.ic_no_image)
                            .into(imgHeadline);
                }

                // The listener captures this response's first product and is replaced on each new
                // response.
                imgHeadline.setOnClickListener(view -> detailProduct(product));
                // The adapter gets a copy of the list without the headline, so it never shows the
                // first product twice. For example, with 5 products, 1 goes to the headline and 4
                // go to the list.
                products = new ArrayList<>(products.subList(1, products.size()));

                // Each response builds a new adapter, which replaces the previous one rather than
                // updating it.
                adapter = new ProductAdapter(this, products, product1 -> detailProduct(product1));
                recyclerView.setAdapter(adapter);
                recyclerView.setNestedScrollingEnabled(false);

                successLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
            } else {
                // An empty list is shown through the error layout rather than the success layout.
                onEmpty();
            }
        });

        productViewModel.errorMessage.observe(this, errorMessage -> {
            successLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            imgEmpty.setVisibility(View.GONE);
            // Errors show the reload button and hide the empty image, the reverse of onEmpty.
            btnReload.setVisibility(View.VISIBLE);

            txtError.setText(errorMessage.getMessage());
        });

        productViewModel.isLoading.observe(this, isLoading -> {
            if (isLoading) {
                // The swipe spinner is turned off as soon as loading starts, and the shimmer
                // becomes the only loading indicator.
                swipe.setRefreshing(false);
                // Both layouts are hidden here, and neither comes back when loading ends until the
                // productResponse or errorMessage observer shows one.
                successLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                shimmer.setVisibility(View.VISIBLE);
                shimmer.startShimmer();
            } else {
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void onEmpty() {
        successLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.GONE);

        txtError.setText("No product yet!");
    }

    @OnClick(R.id.btn_reload)
    public void reload(View v) {
        // Repeats the same request as the first load, using the same token.
        getData();
    }

    @Override
    public void back(View v) {
        super.onBackPressed();
    }

    /**
     * ProductDetailActivity reads this extra under the same "product" key with
     * getSerializableExtra. Because no "product_id" extra is set, it shows the product without a
     * network call.
     */
    private void detailProduct(Product product) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("product", product);
        startActivity(intent);
    }
}
