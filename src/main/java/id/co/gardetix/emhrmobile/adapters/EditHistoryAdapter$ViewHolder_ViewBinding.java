/*
 * Looks up each of the eight views that an edit-history row's holder needs from the row view and
 * stores them in the holder's fields, then clears them all when unbind runs. The constructor uses
 * ButterKnife's Utils lookups, which fail at once if an id is missing or a view has the wrong
 * type. unbind may be called only once per binding.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class EditHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and the guard there uses that to detect a
   * second call.
   */
  private EditHistoryAdapter.ViewHolder target;

  @UiThread
  public EditHistoryAdapter$ViewHolder_ViewBinding(EditHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtEditTitle = Utils.findRequiredViewAsType(source, R.id.txt_edit_title, "field 'txtEditTitle'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.txtPic = Utils.findRequiredViewAsType(source, R.id.txt_pic, "field 'txtPic'", TextView.class);
    target.txtDateEdited = Utils.findRequiredViewAsType(source, R.id.txt_date_edited, "field 'txtDateEdited'", TextView.class);
    target.iconApproval = Utils.findRequiredViewAsType(source, R.id.icon_approval, "field 'iconApproval'", ImageButton.class);
    // lineApproval is looked up as a plain View, so no type check applies to it, only that it is
    // present.
    target.lineApproval = Utils.findRequiredView(source, R.id.line_approval, "field 'lineApproval'");
    target.iconDetail = Utils.findRequiredViewAsType(source, R.id.icon_detail, "field 'iconDetail'", ImageButton.class);
    target.viewEditHistory = Utils.findRequiredViewAsType(source, R.id.viewEditHistory, "field 'viewEditHistory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields are nulled, so any later unbind call hits the guard and
    // throws.
    this.target = null;

    target.txtEditTitle = null;
    target.txtDescription = null;
    target.txtPic = null;
    target.txtDateEdited = null;
    target.iconApproval = null;
    target.lineApproval = null;
    target.iconDetail = null;
    target.viewEditHistory = null;
  }
}
