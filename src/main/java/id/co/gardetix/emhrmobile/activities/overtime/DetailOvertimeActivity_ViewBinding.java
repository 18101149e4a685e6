/*
 * Binds the views of the overtime detail screen into DetailOvertimeActivity's fields, looking each
 * id up under one root view. A lookup throws if any view is missing or of the wrong type. The
 * claim button also gets a debounced listener that calls submit(). unbind() clears every field and
 * that listener, and works only once per binding.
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
import com.google.android.material.textfield.TextInputLayout;

import id.co.gardetix.emhrmobile.R;

public class DetailOvertimeActivity_ViewBinding implements Unbinder {
  private DetailOvertimeActivity target;

  /**
   * Kept so unbind() can remove the claim listener after the activity field has been nulled.
   */
  private View btnClaimView;

  @UiThread
  public DetailOvertimeActivity_ViewBinding(DetailOvertimeActivity target) {
    // The decor view root means setContentView must have run already, or no view is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailOvertimeActivity_ViewBinding(final DetailOvertimeActivity target, View source) {
    this.target = target;

    View view;
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txtPosition'", TextView.class);
    target.txtSubmissionDate = Utils.findRequiredViewAsType(source, R.id.txt_submission_date, "field 'txtSubmissionDate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.layoutTotalHours = Utils.findRequiredViewAsType(source, R.id.layout_total_hours, "field 'layoutTotalHours'", TextInputLayout.class);
    target.editTotalHours = Utils.findRequiredViewAsType(source, R.id.edit_total_hours, "field 'editTotalHours'", TextInputEditText.class);
    target.editItemNum = Utils.findRequiredViewAsType(source, R.id.edit_item_num, "field 'editItemNum'", TextInputEditText.class);
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", MaterialButton.class);
    // The button serves as both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_claim, "field 'btnClaim' and method 'submit'");
    target.btnClaim = Utils.castView(view, R.id.btn_claim, "field 'btnClaim'", MaterialButton.class);
    btnClaimView = view;
    // Repeated taps are dropped until the current click has been handled, so a double tap sends
    // one claim.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailOvertimeActivity target = this.target;
    // A second unbind() throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToolbarTitle = null;
    target.scrollView = null;
    target.txtName = null;
    target.txtPosition = null;
    target.txtSubmissionDate = null;
    target.recyclerView = null;
    target.layoutTotalHours = null;
    target.editTotalHours = null;
    target.editItemNum = null;
    target.btnStatus = null;
    target.btnClaim = null;
    target.progressBar = null;

    // Detaching the listener releases the activity reference the anonymous listener holds.
    btnClaimView.setOnClickListener(null);
    btnClaimView = null;
  }
}
