/*
 * Binds the tab layout and the ViewPager2 of BottomSheetDetailAttendanceFragment to their views by
 * id, throwing when one is missing or has the wrong type. unbind clears both fields and refuses to
 * run twice, so the fragment's view fields are null afterwards.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import id.co.gardetix.emhrmobile.R;

public class BottomSheetDetailAttendanceFragment_ViewBinding implements Unbinder {
  private BottomSheetDetailAttendanceFragment target;

  @UiThread
  public BottomSheetDetailAttendanceFragment_ViewBinding(BottomSheetDetailAttendanceFragment target,
                                                         View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetDetailAttendanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
