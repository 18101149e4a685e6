/*
 * Binds the views of an ApprovalLeaveActivity's layout to the activity's own fields and connects
 * the approve and reject buttons to its approve() and reject() methods. The constructor looks up
 * each view by resource id under a root view and assigns it directly into the activity, so those
 * fields must be visible from this package. The two clickable views are also kept in private
 * fields, so that unbind() can detach their listeners after the activity's fields are cleared.
 * Build it only after the activity's content view exists, and call unbind() once.
 */
package id.co.gardetix.emhrmobile.activities.leave;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.gardetix.emhrmobile.R;

public class ApprovalLeaveActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and a second unbind() detects that and
   * throws.
   */
  private ApprovalLeaveActivity target;

  /**
   * Keeps the approve button after target.btnApprove is nulled, so unbind() can still remove its
   * click listener.
   */
  private View btnApproveView;

  /**
   * Keeps the reject button for the same reason, so unbind() can still remove its listener.
   */
  private View btnRejectView;

  /**
   * Searches from the window's decor view, which covers the activity's whole view tree. If the
   * content view has not been set yet, the required lookups below throw.
   */
  @UiThread
  public ApprovalLeaveActivity_ViewBinding(ApprovalLeaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches under source. Any missing id or wrong view class throws at once, so a
   * half-bound activity is never left behind.
   */
  @UiThread
  public ApprovalLeaveActivity_ViewBinding(final ApprovalLeaveActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception message when R.id.txt_toolbar_title is
    // absent or is not a TextView.
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txtPosition'", TextView.class);
    // findRequiredView does no cast, so layoutFormContainer and the other layout fields are typed
    // as plain View.
    target.layoutFormContainer = Utils.findRequiredView(source, R.id.layout_form_container, "field 'layoutFormContainer'");
    target.editLeaveName = Utils.findRequiredViewAsType(source, R.id.edit_leave_name, "field 'editLeaveName'", AutoCompleteTextView.class);
    target.editLeaveType = Utils.findRequiredViewAsType(source, R.id.edit_leave_type, "field 'editLeaveType'", TextInputEditText.class);
    target.layoutLeaveName = Utils.findRequiredViewAsType(source, R.id.layout_leave_name, "field 'layoutLeaveName'", TextInputLayout.class);
    target.layoutLeaveDetail = Utils.findRequiredView(source, R.id.layout_leave_detail, "field 'layoutLeaveDetail'");
    target.editLeaveQuota = Utils.findRequiredViewAsType(source, R.id.edit_leave_quota, "field 'editLeaveQuota'", TextInputEditText.class);
    target.editLeaveTaken = Utils.findRequiredViewAsType(source, R.id.edit_leave_taken, "field 'editLeaveTaken'", TextInputEditText.class);
    target.editLeaveBalance = Utils.findRequiredViewAsType(source, R.id.edit_leave_balance, "field 'editLeaveBalance'", TextInputEditText.class);
    target.editLeaveDate = Utils.findRequiredViewAsType(source, R.id.edit_leave_date, "field 'editLeaveDate'", TextInputEditText.class);
    target.editLeaveDays = Utils.findRequiredViewAsType(source, R.id.edit_leave_days, "field 'editLeaveDays'", TextInputEditText.class);
    target.editLeavePurpose = Utils.findRequiredViewAsType(source, R.id.edit_leave_purpose, "field 'editLeavePurpose'", TextInputEditText.class);
    target.editBackupPerson = Utils.findRequiredViewAsType(source, R.id.edit_backup_person, "field 'editBackupPerson'", TextInputEditText.class);
    target.editBackupPosition = Utils.findRequiredViewAsType(source, R.id.edit_backup_position, "field 'editBackupPosition'", TextInputEditText.class);
    target.editBackupPhoneNum = Utils.findRequiredViewAsType(source, R.id.edit_backup_phone_num, "field 'editBackupPhoneNum'", TextInputEditText.class);
    target.editBackupEmail = Utils.findRequiredViewAsType(source, R.id.edit_backup_email, "field 'editBackupEmail'", TextInputEditText.class);
    target.layoutPermitDetail = Utils.findRequiredView(source, R.id.layout_permit_detail, "field 'layoutPermitDetail'");
    target.editComingTime = Utils.findRequiredViewAsType(source, R.id.edit_coming_time, "field 'editComingTime'", TextInputEditText.class);
    target.editLeavingTime = Utils.findRequiredViewAsType(source, R.id.edit_leaving_time, "field 'editLeavingTime'", TextInputEditText.class);
    target.layoutFile = Utils.findRequiredView(source, R.id.layout_file, "field 'layoutFile'");
    target.layoutChooseFile = Utils.findRequiredView(source, R.id.layout_choose_file, "field 'layoutChooseFile'");
    target.layoutAttachment = Utils.findRequiredView(source, R.id.layout_attachment, "field 'layoutAttachment'");
    target.imgAttachment = Utils.findRequiredViewAsType(source, R.id.img_attachment, "field 'imgAttachment'", ImageView.class);
    target.pdfAttachment = Utils.findRequiredViewAsType(source, R.id.pdf_attachment, "field 'pdfAttachment'", TextView.class);
    target.btnDeleteAttachment = Utils.findRequiredViewAsType(source, R.id.btn_delete_attachment, "field 'btnDeleteAttachment'", ImageButton.class);
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", MaterialButton.class);
    target.layoutApproval = Utils.findRequiredView(source, R.id.layout_approval, "field 'layoutApproval'");
    target.txtApprover = Utils.findRequiredViewAsType(source, R.id.txt_approver, "field 'txtApprover'", TextView.class);
    // A single lookup serves both the field and the click handler, which is why the description
    // names both 'btnApprove' and the method 'approve'.
    view = Utils.findRequiredView(source, R.id.btn_approve, "field 'btnApprove' and method 'approve'");
    // castView only checks the class of the view already found; it does not search the tree again.
    target.btnApprove = Utils.castView(view, R.id.btn_approve, "field 'btnApprove'", MaterialButton.class);
    // Saved here because unbind() nulls target.btnApprove before it removes listeners.
    btnApproveView = view;
    // The debouncing listener drops clicks that follow in quick succession, so a double tap does
    // not run approve() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is ignored; the call goes to the activity captured from the final
        // constructor parameter.
        target.approve();
      }
    });
    // Same pattern as the approve button: one lookup for the field and the handler, the view saved
    // in btnRejectView, and a debounced call to reject().
    view = Utils.findRequiredView(source, R.id.btn_reject, "field 'btnReject' and method 'reject'");
    target.btnReject = Utils.castView(view, R.id.btn_reject, "field 'btnReject'", MaterialButton.class);
    btnRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reject();
      }
    });
    // These lookups follow the button wiring, but the order carries no meaning. Each one still
    // throws if its id is absent from the layout.
    target.floatingNav = Utils.findRequiredView(source, R.id.floating_nav, "field 'floatingNav'");
    target.rvNote = Utils.findRequiredViewAsType(source, R.id.rv_note, "field 'rvNote'", RecyclerView.class);
    target.layoutLeaveResubmitPurpose = Utils.findRequiredViewAsType(source, R.id.layout_leave_resubmit_purpose, "field 'layoutLeaveResubmitPurpose'", TextInputLayout.class);
    target.editLeaveResubmitPurpose = Utils.findRequiredViewAsType(source, R.id.edit_leave_resubmit_purpose, "field 'editLeaveResubmitPurpose'", TextInputEditText.class);
    target.textLeaveDuration = Utils.findRequiredViewAsType(source, R.id.tv_leave_duration, "field 'textLeaveDuration'", TextView.class);
    target.radioGroupHalfDay = Utils.findRequiredViewAsType(source, R.id.radio_group_half_day, "field 'radioGroupHalfDay'", RadioGroup.class);
    target.layoutLeaveQuota = Utils.findRequiredView(source, R.id.layout_leave_quota, "field 'layoutLeaveQuota'");
    target.layoutLeaveTaken = Utils.findRequiredView(source, R.id.layout_leave_taken, "field 'layoutLeaveTaken'");
    target.layoutLeaveBalance = Utils.findRequiredView(source, R.id.layout_leave_balance, "field 'layoutLeaveBalance'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local and the field is nulled before anything else. A repeated
    // call then throws instead of clearing an activity a second time.
    ApprovalLeaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, so they are not held after
    // unbinding. Touching any of these fields afterwards will hit null.
    target.txtToolbarTitle = null;
    target.scrollView = null;
    target.txtName = null;
    target.txtPosition = null;
    target.layoutFormContainer = null;
    target.editLeaveName = null;
    target.editLeaveType = null;
    target.layoutLeaveName = null;
    target.layoutLeaveDetail = null;
    target.editLeaveQuota = null;
    target.editLeaveTaken = null;
    target.editLeaveBalance = null;
    target.editLeaveDate = null;
    target.editLeaveDays = null;
    target.editLeavePurpose = null;
    target.editBackupPerson = null;
    target.editBackupPosition = null;
    target.editBackupPhoneNum = null;
    target.editBackupEmail = null;
    target.layoutPermitDetail = null;
    target.editComingTime = null;
    target.editLeavingTime = null;
    target.layoutFile = null;
    target.layoutChooseFile = null;
    target.layoutAttachment = null;
    target.imgAttachment = null;
    target.pdfAttachment = null;
    target.btnDeleteAttachment = null;
    target.btnStatus = null;
    target.layoutApproval = null;
    target.txtApprover = null;
    target.btnApprove = null;
    target.btnReject = null;
    target.floatingNav = null;
    target.rvNote = null;
    target.layoutLeaveResubmitPurpose = null;
    target.editLeaveResubmitPurpose = null;
    target.textLeaveDuration = null;
    target.radioGroupHalfDay = null;
    target.layoutLeaveQuota = null;
    target.layoutLeaveTaken = null;
    target.layoutLeaveBalance = null;

    // These fields are always non-null here, because the constructor sets both of them and this
    // point is reached only on the first unbind().
    btnApproveView.setOnClickListener(null);
    btnApproveView = null;
    btnRejectView.setOnClickListener(null);
    btnRejectView = null;
  }
}
