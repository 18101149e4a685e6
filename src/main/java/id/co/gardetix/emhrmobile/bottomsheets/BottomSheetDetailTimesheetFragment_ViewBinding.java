/*
 * Looks up each view of the timesheet detail sheet by id inside a source view and stores it in the
 * matching field of the target fragment; a missing view or one of the wrong type fails at once.
 * The OK, delete and edit buttons also get click listeners that call close, delete and edit on the
 * target. unbind reverses all of this: it nulls the fields and detaches the listeners, and it may
 * run only once per binding.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import id.co.gardetix.emhrmobile.R;

public class BottomSheetDetailTimesheetFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * cleared.
   */
  private BottomSheetDetailTimesheetFragment target;

  /**
   * The button views are kept here only so unbind can remove their click listeners.
   */
  private View viewBtnOk;

  private View viewBtnDelete;

  private View viewBtnEdit;

  @UiThread
  public BottomSheetDetailTimesheetFragment_ViewBinding(
      final BottomSheetDetailTimesheetFragment target, View source) {
    this.target = target;

    // Reused for each button, so the one view found by id is both cast into the target field and
    // given the listener.
    View view;
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'txtDuration'", TextView.class);
    target.txtActivityName = Utils.findRequiredViewAsType(source, R.id.txt_activity_name, "field 'txtActivityName'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Fetched as a plain View with no type check, unlike the typed lookups around it.
    target.layoutApproval = Utils.findRequiredView(source, R.id.layout_approval, "field 'layoutApproval'");
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_approval, "field 'radioGroup'", RadioGroup.class);
    target.radioApprove = Utils.findRequiredViewAsType(source, R.id.radio_approve, "field 'radioApprove'", RadioButton.class);
    target.radioReject = Utils.findRequiredViewAsType(source, R.id.radio_reject, "field 'radioReject'", RadioButton.class);
    target.editNote = Utils.findRequiredViewAsType(source, R.id.edit_note, "field 'editNote'", EditText.class);
    target.txtApprover = Utils.findRequiredViewAsType(source, R.id.txt_approver, "field 'txtApprover'", TextView.class);
    target.txtApprovalStatus = Utils.findRequiredViewAsType(source, R.id.txt_approval_status, "field 'txtApprovalStatus'", TextView.class);
    target.layoutNote = Utils.findRequiredViewAsType(source, R.id.layout_note, "field 'layoutNote'", TextInputLayout.class);
    // The description names both the field and the method, so an error for a missing view shows
    // what needed it.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'close'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    // A debouncing listener ignores a click that comes while another click is still being handled,
    // so a quick double tap calls close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'delete'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'edit'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
    viewBtnEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied locally and the field nulled before any other step, so a second unbind
    // call throws instead of running the clearing again.
    BottomSheetDetailTimesheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to views of the destroyed layout.
    target.txtDate = null;
    target.txtDuration = null;
    target.txtActivityName = null;
    target.txtDesc = null;
    target.txtStatus = null;
    target.recyclerView = null;
    target.layoutApproval = null;
    target.radioGroup = null;
    target.radioApprove = null;
    target.radioReject = null;
    target.editNote = null;
    target.txtApprover = null;
    target.txtApprovalStatus = null;
    target.layoutNote = null;
    target.btnOk = null;
    target.btnDelete = null;
    target.btnEdit = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, which reference
    // the target.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewBtnEdit.setOnClickListener(null);
    viewBtnEdit = null;
  }
}
