/*
 * Copies the four views of a date header row into a DateViewHolder's fields when built, and nulls
 * them again on unbind. The constructor throws if a required view id is missing or the view is of
 * another type.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class TimesheetItemAdapter$DateViewHolder_ViewBinding implements Unbinder {
  private TimesheetItemAdapter.DateViewHolder target;

  @UiThread
  public TimesheetItemAdapter$DateViewHolder_ViewBinding(TimesheetItemAdapter.DateViewHolder target,
      View source) {
    this.target = target;

    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtDay = Utils.findRequiredViewAsType(source, R.id.txt_day, "field 'txtDay'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimesheetItemAdapter.DateViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound just
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.txtDay = null;
    target.txtDesc = null;
    target.btnAdd = null;
  }
}
