/*
 * Fills and clears the four view fields of a RecruitmentRequestAdapter.ViewHolder. The date and
 * description are found by ID as TextViews. The status view and detail icon are found as plain
 * Views, since only their background and visibility are changed. unbind nulls all four fields and
 * releases the holder, so it may run only once.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class RecruitmentRequestAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecruitmentRequestAdapter.ViewHolder target;

    @UiThread
    public RecruitmentRequestAdapter$ViewHolder_ViewBinding(RecruitmentRequestAdapter.ViewHolder target, View source) {
        this.target = target;

        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
        target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
        target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
        target.iconDetail = Utils.findRequiredView(source, R.id.icon_detail, "field 'iconDetail'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RecruitmentRequestAdapter.ViewHolder target = this.target;
        // A second unbind throws here; clearing target first is what makes this check work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtDate = null;
        target.txtDesc = null;
        target.statusView = null;
        target.iconDetail = null;
    }
}
