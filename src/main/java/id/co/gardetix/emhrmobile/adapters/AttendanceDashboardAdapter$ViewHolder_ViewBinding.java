/*
 * Fills every view field of the dashboard attendance row holder from the row view passed in, and
 * sets them all back to null on unbind. Each lookup names its field in the message, so a row
 * layout without one of these ids throws as soon as the holder is built, not later when the row is
 * bound. Binding happens once per holder, in the constructor. A later unbind releases the views.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class AttendanceDashboardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AttendanceDashboardAdapter.ViewHolder target;

  @UiThread
  public AttendanceDashboardAdapter$ViewHolder_ViewBinding(AttendanceDashboardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // layoutPresent, layoutAbsent and viewClockOut are kept as plain View, not a typed widget. The
    // holder only changes their visibility or attaches a click listener to them.
    target.layoutPresent = Utils.findRequiredView(source, R.id.layout_present, "field 'layoutPresent'");
    target.layoutAbsent = Utils.findRequiredView(source, R.id.layout_absent, "field 'layoutAbsent'");
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtClockInTime = Utils.findRequiredViewAsType(source, R.id.txt_clock_in_time, "field 'txtClockInTime'", TextView.class);
    target.viewClockOut = Utils.findRequiredView(source, R.id.view_clock_out, "field 'viewClockOut'");
    target.txtClockOutTime = Utils.findRequiredViewAsType(source, R.id.txt_clock_out_time, "field 'txtClockOutTime'", TextView.class);
    target.txtDurationTime = Utils.findRequiredViewAsType(source, R.id.txt_duration_time, "field 'txtDurationTime'", TextView.class);
    target.viewShiftName = Utils.findRequiredViewAsType(source, R.id.view_shift_name, "field 'viewShiftName'", LinearLayout.class);
    target.txtShiftName = Utils.findRequiredViewAsType(source, R.id.txt_shift_name, "field 'txtShiftName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceDashboardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so calling unbind again throws at the
    // check above and does not run a second time.
    this.target = null;

    target.layoutPresent = null;
    target.layoutAbsent = null;
    target.imgPhoto = null;
    target.txtName = null;
    target.txtClockInTime = null;
    target.viewClockOut = null;
    target.txtClockOutTime = null;
    target.txtDurationTime = null;
    target.viewShiftName = null;
    target.txtShiftName = null;
  }
}
