/*
 * ButterKnife binding for PayslipActivity. It finds each annotated view under a root view, assigns
 * it to the matching activity field, and wires the reload and add buttons to the activity's reload
 * and addData methods. It also keeps the two clicked views, and unbind uses them to clear the
 * fields and remove the listeners.
 */
package id.co.gardetix.emhrmobile.activities.payslip;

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

public class PayslipActivity_ViewBinding implements Unbinder {
  private PayslipActivity target;

  private View btnReloadView;

  private View btnAddView;

  @UiThread
  public PayslipActivity_ViewBinding(PayslipActivity target) {
    // Uses the window's decor view as the root, so it only finds views after setContentView, which
    // is why init runs after it in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayslipActivity_ViewBinding(final PayslipActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.btnReload, "field 'btnReload' and method 'reload'");
    target.btnReload = Utils.castView(view, R.id.btnReload, "field 'btnReload'", Button.class);
    btnReloadView = view;
    // Debouncing listener that ignores repeated clicks in quick succession, so a double tap
    // triggers only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressCircular'", ProgressBar.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    // btnAdd has no field on the activity; only its view is kept here so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'addData'");
    btnAddView = view;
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
    PayslipActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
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

    // Removing the listeners drops the click handlers' references to the activity along with the
    // stored views.
    btnReloadView.setOnClickListener(null);
    btnReloadView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
