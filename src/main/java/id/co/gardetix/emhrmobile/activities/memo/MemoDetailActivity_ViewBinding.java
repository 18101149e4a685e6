/*
 * Finds each view that MemoDetailActivity needs in a root view by resource id, stores it in the
 * activity's matching field, and clears those fields again in unbind. The one-argument constructor
 * searches the window's decor view, so it can only succeed after the activity's content view has
 * been set. A missing id or a view of the wrong class throws at once, with a message naming the
 * field. Each binding can be unbound only once.
 */
package id.co.gardetix.emhrmobile.activities.memo;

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
import id.co.gardetix.emhrmobile.utils.ExpandableHeightGridView;

public class MemoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null is the marker that the bindings were already cleared.
   */
  private MemoDetailActivity target;

  @UiThread
  public MemoDetailActivity_ViewBinding(MemoDetailActivity target) {
    // The decor view is the root of the whole window, so every view inflated by the activity's
    // layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemoDetailActivity_ViewBinding(MemoDetailActivity target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtSource = Utils.findRequiredViewAsType(source, R.id.txt_source, "field 'txtSource'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.imgMemo = Utils.findRequiredViewAsType(source, R.id.img_memo, "field 'imgMemo'", ImageView.class);
    target.btnLoad = Utils.findRequiredViewAsType(source, R.id.btn_load, "field 'btnLoad'", MaterialButton.class);
    // Fetched as a plain View with no cast, so any view class under this id is accepted.
    target.successLayout = Utils.findRequiredView(source, R.id.successLayout, "field 'successLayout'");
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    target.gridFiles = Utils.findRequiredViewAsType(source, R.id.gridFiles, "field 'gridFiles'", ExpandableHeightGridView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemoDetailActivity target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be freed with the activity's layout; any later use
    // of these fields in the activity sees null.
    target.appBarLayout = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.txtTitle = null;
    target.txtSource = null;
    target.txtTime = null;
    target.txtContent = null;
    target.imgMemo = null;
    target.btnLoad = null;
    target.successLayout = null;
    target.shimmer = null;
    target.gridFiles = null;
    target.webView = null;
  }
}
