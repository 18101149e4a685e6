/*
 * Connects the timeline row holder's time, activity, location and connector-line fields to the
 * views with those ids in the row view, and clears them on unbind. The constructor keeps the
 * holder so that unbind can null all four fields. A second unbind finds no holder and throws
 * IllegalStateException.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class VisitTimelineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VisitTimelineAdapter.ViewHolder target;

  @UiThread
  public VisitTimelineAdapter$ViewHolder_ViewBinding(VisitTimelineAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtActivityName = Utils.findRequiredViewAsType(source, R.id.txt_activity_name, "field 'txtActivityName'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    // The connector is bound as a plain View, so unlike the text fields no type is checked.
    target.viewVerticalLine = Utils.findRequiredView(source, R.id.view_vertical_line, "field 'viewVerticalLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitTimelineAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTime = null;
    target.txtActivityName = null;
    target.txtLocation = null;
    target.viewVerticalLine = null;
  }
}
