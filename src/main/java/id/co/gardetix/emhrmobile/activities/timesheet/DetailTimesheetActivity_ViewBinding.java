/*
 * Binds DetailTimesheetActivity's view fields to views found by id under a source view, wires the
 * submit button to target.submit(), and undoes all of it in unbind. The one-argument constructor
 * uses the activity window's decor view as the source. ButterKnife's required lookups throw when a
 * view is missing or has the wrong type, so each layout id must exist with the declared class.
 */
package id.co.gardetix.emhrmobile.activities.timesheet;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.co.gardetix.emhrmobile.R;

public class DetailTimesheetActivity_ViewBinding implements Unbinder {
  private DetailTimesheetActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View btnSubmitView;

  @UiThread
  public DetailTimesheetActivity_ViewBinding(DetailTimesheetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailTimesheetActivity_ViewBinding(final DetailTimesheetActivity target, View source) {
    this.target = target;

    View view;
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txtPosition'", TextView.class);
    target.txtPeriodDate = Utils.findRequiredViewAsType(source, R.id.txt_period_date, "field 'txtPeriodDate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.floatingNav = Utils.findRequiredView(source, R.id.floating_nav, "field 'floatingNav'");
    target.editTotalHours = Utils.findRequiredViewAsType(source, R.id.edit_total_hours, "field 'editTotalHours'", TextInputEditText.class);
    target.editItemNum = Utils.findRequiredViewAsType(source, R.id.edit_item_num, "field 'editItemNum'", TextInputEditText.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", MaterialButton.class);
    // The submit view is found untyped, then cast, so one view object gets both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", MaterialButton.class);
    btnSubmitView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so submit's dialog can't be
    // opened twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", MaterialButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailTimesheetActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are nulled, so any later call fails the check above.
    this.target = null;

    target.txtToolbarTitle = null;
    target.scrollView = null;
    target.txtName = null;
    target.txtPosition = null;
    target.txtPeriodDate = null;
    target.recyclerView = null;
    target.floatingNav = null;
    target.editTotalHours = null;
    target.editItemNum = null;
    target.btnAdd = null;
    target.btnSubmit = null;
    target.progressBar = null;
    target.btnStatus = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbind.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
