/*
 * Wires the seven views of the calendar detail sheet from its inflated layout and clears them on
 * unbind. The constructor fails on any missing id or mismatched type through Utils, so the layout
 * must contain every listed id. Unbind sets the fields back to null, so the fragment no longer
 * references those views once they are released.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class BottomSheetCalendarDetailFragment_ViewBinding implements Unbinder {
  private BottomSheetCalendarDetailFragment target;

  @UiThread
  public BottomSheetCalendarDetailFragment_ViewBinding(BottomSheetCalendarDetailFragment target,
      View source) {
    this.target = target;

    target.successLayout = Utils.findRequiredView(source, R.id.successLayout, "field 'successLayout'");
    target.loadinglayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'loadinglayout'");
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtClockTime = Utils.findRequiredViewAsType(source, R.id.txt_clock_time, "field 'txtClockTime'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtNoAttendance = Utils.findRequiredViewAsType(source, R.id.txt_no_attendance, "field 'txtNoAttendance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetCalendarDetailFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.successLayout = null;
    target.loadinglayout = null;
    target.txtDate = null;
    target.txtClockTime = null;
    target.txtDesc = null;
    target.recyclerView = null;
    target.txtNoAttendance = null;
  }
}
