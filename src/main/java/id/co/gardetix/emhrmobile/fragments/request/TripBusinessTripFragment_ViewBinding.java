/*
 * Connects a TripBusinessTripFragment to the views of its trip request form using ButterKnife. The
 * constructor looks up each required view by id and stores it in a fragment field. It also wires
 * six views to fragment methods: approve, reject, and four image buttons for the from and to
 * choices of the outbound and return legs. Each wired view is kept in a field here, so unbind can
 * detach its listener after the fragment's fields are cleared. Binding fails on any missing id,
 * and unbind may run only once.
 */
package id.co.gardetix.emhrmobile.fragments.request;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.gardetix.emhrmobile.R;

public class TripBusinessTripFragment_ViewBinding implements Unbinder {
  private TripBusinessTripFragment target;

  /**
   * These fields hold the six views that get click listeners, one per handler. unbind removes the
   * listeners through these references because the matching fragment fields are nulled first.
   */
  private View viewBtnApprove;

  private View viewBtnReject;

  private View viewIvChooseFrom;

  private View viewIvChooseTo;

  private View viewIvChooseFromReturn;

  private View viewIvChooseToReturn;

  /**
   * Runs on the UI thread. Each lookup throws IllegalStateException with the quoted field
   * description when source lacks the id or the view cannot be cast to the requested type. Fields
   * assigned before a failing lookup stay set.
   */
  @UiThread
  public TripBusinessTripFragment_ViewBinding(final TripBusinessTripFragment target,
      View source) {
    this.target = target;

    View view;
    target.txtNik = Utils.findRequiredViewAsType(source, R.id.txtNik, "field 'txtNik'", TextView.class);
    target.txtKtp = Utils.findRequiredViewAsType(source, R.id.txt_ktp, "field 'txtKtp'", TextView.class);
    target.txtPassport = Utils.findRequiredViewAsType(source, R.id.txt_passport_number, "field 'txtPassport'", TextView.class);
    target.txtGender = Utils.findRequiredViewAsType(source, R.id.txt_gender, "field 'txtGender'", TextView.class);
    target.txtNameAccount = Utils.findRequiredViewAsType(source, R.id.txtNameAccount, "field 'txtNameAccount'", TextView.class);
    target.txtAccountNumber = Utils.findRequiredViewAsType(source, R.id.txtAccountNumber, "field 'txtAccountNumber'", TextView.class);
    target.txtBankName = Utils.findRequiredViewAsType(source, R.id.txtBankName, "field 'txtBankName'", TextView.class);
    // The trip type, transportation and class inputs are AutoCompleteTextView. Their enclosing
    // TextInputLayout wrappers are bound as separate fields, so the fragment can reach both the
    // wrapper and the text.
    target.editTripType = Utils.findRequiredViewAsType(source, R.id.edit_trip_type, "field 'editTripType'", AutoCompleteTextView.class);
    target.editTransportation = Utils.findRequiredViewAsType(source, R.id.edit_transportation, "field 'editTransportation'", AutoCompleteTextView.class);
    target.layoutTripType = Utils.findRequiredViewAsType(source, R.id.layout_trip_type, "field 'layoutTripType'", TextInputLayout.class);
    target.layoutTransportation = Utils.findRequiredViewAsType(source, R.id.layout_transportation, "field 'layoutTransportation'", TextInputLayout.class);
    target.layoutClass = Utils.findRequiredViewAsType(source, R.id.layout_class, "field 'layoutClass'", TextInputLayout.class);
    target.layoutTransportationReturn = Utils.findRequiredViewAsType(source, R.id.layout_transportation_return, "field 'layoutTransportationReturn'", TextInputLayout.class);
    target.layoutClassReturn = Utils.findRequiredViewAsType(source, R.id.layout_class_return, "field 'layoutClassReturn'", TextInputLayout.class);
    // editDate is bound through the id tvDate, so look for that id, not the field name, when
    // editing the layout.
    target.editDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'editDate'", TextInputEditText.class);
    target.editTime = Utils.findRequiredViewAsType(source, R.id.edit_time, "field 'editTime'", TextInputEditText.class);
    target.editFrom = Utils.findRequiredViewAsType(source, R.id.edit_from, "field 'editFrom'", TextInputEditText.class);
    target.editTo = Utils.findRequiredViewAsType(source, R.id.edit_to, "field 'editTo'", TextInputEditText.class);
    target.editClass = Utils.findRequiredViewAsType(source, R.id.edit_class, "field 'editClass'", AutoCompleteTextView.class);
    target.editAirline = Utils.findRequiredViewAsType(source, R.id.edit_airline, "field 'editAirline'", TextInputEditText.class);
    target.editPartner = Utils.findRequiredViewAsType(source, R.id.edit_partner, "field 'editPartner'", TextInputEditText.class);
    target.editNote = Utils.findRequiredViewAsType(source, R.id.edit_note, "field 'editNote'", TextInputEditText.class);
    // layoutFormContainer asks for no specific type, so it stays a plain View, unlike the
    // LinearLayout sections that follow.
    target.layoutFormContainer = Utils.findRequiredView(source, R.id.layoutFormContainer, "field 'layoutFormContainer'");
    target.viewTripForm = Utils.findRequiredViewAsType(source, R.id.viewTripForm, "field 'viewTripForm'", LinearLayout.class);
    target.viewNoteApproval = Utils.findRequiredViewAsType(source, R.id.viewNoteApproval, "field 'viewNoteApproval'", LinearLayout.class);
    target.viewApproveReject = Utils.findRequiredViewAsType(source, R.id.viewApproveReject, "field 'viewApproveReject'", LinearLayout.class);
    // One lookup result serves as both the field value and the click source, which is why the
    // description names both the field and the approve method.
    view = Utils.findRequiredView(source, R.id.btnApprove, "field 'btnApprove' and method 'approve'");
    target.btnApprove = Utils.castView(view, R.id.btnApprove, "field 'btnApprove'", MaterialButton.class);
    viewBtnApprove = view;
    // The debouncing listener ignores further taps until it is re-enabled on the main thread, so a
    // quick double tap runs approve once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.approve();
      }
    });
    // reject follows the same pattern as approve, with its own retained view for unbind.
    view = Utils.findRequiredView(source, R.id.btnReject, "field 'btnReject' and method 'reject'");
    target.btnReject = Utils.castView(view, R.id.btnReject, "field 'btnReject'", MaterialButton.class);
    viewBtnReject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reject();
      }
    });
    // The progressBar id is taken from the Lottie library's R class, not from the app's own R.
    target.progressBar = Utils.findRequiredViewAsType(source, com.airbnb.lottie.R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
    // The return-leg fields mirror the outbound transportation, date, time, from, to, class and
    // airline inputs bound above.
    target.viewReturnTrip = Utils.findRequiredViewAsType(source, R.id.viewReturnTrip, "field 'viewReturnTrip'", LinearLayout.class);
    target.editTransportationReturn = Utils.findRequiredViewAsType(source, R.id.edit_transportation_return, "field 'editTransportationReturn'", AutoCompleteTextView.class);
    target.editDateReturn = Utils.findRequiredViewAsType(source, R.id.edit_date_return, "field 'editDateReturn'", TextInputEditText.class);
    target.editTimeReturn = Utils.findRequiredViewAsType(source, R.id.edit_time_return, "field 'editTimeReturn'", TextInputEditText.class);
    target.editFromReturn = Utils.findRequiredViewAsType(source, R.id.edit_from_return, "field 'editFromReturn'", TextInputEditText.class);
    target.editToReturn = Utils.findRequiredViewAsType(source, R.id.edit_to_return, "field 'editToReturn'", TextInputEditText.class);
    target.editClassReturn = Utils.findRequiredViewAsType(source, R.id.edit_class_return, "field 'editClassReturn'", AutoCompleteTextView.class);
    target.editAirlineReturn = Utils.findRequiredViewAsType(source, R.id.edit_airline_return, "field 'editAirlineReturn'", TextInputEditText.class);
    // Four image buttons call chooseFrom, chooseTo, chooseFromReturn and chooseToReturn in turn.
    // Each has its own retained view so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ivChooseFrom, "field 'ivChooseFrom' and method 'chooseFrom'");
    target.ivChooseFrom = Utils.castView(view, R.id.ivChooseFrom, "field 'ivChooseFrom'", ImageButton.class);
    viewIvChooseFrom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseFrom();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChooseTo, "field 'ivChooseTo' and method 'chooseTo'");
    target.ivChooseTo = Utils.castView(view, R.id.ivChooseTo, "field 'ivChooseTo'", ImageButton.class);
    viewIvChooseTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChooseFromReturn, "field 'ivChooseFromReturn' and method 'chooseFromReturn'");
    target.ivChooseFromReturn = Utils.castView(view, R.id.ivChooseFromReturn, "field 'ivChooseFromReturn'", ImageButton.class);
    viewIvChooseFromReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseFromReturn();
      }
    });
    // Here the fragment field is named ivChooseReturn while the id and handler say ToReturn.
    // unbind clears the field under that same name.
    view = Utils.findRequiredView(source, R.id.ivChooseToReturn, "field 'ivChooseReturn' and method 'chooseToReturn'");
    target.ivChooseReturn = Utils.castView(view, R.id.ivChooseToReturn, "field 'ivChooseReturn'", ImageButton.class);
    viewIvChooseToReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseToReturn();
      }
    });
    // The note and approval widgets are bound last. Like every field above, they are nulled in
    // unbind.
    target.editNoted = Utils.findRequiredViewAsType(source, R.id.edit_noted, "field 'editNoted'", TextInputEditText.class);
    target.editNoteApproval = Utils.findRequiredViewAsType(source, R.id.edit_note_approval, "field 'editNoteApproval'", TextInputEditText.class);
    target.rvNote = Utils.findRequiredViewAsType(source, R.id.rv_note, "field 'rvNote'", RecyclerView.class);
    target.txtApprover = Utils.findRequiredViewAsType(source, R.id.txtApprover, "field 'txtApprover'", TextView.class);
    target.inputLayoutNoted = Utils.findRequiredViewAsType(source, R.id.layout_noted, "field 'inputLayoutNoted'", TextInputLayout.class);
    // The bank rows are bound as their LinearLayout containers, separately from the
    // txtNameAccount, txtAccountNumber and txtBankName text views inside them.
    target.viewNameAccount = Utils.findRequiredViewAsType(source, R.id.viewNameAccount, "field 'viewNameAccount'", LinearLayout.class);
    target.viewAccountNumber = Utils.findRequiredViewAsType(source, R.id.viewAccountNumber, "field 'viewAccountNumber'", LinearLayout.class);
    target.viewNameBank = Utils.findRequiredViewAsType(source, R.id.viewNameBank, "field 'viewNameBank'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripBusinessTripFragment target = this.target;
    // target is cleared first, so any second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNik = null;
    target.txtKtp = null;
    target.txtPassport = null;
    target.txtGender = null;
    target.txtNameAccount = null;
    target.txtAccountNumber = null;
    target.txtBankName = null;
    target.editTripType = null;
    target.editTransportation = null;
    target.layoutTripType = null;
    target.layoutTransportation = null;
    target.layoutClass = null;
    target.layoutTransportationReturn = null;
    target.layoutClassReturn = null;
    target.editDate = null;
    target.editTime = null;
    target.editFrom = null;
    target.editTo = null;
    target.editClass = null;
    target.editAirline = null;
    target.editPartner = null;
    target.editNote = null;
    target.layoutFormContainer = null;
    target.viewTripForm = null;
    target.viewNoteApproval = null;
    target.viewApproveReject = null;
    target.btnApprove = null;
    target.btnReject = null;
    target.progressBar = null;
    target.viewReturnTrip = null;
    target.editTransportationReturn = null;
    target.editDateReturn = null;
    target.editTimeReturn = null;
    target.editFromReturn = null;
    target.editToReturn = null;
    target.editClassReturn = null;
    target.editAirlineReturn = null;
    target.ivChooseFrom = null;
    target.ivChooseTo = null;
    target.ivChooseFromReturn = null;
    target.ivChooseReturn = null;
    target.editNoted = null;
    target.editNoteApproval = null;
    target.rvNote = null;
    target.txtApprover = null;
    target.inputLayoutNoted = null;
    target.viewNameAccount = null;
    target.viewAccountNumber = null;
    target.viewNameBank = null;

    // Detaching each listener releases the anonymous class's captured fragment, so these views no
    // longer keep the fragment reachable.
    viewBtnApprove.setOnClickListener(null);
    viewBtnApprove = null;
    viewBtnReject.setOnClickListener(null);
    viewBtnReject = null;
    viewIvChooseFrom.setOnClickListener(null);
    viewIvChooseFrom = null;
    viewIvChooseTo.setOnClickListener(null);
    viewIvChooseTo = null;
    viewIvChooseFromReturn.setOnClickListener(null);
    viewIvChooseFromReturn = null;
    viewIvChooseToReturn.setOnClickListener(null);
    viewIvChooseToReturn = null;
  }
}
