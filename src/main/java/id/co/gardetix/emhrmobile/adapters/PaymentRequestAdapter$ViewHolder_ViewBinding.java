/*
 * Binds the six views of a PaymentRequestAdapter.ViewHolder from its row view and clears them
 * again. ButterKnife.bind in the holder's constructor finds this class by the holder's class name
 * plus _ViewBinding. The constructor fills the holder's fields, and unbind nulls them; unbind may
 * succeed only once.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class PaymentRequestAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, so a second unbind can be detected and
   * rejected.
   */
  private PaymentRequestAdapter.ViewHolder target;

  @UiThread
  public PaymentRequestAdapter$ViewHolder_ViewBinding(PaymentRequestAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source. The typed lookups also throw if the view
    // is not of the given class, and the quoted text names the field in that error.
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.statusView = Utils.findRequiredView(source, R.id.v_status, "field 'statusView'");
    target.iconDetail = Utils.findRequiredView(source, R.id.icon_detail, "field 'iconDetail'");
    target.txtStatusText = Utils.findRequiredViewAsType(source, R.id.txt_status_text, "field 'txtStatusText'", TextView.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentRequestAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.txtDesc = null;
    target.statusView = null;
    target.iconDetail = null;
    target.txtStatusText = null;
    target.txtNumber = null;
  }
}
