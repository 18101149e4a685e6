/*
 * Connects VisitActivity's annotated view fields to views in its window and later clears them. The
 * constructor looks up each id once and fails at once if one is missing or has the wrong type;
 * unbind nulls every field and may run only once per binding.
 */
package id.co.gardetix.emhrmobile.activities.visit;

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

public class VisitActivity_ViewBinding implements Unbinder {
  private VisitActivity target;

  @UiThread
  public VisitActivity_ViewBinding(VisitActivity target) {
    // With no root given, the search starts from the window's decor view, so the activity's
    // content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitActivity_ViewBinding(VisitActivity target, View source) {
    this.target = target;

    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.btnDashboard = Utils.findRequiredViewAsType(source, R.id.btn_dashboard, "field 'btnDashboard'", ImageButton.class);
    target.txtDashboard = Utils.findRequiredViewAsType(source, R.id.txt_dashboard, "field 'txtDashboard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToolbarTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.btnDashboard = null;
    target.txtDashboard = null;
  }
}
