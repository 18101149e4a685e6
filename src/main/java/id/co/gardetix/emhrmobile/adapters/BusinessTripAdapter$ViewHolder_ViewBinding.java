/*
 * Connects the business-trip row holder to its row layout. The constructor finds the date,
 * description, number and claim text views, plus the status and detail-icon views, by id in the
 * source view and stores them on the holder. unbind drops all six again, and a second call throws
 * because the target is already gone.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class BusinessTripAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessTripAdapter.ViewHolder target;

  @UiThread
  public BusinessTripAdapter$ViewHolder_ViewBinding(BusinessTripAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.iconDetail = Utils.findRequiredView(source, R.id.icon_detail, "field 'iconDetail'");
    target.txtClaim = Utils.findRequiredViewAsType(source, R.id.txt_claim, "field 'txtClaim'", TextView.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessTripAdapter.ViewHolder target = this.target;
    // Clearing target before the fields marks this binding as used, so any later call fails at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.txtDesc = null;
    target.statusView = null;
    target.iconDetail = null;
    target.txtClaim = null;
    target.txtNumber = null;
  }
}
