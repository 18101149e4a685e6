/*
 * Butter Knife binding for the visit history date header: the constructor stores the txt_date view
 * in txtDate, and unbind clears it and the stored target.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class VisitHistoryAdapter$DateViewHolder_ViewBinding implements Unbinder {
  private VisitHistoryAdapter.DateViewHolder target;

  @UiThread
  public VisitHistoryAdapter$DateViewHolder_ViewBinding(VisitHistoryAdapter.DateViewHolder target,
      View source) {
    this.target = target;

    // A required lookup: the item view must contain a TextView with this id.
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitHistoryAdapter.DateViewHolder target = this.target;
    // A second unbind throws since the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
  }
}
