/*
 * Connects the view fields of one claim-accommodation row holder to the views of an inflated row,
 * and later releases them. The constructor looks up each required view in source by its resource
 * id and stores it on the holder. unbind nulls the same fields, so the holder keeps no reference
 * to those views. Each instance binds one holder once, and unbind is valid only once after that.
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

/**
 * Implements Unbinder so the owner can release all of the row's views with a single unbind call.
 */
public class ClaimAccomodationAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is what marks the binding as cleared.
   */
  private ClaimAccomodationAdapter.ViewHolder target;

  @UiThread
  public ClaimAccomodationAdapter$ViewHolder_ViewBinding(ClaimAccomodationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if source has no view with the id, and names the quoted field in the
    // message. findRequiredViewAsType also casts the view to the given class. Fields declared as
    // plain View use the first form.
    target.layoutItem = Utils.findRequiredView(source, R.id.layout_item, "field 'layoutItem'");
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageButton.class);
    target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_accomodation_date, "field 'editDate'", TextInputEditText.class);
    target.layoutDate = Utils.findRequiredViewAsType(source, R.id.layout_accomodation_date, "field 'layoutDate'", TextInputLayout.class);
    target.editDescription = Utils.findRequiredViewAsType(source, R.id.edit_accomodation_desc, "field 'editDescription'", AutoCompleteTextView.class);
    target.layoutAccomodationDesc = Utils.findRequiredViewAsType(source, R.id.layout_accomodation_desc, "field 'layoutAccomodationDesc'", TextInputLayout.class);
    target.editClaimed = Utils.findRequiredViewAsType(source, R.id.edit_accomodation_claimed, "field 'editClaimed'", TextInputEditText.class);
    target.layoutClaimed = Utils.findRequiredViewAsType(source, R.id.layout_accomodation_claimed, "field 'layoutClaimed'", TextInputLayout.class);
    target.editApproved = Utils.findRequiredViewAsType(source, R.id.edit_accomodation_approved, "field 'editApproved'", TextInputEditText.class);
    target.layoutApproved = Utils.findRequiredViewAsType(source, R.id.layout_accomodation_approved, "field 'layoutApproved'", TextInputLayout.class);
    target.editNoteApproval = Utils.findRequiredViewAsType(source, R.id.edit_note_approval, "field 'editNoteApproval'", TextInputEditText.class);
    target.editAccomodationNote = Utils.findRequiredViewAsType(source, R.id.edit_accomodation_note, "field 'editAccomodationNote'", TextInputEditText.class);
    target.pickPdfView = Utils.findRequiredView(source, R.id.pick_pdf, "field 'pickPdfView'");
    target.pickImageView = Utils.findRequiredView(source, R.id.pick_image, "field 'pickImageView'");
    target.pdfAttachment = Utils.findRequiredViewAsType(source, R.id.pdf_attachment, "field 'pdfAttachment'", TextView.class);
    target.imgAttachment = Utils.findRequiredViewAsType(source, R.id.img_attachment, "field 'imgAttachment'", ImageView.class);
    target.btnDeleteAttachment = Utils.findRequiredViewAsType(source, R.id.btn_delete_attachment, "field 'btnDeleteAttachment'", ImageButton.class);
    target.attachmentLayout = Utils.findRequiredView(source, R.id.attachment_layout, "field 'attachmentLayout'");
    target.chooseFileLayout = Utils.findRequiredView(source, R.id.choose_file_layout, "field 'chooseFileLayout'");
    target.textReceipt = Utils.findRequiredViewAsType(source, R.id.text_receipt_transaction, "field 'textReceipt'", TextView.class);
    target.textNoAttachement = Utils.findRequiredViewAsType(source, R.id.text_no_attachment, "field 'textNoAttachement'", TextView.class);
    target.textHistory = Utils.findRequiredViewAsType(source, R.id.text_history, "field 'textHistory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimAccomodationAdapter.ViewHolder target = this.target;
    // A second unbind finds the field already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are reset. The resets below work through the
    // local copy.
    this.target = null;

    // Every field set in the constructor is reset here in the same order, so no view stays
    // referenced from the holder.
    target.layoutItem = null;
    target.txtTitle = null;
    target.btnDelete = null;
    target.editDate = null;
    target.layoutDate = null;
    target.editDescription = null;
    target.layoutAccomodationDesc = null;
    target.editClaimed = null;
    target.layoutClaimed = null;
    target.editApproved = null;
    target.layoutApproved = null;
    target.editNoteApproval = null;
    target.editAccomodationNote = null;
    target.pickPdfView = null;
    target.pickImageView = null;
    target.pdfAttachment = null;
    target.imgAttachment = null;
    target.btnDeleteAttachment = null;
    target.attachmentLayout = null;
    target.chooseFileLayout = null;
    target.textReceipt = null;
    target.textNoAttachement = null;
    target.textHistory = null;
  }
}
