/*
 * Looks up the four views of a payslip row by id and stores them in the matching ViewHolder
 * fields, then sets those fields back to null in unbind. The constructor keeps the holder as its
 * target, and unbind clears that target before the fields, so a second unbind call throws instead
 * of running again.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;

import id.co.gardetix.emhrmobile.R;

public class PayslipItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PayslipItemAdapter.ViewHolder target;

    @UiThread
    public PayslipItemAdapter$ViewHolder_ViewBinding(PayslipItemAdapter.ViewHolder target, View view) {
        this.target = target;

        // Each lookup requires a view with this id and this type; if either is wrong, construction
        // fails with a message that names the quoted field.
        target.txtYear = Utils.findRequiredViewAsType(view, R.id.txt_year, "field 'txtYear'", TextView.class);
        target.chipGroup = Utils.findRequiredViewAsType(view, R.id.chip_group, "field 'chipGroup'", ChipGroup.class);
        target.textMonth = Utils.findRequiredViewAsType(view, R.id.monthSlip, "field 'textMonth'", LinearLayout.class);
        target.relaBg = Utils.findRequiredViewAsType(view, R.id.relaBg, "field 'relaBg'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayslipItemAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.txtYear = null;
        target.chipGroup = null;
        target.textMonth = null;
        target.relaBg = null;
    }
}
