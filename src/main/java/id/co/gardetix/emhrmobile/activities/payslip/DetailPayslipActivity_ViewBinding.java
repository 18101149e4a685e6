/*
 * ButterKnife binding for DetailPayslipActivity's four view fields. Each required lookup throws,
 * naming the field, when its id is missing from the searched view or the view has the wrong type.
 * The one-argument form searches the decor view, so the layout must already be set. unbind nulls
 * every bound field.
 */
package id.co.gardetix.emhrmobile.activities.payslip;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class DetailPayslipActivity_ViewBinding implements Unbinder {
  private DetailPayslipActivity target;

  @UiThread
  public DetailPayslipActivity_ViewBinding(DetailPayslipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailPayslipActivity_ViewBinding(DetailPayslipActivity target, View source) {
    this.target = target;

    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.txtMonthSelected = Utils.findRequiredViewAsType(source, id.co.gardetix.emhrmobile.R.id.txt_month_selected, "field 'txtMonthSelected'", TextView.class);
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailPayslipActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToolbarTitle = null;
    target.recyclerView = null;
    target.txtMonthSelected = null;
    target.btnStatus = null;
  }
}
