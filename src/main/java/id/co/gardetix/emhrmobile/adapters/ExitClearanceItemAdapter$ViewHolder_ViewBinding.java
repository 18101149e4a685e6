/*
 * Connects each view field of an exit-clearance row holder to its view in the inflated row, looked
 * up by resource id, and releases those links again. The constructor looks up every view under the
 * source view and stores it in the holder's field, casting it to the field's type. The holder's
 * constructor calls ButterKnife.bind, which creates this object. unbind drops the holder reference
 * and nulls each field it set, and it may run only once.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.gardetix.emhrmobile.R;

public class ExitClearanceItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in. It is set to null by unbind, and that null is what
   * marks the bindings as cleared.
   */
  private ExitClearanceItemAdapter.ViewHolder target;

  @UiThread
  public ExitClearanceItemAdapter$ViewHolder_ViewBinding(ExitClearanceItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // layoutItem is declared as a plain View, so no cast is needed. The lookup fails at once with
    // an exception if the id is missing from the layout, so a stripped-down layout breaks at bind
    // time rather than with a later null.
    target.layoutItem = Utils.findRequiredView(source, R.id.layoutItem, "field 'layoutItem'");
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.editAssetNumber = Utils.findRequiredViewAsType(source, R.id.editAssetNumber, "field 'editAssetNumber'", TextInputEditText.class);
    target.editAssetName = Utils.findRequiredViewAsType(source, R.id.editAssetName, "field 'editAssetName'", TextInputEditText.class);
    target.editAssetType = Utils.findRequiredViewAsType(source, R.id.editAssetType, "field 'editAssetType'", TextInputEditText.class);
    target.editSerialNumber = Utils.findRequiredViewAsType(source, R.id.editSerialNumber, "field 'editSerialNumber'", TextInputEditText.class);
    target.editSpecification = Utils.findRequiredViewAsType(source, R.id.editSpecification, "field 'editSpecification'", TextInputEditText.class);
    target.editPurchaseDate = Utils.findRequiredViewAsType(source, R.id.editPurchaseDate, "field 'editPurchaseDate'", TextInputEditText.class);
    target.editAssetOwnership = Utils.findRequiredViewAsType(source, R.id.editAssetOwnership, "field 'editAssetOwnership'", TextInputEditText.class);
    target.editAssetConditionHandover = Utils.findRequiredViewAsType(source, R.id.editAssetConditionHandover, "field 'editAssetConditionHandover'", TextInputEditText.class);
    // This field is an AutoCompleteTextView, unlike the text inputs around it, so the row layout
    // must use that class for this id or the typed lookup fails.
    target.editAssetConditionReturned = Utils.findRequiredViewAsType(source, R.id.editAssetConditionReturned, "field 'editAssetConditionReturned'", AutoCompleteTextView.class);
    // The wrapping TextInputLayout is bound separately so the holder can hide its end icon outside
    // create mode.
    target.layoutAssetConditionReturned = Utils.findRequiredViewAsType(source, R.id.layoutAssetConditionReturned, "field 'layoutAssetConditionReturned'", TextInputLayout.class);
    target.editHandoverDate = Utils.findRequiredViewAsType(source, R.id.editHandoverDate, "field 'editHandoverDate'", TextInputEditText.class);
    target.editNoteUser = Utils.findRequiredViewAsType(source, R.id.editNoteUser, "field 'editNoteUser'", TextInputEditText.class);
    // The snake_case ids view_approval_checked and view_specificationweb map onto the camelCase
    // fields viewApprovalChecked and viewSpecification.
    target.viewApprovalChecked = Utils.findRequiredViewAsType(source, R.id.view_approval_checked, "field 'viewApprovalChecked'", LinearLayout.class);
    target.viewSpecification = Utils.findRequiredViewAsType(source, R.id.view_specificationweb, "field 'viewSpecification'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExitClearanceItemAdapter.ViewHolder target = this.target;
    // A second call to unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a call that fails partway still
    // counts as unbound.
    this.target = null;

    target.layoutItem = null;
    target.txtTitle = null;
    target.editAssetNumber = null;
    target.editAssetName = null;
    target.editAssetType = null;
    target.editSerialNumber = null;
    target.editSpecification = null;
    target.editPurchaseDate = null;
    target.editAssetOwnership = null;
    target.editAssetConditionHandover = null;
    target.editAssetConditionReturned = null;
    target.layoutAssetConditionReturned = null;
    target.editHandoverDate = null;
    target.editNoteUser = null;
    target.viewApprovalChecked = null;
    target.viewSpecification = null;
  }
}
