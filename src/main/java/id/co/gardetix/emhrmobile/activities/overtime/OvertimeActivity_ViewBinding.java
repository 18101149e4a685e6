/*
 * ButterKnife binding for OvertimeActivity: the constructor looks up each required view by id in
 * the source view, assigns it to the activity's field and attaches debounced click listeners that
 * call reload and addData. unbind undoes all of it and may run only once, since it throws on a
 * second call. The views holding listeners are kept in fields so unbind can detach them.
 */
package id.co.gardetix.emhrmobile.activities.overtime;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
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

public class OvertimeActivity_ViewBinding implements Unbinder {
  private OvertimeActivity target;

  private View reloadView;

  private View addDataView;

  @UiThread
  public OvertimeActivity_ViewBinding(OvertimeActivity target) {
    // Without an explicit source, views are looked up in the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OvertimeActivity_ViewBinding(final OvertimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    // btn_reload is both a field and a click target, so it is found once, then cast for the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'reload'");
    target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", Button.class);
    reloadView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap does not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.progressCircular = Utils.findRequiredViewAsType(source, com.airbnb.lottie.R.id.progress_circular, "field 'progressCircular'", ProgressBar.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    target.btnDashboard = Utils.findRequiredViewAsType(source, R.id.btn_dashboard, "field 'btnDashboard'", ImageButton.class);
    target.txtDashboard = Utils.findRequiredViewAsType(source, R.id.txt_dashboard, "field 'txtDashboard'", TextView.class);
    // btn_add only receives a click listener; no field is assigned for it.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'addData'");
    addDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OvertimeActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToolbarTitle = null;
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
    target.btnDashboard = null;
    target.txtDashboard = null;

    // Clearing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer keep it reachable.
    reloadView.setOnClickListener(null);
    reloadView = null;
    addDataView.setOnClickListener(null);
    addDataView = null;
  }
}
