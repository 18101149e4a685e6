/*
 * Wires a FacilityManagementActivity's view fields to the views in its layout and sends clicks on
 * the reload button to the activity's reload method. The constructor fails at once if any id is
 * missing or has the wrong type. unbind later nulls the same fields and detaches the listener, and
 * it can run only once.
 */
package id.co.gardetix.emhrmobile.activities.facility_management;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import id.co.gardetix.emhrmobile.R;

public class FacilityManagementActivity_ViewBinding implements Unbinder {
  private FacilityManagementActivity target;

  /**
   * Kept so unbind can still detach the listener after target.btnReload has been set to null.
   */
  private View btnReloadView;

  @UiThread
  public FacilityManagementActivity_ViewBinding(FacilityManagementActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FacilityManagementActivity_ViewBinding(final FacilityManagementActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    // The success and error containers are bound as plain View, so only their presence is checked,
    // not their type.
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    // Fetched untyped first so that one object can take both the Button field, which castView
    // checks, and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'reload'");
    target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", Button.class);
    btnReloadView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the reset it
    // posts after the first click, so a fast double tap calls reload only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reload();
      }
    });
    // Unlike the other lookups, this id is read from the Lottie library's R class.
    target.progressCircular = Utils.findRequiredViewAsType(source, com.airbnb.lottie.R.id.progress_circular, "field 'progressCircular'", ProgressBar.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacilityManagementActivity target = this.target;
    // The first call clears target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToolbarTitle = null;
    target.swipe = null;
    target.recyclerView = null;
    target.nestedScrollView = null;
    target.successLayout = null;
    target.errorLayout = null;
    target.txtError = null;
    target.imgEmpty = null;
    target.btnReload = null;
    target.progressCircular = null;
    target.shimmer = null;

    btnReloadView.setOnClickListener(null);
    btnReloadView = null;
  }
}
