/*
 * Looks up every view that ApprovalExitInterviewActivity exposes as a field under a given root,
 * writes each one into the activity, and wires the approve and reject buttons to the activity's
 * approve() and reject() methods. The constructor must run after the activity's content view is
 * set, because every lookup is required and fails on a missing id or a wrong view type. unbind()
 * reverses this: it nulls each field and detaches the two click listeners, and it can run only
 * once per binding.
 */
package id.co.gardetix.emhrmobile.activities.exit_interview;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public class ApprovalExitInterviewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null, and that null is how a second unbind()
   * call is detected.
   */
  private ApprovalExitInterviewActivity target;

  /**
   * Kept so unbind() can detach the approve click listener; btnRejectView plays the same role for
   * reject.
   */
  private View btnApproveView;

  private View btnRejectView;

  /**
   * Uses the window's decor view as the search root, so each id is looked up across the whole
   * activity window and the activity's layout must already be inflated when this runs.
   */
  @UiThread
  public ApprovalExitInterviewActivity_ViewBinding(ApprovalExitInterviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field from its description string
   * when the id is absent, and findRequiredViewAsType or castView also throws when the view is not
   * of the expected class, so a layout change that drops or retypes any of these ids fails here at
   * bind time rather than later on use.
   */
  @UiThread
  public ApprovalExitInterviewActivity_ViewBinding(final ApprovalExitInterviewActivity target,
      View source) {
    this.target = target;

    // Reused for the two buttons, which need both the raw View, kept for unbind(), and the cast
    // MaterialButton field.
    View view;
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txtPosition'", TextView.class);
    target.txtJoinDate = Utils.findRequiredViewAsType(source, R.id.txt_join_date, "field 'txtJoinDate'", TextView.class);
    // Fields bound with findRequiredView, like this container, are typed as plain View and get no
    // cast.
    target.layoutFormContainer = Utils.findRequiredView(source, R.id.layout_container, "field 'layoutFormContainer'");
    target.editResignDate = Utils.findRequiredViewAsType(source, R.id.edit_resign_date, "field 'editResignDate'", TextInputEditText.class);
    target.editLastWorkingDate = Utils.findRequiredViewAsType(source, R.id.edit_last_working_date, "field 'editLastWorkingDate'", TextInputEditText.class);
    target.layoutNewCompany = Utils.findRequiredView(source, R.id.layout_new_company, "field 'layoutNewCompany'");
    target.editNewCompanyName = Utils.findRequiredViewAsType(source, R.id.edit_new_company_name, "field 'editNewCompanyName'", TextInputEditText.class);
    target.editScopeOfWork = Utils.findRequiredViewAsType(source, R.id.edit_scope_of_work, "field 'editScopeOfWork'", TextInputEditText.class);
    target.editReason = Utils.findRequiredViewAsType(source, R.id.edit_reason, "field 'editReason'", AutoCompleteTextView.class);
    target.layoutReason = Utils.findRequiredViewAsType(source, R.id.layout_reason, "field 'layoutReason'", TextInputLayout.class);
    target.editOtherReason = Utils.findRequiredViewAsType(source, R.id.edit_other_reason, "field 'editOtherReason'", TextInputEditText.class);
    target.editMemorable = Utils.findRequiredViewAsType(source, R.id.edit_memorable, "field 'editMemorable'", TextInputEditText.class);
    target.editSuggestion = Utils.findRequiredViewAsType(source, R.id.edit_suggestion, "field 'editSuggestion'", TextInputEditText.class);
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", MaterialButton.class);
    target.layoutApproval = Utils.findRequiredView(source, R.id.layout_approval, "field 'layoutApproval'");
    target.editNote = Utils.findRequiredViewAsType(source, R.id.edit_note, "field 'editNote'", TextInputEditText.class);
    target.layoutNote = Utils.findRequiredViewAsType(source, R.id.layout_note, "field 'layoutNote'", TextInputLayout.class);
    target.txtApprover = Utils.findRequiredViewAsType(source, R.id.txt_approver, "field 'txtApprover'", TextView.class);
    // The description names both the field and the method, so a failed lookup also reports that
    // the approve() handler is left unwired.
    view = Utils.findRequiredView(source, R.id.btn_approve, "field 'btnApprove' and method 'approve'");
    target.btnApprove = Utils.castView(view, R.id.btn_approve, "field 'btnApprove'", MaterialButton.class);
    btnApproveView = view;
    // A debouncing listener ignores a click that follows another in quick succession, so a double
    // tap calls approve() once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by this listener, so the listener
        // keeps a reference to the activity until unbind() removes it.
        target.approve();
      }
    });
    // Same pattern as approve: found once, cast, stored in btnRejectView and wired to reject().
    view = Utils.findRequiredView(source, R.id.btn_reject, "field 'btnReject' and method 'reject'");
    target.btnReject = Utils.castView(view, R.id.btn_reject, "field 'btnReject'", MaterialButton.class);
    btnRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reject();
      }
    });
    // The remaining lookups cover the navigation and attachment views; none of them gets a
    // listener here.
    target.floatingNav = Utils.findRequiredView(source, R.id.floating_nav, "field 'floatingNav'");
    target.layoutFile = Utils.findRequiredView(source, R.id.layout_file, "field 'layoutFile'");
    target.layoutChooseFile = Utils.findRequiredView(source, R.id.layout_choose_file, "field 'layoutChooseFile'");
    target.layoutAttachment = Utils.findRequiredView(source, R.id.layout_attachment, "field 'layoutAttachment'");
    target.pickImageView = Utils.findRequiredView(source, R.id.pick_image, "field 'pickImageView'");
    target.pickPdfView = Utils.findRequiredView(source, R.id.pick_pdf, "field 'pickPdfView'");
    target.imgAttachment = Utils.findRequiredViewAsType(source, R.id.img_attachment, "field 'imgAttachment'", ImageView.class);
    target.pdfAttachment = Utils.findRequiredViewAsType(source, R.id.pdf_attachment, "field 'pdfAttachment'", TextView.class);
    target.btnDeleteAttachment = Utils.findRequiredViewAsType(source, R.id.btn_delete_attachment, "field 'btnDeleteAttachment'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalExitInterviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so activity code that touches
    // them after unbind() gets a NullPointerException.
    target.txtToolbarTitle = null;
    target.scrollView = null;
    target.txtName = null;
    target.txtPosition = null;
    target.txtJoinDate = null;
    target.layoutFormContainer = null;
    target.editResignDate = null;
    target.editLastWorkingDate = null;
    target.layoutNewCompany = null;
    target.editNewCompanyName = null;
    target.editScopeOfWork = null;
    target.editReason = null;
    target.layoutReason = null;
    target.editOtherReason = null;
    target.editMemorable = null;
    target.editSuggestion = null;
    target.btnStatus = null;
    target.layoutApproval = null;
    target.editNote = null;
    target.layoutNote = null;
    target.txtApprover = null;
    target.btnApprove = null;
    target.btnReject = null;
    target.floatingNav = null;
    target.layoutFile = null;
    target.layoutChooseFile = null;
    target.layoutAttachment = null;
    target.pickImageView = null;
    target.pickPdfView = null;
    target.imgAttachment = null;
    target.pdfAttachment = null;
    target.btnDeleteAttachment = null;

    // Detaching the listeners drops their captured reference to the activity; both stored views
    // are non-null here because the constructor either set both or threw.
    btnApproveView.setOnClickListener(null);
    btnApproveView = null;
    btnRejectView.setOnClickListener(null);
    btnRejectView = null;
  }
}
