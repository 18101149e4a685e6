/*
 * Connects each view field of a ClaimDailyAdapter.ViewHolder to the view with the matching
 * resource id in one row view, and clears those fields again on unbind. The constructor does every
 * lookup once, when the binding is created. ButterKnife's Utils.findRequiredView and
 * findRequiredViewAsType throw if an id is missing from the row view, or if the view has the wrong
 * type for the field. The quoted field name is used in that error message. unbind works once; a
 * second call throws.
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

public class ClaimDailyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind; null here means the bindings were already
   * cleared.
   */
  private ClaimDailyAdapter.ViewHolder target;

  /**
   * Every id is searched for inside source, so the row layout must contain all of them. The field
   * order has no effect as long as all lookups succeed.
   */
  @UiThread
  public ClaimDailyAdapter$ViewHolder_ViewBinding(ClaimDailyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fields declared as plain View (layoutItem, pickPdfView, pickImageView, attachmentLayout,
    // chooseFileLayout) use findRequiredView, which does no cast; the others are cast to their
    // declared widget type.
    target.layoutItem = Utils.findRequiredView(source, R.id.layout_item, "field 'layoutItem'");
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'txtTitle'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageButton.class);
    target.editStartDate = Utils.findRequiredViewAsType(source, R.id.edit_start_date, "field 'editStartDate'", TextInputEditText.class);
    target.layoutStartDate = Utils.findRequiredViewAsType(source, R.id.layout_start_date, "field 'layoutStartDate'", TextInputLayout.class);
    target.editEndDate = Utils.findRequiredViewAsType(source, R.id.edit_end_date, "field 'editEndDate'", TextInputEditText.class);
    target.layoutEndDate = Utils.findRequiredViewAsType(source, R.id.layout_end_date, "field 'layoutEndDate'", TextInputLayout.class);
    target.editPlafond = Utils.findRequiredViewAsType(source, R.id.edit_daily_plafond, "field 'editPlafond'", TextInputEditText.class);
    target.editClaimed = Utils.findRequiredViewAsType(source, R.id.edit_daily_claimed, "field 'editClaimed'", TextInputEditText.class);
    target.layoutClaimed = Utils.findRequiredViewAsType(source, R.id.layout_daily_claimed, "field 'layoutClaimed'", TextInputLayout.class);
    target.editApproved = Utils.findRequiredViewAsType(source, R.id.edit_daily_approved, "field 'editApproved'", TextInputEditText.class);
    target.layoutApproved = Utils.findRequiredViewAsType(source, R.id.layout_daily_approved, "field 'layoutApproved'", TextInputLayout.class);
    target.editNoteApproval = Utils.findRequiredViewAsType(source, R.id.edit_note_approval, "field 'editNoteApproval'", TextInputEditText.class);
    target.editNote = Utils.findRequiredViewAsType(source, R.id.edit_daily_note, "field 'editNote'", TextInputEditText.class);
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

  /**
   * Moves the target into a local and nulls the field before clearing the views, so that a
   * repeated call reaches the check below. Nulling every field then stops the holder from keeping
   * references to the row's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ClaimDailyAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding reaches this throw, because the first call left the
    // field null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutItem = null;
    target.txtTitle = null;
    target.btnDelete = null;
    target.editStartDate = null;
    target.layoutStartDate = null;
    target.editEndDate = null;
    target.layoutEndDate = null;
    target.editPlafond = null;
    target.editClaimed = null;
    target.layoutClaimed = null;
    target.editApproved = null;
    target.layoutApproved = null;
    target.editNoteApproval = null;
    target.editNote = null;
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
