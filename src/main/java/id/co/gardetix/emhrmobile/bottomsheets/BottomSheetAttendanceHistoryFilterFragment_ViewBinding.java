/*
 * Connects the attendance filter fragment to its layout. The constructor finds each required view
 * by id, assigns the fragment's fields, and attaches debouncing click listeners that call apply,
 * reset and close. unbind clears those fields and listeners and can succeed only once.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import id.co.gardetix.emhrmobile.R;

public class BottomSheetAttendanceHistoryFilterFragment_ViewBinding implements Unbinder {
  private BottomSheetAttendanceHistoryFilterFragment target;

  /**
   * The clickable views are held here so unbind can detach their listeners after the fragment's
   * fields are cleared.
   */
  private View btnApplyView;

  private View btnResetView;

  private View closeView;

  @UiThread
  public BottomSheetAttendanceHistoryFilterFragment_ViewBinding(
      BottomSheetAttendanceHistoryFilterFragment target, View source) {
    this.target = target;

    View view;
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.loadinglayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'loadinglayout'");
    // btn_apply is both a bound field and a click target, and it is cast to Button for the field.
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'apply'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", Button.class);
    btnApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'reset'");
    // btnReset is stored as a plain View, so no cast is applied.
    target.btnReset = view;
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
    target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_date, "field 'editDate'", TextInputEditText.class);
    // btn_close only gets a click listener and is not assigned to any fragment field.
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
    BottomSheetAttendanceHistoryFilterFragment target = this.target;
    // A second unbind finds target already null and throws, rather than clearing the bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.successLayout = null;
    target.loadinglayout = null;
    target.btnApply = null;
    target.btnReset = null;
    target.editDate = null;

    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
