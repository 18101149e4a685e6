/*
 * Links DetailMedicalActivity's view fields to the views of its layout and later undoes that link.
 * The constructor looks up each view by id, casts it to the field's type, and wires the proof
 * link's clicks to viewFile. unbind reverses this by nulling every field and removing that click
 * listener. The one-argument constructor searches the activity's whole window, so setContentView
 * must already have run.
 */
package id.co.gardetix.emhrmobile.activities.medical;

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

public class DetailMedicalActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as used up.
   */
  private DetailMedicalActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View tvViewFileView;

  @UiThread
  public DetailMedicalActivity_ViewBinding(DetailMedicalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailMedicalActivity_ViewBinding(final DetailMedicalActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another type fails here, with the field
    // name in the message.
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.txtMedicalNumber = Utils.findRequiredViewAsType(source, R.id.txt_medical_number, "field 'txtMedicalNumber'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txtPosition'", TextView.class);
    target.txtNameAccount = Utils.findRequiredViewAsType(source, R.id.txt_name_account, "field 'txtNameAccount'", TextView.class);
    target.txtAccountNumber = Utils.findRequiredViewAsType(source, R.id.txt_account_number, "field 'txtAccountNumber'", TextView.class);
    target.txtBankName = Utils.findRequiredViewAsType(source, R.id.txt_bank_name, "field 'txtBankName'", TextView.class);
    target.txtClaimDate = Utils.findRequiredViewAsType(source, R.id.txt_claim_date, "field 'txtClaimDate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_medical, "field 'recyclerView'", RecyclerView.class);
    target.editTotalAmount = Utils.findRequiredViewAsType(source, R.id.edit_total_amount, "field 'editTotalAmount'", TextInputEditText.class);
    target.editItemNum = Utils.findRequiredViewAsType(source, R.id.edit_item_num, "field 'editItemNum'", TextInputEditText.class);
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", MaterialButton.class);
    target.viewNameAccount = Utils.findRequiredViewAsType(source, R.id.view_name_account, "field 'viewNameAccount'", LinearLayout.class);
    target.viewAccountNumber = Utils.findRequiredViewAsType(source, R.id.view_account_number, "field 'viewAccountNumber'", LinearLayout.class);
    target.viewNameBank = Utils.findRequiredViewAsType(source, R.id.view_name_bank, "field 'viewNameBank'", LinearLayout.class);
    target.tvTfUser = Utils.findRequiredViewAsType(source, R.id.tv_name_tf, "field 'tvTfUser'", TextView.class);
    target.cbAlreadyTransfer = Utils.findRequiredViewAsType(source, R.id.cbAlreadyTransfer, "field 'cbAlreadyTransfer'", MaterialCheckBox.class);
    target.viewDisbursement = Utils.findRequiredViewAsType(source, R.id.col_medical_disbursement, "field 'viewDisbursement'", LinearLayout.class);
    target.selectTransfer = Utils.findRequiredViewAsType(source, R.id.select_transfer, "field 'selectTransfer'", RadioButton.class);
    target.selectNextPayroll = Utils.findRequiredViewAsType(source, R.id.select_next_payroll, "field 'selectNextPayroll'", RadioButton.class);
    // The file link is first fetched as a plain view so the same view both fills tvViewFile and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_view_file, "field 'tvViewFile' and method 'viewFile'");
    target.tvViewFile = Utils.castView(view, R.id.tv_view_file, "field 'tvViewFile'", TextView.class);
    tvViewFileView = view;
    // Clicks go through ButterKnife's debouncing listener, which drops repeated clicks that arrive
    // together, and then call viewFile.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewFile();
      }
    });
    target.radioDisbursement = Utils.findRequiredViewAsType(source, R.id.radioDisbursement, "field 'radioDisbursement'", RadioGroup.class);
    // viewLine is held as a plain View, so no cast is needed.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  /**
   * May be called once; a second call throws because target was already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailMedicalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToolbarTitle = null;
    target.scrollView = null;
    target.txtMedicalNumber = null;
    target.txtName = null;
    target.txtPosition = null;
    target.txtNameAccount = null;
    target.txtAccountNumber = null;
    target.txtBankName = null;
    target.txtClaimDate = null;
    target.recyclerView = null;
    target.editTotalAmount = null;
    target.editItemNum = null;
    target.btnStatus = null;
    target.viewNameAccount = null;
    target.viewAccountNumber = null;
    target.viewNameBank = null;
    target.tvTfUser = null;
    target.cbAlreadyTransfer = null;
    target.viewDisbursement = null;
    target.selectTransfer = null;
    target.selectNextPayroll = null;
    target.tvViewFile = null;
    target.radioDisbursement = null;
    target.viewLine = null;

    // Removing the listener drops the anonymous listener's reference to the activity, so the view
    // no longer holds it.
    tvViewFileView.setOnClickListener(null);
    tvViewFileView = null;
  }
}
