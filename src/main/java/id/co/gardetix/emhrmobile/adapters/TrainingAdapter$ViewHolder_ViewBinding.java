/*
 * Ties a TrainingAdapter.ViewHolder's six fields to their views in the row, checking each view's
 * type, and clears them all on unbind.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class TrainingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrainingAdapter.ViewHolder target;

  @UiThread
  public TrainingAdapter$ViewHolder_ViewBinding(TrainingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtModules = Utils.findRequiredViewAsType(source, R.id.txt_modules, "field 'txtModules'", TextView.class);
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'imgThumbnail'", ImageView.class);
    // progressBar and percentageTv receive the completion figure computed in onBindViewHolder.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.percentageTv = Utils.findRequiredViewAsType(source, R.id.percentageTextView, "field 'percentageTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is already null, so each binding is cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtTime = null;
    target.txtModules = null;
    target.imgThumbnail = null;
    target.progressBar = null;
    target.percentageTv = null;
  }
}
