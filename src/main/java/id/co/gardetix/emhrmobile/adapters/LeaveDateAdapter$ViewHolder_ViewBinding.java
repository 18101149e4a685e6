/*
 * Binds the date and description text views of a leave date ViewHolder by id under the row's root
 * view, and nulls them again on unbind; a second unbind throws because the target reference is
 * cleared first.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class LeaveDateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LeaveDateAdapter.ViewHolder target;

  @UiThread
  public LeaveDateAdapter$ViewHolder_ViewBinding(LeaveDateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type throws at holder creation, with the field name in the
    // message.
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_tanggal, "field 'txtDate'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveDateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.txtDesc = null;
  }
}
