/*
 * Connects the timesheet-entry bottom sheet's views to fields on its target and hooks up submit
 * and close through a ButterKnife Unbinder. The constructor looks up each id in source and casts
 * the view to the field's type. btn_submit is stored as the Button field and also gets a listener
 * that calls submit, while btnClose only gets a listener that calls close. unbind may run once: it
 * nulls every field on the target and detaches both listeners.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.gardetix.emhrmobile.R;

public class BottomSheetAddTimesheetFragment_ViewBinding implements Unbinder {
  private BottomSheetAddTimesheetFragment target;

  /**
   * Kept so unbind can reach the submit listener; it is the same view as target.btnSubmit until
   * unbind.
   */
  private View btnSubmitView;

  private View closeView;

  /**
   * source must contain every listed id; a missing one throws IllegalStateException naming the
   * quoted field, and a view of another class fails the cast.
   */
  @UiThread
  public BottomSheetAddTimesheetFragment_ViewBinding(final BottomSheetAddTimesheetFragment target,
      View source) {
    this.target = target;

    View view;
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    // baseLayout is stored as a plain View, so any view class under that id is accepted.
    target.baseLayout = Utils.findRequiredView(source, R.id.base_layout, "field 'baseLayout'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.editStartTime = Utils.findRequiredViewAsType(source, R.id.edit_start_time, "field 'editStartTime'", TextInputEditText.class);
    target.editEndTime = Utils.findRequiredViewAsType(source, R.id.edit_end_time, "field 'editEndTime'", TextInputEditText.class);
    target.editDuration = Utils.findRequiredViewAsType(source, R.id.edit_duration, "field 'editDuration'", TextInputEditText.class);
    target.editCategory = Utils.findRequiredViewAsType(source, R.id.edit_category, "field 'editCategory'", AutoCompleteTextView.class);
    target.editActivity = Utils.findRequiredViewAsType(source, R.id.edit_activity, "field 'editActivity'", AutoCompleteTextView.class);
    target.layoutActivityOther = Utils.findRequiredViewAsType(source, R.id.layout_activity_other, "field 'layoutActivityOther'", TextInputLayout.class);
    target.editActivityOther = Utils.findRequiredViewAsType(source, R.id.edit_activity_other, "field 'editActivityOther'", TextInputEditText.class);
    target.editDescription = Utils.findRequiredViewAsType(source, R.id.edit_desc, "field 'editDescription'", TextInputEditText.class);
    // The same id must be passed to castView below.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // A debounced listener: a tap arriving before the main thread re-enables clicks after an
    // earlier tap is ignored, so a fast double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The listener captures target, so the button keeps the fragment reachable until unbind
        // detaches it.
        target.submit();
      }
    });
    // btnClose has no field on target; closeView is the only reference kept, and the layout must
    // still contain that id.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetAddTimesheetFragment target = this.target;
    // A second unbind throws, because the first one set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field by field; a field bound there but not nulled here would keep
    // its view alive through the target.
    target.txtToolbarTitle = null;
    target.txtDate = null;
    target.baseLayout = null;
    target.tvTime = null;
    target.tvActivity = null;
    target.tvCategory = null;
    target.editStartTime = null;
    target.editEndTime = null;
    target.editDuration = null;
    target.editCategory = null;
    target.editActivity = null;
    target.layoutActivityOther = null;
    target.editActivityOther = null;
    target.editDescription = null;
    target.btnSubmit = null;

    // Detaching the listeners drops the references to target that the anonymous classes gave the
    // views.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
