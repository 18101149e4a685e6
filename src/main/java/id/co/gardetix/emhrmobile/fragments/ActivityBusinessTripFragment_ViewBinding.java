/*
 * Connects a business-trip fragment to its inflated layout and click handlers. The constructor
 * looks up every view by id in the given root, casts it to the field's type and stores it on the
 * fragment. For seven clickable views it also attaches a debouncing listener that calls one
 * fragment method, and it keeps the raw view so the listener can be removed later. unbind reverses
 * all of this: it clears every fragment field and detaches every listener, and it may run only
 * once per binding.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.gardetix.emhrmobile.R;

public class ActivityBusinessTripFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind sets it to null and uses that state to
   * reject a second call.
   */
  private ActivityBusinessTripFragment target;

  /**
   * These raw-view fields exist only so unbind can remove the click listeners. The select_file
   * view has no fragment field, so this is its only reference.
   */
  private View btnApproveView;

  private View btnRejectView;

  private View ivChooseDestinationView;

  private View tvViewFileView;

  private View selectFileView;

  private View tvViewFileSelectView;

  private View btnTransferView;

  /**
   * Must run on the UI thread, after the layout is inflated into source. Each required lookup
   * fails with an exception when its id is absent or the view has the wrong type, and the quoted
   * description names the field or method in that failure message.
   */
  @UiThread
  public ActivityBusinessTripFragment_ViewBinding(final ActivityBusinessTripFragment target,
      View source) {
    this.target = target;

    View view;
    target.editBusinessTripType = Utils.findRequiredViewAsType(source, R.id.edit_business_trip_type, "field 'editBusinessTripType'", AutoCompleteTextView.class);
    target.layoutBusinessTripType = Utils.findRequiredViewAsType(source, R.id.layout_business_trip_type, "field 'layoutBusinessTripType'", TextInputLayout.class);
    // Field names and ids need not match: rbLocal comes from id cbLocal, and rbAbroad from
    // cbAbroad.
    target.rbLocal = Utils.findRequiredViewAsType(source, R.id.cbLocal, "field 'rbLocal'", RadioButton.class);
    target.rbAbroad = Utils.findRequiredViewAsType(source, R.id.cbAbroad, "field 'rbAbroad'", RadioButton.class);
    target.editDestination = Utils.findRequiredViewAsType(source, R.id.edit_destination, "field 'editDestination'", TextInputEditText.class);
    target.editActivityTopic = Utils.findRequiredViewAsType(source, R.id.edit_activity_topic, "field 'editActivityTopic'", TextInputEditText.class);
    target.layoutActivityTopic = Utils.findRequiredViewAsType(source, R.id.layout_activity_topic, "field 'layoutActivityTopic'", TextInputLayout.class);
    target.editFromDate = Utils.findRequiredViewAsType(source, R.id.edit_from_date, "field 'editFromDate'", TextInputEditText.class);
    target.editToDate = Utils.findRequiredViewAsType(source, R.id.edit_to_date, "field 'editToDate'", TextInputEditText.class);
    target.layoutFromDate = Utils.findRequiredViewAsType(source, R.id.layout_from_date, "field 'layoutFromDate'", TextInputLayout.class);
    target.layoutToDate = Utils.findRequiredViewAsType(source, R.id.layout_to_date, "field 'layoutToDate'", TextInputLayout.class);
    target.editCashCollection = Utils.findRequiredViewAsType(source, R.id.edit_cash_collection, "field 'editCashCollection'", TextInputEditText.class);
    target.editCashAdvanceApproved = Utils.findRequiredViewAsType(source, R.id.edit_cash_advance_approved, "field 'editCashAdvanceApproved'", TextInputEditText.class);
    target.layoutCashAdvanceApproved = Utils.findRequiredViewAsType(source, R.id.layout_cash_advance_approved, "field 'layoutCashAdvanceApproved'", TextInputLayout.class);
    target.editRequestDate = Utils.findRequiredViewAsType(source, R.id.edit_request_date, "field 'editRequestDate'", TextInputEditText.class);
    // The id keeps the spelling "settelement" as it stands, so it must match the layout id
    // exactly, not the field name.
    target.editSettlementDate = Utils.findRequiredViewAsType(source, R.id.edit_settelement_date, "field 'editSettlementDate'", TextInputEditText.class);
    target.viewAdvanceRequest = Utils.findRequiredViewAsType(source, R.id.viewAdvanceRequest, "field 'viewAdvanceRequest'", LinearLayout.class);
    // layoutFormContainer and viewActivityLayout are plain View fields, so they are looked up
    // without a cast.
    target.layoutFormContainer = Utils.findRequiredView(source, R.id.layout_form_container, "field 'layoutFormContainer'");
    target.viewActivityLayout = Utils.findRequiredView(source, R.id.view_activity_layout, "field 'viewActivityLayout'");
    target.tvActivityLocation = Utils.findRequiredViewAsType(source, R.id.tv_activity_location, "field 'tvActivityLocation'", TextView.class);
    target.txtAdvanceRequest = Utils.findRequiredViewAsType(source, R.id.txt_advance_request, "field 'txtAdvanceRequest'", TextView.class);
    // Although it is named like a text view, txtCashAdvance is the TextInputLayout with id
    // edit_cash_advance.
    target.txtCashAdvance = Utils.findRequiredViewAsType(source, R.id.edit_cash_advance, "field 'txtCashAdvance'", TextInputLayout.class);
    target.viewApproveReject = Utils.findRequiredViewAsType(source, R.id.view_approve_reject, "field 'viewApproveReject'", LinearLayout.class);
    target.rgLocationActivity = Utils.findRequiredViewAsType(source, R.id.rgLocationActivity, "field 'rgLocationActivity'", RadioGroup.class);
    // Each clickable view follows the same order: one lookup whose description names both the
    // field and the method, a cast into the typed field, a saved raw reference for unbind, and
    // then a listener.
    view = Utils.findRequiredView(source, R.id.btn_approve, "field 'btnApprove' and method 'approve'");
    target.btnApprove = Utils.castView(view, R.id.btn_approve, "field 'btnApprove'", MaterialButton.class);
    btnApproveView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap calls approve only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener holds the final target parameter, so the fragment stays reachable through
        // this view until unbind removes the listener.
        target.approve();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "field 'btnReject' and method 'reject'");
    target.btnReject = Utils.castView(view, R.id.btn_reject, "field 'btnReject'", MaterialButton.class);
    btnRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reject();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
    target.editNoted = Utils.findRequiredViewAsType(source, R.id.edit_noted, "field 'editNoted'", TextInputEditText.class);
    target.rvNote = Utils.findRequiredViewAsType(source, R.id.rvNote, "field 'rvNote'", RecyclerView.class);
    target.txtApprover = Utils.findRequiredViewAsType(source, R.id.txt_approver, "field 'txtApprover'", TextView.class);
    target.inputLayoutNoted = Utils.findRequiredViewAsType(source, R.id.layout_noted, "field 'inputLayoutNoted'", TextInputLayout.class);
    // Tapping the destination image button calls destination on the fragment, which sits beside
    // the editDestination field.
    view = Utils.findRequiredView(source, R.id.ivChooseDestination, "field 'ivChooseDestination' and method 'destination'");
    target.ivChooseDestination = Utils.castView(view, R.id.ivChooseDestination, "field 'ivChooseDestination'", ImageButton.class);
    ivChooseDestinationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.destination();
      }
    });
    target.viewTransferLayout = Utils.findRequiredViewAsType(source, R.id.view_transfer_layout, "field 'viewTransferLayout'", LinearLayout.class);
    target.tvTfUser = Utils.findRequiredViewAsType(source, R.id.tv_tf_user, "field 'tvTfUser'", TextView.class);
    target.cbAlreadyTransfer = Utils.findRequiredViewAsType(source, R.id.cb_already_transfer, "field 'cbAlreadyTransfer'", MaterialCheckBox.class);
    target.viewDisbursement = Utils.findRequiredViewAsType(source, R.id.view_disbursement, "field 'viewDisbursement'", LinearLayout.class);
    target.selectTransfer = Utils.findRequiredViewAsType(source, R.id.select_transfer, "field 'selectTransfer'", RadioButton.class);
    target.selectNextPayroll = Utils.findRequiredViewAsType(source, R.id.select_next_payroll, "field 'selectNextPayroll'", RadioButton.class);
    // tvViewFile and tvViewFileSelect are separate views with separate handlers, viewFile and
    // viewFileSelect.
    view = Utils.findRequiredView(source, R.id.tv_view_file, "field 'tvViewFile' and method 'viewFile'");
    target.tvViewFile = Utils.castView(view, R.id.tv_view_file, "field 'tvViewFile'", TextView.class);
    tvViewFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewFile();
      }
    });
    target.radioDisbursement = Utils.findRequiredViewAsType(source, R.id.radio_disbursement, "field 'radioDisbursement'", RadioGroup.class);
    // The transfer button is stored as a plain Button, while approve and reject are
    // MaterialButton, so the cast must match each view's class in the layout.
    view = Utils.findRequiredView(source, R.id.btn_transfer, "field 'btnTransfer' and method 'submitTransfer'");
    target.btnTransfer = Utils.castView(view, R.id.btn_transfer, "field 'btnTransfer'", Button.class);
    btnTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitTransfer();
      }
    });
    target.viewSelectFile = Utils.findRequiredViewAsType(source, R.id.view_select_file, "field 'viewSelectFile'", RelativeLayout.class);
    target.tvNameFile = Utils.findRequiredViewAsType(source, R.id.tv_name_file, "field 'tvNameFile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_file_select, "field 'tvViewFileSelect' and method 'viewFileSelect'");
    target.tvViewFileSelect = Utils.castView(view, R.id.tv_view_file_select, "field 'tvViewFileSelect'", TextView.class);
    tvViewFileSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewFileSelect();
      }
    });
    target.inputDestination = Utils.findRequiredViewAsType(source, R.id.input_destination, "field 'inputDestination'", TextInputLayout.class);
    target.inputBtNumber = Utils.findRequiredViewAsType(source, R.id.input_bt_number, "field 'inputBtNumber'", TextInputLayout.class);
    target.editBtNumber = Utils.findRequiredViewAsType(source, R.id.edit_bt_number, "field 'editBtNumber'", TextInputEditText.class);
    target.layoutRequestDate = Utils.findRequiredViewAsType(source, R.id.layout_request_date, "field 'layoutRequestDate'", TextInputLayout.class);
    target.layoutSettlementDate = Utils.findRequiredViewAsType(source, R.id.layout_settlement_date, "field 'layoutSettlementDate'", TextInputLayout.class);
    // select_file is bound for its click only. The description lists just the method, and no
    // fragment field receives the view.
    view = Utils.findRequiredView(source, R.id.select_file, "method 'selectFile'");
    selectFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectFile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityBusinessTripFragment target = this.target;
    // A second unbind throws instead of silently running again on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is dropped first, so even if a later step throws, the binding no
    // longer counts as active.
    this.target = null;

    // Nulling every view field lets the fragment outlive its view without keeping the old view
    // tree alive. After this, any fragment code that touches these fields gets null.
    target.editBusinessTripType = null;
    target.layoutBusinessTripType = null;
    target.rbLocal = null;
    target.rbAbroad = null;
    target.editDestination = null;
    target.editActivityTopic = null;
    target.layoutActivityTopic = null;
    target.editFromDate = null;
    target.editToDate = null;
    target.layoutFromDate = null;
    target.layoutToDate = null;
    target.editCashCollection = null;
    target.editCashAdvanceApproved = null;
    target.layoutCashAdvanceApproved = null;
    target.editRequestDate = null;
    target.editSettlementDate = null;
    target.viewAdvanceRequest = null;
    target.layoutFormContainer = null;
    target.viewActivityLayout = null;
    target.tvActivityLocation = null;
    target.txtAdvanceRequest = null;
    target.txtCashAdvance = null;
    target.viewApproveReject = null;
    target.rgLocationActivity = null;
    target.btnApprove = null;
    target.btnReject = null;
    target.progressBar = null;
    target.editNoted = null;
    target.rvNote = null;
    target.txtApprover = null;
    target.inputLayoutNoted = null;
    target.ivChooseDestination = null;
    target.viewTransferLayout = null;
    target.tvTfUser = null;
    target.cbAlreadyTransfer = null;
    target.viewDisbursement = null;
    target.selectTransfer = null;
    target.selectNextPayroll = null;
    target.tvViewFile = null;
    target.radioDisbursement = null;
    target.btnTransfer = null;
    target.viewSelectFile = null;
    target.tvNameFile = null;
    target.tvViewFileSelect = null;
    target.inputDestination = null;
    target.inputBtNumber = null;
    target.editBtNumber = null;
    target.layoutRequestDate = null;
    target.layoutSettlementDate = null;

    // Each of the seven listeners set in the constructor is removed here, so the views no longer
    // hold the fragment through the anonymous listener classes.
    btnApproveView.setOnClickListener(null);
    btnApproveView = null;
    btnRejectView.setOnClickListener(null);
    btnRejectView = null;
    ivChooseDestinationView.setOnClickListener(null);
    ivChooseDestinationView = null;
    tvViewFileView.setOnClickListener(null);
    tvViewFileView = null;
    tvViewFileSelectView.setOnClickListener(null);
    tvViewFileSelectView = null;
    btnTransferView.setOnClickListener(null);
    btnTransferView = null;
    selectFileView.setOnClickListener(null);
    selectFileView = null;
  }
}
