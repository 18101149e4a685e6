/*
 * Butter Knife binding for a visit dashboard row: the constructor looks up five TextViews in the
 * item view and stores them in the holder's fields, and unbind nulls each field once the stored
 * target has been cleared.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class VisitDashboardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VisitDashboardAdapter.ViewHolder target;

  @UiThread
  public VisitDashboardAdapter$ViewHolder_ViewBinding(VisitDashboardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing or wrongly typed view raises an error naming the quoted
    // field.
    target.txtUser = Utils.findRequiredViewAsType(source, R.id.txt_user, "field 'txtUser'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtActivityName = Utils.findRequiredViewAsType(source, R.id.txt_activity_name, "field 'txtActivityName'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitDashboardAdapter.ViewHolder target = this.target;
    // Unbinding twice throws because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtUser = null;
    target.txtType = null;
    target.txtTime = null;
    target.txtActivityName = null;
    target.txtLocation = null;
  }
}
