/*
 * Finds each view ApprovalTimesheetFragment needs inside an inflated root view, assigns it to the
 * fragment's matching field, and routes clicks on the reload button to the fragment's reload
 * method. unbind reverses this by nulling every field and detaching the click listener. The
 * constructor needs a fully inflated layout, because each lookup is required and fails on a
 * missing id or a view of the wrong class. unbind works once; a second call throws.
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

import id.co.gardetix.emhrmobile.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class ApprovalTimesheetFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; null is how unbind detects that
   * bindings were already cleared.
   */
  private ApprovalTimesheetFragment target;

  /**
   * Kept separately because the fragment's own btnReload field is nulled in unbind before the
   * listener is removed.
   */
  private View btnReloadView;

  @UiThread
  public ApprovalTimesheetFragment_ViewBinding(final ApprovalTimesheetFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when source has no view with this id or the view is not of the
    // given class; the quoted text names the field in that failure message.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    // Looked up once as a plain View, then cast for the field, so the same instance receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'reload'");
    target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", Button.class);
    btnReloadView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not start two reloads.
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
    ApprovalTimesheetFragment target = this.target;
    // A second unbind reaches here with target already null and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind throw.
    this.target = null;

    // Releases the fragment's references to views from a hierarchy that is being discarded.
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

    // Removes the listener, which holds a reference back to the fragment through target.
    btnReloadView.setOnClickListener(null);
    btnReloadView = null;
  }
}
