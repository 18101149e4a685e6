/*
 * Binds the activity's view fields by looking up their ids in a view tree, and clears them again
 * on unbind. Every lookup is required: a missing id or a view of the wrong type throws while
 * binding, and floatingNav is the only field kept as a plain View without a type check. Once
 * bound, the fields stay set until unbind nulls them, after which the activity's view fields must
 * not be used.
 */
package id.co.gardetix.emhrmobile.activities.business_trip;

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

public class DetailBusinessTripActivity_ViewBinding implements Unbinder {
  private DetailBusinessTripActivity target;

  @UiThread
  public DetailBusinessTripActivity_ViewBinding(DetailBusinessTripActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set; init binds only
    // after onCreate has called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailBusinessTripActivity_ViewBinding(DetailBusinessTripActivity target, View source) {
    this.target = target;

    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.floatingNav = Utils.findRequiredView(source, R.id.floatingNav, "field 'floatingNav'");
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", MaterialButton.class);
    target.btnClaim = Utils.findRequiredViewAsType(source, R.id.btn_claim, "field 'btnClaim'", MaterialButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailBusinessTripActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToolbarTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.floatingNav = null;
    target.btnStatus = null;
    target.btnClaim = null;
  }
}
