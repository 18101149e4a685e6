/*
 * Connects the four views of an exit-interview row holder to the inflated row by resource id, and
 * nulls them again on unbind. The holder's ButterKnife.bind call creates it, and a second unbind
 * throws.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class ExitInterviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExitInterviewAdapter.ViewHolder target;

  @UiThread
  public ExitInterviewAdapter$ViewHolder_ViewBinding(ExitInterviewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
    // statusView and iconDetail are plain Views, so no cast is needed. The adapter only sets
    // statusView's background and hides iconDetail.
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    target.iconDetail = Utils.findRequiredView(source, R.id.iconDetail, "field 'iconDetail'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExitInterviewAdapter.ViewHolder target = this.target;
    // Guards against a repeated unbind after the holder reference has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.txtDesc = null;
    target.statusView = null;
    target.iconDetail = null;
  }
}
