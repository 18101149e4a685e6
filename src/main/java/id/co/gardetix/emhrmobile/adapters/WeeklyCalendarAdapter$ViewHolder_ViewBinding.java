/*
 * Connects the weekly calendar row holder's shift name, clock-in, clock-out, day and month text
 * fields to the views with those ids in the row view, and clears all five on unbind. The
 * constructor keeps the holder so that unbind can reach its fields. After one unbind the holder
 * reference is null, and a second call throws IllegalStateException.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class WeeklyCalendarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WeeklyCalendarAdapter.ViewHolder target;

  @UiThread
  public WeeklyCalendarAdapter$ViewHolder_ViewBinding(WeeklyCalendarAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvShiftName = Utils.findRequiredViewAsType(source, R.id.tvShiftName, "field 'tvShiftName'", TextView.class);
    target.tvClockIn = Utils.findRequiredViewAsType(source, R.id.tvClockIn, "field 'tvClockIn'", TextView.class);
    target.tvClockOut = Utils.findRequiredViewAsType(source, R.id.tvClockOut, "field 'tvClockOut'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeeklyCalendarAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShiftName = null;
    target.tvClockIn = null;
    target.tvClockOut = null;
    target.tvDate = null;
    target.tvMonth = null;
  }
}
