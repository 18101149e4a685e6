/*
 * Binds the one shimmer view held by HomeFragment.IncludedShimmerInfoLayout to a given container
 * view, and releases it again in unbind.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import id.co.gardetix.emhrmobile.R;

public class HomeFragment$IncludedShimmerInfoLayout_ViewBinding implements Unbinder {
  private HomeFragment.IncludedShimmerInfoLayout target;

  @UiThread
  public HomeFragment$IncludedShimmerInfoLayout_ViewBinding(
      HomeFragment.IncludedShimmerInfoLayout target, View source) {
    this.target = target;

    // Looks up shimmer_item_info only inside the passed container, so each shimmer container gets
    // its own holder. Utils throws if the view is absent or of another type.
    target.shimmerInfo = Utils.findRequiredViewAsType(source, R.id.shimmer_item_info, "field 'shimmerInfo'", ShimmerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment.IncludedShimmerInfoLayout target = this.target;
    // The target is cleared before its field, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shimmerInfo = null;
  }
}
