/*
 * Looks up the medical fragment's views in its inflated layout, assigns them to the fragment's
 * annotated fields and wires the reload button to the fragment's reload method. The constructor
 * must run on the UI thread after inflation and before init uses any of these fields. unbind nulls
 * every field and detaches the click listener, and a second call throws because target is cleared
 * the first time.
 */
package id.co.gardetix.emhrmobile.fragments.request;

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

public class RequestMedicalFragment_ViewBinding implements Unbinder {
  private RequestMedicalFragment target;

  /**
   * Holds the button apart from the fragment's field so the listener can still be removed after
   * btnReload is nulled.
   */
  private View btnReloadView;

  @UiThread
  public RequestMedicalFragment_ViewBinding(final RequestMedicalFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails immediately, and the quoted text names the field in
    // the error.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.successLayout = Utils.findRequiredView(source, R.id.successLayout, "field 'successLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout'");
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
    // This single lookup feeds both the btnReload field and the click wiring, so its error text
    // mentions both.
    view = Utils.findRequiredView(source, R.id.btnReload, "field 'btnReload' and method 'reload'");
    target.btnReload = Utils.castView(view, R.id.btnReload, "field 'btnReload'", Button.class);
    btnReloadView = view;
    // Debouncing drops a click that comes in while an earlier one is still being handled, so one
    // double tap cannot trigger two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reload();
      }
    });
    target.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressCircular'", ProgressBar.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestMedicalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so any later unbind call throws instead of clearing an already released
    // fragment.
    this.target = null;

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

    // Removing the listener drops its hidden reference to the fragment, so the button no longer
    // keeps it alive.
    btnReloadView.setOnClickListener(null);
    btnReloadView = null;
  }
}
