/*
 * Binds the approval-history sheet's title, content, no-data and list views from the root view
 * onto the target, and fails if any id is missing. unbind() clears those four fields and throws if
 * called a second time.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class BottomSheetTimesheetApprovalHistoryFragment_ViewBinding implements Unbinder {
  private BottomSheetTimesheetApprovalHistoryFragment target;

  @UiThread
  public BottomSheetTimesheetApprovalHistoryFragment_ViewBinding(
      BottomSheetTimesheetApprovalHistoryFragment target, View source) {
    this.target = target;

    // The content and no-data layouts stay plain View because the sheet only toggles their
    // visibility.
    target.successLayout = Utils.findRequiredView(source, R.id.layout_content, "field 'successLayout'");
    target.emptyLayout = Utils.findRequiredView(source, R.id.layout_no_data, "field 'emptyLayout'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetTimesheetApprovalHistoryFragment target = this.target;
    // The first unbind() nulls target, so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.successLayout = null;
    target.emptyLayout = null;
    target.recyclerView = null;
    target.txtTitle = null;
  }
}
