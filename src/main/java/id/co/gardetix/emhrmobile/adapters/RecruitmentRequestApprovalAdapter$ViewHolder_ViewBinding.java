/*
 * Connects the RecruitmentRequestApprovalAdapter row holder to its views. The constructor looks up
 * six views by id in the row layout and stores them in the holder's fields, and unbind releases
 * them again. ButterKnife.bind in the holder's constructor creates this binder, so the fields are
 * set before any bind pass reads them.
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

public class RecruitmentRequestApprovalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecruitmentRequestApprovalAdapter.ViewHolder target;

  /**
   * Each lookup throws when the layout lacks the id, and a typed lookup also throws when the view
   * has another class.
   */
  @UiThread
  public RecruitmentRequestApprovalAdapter$ViewHolder_ViewBinding(
      RecruitmentRequestApprovalAdapter.ViewHolder target, View source) {
    this.target = target;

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
    RecruitmentRequestApprovalAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first means a second unbind call fails the check above and
    // throws.
    this.target = null;

    target.txtDate = null;
    target.txtDesc = null;
    target.txtName = null;
    target.statusView = null;
    target.iconDetail = null;
    target.imgPhoto = null;
  }
}
