/*
 * Binds the history fragment's four view fields to views found by id in the inflated layout, and
 * clears them again on unbind. Each lookup is required, so a missing id, or a view of the wrong
 * type where a type is given, fails at bind time and the message names the quoted field.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BottomSheetApprovalHistoryFragment_ViewBinding implements Unbinder {
  private BottomSheetApprovalHistoryFragment target;

  @UiThread
  public BottomSheetApprovalHistoryFragment_ViewBinding(BottomSheetApprovalHistoryFragment target,
      View source) {
    this.target = target;

    target.successLayout = Utils.findRequiredView(source, id.co.gardetix.emhrmobile.R.id.success_layout, "field 'successLayout'");
    target.emptyLayout = Utils.findRequiredView(source, id.co.gardetix.emhrmobile.R.id.empty_layout, "field 'emptyLayout'");
    target.recyclerView = Utils.findRequiredViewAsType(source, id.co.gardetix.emhrmobile.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetApprovalHistoryFragment target = this.target;
    // A second unbind throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.successLayout = null;
    target.emptyLayout = null;
    target.recyclerView = null;
    target.txtTitle = null;
  }
}
