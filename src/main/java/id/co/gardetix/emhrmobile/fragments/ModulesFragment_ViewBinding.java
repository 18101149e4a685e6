/*
 * Looks up each of ModulesFragment's eleven bound views by id in the inflated layout and assigns
 * them to the fragment's fields, then clears those fields on unbind. findRequiredView and
 * findRequiredViewAsType throw when an id is missing or its view has another type, naming the
 * field in the message. The target reference is state shared by both steps: unbind clears it
 * first, so a second unbind throws instead of passing silently.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import id.co.gardetix.emhrmobile.R;

public class ModulesFragment_ViewBinding implements Unbinder {
  private ModulesFragment target;

  /**
   * Runs on the UI thread once the layout is inflated, since it reads views out of source.
   */
  @UiThread
  public ModulesFragment_ViewBinding(ModulesFragment target, View source) {
    this.target = target;

    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The fields declared as plain View are bound without a type check; the others are cast to
    // their declared type.
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", Button.class);
    target.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressCircular'", ProgressBar.class);
    target.btnSyllabusInfo = Utils.findRequiredViewAsType(source, R.id.btn_syllabus_info, "field 'btnSyllabusInfo'", TextView.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    target.rectangleShimmer = Utils.findRequiredView(source, R.id.rectangle_shimmer, "field 'rectangleShimmer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ModulesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be freed while the fragment object itself lives on.
    target.swipe = null;
    target.recyclerView = null;
    target.successLayout = null;
    target.errorLayout = null;
    target.txtError = null;
    target.imgEmpty = null;
    target.btnReload = null;
    target.progressCircular = null;
    target.btnSyllabusInfo = null;
    target.shimmer = null;
    target.rectangleShimmer = null;
  }
}
