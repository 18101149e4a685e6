/*
 * Binds the nested history page fragment's list layout, empty layout and RecyclerView from its
 * inflated view, and clears those fields again. findRequiredView fails at once when an id is
 * missing from the layout, so a broken layout shows up at bind time rather than on first use.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class BottomSheetOvertimeApprovalHistoryFragment$OvertimeHistoryFragment_ViewBinding implements Unbinder {
  private BottomSheetOvertimeApprovalHistoryFragment.OvertimeHistoryFragment target;

  @UiThread
  public BottomSheetOvertimeApprovalHistoryFragment$OvertimeHistoryFragment_ViewBinding(
      BottomSheetOvertimeApprovalHistoryFragment.OvertimeHistoryFragment target, View source) {
    this.target = target;

    target.successLayout = Utils.findRequiredView(source, R.id.successLayout, "field 'successLayout'");
    target.emptyLayout = Utils.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    // The typed lookup also checks the class, so a view of another type under recycler_view fails
    // here instead of at a later cast.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetOvertimeApprovalHistoryFragment.OvertimeHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind on the same binding throws
    // "Bindings already cleared." instead of nulling the fields again.
    this.target = null;

    target.successLayout = null;
    target.emptyLayout = null;
    target.recyclerView = null;
  }
}
