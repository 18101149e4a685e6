/*
 * Fills the recruitment detail activity's view fields by resource id and clears them again on
 * unbind. By default the search root is the window's decor view, so this must run after
 * setContentView. Each lookup fails at once when the id is missing or the view has the wrong
 * class, so no bound field is left null. The chip group is not bound here; the activity looks it
 * up whenever it displays data.
 */
package id.co.gardetix.emhrmobile.activities.recruitment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import id.co.gardetix.emhrmobile.R;

public class DetailInternalRecruitmentActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null also marks that unbind has already run.
     */
    private DetailInternalRecruitmentActivity target;

    /**
     * Delegates with the decor view as root, so every id below must be present in the activity's
     * current layout.
     */
    @UiThread
    public DetailInternalRecruitmentActivity_ViewBinding(DetailInternalRecruitmentActivity detailInternalRecruitmentActivity) {
        this(detailInternalRecruitmentActivity, detailInternalRecruitmentActivity.getWindow().getDecorView());
    }

    @UiThread
    public DetailInternalRecruitmentActivity_ViewBinding(DetailInternalRecruitmentActivity detailInternalRecruitmentActivity, View view) {
        this.target = detailInternalRecruitmentActivity;
        // The quoted field name appears only in the error message thrown when the id is absent or
        // the view cannot be cast.
        detailInternalRecruitmentActivity.appBarLayout = Utils.findRequiredViewAsType(view, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        detailInternalRecruitmentActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        detailInternalRecruitmentActivity.collapsingToolbarLayout = Utils.findRequiredViewAsType(view, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        detailInternalRecruitmentActivity.txtTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
        detailInternalRecruitmentActivity.txtLocation = Utils.findRequiredViewAsType(view, R.id.txt_location, "field 'txtLocation'", TextView.class);
        detailInternalRecruitmentActivity.txtTime = Utils.findRequiredViewAsType(view, R.id.txt_time, "field 'txtTime'", TextView.class);
        detailInternalRecruitmentActivity.txtSalary = Utils.findRequiredViewAsType(view, R.id.txt_salary, "field 'txtSalary'", TextView.class);
        detailInternalRecruitmentActivity.txtJobCategory = Utils.findRequiredViewAsType(view, R.id.txt_job_category, "field 'txtJobCategory'", TextView.class);
        detailInternalRecruitmentActivity.txtEmploymentType = Utils.findRequiredViewAsType(view, R.id.txt_employment_type, "field 'txtEmploymentType'", TextView.class);
        detailInternalRecruitmentActivity.imgRecruitment = Utils.findRequiredViewAsType(view, R.id.img_recruitment, "field 'imgRecruitment'", ImageView.class);
        // The btn_apply view is stored in the field named btnLoad; code using either name refers
        // to this button.
        detailInternalRecruitmentActivity.btnLoad = Utils.findRequiredViewAsType(view, R.id.btn_apply, "field 'btnLoad'", MaterialButton.class);
        // successLayout and viewShimmerDownload are stored as plain Views, so no class check is
        // done for them.
        detailInternalRecruitmentActivity.successLayout = Utils.findRequiredView(view, R.id.success_layout, "field 'successLayout'");
        detailInternalRecruitmentActivity.shimmer = Utils.findRequiredViewAsType(view, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
        detailInternalRecruitmentActivity.viewShimmerDownload = Utils.findRequiredView(view, R.id.view_shimmer_download, "field 'viewShimmerDownload'");
        detailInternalRecruitmentActivity.txtExpired = Utils.findRequiredViewAsType(view, R.id.txt_expired, "field 'txtExpired'", TextView.class);
        detailInternalRecruitmentActivity.viewSalary = Utils.findRequiredViewAsType(view, R.id.view_salary, "field 'viewSalary'", LinearLayout.class);
        // This id is in camel case, unlike the other snake_case ids here, so the layout must use
        // exactly viewExpiredOn.
        detailInternalRecruitmentActivity.viewExpiredOn = Utils.findRequiredViewAsType(view, R.id.viewExpiredOn, "field 'viewExpiredOn'", LinearLayout.class);
        // Both web views are bound separately, one for the job description and one for the
        // requirements.
        detailInternalRecruitmentActivity.webViewJobdesc = Utils.findRequiredViewAsType(view, R.id.web_view_jobdesc, "field 'webViewJobdesc'", WebView.class);
        detailInternalRecruitmentActivity.webViewJobreq = Utils.findRequiredViewAsType(view, R.id.web_view_jobreq, "field 'webViewJobreq'", WebView.class);
        detailInternalRecruitmentActivity.layoutJobCategory = Utils.findRequiredViewAsType(view, R.id.layout_job_category, "field 'layoutJobCategory'", LinearLayout.class);
        detailInternalRecruitmentActivity.txtSkillsRequiredTitle = Utils.findRequiredViewAsType(view, R.id.txt_skills_required_title, "field 'txtSkillsRequiredTitle'", TextView.class);
    }

    /**
     * Nulls every bound field so the activity stops holding its views once the bindings are
     * released.
     */
    @Override
    @CallSuper
    public void unbind() {
        DetailInternalRecruitmentActivity detailInternalRecruitmentActivity = this.target;
        if (detailInternalRecruitmentActivity != null) {
            // The target is cleared first, so any later call goes to the throw below.
            this.target = null;
            detailInternalRecruitmentActivity.appBarLayout = null;
            detailInternalRecruitmentActivity.toolbar = null;
            detailInternalRecruitmentActivity.collapsingToolbarLayout = null;
            detailInternalRecruitmentActivity.txtTitle = null;
            detailInternalRecruitmentActivity.txtLocation = null;
            detailInternalRecruitmentActivity.txtTime = null;
            detailInternalRecruitmentActivity.txtSalary = null;
            detailInternalRecruitmentActivity.txtJobCategory = null;
            detailInternalRecruitmentActivity.txtEmploymentType = null;
            detailInternalRecruitmentActivity.imgRecruitment = null;
            detailInternalRecruitmentActivity.btnLoad = null;
            detailInternalRecruitmentActivity.successLayout = null;
            detailInternalRecruitmentActivity.shimmer = null;
            detailInternalRecruitmentActivity.viewShimmerDownload = null;
            detailInternalRecruitmentActivity.txtExpired = null;
            detailInternalRecruitmentActivity.viewSalary = null;
            detailInternalRecruitmentActivity.viewExpiredOn = null;
            detailInternalRecruitmentActivity.webViewJobdesc = null;
            detailInternalRecruitmentActivity.webViewJobreq = null;
            detailInternalRecruitmentActivity.layoutJobCategory = null;
            detailInternalRecruitmentActivity.txtSkillsRequiredTitle = null;
            return;
        }
        // Reached only when target is already null, which means unbind is being called a second
        // time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
