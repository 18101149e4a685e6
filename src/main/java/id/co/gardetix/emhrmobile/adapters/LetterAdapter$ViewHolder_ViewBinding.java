/*
 * Binds the six views of a letter request row, three text fields, the status marker, the detail
 * icon and the status label, by id under the row's root view, and nulls them on unbind. A second
 * unbind throws, because the target reference is cleared before the fields.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class LetterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LetterAdapter.ViewHolder target;

  @UiThread
  public LetterAdapter$ViewHolder_ViewBinding(LetterAdapter.ViewHolder target, View source) {
    this.target = target;

    // A required lookup throws with the field name if the layout lacks the id or holds another
    // view type, so the mismatch shows up when the holder is built.
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_tanggal, "field 'txtDate'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_request_number, "field 'txtNumber'", TextView.class);
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.iconDetail = Utils.findRequiredView(source, R.id.btn_detail, "field 'iconDetail'");
    target.txtStatusText = Utils.findRequiredViewAsType(source, R.id.txt_status_text, "field 'txtStatusText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LetterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields turns any repeated unbind into the exception above.
    this.target = null;

    target.txtDate = null;
    target.txtDesc = null;
    target.txtNumber = null;
    target.statusView = null;
    target.iconDetail = null;
    target.txtStatusText = null;
  }
}
