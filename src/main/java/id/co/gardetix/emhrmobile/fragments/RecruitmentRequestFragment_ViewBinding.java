/*
 * Connects a RecruitmentRequestFragment to views of an inflated layout, wires two click handlers,
 * and releases all of it in unbind. The constructor looks up each view by id in source and fails
 * with a message naming the field or method if a required view is absent or of the wrong type. It
 * keeps the two clickable views so their listeners can be detached later. Call unbind at most once
 * per binding: it clears target first, so a second call throws.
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

public class RecruitmentRequestFragment_ViewBinding implements Unbinder {
  private RecruitmentRequestFragment target;

  /**
   * Kept only so unbind can remove the reload button's click listener.
   */
  private View viewReload;

  /**
   * Kept only so unbind can remove the add-recruitment click listener; this view has no matching
   * fragment field.
   */
  private View viewAddRecruitment;

  @UiThread
  public RecruitmentRequestFragment_ViewBinding(final RecruitmentRequestFragment target,
      View source) {
    this.target = target;

    View view;
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    // One view serves as both the btnReload field and the reload click target, so it is found once
    // and then cast separately.
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'reload'");
    target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", Button.class);
    viewReload = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so rapid taps do
    // not run reload several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reload();
      }
    });
    target.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressCircular'", ProgressBar.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.add_recruitment, "method 'add_recruitment'");
    viewAddRecruitment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add_recruitment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitmentRequestFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before releasing views makes a repeated unbind stop at the check above.
    this.target = null;

    target.nestedScrollView = null;
    target.recyclerView = null;
    target.swipe = null;
    target.successLayout = null;
    target.errorLayout = null;
    target.txtError = null;
    target.imgEmpty = null;
    target.btnReload = null;
    target.progressCircular = null;
    target.shimmer = null;

    // Removing the listeners drops their captured reference to the fragment, so the views no
    // longer keep it reachable.
    viewReload.setOnClickListener(null);
    viewReload = null;
    viewAddRecruitment.setOnClickListener(null);
    viewAddRecruitment = null;
  }
}
