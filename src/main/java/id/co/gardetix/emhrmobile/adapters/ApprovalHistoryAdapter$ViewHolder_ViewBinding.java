/*
 * Looks up eight views of the approval history row and writes them into the ViewHolder fields.
 * These include the detail button and the container layout as well as the texts, icon and line.
 * unbind nulls the same eight fields and throws if the target was already cleared.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class ApprovalHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApprovalHistoryAdapter.ViewHolder target;

  @UiThread
  public ApprovalHistoryAdapter$ViewHolder_ViewBinding(ApprovalHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtApprovalLevel = Utils.findRequiredViewAsType(source, R.id.txt_approval_level, "field 'txtApprovalLevel'", TextView.class);
    target.txtApprover = Utils.findRequiredViewAsType(source, R.id.txt_approver, "field 'txtApprover'", TextView.class);
    target.txtNote = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'txtNote'", TextView.class);
    target.txtDateApproved = Utils.findRequiredViewAsType(source, R.id.txt_date_approved, "field 'txtDateApproved'", TextView.class);
    target.iconApproval = Utils.findRequiredViewAsType(source, R.id.icon_approval, "field 'iconApproval'", ImageButton.class);
    target.lineApproval = Utils.findRequiredView(source, R.id.line_approval, "field 'lineApproval'");
    target.iconDetail = Utils.findRequiredViewAsType(source, R.id.iconDetail, "field 'iconDetail'", ImageButton.class);
    // The container is typed as a LinearLayout. The lookup fails if the layout declares a
    // different view type under this id.
    target.viewApprovalHistory = Utils.findRequiredViewAsType(source, R.id.viewApprovalHistory, "field 'viewApprovalHistory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalHistoryAdapter.ViewHolder target = this.target;
    // Nulling the stored target first is what makes a repeated unbind fail here rather than run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtApprovalLevel = null;
    target.txtApprover = null;
    target.txtNote = null;
    target.txtDateApproved = null;
    target.iconApproval = null;
    target.lineApproval = null;
    target.iconDetail = null;
    target.viewApprovalHistory = null;
  }
}
