/*
 * Finds the bottom sheet's title text, tab layout and view pager in an inflated view, checks that
 * each has the expected type, and stores them on the sheet's fields; unbind() sets them back to
 * null. Each lookup throws if the id is absent or the view has another type.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class BottomSheetExitApprovalHistoryFragment_ViewBinding implements Unbinder {
  private BottomSheetExitApprovalHistoryFragment target;

  @UiThread
  public BottomSheetExitApprovalHistoryFragment_ViewBinding(BottomSheetExitApprovalHistoryFragment target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, id.co.gardetix.emhrmobile.R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, id.co.gardetix.emhrmobile.R.id.view_pager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetExitApprovalHistoryFragment target = this.target;
    // Only one unbind() is allowed per binding, and a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
