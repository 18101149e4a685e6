/*
 * Butter Knife binding that sets ShiftCalendarFragment's recyclerView and clears it on unbind.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class ShiftCalendarFragment_ViewBinding implements Unbinder {
  private ShiftCalendarFragment target;

  @UiThread
  public ShiftCalendarFragment_ViewBinding(ShiftCalendarFragment target, View source) {
    this.target = target;

    // The view id here is R.id.recycler_view. It throws if that view is missing or is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiftCalendarFragment target = this.target;
    // Because target is nulled once cleared, a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
