/*
 * Binds the approval history sheet's title, tab bar and pager from its inflated layout, and clears
 * them again on unbind. Each lookup checks both the id and the view's class.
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

public class BottomSheetOvertimeApprovalHistoryFragment_ViewBinding implements Unbinder {
  private BottomSheetOvertimeApprovalHistoryFragment target;

  @UiThread
  public BottomSheetOvertimeApprovalHistoryFragment_ViewBinding(
      BottomSheetOvertimeApprovalHistoryFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class fails here during binding, before init reads these
    // fields.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetOvertimeApprovalHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw instead of nulling the fields again.
    this.target = null;

    target.txtTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
