/*
 * Connects InternalRecruitmentActivity's fields to views in its layout by id, wires the reload
 * button to the activity's reload method, and undoes both in unbind. Lookups throw when an id is
 * missing or a view has another type, so the layout has to contain every id listed. The button
 * view is kept in btnReloadView so that unbind can remove its listener later.
 */
package id.co.gardetix.emhrmobile.activities.recruitment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import id.co.gardetix.emhrmobile.R;

public class InternalRecruitmentActivity_ViewBinding implements Unbinder {
  private InternalRecruitmentActivity target;

  /**
   * Kept so that unbind can detach the click listener after the target's fields have been nulled.
   */
  private View btnReloadView;

  @UiThread
  public InternalRecruitmentActivity_ViewBinding(InternalRecruitmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InternalRecruitmentActivity_ViewBinding(InternalRecruitmentActivity target, View source) {
    this.target = target;

    View view;
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
    // One lookup serves both the field and the click handler, and its description names both for
    // the error text.
    view = Utils.findRequiredView(source, R.id.btnReload, "field 'btnReload' and method 'reload'");
    target.btnReload = Utils.castView(view, R.id.btnReload, "field 'btnReload'", Button.class);
    btnReloadView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run a posted
    // re-enable step, so a fast double tap calls reload only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.reload(clickedView);
      }
    });
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    target.rectangleShimmer = Utils.findRequiredView(source, R.id.rectangle_shimmer, "field 'rectangleShimmer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InternalRecruitmentActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToolbarTitle = null;
    target.recyclerView = null;
    target.swipe = null;
    target.successLayout = null;
    target.errorLayout = null;
    target.txtError = null;
    target.imgEmpty = null;
    target.btnReload = null;
    target.shimmer = null;
    target.rectangleShimmer = null;

    // Removing the listener means the button no longer reaches the activity through the anonymous
    // listener after unbinding.
    btnReloadView.setOnClickListener(null);
    btnReloadView = null;
  }
}
