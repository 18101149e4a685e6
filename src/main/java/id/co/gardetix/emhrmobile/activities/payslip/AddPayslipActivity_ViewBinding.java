/*
 * ButterKnife binding that assigns AddPayslipActivity's five view fields. The one-argument
 * constructor searches the window's decor view. Each lookup uses findRequiredViewAsType, which
 * throws when the id is absent or the view has another type, naming the field in the message.
 * unbind nulls the fields and the target, so the activity no longer holds the views.
 */
package id.co.gardetix.emhrmobile.activities.payslip;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class AddPayslipActivity_ViewBinding implements Unbinder {
  private AddPayslipActivity target;

  @UiThread
  public AddPayslipActivity_ViewBinding(AddPayslipActivity target) {
    // Searching the decor view needs the layout to be set already, which is why ButterKnife.bind
    // runs in init after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPayslipActivity_ViewBinding(AddPayslipActivity target, View source) {
    this.target = target;

    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.txtMonthSelected = Utils.findRequiredViewAsType(source, id.co.gardetix.emhrmobile.R.id.txt_month_selected, "field 'txtMonthSelected'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.airbnb.lottie.R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPayslipActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToolbarTitle = null;
    target.recyclerView = null;
    target.txtMonthSelected = null;
    target.btnSubmit = null;
    target.progressBar = null;
  }
}
