/*
 * Connects the history row holder's five text views to their views in the row by id, and sets them
 * back to null on unbind. A missing id throws at construction with the field named in the message.
 * unbind must follow binding, and it works only once: a second call throws IllegalStateException
 * because the target is already cleared.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class AttendanceHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AttendanceHistoryAdapter.ViewHolder target;

  @UiThread
  public AttendanceHistoryAdapter$ViewHolder_ViewBinding(AttendanceHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtClockInTime = Utils.findRequiredViewAsType(source, R.id.txt_clock_in_time, "field 'txtClockInTime'", TextView.class);
    target.txtClockOutTime = Utils.findRequiredViewAsType(source, R.id.txt_clock_out_time, "field 'txtClockOutTime'", TextView.class);
    target.txtDurationTime = Utils.findRequiredViewAsType(source, R.id.txt_duration_time, "field 'txtDurationTime'", TextView.class);
    target.txtShiftName = Utils.findRequiredViewAsType(source, R.id.txt_shift_name, "field 'txtShiftName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.txtClockInTime = null;
    target.txtClockOutTime = null;
    target.txtDurationTime = null;
    target.txtShiftName = null;
  }
}
