/*
 * Connects a DetailFacilityActivity to its layout through Butter Knife. The constructor looks up
 * each view by resource id and stores it in the activity's package-visible fields. It also wires
 * five clickable views to the activity's handler methods. unbind() reverses this: it clears every
 * field it set and detaches every listener. A binding therefore lives from construction until one
 * unbind() call. The clickable views are kept here as well so their listeners can still be removed
 * after the activity's own fields are nulled.
 */
package id.co.gardetix.emhrmobile.activities.facility_management;

import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.gardetix.emhrmobile.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class DetailFacilityActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind(), and that null is what detects a
   * second unbind().
   */
  private DetailFacilityActivity target;

  /**
   * Holds the same view as target.btnNote. It stays here so unbind() can remove the click listener
   * without reading the activity field, which is already cleared by then.
   */
  private View viewBtnNote;

  private View viewBtnConfirm;

  private View viewBtnReject;

  private View viewBtnReturnAsset;

  private View viewTextTnc;

  /**
   * Uses the window's decor view as the root, so every id below is searched across the whole
   * window's view tree.
   */
  @UiThread
  public DetailFacilityActivity_ViewBinding(DetailFacilityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is a required lookup. A missing id, or a view of the wrong class, stops the
   * binding with an exception whose text contains the quoted field description.
   */
  @UiThread
  public DetailFacilityActivity_ViewBinding(final DetailFacilityActivity target, View source) {
    this.target = target;

    View view;
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txtPosition'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.layoutItem = Utils.findRequiredView(source, R.id.layout_item, "field 'layoutItem'");
    target.inputNoteReceive = Utils.findRequiredViewAsType(source, R.id.input_note_receive, "field 'inputNoteReceive'", TextInputLayout.class);
    target.editNoteReceive = Utils.findRequiredViewAsType(source, R.id.edit_note_receive, "field 'editNoteReceive'", TextInputEditText.class);
    target.editAssetNumber = Utils.findRequiredViewAsType(source, R.id.edit_asset_number, "field 'editAssetNumber'", TextInputEditText.class);
    target.editAssetName = Utils.findRequiredViewAsType(source, R.id.edit_asset_name, "field 'editAssetName'", TextInputEditText.class);
    target.editAssetType = Utils.findRequiredViewAsType(source, R.id.edit_asset_type, "field 'editAssetType'", TextInputEditText.class);
    target.editSerialNumber = Utils.findRequiredViewAsType(source, R.id.edit_serial_number, "field 'editSerialNumber'", TextInputEditText.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", TextInputEditText.class);
    target.editSpecification = Utils.findRequiredViewAsType(source, R.id.edit_specification, "field 'editSpecification'", TextInputEditText.class);
    target.editAssetCondition = Utils.findRequiredViewAsType(source, R.id.edit_asset_condition, "field 'editAssetCondition'", TextInputEditText.class);
    target.editAssetConditionReturn = Utils.findRequiredViewAsType(source, R.id.edit_asset_condition_returned, "field 'editAssetConditionReturn'", AutoCompleteTextView.class);
    target.editHandoverDate = Utils.findRequiredViewAsType(source, R.id.edit_handover_date, "field 'editHandoverDate'", TextInputEditText.class);
    target.editSubmittedDate = Utils.findRequiredViewAsType(source, R.id.edit_submitted_date, "field 'editSubmittedDate'", TextInputEditText.class);
    target.inputSubmittedDate = Utils.findRequiredViewAsType(source, R.id.input_submitted_date, "field 'inputSubmittedDate'", TextInputLayout.class);
    target.editPurchaseDate = Utils.findRequiredViewAsType(source, R.id.edit_purchase_date, "field 'editPurchaseDate'", TextInputEditText.class);
    target.editAssetOwnership = Utils.findRequiredViewAsType(source, R.id.edit_asset_ownership, "field 'editAssetOwnership'", TextInputEditText.class);
    target.editNoteEmployee = Utils.findRequiredViewAsType(source, R.id.edit_note_employee, "field 'editNoteEmployee'", TextInputEditText.class);
    target.editNoteAdmin = Utils.findRequiredViewAsType(source, R.id.edit_note_admin, "field 'editNoteAdmin'", TextInputEditText.class);
    target.inputPurchaseDate = Utils.findRequiredViewAsType(source, R.id.input_puchase_date, "field 'inputPurchaseDate'", TextInputLayout.class);
    target.inputAssetOwnership = Utils.findRequiredViewAsType(source, R.id.input_asset_ownership, "field 'inputAssetOwnership'", TextInputLayout.class);
    target.inputAssetConditionReturn = Utils.findRequiredViewAsType(source, R.id.input_asset_condition_returned, "field 'inputAssetConditionReturn'", TextInputLayout.class);
    target.inputNoteEmployee = Utils.findRequiredViewAsType(source, R.id.input_note_emplohee, "field 'inputNoteEmployee'", TextInputLayout.class);
    target.inputHandoverDate = Utils.findRequiredViewAsType(source, R.id.input_handover_Date, "field 'inputHandoverDate'", TextInputLayout.class);
    target.layoutFormContainer = Utils.findRequiredView(source, R.id.layout_form_container, "field 'layoutFormContainer'");
    target.txtSpecification = Utils.findRequiredViewAsType(source, R.id.txt_specification, "field 'txtSpecification'", HtmlTextView.class);
    target.layoutAcceptance = Utils.findRequiredView(source, R.id.layout_acceptance, "field 'layoutAcceptance'");
    // This view backs both a field and a click handler, so the description names both. It is
    // looked up once, then cast for the field and kept as a raw View for the listener.
    view = Utils.findRequiredView(source, R.id.btn_note, "field 'btnNote' and method 'noteAsset'");
    target.btnNote = Utils.castView(view, R.id.btn_note, "field 'btnNote'", MaterialButton.class);
    viewBtnNote = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one. Rapid taps therefore reach noteAsset() once rather than
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noteAsset();
      }
    });
    // Same pattern as the note button: field, raw view kept for unbind, and a debounced call into
    // confirmAsset().
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirmAsset'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", MaterialButton.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmAsset();
      }
    });
    // Same pattern, routing a debounced click to rejectAsset().
    view = Utils.findRequiredView(source, R.id.btn_reject, "field 'btnReject' and method 'rejectAsset'");
    target.btnReject = Utils.castView(view, R.id.btn_reject, "field 'btnReject'", MaterialButton.class);
    viewBtnReject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rejectAsset();
      }
    });
    // Same pattern, routing a debounced click to returnAsset().
    view = Utils.findRequiredView(source, R.id.btn_return_asset, "field 'btnReturnAsset' and method 'returnAsset'");
    target.btnReturnAsset = Utils.castView(view, R.id.btn_return_asset, "field 'btnReturnAsset'", MaterialButton.class);
    viewBtnReturnAsset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.returnAsset();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
    target.cbTncAsset = Utils.findRequiredViewAsType(source, R.id.cb_tnc_asset, "field 'cbTncAsset'", MaterialCheckBox.class);
    // The terms text is clickable: a debounced tap calls tnc(). The checkbox bound just above gets
    // no listener here.
    view = Utils.findRequiredView(source, R.id.text_tnc, "field 'textTnc' and method 'tnc'");
    target.textTnc = Utils.castView(view, R.id.text_tnc, "field 'textTnc'", TextView.class);
    viewTextTnc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tnc();
      }
    });
    target.webSpecification = Utils.findRequiredViewAsType(source, R.id.web_specification, "field 'webSpecification'", WebView.class);
    target.viewSpecification = Utils.findRequiredViewAsType(source, R.id.view_specification, "field 'viewSpecification'", LinearLayout.class);
    target.viewRemark = Utils.findRequiredViewAsType(source, R.id.view_remark, "field 'viewRemark'", LinearLayout.class);
    // These container and picker views are bound as plain Views. Only visibility or generic View
    // calls are possible on them without a cast.
    target.layoutFile = Utils.findRequiredView(source, R.id.layout_file, "field 'layoutFile'");
    target.layoutChooseFile = Utils.findRequiredView(source, R.id.layout_choose_file, "field 'layoutChooseFile'");
    target.layoutAttachment = Utils.findRequiredView(source, R.id.layout_attachment, "field 'layoutAttachment'");
    target.pickImageView = Utils.findRequiredView(source, R.id.picker_image, "field 'pickImageView'");
    target.pickPdfView = Utils.findRequiredView(source, R.id.picker_pdf, "field 'pickPdfView'");
    target.imgAttachment = Utils.findRequiredViewAsType(source, R.id.img_attachment, "field 'imgAttachment'", ImageView.class);
    target.pdfAttachment = Utils.findRequiredViewAsType(source, R.id.pdf_attachment, "field 'pdfAttachment'", TextView.class);
    // The delete button is only bound as a field. Any click handling for it must be set by the
    // activity itself.
    target.btnDeleteAttachment = Utils.findRequiredViewAsType(source, R.id.btn_delete_attachment, "field 'btnDeleteAttachment'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailFacilityActivity target = this.target;
    // A second unbind() finds the target already null and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared. From this point the binding
    // holds no link to the activity.
    this.target = null;

    // Nulling every bound field lets the views be collected even if the activity object outlives
    // its layout.
    target.txtToolbarTitle = null;
    target.scrollView = null;
    target.txtName = null;
    target.txtPosition = null;
    target.layoutItem = null;
    target.inputNoteReceive = null;
    target.editNoteReceive = null;
    target.editAssetNumber = null;
    target.editAssetName = null;
    target.editAssetType = null;
    target.editSerialNumber = null;
    target.editRemark = null;
    target.editSpecification = null;
    target.editAssetCondition = null;
    target.editAssetConditionReturn = null;
    target.editHandoverDate = null;
    target.editSubmittedDate = null;
    target.inputSubmittedDate = null;
    target.editPurchaseDate = null;
    target.editAssetOwnership = null;
    target.editNoteEmployee = null;
    target.editNoteAdmin = null;
    target.inputPurchaseDate = null;
    target.inputAssetOwnership = null;
    target.inputAssetConditionReturn = null;
    target.inputNoteEmployee = null;
    target.inputHandoverDate = null;
    target.layoutFormContainer = null;
    target.txtSpecification = null;
    target.layoutAcceptance = null;
    target.btnNote = null;
    target.btnConfirm = null;
    target.btnReject = null;
    target.btnReturnAsset = null;
    target.progressBar = null;
    target.cbTncAsset = null;
    target.textTnc = null;
    target.webSpecification = null;
    target.viewSpecification = null;
    target.viewRemark = null;
    target.layoutFile = null;
    target.layoutChooseFile = null;
    target.layoutAttachment = null;
    target.pickImageView = null;
    target.pickPdfView = null;
    target.imgAttachment = null;
    target.pdfAttachment = null;
    target.btnDeleteAttachment = null;

    // Listeners are removed through the views stored in this object, because the matching activity
    // fields were nulled above. Each stored view is then released as well.
    viewBtnNote.setOnClickListener(null);
    viewBtnNote = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnReject.setOnClickListener(null);
    viewBtnReject = null;
    viewBtnReturnAsset.setOnClickListener(null);
    viewBtnReturnAsset = null;
    viewTextTnc.setOnClickListener(null);
    viewTextTnc = null;
  }
}
