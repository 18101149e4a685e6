/*
 * Links LeaveActivity's annotated fields and click methods to the views in its layout. The
 * constructor looks up each view by id, casts it to the field's type and stores it on the target.
 * It also wires the reload and add views to reload() and addData(). unbind undoes this by clearing
 * the fields and both listeners, so nothing here keeps referencing the views or the activity.
 */
package id.co.gardetix.emhrmobile.activities.leave;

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
import com.smarteist.autoimageslider.SliderView;

import id.co.gardetix.emhrmobile.R;

public class LeaveActivity_ViewBinding implements Unbinder {
  private LeaveActivity target;

  private View reloadView;

  private View addDataView;

  @UiThread
  public LeaveActivity_ViewBinding(LeaveActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set;
    // LeaveActivity binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveActivity_ViewBinding(final LeaveActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception naming the field when the id is absent or the view has
    // another type, instead of leaving the field null.
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.successLayout = Utils.findRequiredView(source, R.id.v_success, "field 'successLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.v_error, "field 'errorLayout'");
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    // This one view is both the btnReload field and the click source for reload, so the
    // description string names both for the failure message.
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'reload'");
    target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", Button.class);
    // Kept so unbind can remove this listener later.
    reloadView = view;
    // The debouncing listener drops a repeat click that comes right after one still being handled,
    // so a double tap does not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.sliderView = Utils.findRequiredViewAsType(source, R.id.slider, "field 'sliderView'", SliderView.class);
    target.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressCircular'", ProgressBar.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    // No field holds the add view; it is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.img_small_add, "method 'addData'");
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
    LeaveActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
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
    target.sliderView = null;
    target.progressCircular = null;
    target.shimmer = null;

    // Removing the listeners drops their references to target, which the listeners captured when
    // they were created.
    reloadView.setOnClickListener(null);
    reloadView = null;
    addDataView.setOnClickListener(null);
    addDataView = null;
  }
}
