/*
 * Looks up every view the approval screen needs under one root view and stores each one in the
 * matching field of ApprovalOvertimeActivity. A lookup throws when an id is missing or has the
 * wrong type, so a layout mismatch fails at bind time and not later as a null. The approve and
 * reject buttons also get debounced click listeners that call the activity's approve() and
 * reject(). Those two views are kept here as well, so unbind() can detach their listeners.
 * unbind() nulls every field it set and may run only once per binding.
 */
package id.co.gardetix.emhrmobile.activities.overtime;

import android.view.View;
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

public class ApprovalOvertimeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind() sets it to null, which is how a second
   * unbind() call is detected.
   */
  private ApprovalOvertimeActivity target;

  /**
   * Kept apart from target.btnApprove so its listener can still be removed after the activity's
   * field has been cleared.
   */
  private View btnApproveView;

  private View btnRejectView;

  @UiThread
  public ApprovalOvertimeActivity_ViewBinding(ApprovalOvertimeActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window
    // content; setContentView must already have run or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalOvertimeActivity_ViewBinding(final ApprovalOvertimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txtPosition'", TextView.class);
    target.txtSubmissionDate = Utils.findRequiredViewAsType(source, R.id.txt_submission_date, "field 'txtSubmissionDate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.editTotalHours = Utils.findRequiredViewAsType(source, R.id.edit_total_hours, "field 'editTotalHours'", TextInputEditText.class);
    target.editItemNum = Utils.findRequiredViewAsType(source, R.id.edit_item_num, "field 'editItemNum'", TextInputEditText.class);
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", MaterialButton.class);
    target.layoutApproval = Utils.findRequiredView(source, R.id.layout_approval, "field 'layoutApproval'");
    target.editNote = Utils.findRequiredViewAsType(source, R.id.edit_note, "field 'editNote'", TextInputEditText.class);
    // The txtApprover field is bound to R.id.txt_spv, so a layout change to that id affects this
    // field.
    target.txtApprover = Utils.findRequiredViewAsType(source, R.id.txt_spv, "field 'txtApprover'", TextView.class);
    target.editNoteClaim = Utils.findRequiredViewAsType(source, R.id.edit_note_claim, "field 'editNoteClaim'", TextInputEditText.class);
    target.txtApproverClaim = Utils.findRequiredViewAsType(source, R.id.txt_approver_claim, "field 'txtApproverClaim'", TextView.class);
    target.floatingNav = Utils.findRequiredView(source, R.id.floating_nav, "field 'floatingNav'");
    // The description names both the field and the click method, so an error for a missing button
    // reports both uses of it.
    view = Utils.findRequiredView(source, R.id.btn_approve, "field 'btnApprove' and method 'approve'");
    target.btnApprove = Utils.castView(view, R.id.btn_approve, "field 'btnApprove'", MaterialButton.class);
    btnApproveView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap calls approve() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.approve();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "field 'btnReject' and method 'reject'");
    target.btnReject = Utils.castView(view, R.id.btn_reject, "field 'btnReject'", MaterialButton.class);
    btnRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reject();
      }
    });
    target.layoutNote = Utils.findRequiredViewAsType(source, R.id.layout_note, "field 'layoutNote'", TextInputLayout.class);
    target.layoutNoteClaim = Utils.findRequiredViewAsType(source, R.id.layout_note_claim, "field 'layoutNoteClaim'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalOvertimeActivity target = this.target;
    // A second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding stops holding the activity even before the field resets below
    // finish.
    this.target = null;

    target.txtToolbarTitle = null;
    target.scrollView = null;
    target.txtName = null;
    target.txtPosition = null;
    target.txtSubmissionDate = null;
    target.recyclerView = null;
    target.editTotalHours = null;
    target.editItemNum = null;
    target.btnStatus = null;
    target.layoutApproval = null;
    target.editNote = null;
    target.txtApprover = null;
    target.editNoteClaim = null;
    target.txtApproverClaim = null;
    target.floatingNav = null;
    target.btnApprove = null;
    target.btnReject = null;
    target.layoutNote = null;
    target.layoutNoteClaim = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity, which the
    // views would otherwise keep.
    btnApproveView.setOnClickListener(null);
    btnApproveView = null;
    btnRejectView.setOnClickListener(null);
    btnRejectView = null;
  }
}
