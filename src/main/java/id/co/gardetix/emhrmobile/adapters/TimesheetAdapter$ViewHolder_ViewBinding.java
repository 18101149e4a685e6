/*
 * Connects the TimesheetAdapter row holder to its views. The constructor finds the date and
 * description text views and the status and detail-icon views by id in the row layout, and unbind
 * nulls them again.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class TimesheetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimesheetAdapter.ViewHolder target;

  @UiThread
  public TimesheetAdapter$ViewHolder_ViewBinding(TimesheetAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    // The status and icon are looked up as plain View, so no class check is made on them.
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.iconDetail = Utils.findRequiredView(source, R.id.icon_detail, "field 'iconDetail'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TimesheetAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the target cleared first, calling unbind twice throws at the check above.
    this.target = null;

    target.txtDate = null;
    target.txtDesc = null;
    target.statusView = null;
    target.iconDetail = null;
  }
}
