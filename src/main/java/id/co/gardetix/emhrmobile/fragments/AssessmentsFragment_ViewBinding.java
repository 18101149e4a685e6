/*
 * Binds the assessments fragment's view fields to views looked up by id in a source view, and
 * clears them again on unbind. The constructor resolves every field at once, and ButterKnife's
 * required lookups throw an error naming the field if a view is absent. Calling unbind a second
 * time throws.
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

public class AssessmentsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null here means the bindings were already cleared.
   */
  private AssessmentsFragment target;

  @UiThread
  public AssessmentsFragment_ViewBinding(AssessmentsFragment target, View source) {
    this.target = target;

    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The success and error layouts are bound as plain View, so they get no type check.
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", Button.class);
    target.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressCircular'", ProgressBar.class);
    target.btnSyllabusInfo = Utils.findRequiredViewAsType(source, R.id.btn_syllabus_info, "field 'btnSyllabusInfo'", TextView.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.facebookShimmerView, "field 'shimmer'", ShimmerFrameLayout.class);
    target.rectangleShimmer = Utils.findRequiredView(source, R.id.rectangle_shimmer, "field 'rectangleShimmer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessmentsFragment target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are nulled, so the fragment is no longer referenced
    // even if a later step fails.
    this.target = null;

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
