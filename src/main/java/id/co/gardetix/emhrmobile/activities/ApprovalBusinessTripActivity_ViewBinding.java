/*
 * Butter Knife binding that looks up the five annotated views of ApprovalBusinessTripActivity,
 * assigns them to its fields, and clears them again on unbind.
 */
package id.co.gardetix.emhrmobile.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import id.co.gardetix.emhrmobile.R;

public class ApprovalBusinessTripActivity_ViewBinding implements Unbinder {
    private ApprovalBusinessTripActivity target;

    @UiThread
    public ApprovalBusinessTripActivity_ViewBinding(ApprovalBusinessTripActivity target) {
        // The one-argument form searches from the window's decor view, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApprovalBusinessTripActivity_ViewBinding(ApprovalBusinessTripActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the quoted field in its message.
        target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
        target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", MaterialButton.class);
        target.btnClaim = Utils.findRequiredViewAsType(source, R.id.btn_claim, "field 'btnClaim'", MaterialButton.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ApprovalBusinessTripActivity target = this.target;
        // Bindings can be cleared only once; a second unbind throws because target has already
        // been set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.txtToolbarTitle = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.btnStatus = null;
        target.btnClaim = null;
    }
}
