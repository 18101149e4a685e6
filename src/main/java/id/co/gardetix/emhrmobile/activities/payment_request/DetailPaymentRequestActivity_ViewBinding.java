/*
 * Connects each annotated field of DetailPaymentRequestActivity to its view by id and routes
 * clicks on the view-file text to viewFile. The constructor must run once the layout is set,
 * because every lookup is required and fails when a view is absent or of another type. unbind
 * reverses all of it: it nulls every field, detaches the click listener and may run only once.
 */
package id.co.gardetix.emhrmobile.activities.payment_request;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

import id.co.gardetix.emhrmobile.R;

public class DetailPaymentRequestActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private DetailPaymentRequestActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View tvViewFileClickView;

  @UiThread
  public DetailPaymentRequestActivity_ViewBinding(DetailPaymentRequestActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailPaymentRequestActivity_ViewBinding(DetailPaymentRequestActivity target, View source) {
    this.target = target;

    View view;
    // Each description string names the field and appears in the exception thrown when the view is
    // missing or of the wrong type.
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txtNumber, "field 'txtNumber'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txtPosition, "field 'txtPosition'", TextView.class);
    target.txtNameAccount = Utils.findRequiredViewAsType(source, R.id.txtNameAccount, "field 'txtNameAccount'", TextView.class);
    target.txtAccountNumber = Utils.findRequiredViewAsType(source, R.id.txtAccountNumber, "field 'txtAccountNumber'", TextView.class);
    target.txtBankName = Utils.findRequiredViewAsType(source, R.id.txtBankName, "field 'txtBankName'", TextView.class);
    target.editPurpose = Utils.findRequiredViewAsType(source, R.id.editPurpose, "field 'editPurpose'", TextInputEditText.class);
    target.radioPaymentMethod = Utils.findRequiredViewAsType(source, R.id.radioPaymentMethod, "field 'radioPaymentMethod'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.editTotalAmount = Utils.findRequiredViewAsType(source, R.id.editTotalAmount, "field 'editTotalAmount'", TextInputEditText.class);
    target.editItemNum = Utils.findRequiredViewAsType(source, R.id.editItemNum, "field 'editItemNum'", TextInputEditText.class);
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btnStatus, "field 'btnStatus'", MaterialButton.class);
    target.tvTfUser = Utils.findRequiredViewAsType(source, R.id.tvTfUser, "field 'tvTfUser'", TextView.class);
    target.cbAlreadyTransfer = Utils.findRequiredViewAsType(source, R.id.cbAlreadyTransfer, "field 'cbAlreadyTransfer'", MaterialCheckBox.class);
    target.btnSubmitTransfer = Utils.findRequiredViewAsType(source, R.id.btn_submit_transfer, "field 'btnSubmitTransfer'", MaterialButton.class);
    target.viewDisbursement = Utils.findRequiredViewAsType(source, R.id.viewDisbursement, "field 'viewDisbursement'", LinearLayout.class);
    target.selectTransfer = Utils.findRequiredViewAsType(source, R.id.select_transfer, "field 'selectTransfer'", RadioButton.class);
    target.selectNextPayroll = Utils.findRequiredViewAsType(source, R.id.select_nextPayroll, "field 'selectNextPayroll'", RadioButton.class);
    // tvViewFile serves both as a field and as a click source, so it is found once, then cast for
    // the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tvViewFile, "field 'tvViewFile' and method 'viewFile'");
    target.tvViewFile = Utils.castView(view, R.id.tvViewFile, "field 'tvViewFile'", TextView.class);
    tvViewFileClickView = view;
    // DebouncingOnClickListener drops a click that follows the previous one too closely, so a
    // double tap calls viewFile only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewFile();
      }
    });
    // The remaining lookups follow the same rule: each view must exist with the stated type.
    target.radioDisbursement = Utils.findRequiredViewAsType(source, R.id.radioDisbursement, "field 'radioDisbursement'", RadioGroup.class);
    target.viewNameAccount = Utils.findRequiredViewAsType(source, R.id.viewNameAccount, "field 'viewNameAccount'", LinearLayout.class);
    target.viewAccountNumber = Utils.findRequiredViewAsType(source, R.id.viewAccountNumber, "field 'viewAccountNumber'", LinearLayout.class);
    target.viewNameBank = Utils.findRequiredViewAsType(source, R.id.viewNameBank, "field 'viewNameBank'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailPaymentRequestActivity target = this.target;
    // A second call throws, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself no longer holds the activity.
    this.target = null;

    // Releases the activity's references to its views.
    target.txtToolbarTitle = null;
    target.scrollView = null;
    target.txtNumber = null;
    target.txtName = null;
    target.txtPosition = null;
    target.txtNameAccount = null;
    target.txtAccountNumber = null;
    target.txtBankName = null;
    target.editPurpose = null;
    target.radioPaymentMethod = null;
    target.recyclerView = null;
    target.editTotalAmount = null;
    target.editItemNum = null;
    target.btnStatus = null;
    target.tvTfUser = null;
    target.cbAlreadyTransfer = null;
    target.btnSubmitTransfer = null;
    target.viewDisbursement = null;
    target.selectTransfer = null;
    target.selectNextPayroll = null;
    target.tvViewFile = null;
    target.radioDisbursement = null;
    target.viewNameAccount = null;
    target.viewAccountNumber = null;
    target.viewNameBank = null;

    // Removes the debounced listener so the view no longer calls back into the activity.
    tvViewFileClickView.setOnClickListener(null);
    tvViewFileClickView = null;
  }
}
