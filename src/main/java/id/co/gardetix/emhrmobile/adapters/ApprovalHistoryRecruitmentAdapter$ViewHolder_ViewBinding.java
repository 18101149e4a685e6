/*
 * Looks up each view of an approval-history row by its id and stores it in the matching ViewHolder
 * field, then clears those fields again in unbind. The constructor fills the fields. unbind works
 * once: after it the stored target is null, and a second call throws.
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

public class ApprovalHistoryRecruitmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApprovalHistoryRecruitmentAdapter.ViewHolder target;

  @UiThread
  public ApprovalHistoryRecruitmentAdapter$ViewHolder_ViewBinding(
      ApprovalHistoryRecruitmentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: it fails when the id is absent from the source view or the found
    // view has another type, and the quoted field name appears in the error.
    target.txtApprovalLevel =
        Utils.findRequiredViewAsType(source, R.id.txt_approval_level, "field 'txtApprovalLevel'", TextView.class);
    target.txtApprover =
        Utils.findRequiredViewAsType(source, R.id.txt_approver, "field 'txtApprover'", TextView.class);
    target.txtStatus =
        Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.txtDateApproved =
        Utils.findRequiredViewAsType(source, R.id.txt_date_approved, "field 'txtDateApproved'", TextView.class);
    target.iconApproval =
        Utils.findRequiredViewAsType(source, R.id.icon_approval, "field 'iconApproval'", ImageButton.class);
    // lineApproval and the two section views are plain Views, so only their presence is checked,
    // not their type.
    target.lineApproval =
        Utils.findRequiredView(source, R.id.line_approval, "field 'lineApproval'");
    target.viewApprovalDate = Utils.findRequiredView(source, R.id.viewApprovalDateHr, "field 'viewApprovalDate'");
    target.viewApprovedBy = Utils.findRequiredView(source, R.id.viewApprovedByHr, "field 'viewApprovedBy'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalHistoryRecruitmentAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its own reference before nulling the holder's fields, which marks this
    // binding as spent.
    this.target = null;

    target.txtApprovalLevel = null;
    target.txtApprover = null;
    target.txtStatus = null;
    target.txtDateApproved = null;
    target.iconApproval = null;
    target.lineApproval = null;
    target.viewApprovalDate = null;
    target.viewApprovedBy = null;
  }
}
