/*
 * Wires the title, tab layout and pager of the history sheet from its inflated layout, failing on
 * a missing id or wrong type through Utils.findRequiredViewAsType, and unbind sets those fields
 * back to null.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import id.co.gardetix.emhrmobile.R;

public class BottomSheetBusinessTripHistoryFragment_ViewBinding implements Unbinder {
  private BottomSheetBusinessTripHistoryFragment target;

  @UiThread
  public BottomSheetBusinessTripHistoryFragment_ViewBinding(
      BottomSheetBusinessTripHistoryFragment target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetBusinessTripHistoryFragment target = this.target;
    // Unbinding twice throws, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
