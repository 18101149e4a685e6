/*
 * Connects the ShiftRotationAdapter row holder to its date and description text views. The
 * constructor finds both by id in the row layout and throws if either is absent, and unbind nulls
 * them.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class ShiftRotationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShiftRotationAdapter.ViewHolder target;

  @UiThread
  public ShiftRotationAdapter$ViewHolder_ViewBinding(ShiftRotationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiftRotationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first turns a repeated unbind into an IllegalStateException from the
    // check above.
    this.target = null;

    target.txtDate = null;
    target.txtDesc = null;
  }
}
