/*
 * Binds each view of a recruitment-request bottom sheet's inflated layout to a field of the target
 * and wires two click handlers, as a ButterKnife Unbinder. The constructor looks up every id under
 * source and casts the view to the field's type. It keeps the two clickable views so unbind can
 * later detach their listeners. A tap on the btnStatus view calls target.submit(), and a tap on
 * btnClose calls target.close(). unbind must run once, after binding: it nulls every bound field
 * on the target and removes both listeners, and a second call throws.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.co.gardetix.emhrmobile.R;

public class BottomSheetAddRecruitmentRequest_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and held until unbind, which sets it to null; that null is how a
   * repeated unbind call is detected.
   */
  private BottomSheetAddRecruitmentRequest target;

  /**
   * The btnStatus view, kept only so unbind can remove the listener that calls submit.
   */
  private View mBtnStatusView;

  /**
   * The btnClose view; no field on target holds it, so this reference is unbind's only way to
   * reach its listener.
   */
  private View closeView;

  /**
   * Must run on the UI thread with source already holding the full layout. Any id missing from
   * source makes the lookup throw IllegalStateException, whose message carries the quoted field
   * name, and a view of another class fails the cast, so layout and field types must agree.
   */
  @UiThread
  public BottomSheetAddRecruitmentRequest_ViewBinding(
      final BottomSheetAddRecruitmentRequest target, View source) {
    this.target = target;

    // Scratch variable reused for each view that gets a click listener, so one lookup can both
    // fill a field and be remembered for unbind.
    View view;
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    // This btnSubmit is the RelativeLayout with id btnSubmit, not mBtnSubmit below, which is the
    // MaterialButton with id btn_submit; neither one gets a click listener in this class.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", RelativeLayout.class);
    target.viewRequestNumber = Utils.findRequiredViewAsType(source, R.id.view_request_number, "field 'viewRequestNumber'", LinearLayout.class);
    target.viewRequestor = Utils.findRequiredViewAsType(source, R.id.view_requestor, "field 'viewRequestor'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvHeadcount = Utils.findRequiredViewAsType(source, R.id.tv_headcount, "field 'tvHeadcount'", TextView.class);
    target.tvExpectedStartDate = Utils.findRequiredViewAsType(source, R.id.tv_expected_start_date, "field 'tvExpectedStartDate'", TextView.class);
    target.tvEmploymentType = Utils.findRequiredViewAsType(source, R.id.tv_employment_type, "field 'tvEmploymentType'", TextView.class);
    target.tvRecruitmentType = Utils.findRequiredViewAsType(source, R.id.tv_recruitment_type, "field 'tvRecruitmentType'", TextView.class);
    target.tvJobPositionName = Utils.findRequiredViewAsType(source, R.id.tv_job_position_name, "field 'tvJobPositionName'", TextView.class);
    target.tvJobDescription = Utils.findRequiredViewAsType(source, R.id.tv_job_description, "field 'tvJobDescription'", TextView.class);
    target.tvJobRequirement = Utils.findRequiredViewAsType(source, R.id.tv_job_requirements, "field 'tvJobRequirement'", TextView.class);
    target.tvBenefit = Utils.findRequiredViewAsType(source, R.id.tv_benefit, "field 'tvBenefit'", TextView.class);
    target.tvBranch = Utils.findRequiredViewAsType(source, R.id.tv_branch, "field 'tvBranch'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_select_position, "field 'tvPosition'", TextView.class);
    target.etRequestNumber = Utils.findRequiredViewAsType(source, R.id.edit_request_number, "field 'etRequestNumber'", TextInputEditText.class);
    target.etRequestor = Utils.findRequiredViewAsType(source, R.id.edit_requetor, "field 'etRequestor'", TextInputEditText.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.edit_reason, "field 'etReason'", TextInputEditText.class);
    target.etHeadcount = Utils.findRequiredViewAsType(source, R.id.edit_headcount, "field 'etHeadcount'", TextInputEditText.class);
    target.etExpectedStartDate = Utils.findRequiredViewAsType(source, R.id.edit_expected_start_date, "field 'etExpectedStartDate'", TextInputEditText.class);
    target.etEmploymentType = Utils.findRequiredViewAsType(source, R.id.edit_employment_type, "field 'etEmploymentType'", AutoCompleteTextView.class);
    target.etRecruitmentType = Utils.findRequiredViewAsType(source, R.id.edit_recruitment_type, "field 'etRecruitmentType'", AutoCompleteTextView.class);
    target.etRecruiter = Utils.findRequiredViewAsType(source, R.id.edit_recruiter, "field 'etRecruiter'", TextInputEditText.class);
    target.etInterviewer = Utils.findRequiredViewAsType(source, R.id.edit_interviewers, "field 'etInterviewer'", TextInputEditText.class);
    target.etAdditionalInformation = Utils.findRequiredViewAsType(source, R.id.edit_additional_information, "field 'etAdditionalInformation'", TextInputEditText.class);
    target.etJobPositionName = Utils.findRequiredViewAsType(source, R.id.edit_job_position_name, "field 'etJobPositionName'", TextInputEditText.class);
    target.etJobDescription = Utils.findRequiredViewAsType(source, R.id.edit_job_description, "field 'etJobDescription'", TextInputEditText.class);
    target.etJobRequirement = Utils.findRequiredViewAsType(source, R.id.edit_job_requirements, "field 'etJobRequirement'", TextInputEditText.class);
    target.etBenefit = Utils.findRequiredViewAsType(source, R.id.edit_benefit, "field 'etBenefit'", TextInputEditText.class);
    target.etBranch = Utils.findRequiredViewAsType(source, R.id.edit_branch, "field 'etBranch'", AutoCompleteTextView.class);
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.edit_select_position, "field 'etPosition'", AutoCompleteTextView.class);
    target.etGrade = Utils.findRequiredViewAsType(source, R.id.edit_select_grade, "field 'etGrade'", AutoCompleteTextView.class);
    target.etSubGrade = Utils.findRequiredViewAsType(source, R.id.edit_select_sub_grade, "field 'etSubGrade'", AutoCompleteTextView.class);
    // This lookup must match a MaterialButton in the inflated layout.
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", MaterialButton.class);
    // Looked up once as a plain View and then cast, because the same object serves both as the
    // mBtnStatus field and as the holder of the submit listener.
    view = Utils.findRequiredView(source, R.id.btnStatus, "field 'mBtnStatus' and method 'submit'");
    target.mBtnStatus = Utils.castView(view, R.id.btnStatus, "field 'mBtnStatus'", MaterialButton.class);
    // Stored for unbind; target.mBtnStatus refers to this same view until both are cleared.
    mBtnStatusView = view;
    // The debouncing listener ignores a tap that arrives before the main thread re-enables clicks
    // after the previous one, so a fast double tap calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Despite the field name mBtnSubmit above, submit is reached only through a tap on
        // btnStatus. The anonymous listener captures target, so the view keeps the sheet reachable
        // until unbind removes the listener.
        target.submit();
      }
    });
    target.etDuration = Utils.findRequiredViewAsType(source, R.id.edit_duration, "field 'etDuration'", TextInputEditText.class);
    target.viewDuration = Utils.findRequiredViewAsType(source, R.id.view_duration, "field 'viewDuration'", LinearLayout.class);
    // Both checkboxes are bound as plain fields with no listener attached here; only their views
    // are stored.
    target.cbInternal = Utils.findRequiredViewAsType(source, R.id.cbInternal, "field 'cbInternal'", CheckBox.class);
    target.cbEksternal = Utils.findRequiredViewAsType(source, R.id.cbEksternal, "field 'cbEksternal'", CheckBox.class);
    // The progress bar comes from the id progress_circular2.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_circular2, "field 'progressBar'", ProgressBar.class);
    target.viewRecruiters = Utils.findRequiredViewAsType(source, R.id.viewRecruiter, "field 'viewRecruiters'", LinearLayout.class);
    target.viewInterviewers = Utils.findRequiredViewAsType(source, R.id.viewInterviewers, "field 'viewInterviewers'", LinearLayout.class);
    target.viewSalary = Utils.findRequiredViewAsType(source, R.id.viewSalary, "field 'viewSalary'", LinearLayout.class);
    target.viewGrade = Utils.findRequiredViewAsType(source, R.id.viewGrade, "field 'viewGrade'", LinearLayout.class);
    target.viewSubGrade = Utils.findRequiredViewAsType(source, R.id.viewSubGrade, "field 'viewSubGrade'", LinearLayout.class);
    target.viewBranch = Utils.findRequiredViewAsType(source, R.id.viewBranch, "field 'viewBranch'", LinearLayout.class);
    // btnClose is required even though no field stores it; only the close handler uses it, and a
    // layout without it still fails binding.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'close'");
    // Kept so unbind can detach the close listener later.
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the guard and every field clear below work on one reference while
    // this.target is reset.
    BottomSheetAddRecruitmentRequest target = this.target;
    // Guards against a second unbind, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, which marks this binding as spent.
    this.target = null;

    // Each field set in the constructor is nulled here, so the target holds no views once its
    // layout is torn down; a field added to the constructor needs a matching line here.
    target.txtToolbarTitle = null;
    target.btnSubmit = null;
    target.viewRequestNumber = null;
    target.viewRequestor = null;
    target.tvReason = null;
    target.tvHeadcount = null;
    target.tvExpectedStartDate = null;
    target.tvEmploymentType = null;
    target.tvRecruitmentType = null;
    target.tvJobPositionName = null;
    target.tvJobDescription = null;
    target.tvJobRequirement = null;
    target.tvBenefit = null;
    target.tvBranch = null;
    target.tvPosition = null;
    target.etRequestNumber = null;
    target.etRequestor = null;
    target.etReason = null;
    target.etHeadcount = null;
    target.etExpectedStartDate = null;
    target.etEmploymentType = null;
    target.etRecruitmentType = null;
    target.etRecruiter = null;
    target.etInterviewer = null;
    target.etAdditionalInformation = null;
    target.etJobPositionName = null;
    target.etJobDescription = null;
    target.etJobRequirement = null;
    target.etBenefit = null;
    target.etBranch = null;
    target.etPosition = null;
    target.etGrade = null;
    target.etSubGrade = null;
    target.mBtnSubmit = null;
    target.mBtnStatus = null;
    target.etDuration = null;
    target.viewDuration = null;
    target.cbInternal = null;
    target.cbEksternal = null;
    target.progressBar = null;
    target.viewRecruiters = null;
    target.viewInterviewers = null;
    target.viewSalary = null;
    target.viewGrade = null;
    target.viewSubGrade = null;
    target.viewBranch = null;

    // Removing the listeners breaks the view-to-target link that the anonymous listeners created,
    // and then the stored view references are dropped as well.
    mBtnStatusView.setOnClickListener(null);
    mBtnStatusView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
