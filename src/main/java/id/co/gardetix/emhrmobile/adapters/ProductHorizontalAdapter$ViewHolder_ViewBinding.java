/*
 * Fills and clears the three view fields of a ProductHorizontalAdapter.ViewHolder. The constructor
 * finds each view in the row by the same ID the holder's @BindView names and casts it to the
 * field's type; unbind later sets those fields back to null. The holder is kept only until unbind,
 * so each binding can be unbound once.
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

public class ProductHorizontalAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ProductHorizontalAdapter.ViewHolder target;

    @UiThread
    public ProductHorizontalAdapter$ViewHolder_ViewBinding(ProductHorizontalAdapter.ViewHolder target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", ImageView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductHorizontalAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws, which is why target is cleared
        // before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.imgProduct = null;
        target.txtDate = null;
    }
}
