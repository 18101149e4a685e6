/*
 * Binds the recruitment-request sheet's fifteen view fields to views found by id in the inflated
 * layout, and clears them on unbind. Status texts, icons, the list and the two row containers are
 * looked up with their type checked. The two layouts, the two connector lines and the user
 * approval section are taken as plain View, so any view type fits there. Every lookup is required,
 * so an id missing from the layout fails at bind time, with the quoted field name in the message.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BottomSheetApprovalRecruitmentRequest_ViewBinding implements Unbinder {
  private BottomSheetApprovalRecruitmentRequest target;

  @UiThread
  public BottomSheetApprovalRecruitmentRequest_ViewBinding(
      BottomSheetApprovalRecruitmentRequest target, View source) {
    // The target is kept only so unbind can later clear the same fragment's fields.
    this.target = target;

    target.successLayout = Utils.findRequiredView(source, id.co.gardetix.emhrmobile.R.id.success_layout, "field 'successLayout'");
    target.emptyLayout = Utils.findRequiredView(source, id.co.gardetix.emhrmobile.R.id.empty_layout, "field 'emptyLayout'");
    target.recyclerView = Utils.findRequiredViewAsType(source, id.co.gardetix.emhrmobile.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", TextView.class);
    target.txtStatusHr = Utils.findRequiredViewAsType(source, id.co.gardetix.emhrmobile.R.id.txt_status_hr, "field 'txtStatusHr'", TextView.class);
    target.txtDateApprovalHr = Utils.findRequiredViewAsType(source, id.co.gardetix.emhrmobile.R.id.txt_date_approval_hr, "field 'txtDateApprovalHr'", TextView.class);
    target.txtApprovedByHr = Utils.findRequiredViewAsType(source, id.co.gardetix.emhrmobile.R.id.txt_approved_by_hr, "field 'txtApprovedByHr'", TextView.class);
    target.viewApprovalDateHr = Utils.findRequiredViewAsType(source, id.co.gardetix.emhrmobile.R.id.viewApprovalDateHr, "field 'viewApprovalDateHr'", LinearLayout.class);
    target.viewApprovedByHr = Utils.findRequiredViewAsType(source, id.co.gardetix.emhrmobile.R.id.viewApprovedByHr, "field 'viewApprovedByHr'", LinearLayout.class);
    target.txtStatusUser = Utils.findRequiredViewAsType(source, id.co.gardetix.emhrmobile.R.id.txt_status_user, "field 'txtStatusUser'", TextView.class);
    target.icon_approval = Utils.findRequiredViewAsType(source, id.co.gardetix.emhrmobile.R.id.icon_approval, "field 'icon_approval'", ImageButton.class);
    target.view_line = Utils.findRequiredView(source, id.co.gardetix.emhrmobile.R.id.line_approval, "field 'view_line'");
    target.icon_approval_user = Utils.findRequiredViewAsType(source, id.co.gardetix.emhrmobile.R.id.icon_approval_user, "field 'icon_approval_user'", ImageButton.class);
    target.view_line_user = Utils.findRequiredView(source, id.co.gardetix.emhrmobile.R.id.line_approval_user, "field 'view_line_user'");
    target.approval_user_view = Utils.findRequiredView(source, id.co.gardetix.emhrmobile.R.id.view_approval_user, "field 'approval_user_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetApprovalRecruitmentRequest target = this.target;
    // A second unbind throws IllegalStateException, because target is set to null before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fifteen assignments the fragment holds no reference to any view of the old
    // layout.
    target.successLayout = null;
    target.emptyLayout = null;
    target.recyclerView = null;
    target.txtTitle = null;
    target.txtStatusHr = null;
    target.txtDateApprovalHr = null;
    target.txtApprovedByHr = null;
    target.viewApprovalDateHr = null;
    target.viewApprovedByHr = null;
    target.txtStatusUser = null;
    target.icon_approval = null;
    target.view_line = null;
    target.icon_approval_user = null;
    target.view_line_user = null;
    target.approval_user_view = null;
  }
}
