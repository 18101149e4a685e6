/*
 * Binds the title, quota, taken and balance text views of a leave quota slider page by id under
 * the page's root view, and nulls all four on unbind. Unbind may run only once, because the target
 * reference is cleared before the fields.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class LeaveSliderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LeaveSliderAdapter.ViewHolder target;

  @UiThread
  public LeaveSliderAdapter$ViewHolder_ViewBinding(LeaveSliderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is not a
    // TextView, so a layout change fails when the page holder is created.
    target.txtLeaveTitle = Utils.findRequiredViewAsType(source, R.id.txt_leave_title, "field 'txtLeaveTitle'", TextView.class);
    target.txtLeaveQuota = Utils.findRequiredViewAsType(source, R.id.txt_leave_quota, "field 'txtLeaveQuota'", TextView.class);
    target.txtLeaveTaken = Utils.findRequiredViewAsType(source, R.id.txt_leave_taken, "field 'txtLeaveTaken'", TextView.class);
    target.txtLeaveBalance = Utils.findRequiredViewAsType(source, R.id.txt_leave_balance, "field 'txtLeaveBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveSliderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the null check above and throw.
    this.target = null;

    target.txtLeaveTitle = null;
    target.txtLeaveQuota = null;
    target.txtLeaveTaken = null;
    target.txtLeaveBalance = null;
  }
}
