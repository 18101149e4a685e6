/*
 * Fills the view fields of an ApprovalMedicalFragment from its inflated layout and routes taps on
 * the reload button to the fragment's reload method, then undoes both on unbind. The constructor
 * does all lookups by id against the given source view, and each lookup is required, so a layout
 * lacking any of these ids fails at bind time rather than later. unbind is one-shot: it nulls the
 * fields, detaches the listener and throws if called again.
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

public class ApprovalMedicalFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null here marks bindings that were already
   * released.
   */
  private ApprovalMedicalFragment target;

  /**
   * The reload button is kept as a plain View so unbind can still reach it and remove its listener
   * after the fragment's field is nulled.
   */
  private View btnReloadView;

  @UiThread
  public ApprovalMedicalFragment_ViewBinding(final ApprovalMedicalFragment target, View source) {
    this.target = target;

    View view;
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout'");
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
    // Looked up once as a plain View, then cast, because the same view serves both the field and
    // the click binding.
    view = Utils.findRequiredView(source, R.id.btnReload, "field 'btnReload' and method 'reload'");
    target.btnReload = Utils.castView(view, R.id.btnReload, "field 'btnReload'", Button.class);
    btnReloadView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks triggers reload only
    // once.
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
    ApprovalMedicalFragment target = this.target;
    // Guards against a second unbind; the target is taken into a local first so this.target can be
    // cleared before the fields.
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

    // Removing the listener drops its reference to the fragment held through the anonymous class.
    btnReloadView.setOnClickListener(null);
    btnReloadView = null;
  }
}
