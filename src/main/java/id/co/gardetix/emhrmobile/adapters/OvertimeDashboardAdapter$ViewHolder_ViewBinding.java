/*
 * Connects the date TextView and the three count TextViews of an OvertimeDashboardAdapter row to
 * its ViewHolder fields by resource id. The constructor needs all four views to exist in the
 * source view as TextViews, and unbind nulls them again.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class OvertimeDashboardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OvertimeDashboardAdapter.ViewHolder target;

  @UiThread
  public OvertimeDashboardAdapter$ViewHolder_ViewBinding(OvertimeDashboardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtNumApproved = Utils.findRequiredViewAsType(source, R.id.txt_num_approved, "field 'txtNumApproved'", TextView.class);
    target.txtNumRejected = Utils.findRequiredViewAsType(source, R.id.txt_num_rejected, "field 'txtNumRejected'", TextView.class);
    target.txtNumWaiting = Utils.findRequiredViewAsType(source, R.id.txt_num_waiting, "field 'txtNumWaiting'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OvertimeDashboardAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNumApproved = null;
    target.txtNumRejected = null;
    target.txtNumWaiting = null;
    target.txtDate = null;
  }
}
