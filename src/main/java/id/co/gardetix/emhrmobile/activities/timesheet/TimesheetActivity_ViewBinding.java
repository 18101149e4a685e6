/*
 * Connects TimesheetActivity's annotated view fields and click handlers to the views in its
 * layout, and undoes this in unbind. The one-argument constructor searches the window's decor
 * view, so the content view must already be set. Each required lookup throws if its id is missing
 * or has the wrong type. Each click goes through a debouncing listener to reload, addData or
 * timesheetInfo.
 */
package id.co.gardetix.emhrmobile.activities.timesheet;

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

public class TimesheetActivity_ViewBinding implements Unbinder {
  private TimesheetActivity target;

  /**
   * These click-target views are kept so that unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View btnReloadView;

  private View addDataView;

  private View timesheetInfoView;

  @UiThread
  public TimesheetActivity_ViewBinding(TimesheetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimesheetActivity_ViewBinding(final TimesheetActivity target, View source) {
    this.target = target;

    View view;
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycerview, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    // One view serves as both the btnReload field and the reload click target, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'reload'");
    target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", Button.class);
    btnReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressCircular'", ProgressBar.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    // btn_add_data and btn_timesheet_info have no matching field; they are kept only for their
    // click handlers.
    view = Utils.findRequiredView(source, R.id.btn_add_data, "method 'addData'");
    addDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addData();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_timesheet_info, "method 'timesheetInfo'");
    timesheetInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because timesheetInfo takes a View parameter.
        target.timesheetInfo(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimesheetActivity target = this.target;
    // unbind works only once; nulling target makes a second call throw.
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

    // Listeners are removed so that the views no longer hold a reference to the activity's
    // methods.
    btnReloadView.setOnClickListener(null);
    btnReloadView = null;
    addDataView.setOnClickListener(null);
    addDataView = null;
    timesheetInfoView.setOnClickListener(null);
    timesheetInfoView = null;
  }
}
