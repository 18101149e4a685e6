/*
 * Connects a ClaimBusinessTripActivity to its views by looking up each required view by id in the
 * given root and storing it in the matching activity field. No click listeners are attached here,
 * so unbind only has to null the fields, and it throws if the bindings were already cleared.
 * Several values appear twice, once in a plain field and once in a field whose id ends in _scroll,
 * and the layout must contain both copies or binding fails.
 */
package id.co.gardetix.emhrmobile.activities.business_trip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.gardetix.emhrmobile.R;

public class ClaimBusinessTripActivity_ViewBinding implements Unbinder {
  private ClaimBusinessTripActivity target;

  @UiThread
  public ClaimBusinessTripActivity_ViewBinding(ClaimBusinessTripActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // constructor runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClaimBusinessTripActivity_ViewBinding(ClaimBusinessTripActivity target, View source) {
    this.target = target;

    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    // The field btnStatus is bound to the btnOpen id, so renaming either side means updating this
    // lookup by hand.
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btnOpen, "field 'btnStatus'", MaterialButton.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", MaterialButton.class);
    target.btnSaveDraft = Utils.findRequiredViewAsType(source, R.id.btnSaveDraft, "field 'btnSaveDraft'", MaterialButton.class);
    // The progress bar uses the same progress_circular id as BusinessTripActivity's layout; the
    // lookup only searches this activity's own view tree.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
    target.editTotalClaimed = Utils.findRequiredViewAsType(source, R.id.edit_total_claimed, "field 'editTotalClaimed'", TextInputEditText.class);
    target.editTotalClaimedScroll = Utils.findRequiredViewAsType(source, R.id.edit_total_claimed_scroll, "field 'editTotalClaimedScroll'", TextInputEditText.class);
    // The plain cash field uses edit_field_cash_advanced while its scroll twin uses
    // edit_advanced_cash_scroll; the two ids follow different patterns, so look up each one
    // separately when changing the layout.
    target.editCashAdvanced = Utils.findRequiredViewAsType(source, R.id.edit_field_cash_advanced, "field 'editCashAdvanced'", TextInputEditText.class);
    target.editCashAdvancedScroll = Utils.findRequiredViewAsType(source, R.id.edit_advanced_cash_scroll, "field 'editCashAdvancedScroll'", TextInputEditText.class);
    target.editTotalApproved = Utils.findRequiredViewAsType(source, R.id.edit_total_approved, "field 'editTotalApproved'", TextInputEditText.class);
    target.editTotalApprovedScroll = Utils.findRequiredViewAsType(source, R.id.edit_total_approved_scroll, "field 'editTotalApprovedScroll'", TextInputEditText.class);
    // Field names and ids are spelled differently here (editTotalRembursement comes from
    // edit_total_reimbursement); the lookup goes by id, so only the id has to match the layout.
    target.editTotalRembursement = Utils.findRequiredViewAsType(source, R.id.edit_total_reimbursement, "field 'editTotalRembursement'", TextInputEditText.class);
    target.editTotalRembursementScroll = Utils.findRequiredViewAsType(source, R.id.edit_total_reimbursement_scroll, "field 'editTotalRembursementScroll'", TextInputEditText.class);
    // editFieldReimbursement and its scroll twin are TextInputLayout views, unlike the
    // TextInputEditText fields above, so the cast type must change with the layout.
    target.editFieldReimbursement = Utils.findRequiredViewAsType(source, R.id.edit_field_reimbursement, "field 'editFieldReimbursement'", TextInputLayout.class);
    target.editFieldReimbursementScroll = Utils.findRequiredViewAsType(source, R.id.edit_field_reimbursement_scroll, "field 'editFieldReimbursementScroll'", TextInputLayout.class);
    target.viewApproveReject = Utils.findRequiredViewAsType(source, R.id.view_approve_reject, "field 'viewApproveReject'", LinearLayout.class);
    target.btnApprove = Utils.findRequiredViewAsType(source, R.id.btn_approve, "field 'btnApprove'", MaterialButton.class);
    target.btnReject = Utils.findRequiredViewAsType(source, R.id.btn_reject, "field 'btnReject'", MaterialButton.class);
    target.editNoted = Utils.findRequiredViewAsType(source, R.id.edit_noted, "field 'editNoted'", TextInputEditText.class);
    // viewTotalPayment is stored as a plain View with no type check, while its scroll counterpart
    // must be a NestedScrollView.
    target.viewTotalPayment = Utils.findRequiredView(source, R.id.viewTotalPayment, "field 'viewTotalPayment'");
    target.viewScrollTotalPayment = Utils.findRequiredViewAsType(source, R.id.viewScrollTotalPayment, "field 'viewScrollTotalPayment'", NestedScrollView.class);
    target.viewNoteApproval = Utils.findRequiredViewAsType(source, R.id.view_note_approval, "field 'viewNoteApproval'", TextInputLayout.class);
    // Fields are assigned by name, so renaming any activity field, such as fab_save_transferred,
    // needs the same change here and in unbind.
    target.fab_save_transferred = Utils.findRequiredViewAsType(source, R.id.fab_save_transferred, "field 'fab_save_transferred'", ExtendedFloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimBusinessTripActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added to one list must be
    // added to the other as well.
    target.txtToolbarTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.btnStatus = null;
    target.btnSubmit = null;
    target.btnSaveDraft = null;
    target.progressBar = null;
    target.editTotalClaimed = null;
    target.editTotalClaimedScroll = null;
    target.editCashAdvanced = null;
    target.editCashAdvancedScroll = null;
    target.editTotalApproved = null;
    target.editTotalApprovedScroll = null;
    target.editTotalRembursement = null;
    target.editTotalRembursementScroll = null;
    target.editFieldReimbursement = null;
    target.editFieldReimbursementScroll = null;
    target.viewApproveReject = null;
    target.btnApprove = null;
    target.btnReject = null;
    target.editNoted = null;
    target.viewTotalPayment = null;
    target.viewScrollTotalPayment = null;
    target.viewNoteApproval = null;
    target.fab_save_transferred = null;
  }
}
