/*
 * Looks up the product detail activity's views by resource id and stores them in its fields, then
 * clears those fields on unbind. By default the lookup searches the window's decor view, so it has
 * to run after the layout has been set. A missing id, or a view of the wrong class, fails at once
 * instead of leaving a field null. After unbind the target is dropped, and a second unbind throws.
 */
package id.co.gardetix.emhrmobile.activities.product;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import id.co.gardetix.emhrmobile.R;

public class ProductDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null here also marks that unbind has already run.
     */
    private ProductDetailActivity target;

    /**
     * Uses the whole window as the search root, so every id below must exist somewhere in the
     * inflated content view.
     */
    @UiThread
    public ProductDetailActivity_ViewBinding(ProductDetailActivity productDetailActivity) {
        this(productDetailActivity, productDetailActivity.getWindow().getDecorView());
    }

    @UiThread
    public ProductDetailActivity_ViewBinding(ProductDetailActivity productDetailActivity, View view) {
        this.target = productDetailActivity;
        // The quoted field name is used only to build the error message when the id is absent or
        // the view cannot be cast to the given class.
        productDetailActivity.appBarLayout = Utils.findRequiredViewAsType(view, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        productDetailActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        productDetailActivity.collapsingToolbarLayout = Utils.findRequiredViewAsType(view, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        productDetailActivity.txtTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
        productDetailActivity.txtSource = Utils.findRequiredViewAsType(view, R.id.txt_source, "field 'txtSource'", TextView.class);
        productDetailActivity.txtTime = Utils.findRequiredViewAsType(view, R.id.txt_time, "field 'txtTime'", TextView.class);
        productDetailActivity.txtContent = Utils.findRequiredViewAsType(view, R.id.txt_content, "field 'txtContent'", TextView.class);
        productDetailActivity.imgProduct = Utils.findRequiredViewAsType(view, R.id.img_product, "field 'imgProduct'", ImageView.class);
        productDetailActivity.btnLoad = Utils.findRequiredViewAsType(view, R.id.btn_load, "field 'btnLoad'", MaterialButton.class);
        // successLayout is stored as a plain View, so no class check is done for it.
        productDetailActivity.successLayout = Utils.findRequiredView(view, R.id.success_layout, "field 'successLayout'");
        productDetailActivity.shimmer = Utils.findRequiredViewAsType(view, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
        productDetailActivity.webView = Utils.findRequiredViewAsType(view, R.id.web_view, "field 'webView'", WebView.class);
    }

    /**
     * Nulls every bound field so the activity no longer holds references to its views once the
     * bindings are released.
     */
    @Override
    @CallSuper
    public void unbind() {
        ProductDetailActivity productDetailActivity = this.target;
        if (productDetailActivity != null) {
            // The target is cleared before the fields, so a later call takes the throwing branch.
            this.target = null;
            productDetailActivity.appBarLayout = null;
            productDetailActivity.toolbar = null;
            productDetailActivity.collapsingToolbarLayout = null;
            productDetailActivity.txtTitle = null;
            productDetailActivity.txtSource = null;
            productDetailActivity.txtTime = null;
            productDetailActivity.txtContent = null;
            productDetailActivity.imgProduct = null;
            productDetailActivity.btnLoad = null;
            productDetailActivity.successLayout = null;
            productDetailActivity.shimmer = null;
            productDetailActivity.webView = null;
            return;
        }
        // Reached only when target is already null, which means unbind is being called a second
        // time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
