/*
 * Connects a TimesheetApprovalAdapter.ViewHolder to its row views. The constructor finds each
 * required view in the row by id, casts it where a widget type is needed, and stores it in the
 * holder's field. unbind later drops the holder and nulls those same fields.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class TimesheetApprovalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimesheetApprovalAdapter.ViewHolder target;

  @UiThread
  public TimesheetApprovalAdapter$ViewHolder_ViewBinding(TimesheetApprovalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id makes the lookup fail with a message naming the field, rather than leaving a
    // null view in the holder.
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.iconDetail = Utils.findRequiredView(source, R.id.icon_detail, "field 'iconDetail'");
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimesheetApprovalAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.txtDesc = null;
    target.txtName = null;
    target.statusView = null;
    target.iconDetail = null;
    target.imgPhoto = null;
  }
}
