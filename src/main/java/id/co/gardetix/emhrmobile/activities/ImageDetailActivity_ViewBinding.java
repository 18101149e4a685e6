/*
 * Finds the three views of ImageDetailActivity by id and stores them in its fields, and clears
 * those fields again on unbind. The one-argument constructor searches the window's decor view.
 */
package id.co.gardetix.emhrmobile.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class ImageDetailActivity_ViewBinding implements Unbinder {
  private ImageDetailActivity target;

  @UiThread
  public ImageDetailActivity_ViewBinding(ImageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageDetailActivity_ViewBinding(ImageDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.mViewPagerImage = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPagerImage'", ViewPager.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.sliderDotspanel = Utils.findRequiredViewAsType(source, R.id.sliderDots, "field 'sliderDotspanel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDetailActivity target = this.target;
    // unbind works only once, because target is set to null right after this check and a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerImage = null;
    target.mImgBack = null;
    target.sliderDotspanel = null;
  }
}
