/*
 * Connects the picture row holder's image and caption fields to the views with those ids inside
 * the row view, and clears them again on unbind. The constructor keeps the holder so that unbind
 * can null its fields. Unbind works once: after it, the stored holder is null and a second call
 * throws IllegalStateException.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class VisitPicturesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VisitPicturesAdapter.ViewHolder target;

  @UiThread
  public VisitPicturesAdapter$ViewHolder_ViewBinding(VisitPicturesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is only the description that Butter Knife reports if the view is
    // missing or has the wrong type.
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    target.txtCaption = Utils.findRequiredViewAsType(source, R.id.txt_caption, "field 'txtCaption'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitPicturesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
    target.txtCaption = null;
  }
}
