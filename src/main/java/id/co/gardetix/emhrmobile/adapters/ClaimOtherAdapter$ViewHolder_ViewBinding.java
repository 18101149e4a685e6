/*
 * Looks up each view of one claim item row by its resource id and stores it in the matching field
 * of a ClaimOtherAdapter.ViewHolder, then clears those fields again on unbind. ButterKnife.bind in
 * the ViewHolder constructor finds this class by its name and calls the two-argument constructor
 * with the holder and its row view. The target field is the only state: it is non-null from
 * construction until the first unbind, and unbind may run only once.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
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

public class ClaimOtherAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private ClaimOtherAdapter.ViewHolder target;

  @UiThread
  public ClaimOtherAdapter$ViewHolder_ViewBinding(ClaimOtherAdapter.ViewHolder target, View source) {
    this.target = target;

    // Plain View fields such as this one get no class check; only the presence of the id is
    // required.
    target.layoutItem = Utils.findRequiredView(source, R.id.layout_item, "field 'layoutItem'");
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageButton.class);
    target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_other_date, "field 'editDate'", TextInputEditText.class);
    target.layoutDate = Utils.findRequiredViewAsType(source, R.id.layout_other_date, "field 'layoutDate'", TextInputLayout.class);
    target.editDescription = Utils.findRequiredViewAsType(source, R.id.edit_other_description, "field 'editDescription'", TextInputEditText.class);
    target.layoutDescription = Utils.findRequiredViewAsType(source, R.id.layout_other_description, "field 'layoutDescription'", TextInputLayout.class);
    target.editClaimed = Utils.findRequiredViewAsType(source, R.id.edit_other_claimed, "field 'editClaimed'", TextInputEditText.class);
    target.layoutClaimed = Utils.findRequiredViewAsType(source, R.id.layout_other_claimed, "field 'layoutClaimed'", TextInputLayout.class);
    target.editApproved = Utils.findRequiredViewAsType(source, R.id.edit_other_approved, "field 'editApproved'", TextInputEditText.class);
    target.layoutApproved = Utils.findRequiredViewAsType(source, R.id.layout_other_approved, "field 'layoutApproved'", TextInputLayout.class);
    target.editNote = Utils.findRequiredViewAsType(source, R.id.edit_other_note, "field 'editNote'", TextInputEditText.class);
    target.editNoteApproval = Utils.findRequiredViewAsType(source, R.id.edit_note_approval, "field 'editNoteApproval'", TextInputEditText.class);
    target.pickPdfView = Utils.findRequiredView(source, R.id.pick_pdf_view, "field 'pickPdfView'");
    target.pdfAttachment = Utils.findRequiredViewAsType(source, R.id.pdf_attachment, "field 'pdfAttachment'", TextView.class);
    target.pickImageView = Utils.findRequiredView(source, R.id.pick_image_view, "field 'pickImageView'");
    target.imgAttachment = Utils.findRequiredViewAsType(source, R.id.img_attachment, "field 'imgAttachment'", ImageView.class);
    target.btnDeleteAttachment = Utils.findRequiredViewAsType(source, R.id.btn_delete_attachment, "field 'btnDeleteAttachment'", ImageButton.class);
    target.attachmentLayout = Utils.findRequiredView(source, R.id.attachment_layout, "field 'attachmentLayout'");
    target.chooseFileLayout = Utils.findRequiredView(source, R.id.choose_file_layout, "field 'chooseFileLayout'");
    target.textNoAttachement = Utils.findRequiredViewAsType(source, R.id.text_no_attachment, "field 'textNoAttachement'", TextView.class);
    target.textHistory = Utils.findRequiredViewAsType(source, R.id.text_history, "field 'textHistory'", TextView.class);
    target.textReceipt = Utils.findRequiredViewAsType(source, R.id.text_receipt_transaction, "field 'textReceipt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimOtherAdapter.ViewHolder target = this.target;
    // The holder is copied into a local before the field is nulled, so the lines below can still
    // clear it. A second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the holder's references to the row's views; the holder must
    // not use these fields after unbind.
    target.layoutItem = null;
    target.txtTitle = null;
    target.btnDelete = null;
    target.editDate = null;
    target.layoutDate = null;
    target.editDescription = null;
    target.layoutDescription = null;
    target.editClaimed = null;
    target.layoutClaimed = null;
    target.editApproved = null;
    target.layoutApproved = null;
    target.editNote = null;
    target.editNoteApproval = null;
    target.pickPdfView = null;
    target.pdfAttachment = null;
    target.pickImageView = null;
    target.imgAttachment = null;
    target.btnDeleteAttachment = null;
    target.attachmentLayout = null;
    target.chooseFileLayout = null;
    target.textNoAttachement = null;
    target.textHistory = null;
    target.textReceipt = null;
  }
}
