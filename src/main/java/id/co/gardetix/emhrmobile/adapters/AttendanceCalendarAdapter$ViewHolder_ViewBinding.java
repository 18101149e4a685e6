/*
 * Assigns the three time TextViews of an attendance row holder by id and clears them again on
 * unbind. A missing id, or a view that is not a TextView, makes the constructor throw with the
 * field name in the message.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class AttendanceCalendarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AttendanceCalendarAdapter.ViewHolder target;

  @UiThread
  public AttendanceCalendarAdapter$ViewHolder_ViewBinding(AttendanceCalendarAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtClockInTime = Utils.findRequiredViewAsType(source, R.id.txt_in_time, "field 'txtClockInTime'", TextView.class);
    target.txtClockOutTime = Utils.findRequiredViewAsType(source, R.id.txt_out_time, "field 'txtClockOutTime'", TextView.class);
    target.txtDurationTime = Utils.findRequiredViewAsType(source, R.id.txt_duration_time, "field 'txtDurationTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and then clearing target means a repeat unbind hits the null check and throws
    // instead of running twice.
    AttendanceCalendarAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtClockInTime = null;
    target.txtClockOutTime = null;
    target.txtDurationTime = null;
  }
}
