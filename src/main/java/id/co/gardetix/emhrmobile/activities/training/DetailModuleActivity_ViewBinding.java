/*
 * Binds each annotated view field of DetailModuleActivity by looking up its id in a source view
 * and casting it to the declared type. A missing id or wrong type fails immediately, naming the
 * field. The submit button also gets a debounced click listener that calls submit. unbind reverses
 * everything: it nulls the fields and detaches that listener. It can run only once per binding.
 */
package id.co.gardetix.emhrmobile.activities.training;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.co.gardetix.emhrmobile.R;

public class DetailModuleActivity_ViewBinding implements Unbinder {
  private DetailModuleActivity target;

  private View submitView;

  @UiThread
  public DetailModuleActivity_ViewBinding(DetailModuleActivity target) {
    // Binds against the activity's decor view, so every id in the content layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailModuleActivity_ViewBinding(final DetailModuleActivity target, View source) {
    this.target = target;

    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtSource = Utils.findRequiredViewAsType(source, R.id.txt_source, "field 'txtSource'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtClickHere = Utils.findRequiredViewAsType(source, R.id.clickHereTextView, "field 'txtClickHere'", TextView.class);
    target.imgModule = Utils.findRequiredViewAsType(source, R.id.img_module, "field 'imgModule'", ImageView.class);
    target.btnLoad = Utils.findRequiredViewAsType(source, R.id.btn_load, "field 'btnLoad'", MaterialButton.class);
    target.btnOtherFile = Utils.findRequiredViewAsType(source, R.id.btn_view_other_file, "field 'btnOtherFile'", MaterialButton.class);
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.layoutUrl = Utils.findRequiredView(source, R.id.layout_url, "field 'layoutUrl'");
    // The button is fetched once as a plain View. It is both cast into the field and kept in
    // submitView, so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", MaterialButton.class);
    submitView = view;
    // The debouncing listener drops extra clicks that arrive right after the first, which keeps a
    // double tap from sending two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit();
      }
    });
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'ratingBar'", RatingBar.class);
    target.editReview = Utils.findRequiredViewAsType(source, R.id.edit_review, "field 'editReview'", TextInputEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailModuleActivity target = this.target;
    // A second unbind fails loudly rather than silently nulling fields again. Clearing target
    // first makes this check hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.txtTitle = null;
    target.txtSource = null;
    target.txtTime = null;
    target.txtClickHere = null;
    target.imgModule = null;
    target.btnLoad = null;
    target.btnOtherFile = null;
    target.successLayout = null;
    target.shimmer = null;
    target.webView = null;
    target.layoutUrl = null;
    target.btnSubmit = null;
    target.ratingBar = null;
    target.editReview = null;
    target.progressBar = null;

    // Removing the listener stops the button from calling back into the released activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
