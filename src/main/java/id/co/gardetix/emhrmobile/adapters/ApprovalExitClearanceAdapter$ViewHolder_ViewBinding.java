/*
 * Looks up the six views that each approval row layout must contain and stores them in the
 * matching ViewHolder fields, then clears those same fields on unbind. The constructor fills every
 * field from the row's root view before the holder is used. unbind may run only once for a given
 * target.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class ApprovalExitClearanceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApprovalExitClearanceAdapter.ViewHolder target;

  @UiThread
  public ApprovalExitClearanceAdapter$ViewHolder_ViewBinding(
      ApprovalExitClearanceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtApprovalLevel = Utils.findRequiredViewAsType(source, R.id.txt_approval_level, "field 'txtApprovalLevel'", TextView.class);
    target.txtApprover = Utils.findRequiredViewAsType(source, R.id.txt_approver, "field 'txtApprover'", TextView.class);
    target.txtNote = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'txtNote'", TextView.class);
    target.txtDateApproved = Utils.findRequiredViewAsType(source, R.id.txt_date_approved, "field 'txtDateApproved'", TextView.class);
    target.iconApproval = Utils.findRequiredViewAsType(source, R.id.icon_approval, "field 'iconApproval'", ImageButton.class);
    // Only this view is fetched without a type argument, because the field is a plain View and
    // needs no cast.
    target.lineApproval = Utils.findRequiredView(source, R.id.line_approval, "field 'lineApproval'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalExitClearanceAdapter.ViewHolder target = this.target;
    // The stored target also marks whether the binding is still live. It is nulled before the
    // fields are cleared, so a second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtApprovalLevel = null;
    target.txtApprover = null;
    target.txtNote = null;
    target.txtDateApproved = null;
    target.iconApproval = null;
    target.lineApproval = null;
  }
}
