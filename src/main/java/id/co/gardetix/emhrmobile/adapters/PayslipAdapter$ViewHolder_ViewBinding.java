/*
 * Binds and clears the four views of a PayslipAdapter.ViewHolder: the date and description text,
 * the status marker and the detail icon. The constructor fills the holder's fields from the row
 * view. unbind nulls them and throws if it is called a second time.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class PayslipAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayslipAdapter.ViewHolder target;

  @UiThread
  public PayslipAdapter$ViewHolder_ViewBinding(PayslipAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source, and the typed lookups also throw if the
    // view is not a TextView.
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.statusView = Utils.findRequiredView(source, R.id.v_status, "field 'statusView'");
    target.iconDetail = Utils.findRequiredView(source, R.id.icon_detail, "field 'iconDetail'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PayslipAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.txtDesc = null;
    target.statusView = null;
    target.iconDetail = null;
  }
}
