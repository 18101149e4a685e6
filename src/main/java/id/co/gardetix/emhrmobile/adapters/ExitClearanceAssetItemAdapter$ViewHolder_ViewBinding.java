/*
 * Connects each field of an ExitClearanceAssetItemAdapter.ViewHolder to its view in an inflated
 * row, and later clears those references. The constructor looks up every view by id under the
 * given root and assigns it to the holder. unbind sets the same fields back to null, so the two
 * lists must name the same fields or a view stays referenced after unbinding.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.gardetix.emhrmobile.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ExitClearanceAssetItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private ExitClearanceAssetItemAdapter.ViewHolder target;

  /**
   * Each lookup goes through butterknife's Utils, which searches source for the id. The quoted
   * string names the field in the error raised when a required view is absent or, for the typed
   * lookups, of another class. viewSpecification is read from the view_specificationweb id, the
   * one id here that differs from its field name.
   */
  @UiThread
  public ExitClearanceAssetItemAdapter$ViewHolder_ViewBinding(
      ExitClearanceAssetItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Only this lookup is untyped, because layoutItem is declared as a plain View.
    target.layoutItem = Utils.findRequiredView(source, R.id.layoutItem, "field 'layoutItem'");
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.editExitAssetNumber = Utils.findRequiredViewAsType(source, R.id.editExitAssetNumber, "field 'editExitAssetNumber'", TextInputEditText.class);
    target.editExitAssetName = Utils.findRequiredViewAsType(source, R.id.editExitAssetName, "field 'editExitAssetName'", TextInputEditText.class);
    target.editExitAssetType = Utils.findRequiredViewAsType(source, R.id.editExitAssetType, "field 'editExitAssetType'", TextInputEditText.class);
    target.editSerialNumber = Utils.findRequiredViewAsType(source, R.id.editSerialNumber, "field 'editSerialNumber'", TextInputEditText.class);
    target.editSpecification = Utils.findRequiredViewAsType(source, R.id.editSpecification, "field 'editSpecification'", TextInputEditText.class);
    target.editPurchaseDate = Utils.findRequiredViewAsType(source, R.id.editPurchaseDate, "field 'editPurchaseDate'", TextInputEditText.class);
    target.editAssetOwnership = Utils.findRequiredViewAsType(source, R.id.editAssetOwnership, "field 'editAssetOwnership'", TextInputEditText.class);
    target.editAssetConditionHandover = Utils.findRequiredViewAsType(source, R.id.editAssetConditionHandover, "field 'editAssetConditionHandover'", TextInputEditText.class);
    target.editAssetConditionReturned = Utils.findRequiredViewAsType(source, R.id.editAssetConditionReturned, "field 'editAssetConditionReturned'", AutoCompleteTextView.class);
    target.layoutAssetConditionReturned = Utils.findRequiredViewAsType(source, R.id.layoutAssetConditionReturned, "field 'layoutAssetConditionReturned'", TextInputLayout.class);
    target.editHandoverDate = Utils.findRequiredViewAsType(source, R.id.editHandoverDate, "field 'editHandoverDate'", TextInputEditText.class);
    target.editNoteUser = Utils.findRequiredViewAsType(source, R.id.editNoteUser, "field 'editNoteUser'", TextInputEditText.class);
    target.editNoteApprover = Utils.findRequiredViewAsType(source, R.id.editNoteApprover, "field 'editNoteApprover'", TextInputEditText.class);
    target.cbApprovalChecked = Utils.findRequiredViewAsType(source, R.id.cbApprovalChecked, "field 'cbApprovalChecked'", MaterialCheckBox.class);
    target.viewSpecification = Utils.findRequiredViewAsType(source, R.id.view_specificationweb, "field 'viewSpecification'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.txtSpecification = Utils.findRequiredViewAsType(source, R.id.txtSpecification, "field 'txtSpecification'", HtmlTextView.class);
  }

  /**
   * Works once per binding: a second call finds target null and throws. The binding drops its own
   * reference to the holder before clearing the holder's fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExitClearanceAssetItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutItem = null;
    target.txtTitle = null;
    target.editExitAssetNumber = null;
    target.editExitAssetName = null;
    target.editExitAssetType = null;
    target.editSerialNumber = null;
    target.editSpecification = null;
    target.editPurchaseDate = null;
    target.editAssetOwnership = null;
    target.editAssetConditionHandover = null;
    target.editAssetConditionReturned = null;
    target.layoutAssetConditionReturned = null;
    target.editHandoverDate = null;
    target.editNoteUser = null;
    target.editNoteApprover = null;
    target.cbApprovalChecked = null;
    target.viewSpecification = null;
    target.webView = null;
    target.txtSpecification = null;
  }
}
