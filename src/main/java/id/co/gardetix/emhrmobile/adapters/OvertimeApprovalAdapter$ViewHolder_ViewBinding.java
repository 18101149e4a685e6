/*
 * Connects the six row views of an OvertimeApprovalAdapter item, including the avatar ImageView,
 * to its ViewHolder fields by resource id. The constructor looks each one up in the source view,
 * and unbind nulls them again so the holder no longer references the row.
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

public class OvertimeApprovalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OvertimeApprovalAdapter.ViewHolder target;

  @UiThread
  public OvertimeApprovalAdapter$ViewHolder_ViewBinding(OvertimeApprovalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the layout lacks the id. The
    // typed lookups also throw when the view is not a TextView or ImageView.
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    target.iconDetail = Utils.findRequiredView(source, R.id.icon_detail, "field 'iconDetail'");
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OvertimeApprovalAdapter.ViewHolder target = this.target;
    // unbind works only once: target is cleared before the fields, so a repeated call throws.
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
