/*
 * Connects each view field of a PaymentRequestItemAdapter.ViewHolder to the widget with the
 * matching id inside one row's root view, and clears those fields again on unbind. The constructor
 * fills all 28 fields from the given source view. unbind nulls the same 28 fields. The two calls
 * form a single pair: a second unbind throws, because the first one drops the holder reference.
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
 * Keeps the holder it filled so that unbind can later null the same fields.
 */
public class PaymentRequestItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. A null value means the bindings have already been
   * cleared.
   */
  private PaymentRequestItemAdapter.ViewHolder target;

  /**
   * Each findRequired call throws if the row layout has no view with that id, or if the view has
   * the wrong type. The quoted field name goes into the error message. The layout passed in must
   * contain every id listed below.
   */
  @UiThread
  public PaymentRequestItemAdapter$ViewHolder_ViewBinding(PaymentRequestItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Bound as a plain View with no cast. The holder later walks it as a ViewGroup when it greys
    // out disabled inputs, so the layout root for this id must be a ViewGroup.
    target.layoutItem = Utils.findRequiredView(source, R.id.layout_item, "field 'layoutItem'");
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageButton.class);
    target.editPaymentRequestType = Utils.findRequiredViewAsType(source, R.id.edit_payment_request_type, "field 'editPaymentRequestType'", AutoCompleteTextView.class);
    target.layoutPaymentRequestType = Utils.findRequiredViewAsType(source, R.id.layout_payment_request_type, "field 'layoutPaymentRequestType'", TextInputLayout.class);
    target.btnGasoline = Utils.findRequiredViewAsType(source, R.id.btn_gasoline, "field 'btnGasoline'", ImageButton.class);
    target.btnOvertime = Utils.findRequiredViewAsType(source, R.id.btn_overtime, "field 'btnOvertime'", ImageButton.class);
    target.editAmount = Utils.findRequiredViewAsType(source, R.id.edit_amount, "field 'editAmount'", TextInputEditText.class);
    target.layoutAmount = Utils.findRequiredViewAsType(source, R.id.layout_amount, "field 'layoutAmount'", TextInputLayout.class);
    target.editQuantity = Utils.findRequiredViewAsType(source, R.id.edit_quantity, "field 'editQuantity'", TextInputEditText.class);
    target.editDescription = Utils.findRequiredViewAsType(source, R.id.edit_description, "field 'editDescription'", TextInputEditText.class);
    target.layoutDescription = Utils.findRequiredViewAsType(source, R.id.layout_description, "field 'layoutDescription'", TextInputLayout.class);
    target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_date, "field 'editDate'", TextInputEditText.class);
    target.layoutDate = Utils.findRequiredViewAsType(source, R.id.layout_date, "field 'layoutDate'", TextInputLayout.class);
    target.inputPlafond = Utils.findRequiredViewAsType(source, R.id.input_plafond, "field 'inputPlafond'", TextInputLayout.class);
    target.editPlafond = Utils.findRequiredViewAsType(source, R.id.edit_plafond, "field 'editPlafond'", TextInputEditText.class);
    target.editNotedApproved = Utils.findRequiredViewAsType(source, R.id.edit_note_approved, "field 'editNotedApproved'", TextInputEditText.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
    target.chooseFileLayout = Utils.findRequiredView(source, R.id.choose_file_layout, "field 'chooseFileLayout'");
    target.editAmountApproved = Utils.findRequiredViewAsType(source, R.id.edit_amount_approved, "field 'editAmountApproved'", TextInputEditText.class);
    // Stored as a plain View, but the holder casts it to TextInputLayout in approval mode. The
    // layout must use that type for this id.
    target.layoutAmountApproved = Utils.findRequiredView(source, R.id.layout_amount_approved, "field 'layoutAmountApproved'");
    target.layoutNotedApproved = Utils.findRequiredView(source, R.id.layout_note_approved, "field 'layoutNotedApproved'");
    target.pickImageView = Utils.findRequiredView(source, R.id.pick_image, "field 'pickImageView'");
    target.pickPdfView = Utils.findRequiredView(source, R.id.pick_pdf, "field 'pickPdfView'");
    target.attachmentLayout = Utils.findRequiredView(source, R.id.attachment_layout, "field 'attachmentLayout'");
    target.imgAttachment = Utils.findRequiredViewAsType(source, R.id.img_attachment, "field 'imgAttachment'", ImageView.class);
    target.pdfAttachment = Utils.findRequiredViewAsType(source, R.id.pdf_attachment, "field 'pdfAttachment'", TextView.class);
    target.btnDeleteAttachment = Utils.findRequiredViewAsType(source, R.id.btn_delete_attachment, "field 'btnDeleteAttachment'", ImageButton.class);
  }

  /**
   * Must be called at most once per binding. The null check below turns a second call into an
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    PaymentRequestItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a repeated call stops at the check
    // above and never touches the holder again.
    this.target = null;

    target.layoutItem = null;
    target.txtTitle = null;
    target.btnDelete = null;
    target.editPaymentRequestType = null;
    target.layoutPaymentRequestType = null;
    target.btnGasoline = null;
    target.btnOvertime = null;
    target.editAmount = null;
    target.layoutAmount = null;
    target.editQuantity = null;
    target.editDescription = null;
    target.layoutDescription = null;
    target.editDate = null;
    target.layoutDate = null;
    target.inputPlafond = null;
    target.editPlafond = null;
    target.editNotedApproved = null;
    target.tvFile = null;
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
  }
}
