/*
 * Binds the six views of a medical request row to the fields of MedicalAdapter.ViewHolder, and
 * clears them again. ButterKnife.bind finds this class from the holder's class name plus
 * "_ViewBinding" and calls its constructor. unbind may run only once.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class MedicalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MedicalAdapter.ViewHolder target;

  @UiThread
  public MedicalAdapter$ViewHolder_ViewBinding(MedicalAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field if the id is absent from
    // the row. A layout change therefore fails as soon as a holder is built.
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.iconDetail = Utils.findRequiredView(source, R.id.icon_detail, "field 'iconDetail'");
    target.txtStatusText = Utils.findRequiredViewAsType(source, R.id.txt_status_text, "field 'txtStatusText'", TextView.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.txtDate = null;
    target.txtDesc = null;
    target.statusView = null;
    target.iconDetail = null;
    target.txtStatusText = null;
    target.txtNumber = null;
  }
}
