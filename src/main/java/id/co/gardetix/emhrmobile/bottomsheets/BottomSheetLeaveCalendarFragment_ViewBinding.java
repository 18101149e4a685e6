/*
 * Connects the calendar sheet's layout views to the fragment's fields and routes the close button
 * to its close method. Every lookup is required, so a layout missing any of these ids fails during
 * binding with a message that names the field. unbind undoes all of this.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.applandeo.materialcalendarview.CalendarView;

import id.co.gardetix.emhrmobile.R;

public class BottomSheetLeaveCalendarFragment_ViewBinding implements Unbinder {
  private BottomSheetLeaveCalendarFragment target;

  private View closeView;

  @UiThread
  public BottomSheetLeaveCalendarFragment_ViewBinding(BottomSheetLeaveCalendarFragment target,
      View source) {
    this.target = target;

    View view;
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'close'");
    closeView = view;
    // The debouncing listener ignores a repeat click that arrives before the first click has been
    // released, so a fast double tap calls close once.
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
    // Unbinding twice throws. The fragment's view fields are cleared and the close listener is
    // removed, so neither side keeps references to the other.
    BottomSheetLeaveCalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.calendarView = null;
    target.recyclerView = null;
    target.btnSave = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
