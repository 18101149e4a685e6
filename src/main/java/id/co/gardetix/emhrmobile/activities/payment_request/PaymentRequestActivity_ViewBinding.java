/*
 * Connects PaymentRequestActivity's @BindView fields and @OnClick methods to the views of its
 * layout, and undoes that in unbind. The constructor looks up each view by id, stores it in the
 * target's field and gives btnReload, fab and imgInfo debounced click listeners that call reload,
 * addData and btnInfo. The clicked views are kept in btnReloadView, fabView and imgInfoView
 * only so that unbind can later detach their listeners.
 */
package id.co.gardetix.emhrmobile.activities.payment_request;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class PaymentRequestActivity_ViewBinding implements Unbinder {
  private PaymentRequestActivity target;

  private View btnReloadView;

  private View fabView;

  private View imgInfoView;

  @UiThread
  public PaymentRequestActivity_ViewBinding(PaymentRequestActivity target) {
    // Uses the window's decor view as the root to search, so setContentView must already have run
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentRequestActivity_ViewBinding(final PaymentRequestActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.successLayout = Utils.findRequiredView(source, R.id.successLayout, "field 'successLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout'");
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
    // btnReload is both a field and a click target, so one lookup serves both: it is cast for the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.btnReload, "field 'btnReload' and method 'reload'");
    target.btnReload = Utils.castView(view, R.id.btnReload, "field 'btnReload'", Button.class);
    btnReloadView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressCircular'", ProgressBar.class);
    target.viewInfo = Utils.findRequiredViewAsType(source, R.id.viewInfo, "field 'viewInfo'", LinearLayout.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fab, "method 'addData'");
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addData();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgInfo, "method 'btnInfo'");
    imgInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentRequestActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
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
    target.viewInfo = null;
    target.shimmer = null;

    // The listeners capture target, so detaching them stops the views from keeping the activity
    // reachable.
    btnReloadView.setOnClickListener(null);
    btnReloadView = null;
    fabView.setOnClickListener(null);
    fabView = null;
    imgInfoView.setOnClickListener(null);
    imgInfoView = null;
  }
}
