/*
 * Fills a TimesheetViewHolder's fields from the row view at construction and clears them on
 * unbind. The lookups throw when an id is absent or the view is not of the requested type.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

/**
 * Binds the entry row's views.
 */
public class TimesheetItemAdapter$TimesheetViewHolder_ViewBinding implements Unbinder {
  private TimesheetItemAdapter.TimesheetViewHolder target;

  @UiThread
  public TimesheetItemAdapter$TimesheetViewHolder_ViewBinding(
      TimesheetItemAdapter.TimesheetViewHolder target, View source) {
    this.target = target;

    // layoutItem is kept as a plain View, so no type check is made for it, unlike the TextView
    // lookups below.
    target.layoutItem = Utils.findRequiredView(source, R.id.layout_item, "field 'layoutItem'");
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.txtActivityName = Utils.findRequiredViewAsType(source, R.id.txt_activity_name, "field 'txtActivityName'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimesheetItemAdapter.TimesheetViewHolder target = this.target;
    // Clearing target before the fields makes any later unbind throw, so a binding is cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutItem = null;
    target.txtTime = null;
    target.txtStatus = null;
    target.txtActivityName = null;
    target.txtDesc = null;
  }
}
