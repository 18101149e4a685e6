/*
 * Looks up the calendar, tab layout and view pager of a CalendarMonthFragment's layout by id and
 * assigns them to its fields. The constructor throws if any view is absent or of another type.
 * unbind nulls those three fields and this binding's target, and a second call to unbind throws
 * IllegalStateException. No listeners are attached here, so unbind has nothing else to detach.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.applandeo.materialcalendarview.CalendarView;
import com.google.android.material.tabs.TabLayout;

import id.co.gardetix.emhrmobile.R;

public class CalendarMonthFragment_ViewBinding implements Unbinder {
  private CalendarMonthFragment target;

  @UiThread
  public CalendarMonthFragment_ViewBinding(CalendarMonthFragment target, View source) {
    this.target = target;

    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarMonthFragment target = this.target;
    // The cleared target marks this binding as already undone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
