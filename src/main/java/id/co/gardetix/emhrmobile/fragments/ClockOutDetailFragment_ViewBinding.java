/*
 * Connects each bound field of ClockOutDetailFragment to its view in an inflated layout, and later
 * clears them again. The constructor looks up eighteen ids in source and assigns the results
 * straight into the fragment's package-private fields, so it must run after inflation and before
 * those fields are read. unbind nulls the same set and drops the fragment reference.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.utils.CustomMapView;

public class ClockOutDetailFragment_ViewBinding implements Unbinder {
  private ClockOutDetailFragment target;

  @UiThread
  public ClockOutDetailFragment_ViewBinding(ClockOutDetailFragment target, View source) {
    this.target = target;

    // layoutEmployee and layoutMap are looked up as plain View because the fragment only changes
    // their visibility.
    target.layoutEmployee = Utils.findRequiredView(source, R.id.layout_employee, "field 'layoutEmployee'");
    target.btnPhoto = Utils.findRequiredViewAsType(source, R.id.btn_photo, "field 'btnPhoto'", MaterialButton.class);
    target.txtEmployee = Utils.findRequiredViewAsType(source, R.id.txt_employee, "field 'txtEmployee'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtClockTime = Utils.findRequiredViewAsType(source, R.id.txt_clock_time, "field 'txtClockTime'", TextView.class);
    target.txtEarly = Utils.findRequiredViewAsType(source, R.id.txt_early, "field 'txtEarly'", TextView.class);
    target.layoutMap = Utils.findRequiredView(source, R.id.layout_map, "field 'layoutMap'");
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", CustomMapView.class);
    target.txtCoordinate = Utils.findRequiredViewAsType(source, R.id.txt_coordinate, "field 'txtCoordinate'", TextView.class);
    target.txtBranch = Utils.findRequiredViewAsType(source, R.id.txt_branch, "field 'txtBranch'", TextView.class);
    target.txtClockType = Utils.findRequiredViewAsType(source, R.id.txt_clock_type, "field 'txtClockType'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.txtNote = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'txtNote'", TextView.class);
    target.txtTypeShift = Utils.findRequiredViewAsType(source, R.id.txt_type_shift, "field 'txtTypeShift'", TextView.class);
    target.viewClockinOut = Utils.findRequiredViewAsType(source, R.id.view_clockin_out, "field 'viewClockinOut'", LinearLayout.class);
    target.txtClockInOutName = Utils.findRequiredViewAsType(source, R.id.txt_clockin_out_name, "field 'txtClockInOutName'", TextView.class);
    target.viewBreak = Utils.findRequiredViewAsType(source, R.id.viewBreak, "field 'viewBreak'", LinearLayout.class);
    target.textViewBreak = Utils.findRequiredViewAsType(source, R.id.textViewBreak, "field 'textViewBreak'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared first, so a second unbind hits the null check and throws
    // IllegalStateException instead of clearing twice.
    ClockOutDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are all null, and any code that uses them needs a new
    // binding.
    target.layoutEmployee = null;
    target.btnPhoto = null;
    target.txtEmployee = null;
    target.txtDate = null;
    target.txtClockTime = null;
    target.txtEarly = null;
    target.layoutMap = null;
    target.mapView = null;
    target.txtCoordinate = null;
    target.txtBranch = null;
    target.txtClockType = null;
    target.txtLocation = null;
    target.txtNote = null;
    target.txtTypeShift = null;
    target.viewClockinOut = null;
    target.txtClockInOutName = null;
    target.viewBreak = null;
    target.textViewBreak = null;
  }
}
