/*
 * Binds the title, time, author and thumbnail views of a product row to the matching ViewHolder
 * fields, and nulls them in unbind. A lookup fails construction if its id is missing or the view
 * has a different type. unbind throws IllegalStateException when it is called again after the
 * target was already cleared.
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

public class ProductAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ProductAdapter.ViewHolder target;

    @UiThread
    public ProductAdapter$ViewHolder_ViewBinding(ProductAdapter.ViewHolder target, View view) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(view, R.id.txt_time, "field 'txtTime'", TextView.class);
        target.txtAuthor = Utils.findRequiredViewAsType(view, R.id.txt_author, "field 'txtAuthor'", TextView.class);
        target.imgThumbnail = Utils.findRequiredViewAsType(view, R.id.img_thumbnail, "field 'imgThumbnail'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes any repeated unbind call fail at the check above.
        this.target = null;

        target.txtTitle = null;
        target.txtTime = null;
        target.txtAuthor = null;
        target.imgThumbnail = null;
    }
}
