/*
 * Finds the detail screen's views by id and stores them in the activity's fields, then clears
 * those fields again on unbind. Each lookup fails at bind time, naming the field in the error,
 * instead of leaving a null view to crash later.
 */
package id.co.gardetix.emhrmobile.activities.training;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import id.co.gardetix.emhrmobile.R;

public class DetailTrainingActivity_ViewBinding implements Unbinder {
  private DetailTrainingActivity target;

  @UiThread
  public DetailTrainingActivity_ViewBinding(DetailTrainingActivity target) {
    // With no explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailTrainingActivity_ViewBinding(DetailTrainingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's class, so a layout id pointing at a different
    // widget type fails here.
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.fabCertificate = Utils.findRequiredViewAsType(source, R.id.fab_view_certificate, "field 'fabCertificate'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailTrainingActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToolbarTitle = null;
    target.successLayout = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.fabCertificate = null;
  }
}
