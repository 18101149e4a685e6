/*
 * Binds the views of a DetailLeaveActivity's layout to the activity's fields and connects the
 * cancel, resubmit and withdrawal buttons to the methods of the same names. The constructor finds
 * each view by id under a root view, checks its type and writes it into the activity. The three
 * clickable views are also kept in private fields for unbind(), which nulls the activity's fields
 * and then removes those listeners. Build it after the content view is set, and call unbind() only
 * once.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.gardetix.emhrmobile.R;

public class DetailLeaveActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after the first unbind(), and a later call throws.
   */
  private DetailLeaveActivity target;

  /**
   * Keeps the cancel button so unbind() can detach its listener after target.btnCancel has been
   * nulled.
   */
  private View btnCancelView;

  /**
   * Keeps the resubmit button so unbind() can clear its listener later.
   */
  private View btnResubmitView;

  /**
   * Keeps the withdrawal button so unbind() can clear its listener later.
   */
  private View btnWithdrawalView;

  /**
   * Searches from the decor view, so the whole window's view tree is covered. Calling it before
   * the content view exists makes the required lookups throw.
   */
  @UiThread
  public DetailLeaveActivity_ViewBinding(DetailLeaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing under source, or a view of the wrong class, throws at once, using the quoted
   * field name in the message.
   */
  @UiThread
  public DetailLeaveActivity_ViewBinding(final DetailLeaveActivity target, View source) {
    this.target = target;

    View view;
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txtPosition'", TextView.class);
    // A plain findRequiredView with no cast, so layoutFormContainer is typed as View.
    target.layoutFormContainer = Utils.findRequiredView(source, R.id.layout_form_container, "field 'layoutFormContainer'");
    target.editLeaveName = Utils.findRequiredViewAsType(source, R.id.edit_leave_name, "field 'editLeaveName'", AutoCompleteTextView.class);
    target.editLeaveType = Utils.findRequiredViewAsType(source, R.id.edit_leave_type, "field 'editLeaveType'", TextInputEditText.class);
    target.layoutLeaveDetail = Utils.findRequiredView(source, R.id.layout_leave_detail, "field 'layoutLeaveDetail'");
    target.layoutLeaveName = Utils.findRequiredViewAsType(source, R.id.layout_leave_name, "field 'layoutLeaveName'", TextInputLayout.class);
    target.editLeaveQuota = Utils.findRequiredViewAsType(source, R.id.edit_leave_quota, "field 'editLeaveQuota'", TextInputEditText.class);
    target.editLeaveTaken = Utils.findRequiredViewAsType(source, R.id.edit_leave_taken, "field 'editLeaveTaken'", TextInputEditText.class);
    target.editLeaveBalance = Utils.findRequiredViewAsType(source, R.id.edit_leave_balance, "field 'editLeaveBalance'", TextInputEditText.class);
    target.editLeaveDate = Utils.findRequiredViewAsType(source, R.id.edit_leave_date, "field 'editLeaveDate'", TextInputEditText.class);
    target.editLeaveDays = Utils.findRequiredViewAsType(source, R.id.edit_leave_days, "field 'editLeaveDays'", TextInputEditText.class);
    target.editLeavePurpose = Utils.findRequiredViewAsType(source, R.id.edit_leave_purpose, "field 'editLeavePurpose'", TextInputEditText.class);
    target.editLeaveResubmitPurpose = Utils.findRequiredViewAsType(source, R.id.edit_leave_resubmit_purpose, "field 'editLeaveResubmitPurpose'", TextInputEditText.class);
    target.layoutLeaveResubmitPurpose = Utils.findRequiredViewAsType(source, R.id.layout_leave_resubmit_purpose, "field 'layoutLeaveResubmitPurpose'", TextInputLayout.class);
    // The layout holds layoutBackupPerson as well as the backup text fields, so that id must be
    // present too.
    target.layoutBackupPerson = Utils.findRequiredViewAsType(source, R.id.layout_backup_person, "field 'layoutBackupPerson'", TextInputLayout.class);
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
    // One lookup feeds both the field and the handler, which is why the description names both
    // 'btnCancel' and the method 'cancel'.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'cancel'");
    // castView checks the class of the view already found instead of searching again.
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", MaterialButton.class);
    // Saved because unbind() nulls target.btnCancel before it clears the listeners.
    btnCancelView = view;
    // Debounced, so clicks in quick succession run cancel() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // Same pattern for resubmit: field, saved view and a debounced call to resubmit().
    view = Utils.findRequiredView(source, R.id.btn_resubmit, "field 'btnResubmit' and method 'resubmit'");
    target.btnResubmit = Utils.castView(view, R.id.btn_resubmit, "field 'btnResubmit'", MaterialButton.class);
    btnResubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resubmit();
      }
    });
    // Same pattern for withdrawal, with the view saved in btnWithdrawalView.
    view = Utils.findRequiredView(source, R.id.btn_withdrawal, "field 'btnWithdrawal' and method 'withdrawal'");
    target.btnWithdrawal = Utils.castView(view, R.id.btn_withdrawal, "field 'btnWithdrawal'", MaterialButton.class);
    btnWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is ignored; the call goes to the activity captured from the final
        // constructor parameter.
        target.withdrawal();
      }
    });
    // The remaining views are plain lookups; each still throws if its id is missing from the
    // layout.
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", MaterialButton.class);
    target.textLeaveDuration = Utils.findRequiredViewAsType(source, R.id.tv_leave_duration, "field 'textLeaveDuration'", TextView.class);
    target.radioGroupHalfDay = Utils.findRequiredViewAsType(source, R.id.radio_group_half_day, "field 'radioGroupHalfDay'", RadioGroup.class);
    target.layoutLeaveQuota = Utils.findRequiredView(source, R.id.layout_leave_quota, "field 'layoutLeaveQuota'");
    target.layoutLeaveTaken = Utils.findRequiredView(source, R.id.layout_leave_taken, "field 'layoutLeaveTaken'");
    target.layoutLeaveBalance = Utils.findRequiredView(source, R.id.layout_leave_balance, "field 'layoutLeaveBalance'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled before any clearing, so a second call fails at the check instead of
    // running again.
    DetailLeaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views, and any later use of them
    // will hit null.
    target.txtToolbarTitle = null;
    target.scrollView = null;
    target.txtName = null;
    target.txtPosition = null;
    target.layoutFormContainer = null;
    target.editLeaveName = null;
    target.editLeaveType = null;
    target.layoutLeaveDetail = null;
    target.layoutLeaveName = null;
    target.editLeaveQuota = null;
    target.editLeaveTaken = null;
    target.editLeaveBalance = null;
    target.editLeaveDate = null;
    target.editLeaveDays = null;
    target.editLeavePurpose = null;
    target.editLeaveResubmitPurpose = null;
    target.layoutLeaveResubmitPurpose = null;
    target.layoutBackupPerson = null;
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
    target.btnCancel = null;
    target.btnResubmit = null;
    target.btnWithdrawal = null;
    target.btnStatus = null;
    target.textLeaveDuration = null;
    target.radioGroupHalfDay = null;
    target.layoutLeaveQuota = null;
    target.layoutLeaveTaken = null;
    target.layoutLeaveBalance = null;

    // All three saved views are non-null here, because the constructor always sets them and only
    // the first unbind() gets this far.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnResubmitView.setOnClickListener(null);
    btnResubmitView = null;
    btnWithdrawalView.setOnClickListener(null);
    btnWithdrawalView = null;
  }
}
