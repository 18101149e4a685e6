/*
 * Connects an ApprovalExitInterviewFragment to its inflated layout through Butter Knife. The
 * constructor looks up ten views under the given root by resource id, stores them in the
 * fragment's fields and wires the reload button to the fragment's reload method. unbind reverses
 * this, so it can be called once after construction, and the fragment's view fields are null
 * afterwards. Apart from the target, btnReloadView is the only state kept, and it is held only so
 * that its click listener can be removed.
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

public class ApprovalExitInterviewFragment_ViewBinding implements Unbinder {
  private ApprovalExitInterviewFragment target;

  private View btnReloadView;

  @UiThread
  public ApprovalExitInterviewFragment_ViewBinding(final ApprovalExitInterviewFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id makes Butter Knife throw, and the quoted text names
    // the field in that error message.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    // The reload button is looked up once and serves as both the Button field and the click
    // target. The debouncing listener turns taps that arrive in quick succession into one reload
    // call.
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'reload'");
    target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", Button.class);
    btnReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reload();
      }
    });
    target.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressCircular'", ProgressBar.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalExitInterviewFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw here, instead of nulling the
    // fields again.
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

    btnReloadView.setOnClickListener(null);
    btnReloadView = null;
  }
}
