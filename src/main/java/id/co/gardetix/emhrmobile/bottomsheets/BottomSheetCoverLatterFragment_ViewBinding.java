/*
 * Binds BottomSheetCoverLatterFragment's single text field to the view with id txt_cover_latter,
 * throwing if the layout lacks it or it is not a TextView. unbind clears the field and throws if
 * it is called a second time.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class BottomSheetCoverLatterFragment_ViewBinding implements Unbinder {
  private BottomSheetCoverLatterFragment target;

  @UiThread
  public BottomSheetCoverLatterFragment_ViewBinding(BottomSheetCoverLatterFragment target,
                                                    View source) {
    this.target = target;

    target.txtCoverLatter = Utils.findRequiredViewAsType(source, R.id.txt_cover_latter, "field 'txtCoverLatter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetCoverLatterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCoverLatter = null;
  }
}
