/*
 * Connects AddOvertimeActivity's annotated view fields to views in a layout and wires its two
 * click handlers. The constructor looks up each view by id and assigns it to the matching field,
 * and it attaches click listeners that call addItem and submit. unbind reverses all of this, and
 * it can run only once per binding.
 */
package id.co.gardetix.emhrmobile.activities.overtime;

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

public class AddOvertimeActivity_ViewBinding implements Unbinder {
  private AddOvertimeActivity target;

  private View viewBtnAdd;

  private View viewBtnSubmit;

  @UiThread
  public AddOvertimeActivity_ViewBinding(AddOvertimeActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOvertimeActivity_ViewBinding(final AddOvertimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted description is used in that error message.
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txtPosition'", TextView.class);
    target.txtSubmissionDate = Utils.findRequiredViewAsType(source, R.id.txt_submission_date, "field 'txtSubmissionDate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.floatingNav = Utils.findRequiredView(source, R.id.floating_nav, "field 'floatingNav'");
    target.editTotalHours = Utils.findRequiredViewAsType(source, R.id.edit_total_hours, "field 'editTotalHours'", TextInputEditText.class);
    target.editItemNum = Utils.findRequiredViewAsType(source, R.id.edit_item_num, "field 'editItemNum'", TextInputEditText.class);
    // The button view is kept in a field so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'addItem'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", MaterialButton.class);
    viewBtnAdd = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap adds
    // only one row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", MaterialButton.class);
    viewBtnSubmit = view;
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
    AddOvertimeActivity target = this.target;
    // A second unbind call fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToolbarTitle = null;
    target.scrollView = null;
    target.txtName = null;
    target.txtPosition = null;
    target.txtSubmissionDate = null;
    target.recyclerView = null;
    target.floatingNav = null;
    target.editTotalHours = null;
    target.editItemNum = null;
    target.btnAdd = null;
    target.btnSubmit = null;
    target.progressBar = null;

    // Removing the listeners keeps the buttons from calling into the activity after its bindings
    // are cleared.
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
