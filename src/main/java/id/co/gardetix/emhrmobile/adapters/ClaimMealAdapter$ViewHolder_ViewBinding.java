/*
 * Connects every field of the meal-claim row holder to its view in the inflated item layout, and
 * later clears those references. ButterKnife.bind in the holder's constructor finds this class
 * from the holder's class name plus "_ViewBinding" and calls its constructor with the row's root
 * view. The constructor must run first, and unbind may run at most once, since a second call
 * throws. The text passed with each lookup names the field in the exception raised when a required
 * view is missing or has another type.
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

/**
 * Implementing Unbinder lets the object returned by ButterKnife.bind release the holder's view
 * references through unbind.
 */
public class ClaimMealAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It stays set until unbind, and null afterwards marks the
   * binding as already cleared.
   */
  private ClaimMealAdapter.ViewHolder target;

  /**
   * Each id is looked up under source, so source must be the root that contains all of them, which
   * is the row view handed to the ViewHolder constructor. Lookups run in order, and the first
   * missing or mistyped view throws, leaving the fields before it assigned and the rest unset.
   */
  @UiThread
  public ClaimMealAdapter$ViewHolder_ViewBinding(ClaimMealAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fields declared as plain View use findRequiredView, which only checks that the view exists.
    // The typed fields below also check that the found view is of the given class.
    target.layoutItem = Utils.findRequiredView(source, R.id.layout_item, "field 'layoutItem'");
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'txtTitle'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageButton.class);
    target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_meal_date, "field 'editDate'", TextInputEditText.class);
    target.editPlafond = Utils.findRequiredViewAsType(source, R.id.edit_claim_plafond_meal, "field 'editPlafond'", TextInputEditText.class);
    target.editMorningClaimed = Utils.findRequiredViewAsType(source, R.id.edit_meal_morning_claimed, "field 'editMorningClaimed'", TextInputEditText.class);
    target.editMorningApproved = Utils.findRequiredViewAsType(source, R.id.edit_meal_morning_approved, "field 'editMorningApproved'", TextInputEditText.class);
    target.layoutMorningApproved = Utils.findRequiredViewAsType(source, R.id.layout_meal_morning_approved, "field 'layoutMorningApproved'", TextInputLayout.class);
    target.editAfternoonClaimed = Utils.findRequiredViewAsType(source, R.id.edit_meal_afternoon_claimed, "field 'editAfternoonClaimed'", TextInputEditText.class);
    target.editAfternoonApproved = Utils.findRequiredViewAsType(source, R.id.edit_meal_afternoon_approved, "field 'editAfternoonApproved'", TextInputEditText.class);
    target.layoutAfternoonApproved = Utils.findRequiredViewAsType(source, R.id.layout_meal_afternoon_approved, "field 'layoutAfternoonApproved'", TextInputLayout.class);
    target.editEveningClaimed = Utils.findRequiredViewAsType(source, R.id.edit_meal_evening_claimed, "field 'editEveningClaimed'", TextInputEditText.class);
    target.editEveningApproved = Utils.findRequiredViewAsType(source, R.id.edit_meal_evening_approved, "field 'editEveningApproved'", TextInputEditText.class);
    target.layoutEveningApproved = Utils.findRequiredViewAsType(source, R.id.layout_meal_evening_approved, "field 'layoutEveningApproved'", TextInputLayout.class);
    target.editAccomodationNote = Utils.findRequiredViewAsType(source, R.id.edit_meal_note, "field 'editAccomodationNote'", TextInputEditText.class);
    target.editNoteApproval = Utils.findRequiredViewAsType(source, R.id.edit_note_approval, "field 'editNoteApproval'", TextInputEditText.class);
    // The morning receipt controls are bound here: the PDF and image pickers, the PDF name label,
    // the image preview, its delete button, the layout holding the attachment, the layout holding
    // the pickers, and two labels. The afternoon and evening groups below bind the same nine views
    // with their own id suffix.
    target.pickPdfViewMorning = Utils.findRequiredView(source, R.id.pick_pdf_morning, "field 'pickPdfViewMorning'");
    target.pdfAttachmentMorning = Utils.findRequiredViewAsType(source, R.id.txt_pdf_morning, "field 'pdfAttachmentMorning'", TextView.class);
    target.pickImageViewMorning = Utils.findRequiredView(source, R.id.pick_image_morning, "field 'pickImageViewMorning'");
    target.imgAttachmentMorning = Utils.findRequiredViewAsType(source, R.id.img_attachment_morning, "field 'imgAttachmentMorning'", ImageView.class);
    target.btnDeleteAttachmentMorning = Utils.findRequiredViewAsType(source, R.id.btn_delete_attachment_morning, "field 'btnDeleteAttachmentMorning'", ImageButton.class);
    target.attachmentLayoutMorning = Utils.findRequiredView(source, R.id.layout_attachment_morning, "field 'attachmentLayoutMorning'");
    target.chooseFileLayoutMorning = Utils.findRequiredView(source, R.id.layout_choose_file_morning, "field 'chooseFileLayoutMorning'");
    target.textReceiptMorning = Utils.findRequiredViewAsType(source, R.id.text_receipt_transaction_morning, "field 'textReceiptMorning'", TextView.class);
    target.textNoAttachmentMorning = Utils.findRequiredViewAsType(source, R.id.text_no_attachment_morning, "field 'textNoAttachmentMorning'", TextView.class);
    target.pickPdfViewAfternoon = Utils.findRequiredView(source, R.id.pick_pdf_afternoon, "field 'pickPdfViewAfternoon'");
    target.pdfAttachmentAfternoon = Utils.findRequiredViewAsType(source, R.id.txt_pdf_afternoon, "field 'pdfAttachmentAfternoon'", TextView.class);
    target.pickImageViewAfternoon = Utils.findRequiredView(source, R.id.pick_image_afternoon, "field 'pickImageViewAfternoon'");
    target.imgAttachmentAfternoon = Utils.findRequiredViewAsType(source, R.id.img_attachment_afternoon, "field 'imgAttachmentAfternoon'", ImageView.class);
    target.btnDeleteAttachmentAfternoon = Utils.findRequiredViewAsType(source, R.id.btn_delete_attachment_afternoon, "field 'btnDeleteAttachmentAfternoon'", ImageButton.class);
    target.attachmentLayoutAfternoon = Utils.findRequiredView(source, R.id.layout_attachment_afternoon, "field 'attachmentLayoutAfternoon'");
    target.chooseFileLayoutAfternoon = Utils.findRequiredView(source, R.id.layout_choose_file_afternoon, "field 'chooseFileLayoutAfternoon'");
    target.textReceiptAfternoon = Utils.findRequiredViewAsType(source, R.id.text_receipt_transaction_afternoon, "field 'textReceiptAfternoon'", TextView.class);
    target.textNoAttachmentAfternoon = Utils.findRequiredViewAsType(source, R.id.text_no_attachment_afternoon, "field 'textNoAttachmentAfternoon'", TextView.class);
    target.pickPdfViewEvening = Utils.findRequiredView(source, R.id.pick_pdf_evening, "field 'pickPdfViewEvening'");
    target.pdfAttachmentEvening = Utils.findRequiredViewAsType(source, R.id.txt_pdf_evening, "field 'pdfAttachmentEvening'", TextView.class);
    target.pickImageViewEvening = Utils.findRequiredView(source, R.id.pick_image_evening, "field 'pickImageViewEvening'");
    target.imgAttachmentEvening = Utils.findRequiredViewAsType(source, R.id.img_attachment_evening, "field 'imgAttachmentEvening'", ImageView.class);
    target.btnDeleteAttachmentEvening = Utils.findRequiredViewAsType(source, R.id.btn_delete_attachment_evening, "field 'btnDeleteAttachmentEvening'", ImageButton.class);
    target.attachmentLayoutEvening = Utils.findRequiredView(source, R.id.layout_attachment_evening, "field 'attachmentLayoutEvening'");
    target.chooseFileLayoutEvening = Utils.findRequiredView(source, R.id.layout_choose_file_evening, "field 'chooseFileLayoutEvening'");
    target.textReceiptEvening = Utils.findRequiredViewAsType(source, R.id.text_receipt_transaction_evening, "field 'textReceiptEvening'", TextView.class);
    target.textNoAttachmentEvening = Utils.findRequiredViewAsType(source, R.id.text_no_attachment_evening, "field 'textNoAttachmentEvening'", TextView.class);
    // The history link is bound last. The holder makes it visible only for items that have history
    // amounts.
    target.textHistory = Utils.findRequiredViewAsType(source, R.id.text_history, "field 'textHistory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimMealAdapter.ViewHolder target = this.target;
    // Reading target into a local first lets this null check detect a second call, which throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the holder, and from here on it counts as unbound.
    this.target = null;

    // Every field assigned in the constructor is set back to null. Holder code that still touches
    // a view after unbind gets a NullPointerException rather than a stale view.
    target.layoutItem = null;
    target.txtTitle = null;
    target.btnDelete = null;
    target.editDate = null;
    target.editPlafond = null;
    target.editMorningClaimed = null;
    target.editMorningApproved = null;
    target.layoutMorningApproved = null;
    target.editAfternoonClaimed = null;
    target.editAfternoonApproved = null;
    target.layoutAfternoonApproved = null;
    target.editEveningClaimed = null;
    target.editEveningApproved = null;
    target.layoutEveningApproved = null;
    target.editAccomodationNote = null;
    target.editNoteApproval = null;
    target.pickPdfViewMorning = null;
    target.pdfAttachmentMorning = null;
    target.pickImageViewMorning = null;
    target.imgAttachmentMorning = null;
    target.btnDeleteAttachmentMorning = null;
    target.attachmentLayoutMorning = null;
    target.chooseFileLayoutMorning = null;
    target.textReceiptMorning = null;
    target.textNoAttachmentMorning = null;
    target.pickPdfViewAfternoon = null;
    target.pdfAttachmentAfternoon = null;
    target.pickImageViewAfternoon = null;
    target.imgAttachmentAfternoon = null;
    target.btnDeleteAttachmentAfternoon = null;
    target.attachmentLayoutAfternoon = null;
    target.chooseFileLayoutAfternoon = null;
    target.textReceiptAfternoon = null;
    target.textNoAttachmentAfternoon = null;
    target.pickPdfViewEvening = null;
    target.pdfAttachmentEvening = null;
    target.pickImageViewEvening = null;
    target.imgAttachmentEvening = null;
    target.btnDeleteAttachmentEvening = null;
    target.attachmentLayoutEvening = null;
    target.chooseFileLayoutEvening = null;
    target.textReceiptEvening = null;
    target.textNoAttachmentEvening = null;
    target.textHistory = null;
  }
}
