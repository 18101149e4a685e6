/*
 * Wires the three views of the inner history tab fragment from its inflated layout and clears them
 * again: the constructor looks up each required id in the source view and assigns it to the
 * target's fields, and unbind sets those fields back to null.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class BottomSheetBusinessTripHistoryFragment$BusinessTripHistoryFragment_ViewBinding implements Unbinder {
  private BottomSheetBusinessTripHistoryFragment.BusinessTripHistoryFragment target;

  @UiThread
  public BottomSheetBusinessTripHistoryFragment$BusinessTripHistoryFragment_ViewBinding(
      BottomSheetBusinessTripHistoryFragment.BusinessTripHistoryFragment target, View source) {
    this.target = target;

    target.successLayout = Utils.findRequiredView(source, R.id.successLayout, "field 'successLayout'");
    target.emptyLayout = Utils.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetBusinessTripHistoryFragment.BusinessTripHistoryFragment target = this.target;
    // A second unbind call throws here, because the first call already cleared the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.successLayout = null;
    target.emptyLayout = null;
    target.recyclerView = null;
  }
}
