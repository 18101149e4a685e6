/*
 * ButterKnife binding that looks up AttendanceActivity's five view fields by id and assigns them.
 * unbind nulls those fields so the activity no longer holds its views. The binding is meant for
 * one bind/unbind cycle.
 */
package id.co.gardetix.emhrmobile.activities.attendance;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import id.co.gardetix.emhrmobile.R;

public class AttendanceActivity_ViewBinding implements Unbinder {
  private AttendanceActivity target;

  @UiThread
  public AttendanceActivity_ViewBinding(AttendanceActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceActivity_ViewBinding(AttendanceActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type.
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.btnDashboard = Utils.findRequiredViewAsType(source, R.id.btn_dashboard, "field 'btnDashboard'", ImageButton.class);
    target.txtDashboard = Utils.findRequiredViewAsType(source, R.id.txt_dashboard, "field 'txtDashboard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToolbarTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.btnDashboard = null;
    target.txtDashboard = null;
  }
}
