/*
 * Connects the views of an inflated exit-interview form layout to the fields of an
 * ExitInterviewFormFragment, and later disconnects them. The constructor looks up each id under
 * the given root view and stores the result in the matching fragment field. unbind clears that
 * same set of fields. The constructor must run after the layout is inflated, and unbind may run
 * only once per instance, because it empties the target reference it checks.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.gardetix.emhrmobile.R;

/**
 * There are no click listeners here, so the only state to tear down is the fragment reference and
 * the fragment's own view fields.
 */
public class ExitInterviewFormFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind sets it to null and uses that null
   * as its already-cleared marker.
   */
  private ExitInterviewFormFragment target;

  /**
   * Every lookup is required. ButterKnife's Utils throws an IllegalStateException that quotes the
   * description string if an id is missing from source or the found view is not of the requested
   * class. A layout lacking any of these 28 ids therefore fails here instead of leaving a null
   * field.
   */
  @UiThread
  public ExitInterviewFormFragment_ViewBinding(ExitInterviewFormFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txtPosition'", TextView.class);
    target.txtJoinDate = Utils.findRequiredViewAsType(source, R.id.txt_join_date, "field 'txtJoinDate'", TextView.class);
    // Plain findRequiredView lookups such as this one skip the cast, so any widget type under that
    // id is accepted.
    target.layoutFormContainer = Utils.findRequiredView(source, R.id.layout_form_container, "field 'layoutFormContainer'");
    target.editResignDate = Utils.findRequiredViewAsType(source, R.id.edit_resign_date, "field 'editResignDate'", TextInputEditText.class);
    target.editLastWorkingDate = Utils.findRequiredViewAsType(source, R.id.edit_last_working_date, "field 'editLastWorkingDate'", TextInputEditText.class);
    target.layoutNewCompany = Utils.findRequiredView(source, R.id.layout_new_company, "field 'layoutNewCompany'");
    target.editNewCompanyName = Utils.findRequiredViewAsType(source, R.id.edit_new_company_name, "field 'editNewCompanyName'", TextInputEditText.class);
    target.editScopeOfWork = Utils.findRequiredViewAsType(source, R.id.edit_scope_of_work, "field 'editScopeOfWork'", TextInputEditText.class);
    target.layoutResignDate = Utils.findRequiredViewAsType(source, R.id.layout_resign_date, "field 'layoutResignDate'", TextInputLayout.class);
    target.layoutLastWorkDate = Utils.findRequiredViewAsType(source, R.id.layout_last_working_date, "field 'layoutLastWorkDate'", TextInputLayout.class);
    target.layoutReason = Utils.findRequiredViewAsType(source, R.id.layout_reason, "field 'layoutReason'", TextInputLayout.class);
    target.layoutNewCompanyName = Utils.findRequiredViewAsType(source, R.id.layout_new_company_name, "field 'layoutNewCompanyName'", TextInputLayout.class);
    target.layoutMemorable = Utils.findRequiredViewAsType(source, R.id.layout_memorable, "field 'layoutMemorable'", TextInputLayout.class);
    target.layoutSuggestion = Utils.findRequiredViewAsType(source, R.id.layout_suggestion, "field 'layoutSuggestion'", TextInputLayout.class);
    // editReason is bound as an AutoCompleteTextView, not a TextInputEditText like the
    // neighbouring fields. A layout that puts a different widget type under edit_reason fails the
    // cast here.
    target.editReason = Utils.findRequiredViewAsType(source, R.id.edit_reason, "field 'editReason'", AutoCompleteTextView.class);
    target.editOtherReason = Utils.findRequiredViewAsType(source, R.id.edit_other_reason, "field 'editOtherReason'", TextInputEditText.class);
    target.editMemorable = Utils.findRequiredViewAsType(source, R.id.edit_memorable, "field 'editMemorable'", TextInputEditText.class);
    target.editSuggestion = Utils.findRequiredViewAsType(source, R.id.edit_suggestion, "field 'editSuggestion'", TextInputEditText.class);
    target.layoutFile = Utils.findRequiredView(source, R.id.layout_file, "field 'layoutFile'");
    target.layoutChooseFile = Utils.findRequiredView(source, R.id.layout_choose_file, "field 'layoutChooseFile'");
    target.layoutAttachment = Utils.findRequiredView(source, R.id.layout_attachment, "field 'layoutAttachment'");
    // pickImageView and pickPdfView are bound as plain View, so only their presence is checked,
    // not their class.
    target.pickImageView = Utils.findRequiredView(source, R.id.pick_image, "field 'pickImageView'");
    target.pickPdfView = Utils.findRequiredView(source, R.id.pick_pdf, "field 'pickPdfView'");
    target.imgAttachment = Utils.findRequiredViewAsType(source, R.id.attachment_image, "field 'imgAttachment'", ImageView.class);
    target.pdfAttachment = Utils.findRequiredViewAsType(source, R.id.pdf_attachment, "field 'pdfAttachment'", TextView.class);
    target.btnDeleteAttachment = Utils.findRequiredViewAsType(source, R.id.btn_delete_attachment, "field 'btnDeleteAttachment'", ImageButton.class);
  }

  /**
   * Reads target and clears it before touching any field, so a second call sees null and throws
   * instead of running twice. After this returns, the fragment keeps no references to these views,
   * so the old view tree can be released while the fragment instance lives on.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExitInterviewFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor set. A field added to one list must be added to the
    // other, or it keeps pointing at a discarded view.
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
    target.layoutResignDate = null;
    target.layoutLastWorkDate = null;
    target.layoutReason = null;
    target.layoutNewCompanyName = null;
    target.layoutMemorable = null;
    target.layoutSuggestion = null;
    target.editReason = null;
    target.editOtherReason = null;
    target.editMemorable = null;
    target.editSuggestion = null;
    target.layoutFile = null;
    target.layoutChooseFile = null;
    target.layoutAttachment = null;
    target.pickImageView = null;
    target.pickPdfView = null;
    target.imgAttachment = null;
    target.pdfAttachment = null;
    target.btnDeleteAttachment = null;
  }
}
