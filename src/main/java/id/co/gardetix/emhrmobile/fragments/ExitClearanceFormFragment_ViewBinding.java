/*
 * Connects the list, error layout and message text of ExitClearanceFormFragment to their views by
 * id, throwing if any id is missing. unbind nulls all three.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class ExitClearanceFormFragment_ViewBinding implements Unbinder {
  private ExitClearanceFormFragment target;

  @UiThread
  public ExitClearanceFormFragment_ViewBinding(ExitClearanceFormFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout'");
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExitClearanceFormFragment target = this.target;
    // A second unbind throws here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.errorLayout = null;
    target.txtError = null;
  }
}
