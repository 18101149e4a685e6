/*
 * Binds the title, memo image and date views of a memo card to the fields of
 * MemoHorizontalAdapter.ViewHolder, and clears them on unbind. unbind may run only once.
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

public class MemoHorizontalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemoHorizontalAdapter.ViewHolder target;

  @UiThread
  public MemoHorizontalAdapter$ViewHolder_ViewBinding(MemoHorizontalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The layout id img_memo and the field imgInternalMemo differ in name. A missing id or a view
    // that is not an ImageView makes this line throw IllegalStateException.
    target.imgInternalMemo = Utils.findRequiredViewAsType(source, R.id.img_memo, "field 'imgInternalMemo'", ImageView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemoHorizontalAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.imgInternalMemo = null;
    target.txtDate = null;
  }
}
