/*
 * Fills and clears the four view fields of a RecruitmentApplicationAdapter.ViewHolder. The two
 * text views are found by ID and cast to TextView. The status view and the detail icon are found
 * as plain Views, because the holder only sets their background and visibility. unbind nulls all
 * four fields, and it can run only once per binding.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class RecruitmentApplicationAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecruitmentApplicationAdapter.ViewHolder target;

    @UiThread
    public RecruitmentApplicationAdapter$ViewHolder_ViewBinding(RecruitmentApplicationAdapter.ViewHolder target, View source) {
        this.target = target;

        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
        target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
        target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
        target.iconDetail = Utils.findRequiredView(source, R.id.icon_detail, "field 'iconDetail'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RecruitmentApplicationAdapter.ViewHolder target = this.target;
        // A repeated unbind finds target null and throws; target is cleared first so that check
        // holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtDate = null;
        target.txtDesc = null;
        target.statusView = null;
        target.iconDetail = null;
    }
}
