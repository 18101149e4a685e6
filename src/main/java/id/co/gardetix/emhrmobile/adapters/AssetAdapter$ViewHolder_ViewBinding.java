/*
 * Wires an asset row's view holder to its child views by id and later releases them. Two fields
 * are looked up as plain Views with no type check and the other three as TextViews. unbind nulls
 * all five and marks the binding cleared.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class AssetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AssetAdapter.ViewHolder target;

  @UiThread
  public AssetAdapter$ViewHolder_ViewBinding(AssetAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    // findRequiredView only requires the id to exist and accepts any View subclass.
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.iconDetail = Utils.findRequiredView(source, R.id.ic_detail, "field 'iconDetail'");
    target.txtReturnAsset = Utils.findRequiredViewAsType(source, R.id.txt_return_asset, "field 'txtReturnAsset'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.txtDesc = null;
    target.statusView = null;
    target.iconDetail = null;
    target.txtReturnAsset = null;
  }
}
