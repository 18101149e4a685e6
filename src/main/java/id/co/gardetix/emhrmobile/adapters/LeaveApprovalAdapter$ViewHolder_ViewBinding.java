/*
 * Binds the six row views of a leave approval ViewHolder by looking each one up by id under the
 * row's root view, and clears those fields again on unbind. The constructor fills the fields, and
 * unbind may run only once, because it empties the target reference before it nulls the fields.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class LeaveApprovalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LeaveApprovalAdapter.ViewHolder target;

  @UiThread
  public LeaveApprovalAdapter$ViewHolder_ViewBinding(LeaveApprovalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has the wrong type, so a layout mismatch fails as soon as the holder is created.
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_tanggal, "field 'txtDate'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.iconDetail = Utils.findRequiredView(source, R.id.btn_detail, "field 'iconDetail'");
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveApprovalAdapter.ViewHolder target = this.target;
    // The target is nulled just below, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.txtDesc = null;
    target.txtName = null;
    target.statusView = null;
    target.iconDetail = null;
    target.imgPhoto = null;
  }
}
