/*
 * Connects a CashAdvanceItemAdapter.ViewHolder to the views of its inflated row. The constructor
 * looks up each view by resource id and stores it in the holder's matching field. unbind later
 * clears those fields. The holder must not touch its views after unbind, and unbind can succeed
 * only once per binding.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.gardetix.emhrmobile.R;

public class CashAdvanceItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private CashAdvanceItemAdapter.ViewHolder target;

    /**
     * Every lookup is required: Butter Knife's findRequiredView throws, naming the quoted field,
     * when source lacks the id, so the row layout must contain all twenty ids. The AsType variants
     * also cast the found view to the given class, so a layout view of another type fails here.
     */
    @UiThread
    public CashAdvanceItemAdapter$ViewHolder_ViewBinding(CashAdvanceItemAdapter.ViewHolder target, View source) {
        this.target = target;

        target.layoutItem = Utils.findRequiredView(source, R.id.layout_item, "field 'layoutItem'");
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageButton.class);
        target.editPaymentRequestType = Utils.findRequiredViewAsType(source, R.id.edit_payment_request_type, "field 'editPaymentRequestType'", AutoCompleteTextView.class);
        target.layoutCashAdvanceType = Utils.findRequiredViewAsType(source, R.id.layout_cash_advance_type, "field 'layoutCashAdvanceType'", TextInputLayout.class);
        target.btnGasoline = Utils.findRequiredViewAsType(source, R.id.btn_gasoline, "field 'btnGasoline'", ImageButton.class);
        target.btnOvertime = Utils.findRequiredViewAsType(source, R.id.btn_overtime, "field 'btnOvertime'", ImageButton.class);
        target.editAmount = Utils.findRequiredViewAsType(source, R.id.edit_amount, "field 'editAmount'", TextInputEditText.class);
        target.layoutAmount = Utils.findRequiredViewAsType(source, R.id.layout_amount, "field 'layoutAmount'", TextInputLayout.class);
        target.editPlafond = Utils.findRequiredViewAsType(source, R.id.edit_plafond, "field 'editPlafond'", TextInputEditText.class);
        target.inputPlafond = Utils.findRequiredViewAsType(source, R.id.input_plafond, "field 'inputPlafond'", TextInputLayout.class);
        target.editQuantity = Utils.findRequiredViewAsType(source, R.id.edit_quantity, "field 'editQuantity'", TextInputEditText.class);
        target.editDescription = Utils.findRequiredViewAsType(source, R.id.edit_description, "field 'editDescription'", TextInputEditText.class);
        target.layoutDescription = Utils.findRequiredViewAsType(source, R.id.layout_description, "field 'layoutDescription'", TextInputLayout.class);
        target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_date, "field 'editDate'", TextInputEditText.class);
        target.layoutDate = Utils.findRequiredViewAsType(source, R.id.layout_date, "field 'layoutDate'", TextInputLayout.class);
        target.editAmountApproved = Utils.findRequiredViewAsType(source, R.id.edit_amount_approved, "field 'editAmountApproved'", TextInputEditText.class);
        target.editNote = Utils.findRequiredViewAsType(source, R.id.edit_note_cash_advance, "field 'editNote'", TextInputEditText.class);
        // These two are bound as plain View. The holder's constructor casts layoutAmountApproved
        // to TextInputLayout when it changes the hint, so the layout must supply that type.
        target.layoutAmountApproved = Utils.findRequiredView(source, R.id.layout_amount_approved, "field 'layoutAmountApproved'");
        target.layoutNote = Utils.findRequiredView(source, R.id.layout_note, "field 'layoutNote'");
}

/**
 * The target is cleared before any field, and a null target throws, so a second unbind fails
 * loudly instead of doing nothing. Every bound field is then set to null so the holder stops
 * referring to the row's views.
 */
@Override
@CallSuper
public void unbind() {
CashAdvanceItemAdapter.ViewHolder target = this.target;
if (target == null) throw new IllegalStateException("Bindings already cleared.");
this.target = null;

target.layoutItem = null;
target.txtTitle = null;
target.btnDelete = null;
target.editPaymentRequestType = null;
target.layoutCashAdvanceType = null;
target.btnGasoline = null;
target.btnOvertime = null;
target.editAmount = null;
target.layoutAmount = null;
target.editPlafond = null;
target.inputPlafond = null;
target.editQuantity = null;
target.editDescription = null;
target.layoutDescription = null;
target.editDate = null;
target.layoutDate = null;
target.editAmountApproved = null;
target.editNote = null;
target.layoutAmountApproved = null;
target.layoutNote = null;
}
}
