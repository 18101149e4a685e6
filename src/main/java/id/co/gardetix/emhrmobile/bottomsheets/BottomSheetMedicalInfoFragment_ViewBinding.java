/*
 * Attaches the close button of `BottomSheetMedicalInfoFragment` to its `close()` method, and
 * detaches it again. The clicked view is kept in `viewClose` so `unbind` can remove the listener
 * later.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class BottomSheetMedicalInfoFragment_ViewBinding implements Unbinder {
  private BottomSheetMedicalInfoFragment target;

  private View viewClose;

  @UiThread
  public BottomSheetMedicalInfoFragment_ViewBinding(final BottomSheetMedicalInfoFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    viewClose = view;
    // A debouncing listener ignores repeated taps that arrive close together, so `close()` is not
    // triggered several times by one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A cleared target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
