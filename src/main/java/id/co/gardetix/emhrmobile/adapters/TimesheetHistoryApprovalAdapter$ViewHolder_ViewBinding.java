/*
 * Connects a TimesheetHistoryApprovalAdapter.ViewHolder to its title, note, status and date text
 * views. The constructor looks each one up by id as a TextView and stores it, and unbind clears
 * the holder reference and nulls the four fields.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class TimesheetHistoryApprovalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimesheetHistoryApprovalAdapter.ViewHolder target;

  @UiThread
  public TimesheetHistoryApprovalAdapter$ViewHolder_ViewBinding(
      TimesheetHistoryApprovalAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtNote = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'txtNote'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimesheetHistoryApprovalAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtNote = null;
    target.txtStatus = null;
    target.txtDate = null;
  }
}
