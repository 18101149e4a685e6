/*
 * Wires the branch row holder's view fields to the views of one inflated row, and clears them
 * again. The constructor looks up each view by id in the source view and stores it on the holder.
 * unbind nulls the same fields. A second unbind throws, because the first one already dropped the
 * target.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class BranchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BranchAdapter.ViewHolder target;

  @UiThread
  public BranchAdapter$ViewHolder_ViewBinding(BranchAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has
    // another type.
    target.txtBranchName = Utils.findRequiredViewAsType(source, R.id.txt_branch_name, "field 'txtBranchName'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.txtPic = Utils.findRequiredViewAsType(source, R.id.txt_pic, "field 'txtPic'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBranchName = null;
    target.txtLocation = null;
    target.txtPic = null;
    target.viewLine = null;
  }
}
