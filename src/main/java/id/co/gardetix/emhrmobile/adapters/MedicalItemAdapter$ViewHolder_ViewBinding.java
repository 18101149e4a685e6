/*
 * Wires the fields of a MedicalItemAdapter.ViewHolder to the views of one inflated row, and later
 * drops those references. The constructor looks up each view id under the given root and stores
 * the result on the holder. unbind() nulls the same fields and can run only once. ButterKnife.bind
 * in the holder's constructor creates this binding, so every field is set before the rest of that
 * constructor reads them.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.gardetix.emhrmobile.R;

public class MedicalItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the one holder this binding filled. It is null after unbind(), which is how a second
   * unbind() is detected.
   */
  private MedicalItemAdapter.ViewHolder target;

  /**
   * Runs on the UI thread against the row's root view. source must contain every id below, because
   * each lookup is required and none falls back to null.
   */
  @UiThread
  public MedicalItemAdapter$ViewHolder_ViewBinding(MedicalItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the field when the id is absent under
    // source. A layout missing any of these ids therefore fails here at bind time, rather than
    // later through a null field.
    target.layoutItem = Utils.findRequiredView(source, R.id.layout_item, "field 'layoutItem'");
    // findRequiredViewAsType also casts. A view of a class that does not match, such as a plain
    // TextView where TextInputEditText is asked for, makes the bind throw instead of handing back
    // the wrong type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageButton.class);
    target.editReceiptDate = Utils.findRequiredViewAsType(source, R.id.edit_receipt_date, "field 'editReceiptDate'", TextInputEditText.class);
    target.editRelationship = Utils.findRequiredViewAsType(source, R.id.edit_relationship, "field 'editRelationship'", AutoCompleteTextView.class);
    target.layoutReceiptDate = Utils.findRequiredViewAsType(source, R.id.layout_receipt_date, "field 'layoutReceiptDate'", TextInputLayout.class);
    target.layoutReceiptNumber = Utils.findRequiredViewAsType(source, R.id.layout_receipt_number, "field 'layoutReceiptNumber'", TextInputLayout.class);
    target.layoutRelationship = Utils.findRequiredViewAsType(source, R.id.layout_relationship, "field 'layoutRelationship'", TextInputLayout.class);
    target.layoutPlafond = Utils.findRequiredViewAsType(source, R.id.layout_plafond, "field 'layoutPlafond'", TextInputLayout.class);
    target.editPatientName = Utils.findRequiredViewAsType(source, R.id.edit_patient_name, "field 'editPatientName'", TextInputEditText.class);
    target.editPlafond = Utils.findRequiredViewAsType(source, R.id.edit_plafond, "field 'editPlafond'", TextInputEditText.class);
    target.editClaimType = Utils.findRequiredViewAsType(source, R.id.edit_claim_type, "field 'editClaimType'", AutoCompleteTextView.class);
    target.layoutClaimType = Utils.findRequiredViewAsType(source, R.id.layout_claim_type, "field 'layoutClaimType'", TextInputLayout.class);
    target.editRecepitNumber = Utils.findRequiredViewAsType(source, R.id.edit_receipt_number, "field 'editRecepitNumber'", TextInputEditText.class);
    target.editAmount = Utils.findRequiredViewAsType(source, R.id.edit_amount, "field 'editAmount'", TextInputEditText.class);
    target.layoutAmount = Utils.findRequiredViewAsType(source, R.id.layout_amount, "field 'layoutAmount'", TextInputLayout.class);
    // The upload area is bound under the id atv_upload_document and kept as a plain View, so only
    // View methods such as visibility apply to it without a cast.
    target.chooseFileLayout = Utils.findRequiredView(source, R.id.atv_upload_document, "field 'chooseFileLayout'");
    target.editAmountApproved = Utils.findRequiredViewAsType(source, R.id.edit_amount_approved, "field 'editAmountApproved'", TextInputEditText.class);
    // Stored as a plain View. The holder casts it to TextInputLayout itself in approval mode, so
    // the element behind this id has to be one.
    target.layoutAmountApproved = Utils.findRequiredView(source, R.id.layout_amount_approved, "field 'layoutAmountApproved'");
    target.layoutNotedApproved = Utils.findRequiredView(source, R.id.layout_note_approved, "field 'layoutNotedApproved'");
    target.pickImageView = Utils.findRequiredView(source, R.id.btn_pick_image, "field 'pickImageView'");
    target.pickPdfView = Utils.findRequiredView(source, R.id.btn_pick_pdf, "field 'pickPdfView'");
    target.attachmentLayout = Utils.findRequiredView(source, R.id.attachment_layout, "field 'attachmentLayout'");
    target.imgAttachment = Utils.findRequiredViewAsType(source, R.id.img_attachment, "field 'imgAttachment'", ImageView.class);
    target.pdfAttachment = Utils.findRequiredViewAsType(source, R.id.pdf_attachment, "field 'pdfAttachment'", TextView.class);
    target.btnDeleteAttachment = Utils.findRequiredViewAsType(source, R.id.btn_delete_file, "field 'btnDeleteAttachment'", ImageButton.class);
    target.editNoteApproved = Utils.findRequiredViewAsType(source, R.id.edit_note_approved, "field 'editNoteApproved'", TextInputEditText.class);
  }

  /**
   * Subclasses that override unbind() must call this one so that these fields are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    MedicalItemAdapter.ViewHolder target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped first, so the binding no longer reaches the holder. The nulling below then
    // lets the holder release its views.
    this.target = null;

    // After this point every view field on the holder is null, so holder code that runs after
    // unbind() sees null views.
    target.layoutItem = null;
    target.txtTitle = null;
    target.tvFile = null;
    target.btnDelete = null;
    target.editReceiptDate = null;
    target.editRelationship = null;
    target.layoutReceiptDate = null;
    target.layoutReceiptNumber = null;
    target.layoutRelationship = null;
    target.layoutPlafond = null;
    target.editPatientName = null;
    target.editPlafond = null;
    target.editClaimType = null;
    target.layoutClaimType = null;
    target.editRecepitNumber = null;
    target.editAmount = null;
    target.layoutAmount = null;
    target.chooseFileLayout = null;
    target.editAmountApproved = null;
    target.layoutAmountApproved = null;
    target.layoutNotedApproved = null;
    target.pickImageView = null;
    target.pickPdfView = null;
    target.attachmentLayout = null;
    target.imgAttachment = null;
    target.pdfAttachment = null;
    target.btnDeleteAttachment = null;
    target.editNoteApproved = null;
  }
}
