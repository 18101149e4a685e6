/*
 * Binds the views of a visit dashboard layout into the fields of a VisitDashboardFragment and
 * connects its reload and filter buttons. The constructor finds each view by id inside the given
 * source view and assigns it to the target. If an id is missing or the view has the wrong type,
 * ButterKnife's Utils throws at bind time, and the quoted field name appears in the message. The
 * two clickable views are kept in this binder so that unbind can detach their listeners after it
 * has cleared the target's fields. A second unbind throws.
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

public class VisitDashboardFragment_ViewBinding implements Unbinder {
  /**
   * Holds a reference only from construction until unbind. Once it is null, the binder is spent.
   */
  private VisitDashboardFragment target;

  /**
   * Kept apart from target.btnReload because unbind nulls the target's field before it removes
   * this view's click listener.
   */
  private View btnReloadView;

  private View btnFilterView;

  @UiThread
  public VisitDashboardFragment_ViewBinding(final VisitDashboardFragment target, View source) {
    this.target = target;

    View view;
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipe'", SwipeRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.chipGroup = Utils.findRequiredViewAsType(source, R.id.chip_group, "field 'chipGroup'", ChipGroup.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtNumBranch = Utils.findRequiredViewAsType(source, R.id.txt_num_branch, "field 'txtNumBranch'", TextView.class);
    target.txtNumVisit = Utils.findRequiredViewAsType(source, R.id.txt_num_visit, "field 'txtNumVisit'", TextView.class);
    target.txtNumUser = Utils.findRequiredViewAsType(source, R.id.txt_num_user, "field 'txtNumUser'", TextView.class);
    target.txtNumActivity = Utils.findRequiredViewAsType(source, R.id.txt_num_activity, "field 'txtNumActivity'", TextView.class);
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    // The description names both the field and the method, so a lookup failure points at every
    // binding that depends on this id.
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'reload'");
    target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", Button.class);
    btnReloadView = view;
    // ButterKnife's debouncing listener ignores a tap that follows a handled one too closely, so a
    // fast double tap calls reload only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter, "field 'btnFilter' and method 'filter'");
    target.btnFilter = Utils.castView(view, R.id.btn_filter, "field 'btnFilter'", Button.class);
    btnFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter();
      }
    });
    target.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressCircular'", ProgressBar.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmer'", ShimmerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitDashboardFragment target = this.target;
    // This check catches a second unbind, because the first unbind leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
    target.nestedScrollView = null;
    target.recyclerView = null;
    target.chipGroup = null;
    target.txtDate = null;
    target.txtNumBranch = null;
    target.txtNumVisit = null;
    target.txtNumUser = null;
    target.txtNumActivity = null;
    target.successLayout = null;
    target.errorLayout = null;
    target.txtError = null;
    target.imgEmpty = null;
    target.btnReload = null;
    target.btnFilter = null;
    target.progressCircular = null;
    target.shimmer = null;

    // Removing the listeners drops the references from these views to the fragment, which the
    // anonymous listeners hold through the captured target.
    btnReloadView.setOnClickListener(null);
    btnReloadView = null;
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
  }
}
