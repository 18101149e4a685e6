/*
 * Connects the ShiftAdapter row holder to its views. The constructor finds the day, clock-in,
 * clock-out and work-hour text views and the checkbox by id in the row layout and stores them in
 * the holder. unbind sets those fields back to null.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.checkbox.MaterialCheckBox;

import id.co.gardetix.emhrmobile.R;

public class ShiftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShiftAdapter.ViewHolder target;

  @UiThread
  public ShiftAdapter$ViewHolder_ViewBinding(ShiftAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view whose class differs from the one passed, makes the lookup throw.
    target.txtDay = Utils.findRequiredViewAsType(source, R.id.txt_day, "field 'txtDay'", TextView.class);
    target.txtClockIn = Utils.findRequiredViewAsType(source, R.id.txt_clock_in, "field 'txtClockIn'", TextView.class);
    target.txtClockOut = Utils.findRequiredViewAsType(source, R.id.txt_clock_out, "field 'txtClockOut'", TextView.class);
    target.txtWorkHour = Utils.findRequiredViewAsType(source, R.id.txt_work_hour, "field 'txtWorkHour'", TextView.class);
    target.checkWork = Utils.findRequiredViewAsType(source, R.id.check_work, "field 'checkWork'", MaterialCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiftAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes any later unbind call throw at the check above.
    this.target = null;

    target.txtDay = null;
    target.txtClockIn = null;
    target.txtClockOut = null;
    target.txtWorkHour = null;
    target.checkWork = null;
  }
}
