/*
 * Connects a RequestTimesheetFragment to the views in its inflated layout using ButterKnife. The
 * constructor looks up each required view by id, stores it in a fragment field, and wires the
 * retry button to the fragment's reload method. unbind clears those fields, detaches the listener,
 * and may run only once per binding.
 */
package id.co.gardetix.emhrmobile.fragments.request;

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

public class RequestTimesheetFragment_ViewBinding implements Unbinder {
  private RequestTimesheetFragment target;

  /**
   * Own reference to the retry button. unbind uses it to detach the click listener after the
   * fragment's btnReload field has already been set to null.
   */
  private View viewBtnReload;

  /**
   * Runs on the UI thread. A lookup throws IllegalStateException naming the field when source has
   * no view with that id or the view has the wrong type, so a layout change surfaces at bind time.
   */
  @UiThread
  public RequestTimesheetFragment_ViewBinding(final RequestTimesheetFragment target, View source) {
    this.target = target;

    View view;
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.listScroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.txtError = Utils.findRequiredViewAsType(source, R.id.error_txt_cause, "field 'txtError'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnReload' and method 'reload'");
    target.btnReload = Utils.castView(view, R.id.btn_retry, "field 'btnReload'", Button.class);
    viewBtnReload = view;
    // The debouncing listener ignores further taps until it is re-enabled on the main thread, so
    // one double tap does not call reload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.progressCircular = Utils.findRequiredViewAsType(source, com.airbnb.lottie.R.id.progress_circular, "field 'progressCircular'", ProgressBar.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmerMenuApproval, "field 'shimmer'", ShimmerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestTimesheetFragment target = this.target;
    // target is cleared before the fields, so a second unbind call reaches this check and throws.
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

    // Removing the listener drops the anonymous class's captured reference to the fragment.
    viewBtnReload.setOnClickListener(null);
    viewBtnReload = null;
  }
}
