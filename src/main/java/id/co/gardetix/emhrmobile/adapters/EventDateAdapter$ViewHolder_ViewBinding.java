/*
 * Looks up the date and description text views of an event-date row's holder from the row view,
 * and clears them on unbind, which throws if run a second time.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class EventDateAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the guard checks this to detect repeat calls.
   */
  private EventDateAdapter.ViewHolder target;

  @UiThread
  public EventDateAdapter$ViewHolder_ViewBinding(EventDateAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.txtDesc = null;
  }
}
