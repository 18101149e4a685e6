/*
 * Wires the leave-calendar sheet to its layout. The constructor looks up the calendar and list
 * views in the given root view and stores them on the target. It also sends taps on the close
 * button to target.close() through a debouncing listener. unbind() undoes this and may run only
 * once for each binding.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.applandeo.materialcalendarview.CalendarView;

import id.co.gardetix.emhrmobile.R;

public class BottomSheetShowLeaveCalendarFragment_ViewBinding implements Unbinder {
  private BottomSheetShowLeaveCalendarFragment target;

  /**
   * Kept here so unbind() can still remove the close button's listener after the target reference
   * has been dropped.
   */
  private View closeView;

  @UiThread
  public BottomSheetShowLeaveCalendarFragment_ViewBinding(
      final BottomSheetShowLeaveCalendarFragment target, View source) {
    this.target = target;

    View view;
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetShowLeaveCalendarFragment target = this.target;
    // The first unbind() sets target to null, so a second call fails here and does not run the
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.recyclerView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
