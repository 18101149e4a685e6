/*
 * Butter Knife binding for the visit dashboard's date header holder: the constructor looks up
 * txt_date in the item view and stores it in txtDate, and unbind clears that field and the stored
 * target.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class VisitDashboardAdapter$DateViewHolder_ViewBinding implements Unbinder {
  private VisitDashboardAdapter.DateViewHolder target;

  @UiThread
  public VisitDashboardAdapter$DateViewHolder_ViewBinding(VisitDashboardAdapter.DateViewHolder target,
      View source) {
    this.target = target;

    // The lookup is required: the item view must contain a TextView with this id, and the quoted
    // field name is used in the error when it does not.
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitDashboardAdapter.DateViewHolder target = this.target;
    // A second unbind throws, since the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
  }
}
