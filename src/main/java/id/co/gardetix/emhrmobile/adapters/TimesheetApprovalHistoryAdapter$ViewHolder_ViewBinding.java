/*
 * Connects a TimesheetApprovalHistoryAdapter.ViewHolder to the seven views of an approval row. The
 * constructor finds each required view by id and stores it, casting the two icons to ImageButton
 * and keeping the line as a plain View. unbind clears the holder reference and nulls the fields.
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

public class TimesheetApprovalHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimesheetApprovalHistoryAdapter.ViewHolder target;

  @UiThread
  public TimesheetApprovalHistoryAdapter$ViewHolder_ViewBinding(
      TimesheetApprovalHistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtApprovalLevel = Utils.findRequiredViewAsType(source, R.id.txt_approval_level, "field 'txtApprovalLevel'", TextView.class);
    target.txtApprover = Utils.findRequiredViewAsType(source, R.id.txt_approver, "field 'txtApprover'", TextView.class);
    target.txtNote = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'txtNote'", TextView.class);
    target.txtDateApproved = Utils.findRequiredViewAsType(source, R.id.txt_date_approved, "field 'txtDateApproved'", TextView.class);
    // Both icon fields are typed as ImageButton, so the row layout must use that widget or a
    // subclass at these ids, or the lookup fails.
    target.iconApproval = Utils.findRequiredViewAsType(source, R.id.icon_approval, "field 'iconApproval'", ImageButton.class);
    target.lineApproval = Utils.findRequiredView(source, R.id.line_approval, "field 'lineApproval'");
    target.iconDetail = Utils.findRequiredViewAsType(source, R.id.icon_detail, "field 'iconDetail'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimesheetApprovalHistoryAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtApprovalLevel = null;
    target.txtApprover = null;
    target.txtNote = null;
    target.txtDateApproved = null;
    target.iconApproval = null;
    target.lineApproval = null;
    target.iconDetail = null;
  }
}
