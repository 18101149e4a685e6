/*
 * Looks up the history page's success layout, empty layout and list view in an inflated view and
 * stores them on the page's fields, and unbind() clears those fields again. The constructor must
 * run with the page's inflated layout, since each lookup fails if its id is missing.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class BottomSheetExitApprovalHistoryFragment$ExitHistoryFragment_ViewBinding implements Unbinder {
  private BottomSheetExitApprovalHistoryFragment.ExitHistoryFragment target;

  @UiThread
  public BottomSheetExitApprovalHistoryFragment$ExitHistoryFragment_ViewBinding(BottomSheetExitApprovalHistoryFragment.ExitHistoryFragment target,
      View source) {
    this.target = target;

    target.successLayout = Utils.findRequiredView(source, R.id.layout_success, "field 'successLayout'");
    target.emptyLayout = Utils.findRequiredView(source, R.id.layout_empty, "field 'emptyLayout'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetExitApprovalHistoryFragment.ExitHistoryFragment target = this.target;
    // A second unbind() call is rejected because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.successLayout = null;
    target.emptyLayout = null;
    target.recyclerView = null;
  }
}
