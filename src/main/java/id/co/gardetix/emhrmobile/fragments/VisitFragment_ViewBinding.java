/*
 * Connects VisitFragment's fields to the views of its inflated layout and routes taps on the
 * reload, add and visit-info buttons to the fragment's methods. The constructor resolves each id
 * inside the source view and casts it to the field's type. ButterKnife's Utils throws if an id is
 * absent or the type does not match. References to the three clickable views stay in this binder,
 * so unbind can remove their listeners after it has cleared every target field. A second unbind
 * throws, because the first one nulls the target reference.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import id.co.gardetix.emhrmobile.R;

public class VisitFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null value is what unbind checks to detect a
   * repeat call.
   */
  private VisitFragment target;

  private View btnReloadView;

  private View btnAddView;

  private View btnVisitInfoView;

  @UiThread
  public VisitFragment_ViewBinding(final VisitFragment target, View source) {
    this.target = target;

    View view;
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipe'", SwipeRefreshLayout.class);
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'reload'");
    target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", Button.class);
    btnReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // reload and visitInfo receive the tapped view because each declares a View parameter,
        // while addVisit is called with no argument.
        target.reload(p0);
      }
    });
    target.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressCircular'", ProgressBar.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmer'", ShimmerFrameLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'addVisit'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", MaterialButton.class);
    btnAddView = view;
    // The debouncing listener ignores a tap that follows a handled one too closely, so a fast
    // double tap calls addVisit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addVisit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_visit_info, "field 'btnVisitInfo' and method 'visitInfo'");
    target.btnVisitInfo = Utils.castView(view, R.id.btn_visit_info, "field 'btnVisitInfo'", TextView.class);
    btnVisitInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visitInfo(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitFragment target = this.target;
    // Unbinding twice is an error, detected from the target reference that the first call cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.fab = null;
    target.btnAdd = null;
    target.btnVisitInfo = null;

    // Detaching the listeners drops the references from these views to the fragment, which the
    // anonymous listeners hold through the captured target.
    btnReloadView.setOnClickListener(null);
    btnReloadView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnVisitInfoView.setOnClickListener(null);
    btnVisitInfoView = null;
  }
}
