/*
 * Butter Knife binding for a visit history row: the constructor stores three TextViews from the
 * item view in the holder, and unbind nulls them after clearing the stored target.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class VisitHistoryAdapter$VisitViewHolder_ViewBinding implements Unbinder {
  private VisitHistoryAdapter.VisitViewHolder target;

  @UiThread
  public VisitHistoryAdapter$VisitViewHolder_ViewBinding(VisitHistoryAdapter.VisitViewHolder target,
      View source) {
    this.target = target;

    // Each view is required to exist with the given id and TextView type.
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtActivityName = Utils.findRequiredViewAsType(source, R.id.txt_activity_name, "field 'txtActivityName'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitHistoryAdapter.VisitViewHolder target = this.target;
    // Calling unbind again throws, as the target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTime = null;
    target.txtActivityName = null;
    target.txtLocation = null;
  }
}
