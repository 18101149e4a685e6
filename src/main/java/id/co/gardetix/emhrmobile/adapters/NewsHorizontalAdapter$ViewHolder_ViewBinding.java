/*
 * Fills a NewsHorizontalAdapter.ViewHolder's title, image and date fields from its inflated card,
 * and unbind clears them again. ButterKnife.bind on the holder resolves to this class by its name.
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

public class NewsHorizontalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsHorizontalAdapter.ViewHolder target;

  @UiThread
  public NewsHorizontalAdapter$ViewHolder_ViewBinding(NewsHorizontalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the field name in the
    // message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgNews = Utils.findRequiredViewAsType(source, R.id.img_news, "field 'imgNews'", ImageView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsHorizontalAdapter.ViewHolder target = this.target;
    // Unbinding twice fails here, since target is nulled before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.imgNews = null;
    target.txtDate = null;
  }
}
