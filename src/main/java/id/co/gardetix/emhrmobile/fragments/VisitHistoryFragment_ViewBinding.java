/*
 * Connects VisitHistoryFragment's view fields to the views in its layout, and its reload and
 * filter buttons to reload and filter. The constructor looks up each view by id under the given
 * root and assigns it to the fragment, keeping the two clickable views so that unbind can remove
 * their listeners later. unbind clears every field and listener and can run only once per binding.
 */
package id.co.gardetix.emhrmobile.fragments;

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

public class VisitHistoryFragment_ViewBinding implements Unbinder {
  private VisitHistoryFragment target;

  private View reloadButtonView;

  private View filterButtonView;

  @UiThread
  public VisitHistoryFragment_ViewBinding(final VisitHistoryFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing or has
    // the wrong type, so a layout change shows up when binding rather than as a later null.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.txtNumVisitToday = Utils.findRequiredViewAsType(source, R.id.txt_num_visit_today, "field 'txtNumVisitToday'", TextView.class);
    target.txtNumVisitWeek = Utils.findRequiredViewAsType(source, R.id.txt_num_visit_this_week, "field 'txtNumVisitWeek'", TextView.class);
    target.txtNumVisitMonth = Utils.findRequiredViewAsType(source, R.id.txt_num_visit_this_month, "field 'txtNumVisitMonth'", TextView.class);
    target.txtDateRange = Utils.findRequiredViewAsType(source, R.id.txt_date_range, "field 'txtDateRange'", TextView.class);
    target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    // A single lookup serves both the btnReload field and the click listener that calls reload.
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'reload'");
    target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", Button.class);
    reloadButtonView = view;
    // The debouncing listener drops clicks that come right after another one, so a double tap does
    // not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.reload(clickedView);
      }
    });
    target.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressCircular'", ProgressBar.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    // The filter button has no field on the fragment, so this binding keeps the only reference,
    // which is needed to remove its listener in unbind.
    view = Utils.findRequiredView(source, R.id.btn_filter, "method 'filter'");
    filterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.filter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitHistoryFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.recyclerView = null;
    target.swipe = null;
    target.successLayout = null;
    target.txtNumVisitToday = null;
    target.txtNumVisitWeek = null;
    target.txtNumVisitMonth = null;
    target.txtDateRange = null;
    target.errorLayout = null;
    target.txtError = null;
    target.imgEmpty = null;
    target.btnReload = null;
    target.progressCircular = null;
    target.shimmer = null;

    // Removing the listeners stops the button views from keeping the fragment reachable after
    // unbinding.
    reloadButtonView.setOnClickListener(null);
    reloadButtonView = null;
    filterButtonView.setOnClickListener(null);
    filterButtonView = null;
  }
}
