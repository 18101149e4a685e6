/*
 * Binds the eight views of a PaymentRequestApprovalAdapter.ViewHolder, including the name text and
 * photo image, and clears them again. The constructor fills the holder's package-visible fields
 * from the row view. unbind nulls those fields and forgets the holder, so a second call throws.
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

public class PaymentRequestApprovalAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is null once unbind has run.
   */
  private PaymentRequestApprovalAdapter.ViewHolder target;

  @UiThread
  public PaymentRequestApprovalAdapter$ViewHolder_ViewBinding(
      PaymentRequestApprovalAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not the stated
    // class. The quoted field name appears in that error message.
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.statusView = Utils.findRequiredView(source, R.id.v_status, "field 'statusView'");
    target.iconDetail = Utils.findRequiredView(source, R.id.icon_detail, "field 'iconDetail'");
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    target.txtStatusText = Utils.findRequiredViewAsType(source, R.id.txt_status_text, "field 'txtStatusText'", TextView.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentRequestApprovalAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder is detached before its fields are cleared, which makes this the only unbind call
    // that succeeds.
    this.target = null;

    target.txtDate = null;
    target.txtDesc = null;
    target.txtName = null;
    target.statusView = null;
    target.iconDetail = null;
    target.imgPhoto = null;
    target.txtStatusText = null;
    target.txtNumber = null;
  }
}
