/*
 * Wires the survey info sheet's close view to the target's close method and unwires it again. It
 * keeps the view in a field, because unbind has to reach it to remove the listener.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class BottomSheetPollingSurveyInfoFragment_ViewBinding implements Unbinder {
  private BottomSheetPollingSurveyInfoFragment target;

  private View viewClose;

  @UiThread
  public BottomSheetPollingSurveyInfoFragment_ViewBinding(
      final BottomSheetPollingSurveyInfoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    viewClose = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one's handling is done,
    // so a quick double tap calls close only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetPollingSurveyInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener stops the view from holding a reference to the fragment through its
    // click handler.
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
