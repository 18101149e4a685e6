/*
 * Connects a BusinessTripActivity to its views: the constructor looks up each bound view by id in
 * the given root, stores it in the activity's field, and wires the reload and add buttons to
 * reload() and addData(). Every lookup is required, so a missing id or a view of the wrong type
 * fails at bind time instead of leaving a null field. unbind reverses this, nulling the fields and
 * detaching both click listeners, and may be called only once.
 */
package id.co.gardetix.emhrmobile.activities.business_trip;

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

public class BusinessTripActivity_ViewBinding implements Unbinder {
  private BusinessTripActivity target;

  private View viewReload;

  private View viewAdd;

  @UiThread
  public BusinessTripActivity_ViewBinding(BusinessTripActivity target) {
    // Binding against the window's decor view means setContentView must already have run, which
    // onCreate ensures by calling init after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessTripActivity_ViewBinding(final BusinessTripActivity target, View source) {
    this.target = target;

    View view;
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.successLayout = Utils.findRequiredView(source, R.id.successLayout, "field 'successLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout'");
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
    // btnReload is looked up once and used both for the field and for the click listener; the same
    // view is kept in viewReload so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.btnReload, "field 'btnReload' and method 'reload'");
    target.btnReload = Utils.castView(view, R.id.btnReload, "field 'btnReload'", Button.class);
    viewReload = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap does not run reload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.reload();
      }
    });
    target.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressCircular'", ProgressBar.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    // btnAdd has no field in the activity; it is looked up only to attach the addData listener,
    // and kept in viewAdd for unbind.
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'addData'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessTripActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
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

    viewReload.setOnClickListener(null);
    viewReload = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
