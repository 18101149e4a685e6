/*
 * Binds the row views of one application-history item to the holder's fields and releases them
 * again. Each lookup is required, so a row layout missing one of these ids, or holding a view of
 * another type, fails when the holder is built rather than later during binding.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class ApplicationHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApplicationHistoryAdapter.ViewHolder target;

  /**
   * Only this two-argument form exists: a holder has no window, so the caller passes the inflated
   * row as the search root.
   */
  @UiThread
  public ApplicationHistoryAdapter$ViewHolder_ViewBinding(ApplicationHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtPhaseName = Utils.findRequiredViewAsType(source, R.id.txt_phase_name, "field 'txtPhaseName'", TextView.class);
    target.txtLastEdit = Utils.findRequiredViewAsType(source, R.id.txt_last_edited, "field 'txtLastEdit'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.parentViewButton = Utils.findRequiredViewAsType(source, R.id.parentViewButton, "field 'parentViewButton'", LinearLayout.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", LinearLayout.class);
    target.parentViewDivide = Utils.findRequiredViewAsType(source, R.id.parentViewDivide, "field 'parentViewDivide'", LinearLayout.class);
    target.parentViewData = Utils.findRequiredViewAsType(source, R.id.parentViewData, "field 'parentViewData'", LinearLayout.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.icon_approval, "field 'imgIcon'", ImageView.class);
    // lineApproval is a plain View, so it is found without a type cast and any view type with that
    // id is accepted.
    target.lineApproval = Utils.findRequiredView(source, R.id.line_approval, "field 'lineApproval'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationHistoryAdapter.ViewHolder target = this.target;
    // Cleared bindings throw on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPhaseName = null;
    target.txtLastEdit = null;
    target.txtStatus = null;
    target.parentViewButton = null;
    target.parentView = null;
    target.parentViewDivide = null;
    target.parentViewData = null;
    target.imgIcon = null;
    target.lineApproval = null;
  }
}
