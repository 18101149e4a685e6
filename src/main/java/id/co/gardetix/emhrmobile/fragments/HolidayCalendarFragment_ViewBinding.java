/*
 * Butter Knife binding that sets HolidayCalendarFragment's recyclerView from the inflated view and
 * clears it again on unbind.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class HolidayCalendarFragment_ViewBinding implements Unbinder {
  private HolidayCalendarFragment target;

  @UiThread
  public HolidayCalendarFragment_ViewBinding(HolidayCalendarFragment target, View source) {
    this.target = target;

    // This throws if R.id.recyclerView is missing or is not a RecyclerView; the quoted string
    // names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolidayCalendarFragment target = this.target;
    // Because target is nulled after the first call, a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
