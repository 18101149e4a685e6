/*
 * Connects a dashboard filter bottom sheet to its inflated layout. The constructor looks up views
 * by id, stores twelve of them in the target fragment's fields, and routes taps on the apply,
 * reset and close buttons to the fragment's apply, reset and close methods. The three clicked
 * views are kept here so unbind can detach their listeners. The binding is built on the UI thread
 * after inflation and must be unbound once only, since a second unbind throws.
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

public class BottomSheetVisitDashboardFilterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; it is set to null by unbind, and that null is how a repeated
   * unbind is detected.
   */
  private BottomSheetVisitDashboardFilterFragment target;

  private View viewApply;

  private View viewReset;

  private View viewClose;

  @UiThread
  public BottomSheetVisitDashboardFilterFragment_ViewBinding(BottomSheetVisitDashboardFilterFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, so a layout missing any of these
    // views fails here instead of leaving a null field to fail later.
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.loadinglayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'loadinglayout'");
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'apply'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", Button.class);
    viewApply = view;
    // The debouncing listener drops repeated taps that arrive before the first one has been
    // handled, so one burst of taps gives one apply call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.apply();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'reset'");
    // Stored as a plain View with no cast, since the fragment only shows, hides and clicks the
    // reset control.
    target.btnReset = view;
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reset();
      }
    });
    target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_date, "field 'editDate'", TextInputEditText.class);
    target.chipGroup = Utils.findRequiredViewAsType(source, R.id.chip_group, "field 'chipGroup'", ChipGroup.class);
    target.editCompany = Utils.findRequiredViewAsType(source, R.id.edit_company, "field 'editCompany'", AutoCompleteTextView.class);
    target.editCategory = Utils.findRequiredViewAsType(source, R.id.edit_category, "field 'editCategory'", AutoCompleteTextView.class);
    target.editType = Utils.findRequiredViewAsType(source, R.id.edit_type, "field 'editType'", AutoCompleteTextView.class);
    target.editBranch = Utils.findRequiredViewAsType(source, R.id.edit_branch, "field 'editBranch'", AutoCompleteTextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", TextInputEditText.class);
    target.tvDateWarning = Utils.findRequiredViewAsType(source, R.id.tv_date_warning, "field 'tvDateWarning'", TextView.class);
    // The close button gets a click listener but no field in the fragment.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetVisitDashboardFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above throws on any later call.
    this.target = null;

    target.successLayout = null;
    target.loadinglayout = null;
    target.btnApply = null;
    target.btnReset = null;
    target.editDate = null;
    target.chipGroup = null;
    target.editCompany = null;
    target.editCategory = null;
    target.editType = null;
    target.editBranch = null;
    target.editName = null;
    target.tvDateWarning = null;

    // Each listener holds the fragment, so removing them stops the views from keeping it reachable
    // after unbind.
    viewApply.setOnClickListener(null);
    viewApply = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
