/*
 * Binds the period sheet's list and title views from its inflated layout, and clears them on
 * unbind. A missing id or a view of the wrong class fails at bind time.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class BottomSheetPeriodFragment_ViewBinding implements Unbinder {
  private BottomSheetPeriodFragment target;

  @UiThread
  public BottomSheetPeriodFragment_ViewBinding(BottomSheetPeriodFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mTvTitleShift = Utils.findRequiredViewAsType(source, R.id.tvTitleShift, "field 'mTvTitleShift'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetPeriodFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw "Bindings already cleared.".
    this.target = null;

    target.mListView = null;
    target.mTvTitleShift = null;
  }
}
