/*
 * Looks up every view the attendance dashboard fragment needs in an inflated layout, stores each
 * in the fragment's fields, and attaches debounced click listeners that call the fragment's reload
 * and filter methods. The constructor does all binding at once on the UI thread. unbind reverses
 * it by clearing the fields and detaching both listeners. The two must be used in that order, and
 * unbind only once, since the cleared target marks the binding as spent.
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
import com.google.android.material.chip.ChipGroup;

import id.co.gardetix.emhrmobile.R;

public class AttendanceDashboardFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private AttendanceDashboardFragment target;

  /**
   * The reload button is also kept here so unbind can remove its listener after the fragment's own
   * field has been cleared.
   */
  private View viewBtnReload;

  /**
   * Same role as viewBtnReload, for the filter button.
   */
  private View viewBtnFilter;

  @UiThread
  public AttendanceDashboardFragment_ViewBinding(final AttendanceDashboardFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent from source or the view is not
    // the requested class; the quoted text names the field in that message.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.chipGroup = Utils.findRequiredViewAsType(source, R.id.chip_group, "field 'chipGroup'", ChipGroup.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtNumEmployee = Utils.findRequiredViewAsType(source, R.id.txt_num_employee, "field 'txtNumEmployee'", TextView.class);
    target.txtNumPresent = Utils.findRequiredViewAsType(source, R.id.txt_num_present, "field 'txtNumPresent'", TextView.class);
    target.txtNumAbsent = Utils.findRequiredViewAsType(source, R.id.txt_num_absent, "field 'txtNumAbsent'", TextView.class);
    target.txtNumLate = Utils.findRequiredViewAsType(source, R.id.txt_num_late, "field 'txtNumLate'", TextView.class);
    target.txtNumEarly = Utils.findRequiredViewAsType(source, R.id.txt_num_early, "field 'txtNumEarly'", TextView.class);
    // Bound as plain View with no cast, so any widget type with this id is accepted.
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
    // One lookup serves both the field and the click handler, so the description names both uses
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.btnReload, "field 'btnReload' and method 'reload'");
    target.btnReload = Utils.castView(view, R.id.btnReload, "field 'btnReload'", Button.class);
    viewBtnReload = view;
    // The debouncing listener drops taps that arrive before its posted re-enable runs, so a quick
    // double tap starts only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.reload();
      }
    });
    // The filter button is bound like btnReload: a typed field plus a debounced call to filter().
    view = Utils.findRequiredView(source, R.id.btn_filter, "field 'btnFilter' and method 'filter'");
    target.btnFilter = Utils.castView(view, R.id.btn_filter, "field 'btnFilter'", Button.class);
    viewBtnFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.filter();
      }
    });
    target.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressCircular'", ProgressBar.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceDashboardFragment target = this.target;
    // A second call stops here instead of reaching viewBtnReload, which the first call already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the view hierarchy be collected while the fragment itself lives on.
    target.swipe = null;
    target.nestedScrollView = null;
    target.recyclerView = null;
    target.chipGroup = null;
    target.txtDate = null;
    target.txtNumEmployee = null;
    target.txtNumPresent = null;
    target.txtNumAbsent = null;
    target.txtNumLate = null;
    target.txtNumEarly = null;
    target.successLayout = null;
    target.errorLayout = null;
    target.txtError = null;
    target.imgEmpty = null;
    target.btnReload = null;
    target.btnFilter = null;
    target.progressCircular = null;
    target.shimmer = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    viewBtnReload.setOnClickListener(null);
    viewBtnReload = null;
    viewBtnFilter.setOnClickListener(null);
    viewBtnFilter = null;
  }
}
