/*
 * Connects a TimesheetCategoryAdapter.ViewHolder to its category name, description and PIC text
 * views and its divider line. The constructor looks each one up by id and stores it in the holder,
 * and unbind clears the holder reference and nulls all four fields.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class TimesheetCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimesheetCategoryAdapter.ViewHolder target;

  @UiThread
  public TimesheetCategoryAdapter$ViewHolder_ViewBinding(TimesheetCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtCategoryName = Utils.findRequiredViewAsType(source, R.id.txt_category_name, "field 'txtCategoryName'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.txtPic = Utils.findRequiredViewAsType(source, R.id.txt_pic, "field 'txtPic'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TimesheetCategoryAdapter.ViewHolder target = this.target;
    // Throwing here reports a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCategoryName = null;
    target.txtDesc = null;
    target.txtPic = null;
    target.viewLine = null;
  }
}
