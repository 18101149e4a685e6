/*
 * ButterKnife binding that assigns AttendanceDashboardActivity's toolbar title and frame layout
 * from the view tree, and nulls them again on unbind.
 */
package id.co.gardetix.emhrmobile.activities.attendance;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class AttendanceDashboardActivity_ViewBinding implements Unbinder {
  private AttendanceDashboardActivity target;

  @UiThread
  public AttendanceDashboardActivity_ViewBinding(AttendanceDashboardActivity target) {
    // Searches from the decor view, which exists only after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceDashboardActivity_ViewBinding(AttendanceDashboardActivity target, View source) {
    this.target = target;

    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    // The required lookup fails at bind time if the layout lacks frame_layout or it is not a
    // FrameLayout.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceDashboardActivity target = this.target;
    // Guards against unbinding twice; target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToolbarTitle = null;
    target.frameLayout = null;
  }
}
