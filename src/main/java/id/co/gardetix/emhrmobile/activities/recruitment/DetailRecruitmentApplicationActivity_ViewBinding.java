/*
 * Connects the fields of DetailRecruitmentApplicationActivity to views in its layout by id and
 * clears them again on unbind. Each lookup throws an exception when a required id is absent or the
 * view has a different type. The layout and these ids therefore have to agree.
 */
package id.co.gardetix.emhrmobile.activities.recruitment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class DetailRecruitmentApplicationActivity_ViewBinding implements Unbinder {
  private DetailRecruitmentApplicationActivity target;

  @UiThread
  public DetailRecruitmentApplicationActivity_ViewBinding(
      DetailRecruitmentApplicationActivity target) {
    // Searching from the window's decor view lets any id in the activity's content be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailRecruitmentApplicationActivity_ViewBinding(
      DetailRecruitmentApplicationActivity target, View source) {
    this.target = target;

    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txtPosition, "field 'txtPosition'", TextView.class);
    target.txtBranch = Utils.findRequiredViewAsType(source, R.id.txt_branch, "field 'txtBranch'", TextView.class);
    target.txtDateRequest = Utils.findRequiredViewAsType(source, R.id.txt_date_request, "field 'txtDateRequest'", TextView.class);
    target.layoutFormContainer = Utils.findRequiredView(source, R.id.layoutFormContainer, "field 'layoutFormContainer'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailRecruitmentApplicationActivity target = this.target;
    // Unbinding twice throws. The first call sets target to null before clearing fields, so a
    // second call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references to its views once the bindings end.
    target.txtToolbarTitle = null;
    target.scrollView = null;
    target.txtName = null;
    target.txtPosition = null;
    target.txtBranch = null;
    target.txtDateRequest = null;
    target.layoutFormContainer = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.txtStatus = null;
  }
}
