/*
 * Connects AddTimesheetActivity's annotated fields and click handlers to views under a root view.
 * The constructor looks up each view by id and fails if one is missing or has the wrong type. For
 * the back arrow and the submit button it also keeps the view and installs a debouncing click
 * listener that calls setIvBack or submit. unbind reverses all of this: it nulls every field and
 * detaches both listeners, so the activity no longer receives those clicks.
 */
package id.co.gardetix.emhrmobile.activities.timesheet;

import android.view.View;
import android.widget.ImageButton;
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

public class AddTimesheetActivity_ViewBinding implements Unbinder {
  private AddTimesheetActivity target;

  /**
   * Kept so unbind can still reach the view to detach its listener after the activity's ivBack
   * field is cleared.
   */
  private View ivBackView;

  private View btnSubmitView;

  @UiThread
  public AddTimesheetActivity_ViewBinding(AddTimesheetActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTimesheetActivity_ViewBinding(final AddTimesheetActivity target, View source) {
    this.target = target;

    View view;
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txtPosition'", TextView.class);
    target.txtPeriodDate = Utils.findRequiredViewAsType(source, R.id.txt_period_date, "field 'txtPeriodDate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // floatingNav is bound as a plain View, with no type check.
    target.floatingNav = Utils.findRequiredView(source, R.id.floating_nav, "field 'floatingNav'");
    target.editTotalHours = Utils.findRequiredViewAsType(source, R.id.edit_total_hours, "field 'editTotalHours'", TextInputEditText.class);
    target.editItemNum = Utils.findRequiredViewAsType(source, R.id.edit_item_num, "field 'editItemNum'", TextInputEditText.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", MaterialButton.class);
    // The description names both the field and the handler, so a missing view reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'setIvBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
    ivBackView = view;
    // The debouncing listener ignores repeated taps that arrive before the previous one has been
    // handled, which keeps a quick double tap from opening two back dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setIvBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", MaterialButton.class);
    btnSubmitView = view;
    // Submit gets the same debouncing, so a quick double tap leads to one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTimesheetActivity target = this.target;
    // Calling unbind twice throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.ivBack = null;
    target.btnSubmit = null;
    target.progressBar = null;

    // Listeners are removed through the stored views, because target.ivBack and target.btnSubmit
    // were nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
