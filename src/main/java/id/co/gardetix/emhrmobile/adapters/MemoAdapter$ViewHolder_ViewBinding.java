/*
 * Binds the title, time, author and thumbnail views of a memo row to the fields of
 * MemoAdapter.ViewHolder, and nulls them on unbind. ButterKnife.bind finds this class from the
 * holder's class name plus "_ViewBinding".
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

public class MemoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemoAdapter.ViewHolder target;

  @UiThread
  public MemoAdapter$ViewHolder_ViewBinding(MemoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtAuthor = Utils.findRequiredViewAsType(source, R.id.txt_author, "field 'txtAuthor'", TextView.class);
    // Throws IllegalStateException if img_thumbnail is missing or is not an ImageView, so the row
    // layout must keep that id on an image view.
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'imgThumbnail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtTime = null;
    target.txtAuthor = null;
    target.imgThumbnail = null;
  }
}
