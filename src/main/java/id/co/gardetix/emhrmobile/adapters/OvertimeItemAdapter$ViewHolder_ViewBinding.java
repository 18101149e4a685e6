/*
 * Binds the view fields of OvertimeItemAdapter.ViewHolder to the views of one inflated overtime
 * item, and clears those fields again. The constructor looks up each id under the source view and
 * writes the result straight into the holder's package-visible fields. Utils.findRequiredView and
 * findRequiredViewAsType throw if an id is absent, and the quoted "field '...'" text names the
 * field in that error. unbind drops the holder and nulls every field it set. A second unbind
 * throws, so each binding can be released exactly once.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.gardetix.emhrmobile.R;

/**
 * Holds the holder it filled, so that unbind can null the same fields later.
 */
public class OvertimeItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; a null value means the bindings are
   * already cleared.
   */
  private OvertimeItemAdapter.ViewHolder target;

  /**
   * Must run on the UI thread after the item layout is inflated, because every id below is looked
   * up under source and none is optional.
   */
  @UiThread
  public OvertimeItemAdapter$ViewHolder_ViewBinding(OvertimeItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView returns a plain View, so containers such as layoutItem keep the type their
    // field declares, with no cast.
    target.layoutItem = Utils.findRequiredView(source, R.id.layout_item, "field 'layoutItem'");
    // The AsType variant also casts to the given class, so a view whose id matches but whose class
    // differs fails here rather than later in the adapter.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageButton.class);
    target.editOvertimeDate = Utils.findRequiredViewAsType(source, R.id.edit_overtime_date, "field 'editOvertimeDate'", TextInputEditText.class);
    target.layoutOvertimeDate = Utils.findRequiredViewAsType(source, R.id.layout_overtime_date, "field 'layoutOvertimeDate'", TextInputLayout.class);
    target.editDescription = Utils.findRequiredViewAsType(source, R.id.edit_description, "field 'editDescription'", TextInputEditText.class);
    target.layoutDescription = Utils.findRequiredViewAsType(source, R.id.layout_description, "field 'layoutDescription'", TextInputLayout.class);
    target.editStartTime = Utils.findRequiredViewAsType(source, R.id.edit_start_time, "field 'editStartTime'", TextInputEditText.class);
    target.layoutStartTime = Utils.findRequiredViewAsType(source, R.id.layout_start_time, "field 'layoutStartTime'", TextInputLayout.class);
    target.editEndTime = Utils.findRequiredViewAsType(source, R.id.edit_end_time, "field 'editEndTime'", TextInputEditText.class);
    target.layoutEndTime = Utils.findRequiredViewAsType(source, R.id.layout_end_time, "field 'layoutEndTime'", TextInputLayout.class);
    target.editDuration = Utils.findRequiredViewAsType(source, R.id.edit_duration, "field 'editDuration'", TextInputEditText.class);
    // These section containers are bound as plain View; the adapter changes their visibility, and
    // for layoutItem it walks the children and applies dark-mode styling.
    target.layoutPreClaimText = Utils.findRequiredView(source, R.id.layout_pre_claim_text, "field 'layoutPreClaimText'");
    target.layoutRequestText = Utils.findRequiredView(source, R.id.layout_request_text, "field 'layoutRequestText'");
    target.layoutRequestPhase = Utils.findRequiredView(source, R.id.layout_request_phase, "field 'layoutRequestPhase'");
    target.layoutClaimText = Utils.findRequiredView(source, R.id.layout_claim_text, "field 'layoutClaimText'");
    target.layoutAttendanceText = Utils.findRequiredView(source, R.id.layout_attendance_text, "field 'layoutAttendanceText'");
    target.layoutAttendance = Utils.findRequiredView(source, R.id.layout_attendance, "field 'layoutAttendance'");
    target.layoutPreApproved = Utils.findRequiredView(source, R.id.layout_pre_approved_approval, "field 'layoutPreApproved'");
    target.editStartTimePreApproved = Utils.findRequiredViewAsType(source, R.id.edit_start_time_pre_approved, "field 'editStartTimePreApproved'", TextInputEditText.class);
    target.editEndTimePreApproved = Utils.findRequiredViewAsType(source, R.id.edit_end_time_pre_approved, "field 'editEndTimePreApproved'", TextInputEditText.class);
    target.layoutStartTimePreApproved = Utils.findRequiredViewAsType(source, R.id.layout_start_time_pre_approved, "field 'layoutStartTimePreApproved'", TextInputLayout.class);
    target.layoutEndTimePreApproved = Utils.findRequiredViewAsType(source, R.id.layout_end_time_pre_approved, "field 'layoutEndTimePreApproved'", TextInputLayout.class);
    target.editDurationPreApproved = Utils.findRequiredViewAsType(source, R.id.edit_duration_pre_approved, "field 'editDurationPreApproved'", TextInputEditText.class);
    // The claim section and the two approval sections each have their own start, end and duration
    // fields, bound separately so the adapter can enable each block on its own.
    target.layoutClaim = Utils.findRequiredView(source, R.id.layout_claim, "field 'layoutClaim'");
    target.editClockIn = Utils.findRequiredViewAsType(source, R.id.edit_clock_in, "field 'editClockIn'", TextInputEditText.class);
    target.editClockOut = Utils.findRequiredViewAsType(source, R.id.edit_clock_out, "field 'editClockOut'", TextInputEditText.class);
    target.editStartTimeClaim = Utils.findRequiredViewAsType(source, R.id.edit_start_time_claim, "field 'editStartTimeClaim'", TextInputEditText.class);
    target.layoutStartTimeClaim = Utils.findRequiredViewAsType(source, R.id.layout_start_time_claim, "field 'layoutStartTimeClaim'", TextInputLayout.class);
    target.editEndTimeClaim = Utils.findRequiredViewAsType(source, R.id.edit_end_time_claim, "field 'editEndTimeClaim'", TextInputEditText.class);
    target.layoutEndTimeClaim = Utils.findRequiredViewAsType(source, R.id.layout_end_time_claim, "field 'layoutEndTimeClaim'", TextInputLayout.class);
    target.editDurationClaim = Utils.findRequiredViewAsType(source, R.id.edit_duration_claim, "field 'editDurationClaim'", TextInputEditText.class);
    target.layoutClaimApproval = Utils.findRequiredView(source, R.id.layout_claim_approval, "field 'layoutClaimApproval'");
    target.editStartTimeClaimApproval = Utils.findRequiredViewAsType(source, R.id.edit_start_time_claim_approval, "field 'editStartTimeClaimApproval'", TextInputEditText.class);
    target.editEndTimeClaimApproval = Utils.findRequiredViewAsType(source, R.id.edit_end_time_claim_approval, "field 'editEndTimeClaimApproval'", TextInputEditText.class);
    target.layoutStartTimeClaimApproval = Utils.findRequiredViewAsType(source, R.id.layout_start_time_claim_approval, "field 'layoutStartTimeClaimApproval'", TextInputLayout.class);
    target.layoutEndTimeClaimApproval = Utils.findRequiredViewAsType(source, R.id.layout_end_time_claim_approval, "field 'layoutEndTimeClaimApproval'", TextInputLayout.class);
    target.editDurationClaimApproval = Utils.findRequiredViewAsType(source, R.id.edit_duration_claim_approval, "field 'editDurationClaimApproval'", TextInputEditText.class);
    target.editMealAllowance = Utils.findRequiredViewAsType(source, R.id.edit_meal_allowance, "field 'editMealAllowance'", TextInputEditText.class);
    target.editOtCalculated = Utils.findRequiredViewAsType(source, R.id.edit_ot_calculated, "field 'editOtCalculated'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local first, so the holder can still be cleared after this.target is
    // nulled.
    OvertimeItemAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise find no holder to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding is marked released even if the clearing below is
    // interrupted.
    this.target = null;

    // Nulling each field releases the holder's references to the item's views, so the views can be
    // collected once the holder outlives them.
    target.layoutItem = null;
    target.txtTitle = null;
    target.btnDelete = null;
    target.editOvertimeDate = null;
    target.layoutOvertimeDate = null;
    target.editDescription = null;
    target.layoutDescription = null;
    target.editStartTime = null;
    target.layoutStartTime = null;
    target.editEndTime = null;
    target.layoutEndTime = null;
    target.editDuration = null;
    target.layoutPreClaimText = null;
    target.layoutRequestText = null;
    target.layoutRequestPhase = null;
    target.layoutClaimText = null;
    target.layoutAttendanceText = null;
    target.layoutAttendance = null;
    target.layoutPreApproved = null;
    target.editStartTimePreApproved = null;
    target.editEndTimePreApproved = null;
    target.layoutStartTimePreApproved = null;
    target.layoutEndTimePreApproved = null;
    target.editDurationPreApproved = null;
    target.layoutClaim = null;
    target.editClockIn = null;
    target.editClockOut = null;
    target.editStartTimeClaim = null;
    target.layoutStartTimeClaim = null;
    target.editEndTimeClaim = null;
    target.layoutEndTimeClaim = null;
    target.editDurationClaim = null;
    target.layoutClaimApproval = null;
    target.editStartTimeClaimApproval = null;
    target.editEndTimeClaimApproval = null;
    target.layoutStartTimeClaimApproval = null;
    target.layoutEndTimeClaimApproval = null;
    target.editDurationClaimApproval = null;
    target.editMealAllowance = null;
    target.editOtCalculated = null;
  }
}
