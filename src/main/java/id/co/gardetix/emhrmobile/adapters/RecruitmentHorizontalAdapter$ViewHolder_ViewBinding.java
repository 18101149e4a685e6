/*
 * Fills and clears the four view fields of a RecruitmentHorizontalAdapter.ViewHolder. The
 * constructor finds the title, the banner image, the location and the employment type by the IDs
 * the holder's @BindView uses, and casts each to TextView or ImageView. unbind sets each field
 * back to null and drops the holder, so a binding can be released only once.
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

public class RecruitmentHorizontalAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecruitmentHorizontalAdapter.ViewHolder target;

    @UiThread
    public RecruitmentHorizontalAdapter$ViewHolder_ViewBinding(RecruitmentHorizontalAdapter.ViewHolder target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.imgRecruitment = Utils.findRequiredViewAsType(source, R.id.img_recruitment, "field 'imgRecruitment'", ImageView.class);
        target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
        target.txtEmploymentType = Utils.findRequiredViewAsType(source, R.id.txt_employment_type, "field 'txtEmploymentType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecruitmentHorizontalAdapter.ViewHolder target = this.target;
        // Calling unbind a second time throws here, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.imgRecruitment = null;
        target.txtLocation = null;
        target.txtEmploymentType = null;
    }

}
