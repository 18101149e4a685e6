/*
 * Connects the date header holder's single text view to the txt_date view in the row, and clears
 * that link on unbind. The constructor does the binding. unbind can run only once, because a
 * second call finds the target already cleared and throws IllegalStateException.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class AttendanceDashboardAdapter$DateViewHolder_ViewBinding implements Unbinder {
  private AttendanceDashboardAdapter.DateViewHolder target;

  @UiThread
  public AttendanceDashboardAdapter$DateViewHolder_ViewBinding(
      AttendanceDashboardAdapter.DateViewHolder target, View source) {
    this.target = target;

    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceDashboardAdapter.DateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
  }
}
