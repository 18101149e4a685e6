/*
 * Fills the view fields of an ApprovalOvertimeFragment from its inflated layout and connects the
 * reload button to the fragment's reload method; unbind reverses it. Every lookup in the
 * constructor is required, so a layout missing one of these ids fails as soon as binding runs.
 * ApprovalOvertimeFragment.onCreateView starts this through ButterKnife.bind before init, which
 * relies on these fields.
 */
package id.co.gardetix.emhrmobile.fragments.approval;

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

public class ApprovalOvertimeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so a null value means bindings were already released.
   */
  private ApprovalOvertimeFragment target;

  /**
   * Holds the button as a View so its listener can be removed in unbind even after the fragment's
   * field is cleared.
   */
  private View btnReloadView;

  @UiThread
  public ApprovalOvertimeFragment_ViewBinding(final ApprovalOvertimeFragment target, View source) {
    this.target = target;

    View view;
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout'");
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
    // One lookup serves both the btnReload field and the click binding, so the view is cast only
    // after being found.
    view = Utils.findRequiredView(source, R.id.btnReload, "field 'btnReload' and method 'reload'");
    target.btnReload = Utils.castView(view, R.id.btnReload, "field 'btnReload'", Button.class);
    btnReloadView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap calls reload once
    // instead of starting two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressCircular'", ProgressBar.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalOvertimeFragment target = this.target;
    // A second unbind throws; the target is copied to a local so this.target can be cleared before
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Detaching the listener removes the anonymous class's hold on the fragment.
    btnReloadView.setOnClickListener(null);
    btnReloadView = null;
  }
}
