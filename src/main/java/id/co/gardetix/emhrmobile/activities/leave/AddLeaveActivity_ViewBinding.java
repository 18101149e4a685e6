/*
 * Connects an AddLeaveActivity's form fields, layout containers and attachment controls to the
 * views in its layout, and sends taps on the submit button to the activity's submit method. The
 * constructor resolves every view by id before it returns, so the activity can treat each bound
 * field as non-null afterward. Any missing id or wrong view type throws during binding. unbind
 * reverses this by nulling every field and removing the submit listener, and the binding cannot be
 * used again after that.
 */
package id.co.gardetix.emhrmobile.activities.leave;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.gardetix.emhrmobile.R;

public class AddLeaveActivity_ViewBinding implements Unbinder {
  private AddLeaveActivity target;

  /**
   * Holds the submit button as a plain View so that unbind can still detach its listener after
   * target.btnSubmit has been set to null.
   */
  private View btnSubmitView;

  @UiThread
  public AddLeaveActivity_ViewBinding(AddLeaveActivity target) {
    // Searches the window's decor view, so setContentView must already have run; otherwise the
    // first lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLeaveActivity_ViewBinding(final AddLeaveActivity target, View source) {
    this.target = target;

    // Used only for the submit button, which needs both a typed field and a click listener.
    View view;
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txtPosition'", TextView.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
    // Container views such as this one are bound as plain View, so only their presence is checked,
    // not their type.
    target.layoutFormContainer = Utils.findRequiredView(source, R.id.layout_form_container, "field 'layoutFormContainer'");
    target.editLeaveName = Utils.findRequiredViewAsType(source, R.id.edit_leave_name, "field 'editLeaveName'", AutoCompleteTextView.class);
    target.layoutLeaveName = Utils.findRequiredViewAsType(source, R.id.layout_leave_name, "field 'layoutLeaveName'", TextInputLayout.class);
    // The full-day option is bound as its own field, while radioGroupHalfDay near the end is bound
    // as a whole group.
    target.radioFullDay = Utils.findRequiredViewAsType(source, R.id.select_full_day, "field 'radioFullDay'", RadioButton.class);
    target.editLeaveType = Utils.findRequiredViewAsType(source, R.id.edit_leave_type, "field 'editLeaveType'", TextInputEditText.class);
    target.layoutLeaveDetail = Utils.findRequiredView(source, R.id.layout_leave_detail, "field 'layoutLeaveDetail'");
    target.layoutLeaveQuota = Utils.findRequiredView(source, R.id.layout_leave_quota, "field 'layoutLeaveQuota'");
    target.layoutLeaveTaken = Utils.findRequiredView(source, R.id.layout_leave_taken, "field 'layoutLeaveTaken'");
    target.layoutLeaveBalance = Utils.findRequiredView(source, R.id.layout_leave_balance, "field 'layoutLeaveBalance'");
    target.editLeaveQuota = Utils.findRequiredViewAsType(source, R.id.edit_leave_quota, "field 'editLeaveQuota'", TextInputEditText.class);
    target.editLeaveTaken = Utils.findRequiredViewAsType(source, R.id.edit_leave_taken, "field 'editLeaveTaken'", TextInputEditText.class);
    target.editLeaveBalance = Utils.findRequiredViewAsType(source, R.id.edit_leave_balance, "field 'editLeaveBalance'", TextInputEditText.class);
    target.layoutPermitDetail = Utils.findRequiredView(source, R.id.layout_permit_detail, "field 'layoutPermitDetail'");
    target.editComingTime = Utils.findRequiredViewAsType(source, R.id.edit_coming_time, "field 'editComingTime'", TextInputEditText.class);
    target.editLeavingTime = Utils.findRequiredViewAsType(source, R.id.edit_leaving_time, "field 'editLeavingTime'", TextInputEditText.class);
    // The date input and its TextInputLayout wrapper are bound as two separate fields, as are the
    // leave name, purpose and backup person inputs.
    target.editLeaveDate = Utils.findRequiredViewAsType(source, R.id.edit_leave_date, "field 'editLeaveDate'", TextInputEditText.class);
    target.layoutLeaveDate = Utils.findRequiredViewAsType(source, R.id.layout_leave_date, "field 'layoutLeaveDate'", TextInputLayout.class);
    target.editLeaveDays = Utils.findRequiredViewAsType(source, R.id.edit_leave_days, "field 'editLeaveDays'", TextInputEditText.class);
    target.editLeavePurpose = Utils.findRequiredViewAsType(source, R.id.edit_leave_purpose, "field 'editLeavePurpose'", TextInputEditText.class);
    target.layoutLeavePurpose = Utils.findRequiredViewAsType(source, R.id.layout_leave_purpose, "field 'layoutLeavePurpose'", TextInputLayout.class);
    target.editBackupPerson = Utils.findRequiredViewAsType(source, R.id.edit_backup_person, "field 'editBackupPerson'", TextInputEditText.class);
    target.layoutBackupPerson = Utils.findRequiredViewAsType(source, R.id.layout_backup_person, "field 'layoutBackupPerson'", TextInputLayout.class);
    target.editBackupPosition = Utils.findRequiredViewAsType(source, R.id.edit_backup_position, "field 'editBackupPosition'", TextInputEditText.class);
    target.editBackupPhoneNum = Utils.findRequiredViewAsType(source, R.id.edit_backup_phone_num, "field 'editBackupPhoneNum'", TextInputEditText.class);
    target.editBackupEmail = Utils.findRequiredViewAsType(source, R.id.edit_backup_email, "field 'editBackupEmail'", TextInputEditText.class);
    target.layoutFile = Utils.findRequiredView(source, R.id.layout_file, "field 'layoutFile'");
    target.layoutChooseFile = Utils.findRequiredView(source, R.id.layout_choose_file, "field 'layoutChooseFile'");
    target.layoutAttachment = Utils.findRequiredView(source, R.id.layout_attachment, "field 'layoutAttachment'");
    // Both pickers are bound as plain View, so any view type at these ids is accepted.
    target.pickImageView = Utils.findRequiredView(source, R.id.pick_image, "field 'pickImageView'");
    target.pickPdfView = Utils.findRequiredView(source, R.id.pick_pdf, "field 'pickPdfView'");
    target.imgAttachment = Utils.findRequiredViewAsType(source, R.id.img_attachment, "field 'imgAttachment'", ImageView.class);
    // This view is cast to TextView. If the view at that id is of a different type, binding fails
    // at runtime.
    target.pdfAttachment = Utils.findRequiredViewAsType(source, R.id.txt_pdf, "field 'pdfAttachment'", TextView.class);
    target.btnDeleteAttachment = Utils.findRequiredViewAsType(source, R.id.btn_delete_attachment, "field 'btnDeleteAttachment'", ImageButton.class);
    // The raw view is looked up first and then castView confirms it is a MaterialButton. The error
    // text names both the field and the submit method, so a missing id points to either use.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", MaterialButton.class);
    btnSubmitView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the reset it
    // posts after the first click, so a fast double tap calls submit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    // This id comes from the Lottie library's R class rather than the app's, unlike every other
    // lookup here.
    target.progressBar = Utils.findRequiredViewAsType(source, com.airbnb.lottie.R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
    target.textLeaveDuration = Utils.findRequiredViewAsType(source, R.id.tv_leave_duration, "field 'textLeaveDuration'", TextView.class);
    // This is the last lookup. A missing radio_group_half_day id still makes the whole constructor
    // fail, even though every field above has already been assigned.
    target.radioGroupHalfDay = Utils.findRequiredViewAsType(source, R.id.radio_group_half_day, "field 'radioGroupHalfDay'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLeaveActivity target = this.target;
    // The first unbind clears target, so a second call fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. Adding a new binding therefore means
    // adding its line in both places, or the activity keeps a reference to the old view.
    target.txtToolbarTitle = null;
    target.scrollView = null;
    target.txtName = null;
    target.txtPosition = null;
    target.tvFile = null;
    target.layoutFormContainer = null;
    target.editLeaveName = null;
    target.layoutLeaveName = null;
    target.radioFullDay = null;
    target.editLeaveType = null;
    target.layoutLeaveDetail = null;
    target.layoutLeaveQuota = null;
    target.layoutLeaveTaken = null;
    target.layoutLeaveBalance = null;
    target.editLeaveQuota = null;
    target.editLeaveTaken = null;
    target.editLeaveBalance = null;
    target.layoutPermitDetail = null;
    target.editComingTime = null;
    target.editLeavingTime = null;
    target.editLeaveDate = null;
    target.layoutLeaveDate = null;
    target.editLeaveDays = null;
    target.editLeavePurpose = null;
    target.layoutLeavePurpose = null;
    target.editBackupPerson = null;
    target.layoutBackupPerson = null;
    target.editBackupPosition = null;
    target.editBackupPhoneNum = null;
    target.editBackupEmail = null;
    target.layoutFile = null;
    target.layoutChooseFile = null;
    target.layoutAttachment = null;
    target.pickImageView = null;
    target.pickPdfView = null;
    target.imgAttachment = null;
    target.pdfAttachment = null;
    target.btnDeleteAttachment = null;
    target.btnSubmit = null;
    target.progressBar = null;
    target.textLeaveDuration = null;
    target.radioGroupHalfDay = null;

    // Removing the listener drops the anonymous class's reference to target, which the button
    // would otherwise keep alive.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
