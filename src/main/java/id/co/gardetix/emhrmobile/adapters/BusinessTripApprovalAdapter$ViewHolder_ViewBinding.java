/*
 * Binds each view field of the business-trip approval row holder to its view in the inflated row,
 * and clears those fields again on unbind. The constructor runs once per holder, and unbind may
 * succeed only once per binding.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class BusinessTripApprovalAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. Unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private BusinessTripApprovalAdapter.ViewHolder target;

  @UiThread
  public BusinessTripApprovalAdapter$ViewHolder_ViewBinding(
      BusinessTripApprovalAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from the source view the library throws rather
    // than leaving the field null, and the quoted field name appears in that error message.
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
    // Status view and detail icon are fetched as plain View, so no class check is made on them.
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.iconDetail = Utils.findRequiredView(source, R.id.icon_detail, "field 'iconDetail'");
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    target.txtClaim = Utils.findRequiredViewAsType(source, R.id.txtClaim, "field 'txtClaim'", TextView.class);
    target.viewClaim = Utils.findRequiredViewAsType(source, R.id.view_claim, "field 'viewClaim'", LinearLayout.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txtNumber, "field 'txtNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessTripApprovalAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the holder before clearing the holder's fields.
    this.target = null;

    target.txtDate = null;
    target.txtDesc = null;
    target.statusView = null;
    target.iconDetail = null;
    target.txtName = null;
    target.imgPhoto = null;
    target.txtClaim = null;
    target.viewClaim = null;
    target.txtNumber = null;
  }
}
