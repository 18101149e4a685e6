/*
 * Keeps the reload and close button views in fields so that unbind can clear their listeners.
 * unbind sets every fragment field it assigned back to null and throws if it is called a second
 * time.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import id.co.gardetix.emhrmobile.R;

/**
 * Binds the history sheet's views, all of them required, to the fragment fields and wires the
 * close and reload buttons. A missing id fails at bind time, naming the field.
 */
public class BottomSheetLeaveHistoryFragment_ViewBinding implements Unbinder {
  private BottomSheetLeaveHistoryFragment target;

  private View closeView;

  private View btnReloadView;

  @UiThread
  public BottomSheetLeaveHistoryFragment_ViewBinding(BottomSheetLeaveHistoryFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.successLayout = Utils.findRequiredView(source, R.id.successLayout, "field 'successLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout'");
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    // The reload button is both a field and a click target. It is looked up once as a plain view,
    // then cast to Button, which fails with a message naming btnReload if the view has another
    // type.
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'reload'");
    target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", Button.class);
    btnReloadView = view;
    // The debouncing listener ignores a repeat click that arrives before the first is released, so
    // a fast double tap starts only one page-1 request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressCircular'", ProgressBar.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first lets the null check catch a second unbind before anything
    // is cleared.
    BottomSheetLeaveHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.nestedScrollView = null;
    target.successLayout = null;
    target.errorLayout = null;
    target.txtError = null;
    target.imgEmpty = null;
    target.btnReload = null;
    target.progressCircular = null;
    target.shimmer = null;

    // Removing the listeners leaves the button views without any reference back to the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
    btnReloadView.setOnClickListener(null);
    btnReloadView = null;
  }
}
