/*
 * Connects the dashboard screen's toolbar title and frame layout fields to views by id, throwing
 * if either is absent or of another type, and unbind clears both fields once, throwing on a repeat
 * call.
 */
package id.co.gardetix.emhrmobile.activities.visit;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class VisitDashboardActivity_ViewBinding implements Unbinder {
  private VisitDashboardActivity target;

  @UiThread
  public VisitDashboardActivity_ViewBinding(VisitDashboardActivity target) {
    // Searches from the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitDashboardActivity_ViewBinding(VisitDashboardActivity target, View source) {
    this.target = target;

    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitDashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToolbarTitle = null;
    target.frameLayout = null;
  }
}
