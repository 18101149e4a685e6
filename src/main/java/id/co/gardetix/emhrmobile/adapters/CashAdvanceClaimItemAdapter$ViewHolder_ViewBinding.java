/*
 * Connects each field of the cash-advance claim item holder to its view in the item layout. This
 * covers the type picker, amount, date, quantity, description, plafond, approved and claimed
 * amounts, notes, attachment pickers and previews, and the attached-file list. The constructor
 * performs every lookup at once and unbind nulls the same fields, so both lists must be edited
 * together when the holder gains or loses a view.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.gardetix.emhrmobile.R;

public class CashAdvanceClaimItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to refuse a second call.
   */
  private CashAdvanceClaimItemAdapter.ViewHolder target;

  /**
   * Marked for the main thread. It only reads views from source and writes them into the holder,
   * keeping no reference to source.
   */
  @UiThread
  public CashAdvanceClaimItemAdapter$ViewHolder_ViewBinding(
      CashAdvanceClaimItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Plain findRequiredView returns a View without a class check. It is used for containers and
    // tap areas that the holder keeps as View.
    target.layoutItem = Utils.findRequiredView(source, R.id.layout_item, "field 'layoutItem'");
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // Typed lookups check the found view against the given class and throw, naming the quoted
    // field, when it is missing or of another class.
    target.layoutCashAdvanceType = Utils.findRequiredViewAsType(source, R.id.layout_cash_advance_type, "field 'layoutCashAdvanceType'", TextInputLayout.class);
    target.editCashAdvanceType = Utils.findRequiredViewAsType(source, R.id.edit_cash_advance_type, "field 'editCashAdvanceType'", AutoCompleteTextView.class);
    target.btnGasoline = Utils.findRequiredViewAsType(source, R.id.btn_gasoline, "field 'btnGasoline'", ImageButton.class);
    target.editAmount = Utils.findRequiredViewAsType(source, R.id.edit_amount, "field 'editAmount'", TextInputEditText.class);
    target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_date, "field 'editDate'", TextInputEditText.class);
    target.layoutDate = Utils.findRequiredViewAsType(source, R.id.layout_date, "field 'layoutDate'", TextInputLayout.class);
    target.editQuantity = Utils.findRequiredViewAsType(source, R.id.edit_quantity, "field 'editQuantity'", TextInputEditText.class);
    target.editDescription = Utils.findRequiredViewAsType(source, R.id.edit_description, "field 'editDescription'", TextInputEditText.class);
    target.editPlafond = Utils.findRequiredViewAsType(source, R.id.edit_plafond, "field 'editPlafond'", TextInputEditText.class);
    target.chooseFileLayout = Utils.findRequiredView(source, R.id.choose_file_layout, "field 'chooseFileLayout'");
    target.editAmountApproved = Utils.findRequiredViewAsType(source, R.id.edit_amount_approved, "field 'editAmountApproved'", TextInputEditText.class);
    target.editNote = Utils.findRequiredViewAsType(source, R.id.edit_note, "field 'editNote'", TextInputEditText.class);
    target.editActualMonth = Utils.findRequiredViewAsType(source, R.id.edit_actual_month, "field 'editActualMonth'", TextInputEditText.class);
    // Field and id names differ here and in the next few lines, so the id, not the field name,
    // decides which view is bound.
    target.editAmouthClaimed = Utils.findRequiredViewAsType(source, R.id.edit_amount_claimed, "field 'editAmouthClaimed'", TextInputEditText.class);
    target.editNoteClaimed = Utils.findRequiredViewAsType(source, R.id.edit_note_claimed, "field 'editNoteClaimed'", TextInputEditText.class);
    target.layoutAmountApproved = Utils.findRequiredView(source, R.id.layout_amount_approved, "field 'layoutAmountApproved'");
    // layoutActualAmount is bound to the actual-month layout id, not to an id of its own name.
    target.layoutActualAmount = Utils.findRequiredViewAsType(source, R.id.layout_actual_month, "field 'layoutActualAmount'", TextInputLayout.class);
    target.layoutAmountClaimed = Utils.findRequiredViewAsType(source, R.id.layout_amount_claimed, "field 'layoutAmountClaimed'", TextInputLayout.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.txt_file, "field 'tvFile'", TextView.class);
    // The image picker, PDF picker and attachment container are plain Views, so any view class in
    // the layout satisfies these lookups.
    target.pickImageView = Utils.findRequiredView(source, R.id.pick_image, "field 'pickImageView'");
    target.pickPdfView = Utils.findRequiredView(source, R.id.pick_pdf, "field 'pickPdfView'");
    target.attachmentLayout = Utils.findRequiredView(source, R.id.attachment_layout, "field 'attachmentLayout'");
    target.imgAttachment = Utils.findRequiredViewAsType(source, R.id.img_attachment, "field 'imgAttachment'", ImageView.class);
    target.pdfAttachment = Utils.findRequiredViewAsType(source, R.id.pdf_attachment, "field 'pdfAttachment'", TextView.class);
    target.btnDeleteAttachment = Utils.findRequiredViewAsType(source, R.id.btn_delete_attachment, "field 'btnDeleteAttachment'", ImageButton.class);
    target.textNoAttachement = Utils.findRequiredViewAsType(source, R.id.text_no_attachment, "field 'textNoAttachement'", TextView.class);
    target.inputPlafond = Utils.findRequiredViewAsType(source, R.id.input_plafond, "field 'inputPlafond'", TextInputLayout.class);
    // Only the reference to the nested file list is set. No adapter or layout manager is attached
    // by this class.
    target.recyclerFile = Utils.findRequiredViewAsType(source, R.id.recycler_file, "field 'recyclerFile'", RecyclerView.class);
    target.viewAddFile = Utils.findRequiredViewAsType(source, R.id.layout_add_file, "field 'viewAddFile'", LinearLayout.class);
    // The lookup fails unless the layout uses the androidx CardView class for this id.
    target.cardViewFile = Utils.findRequiredViewAsType(source, R.id.view_file, "field 'cardViewFile'", CardView.class);
    target.txtNameFile = Utils.findRequiredViewAsType(source, R.id.txt_name_file, "field 'txtNameFile'", TextView.class);
    target.txtSizeFile = Utils.findRequiredViewAsType(source, R.id.txt_size_file, "field 'txtSizeFile'", TextView.class);
  }

  /**
   * Clears every field assigned in the constructor so the holder drops its view references.
   */
  @Override
  @CallSuper
  public void unbind() {
    CashAdvanceClaimItemAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, which makes the two lists easy to
    // compare when a view is added or removed.
    target.layoutItem = null;
    target.txtTitle = null;
    target.layoutCashAdvanceType = null;
    target.editCashAdvanceType = null;
    target.btnGasoline = null;
    target.editAmount = null;
    target.editDate = null;
    target.layoutDate = null;
    target.editQuantity = null;
    target.editDescription = null;
    target.editPlafond = null;
    target.chooseFileLayout = null;
    target.editAmountApproved = null;
    target.editNote = null;
    target.editActualMonth = null;
    target.editAmouthClaimed = null;
    target.editNoteClaimed = null;
    target.layoutAmountApproved = null;
    target.layoutActualAmount = null;
    target.layoutAmountClaimed = null;
    target.tvFile = null;
    target.pickImageView = null;
    target.pickPdfView = null;
    target.attachmentLayout = null;
    target.imgAttachment = null;
    target.pdfAttachment = null;
    target.btnDeleteAttachment = null;
    target.textNoAttachement = null;
    target.inputPlafond = null;
    target.recyclerFile = null;
    target.viewAddFile = null;
    target.cardViewFile = null;
    target.txtNameFile = null;
    target.txtSizeFile = null;
  }
}
