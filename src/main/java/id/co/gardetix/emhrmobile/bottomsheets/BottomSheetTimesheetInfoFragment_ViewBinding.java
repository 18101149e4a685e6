/*
 * Connects a BottomSheetTimesheetInfoFragment to its inflated layout with ButterKnife. The
 * constructor looks up each required view by id and stores it in the matching fragment field,
 * failing with a message that names the field if a view is missing. It also routes taps on the
 * close button to close(). unbind reverses this: it nulls every field the constructor set and
 * detaches the click listener, so the fragment no longer holds views after its layout is gone.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import id.co.gardetix.emhrmobile.R;

public class BottomSheetTimesheetInfoFragment_ViewBinding implements Unbinder {
  private BottomSheetTimesheetInfoFragment target;

  /**
   * Keeps the close button so unbind can remove its listener later.
   */
  private View closeView;

  @UiThread
  public BottomSheetTimesheetInfoFragment_ViewBinding(
      final BottomSheetTimesheetInfoFragment target, View source) {
    this.target = target;

    View view;
    target.successLayout = Utils.findRequiredView(source, R.id.layout_content, "field 'successLayout'");
    target.loadinglayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'loadinglayout'");
    target.editHourPerDay = Utils.findRequiredViewAsType(source, R.id.edit_hour_per_day, "field 'editHourPerDay'", TextInputEditText.class);
    target.editHourPerWeek = Utils.findRequiredViewAsType(source, R.id.edit_hour_per_week, "field 'editHourPerWeek'", TextInputEditText.class);
    target.viewCategory = Utils.findRequiredView(source, R.id.layout_category, "field 'viewCategory'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewNoCategory = Utils.findRequiredView(source, R.id.layout_no_category, "field 'viewNoCategory'");
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'close'");
    closeView = view;
    // DebouncingOnClickListener ignores repeat taps that come too soon after the first, so a quick
    // double tap calls close only once.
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
    BottomSheetTimesheetInfoFragment target = this.target;
    // unbind works only once; target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.successLayout = null;
    target.loadinglayout = null;
    target.editHourPerDay = null;
    target.editHourPerWeek = null;
    target.viewCategory = null;
    target.recyclerView = null;
    target.viewNoCategory = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
