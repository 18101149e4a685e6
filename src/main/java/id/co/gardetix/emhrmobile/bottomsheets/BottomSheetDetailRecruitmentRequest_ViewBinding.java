/*
 * Looks up the views of a recruitment-request bottom sheet in a given root view and stores them in
 * the fields of BottomSheetDetailRecruitmentRequest. It also attaches click listeners to the
 * approve, reject, status and close buttons, and each listener calls the matching method on that
 * object. The constructor does all the binding at once. unbind() then clears the same fields and
 * detaches the four listeners. The target reference and the four kept view references are the only
 * state, and unbind() works just once per binding.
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
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.gardetix.emhrmobile.R;

public class BottomSheetDetailRecruitmentRequest_ViewBinding implements Unbinder {
  /**
   * Non-null only between the constructor and the first unbind(). unbind() uses it as the marker
   * of whether the bindings are still live.
   */
  private BottomSheetDetailRecruitmentRequest target;

  /**
   * Each of these four fields keeps a clicked view so unbind() can detach its listener; the field
   * names follow the bound field, or the click method where no field is bound.
   */
  private View closeView;

  private View btnApproveView;

  private View btnRejectView;

  private View btnStatusView;

  /**
   * Each lookup searches source for the id and casts the result to the field's type. Butter
   * Knife's required lookups throw when an id is missing, so the layout behind source must contain
   * every id used here. The quoted description is what the error message names, for example "field
   * 'etReason'".
   */
  @UiThread
  public BottomSheetDetailRecruitmentRequest_ViewBinding(
      final BottomSheetDetailRecruitmentRequest target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the same instance can be
    // stored in the kept view field and given its listener.
    View view;
    target.viewSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'viewSubmit'", RelativeLayout.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", TextView.class);
    target.etEditRequestNumber = Utils.findRequiredViewAsType(source, R.id.edit_request_number, "field 'etEditRequestNumber'", TextInputEditText.class);
    target.etEditRequestor = Utils.findRequiredViewAsType(source, R.id.edit_requetor, "field 'etEditRequestor'", TextInputEditText.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", TextInputEditText.class);
    target.etBranch = Utils.findRequiredViewAsType(source, R.id.edit_branch, "field 'etBranch'", AutoCompleteTextView.class);
    target.layoutBranch = Utils.findRequiredViewAsType(source, R.id.layout_branch, "field 'layoutBranch'", TextInputLayout.class);
    target.etHeadCount = Utils.findRequiredViewAsType(source, R.id.edit_headcount, "field 'etHeadCount'", TextInputEditText.class);
    target.etExpectedStartDate = Utils.findRequiredViewAsType(source, R.id.edit_expected_start_date, "field 'etExpectedStartDate'", TextInputEditText.class);
    target.etEmploymentType = Utils.findRequiredViewAsType(source, R.id.edit_employment_type, "field 'etEmploymentType'", AutoCompleteTextView.class);
    target.layoutEmploymentType = Utils.findRequiredViewAsType(source, R.id.layout_employment_type, "field 'layoutEmploymentType'", TextInputLayout.class);
    target.etRecruitmentType = Utils.findRequiredViewAsType(source, R.id.edit_recruitment_type, "field 'etRecruitmentType'", AutoCompleteTextView.class);
    target.etJobCategory = Utils.findRequiredViewAsType(source, R.id.edit_job_category, "field 'etJobCategory'", AutoCompleteTextView.class);
    target.etRecruiter = Utils.findRequiredViewAsType(source, R.id.edit_recruiter, "field 'etRecruiter'", TextInputEditText.class);
    target.etInterviewer = Utils.findRequiredViewAsType(source, R.id.edit_interviewers, "field 'etInterviewer'", TextInputEditText.class);
    target.etAdditionalInformation = Utils.findRequiredViewAsType(source, R.id.edit_additional_information, "field 'etAdditionalInformation'", TextInputEditText.class);
    target.etSelectPosition = Utils.findRequiredViewAsType(source, R.id.edit_select_position, "field 'etSelectPosition'", AutoCompleteTextView.class);
    target.layoutSelectPosition = Utils.findRequiredViewAsType(source, R.id.layout_select_position, "field 'layoutSelectPosition'", TextInputLayout.class);
    target.etJobPositionName = Utils.findRequiredViewAsType(source, R.id.edit_job_position_name, "field 'etJobPositionName'", TextInputEditText.class);
    target.etSelectGrade = Utils.findRequiredViewAsType(source, R.id.edit_select_grade, "field 'etSelectGrade'", AutoCompleteTextView.class);
    target.etSelectSubGrade = Utils.findRequiredViewAsType(source, R.id.edit_select_sub_grade, "field 'etSelectSubGrade'", AutoCompleteTextView.class);
    target.etJobDescription = Utils.findRequiredViewAsType(source, R.id.edit_job_description, "field 'etJobDescription'", TextInputEditText.class);
    target.etJobRequirements = Utils.findRequiredViewAsType(source, R.id.edit_job_requirements, "field 'etJobRequirements'", TextInputEditText.class);
    target.etBenefit = Utils.findRequiredViewAsType(source, R.id.edit_benefit, "field 'etBenefit'", TextInputEditText.class);
    target.viewFloatingBtn = Utils.findRequiredViewAsType(source, R.id.viewFloatingBtn, "field 'viewFloatingBtn'", LinearLayout.class);
    target.mCbInternal = Utils.findRequiredViewAsType(source, R.id.cbInternal, "field 'mCbInternal'", CheckBox.class);
    target.mCbEksternal = Utils.findRequiredViewAsType(source, R.id.cbEksternal, "field 'mCbEksternal'", CheckBox.class);
    target.viewButton = Utils.findRequiredViewAsType(source, R.id.view_button, "field 'viewButton'", LinearLayout.class);
    target.chipGroupInterviewer = Utils.findRequiredViewAsType(source, R.id.chip_group, "field 'chipGroupInterviewer'", ChipGroup.class);
    target.etMinimumSalary = Utils.findRequiredViewAsType(source, R.id.edit_minimum_salary, "field 'etMinimumSalary'", TextInputEditText.class);
    target.etMaximumSalary = Utils.findRequiredViewAsType(source, R.id.edit_maximum_salary, "field 'etMaximumSalary'", TextInputEditText.class);
    // The view is found once and then cast, so the typed field and the click listener end up on
    // the same view. The description names both the field and the method, so a missing btnApprove
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.btnApprove, "field 'btnApprove' and method 'approved'");
    target.btnApprove = Utils.castView(view, R.id.btnApprove, "field 'btnApprove'", MaterialButton.class);
    btnApproveView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still pending. A fast double tap therefore triggers approved() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by the anonymous class. The listener
        // keeps the bottom sheet reachable until unbind() removes it.
        target.approved();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReject, "field 'btnReject' and method 'reject'");
    target.btnReject = Utils.castView(view, R.id.btnReject, "field 'btnReject'", MaterialButton.class);
    btnRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reject();
      }
    });
    // Same pattern as approve and reject: the status button gets a typed field, a kept view for
    // unbind(), and a listener that calls status().
    view = Utils.findRequiredView(source, R.id.btnStatus, "field 'btnStatus' and method 'status'");
    target.btnStatus = Utils.castView(view, R.id.btnStatus, "field 'btnStatus'", MaterialButton.class);
    btnStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.status();
      }
    });
    target.viewInterviewers = Utils.findRequiredViewAsType(source, R.id.viewInterviewers, "field 'viewInterviewers'", LinearLayout.class);
    target.viewSalary = Utils.findRequiredViewAsType(source, R.id.viewSalary, "field 'viewSalary'", LinearLayout.class);
    target.etDuration = Utils.findRequiredViewAsType(source, R.id.etDuration, "field 'etDuration'", TextInputEditText.class);
    target.viewDuration = Utils.findRequiredViewAsType(source, R.id.viewDuration, "field 'viewDuration'", LinearLayout.class);
    target.viewGrade = Utils.findRequiredViewAsType(source, R.id.viewGrade, "field 'viewGrade'", LinearLayout.class);
    target.viewSubGrade = Utils.findRequiredViewAsType(source, R.id.viewSubGrade, "field 'viewSubGrade'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
    // Bound as a plain View, so no cast or type check is needed for the divider.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    // The close button has no field on the target, only a click method. closeView is therefore the
    // only reference to it, and unbind() needs that reference to detach the listener.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetDetailRecruitmentRequest target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binder's own reference first means any later unbind() call fails at the check
    // above instead of clearing the fields again.
    this.target = null;

    // Setting every bound field to null lets the view hierarchy be released while the bottom sheet
    // object lives on.
    target.viewSubmit = null;
    target.txtToolbarTitle = null;
    target.etEditRequestNumber = null;
    target.etEditRequestor = null;
    target.etReason = null;
    target.etBranch = null;
    target.layoutBranch = null;
    target.etHeadCount = null;
    target.etExpectedStartDate = null;
    target.etEmploymentType = null;
    target.layoutEmploymentType = null;
    target.etRecruitmentType = null;
    target.etJobCategory = null;
    target.etRecruiter = null;
    target.etInterviewer = null;
    target.etAdditionalInformation = null;
    target.etSelectPosition = null;
    target.layoutSelectPosition = null;
    target.etJobPositionName = null;
    target.etSelectGrade = null;
    target.etSelectSubGrade = null;
    target.etJobDescription = null;
    target.etJobRequirements = null;
    target.etBenefit = null;
    target.viewFloatingBtn = null;
    target.mCbInternal = null;
    target.mCbEksternal = null;
    target.viewButton = null;
    target.chipGroupInterviewer = null;
    target.etMinimumSalary = null;
    target.etMaximumSalary = null;
    target.btnApprove = null;
    target.btnReject = null;
    target.btnStatus = null;
    target.viewInterviewers = null;
    target.viewSalary = null;
    target.etDuration = null;
    target.viewDuration = null;
    target.viewGrade = null;
    target.viewSubGrade = null;
    target.progressBar = null;
    target.viewLine = null;

    // Removing the listeners breaks the view-to-listener-to-target chain the constructor created.
    // Without this step the views would keep the bottom sheet reachable.
    closeView.setOnClickListener(null);
    closeView = null;
    btnApproveView.setOnClickListener(null);
    btnApproveView = null;
    btnRejectView.setOnClickListener(null);
    btnRejectView = null;
    btnStatusView.setOnClickListener(null);
    btnStatusView = null;
  }
}
