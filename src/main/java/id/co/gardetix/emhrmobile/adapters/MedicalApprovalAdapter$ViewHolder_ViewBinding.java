/*
 * Binds the eight views of an approval row, including the photo and requester name, to the fields
 * of MedicalApprovalAdapter.ViewHolder, and clears them again. ButterKnife.bind locates this class
 * from the holder's class name plus "_ViewBinding". The constructor is marked for the UI thread,
 * and unbind may run only once.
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

public class MedicalApprovalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MedicalApprovalAdapter.ViewHolder target;

  @UiThread
  public MedicalApprovalAdapter$ViewHolder_ViewBinding(MedicalApprovalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    // Plain View lookups need no type check. The other fields are cast to TextView or ImageView,
    // and a view of the wrong widget type makes its line throw IllegalStateException.
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.iconDetail = Utils.findRequiredView(source, R.id.icon_detail, "field 'iconDetail'");
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    target.txtStatusText = Utils.findRequiredViewAsType(source, R.id.txt_status_text, "field 'txtStatusText'", TextView.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalApprovalAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the line below has already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.txtDesc = null;
    target.txtName = null;
    target.statusView = null;
    target.iconDetail = null;
    target.imgPhoto = null;
    target.txtStatusText = null;
    target.txtNumber = null;
  }
}
