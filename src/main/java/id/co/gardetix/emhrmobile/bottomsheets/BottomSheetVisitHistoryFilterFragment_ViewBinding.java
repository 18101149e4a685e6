/*
 * Connects the visit history filter sheet to its inflated layout. The constructor looks up views
 * by id, stores seven of them in the fragment's fields, and sends taps on the apply, reset and
 * close buttons to the matching fragment methods. The clicked views are kept so unbind can remove
 * their listeners. Binding runs on the UI thread after inflation, and unbind may be called once
 * only.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import id.co.gardetix.emhrmobile.R;

public class BottomSheetVisitHistoryFilterFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard in unbind relies on this to reject a second call.
   */
  private BottomSheetVisitHistoryFilterFragment target;

  private View viewApply;

  private View viewReset;

  private View viewClose;

  @UiThread
  public BottomSheetVisitHistoryFilterFragment_ViewBinding(
      BottomSheetVisitHistoryFilterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, so a layout without one of these
    // views fails at bind time.
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.loadinglayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'loadinglayout'");
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'apply'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", Button.class);
    viewApply = view;
    // The debouncing listener drops repeated taps that arrive before the first one has been
    // handled, so a quick double tap calls apply once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.apply();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'reset'");
    // Kept as a plain View, because the fragment only changes its visibility.
    target.btnReset = view;
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reset();
      }
    });
    target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_date, "field 'editDate'", TextInputEditText.class);
    target.editBranch = Utils.findRequiredViewAsType(source, R.id.edit_branch, "field 'editBranch'", AutoCompleteTextView.class);
    target.editCategory = Utils.findRequiredViewAsType(source, R.id.edit_category, "field 'editCategory'", AutoCompleteTextView.class);
    // Close is bound to a method only and has no field in the fragment.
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
    BottomSheetVisitHistoryFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind throws.
    this.target = null;

    target.successLayout = null;
    target.loadinglayout = null;
    target.btnApply = null;
    target.btnReset = null;
    target.editDate = null;
    target.editBranch = null;
    target.editCategory = null;

    // Each listener holds the fragment; removing them keeps the views from holding it after
    // unbind.
    viewApply.setOnClickListener(null);
    viewApply = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
