/*
 * Binds NewsDetailActivity's @BindView fields to views in its layout and clears them again. The
 * one-argument constructor, which ButterKnife.bind(activity) uses, searches the window's decor
 * view, so the layout must already be set. Each lookup uses the matching R.id and fails, naming
 * the quoted field, if the view is missing or of the wrong type. unbind sets every field back to
 * null and works only once per binding.
 */
package id.co.gardetix.emhrmobile.activities.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import id.co.gardetix.emhrmobile.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and then marks this binding as already cleared.
   */
  private NewsDetailActivity target;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtSource = Utils.findRequiredViewAsType(source, R.id.txt_source, "field 'txtSource'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.imgNews = Utils.findRequiredViewAsType(source, R.id.img_news, "field 'imgNews'", ImageView.class);
    // successLayout and shimmerDownload are declared as plain View, so only the view's presence is
    // checked, not its type.
    target.successLayout = Utils.findRequiredView(source, R.id.successLayout, "field 'successLayout'");
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    target.shimmerDownload = Utils.findRequiredView(source, R.id.view_shimmer_download, "field 'shimmerDownload'");
    target.mViewPagerImage = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPagerImage'", ViewPager.class);
    target.sliderDotspanel = Utils.findRequiredViewAsType(source, R.id.sliderDots, "field 'sliderDotspanel'", LinearLayout.class);
    target.relaSlider = Utils.findRequiredViewAsType(source, R.id.relaSlider, "field 'relaSlider'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the binding no longer refers to the
    // activity.
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.txtTitle = null;
    target.txtSource = null;
    target.txtTime = null;
    target.txtContent = null;
    target.imgNews = null;
    target.successLayout = null;
    target.shimmer = null;
    target.shimmerDownload = null;
    target.mViewPagerImage = null;
    target.sliderDotspanel = null;
    target.relaSlider = null;
    target.webView = null;
  }
}
