/*
 * Finds the toolbar title, tab layout, view pager, floating nav and status button under a root
 * view and assigns them to DetailExitInterviewActivity's fields; unbind() nulls them again and may
 * be called only once.
 */
package id.co.gardetix.emhrmobile.activities.exit_interview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import id.co.gardetix.emhrmobile.R;

public class DetailExitInterviewActivity_ViewBinding implements Unbinder {
  private DetailExitInterviewActivity target;

  /**
   * Searches the whole window's decor view, so the content view must be set before this runs.
   */
  @UiThread
  public DetailExitInterviewActivity_ViewBinding(DetailExitInterviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if the id is missing or the view has another type, so
   * all five views must exist in the layout.
   */
  @UiThread
  public DetailExitInterviewActivity_ViewBinding(DetailExitInterviewActivity target, View source) {
    this.target = target;

    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.floatingNav = Utils.findRequiredView(source, R.id.floating_nav, "field 'floatingNav'");
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", MaterialButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailExitInterviewActivity target = this.target;
    // target is nulled before the fields, so a second call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToolbarTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.floatingNav = null;
    target.btnStatus = null;
  }
}
