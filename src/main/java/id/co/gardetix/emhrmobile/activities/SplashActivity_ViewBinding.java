/*
 * ButterKnife binding for SplashActivity. The constructor finds iv_logo_splash in the given view,
 * the decor view by default, and stores it in mIvLogoSplash, throwing if it is absent or not an
 * ImageView. unbind clears the field and throws when called twice.
 */
package id.co.gardetix.emhrmobile.activities;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mIvLogoSplash = Utils.findRequiredViewAsType(source, R.id.iv_logo_splash, "field 'mIvLogoSplash'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLogoSplash = null;
  }
}
