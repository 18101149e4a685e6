/*
 * Links HistoryApprovalActivity's toolbar, tab layout and pager to views by id. A field stays null
 * when the layout lacks that view, which is why init checks the pager and tab layout for null.
 */
package id.co.gardetix.emhrmobile.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import id.co.gardetix.emhrmobile.R;

public class HistoryApprovalActivity_ViewBinding implements Unbinder {
  private HistoryApprovalActivity target;

  @UiThread
  public HistoryApprovalActivity_ViewBinding(HistoryApprovalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryApprovalActivity_ViewBinding(HistoryApprovalActivity target, View source) {
    this.target = target;

    // Optional lookups return null for a missing id instead of throwing, to match the @Nullable
    // fields.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findOptionalViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryApprovalActivity target = this.target;
    // Calling unbind a second time throws, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
