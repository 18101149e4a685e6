/*
 * Finds the letter fragment's views in an inflated layout, stores them in the fragment's fields
 * and routes reload-button clicks to the fragment's reload method. The constructor runs on the UI
 * thread once the layout exists, and unbind undoes all of it by nulling every field and removing
 * the click listener. Unbind works only once, because it clears target first and throws if it
 * finds target already cleared.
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

public class RequestLetterFragment_ViewBinding implements Unbinder {
  private RequestLetterFragment target;

  /**
   * Keeps the button as a plain View so unbind can still reach it to remove the listener after the
   * fragment's btnReload field has been nulled.
   */
  private View btnReloadView;

  @UiThread
  public RequestLetterFragment_ViewBinding(final RequestLetterFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent or the view has a different type; the quoted
    // text names the field in that error.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.successLayout = Utils.findRequiredView(source, R.id.successLayout, "field 'successLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout'");
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
    // One lookup serves both the field and the click source, so the error text names both the
    // field and the reload method.
    view = Utils.findRequiredView(source, R.id.btnReload, "field 'btnReload' and method 'reload'");
    target.btnReload = Utils.castView(view, R.id.btnReload, "field 'btnReload'", Button.class);
    btnReloadView = view;
    // The debouncing listener drops a second click that arrives while the first is still being
    // handled, so a fast double tap does not start two reloads.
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
    RequestLetterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind hits the exception above instead of touching
    // the fragment again.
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

    // The anonymous listener holds the fragment, so detaching it keeps the button from pinning the
    // fragment after unbind.
    btnReloadView.setOnClickListener(null);
    btnReloadView = null;
  }
}
