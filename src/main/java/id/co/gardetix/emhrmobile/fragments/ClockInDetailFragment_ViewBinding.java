/*
 * Connects the fragment's view fields to the views of an inflated layout and later clears them.
 * The constructor looks up each id in the source view and assigns it to the matching field,
 * checking the class where a specific type is needed; a missing or mismatched view raises an error
 * naming the field. unbind nulls every field and drops the target reference, so it can succeed
 * only once.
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

public class ClockInDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private ClockInDetailFragment target;

  @UiThread
  public ClockInDetailFragment_ViewBinding(ClockInDetailFragment target, View source) {
    this.target = target;

    // layoutEmployee and layoutMap are plain View fields, so they are looked up without a type
    // check; the others must match the given class.
    target.layoutEmployee = Utils.findRequiredView(source, R.id.layout_employee, "field 'layoutEmployee'");
    target.btnPhoto = Utils.findRequiredViewAsType(source, R.id.btn_photo, "field 'btnPhoto'", MaterialButton.class);
    target.txtEmployee = Utils.findRequiredViewAsType(source, R.id.txt_employee, "field 'txtEmployee'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtClockTime = Utils.findRequiredViewAsType(source, R.id.txt_clock_time, "field 'txtClockTime'", TextView.class);
    target.txtLate = Utils.findRequiredViewAsType(source, R.id.txt_late, "field 'txtLate'", TextView.class);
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
    ClockInDetailFragment target = this.target;
    // A second unbind call fails here rather than silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that runs later, such as
    // onLowMemory, must check them before use.
    target.layoutEmployee = null;
    target.btnPhoto = null;
    target.txtEmployee = null;
    target.txtDate = null;
    target.txtClockTime = null;
    target.txtLate = null;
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
