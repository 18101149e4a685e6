/*
 * Connects the fragment's annotated fields and click methods to the inflated layout when
 * ButterKnife.bind runs. The constructor looks up each required view, casts it where a specific
 * type is declared, assigns it to the fragment and attaches debounced click listeners that call
 * apply, reset and close. The three clicked views are kept so unbind can detach their listeners.
 * unbind then clears every field and may be called only once.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

import id.co.gardetix.emhrmobile.R;

public class BottomSheetAttendanceDashboardFilterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null to mark the bindings as cleared.
   */
  private BottomSheetAttendanceDashboardFilterFragment target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View applyButtonView;

  private View resetButtonView;

  private View closeButtonView;

  /**
   * Every lookup is required: a missing id fails the binding with a message naming the field or
   * method quoted in the call.
   */
  @UiThread
  public BottomSheetAttendanceDashboardFilterFragment_ViewBinding(
      final BottomSheetAttendanceDashboardFilterFragment target, View source) {
    this.target = target;

    View view;
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.loadinglayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'loadinglayout'");
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'apply'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", Button.class);
    applyButtonView = view;
    // Debounced, so a quick double tap does not run apply twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.apply();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'reset'");
    // btnReset is declared as a plain View, so no cast is needed.
    target.btnReset = view;
    resetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reset();
      }
    });
    // Typed lookups cast the view and fail if the layout holds a different type under that id.
    target.editDate = Utils.findRequiredViewAsType(source, R.id.etDate, "field 'editDate'", TextInputEditText.class);
    target.chipGroup = Utils.findRequiredViewAsType(source, R.id.chip_group, "field 'chipGroup'", ChipGroup.class);
    target.editCompany = Utils.findRequiredViewAsType(source, R.id.edit_company, "field 'editCompany'", AutoCompleteTextView.class);
    target.editPosition = Utils.findRequiredViewAsType(source, R.id.edit_position, "field 'editPosition'", AutoCompleteTextView.class);
    target.editDivision = Utils.findRequiredViewAsType(source, R.id.edit_division, "field 'editDivision'", AutoCompleteTextView.class);
    target.editBranch = Utils.findRequiredViewAsType(source, R.id.edit_branch, "field 'editBranch'", AutoCompleteTextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", TextInputEditText.class);
    target.tvDateWarning = Utils.findRequiredViewAsType(source, R.id.tv_date_warning, "field 'tvDateWarning'", TextView.class);
    // btn_close has no field; the view is kept only to remove its listener later.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'close'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  /**
   * Clearing target first makes a second call throw IllegalStateException instead of clearing
   * again.
   */
  @Override
  @CallSuper
  public void unbind() {
    BottomSheetAttendanceDashboardFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment no longer references the views.
    target.successLayout = null;
    target.loadinglayout = null;
    target.btnApply = null;
    target.btnReset = null;
    target.editDate = null;
    target.chipGroup = null;
    target.editCompany = null;
    target.editPosition = null;
    target.editDivision = null;
    target.editBranch = null;
    target.editName = null;
    target.tvDateWarning = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // fragment.
    applyButtonView.setOnClickListener(null);
    applyButtonView = null;
    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
