/*
 * Connects the five row views of an OvertimeAdapter item to its ViewHolder fields by resource id,
 * and releases them again. The constructor fills every field from the source view, and unbind
 * nulls the same fields so the holder stops referencing the views.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class OvertimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OvertimeAdapter.ViewHolder target;

  @UiThread
  public OvertimeAdapter$ViewHolder_ViewBinding(OvertimeAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or that view is not a
    // TextView; the quoted field name appears in the error.
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.txtClaim = Utils.findRequiredViewAsType(source, R.id.txt_claim, "field 'txtClaim'", TextView.class);
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    target.iconDetail = Utils.findRequiredView(source, R.id.icon_detail, "field 'iconDetail'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OvertimeAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.txtDesc = null;
    target.txtClaim = null;
    target.statusView = null;
    target.iconDetail = null;
  }
}
