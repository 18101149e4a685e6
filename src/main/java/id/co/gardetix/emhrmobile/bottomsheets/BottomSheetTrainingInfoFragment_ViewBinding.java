/*
 * Binds only the close button of a BottomSheetTrainingInfoFragment. The constructor finds
 * btn_close in the inflated view and makes a debounced tap call close(). unbind clears the target,
 * removes that listener and drops the button reference. A second unbind throws
 * IllegalStateException because target is already null.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class BottomSheetTrainingInfoFragment_ViewBinding implements Unbinder {
  private BottomSheetTrainingInfoFragment target;

  private View closeView;

  @UiThread
  public BottomSheetTrainingInfoFragment_ViewBinding(
      final BottomSheetTrainingInfoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetTrainingInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    closeView.setOnClickListener(null);
    closeView = null;
  }
}
