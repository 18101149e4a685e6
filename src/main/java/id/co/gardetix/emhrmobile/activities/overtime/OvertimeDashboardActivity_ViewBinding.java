/*
 * ButterKnife binding for OvertimeDashboardActivity that assigns the toolbar title and the frame
 * layout from the source view, defaulting to the window's decor view. There are no click bindings,
 * so unbind only clears the target reference and the two fields, and throws if the bindings were
 * already cleared.
 */
package id.co.gardetix.emhrmobile.activities.overtime;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class OvertimeDashboardActivity_ViewBinding implements Unbinder {
  private OvertimeDashboardActivity target;

  @UiThread
  public OvertimeDashboardActivity_ViewBinding(OvertimeDashboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OvertimeDashboardActivity_ViewBinding(OvertimeDashboardActivity target, View source) {
    this.target = target;

    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OvertimeDashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToolbarTitle = null;
    target.frameLayout = null;
  }
}
