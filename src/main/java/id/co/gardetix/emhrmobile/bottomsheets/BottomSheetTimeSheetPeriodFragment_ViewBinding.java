/*
 * Connects the period sheet to its layout. Each view field on the target is looked up in the root
 * view and must exist. The year field, month field and close button send taps to editYear(),
 * editMonth() and close(). unbind() undoes this once, nulling the target's fields and removing the
 * three click listeners.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.gardetix.emhrmobile.R;

public class BottomSheetTimeSheetPeriodFragment_ViewBinding implements Unbinder {
  private BottomSheetTimeSheetPeriodFragment target;

  /**
   * The three clickable views are held here as well as on the target, so unbind() can still reach
   * them after it drops the target.
   */
  private View editYearView;

  private View editMonthView;

  private View closeView;

  @UiThread
  public BottomSheetTimeSheetPeriodFragment_ViewBinding(
      final BottomSheetTimeSheetPeriodFragment target, View source) {
    this.target = target;

    View view;
    // The year field is both a bound field and a click target, so it is looked up once and then
    // cast; the quoted description names both uses in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.edit_year, "field 'editYear' and method 'editYear'");
    target.editYear = Utils.castView(view, R.id.edit_year, "field 'editYear'", TextInputEditText.class);
    editYearView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not start the picker
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editYear();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_month, "field 'editMonth' and method 'editMonth'");
    target.editMonth = Utils.castView(view, R.id.edit_month, "field 'editMonth'", TextInputEditText.class);
    editMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMonth();
      }
    });
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.layoutYear = Utils.findRequiredViewAsType(source, R.id.layout_year, "field 'layoutYear'", TextInputLayout.class);
    target.layoutMonth = Utils.findRequiredViewAsType(source, R.id.layout_month, "field 'layoutMonth'", TextInputLayout.class);
    target.listWeek = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listWeek'", ListView.class);
    // viewYear and viewMonth stay plain View, since the fragment only toggles their visibility.
    target.viewYear = Utils.findRequiredView(source, R.id.view_year, "field 'viewYear'");
    target.viewMonth = Utils.findRequiredView(source, R.id.view_month, "field 'viewMonth'");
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
    BottomSheetTimeSheetPeriodFragment target = this.target;
    // The first call nulls target, so a repeated unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editYear = null;
    target.editMonth = null;
    target.tvWeek = null;
    target.layoutYear = null;
    target.layoutMonth = null;
    target.listWeek = null;
    target.viewYear = null;
    target.viewMonth = null;

    // Clearing the listeners drops the anonymous listeners, which hold the target, so the views no
    // longer keep the fragment reachable.
    editYearView.setOnClickListener(null);
    editYearView = null;
    editMonthView.setOnClickListener(null);
    editMonthView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
