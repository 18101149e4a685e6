/*
 * Binds mTvSkip of a WalktroughtActivity to the tvSkip view and clears it on unbind, which may be
 * called only once.
 */
package id.co.gardetix.emhrmobile.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class WalktroughtActivity_ViewBinding implements Unbinder {
  private WalktroughtActivity target;

  @UiThread
  public WalktroughtActivity_ViewBinding(WalktroughtActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalktroughtActivity_ViewBinding(WalktroughtActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or the view is not a TextView.
    target.mTvSkip = Utils.findRequiredViewAsType(source, R.id.tvSkip, "field 'mTvSkip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalktroughtActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSkip = null;
  }
}
