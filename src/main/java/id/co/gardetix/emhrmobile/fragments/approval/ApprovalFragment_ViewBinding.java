/*
 * Binds ApprovalFragment's toolbar, tab layout and ViewPager2 from the inflated layout by resource
 * id, and sends clicks on the history text to goToHistory. unbind clears those fields and detaches
 * the listener, and it throws if called again after the first time.
 */
package id.co.gardetix.emhrmobile.fragments.approval;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import id.co.gardetix.emhrmobile.R;

public class ApprovalFragment_ViewBinding implements Unbinder {
  private ApprovalFragment target;

  private View txtHistoryView;

  @UiThread
  public ApprovalFragment_ViewBinding(final ApprovalFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    // The history text has no field in the fragment. Its view is kept only so unbind can remove
    // the click listener, and the description names the method in any lookup error.
    view = Utils.findRequiredView(source, R.id.txt_history, "method 'goToHistory'");
    txtHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goToHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;

    txtHistoryView.setOnClickListener(null);
    txtHistoryView = null;
  }
}
