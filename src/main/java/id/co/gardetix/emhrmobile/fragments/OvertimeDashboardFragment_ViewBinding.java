/*
 * Binds the views of an OvertimeDashboardFragment's layout to that fragment's fields and wires its
 * reload button, then releases them on unbind. The constructor looks up each view by id in the
 * given root and casts it to the field's type, throwing if an id is absent or the view has the
 * wrong type. unbind clears every field and the click listener. The binding keeps the fragment
 * until unbind, so unbind can succeed only once.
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

public class OvertimeDashboardFragment_ViewBinding implements Unbinder {
  private OvertimeDashboardFragment target;

  /**
   * Keeps the reload button itself so unbind can still detach its listener after target.btnReload
   * has been set to null.
   */
  private View btnReloadView;

  @UiThread
  public OvertimeDashboardFragment_ViewBinding(final OvertimeDashboardFragment target,
      View source) {
    this.target = target;

    View view;
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.chipGroup = Utils.findRequiredViewAsType(source, R.id.chip_group, "field 'chipGroup'", ChipGroup.class);
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    // One lookup serves both the field and the click handler, which is why the error description
    // names both uses.
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'reload'");
    target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", Button.class);
    btnReloadView = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so a double
    // tap triggers reload only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reload();
      }
    });
    target.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressCircular'", ProgressBar.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OvertimeDashboardFragment target = this.target;
    // The first call nulls target, so a second call ends here with IllegalStateException instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
    target.nestedScrollView = null;
    target.recyclerView = null;
    target.chipGroup = null;
    target.successLayout = null;
    target.errorLayout = null;
    target.txtError = null;
    target.imgEmpty = null;
    target.btnReload = null;
    target.progressCircular = null;
    target.shimmer = null;

    // Removing the listener drops its reference to the fragment, so the view no longer holds it.
    btnReloadView.setOnClickListener(null);
    btnReloadView = null;
  }
}
