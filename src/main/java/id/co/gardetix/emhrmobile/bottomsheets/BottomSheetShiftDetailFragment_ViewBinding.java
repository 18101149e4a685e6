/*
 * Binds the shift detail sheet's RecyclerView and title from its inflated layout, and clears both
 * on unbind. Each lookup checks the id and the class.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class BottomSheetShiftDetailFragment_ViewBinding implements Unbinder {
  private BottomSheetShiftDetailFragment target;

  @UiThread
  public BottomSheetShiftDetailFragment_ViewBinding(BottomSheetShiftDetailFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitleShift = Utils.findRequiredViewAsType(source, R.id.tvTitleShift, "field 'mTvTitleShift'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetShiftDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw "Bindings already cleared.".
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTitleShift = null;
  }
}
